// Stand-in for the host's shimmer drawable: a light band that sweeps across the button's width and stops
// once its progress passes repeatProgress when repeating is off.
package org.telegram.ui.Components.voip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class FlickerDrawable {

    public boolean repeatEnabled = true;
    public float repeatProgress = 1.2f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private long lastUpdate;
    private int parentWidth;

    public FlickerDrawable() {
        paint.setColor(0x33FFFFFF);
    }

    public void setParentWidth(int width) {
        parentWidth = width;
    }

    public void draw(Canvas canvas, RectF rect, float radius, Object parent) {
        long now = System.currentTimeMillis();
        if (lastUpdate != 0) {
            progress += (now - lastUpdate) / 1200f;
        }
        lastUpdate = now;
        if (progress > repeatProgress) {
            if (!repeatEnabled) {
                return;
            }
            progress = 0;
        }
        float bandWidth = parentWidth / 4f;
        float x = rect.left - bandWidth + (parentWidth + bandWidth) * Math.min(progress, 1f);
        canvas.save();
        canvas.clipRect(rect);
        canvas.drawRoundRect(x, rect.top, x + bandWidth, rect.bottom, radius, radius, paint);
        canvas.restore();
    }
}
