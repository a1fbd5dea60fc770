/*
 * ActiveAndroid model for one saved place, mapped to the locations table with one field per
 * column.
 */
package in.lanvoro.setback.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "locations")
public class SavedLocation extends Model {

    /**
     * On a unique clash the older row with the same address is replaced instead of the insert
     * failing.
     */
    @Column(name = "address", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String address;

    @Column(name = "title")
    public String title;

    @Column(name = "lat")
    public double lat;

    @Column(name = "lon")
    public double lon;

    @Column(name = "like")
    public boolean liked;

    // Seconds since the epoch
    @Column(name = "date_created")
    public long dateCreated;

}
