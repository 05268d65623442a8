/*
 * Builds a two-row settings screen on top of BaseListFragment: a range row that opens
 * RangeSettingsDialog, and a switch row bound to the objLinkFill preference of ProxySettings.
 * resetItems registers the rows in order, so the range row gets position 0 and the switch row
 * position 1. The adapter's view types, its binding and the click handler all compare positions
 * against those two saved indexes.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.autojoin.ProxySettings;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.Q2_2;
import org.telegram.ui.Cells.S3_2;
import org.telegram.ui.Cells.h2_2;
import org.telegram.ui.Cells.p2_2;
import org.telegram.ui.Cells.y1_2;

public class PresetListFragment extends BaseListFragment {

    private int rangeRowIndex;
    private int presetRowIndex;

    @Override
    protected String getTitle() {
        return LocaleController.getString(R.string.FacafRangeArr);
    }

    @Override
    protected String getLinkPath() {
        // A non-null path keeps the long-press Copy Link menu available for these rows.
        return "";
    }

    @Override
    protected void resetItems() {
        super.resetItems();

        // These keys are what the Copy Link menu puts into the copied link for each row.
        rangeRowIndex = addKey("afterLatBoolean");
        presetRowIndex = addKey("classPrevPreset");
    }

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new PresetListAdapter(context);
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

    @Override
    protected void onItemClickAt(View view, int position, float x, float y) {
        // The range row opens a dialog with a callback tied to the current activity. The switch
        // row flips the stored preference and refreshes the tapped cell, which has to be a p2_2
        // because type 3 builds that class.
        if (position == rangeRowIndex) {
            RangeSettingsDialog.showDialog(getParentActivity(), new ActivityCallback(getParentActivity()));
        }
        else if (position == presetRowIndex) {
            ProxySettings.toggleAndRefresh(parentLayout, (p2_2) view, ProxySettings.PrefKey.objLinkFill);
        }
    }

    private class PresetListAdapter extends BaseListAdapter {
        public PresetListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // These types must agree with onCreateViewHolder: 6 builds a Q2_2 and 3 builds a p2_2,
            // which are the classes that binding and the click handler cast to.
            if (position == rangeRowIndex) return 6;
            else if (position == presetRowIndex) return 3;
            return 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:                 // n0_2
                    holder.itemView.setBackground(Theme.N1(context, R.drawable.greydivider, Theme.W6));
                    break;

                case 2:                 // S3_2
                    S3_2 cellSectionPadding = (S3_2) holder.itemView;
                    break;

                case 3:                 // p2_2
                    p2_2 cellSwitch = (p2_2) holder.itemView;
                    if (position == presetRowIndex) {
                        // The switch reads the current objLinkFill value on every bind, so the
                        // full refresh in onResume picks up changes made elsewhere.
                        cellSwitch.e(LocaleController.getString(R.string.EncryptionUnsupportedContext), ProxySettings.getBool(ProxySettings.PrefKey.objLinkFill), true);
                    }
                    break;

                case 4:                 // y1_2
                    y1_2 cellSwitchImage = (y1_2) holder.itemView;
                    break;

                case 6: {                 // Q2_2
                    Q2_2 textCell = (Q2_2) holder.itemView;
                    // Multiline is reset on each bind because cells are reused. The range row then
                    // turns it off again.
                    textCell.setMultilineDetail(true);
                    if (position == rangeRowIndex) {
                        textCell.setMultilineDetail(false);

                        // The stored value picks the detail text, and 16000 is assumed when
                        // nothing is stored. Example: with no saved value, factType is 16000 and
                        // the SupportedNormalizeClient string is shown. A value outside the seven
                        // listed sets no text on this bind.
                        int factType = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Activity.MODE_PRIVATE).getInt("factTypedPermission", 16000);
                        String title = LocaleController.getString(R.string.FacafRangeArr);
                        if (factType == 12000) textCell.a(title, LocaleController.getString(R.string.AcdPremium), true);
                        else if (factType == 13000) textCell.a(title, LocaleController.getString(R.string.ExportedPhone), true);
                        else if (factType == 14500) textCell.a(title, LocaleController.getString(R.string.CloseEndDt), true);
                        else if (factType == 16000) textCell.a(title, LocaleController.getString(R.string.SupportedNormalizeClient), true);
                        else if (factType == 19000) textCell.a(title, LocaleController.getString(R.string.CaptionsBuildMkv), true);
                        else if (factType == 22000) textCell.a(title, LocaleController.getString(R.string.XffTbAllow), true);
                        else if (factType == 25000) textCell.a(title, LocaleController.getString(R.string.RecordFindRestriction), true);
                    }
                    break;
                }

                case 8: {                 // h2_2
                    h2_2 cell = (h2_2) holder.itemView;
                    break;
                }
            }
        }
    }

}
