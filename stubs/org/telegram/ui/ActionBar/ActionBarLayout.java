// Stand-in for the host's ActionBarLayout: a real fragment stack that shows the top fragment's action bar and view.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ActionBarLayout extends FrameLayout {

    private List<BaseFragment> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Context context) {
        this(context, true);
    }

    public ActionBarLayout(Context context, boolean main) {
        super(context);
    }

    public Activity getParentActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void setFragmentStack(List<BaseFragment> stack) {
        fragmentsStack = stack;
    }

    public List<BaseFragment> getFragmentStack() {
        return fragmentsStack;
    }

    public BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public boolean presentFragment(BaseFragment fragment) {
        return presentFragment(fragment, false);
    }

    /**
     * The stub swaps fragments at once, while the real layout animates the change by default. It
     * never asks onCustomTransitionAnimation for a screen's own animation.
     */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        fragment.setParentLayout(this);
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            previous.onPause();
        }
        fragmentsStack.add(fragment);
        if (removeLast && previous != null) {
            fragmentsStack.remove(previous);
            previous.finishing = true;
            previous.onFragmentDestroy();
        }
        showLastFragment();
        fragment.onResume();
        return true;
    }

    public boolean c(BaseFragment fragment) {
        return presentFragment(fragment);
    }

    /** Builds the fragment's action bar and view when it has none yet, and puts them on screen. */
    private void showLastFragment() {
        removeAllViews();
        BaseFragment fragment = getLastFragment();
        if (fragment == null) {
            return;
        }
        if (fragment.fragmentView == null) {
            fragment.actionBar = fragment.createActionBar(getContext());
            fragment.fragmentView = fragment.createView(getContext());
        }
        detach(fragment.fragmentView);
        if (fragment.actionBar != null && fragment.actionBar.shouldAddToContainer()) {
            detach(fragment.actionBar);
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(fragment.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            container.addView(fragment.fragmentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            addView(fragment.fragmentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static void detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void closeLastFragment() {
        BaseFragment fragment = getLastFragment();
        if (fragment != null) {
            removeFragmentFromStack(fragment);
        }
    }

    public void removeFragmentFromStack(BaseFragment fragment) {
        boolean wasLast = fragment == getLastFragment();
        if (!fragmentsStack.remove(fragment)) {
            return;
        }
        if (wasLast) {
            fragment.onPause();
        }
        fragment.finishing = true;
        fragment.onFragmentDestroy();
        if (wasLast) {
            showLastFragment();
            BaseFragment last = getLastFragment();
            if (last != null) {
                last.onResume();
            }
        }
    }

    /**
     * Back goes to the top fragment first; when it allows and is still on top, it closes if one is left below it.
     * Returns false when nothing is left to go back to.
     */
    public boolean onBackPressed() {
        BaseFragment fragment = getLastFragment();
        if (fragment == null || !fragment.onBackPressed(true) || fragment != getLastFragment()) {
            return true;
        }
        if (fragmentsStack.size() > 1) {
            closeLastFragment();
            return true;
        }
        return false;
    }

    /** Drops the views of every fragment so they are built again, the last one at once. */
    public void rebuildAllFragmentViews(boolean last, boolean showLastAfter) {
        for (BaseFragment fragment : fragmentsStack) {
            fragment.clearViews();
        }
        showLastFragment();
    }

    /** Closes every fragment on the stack, as when the layout goes away. */
    public void b() {
        while (!fragmentsStack.isEmpty()) {
            removeFragmentFromStack(fragmentsStack.get(fragmentsStack.size() - 1));
        }
    }

    public void m(boolean last, boolean showLastAfter) {
        rebuildAllFragmentViews(last, showLastAfter);
    }
}
