/*
 * Shows an update dialog for a VersionBean and, once the dialog's listener fires, downloads the
 * APK from the bean's URL on a worker thread and then opens the system installer on it. The worker
 * thread writes a percentage into a shared field and posts message codes to a Handler, which
 * updates the dialog's progress bar, shows a failure toast or starts the install. checkUpdateInfo
 * must run before any download, because it sets the URL and the target path that the download and
 * install steps read. Two static helpers read the installed app's own version code and version
 * name.
 */
package com.mivalor.shopping.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.common.utils.ToastUtils;
import com.mivalor.shopping.ui.dialog.VersionUpDialog;
import com.mivalor.shopping.ui.mine.bean.VersionBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.devio.takephoto.uitl.TConstant;

/**
 * 版本更新
 */

public class VersionUtils {


    private Context mContext;
    private Intent broadcast;
    /* 下载包安装路径 */
    private static String saveFileName;
    private VersionBean versionInfo;

    /**
     * Null until checkUpdateInfo copies it from the bean; downloadApk refuses to start a thread
     * while it is null or empty.
     */
    private String apkUrl = null;
    private ProgressBar mProgress;
    /**
     * Message codes posted from the download thread to mHandler; they only need to be distinct
     * from each other.
     */
    private static final int DOWN_UPDATE = 2;//正在下载
    private static final int DOWN_OVER = 3;//下载完成
    private static final int DOWN_FAIL = 4;//下载失败
    /**
     * Percent written by the download thread and read by the handler when DOWN_UPDATE arrives, so
     * the bar shows the value current at handling time, not at send time.
     */
    private int progress;
    /**
     * The download loop keeps reading while this stays false.
     */
    private boolean interceptFlag=false;
    private VersionUpDialog versionUpDialog;
    private Thread downLoadThread;

    /**
     * Only stores the context and bean and prepares the broadcast intent; no dialog or download
     * happens until checkUpdateInfo is called.
     */
    public VersionUtils(Context context, VersionBean versionInfo) {
        this.mContext = context;

        broadcast = new Intent();
        broadcast.setAction("android.intent.action.checkversion");

        this.versionInfo = versionInfo;

    }

    public void checkUpdateInfo() {

        apkUrl = versionInfo.getUrl();

        // Uses a "mivalor" folder under the app-specific external files directory; the result of
        // mkdir is not checked.
        File file = new File(mContext.getExternalFilesDir(null), "mivalor");
        if (!file.exists()) {
            file.mkdir();
        }
        // Every download goes to the same update.apk, and FileOutputStream opens it without
        // append, so a new download overwrites the previous file.
        saveFileName = file.getAbsolutePath() + "/update.apk";

        versionUpDialog = DialogUtils.showVersionUpDialog(mContext, versionInfo);

        versionUpDialog.setListener(new BackListener() {
            @Override
            public void onBackListener() {
                // The progress bar must be captured before the download starts, because the
                // handler calls mProgress.setProgress as soon as the first DOWN_UPDATE arrives.
                mProgress = versionUpDialog.getProgressBar();
                downloadApk();
                // Disabling the dialog's click after starting keeps a second tap from launching
                // another download thread.
                versionUpDialog.setClickAble(false);
            }

            @Override
            public void onBackListener(Object o) {

            }
        });

    }


    private void downloadApk() {
        if (!TextUtils.isEmpty(apkUrl)) {
            LogUtil.d("下载地址：" + apkUrl);
            downLoadThread = new Thread(mdownApkRunnable);
            downLoadThread.start();
        } else {
            ToastUtils.toastLong(mContext, "下载地址错误,下载失败！");
        }

    }


    /**
     * 下载应用文件的进度更新Runnable
     */
    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {

            // NetworkStateService is started before the transfer and stopped on completion and in
            // every failure branch.
            Intent intent = new Intent(mContext, NetworkStateService.class);

            try {
                mContext.startService(intent);

                URL url = new URL(apkUrl);
                LogUtil.d("download file from : " + apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Server-reported body size, used as the denominator of the progress percentage.
                int length = conn.getContentLength();
                InputStream ins = conn.getInputStream();
                File file = new File(saveFileName);
                FileOutputStream fos = new FileOutputStream(file);
                int count = 0;
                byte buf[] = new byte[1024];
                do {

                    int numread = ins.read(buf);
                    count += numread;
                    // The float cast avoids integer division: with length 2048, after one
                    // 1024-byte read count is 1024, giving (1024/2048)*100 = 50 instead of 0.
                    progress = (int) (((float) count / length) * 100);
                    LogUtil.d("download file progress : " + progress);

                    //如果文件下载完成，安装新的版本
                    if (numread <= 0) {
                        // At end of stream a last progress update is queued before DOWN_OVER, so
                        // the handler refreshes the bar before it starts the install.
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        mContext.stopService(intent);
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }

                    //更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);

                    // The progress message is sent before this chunk is written, so the bar can
                    // briefly run ahead of the bytes on disk.
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);

                fos.close();
                ins.close();
            } catch (MalformedURLException e) {
                // Each failure path posts DOWN_FAIL, giving the user a toast, and stops the
                // network service started above.
                mHandler.sendEmptyMessage(DOWN_FAIL);
                mContext.stopService(intent);
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                mHandler.sendEmptyMessage(DOWN_FAIL);
                mContext.stopService(intent);
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.d("异常"+e.getMessage());
                mHandler.sendEmptyMessage(DOWN_FAIL);
                mContext.stopService(intent);
                e.printStackTrace();
            }
        }
    };


    /**
     * 更新UI的原则：不能在线程内更新，只能在handleMessage（）中，必须在主线程中更新
     */
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that constructed VersionUtils, because the Handler is
        // created with the no-argument constructor.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_FAIL:
                    ToastUtils.toastLong(mContext, "下载失败");
                    break;
                case DOWN_UPDATE:
                    //更新进度
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装下载后的应用文件
     */
    private void installApk() {

        // Returns silently when the APK is missing, so no installer is shown.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        //安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(mContext, TConstant.getFileProviderName(mContext), apkfile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }


    /**
     * Returns 0 when the package lookup fails. On Android P and later it uses getLongVersionCode,
     * which also includes the major version bits; earlier versions use the int versionCode field.
     */
    public static long getVersionCode(Context context) {
        long lVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lVersionCode = packageInfo.getLongVersionCode();
            } else {
                lVersionCode = packageInfo.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }

        return lVersionCode;
    }

    /**
     * Reads versionName of the running app's own package from PackageManager.
     */
    public static String getVersionName(Context context) {
        String version = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pi.versionName;
        return version;
    }


}
