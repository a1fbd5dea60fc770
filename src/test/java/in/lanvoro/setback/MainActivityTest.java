/*
 * Tests the main screen's start and its add and main action buttons against the store, the toasts
 * and the dialogs. Each test sets a GPS fix, a picked place or saved rows before start, because
 * MainActivity reads the current place and the lists in onCreate. Toasts and the rename dialog are
 * read through Robolectric shadows, and the looper is idled wherever store updates post work.
 */
package in.lanvoro.setback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.MapView;

import in.lanvoro.setback.data.LocationStore;
import in.lanvoro.setback.data.SavedLocation;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainActivityTest extends AppTestBase {
  @Test
  public void startShowsTheFixAddressAndEmptyLists() {
    gpsFix(48.8584, 2.2945);
    // No picked place is passed, so useLastFix geocodes the fix and the address view shows the
    // result.
    MainActivity activity = start(new Intent());

    assertEquals("Eiffel Tower, Champ de Mars, 75007 Paris, France", activity.addressView.getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListWrapper).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListWrapperLiked).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());
  }

  @Test
  public void addSavesTheCurrentPlaceOnceAndPromptsForItsTitle() {
    gpsFix(51.5014, -0.1419);
    MainActivity activity = start(new Intent());
    // One tap must store the current place, show a toast, add a list row and a map marker, and
    // open the rename prompt filled with the address.
    activity.findViewById(R.id.addButton).performClick();
    idle();

    List<SavedLocation> saved = activity.locationSaver.getAllLocations();
    assertEquals(1, saved.size());
    assertEquals("Buckingham Palace, London SW1A 1AA, United Kingdom", saved.get(0).address);
    assertEquals(51.5014, saved.get(0).lat, 1e-4);
    assertEquals(context.getString(R.string.addedAddress), ShadowToast.getTextOfLatestToast());
    assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    // The MapView's children here are its markers, so one saved place gives one child.
    assertEquals(1, ((MapView) activity.findViewById(R.id.map)).getChildCount());

    // Rename: line breaks are joined into one space.
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    EditText input = (EditText) shadowOf(prompt).getView();
    assertEquals(saved.get(0).address, input.getText().toString());
    // The trailing space is dropped as well, so the stored title is "Palace visit".
    input.setText("Palace\r\nvisit ");
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("Palace visit", activity.locationSaver.getTitle(saved.get(0).getId()));
    assertEquals(context.getString(R.string.updatedTitle), ShadowToast.getTextOfLatestToast());

    // A second add at the same place is refused with a toast, and there is still only one row.
    activity.findViewById(R.id.addButton).performClick();
    assertEquals(context.getString(R.string.existAddress), ShadowToast.getTextOfLatestToast());
    assertEquals(1, activity.locationSaver.getAllLocations().size());
  }

  @Test
  public void addingAPickedAddressWithLineBreaksAgainKeepsTheLikedRow() {
    // The picked address contains a line break, yet adding it again must still count as the same
    // place and keep the liked flag that was set between the two adds.
    Intent picked = new Intent().putExtra("intentLocationValues",
        new String[] {"51.5081", "-0.0759", "Tower of London\nLondon EC3N 4AB"});
    MainActivity activity = start(picked);
    activity.findViewById(R.id.addButton).performClick();
    idle();
    ListView all = (ListView) activity.findViewById(R.id.listView);
    row(all, 0).findViewById(R.id.likedToggle).performClick();

    activity.findViewById(R.id.addButton).performClick();
    assertEquals(context.getString(R.string.existAddress), ShadowToast.getTextOfLatestToast());
    List<SavedLocation> saved = activity.locationSaver.getAllLocations();
    assertEquals(1, saved.size());
    assertTrue(saved.get(0).liked);
  }

  @Test
  public void addWithThePromptSettingOffAsksNothing() {
    gpsFix(51.5014, -0.1419);
    // commit writes at once, before start, so the screen sees the prompt setting as off.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putBoolean("changeLblPrompt", false).commit();
    start(new Intent()).findViewById(R.id.addButton).performClick();

    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(context.getString(R.string.addedAddress), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void addAtAZeroCoordinateFails() {
    // A zero latitude alone is enough to make the add fail, with no row and no prompt.
    gpsFix(0.0, 12.4922);
    MainActivity activity = start(new Intent());
    activity.findViewById(R.id.addButton).performClick();

    assertEquals(context.getString(R.string.saveFailed), ShadowToast.getTextOfLatestToast());
    assertTrue(activity.locationSaver.getAllLocations().isEmpty());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void addWithGpsOffAsksToEnableIt() {
    // With GPS disabled, the add toasts a request to enable it.
    shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    MainActivity activity = start(new Intent());
    activity.findViewById(R.id.addButton).performClick();

    assertEquals(context.getString(R.string.enable_GPS), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void mainActionOpensTheNewestPlaceOrSaysThereIsNone() {
    // First with an empty store, then with two places whose dateCreated values are 100 and 200;
    // the place with 200 is the one that opens.
    MainActivity empty = start(new Intent());
    empty.findViewById(R.id.mainActionButton).performClick();
    assertEquals(context.getString(R.string.noSavedPlaces), ShadowToast.getTextOfLatestToast());
    assertNull(nextStarted(empty));

    place("Old", 10.5, 20.5, 100);
    place("New", 30.5, 40.5, 200);
    MainActivity activity = start(new Intent());
    activity.findViewById(R.id.mainActionButton).performClick();
    Intent open = nextStarted(activity);
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    // The geo URI repeats the coordinates and puts the title in brackets, as onLocationSelected
    // builds it.
    assertEquals("geo:30.5,40.5?q=30.5,40.5(New)", open.getData().toString());
  }

  @Test
  public void searchFindsTitlesByAnyPartNewestFirst() {
    place("Home in Leeds", 53.8, -1.5, 100);
    place("Office", 53.7, -1.6, 200);
    place("Leeds station", 53.79, -1.54, 300);

    // Letter case and surrounding spaces don't matter, a match anywhere in the title counts, and
    // results come newest first: the station at 300 comes before the home at 100.
    List<SavedLocation> found = LocationStore.searchLocations(" leeds ");
    assertEquals(2, found.size());
    assertEquals("Leeds station", found.get(0).title);
    assertEquals("Home in Leeds", found.get(1).title);
    assertFalse(LocationStore.searchLocations("Paris").iterator().hasNext());
  }
}
