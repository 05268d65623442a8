/*
 * Shows a full-screen log list under an action bar with a title and a back button. createView
 * builds a plain layout whose colour follows Theme.R2 (near-black when true, white otherwise) and
 * places a LogListView in it. It then shows that view's dialog, starts loading, and only after
 * that wires the menu: back closes the screen, and ids 200, 201 and 202 are passed on to the log
 * view.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.SizeNotifierFrameLayout;

public class LogsFragment extends BaseFragment {

    private LogListView logView;

    @Override
    public View createView(final Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString(R.string.UsdLogs));
        SizeNotifierFrameLayout layout = new SizeNotifierFrameLayout(context);
        layout.setBackgroundColor(Theme.R2() ? 0xff0a0a0a : 0xffffffff);
        fragmentView = layout;

        logView = new LogListView(context, this, 0, 0, 0, new LogListView.LogListListener() {

        });

        layout.addView(logView);

        if (logView != null) {
            logView.dialog.show();
            logView.load();
            actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {

                @Override
                public void onItemClick(int id) {
                    if (id == -1) {
                        finishFragment();
                    }
                    // Only these three ids reach the log view. Any other id apart from -1 does
                    // nothing.
                    if (id == 201 || id == 200 || id == 202) {
                        if (logView != null) {
                            logView.handleMenuItem(id);
                        }
                    }
                }
            });
        }

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
