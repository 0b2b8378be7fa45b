// Stand-in for the runtime-permission library's settings intents (not served here): the system screen where the given permissions are granted.
package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public final class PermissionIntents {

    private PermissionIntents() {
    }

    public static Intent create(Context context, List<String> permissions) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (permissions.size() == 1) {
            String permission = permissions.get(0);
            if (Build.VERSION.SDK_INT >= 23 && Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
            } else if (Build.VERSION.SDK_INT >= 23 && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            } else if (Build.VERSION.SDK_INT >= 30 && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            } else if (Build.VERSION.SDK_INT >= 26 && Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
            }
        }
        Intent intent = new Intent(action, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        return intent;
    }
}
