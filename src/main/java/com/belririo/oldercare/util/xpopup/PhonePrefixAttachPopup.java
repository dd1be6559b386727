/*
 * Drop-down list of phone prefixes attached to an anchor view, letting the user pick one. The
 * constructor loads the full prefix list and marks the entry matching the current prefix as
 * checked. onCreate then builds a vertical RecyclerView with the prefix adapter over that same
 * list. A tap on a row reports its position and prefix to the listener and closes the popup.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.util.xpopup.adapter.PhonePrefixAdapter;
import com.belririo.oldercare.util.xpopup.model.PhonePrefix;
import com.belririo.oldercare.util.xpopup.tool.DataCreator;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

public class PhonePrefixAttachPopup extends AttachPopupView {
    public RecyclerView recyclerView;
    /**
     * Filled and flagged in the constructor, then handed to the adapter in onCreate, so the
     * checked flags set there are what the rows show.
     */
    private final List<PhonePrefix> phonePrefixes;
    private PhonePrefixAdapter adapter;
    private final OnSelectListener onSelectListener;

    public PhonePrefixAttachPopup(Context context,
                                    PhonePrefix phonePrefix,
                                    OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
        phonePrefixes = DataCreator.PhonePrefixList();
        for (PhonePrefix prefix : phonePrefixes) {
            // Names are compared by text. A row is checked when its name equals the name of the
            // passed prefix, wherever that string came from. phonePrefix must not be null.
            prefix.checked = TextUtils.equals(prefix.name, phonePrefix.name);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new PhonePrefixAdapter(getContext());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setList(phonePrefixes);
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View view, Object obj, int position) {
                // The adapter reports clicks with the item typed as Object, so this cast assumes
                // every item is a PhonePrefix.
                PhonePrefix select = (PhonePrefix) obj;
                // Only clicks whose view id is R.id.parent select a prefix; other ids reaching
                // this callback are ignored and keep the popup open.
                if (view.getId() == R.id.parent) {
                    // onSelectListener is called without a null check, so a listener must be
                    // passed to the constructor.
                    onSelectListener.onSelect(position, select);
                    dismiss();
                }
            }
        });
    }

    public static interface OnSelectListener {
        void onSelect(int position, PhonePrefix phonePrefix);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

}
