/*
 * Activity that hosts a cart fragment. getLayoutId supplies the layout holding the
 * framelayout_main container. initView binds views and, on first creation only, adds a new
 * CartFragment there in one transaction.
 */
package com.mivalor.shopping.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.ui.home.fragment.CartFragment;

public class CartActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // After a configuration change the fragment manager restores the cart fragment itself.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        // initFragment runs only from the first-creation branch of initView, so each activity
        // instance adds one CartFragment itself.
        CartFragment cartFragment = new CartFragment(true);
        transaction.add(R.id.framelayout_main, cartFragment);
        transaction.show(cartFragment);
        // Unlike commit(), this does not throw if the activity state is already saved, but the
        // addition can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {

    }

}
