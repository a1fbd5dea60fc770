package in.lanvoro.setback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AllUpdateReceiver extends BroadcastReceiver {
  final AllListFragment fragment;

  AllUpdateReceiver(AllListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("updateAllList".equals(intent.getAction())) {
      // Unlike the liked list, only emptiness decides here. A non-empty list is refilled in place
      // under the existing adapter.
      if (fragment.items.size() > 0) {
        // Update the adapter as list view is active.
        fragment.items.clear();
        fragment.items.addAll(fragment.database.getAllLocations());
        fragment.adapter.notifyDataSetChanged();
        // A list emptied here gives way to the empty state view.
        if (fragment.items.isEmpty()) {
          fragment.refreshList();
        }
      } else {
        // Refresh the whole list from database as list view is not shown.
        fragment.refreshList();
      }
    }
  }
}
