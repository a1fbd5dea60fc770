/*
 * Holds one row's inflated views; the adapter fills it, and the row listeners read the rowView
 * tag.
 */
package in.lanvoro.setback;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The views of one saved place's row.
 */
class RowHolder {
  View rowView;
  TextView titleView;
  TextView addressView;
  CheckBox likedToggle;
}
