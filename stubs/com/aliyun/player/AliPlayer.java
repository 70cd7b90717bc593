/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): no registry serves it (it lives in
 * Aliyun's own repository) and it decodes video with native code that cannot run here.
 * This renderer stand-in decodes nothing and draws nothing; it keeps the player's state (source,
 * state, surface, play position by the clock while started) and calls the app's
 * listeners: prepare() answers on the main looper, like the SDK, with STATE_PREPARED and onPrepared
 * (or onError when there is no source); start/pause/stop report their state and start/pause/seekTo
 * and every half second while started also the position (onInfo). With no media decoded there is no
 * real length: a prepared source counts as a DURATION-long clip, whose position stops at its end;
 * onCompletion is not called.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private static final int ERROR_NO_SOURCE = 1;
    private static final long DURATION = 15_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UrlSource source;
    private int state = STATE_IDLE;
    private int prepareSeq;
    private Surface surface;
    private long position;
    private long startedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_STARTED) {
                info();
                handler.postDelayed(this, 500);
            }
        }
    };

    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        position = 0;
        changeState(STATE_INITIALIZED);
    }

    public void prepare() {
        int seq = ++prepareSeq;
        handler.post(() -> {
            if (seq != prepareSeq) {
                return;
            }
            if (source == null || TextUtils.isEmpty(source.getUri())) {
                changeState(STATE_ERROR);
                if (onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ERROR_NO_SOURCE, "no data source"));
                }
                return;
            }
            changeState(STATE_PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            startedAt = SystemClock.uptimeMillis();
            changeState(STATE_STARTED);
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            position = getCurrentPosition();
            changeState(STATE_PAUSED);
            info();
        }
    }

    public void stop() {
        prepareSeq++;
        if (state != STATE_IDLE && state != STATE_STOPPED) {
            position = 0;
            changeState(STATE_STOPPED);
        }
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        info();
    }

    /**
     * The clip's length in ms once a source is prepared, else 0.
     */
    public long getDuration() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED ? DURATION : 0;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * The size of the surface changed; nothing is drawn here, so there is nothing to redo.
     */
    public void surfaceChanged() {
    }

    /**
     * Stand-in only, for tests: one of the STATE_ values.
     */
    public int getState() {
        return state;
    }

    /**
     * Milliseconds played since the source was set, by the clock while started.
     */
    private long getCurrentPosition() {
        return state == STATE_STARTED ? Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    private void changeState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void info() {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoBean.CURRENT_POSITION, getCurrentPosition(), ""));
        }
    }
}
