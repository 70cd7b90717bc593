/*
 * Binds fixed menu labels to menu cells. Each label is shown as the title, and the same string
 * picks the icon drawable through an exact-match switch.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter<String> {
    public HomeMenuAdapter(Context context, List<String> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);
    }

    @Override
    public void onBind(BaseHolder holder, String bean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_menu = holder.getView(R.id.iv_menu);
        tv_title.setText(bean);

        // Matching is on the whole label string, so a label must equal one of the ten cases
        // character for character to get an icon. Any other label sets no image, and the ImageView
        // keeps whatever the layout or a previous bind left in it. A null label throws
        // NullPointerException here, as switching on a null String does.
        switch (bean){
            case "家居装修":
                iv_menu.setImageResource(R.drawable.menu_jjzx);
                break;

            case "按摩保健":
                iv_menu.setImageResource(R.drawable.menu_ambj);
                break;

            case "洗浴汗蒸":
                iv_menu.setImageResource(R.drawable.menu_xyhz);
                break;

            case "生活服务":
                iv_menu.setImageResource(R.drawable.menu_shfw);
                break;

            case "美食餐饮":
                iv_menu.setImageResource(R.drawable.menu_mscy);
                break;

            case "购物商场":
                iv_menu.setImageResource(R.drawable.menu_gwsc);
                break;

            case "运动健身":
                iv_menu.setImageResource(R.drawable.menu_ydjs);
                break;

            case "酒店民宿":
                iv_menu.setImageResource(R.drawable.menu_jdms);
                break;

            case "休闲娱乐":
                iv_menu.setImageResource(R.drawable.menu_xxyl);
                break;

            case "养车用车":
                iv_menu.setImageResource(R.drawable.menu_ycyc);
                break;
        }


    }
}
