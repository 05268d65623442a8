// Stand-in for the host's SizeNotifierFrameLayout as a chat screen's root under another name: measures the soft
// keyboard's height from the window's visible frame, paints the chat background and clips its bottom.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;

public class ChatLayout extends SizeNotifierFrameLayout {

    protected final ActionBarLayout parentLayout;
    private final Rect rect = new Rect();
    private int bottomClip;
    private int lastKeyboardHeight;
    private boolean occupyStatusBar = true;

    public ChatLayout(Context context, ActionBarLayout parentLayout) {
        super(context);
        this.parentLayout = parentLayout;
    }

    /** The part of the root view the window's visible frame leaves out at the bottom (0 without a window). */
    public int getKeyboardHeight() {
        if (!isAttachedToWindow()) {
            return 0;
        }
        getWindowVisibleDisplayFrame(rect);
        int top = occupyStatusBar ? 0 : AndroidUtilities.statusBarHeight;
        return Math.max(0, getRootView().getHeight() - top - rect.bottom);
    }

    /** Lays the children out again when the keyboard's height changed since the last call. */
    public void notifyHeightChanged() {
        int height = getKeyboardHeight();
        if (height != lastKeyboardHeight) {
            lastKeyboardHeight = height;
            post(this::requestLayout);
        }
    }

    public void setBottomClip(int value) {
        if (bottomClip != value) {
            bottomClip = value;
            invalidate();
        }
    }

    public void setBackgroundImage(Drawable drawable, boolean motion) {
        // The motion flag is ignored here; the host's layout uses it to shift the background as
        // the device tilts.
        setBackground(drawable);
    }

    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
    }

    public boolean isActionBarVisible() {
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (bottomClip > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight() - bottomClip);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
