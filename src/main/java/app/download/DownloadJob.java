/*
 * Mutable holder for one download: its source url, target file name and context, plus the manager,
 * download id and receiver that other code fills in. DownloadCompleteReceiver reads downloadId and
 * manager.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;

public final class DownloadJob implements DownloadTask {
    public String url;
    public String fileName;
    /**
     * Stays 0 until assigned, so a job that was never enqueued has id 0.
     */
    public long downloadId;
    public Context context;
    public DownloadManager manager;
    public BroadcastReceiver receiver;

    public DownloadJob(Context context, String url, String fileName) {
        this.url = url;
        this.context = context;
        this.fileName = fileName;
    }


}
