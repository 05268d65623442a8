/*
 * Implements Lx.b_2 with a do-nothing a(int), ignores its Context, and passes itself to Mx.a from
 * a().
 */
package app.dialogs;

import android.content.Context;

import org.telegram.ui.Components.Lx;
import org.telegram.ui.Components.Mx;

public final class ActivityCallback implements Lx.b_2 {

    public ActivityCallback(Context context) {
    }

    @Override
    public final void a(int i) {

    }

    @Override
    public void a() {
        Mx.a(this);
    }
}
