/*
 * Builds a two-row settings list on top of BaseListFragment. resetItems assigns the row positions,
 * ChannelRowAdapter picks a view type for each position and binds it, and onItemClickAt reacts to
 * taps. One row is a switch that ProxySettings toggles and refreshes. The other opens a bottom
 * sheet of four labelled choices and saves the chosen index under "runLocalThis" in the
 * "commentsReactorPerformer" preferences. The adapter reads that integer back when it binds the
 * row, so the shown label follows the last saved choice, and 0 is used when nothing has been saved
 * yet.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.autojoin.ProxySettings;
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

public class ChannelSettingsFragment extends BaseListFragment {

    /**
     * These hold the list positions returned by addKey in resetItems. Both the adapter and the
     * click handler compare positions against them, so they only mean something after resetItems
     * has run.
     */
    private int channelRow;
    private int errorRow;



    @Override
    protected BaseListAdapter createAdapter(Context context) {
        return new ChannelRowAdapter(context);
    }

    @Override
    protected void onItemClickAt(View view, int position, float x, float y) {

        // Taps are routed by comparing the position with the stored row indices, and a position
        // that matches neither row does nothing.
        if (position == errorRow) {
            // The cast relies on the adapter giving errorRow view type 3, which is bound as a
            // TextCheckCell.
            ProxySettings.toggleAndRefresh(
                parentLayout, (TextCheckCell) view, ProxySettings.PrefKey.errorSelfReference
            );
        }
        else if (position == channelRow) {
            // The sheet is built from the parent activity, so this path needs the fragment to be
            // attached.
            BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
            builder.e(LocaleController.getString(R.string.CryptoNikolaiChannel));
            // The array order fixes the index that onClick receives as which. Entries 0 to 3 map
            // to the four labels here, and that same index is stored and later decoded by the
            // adapter.
            builder.j(
                new CharSequence[] {
                    LocaleController.getString(R.string.EqualsMore),
                    LocaleController.getString(R.string.XffaPaper),
                    LocaleController.getString(R.string.CharProtected),
                    LocaleController.getString(R.string.EmptyAndroidx),
                },
                new DialogInterface.OnClickListener() {
                    @Override
                     public void onClick(DialogInterface dialog, int which) {
                        // The tapped view is relabelled in place, so the new choice shows at once
                        // without waiting for a rebind. The instanceof check stops the cast from
                        // failing when the view is some other cell.
                        if (view instanceof TextSettingsCell) {
                            String title = LocaleController.getString(R.string.CryptoNikolaiChannel);
                            if (which == 0) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.EqualsMore), true);
                            } else if (which == 1) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.XffaPaper), true);
                            } else if (which == 2) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.CharProtected), true);
                            } else if (which == 3) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.EmptyAndroidx), true);
                            } else if (which == 4) {
                                ((TextSettingsCell) view).b(title, LocaleController.getString(R.string.ItSent), true);
                            }
                        }

                        // The raw index is saved with commit, which writes synchronously, so the
                        // value is already stored when the redraw below runs. For example,
                        // choosing the third entry stores 2, and the next bind then shows the
                        // CharProtected label.
                        Context ctx = ApplicationLoader.applicationContext;
                        SharedPreferences prefs = ctx.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("runLocalThis", which);
                        editor.commit();

                        // The null check covers a click that arrives when no list view exists.
                        // Otherwise the rows are redrawn so they reflect the saved choice.
                        if (recyclerView != null) {
                            recyclerView.invalidateViews();
                        }
                    }
                }
            );

            showDialog(builder.l());
        }
    }
    @Override
    protected String getTitle() {
        return LocaleController.getString(R.string.AffbClause);
    }
    @Override
    protected String getLinkPath() {
        return "";
    }
    @Override
    protected void resetItems() {
        // The base list is reset before any key is added. Each addKey result is then kept so that
        // getItemViewType, onBindViewHolder and onItemClickAt can recognise the row.
        super.resetItems();
        errorRow = addKey("javaUtfProtected");
        channelRow = addKey("utilByteByte");
    }





    private class ChannelRowAdapter extends BaseListAdapter {

        public ChannelRowAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int i) {

            // channelRow and any unmatched position get type 2, which binds as a TextSettingsCell.
            // errorRow gets type 3, which binds as a TextCheckCell.
            if (i == channelRow) {
                return 2;
            }
            else if (i == errorRow) {
                return 3;
            }
            else { return 2; }
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Binding is dispatched on the view type rather than the position. Each case casts
            // itemView to the cell class for that type, and a type with no case leaves the view
            // untouched.
            switch (holder.getItemViewType()) {
            case 8: {
                TextCell textCell = (TextCell) holder.itemView;
            }
            break;

            case 1: {
                holder.itemView.setBackground(Theme.N1(
                    context, R.drawable.greydivider, Theme.W6)
                );
            }
            break;

            case 3: {
                TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                // The switch row's label and checked state come from the errorSelfReference
                // preference, the same key that the click handler toggles.
                if (position == errorRow) {
                    checkCell.e(LocaleController.getString(R.string.ItSent),
                        ProxySettings.getBool(ProxySettings.PrefKey.errorSelfReference), true
                    );
                }
                else if (position == channelRow) {
                    checkCell.e(LocaleController.getString(R.string.ItSent),
                        ProxySettings.getBool(ProxySettings.PrefKey.errorSelfReference), true
                    );
                }
            }
            break;

            case 4: {
                y1_2 textInfoCell = (y1_2) holder.itemView;
            }
            break;

            case 6: {
                TextDetailSettingsCell privacyCell = (TextDetailSettingsCell) holder.itemView;
                privacyCell.setMultilineDetail(true);
            }
            break;

            case 2: {
                TextSettingsCell settingsCell = (TextSettingsCell) holder.itemView;
                if (position == channelRow) {
                    // The saved index is read again on every bind. 0 is the default, so the
                    // EqualsMore label shows until another entry is picked, and a value outside 0
                    // to 4 leaves the cell's text as it was.
                    Context ctx = ApplicationLoader.applicationContext;
                    SharedPreferences prefs = ctx.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
                    int runLocalThis = prefs.getInt("runLocalThis", 0);

                    String title = LocaleController.getString(R.string.CryptoNikolaiChannel);
                    if (runLocalThis == 0) {
                        settingsCell.b(title, LocaleController.getString(R.string.EqualsMore), true);
                    }
                    else if (runLocalThis == 1) {
                        settingsCell.b(title, LocaleController.getString(R.string.XffaPaper), true);
                    }
                    else if (runLocalThis == 2) {
                        settingsCell.b(title, LocaleController.getString(R.string.CharProtected), true);
                    }
                    else if (runLocalThis == 3) {
                        settingsCell.b(title, LocaleController.getString(R.string.EmptyAndroidx), true);
                    }
                    else if (runLocalThis == 4) {
                        settingsCell.b(title, LocaleController.getString(R.string.ItSent), true);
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
