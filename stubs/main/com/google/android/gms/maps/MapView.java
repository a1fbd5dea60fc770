/*
 * Stand-in for Google Maps' MapView: a plain view that holds the stand-in GoogleMap's marker dots
 * and the open info window, placed by a flat projection around the camera's target.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
  private GoogleMap map;
  private View infoWindow;

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xFFB3D9C9);
  }

  /** Creates the map, with no markers. */
  public void onCreate(Bundle savedInstanceState) {
    removeAllViews();
    infoWindow = null;
    map = new GoogleMap(this);
  }

  /** Resumes the map; the stand-in has nothing to resume. */
  public void onResume() {}

  public GoogleMap getMap() {
    return map;
  }

  void showInfoWindow(View window) {
    removeView(infoWindow);
    infoWindow = window;
    if (window != null) {
      addView(window, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT));
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (map == null) {
      return;
    }
    int width = right - left;
    int height = bottom - top;
    // At zoom 0 the width spans the whole 360 degrees of longitude; each zoom step halves it.
    double pixelsPerDegree = width * Math.pow(2, map.zoom) / 360;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      LatLng place = ((Marker) child.getTag()).getPosition();
      int x = width / 2 + (int) Math.round((place.longitude - map.target.longitude) * pixelsPerDegree);
      // Latitude is mapped linearly at the same scale as longitude. Google Maps uses Web Mercator,
      // which stretches latitude more the further it is from the equator.
      int y = height / 2 - (int) Math.round((place.latitude - map.target.latitude) * pixelsPerDegree);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      if (child == infoWindow) {
        // Above its marker, kept inside the map.
        x = Math.max(0, Math.min(width - w, x - w / 2));
        y = Math.max(0, y - h - 8);
      } else {
        x -= w / 2;
        y -= h / 2;
      }
      child.layout(x, y, x + w, y + h);
    }
  }
}
