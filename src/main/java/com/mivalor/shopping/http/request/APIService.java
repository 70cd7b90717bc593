/*
 * Declares the backend HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation. Each method pairs a GET or POST with a path relative to the base URL of the
 * Retrofit instance. Every call returns an RxJava Flowable, so Retrofit needs an RxJava 2 call
 * adapter, and no request is sent until something subscribes. Responses that carry data are typed
 * HttpResult<ResponseBean<T>>, where the converter must build T from the body. Calls typed
 * HttpResult<Object> declare no bean for their payload. POST methods take a ready-made
 * RequestBody, which Retrofit sends as it is without any converter, while GET methods carry their
 * inputs as query parameters.
 */
package com.mivalor.shopping.http.request;

import com.mivalor.shopping.common.base.BaseBean;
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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIService {


    @GET("mine/pay/password/isExists")
    Flowable<HttpResult<ResponseBean<CommonBean>>> existPassword();

    /**
     * page_num and page_size are ints, so they always appear in the query. Retrofit drops a null
     * content from the URL; for example, collectList(1, 10, null) requests
     * mine/spu/collect/search?page_num=1&page_size=10.
     */
    @GET("mine/spu/collect/search")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> collectList(@Query("page_num") int page_num,
                                                                       @Query("page_size") int page_size,
                                                                       @Query("content") String content);

    /**
     * Takes the same three parameters as collectList, but decodes HistoryBean items instead of
     * HomeGoodBean, so the two result lists need different parse types.
     */
    @GET("mine/spu/view/search")
    Flowable<HttpResult<ResponseBean<List<HistoryBean>>>> historyList(@Query("page_num") int page_num,
                                                                      @Query("page_size") int page_size,
                                                                      @Query("content") String content);

    @GET("mine/qrcode")
    Flowable<HttpResult<ResponseBean<MineCodeBean>>> mineCode();

    /**
     * userInfo and mineInfo read different paths but both decode into MineInfoBean, so any change
     * to that bean affects both calls.
     */
    @GET("mine/userInfo")
    Flowable<HttpResult<ResponseBean<MineInfoBean>>> userInfo();

    @GET("mine/base/info")
    Flowable<HttpResult<ResponseBean<MineInfoBean>>> mineInfo();

    @GET("kankan/tabs/list")
    Flowable<HttpResult<ResponseBean<List<VideoTabBean>>>> videoTabs();

    /**
     * Retrofit appends query parameters in declaration order; for example, videoList("x", 2, 10)
     * requests kankan/video/list?c=x&page_num=2&page_size=10.
     */
    @GET("kankan/video/list")
    Flowable<HttpResult<ResponseBean<List<ListVideoBean>>>> videoList(
            @Query("c") String c,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size);

    /**
     * A null l1 is omitted: homeGoods(1, 20, null) requests
     * home/recommend/spu/list?page_num=1&page_size=20, with no l1 key at all.
     */
    @GET("home/recommend/spu/list")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> homeGoods(
            @Query("page_num") int page_num,
            @Query("page_size") int page_size,
            @Query("l1") String l1);

    @GET("spu/recommend/info/detail")
    Flowable<HttpResult<ResponseBean<GoodsDetailBean>>> goodsDetail(@Query("spu_code") String spu_code);

    @GET("spu/discuss/count")
    Flowable<HttpResult<ResponseBean<BaseBean>>> goodsComments(@Query("spu_code") String spu_code);

    /**
     * Shares its path, its spu_code query and its return type with storeGoods further down, so the
     * two methods issue identical requests for the same code.
     */
    @GET("spu/recommend/info/sms")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> recommendGoods(@Query("spu_code") String spu_code);

    /**
     * shortVideoList and shortVideoOtherList hit the same path; the second sends no spu_code query
     * at all.
     */
    @GET("kankan/video/detailAndOthers")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> shortVideoList(@Query("spu_code") String spu_code);

    @GET("kankan/video/detailAndOthers")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> shortVideoOtherList();

    @GET("spu/recommend/info/fb/spus")
    Flowable<HttpResult<ResponseBean<List<PlatformBean>>>> parityPrice(@Query("spu_code") String spu_code);

    @GET("commodity/level1/list")
    Flowable<HttpResult<ResponseBean<List<GoodsClassBean>>>> firstClassList();

    @GET("home/banner/list")
    Flowable<HttpResult<ResponseBean<List<BannerBean>>>> getBanners();

    @GET("home/function/recommend/list")
    Flowable<HttpResult<ResponseBean<List<RecommendZoneBean>>>> getRecommends();

    @GET("home/function/structure/list")
    Flowable<HttpResult<ResponseBean<List<ZonePageBean>>>> getZones();

    /**
     * The t argument is passed into the query unchanged, and a null value leaves the key out of
     * the URL.
     */
    @GET("base/ad")
    Flowable<HttpResult<ResponseBean<List<BannerBean>>>> getAd(@Query("t") String t);

    @GET("commodity/level1/children")
    Flowable<HttpResult<ResponseBean<List<SecondClassBean>>>> secondClassList(@Query("l1") String l1);

    @POST("cart/add")
    Flowable<HttpResult<Object>> addCart(@Body RequestBody body);

    /**
     * Unlike the other paged calls, page_num and page_size are Strings here, so any text is sent
     * unchecked and a null value removes the key from the URL.
     */
    @GET("cart/list")
    Flowable<HttpResult<ResponseBean<List<CartBrandListBean>>>> cartList(@Query("page_num") String page_num, @Query("page_size") String page_size);

    @POST("cart/changeNum")
    Flowable<HttpResult<Object>> changeCart(@Body RequestBody body);

    /**
     * Posts to cart/delete, while cartDel below posts to the separate cart/manager/delete path;
     * these are two distinct delete endpoints.
     */
    @POST("cart/delete")
    Flowable<HttpResult<Object>> reduceCart(@Body RequestBody body);

    @POST("cart/total/amount")
    Flowable<HttpResult<ResponseBean<CartTotalBean>>> cartTotal(@Body RequestBody body);

    @POST("cart/manager/delete")
    Flowable<HttpResult<Object>> cartDel(@Body RequestBody body);

    /**
     * Sends the search input in a POST body, whereas the collect and history searches above pass
     * their text as a content query parameter.
     */
    @POST("search/home/search")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> searchResult(@Body RequestBody body);

    //删除历史记录
    @POST("mine/spu/view/delete")
    Flowable<HttpResult<Object>> deleteHistory(@Body RequestBody body);

    //清除历史记录
    @POST("mine/spu/view/clean")
    Flowable<HttpResult<Object>> clearHistory();

    //清除收藏记录
    @POST("mine/spu/collect/clean")
    Flowable<HttpResult<Object>> clearCollect();

    //删除收藏记录
    @POST("mine/spu/collect/delete")
    Flowable<HttpResult<Object>> deleteCollect(@Body RequestBody body);

    //收藏商品
    @POST("mine/spu/collect/add")
    Flowable<HttpResult<Object>> collectGoods(@Body RequestBody body);

    //清除搜索记录
    @GET("search/home/records/clear")
    Flowable<HttpResult<Object>> clearSearch();

    /**
     * login and quickLogin both decode UserInfoBean, so either sign-in path yields the same result
     * type, while loginCode returns only an untyped HttpResult.
     */
    @POST("auth/login")
    Flowable<HttpResult<ResponseBean<UserInfoBean>>> login(@Body RequestBody body);

    /**
     * Both values travel as query parameters, merchant_code first and then user_id; each one is
     * omitted from the URL if it is null.
     */
    @GET("cs/merchantId")
    Flowable<HttpResult<ResponseBean<MerchantInfoBean>>> getMerchantInfo(@Query("merchant_code") String merchant_code,
                                                                         @Query("user_id") String user_id);

    @GET("auth/logout")
    Flowable<HttpResult<Object>> logout();

    @POST("auth/loginCode")
    Flowable<HttpResult<Object>> loginCode(@Body RequestBody body);

    @POST("auth/shanyan/login")
    Flowable<HttpResult<ResponseBean<UserInfoBean>>> quickLogin(@Body RequestBody body);

    /**
     * Sends the telephone value as a query parameter in the URL rather than in a body, and decodes
     * the reply into CodeBean.
     */
    @GET("auth/login/echo")
    Flowable<HttpResult<ResponseBean<CodeBean>>> getKaCode(@Query("telephone") String telephone);

    @POST("mine/userInfo/update")
    Flowable<HttpResult<Object>> updateInfo(@Body RequestBody body);

    /**
     * Uses POST with a body even though it returns data in VersionBean, so its inputs go in the
     * RequestBody rather than in the query.
     */
    @POST("base/apk/version")
    Flowable<HttpResult<ResponseBean<VersionBean>>> versionInfo(@Body RequestBody body);

    @GET("mine/wallet/info")
    Flowable<HttpResult<ResponseBean<MineWalletBean>>> walletInfo();

    /**
     * cartBuy, killBuy, groupBuy and orderBuy all return OrderConfirmDataBean, so the result has
     * one type whether checkout starts from the cart or from a direct purchase.
     */
    @POST("order/settle/account/cart")
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> cartBuy(@Body RequestBody body);

    @POST("order/settle/account/direct/seckill")
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> killBuy(@Body RequestBody body);

    @POST("order/settle/account/direct/group")
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> groupBuy(@Body RequestBody body);

    /**
     * isLimited and killNum take the same kill_code query and both decode KillBean, so they share
     * one response type.
     */
    @GET("order/settle/seckill/isLimited")
    Flowable<HttpResult<ResponseBean<KillBean>>> isLimited(@Query("kill_code") String kill_code);

    @GET("order/settle/seckill/leftNum")
    Flowable<HttpResult<ResponseBean<KillBean>>> killNum(@Query("kill_code") String kill_code);

    //上传文件
    @Multipart
    @POST("upload/image")
    Flowable<HttpResult<ResponseBean<BaseBean>>> uploadImage(@Part List<MultipartBody.Part> files);

    @GET("mine/wallet/bankCard/list")
    Flowable<HttpResult<ResponseBean<List<BankCardlistBean>>>> getbankCardList();

    /**
     * Unlike every other data call, the payload is a raw List<Object> inside HttpResult, with no
     * ResponseBean layer.
     */
    @POST("members/test")
    Flowable<HttpResult<List<Object>>> test(@Body RequestBody body);

    /**
     * Both class recommendation calls are GETs without parameters, but this one decodes
     * SecondClassBean and the one after it decodes ThirdClassBean.
     */
    @GET("commodity/recommend/list")
    Flowable<HttpResult<ResponseBean<List<SecondClassBean>>>> recommendClassList();

    @GET("commodity/recommend/list/forHomeSearch")
    Flowable<HttpResult<ResponseBean<List<ThirdClassBean>>>> recommendSearchClass();

    @POST("spu/recommend/attribute/info")
    Flowable<HttpResult<ResponseBean<List<SpecListBean>>>> specList(@Body RequestBody body);

    /**
     * Retrofit omits null query values, so a lookup can fill only some codes; for example,
     * goodsInfo("A1", "1", null, null, null, null, null) requests
     * spu/recommend/info/base?spu_code=A1&spu_type=1.
     */
    @GET("spu/recommend/info/base")
    Flowable<HttpResult<ResponseBean<GoodsInfoBean>>> goodsInfo(
            @Query("spu_code") String spu_code,
            @Query("spu_type") String spu_type,
            @Query("kill_code") String kill_code,
            @Query("group_code") String group_code,
            @Query("sku_code") String sku_code,
            @Query("group_buy_zone") String group_buy_zone,
            @Query("group_buy_class") String group_buy_class);

    @POST("spu/recommend/sku/info")
    Flowable<HttpResult<ResponseBean<SpecInfoBean>>> specInfo(@Body RequestBody body);

    @POST("home/checkIsMarketable")
    Flowable<HttpResult<ResponseBean<IsMarketableBean>>> checkIsMarketable(@Body RequestBody body);

    @GET("spu/recommend/info/sms")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> storeGoods(@Query("spu_code") String spu_code);

    @POST("order/settle/account/direct")
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> orderBuy(@Body RequestBody body);

    /**
     * orderPrice, balanceCoins and cardList all POST a body to the order/settle/account prefix and
     * decode three different result types.
     */
    @POST("order/settle/account/getTotalAmount")
    Flowable<HttpResult<ResponseBean<OrderPriceBean>>> orderPrice(@Body RequestBody body);

    @POST("order/settle/account/availCoins")
    Flowable<HttpResult<ResponseBean<BalanceCoinBean>>> balanceCoins(@Body RequestBody body);

    @POST("order/settle/account/availGiftCards")
    Flowable<HttpResult<ResponseBean<List<OrderCardBean>>>> cardList(@Body RequestBody body);

    /**
     * Returns OrderCreateResultBean, a different type from the OrderConfirmDataBean returned by
     * the settle calls that come before it.
     */
    @POST("order/submit")
    Flowable<HttpResult<ResponseBean<OrderCreateResultBean>>> orderSubmit(@Body RequestBody body);

    /**
     * paySuccess and payDefeat post to the offlineMerchantPay prefix, while LocalPaySuccess and
     * LocalPayDefeat further down post to localService; the two pairs are separate endpoints.
     */
    @POST("offlineMerchantPay/paySuccess")
    Flowable<HttpResult<Object>> paySuccess(@Body RequestBody body);

    @POST("offlineMerchantPay/payFail")
    Flowable<HttpResult<Object>> payDefeat(@Body RequestBody body);

    @GET("base/pcas/info")
    Flowable<HttpResult<ResponseBean<List<CityBean>>>> cityList();

    /**
     * Decodes a single AddressBean, whereas addressList below decodes a list of the same bean
     * type.
     */
    @GET("mine/address/get")
    Flowable<HttpResult<ResponseBean<AddressBean>>> getAddress();

    @POST("mine/address/add")
    Flowable<HttpResult<Object>> addressAdd(@Body RequestBody body);

    @POST("mine/address/update")
    Flowable<HttpResult<Object>> addressUpdate(@Body RequestBody body);

    @POST("mine/address/delete")
    Flowable<HttpResult<Object>> addressDel(@Body RequestBody body);

    @GET("mine/address/list")
    Flowable<HttpResult<ResponseBean<List<AddressBean>>>> addressList();

    @GET("mine/wallet/account/info")
    Flowable<HttpResult<ResponseBean<AccountInfoBean>>> accountInfo();

    @GET("mine/guessYouLove")
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> likeGoods();

    @GET("home/l1/commodity/list")
    Flowable<HttpResult<ResponseBean<List<HomeClassBean>>>> getClassList();

    /**
     * searchRecommend and searchRecord return plain string lists rather than beans.
     */
    @GET("search/home/recommend")
    Flowable<HttpResult<ResponseBean<List<String>>>> searchRecommend();

    @GET("search/home/records")
    Flowable<HttpResult<ResponseBean<List<String>>>> searchRecord();

    @GET("search/home/theTopWords")
    Flowable<HttpResult<ResponseBean<BaseBean>>> searchTip();

    @GET("cs/userSig")
    Flowable<HttpResult<ResponseBean<UserSigBean>>> getUserSig();

    /**
     * shareLink creates a short share path and identifyGroup reads one back; both POST a body
     * under groupSpu/group/shortSharePath.
     */
    @POST("groupSpu/group/shortSharePath/create")
    Flowable<HttpResult<ResponseBean<ShareLinkBean>>> shareLink(@Body RequestBody body);

    @POST("groupSpu/group/shortSharePath/read")
    Flowable<HttpResult<ResponseBean<HomeGoodBean>>> identifyGroup(@Body RequestBody body);

    /**
     * Looks up a group by its group_code query and decodes GroupInfoBean.
     */
    @GET("groupSpu/group/info")
    Flowable<HttpResult<ResponseBean<GroupInfoBean>>> groupInfo(@Query("group_code") String group_code);

    /**
     * Uses POST with a body for a lookup and decodes CollectBean.
     */
    @POST("mine/spu/collect/isAdded")
    Flowable<HttpResult<ResponseBean<CollectBean>>> isCollect(@Body RequestBody body);

    @POST("localService/paySuccess")
    Flowable<HttpResult<Object>> LocalPaySuccess(@Body RequestBody body);

    @POST("localService/payFail")
    Flowable<HttpResult<Object>> LocalPayDefeat(@Body RequestBody body);

    @GET("xinrengou/isShowXinrengou")
    Flowable<HttpResult<ResponseBean<XinrenGoBean>>> isShowXinrengou();

    @GET("mine/bindMember/shape")
    Flowable<HttpResult<ResponseBean<IsRecommendationOfficerBean>>> isRecommendationOfficer();

    /**
     * Returns a list of FreightAvailBean rather than a single result, so a caller must read each
     * entry.
     */
    @POST("order/settle/isFreightAvail")
    Flowable<HttpResult<ResponseBean<List<FreightAvailBean>>>> FreightAvail(@Body RequestBody body);

}
