/*
 * Handles a DownloadManager broadcast for one DownloadJob and updates the full-screen screen to
 * match. Broadcasts whose id differs from job.downloadId are ignored. For a matching id, it reads
 * the manager's row for that id and branches on its status. Success passes the local URI to
 * FllScrActivity.scanMedia, closes the progress dialog, shows a message and calls
 * onComplete(true). Failure closes the dialog and shows a message, and paused or pending pass on
 * the numeric reason as a string. Each branch does nothing when the listener is null and casts it
 * to FllScrActivity.DownloadCallbacks otherwise, so job.manager and job.downloadId must be set
 * before a broadcast arrives.
 */
package app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.apps.wrestlerswallpapers.R;
import com.apps.wrestlerswallpapers.ui.FllScrActivity;

import app.rating2.MessageDialog;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public final DownloadJob job;
    public final DownloadListener listener;

    public DownloadCompleteReceiver(DownloadJob job, DownloadListener listener) {
        this.job = job;
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // checks if the broadcasted download id is the same as this one
        // if it is, execute
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (job.downloadId == id) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);

            Cursor c = job.manager.query(query);
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            // If the manager has no row for this id, no status branch runs and the cursor is still
            // closed below.
            if (c.moveToFirst()) {
                int status = c.getInt(columnIndex);
                String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                // The reason column is read for every status but is passed on only by the paused
                // and pending branches.
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (listener != null) {
                            // The local URI comes from COLUMN_LOCAL_URI of the same row whose
                            // status was successful.
                            FllScrActivity.scanMedia(((FllScrActivity.DownloadCallbacks) listener).outer, localUri);

                            ((FllScrActivity.DownloadCallbacks) listener).outer.progressDialog.dismiss();
                            FllScrActivity screen = ((FllScrActivity.DownloadCallbacks) listener).outer;
                            MessageDialog.show(screen.activity, "Download is completed", screen.getResources().getString(R.string.app_name));
                            // onComplete(true) is reached only from the success branch, and only
                            // when a listener was given.
                            screen.downloadCompleteListener.onComplete(true);
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (listener != null) {
                            ((FllScrActivity.DownloadCallbacks) listener).outer.progressDialog.dismiss();
                            FllScrActivity screen = ((FllScrActivity.DownloadCallbacks) listener).outer;
                            MessageDialog.show(screen.activity, "Download is Failed", screen.getResources().getString(R.string.app_name));
                        }
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        if (listener != null) {
                            ((FllScrActivity.DownloadCallbacks) listener).onPaused(String.valueOf(reason));
                        }
                        break;
                    case DownloadManager.STATUS_PENDING:
                        if (listener != null) {
                            ((FllScrActivity.DownloadCallbacks) listener).onPending(String.valueOf(reason));
                        }
                        break;
                    default:
                        break;
                }
            }
            // Reached whether or not a row was found, so the cursor is closed on both paths.
            c.close();
        }
    }
}
