// Stand-in for XXPermissions (not served by any registry): result of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions held after the request; all is true when every asked one is held. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions refused; never is true when Android will not ask the user again for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
