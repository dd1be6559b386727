// Stand-in for Android-PickerView (not served by any registry): hands the inflated custom picker layout to the app.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
