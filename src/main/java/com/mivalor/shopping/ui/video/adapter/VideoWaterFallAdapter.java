/*
 * Shows video list items as cards in a two-column waterfall grid, each card's height worked out
 * ahead of time from the video's scale. insertData appends one height per item to mHeigh, and
 * onBind reads mHeigh at the bound position, so insertData must run for every item added to the
 * data list, in the same order. onBind also fills in the title, price, an optional coin gift line,
 * a cover image and the duration as minutes and seconds.
 */
package com.mivalor.shopping.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.ui.video.bean.ListVideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoWaterFallAdapter extends BaseAdapter<ListVideoBean> {

    /**
     * One pixel height per item, indexed by adapter position; in the shown code it only grows,
     * through insertData.
     */
    private List<Integer> mHeigh;
    private List<ListVideoBean> mData;
    public VideoWaterFallAdapter(Context context, List<ListVideoBean> data, int layoutId) {
        super(context, data, layoutId);
        this.mData = data;

        mHeigh = new ArrayList<>();
        insertData(mData);
    }

    public void insertData(List<ListVideoBean> data){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int dw = JZUtils.getDipWithPx(context,width);
        // item height derived from half the screen width (in dip) and the video's aspect ratio
        int widthPic = (dw-30)/2;
        // Worked example: if dw is 360, widthPic is 165; a "16:9" item gets 165*0.56=92.4, cut to
        // 92, plus 70 is 162 before getPxWithDip; any other scale gets 165*1.78=293.7, cut to 293,
        // plus 70 is 363.
        for(int i = 0;i<data.size();i++){
            // Only the exact string "16:9" takes the short branch; every other value takes the
            // tall one, and a null scale throws NullPointerException at equals.
            if(data.get(i).getVideo_info().getScale().equals("16:9")){
                double dHeigh = widthPic * 0.56;

                int hei = JZUtils.getPxWithDip(context, (int)dHeigh +70);
                mHeigh.add(hei);
            }else {
                double dHeigh = widthPic * 1.78;
                int hei = JZUtils.getPxWithDip(context,(int)dHeigh +70);
                mHeigh.add(hei);
            }

        }
    }

    /**
     * 将需要的数据设置到布局控件中
     *
     * @param holder
     * @param data
     */
    @Override
    public void onBind(final BaseHolder holder, final ListVideoBean data, int position) {

        final RelativeLayout rl_home = holder.getView(R.id.rl_home);
        LinearLayout ll_time = holder.getView(R.id.ll_time);
        LinearLayout ll_gift = holder.getView(R.id.ll_gift);
        TextView tv_time = holder.getView(R.id.tv_time);
        ViewGroup.LayoutParams lp = rl_home.getLayoutParams();
        // Throws IndexOutOfBoundsException when no height has been inserted for this position.
        lp.height = mHeigh.get(position);

        rl_home.setLayoutParams(lp);


        RoundedImageView ivImage = holder.getView(R.id.iv_image);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvGive = holder.getView(R.id.tv_give);

        tvTitle.setText(data.getSpu_title());
        tvPrice.setText(data.getPrice());
        int coin = data.getIs_coin();
        // is_coin above zero shows both the gift row and the coin text; zero or below hides both.
        if(coin > 0){
            tvGive.setVisibility(View.VISIBLE);
            tvGive.setText(data.getCoin_num()+"央淘币");
            ll_gift.setVisibility(View.VISIBLE);
        }else {
            tvGive.setVisibility(View.GONE);
            ll_gift.setVisibility(View.GONE);
        }


        String url = data.getSpu_image();
        // The poster URL is used when it is non-null and non-empty; otherwise the product image is
        // loaded.
        if(!TextUtils.isEmpty(data.getVideo_info().getPoster_url())){
            url = data.getVideo_info().getPoster_url();
        }
        Glide.with(context).load(url).into(ivImage);



        ll_time.setVisibility(View.VISIBLE);
        // Duration is a whole-seconds string, and a non-numeric value throws
        // NumberFormatException. Example: 125 gives minute 2 and second 5, shown as "02:05"; 754
        // gives "12:34".
        int times = Integer.valueOf(data.getVideo_info().getDuration());
        int minute = times/60;
        int second = times%60;
        String secondText = second < 10 ? "0" + second : String.valueOf(second);
        if(minute < 10){
            tv_time.setText("0" + minute + ":" + secondText);
        }else {
            tv_time.setText(minute + ":" + secondText);
        }
    }
}
