/*
 * Fields are written directly, and a fresh instance has every flag false, so an unset flag looks
 * the same as a stored false.
 */
package mega.app.ut.it;

/**
 * One stored record of per-user flags. A user_id of 0 means no record was stored for the user.
 */
public class UserSettings {
    public long user_id;
    public boolean online;
    public boolean offline;
    public boolean picture;
    public boolean name;
    public boolean username;
    public boolean phone;
}
