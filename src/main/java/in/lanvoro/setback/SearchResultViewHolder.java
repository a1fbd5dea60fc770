/*
 * Caches a result row's address TextView so that recycled rows can skip findViewById.
 */
package in.lanvoro.setback;

import android.widget.TextView;

/**
 * Address row holder.
 */
public class SearchResultViewHolder {
  final SearchResultAdapter adapter;
  public TextView addressView;

  public SearchResultViewHolder(SearchResultAdapter adapter) {
    this.adapter = adapter;
  }
}
