/*
 * Runs the login screen, trying a one-key carrier login first and falling back to a
 * phone-plus-SMS-code form. initView binds the views and wires the text watchers, then either
 * opens the one-key page (if a phone-info query was recorded earlier) or only runs that query, so
 * the one-key page can appear on a later visit. Both login paths send signed parameter maps to the
 * presenter, and the replies come back through resultInfo, keyed by method name. A successful
 * login stores the user and asks for the IM signature; the signature reply stores it, logs into IM
 * and closes the screen. The checkbox state in isAgree gates the code request and the SMS login.
 */
package com.mivalor.shopping.ui.login.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.google.gson.Gson;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.TimeUtils;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.home.bean.CodeBean;
import com.mivalor.shopping.ui.login.bean.UserInfoBean;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.ShanyanUtil;
import com.mivalor.shopping.utils.TimUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.et_company_code)
    EditText et_company_code;
    @BindView(R.id.vw_company_code)
    View vw_company_code;

    /**
     * Flipped by the checkbox and its two labels; getCode and login refuse to send while it is
     * false. Each new instance starts unchecked.
     */
    private boolean isAgree = false;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come first. initEditText touches the bound fields, and attaching the click
        // listener during binding makes tv_login clickable, which initEditText then turns off.
        ButterKnife.bind(this);
        initEditText();
        //是否查询过
        if(ShanyanUtil.getInstance().isQueryAuth()) {
            openQuickLogin();
        }else {
            // The query only records its outcome and does not open the one-key page, so this visit
            // stays on the SMS form.
            queryAuth();
        }
    }

    private void queryAuth() {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // Code 1022 sets the stored flag and any other code clears it, so a failed query
                // also undoes an earlier success and the next initView takes the query path again.
                if(code==1022) {
                    ShanyanUtil.getInstance().setQueryAuth(true);
                }else{
                    ShanyanUtil.getInstance().setQueryAuth(false);
                }
            }
        });
    }

    /**
     * Builds the SDK page theme and opens the page. A custom bottom button closes it, which
     * returns the user to this activity's SMS form underneath. The open listener closes the page
     * on any code but 1000, and the login listener turns a 1000 result into a server quickLogin
     * request.
     */
    public void openQuickLogin() {
        //一键登录的逻辑
        TextView tv_login = new TextView(this);
        // This local tv_login is a new view handed to the SDK, separate from the bound login
        // button field.
        tv_login.setText("短信验证码登录");
        tv_login.setTextColor(Color.parseColor("#616161"));
        tv_login.setGravity(Gravity.CENTER);
        tv_login.setTextSize(12);
        tv_login.setBackgroundResource(R.drawable.bg_gray_15);
        tv_login.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Width and height go through JZUtils.getPxWithDip (120 by 30); the 200 bottom margin
        // below is passed as given.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(JZUtils.getPxWithDip(mContext,120), JZUtils.getPxWithDip(mContext,30));
        layoutParams.setMargins(0, 0, 0, 200);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tv_login.setLayoutParams(layoutParams);
        // The privacy entry links WebConstants.WEB_LICENSE, the same page the tv_agreement button
        // opens, and the checkbox images are the ones iv_select uses.
        ShanYanUIConfig config = new ShanYanUIConfig.Builder()
                .addCustomView(tv_login, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Tapping the custom button only closes the SDK page; the activity stays
                        // open for SMS login.
                        destroyQuickLogin();
                    }
                })
                .setNavReturnImgPath(getDrawable(R.mipmap.spec_close))
                .setNavReturnBtnWidth(30)
                .setNavReturnBtnHeight(30)
                .setNavText("")
                .setNumberSize(24)
                .setNumberBold(true)
                .setPrivacyState(false)
                .setSloganOffsetY(180)
                .setPrivacyOffsetY(220)
                .setLogBtnOffsetY(270)
                .setPrivacyText("使用手机号码登录并同意","和","","","")
                .setLogoImgPath(getDrawable(R.mipmap.logo))
                .setLogBtnBackgroundColor(Color.parseColor("#C72E29"))
                .setAppPrivacyOne("悦选隐私政策", WebConstants.WEB_LICENSE)
                .setCheckedImgPath(getDrawable(R.mipmap.ic_cell_selected))
                .setUncheckedImgPath(getDrawable(R.mipmap.ic_cell_unselected))
                .setcheckBoxOffsetXY(0,5)
                .build();
        // Set before openLoginAuth is called, so the page that call opens already uses this theme;
        // the second argument is left null.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(config,null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.d("闪验1",result);
                //当调用成功时不用销毁页面
                if(code!=1000) {
                    destroyQuickLogin();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // On 1000 the result string is parsed as JSON into UserInfoBean only to read its
                // token. The token is posted with the platform tag "android" and
                // Constants.DEBUGKEY. The reply is handled by the quickLogin cases in resultInfo
                // and fail.
                if (code == 1000){
                    Gson gson = new Gson();
                    UserInfoBean userInfo = gson.fromJson(result, UserInfoBean.class);
                    Map<String, Object> requestParams = new HashMap<>();
                    requestParams.put("token",userInfo.getToken());
                    requestParams.put("p","android");
                    requestParams.put("v",Constants.DEBUGKEY);
                    mPresenter.quickLogin(mContext,StringUtil.getSign(requestParams));
                }else if(code==1011) {
                    destroyQuickLogin();
                    finish();
                }else {
                    Log.d("闪验2",result);
                    destroyQuickLogin();
                }
            }
        });
    }

    /**
     * Closes the SDK page. Called from the custom button, from the listeners' non-success codes,
     * from a failed quickLogin and after a successful one.
     */
    public void destroyQuickLogin() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }


    /**初始化编辑框**/
    private void initEditText() {
        // Starts unclickable; listenText re-enables it once both phone and code are non-empty,
        // which is why login has no empty checks of its own. The alpha keeps the layout's value
        // until listenText first runs.
        tv_login.setClickable(false);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // At exactly 11 characters the company code is reset. If StringUtil.checkPhone
                // then accepts the number, getKaCode is requested, and its reply may fill and lock
                // the field. Any other length only resets and unlocks the field, so deleting one
                // digit from a complete number clears a prefilled code.
                if(charSequence.length()==11){
                    String phone = et_phone.getText().toString();
                    //先清空
                    et_company_code.setText("");
                    //是否可点击
                    et_company_code.setEnabled(true);
                    if(!StringUtil.checkPhone(phone)){
                        ToastUtils.toastLong(mContext,"请输入正确的手机号");
                        return;
                    }
                    mPresenter.getKaCode(mContext,phone);
                }else{
                    //先清空
                    et_company_code.setText("");
                    //是否可点击
                    et_company_code.setEnabled(true);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every phone edit, including the 11-digit case that returned early, so
                // the login button state is always refreshed.
                listenText();
            }
        });
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                listenText();
            }
        });
    }

    /**
     * Enables tv_login at full opacity only when both phone and code pass StringUtil.isNotNull;
     * otherwise it disables the button at 0.6 alpha. The company code plays no part in this check.
     */
    private void listenText() {
        if(StringUtil.isNotNull(et_phone.getText().toString()) && StringUtil.isNotNull(et_code.getText().toString())){
            tv_login.setClickable(true);
            tv_login.setAlpha(1.0f);
        }else {
            tv_login.setClickable(false);
            tv_login.setAlpha(0.6f);
        }
    }

    @Override
    public void initPresenter() {
        // Hands this activity and the model to the presenter; the IMainView callbacks below are
        // where its results are handled.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    @OnClick({R.id.tv_code,R.id.tv_agreement,R.id.iv_select,R.id.tv_login,R.id.iv_back,R.id.tv_log1,R.id.tv_log2})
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
            // The checkbox and both log labels share one toggle, so tapping any of them flips
            // isAgree and swaps the checkbox image.
            case R.id.iv_select:
            case R.id.tv_log1:
            case R.id.tv_log2:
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
     * Checks agreement first, then the phone format, then sends the request. The tv_code timer
     * starts as soon as the request is handed off, not when a reply arrives, and the keyboard is
     * hidden last.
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
        mPresenter.loginCode(mContext, StringUtil.getSign(requestParams));

        TimeUtils.setTextTimer(this, tv_code, "获取验证码");
        JZUtils.hideKeyBoard(this);
    }

    /**
     * Records the agreement via LoginUtils.agree before sending telephone, code and i_code; an
     * empty company code is still sent as an empty string.
     */
    private void login() {
        if (!isAgree) {
            showToast("请先阅读同意隐私政策条款");
            return;
        }
        LoginUtils.agree(mContext);
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String companyCode = et_company_code.getText().toString();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("telephone", phone);
        requestParams.put("code", code);
        requestParams.put("i_code", companyCode);
        mPresenter.login(this,StringUtil.getSign(requestParams));
    }

    @Override
    public void fail(Object flag) {
        // Only the quickLogin and login flags show a message; other failures, such as getKaCode or
        // getUserSig, pass silently. A failed quick login also closes the SDK page so the SMS form
        // is reachable.
        if (flag.equals("quickLogin")) {
            destroyQuickLogin();
            ToastUtils.toastLong(mContext,"登录失败，请绑定企业邀请码");
        }else if (flag.equals("login")) {
            ToastUtils.toastLong(mContext,"登录失败，请填写正确信息");
        }
    }

    @Override
    public void resultInfo(Object result) {
        // Opens LoginCodeActivity with the current phone text under the key "phone"; this activity
        // stays open behind it.
        Bundle bundle = new Bundle();
        bundle.putString("phone",et_phone.getText().toString());
        ActivityUtils.startActivityForBundle(mContext,bundle,LoginCodeActivity.class);
    }

    @Override
    public void resultInfo(Object result, String method) {
        switch (method) {
            case "getKaCode":
                // The casts expect a ResponseBean wrapping a CodeBean. A non-empty ka_code fills
                // the company field and locks it against editing; an empty one clears and unlocks
                // it.
                String kaCode = ((CodeBean) ((ResponseBean) result).getResult()).getKa_code();
                if (!kaCode.isEmpty() && !kaCode.equals("")) {
                    et_company_code.setText(kaCode);
                    //是否可点击
                    et_company_code.setEnabled(false);
                }else {
                    et_company_code.setText("");
                    //是否可点击
                    et_company_code.setEnabled(true);
                }
                break;
            // Unlike the SMS path, quick login also closes the SDK page before the signature
            // request.
            case "quickLogin":
                //保存用户信息
                LoginUtils.loginUser(this,((UserInfoBean) ((ResponseBean) result).getResult()));
                destroyQuickLogin();
                //登录成功后获取IM
                getUserSig();
                break;
            case "login":
                //保存用户信息
                LoginUtils.loginUser(this,((UserInfoBean) ((ResponseBean) result).getResult()));
                //登录成功后获取IM
                getUserSig();
                break;
            // Last step of both login paths: store the signature, run TimUtils.initTim, log in
            // with the signature, then close this screen.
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

    /**
     * The reply is handled by the getUserSig case in resultInfo.
     */
    private void getUserSig() {
        mPresenter.getUserSig(mContext);
    }
}
