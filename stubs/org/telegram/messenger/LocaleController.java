// Stand-in for the host's LocaleController: reads the app's string resources and formats them.
package org.telegram.messenger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LocaleController {

    public static boolean isRTL = false;
    private static final LocaleController instance = new LocaleController();

    public final SimpleDateFormat catchXdpiPair = new SimpleDateFormat("HH:mm", Locale.US);
    private final SimpleDateFormat formatterYear = new SimpleDateFormat("dd.MM.yy", Locale.US);

    public static LocaleController getInstance() {
        return instance;
    }

    public SimpleDateFormat getFormatterYear() {
        return formatterYear;
    }

    public static String getString(int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }

    /**
     * key is ignored here; the host looks it up in the chosen language pack first and falls back
     * to the resource.
     */
    public static String getString(String key, int res) {
        return getString(res);
    }

    public static String formatString(int res, Object... args) {
        return String.format(Locale.US, getString(res), args);
    }

    public static String formatString(String key, int res, Object... args) {
        return formatString(res, args);
    }
}
