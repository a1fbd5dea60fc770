/*
 * Adapts the geocoder's address list into rows of joined address text. It also gives the selection
 * listener each entry's latitude, longitude and text by index. Rows reuse recycled views through a
 * holder kept as the view's tag.
 */
package in.lanvoro.setback;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class SearchResultAdapter extends BaseAdapter {
  final InputAddressActivity activity;
  List addresses;
  LayoutInflater inflater;

  public SearchResultAdapter(InputAddressActivity activity, Context c,
      List addresses) {
    this.activity = activity;
    this.addresses = addresses;
    inflater = LayoutInflater.from(c);
  }

  public double getLatitudeAt(int index) {
    return ((Address) addresses.get(index)).getLatitude();
  }

  public double getLongitudeAt(int index) {
    return ((Address) addresses.get(index)).getLongitude();
  }

  public String getAddressTextAt(int index) {
    String addressText = "";
    for (int i = 0; i <= ((Address) addresses.get(index))
        .getMaxAddressLineIndex(); i++) {
      String separator = (i == 0) ? "" : ", ";
      addressText += separator
          + ((Address) addresses.get(index)).getAddressLine(i);
    }

    return addressText;
  }

  @Override
  public int getCount() {
    return addresses.size();
  }

  @Override
  public Object getItem(int position) {
    return addresses.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Results have no stable key, so each position serves as its own id.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchResultViewHolder holder;

    // Only a fresh view is inflated and given a holder; a recycled view reuses the holder in its
    // tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.address_search_list_items,
          null);

      holder = new SearchResultViewHolder(this);
      holder.addressView = (TextView) convertView.findViewById(R.id.address);

      convertView.setTag(holder);
    } else {
      holder = (SearchResultViewHolder) convertView.getTag();
    }

    holder.addressView.setText(getAddressTextAt(position));

    return convertView;
  }
}
