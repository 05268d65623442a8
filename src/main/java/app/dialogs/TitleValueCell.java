/*
 * Builds a vertical list cell with a multi-line title above a single-line value and an optional
 * divider along its bottom edge. The setters fill both text views and also turn onDraw on or off
 * through setWillNotDraw, depending on the divider flag. Both child views are hidden from
 * accessibility. Instead, the cell announces one combined "title: value" string, and
 * setContentDescriptionValueFirst can swap its order.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.S2_2;
import org.telegram.ui.ActionBar.y2_2;
import org.telegram.ui.Components.H6_2;

public class TitleValueCell extends LinearLayout {

    // region Variables
    private CharSequence titleText;
    private boolean drawDivider;
    private final y2_2 titleView;
    private final TextView valueView;
    private boolean valueFirst; // when true, accessibility text reads the value before the title
    // endregion

    public TitleValueCell(Context context) {
        super(context);
        setOrientation(VERTICAL);

        titleView = new y2_2(context);
        titleView.setTextColor(S2_2.z2(S2_2.B6));
        titleView.setTextSize(16);
        titleView.setMaxLines(Integer.MAX_VALUE);
        // Title and value are both aligned to the start side of the current locale, in text
        // gravity and in layout placement.
        titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        titleView.setLinkTextColor(S2_2.z2(S2_2.E6));
        titleView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(titleView, H6_2.r(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT, 23, 8, 23, 0));

        valueView = new TextView(context);
        valueView.setTextColor(S2_2.z2(S2_2.u6));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueView.setLines(1);
        valueView.setMaxLines(1);
        valueView.setSingleLine(true);
        valueView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        valueView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(valueView, H6_2.r(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT, 23, 3, 23, 8));
    }

    /**
     * Emoji replacement uses the title view's own font metrics, so replaced emoji fit the title
     * text. Setting willNotDraw when there is no divider lets the view skip onDraw entirely.
     */
    public void setTitleAndValue(CharSequence text, CharSequence value, boolean divider) {
        titleText = text;
        titleView.setText(Emoji.replaceEmoji(text, titleView.getPaint().getFontMetricsInt(), false));
        valueView.setText(value);
        drawDivider = divider;
        setWillNotDraw(!divider);
    }

    /**
     * Works like setTitleAndValue, but the title is set exactly as given, with no emoji
     * replacement.
     */
    public void setTitleAndValueText(CharSequence title, String newValue, boolean divider) {
        titleText = title;
        titleView.setText(title);
        valueView.setText(newValue);
        drawDivider = divider;
        setWillNotDraw(!divider);
    }

    public void setAnimatedTitleAndValue(
            CharSequence text,
            ArrayList emojiSpans,
            CharSequence value,
            boolean divider
    ) {
        // Animated emoji spans are applied first, and then setTitleAndValue runs regular emoji
        // replacement over the result. getText returns this processed title.
        CharSequence title = MessageObject.replaceAnimatedEmoji(text, emojiSpans,
                titleView.getPaint().getFontMetricsInt());
        setTitleAndValue(title, value, divider);
    }

    public boolean isRotatingGif() {
        return titleView.currentRotateGif();
    }

    public void fillAnimationScope() {
        titleView.actionScopedFill();
    }

    public CharSequence getText() {
        return titleText;
    }

    //region Super
    @Override
    public void invalidate() {
        // Also invalidates the title view, so it is redrawn whenever the cell is.
        super.invalidate();
        titleView.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws along the bottom pixel row (y = height - 1), inset 20dp on the start side. With
        // dp(20) = 60px and a width of 1080, LTR spans x 60 to 1080 and RTL spans x 0 to 1020.
        if (drawDivider) {
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, S2_2.m0);
        }
    }
    //endregion

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        CharSequence title = titleView.getText();
        CharSequence value = valueView.getText();
        // If either text is empty, the node keeps the default text from super, so the combined
        // string is only built when both parts exist.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(value)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // With title "Language" and value "English", the node text becomes "Language: English", or
        // "English: Language" when valueFirst is set.
        sb.append(valueFirst ? value : title);
        sb.append(": ");
        sb.append(valueFirst ? title : value);
        info.setText(sb.toString());
    }

    public void setContentDescriptionValueFirst(boolean valueFirst) {
        this.valueFirst = valueFirst;
    }
}
