/*
 * Builds a seven-step Lx control, and a dialog around it, for picking one entry of rangeValues,
 * then saves the pick and restarts the app. createView finds the index of the stored value to
 * preselect and reports it to the callback. showDialog passes createView a CounterListener holding
 * the same AtomicInteger that the OK handler reads. On OK, onConfirm passes the held index to
 * applyValue, which saves rangeValues[index] to shared preferences, hands it to
 * MediaController.rawDensityFor and calls ProxySettings.restartApp; onConfirm then calls the
 * caller's callback with 1.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import app.autojoin.ProxySettings;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.K_2;
import org.telegram.ui.ActionBar.S2_2;
import org.telegram.ui.Components.Lx;
import org.telegram.ui.Components.Rr;

public abstract class RangeSettingsDialog {

    /**
     * Control indexes 0 to 6 map to these values; index 3, 16000, is also the default stored
     * value.
     */
    static final int[] rangeValues;

    static final int[] iconIds;

    static {
        rangeValues = new int[]{
                12000, 13000, 14500, 16000, 19000, 22000, 25000
        };

        int micIconId = R.drawable.input_mic;

        iconIds = new int[]{micIconId, micIconId, micIconId, micIconId, micIconId, micIconId, micIconId};
    }

    public static View createView(Context ctx, Lx.b_2 callback) {
        Lx rangeControlView = new Lx(ctx);
        rangeControlView.setBackgroundColor(S2_2.z2(S2_2.Y5));

        MessagesController.getGlobalMainSettings();

        rangeControlView.setCallback(callback);
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
        // falls back to the middle entry when the stored value is not in the list
        int selectedRange = 3;
        int rangeVal = prefs.getInt("factTypedPermission", 16000);
        // Example: a stored 19000 matches index 4; a stored 15000 matches nothing and leaves index
        // 3.
        for (int i = 0; i < rangeValues.length; i++) {
            if (rangeValues[i] == rangeVal) {
                selectedRange = i;
                break;
            }
        }

        rangeControlView.d(selectedRange, "-3", "-2", "-1", LocaleController.getString(R.string.RestoreUtil), "+1", "+2", "+3");
        // The callback starts at the step shown, so OK without a tap keeps the stored value.
        callback.a(selectedRange);
        return rangeControlView;
    }

    public static void applyValue(int selectedRange) {
        // selectedRange must be 0 to 6, or the array reads throw. commit writes synchronously, so
        // the value is stored before the restart below.
        SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE).edit();
        editor.putInt("factTypedPermission", rangeValues[selectedRange]);
        editor.commit();
        MediaController.getInstance().rawDensityFor(rangeValues[selectedRange]);
        ProxySettings.restartApp(ApplicationLoader.applicationContext);
    }

    /**
     * dialog and which are ignored; the saved value comes only from the shared counter.
     */
    static void onConfirm(AtomicInteger selectedRange, Lx.b_2 callback, DialogInterface dialog, int which) {
        applyValue(selectedRange.get());
        callback.a(1);
    }

    public static void showDialog(Context ctx, Lx.b_2 callback) {
        K_2.a_2 builder = Rr.a4(ctx, LocaleController.getString("factTypedPermission", R.string.FacafRangeArr), "");
        // Starts at 2, but createView reports the stored index to the CounterListener holding this
        // counter before the dialog is shown. An AtomicInteger works as a mutable holder that the
        // anonymous OK handler can capture.
        AtomicInteger selectedRange = new AtomicInteger(2);

        builder.I(createView(ctx, new CounterListener(selectedRange)));

        builder.k(LocaleController.getString(R.string.Cancel), new K_2.m_2() {
            @Override
            public void a(K_2 dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.E(LocaleController.getString(R.string.OK), new K_2.m_2() {
            @Override
            public void a(K_2 dialog, int which) {
                onConfirm(selectedRange, callback, dialog, which);
            }
        });
        builder.p().show();
    }
}
