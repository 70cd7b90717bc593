/*
 * Binds recommended goods to staggered cards. The constructor and insertData precompute one pixel
 * height per item from the screen width and the item's kind. onBind applies that height, then
 * fills in the tags, prices, coin gift, image or video poster, and video duration. Each card also
 * has a hidden cover, opened by long press, where the user picks a not-interested reason; choosing
 * one swaps the options panel for a confirmation that shows the reason text. Heights live in
 * mHeigh, indexed by adapter position, so they must be appended in the same order as the items.
 */
package com.mivalor.shopping.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.utils.JZUtils;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: Shopping
 * @Package: com.mivalor.shopping.ui.home.adapter
 * @ClassName: HomeRecommendAdapter
 * @Description: 首页产品推荐的adapter
 */
public class HomeRecommendAdapter extends BaseAdapter<HomeGoodBean> {

    private List<HomeGoodBean> mData;
    /**
     * Holds one height per adapter position, in the units returned by getPxWithDip. onBind reads
     * it by position, so it must always be at least as long as the data list.
     */
    private List<Integer> mHeigh;


    /**
     * Points at the cover of the card bound most recently and is reassigned on every onBind.
     * showCancelCover therefore acts on that card only, and it needs at least one bind to have
     * happened first.
     */
    private RelativeLayout cancel_cover;


    public HomeRecommendAdapter(Context context, List<HomeGoodBean> mData, int itemLayoutRes) {
        super(context, mData, itemLayoutRes);
        this.mData = mData;
        mHeigh = new ArrayList<>();
        insertData(mData);
    }

    public void showCancelCover() {
        cancel_cover.setVisibility(View.VISIBLE);
    }

    /**
     * Only the heights are cleared. Pair it with clearing the data list and then call insertData
     * for the new items, so that positions and heights stay aligned.
     */
    public void clearData() {
        mHeigh.clear();
    }

    /**
     * Appends heights for the given items to the end of mHeigh and leaves existing entries
     * untouched, so pass only the items being appended, in their list order.
     */
    public void insertData(List<HomeGoodBean> mData) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Column width: the screen width is converted with JZUtils.getDipWithPx, reduced by 30 and
        // halved for two columns. For example, if the conversion gives 360, width = (360 - 30) / 2
        // = 165.
        int width = (JZUtils.getDipWithPx(context, wm.getDefaultDisplay().getWidth()) - 30) / 2;

