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
            if (args != null && args.containsKey("message")) {
                return createForMessage(type, args);
            }
            if (args != null) {
                return (BaseFragment) type.getConstructor(Bundle.class).newInstance(args);
            }
            return (BaseFragment) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No screen " + name, e);
        }
    }

    /**
     * A screen made for one message: the one with id "message" in dialog "dialog" of the host's state, and the
     * "text" argument for a screen that also takes a text.
     */
    private static BaseFragment createForMessage(Class<?> type, Bundle args) throws ReflectiveOperationException {
        org.telegram.messenger.MessageObject message = org.telegram.messenger.MessagesController.getInstance(org.telegram.messenger.UserConfig.selectedAccount)
                .getMessage(args.getLong("dialog"), (int) args.getLong("message"));
        if (message == null) {
            throw new IllegalArgumentException("No message " + args.get("message") + " in dialog " + args.get("dialog"));
        }
        for (java.lang.reflect.Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[0] == org.telegram.messenger.MessageObject.class && params[1] == String.class) {
                return (BaseFragment) constructor.newInstance(message, args.containsKey("text") ? String.valueOf(args.get("text")) : null);
            }
        }
        return (BaseFragment) type.getConstructor(org.telegram.messenger.MessageObject.class).newInstance(message);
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
