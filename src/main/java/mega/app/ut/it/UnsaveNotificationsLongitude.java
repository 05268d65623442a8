/*
 * Mutable holder whose chat_id reads 0 until set; renaming the field would change the stored key.
 */
package mega.app.ut.it;

/**
 * One stored chat id. Gson writes and reads it by its field name, chat_id.
 */
public class UnsaveNotificationsLongitude {
    private long chat_id;

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }
}
