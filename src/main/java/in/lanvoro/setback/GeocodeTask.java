package in.lanvoro.setback;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up an address string on a background thread and fills the activity's result list with the
 * matches.
 */
public class GeocodeTask extends AsyncTask {
  final InputAddressActivity activity;
  List addresses;
  Location lastLocation;
  LocationManager locationManager;

  public GeocodeTask(InputAddressActivity activity) {
    this.activity = activity;
    locationManager = (LocationManager) activity
        .getSystemService(Context.LOCATION_SERVICE);
    // Read once at construction, on the thread that creates the task.
    lastLocation = locationManager
        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
  }

  /**
   * Before running code in separate thread.
   */
  @Override
  protected void onPreExecute() {

  }

  /**
   * The code to be executed in a background thread.
   */
  @Override
  protected Object doInBackground(Object[] params) {
    // This cast holds only if execute was given a String[], as AddressTextWatcher does.
    return geocode((String[]) params);
  }

  /**
   * Get a list of addresses.
   */
  protected List geocode(String... strAddress) {
    Geocoder coder = new Geocoder(activity.getApplicationContext(),
        Locale.getDefault());
    try {
      // Returns at most 6 matches. On IOException the field keeps its prior value, which is null
      // for a new task.
      addresses = coder.getFromLocationName(strAddress[0], 6);
    } catch (IOException e) {
    }

    return addresses;
  }

  /**
   * Show the found addresses, or the no results view when there are none.
   */
  protected void showResults(List addresses) {
    // Null and empty results both show the no results view.
    if (addresses != null && addresses.size() > 0) {

      // Hide no results view.
      activity.noResultsView.setVisibility(View.GONE);
      activity.resultsList.setVisibility(View.VISIBLE);

      // Set the adapter on the results list.
      activity.resultsAdapter = new SearchResultAdapter(activity,
          activity.getApplicationContext(), addresses);
      activity.resultsList.setAdapter(activity.resultsAdapter);

    } else {
      // Show no results view.
      activity.noResultsView.setVisibility(View.VISIBLE);
      activity.resultsList.setVisibility(View.GONE);
    }
  }

  /**
   * Call results to be shown when ready.
   */
  @Override
  protected void onPostExecute(Object result) {
    showResults((List) result);
  }
}
