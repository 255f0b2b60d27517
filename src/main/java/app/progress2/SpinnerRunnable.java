/*
 * Animates a SpinnerView. Each run turns the view 30 degrees, wraps the angle at 360 and redraws.
 * It then reposts itself after the view's duration, but only while the view's spinning flag is
 * set.
 */
package app.progress2;

/**
 * Spinner runnable
 */
public class SpinnerRunnable implements Runnable {
    public final SpinnerView spinner;

    public SpinnerRunnable(SpinnerView spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {

        this.spinner.rotation += 30;
        // For example, 330 + 30 = 360 wraps to 0, so an angle that starts in 0..359 stays there.
        this.spinner.rotation = this.spinner.rotation < 360 ? this.spinner.rotation : this.spinner.rotation - 360;
        this.spinner.invalidate();

        if (this.spinner.spinning) {
            this.spinner.postDelayed(this, this.spinner.duration);
        }
    }

}
