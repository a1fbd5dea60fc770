/*
 * Shares a row's saved place as text when its fourth action is tapped; the position comes from the
 * row view's Integer tag.
 */
package in.lanvoro.setback;

import android.view.View;

class RowShareClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowShareClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    int position = (Integer) holder.rowView.getTag();

    // Unlike the other row actions, this one goes through extraActions, not rowActions.
    adapter.extraActions.shareRow(position, adapter.locations);
  }
}
