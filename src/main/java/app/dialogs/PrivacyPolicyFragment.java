/*
 * Builds a full-screen page with its own back arrow, a tap-to-replay animation, a title, a link
 * opened in the browser, a cancel label and a gradient pill button. The link target comes from a
 * stored ProxySettings value, read when the view is built and again on each tap. Both the back
 * arrow and system back go through onBackPressed, which replaces this page with IntroFragment. The
 * pill button replaces it with SetPersonalFragment and forwards the views passed to withViews, so
 * withViews must run before that tap or nulls are forwarded.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.autojoin.ProxySettings;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.LottieImageView;
import org.telegram.ui.IntroFragment;
import org.telegram.ui.SetPersonalFragment;

public class PrivacyPolicyFragment extends BaseFragment {

    /**
     * Gradient shared by createView, which sets its colors, and the anonymous button, which sizes
     * it in onSizeChanged and paints it in draw.
     */
    private GradientDrawable background;
    /**
     * Set only by withViews and read only by createDone; they stay null if withViews is never
     * called.
     */
    private View iconView;
    private TextView titleView;


    @Override
    public View createView(final Context context) {
        // The action bar is kept out of the container, so the ImageView below is the only back
        // control on screen.
        actionBar.setAddToContainer(false);
        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        ImageView backImageView = new ImageView(context);
        backImageView.setImageResource(R.drawable.ic_ab_back);
        backImageView.setColorFilter(Theme.getColor(Theme.key_backIcon));
        backImageView.setContentDescription(LocaleController.getString(R.string.Back));
        // 4dp padding on each side inside the 32dp box leaves a 24dp icon.
        int dp = AndroidUtilities.dp(4.0f);
        backImageView.setPadding(dp, dp, dp, dp);
        frameLayout.addView(backImageView, LayoutHelper.createFrame(32, 32.0f, Gravity.LEFT | Gravity.TOP, 16.0f, 46.0f, 0.0f, 0.0f));
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        final LottieImageView animation = new LottieImageView(context);
        animation.setAnimation(R.raw.utyan_private, 180, 180);
        animation.setAutoRepeat(false);
        animation.playAnimation();
        // Children are placed by fixed top offsets in dp: animation at 50, title at 240, link at
        // 280 and cancel at 315, so resizing one view means shifting the ones below it.
        frameLayout.addView(animation, LayoutHelper.createFrame(180, 180.0f, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 52.0f, 50.0f, 52.0f, 0.0f));
        animation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-repeat is off, so a tap is the only way to replay once the first run ends.
                restartAnimation(animation);
            }
        });

        TextView textView = new TextView(context);

        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setText(LocaleController.getString(R.string.PrivacyPolicy));
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        frameLayout.addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.NO_GRAVITY | Gravity.TOP, 0, 240, 0, 0));

        TextView linkTextView = new TextView(context);

        linkTextView.setGravity(Gravity.CENTER);
        linkTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteLinkText));
        linkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Only the href comes from settings; the visible link text is fixed.
        String policyUrl = ProxySettings.getString2(ProxySettings.PrefKey.stringMeanParent);
        linkTextView.setText(Html.fromHtml("<a href='" + policyUrl + "'> Privacy Policy and Terms of Service </a>"));
        linkTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        frameLayout.addView(linkTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 280, 0, 0));
        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at tap time, so a setting changed after the view was built is still
                // honored.
                String urlString = ProxySettings.getString2(ProxySettings.PrefKey.stringMeanParent);
                if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                    urlString = "http://" + urlString;
                }

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                getParentActivity().startActivity(browserIntent);
            }
        });


        TextView cancelTextView = new TextView(context);

        cancelTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        cancelTextView.setGravity(Gravity.CENTER);
        cancelTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        cancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        cancelTextView.setText(LocaleController.getString(R.string.MathCancel));
        cancelTextView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        frameLayout.addView(cancelTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 315, 0, 0));


        // Colors are null here and are filled in after the button is created, once getThemedColor
        // can supply them.
        background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null);
        TextView doneTextView = new TextView(context) {
            private final org.telegram.ui.Components.voip.FlickerDrawable ripple = new org.telegram.ui.Components.voip.FlickerDrawable();

            {
                // The flicker settings are applied in the initializer, before the first draw uses
                // them.
                ripple.repeatEnabled = false;
                ripple.repeatProgress = 2f;
            }

            @Override
            public void draw(Canvas canvas) {
                // The gradient is painted first so the selector background and the text from
                // super.draw land on top of it.
                background.draw(canvas);
                super.draw(canvas);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                RectF rect = AndroidUtilities.rectTmp;
                rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                ripple.draw(canvas, rect, getMeasuredHeight() / 2f, null);
                // Invalidating from onDraw requests another frame after each draw, keeping the
                // flicker running as long as the button is drawn.
                invalidate();
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Width is capped at 260dp: on a 400dp-wide screen with 36dp side margins the
                // offered 328dp is forced to exactly 260dp, and the centered gravity keeps the
                // narrower button in the middle; widths of 260dp or less pass through unchanged.
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int maxWidth = AndroidUtilities.dp(260);
                if (width > maxWidth) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                background.setBounds(0, 0, w, h);
                // Half the shorter side makes the ends fully round; at the 50dp height the radius
                // is 25dp.
                background.setCornerRadius(Math.min(w, h) / 2f);
                ripple.setParentWidth(w);
            }
        };

        doneTextView.setText(LocaleController.getString(R.string.VoidInit));
        doneTextView.setGravity(Gravity.CENTER);
        doneTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        doneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        doneTextView.setTextColor(Theme.getColor(Theme.key_buttonText));
        background.setColors(new int[]{getThemedColor(Theme.key_buttonGradientStart), getThemedColor(Theme.key_buttonGradientEnd)});
        // The rounded selector is the view background, drawn inside super.draw above the gradient,
        // so touch feedback shows over the colors.
        doneTextView.setBackground(Theme.createRoundRectSelector(AndroidUtilities.dp(24), 0, Theme.getColor(Theme.key_buttonSelector)));
        doneTextView.setPadding(AndroidUtilities.dp(34), 0, AndroidUtilities.dp(34), 0);
        // Fixed 50dp height, 36dp side margins and 71dp above the bottom edge.
        frameLayout.addView(doneTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 50f, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 36f, 0f, 36f, 71f));
        doneTextView.setOnClickListener(this::createDone);


        return fragmentView;
    }

    @Override
    public boolean onBackPressed(boolean allowAll) {
        // IntroFragment is presented with the current fragment removed before the default back
        // handling runs.
        presentFragment(new IntroFragment(), true);
        return super.onBackPressed(allowAll);
    }

    /**
     * Does nothing while the animation is playing; otherwise rewinds to the start and plays it
     * once more.
     */
    public static void restartAnimation(LottieImageView animation) {
        if (!animation.isPlaying()) {
            animation.setProgress(0.0f);
            animation.playAnimation();
        }
    }

    /**
     * Replaces this page with SetPersonalFragment, handing on whatever views withViews stored.
     */
    private void createDone(View view) {
        SetPersonalFragment setPersonalFragment = new SetPersonalFragment()
                .withViews(iconView, titleView);

        presentFragment(setPersonalFragment, true);
    }

    /**
     * Returns this so a caller can chain it directly after the constructor.
     */
    public PrivacyPolicyFragment withViews(View iconView, TextView titleView) {
        this.iconView = iconView;
        this.titleView = titleView;
        return this;
    }

    /**
     * Sends the on-screen back arrow through the same path as system back, with allowAll false.
     */
    public void onBackClick(View view) {
        onBackPressed(false);
    }

}
