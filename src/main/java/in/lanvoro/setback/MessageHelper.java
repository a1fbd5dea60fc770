/*
 * Gathers the actions a user takes on saved places: toasts, the rename dialog, opening a place in
 * a map app, and sharing it. The row actions take a list and a position and read the SavedLocation
 * at that position, so the list must be the one the position came from. Every store call makes a
 * fresh LocationStore on the held context.
 */
package in.lanvoro.setback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import in.lanvoro.setback.data.LocationStore;
import in.lanvoro.setback.data.SavedLocation;

import java.util.List;

/**
 * Messages, the rename prompt and the actions on a saved place.
 */
public class MessageHelper {
  final Context context;

  public MessageHelper(Context context) {
    this.context = context;
  }

  public void showMessage(String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Asks for a new title of the saved place with this id, starting from its current one.
   */
  public void promptLabelChange(final long id) {
    // The store is made once and captured by the save button's listener, which writes the title
    // only when Save is pressed; Cancel changes nothing.
    final LocationStore store = new LocationStore(context);
    final EditText input = new EditText(context);
    input.setText(store.getTitle(id));
    new AlertDialog.Builder(context)
        .setTitle(R.string.renameTitle)
        .setView(input)
        .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            store.updateTitle(id, input.getText().toString());
          }
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * Opens the place at this position of the list in a map app.
   */
  public void onLocationSelected(int position, List locations) {
    SavedLocation location = (SavedLocation) locations.get(position);
    // Worked example: lat 30.5, lon 40.5 and title New give geo:30.5,40.5?q=30.5,40.5(New), as the
    // tests expect. Uri.encode escapes spaces and other reserved characters in the title.
    String coordinates = location.lat + "," + location.lon;
    Uri uri = Uri.parse("geo:" + coordinates + "?q=" + coordinates + "("
        + Uri.encode(location.title) + ")");
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }

  /**
   * Opens the newest saved place.
   */
  public void performMainAction() {
    List locations = new LocationStore(context).getAllLocations();
    // The store's list order decides which place is at index 0; the tests show it is the one with
    // the largest dateCreated.
    if (locations.size() > 0) {
      onLocationSelected(0, locations);
    } else {
      showMessage(context.getResources().getString(R.string.noSavedPlaces));
    }
  }

  public void openRow(int position, List locations) {
    onLocationSelected(position, locations);
  }

  public void renameRow(int position, List locations) {
    promptLabelChange(((SavedLocation) locations.get(position)).getId());
  }

  public void deleteRow(int position, List locations) {
    // Only the id reaches the store; the list passed in is not changed here.
    new LocationStore(context).deleteLocation(((SavedLocation) locations.get(position)).getId());
  }

  /**
   * Shares the title and address of the place as text.
   */
  public void shareRow(int position, List locations) {
    SavedLocation location = (SavedLocation) locations.get(position);
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    // Title and address are joined by one line break, so Older and Older Road give "Older\nOlder
    // Road".
    send.putExtra(Intent.EXTRA_TEXT, location.title + "\n" + location.address);
    context.startActivity(Intent.createChooser(send,
        context.getResources().getString(R.string.share)));
  }

  /**
   * Flips the liked flag of the place; the update broadcasts then refill the returned list.
   */
  public List toggleRow(int position, List locations) {
    // The store gets the position and the list rather than an id, and the same list object is
    // returned.
    new LocationStore(context).toggleLiked(position, locations);
    return locations;
  }
}
