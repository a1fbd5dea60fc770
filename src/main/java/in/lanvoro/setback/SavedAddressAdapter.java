/*
 * getView inflates a fresh row on every call, stores its position as the row view's tag, fills the
 * title, the address and the liked box, and attaches a listener to each control. Every listener
 * reads that tag at click time and passes it, with the adapter's locations field, to a
 * MessageHelper, so the tag and the list must stay in step.
 */
package in.lanvoro.setback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import in.lanvoro.setback.data.SavedLocation;

import java.util.List;

/**
 * Rows of saved places, each with its title, address, liked toggle and four actions.
 */
class SavedAddressAdapter extends BaseAdapter {
  final Activity activity;
  /**
   * A raw list of SavedLocation; each element is cast, so an element of any other type fails in
   * getView or getItemId.
   */
  List locations;
  MessageHelper rowActions;
  MessageHelper extraActions;

  SavedAddressAdapter(Activity activity, List locations) {
    this.activity = activity;
    this.locations = locations;
    rowActions = new MessageHelper(activity);
    // The same MessageHelper object as rowActions, so sharing and the other row actions all go
    // through one helper.
    extraActions = rowActions;
  }

  @Override
  public int getCount() {
    return locations.size();
  }

  @Override
  public Object getItem(int position) {
    return locations.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id comes from the stored record, so it stays with a place when that place's position
    // shifts.
    return ((SavedLocation) locations.get(position)).getId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The row view's tag holds its position, so each row is inflated with its own holder.
    RowHolder holder = new RowHolder();
    holder.rowView = LayoutInflater.from(activity).inflate(R.layout.saved_address_row, parent, false);
    holder.rowView.setTag(position);
    holder.titleView = (TextView) holder.rowView.findViewById(R.id.title);
    holder.addressView = (TextView) holder.rowView.findViewById(R.id.address);
    holder.likedToggle = (CheckBox) holder.rowView.findViewById(R.id.likedToggle);

    SavedLocation location = (SavedLocation) locations.get(position);
    holder.titleView.setText(location.title);
    holder.addressView.setText(location.address);
    holder.likedToggle.setChecked(location.liked);

    holder.likedToggle.setOnClickListener(new RowToggleClickListener(this, holder));
    holder.rowView.findViewById(R.id.rowAction).setOnClickListener(
        new RowOpenClickListener(this, holder));
    holder.rowView.findViewById(R.id.rowSecondAction).setOnClickListener(
        new RowRenameClickListener(this, holder));
    holder.rowView.findViewById(R.id.rowThirdAction).setOnClickListener(
        new RowDeleteClickListener(this, holder));
    holder.rowView.findViewById(R.id.rowFourthAction).setOnClickListener(
        new RowShareClickListener(this, holder));
    return holder.rowView;
  }
}
