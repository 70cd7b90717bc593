/*
 * Sends each view request to a model call that returns an observable stream, and routes the
 * outcome back to the view under a fixed string tag. Every public method subscribes an
 * RxSubscriber to the model's result. A reply goes through next, which hands its data to
 * mView.resultInfo only when the code equals "200". Any other code goes through notTrue, which
 * picks the toast text by code and logs the user out on 401 or 422. Stream errors go straight to
 * error, which always calls mView.fail with the tag first, then may show a long toast and, for one
 * message, log out and open the login screen.
 */
package com.mivalor.shopping.http.presenter;

import android.content.Context;

import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.base.BaseHttpResult;
import com.mivalor.shopping.common.baserx.RxSubscriber;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.http.request.HttpResult;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.bean.AccountInfoBean;
import com.mivalor.shopping.ui.goods.bean.BankCardlistBean;
import com.mivalor.shopping.ui.goods.bean.GoodsClassBean;
import com.mivalor.shopping.ui.goods.bean.GoodsDetailBean;
import com.mivalor.shopping.ui.goods.bean.GoodsInfoBean;
import com.mivalor.shopping.ui.goods.bean.IsMarketableBean;
import com.mivalor.shopping.ui.goods.bean.MerchantInfoBean;
import com.mivalor.shopping.ui.goods.bean.PlatformBean;
import com.mivalor.shopping.ui.goods.bean.SecondClassBean;
import com.mivalor.shopping.ui.goods.bean.SpecInfoBean;
import com.mivalor.shopping.ui.goods.bean.SpecListBean;
import com.mivalor.shopping.ui.goods.bean.ThirdClassBean;
import com.mivalor.shopping.ui.goods.bean.XinrenGoBean;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.CodeBean;
import com.mivalor.shopping.ui.home.bean.CollectBean;
import com.mivalor.shopping.ui.home.bean.GroupInfoBean;
import com.mivalor.shopping.ui.home.bean.HistoryBean;
import com.mivalor.shopping.ui.home.bean.HomeClassBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.IsRecommendationOfficerBean;
import com.mivalor.shopping.ui.home.bean.KillBean;
import com.mivalor.shopping.ui.home.bean.RecommendZoneBean;
import com.mivalor.shopping.ui.home.bean.ShareLinkBean;
import com.mivalor.shopping.ui.home.bean.ZonePageBean;
import com.mivalor.shopping.ui.login.bean.UserInfoBean;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.mine.bean.CartBrandListBean;
import com.mivalor.shopping.ui.mine.bean.CartTotalBean;
import com.mivalor.shopping.ui.mine.bean.CityBean;
import com.mivalor.shopping.ui.mine.bean.CommonBean;
import com.mivalor.shopping.ui.mine.bean.MineCodeBean;
import com.mivalor.shopping.ui.mine.bean.MineInfoBean;
import com.mivalor.shopping.ui.mine.bean.MineWalletBean;
import com.mivalor.shopping.ui.mine.bean.VersionBean;
import com.mivalor.shopping.ui.order.bean.BalanceCoinBean;
import com.mivalor.shopping.ui.order.bean.FreightAvailBean;
import com.mivalor.shopping.ui.order.bean.OrderCardBean;
import com.mivalor.shopping.ui.order.bean.OrderConfirmDataBean;
import com.mivalor.shopping.ui.order.bean.OrderCreateResultBean;
import com.mivalor.shopping.ui.order.bean.OrderPriceBean;
import com.mivalor.shopping.ui.video.bean.ListVideoBean;
import com.mivalor.shopping.ui.video.bean.VideoTabBean;
import com.mivalor.shopping.utils.LoginUtils;

import java.util.List;

/**
 * Declares no fields of its own. mView, mModel and the mContext field used by the private helpers
 * are inherited from IMainPresenter, so each callback reads whatever those fields hold at the
 * moment the reply arrives, not when the request was made.
 */
public class RMainPresenter<T> extends IMainPresenter {

    /**
     * Gives each decoded reply exactly one outcome path: resultInfo on success, otherwise notTrue
     * or error, and both of those end in mView.fail for the same api tag. The code is compared
     * with String.equals, so it must be exactly "200": for example "200" reaches resultInfo, while
     * " 200" or "0200" is treated as a failure code and goes to notTrue.
     */
    private void next(BaseHttpResult baseResult, String api) {

        // A null reply is not silently dropped here. It is treated like a failed call, so the view
        // still gets mView.fail for this api.
        if (baseResult != null) {
            HttpResult result;
            // Only a code that StringUtil.isNotNull accepts is compared; a missing or empty code
            // ends in error, as a null response does.
            if (StringUtil.isNotNull(baseResult.getCode())) {
                if (baseResult.getCode().equals("200")) {
                    // The cast holds for every caller in this class, because each _onNext passes
                    // an HttpResult. The raw type means getData() reaches the view with no generic
                    // check, so the view's handling of each api tag must agree with the payload
                    // type declared in that method's subscriber.
                    result = (HttpResult) baseResult;
                    // This is the only success path. On a "200" code no toast is shown and no
                    // login handling runs.
                    mView.resultInfo(result.getData(), api);
                } else
                    notTrue(baseResult, api);
            } else
                error(api, "");
        } else
            error(api, "");

    }

