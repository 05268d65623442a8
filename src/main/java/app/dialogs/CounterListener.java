/*
 * Keeps the caller's AtomicInteger rather than a copy, so the caller's own reference sees each
 * value set by a(int); the no-argument a() passes this listener to Mx.a.
 */
package app.dialogs;

import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.ui.Components.Lx;
import org.telegram.ui.Components.Mx;

// Stores each reported value in a shared counter
public final class CounterListener implements Lx.b_2 {

    public final AtomicInteger counter;

    public CounterListener(AtomicInteger value) {
        counter = value;
    }

    @Override
    public void a() {
        Mx.a(this);
    }

    @Override
    public final void a(int value) {
        counter.set(value);
    }
}
