/*
 * Builds a settings list for chat fonts and two switches on top of BaseListFragment. resetItems
 * records each row's position, and getItemViewType maps those positions to cell types.
 * onBindViewHolder fills each cell from stored preferences. onItemClickAt either opens a
 * FontSelectFragment for one of three styles or toggles a switch through ProxySettings.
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
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextFieldCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoCell;

public class ChatSettingsFragment extends BaseListFragment {
  /**
   * Each row field holds the position that addKey returned for its key in resetItems. Click and
   * bind handlers compare adapter positions against these fields, so they must be set before the
   * list is shown.
   */
  private int sectionRow;
  private int normalRow;
  private int boldRow;
  private int italicRow;
  private int emptyRow;
  private int contentsRow;
  private int swapRow;
  private int thumbRow;

  @Override
  protected BaseListAdapter createAdapter(Context context) {
    return new ChatSettingsAdapter(context);
  }

  @Override
  protected void onItemClickAt(View view, int position, float x, float y) {
    // The three font rows open the same font picker and differ only in the style passed in. The
    // two switch rows cast the view to TextCheckCell, which holds only because getItemViewType
    // gives those rows type 3.
    if (position == normalRow) {
      presentFragment(new FontSelectFragment(FontSelectFragment.FontStyle.NORMAL));
    } else if (position == boldRow) {
      presentFragment(new FontSelectFragment(FontSelectFragment.FontStyle.BOLD));
    } else if (position == italicRow) {
      presentFragment(new FontSelectFragment(FontSelectFragment.FontStyle.ITALIC));
    } else if (position == swapRow) {
      ProxySettings.toggleAndRefresh(parentLayout, (TextCheckCell) view, ProxySettings.PrefKey.throwableCourierLang);
    } else if (position == thumbRow) {
      ProxySettings.toggleAndRefresh(parentLayout, (TextCheckCell) view, ProxySettings.PrefKey.toStartsFiles);
    }
  }

  @Override
  protected String getTitle() {
    return LocaleController.getString(R.string.XedbLast);
  }

  @Override
  protected String getLinkPath() {
    return "v";
  }

  @Override
  protected void resetItems() {
    super.resetItems();
    // The fields are reassigned on every reset, so they follow whatever positions addKey hands out
    // this time.
    sectionRow = addKey("globalConstantsStories");
    normalRow = addKey("cancellationTxFile");
    boldRow = addKey("staticSeeStr");
    italicRow = addKey("optionRateSuper");
    emptyRow = addKey("empty_view_01");
    contentsRow = addKey("importSlopIo");
    swapRow = addKey("splitPositionSwap");
    thumbRow = addKey("typedCsThumb");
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

  private class ChatSettingsAdapter extends BaseListAdapter {
    public ChatSettingsAdapter(Context context) {
      super(context);
    }

    @Override
    public int getItemViewType(int position) {
      // Type 1 is the divider, 2 the font detail cells, 3 the switches and 4 the text headers.
      if (position == emptyRow) {
        return 1;
      } else if (position == normalRow || position == boldRow || position == italicRow) {
        return 2;
      } else if (position == swapRow || position == thumbRow) {
        return 3;
      } else if (position == sectionRow || position == contentsRow) {
        return 4;
      }

      // Any other position falls back to the detail cell type. The case 2 binding then leaves such
      // a cell unfilled because none of its position checks match.
      return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch (holder.getItemViewType()) {
        case 1: {
          holder.itemView.setBackground(Theme.getThemedDrawable(context, R.drawable.greydivider, Theme.dividerColorKey));
          break;
        }

        case 2: {
          TextDetailSettingsCell cell = (TextDetailSettingsCell) holder.itemView;

          // Each font row shows the title that FontSelectFragment.getFontTitle derives from the
          // stored font string for its style.
          if (position == normalRow) {
            cell.setTextAndValue(LocaleController.getString(R.string.ExpiredCloseReceipt),
               FontSelectFragment.getFontTitle(ProxySettings.getString(ProxySettings.PrefKey.jsonGlobalFlag)), true);
          } else if (position == boldRow) {
            cell.setTextAndValue(LocaleController.getString(R.string.PhotosAdapters),
               FontSelectFragment.getFontTitle(ProxySettings.getString(ProxySettings.PrefKey.typeForegroundInto)), true);
          } else if (position == italicRow) {
            cell.setTextAndValue(LocaleController.getString(R.string.ReferenceOrdParams),
               FontSelectFragment.getFontTitle(ProxySettings.getString(ProxySettings.PrefKey.annotationToolsOs)), true);
          }

          break;
        }

        case 3: {
          TextCheckCell cell = (TextCheckCell) holder.itemView;

          if (position == swapRow) {
            // The switch state is read under the same-named key straight from the
            // commentsReactorPerformer preferences, and is on when the key is absent.
            cell.setTextAndCheck(LocaleController.getString(R.string.XacMigrateMp),
               ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Activity.MODE_PRIVATE).
                  getBoolean("throwableCourierLang", true), true);
          } else if (position == thumbRow) {
            cell.setTextAndCheck(LocaleController.getString(R.string.ActionTasks),
               ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Activity.MODE_PRIVATE).
                  getBoolean("toStartsFiles", true), true);
          }

          break;
        }

        case 4: {
          TextInfoCell cell = (TextInfoCell) holder.itemView;

          if (position == sectionRow) {
            cell.setText(LocaleController.getString(R.string.SETTINGS));
          } else if (position == contentsRow) {
            cell.setText(LocaleController.getString(R.string.ContentsStillBegin));
          }

          break;
        }

        case 6: {
          TextSettingsCell cell = (TextSettingsCell) holder.itemView;
          cell.setMultilineDetail(true);
          break;
        }

        case 8: {
          TextFieldCell cell = (TextFieldCell) holder.itemView;
          break;
        }
      }
    }
  }
}
