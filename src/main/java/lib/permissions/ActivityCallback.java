package lib.permissions;

import java.util.List;

/**
 * A screen that asks for runtime permissions hears which of them were granted and which denied
 * (PermissionHelper.handleRequestResult).
 */
public interface ActivityCallback {
    void onPermissionsGranted(int requestCode, List<String> permissions);

    void onPermissionsDenied(int requestCode, List<String> permissions);
}
