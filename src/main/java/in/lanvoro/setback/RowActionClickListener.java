package in.lanvoro.setback;

import android.view.View;

class RowActionClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowActionClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The row view's tag must hold an Integer position, and it is read again on every click.
    int position = (Integer) holder.rowView.getTag();

    adapter.rowActions.onRowAction(position, adapter.locations);
  }
}
