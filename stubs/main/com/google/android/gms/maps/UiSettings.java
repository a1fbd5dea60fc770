/*
 * Stand-in for Google Maps' map settings (gestures, buttons): the stand-in map has none of these
 * controls, so each setting is taken and has no effect.
 */
package com.google.android.gms.maps;

public final class UiSettings {
  public void a(boolean enabled) {}

  public void c(boolean enabled) {}

  public void d(boolean enabled) {}

  public void e(boolean enabled) {}

  public void f(boolean enabled) {}

  public void g(boolean enabled) {}
}
