package app.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * Dialog ids the user chose to hide, kept as a string set in the "commentsReactorPerformer" preferences under
 * "hiddenDialogs".
 */
public class HiddenDialogsStore {

    private static final String KEY = "hiddenDialogs";
    private static HiddenDialogsStore instance;

    public static synchronized HiddenDialogsStore getInstance() {
        if (instance == null) {
            instance = new HiddenDialogsStore();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
    }

    public boolean contains(long dialogId) {
        return prefs().getStringSet(KEY, new HashSet<>()).contains(String.valueOf(dialogId));
    }

    public void add(long dialogId) {
        Set<String> ids = new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
        ids.add(String.valueOf(dialogId));
        prefs().edit().putStringSet(KEY, ids).commit();
    }

    public void remove(long dialogId) {
        Set<String> ids = new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
        ids.remove(String.valueOf(dialogId));
        prefs().edit().putStringSet(KEY, ids).commit();
    }
}
