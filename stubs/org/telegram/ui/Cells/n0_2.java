// Stand-in for the host's shadow section cell: an empty gap between groups of rows.
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class n0_2 extends View {

    private int height = 12;

    public n0_2(Context context) {
        this(context, null);
    }

    public n0_2(Context context, Theme.ResourcesProvider resourcesProvider) {
        // The provider goes unused and no background is set, so the gap draws nothing; the host's
        // cell paints a shadow drawable there.
        super(context);
    }

    public void setHeight(int heightDp) {
        height = heightDp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(height), MeasureSpec.EXACTLY));
    }
}
