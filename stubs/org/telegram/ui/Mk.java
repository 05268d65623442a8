// Stand-in for the host's stickers screen: a plain page with its title.
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class Mk extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Stickers");
        actionBar.setBackButtonImage(org.telegram.messenger.R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new org.telegram.ui.ActionBar.ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("Stickers");
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = textView;
        return fragmentView;
    }
}
