package com.brasatix.penmodapp.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * TextureView that plays one video with a MediaPlayer. play() before the surface exists only
 * marks the video to start, and it starts once the SurfaceTexture becomes available.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = TextureVideoView.class.getSimpleName();

    public enum ScaleType {
        CENTER_CROP
    }

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private Context mContext;
    private Uri mUri;
    private ScaleType mScaleType;
    private boolean mLooping;
    /**
     * Set by play(), so a surface that arrives later starts the current video.
     */
    private boolean mPlayWhenReady;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /**
     * Only stores the video; play() opens it.
     */
    public void setDataSource(Context context, Uri uri) {
        this.mContext = context;
        this.mUri = uri;
    }

    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * Plays the current data source from the start, now if the surface exists, otherwise as soon
     * as it does. A second call switches to the data source set since.
     */
    public void play() {
        mPlayWhenReady = true;
        if (mSurface != null) {
            startPlayer();
        }
    }

    private void startPlayer() {
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mContext, mUri);
        } catch (IOException e) {
            // A video that cannot be opened leaves the view empty.
            Log.e(TAG, "Cannot open video " + mUri, e);
            releasePlayer();
            return;
        }
        mMediaPlayer.setSurface(mSurface);
        mMediaPlayer.setLooping(mLooping);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                scaleVideo(mp.getVideoWidth(), mp.getVideoHeight());
                mp.start();
            }
        });
        mMediaPlayer.prepareAsync();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The texture stretches the video to the view, so CENTER_CROP scales it back to its own aspect
     * ratio, large enough to cover the view, around the centre.
     */
    private void scaleVideo(int videoWidth, int videoHeight) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Sizes are 0 until the video and the view are measured; the texture then stays stretched.
        if (mScaleType != ScaleType.CENTER_CROP || videoWidth == 0 || videoHeight == 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                viewWidth / 2, viewHeight / 2);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mPlayWhenReady) {
            startPlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        if (mMediaPlayer != null) {
            scaleVideo(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    /**
     * The surface goes when the view leaves the window, and the player goes with it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        releasePlayer();
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
