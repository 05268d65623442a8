/*
 * Runs as a JUnit test so the app starts inside Robolectric with native graphics. start parses the
 * options and seeds state before the activity is built, so the first screen already sees it. It
 * then launches, replays the taps, prints what is showing and draws it to a PNG. tap and find look
 * in a showing dialog before the screen.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: LaunchActivity opens the screen named by -Dscreen=<class> (the onboarding
 * screen without it), with -Dargs=key=value,... as its arguments; the texts on screen are printed
 * and a picture of it is saved as target/screen.png. -Dseed=dialogs first seeds a few dialogs, and
 * -Dtap=a;b;... then taps in turn, a second apart, the view showing each text (or @drawable icon), in a showing dialog first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        Bundle args = null;
        String argList = System.getProperty("args");
        if (argList != null && !argList.isEmpty()) {
            args = new Bundle();
            // Pairs split on commas and then at the first '=', so a value may hold '=' but no
            // comma, and every pair needs an '='. A value that parses as a long is stored as one
            // and anything else as a string: dialog=-700 gives the long -700, text=hi the string
            // hi.
            for (String pair : argList.split(",")) {
                String[] keyValue = pair.split("=", 2);
                try {
                    args.putLong(keyValue[0], Long.parseLong(keyValue[1]));
                } catch (NumberFormatException e) {
                    args.putString(keyValue[0], keyValue[1]);
                }
            }
        }
        // Any message key seeds the post, whatever its value.
        if (args != null && args.containsKey("message")) {
            MessageSeed.seed();
        }
        if ("dialogs".equals(System.getProperty("seed"))) {
            seedDialogs();
        }
        // A missing screen property passes null, which leaves the screen extra out.
        LaunchActivity activity = Screens.launch(System.getProperty("screen"), args);
        String taps = System.getProperty("tap");
        if (taps != null && !taps.isEmpty()) {
            for (String label : taps.split(";")) {
                System.out.println("Tap: " + label);
                tap(activity, label);
            }
        }
        View root = Screens.root(activity);
        System.out.println("Screen: " + activity.getLastFragment().getClass().getName());
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        // When a dialog is still showing, its texts are printed too, and the picture is taken of
        // the dialog instead of the screen.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            System.out.println("Dialog:");
            for (String text : Screens.texts(root)) {
                System.out.println("  " + text);
            }
        }
        // Sizes are at least 1 because a bitmap cannot be created with zero width or height, which
        // a view not yet laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes the
        // write fail with an IOException.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /** Ann, the bot Robo and Eve (also in a secret chat, id 5), the group Team (a favourite) and the channel News. */
    private static void seedDialogs() {
        // Users get ids 7 to 9, with only id 8 flagged as a bot. Chats get ids 100 and 101, both
        // created by the account, with p set only on 101.
        MessagesController state = MessagesController.getInstance(0);
        String[] users = {"Ann", "Robo", "Eve"};
        for (int i = 0; i < users.length; i++) {
            TLRPC.User user = new TLRPC.User();
            user.id = 7 + i;
            user.first_name = users[i];
            user.bot = i == 1;
            state.putUser(user);
        }
        String[] chats = {"Team", "News"};
        for (int i = 0; i < chats.length; i++) {
            TLRPC.Chat chat = new TLRPC.Chat();
            chat.id = 100 + i;
            chat.title = chats[i];
            chat.p = i == 1;
            chat.creator = true;
            state.putChat(chat);
        }
        TLRPC.EncryptedChat secret = new TLRPC.Rf();
        secret.id = 5;
        secret.p = 9;
        state.putEncryptedChat(secret);
        // Chats are listed under their negated ids, and the encrypted chat under 5L << 32, which
        // is 21474836480.
        for (long id : new long[]{7, 8, 9, -100, -101, 5L << 32}) {
            TLRPC.Dialog dialog = new TLRPC.Dialog();
            dialog.id = id;
            state.putDialog(dialog);
            MessagesStorage.getInstance(0).putDialog(dialog);
        }
        state.preferHelperEntry.add(state.getDialog(-100));
    }

    /** Taps the shown view with the label as its text or description (an @name: its drawable), in a dialog first. */
    private static void tap(LaunchActivity activity, String label) {
        // Advances the main looper's clock by one second first, running whatever was posted with a
        // delay in that time, so the previous tap has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = null;
        // A label present in both places is taken from the dialog.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        }
        if (view == null) {
            view = find(Screens.root(activity), label);
        }
        if (view == null) {
            throw new AssertionError("Nothing shows " + label);
        }
        // Walks up from the matched view, which may be a label inside a row. The first view that
        // is an AdapterView's child gets an item click at its position; otherwise the first view
        // with a click listener is clicked. The AdapterView test comes first, and if no ancestor
        // qualifies, nothing is clicked.
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        Screens.idle();
    }

    private static View find(View root, String label) {
        // An @name unknown among the app's drawables gives 0, and the label, @ included, is then
        // matched as text.
        int icon = label.startsWith("@")
                ? RuntimeEnvironment.getApplication().getResources().getIdentifier(label.substring(1), "drawable", "org.telegram.messenger") : 0;
        // A drawable matches by the resource id it was created from. Text matches a TextView's
        // text or any view's content description, whole and exact.
        List<View> views = Screens.find(root, View.class, v -> v.isShown() && (icon != 0
                ? v instanceof ImageView && ((ImageView) v).getDrawable() != null && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == icon
                : label.equals(v instanceof TextView ? ((TextView) v).getText().toString() : null)
                        || label.equals(v.getContentDescription() == null ? null : v.getContentDescription().toString())));
        return views.isEmpty() ? null : views.get(0);
    }
}
