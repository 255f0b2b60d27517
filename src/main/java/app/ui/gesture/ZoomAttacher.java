package app.ui.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Zooms, moves and flings an ImageView's image: GestureHandler reads the touches and reports them
 * to a GestureOwner, which adds them to the user's matrix on top of the fit-to-view one.
 */
public class ZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public final ImageView imageView;
    public final GestureHandler gestureHandler;
    public final OverScroller scroller;
    /**
     * What the user's pinches, drags and flings have done to the fitted image.
     */
    public final Matrix userMatrix = new Matrix();
    /**
     * The scroller's last position. Each animation frame drags by the step since the previous
     * frame, not by the whole distance.
     */
    public int flingX;
    public int flingY;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.gestureHandler = new GestureHandler(imageView.getContext(), new GestureOwner());
        this.scroller = new OverScroller(imageView.getContext());
        // ImageView applies setImageMatrix only with the MATRIX scale type. Any other type would
        // ignore the fit and the user's matrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        // A new image asks for a layout pass, so the fit is worked out again once it has come.
        imageView.addOnLayoutChangeListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureHandler.onTouchEvent(event);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        applyMatrix();
    }

    /**
     * Centers the drawable in the view and keeps its aspect ratio. A 400x200 image in a 200x200
     * view gets scale 0.5 and moves down (200 - 100) / 2 = 50. The result is the identity while
     * there is no drawable or it has no intrinsic size.
     */
    public Matrix fitMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    /**
     * Where the image stands on the view now; the view's own bounds while there is no image.
     */
    public RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        RectF rect = drawable == null
                ? new RectF(0, 0, imageView.getWidth(), imageView.getHeight())
                : new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(rect);
        return rect;
    }

    /**
     * The matrix is rebuilt from the fit each time and the user's matrix goes after it. Drags and
     * pinches are therefore in view pixels, and a new view size refits without losing them.
     */
    public void applyMatrix() {
        Matrix matrix = fitMatrix();
        matrix.postConcat(userMatrix);
        imageView.setImageMatrix(matrix);
    }

    /**
     * GestureHandler's owner: applies what it reports to the image.
     */
    public class GestureOwner implements ScaleTarget, GestureListener {
        @Override
        public void onDrag(float dx, float dy) {
            userMatrix.postTranslate(dx, dy);
            applyMatrix();
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            // The focus is a view point, so the spot under the fingers stays in place.
            userMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }

        /**
         * The velocities come negated, so the scroller's position grows the way the image moves
         * back. The fling runs as far as the image reaches past the view's edges.
         */
        @Override
        public void onFling(float velocityX, float velocityY) {
            RectF rect = displayRect();
            // Example: a 600-wide image at left -100 in a 400-wide view gives flingX 100 and overX
            // 200. The scroller may then run from 0 (image at the left edge) to 200 (image at the
            // right edge). The min/max keep the start inside the bounds.
            flingX = Math.round(-rect.left);
            flingY = Math.round(-rect.top);
            int overX = Math.round(rect.width()) - imageView.getWidth();
            int overY = Math.round(rect.height()) - imageView.getHeight();
            scroller.fling(flingX, flingY, Math.round(velocityX), Math.round(velocityY),
                    Math.min(flingX, 0), Math.max(flingX, overX), Math.min(flingY, 0), Math.max(flingY, overY));
            imageView.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (scroller.computeScrollOffset()) {
                        // The scroller's position grows as the image moves back, so the image
                        // moves by the negative of the step. A new frame is posted until the
                        // scroller has finished.
                        onDrag(flingX - scroller.getCurrX(), flingY - scroller.getCurrY());
                        flingX = scroller.getCurrX();
                        flingY = scroller.getCurrY();
                        imageView.postOnAnimation(this);
                    }
                }
            });
        }
    }

    /**
     * What GestureHandler reports to its owner.
     */
    public interface GestureListener {
        void onDrag(float dx, float dy);

        void onFling(float velocityX, float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }
}
