/*
 * Shows the files in the app's external pictures folder as a two-column grid, one entry per file,
 * with its name, absolute path and length. Tapping a tile opens the full-screen pager on the whole
 * list at that position. The intent also carries a downloaded flag that hides the pager's download
 * icon.
 */
package com.apps.wrestlerswallpapers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.wrestlerswallpapers.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.WallpaperEntry;
import app.ui.adapter.ImageGridAdapter;

/**
 * My Collections: the wallpapers downloaded into the app's pictures folder, by file name.
 */
public class DownloadedActivity extends BaseAdActivity {

    public RecyclerView recyclerView;
    public ArrayList<WallpaperEntry> wallpapers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
        init(this);
        initToolbar();
        titleView.setText("My Collections");

        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the folder cannot be read, and the grid then stays empty.
        if (files != null) {
            // File compares by path, and every file here shares one folder, so this sorts them by
            // name.
            Arrays.sort(files);
            for (File file : files) {
                WallpaperEntry entry = new WallpaperEntry();
                entry.title = file.getName();
                entry.path = file.getAbsolutePath();
                entry.size = (int) file.length();
                wallpapers.add(entry);
            }
        }

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ImageGridAdapter adapter = new ImageGridAdapter(activity, wallpapers);
        adapter.listener = new ImageGridAdapter.ImageGridListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(activity, FllScrActivity.class);
                // The ArrayList goes in as a Serializable extra, which FllScrActivity reads back
                // with getSerializableExtra.
                i.putExtra("wallpapers", wallpapers);
                i.putExtra("position", position);
                // These entries are already on disk, so the flag tells the pager to hide its
                // download icon.
                i.putExtra("downloaded", true);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
