/*
 * Turns a tapped geocoding suggestion into coordinates and address text, hands them to the main
 * activity as a three-string extra, and closes the search screen.
 */
package in.lanvoro.setback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Grab selected address from list of suggestions and have it be enabled
 * as the enabled address.
 */

class AddressSelectListener implements AdapterView.OnItemClickListener {
  final InputAddressActivity activity;

  AddressSelectListener(InputAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView av, View v, int index, long arg) {
    double latitude = activity.resultsAdapter.getLatitudeAt(index);
    double longitude = activity.resultsAdapter.getLongitudeAt(index);
    String address = activity.resultsAdapter.getAddressTextAt(index);

    // A zero in either coordinate means there is no usable position, so the tap is ignored and the
    // screen stays open.
    if (latitude == 0 || longitude == 0) {
      return;
    }

    // Index 0 holds the latitude, index 1 the longitude and index 2 the address text.
    String[] values = new String[3];
    values[0] = Double.toString(latitude);
    values[1] = Double.toString(longitude);
    values[2] = address;

    Intent intent = new Intent(activity.getApplicationContext(),
        MainActivity.class);
    intent.putExtra("intentLocationValues", values);
    activity.startActivity(intent);
    activity.finish();
  }
}
