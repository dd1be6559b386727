/*
 * Feeds a ViewPager2 from a caller-held list of ready fragment instances, and a null list counts
 * as empty. Each page's identity is its fragment's hashCode, so after setFragments the pager can
 * tell kept pages from removed ones.
 */
package com.belririo.oldercare.activity.one.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages over a fixed list of fragments. setFragments swaps the list; item ids follow
 * the fragment instances, so pages of a replaced list are recreated, not reused.
 */
public class FragmentAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        // A full refresh; the pager then uses getItemId and containsItem to work out which old
        // fragments survive.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // This id must agree with containsItem, because FragmentStateAdapter needs both overridden
        // when ids are not positions.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan of the current list; an id missing from it lets the pager drop that
        // fragment.
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
