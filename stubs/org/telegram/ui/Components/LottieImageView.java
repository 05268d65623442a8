// Stand-in for the host's Lottie animation view: plays for the length that the raw animation's frames give
// (frames from "ip" to "op" at "fr" per second) and shows a plain disc in place of the animation's art.
package org.telegram.ui.Components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.ui.ActionBar.Theme;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LottieImageView extends ImageView {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private boolean autoRepeat;
    private float progress;

    public LottieImageView(Context context) {
        super(context);
        animator.addUpdateListener(a -> progress = (float) a.getAnimatedValue());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (autoRepeat) {
                    animation.start();
                }
            }
        });
    }

    public void setAnimation(int rawRes, int width, int height) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            double frames = json.getDouble("op") - json.optDouble("ip", 0);
            animator.setDuration((long) (frames * 1000 / json.optDouble("fr", 60)));
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Not an animation: " + rawRes, e);
        }
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Theme.getColor(Theme.key_buttonGradientStart));
        disc.setSize(width, height);
        setImageDrawable(disc);
    }

    public void setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
    }

    public void playAnimation() {
        animator.setCurrentFraction(progress);
        animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    public boolean isPlaying() {
        return animator.isRunning();
    }

    public void setProgress(float value) {
        progress = value;
        if (animator.isRunning()) {
            animator.setCurrentFraction(value);
        }
    }

    public float getProgress() {
        return progress;
    }
}
