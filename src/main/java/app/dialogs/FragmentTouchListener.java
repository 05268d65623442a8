/*
 * Connects a fragment to RecyclerListView's item touch interface. Item touches are routed to
 * BaseListFragment.dispatchItemLongClick with the fragment and the stored context, and its result
 * is returned unchanged. Prepare-start and offset changes go to ItemTouchDefaults together with
 * this listener.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Components.ItemTouchDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class FragmentTouchListener implements RecyclerListView.OnItemTouchListener {
  public final BaseListFragment fragment;
  public final Context context;

  public FragmentTouchListener(BaseListFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  @Override
  public void onPrepareStart() {
    ItemTouchDefaults.onPrepareStart(this);
  }

  @Override
  public final boolean onItemTouch(View view, int position, float x, float y) {
    return BaseListFragment.dispatchItemLongClick(fragment, context, view, position, x, y);
  }

  @Override
  public void onOffsetChanged(float dx, float dy) {
    ItemTouchDefaults.onOffsetChanged(this, dx, dy);
  }
}
