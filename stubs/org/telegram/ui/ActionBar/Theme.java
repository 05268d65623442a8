// Stand-in for the host's Theme: colour keys with colours from a fixed palette, and the few drawables and paints the code takes from it.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.telegram.messenger.AndroidUtilities;

public class Theme {

    public static final int key_windowBackgroundWhite = 0;
    public static final int key_windowBackgroundWhiteBlackText = 1;
    public static final int key_windowBackgroundWhiteGrayText2 = 2;
    public static final int key_windowBackgroundWhiteLinkText = 3;
    public static final int key_backIcon = 4;
    public static final int key_buttonText = 5;
    public static final int key_buttonGradientStart = 6;
    public static final int key_buttonGradientEnd = 7;
    public static final int key_buttonSelector = 8;
    public static final int key_actionBarDefault = 9;
    public static final int key_actionBarDefaultIcon = 10;
    public static final int key_actionBarDefaultSelector = 11;
    public static final int key_actionBarDefaultSubtitle = 12;
    public static final int key_actionBarDefaultTitle = 13;
    public static final int key_background = 14;
    public static final int key_chat_messagePanelBackground = 15;
    public static final int key_dialogBackgroundGray = 16;
    public static final int key_dialogButton = 17;
    public static final int key_dialogTextBlack = 18;
    public static final int key_dialogTextGray2 = 19;
    public static final int key_divider = 20;
    public static final int key_featuredStickers_addButtonPressed = 21;
    public static final int key_featuredStickers_addedIcon = 22;
    public static final int key_profile_title = 23;
    public static final int key_stickers_menu = 24;
    public static final int key_stickers_menuSelector = 25;
    public static final int dividerColorKey = 26;
    public static final int primaryTextColorKey = 27;
    public static final int secondaryTextColorKey = 28;
    public static final int panelBackgroundColorKey = 29;
    public static final int panelCloseColorKey = 30;
    public static final int B6 = 31;
    public static final int Cf = 32;
    public static final int E6 = 33;
    public static final int Gf = 34;
    public static final int I6 = 35;
    public static final int J5 = 36;
    public static final int K5 = 37;
    public static final int L5 = 38;
    public static final int M5 = 39;
    public static final int N5 = 40;
    public static final int O5 = 41;
    public static final int Od = 42;
    public static final int P5 = 43;
    public static final int Q5 = 44;
    public static final int R8 = 45;
    public static final int V6 = 46;
    public static final int W6 = 47;
    public static final int Y5 = 48;
    public static final int Y6 = 49;
    public static final int Zg = 50;
    public static final int a9 = 51;
    public static final int b7 = 52;
    public static final int c5 = 53;
    public static final int d6 = 54;
    public static final int e5 = 55;
    public static final int fg = 56;
    public static final int gg = 57;
    public static final int i5 = 58;
    public static final int l6 = 59;
    public static final int m8 = 60;
    public static final int n8 = 61;
    public static final int o8 = 62;
    public static final int p8 = 63;
    public static final int u6 = 64;
    public static final int u8 = 65;
    public static final int uf = 66;
    public static final int v5 = 67;
    public static final int w5 = 68;
    public static final int w8 = 69;
    public static final int x5 = 70;
    public static final int x8 = 71;
    public static final int z5 = 72;

    /** The colour of each key above, by its number. */
    private static final int[] palette = {
            0xFFFFFFFF,
            0xFF222222,
            0xFF8A8A8A,
            0xFF2678B6,
            0xFF333333,
            0xFFFFFFFF,
            0xFF3E88F7,
            0xFF1E5BC6,
            0x33FFFFFF,
            0xFF527DA3,
            0xFFFFFFFF,
            0xFF406D94,
            0xFFD5E8F7,
            0xFFFFFFFF,
            0xFFF0F0F0,
            0xFFFFFFFF,
            0xFFF0F0F0,
            0xFF4991CC,
            0xFF222222,
            0xFF757575,
            0xFFD9D9D9,
            0xFF4484C2,
            0xFF50A8EB,
            0xFFFFFFFF,
            0xFFB6BDC5,
            0x2E000000,
            0xFFD9D9D9,
            0xFF222222,
            0xFF8A8A8A,
            0xFFFFFFFF,
            0xFF8A8A8A,
            0xFF222222,
            0xFFFFFFFF,
            0xFF2678B6,
            0xFF3E88F7,
            0xFF3E88F7,
            0xFFF2F2F2,
            0xFF9E9E9E,
            0xFF8A8A8A,
            0xFF222222,
            0xFF3E88F7,
            0xFF1E5BC6,
            0xFF2678B6,
            0xFFFFFFFF,
            0xFFD9D9D9,
            0xFF222222,
            0xFFF0F0F0,
            0xFFE0E0E0,
            0xFFFFFFFF,
            0xFFD9D9D9,
            0xFF3E88F7,
            0xFF222222,
            0xFF3E88F7,
            0xFFFFFFFF,
            0xFFE6E6E6,
            0xFF8A8A8A,
            0xFF8A8A8A,
            0xFFE8F0FA,
            0xFF3E88F7,
            0xFF2678B6,
            0xFF3E88F7,
            0xFFFFFFFF,
            0x2E000000,
            0xFF222222,
            0xFF8A8A8A,
            0xFF222222,
            0xFF3E88F7,
            0xFFF0F0F0,
            0xFFFF5252,
            0xFF222222,
            0xFFFFFFFF,
            0xFF8A8A8A,
            0xFFFFFFFF
    };

