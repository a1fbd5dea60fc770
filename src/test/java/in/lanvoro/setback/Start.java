/*
 * Seeds Robolectric's location service with an optional GPS fix, launches the app's launcher
 * activity, and then walks the window's view tree depth first, printing one line for each visible
 * leaf view. The fix is set before setup() runs the activity's lifecycle, so anything the activity
 * reads during that lifecycle already sees it. print recurses only through ViewGroups.
 */
package in.lanvoro.setback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's part under Robolectric, not a test: starts the manifest's launcher activity and
 * prints the texts of the views its screen shows. The device's GPS fix may be given as the system
 * property gps=latitude,longitude.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String gps = System.getProperty("gps");
    if (gps != null && !gps.isEmpty()) {
      Location fix = new Location(LocationManager.GPS_PROVIDER);
      // The property is split on its comma, so gps=51.5,-0.14 gives latitude 51.5 and longitude
      // -0.14. A value with no comma throws ArrayIndexOutOfBoundsException, and a part that is not
      // a number throws NumberFormatException.
      fix.setLatitude(Double.parseDouble(gps.split(",")[0]));
      fix.setLongitude(Double.parseDouble(gps.split(",")[1]));
      shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
          .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
    // The launcher class comes from the manifest through the launch intent, and that same intent
    // is handed to the activity.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
        .asSubclass(Activity.class);
    // setup() runs create, start, postCreate, resume and visible, so the views are attached before
    // they are printed.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    System.out.println("== " + activity.getTitle());
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    // An INVISIBLE or GONE view is skipped along with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // MapView is checked before ViewGroup because it extends FrameLayout. Its children are counted
    // rather than printed.
    if (view instanceof MapView) {
      System.out.println("[map: " + ((MapView) view).getChildCount() + " markers]");
    } else if (view instanceof Button) {
      System.out.println("[" + ((Button) view).getText() + "]");
    } else if (view instanceof TextView) {
      TextView text = (TextView) view;
      // An empty field prints its hint instead. A field with no hint either prints "null".
      System.out.println(text.length() > 0 ? text.getText() : text.getHint());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
