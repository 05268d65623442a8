// Stand-in for the host's AlertDialog: a plain dialog with a title, message, custom view, items and up to three buttons.
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class AlertDialog extends Dialog {

    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    public static final int BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL;

    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog, int which);
    }

    private CharSequence title;
    private CharSequence message;
    private View customView;
    private CharSequence[] items;
    private OnButtonClickListener itemsListener;
    private DialogInterface.OnClickListener itemsDialogListener;
    private final ArrayList<TextView> buttons = new ArrayList<>();
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final OnButtonClickListener[] buttonListeners = new OnButtonClickListener[3];

    /**
     * progressStyle is ignored in this stub, while the real dialog shows a progress layout for its
     * progress styles.
     */
    public AlertDialog(Context context, int progressStyle) {
        super(context);
    }

    public AlertDialog(Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        int pad = org.telegram.messenger.AndroidUtilities.dp(16);
        content.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            content.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            content.addView(messageView);
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                TextView itemView = new TextView(context);
                itemView.setText(items[i]);
                itemView.setTextSize(16);
                itemView.setPadding(0, pad / 2, 0, pad / 2);
                itemView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
                final int which = i;
                itemView.setOnClickListener(v -> {
                    if (itemsListener != null) {
                        itemsListener.onClick(this, which);
                    }
                    if (itemsDialogListener != null) {
                        itemsDialogListener.onClick(this, which);
                    }
                    dismiss();
                });
                content.addView(itemView);
            }
        }
        if (customView != null) {
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            content.addView(customView);
        }
        LinearLayout buttonsLayout = new LinearLayout(context);
        int[] order = {BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE};
        for (int which : order) {
            int index = -which - 1;
            if (buttonTexts[index] == null) {
                continue;
            }
            TextView button = new TextView(context);
            button.setText(buttonTexts[index].toString().toUpperCase());
            button.setTextColor(Theme.getColor(Theme.key_dialogButton));
            button.setPadding(pad, pad / 2, pad, pad / 2);
            button.setTag(which);
            button.setOnClickListener(v -> {
                if (buttonListeners[index] != null) {
                    buttonListeners[index].onClick(this, which);
                }
                dismiss();
            });
            buttons.add(button);
            buttonsLayout.addView(button);
        }
        content.addView(buttonsLayout);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    public View getButton(int which) {
        for (TextView button : buttons) {
            if ((Integer) button.getTag() == which) {
                return button;
            }
        }
        return null;
    }

    public View H(int which) {
        return getButton(which);
    }

    public Runnable getDismissRunnable() {
        return this::dismiss;
    }

    public static class Builder {

        protected final AlertDialog dialog;

        public Builder(Context context) {
            this(new AlertDialog(context));
        }

        protected Builder(AlertDialog dialog) {
            this.dialog = dialog;
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder D(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder j(CharSequence message) {
            return setMessage(message);
        }

        public Builder setView(View view) {
            dialog.customView = view;
            return this;
        }

        public Builder I(View view) {
            return setView(view);
        }

        private Builder button(int which, CharSequence text, OnButtonClickListener listener) {
            dialog.buttonTexts[-which - 1] = text;
            dialog.buttonListeners[-which - 1] = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            return button(BUTTON_POSITIVE, text, listener);
        }

        public Builder E(CharSequence text, OnButtonClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            return button(BUTTON_NEGATIVE, text, listener);
        }

        public Builder k(CharSequence text, OnButtonClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setNeutralButton(CharSequence text, OnButtonClickListener listener) {
            return button(BUTTON_NEUTRAL, text, listener);
        }

        public Builder x(CharSequence text, OnButtonClickListener listener) {
            return setNeutralButton(text, listener);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            dialog.items = items;
            dialog.itemsDialogListener = listener;
            return this;
        }

        /**
         * The icons are ignored here, so items show as text only, while the real dialog draws each
         * icon beside its item.
         */
        public Builder o(CharSequence[] items, int[] icons, OnButtonClickListener listener) {
            dialog.items = items;
            dialog.itemsListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return dialog;
        }

        public AlertDialog p() {
            return create();
        }

        public AlertDialog show() {
            dialog.show();
            return dialog;
        }

        public AlertDialog M() {
            return show();
        }

        public Runnable getDismissRunnable() {
            return dialog.getDismissRunnable();
        }

        public Runnable A() {
            return getDismissRunnable();
        }
    }
}
