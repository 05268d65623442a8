/*
 * Drives LaunchActivity under Robolectric and searches view trees. launch builds and resumes the
 * activity, then drains the main looper so posted work has run before a test looks. find walks a
 * tree depth-first, and the text helpers build on it.
 */
package app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Opens screens the way the README's start does and finds what they show. */
public final class Screens {

    private Screens() {
    }

    public static LaunchActivity launch(String screen, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // With no screen the extra is left out, and LaunchActivity falls back to its own default
        // screen.
        if (screen != null) {
            intent.putExtra(LaunchActivity.EXTRA_FRAGMENT, screen);
        }
        if (args != null) {
            intent.putExtra(LaunchActivity.EXTRA_ARGS, args);
        }
        // setup() takes the activity through create, start and resume before the looper is
        // drained.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static LaunchActivity launch(Class<? extends BaseFragment> screen) {
        return launch(screen.getName(), null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The root itself is checked too, and parents come before their children, which gives layout
     * order.
     */
    public static <T extends View> List<T> find(View root, Class<T> type, Predicate<T> filter) {
        List<T> found = new ArrayList<>();
        collect(root, type, filter, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, Predicate<T> filter, List<T> found) {
        // The filter only ever sees views already of the asked type, so it needs no cast of its
        // own.
        if (type.isInstance(view) && filter.test(type.cast(view))) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, filter, found);
            }
        }
    }

    /** The shown view whose text is the given one. */
    public static TextView text(View root, CharSequence text) {
        // The whole text must match, and the first shown match in tree order wins.
        List<TextView> views = find(root, TextView.class, v -> v.isShown() && v.getText().toString().contentEquals(text));
        if (views.isEmpty()) {
            throw new AssertionError("No view shows \"" + text + "\"");
        }
        return views.get(0);
    }

    /** Every text shown under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Empty texts are left out.
        for (TextView view : find(root, TextView.class, v -> v.isShown() && v.getText().length() > 0)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Searches from here cover everything in the activity's window.
     */
    public static View root(LaunchActivity activity) {
        return activity.getWindow().getDecorView();
    }
}
