// Stand-in for the host's BottomSheet: a dialog whose content view (containerView) sits at the bottom of the
// screen, and a Builder that lists items and reports the one tapped.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class BottomSheet extends android.app.Dialog {

    protected ViewGroup containerView;
    protected int backgroundPaddingLeft;
    protected int backgroundPaddingTop;
    protected int currentAccount = org.telegram.messenger.UserConfig.selectedAccount;
    protected Theme.ResourcesProvider resourcesProvider;
    protected boolean isFullscreen;
    protected boolean useSmoothKeyboard;
    private CharSequence title;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;

    public BottomSheet(Context context, boolean needFocus) {
        // The needFocus argument is ignored here, while the host's sheet uses it to decide whether
        // its window takes input focus.
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        if (containerView == null) {
            containerView = buildItemsView();
        }
        FrameLayout root = new FrameLayout(getContext());
        root.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private ViewGroup buildItemsView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        int pad = AndroidUtilities.dp(16);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Theme.getColor(Theme.key_dialogTextGray2));
            titleView.setPadding(pad, pad, pad, pad / 2);
            layout.addView(titleView);
        }
        for (int i = 0; items != null && i < items.length; i++) {
            TextView itemView = new TextView(context);
            itemView.setText(items[i]);
            itemView.setTextSize(16);
            itemView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            itemView.setPadding(pad, pad, pad, pad);
            final int which = i;
            itemView.setOnClickListener(v -> {
                if (itemsListener != null) {
                    itemsListener.onClick(this, which);
                }
                dismiss();
            });
            layout.addView(itemView);
        }
        return layout;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    /** Whether a downward swipe may close the sheet. */
    public boolean canDismissWithSwipe() {
        return true;
    }

    @Override
    public void dismiss() {
        // Closes at once with no exit animation, unlike the host's sheet, which slides the
        // container out before it calls dismissInternal.
        dismissInternal();
    }

    /** Takes the sheet off the screen. */
    public void dismissInternal() {
        super.dismiss();
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public static class Builder {

        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            bottomSheet = new BottomSheet(context, false);
        }

        public Builder setTitle(CharSequence title) {
            bottomSheet.title = title;
            return this;
        }

        public Builder e(CharSequence title) {
            return setTitle(title);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            bottomSheet.items = items;
            bottomSheet.itemsListener = listener;
            return this;
        }

        public Builder j(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return setItems(items, listener);
        }

        public BottomSheet create() {
            return bottomSheet;
        }

        public BottomSheet l() {
            return create();
        }
    }
}
