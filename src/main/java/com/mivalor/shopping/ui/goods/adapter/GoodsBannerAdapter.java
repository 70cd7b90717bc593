package com.mivalor.shopping.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.ui.home.bean.HomeVideoInfoBean;

import java.util.List;

/**
 * Detail banner rows with a poster and, when video_url is set, an inline player.
 */
public class GoodsBannerAdapter extends BaseAdapter<HomeVideoInfoBean> {
    public GoodsBannerAdapter(Context context, List<HomeVideoInfoBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * One flag for the whole adapter. State changes set it, and the play button reads it to choose
     * pause or start.
     */
    private Boolean isPlaying = false;

    @Override
    public void onBind(BaseHolder holder, HomeVideoInfoBean bean, int position) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageView iv_play = holder.getView(R.id.iv_play);
        RelativeLayout rl_video = holder.getView(R.id.rl_video);
        SurfaceView surfaceView = holder.getView(R.id.surfaceView);
        //设置封面
        Glide.with(context).load(bean.getPoster_url()).into(iv_image);
        // A row bound again releases the player and drops the surface callback of its earlier
        // bind. The row keeps them as tags of its surface view and video layout.
        AliPlayer boundPlayer = (AliPlayer) surfaceView.getTag();
        if (boundPlayer != null) {
            boundPlayer.release();
            surfaceView.getHolder().removeCallback((SurfaceHolder.Callback) rl_video.getTag());
            surfaceView.setTag(null);
            if (aliPlayer == boundPlayer) {
                aliPlayer = null;
            }
        }
        //设置视频
        if (TextUtils.isEmpty(bean.getVideo_url())) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
            // A new player is made on each bind of a row with video, and the field then points to
            // the latest one. The listeners below use this row's own player.
            AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(context);
            this.aliPlayer = aliPlayer;
            surfaceView.setTag(aliPlayer);
            //设置播放源
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(bean.getVideo_url());
            aliPlayer.setDataSource(urlSource);
            //准备播放
            aliPlayer.prepare();
            //事件
            aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    errorInfo.getCode();
                    errorInfo.getMsg();
                    //停止播放
                    aliPlayer.stop();
                }
            });
            // Prepare is already requested, so this starts playback as soon as it is ready.
            aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    //开始播放
                    aliPlayer.start();
                }
            });
            aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int state) {
                    //4：暂停，3：播放中
                    if (state == 4) {
                        isPlaying = false;
                        iv_play.setImageResource(R.mipmap.video_play);
                    } else if (state == 3) {
                        isPlaying = true;
                        iv_play.setImageResource(R.mipmap.video_pause);
                    } else {
                        // Any other state clears the flag but leaves the current icon.
                        isPlaying = false;
                    }
                }
            });
            aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Completion stops the player without rewinding or restarting it.
                    aliPlayer.stop();
                }
            });
            aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    infoBean.getCode();
                    infoBean.getExtraMsg();
                    infoBean.getExtraValue();
                }
            });
            // The player draws only while the surface exists. It is attached on create and
            // detached on destroy, and at once when the surface already exists (a shown row bound
            // again).
            Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                aliPlayer.setSurface(surface);
            }
            SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    aliPlayer.setSurface(surfaceHolder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                    aliPlayer.surfaceChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    aliPlayer.setSurface(null);
                }
            };
            surfaceView.getHolder().addCallback(callback);
            rl_video.setTag(callback);
        }
        //事件
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click acts on this row's player.
                AliPlayer aliPlayer = (AliPlayer) surfaceView.getTag();
                if (isPlaying) {
                    //暂停播放
                    aliPlayer.pause();
                } else {
                    //开始播放
                    aliPlayer.start();
                }
            }
        });
    }

    /**
     * Returns the player from the latest bind that had a video, or null if none has been bound
     * yet or its row has since been bound without one.
     */
    public AliPlayer getAliPlayer(){
        return aliPlayer;
    }

    private AliPlayer aliPlayer;
}
