/*
 * Stand-in for PermissionsGrantor's PermissionsUtil (com.github.dfqin.grantor, not served by any
 * registry). It asks the system whether each permission is held; it shows no prompt of its own, so
 * a request reports granted when all are already held and denied, with the missing ones, otherwise.
 */
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {

    public static boolean hasPermission(Context context, String... permissions) {
        return missing(context, permissions).length == 0;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        String[] missing = missing(context, permissions);
        if (missing.length == 0) {
            listener.permissionGranted(permissions);
        } else {
            listener.permissionDenied(missing);
        }
    }

    private static String[] missing(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
