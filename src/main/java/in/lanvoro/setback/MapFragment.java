/*
 * Shows a map with one marker per stored location, plus info windows for those markers. Once the
 * host activity exists, initMap sets up the MapView, initializes the maps library, places the
 * camera from saved preferences and adds the markers. The addresses list, selectedIndex and the
 * latitude and longitude fields are shared with the info-window adapter. The my-location layer is
 * turned on in onResume and off in onPause, and the "updateAllList" receiver stays registered
 * until onDestroy.
 */
package in.lanvoro.setback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.lanvoro.setback.data.LocationStore;
import in.lanvoro.setback.data.SavedLocation;

import java.util.List;

public class MapFragment extends Fragment {
  MapView mapView;
  LocationStore database;
  Activity activity;
  MessageHelper helper;
  GoogleMap map;
  List addresses;
  /**
   * Index into addresses of the marker whose info window was shown last; MapInfoWindowAdapter sets
   * it.
   */
  int selectedIndex = 0;
  /**
   * Scratch coordinates, overwritten for each location while adding markers and while matching a
   * marker to its entry.
   */
  Double latitude;
  Double longitude;
  SharedPreferences prefs;
  protected BroadcastReceiver receiver = new MapUpdateReceiver(this);

  private void setupMap() {
    map.getUiSettings().f(false);
    map.getUiSettings().d(true);
    map.getUiSettings().c(true);
    map.getUiSettings().g(false);
    map.getUiSettings().a(true);
    map.getUiSettings().e(true);

    prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    // The camera starts at the "lat" and "lon" preferences, stored as floats, which default to 0
    // and 40. Zoom 0 shows the widest view.
    double lat = prefs.getFloat("lat", 0.0F);
    double lon = prefs.getFloat("lon", 40.0F);
    LatLng position = new LatLng(lat, lon);

    map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 0.0F));
  }

  public void setMapListeners() {
    map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
    map.setOnInfoWindowClickListener(new MapInfoWindowClickListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    return inflater.inflate(R.layout.location_map_fragment, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    activity = getActivity();
    database = new LocationStore(activity);
    helper = new MessageHelper(activity);

    initMap(savedInstanceState);
    LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,
        new IntentFilter("updateAllList"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // map stays null when getMap returned no map, so this guard and the one in onPause skip the
    // location layer.
    if (map != null) {
      this.map.setMyLocationEnabled(true);
    }
  }

  public void initMap(Bundle savedInstanceState) {
    mapView = (MapView) activity.findViewById(R.id.map);
    // The MapView lifecycle must be forwarded by hand. It is created with the saved state and
    // resumed here before its map is read.
    mapView.onCreate(savedInstanceState);
    mapView.onResume();

    // A failure here is only printed; without a map, setup stops below.
    try {
      MapsInitializer.initialize(getActivity()
          .getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }

    map = mapView.getMap();
    if (map == null) {
      // Without a map, no camera setup, markers or listeners are applied.
      return;
    }
    setupMap();

    addresses = database.getAllLocations();

    // One marker per saved location.
    if (addresses.size() > 0) {
      for (int i = 0; i < addresses.size(); i++) {

        latitude = ((SavedLocation) addresses.get(i)).lat;
        longitude = ((SavedLocation) addresses.get(i)).lon;

        MarkerOptions marker = new MarkerOptions()
            .position(new LatLng(latitude, longitude));
        map.addMarker(marker);
      }
    }

    setMapListeners();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (map != null) {
      this.map.setMyLocationEnabled(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
  }
}
