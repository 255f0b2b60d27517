/*
 * Shows a ViewPager over the wallpaper list passed in the intent, opened at the given position,
 * and lets the user download the current page. A download goes through the system DownloadManager
 * into the app's external pictures folder. Each download builds a DownloadJob, enqueues the
 * request, and registers a DownloadCompleteReceiver for the completion broadcast, with
 * DownloadCallbacks for paused and pending reports. It then shows the progress dialog. A new
 * download first unregisters the previous job's receiver, and onDestroy unregisters the last one.
 */
package com.apps.wrestlerswallpapers.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.apps.wrestlerswallpapers.R;

import java.util.ArrayList;

import app.download.DownloadCompleteReceiver;
import app.download.DownloadJob;
import app.download.DownloadListener;
import app.model.WallpaperEntry;
import app.ui.adapter.ImagePagerAdapter;

/**
 * Full screen: a pager over the "wallpapers" extra, opened at "position"; the shown one can be
 * downloaded into the app's pictures folder, unless the screen shows that folder ("downloaded").
 */
public class FllScrActivity extends BaseAdActivity {

    public ViewPager viewPager;
    public ArrayList<WallpaperEntry> wallpapers;
    public DownloadJob downloadJob;
    public DownloadCompleteListener downloadCompleteListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fll_scr);
        init(this);
        // An unchecked cast: the extra must be the ArrayList of WallpaperEntry that SubActivity or
        // DownloadedActivity puts there.
        wallpapers = (ArrayList<WallpaperEntry>) getIntent().getSerializableExtra("wallpapers");

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(activity, wallpapers));
        // Set after the adapter so the position refers to its pages. It defaults to 0 when no
        // position was passed.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

        View downloadIcon = findViewById(R.id.iv_download);
        // DownloadedActivity passes true here because its entries are already files. Without the
        // extra, the icon shows.
        downloadIcon.setVisibility(getIntent().getBooleanExtra("downloaded", false) ? View.GONE : View.VISIBLE);
        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads whichever page is showing when the icon is tapped.
                download(wallpapers.get(viewPager.getCurrentItem()));
            }
        });

        // A finished download raises the flag that the dashboard shows as its badge.
        downloadCompleteListener = new DownloadCompleteListener() {
            @Override
            public void onComplete(boolean done) {
                preferences.saveDownloadFlag(done);
            }
        };
    }

    public void download(WallpaperEntry entry) {
        // The old receiver is unregistered before downloadJob is replaced, so it does not stay
        // registered once the reference to it is gone.
        if (downloadJob != null) {
            unregisterReceiver(downloadJob.receiver);
        }
        // The request below reads its url and its file name from this job.
        downloadJob = new DownloadJob(activity, entry.path, entry.title);
        downloadJob.manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadJob.url));
        // The file goes into the same folder that DownloadedActivity lists, so it shows up in My
        // Collections.
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_PICTURES, downloadJob.fileName);
        // The id that enqueue returns is kept on the job, which is then handed to the receiver.
        downloadJob.downloadId = downloadJob.manager.enqueue(request);
        downloadJob.receiver = new DownloadCompleteReceiver(downloadJob, new DownloadCallbacks(this));
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 registerReceiver takes an export flag. The completion broadcast is sent by
        // the system's download manager, so the receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadJob.receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadJob.receiver, filter);
        }
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        if (downloadJob != null) {
            // Unregisters the last download's receiver so it does not outlive the activity.
            unregisterReceiver(downloadJob.receiver);
        }
        super.onDestroy();
    }

    /**
     * Lets the gallery find the downloaded file.
     */
    public static void scanMedia(FllScrActivity activity, String localUri) {
        // Only the path of the parsed uri is scanned, so localUri must be a file uri. The null
        // MIME type leaves the scanner to work the type out from the file.
        MediaScannerConnection.scanFile(activity, new String[]{Uri.parse(localUri).getPath()}, null, null);
    }

    public interface DownloadCompleteListener {
        void onComplete(boolean done);
    }

    /**
     * DownloadCompleteReceiver's listener for this screen's download.
     */
    public static class DownloadCallbacks implements DownloadListener {
        /**
         * Kept so the toasts can use the screen as their context.
         */
        public final FllScrActivity outer;

        public DownloadCallbacks(FllScrActivity outer) {
            this.outer = outer;
        }

        public void onPaused(String reason) {
            Toast.makeText(outer, "Download is paused (reason " + reason + ")", Toast.LENGTH_LONG).show();
        }

        public void onPending(String reason) {
            Toast.makeText(outer, "Download is pending (reason " + reason + ")", Toast.LENGTH_LONG).show();
        }
    }
}
