// Stand-in for the host's UserCell: a user's row with a round avatar letter, the name, a status line and, when made
// with a check box, a check shown while the row is checked.
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public class UserCell extends FrameLayout {

    private final TextView avatarView;
    private final TextView nameTextView;
    private final TextView statusTextView;
    private final CheckBox checkBox;
    private int statusColor = Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2);
    private int statusOnlineColor = Theme.getColor(Theme.key_windowBackgroundWhiteLinkText);

    public UserCell(Context context, int padding, int checkbox, boolean admin) {
        super(context);
        int side = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;
        avatarView = new TextView(context);
        avatarView.setGravity(Gravity.CENTER);
        avatarView.setTextColor(0xffffffff);
        avatarView.setTextSize(18);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteLinkText));
        avatarView.setBackground(circle);
        LayoutParams avatarParams = new LayoutParams(AndroidUtilities.dp(46), AndroidUtilities.dp(46), side | Gravity.CENTER_VERTICAL);
        avatarParams.leftMargin = avatarParams.rightMargin = AndroidUtilities.dp(7 + padding);
        addView(avatarView, avatarParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        nameTextView = new TextView(context);
        nameTextView.setTextSize(17);
        nameTextView.setSingleLine(true);
        nameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        nameTextView.setGravity(side);
        texts.addView(nameTextView);
        statusTextView = new TextView(context);
        statusTextView.setTextSize(14);
        statusTextView.setSingleLine(true);
        statusTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
        statusTextView.setGravity(side);
        texts.addView(statusTextView);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, side | Gravity.CENTER_VERTICAL);
        textParams.leftMargin = AndroidUtilities.dp(LocaleController.isRTL ? 28 : 68 + padding);
        textParams.rightMargin = AndroidUtilities.dp(LocaleController.isRTL ? 68 + padding : 28);
        textParams.topMargin = textParams.bottomMargin = AndroidUtilities.dp(8);
        addView(texts, textParams);

        if (checkbox != 0) {
            checkBox = new CheckBox(context);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setVisibility(GONE);
            addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
        } else {
            checkBox = null;
        }
        setMinimumHeight(AndroidUtilities.dp(64));
    }

    /** The colour of the "@username" status, and of a status the caller passes. */
    public void setColors(int statusColor, int statusOnlineColor) {
        this.statusColor = statusColor;
        this.statusOnlineColor = statusOnlineColor;
    }

    public void l(int statusColor, int statusOnlineColor) {
        setColors(statusColor, statusOnlineColor);
    }

    /**
     * Shows a user (or chat): the name given, else the user's name; the status given, else "@username". The icon
     * resource is not drawn.
     */
    public void setData(TLObject object, CharSequence name, CharSequence status, int resId) {
        if (name == null) {
            name = object instanceof TLRPC.User ? UserObject.getUserName((TLRPC.User) object)
                    : object instanceof TLRPC.Chat ? ((TLRPC.Chat) object).title : "";
        }
        nameTextView.setText(name);
        avatarView.setText(name == null || name.length() == 0 ? "" : name.subSequence(0, 1).toString().toUpperCase());
        statusTextView.setTextColor(status == null ? statusColor : statusOnlineColor);
        if (status == null) {
            String username = object instanceof TLRPC.User ? ((TLRPC.User) object).d : object instanceof TLRPC.Chat ? ((TLRPC.Chat) object).y : null;
            status = username != null ? "@" + username : "";
        }
        statusTextView.setText(status);
        statusTextView.setVisibility(status.length() == 0 ? GONE : VISIBLE);
    }

    public void f(TLObject object, CharSequence name, CharSequence status, int resId) {
        setData(object, name, status, resId);
    }

    /**
     * The animated flag is ignored, so the check state and visibility change at once; the host's
     * UserCell animates the check when animated is true.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
            checkBox.setVisibility(checked ? VISIBLE : GONE);
        }
    }

    public void j(boolean checked, boolean animated) {
        setChecked(checked, animated);
    }
}
