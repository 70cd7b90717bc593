/*
 * Base screen class that sets up a presenter and model, a transparent fullscreen status bar and an
 * ActivityUtils registry entry, then hands layout, extras and view setup to subclasses in a fixed
 * order. It also exits on a double back press on the two home screens and forwards permission
 * results to hosted fragments. On destroy it notifies one registered dialog listener. On each
 * start, when LoginUtils.isAgree is true, it reads the clipboard text, sends new text to the
 * server and shows a dialog when the server recognises an item.
 */
package com.mivalor.shopping.common.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.baserx.RxSchedulers;
import com.mivalor.shopping.common.baserx.RxSubscriber;
import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.PermissionUtils;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.TUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.http.request.HttpResult;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.bean.VersionBean;
import com.mivalor.shopping.utils.DialogUtils;
import com.mivalor.shopping.utils.LogicUtils;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.VersionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends SupportActivity implements View.OnClickListener {

    /**
     * Comes from getPresenter() when a subclass overrides it, otherwise from TUtil.getT(this, 0);
     * it may stay null.
     */
    public T mPresenter;
    public E mModel;
    public Context mContext;
    private IWXAPI api;
    /**
     * Only one listener is held: each setOnFinshListener call replaces the last, so only the
     * latest caller is notified in onDestroy.
     */
    private BackListener finishListener;
    private LinearLayout ll_head;

    /**
     * Consumes the first back press by returning true, so a dialog using it is not closed by the
     * back key; repeats and other keys pass through.
     */
    public static DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // The base layout is replaced below whenever getLayoutId() is positive; 0 or less keeps
        // activity_base.
        setContentView(R.layout.activity_base);
        mContext = this;
        ActivityUtils.getInstance().addActivity(this);
        initStatusBar();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }

        this.mPresenter = getPresenter();
        if (null == this.mPresenter) {
            this.mPresenter = TUtil.getT(this, 0);
        }
        this.mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            // The context is set before initPresenter, so subclasses can use mPresenter.mContext
            // there.
            this.mPresenter.mContext = this;
        }
        this.initPresenter();
        // getBundleExtras runs before initView, and only when the intent has extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getBundleExtras(bundle);
        }
        // setSystemUiVisibility replaces the whole flag set, so this drops LAYOUT_STABLE from
        // initStatusBar and asks for dark status bar icons.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initView(savedInstanceState);
    }

    private void initStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Every call applies a fresh default Configuration, so a user's larger system font scale does
     * not enlarge text in the app.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    //////////////////////////////连续点击两次退出应用//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private long firstTime;
    private long secondTime;
    private long spaceTime;

    /**
     * On HomeActivity or MainActivity, a back press more than 2000 ms after the previous one shows
     * a hint and returns false without finishing. A press within 2000 ms calls exit() and then
     * falls through to super. Example: first press at 10000 ms with secondTime 0 gives a gap of
     * 10000, so the hint shows; a press at 11500 gives 1500 and exits.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String activityName = getClass().getSimpleName();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (activityName.equals("HomeActivity") || activityName.equals("MainActivity")) {
                firstTime = System.currentTimeMillis();
                spaceTime = firstTime - secondTime;
                secondTime = firstTime;
                if (spaceTime > 2000) {
                    ToastUtils.toastLong(mContext, "再点一次返回键退出央淘");
                    return false;
                } else {
                    ActivityUtils.getInstance().exit();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //检测到最新版本
    public void checkUpdate(VersionBean versionBean) {
        new VersionUtils(mContext, versionBean).checkUpdateInfo();
    }

    public void showToast(String msg) {
        ToastUtils.toastLong(BaseActivity.this, msg);
    }

    public void setOnFinshListener(BackListener listener) {
        this.finishListener = listener;
    }


    @Override
    protected void onDestroy() {
        // The listener runs before super.onDestroy; presenter cleanup and registry removal follow.
        if (finishListener != null) {
            finishListener.onBackListener();
        }
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
        }
        ActivityUtils.getInstance().removeActivity(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission decides whether the hint is shown; an interrupted request
        // delivers none.
        boolean shouldShowRationale = permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0]);
        if (shouldShowRationale) {
            PermissionUtils.showPermissionHint(mContext, shouldShowRationale, permissions[0]);
        }
        // Each non-null attached fragment also receives the result; a null list ends here.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (null == fragments) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!LoginUtils.isAgree(BaseActivity.this)){
            return;
        }
        // The clipboard is read 200 ms after start, on the current thread's Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String copy = getCopyString(mContext);
                if (TextUtils.isEmpty(copy)) {
                    return;
                } else {
                    // The stored value stops repeats of the same text, including below API 28,
                    // where clearCopy leaves the clipboard untouched.
                    if (LogicUtils.getInstance().getIdentifyPassword().equals(copy)) {
                        //相同淘口令 不弹出弹框
                        return;
                    }
                    if (LogicUtils.getInstance().getIsSplash() == 1) {
                        return;
                    }
                    // Text is cleared and stored before the request, so a later onStart does not
                    // resend it.
                    clearCopy();
                    LogicUtils.getInstance().setIdentifyPassword(copy);
                    identifyPassword(copy);
                }
            }
        }, 200);
    }

    /**
     * Returns the first clip item's text. Any exception, such as no clip or an item without text,
     * is caught and yields an empty string.
     */
    public static String getCopyString(Context context) {
        String copyStr = "";
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            copyStr = mClipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copyStr;
    }

    private void clearCopy() {
        if (Build.VERSION.SDK_INT >= 28) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
            clipboard.clearPrimaryClip();
        }
    }

    /**
     * 检测淘口令
     */
    private void identifyPassword(String password) {
        // Posts {"short_path": text} as a UTF-8 JSON body. Only a response code of "200" opens the
        // dialog with its result, and errors are ignored.
        Map<String, Object> parems = new HashMap<>();
        parems.put("short_path", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(parems));
        Api.getDefault(mContext)
                .identifyGroup(body)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<HomeGoodBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<HomeGoodBean>> dataResponseBean) {
                        if (null != dataResponseBean && StringUtil.isNotNull(dataResponseBean.getCode())) {
                            if (dataResponseBean.getCode().equals("200")) {
                                ResponseBean<HomeGoodBean> bean = dataResponseBean.getData();
                                DialogUtils.showIdentfyDialog(mContext, bean.getResult());
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    protected abstract void getBundleExtras(Bundle extras);

    public abstract void initView(Bundle savedInstanceState);


    /**
     * Returning null here, as the default does, makes onCreate fall back to TUtil.getT.
     */
    public T getPresenter() {
        return null;
    }


    public abstract void initPresenter();


    public abstract int getLayoutId();

}
