/*
 * Stand-in for PermissionsGrantor's PermissionListener (com.github.dfqin.grantor, not served by
 * any registry).
 */
package com.github.dfqin.grantor;

import android.support.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
