/*
 * Shows FileLog's log file as a scrolling list of monospace rows and offers copy, share and clear
 * on it. The constructor builds the list, a non-cancellable loading dialog and the three action
 * bar items. load then reads the file on the global queue, swaps the lines in on the UI thread,
 * scrolls to the last row and dismisses the dialog. The lines list is shared by the adapter,
 * text() and handleMenuItem and is only changed on the UI thread. Copy and share join the lines
 * held in memory, so they carry what was loaded, not what the file holds now.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The app's log (FileLog's file), one row per line. It adds three items to the fragment's action
 * bar, which the fragment hands back to handleMenuItem: 200 copies the log, 201 shares it as text
 * and 202 clears it.
 */
public class LogListView extends FrameLayout {

    /**
     * Declares no methods; the constructor takes one but never keeps it.
     */
    public interface LogListListener {
    }

    /** Shown by the caller before load(); load dismisses it once the lines are in. */
    public final AlertDialog dialog;

    private final BaseFragment fragment;
    /** Keeps only the last lines when above 0. */
    private final int maxLines;
    private final ListView listView;
    private final ArrayList<String> lines = new ArrayList<>();
    private final LineAdapter adapter = new LineAdapter();

    public LogListView(Context context, BaseFragment fragment, int paddingTop, int paddingBottom, int maxLines, LogListListener listener) {
        super(context);
        this.fragment = fragment;
        this.maxLines = maxLines;
        listView = new ListView(context);
        // A null divider lets the rows sit flush, like lines of a text file.
        listView.setDivider(null);
        listView.setPadding(0, paddingTop, 0, paddingBottom);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dialog = new AlertDialog.Builder(context).j(LocaleController.getString(R.string.Loading)).p();
        // Not cancellable, so it stays up until the UI-thread step in load dismisses it.
        dialog.setCancelable(false);

        // Needs the fragment's action bar to exist already; the ids 200 to 202 are the ones
        // handleMenuItem checks.
        ActionBarMenu menu = fragment.getActionBar().createMenu();
        menu.f(200, R.drawable.msg_copy, AndroidUtilities.dp(48));
        menu.f(201, R.drawable.share_arrow, AndroidUtilities.dp(48));
        menu.f(202, R.drawable.msg_delete, AndroidUtilities.dp(48));
    }

    /** Reads the log off the UI thread and shows its lines. */
    public void load() {
        Utilities.globalQueue.postRunnable(() -> {
            // Runs on the global queue, so reading a large file never blocks the UI thread.
            ArrayList<String> read = readLog();
            AndroidUtilities.runOnUIThread(() -> {
                // The list is replaced only here, on the UI thread, where the adapter also reads
                // it.
                lines.clear();
                lines.addAll(read);
                adapter.notifyDataSetChanged();
                // Jumps to the last, newest line.
                listView.setSelection(lines.size() - 1);
                // Dismissed only if showing, since the caller may not have shown it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        });
    }

    private ArrayList<String> readLog() {
        ArrayList<String> read = new ArrayList<>();
        File file = FileLog.getLogFile();
        // A missing file gives an empty list, not an error row.
        if (!file.exists()) {
            return read;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                read.add(line);
                // Drops the oldest line each time the count passes maxLines: with maxLines 3 and
                // lines a, b, c, d it keeps b, c, d. 0 or less keeps every line.
                if (maxLines > 0 && read.size() > maxLines) {
                    read.remove(0);
                }
            }
        } catch (IOException e) {
            // A read error ends the loop and appends the exception's text as one last row, after
            // the lines read so far.
            read.add(e.toString());
        }
        return read;
    }

    private String text() {
        // readLine stripped the line ends, so they are put back as \n between rows, with none
        // after the last.
        return String.join("\n", lines);
    }

    public void handleMenuItem(int id) {
        if (id == 200) {
            AndroidUtilities.addToClipboard(text());
            Toast.makeText(getContext(), LocaleController.getString(R.string.TextCopied), Toast.LENGTH_SHORT).show();
        } else if (id == 201) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text());
            fragment.getParentActivity().startActivity(Intent.createChooser(intent, LocaleController.getString(R.string.UsdLogs)));
        } else if (id == 202) {
            // Empties both the file and the shown list, so copy and share then give empty text.
            FileLog.getLogFile().delete();
            lines.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows come straight from lines, with the position as the id.
     */
    private class LineAdapter extends NullSafeAdapter {
        @Override
        public int getCount() {
            return lines.size();
        }

        @Override
        public Object getItem(int position) {
            return lines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView or makes one, and sets every property again so a reused
            // view shows none of its last row's settings.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            textView.setTypeface(Typeface.MONOSPACE);
            textView.setTextSize(12);
            // Picks light or dark grey text according to Theme.R2().
            textView.setTextColor(Theme.R2() ? 0xffdddddd : 0xff222222);
            textView.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(2), AndroidUtilities.dp(8), AndroidUtilities.dp(2));
            textView.setText(lines.get(position));
            return textView;
        }
    }
}
