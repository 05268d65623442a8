/*
 * Adapts a fragment to RecyclerListView's item click interface. Plain clicks go to the fragment's
 * onItemClickAt with the touch coordinates, while long presses and swipes are handed to
 * ItemClickDefaults together with this listener.
 */
package app.dialogs;

import android.view.View;

import org.telegram.ui.Components.ItemClickDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class FragmentItemClickListener implements RecyclerListView.OnItemClickListener {
  public final BaseListFragment fragment;

  public FragmentItemClickListener(BaseListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongPress(View view, int position) {
    return ItemClickDefaults.onItemLongPress(this, view, position);
  }

  @Override
  public final void onItemClick(View view, int position, float x, float y) {
    fragment.onItemClickAt(view, position, x, y);
  }

  @Override
  public void onItemSwipe(View view, int position, float x, float y) {
    ItemClickDefaults.onItemSwipe(this, view, position, x, y);
  }
}
