/*
 * A horizontal row of stars whose rating can be set from code or by touch, with fractional values
 * drawn as partly filled stars. The constructor reads the styled attributes and falls back to 5
 * stars, no padding and default drawables. It then builds one RatingStar per position, with ids
 * 1..numStars, and applies the initial rating. setRating clamps the value, skips values that have
 * not changed, notifies the listener and repaints through updateStars. On touch, pressing or
 * dragging selects the star under the finger. A short tap on the star that was already rated
 * before the press clears the rating, when clearing is enabled.
 */
package app.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.apps.wrestlerswallpapers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating bar
 */
public class RatingBar extends LinearLayout implements
        Ratable {
    
    public OnRatingChangeListener listener;            // on rating change listener
    public int numStars;                               // number of stars
    public int starWidth;                              // star width
    public int starHeight;                             // star height
    public Drawable emptyDrawable;                     // empty drawable
    public Drawable filledDrawable;                    // filled drawable

    public int starPadding = 0;
    /**
     * Starting at -1 means the constructor's setRating always sees a change and paints the stars,
     * even when the initial rating is 0.
     */
    public float rating = -1.0f;

    /**
     * The rating saved at ACTION_DOWN, before the fall-through to the move handling changes it. A
     * tap compares the tapped star against this value.
     */
    public float previousRating = 0.0f;

    public boolean touchable = true;
    public boolean clearRatingEnabled = true;
    public List<RatingStar> stars;

    /**
     * The press position, saved at ACTION_DOWN and used at ACTION_UP to tell a tap from a drag.
     */
    public float downX;
    public float downY;

    // construct
    public RatingBar(Context context) {
        this(context, null);
    }

    // construct
    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // construct
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // Without the attribute the default is -1, which setRating clamps to 0.
        float initialRating =
                array.getFloat(R.styleable.RatingBar_rating, this.rating);
        // numStars is still 0 at this point, so a missing or non-positive value becomes 5 below.
        this.numStars =
                array.getInt(R.styleable.RatingBar_numStars, this.numStars);
        // Read as a plain integer rather than a dimension, and applied to each star as pixels on
        // all four sides.
        this.starPadding =
                array.getInt(R.styleable.RatingBar_starPadding, this.starPadding);
        // A width or height of 0 means initStars uses WRAP_CONTENT for that side.
        this.starWidth =
                array.getDimensionPixelSize(R.styleable.RatingBar_starWidth, 0);
        this.starHeight =
                array.getDimensionPixelSize(R.styleable.RatingBar_starHeight, 0);
        this.emptyDrawable =
                array.getDrawable(R.styleable.RatingBar_drawableEmpty);
        this.filledDrawable =
                array.getDrawable(R.styleable.RatingBar_drawableFilled);
        this.touchable =
                array.getBoolean(R.styleable.RatingBar_touchable, this.touchable);
        this.clearRatingEnabled =
                array.getBoolean(R.styleable.RatingBar_clearRatingEnabled, this.clearRatingEnabled);

        array.recycle();

        this.numStars = this.numStars <= 0 ? 5 : this.numStars;
        this.starPadding = this.starPadding < 0 ? 0 : this.starPadding;

        if (this.emptyDrawable == null) {
            this.emptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_empty);
        }
        if (this.filledDrawable == null) {
            this.filledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_filled);
        }

        // initStars has to run before setRating, because updateStars iterates the star list.
        initStars();
        setRating(initialRating);

    }


    /**
     * Set rating
     */
    public void setRating(float rating) {

        // For example, 7 on a 5-star bar becomes 5, and -2 becomes 0.
        if (rating > this.numStars) {
            rating = this.numStars;
        }
        if (rating < 0) {
            rating = 0;
        }

        // An exact float comparison: an unchanged value returns before the listener is called or
        // the stars are repainted.
        if (this.rating == rating) {
            return;
        }
        this.rating = rating;

        if (this.listener != null) {
            this.listener.onRatingChange(this, this.rating);
        }

        updateStars(rating);
    }

    /**
     * Handle stars
     */
    public final void initStars() {

        this.stars = new ArrayList<>();
        // A single params object is shared by every star. A size of 0 becomes WRAP_CONTENT.
        ViewGroup.LayoutParams starParams = new ViewGroup.LayoutParams(
                this.starWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.starWidth,
                this.starHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : this.starHeight);

        for (int i = 1; i <= this.numStars; i++) {
            Drawable filledDrawable = this.filledDrawable;
            Drawable emptyDrawable = this.emptyDrawable;
            RatingStar star = new RatingStar(getContext());
            // The id is the star's 1-based number. updateStars, the tap handling and handleMove
            // all read it back as the rating value.
            star.setId(i);
            star.setPadding(this.starPadding, this.starPadding, this.starPadding, this.starPadding);
            star.setFilledDrawable(filledDrawable);
            star.setEmptyDrawable(emptyDrawable);
            this.stars.add(star);
            addView(star, starParams);
        }

    }

    /**
     * Update stars
     */
    public void updateStars(float rating) {
        // Trace: a rating of 3.4 has a ceiling of 4, so stars 1–3 are full, star 4 is 40% filled
        // and star 5 is empty. A rating of 3.0 makes star 3 the partial star, which RatingStar
        // draws as full. A rating of 0 empties every star.
        for (RatingStar star : this.stars) {
            int starNumber = star.getId();
            if (starNumber > Math.ceil(rating)) {
                star.setEmpty();
            } else if (starNumber == (int) Math.ceil(rating)) {
                star.setPartialFilled(rating);
            } else {
                star.setFull();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch from the child stars means this view's onTouchEvent handles the whole
        // gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false on the down event means the rest of that gesture is not delivered to
        // this view.
        if (!isTouchable()) {
            return false;
        }

        boolean isHandled = false;

        final float eventX = event.getX();
        final float eventY = event.getY();

        switch (event.getAction()) {
            // There is no break here: after saving the press state, the down event falls through
            // so the star under the finger is rated at once.
            case MotionEvent.ACTION_DOWN:
                this.downX = eventX;
                this.downY = eventY;
                this.previousRating = this.rating;
            case MotionEvent.ACTION_MOVE:
                isHandled = true;
                handleMove(eventX);
                break;

            case MotionEvent.ACTION_UP:
                float downX = this.downX;
                float downY = this.downY;

                // A tap is a press of at most 200 ms that moved at most 5 px on each axis. For
                // example, 150 ms with 3 px of movement is a tap; 250 ms is not.
                boolean isTap =
                        event.getEventTime() - event.getDownTime() > 200
                                ? false
                                : Math.abs(downX - event.getX()) > 5f || Math.abs(downY - event.getY()) > 5f
                                ? false : true;

                // Only a short press without movement counts as a tap.
                if (!isTap) {
                    break;
                }

                // Example: the rating is 3 and the user taps star 3. The down event keeps the
                // rating at 3, previousRating is 3, so with clearing enabled the rating becomes 0.
                // Tapping star 4 instead gives 4.
                for (RatingStar star : this.stars) {
                    if (isInsideView(eventX, star)) {
                        int starNumber = star.getId();
                        float previousRating = this.previousRating;
                        setRating(previousRating == starNumber && isClearRatingEnabled()
                                ? 0.0f
                                : starNumber);
                        break;
                    }
                }
                isHandled = true;
                break;

            // Other actions, such as cancel, are consumed without changing the rating.
            default:
                isHandled = true;
                break;
        }

        return isHandled;
    }

    /**
     * Only the horizontal position is tested, in this bar's coordinates, and both edges are
     * excluded. An x exactly on a star's left or right edge matches no star.
     */
    public final boolean isInsideView(final float x, View view) {
        return x > view.getLeft() && x < view.getRight() ? true : false;
    }

    /**
     * Touch can only produce whole-star ratings. A point left of half a star's width gives 0. For
     * example, with 100 px stars, x = 40 gives 0 and x = 150 gives 2.
     */
    public final void handleMove(float x) {
        for (RatingStar star : this.stars) {
            if (x < star.getWidth() / 2.0f) {
                setRating(0.0f);
                return;
            }

            if (isInsideView(x, star)) {
                int starNumber = star.getId();
                // This skips a redundant call; setRating would drop it anyway.
                if (this.rating != starNumber) {
                    setRating(starNumber);
                }
            }
        }
    }

    /**
     * Getters
     */
    public boolean isClearRatingEnabled() {
        return this.clearRatingEnabled;
    }

    public boolean isTouchable() {
        return this.touchable;
    }

    public int getNumStars() {
        return this.numStars;
    }

    public float getRating() {
        return this.rating;
    }

    public int getStarPadding() {
        return this.starPadding;
    }

    /**
     * Setters
     */
    public void setClearRatingEnabled(boolean enabled) {
        this.clearRatingEnabled = enabled;
    }
    
    /**
     * Each star wraps the new drawable in its own clip drawable, so later stars from initStars
     * also use it.
     */
    public void setEmptyDrawable(Drawable drawable) {
        this.emptyDrawable = drawable;
        for (RatingStar star : this.stars) {
            star.setEmptyDrawable(drawable);
        }
    }

    public void setEmptyDrawableRes(int res) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        setEmptyDrawable(drawable);
    }

    public void setFilledDrawable(Drawable drawable) {
        this.filledDrawable = drawable;
        for (RatingStar star : this.stars) {
            star.setFilledDrawable(drawable);
        }
    }

    public void setFilledDrawableRes(int res) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        setFilledDrawable(drawable);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Non-positive counts are ignored. The stars are rebuilt, but the rating field is kept and is
     * not clamped or repainted here.
     */
    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }

        this.stars.clear();
        removeAllViews();
        this.numStars = numStars;
        initStars();
    }

    /**
     * Negative values are ignored. The new padding applies to the existing stars now and to any
     * stars rebuilt later.
     */
    public void setStarPadding(int starPadding) {
        if (starPadding < 0) {
            return;
        }

        this.starPadding = starPadding;
        for (RatingStar star : this.stars) {
            star.setPadding(this.starPadding, this.starPadding, this.starPadding, this.starPadding);
        }
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * On rating change listener
     */
    public interface OnRatingChangeListener {
        /**
         * Called from setRating only when the clamped value differs from the previous one, and
         * before the stars are repainted.
         */
        public void onRatingChange(RatingBar ratingBar, float rating);

    }
}
