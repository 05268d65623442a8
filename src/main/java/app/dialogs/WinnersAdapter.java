/*
 * Backs a ListView with a raw list whose items must be ContentProtectedBulletin, since getView
 * casts each one. For every position it builds a new vertical row: a UserCell for the bulletin's
 * uid, looked up in the selected account's MessagesController, then a right-aligned date and time
 * line, then a W_2 view. convertView is never reused, so each call builds new views.
 */
package app.dialogs;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mega.app.ut.it.ContentProtectedBulletin;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Cells.W_2;
import org.telegram.ui.Components.LayoutHelper;

/**
 * One row per bulletin: the user's cell with the bulletin's text as its status, the date, and a
 * divider. A user unknown to MessagesController shows its id as the name.
 */
public class WinnersAdapter extends NullSafeAdapter {
    private final Context context;
    /**
     * Raw List: any item that is not a ContentProtectedBulletin makes getView throw
     * ClassCastException.
     */
    private final List items;

    public WinnersAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentProtectedBulletin item = (ContentProtectedBulletin) items.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);

        // Looked up in the account selected when the row is drawn, so switching accounts changes
        // which users are found.
        TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(item.getUid());
        UserCell cell = new UserCell(context, 5, 0, false);
        // With no user found, the uid's decimal text is passed as the name; the bulletin's text is
        // always the status.
        cell.setData(user, user == null ? String.valueOf(item.getUid()) : null, item.getText(), 0);
        row.addView(cell, LayoutHelper.k(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        TextView dateView = new CancellableTextView(context);
        // The date and the time follow the device's format settings and are joined by one space;
        // format reads the number from getDate as milliseconds since the epoch.
        dateView.setText(DateFormat.getDateFormat(context).format(item.getDate()) + " " + DateFormat.getTimeFormat(context).format(item.getDate()));
        dateView.setTextSize(13);
        dateView.setTextColor(Theme.z2(Theme.a9));
        dateView.setGravity(Gravity.RIGHT);
        dateView.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), AndroidUtilities.dp(4));
        row.addView(dateView, LayoutHelper.k(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        row.addView(new W_2(context), LayoutHelper.k(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        return row;
    }
}
