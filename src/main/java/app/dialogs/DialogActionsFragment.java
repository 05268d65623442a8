/*
 * Shows a full-screen dialog of quick actions for one chat, given by the "dialogid" argument: a
 * positive id is a user, and anything else is a group or channel whose chat id is the negated
 * value. onCreateView builds everything: a U7 fragment hosted in its own ActionBarLayout, a header
 * with the title and a close button, and a bottom bar of six icons for hide, favorite, mute, pin,
 * clear history and leave. onCreateView sets a spinnerPlaceholdersIf flag to true, and onDestroy
 * stores it false again and tears down the hosted fragment.
 */
package app.dialogs;

import app.legacy.HiddenDialogsStore;
import app.legacy.FavoritesStore;
import app.autojoin.ProxySettings;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.U7;

public class DialogActionsFragment extends DialogFragment {

    /**
     * Set from the arguments in onCreateView; for example, 5 means user 5 and -42 means chat 42,
     * and 0 follows the chat branches.
     */
    private long dialogId;
    ActionBarLayout actionBarLayout;
    /**
     * Static, so every instance shares one list; each onCreateView clears it before handing it to
     * a new ActionBarLayout.
     */
    private static ArrayList fragmentStack = new ArrayList();
    /**
     * Kept as a field because toggleMute changes its image; it is assigned only in onCreateView,
     * so toggleMute needs the view to exist first.
     */
    ImageView muteIcon;
    /**
     * Set only in onCreateView to choose the starting icons; the click handlers ask the stores
     * again instead of reading these flags.
     */
    private boolean isFavorite;
    private boolean isHidden;
    /**
     * Captured once when the fragment is created, so every action here uses that account even if
     * the selected account changes later.
     */
    protected int accountNumber = UserConfig.selectedAccount;
    protected ArrayList stackItems = new ArrayList();

    /**
     * The arguments are read only in onCreateView, which expects a long under "dialogid". A
     * missing key gives 0, which takes the chat path everywhere. They are kept as the fragment's
     * arguments, so the system can build it again with the no-argument constructor.
     */
    public DialogActionsFragment(){}
    public DialogActionsFragment(Bundle args){setArguments(args);}

    @Override
    public int getTheme() {

        return R.style.FullScreenDialog;
    }

