/*
 * Adapts an RxJava Flowable subscription for the app: it can show a loading dialog from onStart,
 * passes each item to _onNext, and turns any error into one user-facing string for _onError. The
 * showDialog flag is read at start, completion and error, so it must be set by a constructor or
 * showDialog() before subscribing for the dialog to appear and later close. cancelCommonDialog is
 * the one place that dismisses the dialog and drops the reference to it.
 */
package com.mivalor.shopping.common.baserx;

import android.content.Context;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.utils.LogUtil;
import com.mivalor.shopping.common.utils.NetWorkUtils;
import com.mivalor.shopping.ui.dialog.LoadingCommonDialog;
import com.mivalor.shopping.utils.DialogUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.SocketTimeoutException;

public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {


    private boolean showDialog = false;
    private Context mContext;
    private String msg;
    private LoadingCommonDialog loadingCommonDialog;

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }
    public void showDialog(){
        showDialog=true;
    }
    public void hideDialog(){
        showDialog=false;
    }

    public RxSubscriber(Context context) {
        this(context, context.getString(R.string.loading), false);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, context.getString(R.string.loading), showDialog);
    }

    @Override
    public void onComplete() {
        if (showDialog)
            cancelCommonDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            try {
                loadingCommonDialog = DialogUtils.showCommonDialog(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNext(T t) {
        _onNext(t);

    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed before any branch runs.
        if (showDialog)
            cancelCommonDialog();
        e.printStackTrace();
        String message = e.getMessage();
        // Connectivity is tested first, so even a ServerException raised while offline is reported
        // with the no-network text.
        if (!NetWorkUtils.isNetConnected(mContext)) {
            _onError(mContext.getString(R.string.no_net));
        } else if (e instanceof ServerException) {
            _onError(e.getMessage());
        } else if((e instanceof SocketTimeoutException)) {
            _onError(mContext.getString(R.string.net_error));
        }else if(message != null && (message.contains("422")||message.contains("401"))){
            _onError("请登录");
        }else {
            LogUtil.d("错误信息："+e.toString());
            _onError(mContext.getString(R.string.net_error));
        }
    }

    private void cancelCommonDialog() {
        if (loadingCommonDialog != null && loadingCommonDialog.isShowing()) {
            try {
                loadingCommonDialog.dismiss();
            } catch (Exception e) {
                LogUtil.d("progressDialog销毁失败");
            }
        }
        // The reference is cleared even when dismiss throws, so a later cancel does nothing.
        loadingCommonDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String msg);

}
