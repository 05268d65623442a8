// Stand-in for the host's BackupImageView: shows a user's or chat's avatar; with no photo loading here, the avatar
// is its AvatarDrawable.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

import org.telegram.tgnet.TLObject;

public class BackupImageView extends ImageView {

    public BackupImageView(Context context) {
        super(context);
    }

    /** The stand-in draws the avatar as a round disc already. */
    public void setRoundRadius(int radius) {
    }

    /**
     * No photo is loaded in this stub, so the drawable is the whole image, and setRoundRadius does
     * nothing; the host's view loads the user's or chat's photo, keeps the drawable only as its
     * placeholder and rounds the image by the given radius.
     */
    public void setForUserOrChat(TLObject object, AvatarDrawable avatarDrawable) {
        avatarDrawable.setInfo(object);
        setImageDrawable(avatarDrawable);
    }

    public void clearImage() {
        setImageDrawable(null);
    }
}
