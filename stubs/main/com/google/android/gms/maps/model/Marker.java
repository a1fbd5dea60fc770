/*
 * Stand-in for Google Maps' Marker: a() gives its position.
 */
package com.google.android.gms.maps.model;

public final class Marker {
  private final LatLng position;

  public Marker(MarkerOptions options) {
    position = options.position;
  }

  public LatLng a() {
    return position;
  }
}
