package app.progress2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.apps.wrestlerswallpapers.R;

/**
 * Spinner
 */

@SuppressLint("AppCompatCustomView")
public class SpinnerView extends ImageView implements Spinnable {

    public float rotation;                 // rotation
    public int duration;                   // duration
    public boolean spinning;               // is spinning

    public Runnable spinRunnable;          // rotations

    // construct
    public SpinnerView(Context context) {
        super(context);

        setImageResource(R.drawable.kprogresshud_spinner);
        // Frame delay in milliseconds. At 83 ms per 30-degree step, one turn takes 12 steps, about
        // one second.
        this.duration = 83;
        this.spinRunnable = new SpinnerRunnable(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before posting so the runnable keeps rescheduling itself; a frame still queued from
        // before a detach is dropped, so only one loop runs.
        this.spinning = true;
        this.removeCallbacks(this.spinRunnable);
        this.post(this.spinRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag ends the loop after at most one more queued frame.
        this.spinning = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotates the canvas about the view centre before the image draws, so the image spins in
        // place.
        canvas.rotate(this.rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

}
