/*
 * Launches external navigation apps and feeds the device location into a WebView. goBaiduMap and
 * goGaodeMap check by package name that the target app is installed. If it is, they build an
 * intent URI with the destination and start it; if not, they show a toast. checkPermission
 * requests fine location when it is not granted, and otherwise calls getLocation. getLocation runs
 * a single AMap location request and pushes the city and coordinates into the page through the
 * JavaScript functions updateCity and updatePoint.
 */
package com.mivalor.shopping.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mivalor.shopping.common.utils.LogUtil;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    /**
     * 手机是否安装相关地图APP
     * @param packageName:包名
     * @return 是否安装
     */
    public static boolean isInstallApk(Context context,String packageName) {
        // Scans every package that getInstalledPackages returns and compares names exactly. On
        // newer Android releases, that list is limited by package visibility rules.
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        for(int i = 0;i<packageInfos.size();i ++) {
            if(packageInfos.get(i).packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 打开百度地图，导航到指定经纬度
     */
    public static void goBaiduMap(Context context, double latitude, double longitude,String mendianName) {
        boolean isInstallBaiduMap = isInstallApk(context, "com.baidu.BaiduMap");
        if (isInstallBaiduMap) {
            try {
                // Intent.getIntent parses an intent: URI, where the trailing #Intent;...;end part
                // carries the scheme and the target package. The destination is latlng:lat,lng,
                // followed by the name exactly as given. For example, 39.9, 116.4 and the name
                // Store give destination=latlng:39.9,116.4|name:Store.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:"+latitude+","+longitude+"|name:"+mendianName+
                        "&mode=driving&" +
                        "region="+""+"&" +
                        "src=#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                // A malformed URI is only logged, and the user sees no message.
                LogUtil.e("goError", e.getMessage());
            }
        } else{
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开高德地图，导航到指定经纬度
     */
    public static void goGaodeMap(Context context, double latitude, double longitude,String mendianName) {
        boolean isInstallGaodeMap = isInstallApk(context, "com.autonavi.minimap");
        if (isInstallGaodeMap) {
            try {
                // The parameters are concatenated as given, with an empty sourceApplication value.
                // The doubles appear in Java's default decimal form.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                        "&poiname="+mendianName+
                        "&lat="+latitude+
                        "&lon="+longitude+
                        "&dev="+0);
                context.startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                LogUtil.e("goError", e.getMessage());
            }
        } else{
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }


    public static void getLocation(Context context,WebView webView){
        // The privacy show and agree flags are set before the client is constructed.
        AMapLocationClient.updatePrivacyShow(context,true,true);
        AMapLocationClient.updatePrivacyAgree(context,true);
        AMapLocationClient mLocationClient;
        try {
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            // The constructor's checked exception is rethrown as unchecked, so a failure reaches
            // the caller of getLocation or checkPermission.
            throw new RuntimeException(e);
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means success, and only a successful result updates the page.
                    if (aMapLocation.getErrorCode() == 0) {
                        aMapLocation.getLatitude();//获取纬度
                        aMapLocation.getLongitude();//获取经度
                        Map<String,Object> map=new HashMap<>();
                        map.put("city",aMapLocation.getCity());
                        map.put("latitude",aMapLocation.getLatitude());
                        map.put("longitude",aMapLocation.getLongitude());
                        // The city is embedded in single quotes. The loaded page must define
                        // updateCity and updatePoint, and the coordinates are passed as strings.
                        webView.evaluateJavascript("javascript:updateCity('"+aMapLocation.getCity()+"')",null);
                        LogUtil.d("js字符串"+"javascript:updateCity('"+aMapLocation.getLatitude()+"','"+aMapLocation.getLongitude()+"')");
                        webView.evaluateJavascript("javascript:updatePoint('"+aMapLocation.getLatitude()+"','"+aMapLocation.getLongitude()+"')",null);
                    } else {
                        LogUtil.e("AmapError","location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
                // the one result has come: the client is done
                mLocationClient.onDestroy();
            }
        });
        //设置定位参数
        AMapLocationClientOption  option = new AMapLocationClientOption();
        //获取一次定位结果：
        //该方法默认为false。
        // 获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。
        // 如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocationLatest(true);
        // Delivers a single result and then stops. The client is not kept, so each call builds a
        // new one, which the listener destroys.
        option.setOnceLocation(true);
        // Address lookup is requested so that the result carries a city name for getCity.
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        // Location runs asynchronously, and getLocation returns before the listener fires.
        mLocationClient.startLocation();//启动定位
    }
    /**
     * 检测GPS位置权限
     */
    public static void checkPermission(Context context, WebView webView) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The explanatory toast appears only when the system reports that a rationale should
            // be shown. The permission request is made in either case.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(context, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            // context must be an Activity, because it is cast for the request. The grant result
            // goes to that Activity with this request code, and getLocation is not called on this
            // path.
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 49374);
        }else{
            getLocation(context,webView);
        }
    }
}
