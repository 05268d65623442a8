// Stand-in for the host's SizeNotifierFrameLayout: a frame that can blur what lies behind some of its views; the
// stand-in paints the requested rectangles plainly instead of blurring.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class SizeNotifierFrameLayout extends FrameLayout {

    public boolean needBlur;
    public final ArrayList<View> blurBehindViews = new ArrayList<>();

    public SizeNotifierFrameLayout(Context context) {
        super(context);
    }

    public void drawBlurRect(Canvas canvas, float y, Rect rect, Paint paint, boolean top) {
        canvas.drawRect(rect, paint);
    }

    public void invalidateBlur() {
        if (needBlur) {
            invalidate();
        }
    }
}
