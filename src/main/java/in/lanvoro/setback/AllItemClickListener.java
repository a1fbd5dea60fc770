/*
 * Forwards a tap on a row of the full saved-location list to the fragment's message helper, with
 * the row position and the fragment's current item list.
 */
package in.lanvoro.setback;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click on an item on the list.
 */
class AllItemClickListener implements AdapterView.OnItemClickListener {
  final AllListFragment fragment;

  AllItemClickListener(AllListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    fragment.helper.onLocationSelected(position, fragment.items);
  }
}
