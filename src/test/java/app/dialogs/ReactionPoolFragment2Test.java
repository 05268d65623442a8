/*
 * Tests ReactionPoolFragment2, an editor prefilled with the seeded message text. Menu item 1 opens
 * a delete dialog of tickable rows, menu item 2 opens a replace dialog, and the send button opens
 * a ShareAlert. Dialogs stack, so dialogView always returns the newest one. replaceHashtagsWith
 * keeps the replace dialog's view so it can still confirm it after the nested value dialog closes.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.TextFieldCell;
import org.telegram.ui.Cells.r0_2;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

import app.MessageSeed;
import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReactionPoolFragment2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void editorDeletesAndSubstitutesThenSharesTheEditedCopy() {
        MessageSeed.seed();
        Bundle args = new Bundle();
        args.putLong("dialog", MessageSeed.DIALOG_ID);
        args.putLong("message", MessageSeed.MESSAGE_ID);
        LaunchActivity activity = Screens.launch(ReactionPoolFragment2.class.getName(), args);
        ReactionPoolFragment2 screen = (ReactionPoolFragment2) activity.getLastFragment();
        EditText field = screen.composer.getInputField();
        assertEquals(MessageSeed.TEXT, field.getText().toString());

        screen.getActionBar().createMenu().getItem(1).performClick();
        ((View) Screens.text(dialogView(), context.getString(R.string.XadfUnsupported)).getParent()).performClick();
        // The second test shows that ticking only the row labelled R.string.XadfUnsupported
        // removes mentions, while the link and hashtag stay.
        Screens.text(dialogView(), "OK").performClick();
        assertEquals("Hello , read https://example.org #news", field.getText().toString());

        replaceHashtagsWith(screen, "#tag");
        assertEquals("Hello , read https://example.org #tag", field.getText().toString());

        // Sending opens a ShareAlert. Idle lets its dialog list load, and the exact 4000 px layout
        // binds the rows so Alice Smith's row can be found and ticked.
        screen.composer.getSendButton().performClick();
        ShareAlert sheet = (ShareAlert) ShadowDialog.getLatestDialog();
        Screens.idle();
        sheet.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        sheet.listView.layout(0, 0, 1080, 4000);
        Screens.find(sheet.listView, r0_2.class, v -> Screens.texts(v).contains("Alice Smith")).get(0).performClick();
        sheet.getSendButton().performClick();
        Screens.idle();
        ArrayList<MessageObject> toAlice = MessagesController.getInstance(0).dialogMessage.get(MessageSeed.ALICE);
        assertEquals("Hello , read https://example.org #tag", toAlice.get(toAlice.size() - 1).messageOwner.message);
        // The sent copy carries the edited text, and the editor screen is gone afterwards.
        assertNotSame(screen, activity.getLastFragment());
        // The copy sent is marked, not the sender of the post it was made from.
        assertEquals(MessageSeed.ALICE, MessagesController.getInstance(0).getMessage(MessageSeed.DIALOG_ID, MessageSeed.MESSAGE_ID).messageOwner.fromId.userId);
    }

    /** Ticks the hashtag box of the replace dialog, sets its value and confirms. */
    private void replaceHashtagsWith(ReactionPoolFragment2 screen, String value) {
        screen.getActionBar().createMenu().getItem(2).performClick();
        View replace = dialogView();
        ((View) Screens.text(replace, context.getString(R.string.FcbRestoredAssume)).getParent()).performClick();
        // The third TextFieldCell opens a nested dialog for the replacement value.
        Screens.find(replace, TextFieldCell.class, v -> true).get(2).performClick();
        Screens.find(dialogView(), EditText.class, v -> true).get(0).setText(value);
        Screens.text(dialogView(), "OK").performClick();
        // Clicks OK on the replace dialog itself, through the view kept before the nested dialog
        // opened.
        Screens.text(replace, "OK").performClick();
    }

    private ReactionPoolFragment2 open() {
        Bundle args = new Bundle();
        args.putLong("dialog", MessageSeed.DIALOG_ID);
        args.putLong("message", MessageSeed.MESSAGE_ID);
        return (ReactionPoolFragment2) Screens.launch(ReactionPoolFragment2.class.getName(), args).getLastFragment();
    }

    @Test
    public void dialogsTakeTheTypedTextAndWholeTagsAndLinks() {
        MessageSeed.seed();
        ReactionPoolFragment2 screen = open();
        EditText field = screen.composer.getInputField();
        // Mentions and links that share a prefix test that matching removes whole tokens, not just
        // the shorter match.
        field.setText("Hi @al and @alex #ab #abc https://a.org https://a.org/x");
        screen.getActionBar().createMenu().getItem(1).performClick();
        for (int label : new int[]{R.string.XadfUnsupported, R.string.FixHashAmount}) {
            ((View) Screens.text(dialogView(), context.getString(label)).getParent()).performClick();
        }
        Screens.text(dialogView(), "OK").performClick();
        assertEquals("Hi  and  #ab #abc  ", field.getText().toString());

        field.setText("Bye #ab #abc");
        replaceHashtagsWith(screen, "#x");
        // Both hashtags become "#x", so "#abc" is replaced whole instead of leaving "#xc".
        assertEquals("Bye #x #x", field.getText().toString());
    }

    @Test
    public void sendsAPostWithoutASender() {
        // With no sender on the post, sending still opens the share sheet instead of failing.
        MessageSeed.seed().messageOwner.fromId = null;
        open().composer.getSendButton().performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareAlert);
    }
}
