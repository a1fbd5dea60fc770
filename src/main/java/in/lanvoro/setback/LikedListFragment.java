/*
 * Shows the store's liked locations in a list, or an empty-state view when there are none. Once
 * the host activity exists, it builds the store, helper and views, then fills the list through
 * refreshList. A receiver filtered on "updateLikedList" keeps the list current between onResume
 * and onPause.
 */
package in.lanvoro.setback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.lanvoro.setback.data.LocationStore;

import java.util.List;

public class LikedListFragment extends Fragment {
  Activity activity;
  ListView listView;
  LocationStore database;
  MessageHelper helper;
  SavedAddressAdapter adapter;
  List likedItems;
  IntentFilter filter;
  LinearLayout emptyView;
  protected BroadcastReceiver receiver = new LikedUpdateReceiver(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With attachToRoot set to false, the fragment framework adds the view to the container
    // itself.
    return inflater.inflate(R.layout.location_liked_fragment, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    activity = getActivity();
    database = new LocationStore(activity);
    helper = new MessageHelper(activity);
    // Views are looked up on the activity, so these IDs must already be in its view hierarchy when
    // this runs.
    listView = (ListView) activity.findViewById(R.id.likedListView);
    emptyView = (LinearLayout) activity.findViewById(R.id.emptyListWrapperLiked);
    filter = new IntentFilter("updateLikedList");

    // register notifications listener
    LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);

    refreshList();
  }

  /**
   * Listen for list updates again.
   */
  @Override
  public void onResume() {
    super.onResume();
    // This pairs with onPause, so update broadcasts are handled only while the fragment is
    // resumed.
    LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
  }

  /**
   * Stop listening for list updates.
   */
  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * This can be called to update the liked items list.
   */
  public void refreshList() {
    // The update receiver clears and refills this same list object in place. Assigning a new list
    // here changes what it and the click listener see.
    likedItems = database.getLikedLocations();
    if (likedItems.size() > 0) {
      adapter = new SavedAddressAdapter(activity, likedItems);
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.INVISIBLE);
      listView.setAdapter(adapter);
      // Each refresh that finds items builds a new adapter and listener. When there are no items,
      // the old adapter stays attached but hidden.
      listView.setOnItemClickListener(new LikedItemClickListener(this));
    } else {
      // Hide the list.
      listView.setVisibility(View.INVISIBLE);
      // Show the empty state view.
      emptyView.setVisibility(View.VISIBLE);
    }
  }
}
