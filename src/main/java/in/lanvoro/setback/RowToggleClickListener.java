/*
 * Toggles the saved-location row whose position is stored as the row view's tag. The adapter's
 * list is replaced with the returned one, then the list is redrawn.
 */
package in.lanvoro.setback;

import android.view.View;

class RowToggleClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowToggleClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    int position = (Integer) holder.rowView.getTag();

    adapter.locations = adapter.rowActions.toggleRow(position, adapter.locations);
    adapter.notifyDataSetChanged();
  }
}
