package in.lanvoro.setback;

import android.view.View;

class RowThirdActionClickListener implements View.OnClickListener {
  final SavedAddressAdapter adapter;
  final RowHolder holder;

  RowThirdActionClickListener(SavedAddressAdapter adapter, RowHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Reads the Integer position from the row view's tag on each click, before the third action
    // runs.
    int position = (Integer) holder.rowView.getTag();

    adapter.rowActions.onThirdRowAction(position, adapter.locations);

  }
}
