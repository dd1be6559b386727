package com.belririo.oldercare.out.video;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The example-video controller: DKPlayer's standard controller as it is.
 */
public class CustomVideoController extends StandardVideoController {

    public CustomVideoController(@NonNull Context context) {
        super(context);
    }
}
