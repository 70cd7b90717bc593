/*
 * Reports network changes for as long as this service runs. onCreate registers the receiver for
 * the connectivity-change action and onDestroy unregisters it, so the receiver and the service
 * share one lifetime. The receiver ignores its first matching broadcast. After that, each change
 * either toasts the active network's type name or, when no network is available, stops this
 * service and toasts that downloading stopped.
 */
package com.mivalor.shopping.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.mivalor.shopping.common.utils.ToastUtils;

public class NetworkStateService extends Service {
    private static final String tag = "tag";
    private ConnectivityManager connectivityManager; // 连接管理类
    private NetworkInfo info; // 网络信息
    /**
     * Starts true so the first delivery after registering only clears it and shows no toast. That
     * first delivery includes the broadcast that can arrive right after registerReceiver.
     */
    boolean isCreate = true;
    // 网络广播，当服务开启时，自动开启网络广播，关闭后，自动关闭网络广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果相等的話就说明网络状态发生了变化
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")&&isCreate==false) {
                Log.d(tag, "网络状态已经改变");
                connectivityManager = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    Log.d(tag, "当前网络名称：" + name);
                    ToastUtils.toastLong(getApplication(), "已切换到" + name);
                } else {
                    Log.d(tag, "没有可用网络");
                    //网络不可用关闭服务
                    Intent service = new Intent(context, NetworkStateService.class);
                    // Stopping the service runs onDestroy, which unregisters this receiver. No
                    // later change is reported until the service is started again.
                    context.stopService(service);
                    ToastUtils.toastLong(getApplication(), "没有可用网络，下载已停止");
                }
            }else{
                // Reached on the first delivery, and for any other action. Clearing the flag lets
                // every later connectivity broadcast take the branch above.
                isCreate=false;
            }
        }
    };

    @Override
    public void onCreate() {
        //服务开启时，开启网络广播
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        //服务结束时，自动取消网络广播
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is only started and stopped.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }
}
