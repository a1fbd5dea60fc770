/*
 * Stand-in for Google Maps' listener of taps on a marker's info window, under the name the app
 * uses.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

public interface j {
  void a(Marker marker);
}
