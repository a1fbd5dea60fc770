/*
 * Stand-in for the device's geocoding service, which Robolectric's own Geocoder shadow cannot ask:
 * a shadow of android.location.Geocoder, named in robolectric.properties, that resolves against the
 * short list of real places below.
 */
package in.lanvoro.setback.stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {
  /** Address lines, latitude and longitude of each place. */
  private static final Object[][] PLACES = {
      {"Buckingham Palace", "London SW1A 1AA, United Kingdom", 51.501364, -0.14189},
      {"Prime Meridian, Royal Observatory Greenwich", "London SE10 8XJ, United Kingdom", 51.477928, 0.0},
      {"Eiffel Tower, Champ de Mars", "75007 Paris, France", 48.85837, 2.294481},
      {"Colosseum, Piazza del Colosseo", "00184 Rome, Italy", 41.89021, 12.492231},
      {"Brandenburg Gate, Pariser Platz", "10117 Berlin, Germany", 52.516275, 13.377704},
      {"Statue of Liberty, Liberty Island", "New York, NY 10004, USA", 40.689247, -74.044502},
      {"Golden Gate Bridge", "San Francisco, CA 94129, USA", 37.819929, -122.478255},
      {"Sydney Opera House, Bennelong Point", "Sydney NSW 2000, Australia", -33.856784, 151.215297},
      {"Taj Mahal, Dharmapuri", "Agra, Uttar Pradesh 282001, India", 27.175015, 78.042155},
  };

  /** The places whose address holds the name, ignoring case, at most maxResults of them. */
  @Implementation
  protected List<Address> getFromLocationName(String locationName, int maxResults) {
    List<Address> found = new ArrayList<>();
    // A null name throws NullPointerException here. Geocoder throws IllegalArgumentException for
    // it.
    String wanted = locationName.toLowerCase(Locale.ROOT);
    for (Object[] place : PLACES) {
      String text = place[0] + ", " + place[1];
      if (found.size() < maxResults && text.toLowerCase(Locale.ROOT).contains(wanted)) {
        found.add(address(place));
      }
    }
    return found;
  }

  /** The place nearest to the given coordinates. */
  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    // The nearest listed place is always returned, however far away it is, and no range is
    // checked. Geocoder throws IllegalArgumentException for a latitude outside -90..90 or a
    // longitude outside -180..180.
    Object[] nearest = PLACES[0];
    double best = Double.MAX_VALUE;
    for (Object[] place : PLACES) {
      double north = (Double) place[2] - latitude;
      double east = ((Double) place[3] - longitude) * Math.cos(Math.toRadians(latitude));
      if (north * north + east * east < best) {
        best = north * north + east * east;
        nearest = place;
      }
    }
    List<Address> found = new ArrayList<>();
    if (maxResults > 0) {
      found.add(address(nearest));
    }
    return found;
  }

  private static Address address(Object[] place) {
    Address address = new Address(Locale.getDefault());
    address.setAddressLine(0, (String) place[0]);
    address.setAddressLine(1, (String) place[1]);
    address.setLatitude((Double) place[2]);
    address.setLongitude((Double) place[3]);
    return address;
  }
}
