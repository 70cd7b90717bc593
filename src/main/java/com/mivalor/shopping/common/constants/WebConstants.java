/*
 * Backend root address and H5 route names. The address and a route are joined with "/#/", for
 * example host + "/#/" + WEB_WALLET.
 */
package com.mivalor.shopping.common.constants;

/**
 * Backend address and the H5 routes. A route is opened as host + "/#/" + route; callers add
 * their own query.
 */
public class WebConstants {
    /**
     * Read once when the class loads, from the JVM system property shopping.host. When the
     * property is unset, the local default is used. The property must be set before this class is
     * first touched.
     */
    public static String host = System.getProperty("shopping.host", "http://127.0.0.1:8080");

    /**
     * Each value is only the fragment after "/#/". With the default host, WEB_PAY yields the
     * default address followed by "/#/pay".
     */
    public static String WEB_CLASS_GOODS = "classGoods";
    public static String WEB_CODE_SHARE = "codeShare";
    public static String WEB_DAREN = "daren";
    public static String WEB_DETAIL_SHARE = "goodsDetailShare";
    public static String WEB_EVALUATE = "evaluate";
    public static String WEB_GOODS_EVALUATES = "goodsEvaluates";
    public static String WEB_GROUP = "group";
    public static String WEB_HOME_ZONE = "homeZone";
    public static String WEB_INVOICE = "invoice";
    public static String WEB_LICENSE = "license";
    public static String WEB_LOCAL_LIFE = "localLife";
    public static String WEB_LOGISTICS = "logistics";
    public static String WEB_OFFLINE_ORDER = "offlineOrder";
    public static String WEB_ONLINE_ORDER = "onlineOrder";
    public static String WEB_ORDER_EVALUATES = "orderEvaluates";
    public static String WEB_ORDER_LIST = "orderList";
    public static String WEB_PAY = "pay";
    public static String WEB_TEAM_LEADER = "teamLeader";
    public static String WEB_VIDEO_ANCHOR = "videoAnchor";
    public static String WEB_VIDEO_FANS = "videoFans";
    public static String WEB_VIDEO_LIST = "videoList";
    public static String WEB_WALLET = "wallet";
    public static String WEB_WALLET_BALANCE = "walletBalance";
    public static String WEB_YT_MONEY = "ytMoney";
}
