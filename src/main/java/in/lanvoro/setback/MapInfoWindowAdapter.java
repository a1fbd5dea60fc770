/*
 * Builds the info-window body for a tapped marker. It finds the stored location whose coordinates
 * exactly equal the marker's position, records its index on the fragment, and fills in a title and
 * an optional address line.
 */
package in.lanvoro.setback;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.lanvoro.setback.data.SavedLocation;

/**
 * Show info of clicked marker on the map.
 */
class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
  final MapFragment fragment;

  MapInfoWindowAdapter(MapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    // Returning null keeps the default window frame, so the map asks getInfoContents for the body.
    return null;
  }

  @Override
  public View getInfoContents(Marker marker) {
    if (fragment.addresses.size() > 0) {
      for (int i = 0; i < fragment.addresses.size(); i++) {
        LatLng position = marker.getPosition();

        fragment.latitude = ((SavedLocation) fragment.addresses.get(i)).lat;
        fragment.longitude = ((SavedLocation) fragment.addresses.get(i)).lon;

        // The match uses exact double equality, and the first location at those coordinates wins,
        // so markers at duplicate coordinates all show the first entry's text.
        if (position.latitude == fragment.latitude && position.longitude == fragment.longitude) {
          fragment.selectedIndex = i;

          View v = fragment.activity.getLayoutInflater().inflate(R.layout.map_info_window, null);
          TextView titleView = (TextView) v.findViewById(R.id.title);
          TextView addressView = (TextView) v.findViewById(R.id.address);

          String title = ((SavedLocation) fragment.addresses.get(fragment.selectedIndex)).title;
          String address = ((SavedLocation) fragment.addresses.get(fragment.selectedIndex)).address;

          fragment.prefs = PreferenceManager.getDefaultSharedPreferences(fragment.activity);
          boolean enableAddressView = fragment.prefs.getBoolean("enableAddressView", false);

          // The address line is hidden when it equals the title, or when the "enableAddressView"
          // preference, false by default, is off.
          if (title.equals(address) || !enableAddressView) {
            addressView.setVisibility(View.GONE);
          } else {
            addressView.setVisibility(View.VISIBLE);
          }

          titleView.setText(title);
          addressView.setText(address);

          return v;
        }
      }
    }

    // Returning null when nothing matches lets the map use its default contents.
    return null;
  }
}
