/*
 * Shows the selected account's dialogs as a list, each row with name, avatar, last message
 * preview, time and unread count, and lets the user remove rows. reloadDialogs copies
 * MessagesController's initDocumentSize, deduplicated by id, into the adapter when the view is
 * built and on every resume. Swiping a row, or the negative button of the dialog opened by tapping
 * it, sends a request through leaveDialog and removes the row only after a reply without error,
 * handled on the UI thread. The positive button passes the id to DialogStore and removes the row
 * at once.
 */
package app.legacy;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public class DialogListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private DialogAdapter adapter;
    private TextView emptyView;

    /**
     * Builds the row preview from the messages MessagesController keeps for dialogId. The message
     * with the largest messageOwner.date wins and null entries are skipped. A missing list,
     * missing or empty text, or any exception gives an empty string.
     */
    private String getLastMessageText(int currentAccount, long dialogId) {
        try {
            ArrayList msgs = MessagesController.getInstance(currentAccount).dialogMessage.get(dialogId);
            if (msgs == null || msgs.isEmpty()) return "";
            // Find the latest message
            MessageObject last = null;
            for (Object o : msgs) {
                MessageObject m = (MessageObject) o;
                if (m != null) {
                    // The strict comparison keeps the first of several entries with an equal date.
                    if (last == null || m.messageOwner.date > last.messageOwner.date) {
                        last = m;
                    }
                }
            }
            if (last == null) return "";
            String text = last.messageOwner.message;
            if (text == null || text.isEmpty()) return "";
            // Limit length
            if (text.length() > 80) {
                return text.substring(0, 77) + "...";
            }
            return text;
        } catch (Exception e) {
            // log and fallback
            FileLog.e(e);
            return "";
        }
    }

    /**
     * Keeps the first dialog for each id in list order and drops nulls, so ids 5, 7, 5 give 5, 7.
     * A null input gives an empty list, never null, which reloadDialogs relies on when it calls
     * isEmpty.
     */
    private ArrayList uniqueDialogs(ArrayList dialogs) {
        ArrayList result = new ArrayList<>();
        HashSet seen = new HashSet<>();
        if (dialogs == null) return result;
        for (Object obj : dialogs) {
            TLRPC.Dialog d = (TLRPC.Dialog) obj;
            if (d == null) continue;
            if (!seen.add(d.id)) continue;
            result.add(d);
        }
        return result;
    }

    /**
     * Sends a request chosen by dialog type and runs onSuccess on the UI thread only when the
     * reply carries no error. When no request is sent, onSuccess never runs.
     */
    private void leaveDialog(int account, TLRPC.Dialog dialog, Runnable onSuccess) {
        if (dialog == null) return;
        // Channel or chat
        if (DialogObject.isChannel(dialog)) {
            TLRPC.Chat chat = MessagesController.getInstance(account).getChat(-dialog.id);
            // A channel missing from MessagesController's cache sends no request, since its id and
            // access_hash fill the request.
            if (chat == null) return;
            TLRPC.InputChannel inputPeer = new TLRPC.TL_inputChannel();
            inputPeer.channel_id = chat.id;
            inputPeer.access_hash = chat.access_hash;
            TLRPC.dq req = new TLRPC.dq();
            req.a = inputPeer;
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> onDeleteResponse(onSuccess, response, error));
        } else if (dialog.id < 0) {
            TLRPC.R4_2 req = new TLRPC.R4_2();
            // The id is negated and narrowed to int, so only its low 32 bits are sent.
            req.c = (int) (-dialog.id);
            req.d = new TLRPC.Xf();
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> onLeaveResponse(onSuccess, response, error));
        }
    }

    private void onDeleteResponse(Runnable onSuccess, TLObject response, TLRPC.TL_error error) {
        // The reply is moved to the UI thread before the toast is shown and before onSuccess
        // changes the adapter.
        AndroidUtilities.runOnUIThread(() -> showDeleteResult(error, onSuccess));
    }

    /**
     * On error nothing is shown and onSuccess is skipped, so the row stays; showLeaveResult does
     * the same for the other request.
     */
    private void showDeleteResult(TLRPC.TL_error error, Runnable onSuccess) {
        if (error == null) {
            Toast.makeText(getParentActivity(), LocaleController.getString(R.string.ChatsDeletedUndo), Toast.LENGTH_SHORT).show();
            if (onSuccess != null) onSuccess.run();
        }
    }

    private void onLeaveResponse(Runnable onSuccess, TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> showLeaveResult(error, onSuccess));
    }

    private void showLeaveResult(TLRPC.TL_error error, Runnable onSuccess) {
        if (error == null) {
            Toast.makeText(getParentActivity(), LocaleController.getString(R.string.ChatsDeletedUndo), Toast.LENGTH_SHORT).show();
            if (onSuccess != null) onSuccess.run();
        }
    }

    /**
     * Needs createView to have built recyclerView, emptyView and adapter. An empty list only hides
     * the RecyclerView, so the adapter keeps its previous items until a non-empty reload replaces
     * them.
     */
    private void reloadDialogs() {
        try {
            ArrayList dlgs = MessagesController.getInstance(UserConfig.selectedAccount).initDocumentSize;
            // uniqueDialogs returns a new list and setItems copies its elements again, so the
            // adapter never holds MessagesController's own list.
            dlgs = uniqueDialogs(dlgs);
            if (dlgs.isEmpty()) {
                recyclerView.setVisibility(RecyclerView.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(RecyclerView.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.setItems(dlgs);
            }
        } catch (Exception e) {
            FileLog.e(e);
            // show some friendly message
            emptyView.setText("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc");
            // On any failure the list is hidden and emptyView shows a fixed text instead of the
            // NoResult string.
            recyclerView.setVisibility(RecyclerView.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.PrefixesProcess));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled; it closes the fragment.
                if (id == -1) {
                    DialogListFragment.this.finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        frameLayout.setBackgroundColor(0xffffffff);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DialogAdapter();
        recyclerView.setAdapter(adapter);

        // Swipe to remove
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // No drag directions are passed and onMove returns false, so rows can only be swiped,
            // left or right.
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder t) { return false; }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is captured now but removed only after the reply. removeItem checks
                // it only against the current bounds. Until then the row slides back, so a dialog
                // that is not left stays in place.
                int position = viewHolder.getAdapterPosition();
                adapter.notifyItemChanged(position);
                // getAdapterPosition gives -1 when the holder is no longer bound. getItem turns
                // that into null, and then nothing is sent.
                TLRPC.Dialog item = adapter.getItem(position);
                if (item != null) {
                    leaveDialog(UserConfig.selectedAccount, item, () -> removeAt(position));
                }
            }

            // Runs in leaveDialog's success callback, which is already on the UI thread.
            private void removeAt(int position) {
                adapter.removeItem(position);
            }
        };
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(recyclerView);

        emptyView = new TextView(context);
        emptyView.setText(LocaleController.getString(R.string.NoResult));
        emptyView.setTextSize(16);
        emptyView.setTypeface(Typeface.DEFAULT_BOLD);
        emptyView.setVisibility(View.GONE);

        // emptyView is added after the list, so in the FrameLayout it draws above it, centered.
        frameLayout.addView(recyclerView);
        frameLayout.addView(emptyView, LayoutHelper.i(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        // Fills the list before the view is returned; onResume reloads it each time the fragment
        // comes back.
        reloadDialogs();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadDialogs();
    }

    private class DialogAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own copy of the dialogs: replaced by setItems, shrunk by removeItem and
         * read by getItem.
         */
        private final ArrayList items = new ArrayList<>();

        @Override
        public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.signal_class_requires_vzka, parent, false);
            // The avatar view has no id in the layout, so it is passed to the holder directly
            // rather than looked up.
            BackupImageView avatar = new BackupImageView(parent.getContext());
            int size = AndroidUtilities.dp(48);
            FrameLayout avatarContainer = (FrameLayout) view.findViewById(R.id.original_io_my);
            avatar.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            // A radius of half the 48dp size makes the avatar a circle: at a density of 2 it is 96
            // px wide with radius 48.
            avatar.setRoundRadius(size / 2);
            avatarContainer.addView(avatar);
            return new DialogViewHolder(view, avatar);
        }

        @Override
        public int getItemCount() { return items.size(); }

        public void bindDialog(DialogViewHolder holder, int position) {
            TLRPC.Dialog dlg = getItem(position);
            if (dlg == null) return;
            int account = UserConfig.selectedAccount;
            String name;
            TLObject userOrChat;
            // Channels and group chats are looked up with getChat by the negated id, anything else
            // with getUser by the id as given. Either lookup may give null.
            if (DialogObject.isChannel(dlg) || DialogObject.isChatDialog(dlg.id)) {
                userOrChat = MessagesController.getInstance(account).getChat(-dlg.id);
                name = DialogObject.getName(userOrChat);
            } else {
                userOrChat = MessagesController.getInstance(account).getUser(dlg.id);
                name = DialogObject.getName(userOrChat);
            }
            holder.titleView.setText(name);
            // Last message preview
            holder.messageView.setText(getLastMessageText(account, dlg.id));
            // Time
            if (dlg.last_message_date != 0) {
                // last_message_date is in seconds. The 1000L makes the millisecond product a long,
                // since seconds times 1000 overflows int for current times. Only hour and minute
                // are shown, with no date.
                holder.timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(dlg.last_message_date * 1000L)));
            } else {
                holder.timeView.setText("");
            }
            // Unread badge
            int unread = MessagesController.getInstance(account).getDialogUnreadCount(dlg);
            if (unread > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                // Counts above 99 are capped to "99+"; zero or less hides the badge.
                holder.unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
            // Clearing the image when the lookup fails keeps a recycled holder from showing the
            // avatar of the row it showed before.
            if (userOrChat != null) {
                holder.avatar.setForUserOrChat(userOrChat, new AvatarDrawable());
            } else {
                holder.avatar.clearImage();
            }

            // The listener takes the holder's current position when tapped; it is used later when
            // removing the row.
            holder.itemView.setOnClickListener(v -> showOptionsDialog(dlg, holder.getAdapterPosition(), account, v));
        }

        /**
         * Out-of-range positions, including -1 from getAdapterPosition, give null instead of
         * throwing.
         */
        TLRPC.Dialog getItem(int position) { return position >= 0 && position < items.size() ? (TLRPC.Dialog) items.get(position) : null; }
        void setItems(ArrayList dlgs) {
            items.clear();
            items.addAll(dlgs);
            notifyDataSetChanged();
        }
        void removeItem(int position) {
            // An out-of-range position, such as -1 or one past a list that shrank since it was
            // captured, is ignored.
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDialog((DialogViewHolder) holder, position);
        }

        private void showOptionsDialog(TLRPC.Dialog dlg, int position, int account, View anchor) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getParentActivity());
            builder.setTitle(LocaleController.getString(R.string.PrefixesProcess));
            builder.setPositiveButton(LocaleController.getString(R.string.CedInfos), (dialog, which) -> onDeleteConfirmed(dlg, position, dialog, which));
            builder.setNegativeButton(LocaleController.getString(R.string.LeaveChannel), (dialog, which) -> onLeaveConfirmed(account, dlg, position, dialog, which));
            builder.show();
        }

        private void onDeleteConfirmed(TLRPC.Dialog dlg, int position, DialogInterface dialog, int which) {
            // No request is sent and no reply is awaited: the row goes at once, after
            // DialogStore's removeDialog returns.
            DialogStore.getInstance().removeDialog(dlg.id);
            removeItem(position);
        }
        private void onLeaveConfirmed(int account, TLRPC.Dialog dlg, int position, DialogInterface dialog, int which) {
            // The row is removed only if leaveDialog gets a reply without error. For a dialog that
            // takes no request, nothing happens.
            leaveDialog(account, dlg, () -> onRemoveConfirmed(position));
        }
        private void onRemoveConfirmed(int position) {
            removeItem(position);
        }
    }

    /**
     * Holds a row's views: the avatar created in onCreateViewHolder and four text views found by
     * id in the inflated layout.
     */
    private static class DialogViewHolder extends RecyclerView.ViewHolder {
        BackupImageView avatar;
        TextView titleView;
        TextView messageView;
        TextView timeView;
        TextView unreadView;

        public DialogViewHolder(View itemView, BackupImageView avatar) {
            super(itemView);
            this.avatar = avatar;
            this.titleView = itemView.findViewById(R.id.self_book_us);
            this.messageView = itemView.findViewById(R.id.bf_lang_hasn);
            this.timeView = itemView.findViewById(R.id.play_realtime_venue);
            this.unreadView = itemView.findViewById(R.id.open_personal_case);
        }
    }
}
