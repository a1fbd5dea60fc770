/*
 * Ignores the intent's contents: every broadcast it receives leads to one full initMap call, with
 * a null argument, on the fragment it was built with.
 */
package in.lanvoro.setback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the map's markers from the saved places on "updateAllList" local broadcasts.
 */
class MapUpdateReceiver extends BroadcastReceiver {
  final MapFragment fragment;

  MapUpdateReceiver(MapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    fragment.initMap(null);
  }
}
