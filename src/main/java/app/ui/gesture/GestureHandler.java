/*
 * Turns raw touch events on a view into scale, drag and fling callbacks on its owner. onTouchEvent
 * feeds each event first to a ScaleGestureDetector, whose listener reports pinch factors, and then
 * to handleTouchEvent. handleTouchEvent tracks one active pointer, starts a drag once movement
 * passes the touch slop, and reports a fling from the VelocityTracker on release. The owner is
 * stored as ScaleTarget, but each callback casts it to ZoomAttacher.GestureListener, so it must
 * implement that too.
 */
package app.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class GestureHandler {
    public final ScaleGestureDetector scaleDetector;
    /**
     * Obtained on ACTION_DOWN, and recycled and nulled on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    /**
     * Turns true once movement from the last recorded point reaches touchSlop, and stays true
     * until the next ACTION_DOWN.
     */
    public boolean isDragging;
    public final float touchSlop;
    public final float minFlingVelocity;
    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is active; handleTouchEvent then looks up pointer id 0 instead.
     */
    public int activePointerId = -1;
    /**
     * Index of the active pointer within the current event, refreshed at the start of each
     * handleTouchEvent.
     */
    public int pointerIndex = 0;
    public ScaleTarget owner;


    /**
     * pointerIndex is -1 when the active pointer is absent from the event; the fallback reads the
     * first pointer instead.
     */
    public final float getPointerX(MotionEvent event) {
        try {
            return event.getX(pointerIndex);
        } catch (Exception e) {
            // ArrayIndexOutOfBoundsException
            return event.getX();
        }
    }

    /**
     * Same fallback as getPointerX, for the y coordinate.
     */
    public final float getPointerY(MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        } catch (Exception e) {
            // ArrayIndexOutOfBoundsException
            return event.getY();
        }
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Looked up in each event before it is read, as indices shift when a pointer lifts;
        // findPointerIndex gives -1 when the id is absent, which the getters catch.
        pointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture starts: the first pointer becomes active and a fresh
                // VelocityTracker begins recording.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }
                lastX = getPointerX(event);
                lastY = getPointerY(event);
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getPointerX(event);
                final float y = getPointerY(event);
                final float dx = x - lastX;
                final float dy = y - lastY;
                if (!isDragging) {
                    // Example: with a touchSlop of 8 px, a move of dx 3 and dy 4 is 5 px and
                    // starts no drag. lastX and lastY stay put, so later moves add up until the
                    // distance reaches 8.
                    isDragging = Math.sqrt((dy * dy) + (dx * dx)) >= touchSlop;
                }
                if (isDragging) {
                    ((ZoomAttacher.GestureListener) owner).onDrag(dx, dy);
                    // lastX and lastY advance only while dragging, so onDrag receives the delta
                    // from one event to the next.
                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                if (isDragging && null != velocityTracker) {
                    lastX = getPointerX(event);
                    lastY = getPointerY(event);
                    velocityTracker.addMovement(event);
                    // A units value of 1000 gives velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();
                    // The fling fires when either axis reaches minFlingVelocity, and both
                    // velocities are negated before they are passed on.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        ((ZoomAttacher.GestureListener) owner).onFling(-vX, -vY);
                    }
                }
                // The tracker is recycled whether or not a fling was reported.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer is packed into the action bits; this local
                // shadows the pointerIndex field.
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // If index 0 lifted, index 1 takes over, and otherwise index 0 does. lastX and
                    // lastY reset to the new pointer so the next move does not jump.
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
        }
        // Every event is reported as consumed.
        return true;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event before the drag logic. An IllegalArgumentException
        // from either is dropped, and the event still counts as handled.
        try {
            scaleDetector.onTouchEvent(event);
            handleTouchEvent(event);
        } catch (IllegalArgumentException e) {

        }
        return true;
    }

    public GestureHandler(Context context, ScaleTarget owner) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        // ViewConfiguration scales both thresholds to the device's density.
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        touchSlop = config.getScaledTouchSlop();
        this.owner = owner;

        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor returns false, so the detector keeps accumulating until
                // an event is handled. A negative factor is consumed without a callback.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0) {
                        ((ZoomAttacher.GestureListener) GestureHandler.this.owner).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to report onScale for this gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }
}
