package in.lanvoro.setback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class LikedUpdateReceiver extends BroadcastReceiver {
  final LikedListFragment fragment;

  LikedUpdateReceiver(LikedListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Other actions are ignored.
    if ("updateLikedList".equals(intent.getAction())) {
      // An in-place refresh needs a non-empty list that is showing. Otherwise refreshList rebuilds
      // the adapter and toggles the empty view.
      if (fragment.likedItems.size() > 0 && fragment.listView.getVisibility() == View.VISIBLE) {
        // Refresh the list adapter if list view is active.
        fragment.likedItems.clear();
        fragment.likedItems.addAll(fragment.database.getLikedLocations());
        fragment.adapter.notifyDataSetChanged();
        // A list emptied here gives way to the empty state view.
        if (fragment.likedItems.isEmpty()) {
          fragment.refreshList();
        }
      } else {
        // Refresh the whole list from database as list view is not shown.
        fragment.refreshList();
      }
    }
  }
}
