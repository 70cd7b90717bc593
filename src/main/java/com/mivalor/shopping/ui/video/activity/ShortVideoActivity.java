/*
 * The screen binds its views, builds one player and one SurfaceView, then asks the presenter for
 * the first batch of videos for spuCode. Answers under either list tag land in resultInfo, which
 * fills or extends videoList and the adapter. When the layout manager reports a selected page,
 * startPlay runs after the layout pass, and a further batch is requested once the selection comes
 * within two pages of the end. startPlay moves the shared surface into the new page's frame and
 * prepares its URL. The player's listeners then update whichever holder playHolder points at:
 * cover, pause icon and seek bar. isSeeking is shared between the seek bar listener and the
 * position listener, and isLoading between the page listener and the list answers.
 */
package com.mivalor.shopping.ui.video.activity;

import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.video.adapter.ShortVideoAdapter;
import com.mivalor.shopping.ui.video.adapter.ShortVideoLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen vertical pager of short videos: the chosen goods' video first, then others, fetched
 * again when the end is near. One player plays the selected page; its surface moves into that
 * page's frame.
 */
public class ShortVideoActivity extends BaseActivity<RMainPresenter, RMainModel> implements IMainView {

    @BindView(R.id.rv_list)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Goods code taken from the starting extras and sent with the first list request;
     * Bundle.getString leaves it null when the key is missing.
     */
    private String spuCode;
    private ShortVideoAdapter adapter;
    private List<HomeGoodBean> videoList = new ArrayList<>();
    private AliPlayer aliPlayer;
    private SurfaceView surfaceView;
    /**
     * Page the player currently renders into; it is replaced only by startPlay, and the player
     * listeners read it.
     */
    private ShortVideoAdapter.RecyclerViewHolder playHolder;
    /**
     * Adapter position of playHolder, -1 until the first startPlay; onResume skips start while it
     * is still -1.
     */
    private int playPosition = -1;
    /**
     * Follows the player's last state change and is true only in state 3; the tap handler reads it
     * to choose between pause and start.
     */
    private boolean isPlaying = false;
    /**
     * Set before each list request and cleared on its answer or on failure, so at most one fetch
     * is pending at a time.
     */
    private boolean isLoading = false;
    /**
     * True while a seek bar is being dragged, so position updates do not move the thumb under the
     * finger.
     */
    private boolean isSeeking = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        spuCode = extras.getString(Constants.intentKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The player and the SurfaceView must exist before any page can be selected and startPlay
        // run.
        initPlayer();
        adapter = new ShortVideoAdapter(mContext);
        ShortVideoLayoutManager layoutManager = new ShortVideoLayoutManager(mContext, RecyclerView.VERTICAL, false);
        layoutManager.setOnViewPagerListener(new ShortVideoLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease() {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs after the layout pass that reported it.
                mRecyclerView.post(() -> startPlay(position));
                // With 10 videos loaded, selecting index 8 or 9 asks for more, because 8 >= 10 -
                // 2; isLoading blocks a second request while one is pending.
                if (position >= videoList.size() - 2 && !isLoading) {
                    isLoading = true;
                    mPresenter.shortVideoOtherList(mContext);
                }
            }

            @Override
            public void onPageShow(int position) {

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // A tap on the playing page pauses or resumes it.
        adapter.setOnItemClickListener(position -> {
            // Taps on any page other than the playing one are ignored, because only playHolder's
            // video is bound to the player.
            if (position != playPosition) {
                return;
            }
            if (isPlaying) {
                aliPlayer.pause();
            } else {
                aliPlayer.start();
            }
        });
        // A drag on the seek bar seeks the player to that share of the video.
        adapter.setOnSeekBarStateChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                // Maps the thumb to a time: with a duration of 60000 ms, progress 25 of max 100
                // seeks to 60000 * 25 / 100 = 15000 ms. Multiplying first keeps integer division
                // from cutting the share to zero.
                aliPlayer.seekTo(aliPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax());
            }
        });
        // Set before the first request so that a page selected while it is pending does not start
        // a second fetch.
        isLoading = true;
        mPresenter.shortVideoList(mContext, spuCode);
    }

    private void initPlayer() {
        aliPlayer = AliPlayerFactory.createAliPlayer(mContext);
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback begins as soon as a source is prepared, so startPlay and the completion
                // handler only need to call prepare.
                aliPlayer.start();
            }
        });
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                //4：暂停，3：播放中
                isPlaying = state == 3;
                // Before the first startPlay there is no holder, and a state change then updates
                // only isPlaying.
                if (playHolder != null) {
                    if (state == 3) {
                        // The cover is hidden here once playback starts; it comes back only in
                        // startPlay, when this page is left.
                        playHolder.getCoverView().setVisibility(View.GONE);
                    }
                    // The play icon shows only in state 4; every other state, including stopped,
                    // hides it.
                    playHolder.showPlayIcon(state == 4);
                }
            }
        });
        // The playing page's seek bar follows the position, except while it is dragged.
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Scales the position onto the bar: at 15000 ms of 60000 ms with max 100, the
                // thumb goes to 25. The duration check avoids dividing by zero before the length
                // is known.
                if (infoBean.getCode() == InfoBean.CURRENT_POSITION && playHolder != null && !isSeeking && aliPlayer.getDuration() > 0) {
                    SeekBar seekBar = playHolder.getSeekBar();
                    seekBar.setProgress((int) (infoBean.getExtraValue() * seekBar.getMax() / aliPlayer.getDuration()));
                }
            }
        });
        // Plays again from the start when a video ends.
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The restart goes through onPrepared, which calls start again once preparation
                // ends.
                aliPlayer.stop();
                aliPlayer.prepare();
            }
        });
        // One surface serves every page; startPlay re-parents it, and the callbacks below hand its
        // surface to the player each time that move creates, resizes or destroys it.
        surfaceView = new SurfaceView(mContext);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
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
                // The player drops the surface as the view is destroyed, and surfaceCreated gives
                // it the new one after the next move.
                aliPlayer.setSurface(null);
            }
        });
    }

    private void startPlay(int position) {
        // Only a page that is already laid out can host the surface. If the holder is not bound
        // yet, or the position is already playing, the call returns without restarting anything.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (position == playPosition || !(holder instanceof ShortVideoAdapter.RecyclerViewHolder)) {
            return;
        }
        // The old video is stopped before playHolder switches, so no late state change reaches the
        // new page.
        aliPlayer.stop();
        if (playHolder != null) {
            // The page being left gets its cover back and loses the pause icon, ready to be shown
            // again if the user scrolls back.
            playHolder.getCoverView().setVisibility(View.VISIBLE);
            playHolder.showPlayIcon(false);
        }
        // A view can have only one parent, and addView below would throw if the surface were still
        // inside the previous frame.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        playHolder = (ShortVideoAdapter.RecyclerViewHolder) holder;
        playPosition = position;
        // Below the cover, which hides once playback starts.
        playHolder.getFrameLayout().addView(surfaceView, 0);
        UrlSource urlSource = new UrlSource();
        // The URL is taken from videoList at the same index as the adapter position; every item is
        // expected to carry video info.
        urlSource.setUri(videoList.get(position).getVideo_info().getVideo_url());
        aliPlayer.setDataSource(urlSource);
        aliPlayer.prepare();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start is called only if a source was ever set; before the first page there is nothing to
        // resume.
        if (playPosition >= 0) {
            aliPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on every pause, whether or not a video was playing; onResume restarts it.
        aliPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and loses its surface before the base class tears the screen down.
        aliPlayer.stop();
        aliPlayer.setSurface(null);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void resultInfo(Object data) {

    }

    @Override
    public void resultInfo(Object data, String tag) {
        // Both list answers share one path: the first answer fills an empty list, and later ones
        // append to it.
        switch (tag) {
            case "shortVideoList":
            case "shortVideoOtherList":
                isLoading = false;
                // The result for these two tags must be a list of HomeGoodBean; any other element
                // type fails only when the items are read.
                List<HomeGoodBean> list = (List<HomeGoodBean>) ((ResponseBean) data).getResult();
                if (videoList.isEmpty()) {
                    videoList.addAll(list);
                    // videoList itself is handed to the adapter, so appending to it later and
                    // notifying is enough to show new rows.
                    adapter.setData(videoList);
                } else {
                    // Only inserted rows are notified, so the pages on screen keep their views
                    // and the playing one is not reset.
                    int start = videoList.size();
                    videoList.addAll(list);
                    // With 10 rows held and 5 received, rows 10 to 14 are announced as inserted.
                    adapter.notifyItemRangeInserted(start, list.size());
                }
                break;
        }
    }

    @Override
    public void fail(Object data) {
        // Clearing the guard lets the next selection near the end try the request again.
        isLoading = false;
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only the back arrow is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