    /**
     * Same success and failure handling as next, except that a missing or empty code reports fail
     * twice. A null baseResult produces no callback at all.
     */
    private void nextNoData(BaseHttpResult baseResult, String api, Class<T> clazz) {
        if (baseResult != null) {
            HttpResult result;
            if (StringUtil.isNotNull(baseResult.getCode())) {
                if (baseResult.getCode().equals("200")) {
                    // This cast relies, as in next, on the caller passing an HttpResult.
                    result = (HttpResult) baseResult;
                    mView.resultInfo(result.getData(), api);
                } else
                    notTrue(baseResult, api);
            } else {
                mView.fail(api);
                error(api, "");
            }
        }
    }

    /**
     * Only reached from next and nextNoData, after the code has passed StringUtil.isNotNull and
     * has differed from "200". That is why getCode() is compared here without a null check. Each
     * branch ends in exactly one call to error, so the view always receives one fail for api.
     */
    private void notTrue(BaseHttpResult baseResult, String api) {
        // Worked cases: "401" or "422" logs out and shows a fixed escaped message. "10001" and
        // "19999" show getErr_msg(). Any other code, such as "500", shows getMsg(). If the chosen
        // text is null, error still reports fail but shows no toast.
        if (baseResult.getCode().equals("401") ||
                baseResult.getCode().equals("422")) { //TOKEN失效,登录
            // Logout runs before error, so the local session is already cleared by the time the
            // view's fail callback for api runs.
            LoginUtils.logout(mContext);
            // The fixed message passed here is a different string from the one error compares
            // against. This path therefore shows the toast but does not also call showLogin.
            error(api, "\u8bf7\u5148\u767b\u5f55");
        } else if (baseResult.getCode().equals("10001"))
            error(api, baseResult.getErr_msg());
        else if (baseResult.getCode().equals("19999"))
            error(api, baseResult.getErr_msg());
        else
            error(api, baseResult.getMsg());
    }

    /**
     * Single end point for every failure. mView.fail(api) runs first and unconditionally, then the
     * message is handled. It uses the inherited mContext field for the toast and for login
     * handling, not the Context parameter of the public method that started the request.
     */
    private void error(String api, String msg) {
        mView.fail(api);
        // A null msg, for example from a null getErr_msg() or getMsg() in notTrue, skips both the
        // toast and the login check. The view still gets fail.
        if (msg != null) {
            ToastUtils.toastLong(mContext, msg);
            // the server asks to log in again
            if (msg.equals("\u8bf7\u767b\u5f55")) {
                // Logout comes before showLogin, so the login screen opens with the session
                // already cleared. This pair runs whenever msg matches the escaped text, whether
                // it came from a reply through notTrue or from a stream error through _onError.
                LoginUtils.logout(mContext);
                LoginUtils.showLogin(mContext);
            }
        }
    }

