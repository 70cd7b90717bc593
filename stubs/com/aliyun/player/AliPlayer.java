/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): no registry serves it (it lives in
 * Aliyun's own repository) and it decodes video with native code that cannot run here.
 * This renderer stand-in decodes nothing and draws nothing; it keeps the player's state (source,
 * state, surface, play position by the clock while started) and calls the app's
 * listeners: prepare() reads the media's length from its "mvhd" header on a background thread and
 * answers on the main looper, like the SDK, with STATE_PREPARED and onPrepared (or onError when the
 * media can't be read); start/pause/stop report their state and start/pause/seekTo and every half
 * second while started also the position (onInfo). The position stops at the end of the media;
 * onCompletion is not called.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private static final int ERROR_NO_SOURCE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UrlSource source;
    private int state = STATE_IDLE;
    private int prepareSeq;
    private Surface surface;
    private long position;
    private long startedAt;
    private long duration;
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
        String uri = source == null ? null : source.getUri();
        new Thread(() -> {
            long length = readDuration(uri);
            handler.post(() -> {
                if (seq == prepareSeq) {
                    prepared(length);
                }
            });
        }).start();
    }

    private void prepared(long length) {
        if (length < 0) {
            changeState(STATE_ERROR);
            if (onErrorListener != null) {
                onErrorListener.onError(new ErrorInfo(ERROR_NO_SOURCE, "media can't be read"));
            }
            return;
        }
        duration = length;
        changeState(STATE_PREPARED);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    /**
     * The length in ms that the media's "mvhd" box (version 0) gives, or -1 when it can't be read.
     */
    private static long readDuration(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return -1;
        }
        try (InputStream in = new URL(uri).openStream()) {
            byte[] media = in.readAllBytes();
            for (int i = 4; i + 24 <= media.length; i++) {
                if (media[i] == 'm' && media[i + 1] == 'v' && media[i + 2] == 'h' && media[i + 3] == 'd') {
                    ByteBuffer mvhd = ByteBuffer.wrap(media, i + 16, 8);
                    long timescale = mvhd.getInt() & 0xFFFFFFFFL;
                    return timescale == 0 ? -1 : (mvhd.getInt() & 0xFFFFFFFFL) * 1000 / timescale;
                }
            }
            return -1;
        } catch (IOException e) {
            return -1;
        }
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

    /**
     * Frees the player for good; with nothing native to free here, it stops it.
     */
    public void release() {
        stop();
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        info();
    }

    /**
     * The media's length in ms once it is prepared, else 0.
     */
    public long getDuration() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED ? duration : 0;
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
        return state == STATE_STARTED ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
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
