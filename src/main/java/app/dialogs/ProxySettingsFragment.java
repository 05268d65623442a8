/*
 * Shows a settings list with three on/off rows, each backed by a boolean stored in ProxySettings
 * under its own PrefKey. resetItems assigns each row its position through addKey. The adapter and
 * the click handler identify rows only by comparing a position against those three fields, so
 * resetItems must run before rows are bound or clicked. Binding reads the stored flag into the
 * checkbox cell, and a click writes the flipped flag back and updates the cell. The
 * static-movement row also makes further calls on the parent layout and on MH.l6() with the
 * activity.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.autojoin.ProxySettings;
import app.autojoin.ProxySettings.PrefKey;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.S2_2;
import org.telegram.ui.Cells.Q2_2;
import org.telegram.ui.Cells.S3_2;
import org.telegram.ui.Cells.h2_2;
import org.telegram.ui.Cells.p2_2;
import org.telegram.ui.Cells.y1_2;
import org.telegram.ui.MH;

public class ProxySettingsFragment extends BaseListFragment {

    /**
     * Adapter positions of the three toggle rows. Until resetItems runs, all three are 0, so
     * position 0 would match the first branch that tests it.
     */
    private int staticMovementRow;
    private int musicRow;
    private int phoneCallsRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new SettingsAdapter(context);
    }

    @Override
    protected void onItemClickAt(View view, int position, float x, float y) {
        // Reads the stored flag and saves its inverse. For example, a stored true leads to false
        // being saved and the cell being unchecked. The instanceof checks let the preference
        // change even when the clicked view is not a p2_2 cell.
        if (position == staticMovementRow) {
            PrefKey staticMovementKey = PrefKey.staticMovement;
            if (ProxySettings.getBool(staticMovementKey)) {
                ProxySettings.storeBoolean(staticMovementKey, false);
                if (view instanceof p2_2)
                    ((p2_2)view).setChecked(false);
            } else {
                ProxySettings.storeBoolean(staticMovementKey, true);
                if (view instanceof p2_2)
                    ((p2_2)view).setChecked(true);
            }
            // Both follow the store, so the new value is already saved when these calls run.
            if (parentLayout != null) {
                parentLayout.m(false, false);
            }
            // changing this option requires the main activity to be rebuilt
            if (getParentActivity() != null) {
                MH.l6().q3();
                MH.l6().K7(getParentActivity());
            }
        } else if (position == musicRow) {
            // These rows hand the read-flip-write and the checkbox update to
            // ProxySettings.toggleChecked.
            ProxySettings.toggleChecked((p2_2) view, PrefKey.music);
        } else if (position == phoneCallsRow) {
            ProxySettings.toggleChecked((p2_2) view, PrefKey.phoneCalls);
        }
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString(R.string.ProxySettings);
    }

    @Override
    protected String getLinkPath() {
        return "";
    }

    @Override
    protected void resetItems() {
        super.resetItems();
        // Rows are registered after the base list has been reset, so each field holds the position
        // addKey returns for its key.
        staticMovementRow = addKey("staticMovementMillis");
        musicRow = addKey("packageConsumerMusic");
        phoneCallsRow = addKey("clientToPhonecalls");
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class SettingsAdapter extends BaseListAdapter {
        public SettingsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // All three toggle rows share view type 3, which onBindViewHolder binds as a p2_2
            // checkbox cell. Every other position gets type 2.
            if (position == phoneCallsRow ||
                    position == staticMovementRow ||
                    position == musicRow) {
                return 3;
            }
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1: {
                    holder.itemView.setBackground(S2_2.N1(context,
                            R.drawable.greydivider, S2_2.W6));
                    break;
                }
                case 3: {
                    p2_2 checkCell = (p2_2) holder.itemView;
                    // The static-movement row passes two strings and two extra flags, while the
                    // other rows pass one string. Each passes the currently stored flag, so the
                    // cell matches ProxySettings on every rebind.
                    if (position == staticMovementRow) {
                        checkCell.f(LocaleController.getString(R.string.LatAvailablePaid),
                                LocaleController.getString(R.string.InviteesDetectedRequests),
                                ProxySettings.getBool(PrefKey.staticMovement), true, true);
                    } else if (position == musicRow) {
                        checkCell.e(LocaleController.getString(R.string.ChargeInputFailures),
                                ProxySettings.getBool(PrefKey.music), true);
                    } else if (position == phoneCallsRow) {
                        checkCell.e(LocaleController.getString(R.string.MonoElapsed),
                                ProxySettings.getBool(PrefKey.phoneCalls), true);
                    }
                    break;
                }
                case 4: {
                    y1_2 settingsCell = (y1_2) holder.itemView;
                    break;
                }
                case 6: {
                    Q2_2 cell = (Q2_2) holder.itemView;
                    cell.setMultilineDetail(true);
                    break;
                }
                case 2: {
                    S3_2 privacyCell = (S3_2) holder.itemView;
                    break;
                }
                case 8: {
                    h2_2 headerCell = (h2_2) holder.itemView;
                    break;
                }
            }
        }
    }
}
