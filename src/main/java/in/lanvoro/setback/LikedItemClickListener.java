/*
 * Forwards a tap on a row of the liked-location list to the fragment's message helper, with the
 * row position and the fragment's current liked items.
 */
package in.lanvoro.setback;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on an item on the liked list.
 */
class LikedItemClickListener implements AdapterView.OnItemClickListener {
  final LikedListFragment fragment;

  LikedItemClickListener(LikedListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    fragment.helper.onLocationSelected(position, fragment.likedItems);
  }
}
