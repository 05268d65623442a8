/*
 * Keeps a list of chat ids as a JSON array of UnsaveNotificationsLongitude objects under key
 * stunCancelLint in the SharedPreferences file commentsReactorPerformer, reached through one
 * shared instance. Every method rereads and parses the whole stored list, and each change is
 * written back whole through saveChatIds, so no state is cached between calls.
 */
package app.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mega.app.ut.it.UnsaveNotificationsLongitude;

import org.telegram.messenger.ApplicationLoader;

public class ChatIdStorage {
    private static ChatIdStorage instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ChatIdStorage getInstance() {
        if (instance == null) {
            instance = new ChatIdStorage();
        }
        return instance;
    }

    public ArrayList getChatIds() {
        List list = new ArrayList();
        try {
            SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
            // Returns null when nothing has been stored yet. A stored value that fails to parse
            // leaves list as the empty ArrayList made above.
            if (!prefs.contains("stunCancelLint")) return null;
            String json = prefs.getString("stunCancelLint", null);
            UnsaveNotificationsLongitude[] arr = new com.google.gson.Gson().fromJson(json, UnsaveNotificationsLongitude[].class);
            list = Arrays.asList(arr);
            // Copied because Arrays.asList gives a fixed-size list, and addChatId and removeChatId
            // add to and remove from the result.
            list = new ArrayList(list);
        } catch (Exception e) {
            // ignore
        }
        return (ArrayList) list;
    }

    public void addChatId(Long chatId) {
        List chatIds = getChatIds();
        UnsaveNotificationsLongitude chatIdObj = new UnsaveNotificationsLongitude();
        chatIdObj.setChat_id(chatId);
        if (chatIds == null) {
            chatIds = new ArrayList();
        }
        // There is no duplicate check, so adding an id that is already stored adds a second entry;
        // removeChatId drops every match.
        chatIds.add(chatIdObj);
        saveChatIds(chatIds);
    }

    public void saveChatIds(List list) {
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String json = new com.google.gson.Gson().toJson(list);
        editor.putString("stunCancelLint", json);
        // commit writes to disk before returning, unlike apply.
        editor.commit();
    }

    public void removeChatId(Long chatId) {
        ArrayList list = getChatIds();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (((UnsaveNotificationsLongitude) list.get(i)).getChat_id() == chatId.longValue()) {
                // Decrementing i rechecks the same index, since the removal shifts the next
                // element into it.
                list.remove(i--);
            }
        }
        saveChatIds(list);
    }

    public boolean containsChatId(Long chatId) {
        ArrayList list = getChatIds();
        if (list == null) return false;
        boolean contains = false;
        for (int i = 0; i < list.size(); i++) {
            if (((UnsaveNotificationsLongitude) list.get(i)).getChat_id() == chatId.longValue()) {
                contains = true;
            }
        }
        return contains;
    }
}
