// Stand-in for the host's ActionBarMenu: a row of icon items that report their ids to the action bar's listener.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ActionBarMenu extends LinearLayout {

    private final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
        setOrientation(HORIZONTAL);
    }

    /**
     * This returns a plain ImageView, while the real menu returns its own menu item type with
     * submenu and search support.
     */
    public ImageView addItemWithWidth(int id, int icon, int width) {
        ImageView item = new ImageView(getContext());
        item.setId(id);
        item.setImageResource(icon);
        item.setScaleType(ImageView.ScaleType.CENTER);
        item.setTag(id);
        item.setOnClickListener(v -> parentActionBar.onItemClick(id));
        addView(item, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return item;
    }

    public ImageView f(int id, int icon, int width) {
        return addItemWithWidth(id, icon, width);
    }

    public View getItem(int id) {
        return findViewWithTag(id);
    }
}
