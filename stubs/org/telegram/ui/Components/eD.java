// Stand-in for the host's caption edit text as the code reaches it under its shrunk name: an EditTextBoldCursor
// whose text can be drawn shifted vertically.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;

public class eD extends EditTextBoldCursor {

    private float offsetY;

    public eD(Context context) {
        super(context);
    }

    public void setOffsetY(float offset) {
        offsetY = offset;
        invalidate();
    }

    public float getOffsetY() {
        return offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, offsetY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
