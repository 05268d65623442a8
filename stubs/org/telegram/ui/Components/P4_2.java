// Stand-in for the host's round check box as the code reaches it under its shrunk name.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

public class P4_2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public P4_2(Context context, boolean useDefaultCheck) {
        super(context);
    }

    /** Sets the checked state. */
    public void e(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(r / 5);
        paint.setColor(Theme.getColor(checked ? Theme.N5 : Theme.K5));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.9f, paint);
    }
}
