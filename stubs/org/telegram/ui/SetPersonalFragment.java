// Stand-in for the host's sign-up screen that follows onboarding: a plain page that keeps the views it was handed.
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class SetPersonalFragment extends BaseFragment {

    public View iconView;
    public TextView titleView;

    public SetPersonalFragment withViews(View iconView, TextView titleView) {
        this.iconView = iconView;
        this.titleView = titleView;
        return this;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Your name");
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("Your name");
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = textView;
        return fragmentView;
    }
}
