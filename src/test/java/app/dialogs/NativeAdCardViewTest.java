/*
 * Renders NativeAdCardView with native graphics. It checks how a NativeAd's headline, body and
 * icon are bound, that the divider sits on the last pixel row, that a wrapped body is not clipped,
 * and that clicks are gated by alpha. The text views are collected once: index 0 is the headline
 * and index 1 is the body.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.ActionBar.Theme;

import java.util.List;

import com.google.android.gms.ads.nativead.NativeAd;
import app.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeAdCardViewTest {

    @Test
    public void showsTheAdKeepsWhatItLacksDrawsTheDividerAndClicksOnlyWhenMostlyOpaque() {
        NativeAdCardView card = new NativeAdCardView(RuntimeEnvironment.getApplication());
        List<TextView> texts = Screens.find(card, TextView.class, v -> true);
        ImageView icon = Screens.find(card, ImageView.class, v -> true).get(0);
        ColorDrawable drawable = new ColorDrawable(Color.RED);

        // A null headline shows the fallback "Ad".
        card.setNativeAd(new NativeAd(null, "Baked daily", new NativeAd.Image(drawable)));
        assertEquals("Ad", texts.get(0).getText().toString());
        assertEquals("Baked daily", texts.get(1).getText().toString());
        assertSame(drawable, icon.getDrawable());

        // A null body or icon leaves the previous value on screen: "Baked daily" and the red
        // drawable stay.
        card.setNativeAd(new NativeAd("Fresh bread", null, null));
        assertEquals("Fresh bread", texts.get(0).getText().toString());
        assertEquals("Baked daily", texts.get(1).getText().toString());
        assertSame(drawable, icon.getDrawable());

        // The width is fixed at 400 px; an unspecified height lets the card choose its own.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(400, card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // At the centre column x = 200 the last pixel row is the divider colour and the row above
        // it is not, so the divider is drawn one pixel high at the bottom.
        assertEquals(Theme.dividerPaint.getColor(), bitmap.getPixel(200, card.getHeight() - 1));
        assertNotEquals(Theme.dividerPaint.getColor(), bitmap.getPixel(200, card.getHeight() - 2));

        // A body that fits one line across the card but wraps beside the icon is not cut off.
        TextView body = texts.get(1);
        String text = "Baked";
        // Appends " daily" as long as the result stays under 340 px. This gives the longest text
        // that still fits one line of that width, which then needs two lines beside the icon.
        while (body.getPaint().measureText(text + " daily") < 340) {
            text += " daily";
        }
        card.setNativeAd(new NativeAd(null, text, null));
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        assertEquals(2, body.getLineCount());
        // The view is as tall as its two-line layout, so the second line is not cut off.
        assertEquals(body.getLayout().getHeight(), body.getHeight());

        int[] clicks = {0};
        card.setOnClickListener(v -> clicks[0]++);
        // At the default alpha of 1 the click counts, at 0.5 it is ignored and at 0.9 it counts
        // again, so the cut-off lies above 0.5 and at most 0.9.
        card.performClick();
        card.setAlpha(0.5f);
        card.performClick();
        assertEquals(1, clicks[0]);
        card.setAlpha(0.9f);
        card.performClick();
        assertEquals(2, clicks[0]);
    }
}
