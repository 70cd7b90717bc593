/*
 * Activity that WeChat calls back into: onCreate and onNewIntent pass the incoming intent to
 * IWXAPI, which dispatches to onReq for messages from WeChat and to onResp for results of earlier
 * requests. onReq turns query parameters in a message's messageExt into a HomeGoodBean and opens
 * goods detail. onResp handles a mini program payment result, an in-app pay result and a share
 * result, then always finishes. Mini program payment outcomes are broadcast over EventBus as an
 * EventBusBean of type "pay" or "payDefeat". The BaseActivity hooks are left empty.
 */
package com.mivalor.shopping.wxapi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.utils.GsonUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.bean.EventBusBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.utils.PayUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity<RMainPresenter, RMainModel>
        implements IMainView, IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent to dispatch later intents.
     */
    private IWXAPI api;


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayUtils.WXAPPID, false);

        // Without WeChat installed the intent is never handled, so neither onReq nor onResp runs
        // and this activity stays open.
        if (!api.isWXAppInstalled()) {
            ToastUtils.toastLong(this, "您还没有安装微信");

            return;

        }

        Intent intent = getIntent();
        api.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before it is dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

        switch (req.getType()) {

            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (req instanceof ShowMessageFromWX.Req) {
                    WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
                    String keystr = wxMsg.messageExt;
                    if (keystr == null) {
                        // the message carries no goods
                        break;
                    }
                    //解析微信消息携带的商品参数，打开商品详情
                    HomeGoodBean homeGoodBean = new HomeGoodBean();
                    Uri uri = Uri.parse(keystr);
                    String spu_code = uri.getQueryParameter("spu_code");
                    String spu_type = uri.getQueryParameter("spu_type");
                    String sku_code = uri.getQueryParameter("sku_code");
                    String group_code = uri.getQueryParameter("group_code");
                    String kill_code = uri.getQueryParameter("kill_code");
                    String group_buy_zone = uri.getQueryParameter("group_buy_zone");
                    String group_buy_class = uri.getQueryParameter("group_buy_class");

                    homeGoodBean.setSpu_code(spu_code);
                    homeGoodBean.setSpu_type(spu_type);
                    homeGoodBean.setSku_code(sku_code);
                    homeGoodBean.setGroup_code(group_code);
                    // The kill_code parameter is stored as the bean's seckill code.
                    homeGoodBean.setSeckill_code(kill_code);
                    homeGoodBean.setGroup_buy_zone(group_buy_zone);
                    homeGoodBean.setGroup_buy_class(group_buy_class);
                    // Marks the bean as opened from a share so the detail screen receives it with
                    // that tag.
                    homeGoodBean.setShare("Share");

                    // Passes the bean as a serializable extra under Constants.intentKey to
                    // GoodsDetailActivity.
                    ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey, homeGoodBean,

                            GoodsDetailActivity.class);


                }
                break;

            default:

                break;

        }

    }

    @Override
    public void onResp(BaseResp resp) {


        // For a mini program result, extMsg is parsed from JSON into WXPayResultBean; a status of
        // 20 goes to paySuccess, and any other status shows errMsg and goes to payDefeat.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {

            WXLaunchMiniProgram.Resp miniProgramResp = (WXLaunchMiniProgram.Resp) resp;

            String extra = miniProgramResp.extMsg;

            WXPayResultBean wxPayResultBean = GsonUtil.changeGsonToBean(extra, WXPayResultBean.class);

            if (wxPayResultBean.getStatus() == 20) {
                //支付成功
                paySuccess();
            } else {

                ToastUtils.toastLong(this, wxPayResultBean.getErrMsg());
                payDefeat();
            }

        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            // In-app pay results only show a toast with errStr; unlike the mini program branch
            // they post no EventBus event.
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.toastLong(this, "支付成功," + resp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.toastLong(this, "支付失败," + resp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.toastLong(this, "支付取消," + resp.errStr);
                    break;
                default:
                    break;
            }

        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

            ToastUtils.toastLong(this, "分享成功");

        }

        // Finishes after every response, including types not matched above, so this activity never
        // stays visible after a callback.
        finish();
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Shows extInfo only when the media object is a WXAppExtendObject; any other message is
        // ignored.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 从微信启动本程序
        PackageManager pm = getPackageManager();
        // Starts this app's own launcher activity, as resolved by PackageManager.
        Intent launchIntent = pm.getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
    }

    /**
     * Posts a "pay" event so subscribers elsewhere can react to the successful mini program
     * payment.
     */
    public void paySuccess() {

        finish();
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.setType("pay");
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Posts a "payDefeat" event for subscribers after a failed mini program payment.
     */
    public void payDefeat() {

        finish();
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.setType("payDefeat");
        EventBus.getDefault().post(eventBusBean);

    }


    @Override
    public void resultInfo(Object model) {


    }

    @Override
    public void resultInfo(Object model, String param) {

        // Only the "payDefeat" result closes the activity; any other param is ignored.
        switch (param) {
            case "payDefeat":
                finish();
                break;
        }
    }

    @Override
    public void fail(Object error) {

    }
}
