/*
 * Shows a settings list on top of BaseListFragment's row machinery: two text rows, two navigation
 * rows, a divider, a three-way choice and a switch. resetItems assigns the row positions, and
 * StickerRowAdapter maps each position to a view type and binds it. onItemClickAt opens a screen,
 * opens a bottom sheet or toggles a preference, depending on the row tapped. Picking a
 * bottom-sheet entry stores its index as "failureHwLoading" in the "commentsReactorPerformer"
 * preferences, then shows a toast and restarts the app after a delay. The adapter reads the same
 * key back to label that row.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.autojoin.ProxySettings;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Cells.y1_2;
import org.telegram.ui.Components.Rr;
import org.telegram.ui.Mk;

public class StickerSettingsFragment extends BaseListFragment {
    /**
     * These hold the row positions returned by addKey in resetItems. Every branch in the adapter
     * and in the click handler compares a position against these fields.
     */
    private int exchangeRow;
    private int botsRow;
    private int stickersRow;
    private int paymentRow;
    private int dividerRow;
    private int edgeStickersRow;
    private int mapTypeRow;

    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new StickerRowAdapter(context);
    }

    @Override
    protected void onItemClickAt(View view, int position, float x, float y) {

        // Each tappable row triggers a different action. exchangeRow, paymentRow and dividerRow
        // have no branch here, so tapping them does nothing.
        if (position == botsRow) {
            Rr.S3(getParentActivity(), null).M();
        }
        else if (position == stickersRow) {
            presentFragment(new Mk());
        }
        else if (position == edgeStickersRow) {

            // The sheet is built from the parent activity, so the fragment must be attached when
            // this row is tapped.
            BottomSheet.Builder restartBuilder = new BottomSheet.Builder(getParentActivity());
            restartBuilder.e(LocaleController.getString(R.string.EdgeStickers));
            // The entry order fixes the value of which: 0, 1 and 2 match the three labels in this
            // array. These are the same values that the adapter decodes from failureHwLoading.
            restartBuilder.j(
                new CharSequence[] {
                    LocaleController.getString(R.string.AdminsMid),
                    LocaleController.getString(R.string.ShortcutDataBy),
                    LocaleController.getString(R.string.ChannelUtilitiesWeb),
                },
                new DialogInterface.OnClickListener() {
                    // This is a method of the listener so the delayed lambda below can call it.
                    // The activity is looked up when the delayed call fires, not when the dialog
                    // is shown.
                    private void restart() {
                        ProxySettings.restartApp(getParentActivity());
                    }
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped cell is relabelled at once, and the instanceof guard leaves
                        // any other kind of view alone.
                        if (view instanceof TextSettingsCell) {
                            String title = LocaleController.getString(R.string.EdgeStickers);
                            if (which == 0) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.AdminsMid), true);
                            } else if (which == 1) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.ShortcutDataBy), true);
                            } else if (which == 2) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.ChannelUtilitiesWeb), true);
                            }
                        }
                        // The selected index goes into the shared preference file. commit writes
                        // it synchronously, so it is stored before the restart is scheduled below.
                        Context ctx = ApplicationLoader.applicationContext;
                        SharedPreferences prefs = ctx.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("failureHwLoading", which);
                        editor.commit();
                        editor.apply();

                        // If the list still exists, it is redrawn so the rows pick up the saved
                        // value.
                        if (recyclerView != null) {
                            recyclerView.invalidateViews();
                        }
                        // The toast needs the activity as its context, so this line relies on the
                        // fragment still being attached when the choice is made.
                        Context context = getParentActivity();
                        Toast.makeText(context, context.getString(R.string.XadeEnableObjs), Toast.LENGTH_SHORT).show();

                        // Restart once the toast has had time to show
                        AndroidUtilities.runOnUIThread(() ->
                            restart(), 1500
                        );
                    }
                }
            );

            showDialog(restartBuilder.l());
        }
        else if (position == mapTypeRow) {
            // The cast depends on mapTypeRow having view type 3, which the adapter binds as a
            // TextCheckCell.
            ProxySettings.toggleAndRefresh(
                parentLayout, (TextCheckCell) view, ProxySettings.PrefKey.showMaptypeLess
            );
        }
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString(R.string.DisallowedUnpinnedLicensed);
    }

    @Override
    protected String getLinkPath() {
        return "";
    }

    @Override
    protected void resetItems() {
        // Base items are cleared before any key is added. Each addKey result is then stored so
        // getItemViewType, onBindViewHolder and onItemClickAt can recognise the row.
        super.resetItems();
        exchangeRow = addKey("messengerHexLocale");
        botsRow = addKey("authenticatorElseFalse");
        stickersRow = addKey("passkeysStChat");
        dividerRow = addKey("addSuperplaceholdersLow");
        paymentRow = addKey("parseCleanDelete");
        edgeStickersRow = addKey("parseAddemojiValues");
        mapTypeRow = addKey("parseAddemojiValues");
    }



    private class StickerRowAdapter extends BaseListAdapter {

        public StickerRowAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int i) {
            // The checks run in this order, so a position equal to several fields takes the first
            // match. Positions that match none, such as edgeStickersRow, fall through to type 2,
            // which binds as a TextSettingsCell.
            if (i == dividerRow) {
                return 1;
            }
            else if (i == mapTypeRow) {
                return 3;
            }
            else if (i == exchangeRow || i == paymentRow) {
                return 4;
            }
            else if (i == stickersRow || i == botsRow) {
                return 8;
            }
            else { return 2; }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Each case casts itemView to the cell class for its view type, then fills in only the
            // rows that use that type.
            switch (holder.getItemViewType()) {
            case 8: {
                TextCell textCell = (TextCell) holder.itemView;
                // The two navigation rows share one cell type and differ only in their text and
                // icon.
                if (position == botsRow) {
                    textCell.setTextAndIcon(
                        LocaleController.getString(R.string.FoundBotsCorrupt), R.drawable.msg_media, true
                    );
                }
                else if (position == stickersRow) {
                    textCell.setTextAndIcon(
                       LocaleController.getString(R.string.GroupedTaskOrg), R.drawable.class_for_auth_nhgu, true
                    );
                }
            }
            break;

            case 1: {
                holder.itemView.setBackground(Theme.N1(context, R.drawable.greydivider, Theme.W6));
            }
            break;

            case 3: {
                TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                // The checked state is read directly from the "showMaptypeLess" key and defaults
                // to false when unset. The click handler changes that setting through
                // ProxySettings.toggleAndRefresh.
                if (position == mapTypeRow) {
                    String showMapTypeLess = LocaleController.getString(R.string.DiscussionNocase);
                    Context ctx = ApplicationLoader.applicationContext;
                    SharedPreferences prefs = ctx.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
                    boolean show = prefs.getBoolean("showMaptypeLess", false);
                    checkCell.e(showMapTypeLess, show, true);
                }
            }
            break;

            case 4: {
                y1_2 textInfoCell = (y1_2) holder.itemView;
                // The two text rows differ only by their string, which is chosen by position.
                if (position == exchangeRow) {
                    textInfoCell.setText(LocaleController.getString(R.string.ExchangeRemaining));
                }
                else if (position == paymentRow) {
                    textInfoCell.setText(LocaleController.getString(R.string.ScreenshotRemovePayment));
                }
            }
            break;

            case 6: {
                TextDetailSettingsCell privacyCell = (TextDetailSettingsCell) holder.itemView;
                privacyCell.setMultilineDetail(true);
            }
            break;

            case 2: {
                TextSettingsCell settingsCell = (TextSettingsCell) holder.itemView;
                // The stored index picks the label. For example, 1 shows ShortcutDataBy, 0 is also
                // the default when nothing was saved, and any value above 2 leaves the text
                // unchanged.
                if (position == edgeStickersRow) {
                    Context ctx = ApplicationLoader.applicationContext;
                    SharedPreferences prefs = ctx.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
                    int failureHwLoading = prefs.getInt("failureHwLoading", 0);

                    String title = LocaleController.getString(R.string.EdgeStickers);
                    if (failureHwLoading == 0) {
                        settingsCell.b(title, LocaleController.getString(R.string.AdminsMid), true);
                    }
                    else if (failureHwLoading == 1) {
                        settingsCell.b(title, LocaleController.getString(R.string.ShortcutDataBy), true);
                    }
                    else if (failureHwLoading == 2) {
                        settingsCell.b(title, LocaleController.getString(R.string.ChannelUtilitiesWeb), true);
                    }
                }
            }
            break;
            }
        }
    }



    @Override
    public boolean onFragmentCreate() {
        // The base setup runs first, and returning true lets the fragment be created.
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
}
