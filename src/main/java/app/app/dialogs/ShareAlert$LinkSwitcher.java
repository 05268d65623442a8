package app.dialogs;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

/**
 * The switcher between the sheet's two links and texts. The sheet reads the chosen side itself when it copies or
 * sends; the switcher keeps the copy-link button labelled once the button exists.
 */
public class ShareAlert$LinkSwitcher extends ShareAlert.SliderSwitcher {

    private final ShareAlert shareAlert;

    public ShareAlert$LinkSwitcher(ShareAlert shareAlert, Context context) {
        shareAlert.super(context);
        this.shareAlert = shareAlert;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateCopyButton();
    }

    @Override
    public void onSelectionChanged(int id) {
        updateCopyButton();
    }

    private void updateCopyButton() {
        // The sheet leaves the button without a label when the switcher is shown.
        if (shareAlert.copyLinkButton != null) {
            shareAlert.copyLinkButton.setText(LocaleController.getString(R.string.CopyLink).toUpperCase());
        }
    }
}
