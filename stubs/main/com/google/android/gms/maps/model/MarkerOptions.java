/*
 * Stand-in for Google Maps' MarkerOptions: where a new marker stands.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  LatLng position;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }
}
