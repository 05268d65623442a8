// Stand-in for the host's bundled appcompat AlertDialog (called by its shrunk Builder members: `j` title, `h` and `f`
// its two buttons, `l` show). The served appcompat needs a Theme.AppCompat activity, which the host's launcher is
// not, so this hands on to the platform's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder j(CharSequence title) {
            setTitle(title);
            return this;
        }

        public Builder h(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public Builder f(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog l() {
            return show();
        }
    }
}
