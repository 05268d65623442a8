// Stand-in for the host's BaseFragment: a screen with an action bar and a view, run by ActionBarLayout.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import java.util.ArrayList;

public abstract class BaseFragment {

    protected View fragmentView;
    protected ActionBar actionBar;
    protected ActionBarLayout parentLayout;
    protected Bundle arguments;
    protected int currentAccount = UserConfig.selectedAccount;
    protected Dialog visibleDialog;
    boolean finishing;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public View createView(Context context) {
        return null;
    }

    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = new ActionBar(context);
        actionBar.setBackgroundColor(getThemedColor(Theme.key_actionBarDefault));
        actionBar.setTitleColor(getThemedColor(Theme.key_actionBarDefaultTitle));
        return actionBar;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public void setParentLayout(ActionBarLayout layout) {
        parentLayout = layout;
    }

    public ActionBarLayout getParentLayout() {
        return parentLayout;
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    public Context getContext() {
        return getParentActivity();
    }

    public boolean isFinishing() {
        return finishing;
    }

    public void clearViews() {
        fragmentView = null;
        actionBar = null;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    /**
     * The stub removes the fragment at once, with no closing animation.
     */
    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.removeFragmentFromStack(this);
        }
    }

    public void removeSelfFromStack() {
        finishFragment();
    }

    /** Returns true when the back key may close this screen. */
    public boolean onBackPressed(boolean allowAll) {
        return true;
    }

    /** A screen's own open or close animation; null leaves it to the layout. */
    public android.animation.AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        return null;
    }

    /**
     * The stub sets no dismiss listener, so visibleDialog keeps a dialog the user has closed until
     * the next showDialog or dismissCurrentDialog. The real fragment clears it when the dialog is
     * dismissed.
     */
    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || getParentActivity() == null || getParentActivity().isFinishing()) {
            return null;
        }
        dismissCurrentDialog();
        visibleDialog = dialog;
        dialog.show();
        return dialog;
    }

    public Dialog getVisibleDialog() {
        return visibleDialog;
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
        visibleDialog = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public Theme.ResourcesProvider getResourceProvider() {
        return null;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, getResourceProvider());
    }

    /**
     * The stub always returns true, while the real fragment works this out from the luminance of
     * the action bar colour.
     */
    public boolean isLightStatusBar() {
        return true;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public ArrayList<ThemeDescription> getThemeDescriptions() {
        return new ArrayList<>();
    }
}
