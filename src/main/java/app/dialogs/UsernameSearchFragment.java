/*
 * Lets the user type a username, checks it while typing, and opens the match from the action bar's
 * check item. Every text change runs updateSearchStatus, which first clears the previous match.
 * Empty text then hides the status, one to four characters show a red hint, and five or more
 * either take a locally known user at once or send a search request whose reply sets foundChat or
 * foundUser. openSearchResult reads those two fields, so the check item opens something only after
 * a check has succeeded, and otherwise shows a toast. The views built in createView are shared by
 * all these steps and must exist before any text change.
 */
package app.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.autojoin.ProxySettings;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class UsernameSearchFragment extends BaseFragment {

    /**
     * Last successful reply from the search request. It is kept after the status has been updated.
     */
    org.telegram.tgnet.TLRPC.H2_2 searchResult;

    /**
     * After a check, at most one of foundChat and foundUser is set, and both are cleared on every
     * text change.
     */
    private org.telegram.tgnet.TLRPC.Chat foundChat;
    private org.telegram.tgnet.TLRPC.User foundUser;

    private ScrollView scrollView;
    private TextView statusText;
    private EditText searchField;
    private TextView footerText;

    class MenuClickListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // -1 is the back button, and 1 is the check item added in createView.
            if (id == -1) {
                finishFragment();
            }
            else if(id == 1) {
                openSearchResult();
            }
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            updateSearchStatus();
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    @Override
    public View createView(Context context) {

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.CdfDeclineEnabled));
        actionBar.setAllowOverlayTitle(false);
        actionBar.setActionBarMenuOnItemClick(new MenuClickListener());
        // Adds the menu item with id 1, matching the branch in MenuClickListener, at a width of 56
        // dp.
        actionBar.createMenu().f(1, R.drawable.msg_check_s, AndroidUtilities.dp(56));
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        frameLayout.addView(scrollView);
        // addView gave the scroll view default FrameLayout params, which are then stretched to
        // fill the screen. Each child below is set up the same way: added first, then its params
        // adjusted.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        scrollView.setLayoutParams(layoutParams);
        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout1);
        layoutParams = (FrameLayout.LayoutParams) linearLayout1.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        linearLayout1.setLayoutParams(layoutParams);

        // поле ввода имени пользователя
        searchField = new EditText(context);
        searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        searchField.setTextColor(Theme.z2(Theme.R8));
        searchField.setHint(LocaleController.getString("XafRemaining", R.string.XafRemaining));
        searchField.setMaxLines(1);
        searchField.setLines(1);
        searchField.setGravity(66);
        searchField.setSingleLine(true);
        searchField.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        ProxySettings.hideCursor(searchField);
        linearLayout1.addView(searchField);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) searchField.getLayoutParams();
        layoutParams2.topMargin = AndroidUtilities.dp(20);
        layoutParams2.leftMargin = AndroidUtilities.dp(20);
        layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams2.rightMargin = AndroidUtilities.dp(20);
        layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams2.bottomMargin = AndroidUtilities.dp(7);
        searchField.setLayoutParams(layoutParams2);
        // Every edit, including deleting text, reruns updateSearchStatus.
        searchField.addTextChangedListener(new SearchTextWatcher());

        statusText = new TextView(context);
        statusText.setText("");
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        statusText.setGravity(Gravity.CENTER_HORIZONTAL);
        // Hidden until the field holds some text.
        statusText.setVisibility(View.GONE);
        statusText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        linearLayout1.addView(statusText);
        layoutParams2 = (LinearLayout.LayoutParams) statusText.getLayoutParams();
        layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        statusText.setLayoutParams(layoutParams2);

        footerText = new TextView(context);
        footerText.setText(AndroidUtilities.replaceTags(LocaleController.getString(R.string.MigratedActionFwd)));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        footerText.setTextColor(Theme.z2(Theme.R8));
        // The footer aligns right in right-to-left locales and left otherwise.
        if (LocaleController.isRTL) {
            footerText.setGravity(Gravity.RIGHT);
        } else {
            footerText.setGravity(Gravity.LEFT);
        }
        footerText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        linearLayout1.addView(footerText);
        layoutParams2 = (LinearLayout.LayoutParams) footerText.getLayoutParams();
        layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams2.leftMargin = AndroidUtilities.dp(20);
        layoutParams2.rightMargin = AndroidUtilities.dp(20);
        footerText.setLayoutParams(layoutParams2);

        return fragmentView;
    }

    /**
     * Opens only after updateSearchStatus or a server reply has set foundChat or foundUser.
     * Both branches open by the typed text. A NullPointerException anywhere here is caught and
     * ignored.
     */
    public void openSearchResult() {
        try {
            String username = searchField.getText().toString();
            if (foundChat != null) {
                getMessagesController().openByUserName(username, this, 1);
            } else if (foundUser != null) {
                getMessagesController().openByUserName(username, this, 1);
            } else {
                Toast toast = Toast.makeText(getParentActivity(), LocaleController.getString(R.string.TemporaryOr), Toast.LENGTH_SHORT);
                // Text toasts have no view from Android 11 (API 30) on: only an older one gets the font.
                if (toast.getView() != null) ((TextView) ((LinearLayout) toast.getView()).getChildAt(0))
                        .setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
                toast.show();
            }
        } catch (NullPointerException e) {

        }
    }

    public void updateSearchStatus() {
        foundChat = null;
        foundUser = null;
        // length() counts characters. For example, "abcd" (4) gets the red hint and "abcde" (5)
        // starts a check.
        if (searchField.length() == 0) {
            statusText.setText("");
            statusText.setVisibility(View.GONE);
        }
        else if (searchField.length() >= 5) {
            statusText.setVisibility(View.VISIBLE);

            String username = searchField.getText().toString();
            if (username != null) {
                // A local match sets foundUser at once, and no request is sent.
                org.telegram.tgnet.TLRPC.User user = getMessagesController().listenerIsPv(username);
                if (user != null) {
                    // The field p chooses which of two found messages is shown. Either way the
                    // match is accepted.
                    if (user.p) {
                        statusText.setText(LocaleController.getString(R.string.ViolenceMaybe));
                    }
                    else {
                        statusText.setText(LocaleController.getString(R.string.SourcesJoin));
                    }
                    // Opaque green marks every found state. Grey marks a pending request, and red
                    // marks an error or text that is too short.
                    statusText.setTextColor(0xff00b100);
                    foundUser = user;
                }
                else {
                    statusText.setText(LocaleController.getString(R.string.ReturnThisCleaning));
                    statusText.setTextColor(0xffcccccc);
                    // The request carries the typed text in its b field. The delegate created with
                    // it records the text as it is at this moment.
                    org.telegram.tgnet.TLRPC.O1_2 req = new org.telegram.tgnet.TLRPC.O1_2();
                    req.b = username;
                    ConnectionsManager.getInstance(currentAccount).sendRequest(req, new SearchRequestDelegate());
                }
            }
        }
        else {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(LocaleController.getString(R.string.NoopWidth));
            statusText.setTextColor(0xffff0000);
        }
    }

    /**
     * The reply may arrive off the UI thread, so view updates are posted to the UI thread. A reply
     * for text that has changed since the request was sent is dropped.
     */
    class SearchRequestDelegate implements RequestDelegate {
        /**
         * This field initializer runs when the delegate is created inside updateSearchStatus, so
         * it holds the text from request time.
         */
        final String username = searchField.getText().toString();

        @Override
        public void run(TLObject response, org.telegram.tgnet.TLRPC.TL_error error) {
            AndroidUtilities.runOnUIThread(new SearchResultRunnable(error, response));
        }

        class SearchResultRunnable implements Runnable {
            final org.telegram.tgnet.TLRPC.TL_error error;
            final TLObject response;

            SearchResultRunnable(org.telegram.tgnet.TLRPC.TL_error errorFinal, TLObject responseFinal) {
                error = errorFinal;
                response = responseFinal;
            }

            @Override
            public void run() {
                // Example: typing "abcde" and then "abcdef" sends two requests. If the first reply
                // finds "abcdef" in the field it returns here, so only the second reply can set a
                // match.
                if (!username.equals(searchField.getText().toString())) {
                    return;
                }
                // Chats (b) are checked before users (c), and only the first entry of a list is
                // taken. If both lists are empty, the grey status remains and nothing is set.
                if (error == null) {
                    // The cast assumes every reply without an error is an H2_2.
                    searchResult = (org.telegram.tgnet.TLRPC.H2_2) response;
                    if (!searchResult.b.isEmpty()) {
                        statusText.setText(LocaleController.getString(R.string.EmoticonsIntoSpeed));
                        statusText.setTextColor(0xff00b100);
                        foundChat = searchResult.b.get(0);
                    }
                    else {
                        if (!searchResult.c.isEmpty()) {
                            statusText.setText(LocaleController.getString(R.string.SourcesJoin));
                            statusText.setTextColor(0xff00b100);
                            foundUser = searchResult.c.get(0);
                        }
                    }
                } else {
                    try {
                        // An error shows the same string the toast uses, in red. foundChat and
                        // foundUser stay null, as updateSearchStatus left them.
                        statusText.setText(LocaleController.getString(R.string.TemporaryOr));
                        statusText.setTextColor(0xffff0000);
                    } catch (Throwable throwable) {

                    }
                }
            }
        }
    }
}