    /**
     * Sets the pattern every public method below follows. The Context parameter, which shadows the
     * inherited field, goes to the model and to the RxSubscriber. _onNext goes through next and
     * _onError through error, both under the same literal tag.
     */
    @Override
    public void test(Context mContext, String body) {
        mModel.test(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<List<Object>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<List<Object>> baseResult) {
                        // The tag string is the only thing that identifies this reply to the view.
                        // It must match what the view compares in resultInfo and fail.
                        next(baseResult, "test");
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stream-level errors bypass next and notTrue entirely, so the code-based
                        // logout on 401 or 422 does not apply. Only the message text can still
                        // trigger logout and login through error.
                        error("test", message);
                    }
                });
    }

    /**
     * picPath is forwarded as a single String. The reply shares its payload type with goodsComments
     * and searchTip and is reported under "uploadImage".
     */
    @Override
    public void uploadImage(Context mContext, String picPath) {
        // Passes true as the RxSubscriber's second argument, as login and the cart and address
        // writes below do. test passes false.
        mModel.uploadImage(mContext, picPath)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<BaseBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<BaseBean>> baseResult) {
                        next(baseResult, "uploadImage");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("uploadImage", message);
                    }
                });
    }


    /**
     * The body string is forwarded as given. With an HttpResult<Object> payload, whatever
     * getData() returns reaches the view as an Object under "loginCode".
     */
    @Override
    public void loginCode(Context mContext, String body) {
        mModel.loginCode(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "loginCode");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("loginCode", message);
                    }
                });
    }

    /**
     * Has the same Object payload as loginCode but passes false as the RxSubscriber flag. The
     * reply is tagged "updateInfo".
     */
    @Override
    public void updateInfo(Context mContext, String body) {
        mModel.updateInfo(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "updateInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("updateInfo", message);
                    }
                });
    }

    /**
     * A 401 or 422 reply here goes through notTrue, which logs out before the view's fail callback
     * for "login". The success payload type, ResponseBean<UserInfoBean>, is shared with
     * quickLogin.
     */
    @Override
    public void login(Context mContext, String body) {
        mModel.login(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<UserInfoBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<UserInfoBean>> baseResult) {
                        next(baseResult, "login");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("login", message);
                    }
                });
    }

    /**
     * Only the server request is made here. In this class LoginUtils.logout runs only through
     * notTrue or error, that is, on a failed reply or a matching message.
     */
    @Override
    public void logout(Context mContext) {
        mModel.logout(mContext)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "logout");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("logout", message);
                    }
                });
    }

    /**
     * Reported under "getKaCode". The telephone is forwarded unchanged.
     */
    @Override
    public void getKaCode(Context mContext, String telephone) {
        // Passes false as the flag, unlike loginCode, and its payload is a ResponseBean<CodeBean>.
        mModel.getKaCode(mContext, telephone)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<CodeBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<CodeBean>> baseResult) {
                        next(baseResult, "getKaCode");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getKaCode", message);
                    }
                });
    }

    /**
     * Takes nothing beyond the Context. The ResponseBean<IsRecommendationOfficerBean> payload type
     * is used by no other call in this class.
     */
    @Override
    public void isRecommendationOfficer(Context mContext) {
        mModel.isRecommendationOfficer(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<IsRecommendationOfficerBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<IsRecommendationOfficerBean>> baseResult) {
                        next(baseResult, "isRecommendationOfficer");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("isRecommendationOfficer", message);
                    }
                });
    }

    /**
     * Shares login's payload type but passes false as the RxSubscriber flag where login passes
     * true. The view can tell the two replies apart only by the "quickLogin" tag.
     */
    @Override
    public void quickLogin(Context mContext, String body) {
        mModel.quickLogin(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<UserInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<UserInfoBean>> baseResult) {
                        next(baseResult, "quickLogin");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("quickLogin", message);
                    }
                });
    }

    /**
     * A Context-only request. The UserSigBean payload reaches resultInfo under "getUserSig".
     */
    @Override
    public void getUserSig(Context mContext) {
        mModel.getUserSig(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<UserSigBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<UserSigBean>> baseResult) {
                        next(baseResult, "getUserSig");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getUserSig", message);
                    }
                });
    }

    /**
     * getBanners and getAd both deliver ResponseBean<List<BannerBean>>, so the view can tell their
     * replies apart only by tag.
     */
    @Override
    public void getBanners(Context mContext) {
        mModel.getBanners(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<BannerBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<BannerBean>>> baseResult) {
                        next(baseResult, "getBanners");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getBanners", message);
                    }
                });
    }

    /**
     * A Context-only request whose reply is a list of RecommendZoneBean tagged "getRecommends".
     */
    @Override
    public void getRecommends(Context mContext) {
        mModel.getRecommends(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<RecommendZoneBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<RecommendZoneBean>>> baseResult) {
                        next(baseResult, "getRecommends");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getRecommends", message);
                    }
                });
    }

    /**
     * position is forwarded unchanged to mModel.getAd. The reply has the same payload type as
     * getBanners but is tagged "getAd".
     */
    @Override
    public void getAd(Context mContext, String position) {
        mModel.getAd(mContext, position)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<BannerBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<BannerBean>>> baseResult) {
                        next(baseResult, "getAd");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getAd", message);
                    }
                });
    }

    /**
     * A Context-only request. A list of ZonePageBean reaches the view under "getZones".
     */
    @Override
    public void getZones(Context mContext) {
        mModel.getZones(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<ZonePageBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<ZonePageBean>>> baseResult) {
                        next(baseResult, "getZones");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getZones", message);
                    }
                });
    }

    /**
     * page, pageSize and l1 go to the model in the order received. No range check is made here, so
     * a page of 0 or a negative pageSize reaches the model unchanged.
     */
    @Override
    public void homeGoods(Context mContext, int page, int pageSize, String l1) {
        mModel.homeGoods(mContext, page, pageSize, l1)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "homeGoods");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("homeGoods", message);
                    }
                });
    }

    /**
     * HomeGoodBean lists come back from homeGoods, likeGoods, storeGoods, recommendGoods,
     * shortVideoList, shortVideoOtherList, searchResult and collectList. The tag alone routes each
     * of these lists in the view.
     */
    @Override
    public void likeGoods(Context mContext) {
        mModel.likeGoods(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "likeGoods");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("likeGoods", message);
                    }
                });
    }

    /**
     * id is forwarded unchanged. The reply is a HomeGoodBean list tagged "storeGoods".
     */
    @Override
    public void storeGoods(Context mContext, String id) {
        mModel.storeGoods(mContext, id)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "storeGoods");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("storeGoods", message);
                    }
                });
    }

    /**
     * The public name is goodsCollect, but it calls mModel.collectGoods and tags both callbacks
     * "collectGoods". A view matching on the method name would therefore miss this reply.
     */
    @Override
    public void goodsCollect(Context mContext, String body) {
        mModel.collectGoods(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "collectGoods");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("collectGoods", message);
                    }
                });
    }

    /**
     * The body string is forwarded as given. A ResponseBean<CollectBean> comes back under
     * "isCollect", separate from the Object replies of collectGoods and deleteCollect.
     */
    @Override
    public void isCollect(Context mContext, String body) {
        mModel.isCollect(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<CollectBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<CollectBean>> baseResult) {
                        next(baseResult, "isCollect");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("isCollect", message);
                    }
                });
    }

    /**
     * An Object payload under "deleteCollect". On a 401 or 422 reply, notTrue logs out before fail
     * is reported.
     */
    @Override
    public void deleteCollect(Context mContext, String body) {
        mModel.deleteCollect(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "deleteCollect");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("deleteCollect", message);
                    }
                });
    }

    /**
     * A Context-only request. The AccountInfoBean payload is tagged "accountInfo".
     */
    @Override
    public void accountInfo(Context mContext) {
        mModel.accountInfo(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<AccountInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<AccountInfoBean>> baseResult) {
                        next(baseResult, "accountInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("accountInfo", message);
                    }
                });
    }

    /**
     * Returns a list of BankCardlistBean under the tag "getbankCardList", spelled with a lowercase
     * b exactly as the method name is.
     */
    @Override
    public void getbankCardList(Context mContext) {
        mModel.getbankCardList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<BankCardlistBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<BankCardlistBean>>> baseResult) {
                        next(baseResult, "getbankCardList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getbankCardList", message);
                    }
                });
    }

    /**
     * A Context-only request. The XinrenGoBean payload arrives under "isShowXinrengou".
     */
    @Override
    public void isShowXinrengou(Context mContext) {
        mModel.isShowXinrengou(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<XinrenGoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<XinrenGoBean>> baseResult) {
                        next(baseResult, "isShowXinrengou");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("isShowXinrengou", message);
                    }
                });
    }

    /**
     * The body string is forwarded unchanged. The reply is reported under "checkIsMarketable".
     */
    @Override
    public void checkIsMarketable(Context mContext, String body) {
        mModel.checkIsMarketable(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<IsMarketableBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<IsMarketableBean>> baseResult) {
                        // A success here means only that the reply code was "200". Whatever the
                        // IsMarketableBean contains is left for the view to read.
                        next(baseResult, "checkIsMarketable");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("checkIsMarketable", message);
                    }
                });
    }

    /**
     * Seven String arguments are forwarded by position. Swapping two of them, such as killCode and
     * groupCode, still compiles but sends the wrong values to the model.
     */
    @Override
    public void goodsInfo(Context mContext, String spuCode, String spuType, String killCode, String groupCode, String skuCode, String groupBuyZone, String groupBuyClass) {
        mModel.goodsInfo(mContext,spuCode,spuType,killCode,groupCode,skuCode,groupBuyZone,groupBuyClass)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<GoodsInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<GoodsInfoBean>> baseResult) {
                        next(baseResult, "goodsInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("goodsInfo", message);
                    }
                });
    }

    /**
     * id is forwarded unchanged. A GroupInfoBean payload comes back under "groupInfo" through the
     * same next and error path as the other calls.
     */
    public void groupInfo(Context mContext, String id) {
        mModel.groupInfo(mContext,id)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<GroupInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<GroupInfoBean>> baseResult) {
                        next(baseResult, "groupInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("groupInfo", message);
                    }
                });
    }

    /**
     * The body string is forwarded as given. The ShareLinkBean payload arrives tagged "shareLink".
     */
    @Override
    public void shareLink(Context mContext, String body) {
        mModel.shareLink(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<ShareLinkBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<ShareLinkBean>> baseResult) {
                        next(baseResult, "shareLink");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("shareLink", message);
                    }
                });
    }

    /**
     * spuCode is forwarded unchanged, as it is in parityPrice and shortVideoList. The reply is
     * tagged "goodsComments".
     */
    @Override
    public void goodsComments(Context mContext, String spuCode) {
        mModel.goodsComments(mContext, spuCode)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<BaseBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<BaseBean>> baseResult) {
                        next(baseResult, "goodsComments");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("goodsComments", message);
                    }
                });
    }

    /**
     * spuCode is forwarded unchanged. A list of PlatformBean comes back under "parityPrice".
     */
    @Override
    public void parityPrice(Context mContext, String spuCode) {
        mModel.parityPrice(mContext, spuCode)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<PlatformBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<PlatformBean>>> baseResult) {
                        next(baseResult, "parityPrice");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("parityPrice", message);
                    }
                });
    }

    /**
     * itemId is forwarded unchanged. A GoodsDetailBean payload comes back under "goodsDetail".
     */
    @Override
    public void goodsDetail(Context mContext, String itemId) {
        mModel.goodsDetail(mContext, itemId)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<GoodsDetailBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<GoodsDetailBean>> baseResult) {
                        next(baseResult, "goodsDetail");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("goodsDetail", message);
                    }
                });
    }

    /**
     * Also takes an itemId, but its reply is a HomeGoodBean list tagged "recommendGoods", not a
     * detail object.
     */
    @Override
    public void recommendGoods(Context mContext, String itemId) {
        mModel.recommendGoods(mContext, itemId)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "recommendGoods");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("recommendGoods", message);
                    }
                });
    }

    /**
     * Passes true as the RxSubscriber flag, while specInfo right below passes false. The reply is
     * a list of SpecListBean.
     */
    @Override
    public void specList(Context mContext, String body) {
        mModel.specList(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<SpecListBean>>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<SpecListBean>>> baseResult) {
                        next(baseResult, "specList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("specList", message);
                    }
                });
    }

    /**
     * The body string is forwarded as given. A single SpecInfoBean payload arrives under
     * "specInfo".
     */
    @Override
    public void specInfo(Context mContext, String body) {
        mModel.specInfo(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<SpecInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<SpecInfoBean>> baseResult) {
                        next(baseResult, "specInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("specInfo", message);
                    }
                });
    }

    /**
     * A Context-only request. Its GoodsClassBean list differs from the HomeClassBean list returned
     * by getClassList.
     */
    @Override
    public void firstClassList(Context mContext) {
        mModel.firstClassList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<GoodsClassBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<GoodsClassBean>>> baseResult) {
                        next(baseResult, "firstClassList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("firstClassList", message);
                    }
                });
    }

    /**
     * A Context-only request. A list of HomeClassBean arrives under "getClassList".
     */
    @Override
    public void getClassList(Context mContext) {
        mModel.getClassList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeClassBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeClassBean>>> baseResult) {
                        next(baseResult, "getClassList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getClassList", message);
                    }
                });
    }

    /**
     * l1 is forwarded unchanged, and true is passed as the flag. The reply is a SecondClassBean
     * list, the same type recommendClassList returns.
     */
    @Override
    public void secondClassList(Context mContext, String l1) {
        mModel.secondClassList(mContext, l1)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<SecondClassBean>>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<SecondClassBean>>> baseResult) {
                        next(baseResult, "secondClassList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("secondClassList", message);
                    }
                });
    }

    /**
     * Takes no argument but delivers the same SecondClassBean list type as secondClassList. Only
     * the tag separates the two replies.
     */
    @Override
    public void recommendClassList(Context mContext) {
        mModel.recommendClassList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<SecondClassBean>>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<SecondClassBean>>> baseResult) {
                        next(baseResult, "recommendClassList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("recommendClassList", message);
                    }
                });
    }

    /**
     * Passes true as the flag. The reply is a list of ThirdClassBean tagged
     * "recommendSearchClass".
     */
    @Override
    public void recommendSearchClass(Context mContext) {
        mModel.recommendSearchClass(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<ThirdClassBean>>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<ThirdClassBean>>> baseResult) {
                        next(baseResult, "recommendSearchClass");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("recommendSearchClass", message);
                    }
                });
    }

    /**
     * A Context-only request. A list of CartBrandListBean comes back under "cartList".
     */
    @Override
    public void cartList(Context mContext) {
        mModel.cartList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<CartBrandListBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<CartBrandListBean>>> baseResult) {
                        next(baseResult, "cartList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("cartList", message);
                    }
                });
    }

    /**
     * addCart, reduceCart and changeCart each forward a body string and return an Object payload.
     * Nothing in this class waits for one cart change to finish before another starts, and each
     * reply is matched only by its tag.
     */
    @Override
    public void addCart(Context mContext, String body) {
        mModel.addCart(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "addCart");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("addCart", message);
                    }
                });
    }

    /**
     * The body is forwarded as given, and true is passed as the flag, as in addCart. The reply is
     * tagged "reduceCart".
     */
    @Override
    public void reduceCart(Context mContext, String body) {
        mModel.reduceCart(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "reduceCart");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("reduceCart", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The Object reply arrives under "changeCart".
     */
    @Override
    public void changeCart(Context mContext, String body) {
        mModel.changeCart(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "changeCart");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("changeCart", message);
                    }
                });
    }

    /**
     * Passes false as the flag, unlike the cart writes above. A CartTotalBean payload comes back
     * under "cartTotal".
     */
    @Override
    public void cartTotal(Context mContext, String body) {
        mModel.cartTotal(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<CartTotalBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<CartTotalBean>> baseResult) {
                        next(baseResult, "cartTotal");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("cartTotal", message);
                    }
                });
    }

    /**
     * A Context-only request. A MineInfoBean payload arrives under "mineInfo".
     */
    @Override
    public void mineInfo(Context mContext) {
        mModel.mineInfo(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<MineInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<MineInfoBean>> baseResult) {
                        next(baseResult, "mineInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("mineInfo", message);
                    }
                });
    }

    /**
     * Returns the same MineInfoBean payload type as mineInfo, but under its own "userInfo" tag.
     */
    @Override
    public void userInfo(Context mContext) {
        mModel.userInfo(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<MineInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<MineInfoBean>> baseResult) {
                        next(baseResult, "userInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("userInfo", message);
                    }
                });
    }

    /**
     * A Context-only request. The MineWalletBean payload is tagged "walletInfo".
     */
    @Override
    public void walletInfo(Context mContext) {
        mModel.walletInfo(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<MineWalletBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<MineWalletBean>> baseResult) {
                        next(baseResult, "walletInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("walletInfo", message);
                    }
                });
    }

    /**
     * Returns a list of AddressBean, whereas getAddress below returns a single AddressBean.
     */
    @Override
    public void addressList(Context mContext) {
        mModel.addressList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<AddressBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<AddressBean>>> baseResult) {
                        next(baseResult, "addressList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("addressList", message);
                    }
                });
    }

    /**
     * addressAdd, addressUpdate and addressDel each forward a body string, pass true as the flag
     * and return an Object payload under their own tag.
     */
    @Override
    public void addressAdd(Context mContext, String body) {
        mModel.addressAdd(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "addressAdd");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("addressAdd", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "addressUpdate".
     */
    @Override
    public void addressUpdate(Context mContext, String body) {
        mModel.addressUpdate(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "addressUpdate");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("addressUpdate", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "addressDel".
     */
    @Override
    public void addressDel(Context mContext, String body) {
        mModel.addressDel(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "addressDel");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("addressDel", message);
                    }
                });
    }

    /**
     * The body is forwarded as given, and true is passed as the flag. The Object reply arrives
     * under "cartDel".
     */
    @Override
    public void cartDel(Context mContext, String body) {
        mModel.cartDel(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "cartDel");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("cartDel", message);
                    }
                });
    }

    /**
     * A Context-only request that passes true as the flag. A list of CityBean comes back under
     * "cityList".
     */
    @Override
    public void cityList(Context mContext) {
        mModel.cityList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<CityBean>>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<CityBean>>> baseResult) {
                        next(baseResult, "cityList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("cityList", message);
                    }
                });
    }

    /**
     * orderBuy, groupBuy, killBuy and cartBuy all return ResponseBean<OrderConfirmDataBean> and
     * pass true as the flag. Only the tag tells the view which route produced the reply.
     */
    @Override
    public void orderBuy(Context mContext, String body) {
        mModel.orderBuy(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<OrderConfirmDataBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<OrderConfirmDataBean>> baseResult) {
                        next(baseResult, "orderBuy");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("orderBuy", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "groupBuy".
     */
    @Override
    public void groupBuy(Context mContext, String body) {
        mModel.groupBuy(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<OrderConfirmDataBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<OrderConfirmDataBean>> baseResult) {
                        next(baseResult, "groupBuy");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("groupBuy", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "killBuy".
     */
    @Override
    public void killBuy(Context mContext, String body) {
        mModel.killBuy(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<OrderConfirmDataBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<OrderConfirmDataBean>> baseResult) {
                        next(baseResult, "killBuy");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("killBuy", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "cartBuy".
     */
    @Override
    public void cartBuy(Context mContext, String body) {
        mModel.cartBuy(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<OrderConfirmDataBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<OrderConfirmDataBean>> baseResult) {
                        next(baseResult, "cartBuy");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("cartBuy", message);
                    }
                });
    }

    /**
     * The tag is "FreightAvail" with a capital F, matching the method name, so a view comparing
     * with equals must use the same capitalisation. The reply is a FreightAvailBean list.
     */
    @Override
    public void FreightAvail(Context mContext, String body) {
        mModel.FreightAvail(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<FreightAvailBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<FreightAvailBean>>> baseResult) {
                        next(baseResult, "FreightAvail");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("FreightAvail", message);
                    }
                });
    }

    /**
     * The body is forwarded as given, and true is passed as the flag. An OrderCreateResultBean
     * payload arrives under "orderSubmit".
     */
    @Override
    public void orderSubmit(Context mContext, String body) {
        mModel.orderSubmit(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<OrderCreateResultBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<OrderCreateResultBean>> baseResult) {
                        next(baseResult, "orderSubmit");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("orderSubmit", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The OrderPriceBean payload is tagged "orderPrice".
     */
    @Override
    public void orderPrice(Context mContext, String body) {
        mModel.orderPrice(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<OrderPriceBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<OrderPriceBean>> baseResult) {
                        next(baseResult, "orderPrice");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("orderPrice", message);
                    }
                });
    }

    /**
     * The body is forwarded as given, and true is passed as the flag. A list of OrderCardBean
     * comes back under "cardList".
     */
    @Override
    public void cardList(Context mContext, String body) {
        mModel.cardList(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<OrderCardBean>>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<OrderCardBean>>> baseResult) {
                        next(baseResult, "cardList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("cardList", message);
                    }
                });
    }

    /**
     * Takes no argument beyond the Context. A single AddressBean arrives under "getAddress",
     * distinct from addressList's list.
     */
    @Override
    public void getAddress(Context mContext) {
        mModel.getAddress(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<AddressBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<AddressBean>> baseResult) {
                        next(baseResult, "getAddress");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getAddress", message);
                    }
                });
    }

    /**
     * The body is forwarded as given, and false is passed as the flag. A BalanceCoinBean payload
     * comes back under "balanceCoins".
     */
    @Override
    public void balanceCoins(Context mContext, String body) {
        mModel.balanceCoins(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<BalanceCoinBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<BalanceCoinBean>> baseResult) {
                        next(baseResult, "balanceCoins");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("balanceCoins", message);
                    }
                });
    }

    /**
     * A Context-only request. A list of VideoTabBean arrives under "videoTabs".
     */
    @Override
    public void videoTabs(Context mContext) {
        mModel.videoTabs(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<VideoTabBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<VideoTabBean>>> baseResult) {
                        next(baseResult, "videoTabs");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("videoTabs", message);
                    }
                });
    }

    /**
     * label goes first and page and pageSize follow, the same order the model call receives them
     * in. A list of ListVideoBean comes back under "videoList".
     */
    @Override
    public void videoList(Context mContext, String label, int page, int pageSize) {
        mModel.videoList(mContext, label, page, pageSize)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<ListVideoBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<ListVideoBean>>> baseResult) {
                        next(baseResult, "videoList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("videoList", message);
                    }
                });
    }

    /**
     * spuCode is forwarded unchanged. A HomeGoodBean list arrives under "shortVideoList".
     */
    @Override
    public void shortVideoList(Context mContext, String spuCode) {
        mModel.shortVideoList(mContext, spuCode)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "shortVideoList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("shortVideoList", message);
                    }
                });
    }

    /**
     * Takes no argument beyond the Context. It returns the same HomeGoodBean list type as
     * shortVideoList, under its own tag.
     */
    @Override
    public void shortVideoOtherList(Context mContext) {
        mModel.shortVideoOtherList(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "shortVideoOtherList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("shortVideoOtherList", message);
                    }
                });
    }

    /**
     * A Context-only request. The MineCodeBean payload arrives under "mineCode".
     */
    @Override
    public void mineCode(Context mContext) {
        mModel.mineCode(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<MineCodeBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<MineCodeBean>> baseResult) {
                        next(baseResult, "mineCode");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("mineCode", message);
                    }
                });
    }

    /**
     * Passes true as the flag. A CommonBean payload comes back under "existPassword".
     */
    @Override
    public void existPassword(Context mContext) {
        mModel.existPassword(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<CommonBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<CommonBean>> baseResult) {
                        next(baseResult, "existPassword");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("existPassword", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. A VersionBean payload arrives under "versionInfo".
     */
    @Override
    public void versionInfo(Context mContext, String body) {
        mModel.versionInfo(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<VersionBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<VersionBean>> baseResult) {
                        next(baseResult, "versionInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("versionInfo", message);
                    }
                });
    }

    /**
     * A Context-only request. The ResponseBean<BaseBean> reply is tagged "searchTip".
     */
    @Override
    public void searchTip(Context mContext) {
        mModel.searchTip(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<BaseBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<BaseBean>> baseResult) {
                        next(baseResult, "searchTip");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("searchTip", message);
                    }
                });
    }

    /**
     * searchRecord and searchRecommend both return a ResponseBean<List<String>>, so only their
     * tags tell the view which list arrived.
     */
    @Override
    public void searchRecord(Context mContext) {
        mModel.searchRecord(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<String>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<String>>> baseResult) {
                        next(baseResult, "searchRecord");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("searchRecord", message);
                    }
                });
    }

    /**
     * A Context-only request. The List<String> reply is tagged "searchRecommend".
     */
    @Override
    public void searchRecommend(Context mContext) {
        mModel.searchRecommend(mContext)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<String>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<String>>> baseResult) {
                        next(baseResult, "searchRecommend");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("searchRecommend", message);
                    }
                });
    }

    /**
     * Passes true as the flag. The Object reply arrives under "clearSearch".
     */
    @Override
    public void clearSearch(Context mContext) {
        mModel.clearSearch(mContext)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "clearSearch");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("clearSearch", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. A HomeGoodBean list comes back under "searchResult".
     */
    @Override
    public void searchResult(Context mContext, String body) {
        mModel.searchResult(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "searchResult");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("searchResult", message);
                    }
                });
    }

    /**
     * page and pageSize are forwarded unchanged, and content comes last. In videoList the label
     * comes before the paging values, so the argument order differs between the paged calls.
     */
    @Override
    public void collectList(Context mContext, int page, int pageSize, String content) {
        // Tagged "collectList", a different tag from the "collectGoods" used by goodsCollect.
        mModel.collectList(mContext, page, pageSize, content)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HomeGoodBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HomeGoodBean>>> baseResult) {
                        next(baseResult, "collectList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("collectList", message);
                    }
                });
    }

    /**
     * Passes true as the flag. The Object reply arrives under "clearCollect".
     */
    @Override
    public void clearCollect(Context mContext) {
        mModel.clearCollect(mContext)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "clearCollect");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("clearCollect", message);
                    }
                });
    }

    /**
     * Paging values come first and content last, matching collectList but not videoList.
     */
    @Override
    public void historyList(Context mContext, int page, int pageSize, String content) {
        // The reply is a HistoryBean list, unlike collectList, which returns HomeGoodBean.
        mModel.historyList(mContext, page, pageSize, content)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<List<HistoryBean>>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<List<HistoryBean>>> baseResult) {
                        next(baseResult, "historyList");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("historyList", message);
                    }
                });
    }

    /**
     * clearHistory takes no body and passes true as the flag. deleteHistory below forwards a body
     * and passes false.
     */
    @Override
    public void clearHistory(Context mContext) {
        mModel.clearHistory(mContext)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "clearHistory");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("clearHistory", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The Object reply arrives under "deleteHistory".
     */
    @Override
    public void deleteHistory(Context mContext, String body) {
        mModel.deleteHistory(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "deleteHistory");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("deleteHistory", message);
                    }
                });
    }

    /**
     * merchantCode and userId are both Strings and are forwarded by position, so their order must
     * match mModel.getMerchantInfo.
     */
    @Override
    public void getMerchantInfo(Context mContext, String merchantCode, String userId) {
        // The reply is a single MerchantInfoBean tagged "getMerchantInfo".
        mModel.getMerchantInfo(mContext, merchantCode, userId)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<MerchantInfoBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<MerchantInfoBean>> baseResult) {
                        next(baseResult, "getMerchantInfo");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("getMerchantInfo", message);
                    }
                });
    }

    /**
     * killNum and isLimited both take a killCode and return ResponseBean<KillBean>. Only their
     * tags separate them.
     */
    @Override
    public void killNum(Context mContext, String killCode) {
        mModel.killNum(mContext, killCode)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<KillBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<KillBean>> baseResult) {
                        next(baseResult, "killNum");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("killNum", message);
                    }
                });
    }

    /**
     * killCode is forwarded unchanged. The reply is tagged "isLimited".
     */
    @Override
    public void isLimited(Context mContext, String killCode) {
        mModel.isLimited(mContext, killCode)
                .subscribe(new RxSubscriber<HttpResult<ResponseBean<KillBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<ResponseBean<KillBean>> baseResult) {
                        next(baseResult, "isLimited");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("isLimited", message);
                    }
                });
    }

    /**
     * paySuccess, payDefeat and the Local variants below each forward a body, pass false as the
     * flag and return an Object payload. A 401 or 422 reply to any of them still logs out through
     * notTrue.
     */
    @Override
    public void paySuccess(Context mContext, String body) {
        mModel.paySuccess(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "paySuccess");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("paySuccess", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "payDefeat".
     */
    @Override
    public void payDefeat(Context mContext, String body) {
        mModel.payDefeat(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "payDefeat");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("payDefeat", message);
                    }
                });
    }

    /**
     * The tag keeps the capital L of the method name, "LocalPaySuccess".
     */
    @Override
    public void LocalPaySuccess(Context mContext, String body) {
        mModel.LocalPaySuccess(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "LocalPaySuccess");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("LocalPaySuccess", message);
                    }
                });
    }

    /**
     * The body is forwarded as given. The reply is tagged "LocalPayDefeat", with a capital L like
     * the method name.
     */
    @Override
    public void LocalPayDefeat(Context mContext, String body) {
        mModel.LocalPayDefeat(mContext, body)
                .subscribe(new RxSubscriber<HttpResult<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(HttpResult<Object> baseResult) {
                        next(baseResult, "LocalPayDefeat");
                    }

                    @Override
                    protected void _onError(String message) {
                        error("LocalPayDefeat", message);
                    }
                });
    }

}
