/*
 * Tests the QR scanning path under Robolectric: BarcodeScanner inside QRScannerActivity, the
 * CameraSource it previews through, its tracker that turns reads into a result, and MainActivity's
 * handling of that result. Robolectric's ShadowCamera supplies the camera, so setUp registers a
 * back-facing camera after TestSupport.reset. The camera tests reach the private camera and
 * previewCameraSource fields by reflection. A scan moves from surface creation to a started
 * preview, then to frames handed to the detector, then to agreeing reads that finish with
 * RESULT_OK and the type and value extras, and finally to MainActivity turning a known value into
 * a machine filter.
 */
package pl.norrora.upform.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pl.norrora.upform.R;
import pl.norrora.upform.TestSupport;
import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.activities.QRScannerActivity;
import pl.norrora.upform.camera.CameraSource;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a machine's QR code. Robolectric's shadow camera stands in for the camera. */
@RunWith(RobolectricTestRunner.class)
public class QRScanTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // Registers one back-facing camera at index 0; back is the facing the scanner and the
        // CameraSource test ask for.
        Camera.CameraInfo backCamera = new Camera.CameraInfo();
        backCamera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, backCamera);
    }

    /**
     * Returns the android.hardware.Camera that the source holds in its private camera field, so
     * the tests can inspect its shadow's preview and flash state.
     */
    private static Camera openedCamera(CameraSource cameraSource) {
        return ReflectionHelpers.getField(cameraSource, "camera");
    }

    @Test
    public void createdSurfaceStartsThePreviewAndTheToggleLightsTheTorch() {
        // The permission is granted before the activity is built, so the scanner takes the camera
        // set-up path rather than asking for permission, as it does in the next test.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRScannerActivity> controller = Robolectric.buildActivity(QRScannerActivity.class).setup();
        BarcodeScanner scanner = (BarcodeScanner) controller.get().getSupportFragmentManager().findFragmentById(R.id.barcodeScanner);

        // The fake holder does not create a surface by itself, so the test fires surfaceCreated on
        // each registered callback; that is what makes the scanner start its preview on this
        // holder.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scanner.cameraPreviewSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        // The preview must be running and drawing into the very holder whose callbacks fired.
        Camera camera = openedCamera(ReflectionHelpers.getField(scanner, "previewCameraSource"));
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());

        // The shadow parameters list no flash modes until told to, so torch support is added
        // before the toggle is tried; two clicks must go to torch and then back to off.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        scanner.flashlightToggle.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scanner.flashlightToggle.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // paused and resumed with the surface kept: the same source previews again
        CameraSource cameraSource = ReflectionHelpers.getField(scanner, "previewCameraSource");
        // Pausing and resuming without a surfaceDestroyed call must reuse the same source and
        // leave its camera previewing.
        controller.pause().resume();
        assertSame(cameraSource, ReflectionHelpers.getField(scanner, "previewCameraSource"));
        assertTrue(shadowOf(openedCamera(cameraSource)).isPreviewing());
    }

    @Test
    public void missingPermissionIsAskedForAndTheToggleWaitsForThePreview() {
        // No permission is granted here, so building the activity must send a camera request with
        // the scanner's request code.
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AppStatics.REQUEST_CAMERA_PERMISSION, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // With no preview yet, the toggle click must not create a camera source; the field staying
        // null proves it.
        activity.findViewById(R.id.flashlightToggle).performClick();
        assertNull(ReflectionHelpers.getField(activity.getSupportFragmentManager().findFragmentById(R.id.barcodeScanner), "previewCameraSource"));
    }

    @Test
    public void cameraSourceHandsPreviewFramesToItsDetectorAndReleasesItAfterTheFrame() throws Exception {
        // received signals that detect has the frame; finish keeps detect blocked, so release can
        // be called while a frame is still inside it. The one-element arrays carry values from the
        // frame thread back to the test.
        CountDownLatch received = new CountDownLatch(1);
        CountDownLatch finish = new CountDownLatch(1);
        Frame[] frames = new Frame[1];
        Thread[] frameThread = new Thread[1];
        Throwable[] thrown = new Throwable[1];
        // Records the frame and the thread it runs on, waits up to 5 s for finish, then returns no
        // barcodes; any uncaught error on that thread is captured in thrown.
        Detector<Barcode> detector = new Detector<Barcode>() {
            @Override
            public SparseArray<Barcode> detect(Frame frame) {
                frames[0] = frame;
                frameThread[0] = Thread.currentThread();
                frameThread[0].setUncaughtExceptionHandler((thread, error) -> thrown[0] = error);
                received.countDown();
                try {
                    finish.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return new SparseArray<>();
            }
        };
        // A do-nothing processor, so detections passed on after detect have a receiver.
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {}

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {}
        });
        // Requests 320x240 at 15 fps; the frame metadata checked below must carry the same size.
        CameraSource cameraSource = new CameraSource.Builder(RuntimeEnvironment.getApplication(), detector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(320, 240)
                .setRequestedFps(15.0f)
                .build();
        // A detached fake holder is enough to open the camera and start previewing.
        cameraSource.start(new ShadowSurfaceView.FakeSurfaceHolder());

        // One preview buffer of 320 * 240 * 3 / 2 = 115200 bytes, the NV21 size of a 320x240 frame
        // at 12 bits per pixel.
        shadowOf(openedCamera(cameraSource)).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);

        // Frames are processed on another thread, so the test waits up to 5 s for detect to be
        // reached.
        assertTrue(received.await(5, TimeUnit.SECONDS));
        assertEquals(320, frames[0].getMetadata().getWidth());
        assertEquals(240, frames[0].getMetadata().getHeight());
        // release runs while detect is still blocked; the frame thread is then let go and joined,
        // and an empty thrown shows that finishing a frame after release raised nothing.
        cameraSource.release();
        finish.countDown();
        frameThread[0].join(5000);
        assertNull(thrown[0]);
    }

    @Test
    public void threeAgreeingReadsReturnTheCode() {
        // No permission is granted, so no camera opens; the tracker is driven directly instead of
        // through frames.
        ActivityController<QRScannerActivity> controller = Robolectric.buildActivity(QRScannerActivity.class).setup();
        QRScannerActivity activity = controller.get();
        BarcodeScanner scanner = (BarcodeScanner) activity.getSupportFragmentManager().findFragmentById(R.id.barcodeScanner);
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.rawValue = "UPFORM-MACHINE-2";
        // QRCodeTrackerFactory is an inner class, so it is built on the scanner instance; create
        // returns the tracker for this barcode.
        Tracker<Barcode> tracker = scanner.new QRCodeTrackerFactory().create(barcode);

        // Four updates with one value, one more than the three agreeing reads that return the
        // code, so a read arriving after the result is covered too.
        for (int read = 0; read < 4; read++) {
            tracker.onUpdate(null, barcode);
        }
        // Runs any main-looper work the updates queued before the result is read.
        TestSupport.idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("QR", result.getStringExtra(AppStatics.KEY_QR_TYPE));
        assertEquals("UPFORM-MACHINE-2", result.getStringExtra(AppStatics.KEY_QR_VALUE));
        assertTrue(activity.isFinishing());

        // a frame still in the detector when the scanner is gone
        controller.pause().stop().destroy();
        // Called after destroy; the test fails if this update throws.
        tracker.onUpdate(null, barcode);
    }

    /**
     * Starts MainActivity, taps scan, and answers the intent started for result with RESULT_OK and
     * the given value as a QR read, the form in which the scanner's result arrives.
     */
    private MainActivity scanWithResult(String qrValue) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigationScan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(AppStatics.KEY_QR_TYPE, "QR").putExtra(AppStatics.KEY_QR_VALUE, qrValue));
        TestSupport.idle();
        return main;
    }

    @Test
    public void knownCodeBecomesTheMachineFilterAndShowsItsExercises() {
        MainActivity main = scanWithResult("UPFORM-MACHINE-2");

        // A known code is both applied and kept: the stored filter state holds machine 2, and the
        // shown list holds two exercises.
        assertEquals(2, AppSharedPreferences.getInstance().getFiltersState().machineFilter);
        ExcerciseListFragment list = (ExcerciseListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertNotNull(list);
        assertEquals(2, ((RecyclerView) list.getView().findViewById(R.id.exerciseRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void unknownCodeShowsAMessageAndChangesNothing() {
        // An unknown code shows a toast and leaves the current machine filter at -999, its
        // no-filter value.
        MainActivity main = scanWithResult("SOMETHING-ELSE");

        assertEquals(main.getString(R.string.qr_not_recognized_message), ShadowToast.getTextOfLatestToast());
        assertEquals(-999, AppState.getInstance().getCurrentFilters().machineFilter);
    }
}
