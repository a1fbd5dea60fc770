/*
 * Tests the address search screen as it is reached from the main screen: tapping the current
 * address must start it, and the test then builds it from that same intent. Text is entered by
 * replacing the field's content and then idling the looper, so any lookups those changes set off
 * have finished before the assertions run.
 */
package in.lanvoro.setback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import in.lanvoro.setback.data.SavedLocation;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InputAddressActivityTest extends AppTestBase {
  private InputAddressActivity openFromMainScreen() {
    // The field starts with the address geocoded for this fix, which the first test checks.
    gpsFix(41.8902, 12.4922);
    MainActivity main = start(new Intent());
    main.addressView.performClick();
    Intent open = nextStarted(main);
    assertEquals(InputAddressActivity.class.getName(), open.getComponent().getClassName());
    return Robolectric.buildActivity(InputAddressActivity.class, open).setup().get();
  }

  private static void paste(InputAddressActivity search, String text) {
    // Replacing the whole text is a single edit, so only the final string reaches the text
    // watcher.
    search.addressInput.getText().replace(0, search.addressInput.length(), text);
    idle();
  }

  @Test
  public void pickingAMatchMakesItTheCurrentPlaceToSave() {
    InputAddressActivity search = openFromMainScreen();
    assertEquals("Colosseum, Piazza del Colosseo, 00184 Rome, Italy",
        search.addressInput.getText().toString());

    paste(search, "eiffel tower");
    assertEquals(View.VISIBLE, search.resultsList.getVisibility());
    assertEquals(1, search.resultsAdapter.getCount());
    // Picking the single match sends an intent back, and starting the main screen with that intent
    // must make the match the current place that the add button saves.
    search.resultsList.performItemClick(null, 0, 0);

    Intent back = nextStarted(search);
    MainActivity main = start(back);
    assertEquals("Eiffel Tower, Champ de Mars, 75007 Paris, France", main.addressView.getText().toString());
    main.findViewById(R.id.addButton).performClick();
    SavedLocation saved = main.locationSaver.getAllLocations().get(0);
    assertEquals("Eiffel Tower, Champ de Mars, 75007 Paris, France", saved.address);
    assertEquals(48.85837, saved.lat, 1e-4);
    assertEquals(2.294481, saved.lon, 1e-4);
  }

  @Test
  public void typingLooksUpFromTheFifthCharacterAndUnknownPlacesShowNoResults() {
    InputAddressActivity search = openFromMainScreen();
    search.addressInput.setText("");
    for (char typed : "eiffel tower".toCharArray()) {
      search.addressInput.append(String.valueOf(typed));
      idle();
      // After four typed characters no lookup has run yet: the adapter is still null and the
      // no-results view is hidden.
      if (search.addressInput.length() == 4) {
        assertEquals(View.GONE, search.noResultsView.getVisibility());
        assertNull(search.resultsAdapter);
      }
    }
    assertEquals(View.VISIBLE, search.resultsList.getVisibility());
    assertEquals(1, search.resultsAdapter.getCount());

    // An address with no matches swaps the results list for the no-results view.
    paste(search, "Atlantis, Lost City");
    assertEquals(View.VISIBLE, search.noResultsView.getVisibility());
    assertEquals(View.GONE, search.resultsList.getVisibility());
  }

  @Test
  public void clearEmptiesTheField() {
    InputAddressActivity search = openFromMainScreen();
    search.clearButton.performClick();
    assertEquals("", search.addressInput.getText().toString());
    assertEquals(View.INVISIBLE, search.clearButton.getVisibility());
  }

  @Test
  public void aMatchAtAZeroCoordinateIsIgnored() {
    InputAddressActivity search = openFromMainScreen();
    // A match with a zero coordinate must start nothing and leave the screen open.
    paste(search, "Prime Meridian");
    search.resultsList.performItemClick(null, 0, 0);

    assertNull(nextStarted(search));
    assertFalse(search.isFinishing());
  }
}
