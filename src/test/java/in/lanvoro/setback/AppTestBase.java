/*
 * Base class for the Robolectric tests. Each test first sets up the app's state, either a GPS fix
 * through the shadow location manager or saved places through ActiveAndroid, and then starts
 * MainActivity with the intent it wants. The helpers idle the main looper so that posted work
 * finishes, build a fresh row view straight from a list's adapter, and read the next activity that
 * an activity has started.
 */
package in.lanvoro.setback;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.activeandroid.ActiveAndroid;

import in.lanvoro.setback.data.SavedLocation;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the main screen as the launcher does, with a GPS fix and saved places that a test sets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  final Context context = RuntimeEnvironment.getApplication();

  AppTestBase() {
    // Geocoding tasks run at once, their results waiting for the main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  void gpsFix(double latitude, double longitude) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
  }

  /**
   * setup runs create, start, resume and visible, so the screen has read the current place and the
   * saved places before the test looks at it.
   */
  MainActivity start(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  /** A saved place, written before the main screen starts. */
  SavedLocation place(String title, double lat, double lon, long dateCreated) {
    // Opens the store first, because a place may be written before any activity has started.
    ActiveAndroid.initialize(context);
    SavedLocation location = new SavedLocation();
    location.title = title;
    location.address = title + " Road";
    location.lat = lat;
    location.lon = lon;
    location.dateCreated = dateCreated;
    location.save();
    return location;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static View row(ListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  static Intent nextStarted(android.app.Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }
}
