/*
 * Builds the main screen: it opens the ActiveAndroid store, settles the current place, then
 * inflates the layout and shows that place's address. A place passed in from the address search
 * screen wins; otherwise the last GPS fix is used, and with neither the stored place stays as it
 * was. The address view, the add button and the main action button each get a listener that holds
 * this activity and reads the fields set here.
 */
package in.lanvoro.setback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;

import in.lanvoro.setback.data.LocationStore;

/**
 * The main screen: the current address, the add and main action buttons, the map and the lists of
 * all and of liked places.
 */
public class MainActivity extends FragmentActivity {
  LocationFetcher locationChecker;
  LocationStore locationSaver;
  SharedPreferences prefs;
  MessageHelper dialogs;
  TextView addressView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The store must be open before the fragments read it.
    ActiveAndroid.initialize(getApplicationContext());
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    locationChecker = new LocationFetcher(this);
    locationSaver = new LocationStore(this);
    dialogs = new MessageHelper(this);

    // A place picked on the address search screen: latitude, longitude and address text.
    String[] values = getIntent().getStringArrayExtra("intentLocationValues");
    // values must hold at least three strings, the first two parseable as doubles, or this throws
    // and the screen fails to start.
    if (values != null) {
      locationChecker.setLocation(Double.parseDouble(values[0]), Double.parseDouble(values[1]),
          values[2]);
    } else {
      locationChecker.useLastFix();
    }

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    addressView = (TextView) findViewById(R.id.addressView);
    addressView.setText(locationChecker.getAddress());
    addressView.setOnClickListener(new OpenInputClickListener(this));
    findViewById(R.id.addButton).setOnClickListener(new AddAddressClickListener(this));
    findViewById(R.id.mainActionButton).setOnClickListener(new MainActionClickListener(this));
  }
}
