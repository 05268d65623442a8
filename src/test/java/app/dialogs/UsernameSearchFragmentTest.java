/*
 * Tests UsernameSearchFragment, whose status line under the username field follows the typed text.
 * A username held locally matches at once, a chat username is resolved after a request settles,
 * and a failed lookup turns the status red. Action bar menu item 1 opens the matched profile or,
 * with no match, shows a toast. A reply that arrives after the text has changed is ignored for
 * both the status and the menu item.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UsernameSearchFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void statusFollowsTheTextAndCheckOpensTheMatch() {
        TLRPC.User user = new TLRPC.User();
        user.id = 7;
        user.first_name = "Alice";
        // The values assigned to d and y are the texts typed below to find this user and this
        // chat.
        user.d = "alice_local";
        MessagesController.getInstance(0).putUser(user);
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = 9;
        chat.title = "News";
        chat.y = "news_channel";
        chat.p = true;
        MessagesController.getInstance(0).putChat(chat);

        LaunchActivity activity = Screens.launch(UsernameSearchFragment.class);
        UsernameSearchFragment screen = (UsernameSearchFragment) activity.getLastFragment();
        EditText field = Screens.find(screen.getFragmentView(), EditText.class, v -> true).get(0);
        // The status is the child right after the field in the same parent.
        TextView status = (TextView) ((android.view.ViewGroup) field.getParent()).getChildAt(1);

        field.setText("abcd");
        assertEquals(context.getString(R.string.NoopWidth), status.getText().toString());
        // Non-matching text shows NoopWidth in 0xffff0000. An empty field hides the status
        // entirely.
        assertEquals(0xffff0000, status.getCurrentTextColor());
        field.setText("");
        assertEquals(View.GONE, status.getVisibility());

        // A known user matches at once; the check item opens its profile.
        field.setText("alice_local");
        // No idle is needed here: the local user matches synchronously, in green 0xff00b100.
        assertEquals(context.getString(R.string.SourcesJoin), status.getText().toString());
        assertEquals(0xff00b100, status.getCurrentTextColor());
        screen.getActionBar().createMenu().getItem(1).performClick();
        Screens.idle();
        assertEquals(7, ((ProfileActivity) activity.getLastFragment()).getUserId());
        activity.getLastFragment().finishFragment();

        // A chat is resolved by the server stand-in.
        field.setText("news_channel");
        // Before the lookup settles, the status shows ReturnThisCleaning. After idle it turns
        // green with EmoticonsIntoSpeed, and the menu item opens chat 9's profile.
        assertEquals(context.getString(R.string.ReturnThisCleaning), status.getText().toString());
        Screens.idle();
        assertEquals(context.getString(R.string.EmoticonsIntoSpeed), status.getText().toString());
        assertEquals(0xff00b100, status.getCurrentTextColor());
        screen.getActionBar().createMenu().getItem(1).performClick();
        Screens.idle();
        assertEquals(9, ((ProfileActivity) activity.getLastFragment()).getChatId());
        activity.getLastFragment().finishFragment();

        // Nothing by that name: the server's error turns the status red, and the check item only shows a toast.
        field.setText("nobody_here");
        Screens.idle();
        // The failed lookup shows TemporaryOr in red. The menu item repeats that text as a toast
        // and leaves this screen on top.
        assertEquals(context.getString(R.string.TemporaryOr), status.getText().toString());
        assertEquals(0xffff0000, status.getCurrentTextColor());
        screen.getActionBar().createMenu().getItem(1).performClick();
        Screens.idle();
        assertEquals(context.getString(R.string.TemporaryOr), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getLastFragment() == screen);

        // A reply for a name since cut short is dropped: the status and the check item keep to the text shown.
        field.setText("news_channel");
        field.setText("news");
        Screens.idle();
        // After idle the status reflects "news", not the earlier "news_channel" whose reply came
        // in late.
        assertEquals(context.getString(R.string.NoopWidth), status.getText().toString());
        // Reset so that the toast checked next can only come from this tap.
        ShadowToast.reset();
        screen.getActionBar().createMenu().getItem(1).performClick();
        Screens.idle();
        assertEquals(context.getString(R.string.TemporaryOr), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getLastFragment() == screen);
    }
}
