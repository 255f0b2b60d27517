/*
 * Robolectric tests for the dashboard, run against a local backend server. The server holds either
 * the shared sample data or a fresh folder in which a test writes the database node and the
 * category and more-apps answers. launch builds and sets up the activity. loaded and withAnswer
 * then run the main looper through Backend.await until the replies have been handled, so the
 * assertions see the finished screen. The tests cover category parsing, empty and failed answers,
 * the offline retry, the side menu and more-apps list, the back-press exit, the download badge and
 * the update dialog.
 */
package com.apps.wrestlerswallpapers;

import static com.apps.wrestlerswallpapers.Backend.await;
import static com.apps.wrestlerswallpapers.Backend.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.wrestlerswallpapers.ui.DashBoardActivity;
import com.apps.wrestlerswallpapers.ui.DownloadedActivity;
import com.apps.wrestlerswallpapers.ui.PolicyActivity;
import com.apps.wrestlerswallpapers.utils.MaskableFrameLayout;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.CategoryEntry;
import app.model.ItemDetails;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static so a test can pause and resume the activity it launched last. Each launch replaces
     * it.
     */
    public static ActivityController<DashBoardActivity> controller;

    public static DashBoardActivity launch() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views get laid out.
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        return controller.get();
    }

    /**
     * The dashboard once the categories (and the more-apps entries, if any) have come.
     */
    public static DashBoardActivity loaded() throws Exception {
        final DashBoardActivity a = launch();
        // Waits for three things: the category adapter is built, the menu holds more than its four
        // fixed entries, and the spinner has closed.
        await(() -> a.wallpaperAdapter != null && a.menuItems.size() > 4 && !a.progressDialog.isShowing());
        return a;
    }

    /**
     * A dashboard whose "wrestlers" node has version and whose backend answers categories.
     */
    public DashBoardActivity withAnswer(String version, String categories, String apps) throws Exception {
        // The folder gets the "wrestlers" node with the version and category url, then the
        // category answer and the more-apps answer.
        BackendServer server = Backend.serve(folder.newFolder(),
                "db/wrestlers.json", "{\"w\":{\"version\":\"" + version + "\",\"b_url\":\"${server}/cats.json\"}}",
                "cats.json", categories, "apps.json", apps);
        final DashBoardActivity a = launch();
        // The spinner closing marks the category reply as handled. The extra half second of looper
        // time lets work posted after it run before the server stops.
        await(() -> !a.progressDialog.isShowing());
        idleFor(500);
        server.stop();
        return a;
    }

    public static List<String> titles(DashBoardActivity a) {
        List<String> titles = new ArrayList<>();
        for (ItemDetails category : a.categoryList) {
            // Joins priority and title, for example "2 Big Show", so one list checks both parsing
            // and order.
            titles.add(category.getPriority() + " " + category.getTitle());
        }
        return titles;
    }

    public static List<String> menuLabels(DashBoardActivity a) {
        List<String> labels = new ArrayList<>();
        for (CategoryEntry entry : a.menuItems) {
            labels.add(entry.getLabel());
        }
        return labels;
    }

    public static Dialog alertShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs holding a dial_title view count, which leaves out shown dialogs without
            // one.
            if (dialog.isShowing() && dialog.findViewById(R.id.dial_title) != null) {
                return dialog;
            }
        }
        return null;
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void tapMenu(DashBoardActivity a, int position) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so the
        // row must be on screen.
        a.menuRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item_menu).performClick();
    }

    @Test
    public void dashboardShowsTheBackendsCategoriesAndBanner() throws Exception {
        BackendServer server = Backend.sample();
        DashBoardActivity a = loaded();
        assertEquals("Wrestlers Wallpapers", a.titleView.getText().toString());
        assertEquals(Arrays.asList("1 Legends", "2 Big Show", "3 Tag Teams"), titles(a));
        assertEquals(server.url + "/wall/02Big_Show", a.categoryList.get(1).getItemUrl());
        assertEquals(View.VISIBLE, a.mainRecyclerView.getVisibility());
        assertEquals(View.GONE, a.noImageText.getVisibility());
        assertEquals("1.0", a.preferences.sharedPreferences.getString("version", null));
        assertEquals("sample-fb-native", a.preferences.sharedPreferences.getString("fnId", null));
        assertEquals("sample-fb-banner", ((AdView) a.bottomContainer.getChildAt(0)).placementId);
        assertEquals(a.getString(R.string.app_id), MobileAds.appId);
        // the server's version is the app's: no update dialog
        assertNull(alertShown());
        // the tiles are masked once laid out
        MaskableFrameLayout tile = (MaskableFrameLayout) a.mainRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Legends", ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        // The mask bitmap is expected to match the tile's laid-out size, since createMask builds
        // it from the measured size.
        assertEquals(tile.getWidth(), tile.maskBitmap.getWidth());
        assertEquals(tile.getHeight(), tile.maskBitmap.getHeight());
    }

    @Test
    public void categoryAnswersFollowTheParsingRules() throws Exception {
        DashBoardActivity a = withAnswer("1.0", "{\"status\":1,\"frmU\":\"${server}/wall/@/list\",\"ad\":\"${server}/apps.json\","
                + "\"item\":[\"10Ten_Man\",\"02Two_Words_Here\",\"cover.png\",\"01One\"]}",
                "{\"status\":\"Failed\",\"url\":\"u\",\"apps\":[{\"name\":\"X\",\"pack\":\"x\"}]}");
        // Example: "10Ten_Man" becomes priority 10 with title "Ten Man" and sorts after 2, so the
        // order is numeric. "cover.png" is not among the categories.
        assertEquals(Arrays.asList("1 One", "2 Two Words Here", "10 Ten Man"), titles(a));
        ItemDetails two = a.categoryList.get(1);
        assertEquals("02Two_Words_Here", two.getId());
        // With frmU "${server}/wall/@/list" and id "02Two_Words_Here", the url is expected to end
        // in "/wall/02Two_Words_Here/list".
        assertTrue(two.getItemUrl().endsWith("/wall/02Two_Words_Here/list"));
        assertEquals(two.getItemUrl(), two.getImageUrl());
        // more apps answered without "Success": the menu keeps its four entries
        assertEquals(4, a.menuItems.size());

        // A status of 0 shows the no-images text in place of the grid.
        a = withAnswer("1.0", "{\"status\":0,\"item\":[\"01One\"]}", "{}");
        assertEquals(View.VISIBLE, a.noImageText.getVisibility());
        assertEquals(View.GONE, a.mainRecyclerView.getVisibility());

        // An answer whose only item contains a dot gives no category: the empty text shows and no
        // adapter is built.
        a = withAnswer("1.0", "{\"status\":1,\"item\":[\"only.png\"]}", "{}");
        assertEquals(View.VISIBLE, a.noImageText.getVisibility());
        assertNull(a.wallpaperAdapter);
    }

    @Test
    public void aFailedRequestOnlyClosesTheProgressDialog() throws Exception {
        BackendServer server = Backend.serve(folder.newFolder(),
                "db/wrestlers.json", "{\"w\":{\"version\":\"1.0\",\"b_url\":\"${server}/missing\"}}");
        final DashBoardActivity a = launch();
        // The spinner is already showing right after launch. After the failed request the grid
        // stays visible with no adapter.
        assertTrue(a.progressDialog.isShowing());
        await(() -> !a.progressDialog.isShowing());
        server.stop();
        assertEquals(View.VISIBLE, a.mainRecyclerView.getVisibility());
        assertEquals(View.GONE, a.noImageText.getVisibility());
        assertNull(a.wallpaperAdapter);
    }

    @Test
    public void withoutNetworkTheRetryLayoutShowsAndRetryLoads() throws Exception {
        Backend.sample();
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // Clearing the active network makes the launch take the offline path. The saved info is
        // restored before the retry.
        shadowOf(manager).setActiveNetworkInfo(null);
        final DashBoardActivity a = launch();
        assertEquals(View.VISIBLE, a.noInternetLayout.getVisibility());
        assertEquals(View.GONE, a.mainRecyclerView.getVisibility());
        assertFalse(a.progressDialog.isShowing());

        shadowOf(manager).setActiveNetworkInfo(connected);
        a.retryText.performClick();
        await(() -> a.wallpaperAdapter != null);
        assertEquals(View.GONE, a.noInternetLayout.getVisibility());
        assertEquals(View.VISIBLE, a.mainRecyclerView.getVisibility());
        // The retry loads the three sample categories.
        assertEquals(3, a.categoryList.size());
    }

    @Test
    public void sideMenuEntriesStartTheirScreensAndCloseTheMenu() throws Exception {
        BackendServer server = Backend.sample();
        DashBoardActivity a = loaded();
        a.menuIcon.performClick();
        // A second of looper time lets the drawer settle before its state is read.
        idleFor(1000);
        assertEquals(8, a.slidingMenu.getDrawerState());

        tapMenu(a, 0);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate Us opens the store page for the app's own package.
        assertEquals("http://play.google.com/store/apps/details?id=com.apps.wrestlerswallpapers", rate.getDataString());
        idleFor(1000);
        assertEquals(0, a.slidingMenu.getDrawerState());

        tapMenu(a, 1);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.apps.wrestlerswallpapers"));

        tapMenu(a, 2);
        Intent policy = shadowOf(a).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(server.url + "/policy.html", policy.getStringExtra("url"));
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        // ShadowWebView records the last url loaded, which shows that PolicyActivity passed its
        // extra to loadUrl.
        assertEquals(server.url + "/policy.html", ((ShadowWebView) shadowOf(page.webView)).getLastLoadedUrl());

        tapMenu(a, 3);
        assertEquals(DownloadedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsLeaveOutTheAppItselfAndOpenTheirPages() throws Exception {
        Backend.sample();
        DashBoardActivity a = loaded();
        // The four fixed entries, the header, then the sample's other apps.
        assertEquals(Arrays.asList("Rate Us", "Share Apps", "Privacy Policy", "My Collections",
                "MORE APPS BY DEVELOPER", "Sample Quotes", "Sample Ringtones"), menuLabels(a));
        // Position 4 is the header row, and tapping it starts nothing.
        a.menuAdapter.listener.onItemClick(4);
        assertNull(shadowOf(a).getNextStartedActivity());
        // a row that showed the header shows as an entry again when it is bound to one
        RecyclerView.ViewHolder row = a.menuAdapter.createViewHolder(a.menuRecyclerView, 0);
        // Binding one holder first to the header and then to an entry checks that binding resets
        // both views' visibility.
        a.menuAdapter.bindViewHolder(row, 4);
        a.menuAdapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_item_menu).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_ite_more).getVisibility());
        tapMenu(a, 6);
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ringtones", app.getDataString());
    }

    @Test
    public void backClosesTheMenuThenAsksForASecondPressWithinTwoSeconds() throws Exception {
        Backend.sample();
        DashBoardActivity a = loaded();
        a.slidingMenu.toggleMenu();
        idleFor(1000);
        a.onBackPressed();
        idleFor(1000);
        assertEquals(0, a.slidingMenu.getDrawerState());
        assertFalse(a.isFinishing());

        // The first press outside the menu only shows a toast. After 2.1 seconds that window has
        // passed, so the next press shows the toast again, and only the press right after it
        // finishes.
        a.onBackPressed();
        assertEquals("BACK again to exit", ShadowToast.getTextOfLatestToast());
        idleFor(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadIconClearsTheBadgeAndOpensMyCollectionsOncePerSecond() throws Exception {
        Backend.sample();
        DashBoardActivity a = loaded();
        assertEquals(View.GONE, a.badgeIcon.getVisibility());
        a.preferences.saveDownloadFlag(true);
        // The badge is refreshed on resume, so the saved flag shows only after a pause and resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, a.badgeIcon.getVisibility());

        a.downloadFrame.performClick();
        // A second tap right after the first starts nothing. After a second of looper time, a tap
        // opens My Collections again.
        a.downloadFrame.performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Read with a default of true, so only a stored false passes.
        assertFalse(a.preferences.sharedPreferences.getBoolean("isDownload", true));
        idleFor(1000);
        a.downloadFrame.performClick();
        assertEquals(DownloadedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        assertEquals(View.GONE, a.badgeIcon.getVisibility());
    }

    @Test
    public void anotherServerVersionShowsTheUpdateDialog() throws Exception {
        // The server's "2.0" differs from the app's version, which brings up the update dialog.
        DashBoardActivity a = withAnswer("2.0", "{\"status\":1,\"item\":[\"01One\"]}", "{}");
        Dialog update = alertShown();
        assertEquals("Update", text(update, R.id.dial_title));
        assertEquals(a.getString(R.string.update_msg), text(update, R.id.dial_msg));
        // Example: a view 300 px wide and 60 px high with 20 px lines holds 3 lines, so up to 900
        // px of text. The integer division drops any partial line.
        TextView msg = update.findViewById(R.id.dial_msg);
        // the message shows whole: its text fits the lines its width and height make room for
        assertTrue(msg.getPaint().measureText(msg.getText().toString()) <= msg.getWidth() * (msg.getHeight() / msg.getLineHeight()));
        // Dismissing also opens the store page, which is checked below.
        update.findViewById(R.id.dial_dismiss).performClick();
        assertFalse(update.isShowing());
        assertEquals("http://play.google.com/store/apps/details?id=com.apps.wrestlerswallpapers",
                shadowOf(a).getNextStartedActivity().getDataString());
    }
}
