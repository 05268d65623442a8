package app.dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

/**
 * The share sheet's content view. It fills the height it is given, draws the sheet's rounded shadow background from
 * the header's current top down, and moves the overlaid header and tabs along with the list after each layout.
 */
public class ShareAlert$ContainerView extends SizeNotifierFrameLayout {

    private final ShareAlert shareAlert;

    public ShareAlert$ContainerView(ShareAlert shareAlert, Context context) {
        super(context);
        this.shareAlert = shareAlert;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shareAlert.updateLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shadow drawable's top edge sits 8 dp above the header, following it as the list scrolls.
        shareAlert.shadowDrawable.setBounds(0, shareAlert.currentTop - AndroidUtilities.dp(8), getMeasuredWidth(), getMeasuredHeight());
        shareAlert.shadowDrawable.draw(canvas);
    }
}
