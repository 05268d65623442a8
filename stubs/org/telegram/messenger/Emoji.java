// Stand-in for the host's Emoji: the host draws emoji as its own images; the stand-in leaves them to the system font,
// so a glyph is ready as soon as it is asked for and the text keeps its characters.
package org.telegram.messenger;

import android.graphics.Paint;

import java.util.HashSet;

public class Emoji {

    private static final HashSet<String> loaded = new HashSet<>();

    /**
     * fontMetrics and createNew are ignored and cs itself comes back, where the host swaps emoji
     * for image spans.
     */
    public static CharSequence replaceEmoji(CharSequence cs, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        return cs;
    }

    /** Tells the emojiLoaded observers (on the UI thread) the first time an emoji is asked for. */
    public static void preloadEmoji(String code) {
        if (code != null && loaded.add(code)) {
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.emojiLoaded));
        }
    }
}
