/*
 * Base fragment that inflates its layout once and keeps that root view across later onCreateView
 * calls. It sets up a presenter and model before handing control to initPresenter and initView.
 * Arguments reach getBundleExtras before the view is built, and the presenter is released each
 * time the view is destroyed.
 */
package com.mivalor.shopping.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.utils.TUtil;

import java.text.SimpleDateFormat;

import me.yokeyword.fragmentation.SupportFragment;

public  abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends SupportFragment implements View.OnClickListener {
    public T mPresenter;
    public E mModel;
    public View rootView;
    public Context mContext;
    /**
     * Slash and dash date patterns for subclasses; SimpleDateFormat is not thread-safe, so each
     * instance should be used on one thread.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    public SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout ll_head;
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        // Inflation happens only while rootView is null, so a recreated view reuses the old one,
        // while initView still runs again on it.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // Null when the layout has no ll_head view.
        ll_head = rootView.findViewById(R.id.ll_head);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = this.getActivity();
        }
        this.mContext = this.getActivity();
        this.initPresenter();
        this.initView();
        return this.rootView;
    }
    /**
     * 使用之前必须实例化Presenter
     */
    public abstract void initPresenter();

    protected abstract int getLayoutResource();
    protected abstract void getBundleExtras(Bundle extras);
    protected abstract void initView();

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup is tied to view destruction rather than onDestroy, so it can run more than once
        // in the fragment's life.
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
        }
    }
}
