/*
 * Hosts four fragments in one container. showTab hides the current fragment and shows or adds the
 * chosen one in a single transaction. current holds the visible index and starts at -1, so the
 * first call hides nothing. On creation the activity also sends a signed version request, whose
 * reply arrives in resultInfo under the versionInfo tag.
 */
package com.mivalor.shopping.ui.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mivalor.shopping.BuildConfig;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.home.fragment.CartFragment;
import com.mivalor.shopping.ui.home.fragment.HomeNewFragment;
import com.mivalor.shopping.ui.home.fragment.MineFragment;
import com.mivalor.shopping.ui.mine.bean.VersionBean;
import com.mivalor.shopping.ui.video.fragment.VideoPagerFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: four tabs (首页/看看/购物车/我的) switched by show/hide, and the version check.
 * A tab's fragment is added the first time it is shown.
 */
public class HomeActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    /**
     * Index order is the tab order used by tabs, onClick and showTab: 0 home, 1 video, 2 cart, 3
     * mine.
     */
    private final Fragment[] fragments = {new HomeNewFragment(), new VideoPagerFragment(), new CartFragment(), new MineFragment()};
    private TextView[] tabs;
    private int current = -1;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_video),
                findViewById(R.id.tv_tab_cart), findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // After a configuration change the fragment manager brings back the tabs already added:
        // those are used, and the one that was shown stays shown.
        int shown = 0;
        // Fragments are matched by class. For example, a restored visible CartFragment sets shown
        // to 2; if every restored fragment is hidden or none exist, shown stays 0.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i].getClass() == restored.getClass()) {
                    fragments[i] = restored;
                    shown = restored.isHidden() ? shown : i;
                }
            }
        }
        // current is still -1 here, so this first call always commits a transaction.
        showTab(shown);

        Map<String, Object> map = new HashMap<>();
        map.put("version_code", BuildConfig.VERSION_CODE);
        map.put("version_name", BuildConfig.VERSION_NAME);
        // The version code and name are put in a map and run through StringUtil.getSign before the
        // request is sent.
        mPresenter.versionInfo(mContext, StringUtil.getSign(map));
    }

    private void showTab(int index) {
        // Tapping the tab that is already visible does nothing, which avoids an empty transaction
        // and a recolour.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // isAdded separates the first display from later ones, so each fragment is added only once
        // and keeps its state while hidden.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.framelayout_main, fragments[index]);
        }
        // Committed synchronously so that isAdded is already true on the next call. Allowing state
        // loss means a switch after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab gets #E02E24 and all others #333333; for example, index 2 colours
            // only the cart tab.
            tabs[i].setTextColor(Color.parseColor(i == index ? "#E02E24" : "#333333"));
        }
        current = index;
    }

    /**
     * Back to the home tab (H5 logout).
     */
    public void changeHome() {
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_video:
                showTab(1);
                break;
            case R.id.tv_tab_cart:
                showTab(2);
                break;
            case R.id.tv_tab_mine:
                showTab(3);
                break;
        }
    }

    @Override
    public void resultInfo(Object object) {

    }

    @Override
    public void resultInfo(Object object, String tag) {
        switch (tag) {
            case "versionInfo":
                VersionBean versionBean = (VersionBean) ((ResponseBean) object).getResult();
                // A reply with no result or an empty url means there is no update, so checkUpdate
                // is skipped.
                if (versionBean != null && !TextUtils.isEmpty(versionBean.getUrl())) {
                    checkUpdate(versionBean);
                }
                break;
        }
    }

    @Override
    public void fail(Object object) {

    }
}
