/*
 * Declares the network calls the app's screens make, one method per server request, grouped by
 * feature: home content, login and user, addresses, goods and specs, cart, orders and payment,
 * search, and short video. Every call takes a Context and returns an RxJava Flowable of
 * HttpResult. Responses with data wrap a bean or a list in ResponseBean, while calls whose body is
 * not read in typed form use HttpResult<Object>. Most requests pass their inputs as a single
 * String param, whose format the implementation decides, and paged lists add page and page_size.
 */
package com.mivalor.shopping.http.model;

import android.content.Context;

import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.base.BaseModel;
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

import java.util.List;

/**
 * Extends BaseModel, so an implementation must supply these requests as well as whatever BaseModel
 * declares.
 */
public interface IMainModel extends BaseModel {
    /**
     * Returns a raw list of Object with no ResponseBean wrapper, unlike the other list calls.
     */
    Flowable<HttpResult<List<Object>>> test(Context context, String pararm);

    /**
     * Banners, zones, recommendations and the class list take no param, so every caller gets the
     * same content; getAd differs by taking a param.
     */
    Flowable<HttpResult<ResponseBean<List<BannerBean>>>> getBanners(final Context context);
    Flowable<HttpResult<ResponseBean<List<BannerBean>>>> getAd(final Context context,String param);
    Flowable<HttpResult<ResponseBean<List<ZonePageBean>>>> getZones(final Context context);
    Flowable<HttpResult<ResponseBean<List<RecommendZoneBean>>>> getRecommends(final Context context);
    Flowable<HttpResult<ResponseBean<List<HomeClassBean>>>> getClassList(Context context);
    /**
     * In these paged calls page and page_size come before param, the same order that collectList
     * and historyList use.
     */
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> homeGoods(final Context context, int page, int page_size, String param);
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> likeGoods(final Context context);
    /**
     * isLimited and killNum both return KillBean, so one bean class serves both responses.
     */
    Flowable<HttpResult<ResponseBean<KillBean>>> isLimited(Context context, String param);
    Flowable<HttpResult<ResponseBean<KillBean>>> killNum(Context context, String param);

    /**
     * mineInfo and userInfo are separate requests that both return MineInfoBean.
     */
    Flowable<HttpResult<ResponseBean<MineInfoBean>>> mineInfo(Context context);
    Flowable<HttpResult<ResponseBean<MineInfoBean>>> userInfo(Context context);

    Flowable<HttpResult<ResponseBean<AccountInfoBean>>> accountInfo(Context context);

    Flowable<HttpResult<ResponseBean<List<BankCardlistBean>>>> getbankCardList(Context context);
    /**
     * The result is the shared BaseBean rather than a bean for this feature.
     */
    Flowable<HttpResult<ResponseBean<BaseBean>>> searchTip(Context context);

    /**
     * Returns HttpResult<Object>, so callers get only the outer result and no typed body.
     */
    Flowable<HttpResult<Object>> logout(Context context);

    Flowable<HttpResult<ResponseBean<VersionBean>>> versionInfo(Context context, String param);

    /**
     * login and quickLogin both yield UserInfoBean, while loginCode gives only an untyped
     * HttpResult.
     */
    Flowable<HttpResult<ResponseBean<UserInfoBean>>> login(Context context, String param);
    Flowable<HttpResult<ResponseBean<UserInfoBean>>> quickLogin(Context context, String param);
    Flowable<HttpResult<Object>> loginCode(Context context, String param);
    Flowable<HttpResult<Object>> updateInfo(Context context, String param);

    Flowable<HttpResult<ResponseBean<List<CityBean>>>> cityList(Context context);

    Flowable<HttpResult<ResponseBean<MineCodeBean>>> mineCode(Context context);
    /**
     * Clears every collected item and takes no param, while deleteCollect removes only the items
     * named in its param.
     */
    Flowable<HttpResult<Object>> clearCollect(Context context);

