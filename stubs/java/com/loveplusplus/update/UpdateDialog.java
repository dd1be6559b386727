// Stand-in for the loveplusplus update library (not served by any registry): opens the download address in a browser.
package com.loveplusplus.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UpdateDialog {
    public static void goToDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
