// Stand-in for the host's AndroidUtilities: dp, the UI thread, the clipboard, the keyboard and typefaces from assets.
package org.telegram.messenger;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

public class AndroidUtilities {

    public static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    public static final RectF rectTmp = new RectF();
    public static final Point displaySize = new Point(1080, 1920);
    public static float density = 1;
    public static int statusBarHeight = 0;

    private static void checkDisplaySize() {
        Context context = ApplicationLoader.applicationContext;
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            displaySize.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        }
    }

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        checkDisplaySize();
        return (int) Math.ceil(density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        ApplicationLoader.applicationHandler.removeCallbacks(runnable);
    }

    public static boolean isTablet() {
        // This stub always returns false; the host's version checks the device.
        return false;
    }

    /** The typeface in the given asset, or null (the default typeface) when there is no such asset. */
    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                } catch (RuntimeException e) {
                    FileLog.e(e);
                }
                typefaceCache.put(assetPath, typeface);
            }
            return typefaceCache.get(assetPath);
        }
    }

    public static Typeface bold() {
        return getTypeface("fonts/rmedium.ttf");
    }

    /** The host marks text views that support a cancel gesture; the stand-in makes them focusable. */
    public static void cancellationSupportedInstance(TextView textView) {
        textView.setFocusable(true);
    }

    public static boolean addToClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // This stub always reports true; the host's version catches a failed copy and returns
        // false.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
        return true;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getShadowHeight() {
        return density >= 4.0f ? 3 : density >= 2.0f ? 2 : 1;
    }

    public static int getOffsetColor(int color1, int color2, float offset, float alpha) {
        int r = (int) (((color1 >> 16) & 0xff) + (((color2 >> 16) & 0xff) - ((color1 >> 16) & 0xff)) * offset);
        int g = (int) (((color1 >> 8) & 0xff) + (((color2 >> 8) & 0xff) - ((color1 >> 8) & 0xff)) * offset);
        int b = (int) ((color1 & 0xff) + ((color2 & 0xff) - (color1 & 0xff)) * offset);
        int a = (int) ((((color1 >>> 24) & 0xff) + (((color2 >>> 24) & 0xff) - ((color1 >>> 24) & 0xff)) * offset) * alpha);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int indexOfIgnoreCase(String origin, String searchText) {
        return origin.toLowerCase(Locale.ROOT).indexOf(searchText.toLowerCase(Locale.ROOT));
    }

    /** Turns the host's markup tags (**bold**) into spans. */
    public static SpannableStringBuilder replaceTags(String str) {
        // Only ** pairs become bold here; the host's version also handles <br> and <b> tags.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] parts = str.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            if (i % 2 == 1) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static String formatShortDuration(int duration) {
        int hours = duration / 3600;
        int minutes = duration / 60 % 60;
        int seconds = duration % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return String.format(Locale.US, "%d B", size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024.0f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / 1024.0f / 1024.0f);
        }
        return String.format(Locale.US, "%.1f GB", size / 1024.0f / 1024.0f / 1024.0f);
    }
}
