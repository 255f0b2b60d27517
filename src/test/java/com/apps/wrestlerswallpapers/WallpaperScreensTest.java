/*
 * Robolectric tests cover the wallpaper screens. A dashboard category opens its list screen, and
 * an item there opens the full-screen pager. The tests also check WallAdapter's ad rows and how
 * ZoomAttacher answers to pinch, drag, fling and touch slop. Further tests check how the full
 * screen reports each DownloadManager status and how the downloaded-files screen lists its files.
 * The last ones cover GridSpacingDecoration's offsets and SpinnerView's stepping. Helpers build
 * entry lists, start the full screen with its extras, send touches and read an image's matrix. The
 * tests need no shared state beyond what each helper builds.
 */
package com.apps.wrestlerswallpapers;

import static com.apps.wrestlerswallpapers.Backend.await;
import static com.apps.wrestlerswallpapers.Backend.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.wrestlerswallpapers.ui.DashBoardActivity;
import com.apps.wrestlerswallpapers.ui.DownloadedActivity;
import com.apps.wrestlerswallpapers.ui.FllScrActivity;
import com.apps.wrestlerswallpapers.ui.SubActivity;
import com.facebook.ads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.model.WallpaperEntry;
import app.progress2.SpinnerView;
import app.rating2.GridSpacingDecoration;
import app.ui.adapter.ImageGridAdapter;
import app.ui.adapter.WallAdapter;
import app.ui.gesture.ZoomAttacher;
import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    /**
     * Each path is base + "/" + name and the title is the name, so ("u", "3") gives path "u/3".
     */
    public static ArrayList<WallpaperEntry> wallpapers(String base, String... names) {
        ArrayList<WallpaperEntry> list = new ArrayList<>();
        for (String name : names) {
            WallpaperEntry entry = new WallpaperEntry();
            entry.title = name;
            entry.path = base + "/" + name;
            list.add(entry);
        }
        return list;
    }

    public static FllScrActivity fullScreen(ArrayList<WallpaperEntry> list, int position) {
        // The extras "wallpapers" and "position" are the keys the list screens' intents carry in
        // the tests below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FllScrActivity.class)
                .putExtra("wallpapers", list).putExtra("position", position);
        return Robolectric.buildActivity(FllScrActivity.class, intent).setup().get();
    }

    public static void touch(View view, int action, float x, float y, long downTime, long eventTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, x, y, 0));
    }

    /**
     * Copies the 9 matrix values; index them with Matrix constants such as MSCALE_X and MTRANS_X.
     */
    public static float[] values(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * A 400x400 page image on screen, its drawable the size of the view.
     */
    public static ImageView zoomable() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(host);
        image.setImageDrawable(new ColorDrawable(0xFF0000FF) {
            @Override
            public int getIntrinsicWidth() {
                return 400;
            }

            @Override
            public int getIntrinsicHeight() {
                return 400;
            }
        });
        // The test does not hold the attacher; its effect is read through the ImageView's matrix
        // once the 100 ms idle has let layout run.
        new ZoomAttacher(image);
        host.setContentView(image, new ViewGroup.LayoutParams(400, 400));
        idleFor(100);
        return image;
    }

    @Test
    public void categoryScreenListsItsWallpapersAndOpensFullScreen() throws Exception {
        BackendServer server = Backend.sample();
        DashBoardActivity dashboard = DashboardTest.loaded();
        dashboard.mainRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_allImg).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The expected category URL is built from the stub server's own address.
        String url = server.url + "/wall/02Big_Show";
        assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("02Big_Show", intent.getStringExtra("catId"));
        assertEquals("Big Show", intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("itemUrl"));
        assertEquals(url, intent.getStringExtra("itemImageUrl"));
        final SubActivity a = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        // Loading is done when three wallpapers are in and the progress dialog has gone.
        await(() -> a.wallpapers.size() == 3 && !a.progressDialog.isShowing());
        assertEquals("Big Show", a.titleView.getText().toString());
        assertEquals(url + "/c.png", a.wallpapers.get(2).path);
        assertEquals("sample-fb-native", a.adsManager.placementId);
        idleFor(100);
        // the unfilled ad row at 0 has no height, so a later layout may recycle it: check its slot
        assertEquals(1, a.wallAdapter.ads.size());

        // Adapter position 2 follows the ad row at 0, so it is wallpaper 1, and the full screen
        // opens at position 1.
        a.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_allImg).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(FllScrActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("position", -1));

        FllScrActivity screen = Robolectric.buildActivity(FllScrActivity.class, full).setup().get();
        assertEquals(3, screen.viewPager.getAdapter().getCount());
        assertEquals(1, screen.viewPager.getCurrentItem());
        // The pager holds page 2 after the idle, so the move to the last of its 3 pages sticks.
        screen.viewPager.setCurrentItem(2);
        idleFor(500);
        assertEquals(2, screen.viewPager.getCurrentItem());
    }

    @Test
    public void wallAdapterPutsAnAdRowAtEveryEleventhPosition() {
        Context context = RuntimeEnvironment.getApplication();
        WallAdapter adapter = new WallAdapter(context, wallpapers("u", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"),
                new NativeAdsManager(context, "id", 1));
        final int[] clicked = {-1};
        adapter.listener = new SubActivity.SubActivityListener() {
            @Override
            public void onItemClick(int position) {
                clicked[0] = position;
            }
        };
        // Type 1 is an ad row and type 0 an image. Ads sit at 0 and 11, images 0 to 9 at positions
        // 1 to 10, and images 10 and 11 at 12 and 13.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(10));
        assertEquals(1, adapter.getItemViewType(11));
        // 12 images and an ad row before each run of 10
        assertEquals(14, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder ad = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(ad, 0);
        // no fill: the row stays empty
        assertEquals(View.GONE, ad.itemView.findViewById(R.id.ll_title).getVisibility());
        RecyclerView.ViewHolder image = adapter.createViewHolder(parent, 0);
        // Position 12 is image 10, and the click reports that wallpaper index, not the adapter
        // position.
        adapter.bindViewHolder(image, 12);
        image.itemView.findViewById(R.id.iv_allImg).performClick();
        assertEquals(10, clicked[0]);
    }

    public static MotionEvent pinch(long down, long time, int action, int pointers, MotionEvent.PointerProperties[] props, MotionEvent.PointerCoords[] coords) {
        // Builds a multi-pointer event from the given pointer count, properties and coordinates,
        // marked as touchscreen input.
        return MotionEvent.obtain(down, time, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void pinchDragAndFlingMoveTheImage() {
        ImageView image = zoomable();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The first pointer keeps id 0, so the second needs its own id 1.
        props[1].id = 1;
        MotionEvent.PointerCoords[] span = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The two fingers start 200 apart on the line y 200.
        span[0].x = 100; span[0].y = 200; span[1].x = 300; span[1].y = 200;
        image.dispatchTouchEvent(pinch(t, t, MotionEvent.ACTION_DOWN, 1, props, span));
        // The second finger's index 1 is shifted into the action's pointer-index bits.
        image.dispatchTouchEvent(pinch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, span));
        // Eight moves widen the span by 20 each, from 200 to 360, a ratio of 1.8; the check asks
        // only for more than 1.5.
        for (int i = 1; i <= 8; i++) {
            span[0].x -= 10; span[1].x += 10;
            image.dispatchTouchEvent(pinch(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, props, span));
        }
        // The second finger lifts first, then the first finger ends the gesture.
        image.dispatchTouchEvent(pinch(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, span));
        image.dispatchTouchEvent(pinch(t, t + 210, MotionEvent.ACTION_UP, 1, props, span));
        float scale = values(image)[Matrix.MSCALE_X];
        assertTrue("zoomed in: " + scale, scale > 1.5f);

        // a slow drag past the slop moves it by the whole drag, and no fling follows
        float[] before = values(image);
        long down = SystemClock.uptimeMillis();
        touch(image, MotionEvent.ACTION_DOWN, 200, 200, down, down);
        // 70 px over a whole second is past the slop but too slow to fling. The translation grows
        // by the full 70 and does not move during the next 500 ms.
        touch(image, MotionEvent.ACTION_MOVE, 270, 200, down, down + 1000);
        touch(image, MotionEvent.ACTION_UP, 270, 200, down, down + 2000);
        float[] dragged = values(image);
        assertEquals(before[Matrix.MTRANS_X] + 70, dragged[Matrix.MTRANS_X], 0.5f);
        idleFor(500);
        assertArrayEquals(dragged, values(image), 0.01f);

        // a fast one flings on after the finger is up, as far as the image's edge
        down = SystemClock.uptimeMillis();
        touch(image, MotionEvent.ACTION_DOWN, 100, 200, down, down);
        // 30 px per 10 ms (about 3000 px/s) is fast enough to fling. Translation keeps growing
        // after the release but stops at 0, where the image's left edge meets the view's.
        touch(image, MotionEvent.ACTION_MOVE, 130, 200, down, down + 10);
        touch(image, MotionEvent.ACTION_MOVE, 160, 200, down, down + 20);
        touch(image, MotionEvent.ACTION_UP, 190, 200, down, down + 30);
        float released = values(image)[Matrix.MTRANS_X];
        idleFor(300);
        assertTrue(values(image)[Matrix.MTRANS_X] > released + 1);
        assertTrue(values(image)[Matrix.MTRANS_X] <= 0.5f);
    }

    @Test
    public void movesWithinTheTouchSlopDoNotDrag() {
        ImageView image = zoomable();
        float[] before = values(image);
        int slop = ViewConfiguration.get(image.getContext()).getScaledTouchSlop();
        long down = SystemClock.uptimeMillis();
        touch(image, MotionEvent.ACTION_DOWN, 100, 100, down, down);
        // A move of slop - 1 leaves the matrix untouched. A move of exactly slop drags by the
        // whole slop from the down point, not just by the excess.
        touch(image, MotionEvent.ACTION_MOVE, 100 + slop - 1, 100, down, down + 300);
        assertArrayEquals(before, values(image), 0f);
        touch(image, MotionEvent.ACTION_MOVE, 100 + slop, 100, down, down + 600);
        assertEquals(before[Matrix.MTRANS_X] + slop, values(image)[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void downloadReportsEachStatusOfItsOwnJob() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Position 1 makes the download target b.png.
        FllScrActivity a = fullScreen(wallpapers("http://localhost/wall/01Legends", "a.png", "b.png"), 1);
        ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // The three arrays run in step: a status, the message it should give (null for running,
        // neither alert nor toast), and whether the progress dialog closes.
        int[] statuses = {DownloadManager.STATUS_FAILED, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_SUCCESSFUL};
        String[] told = {"Download is Failed", "Download is paused (reason 0)", "Download is pending (reason 0)", null, "Download is completed"};
        boolean[] closed = {true, false, false, false, true};
        for (int i = 0; i < statuses.length; i++) {
            a.findViewById(R.id.iv_download).performClick();
            // The job's id is the one just enqueued with the shadow manager, so its request can be
            // looked up and given a status.
            long id = a.downloadJob.downloadId;
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(manager.getRequest(id));
            assertEquals("http://localhost/wall/01Legends/b.png", request.getUri().toString());
            assertTrue(a.progressDialog.isShowing());
            request.setStatus(statuses[i]);
            ShadowToast.reset();
            // another job's broadcast is not this one's
            a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 100));
            idleFor(10);
            assertTrue(a.progressDialog.isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());

            // The broadcast with the job's own id brings the status report.
            a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idleFor(10);
            Dialog alert = DashboardTest.alertShown();
            // The message is read from a shown alert's dial_msg if there is one, otherwise from
            // the latest toast.
            assertEquals(told[i], alert != null ? DashboardTest.text(alert, R.id.dial_msg) : ShadowToast.getTextOfLatestToast());
            assertEquals(closed[i], !a.progressDialog.isShowing());
            // isDownload turns true only for the successful status.
            assertEquals(i == 4, a.preferences.sharedPreferences.getBoolean("isDownload", false));
            if (alert != null) {
                // Dismissing the alert keeps it from being found again in the next pass.
                alert.findViewById(R.id.dial_dismiss).performClick();
                assertFalse(alert.isShowing());
            }
        }
    }

    @Test
    public void myCollectionsListsTheDownloadsAndOpensThemFullScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // b.png is made before a.png, yet the screen must list a.png first.
        assertTrue(new File(folder, "b.png").createNewFile());
        assertTrue(new File(folder, "a.png").createNewFile());
        DownloadedActivity a = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        idleFor(100);
        assertEquals("My Collections", a.titleView.getText().toString());
        assertEquals(2, a.wallpapers.size());
        assertEquals(new File(folder, "a.png").getAbsolutePath(), a.wallpapers.get(0).path);

        // This list has no ad rows, so adapter position 1 is wallpaper 1.
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_allImg).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(1, full.getIntExtra("position", -1));
        FllScrActivity screen = Robolectric.buildActivity(FllScrActivity.class, full).setup().get();
        assertEquals(1, screen.viewPager.getCurrentItem());
        // Files already on the device show no download button.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void gridSpacingGivesEqualColumnsWithAndWithoutEdges() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(new ImageGridAdapter(context, wallpapers("u", "1", "2", "3", "4", "5", "6")));
        // A 300 by 2000 list with 3 columns lays out all 6 items as children in order, so
        // getChildAt(position) is that item.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 2000);
        // Spacing 30 over 3 columns: with edges each column's left plus right is 40 (30+10, 20+20,
        // 10+30), without them 20 (0+20, 10+10, 20+0). Either way the columns get equal widths.
        // Position 3 starts row 2, so it takes the top spacing only when edges are off.
        int[][] withEdge = {{30, 30, 10, 30}, {20, 30, 20, 30}, {10, 30, 30, 30}, {30, 0, 10, 30}};
        int[][] withoutEdge = {{0, 0, 20, 0}, {10, 0, 10, 0}, {20, 0, 0, 0}, {0, 30, 20, 0}};
        for (int position = 0; position < 4; position++) {
            Rect rect = new Rect();
            new GridSpacingDecoration(3, 30, true).getItemOffsets(rect, list.getChildAt(position), list, null);
            assertArrayEquals(withEdge[position], new int[]{rect.left, rect.top, rect.right, rect.bottom});
            rect = new Rect();
            new GridSpacingDecoration(3, 30, false).getItemOffsets(rect, list.getChildAt(position), list, null);
            assertArrayEquals(withoutEdge[position], new int[]{rect.left, rect.top, rect.right, rect.bottom});
        }
    }

    @Test
    public void spinnerStepsThirtyDegreesWrapsAndStopsWhenDetached() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpinnerView spinner = new SpinnerView(host);
        host.setContentView(spinner);
        // The first frame runs at once and turns the spinner by 30 degrees.
        idleFor(0);
        assertEquals(30f, spinner.rotation, 0f);
        // From 330 one more step wraps to 0, not 360.
        spinner.rotation = 330;
        idleFor(spinner.duration);
        assertEquals(0f, spinner.rotation, 0f);
        // Replacing the content view detaches the spinner, which clears spinning.
        host.setContentView(new View(host));
        assertFalse(spinner.spinning);
        // the frame already queued still runs, and none after it
        idleFor(spinner.duration * 3);
        // The one queued step moves it from 0 to 30, and nothing more follows.
        assertEquals(30f, spinner.rotation, 0f);
    }
}