    /**
     * Asks for confirmation and then deletes or leaves the dialog. A positive id takes the user
     * path, where a bot is also blocked after deletion. Any other id takes the group or channel
     * path, where the current user is removed from chat -id.
     */
    private void confirmDeleteChat(final long id) {
        if (id > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(LocaleController.getString(R.string.EddfValuesBreak));
            boolean isBot = false;
            // Splits id into its low 32 bits, unsigned, and the bits above them. For id 7 that is
            // 7 and 0, so it counts as a user dialog, as does a user id with bit 31 set.
            long lower_part = id & 0xFFFFFFFFL;
            int high_part = (int) (id >> 32);
            final boolean isChat = lower_part < 0 && high_part != 1;
            TLRPC.User user;
            // The user is looked up only for a positive low part with a high part other than 1;
            // for example, id 4294967301 (2^32 + 5) has high part 1, so user stays null and no
            // block follows.
            if (!isChat && lower_part > 0 && high_part != 1) {
                user = MessagesController.getInstance(accountNumber).getUser(lower_part);
            } else {
                user = null;
            }
            if (user != null && user.bot) {
                isBot = true;
            }
            if (isChat) {
                builder.setMessage(LocaleController.getString(R.string.AreYouSureDeleteAndExit));
            }
            else {
                builder.setMessage(LocaleController.getString(R.string.AreYouSureDeleteThisChat));
            }
            // Copied into a final local because the click listener can only capture effectively
            // final values.
            final boolean block = isBot;
            builder.setPositiveButton(LocaleController.getString(R.string.OK), new AlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(AlertDialog dialog, int which) {
                    if (isChat) {
                        TLRPC.Chat chat = MessagesController.getInstance(accountNumber).getChat(-id);
                        // A chat the user has already left is only deleted as a dialog; otherwise
                        // the current user is removed from it.
                        if (chat != null && ChatObject.isNotInChat(chat)) {
                            MessagesController.getInstance(accountNumber).deleteDialog(id, 0);
                        } else {
                            MessagesController.getInstance(accountNumber).deleteParticipantFromChat(-id, MessagesController.getInstance(accountNumber).getUser(UserConfig.getInstance(accountNumber).getClientUserId()));
                        }
                    }
                    else {
                        MessagesController.getInstance(accountNumber).deleteDialog(id, 0);
                    }
                    if (block) {
                        MessagesController.getInstance(accountNumber).blockPeer(id);
                    }
                    // Posted only on tablets, with the dialog id as the argument, after the delete
                    // or leave call has been issued.
                    if (AndroidUtilities.isTablet()) {
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.closeChats,id);
                    }
                }
            });
            builder.setNegativeButton(LocaleController.getString(R.string.Cancel), null);
            builder.create().show();
        }
        else {
            // Message choice: a megagroup gives MegaLeaveAlert to non-creators and
            // CountriesItemPeer to creators, another chat created by the user gives
            // ChannelDeleteAlert, and anything else, including a chat missing from the cache,
            // gives ChannelLeaveAlert.
            final TLRPC.Chat chat = MessagesController.getInstance(accountNumber).getChat(-id);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(LocaleController.getString(R.string.EddfValuesBreak));
            if (chat != null && chat.megagroup) {
                if (!chat.creator) {
                    builder.setMessage(LocaleController.getString(R.string.MegaLeaveAlert));
                }
                else {
                    builder.setMessage(LocaleController.getString(R.string.CountriesItemPeer));
                }
            }
            else if (chat != null && chat.creator) {
                builder.setMessage(LocaleController.getString(R.string.ChannelDeleteAlert));
            } else {
                builder.setMessage(LocaleController.getString(R.string.ChannelLeaveAlert));
            }
            builder.setPositiveButton(LocaleController.getString(R.string.OK), new AlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(AlertDialog dialog, int which) {
                    // Confirming always removes the current user from chat -id, whichever message
                    // was shown.
                    MessagesController.getInstance(accountNumber).deleteParticipantFromChat(-id, UserConfig.getInstance(accountNumber).getCurrentUser());
                    if (AndroidUtilities.isTablet()) {
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.closeChats, id);
                    }
                }
            });
            builder.setNegativeButton(LocaleController.getString(R.string.Cancel), null);
            builder.create().show();
        }
    }

    /**
     * Reads the current muted state and switches to the opposite, passing 3 when the dialog was
     * not muted and 4 when it was. The icon is set the same way as in onCreateView, so the two
     * stay in step.
     */
    public void toggleMute(long id) {

        if (!MessagesController.getInstance(accountNumber).isDialogMuted(id, 0)) {
            muteIcon.setImageResource(R.drawable.msg_unmute);
            MessagesController.getInstance(accountNumber).getNotificationsController().setDialogNotificationsSettings(id, 0, 3);
        }
        else {
            muteIcon.setImageResource(R.drawable.msg_mute);
            MessagesController.getInstance(accountNumber).getNotificationsController().setDialogNotificationsSettings(id, 0, 4);
        }
    }

    /**
     * In this class it is only called with dialogId, so the branch and the id agree. A user dialog
     * calls deleteDialog with 1, and a group or channel calls it with 2, showing MessageLogin for
     * a megagroup and AreYouSureClearHistoryChannel otherwise, including when the chat is not
     * cached.
     */
    public void confirmClearHistory(final long id) {
        // The branch follows the shown dialog, the deletion uses the given id
        if (dialogId > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(LocaleController.getString(R.string.EddfValuesBreak));
            builder.setMessage(LocaleController.getString(R.string.AreYouSureClearHistory));

            builder.setPositiveButton(LocaleController.getString(R.string.OK), new AlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(AlertDialog dialog, int which) {
                    MessagesController.getInstance(accountNumber).deleteDialog(id, 1);
                }
            });

            builder.setNegativeButton(LocaleController.getString(R.string.Cancel), null);
            builder.create().show();

        } else {
            final TLRPC.Chat chat = MessagesController.getInstance(accountNumber).getChat(-dialogId);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(LocaleController.getString(R.string.EddfValuesBreak));
            if (chat != null && chat.megagroup) {
                builder.setMessage(LocaleController.getString(R.string.MessageLogin));
            }
            else {
                builder.setMessage(LocaleController.getString(R.string.AreYouSureClearHistoryChannel));
            }

            builder.setPositiveButton(LocaleController.getString(R.string.OK), new AlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(AlertDialog dialog, int which) {
                    MessagesController.getInstance(accountNumber).deleteDialog(id, 2);
                }
            });

            builder.setNegativeButton(LocaleController.getString(R.string.Cancel), null);
            builder.create().show();
        }
    }


    /**
     * Builds the whole dialog and wires every button. The click handlers read dialogId and
     * accountNumber when tapped, so they act on the dialog loaded here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TLRPC.User user = null;
        TLRPC.Chat chat = null;
        FrameLayout layout = new FrameLayout(getActivity());
        // getArguments() must be non-null, so a fragment made with the no-argument constructor
        // needs setArguments before it is shown.
        dialogId = getArguments().getLong("dialogid", 0);
        RelativeLayout layoutMain = new RelativeLayout(getActivity());

        // Empties the shared stack before the new ActionBarLayout takes it, so it starts without
        // fragments from an earlier instance.
        fragmentStack.clear();
        SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("commentsReactorPerformer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("spinnerPlaceholdersIf", true);
        // commit writes synchronously, so the flag is already true before the U7 fragment is
        // created below.
        editor.commit();
        // Kept as the title when the user or chat is not in the MessagesController cache.
        String title = "xedbStickerAs";
        // Window features must be requested before the window content is set, which for a
        // DialogFragment happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Only one id key is set: dialog 5 gives user_id 5, and dialog -42 gives chat_id 42.
        Bundle args = new Bundle();
        if (dialogId > 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        args.putBoolean("xafDidPolls", true);

        actionBarLayout = new ActionBarLayout(getActivity(),false);
        actionBarLayout.setFragmentStack(fragmentStack);

        actionBarLayout.setPadding(10,10,10,10);
        actionBarLayout.c(new U7(args));
        layoutMain.addView(actionBarLayout, LayoutHelper.f(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT));
        layout.addView(layoutMain,LayoutHelper.f(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT));
        // Subtracting 50 from the packed ARGB int lowers the blue byte and borrows from green when
        // blue is below 50: 0xFF404080 becomes 0xFF40404E, and 0xFF202020 becomes 0xFF201FEE.
        layout.setBackgroundColor(Theme.getColor(Theme.m8)-50);

        // Inflated without a parent, so its own root layout params are dropped and the ones given
        // to addView below apply.
        View header = getActivity().getLayoutInflater().inflate(R.layout.if_object_flag_xotm, null);
        ImageView close = (ImageView) header.findViewById(R.id.close);
        TextView txtTitle = (TextView) header.findViewById(R.id.text);
        txtTitle.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        if (dialogId > 0) {
            user = MessagesController.getInstance(accountNumber).getUser(dialogId);
            if (user != null) {
                title = user.first_name;
            }
        } else {
            chat = MessagesController.getInstance(accountNumber).getChat(-dialogId);
            if (chat != null) {
                title = chat.title;
            }
        }

        LinearLayout linearLayout = new LinearLayout(getActivity());
        // FrameLayout draws later children on top, so the bottom bar and then the header, added
        // after layoutMain, sit above the hosted content.
        layout.addView(linearLayout,LayoutHelper.i(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        layout.addView(header,LayoutHelper.i(LayoutHelper.MATCH_PARENT,51,Gravity.TOP));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                U7.Kc.finishFragment();
                dismiss();
            }
        });
        txtTitle.setText(title);
        View view = getActivity().getLayoutInflater().inflate(R.layout.int_java_handle_bvgt, null);
        view.setBackgroundColor(Theme.getColor(Theme.m8)-50);
        header.setBackgroundColor(Theme.getColor(Theme.m8)-50);
        linearLayout.addView(view,LayoutHelper.i(LayoutHelper.MATCH_PARENT,51,Gravity.CENTER));

        ImageView hidden = (ImageView)view.findViewById(R.id.hidden);
        ImageView fav = (ImageView)view.findViewById(R.id.fav);
        muteIcon = (ImageView)view.findViewById(R.id.mute);
        ImageView pin = (ImageView)view.findViewById(R.id.pin);
        ImageView history = (ImageView)view.findViewById(R.id.history);
        ImageView left = (ImageView)view.findViewById(R.id.left);

        hidden.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        fav.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        muteIcon.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        pin.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        history.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        left.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        // A muted dialog shows msg_unmute and an unmuted one msg_mute, the same mapping toggleMute
        // uses after a tap.
        if (MessagesController.getInstance(accountNumber).isDialogMuted(dialogId, 0)) {
            muteIcon.setImageResource(R.drawable.msg_unmute);
        }
        else {
            muteIcon.setImageResource(R.drawable.msg_mute);
        }

        // Icons are set only when the user or chat is cached; otherwise the images from the layout
        // stay. Users are looked up in the stores by user.id and chats by the negative dialogId,
        // so chat 42 is stored as -42.
        if (dialogId > 0) {
            user = MessagesController.getInstance(accountNumber).getUser(dialogId);
            if (user != null) {
                isFavorite = FavoritesStore.getInstance().contains(user.id);
                isHidden = HiddenDialogsStore.getInstance().contains(user.id);
                if (isFavorite) {
                    fav.setImageResource(R.drawable.return_os_response_qwdn);
                }
                else {
                    fav.setImageResource(R.drawable.content_requires_thread_kibh);
                }
                if (isHidden) {
                    hidden.setImageResource(R.drawable.msg_stories_views);
                }
                else {
                    hidden.setImageResource(R.drawable.msg_archive_hide);
                }
            }
        }
        else {
            chat = MessagesController.getInstance(accountNumber).getChat(-dialogId);
            if (chat != null) {
                isFavorite = FavoritesStore.getInstance().contains(dialogId);
                isHidden = HiddenDialogsStore.getInstance().contains(dialogId);
                if (isFavorite) {
                    fav.setImageResource(R.drawable.return_os_response_qwdn);
                }
                else {
                    fav.setImageResource(R.drawable.content_requires_thread_kibh);
                }
                if (isHidden) {
                    hidden.setImageResource(R.drawable.msg_stories_views);
                }
                else {
                    hidden.setImageResource(R.drawable.msg_archive_hide);
                }
            }
        }

        // Checks the store again on every tap, so repeated taps alternate between add and remove.
        // Each branch changes the store, preferHelperEntry, the icon and the jsonTransposeCache
        // notification together. A user missing from the cache makes the tap do nothing.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TLRPC.Dialog d = MessagesController.getInstance(accountNumber).dialogs_dict.get(dialogId);
                if (dialogId > 0) {
                    TLRPC.User user = MessagesController.getInstance(accountNumber).getUser(dialogId);
                    if (user != null) {
                        if (FavoritesStore.getInstance().contains(user.id)) {
                            FavoritesStore.getInstance().remove(dialogId);
                            MessagesController.getInstance(accountNumber).preferHelperEntry.remove(d);
                            fav.setImageResource(R.drawable.content_requires_thread_kibh);
                            NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);

                        }
                        else {
                            FavoritesStore.getInstance().add(dialogId);
                            MessagesController.getInstance(accountNumber).preferHelperEntry.add(d);
                            fav.setImageResource(R.drawable.return_os_response_qwdn);
                            NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);

                        }
                    }
                }
                else {
                    TLRPC.Chat chat = MessagesController.getInstance(accountNumber).getChat(-dialogId);
                    if (chat == null) {
                        return;
                    }
                    if (FavoritesStore.getInstance().contains(dialogId)) {
                        FavoritesStore.getInstance().remove(dialogId);
                        MessagesController.getInstance(accountNumber).preferHelperEntry.remove(d);
                        fav.setImageResource(R.drawable.content_requires_thread_kibh);
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);
                    }
                    else {
                        FavoritesStore.getInstance().add(dialogId);
                        MessagesController.getInstance(accountNumber).preferHelperEntry.add(d);
                        fav.setImageResource(R.drawable.return_os_response_qwdn);
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);
                    }
                }
            }
        });

        // Same shape as the favorite handler, but with HiddenDialogsStore; it adds to and removes
        // from the same preferHelperEntry list.
        hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TLRPC.Dialog d = MessagesController.getInstance(accountNumber).dialogs_dict.get(dialogId);
                if (dialogId > 0) {
                    TLRPC.User user = MessagesController.getInstance(accountNumber).getUser(dialogId);
                    if (user != null) {
                        if (HiddenDialogsStore.getInstance().contains(user.id)) {
                            HiddenDialogsStore.getInstance().remove(dialogId);
                            MessagesController.getInstance(accountNumber).preferHelperEntry.remove(d);
                            hidden.setImageResource(R.drawable.msg_archive_hide);
                            NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);
                        }
                        else {
                            HiddenDialogsStore.getInstance().add(dialogId);
                            MessagesController.getInstance(accountNumber).preferHelperEntry.add(d);
                            hidden.setImageResource(R.drawable.msg_stories_views);
                            NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);
                        }
                    }
                }
                else {
                    TLRPC.Chat chat = MessagesController.getInstance(accountNumber).getChat(-dialogId);
                    if (chat == null) {
                        return;
                    }
                    if (HiddenDialogsStore.getInstance().contains(dialogId)) {
                        HiddenDialogsStore.getInstance().remove(dialogId);
                        MessagesController.getInstance(accountNumber).preferHelperEntry.remove(d);
                        hidden.setImageResource(R.drawable.msg_archive_hide);
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);
                    }
                    else {
                        HiddenDialogsStore.getInstance().add(dialogId);
                        MessagesController.getInstance(accountNumber).preferHelperEntry.add(d);
                        hidden.setImageResource(R.drawable.msg_stories_views);
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.jsonTransposeCache);
                    }
                }
            }
        });

        muteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMute(dialogId);
            }
        });

        // When the dialog is not loaded, the pin icon keeps the image from the layout.
        TLRPC.Dialog dialog = MessagesController.getInstance(accountNumber).getDialog(dialogId);
        if (dialog != null) {
            if (dialog.pinned) {
                pin.setImageResource(R.drawable.chats_unpin);
            }
            else {
                pin.setImageResource(R.drawable.chats_pin);
            }
        }

        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a dialog that is not loaded is ignored.
                TLRPC.Dialog dialog = MessagesController.getInstance(accountNumber).getDialog(dialogId);
                if (dialog == null) {
                    return;
                }
                    // Read before pinDialog, which may change dialog.pinned, so the call receives
                    // the inverted state and the check below knows whether this was a pin.
                    boolean pinned = dialog.pinned;

                    // dcInstallThumb is posted only when pinDialog returns true for a pin, not for
                    // an unpin.
                    if (MessagesController.getInstance(accountNumber).pinDialog(dialogId, !pinned, null, 0) && !pinned) {
                        NotificationCenter.getInstance(accountNumber).postNotificationName(NotificationCenter.dcInstallThumb);
                    }

                // The icon follows the dialog's state after the call, so a failed pin keeps it.
                if (!dialog.pinned) {
                    pin.setImageResource(R.drawable.chats_pin);
                }
                else {
                    pin.setImageResource(R.drawable.chats_unpin);
                }

            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClearHistory(dialogId);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDeleteChat(dialogId);
            }
        });

        return layout;
    }

    /**
     * Relies on onCreateView having run, because actionBarLayout is assigned only there. It
     * finishes the hosted U7.Kc when one exists, sets spinnerPlaceholdersIf back to false through
     * ProxySettings, and then calls actionBarLayout.b().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        U7 fragment = U7.Kc;
        if (fragment != null) {
            fragment.finishFragment();
        }
        ProxySettings.storeBoolean(ProxySettings.PrefKey.spinnerPlaceholdersIf,false);
        actionBarLayout.b();
    }
}
