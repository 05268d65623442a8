/*
 * Mutable bean with no checks on its values. type can be set but has no getter here, and fields
 * left unset read back as 0 or null.
 */
package mega.app.ut.it;

/**
 * One stored bulletin: the user it is about, its type (1 to 4), its text and when it was stored
 * (milliseconds).
 */
public class ContentProtectedBulletin {
    private long uid;
    private int type;
    private String text;
    private long date;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
