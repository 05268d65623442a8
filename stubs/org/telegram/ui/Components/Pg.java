// Stand-in for the host's CubicBezierInterpolator as the code reaches it under its shrunk name, with its two
// shared instances.
package org.telegram.ui.Components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class Pg implements Interpolator {

    /** Ease out. */
    public static final Pg f = new Pg(0.0f, 0.0f, 0.58f, 1.0f);
    /** Ease out quint. */
    public static final Pg g = new Pg(0.23f, 1.0f, 0.32f, 1.0f);

    private final PathInterpolator curve;

    public Pg(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
