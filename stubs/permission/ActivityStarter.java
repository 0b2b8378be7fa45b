// Stand-in for the runtime-permission library's activity starter (not served here): starts a settings screen for a result.
package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void startForResult(FromActivity starter, Intent intent, int requestCode) {
        try {
            starter.activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A screen this device lacks: fall back to the app's own settings page.
            starter.activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", starter.activity.getPackageName(), null)), requestCode);
        }
    }

    public static final class FromActivity {
        final Activity activity;

        public FromActivity(Activity activity) {
            this.activity = activity;
        }
    }
}
