/*
 * Hosts an H5 page in a WebView and bridges it to native code. getBundleExtras reads the URL and
 * title-bar mode, then initView configures the WebView, installs the "android" JavaScript object
 * and loads the page. Page messages cross from the WebView thread to the UI thread and go to
 * WebUtils.handleWebview, which receives this activity and may store pay params through
 * setPayParams. A later EventBus pay event reports those params through the presenter. The back
 * key and the back arrow both step back through page history first, and the activity finishes only
 * when there is no history left.
 */
package com.mivalor.shopping.ui.home.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.WebUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.ui.home.bean.EventBusBean;
import com.mivalor.shopping.utils.MapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5 container. Extras: "url", and "isFull" (1 = full screen, no title bar). The page talks to
 * the app through window.android.postMessage(urlEncodedJson), handled by WebUtils.handleWebview.
 * WeChat's pay result ("pay"/"payDefeat" on EventBus) is reported with the params of the page's
 * last "wxPay" message.
 */
public class JZWebActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    private WebView webView;
    private TextView tv_title;
    private String url;
    private int isFull;
    private String payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so pay events reach onPayResult only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        // getInt returns 0 when "isFull" is absent, so the title bar is shown unless the caller
        // passes exactly 1.
        isFull = extras.getInt("isFull");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jz_web;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        tv_title = findViewById(R.id.tv_title);
        // In full-screen mode the back arrow is hidden and gets no listener, so only the hardware
        // back key navigates.
        if (isFull == 1) {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_back).setOnClickListener(this);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links stay in this WebView
        webView.setWebViewClient(new WebViewClient());
        // The header text follows each page's reported title; in full-screen mode the header is
        // hidden but its text is still set.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
        // The name "android" makes the object reachable from the page as window.android; only the
        // methods marked @JavascriptInterface, here postMessage, are exposed.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(url);
    }

    public class JsBridge {
        /**
         * Called by the page on a WebView thread; handled on the UI thread.
         */
        @JavascriptInterface
        public void postMessage(final String msg) {
            // The WebView calls bridge methods off the main thread, and handleWebview works with
            // both the activity and the WebView, so the hop keeps those calls on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebUtils.handleWebview(JZWebActivity.this, webView, msg);
                }
            });
        }
    }

    /**
     * Returns the start URL loaded in initView, not the URL of the page currently shown.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Each call overwrites the previous params, and nothing in this class clears them.
     */
    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    /**
     * Delivered on the main thread. Events that arrive before any params are stored are dropped,
     * and types other than "pay" and "payDefeat" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(EventBusBean event) {
        if (payParams == null) {
            return;
        }
        if ("pay".equals(event.getType())) {
            mPresenter.paySuccess(mContext, payParams);
        } else if ("payDefeat".equals(event.getType())) {
            mPresenter.payDefeat(mContext, payParams);
        }
    }

    @Override
    public void resultInfo(Object object) {

    }

    @Override
    public void resultInfo(Object object, String tag) {

    }

    @Override
    public void fail(Object object) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A shared flag in WebUtils asks for one reload on return; it is reset right after
        // reloading, so the next resume does not reload again.
        if (WebUtils.getInstance().isNeedReload()) {
            webView.reload();
            WebUtils.getInstance().setNeedReload(false);
        }
    }

    /**
     * With history A then B, the first back returns to A and the second finishes the activity.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the key, so the default back handling, which would finish at
            // once, does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            goBack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // asked by MapUtils.checkPermission for the page's "location" message
        if (requestCode == 49374 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MapUtils.getLocation(this, webView);
        }
    }
}
