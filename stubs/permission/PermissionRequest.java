// Stand-in for the runtime-permission library's request and checker (not served here): asks the Android API and reports the grant.
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PermissionRequest {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();
    private boolean checkMode = true;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /** Skips the debug-build check that every requested permission is declared in the manifest. */
    public PermissionRequest unchecked() {
        checkMode = false;
        return this;
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT < 30 ? isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) : Environment.isExternalStorageManager();
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Permissions granted on a settings screen rather than by the runtime dialog. */
    static boolean isSpecial(String permission) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission) || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    public void request(PermissionGrantCallback callback) {
        if (checkMode) {
            checkDeclared();
        }
        ArrayList<String> runtime = new ArrayList<>();
        ArrayList<String> special = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                (isSpecial(permission) ? special : runtime).add(permission);
            }
        }
        if (!(context instanceof ComponentActivity) || (runtime.isEmpty() && special.isEmpty())) {
            report(callback);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        if (runtime.isEmpty()) {
            askSpecial(activity, special, callback);
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(nextKey(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            launcher.get().unregister();
            askSpecial(activity, special, callback);
        }));
        launcher.get().launch(runtime.toArray(new String[0]));
    }

    /** Opens the settings screen of each special permission in turn, then reports. */
    private void askSpecial(ComponentActivity activity, List<String> special, PermissionGrantCallback callback) {
        if (special.isEmpty()) {
            report(callback);
            return;
        }
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(nextKey(), new ActivityResultContracts.StartActivityForResult(), result -> {
            launcher.get().unregister();
            askSpecial(activity, special.subList(1, special.size()), callback);
        }));
        try {
            launcher.get().launch(PermissionIntents.create(activity, special.subList(0, 1)));
        } catch (RuntimeException e) {
            launcher.get().unregister();
            askSpecial(activity, special.subList(1, special.size()), callback);
        }
    }

    private void report(PermissionGrantCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // After a refusal, no rationale means the dialog will not be shown again.
                if (!isSpecial(permission) && context instanceof Activity
                        && !((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private void checkDeclared() {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    throw new IllegalStateException(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    private static String nextKey() {
        return PermissionRequest.class.getName() + NEXT_KEY.incrementAndGet();
    }
}
