/*
 * Shows a themed panel holding an ad banner, with a close button at its right edge. The panel
 * registers itself as the banner's load listener. Binding a position hides the panel, and it is
 * shown again when the banner reports a loaded ad. Tapping the close button hides it.
 */
package app.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.telegram.ui.Components.LayoutHelper.createFrame;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

public class AdPanelView extends FrameLayout implements AdBannerView.AdLoadListener {
  private ImageView closeButton;
  private AdBannerView adView;

  public AdPanelView(Context context, long adId) {
    super(context);
    init(adId);
  }

  @Override
  public void onAdLoaded() {
    setVisibility(VISIBLE);
  }

  public void init(long adId) {
    setBackgroundResource(R.drawable.blockpanel);
    // MULTIPLY tints the panel drawable with the theme's panel background color; the close icon
    // below is tinted the same way.
    getBackground().setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.panelBackgroundColorKey), PorterDuff.Mode.MULTIPLY));

    closeButton = new ImageView(getContext());
    closeButton.setImageResource(R.drawable.miniplayer_close);
    closeButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.panelCloseColorKey), PorterDuff.Mode.MULTIPLY));
    // These paddings are raw pixels rather than dp, so the tap area varies with screen density.
    closeButton.setPadding(10, 10, 20, 10);

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setVisibility(GONE);
      }
    });

    addView(closeButton, createFrame(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 6, 0));

    adView = new AdBannerView(getContext(), adId);
    adView.setListener(this);
    addView(adView, createFrame(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER, 0, 2, 0, 4));
  }

  public void bindPosition(LookupKind adPosition) {
    // Hiding first keeps the previous ad out of view until the banner for the new position calls
    // onAdLoaded.
    setVisibility(GONE);
    adView.setAdPosition(adPosition);
  }
}
