// Stand-in for XPopup (not served by any registry): a popup placed left or right of the Builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected boolean attachHorizontally() {
        return true;
    }
}
