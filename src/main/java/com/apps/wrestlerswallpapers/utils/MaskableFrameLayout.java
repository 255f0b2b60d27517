package com.apps.wrestlerswallpapers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.apps.wrestlerswallpapers.R;

import app.rating2.MaskLayoutListener;

/**
 * Draws its children through the mask drawable; the mask bitmap is made for the view's size by a
 * MaskLayoutListener once the first layout pass is done.
 */
public class MaskableFrameLayout extends FrameLayout {

    public Drawable mask;
    public Bitmap maskBitmap;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = ContextCompat.getDrawable(context, R.drawable.tile_mask);
        // Keeps only the parts of the children that the mask covers.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new MaskLayoutListener(this, observer));
    }

    /**
     * Returns null, and draws the children unmasked, when there is no mask or no size yet.
     */
    public Bitmap createMask(Drawable drawable) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Before the first measure the size is 0, and no bitmap can be made at that size.
        if (drawable == null || width <= 0 || height <= 0) {
            log(this, "No mask made: mask " + drawable + ", size " + width + "x" + height);
            return null;
        }
        // ARGB_8888 keeps the mask's alpha, which is what DST_IN keeps the children by.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void applyMask(Bitmap bitmap) {
        maskBitmap = bitmap;
        // Redraws with the new mask. A null bitmap goes back to unmasked drawing.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (maskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer makes DST_IN cut only the children, not what the parent drew
        // beneath. restoreToCount then composites the layer back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }

    public static void log(MaskableFrameLayout layout, String message) {
        // The layout's toString tells which tile logged.
        Log.d("MaskableFrameLayout", layout + ": " + message);
    }
}
