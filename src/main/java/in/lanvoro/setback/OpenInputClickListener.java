/*
 * Opens the address-search screen and passes the text shown in the main activity's address view as
 * the "defaultAddress" extra.
 */
package in.lanvoro.setback;

import android.content.Intent;
import android.view.View;

/**
 * Open geocoding activity upon clicking on an address.
 */

class OpenInputClickListener implements View.OnClickListener {
  final MainActivity activity;

  OpenInputClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent i = new Intent(activity.getApplicationContext(), InputAddressActivity.class);
    // getText returns a CharSequence, so the extra is stored as that type.
    i.putExtra("defaultAddress", activity.addressView.getText());
    activity.startActivity(i);
  }
}
