/*
 * Shows the address search screen: the field starts with the text of the starting intent's
 * "defaultAddress" extra, and typing, the clear button and picks in the results list go to three
 * listener objects that each get this activity. Those listeners work on the fields below, so
 * onCreate sets every field before any listener is attached.
 */
package in.lanvoro.setback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

/**
 * The address search screen: typing an address lists the places that match it.
 */
public class InputAddressActivity extends Activity {
  EditText addressInput;
  View clearButton;
  ListView resultsList;
  View noResultsView;
  SearchResultAdapter resultsAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_input_address);

    addressInput = (EditText) findViewById(R.id.addressInput);
    clearButton = findViewById(R.id.clearButton);
    resultsList = (ListView) findViewById(R.id.resultsList);
    noResultsView = findViewById(R.id.noResultsView);

    // An absent extra gives null here, which the text view shows as an empty field.
    addressInput.setText(getIntent().getCharSequenceExtra("defaultAddress"));
    addressInput.addTextChangedListener(new AddressTextWatcher(this));
    clearButton.setOnClickListener(new ClearTextClickListener(this));
    resultsList.setOnItemClickListener(new AddressSelectListener(this));
  }
}
