// Stand-in for the host's launcher activity: holds an ActionBarLayout and presents the screen named by the Intent's
// "fragment" extra (a class name, with its arguments under "args"), or the onboarding screen without one.
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;

import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

public class LaunchActivity extends Activity {

    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";
    public static final String DEFAULT_FRAGMENT = "app.dialogs.PrivacyPolicyFragment";

    public static LaunchActivity instance;

    private ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        actionBarLayout.presentFragment(createFragment(name != null ? name : DEFAULT_FRAGMENT, getIntent().getBundleExtra(EXTRA_ARGS)));
    }

    private static BaseFragment createFragment(String name, Bundle args) {
        try {
            Class<?> type = Class.forName(name);
            if (args != null) {
                return (BaseFragment) type.getConstructor(Bundle.class).newInstance(args);
            }
            return (BaseFragment) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No screen " + name, e);
        }
    }

    public ActionBarLayout getActionBarLayout() {
        return actionBarLayout;
    }

    public BaseFragment getLastFragment() {
        return actionBarLayout.getLastFragment();
    }

    public boolean presentFragment(BaseFragment fragment) {
        return actionBarLayout.presentFragment(fragment);
    }

    /** Shows the bulletin the callback makes with a bulletin factory of the top screen. */
    public void R5(java.util.function.Function<org.telegram.ui.Components.BulletinFactory, org.telegram.ui.Components.Bulletin> callback) {
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            org.telegram.ui.Components.Bulletin bulletin = callback.apply(org.telegram.ui.Components.lh.b1(fragment));
            if (bulletin != null) {
                bulletin.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
