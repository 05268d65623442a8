/*
 * Reads and writes the app's switches, choices and texts in one SharedPreferences file. Each value
 * sits under its PrefKey's name, and the enum's default is used until something is stored. The
 * toggle helpers chain: toggleAndRefresh calls toggleChecked, which reads the current value,
 * stores its negation with a synchronous commit and only then updates the cell, so the cell shows
 * what was saved. The remaining helpers restart the launcher activity, show a short toast or hide
 * an EditText's cursor.
 */
package app.autojoin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.Cells.TextCheckCell;

/**
 * The app's own settings, kept in the "commentsReactorPerformer" preferences under each key's
 * name, so that code reading that file directly sees the same values.
 */
public class ProxySettings {

    public static final String PREFS_NAME = "commentsReactorPerformer";

    /** A setting and the value it has before anything is stored. */
    public enum PrefKey {
        staticMovement(false),
        music(false),
        phoneCalls(false),
        throwableCourierLang(true),
        toStartsFiles(true),
        objectUidValue(false),
        errorSelfReference(false),
        showMaptypeLess(false),
        objLinkFill(false),
        spinnerPlaceholdersIf(false),
        failureHwLoading(0),
        jsonGlobalFlag("default"),
        typeForegroundInto("default"),
        authRetrieverFinished("default"),
        annotationToolsOs("default"),
        stringMeanParent(""),
        orgPhotoCatch(""),
        toCompileEntries("");

        /**
         * Boxed as Boolean, Integer or String, so the getter used must match the constant: getBool
         * on an Integer default throws ClassCastException at the cast.
         */
        final Object defaultValue;

        PrefKey(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Looked up on every call rather than kept, and needs ApplicationLoader.applicationContext to
     * be set already.
     */
    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBool(PrefKey key) {
        // key.name() is the constant's identifier, so renaming a constant leaves its stored value
        // under the old name and the default comes back.
        return prefs().getBoolean(key.name(), (Boolean) key.defaultValue);
    }

    public static int getInt(PrefKey key) {
        return prefs().getInt(key.name(), (Integer) key.defaultValue);
    }

    public static String getString(PrefKey key) {
        return prefs().getString(key.name(), (String) key.defaultValue);
    }

    /** The stored text, or an empty one where neither a value nor a default is there. */
    public static String getString2(PrefKey key) {
        String value = getString(key);
        return value != null ? value : "";
    }

    public static void storeBoolean(PrefKey key, boolean value) {
        // commit writes synchronously on the calling thread, so a read right after it sees the new
        // value.
        prefs().edit().putBoolean(key.name(), value).commit();
    }

    public static void storeString(PrefKey key, String value) {
        prefs().edit().putString(key.name(), value).commit();
    }

    /** Flips the stored switch and shows the new state on its cell. */
    public static void toggleChecked(TextCheckCell cell, PrefKey key) {
        // Reading first means a key never stored starts from its default: for music, default
        // false, the first toggle stores and shows true.
        boolean value = !getBool(key);
        storeBoolean(key, value);
        cell.setChecked(value);
    }

    /** Flips the stored switch, shows it on its cell and rebuilds the screens so they read it. */
    public static void toggleAndRefresh(ActionBarLayout parentLayout, TextCheckCell cell, PrefKey key) {
        toggleChecked(cell, key);
        // With a null layout only the cell changes; no screen is rebuilt.
        if (parentLayout != null) {
            parentLayout.rebuildAllFragmentViews(false, false);
        }
    }

    /** Starts the app's launcher screen again on a new task, so every screen is built anew. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK takes effect only together with NEW_TASK; it finishes the activities of the
        // app's task before the launcher activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void hideCursor(EditText editText) {
        editText.setCursorVisible(false);
    }
}
