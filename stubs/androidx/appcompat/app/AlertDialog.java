// Stand-in for the host's bundled appcompat AlertDialog: its Builder's setTitle, setPositiveButton, setNegativeButton
// and show. The served appcompat needs a Theme.AppCompat activity, which the host's launcher is not, so this hands on
// to the platform's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {

    /**
     * Unlike appcompat's Builder, this one extends the platform builder, so show() returns an
     * android.app.AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
