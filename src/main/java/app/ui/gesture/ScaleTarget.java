/*
 * An empty interface that declares no methods for implementers.
 */
package app.ui.gesture;

public interface ScaleTarget {
}
