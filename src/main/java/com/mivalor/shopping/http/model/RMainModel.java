/*
 * Implements IMainModel as a thin bridge between app screens and the network layer. Each method
 * gets the Api service for the given Context with Api.getDefault, calls the matching endpoint, and
 * returns the resulting Flowable after applying the RxSchedulers.io_main() transformer. Methods
 * that take a JSON string wrap it in an OkHttp RequestBody typed application/json with a UTF-8
 * charset, while the others pass ids, codes and paging values as plain arguments. uploadImage
 * instead builds a one-part multipart form from a file path. The only state is the mBody field,
 * which each JSON method overwrites just before handing it to Api, and no method parses, checks or
 * reshapes a payload or a response.
 */
package com.mivalor.shopping.http.model;

import android.content.Context;

import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.baserx.RxSchedulers;
import com.mivalor.shopping.http.request.Api;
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

import io.reactivex.Flowable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no Api service in a field: every method calls Api.getDefault with the Context it was given
 * at that moment. The class therefore holds nothing tied to one caller's Context.
 */
public class RMainModel implements IMainModel{

    /**
     * Scratch slot for the JSON body of the call in progress. Each JSON method assigns it and
     * passes it on in the very next statement. Java passes the reference value, so when a later
     * call reassigns mBody, the body an earlier Api call already received does not change.
     * Argument-only methods, uploadImage and groupInfo leave it as it was.
     */
    RequestBody mBody;
    /**
     * Returns HttpResult<List<Object>>, so elements come back untyped and the caller has to
     * interpret each one.
     */
    @Override
    public Flowable<HttpResult<List<Object>>> test(Context context,String params) {
        // The params string goes out exactly as given. Nothing here checks that it is valid JSON,
        // and the media type only labels the bytes; it does not inspect them.
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params));
        return Api.getDefault(context)
                .test(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends one image as multipart form data instead of JSON. Unlike the body methods, it never
     * touches mBody.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<BaseBean>>> uploadImage(Context context, String path) {
        // The list exists because Api.uploadImage takes a list of parts; this method always adds
        // exactly one part to it.
        List<MultipartBody.Part> parts=new ArrayList<>();
        // The path only names the file. Neither existence nor readability is checked before the
        // body is built.
        File file = new File(path);
        // The part is typed image/jpg whatever the real file format is. OkHttp reads the file's
        // bytes when the body is written out, not at this point.
        RequestBody requestBody = RequestBody.create((MediaType.parse("image/jpg")), file);
        // Declared before the try so that it is still in scope for parts.add after the catch.
        MultipartBody.Part part=null;
        try {
            // The form field name is "file", and the file name is URL-encoded as UTF-8. For the
            // path /sdcard/my photo.jpg, getName gives "my photo.jpg" and the name sent is
            // "my+photo.jpg", because URLEncoder turns spaces into plus signs. Only the last path
            // segment is used; the directory never appears.
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"),requestBody);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run in
            // practice.
            e.printStackTrace();
        }
        parts.add(part);
        return Api.getDefault(context)
                .uploadImage(parts)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The payload type is Object, so the caller gets no typed bean back and reads the outcome from
     * the HttpResult wrapper alone.
     */
    @Override
    public Flowable<HttpResult<Object>> loginCode(Context context, String params) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params));
        return Api.getDefault(context)
                .loginCode(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same JSON wrapping as loginCode, also with an untyped Object payload.
     */
    @Override
    public Flowable<HttpResult<Object>> updateInfo(Context context, String params) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params));
        return Api.getDefault(context).updateInfo(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Returns the user's data as a UserInfoBean inside ResponseBean, the same shape quickLogin
     * returns.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<UserInfoBean>>> login(Context context, String params) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params));
        return Api.getDefault(context).login(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes nothing but the Context, so it builds no body and sends no value of its own. Like the
     * other argument-free calls, it leaves mBody untouched.
     */
    @Override
    public Flowable<HttpResult<Object>> logout(Context context) {
        return Api.getDefault(context).logout()
                .compose(RxSchedulers.io_main());

    }

    /**
     * telephone is passed on as a plain argument, not inside a JSON body. It is not trimmed or
     * checked for format here.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<CodeBean>>> getKaCode(Context context,String telephone) {
        return Api.getDefault(context).getKaCode(telephone)
                .compose(RxSchedulers.io_main());

    }

    /**
     * Argument-free lookups like this one, getUserSig, getBanners, getRecommends and getZones only
     * choose the endpoint. The response bean type is fixed by the Api method's signature.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<IsRecommendationOfficerBean>>> isRecommendationOfficer(Context context) {
        return Api.getDefault(context).isRecommendationOfficer()
                .compose(RxSchedulers.io_main());

    }

    /**
     * Differs from login only in the Api endpoint it calls. Both wrap params the same way and
     * return UserInfoBean, so the caller decides which one fits by what it puts in params.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<UserInfoBean>>> quickLogin(Context context, String params) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params));
        return Api.getDefault(context).quickLogin(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<UserSigBean>>> getUserSig(Context context) {
        return Api.getDefault(context).getUserSig()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<BannerBean>>>> getBanners(Context context) {
        return Api.getDefault(context).getBanners()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<RecommendZoneBean>>>> getRecommends(Context context) {
        return Api.getDefault(context).getRecommends()
                .compose(RxSchedulers.io_main());
    }

    /**
     * position is passed unchanged. The result has the same List<BannerBean> type as getBanners.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<BannerBean>>>> getAd(Context context, String position) {
        return Api.getDefault(context).getAd(position)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<ZonePageBean>>>> getZones(Context context) {
        return Api.getDefault(context).getZones()
                .compose(RxSchedulers.io_main());
    }

    /**
     * page, pageSize and l1 are forwarded unchanged, with no range check. Limits or defaults for
     * paging are whatever the Api side applies.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> homeGoods(Context context, int page, int pageSize, String l1) {
        return Api.getDefault(context).homeGoods(page, pageSize, l1)
                .compose(RxSchedulers.io_main());
    }

    /**
     * likeGoods, storeGoods, recommendGoods, searchResult, collectList and the short-video lists
     * all return List<HomeGoodBean>, so they share one element type.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> likeGoods(Context context) {
        return Api.getDefault(context).likeGoods()
                .compose(RxSchedulers.io_main());
    }

    /**
     * spuCode is passed as a plain argument; recommendGoods and parityPrice take the same kind of
     * code the same way.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> storeGoods(Context context, String spuCode) {
        return Api.getDefault(context).storeGoods(spuCode)
                .compose(RxSchedulers.io_main());
    }

    /**
     * collectGoods, isCollect and deleteCollect each take their own JSON string. Only isCollect
     * returns a typed result (CollectBean); the other two return Object.
     */
    @Override
    public Flowable<HttpResult<Object>> collectGoods(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).collectGoods(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<CollectBean>>> isCollect(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).isCollect(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> deleteCollect(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).deleteCollect(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * accountInfo and getbankCardList take only the Context and return account data and a card
     * list respectively.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<AccountInfoBean>>> accountInfo(Context context) {
        return Api.getDefault(context).accountInfo()
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<List<BankCardlistBean>>>> getbankCardList(Context context) {
        return Api.getDefault(context).getbankCardList()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<XinrenGoBean>>> isShowXinrengou(Context context) {
        return Api.getDefault(context).isShowXinrengou()
                .compose(RxSchedulers.io_main());
    }

    /**
     * The JSON string is wrapped through mBody like the other body methods, and the answer comes
     * back as an IsMarketableBean.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<IsMarketableBean>>> checkIsMarketable(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).checkIsMarketable(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Seven String arguments are passed positionally, with no check for null or empty values. Any
     * reordering still compiles, so the order must match Api.goodsInfo exactly.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<GoodsInfoBean>>> goodsInfo(Context context, String spuCode, String spuType, String killCode, String groupCode, String skuCode, String groupBuyZone, String groupBuyClass) {
        return Api.getDefault(context).goodsInfo(spuCode,spuType,killCode,groupCode,skuCode,groupBuyZone,groupBuyClass)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike the other methods with a getBody parameter, this one passes the string to Api as it
     * is. It is not wrapped in a JSON RequestBody, and mBody stays untouched.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<GroupInfoBean>>> groupInfo(Context context, String getBody) {
        return Api.getDefault(context).groupInfo(getBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Builds a JSON body through mBody and returns a ShareLinkBean. No URL or other value is
     * assembled in this class.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<ShareLinkBean>>> shareLink(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).shareLink(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * goodsId is passed unchanged, and the response is typed only as BaseBean.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<BaseBean>>> goodsComments(Context context, String goodsId) {
        return Api.getDefault(context).goodsComments(goodsId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<PlatformBean>>>> parityPrice(Context context, String spuCode) {
        return Api.getDefault(context).parityPrice(spuCode)
                .compose(RxSchedulers.io_main());
    }

    /**
     * id is passed as a plain argument; goodsDetail needs no JSON body, unlike specList and
     * specInfo below.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<GoodsDetailBean>>> goodsDetail(Context context, String id) {
        return Api.getDefault(context).goodsDetail(id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> recommendGoods(Context context, String spuCode) {
        return Api.getDefault(context).recommendGoods(spuCode)
                .compose(RxSchedulers.io_main());
    }

    /**
     * specList and specInfo both wrap their JSON strings in mBody. The first returns a list of
     * SpecListBean and the second a single SpecInfoBean.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<SpecListBean>>>> specList(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).specList(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<SpecInfoBean>>> specInfo(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).specInfo(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeClassBean>>>> getClassList(Context context) {
        return Api.getDefault(context).getClassList()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<GoodsClassBean>>>> firstClassList(Context context) {
        return Api.getDefault(context).firstClassList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * l1 is passed unchanged. The same parameter name appears in homeGoods, where it is the last
     * argument.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<SecondClassBean>>>> secondClassList(Context context, String l1) {
        return Api.getDefault(context).secondClassList(l1)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<SecondClassBean>>>> recommendClassList(Context context) {
        return Api.getDefault(context).recommendClassList()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<ThirdClassBean>>>> recommendSearchClass(Context context) {
        return Api.getDefault(context).recommendSearchClass()
                .compose(RxSchedulers.io_main());
    }

    /**
     * The two String values "1" and "999" are fixed here. Every caller gets the same request and
     * cannot pass its own values, so changing them changes the request for every caller of
     * cartList.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<CartBrandListBean>>>> cartList(Context context) {
        return Api.getDefault(context).cartList("1","999")
                .compose(RxSchedulers.io_main());
    }

    /**
     * addCart, reduceCart, changeCart and cartDel each send their own JSON body and return Object.
     * None of them returns typed cart state; a CartTotalBean comes only from cartTotal.
     */
    @Override
    public Flowable<HttpResult<Object>> addCart(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).addCart(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> reduceCart(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).reduceCart(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> changeCart(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).changeCart(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<CartTotalBean>>> cartTotal(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).cartTotal(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * mineInfo and userInfo both return MineInfoBean but call different Api endpoints.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<MineInfoBean>>> mineInfo(Context context) {
        return Api.getDefault(context).mineInfo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<MineInfoBean>>> userInfo(Context context) {
        return Api.getDefault(context).userInfo()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Returns wallet data as MineWalletBean, with no arguments beyond the Context.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<MineWalletBean>>> walletInfo(Context context) {
        return Api.getDefault(context).walletInfo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<AddressBean>>>> addressList(Context context) {
        return Api.getDefault(context).addressList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * addressAdd, addressUpdate and addressDel share the same JSON wrapping and Object result.
     * Only addressList and getAddress here return AddressBean data.
     */
    @Override
    public Flowable<HttpResult<Object>> addressAdd(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).addressAdd(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> addressUpdate(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).addressUpdate(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> addressDel(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).addressDel(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> cartDel(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).cartDel(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * cityList takes no filter, so the whole list comes back in one response.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<CityBean>>>> cityList(Context context) {
        return Api.getDefault(context).cityList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * orderBuy, groupBuy, killBuy and cartBuy all return OrderConfirmDataBean. They differ only in
     * the endpoint and in the JSON each caller builds.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> orderBuy(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).orderBuy(mBody)
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> groupBuy(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).groupBuy(mBody)
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> killBuy(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).killBuy(mBody)
                .compose(RxSchedulers.io_main());
    }
    /**
     * Returns an OrderPriceBean for whatever the JSON body describes; no price is computed in this
     * class.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<OrderPriceBean>>> orderPrice(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).orderPrice(mBody)
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> cartBuy(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).cartBuy(mBody)
                .compose(RxSchedulers.io_main());
    }
    /**
     * The method name, capital F included, matches the Api method it calls. The result is a list
     * of FreightAvailBean.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<FreightAvailBean>>>> FreightAvail(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).FreightAvail(mBody)
                .compose(RxSchedulers.io_main());
    }
    /**
     * Returns an OrderCreateResultBean. The body is built once per call, and a second call builds
     * and sends a new one.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<OrderCreateResultBean>>> orderSubmit(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).orderSubmit(mBody)
                .compose(RxSchedulers.io_main());
    }
    /**
     * cardList takes a JSON body, whereas getbankCardList above takes none; the two return
     * different bean types.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<OrderCardBean>>>> cardList(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).cardList(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<AddressBean>>> getAddress(Context context) {
        return Api.getDefault(context).getAddress()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Like orderPrice, it only passes the JSON through and returns the server's BalanceCoinBean.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<BalanceCoinBean>>> balanceCoins(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).balanceCoins(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<List<VideoTabBean>>>> videoTabs(Context context) {
        return Api.getDefault(context).videoTabs()
                .compose(RxSchedulers.io_main());
    }

    /**
     * The order here is category first, then page and pageSize. homeGoods, collectList and
     * historyList take their text argument last instead. The paging values are not range-checked.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<ListVideoBean>>>> videoList(Context context, String category, int page, int pageSize) {
        return Api.getDefault(context).videoList(category,page,pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * id goes out as a plain argument. shortVideoOtherList takes none, yet both return
     * List<HomeGoodBean>.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> shortVideoList(Context context, String id) {
        return Api.getDefault(context).shortVideoList(id)
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> shortVideoOtherList(Context context) {
        return Api.getDefault(context).shortVideoOtherList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * mineCode and existPassword take only the Context and return MineCodeBean and CommonBean
     * respectively.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<MineCodeBean>>> mineCode(Context context) {
        return Api.getDefault(context).mineCode()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<CommonBean>>> existPassword(Context context) {
        return Api.getDefault(context).existPassword()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes a JSON string like the other body methods and returns a VersionBean; the version is
     * not compared here.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<VersionBean>>> versionInfo(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).versionInfo(mBody)
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<BaseBean>>> searchTip(Context context) {
        return Api.getDefault(context).searchTip()
                .compose(RxSchedulers.io_main());
    }
    /**
     * searchRecord and searchRecommend return plain strings. clearSearch takes no arguments, so it
     * cannot target a single entry.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<String>>>> searchRecord(Context context) {
        return Api.getDefault(context).searchRecord()
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<ResponseBean<List<String>>>> searchRecommend(Context context) {
        return Api.getDefault(context).searchRecommend()
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<Object>> clearSearch(Context context) {
        return Api.getDefault(context).clearSearch()
                .compose(RxSchedulers.io_main());
    }
    /**
     * The search query travels in the JSON body rather than as an argument, unlike collectList and
     * historyList, which pass content directly.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> searchResult(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).searchResult(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The paging ints come first and content last, the same order historyList uses. Values are
     * passed through unchecked.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> collectList(Context context, int page, int pageSize,String content) {
        return Api.getDefault(context).collectList(page,pageSize,content)
                .compose(RxSchedulers.io_main());
    }
    /**
     * clearCollect and clearHistory take no arguments. Removing chosen history entries goes
     * through deleteHistory with a JSON body instead.
     */
    @Override
    public Flowable<HttpResult<Object>> clearCollect(Context context) {
        return Api.getDefault(context).clearCollect()
                .compose(RxSchedulers.io_main());
    }
    /**
     * Same argument order as collectList, but it returns HistoryBean items rather than
     * HomeGoodBean.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<List<HistoryBean>>>> historyList(Context context, int page, int pageSize, String content) {
        return Api.getDefault(context).historyList(page,pageSize,content)
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<Object>> clearHistory(Context context) {
        return Api.getDefault(context).clearHistory()
                .compose(RxSchedulers.io_main());
    }
    @Override
    public Flowable<HttpResult<Object>> deleteHistory(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).deleteHistory(mBody)
                .compose(RxSchedulers.io_main());
    }
    /**
     * Two String arguments passed positionally. Swapping merchantCode and userId would still
     * compile, so their order must follow Api.getMerchantInfo.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<MerchantInfoBean>>> getMerchantInfo(Context context, String merchantCode, String userId) {
        return Api.getDefault(context).getMerchantInfo(merchantCode,userId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * killNum and isLimited both return KillBean. One keys on id and the other on killCode, and
     * both values are passed unchanged.
     */
    @Override
    public Flowable<HttpResult<ResponseBean<KillBean>>> killNum(Context context, String id) {
        return Api.getDefault(context).killNum(id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<ResponseBean<KillBean>>> isLimited(Context context, String killCode) {
        return Api.getDefault(context).isLimited(killCode)
                .compose(RxSchedulers.io_main());
    }

    /**
     * paySuccess, payDefeat, LocalPaySuccess and LocalPayDefeat each send a JSON body and return
     * Object. The four differ only in the Api endpoint they call.
     */
    @Override
    public Flowable<HttpResult<Object>> paySuccess(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).paySuccess(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> payDefeat(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).payDefeat(mBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Capitalised like FreightAvail; the name must match the Api method exactly for this call to
     * compile.
     */
    @Override
    public Flowable<HttpResult<Object>> LocalPaySuccess(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).LocalPaySuccess(mBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<HttpResult<Object>> LocalPayDefeat(Context context, String getBody) {
        mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (getBody));
        return Api.getDefault(context).LocalPayDefeat(mBody)
                .compose(RxSchedulers.io_main());
    }

}
