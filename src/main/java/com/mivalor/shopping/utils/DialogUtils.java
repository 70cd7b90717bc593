/*
 * Shows the app's dialogs and keeps the one last shown of each kind in a static field. Each show
 * method first dismisses and drops the previous instance of its kind. It then builds a new dialog
 * from the given context and arguments, shows it, and returns it so the caller can adjust or
 * dismiss it. Only the loading dialog has a matching cancel method, which dismisses it if it is
 * showing and clears the field.
 */
package com.mivalor.shopping.utils;

import android.content.Context;

import com.mivalor.shopping.common.interf.BackListener;
import com.mivalor.shopping.ui.dialog.GoodSpecDialog;
import com.mivalor.shopping.ui.dialog.IdentfyDialog;
import com.mivalor.shopping.ui.dialog.LoadingCommonDialog;
import com.mivalor.shopping.ui.dialog.MapSelectDialog;
import com.mivalor.shopping.ui.dialog.NumberDialog;
import com.mivalor.shopping.ui.dialog.PhotoSelectorDialog;
import com.mivalor.shopping.ui.dialog.VersionUpDialog;
import com.mivalor.shopping.ui.goods.bean.GoodsInfoBean;
import com.mivalor.shopping.ui.goods.bean.SpecInfoBean;
import com.mivalor.shopping.ui.goods.bean.SpecListBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.mine.bean.VersionBean;

import java.util.List;

public class DialogUtils {
    /**
     * These static fields hold the dialog last shown of each kind. A stored dialog keeps the
     * context it was built with reachable until the field is replaced or cleared.
     */
    private static LoadingCommonDialog loadingCommonDialog;
    private static GoodSpecDialog specDialog;
    private static NumberDialog numberDialog;
    private static PhotoSelectorDialog photoSelectorDialog;
    private static VersionUpDialog versionUpDialog;
    private static IdentfyDialog identfyDialog;
    private static MapSelectDialog mapSelectDialog;
    public static LoadingCommonDialog showCommonDialog(Context context) {
        // Dismissing the old loading dialog first means two loading dialogs never stack, even when
        // showCommonDialog is called twice with no cancel in between.
        if (loadingCommonDialog != null) {
            loadingCommonDialog.dismiss();
            loadingCommonDialog = null;
        }
        loadingCommonDialog = new LoadingCommonDialog(context);
        loadingCommonDialog.show();
        return loadingCommonDialog;
    }

    /**
     * Can be called when nothing is showing. The field is cleared in every case, including when
     * the dialog was already hidden.
     */
    public static void cancelCommonDialog() {
        if (loadingCommonDialog != null && loadingCommonDialog.isShowing()) {
            // Any exception from dismiss is swallowed, so cancelling never passes an error back to
            // the caller.
            try {
                loadingCommonDialog.dismiss();
            } catch (Exception e) {
            }
        }
        //防止引用，出现内存泄漏
        loadingCommonDialog = null;
    }
    public static GoodSpecDialog showGoodSpecDialog(Context context,List<SpecListBean> specList,GoodsInfoBean goodsIn,HomeGoodBean homeGood,SpecInfoBean specInfoBean,AddressBean addressBean ,Boolean isBuy, BackListener listener) {
        if (specDialog != null) {
            specDialog.dismiss();
            specDialog = null;
        }
        // isBuy is a boxed Boolean, so a null value reaches the GoodSpecDialog constructor
        // unchanged.
        specDialog = new GoodSpecDialog(context,specList,goodsIn,homeGood,specInfoBean,addressBean,isBuy,listener);
        specDialog.show();
        return specDialog;
    }

    public static NumberDialog showNumberDialog(Context context,String title,BackListener listener) {
        if (numberDialog != null) {
            numberDialog.dismiss();
            numberDialog = null;
        }
        numberDialog = new NumberDialog(context,title,listener);
        numberDialog.show();
        return numberDialog;
    }

    public static PhotoSelectorDialog showPhotoSelectorDialog(Context context,BackListener listener){
        if(photoSelectorDialog != null) {
            photoSelectorDialog.dismiss();
            photoSelectorDialog = null;
        }
        photoSelectorDialog = new PhotoSelectorDialog(context,listener);
        // The photo selector closes when the user touches outside it.
        photoSelectorDialog.setCanceledOnTouchOutside(true);
        photoSelectorDialog.show();
        return photoSelectorDialog;
    }

    public static VersionUpDialog showVersionUpDialog(Context context,VersionBean versionBean) {
        if (versionUpDialog != null) {
            versionUpDialog.dismiss();
            versionUpDialog = null;
        }
        versionUpDialog = new VersionUpDialog(context,versionBean);
        // The version dialog stays open on an outside touch, unlike the photo and map dialogs.
        versionUpDialog.setCanceledOnTouchOutside(false);
        versionUpDialog.show();
        return versionUpDialog;
    }

    public static IdentfyDialog showIdentfyDialog(Context context,HomeGoodBean homeGood) {
        if (identfyDialog != null) {
            identfyDialog.dismiss();
            identfyDialog = null;
        }
        identfyDialog = new IdentfyDialog(context,homeGood);
        identfyDialog.show();
        return identfyDialog;
    }

    public static MapSelectDialog showMapSelectDialog(Context context,String address,Double dest_lat,Double dest_lon) {
        if (mapSelectDialog != null) {
            mapSelectDialog.dismiss();
            mapSelectDialog = null;
        }
        // The coordinates are boxed Doubles and are passed straight to the dialog.
        mapSelectDialog = new MapSelectDialog(context,address,dest_lat,dest_lon);
        mapSelectDialog.setCanceledOnTouchOutside(true);
        mapSelectDialog.show();
        return mapSelectDialog;
    }
}