    Flowable<HttpResult<Object>> deleteCollect(Context context, String param);

    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> collectList(Context context, int page, int page_size, String param);

    Flowable<HttpResult<Object>> clearHistory(Context context);

    Flowable<HttpResult<Object>> deleteHistory(Context context, String param);

    /**
     * History items come back as HistoryBean rather than the HomeGoodBean that collectList
     * returns, though both are paged in the same order.
     */
    Flowable<HttpResult<ResponseBean<List<HistoryBean>>>> historyList(Context context, int page, int page_size, String param);


    Flowable<HttpResult<ResponseBean<MineWalletBean>>> walletInfo(Context context);


    //地址
    Flowable<HttpResult<Object>> addressAdd(Context context, String param);
    /**
     * Adding, updating and deleting addresses return untyped results. addressList returns every
     * address, and getAddress returns one AddressBean with no param to choose which.
     */
    Flowable<HttpResult<Object>> addressUpdate(Context context, String param);
    Flowable<HttpResult<Object>> addressDel(Context context, String param);
    Flowable<HttpResult<ResponseBean<List<AddressBean>>>> addressList(Context context);
    Flowable<HttpResult<ResponseBean<AddressBean>>> getAddress(Context context);

    //金额查询
    Flowable<HttpResult<ResponseBean<BalanceCoinBean>>> balanceCoins(Context context, String param);

    //商家信息
    Flowable<HttpResult<ResponseBean<MerchantInfoBean>>> getMerchantInfo(Context context, String merchantCode, String userId);
    //是否推荐官
    Flowable<HttpResult<ResponseBean<IsRecommendationOfficerBean>>> isRecommendationOfficer(Context context);
    //分享链接
    Flowable<HttpResult<ResponseBean<ShareLinkBean>>> shareLink(Context context, String param);

    //商品分类
    Flowable<HttpResult<ResponseBean<List<GoodsClassBean>>>> firstClassList(Context context);
    /**
     * Second-level classes are requested per param, unlike firstClassList, which takes none.
     */
    Flowable<HttpResult<ResponseBean<List<SecondClassBean>>>> secondClassList(Context context, String param);

    /**
     * Takes seven separate strings instead of one param. They match the spu code, spu type,
     * seckill code, group code, sku code and group-buy zone and class that WebUtils copies into
     * HomeGoodBean for a goodsDetail message.
     */
    Flowable<HttpResult<ResponseBean<GoodsInfoBean>>> goodsInfo(Context context, String spuCode, String spuType, String killCode, String groupCode, String skuCode, String groupBuyZone, String groupBuyClass);

    //商品详情
    Flowable<HttpResult<ResponseBean<GroupInfoBean>>> groupInfo(Context context, String param);
    Flowable<HttpResult<ResponseBean<GoodsDetailBean>>> goodsDetail(Context context, String param);
    /**
     * Comments arrive as the generic BaseBean.
     */
    Flowable<HttpResult<ResponseBean<BaseBean>>> goodsComments(Context context, String param);
    Flowable<HttpResult<ResponseBean<XinrenGoBean>>> isShowXinrengou(Context context);

    //收藏
    Flowable<HttpResult<ResponseBean<CollectBean>>> isCollect(Context context, String param);
    /**
     * collectGoods returns an untyped result; isCollect is the call that reports collect state, as
     * a CollectBean.
     */
    Flowable<HttpResult<Object>> collectGoods(Context context, String param);

    //规格
    Flowable<HttpResult<ResponseBean<List<SpecListBean>>>> specList(Context context, String param);
    Flowable<HttpResult<ResponseBean<SpecInfoBean>>> specInfo(Context context, String param);

    //购买
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> orderBuy(Context context, String param);
    /**
     * cartBuy and killBuy, like groupBuy below, return the same OrderConfirmDataBean as orderBuy.
     */
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> cartBuy(Context context, String param);
    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> killBuy(Context context, String param);

    //价格计算
    Flowable<HttpResult<ResponseBean<OrderPriceBean>>> orderPrice(Context context, String param);

