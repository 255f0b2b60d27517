/*
 * The start (README): stands in for the device. Serves the sample data with BackendServer on
 * loopback, points the Firebase stand-in at it, launches DashBoardActivity under Robolectric (the
 * host), runs the main looper until the data has come, prints what the screen shows and exits.
 * It does the host's part only and taps nothing.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.apps.wrestlerswallpapers.ui.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.model.CategoryEntry;
import app.model.ItemDetails;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(new File(args[0]), 0);
        System.setProperty("firebase.database.url", server.url + "/db");
        System.out.println("Backend stand-in serving " + args[0] + " at " + server.url);
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // The dashboard has its data once the categories are in the grid and the more-apps
        // entries in the menu; the progress dialog closes when the categories have come.
        long end = System.currentTimeMillis() + 20000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while ((activity.wallpaperAdapter == null || activity.menuItems.size() <= 4 || activity.progressDialog.isShowing())
                && System.currentTimeMillis() < end);

        System.out.println("Title: " + activity.titleView.getText());
        System.out.println("Shown: " + (activity.mainRecyclerView.getVisibility() == View.VISIBLE ? "category list"
                : activity.noInternetLayout.getVisibility() == View.VISIBLE ? "no internet (retry)"
                : activity.noImageText.getVisibility() == View.VISIBLE ? "no image found" : "nothing"));
        System.out.println("Categories:");
        if (activity.wallpaperAdapter != null) {
            for (ItemDetails category : activity.wallpaperAdapter.items) {
                System.out.println("  " + category.getPriority() + " " + category.getTitle() + "  <- " + category.getItemUrl());
            }
        }
        System.out.println("Menu:");
        for (CategoryEntry entry : activity.menuAdapter.items) {
            System.out.println("  " + entry.getLabel() + (entry.url == null ? "" : "  -> " + entry.url));
        }
        System.out.println("Progress dialog showing: " + activity.progressDialog.isShowing());
    }
}
