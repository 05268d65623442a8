// Stand-in for the host's BulletinFactory: makes the bulletins a screen shows.
package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;

public class BulletinFactory {

    protected final Context context;

    protected BulletinFactory(Context context) {
        this.context = context;
    }

    public static BulletinFactory of(BaseFragment fragment) {
        return new BulletinFactory(fragment.getParentActivity());
    }

    public static BulletinFactory b1(BaseFragment fragment) {
        return of(fragment);
    }

    /** The bulletin that tells a link was copied. */
    public Bulletin createCopyLinkBulletin() {
        return new Bulletin(context, R.drawable.msg_copy, LocaleController.getString(R.string.TextCopied));
    }

    public Bulletin k() {
        return createCopyLinkBulletin();
    }

    /** The bulletin that tells a text was copied, with that message. */
    public Bulletin createCopyBulletin(CharSequence text) {
        return new Bulletin(context, R.drawable.msg_copy, text);
    }

    public Bulletin M(CharSequence text) {
        return createCopyBulletin(text);
    }

    public Bulletin createSimpleBulletin(int iconRes, CharSequence text) {
        return new Bulletin(context, iconRes, text);
    }

    public Bulletin F0(int iconRes, CharSequence text) {
        return createSimpleBulletin(iconRes, text);
    }
}
