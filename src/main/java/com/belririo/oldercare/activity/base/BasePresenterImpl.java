package com.belririo.oldercare.activity.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view and the requests in flight. The MVP base screens call
 * detach() when their views go, so no answer reaches a dead screen; the presenter stays usable.
 */
public class BasePresenterImpl<V> {
    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detach() {
        disposables.clear();
    }
}
