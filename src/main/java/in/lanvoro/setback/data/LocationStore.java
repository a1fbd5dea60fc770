/*
 * Stores, renames, deletes and queries saved places in the SavedLocation table through
 * ActiveAndroid, taking the current address and coordinates from LocationFetcher when saving. Each
 * write runs in its own transaction, then sendUpdateBroadcasts tells list screens to reload and
 * MessageHelper shows a result message. cleanAddress is applied both before storing and before the
 * duplicate check, so stored text and lookup text match. Lookups by id assume the row exists.
 */
package in.lanvoro.setback.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.google.android.gms.maps.model.LatLng;

import in.lanvoro.setback.LocationFetcher;
import in.lanvoro.setback.MessageHelper;
import in.lanvoro.setback.R;

import java.util.List;

public class LocationStore {
    Context context;
    LocationFetcher locationFetcher;
    MessageHelper messageHelper;

    public LocationStore(Context context) {
        this.context = context;
        locationFetcher = new LocationFetcher(context);
    }

    /**
     * Returns the new row id, or 0 when the address is already stored or the fetched data is
     * unusable; in those cases the transaction ends without being marked successful.
     */
    public long saveLocation() {

        String address = locationFetcher.getAddress();
        LatLng latLng = locationFetcher.getLatLng();

        SavedLocation savedLocation = new SavedLocation();

        messageHelper = new MessageHelper(context);

        long id = 0L;

        ActiveAndroid.beginTransaction();

        if (addressExists(address)) {
            messageHelper.showMessage(context.getResources().getString(R.string.existAddress));
        } else if (!addressExists(address) && !address.isEmpty() && latLng.latitude != 0 && latLng.longitude != 0) {
            savedLocation.address = cleanAddress(address);
            // The title starts equal to the cleaned address and can be renamed later through
            // updateTitle.
            savedLocation.title = cleanAddress(address);
            savedLocation.liked = false;
            savedLocation.lat = latLng.latitude;
            savedLocation.lon = latLng.longitude;
            // Milliseconds are cut to whole seconds, so 1500 ms becomes 1.
            savedLocation.dateCreated = System.currentTimeMillis() / 1000;
            savedLocation.save();
            id = savedLocation.getId();
            // Only this branch commits, and the broadcasts go out before endTransaction below.
            ActiveAndroid.setTransactionSuccessful();
            sendUpdateBroadcasts();
        } else {
            messageHelper.showMessage(context.getResources().getString(R.string.saveFailed));
        }

        ActiveAndroid.endTransaction();

        return id;
    }

    // Flips the liked flag of the item at the given list position
    public void toggleLiked(int position, List<SavedLocation> savedLocationList) {

        messageHelper = new MessageHelper(context);

        ActiveAndroid.beginTransaction();

        // The row is reloaded by the stored id of the item at that position.
        SavedLocation existingItem = SavedLocation.load(SavedLocation.class, savedLocationList.get(position).getId());
        // The new value comes from the reloaded row, not from the list copy, so an outdated item
        // in the list does not decide the result.
        if (existingItem.liked) {
           existingItem.liked = false;
        } else {
            existingItem.liked = true;
        }

        existingItem.save();
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        sendUpdateBroadcasts();

    }

    public void deleteLocation(long id) {

        messageHelper = new MessageHelper(context);

        ActiveAndroid.beginTransaction();

        // Assumes a row with this id exists.
        SavedLocation savedLocation = SavedLocation.load(SavedLocation.class, id);
        savedLocation.delete();

        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        sendUpdateBroadcasts();

        messageHelper.showMessage(context.getResources().getString(R.string.deletedItem));

    }

    public void updateTitle(long id, String title) {

        messageHelper = new MessageHelper(context);

        ActiveAndroid.beginTransaction();

        SavedLocation savedLocation = SavedLocation.load(SavedLocation.class, id);
        // The title is normalised like addresses, so line breaks in the entered text become
        // spaces.
        savedLocation.title = cleanAddress(title);
        savedLocation.save();
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        sendUpdateBroadcasts();

        messageHelper.showMessage(context.getResources().getString(R.string.updatedTitle));

    }

    public LatLng getLatLng(long id) {

        messageHelper = new MessageHelper(context);

        LatLng latLng;

        SavedLocation savedLocation = SavedLocation.load(SavedLocation.class, id);

        latLng = new LatLng(savedLocation.lat, savedLocation.lon);

        return latLng;

    }

    // Tells all list screens to reload their data
    public void sendUpdateBroadcasts() {

        // Every change sends all three actions, so a receiver registered for any one of them hears
        // about every write.
        Intent i = new Intent("updateAllList");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);

        Intent h = new Intent("updateLikedList");
        LocalBroadcastManager.getInstance(context).sendBroadcast(h);

        Intent g = new Intent("updateSearchList");
        LocalBroadcastManager.getInstance(context).sendBroadcast(g);

    }

    public boolean addressExists(String address) {

        // Exact match on the address text as it is stored, with its line breaks joined.
        List<SavedLocation> savedLocationList = new Select()
                .from(SavedLocation.class)
                .where("address = ?", cleanAddress(address))
                .execute();

        return savedLocationList.size() > 0;

    }

    public String getTitle(long id) {

        List<SavedLocation> savedLocationList = new Select()
                .from(SavedLocation.class)
                .where("Id = ?", id)
                .execute();

        // Throws IndexOutOfBoundsException when no row has this id, since the first element is
        // taken without a size check.
        return savedLocationList.get(0).title;

    }

    public String getAddress(long id) {

        List<SavedLocation> savedLocationList = new Select()
                .from(SavedLocation.class)
                .where("Id = ?", id)
                .execute();

        return savedLocationList.get(0).address;

    }

    // Joins line breaks into single spaces
    public String cleanAddress(String address) {

        // Runs of carriage returns and newlines collapse to one space before trimming, e.g. "12
        // Main St\r\nCity " becomes "12 Main St City".
        return address.replaceAll("[\r\n]+", " ").trim();

    }

    /**
     * Matches titles containing the trimmed text anywhere, newest first: " park " becomes
     * "%park%", and an empty string gives "%%", which matches every non-null title.
     */
    public static List searchLocations(String title) {

        return new Select()
                .from(SavedLocation.class)
                .orderBy("date_created DESC")
                .where("Locations.title LIKE ?", "%" + title.trim() + "%")
                .execute();

    }

    public List<SavedLocation> getAllLocations() {

        return new Select()
                .from(SavedLocation.class)
                .orderBy("date_created DESC")
                .execute();

    }

    public List<SavedLocation> getLikedLocations() {

        return new Select()
                .from(SavedLocation.class)
                .where("like = ?", true)
                .orderBy("date_created DESC")
                .execute();

    }
}
