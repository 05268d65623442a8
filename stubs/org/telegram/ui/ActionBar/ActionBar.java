// Stand-in for the host's ActionBar: a back button (item id -1), a title and a menu whose items report their ids.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class ActionBar extends FrameLayout {

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }

        public boolean canOpenMenu() {
            return true;
        }
    }

    /** The same listener under the name some screens use. */
    public static class ActionBarMenuItemListener extends ActionBarMenuOnItemClick {
    }

    private final ImageView backButton;
    private final TextView titleView;
    private ActionBarMenu menu;
    private ActionBarMenuOnItemClick itemClick;
    private boolean addToContainer = true;
    private boolean occupyStatusBar = true;
    private boolean castShadows = true;
    private boolean allowOverlayTitle;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setVisibility(GONE);
        backButton.setContentDescription(LocaleController.getString(R.string.Back));
        backButton.setOnClickListener(v -> onItemClick(-1));
        addView(backButton, new LayoutParams(AndroidUtilities.dp(54), AndroidUtilities.dp(56), Gravity.LEFT | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleParams.leftMargin = AndroidUtilities.dp(72);
        addView(titleView, titleParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 56dp and occupyStatusBar is ignored in this stub, unlike the real
        // action bar, which adds the status bar height when that flag is set.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56), MeasureSpec.EXACTLY));
    }

    void onItemClick(int id) {
        if (itemClick != null) {
            itemClick.onItemClick(id);
        }
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        itemClick = listener;
    }

    public ActionBarMenuOnItemClick getActionBarMenuOnItemClick() {
        return itemClick;
    }

    public void setBackButtonImage(int resource) {
        backButton.setVisibility(VISIBLE);
        backButton.setImageResource(resource);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setVisibility(drawable == null ? GONE : VISIBLE);
        backButton.setImageDrawable(drawable);
    }

    public View getBackButton() {
        return backButton;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setItemsColor(int color, boolean isActionMode) {
        // Only the back button is tinted and isActionMode is ignored here, while the real action
        // bar also recolours its menu items.
        backButton.setColorFilter(color);
    }

    /**
     * An empty body in this stub; the real action bar sets the pressed-state background of the
     * back button and of the menu items.
     */
    public void setItemsBackgroundColor(int color, boolean isActionMode) {
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        return menu;
    }

    /** The stand-in draws the bar plainly over the given layout instead of blurring it. */
    public void setDrawBlurBackground(android.view.View blurBehind) {
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    public boolean shouldAddToContainer() {
        return addToContainer;
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
    }

    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
    }

    public void setCastShadows(boolean value) {
        castShadows = value;
    }

    public boolean getCastShadows() {
        return castShadows;
    }
}
