/*
 * Stand-in for Google Maps' GoogleMap, a renderer that needs the Google Play services app. It
 * draws no tiles: each marker is a plain dot in its MapView, placed around the camera's target; a
 * tap on a dot shows the info window that the adapter gives, and a tap on that window is handed to
 * the info window listener.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
  private final MapView view;
  private final UiSettings settings = new UiSettings();
  private InfoWindowAdapter adapter;
  private OnInfoWindowClickListener infoWindowListener;
  LatLng target = new LatLng(0, 0);
  float zoom;

  GoogleMap(MapView view) {
    this.view = view;
  }

  public UiSettings getUiSettings() {
    return settings;
  }

  /** Moves the camera. */
  public void moveCamera(CameraUpdate update) {
    target = update.target;
    zoom = update.zoom;
    view.requestLayout();
  }

  /** Shows the device's own place; the stand-in has no device place to show. */
  public void setMyLocationEnabled(boolean enabled) {}

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    infoWindowListener = listener;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    this.adapter = adapter;
  }

  public Marker addMarker(MarkerOptions options) {
    final Marker marker = new Marker(options);
    View dot = new View(view.getContext());
    dot.setBackgroundColor(0xFFD32F2F);
    dot.setTag(marker);
    int size = (int) (16 * view.getResources().getDisplayMetrics().density);
    view.addView(dot, new FrameLayout.LayoutParams(size, size));
    dot.setOnClickListener(v -> showInfoWindow(marker));
    return marker;
  }

  private void showInfoWindow(final Marker marker) {
    // With no adapter, or when both adapter methods give null, no window shows here. Google Maps
    // instead falls back to its default info window.
    if (adapter == null) {
      return;
    }
    View window = adapter.getInfoWindow(marker);
    if (window == null) {
      window = adapter.getInfoContents(marker);
    }
    if (window != null) {
      window.setTag(marker);
      window.setOnClickListener(v -> {
        if (infoWindowListener != null) {
          infoWindowListener.onInfoWindowClick(marker);
        }
      });
    }
    view.showInfoWindow(window);
  }

  /** Gives the views of a marker's info window: the whole window, or else its contents. */
  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  /** Told of taps on a marker's info window. */
  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }
}
