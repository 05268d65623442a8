// Stand-in for the host's BackupImageView: shows a user's or chat's avatar; with no photo loading here, the avatar
// is its AvatarDrawable.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

import org.telegram.tgnet.TLObject;

public class BackupImageView extends ImageView {

    private int roundRadius;

    public BackupImageView(Context context) {
        super(context);
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    public void setForUserOrChat(TLObject object, AvatarDrawable avatarDrawable) {
        avatarDrawable.setInfo(object);
        setImageDrawable(avatarDrawable);
    }

    public void clearImage() {
        setImageDrawable(null);
    }
}
