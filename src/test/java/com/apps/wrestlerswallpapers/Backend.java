package com.apps.wrestlerswallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.BackendServer;

/**
 * The backend stand-in for tests: the sample data (stubs/data) for the whole run, or a folder a
 * test writes; the Firebase stand-in is pointed at the server's db folder.
 */
public final class Backend {
    /**
     * One sample server serves the whole run. It is made on first use and reused after.
     */
    public static BackendServer sample;

    public static BackendServer sample() throws Exception {
        if (sample == null) {
            sample = new BackendServer(new File("stubs/data"), 0);
        }
        return use(sample);
    }

    /**
     * Serves root, whose files are given as path, text, path, text...
     */
    public static BackendServer serve(File root, String... files) throws Exception {
        // Path and text alternate. An odd count throws at files[i + 1].
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(root, files[i]);
            // Makes the folders for nested paths such as "db/wrestlers.json".
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return use(new BackendServer(root, 0));
    }

    public static BackendServer use(BackendServer server) {
        FirebaseDatabase.instance = new FirebaseDatabase(server.url + "/db");
        return server;
    }

    /**
     * Runs the main looper until done, as the device would while the network answers.
     */
    public static void await(BooleanSupplier done) throws Exception {
        // Gives up after 15 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep lets the server's threads answer, and idle then runs what they posted to
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idleFor(long millis) {
        // Moves the looper's clock forward, running the delayed tasks due within millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
