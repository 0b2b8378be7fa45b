// Stand-in for the runtime-permission library's grant callback (not served here): told which permissions were granted or denied.
package permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionGrantCallback {

    void onGranted(@NonNull List<String> permissions, boolean all);

    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
