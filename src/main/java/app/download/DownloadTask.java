/*
 * Marker interface with no methods, implemented by DownloadJob.
 */
package app.download;

public interface DownloadTask {
}
