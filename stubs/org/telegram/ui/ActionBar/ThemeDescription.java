// Stand-in for the host's ThemeDescription: records which view, flag and colour key a screen declares for theming.
package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ThemeDescription {

    public static final int FLAG_BACKGROUND = 1;
    public static final int FLAG_TEXTCOLOR = 1 << 1;
    public static final int FLAG_IMAGECOLOR = 1 << 2;
    public static final int FLAG_CHECKTAG = 1 << 3;
    public static final int FLAG_SELECTOR = 1 << 4;
    public static final int FLAG_LISTSEPARATOR = 1 << 5;
    public static final int FLAG_FASTSCROLL = 1 << 6;
    public static final int FLAG_DRAWABLESELECTEDSTATE = 1 << 7;
    public static final int FLAG_TEXT = 1 << 8;
    public static final int q = FLAG_BACKGROUND;
    public static final int F = 1 << 9;
    public static final int w = 1 << 10;
    public static final int x = 1 << 11;
    public static final int y = 1 << 12;
    public static final int R = 1 << 13;
    public static final int Q = 1 << 14;

    public final View view;
    public final int flags;
    public final int key;

    /**
     * Keeps only the view, flags and key and drops the classes, paint, drawables and delegate,
     * which the host uses to recolour views when the theme changes.
     */
    public ThemeDescription(View view, int flags, Class[] classes, Paint paint, Drawable[] drawables, Object delegate, int key) {
        this.view = view;
        this.flags = flags;
        this.key = key;
    }

    public ThemeDescription(View view, int flags, Class[] classes, String[] fields, Paint[] paints, Drawable[] drawables, Object delegate, int key) {
        // The field names and paints array are dropped entirely, not just the single paint.
        this(view, flags, classes, (Paint) null, drawables, delegate, key);
    }
}