    public static final Paint dividerPaint = new Paint();
    public static final Paint m0 = dividerPaint;

    static {
        dividerPaint.setColor(palette[key_divider]);
        dividerPaint.setStrokeWidth(1);
    }

    public interface ResourcesProvider {
        default int getColor(int key) {
            return Theme.getColor(key);
        }
    }

    public static int getColor(int key) {
        // Unlike the host, where a key's colour comes from the active theme, every key here maps
        // to one fixed palette entry. A key outside the palette, negative ones included, gets an
        // opaque colour computed from the key by multiplying it, not any theme colour.
        return key >= 0 && key < palette.length ? palette[key] : 0xFF000000 | ((key * 0x9E3779B1) >>> 8);
    }

    public static int getColor(int key, ResourcesProvider resourcesProvider) {
        return resourcesProvider != null ? resourcesProvider.getColor(key) : getColor(key);
    }

    public static int z2(int key) {
        return getColor(key);
    }

    public static boolean R2() {
        return false;
    }

    public static Drawable getThemedDrawable(Context context, int resId, int key) {
        Drawable drawable = context.getResources().getDrawable(resId, null).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(key), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    public static Drawable N1(Context context, int resId, int key) {
        return getThemedDrawable(context, resId, key);
    }

    public static Drawable e3(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createRoundRectSelector(int radius, int defaultColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, e3(radius, pressedColor));
        drawable.addState(new int[]{}, e3(radius, defaultColor));
        return drawable;
    }

    public static Drawable u3(int defaultColor, int pressedColor) {
        return createRoundRectSelector(0, defaultColor, pressedColor);
    }

    public static Drawable q3(int color, int radiusDp) {
        return createRoundRectSelector(AndroidUtilities.dp(radiusDp), Color.TRANSPARENT, color);
    }

    public static Drawable r3(int size, int defaultColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < 2; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setSize(size, size);
            circle.setColor(i == 0 ? pressedColor : defaultColor);
            drawable.addState(i == 0 ? new int[]{android.R.attr.state_pressed} : new int[]{}, circle);
        }
        return drawable;
    }

    public static Drawable getSelectorDrawable(boolean whiteBackground) {
        // A plain pressed/default state list with no ripple, whereas the host's selector is a
        // ripple drawable on newer Android versions.
        return createRoundRectSelector(0, whiteBackground ? getColor(key_windowBackgroundWhite) : Color.TRANSPARENT, getColor(key_stickers_menuSelector));
    }

    public static Drawable c3(boolean whiteBackground) {
        return getSelectorDrawable(whiteBackground);
    }

    /**
     * Only a flat background colour, where the host returns the chat wallpaper drawable.
     */
    public static Drawable getWallpaper() {
        return new ColorDrawable(getColor(key_background));
    }

    public static Drawable v() {
        return getWallpaper();
    }

    public static boolean getWallpaperTint() {
        return false;
    }

    public static void createCommonResources(Context context) {
        // Only recolours the divider paint from the fixed palette, while the host creates its
        // shared paints and drawables here.
        dividerPaint.setColor(getColor(key_divider));
    }

    public static void applyTheme(Context context, boolean night) {
        // No theme is switched, so getColor keeps giving the same palette colours afterwards. In
        // the host, applying a theme changes them.
        createCommonResources(context);
    }

    public static void applyNewTheme(Context context, boolean night) {
        createCommonResources(context);
    }

    public static class BackgroundFactory {
        public static Drawable createBackground() {
            return new ColorDrawable(getColor(key_windowBackgroundWhite));
        }
    }
}
