/*
 * Declares an abstract presenter, bound to IMainView and IMainModel through BasePresenter, with
 * one request method for each backend operation the app calls: catalogue, cart, search, orders,
 * payments, addresses and account data. Every method takes an Android Context and returns nothing,
 * so a caller gets no result from the call itself, and the concrete subclass decides how the
 * outcome is delivered. Most inputs arrive as a single String named content, while the matching
 * APIService methods take a RequestBody, so an implementation must build that body before it
 * calls. Page numbers, codes and other scalars are passed as separate arguments that line up with
 * APIService query parameters.
 */
package com.mivalor.shopping.http.presenter;

import android.content.Context;

import com.mivalor.shopping.common.base.BasePresenter;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.http.model.IMainModel;

public abstract class IMainPresenter extends BasePresenter<IMainView, IMainModel> {

    public abstract void firstClassList(Context context);

    public abstract void isShowXinrengou(Context context);

    /**
     * Takes an order code instead of a content string, yet APIService.LocalPaySuccess still
     * expects a RequestBody, so the implementation has to wrap the code into a body.
     * LocalPayDefeat below works the same way.
     */
    public abstract void LocalPaySuccess(Context context, String orderCode);

    public abstract void LocalPayDefeat(Context context, String orderCode);

    /**
     * Takes no paging arguments, although APIService.cartList declares page_num and page_size
     * query parameters, so an implementation must choose those values itself.
     */
    public abstract void cartList(Context context);

    public abstract void cartDel(Context context, String content);

    public abstract void secondClassList(Context context, String l1);

    public abstract void recommendClassList(Context context);

    public abstract void recommendSearchClass(Context context);

    public abstract void specList(Context context, String content);

    public abstract void specInfo(Context context, String content);

    public abstract void cartTotal(Context context, String content);

    public abstract void userInfo(Context context);

    public abstract void mineCode(Context context);

    public abstract void mineInfo(Context context);

    public abstract void shareLink(Context context, String content);

    public abstract void quickLogin(Context context, String content);

    public abstract void walletInfo(Context context);

    public abstract void updateInfo(Context context, String content);

    public abstract void cartBuy(Context context, String content);

    /**
     * Receives one picture path, while APIService.uploadImage takes a list of multipart parts, so
     * the implementation must turn the path into at least one part.
     */
    public abstract void uploadImage(Context context, String picPath);

    public abstract void test(Context context, String content);

    public abstract void changeCart(Context context, String content);

    public abstract void checkIsMarketable(Context context, String content);

    public abstract void storeGoods(Context context, String spuCode);

    public abstract void orderBuy(Context context, String content);

    public abstract void orderPrice(Context context, String content);

    public abstract void balanceCoins(Context context, String content);

    public abstract void orderSubmit(Context context, String content);

    public abstract void paySuccess(Context context, String content);

    public abstract void payDefeat(Context context, String content);

    public abstract void logout(Context context);

    public abstract void cityList(Context context);

    public abstract void getAddress(Context context);

    public abstract void addressAdd(Context context, String content);

    public abstract void addCart(Context context, String content);

    public abstract void addressList(Context context);

    public abstract void addressDel(Context context, String content);

    public abstract void versionInfo(Context context, String content);

    public abstract void addressUpdate(Context context, String content);

    public abstract void loginCode(Context context, String content);

    public abstract void login(Context context, String content);

    /**
     * The page number comes before the page size, as in APIService.historyList. The same holds for
     * collectList, homeGoods and videoList.
     */
    public abstract void historyList(Context context, int page, int pageSize, String content);

    public abstract void clearHistory(Context context);

    public abstract void deleteHistory(Context context, String content);

    /**
     * Paging order is page then pageSize, then the search text, the same order as
     * APIService.collectList.
     */
    public abstract void collectList(Context context, int page, int pageSize, String content);

    public abstract void clearCollect(Context context);

    public abstract void existPassword(Context context);

    /**
     * APIService has no goodsCollect method; its endpoint for adding a collected item is named
     * collectGoods, so searching by this name will not find the request.
     */
    public abstract void goodsCollect(Context context, String content);

    public abstract void isCollect(Context context, String content);

    public abstract void deleteCollect(Context context, String content);

    public abstract void videoTabs(Context context);

    /**
     * Unlike the other paged methods, the string argument comes first here, which matches
     * APIService.videoList, where c precedes page_num and page_size.
     */
    public abstract void videoList(Context context, String c, int page, int pageSize);

    public abstract void homeGoods(Context context, int page, int pageSize, String l1);

    public abstract void goodsDetail(Context context, String spuCode);

    public abstract void goodsComments(Context context, String spuCode);

    public abstract void recommendGoods(Context context, String spuCode);

    public abstract void cardList(Context context, String content);

    public abstract void shortVideoList(Context context, String spuCode);

    public abstract void shortVideoOtherList(Context context);

    public abstract void parityPrice(Context context, String spuCode);

    public abstract void getClassList(Context context);

    public abstract void getBanners(Context context);

    public abstract void getRecommends(Context context);

    public abstract void getZones(Context context);

    public abstract void getAd(Context context, String t);

    public abstract void getUserSig(Context context);

    /**
     * isLimited and killNum below both take the same killCode and map to endpoints that both
     * return KillBean.
     */
    public abstract void isLimited(Context context, String killCode);

    public abstract void killNum(Context context, String killCode);

    public abstract void clearSearch(Context context);

    public abstract void killBuy(Context context, String content);

    public abstract void groupBuy(Context context, String content);

    public abstract void getbankCardList(Context context);

    public abstract void accountInfo(Context context);

    public abstract void likeGoods(Context context);

    /**
     * The seven Strings follow the same order as the query parameters of APIService.goodsInfo.
     * Because they all share one type, swapping two arguments still compiles and silently sends a
     * value under the wrong query name.
     */
    public abstract void goodsInfo(Context context, String spuCode, String spuType, String killCode, String groupCode, String skuCode, String groupBuyZone, String groupBuyClass);

    public abstract void reduceCart(Context context, String content);

    public abstract void searchRecord(Context context);

    public abstract void searchRecommend(Context context);

    public abstract void searchResult(Context context, String content);

    public abstract void searchTip(Context context);

    public abstract void isRecommendationOfficer(Context context);

    public abstract void FreightAvail(Context context, String content);

    public abstract void getKaCode(Context context, String telephone);

    /**
     * Merchant code comes before user id, the same order as the merchant_code and user_id query
     * parameters of APIService.getMerchantInfo.
     */
    public abstract void getMerchantInfo(Context mContext, String merchant_code, String user_id);
}
