/*
 * Click handler that passes the click to the main activity's dialogs object to run its main
 * action.
 */
package in.lanvoro.setback;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainActionClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialogs.performMainAction();
  }
}
