// Stand-in for the host's BulletinFactory as the code reaches it under its shrunk name.
package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

public class lh extends BulletinFactory {

    protected lh(Context context) {
        super(context);
    }

    public static lh b1(BaseFragment fragment) {
        return new lh(fragment.getParentActivity());
    }
}
