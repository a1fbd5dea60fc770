/*
 * Opens the saved place behind a tapped marker's info window in a map app. It walks the map
 * fragment's list of saved places, writing each entry's coordinates into the fragment's latitude
 * and longitude fields, and passes every index whose coordinates equal the marker's to the
 * fragment's helper.
 */
package in.lanvoro.setback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.lanvoro.setback.data.SavedLocation;

class MapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
  final MapFragment fragment;

  MapInfoWindowClickListener(MapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // With an empty list nothing happens, and the fragment's coordinates keep their old values.
    if (fragment.addresses.size() > 0) {
      for (int i = 0; i < fragment.addresses.size(); i++) {
        LatLng position = marker.getPosition();

        // Also leaves the fragment's latitude and longitude at the last entry checked.
        fragment.latitude = ((SavedLocation) fragment.addresses.get(i)).lat;
        fragment.longitude = ((SavedLocation) fragment.addresses.get(i)).lon;

        // The match must be exact, and the loop continues, so each duplicate at one spot is
        // selected.
        if (position.latitude == fragment.latitude && position.longitude == fragment.longitude) {
          fragment.helper.onLocationSelected(i, fragment.addresses);
        }
      }
    }
  }
}
