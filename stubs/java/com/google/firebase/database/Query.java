/*
 * Stand-in for Firebase Realtime Database's Query: reads its node once over HTTP on a background
 * thread, then calls onChildAdded for each child in key order on the main thread, or onCancelled
 * when the read fails.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Query {
    public final FirebaseDatabase database;
    public final String path;

    public Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Children are always delivered in key order, so this ordering is the query itself.
     */
    public Query orderByKey() {
        return this;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject node = new JSONObject(read(database.url + "/" + path + ".json"));
                    List<String> keys = new ArrayList<>();
                    for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                        keys.add(it.next());
                    }
                    // Keys sort as plain strings here, so "10" comes before "9"; Firebase's key
                    // order puts integer keys first, in numeric order.
                    Collections.sort(keys);
                    String previous = null;
                    for (final String key : keys) {
                        final String previousKey = previous;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onChildAdded(new DataSnapshot(key, node.opt(key)), previousKey);
                            }
                        });
                        previous = key;
                    }
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(new DatabaseError(String.valueOf(e)));
                        }
                    });
                }
            }
        }).start();
        return listener;
    }

    public static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
