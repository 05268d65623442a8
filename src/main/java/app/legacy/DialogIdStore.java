/*
 * Keeps a set of dialog ids, as decimal strings, under one key of the shared preferences file,
 * with subclasses choosing the key. add and remove copy the stored set, change the copy and write
 * it back with commit, so each call rewrites the whole set.
 */
package app.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * Dialog ids kept as a string set in the "commentsReactorPerformer" preferences under one key.
 */
class DialogIdStore {

    private final String key;

    DialogIdStore(String key) {
        this.key = key;
    }

    private static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
    }

    public boolean contains(long dialogId) {
        // An id never added, or a key never written, answers false.
        return prefs().getStringSet(key, new HashSet<>()).contains(String.valueOf(dialogId));
    }

    public void add(long dialogId) {
        // Copied because the set getStringSet returns must not be modified in place.
        Set<String> ids = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
        ids.add(String.valueOf(dialogId));
        prefs().edit().putStringSet(key, ids).commit();
    }

    public void remove(long dialogId) {
        Set<String> ids = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
        ids.remove(String.valueOf(dialogId));
        prefs().edit().putStringSet(key, ids).commit();
    }
}