    //优惠券列表
    Flowable<HttpResult<ResponseBean<List<OrderCardBean>>>> cardList(Context context, String param);

    //运费查询
    Flowable<HttpResult<ResponseBean<List<FreightAvailBean>>>> FreightAvail(Context context, String param);

    //提交订单
    Flowable<HttpResult<ResponseBean<OrderCreateResultBean>>> orderSubmit(Context context, String param);

    //支付情况
    Flowable<HttpResult<Object>> paySuccess(Context context, String param);
    /**
     * The failure counterpart to paySuccess; both return untyped results.
     */
    Flowable<HttpResult<Object>> payDefeat(Context context, String param);

    Flowable<HttpResult<ResponseBean<OrderConfirmDataBean>>> groupBuy(Context context, String param);

    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> recommendGoods(Context context, String param);

    //店铺
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> storeGoods(Context context, String param);

    //推荐分类
    Flowable<HttpResult<ResponseBean<List<SecondClassBean>>>> recommendClassList(Context context);
    //搜索推荐分类
    Flowable<HttpResult<ResponseBean<List<ThirdClassBean>>>> recommendSearchClass(Context context);

    //图片上传
    Flowable<HttpResult<ResponseBean<BaseBean>>> uploadImage(Context context, String param);

    //热门搜索
    Flowable<HttpResult<ResponseBean<List<String>>>> searchRecommend(Context context);
    //搜索记录
    Flowable<HttpResult<ResponseBean<List<String>>>> searchRecord(Context context);
    Flowable<HttpResult<Object>> clearSearch(Context context);
    //搜索结果
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> searchResult(Context context, String param);

    //购物车
    Flowable<HttpResult<ResponseBean<List<CartBrandListBean>>>> cartList(Context context);
    /**
     * Cart changes (addCart, changeCart, cartDel, reduceCart) return untyped results, while
     * cartTotal and checkIsMarketable return beans for the caller to read.
     */
    Flowable<HttpResult<Object>> addCart(Context context, String param);
    Flowable<HttpResult<Object>> changeCart(Context context, String param);
    Flowable<HttpResult<ResponseBean<CartTotalBean>>> cartTotal(Context context, String param);
    Flowable<HttpResult<ResponseBean<IsMarketableBean>>> checkIsMarketable(Context context, String param);
    Flowable<HttpResult<Object>> cartDel(Context context, String param);
    Flowable<HttpResult<Object>> reduceCart(Context context, String param);

    /**
     * Takes no param and answers with a CommonBean.
     */
    Flowable<HttpResult<ResponseBean<CommonBean>>> existPassword(Context context);

    //看视频相关
    Flowable<HttpResult<ResponseBean<List<VideoTabBean>>>> videoTabs(Context context);
    /**
     * Here page and page_size come after param, the reverse of homeGoods, so positional arguments
     * must follow this order.
     */
    Flowable<HttpResult<ResponseBean<List<ListVideoBean>>>> videoList(Context context, String param, int page, int page_size);
    //获取短视频列表
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> shortVideoList(Context mContext, String param);
    /**
     * Returns a UserSigBean and, like shortVideoOtherList, takes no param.
     */
    Flowable<HttpResult<ResponseBean<UserSigBean>>> getUserSig(Context mContext);
    //其他类型
    Flowable<HttpResult<ResponseBean<List<HomeGoodBean>>>> shortVideoOtherList(Context mContext);

    //获取比价平台
    Flowable<HttpResult<ResponseBean<List<PlatformBean>>>> parityPrice(Context mContext, String param);

    Flowable<HttpResult<ResponseBean<CodeBean>>> getKaCode(Context mContext, String param);

    /**
     * A second success and failure pair next to paySuccess and payDefeat, with the same untyped
     * result.
     */
    Flowable<HttpResult<Object>> LocalPaySuccess(Context mContext, String param);
    Flowable<HttpResult<Object>> LocalPayDefeat(Context mContext, String param);
}
