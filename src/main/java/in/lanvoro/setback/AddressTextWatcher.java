package in.lanvoro.setback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Text watcher to listen for changes and update suggestions.
 */

class AddressTextWatcher implements TextWatcher {
  final InputAddressActivity activity;

  AddressTextWatcher(InputAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A lookup needs five or more characters in the field.
    if (s.length() > 4) {
      // Passed as a String[] so that the task can cast its parameters back.
      new GeocodeTask(activity).execute(new String[]{s.toString()});
    }
    // The button shows while the field holds any text.
    if (s.length() > 0) {
      activity.clearButton.setVisibility(View.VISIBLE);
    } else {
      activity.clearButton.setVisibility(View.INVISIBLE);
    }
  }
  @Override
  public void afterTextChanged(Editable s) {}
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
}