        //为了实现排列的效果，每一个大小不一的view，给他定义下高度
        for (int i = 0; i < mData.size(); i++) {
            HomeGoodBean good = mData.get(i);
            // Height choice with width 165, before conversion with getPxWithDip: the last item
            // gets 120; a video with scale exactly "16:9" gets (int)(165 * 0.56) + 70 = 162; a
            // video with any other scale gets (int)(165 * 1.78) + 70 = 363; an ordinary good gets
            // 165 + 70 = 235.
            if (good.isLast()) {
                mHeigh.add(JZUtils.getPxWithDip(context, 120));
            } else if (good.isIs_video_show()) {
                // For video items, getVideo_info() and its scale must be non-null, because equals
                // is called on the scale.
                if (good.getVideo_info().getScale().equals("16:9")) {
                    mHeigh.add(JZUtils.getPxWithDip(context, (int) (width * 0.56) + 70));
                } else {
                    mHeigh.add(JZUtils.getPxWithDip(context, (int) (width * 1.78) + 70));
                }
            } else {
                mHeigh.add(JZUtils.getPxWithDip(context, width + 70));
            }
        }
    }


    @Override
    public void onBind(BaseHolder holder, HomeGoodBean bean, int position) {
        RelativeLayout rl_home = holder.getView(R.id.rl_home);
        RelativeLayout rl_cancel_cover = holder.getView(R.id.rl_cancel_cover);
        LinearLayout ll_gift = holder.getView(R.id.ll_gift);
        // The field is reassigned and the cover reset to GONE on every bind, so a recycled card
        // never shows a cover that was opened for the item it showed before.
        cancel_cover = rl_cancel_cover;
        rl_cancel_cover.setVisibility(View.GONE);
        LinearLayout ll_time = holder.getView(R.id.ll_time);
        TextView tv_time = holder.getView(R.id.tv_time);

        ViewGroup.LayoutParams layoutParams = rl_home.getLayoutParams();
        // mHeigh must hold an entry for this position; a missing one throws
        // IndexOutOfBoundsException.
        layoutParams.height = mHeigh.get(position);
        rl_home.setLayoutParams(layoutParams);

        TextView tv_item_type = holder.getView(R.id.tv_item_type);
        TextView tv_item_type1 = holder.getView(R.id.tv_item_type1);
        TextView tv_item_type2 = holder.getView(R.id.tv_item_type2);
        RoundedImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_under_price = holder.getView(R.id.tv_under_price);
        TextView tv_give = holder.getView(R.id.tv_give);
        LinearLayout ll_cover = holder.getView(R.id.ll_cover);
        LinearLayout ll_uncancel = holder.getView(R.id.ll_uncancel);

        RelativeLayout rl_cancel = holder.getView(R.id.rl_cancel);
        RelativeLayout rl_canceled = holder.getView(R.id.rl_canceled);
        LinearLayout ll_bgxq = holder.getView(R.id.ll_bgxq);
        LinearLayout ll_clsp = holder.getView(R.id.ll_clsp);
        LinearLayout ll_yjml = holder.getView(R.id.ll_yjml);
        LinearLayout ll_yqbs = holder.getView(R.id.ll_yqbs);

        TextView tv_cancel_reason = holder.getView(R.id.tv_cancel_reason);


        ImageView iv_cancel = holder.getView(R.id.iv_cancel);

        // Closing only hides the cover; rl_cancel and rl_canceled keep their visibility until the
        // next long press.
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_cancel_cover.setVisibility(View.GONE);

            }
        });

        // Acts as an undo: the card returns to its reason options and the cover closes.
        ll_uncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_cancel.setVisibility(View.VISIBLE);
                rl_canceled.setVisibility(View.GONE);
                rl_cancel_cover.setVisibility(View.GONE);

            }
        });

        //不感兴趣
        ll_bgxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler and the three reason handlers below only swap the options panel for
                // the confirmation panel and set its text. The item stays in the list, and nothing
                // outside the card is changed.
                rl_cancel.setVisibility(View.GONE);
                rl_canceled.setVisibility(View.VISIBLE);

                tv_cancel_reason.setText("商品不感兴趣");
            }
        });

        //不想看此类商品
        ll_clsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_cancel.setVisibility(View.GONE);
                rl_canceled.setVisibility(View.VISIBLE);
                tv_cancel_reason.setText("不想看此类商品");
            }
        });

        //已经买了
        ll_yjml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_cancel.setVisibility(View.GONE);
                rl_canceled.setVisibility(View.VISIBLE);
                tv_cancel_reason.setText("已经买了");
            }
        });

        //图片引起不适
        ll_yqbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_cancel.setVisibility(View.GONE);
                rl_canceled.setVisibility(View.VISIBLE);
                tv_cancel_reason.setText("图片引起不适");
            }
        });

        // Last-item cards show the cover layout instead of the picture. Title, tags, price and
        // time are not rewritten for them.
        if (bean.isLast()) {
            ll_cover.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);

        } else {
            ll_cover.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            tv_title.setText(bean.getSpu_title());
            // Only group and seckill show tv_item_type; any other type, or none, hides it.
            if (bean.getSpu_type() != null) {
                if (bean.getSpu_type().equals("group")) {
                    tv_item_type.setVisibility(View.VISIBLE);
                    tv_item_type.setText("拼团");
                    tv_title.setText(bean.getSpu_title());
                } else if (bean.getSpu_type().equals("seckill")) {
                    tv_item_type.setVisibility(View.VISIBLE);
                    tv_item_type.setText("秒杀");
                    tv_title.setText(bean.getSpu_title());
                } else {
                    tv_item_type.setVisibility(View.GONE);
                    tv_title.setText(bean.getSpu_title());
                }
            } else {
                tv_item_type.setVisibility(View.GONE);
                tv_title.setText(bean.getSpu_title());
            }
            // At most two tags are shown. A null tag list, an empty one, or one with three or more
            // tags hides both tag views.
            if (bean.getTags() != null && bean.getTags().size() == 1) {
                tv_item_type1.setVisibility(View.VISIBLE);
                tv_item_type2.setVisibility(View.GONE);
                tv_item_type1.setText(bean.getTags().get(0));
            } else if (bean.getTags() != null && bean.getTags().size() == 2) {
                tv_item_type1.setVisibility(View.VISIBLE);
                tv_item_type2.setVisibility(View.VISIBLE);
                tv_item_type1.setText(bean.getTags().get(0));
                tv_item_type2.setText(bean.getTags().get(1));
            } else {
                tv_item_type1.setVisibility(View.GONE);
                tv_item_type2.setVisibility(View.GONE);
            }
            tv_price.setText(bean.getPrice());
            // The old price is shown and struck through unless it is null or exactly "0.00".
            // setFlags replaces the paint's whole flag set with only the strike-through flag.
            if (bean.getPrice_was() != null && (!bean.getPrice_was().equals("0.00"))) {
                tv_under_price.setVisibility(View.VISIBLE);
                tv_under_price.setText("¥" + bean.getPrice_was());
                tv_under_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_under_price.setVisibility(View.GONE);
            }
            // An is_coin value above zero shows the coin count with its unit and the gift row;
            // zero or below hides both.
            if (bean.getIs_coin() > 0) {
                tv_give.setVisibility(View.VISIBLE);
                tv_give.setText(bean.getCoin_num() + "央淘币");
                ll_gift.setVisibility(View.VISIBLE);
            } else {
                tv_give.setVisibility(View.GONE);
                ll_gift.setVisibility(View.GONE);
            }


            String imgUrl = bean.getSpu_image();

            //视频商品优先显示封面图
            if (bean.isIs_video_show()) {
                // For video items the poster URL is used only when it is non-empty; otherwise
                // spu_image stays. getVideo_info() must be non-null whenever is_video_show is
                // true.
                if (!TextUtils.isEmpty(bean.getVideo_info().getPoster_url())) {
                    imgUrl = bean.getVideo_info().getPoster_url();
                }
            }

            Glide.with(context).load(imgUrl).into(iv_image);

            if (bean.isIs_video_show()) {
                ll_time.setVisibility(View.VISIBLE);
                // The duration is parsed as whole seconds, and a non-numeric string throws
                // NumberFormatException. Minutes are zero-padded below 10 but not capped: 125
                // gives "02:05", 754 gives "12:34" and 3700 gives "61:40".
                int second = Integer.valueOf(bean.getVideo_info().getDuration());
                int minutes = second / 60;
                int miao = second % 60;
                String miaoText = miao < 10 ? "0" + miao : String.valueOf(miao);
                if (minutes < 10) {
                    tv_time.setText("0" + minutes + ":" + miaoText);
                } else {
                    tv_time.setText(minutes + ":" + miaoText);
                }
            } else {
                ll_time.setVisibility(View.GONE);
            }
        }


        //拦截遮罩上的点击
        rl_cancel_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Long press opens the cover on this card with the reason options, not an earlier choice.
        // Returning true consumes the event, so no ordinary click follows it.
        rl_home.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                rl_cancel.setVisibility(View.VISIBLE);
                rl_canceled.setVisibility(View.GONE);
                rl_cancel_cover.setVisibility(View.VISIBLE);
                return true;
            }
        });


    }
}
