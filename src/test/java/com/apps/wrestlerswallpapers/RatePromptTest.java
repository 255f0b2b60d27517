/*
 * Robolectric tests check the rate-the-app prompt: its dialog on the dashboard's back press, its
 * star bar, the launch and install-date tracker, and the dialog's close callback. Each test first
 * runs the sample backend and binds the "wrestler_wall" preferences. The tests seed that file with
 * launch count, install date and opt-out before launching, then read keys such as rate_review and
 * rta_opt_out back. The helpers find the shown rating dialog by its bar view and read the face
 * drawable's resource id. They also send touches at star centres, so the tests act as a user
 * would.
 */
package com.apps.wrestlerswallpapers;

import static com.apps.wrestlerswallpapers.Backend.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.apps.wrestlerswallpapers.rating.RotationRatingBar;
import com.apps.wrestlerswallpapers.ui.DashBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.rating.RatingBar;
import app.rating.RatingDialog;
import app.rating.RatingStar;
import app.rating2.RateTracker;
import app.rating2.RatingCallback;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    public Context context;
    public SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Backend.sample();
        context = RuntimeEnvironment.getApplication();
        // The prompt keys the tests seed and check (rta_launch_times, rta_install_date,
        // rta_opt_out, rate_review) all live in this preference file.
        prefs = context.getSharedPreferences("wrestler_wall", Context.MODE_PRIVATE);
    }

    /**
     * Only a dialog still showing and holding the rotation rating bar counts, so any other dialog
     * is skipped; null means no prompt is on screen.
     */
    public static Dialog ratingShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rotationratingbar_main) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The rating dialog the first back press shows after this launch, once it has animated in.
     */
    public Dialog promptOnBack() throws Exception {
        DashBoardActivity a = DashboardTest.launch();
        a.onBackPressed();
        // Waits 700 ms of looper time before looking, the same wait used after each close below.
        idleFor(700);
        return ratingShown();
    }

    public static int faceOf(Dialog dialog) {
        // The shadow records which resource the drawable was built from, so the face can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) dialog.findViewById(R.id.ratingFace)).getDrawable()).getCreatedFromResId();
    }

    public static void touch(View view, int action, float x, long downTime) {
        // Both events of a gesture share one downTime, and y stays 5, inside a bar at most 100
        // high.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    /**
     * A tap on the middle of star number (from 1).
     */
    public static void tap(RatingBar bar, int number) {
        // Stars are counted from 1 here but stored from 0, so star 3 is index 2; a star spanning
        // 160 to 240 is tapped at x 200.
        View star = bar.stars.get(number - 1);
        float x = (star.getLeft() + star.getRight()) / 2f;
        long down = SystemClock.uptimeMillis();
        touch(bar, MotionEvent.ACTION_DOWN, x, down);
        touch(bar, MotionEvent.ACTION_UP, x, down);
    }

    public static RotationRatingBar laidOutBar(Context context) {
        RotationRatingBar bar = new RotationRatingBar(context);
        // Gives the bar an exact width of 400 and a height of at most 100. Layout then gives the
        // stars real left and right edges, which tap and the drag tests read.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 400, bar.getMeasuredHeight());
        return bar;
    }

    @Test
    public void ratePromptRatesOpensTheStoreAndOptsOut() throws Exception {
        // With one stored launch the first back press shows the prompt, and showing it sets
        // rate_review.
        prefs.edit().putInt("rta_launch_times", 1).commit();
        Dialog dialog = promptOnBack();
        assertNotNull(dialog);
        assertTrue(prefs.getBoolean("rate_review", false));
        RotationRatingBar bar = dialog.findViewById(R.id.rotationratingbar_main);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1f, dialog.findViewById(R.id.main).getScaleX(), 0.001f);

        // Three stars give the favorite2 face; four stars set rating 4 and switch to the favorite
        // face.
        tap(bar, 3);
        assertEquals(R.drawable.favorite2, faceOf(dialog));
        tap(bar, 4);
        assertEquals(4f, bar.getRating(), 0f);
        assertEquals(R.drawable.favorite, faceOf(dialog));

        // Submitting closes the dialog and starts the Play store page for this package. It also
        // sets rta_opt_out so the prompt is not asked again.
        dialog.findViewById(R.id.btnSubmit).performClick();
        idleFor(700);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.apps.wrestlerswallpapers", store.getDataString());
        assertTrue(prefs.getBoolean("rta_opt_out", false));
    }

    /**
     * The close callback is told once, whether the dialog is cancelled or submitted.
     */
    @Test
    public void ratingDialogReportsEachCloseOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the same checks for cancel and for submit, each with a fresh dialog and callback.
        for (int button : new int[]{R.id.btnCacncel, R.id.btnSubmit}) {
            RatingDialog rateDialog = new RatingDialog(host);
            RatingCallback callback = new RatingCallback(rateDialog, host);
            // A one-element array lets the lambda count closes.
            final int[] closes = {0};
            callback.closeListener = () -> closes[0]++;
            rateDialog.listener = callback;
            rateDialog.dialog.show();
            rateDialog.dialog.findViewById(button).performClick();
            idleFor(700);
            assertFalse(rateDialog.dialog.isShowing());
            assertEquals(1, closes[0]);
        }
    }

    @Test
    public void ratePromptFollowsLaunchesDaysOptOutAndRateReview() throws Exception {
        // the first launch on the day of install: no prompt
        assertNull(promptOnBack());
        assertFalse(prefs.getBoolean("rate_review", true));

        // enough days since install: the prompt; cancel closes it without the store or opt-out
        prefs.edit().putInt("rta_launch_times", 0).putLong("rta_install_date", System.currentTimeMillis() - 3 * 86400000L).commit();
        Dialog dialog = promptOnBack();
        dialog.findViewById(R.id.btnCacncel).performClick();
        idleFor(700);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(prefs.getBoolean("rta_opt_out", false));

        // shown once per launch ("rate_review"): a later first press asks no more
        idleFor(2100);
        // Presses back again on the same running dashboard; rate_review is still set from this
        // launch.
        DashboardTest.controller.get().onBackPressed();
        idleFor(700);
        assertNull(ratingShown());

        // opted out: never again, whatever the launches
        prefs.edit().putInt("rta_launch_times", 5).putBoolean("rta_opt_out", true).commit();
        assertNull(promptOnBack());
    }

    @Test
    public void rateTrackerCountsLaunchesAndKeepsTheInstallDate() {
        // loadState keeps a stored install date and adds one launch per call, so two calls give 2.
        prefs.edit().putLong("rta_install_date", 1000L).commit();
        RateTracker.loadState(context);
        RateTracker.loadState(context);
        assertEquals(2, RateTracker.launchTimes);
        assertEquals(1000L, RateTracker.installDate.getTime());

        // On empty preferences the count starts at 1 and the install date becomes now, with
        // opt-out off.
        prefs.edit().clear().commit();
        long before = System.currentTimeMillis();
        RateTracker.loadState(context);
        assertEquals(1, RateTracker.launchTimes);
        assertTrue(RateTracker.installDate.getTime() >= before);
        assertFalse(RateTracker.optedOut);
    }

    @Test
    public void ratingBarClampsFillsPartlyAndReadsItsAttributes() {
        RotationRatingBar bar = new RotationRatingBar(context);
        // setRating clamps to 0..numStars with the default 5 stars, so 7 becomes 5 and -2 becomes
        // 0.
        bar.setRating(7);
        assertEquals(5f, bar.getRating(), 0f);
        bar.setRating(-2);
        assertEquals(0f, bar.getRating(), 0f);

        // At 2.5 star 2 is full (level 10000), and star 3 is half (5000 on both filled and empty
        // images). Star 4 is empty (0).
        bar.setRating(2.5f);
        RatingStar second = bar.stars.get(1), third = bar.stars.get(2), fourth = bar.stars.get(3);
        assertEquals(10000, second.filledImage.getDrawable().getLevel());
        assertEquals(5000, third.filledImage.getDrawable().getLevel());
        assertEquals(5000, third.emptyImage.getDrawable().getLevel());
        assertEquals(0, fourth.filledImage.getDrawable().getLevel());

        RotationRatingBar fromXml = new RotationRatingBar(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.numStars, "3").addAttribute(R.attr.rating, "2")
                .addAttribute(R.attr.touchable, "false").addAttribute(R.attr.clearRatingEnabled, "false").build());
        assertEquals(3, fromXml.getNumStars());
        assertEquals(2f, fromXml.getRating(), 0f);
        assertFalse(fromXml.isTouchable());
        assertFalse(fromXml.isClearRatingEnabled());
    }

    @Test
    public void ratingBarTouchesDragTapClearAndCanBeTurnedOff() {
        RotationRatingBar bar = laidOutBar(context);
        long down = SystemClock.uptimeMillis();
        // Down at x 100, then a move just inside star 4 gives 4. A move to x 2, before the first
        // star, drops the rating to 0.
        touch(bar, MotionEvent.ACTION_DOWN, 100, down);
        touch(bar, MotionEvent.ACTION_MOVE, bar.stars.get(3).getLeft() + 5, down);
        assertEquals(4f, bar.getRating(), 0f);
        touch(bar, MotionEvent.ACTION_MOVE, 2, down);
        assertEquals(0f, bar.getRating(), 0f);
        touch(bar, MotionEvent.ACTION_UP, 2, down);

        // A second tap on the same star clears to 0 while clearing is on; with it off the second
        // tap leaves 3.
        tap(bar, 3);
        assertEquals(3f, bar.getRating(), 0f);
        tap(bar, 3);
        assertEquals(0f, bar.getRating(), 0f);
        bar.setClearRatingEnabled(false);
        tap(bar, 3);
        tap(bar, 3);
        assertEquals(3f, bar.getRating(), 0f);

        RatingDialog dialog = new RatingDialog(context);
        dialog.setRatingEnabled(false);
        // With rating disabled the bar refuses the touch (returns false) and the rating stays 0.
        assertFalse(dialog.ratingBar.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(0f, dialog.ratingBar.getRating(), 0f);
    }
}
