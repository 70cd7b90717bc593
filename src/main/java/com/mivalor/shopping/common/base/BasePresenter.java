/*
 * Presenter base: setVM stores the view and model and then runs the onStart hook; hosts call
 * onDestroy on teardown.
 */
package com.mivalor.shopping.common.base;

import android.content.Context;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;

    public E mModel;

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        onStart();
    }

    public void onStart() {

    }

    public void onDestroy() {

    }
}
