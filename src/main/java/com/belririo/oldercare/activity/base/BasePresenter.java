package com.belririo.oldercare.activity.base;

/**
 * Marker for presenters. Every contract's Presenter extends it, so the MVP base screens can be
 * typed on it.
 */
public interface BasePresenter {
}
