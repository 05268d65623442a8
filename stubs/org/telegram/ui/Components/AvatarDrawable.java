// Stand-in for the host's AvatarDrawable: a coloured disc with the first letter of a user's or chat's name.
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.TLObject;

public class AvatarDrawable extends Drawable {

    private static final int[] colors = {0xFFE56555, 0xFFF28C48, 0xFF8E85EE, 0xFF76C84D, 0xFF5FBED5, 0xFF549CDD, 0xFFF2749A};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter = "";

    public AvatarDrawable() {
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInfo(TLObject object) {
        String name = object != null ? DialogObject.getName(object) : null;
        letter = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
        // The colour here follows the first letter, so names that start alike share a colour; the
        // host's drawable picks the colour from the user's or chat's id.
        paint.setColor(colors[Math.abs(letter.hashCode()) % colors.length]);
    }

    @Override
    public void draw(Canvas canvas) {
        float size = Math.min(getBounds().width(), getBounds().height());
        canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), size / 2, paint);
        textPaint.setTextSize(size / 2);
        canvas.drawText(letter, getBounds().centerX(), getBounds().centerY() + size / 6, textPaint);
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
