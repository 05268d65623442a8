// Stand-in for the host's contacts screen as a picker: lists the account's contacts; with "returnAsResult" a tap hands
// the user to the delegate ("destroyAfterSelect" closes the screen first, "allowSelf" false leaves out the account's
// own user).
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.UserCell;

public class ContactsActivity extends BaseFragment {

    public interface ContactsActivityDelegate {
        void didSelectContact(TLRPC.User user, String param, ContactsActivity activity);
    }

    private ContactsActivityDelegate delegate;

    public ContactsActivity(Bundle args) {
        super(args);
    }

    public void setDelegate(ContactsActivityDelegate delegate) {
        this.delegate = delegate;
    }

    public void j0(ContactsActivityDelegate delegate) {
        setDelegate(delegate);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.Contacts));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        // All contacts become cells at once in a plain scrolling column, in stored order; the
        // host's screen is a recycled list with search and alphabetical sections.
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        boolean allowSelf = arguments == null || arguments.getBoolean("allowSelf", true);
        for (TLRPC.Em contact : ContactsController.getInstance(currentAccount).contacts) {
            TLRPC.User user = getMessagesController().getUser(contact.a);
            if (user == null || !allowSelf && user.id == getUserConfig().getClientUserId()) {
                continue;
            }
            UserCell cell = new UserCell(context, 10, 0, false);
            cell.setData(user, null, null, 0);
            cell.setOnClickListener(v -> onUserSelected(user));
            list.addView(cell);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        scrollView.addView(list);
        fragmentView = scrollView;
        return fragmentView;
    }

    private void onUserSelected(TLRPC.User user) {
        if (arguments == null || !arguments.getBoolean("returnAsResult", false) || delegate == null) {
            return;
        }
        if (arguments.getBoolean("destroyAfterSelect", false)) {
            finishFragment();
        }
        delegate.didSelectContact(user, null, this);
    }
}
