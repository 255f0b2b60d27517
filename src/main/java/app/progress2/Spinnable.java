package app.progress2;

/**
 * Spinner
 */
public interface Spinnable {
}
