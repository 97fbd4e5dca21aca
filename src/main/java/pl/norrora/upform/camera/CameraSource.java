/*
 * Drives one camera from opening to release and feeds its preview frames to a detector. A Builder
 * fills in the settings. start opens the first camera with the requested facing, applies each
 * setting only if the hardware lists it, and starts the preview on the given surface. Each preview
 * callback wraps the NV21 buffer in a Frame and queues it on a single worker thread, and an atomic
 * flag lets at most one frame be pending at a time. start, stop, release and setFlashMode are
 * synchronized on the instance, and release must be the last call because it shuts the worker
 * down.
 */
package pl.norrora.upform.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opens a camera, shows its preview on a surface and hands each preview frame (NV21) to a detector,
 * off the main thread; a frame that comes while the detector is busy is dropped.
 */
public class CameraSource {

    private final Detector<?> detector;
    /**
     * The Builder copies these settings in and start reads them. setFlashMode also updates
     * flashMode, so a later start keeps the latest choice.
     */
    private int facing;
    private int previewWidth;
    private int previewHeight;
    private float requestedFps;
    private String flashMode;
    private String focusMode;

    /**
     * Non-null only between a successful start and stop. The null check in start makes a second
     * start a no-op.
     */
    private Camera camera;
    /**
     * Incremented only for accepted frames, so dropped frames take no id and ids stay consecutive
     * from 0. stop does not reset it, so ids carry on across restarts.
     */
    private int frameId = 0;
    /**
     * A single worker runs detector calls and the final detector release one after another, in the
     * order they were submitted.
     */
    private final ExecutorService frameProcessor = Executors.newSingleThreadExecutor();
    /**
     * True from the moment a frame is accepted until the detector returns or throws on it.
     */
    private final AtomicBoolean frameInProgress = new AtomicBoolean(false);

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        camera = openCamera();
        Camera.Parameters parameters = camera.getParameters();
        // The requested size is applied only on an exact width and height match. Otherwise the
        // camera keeps its default preview size.
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width == previewWidth && size.height == previewHeight) {
                parameters.setPreviewSize(previewWidth, previewHeight);
            }
        }
        // The float rate is truncated to int, so 29.9 requests 29, and that is applied only if 29
        // is in the supported list.
        if (isSupported(parameters.getSupportedPreviewFrameRates(), (int) requestedFps)) {
            parameters.setPreviewFrameRate((int) requestedFps);
        }
        if (isSupported(parameters.getSupportedFocusModes(), focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (isSupported(parameters.getSupportedFlashModes(), flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        // Forced to NV21 because receivePreviewFrame labels every buffer with that format.
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);

        // The size is read back after setParameters because the requested size may not have been
        // applied. Frames are built with this size.
        final Camera.Size previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback((data, previewCamera) -> receivePreviewFrame(data, previewSize));
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release so that no more frames reach
            // receivePreviewFrame for this camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public synchronized void release() {
        stop();
        // This task is queued behind any frame still in the detector, so the detector is released
        // only after that frame finishes. shutdown lets the queued task run but accepts no new
        // work.
        frameProcessor.execute(detector::release);
        frameProcessor.shutdown();
    }

    public synchronized void setFlashMode(String mode) {
        flashMode = mode;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (isSupported(parameters.getSupportedFlashModes(), mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        }
    }

    private Camera openCamera() throws IOException {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            // Returns the first camera whose facing matches, scanning ids from 0. If none matches,
            // the exception is thrown before the assignment in start, so camera stays null.
            if (cameraInfo.facing == facing) {
                return Camera.open(cameraId);
            }
        }
        throw new IOException("No camera facing " + facing);
    }

    private void receivePreviewFrame(byte[] data, Camera.Size size) {
        // Drops the frame while another is pending. For example, a 30 fps preview with a detector
        // taking 100 ms passes roughly one frame in three.
        if (!frameInProgress.compareAndSet(false, true)) {
            return;
        }
        // ByteBuffer.wrap shares the camera's array instead of copying it.
        final Frame frame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                .setId(frameId++)
                .setTimestampMillis(System.currentTimeMillis())
                .build();
        frameProcessor.execute(() -> {
            try {
                detector.receiveFrame(frame);
            } finally {
                // Reset in finally so that an exception from the detector does not block every
                // later frame.
                frameInProgress.set(false);
            }
        });
    }

    /**
     * A null list, which the camera returns for a feature it lacks, counts as unsupported.
     */
    private static <T> boolean isSupported(List<T> supported, T value) {
        return supported != null && supported.contains(value);
    }

    /**
     * Writes straight into the one CameraSource it creates. build returns that same instance each
     * time, so a setter called after build still changes it.
     */
    public static class Builder {
        private final CameraSource cameraSource;

        public Builder(@NonNull Context context, @NonNull Detector<?> detector) {
            cameraSource = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.previewWidth = width;
            cameraSource.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        public Builder setFlashMode(String mode) {
            cameraSource.flashMode = mode;
            return this;
        }

        public Builder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }
}
