/*
 * Lays out a chat screen so that the owning fragment's content and input view fit above either the
 * keyboard or the emoji panel. A keyboard height of dp(20) or less counts as hidden, and in that
 * case the emoji padding is taken from the bottom. onMeasure measures the input view first, gives
 * the content layout the remaining height exactly, and sizes popup views to their declared height.
 * onLayout places children by gravity within the same reduced area, puts popups just below the
 * input view, and then reports the height change.
 */
package app.dialogs;

import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.Components.ChatLayout;

public class KeyboardAwareLayout extends ChatLayout {
  final ReactionPoolFragment owner;
  /**
   * Set in onMeasure from the input view's measured height.
   */
  int measuredEditorHeight;

  public KeyboardAwareLayout(ReactionPoolFragment fragment, Context context) {
    super(context, null);
    owner = fragment;
    measuredEditorHeight = 0;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int count = getChildCount();
    // while the keyboard is hidden, the emoji panel takes the bottom space
    int paddingBottom = getKeyboardHeight() <= dp(20) ? owner.inputView.getEmojiPadding() : 0;
    setBottomClip(paddingBottom);

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);

      if (child.getVisibility() == GONE) {
        continue;
      }

      FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      int childLeft;
      int childTop;
      int gravity = lp.gravity;

      // -1 is FrameLayout's unspecified gravity, treated here as top-left.
      if (gravity == -1) {
        gravity = Gravity.TOP | Gravity.LEFT;
      }

      int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
      int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;

      // Any horizontal gravity other than center puts the child at its left margin.
      switch (horizontalGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          childLeft = (r - l - width) / 2 + lp.leftMargin - lp.rightMargin;
          break;

        default:
          childLeft = lp.leftMargin;
      }

      switch (verticalGravity) {
        case Gravity.TOP:
          childTop = getPaddingTop() + lp.topMargin;
          break;

        case Gravity.CENTER_VERTICAL:
          // Centering uses the area above the emoji padding. For example, b - t = 2000, a padding
          // of 600 and a child height of 200 give (2000 - 600 - 200) / 2 = 600.
          childTop = (b - paddingBottom - t - height) / 2 + lp.topMargin - lp.bottomMargin;
          break;

        case Gravity.BOTTOM:
          childTop = (b - paddingBottom - t) - height - lp.bottomMargin;
          break;

        default:
          childTop = lp.topMargin;
      }

      // Popup views ignore gravity and start at the input view's bottom edge.
      if (owner.inputView.isPopupView(child)) {
        childTop = owner.inputView.getBottom();
      }

      child.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

    notifyHeightChanged();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int msWidth = MeasureSpec.getSize(widthMeasureSpec);
    int msHeight = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(msWidth, msHeight);
    int height = msHeight - getPaddingTop();
    int keyboardHeight = getKeyboardHeight();
    boolean keyboardHidden = keyboardHeight <= dp(20);

    if (keyboardHidden) {
      height -= owner.inputView.getEmojiPadding();
    }

    int count = getChildCount();

    // The input view is measured before the loop and skipped inside it, so measuredEditorHeight is
    // set from a single pass.
    measureChildWithMargins(owner.inputView, widthMeasureSpec, 0, heightMeasureSpec, 0);
    measuredEditorHeight = owner.inputView.getMeasuredHeight();

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);

      if (child == null || child.getVisibility() == GONE || child == owner.inputView) {
        continue;
      }

      // An exception while measuring one child is swallowed, and the loop moves on to the next
      // child.
      try {
        if (child == owner.contentLayout) {
          // The content layout gets the full width and the reduced height, both exact, so it
          // always fills the area above the emoji panel.
          child.measure(makeMeasureSpec(msWidth, MeasureSpec.EXACTLY), makeMeasureSpec(height, MeasureSpec.EXACTLY));
          continue;
        }

        if (owner.inputView.isPopupView(child)) {
          // Popups are measured at exactly their layout-params height, so that height must be a
          // concrete pixel value.
          int h = child.getLayoutParams().height;
          child.measure(makeMeasureSpec(msWidth, MeasureSpec.EXACTLY), makeMeasureSpec(h, MeasureSpec.EXACTLY));
          continue;
        }

        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      } catch (Throwable ignored) {

      }
    }
  }
}
