/*
 * Builds a list-row card that shows a Google Mobile Ads native ad: a 40dp icon beside a column
 * holding a bold single-line headline and a body of up to two lines. The icon, headline and body
 * views are registered with a NativeAdView child, and setNativeAd fills them from the ad. The
 * card's height comes from the text column alone, plus padding and a one-pixel divider drawn along
 * the bottom. While the card's alpha is low, touches below one half and clicks at one half or less
 * are ignored.
 */
package app.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.telegram.messenger.AndroidUtilities.displaySize;
import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.ui.Components.LayoutHelper.createFrame;
import static org.telegram.ui.Components.LayoutHelper.createLinear;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatStyle;

public class NativeAdCardView extends FrameLayout {
  public final ChatStyle.TitleTextView headlineView;
  private final TextView bodyView;
  private final ImageView iconView;
  private final LinearLayout textColumn;
  private final LinearLayout contentRow;
  private NativeAdView nativeAdView;

  private int contentHeight;

  public NativeAdCardView(Context context) {
    super(context);
    setWillNotDraw(false);
    setPadding(dp(9), dp(8), dp(9), dp(8));

    nativeAdView = new NativeAdView(context);
    addView(nativeAdView);

    iconView = new ImageView(context);

    textColumn = new LinearLayout(context);
    textColumn.setOrientation(LinearLayout.VERTICAL);
    textColumn.setPadding(0, 0, dp(24), 0);

    headlineView = new ChatStyle.TitleTextView(context);
    headlineView.setEllipsize(TextUtils.TruncateAt.END);
    headlineView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    headlineView.setTypeface(AndroidUtilities.bold());
    headlineView.setSingleLine();
    // The placeholder label stays visible until setNativeAd supplies a headline.
    headlineView.setText(LocaleController.getString(R.string.cast_ad_label));
    textColumn.addView(headlineView, createLinear(WRAP_CONTENT, WRAP_CONTENT, 0, 51));
    nativeAdView.setHeadlineView(headlineView);

    bodyView = new TextView(context);
    bodyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    bodyView.setMaxLines(2);
    bodyView.setEllipsize(TextUtils.TruncateAt.END);
    textColumn.addView(bodyView, createLinear(MATCH_PARENT, WRAP_CONTENT, 0, 48));

    // When emoji finish loading, both text views are redrawn so that emoji in the ad text render.
    NotificationCenter.getGlobalInstance().listenGlobal(this, NotificationCenter.emojiLoaded, (args) -> {
      if (headlineView != null) {
        headlineView.invalidate();
      }

      if (bodyView != null) {
        bodyView.invalidate();
      }
    });

    contentRow = new LinearLayout(context);
    contentRow.setOrientation(LinearLayout.HORIZONTAL);
    contentRow.addView(iconView, createFrame(40, 40f, Gravity.CENTER_VERTICAL, 0f, 0, 2, 0));
    contentRow.addView(textColumn, createFrame(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER_VERTICAL, 7f, 0, 7f, 0));
    addView(contentRow, createFrame(MATCH_PARENT, MATCH_PARENT));

    setClipToPadding(false);
    applyTheme();
  }

  /**
   * Clicks are dropped while the card is half transparent or less, or when no listener was given.
   */
  private void handleClick(View.OnClickListener listener, View view) {
    if (getAlpha() <= 0.5f || listener == null) {
      return;
    }

    listener.onClick(view);
  }

  @Override
  public void setOnClickListener(View.OnClickListener l) {
    // Every listener is wrapped, so the alpha check in handleClick applies to all clicks.
    super.setOnClickListener(view -> handleClick(l, view));
  }

  public void applyTheme() {
    headlineView.setTextColor(Theme.getColor(Theme.primaryTextColorKey));
    bodyView.setTextColor(Theme.getColor(Theme.secondaryTextColorKey));
    setBackground(Theme.BackgroundFactory.createBackground());
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Drawn after the children so the divider sits on top of them along the last pixel row.
    canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), Theme.dividerPaint);
  }

  public void setCompact(boolean compact) {
    // Compact mode halves the top padding from 8dp to 4dp and leaves the other sides unchanged.
    setPadding(dp(9), dp(compact ? 4 : 8), dp(9), dp(8));
  }

  public void setNativeAd(NativeAd nativeAd) {
    nativeAdView.setIconView(iconView);
    nativeAdView.setHeadlineView(headlineView);
    nativeAdView.setBodyView(bodyView);
    nativeAdView.setNativeAd(nativeAd);

    // Null fields leave the current content in place; a missing headline keeps the placeholder
    // label, for example.
    if (nativeAd.getHeadline() != null) {
      headlineView.setText(nativeAd.getHeadline());
    }

    if (nativeAd.getBody() != null) {
      bodyView.setText(nativeAd.getBody());
    }

    if (nativeAd.getIcon() != null) {
      iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);

    // A zero width, as an unspecified spec can give, falls back to the display width.
    if (width <= 0) {
      width = displaySize.x;
    }

    // The text column may grow up to the display height.
    int heightMeasure = MeasureSpec.makeMeasureSpec(displaySize.y, MeasureSpec.AT_MOST);
    // The text column sits beside the 40dp icon with its 2dp margin and its own 7dp margins, so
    // at density 3 a 1080px width minus 27px padding on each side gives it 858px.
    int widthMeasure = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight() - dp(56), MeasureSpec.EXACTLY);
    textColumn.measure(widthMeasure, heightMeasure);

    // one extra pixel for the bottom divider line
    int layoutHeight = getPaddingTop() + textColumn.getMeasuredHeight() + getPaddingBottom() + 1;
    contentHeight = layoutHeight;
    // The exact height makes the FrameLayout measure its children to the text-driven height
    // instead of the height the parent offered.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (getAlpha() < 0.5f) {
      return false;
    }

    return super.onTouchEvent(event);
  }
}
