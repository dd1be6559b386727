package com.belririo.oldercare.util.tool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.util.EventCode;

/**
 * Agreement link inside the privacy popup: posts event 1 with its position (0 user agreement,
 * 1 privacy policy); the splash screen opens the page.
 */
public class TextClick extends ClickableSpan {
    private final int position;

    public TextClick() {
        this(0);
    }

    public TextClick(int position) {
        this.position = position;
    }

    @Override
    public void onClick(@NonNull View widget) {
        EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_GO_PROTOCOL, position));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(0xff00a5cd);
        ds.setUnderlineText(false);
    }
}
