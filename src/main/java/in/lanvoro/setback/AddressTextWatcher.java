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
    // count is the number of characters this single edit inserted, so a lookup needs five or more
    // at once, such as a paste.
    if (count > 4) {
      // Passed as a String[] so that the task can cast its parameters back.
      new GeocodeTask(activity).execute(new String[]{s.toString()});
    }
    // A deletion reports count 0, which hides the button.
    if (count > 0) {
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
