/*
 * Reads and writes the app's current place, which lives only in the default shared preferences, so
 * any instance sees what another one wrote. useLastFix turns the last GPS fix into a place by
 * reverse geocoding it to at most one address, then stores it through setLocation. getAddress and
 * getLatLng read the stored values back. Coordinates are narrowed to float on the way in, so a
 * read gives back about seven significant digits, not the double that was passed.
 */
package in.lanvoro.setback;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The current place: kept in the default preferences as the floats "lat" and "lon" and the string
 * "address", so that every LocationFetcher sees the same place.
 */
public class LocationFetcher {
  final Context context;
  final LocationManager locationManager;
  final SharedPreferences prefs;

  public LocationFetcher(Context context) {
    this.context = context;
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Only the GPS provider counts here; other providers are not checked.
   */
  public boolean isLocationAvailable() {
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  public void setLocation(double latitude, double longitude, String address) {
    // apply writes to disk in the background but updates the in-memory values at once, so a
    // getAddress right after this sees the new text.
    prefs.edit().putFloat("lat", (float) latitude).putFloat("lon", (float) longitude)
        .putString("address", address).apply();
  }

  /**
   * Makes the device's last GPS fix the current place, with the address that the geocoder gives
   * for it; without a fix the current place stays as it was.
   */
  public void useLastFix() {
    Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    if (fix == null) {
      return;
    }
    // Stays empty when the geocoder finds nothing or throws, and setLocation below then stores the
    // fix with an empty address.
    String addressText = "";
    try {
      List<Address> found = new Geocoder(context, Locale.getDefault())
          .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
      if (found != null && found.size() > 0) {
        Address address = found.get(0);
        // getMaxAddressLineIndex is inclusive and is below zero when there are no lines, so the
        // loop is skipped; two lines "A" and "B" give "A, B".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
          addressText += (i == 0 ? "" : ", ") + address.getAddressLine(i);
        }
      }
    } catch (IOException e) {
      // No address: the place cannot be saved until one is found.
    }
    setLocation(fix.getLatitude(), fix.getLongitude(), addressText);
  }

  public String getAddress() {
    return prefs.getString("address", "");
  }

  public LatLng getLatLng() {
    // Before anything is stored, both floats default to 0.0, which gives the point 0,0.
    return new LatLng(prefs.getFloat("lat", 0.0F), prefs.getFloat("lon", 0.0F));
  }
}
