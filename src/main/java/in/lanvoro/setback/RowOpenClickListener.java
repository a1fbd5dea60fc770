/*
 * Opens a row's saved place in a map app when the row's main action is tapped, using the adapter's
 * current list and rowActions.
 */
package in.lanvoro.setback;

import android.view.View;

class RowOpenClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowOpenClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The row view's tag must hold an Integer position, and it is read again on every click.
    int position = (Integer) holder.rowView.getTag();

    adapter.rowActions.openRow(position, adapter.locations);
  }
}
