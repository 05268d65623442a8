// Stand-in for the host's AlertDialog as the code reaches it under another name: its Builder can leave the screen
// behind undimmed, and DialogButton is the dialog's flat text button.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class AlertDialog2 extends AlertDialog {

    private boolean dimBehind = true;

    public AlertDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!dimBehind && getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(new AlertDialog2(context));
        }

        public Builder setDimBehind(boolean value) {
            ((AlertDialog2) dialog).dimBehind = value;
            return this;
        }

        @Override
        public AlertDialog2 create() {
            return (AlertDialog2) super.create();
        }
    }

    /** A flat button with centred bold text. */
    public static class DialogButton extends TextView {

        public DialogButton(Context context, int type) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            setTypeface(AndroidUtilities.bold());
            int pad = AndroidUtilities.dp(10);
            setPadding(pad, 0, pad, 0);
        }

        /** The text; the second value (0 from the code) is not used by the stand-in. */
        public void setText(CharSequence text, int unused) {
            setText(text);
        }
    }
}
