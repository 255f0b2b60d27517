/*
 * Marker interface with no methods; DownloadCompleteReceiver casts it to
 * FllScrActivity.DownloadCallbacks.
 */
package app.download;

public interface DownloadListener {
}
