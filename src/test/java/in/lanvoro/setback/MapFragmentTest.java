/*
 * Tests the map on the main screen, whose MapView children are the markers and, after a tap, the
 * info window. Two places are saved and the Palace is passed in as the current place, so the
 * camera should be centred on it.
 */
package in.lanvoro.setback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.junit.Test;

public class MapFragmentTest extends AppTestBase {
  private MapView map;

  private MainActivity startAtTheFirstOfTwoPlaces() {
    place("Palace", 51.5, -0.125, 100);
    place("Tower", 48.875, 2.25, 200);
    MainActivity activity = start(new Intent().putExtra("intentLocationValues",
        new String[] {"51.5", "-0.125", "Palace Road"}));
    map = (MapView) activity.findViewById(R.id.map);
    return activity;
  }

  /** Taps the marker at this index and gives the info window that opens, the map's last child. */
  private View tapMarker(int index) {
    map.getChildAt(index).performClick();
    // Laying the map out again after the tap positions the new info window, which can then be
    // found as the last child.
    map.layout(0, 0, map.getWidth(), map.getHeight());
    return map.getChildAt(map.getChildCount() - 1);
  }

  @Test
  public void aMarkerForEachPlaceWithTheCameraAtTheCurrentPlace() {
    startAtTheFirstOfTwoPlaces();
    assertEquals(2, map.getChildCount());
    // The newest place is listed first, so the Palace's marker is the second.
    View palace = map.getChildAt(1);
    // The marker's midpoint must equal the map's centre, which shows the camera sits on the
    // current place.
    assertEquals(map.getWidth() / 2, (palace.getLeft() + palace.getRight()) / 2);
    assertEquals(map.getHeight() / 2, (palace.getTop() + palace.getBottom()) / 2);
    View tower = map.getChildAt(0);
    // The Tower is south and east of the Palace, so its marker must sit lower and further right.
    assertTrue(tower.getLeft() > palace.getLeft() && tower.getTop() > palace.getTop());
  }

  @Test
  public void infoWindowShowsTheTitleAndTheAddressOnlyWhenEnabled() {
    startAtTheFirstOfTwoPlaces();
    View window = tapMarker(0);
    assertEquals("Tower", ((TextView) window.findViewById(R.id.title)).getText().toString());
    // The address line stays hidden until the enableAddressView preference is true.
    assertEquals(View.GONE, window.findViewById(R.id.address).getVisibility());

    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putBoolean("enableAddressView", true).commit();
    window = tapMarker(1);
    assertEquals("Palace", ((TextView) window.findViewById(R.id.title)).getText().toString());
    TextView address = (TextView) window.findViewById(R.id.address);
    assertEquals(View.VISIBLE, address.getVisibility());
    assertEquals("Palace Road", address.getText().toString());
    // Two markers plus one info window: the second tap replaces the first window instead of adding
    // another.
    assertEquals(3, map.getChildCount());
  }

  @Test
  public void tappingTheInfoWindowOpensThePlace() {
    MainActivity activity = startAtTheFirstOfTwoPlaces();
    tapMarker(0).performClick();
    assertEquals("geo:48.875,2.25?q=48.875,2.25(Tower)", nextStarted(activity).getData().toString());
  }
}
