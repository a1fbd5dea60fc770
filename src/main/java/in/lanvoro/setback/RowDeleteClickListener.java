/*
 * Deletes a row's saved place when the row's third action is tapped, through the adapter's
 * rowActions and its current list.
 */
package in.lanvoro.setback;

import android.view.View;

class RowDeleteClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowDeleteClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Reads the Integer position from the row view's tag on each click, before the third action
    // runs.
    int position = (Integer) holder.rowView.getTag();

    adapter.rowActions.deleteRow(position, adapter.locations);

  }
}
