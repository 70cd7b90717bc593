/*
 * Shows the SMS-code login form without the one-key path, the phone-length watcher or the
 * company-code lookup. Clicks route through onClick: the checkbox toggles isAgree, which gates
 * both the code request and the login. login checks agreement, then that phone and code are
 * non-empty, before sending signed parameters. A successful login stores the user and requests the
 * IM signature, whose reply stores it, logs into IM and closes the screen; failures and the
 * single-argument result are ignored.
 */
package com.mivalor.shopping.ui.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.TimeUtils;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.login.bean.UserInfoBean;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.TimUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginCodeActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.et_company_code)
    EditText et_company_code;

    /**
     * Starts false; only iv_select flips it here, since this screen has no handlers for the log
     * labels.
     */
    private boolean isAgree = false;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Only binding happens here. With no text watchers, tv_login stays clickable whatever the
        // fields hold, so login does the empty checks itself.
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        // Same layout as LoginActivity, so both screens use the same view ids.
        return R.layout.activity_login_code;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    @OnClick({R.id.tv_code,R.id.tv_agreement,R.id.iv_select,R.id.tv_login,R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                //获取验证码
                getCode();
                break;
            case R.id.tv_agreement:
                //跳转到相应的地址
                WebUtils.openWeb(this,WebConstants.WEB_LICENSE);
                break;
            case R.id.iv_select:
                //是否同意
                isAgree = !isAgree;
                if (isAgree) {
                    iv_select.setImageResource(R.mipmap.ic_cell_selected);
                }else{
                    iv_select.setImageResource(R.mipmap.ic_cell_unselected);
                }
                break;
            case R.id.tv_login:
                //提交登录信息
                login();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Same order as in LoginActivity: agreement, phone format, request, then the tv_code timer and
     * hiding the keyboard.
     */
    private void getCode() {
        if (!isAgree) {
            showToast("请先阅读同意隐私政策条款");
            return;
        }
        String phone = et_phone.getText().toString();
        if (!StringUtil.checkPhone(phone)) {
            ToastUtils.toastLong(mContext,"请输入正确的手机号");
            return;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("telephone", phone);
        mPresenter.loginCode(mContext,StringUtil.getSign(requestParams));

        TimeUtils.setTextTimer(this,tv_code,"获取验证码");
        JZUtils.hideKeyBoard(this);
    }

    private void login() {
        if (!isAgree) {
            showToast("请先阅读同意隐私政策条款");
            return;
        }
        // Agreement is recorded before the empty checks, so it is saved even when a missing phone
        // or code then stops the submit.
        LoginUtils.agree(mContext);
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String companyCode = et_company_code.getText().toString();
        // The company code has no check and is sent even when empty.
        if (!StringUtil.isNotNull(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (!StringUtil.isNotNull(code)) {
            showToast("请输入验证码");
            return;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("telephone", phone);
        requestParams.put("code", code);
        requestParams.put("i_code", companyCode);
        mPresenter.login(this,StringUtil.getSign(requestParams));

    }

    /**
     * Failures are swallowed, so a rejected login or signature request shows no message on this
     * screen.
     */
    @Override
    public void fail(Object flag) {
    }

    @Override
    public void resultInfo(Object result) {

    }

    @Override
    public void resultInfo(Object result, String method) {
        switch (method) {
            // There is no getKaCode or quickLogin case, since this screen never sends those
            // requests.
            case "login":
                //保存用户信息
                LoginUtils.loginUser(this,((UserInfoBean) ((ResponseBean) result).getResult()));
                //登录成功后获取IM
                getUserSig();
                break;
            // Final step: save the signature, initialise IM before logging in with it, then close
            // this screen.
            case "getUserSig":
                UserSigBean sigBean = ((UserSigBean) ((ResponseBean) result).getResult());
                //保存IM信息
                LoginUtils.loginUserSig(this, sigBean);
                //再登录IM
                TimUtils.initTim(mContext);
                TimUtils.login(mContext,sigBean);
                finish();
                break;
        }

    }

    private void getUserSig() {
        mPresenter.getUserSig(mContext);
    }
}
