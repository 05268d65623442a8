// Stand-in for the host's Switch: an on/off toggle drawn plainly; it toggles only through its callers and tells its
// listener when its state changes.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class Switch extends View {

    /** Listener of state changes. */
    public interface d_2 {
        void a(Switch view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private d_2 listener;

    public Switch(Context context) {
        super(context);
    }

    public void setOnCheckedChangeListener(d_2 listener) {
        this.listener = listener;
    }

    /**
     * The animated argument is ignored here, so the state and the drawing change at once; the
     * host's Switch slides its knob to the new side when animated is true.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.a(this, checked);
        }
    }

    public void j(boolean checked, boolean animated) {
        setChecked(checked, animated);
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean o() {
        return isChecked();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(AndroidUtilities.dp(37), widthMeasureSpec), resolveSize(AndroidUtilities.dp(20), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(Theme.getColor(checked ? Theme.N5 : Theme.K5));
        canvas.drawRoundRect(0, h / 4, getWidth(), h * 3 / 4, h / 4, h / 4, paint);
        paint.setColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
