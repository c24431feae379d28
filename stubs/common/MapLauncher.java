// Stands in for the host app's map launcher: opens a geo: intent at the point, labelled.
package common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MapLauncher {
    public void showLocation(Activity activity, String label, String address, double latitude, double longitude) {
        Uri uri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + Uri.encode(label) + ")");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
