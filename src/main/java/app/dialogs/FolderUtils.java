/*
 * Maps folder names to icons and localized titles, and gives tab sizes that depend on the
 * failureHwLoading integer in ProxySettings. Name matching is exact and case-sensitive, so "users"
 * or "ALL" falls through to the same defaults as null. The sizing methods share that setting: mode
 * 0 gives no height, mode 1 the smaller top padding, and mode 2 extra padding added to the height.
 */
package app.dialogs;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

import app.autojoin.ProxySettings;

public abstract class FolderUtils {

    public static int getIconSize() {
        return AndroidUtilities.dp(28);
    }
    /**
     * Returns one drawable per known name; null, "All" and any unknown name all give
     * get_alert_string_vzoc.
     */
    public static int getFolderIconRes(String folderStringName) {
        if (folderStringName == null) {
            return R.drawable.get_alert_string_vzoc;
        }
        else {
            if (folderStringName.equals("Users")) {
                return R.drawable.empty_available_default_uwqe;
            }
            else   if (folderStringName.equals("Groups")) {
                return R.drawable.class_for_auth_nhgu;
            }
            else  if (folderStringName.equals("Channels")) {
                return R.drawable.integer_length_register_ypmh;
            }
            else   if (folderStringName.equals("Bots")) {
                return R.drawable.parse_show_main_ztog;
            }
            else   if (folderStringName.equals("Unread")) {
                return R.drawable.else_type_androidx_qbdp;
            }
            else   if (folderStringName.equals(  "Favorites")) {
                return R.drawable.content_requires_thread_kibh;
            }
            else if (folderStringName.equals(  "All")) {
                return R.drawable.get_alert_string_vzoc;
            }
            else {
                return R.drawable.get_alert_string_vzoc;
            }
        }
    }
    /**
     * Accepts any CharSequence and compares its toString() form, so a StringBuilder holding "Bots"
     * matches. Null, "All" and unknown names all give the ExportMapKey string.
     */
    public static String getFolderTitle(CharSequence folderStringName) {
        if (folderStringName == null) {
            return LocaleController.getString(R.string.ExportMapKey);
        }
        else {
            if (folderStringName.toString().equals("Users")) {
                return LocaleController.getString(R.string.XdeGplReplies);
            }
            else  if (folderStringName.toString().equals("Groups")) {
                return LocaleController.getString(R.string.ApprovedAtthemeConvert);
            }
            else  if (folderStringName.toString().equals("Channels")) {
                return LocaleController.getString(R.string.PopupLog);
            }
            else  if (folderStringName.toString().equals("Bots")) {
                return LocaleController.getString(R.string.XccfddfExists);
            }
            else  if (folderStringName.toString().equals("Unread")) {
                return LocaleController.getString(R.string.ContactStarUnread);
            }
            else  if (folderStringName.toString().equals(  "Favorites")) {
                return LocaleController.getString(R.string.PerformerVarsionUntil);
            }
            else if (folderStringName.toString().equals(  "All")) {
                return LocaleController.getString(R.string.ExportMapKey);
            }
            else {
                return LocaleController.getString(R.string.ExportMapKey);
            }
        }
    }

    public static int getTopPadding() {
        // Mode 1 gives half the default padding, 6.25dp instead of 12.5dp; every other value,
        // including 0 and 2, gives 12.5dp.
        if (ProxySettings.getInt(ProxySettings.PrefKey.failureHwLoading) == 1) {
            return AndroidUtilities.dp(6.25f);
        } else  {
            return AndroidUtilities.dp(12.5f);
        }
    }

    public static int getExtraPadding() {
        // Only mode 2 adds space, 6dp; any other value gives 0 pixels.
        if (ProxySettings.getInt(ProxySettings.PrefKey.failureHwLoading) == 2) {
            return AndroidUtilities.dp(6f);
        } else  {
            return 0;
        }
    }

    /**
     * Zero in mode 0. In mode 1 it is dp(28); in mode 2 it is dp(28) plus dp(6), each converted to
     * pixels separately before they are added.
     */
    public static int getTotalHeight() {
        if (ProxySettings.getInt(ProxySettings.PrefKey.failureHwLoading) != 0) {
            return getIconSize() + getExtraPadding();
        } else  {
            return 0;
        }
    }
}
