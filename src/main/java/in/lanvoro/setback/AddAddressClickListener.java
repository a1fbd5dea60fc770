/*
 * Click handler that saves the current location through the main activity when a location is
 * available, may prompt for a label on the new entry, and shows a message reporting the result.
 */
package in.lanvoro.setback;

import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
  final MainActivity activity;

  AddAddressClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    long id = 0;
    if (activity.locationChecker.isLocationAvailable()) {
      id = activity.locationSaver.saveLocation();

      // Only an id above zero counts as saved; any other value shows nothing.
      if (id > 0) {
        // Once an item has been added successfully, we can do
        // something
        // with it.
        if (activity.prefs.getBoolean("changeLblPrompt", true)) {
          activity.dialogs.promptLabelChange(id);
        }
        activity.dialogs.showMessage(activity.getResources().getString(R.string.addedAddress));
      }
    } else {
      activity.dialogs.showMessage(activity.getResources().getString(R.string.enable_GPS));
    }
  }
}
