// Stand-in for the host's inline code span (shrunk name uI): draws its text in a monospace face.
package org.telegram.ui.Components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class uI extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(Typeface.MONOSPACE);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(Typeface.MONOSPACE);
    }
}
