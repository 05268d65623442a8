/*
 * Shows a two-row settings list: a switch, and a text value that is edited in a dialog. resetItems
 * records both row positions, and getItemViewType maps the edit row to a detail cell and the
 * switch row to a check cell. onBindViewHolder reads the current values straight from the
 * commentsReactorPerformer preferences. Tapping the switch toggles it through ProxySettings.
 * Tapping the edit row opens an AlertDialog filled in with the stored string, and its OK button
 * saves the new text and rebinds the row.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.autojoin.ProxySettings;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextFieldCell;
import org.telegram.ui.Cells.TextInfoCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class PrefsEditFragment extends BaseListFragment {
  /**
   * Positions that addKey returned in resetItems; onItemClickAt and the adapter compare against
   * them.
   */
  private int toggleRow;
  private int editRow;

  @Override
  protected BaseListAdapter createAdapter(Context context) {
    return new PrefsAdapter(context);
  }

  @Override
  protected void onItemClickAt(View view, int position, float x, float y) {
    if (position == toggleRow) {
      // The cast holds because getItemViewType gives the toggle row the check-cell type 3.
      ProxySettings.toggleAndRefresh(parentLayout, (TextCheckCell) view, ProxySettings.PrefKey.objectUidValue);
    } else if (position == editRow) {
      // This is the same preferences file and key the adapter reads for the edit row, so a saved
      // value appears when the row is rebound after OK.
      SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Activity.MODE_PRIVATE);
      AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());

      // The two trailing newlines add blank space under the dialog title.
      builder.setTitle(LocaleController.getString(R.string.FilenamePlusTrim) + "\n\n");
      final EditText input = new EditText(getParentActivity());
      // When nothing is stored yet, the field starts with the same localized default that the row
      // displays.
      input.setText(prefs.getString("siteInterfacesScore", LocaleController.getString(R.string.OkayKeywords)));
      LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      lparams.setMargins(0, 20, 0, 20);
      input.setLayoutParams(lparams);
      // TYPE_CLASS_TEXT gives plain text entry with no extra input flags.
      input.setInputType(InputType.TYPE_CLASS_TEXT);
      builder.setView(input);
      builder.setPositiveButton(LocaleController.getString(R.string.OK), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("siteInterfacesScore", input.getText().toString());
          // commit returns after the write, and only then does notifyItemChanged re-run
          // onBindViewHolder for the edit row, which reads the new string.
          editor.commit();
          adapter.notifyItemChanged(editRow);
        }
      });
      builder.setNegativeButton(LocaleController.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Cancelling leaves the stored value untouched.
          dialog.cancel();
        }
      });
      builder.show();
    }
  }

  @Override
  protected String getTitle() {
    return LocaleController.getString(R.string.EveryoneTraceDefault);
  }

  @Override
  protected String getLinkPath() {
    return "";
  }

  @Override
  protected void resetItems() {
    super.resetItems();
    toggleRow = addKey("hexDsClear");
    editRow = addKey("objColorDc");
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

  private class PrefsAdapter extends BaseListAdapter {
    public PrefsAdapter(Context context) {
      super(context);
    }

    @Override
    public int getItemViewType(int position) {
      if (position == editRow) {
        return 2;
      }

      if (position == toggleRow) {
        return 3;
      }

      // Positions that match neither row fall back to type 2. The case 2 binding then fills only
      // the edit row and leaves any other cell as it is.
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

          if (position == editRow) {
            cell.setTextAndValue(LocaleController.getString(R.string.PartOnlineSet),
               ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Activity.MODE_PRIVATE).
                  getString("siteInterfacesScore", LocaleController.getString(R.string.OkayKeywords)), true);
          }

          break;
        }

        case 3: {
          TextCheckCell cell = (TextCheckCell) holder.itemView;

          if (position == toggleRow) {
            // The switch is off when the key has never been written.
            cell.setTextAndCheck(LocaleController.getString(R.string.DfeefbChatlistLink),
               ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Activity.MODE_PRIVATE).
                  getBoolean("objectUidValue", false), true);
          }

          break;
        }

        case 4: {
          TextInfoCell cell = (TextInfoCell) holder.itemView;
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
