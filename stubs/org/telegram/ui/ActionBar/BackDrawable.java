// Stand-in for the host's BackDrawable: the action bar's back arrow (a cross when made for closing), drawn in lines.
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

public class BackDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean close;

    /**
     * The stub draws a fixed arrow or cross, while the real drawable can animate between the two
     * through its rotation.
     */
    public BackDrawable(boolean close) {
        this.close = close;
        paint.setColor(Theme.getColor(Theme.key_actionBarDefaultIcon));
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float r = AndroidUtilities.dp(8);
        if (close) {
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
        } else {
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            canvas.drawLine(cx - r, cy, cx, cy - r, paint);
            canvas.drawLine(cx - r, cy, cx, cy + r, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
