/*
 * Full-screen QR scanner. Once the preview surface exists it opens the default camera and feeds
 * preview frames to onPreviewFrame, which decodes each one with zxing. The first successful decode
 * releases the camera, plays a beep and finishes with the text. The camera follows both the
 * surface and the activity lifecycle: onPause and surfaceDestroyed release it, and onResume
 * reopens it while a surface is still held. A back button cancels and a light button toggles the
 * torch.
 */
package com.iflytek.croods.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.iflytek.croods.cross.qrcode.R;

import java.io.IOException;

/**
 * 扫一扫页面: 相机预览, 逐帧以zxing识别二维码; 识别成功后以结果"result"返回RESULT_OK, 返回键为RESULT_CANCELED.
 */
public class ZbarActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "ZbarActivity";

    public static final String EXTRA_RESULT = "result";

    private Camera mCamera;
    /**
     * Torch state as last set by toggleLight; it decides which flash mode the next toggle
     * requests.
     */
    private boolean mLightOn = false;
    /**
     * Set while a frame is being decoded, so a frame arriving meanwhile is skipped instead of
     * starting a second decode.
     */
    private boolean mDecoding = false;
    /**
     * Kept so onResume can reopen the camera on the existing surface after onPause released it.
     */
    private SurfaceHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_zbar_finder);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.lighter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLight();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        try {
            // Camera.open() with no id opens the first back-facing camera and throws
            // RuntimeException if none is available or it is in use, which the catch below
            // handles.
            mCamera = Camera.open();
            // Rotates only the on-screen preview by 90 degrees for portrait; the frames given to
            // onPreviewFrame keep the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "open camera fail", e);
            releaseCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Dropping the holder stops onResume from reopening the camera on a surface that no longer
        // exists.
        mHolder = null;
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive during a decode, and null frames, are dropped rather than queued.
        if (mDecoding || data == null) {
            return;
        }
        mDecoding = true;
        // The preview size is read per frame so decode gets this buffer's real dimensions; e.g. a
        // 1280x720 preview yields a 1280x720 luminance source.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        // Cleared before onDecoded so that, after a frame with no code, the next frame gets
        // through.
        mDecoding = false;
        if (text != null) {
            onDecoded(text);
        }
    }

    /**
     * 识别一帧预览图像(NV21)中的二维码, 未识别到时为null
     */
    static String decode(byte[] yuv, int width, int height) {
        // The crop is the whole frame, and only the luminance plane is read, which is the first
        // width*height bytes of NV21; the final false means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void onDecoded(String text) {
        // Released first so no further frames arrive while the activity finishes.
        releaseCamera();
        beep();
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    private void beep() {
        // create returns null when the sound cannot be prepared; the scan result is still
        // delivered, just without the beep.
        MediaPlayer player = MediaPlayer.create(this, R.raw.beep);
        if (player == null) {
            return;
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Each player releases itself after playback, so no field needs to hold it.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    private void toggleLight() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mLightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
            // Flipped only after setParameters succeeds, so after a failure the recorded state
            // still matches the camera.
            mLightOn = !mLightOn;
        } catch (RuntimeException e) {
            // A device that rejects the flash mode shows a short toast and keeps its current
            // state.
            Toast.makeText(this, R.string.turn_light_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopPreview and release so no frame reaches
            // onPreviewFrame with a released camera; nulling mCamera lets the method be called
            // repeatedly.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only when the surface survived the pause; if the surface is recreated instead,
        // surfaceCreated opens the camera itself.
        if (mHolder != null && mCamera == null) {
            surfaceCreated(mHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera for other apps while this screen is in the background.
        releaseCamera();
    }
}
