/*
 * Feeds a RecyclerView of short-video pages from a list of HomeGoodBean items, with one inflated
 * item_list_video view per item. Binding loads the cover and goods images with Glide and fills in
 * the title, price and a store label. Tapping the goods area opens GoodsDetailActivity and passes
 * the bean as a serializable extra. Each holder sends taps on its root to one shared item-click
 * listener and forwards every seek bar event to one shared seek bar listener. Outside code drives
 * playback UI through the holder's cover, frame, seek bar and play-icon accessors.
 */
package com.mivalor.shopping.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import java.util.List;

// 短视频列表适配器
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.RecyclerViewHolder> {
    private final Context mContext;
    /**
     * Shared by all holders and read when a tap happens, so replacing it also affects rows that
     * are already bound.
     */
    public OnItemClickListener mListener;
    /**
     * One listener gets the events from every row's seek bar, and the SeekBar argument tells which
     * row fired.
     */
    public SeekBar.OnSeekBarChangeListener mSeekBarListener;
    private List<HomeGoodBean> mData;

    public ShortVideoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and redraws all rows. Passing null makes the adapter
     * report zero items.
     */
    public void setData(List<HomeGoodBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_video, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        HomeGoodBean listVideoBean = mData.get(position);
        String spu_image = listVideoBean.getSpu_image();
        // Uses the video's poster as the cover and falls back to the goods image when the poster
        // URL is null or empty; for example, a poster of "" shows spu_image. getVideo_info() is
        // dereferenced without a check, so every item needs it.
        String imgUrl = !TextUtils.isEmpty(listVideoBean.getVideo_info().getPoster_url()) ? listVideoBean.getVideo_info().getPoster_url() : spu_image;
        Glide.with(mContext).asBitmap().load(imgUrl).into(holder.mIvCover);
        Glide.with(mContext).asBitmap().load(listVideoBean.getSpu_image()).into(holder.iv_good);
        holder.tv_name.setText(listVideoBean.getSpu_title());
        holder.tv_price.setText(listVideoBean.getPrice());
        holder.tv_desc.setText(listVideoBean.getSpu_title());
        // The store label is built from the row index, so row 3 shows @店铺3.
        holder.tv_store.setText("@店铺"+position);

        // Notifies the item listener first and then always starts the detail screen, passing the
        // bound bean under Constants.intentKey.
        holder.rl_good.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
            ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey, listVideoBean, GoodsDetailActivity.class);
        });
    }

    @Override
    public int getItemCount() {
        // Treats an unset list as empty, so the RecyclerView can lay out before setData is called.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnSeekBarStateChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mSeekBarListener = listener;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mRootFrameLayout;
        private final ImageView mIvCover;
        private final ImageView iv_play;
        private final ImageView iv_good;
        private final TextView tv_name;
        private final TextView tv_desc;
        private final TextView tv_price;
        private final TextView tv_store;
        private final AppCompatSeekBar mSeekBar;
        private final RelativeLayout rl_good;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused each time the holder is recycled.
            mRootFrameLayout = itemView.findViewById(R.id.fm_root);
            mIvCover = itemView.findViewById(R.id.iv_cover);
            iv_good = itemView.findViewById(R.id.iv_good);
            mSeekBar = itemView.findViewById(R.id.seekbar);
            tv_store = itemView.findViewById(R.id.tv_store);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_play = itemView.findViewById(R.id.iv_play);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            rl_good = itemView.findViewById(R.id.rl_good);
            // Reads the position at tap time through getAdapterPosition, so the index follows the
            // holder after recycling. It can be NO_POSITION (-1) while the adapter is updating.
            mRootFrameLayout.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(getAdapterPosition());
                }
            });
            // Installed once per holder. Each callback forwards only when a shared listener is
            // set, so events that arrive before setOnSeekBarStateChangeListener is called are
            // dropped.
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onProgressChanged(seekBar, progress, fromUser);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onStartTrackingTouch(seekBar);
                    }

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onStopTrackingTouch(seekBar);
                    }
                }
            });
        }

        public ImageView getCoverView() {
            return mIvCover;
        }

        /**
         * Uses GONE instead of INVISIBLE, so the hidden icon takes up no layout space.
         */
        public void showPlayIcon(boolean show) {
            if (show) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
        }

        public FrameLayout getFrameLayout() {
            return mRootFrameLayout;
        }

        public AppCompatSeekBar getSeekBar() {
            return mSeekBar;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
