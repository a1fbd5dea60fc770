/*
 * Starts the rename prompt for a row's saved place when its second action is tapped, looking the
 * place up in the adapter's current list.
 */
package in.lanvoro.setback;

import android.view.View;

class RowRenameClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowRenameClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The position comes from the row view's tag at click time, and that tag must be an Integer.
    int position = (Integer) holder.rowView.getTag();

    adapter.rowActions.renameRow(position, adapter.locations);
  }
}
