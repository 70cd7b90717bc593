/*
 * Builds the settings screen and, only for a logged-in user, shows the account block and asks the
 * presenter for the account info and the bank card list. Each reply is routed by its tag and fills
 * its own text view. The logout reply clears the local login state and the TimUtils session, then
 * closes the screen.
 */
package com.mivalor.shopping.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.bean.AccountInfoBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.TimUtils;

import java.util.List;

/**
 * Settings. Logged in, it shows the electronic account and the bound bank cards (the goods page
 * sends users here for those), and the logout entry.
 */
public class SettingActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    private TextView tv_account;
    private TextView tv_bank;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_account = findViewById(R.id.tv_account);
        tv_bank = findViewById(R.id.tv_bank);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        // When logged out, neither request is sent and ll_login keeps the visibility set in the
        // layout.
        if (LoginUtils.isLogin(mContext)) {
            findViewById(R.id.ll_login).setVisibility(View.VISIBLE);
            mPresenter.accountInfo(mContext);
            mPresenter.getbankCardList(mContext);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void resultInfo(Object data) {

    }

    @Override
    public void resultInfo(Object data, String tag) {
        switch (tag) {
            case "accountInfo":
                AccountInfoBean accountInfo = (AccountInfoBean) ((ResponseBean) data).getResult();
                // No holder name means no account has been opened.
                if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUser_name())) {
                    tv_account.setText(accountInfo.getUser_name());
                } else {
                    tv_account.setText("未开通");
                }
                break;
            case "getbankCardList":
                List list = (List) ((ResponseBean) data).getResult();
                // The label is the card count plus a suffix: a list of 2 cards gives "2张", and a
                // null result gives "0张".
                tv_bank.setText((list == null ? 0 : list.size()) + "张");
                break;
            case "logout":
                // Local state is cleared only once the server's logout reply arrives; fail does
                // nothing, so a failed request leaves the user logged in.
                LoginUtils.logout(mContext);
                TimUtils.logout();
                finish();
                break;
        }
    }

    @Override
    public void fail(Object data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                mPresenter.logout(mContext);
                break;
        }
    }
}
