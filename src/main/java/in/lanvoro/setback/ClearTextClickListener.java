/*
 * Empties the search field and hides the clicked clear button, since the field no longer holds any
 * text.
 */
package in.lanvoro.setback;

import android.view.View;

/**
 * Click to clear the search term.
 */

class ClearTextClickListener implements View.OnClickListener {
  final InputAddressActivity activity;

  ClearTextClickListener(InputAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.addressInput.setText("");
    v.setVisibility(View.INVISIBLE);
  }
}
