// Stand-in for the host's stepped range control: a row of labelled steps; tapping one selects it and reports its
// index to the callback.
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class Lx extends LinearLayout {

    public interface b_2 {
        default void a() {
        }

        void a(int index);
    }

    private b_2 callback;
    private int selected;

    public Lx(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12));
    }

    public void setCallback(b_2 callback) {
        this.callback = callback;
    }

    /** Shows the steps' labels with the given one selected. */
    public void d(int selectedIndex, String... labels) {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView step = new TextView(getContext());
            step.setText(labels[i]);
            step.setGravity(Gravity.CENTER);
            step.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
            final int index = i;
            step.setOnClickListener(v -> select(index));
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSelected(selectedIndex);
    }

    private void setSelected(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView step = (TextView) getChildAt(i);
            step.setTextColor(i == index ? Theme.getColor(Theme.key_windowBackgroundWhite) : Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            step.setBackgroundColor(i == index ? Theme.getColor(Theme.key_featuredStickers_addedIcon) : 0);
        }
    }

    private void select(int index) {
        setSelected(index);
        if (callback != null) {
            callback.a(index);
        }
    }

    public int getSelected() {
        return selected;
    }
}
