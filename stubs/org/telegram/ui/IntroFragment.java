// Stand-in for the host's intro screen: a plain page with its name, shown in place of the onboarding screen.
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class IntroFragment extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setAddToContainer(false);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("Intro");
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = textView;
        return fragmentView;
    }
}
