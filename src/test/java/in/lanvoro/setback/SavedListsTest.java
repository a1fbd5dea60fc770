/*
 * Tests the all and liked lists on the main screen with two saved places; the newer one has
 * dateCreated 200 and so sits at position 0. Rows are built fresh from each list's adapter, and
 * clicks on their controls go through the row listeners to MessageHelper. The looper is idled
 * after store changes so the lists and the map are refreshed before the assertions.
 */
package in.lanvoro.setback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SavedListsTest extends AppTestBase {
  private MainActivity activity;
  private ListView all;
  private ListView liked;

  private void startWithTwoPlaces() {
    place("Older", 10.5, 20.5, 100);
    place("Newer", 30.5, 40.5, 200);
    activity = start(new Intent());
    all = (ListView) activity.findViewById(R.id.listView);
    liked = (ListView) activity.findViewById(R.id.likedListView);
  }

  private static String title(ListView list, int position) {
    return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
  }

  @Test
  public void allListShowsNewestFirstAndAClickOpensThePlace() {
    startWithTwoPlaces();
    assertEquals(2, all.getAdapter().getCount());
    assertEquals("Newer", title(all, 0));
    assertEquals("Older Road", ((TextView) row(all, 1).findViewById(R.id.address)).getText().toString());

    // Both an item click on the list and the row's own action button must open the place at that
    // position.
    all.performItemClick(row(all, 1), 1, 0);
    assertEquals("geo:10.5,20.5?q=10.5,20.5(Older)", nextStarted(activity).getData().toString());
    row(all, 0).findViewById(R.id.rowAction).performClick();
    assertEquals("geo:30.5,40.5?q=30.5,40.5(Newer)", nextStarted(activity).getData().toString());
  }

  @Test
  public void likingFromARowFillsTheLikedListAndUnlikingEmptiesIt() {
    startWithTwoPlaces();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListWrapperLiked).getVisibility());

    // Liking the older row, at position 1, must make it the liked list's only row and check its
    // box in the all list.
    row(all, 1).findViewById(R.id.likedToggle).performClick();
    idle();
    assertEquals(View.VISIBLE, liked.getVisibility());
    assertEquals(1, liked.getAdapter().getCount());
    assertEquals("Older", title(liked, 0));
    assertTrue(((CheckBox) row(all, 1).findViewById(R.id.likedToggle)).isChecked());
    liked.performItemClick(row(liked, 0), 0, 0);
    assertEquals("geo:10.5,20.5?q=10.5,20.5(Older)", nextStarted(activity).getData().toString());

    // Unliking from the liked list's row must empty that list, hide it and show its empty wrapper.
    row(liked, 0).findViewById(R.id.likedToggle).performClick();
    idle();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListWrapperLiked).getVisibility());
    assertEquals(View.INVISIBLE, liked.getVisibility());
  }

  @Test
  public void deletingRowsFollowsInTheListAndMapUntilTheListIsEmpty() {
    startWithTwoPlaces();
    // Deleting position 0 leaves the older place first, with one row and one marker left.
    row(all, 0).findViewById(R.id.rowThirdAction).performClick();
    idle();
    assertEquals(context.getString(R.string.deletedItem), ShadowToast.getTextOfLatestToast());
    assertEquals(1, all.getAdapter().getCount());
    assertEquals("Older", title(all, 0));
    assertEquals(1, ((MapView) activity.findViewById(R.id.map)).getChildCount());

    // Deleting the last row hides the list, shows its empty view and empties the store.
    row(all, 0).findViewById(R.id.rowThirdAction).performClick();
    idle();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyListWrapper).getVisibility());
    assertEquals(View.INVISIBLE, all.getVisibility());
    assertEquals(0, activity.locationSaver.getAllLocations().size());
  }

  @Test
  public void shareSendsTitleAndAddressAsText() {
    startWithTwoPlaces();
    // Position 1 is the older place, so the shared text uses its title and address.
    row(all, 1).findViewById(R.id.rowFourthAction).performClick();

    Intent chooser = nextStarted(activity);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Title and address are joined by one line break and sent inside a chooser intent.
    assertEquals("Older\nOlder Road", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void renameFromARowUpdatesBothLists() {
    startWithTwoPlaces();
    // The newer row is liked first, so the rename must show up in both lists.
    row(all, 0).findViewById(R.id.likedToggle).performClick();
    row(all, 0).findViewById(R.id.rowSecondAction).performClick();
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    EditText input = (EditText) shadowOf(prompt).getView();
    assertEquals("Newer", input.getText().toString());
    input.setText("Renamed");
    prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals("Renamed", title(all, 0));
    assertEquals("Renamed", title(liked, 0));
  }
}
