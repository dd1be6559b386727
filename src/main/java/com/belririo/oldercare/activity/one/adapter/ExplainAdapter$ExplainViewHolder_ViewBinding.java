/*
 * Binds the title and content TextViews of an ExplainViewHolder from its item view, and later
 * clears them. The constructor fails fast if either id is missing or is not a TextView; after
 * unbind the holder's fields are null.
 */
package com.belririo.oldercare.activity.one.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;

public class ExplainAdapter$ExplainViewHolder_ViewBinding implements Unbinder {
  private ExplainAdapter.ExplainViewHolder target;

  public ExplainAdapter$ExplainViewHolder_ViewBinding(ExplainAdapter.ExplainViewHolder target,
      View source) {
    this.target = target;

    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.explain_title, "field 'mTitleV'", TextView.class);
    target.mContentV = Utils.findRequiredViewAsType(source, R.id.explain_content, "field 'mContentV'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplainAdapter.ExplainViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mContentV = null;
  }
}
