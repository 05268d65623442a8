// Stand-in for the host's AlertDialog as the code reaches it under its shrunk name: `a_2` its Builder, `m_2` a
// button listener.
package org.telegram.ui.ActionBar;

import android.content.Context;

public class K_2 extends AlertDialog {

    public interface m_2 {
        void a(K_2 dialog, int which);
    }

    public K_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(new K_2(context));
        }

        public a_2 E(CharSequence text, m_2 listener) {
            setPositiveButton(text, (dialog, which) -> listener.a((K_2) dialog, which));
            return this;
        }

        public a_2 k(CharSequence text, m_2 listener) {
            setNegativeButton(text, (dialog, which) -> listener.a((K_2) dialog, which));
            return this;
        }

        @Override
        public K_2 p() {
            return (K_2) super.p();
        }
    }
}
