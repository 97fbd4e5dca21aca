/*
 * Shows a back-camera preview and reports QR codes read from it to the host activity. The fragment
 * lifecycle and the preview surface callbacks share one CameraSource field. When the surface
 * appears, the source is built at the largest supported preview size and frame rate with a QR-only
 * detector, and then started. onPause stops the source, onResume restarts it, and surface
 * destruction, detach or destroy release it. Detections flow from the detector through a
 * MultiProcessor into one tracker per code. Each tracker collects three readings, votes on them,
 * and passes the winner to the host listener. A lamp flag controls the torch both when the source
 * is built and while it runs.
 */
package pl.norrora.upform.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.camera.CameraSource;
import pl.norrora.upform.storage.AppStatics;

public class BarcodeScanner extends Fragment {

    /**
     * Set from the host in onAttach and cleared in onDetach; tracker threads read it to report
     * codes.
     */
    private OnFragmentInteractionListener qrCodeScannedEventListener;

    /**
     * Built only in startIfReady and set back to null by releasePreview. Every method checks it
     * for null first, since no camera is held until the surface exists.
     */
    private CameraSource previewCameraSource;
    private final static String CAMERA = "KAMERA";
    private final String LOG_ENTRY_TAG = "BarcodeScanner";
    /**
     * Becomes true once the surface callback has been registered in onCreateView; startIfReady
     * does nothing before then.
     */
    private boolean cameraPerviewIsReady = false;
    /**
     * Read when a source is built and flipped by toggleLamp, so the torch choice carries over when
     * a new source is built.
     */
    private boolean lampEnabled = false;

    @BindView(R.id.cameraPreviewSurface)
    SurfaceView cameraPreviewSurface;
    @BindView(R.id.flashlightToggle)
    ImageView flashlightToggle;

    public interface OnFragmentInteractionListener {
        public void onCodeScanned(String codeType, String codeValue);
    }

    public BarcodeScanner() {}

    public static BarcodeScanner newInstance() {
        return new BarcodeScanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_scanner_constraint, container, false);
        ButterKnife.bind(this, view);
        // The callback drives the camera: surfaceCreated builds and starts the source, and
        // surfaceDestroyed releases it.
        cameraPreviewSurface.getHolder().addCallback(new PreviewSurfaceCallback());
        cameraPerviewIsReady = true;
        flashlightToggle.setOnClickListener(v -> toggleLamp());
        // Keeps the display awake while this view is shown, so scanning is not cut off by the
        // screen timing out.
        view.setKeepScreenOn(true);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity has to implement the listener, because decoded codes are delivered
        // only to it; any other host fails right away.
        if (context instanceof OnFragmentInteractionListener) {
            qrCodeScannedEventListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " musi zaimplementować OnFragmentInteractionListener (zwrot wyniku)!");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        qrCodeScannedEventListener = null;
        // Frees the camera as soon as the fragment leaves its activity, even if the surface
        // callback has not run yet.
        if (previewCameraSource != null)
            releasePreview();
    }

    /**
     * Restarts a source that already exists, for example one stopped by onPause. When none exists
     * yet, nothing starts here, and surfaceCreated builds it later. A start failure is logged and
     * shown as a short toast.
     */
    public void startPreview(){
        Log.d(CAMERA, "(startPreview) Mamy pozwolenie na użycie kamery, uruchamianie podglądu");
        if (previewCameraSource == null) {
            stopPreview();
        }else{
            try {
                previewCameraSource.start(cameraPreviewSurface.getHolder());
            } catch (IOException e) {
                Log.e(LOG_ENTRY_TAG, "Nie udało się uruchomić podglądu: ", e);
                Toast.makeText(getContext(), "Błąd uruchamiania podglądu skanera kodów.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Stops the frames but keeps the source, so startPreview can resume it without building it
     * again.
     */
    public void stopPreview(){
        if(previewCameraSource != null)
            previewCameraSource.stop();
    }

    /**
     * Setting the field to null makes the next surfaceCreated build a fresh source, and it stops
     * other callbacks from using a released one.
     */
    public void releasePreview(){
        if(previewCameraSource != null){
            previewCameraSource.release();
            previewCameraSource = null;
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        Log.d(CAMERA,"OnResume skanera kodów, zaraz sprawdzenie uprawnień");
        // Without the camera permission, asks for it under REQUEST_CAMERA_PERMISSION and starts
        // nothing. With the permission, restarts any existing source.
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d(CAMERA, "Brak pozwolenia na użycie kamery, żądanie pozwoleń");
            ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CAMERA}, AppStatics.REQUEST_CAMERA_PERMISSION);
        }else {
            Log.d(CAMERA, "(OnResume) Mamy pozwolenie na użycie kamery, uruchamianie podglądu");
            startPreview();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops, but keeps, the source while the fragment is paused, so the camera is not
        // streaming in the background.
        if(previewCameraSource != null)
            stopPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera if detach has not already done so.
        if(previewCameraSource != null)
            releasePreview();
    }


    /**
     * Ties the camera's lifetime to the preview surface, because CameraSource.start needs a live
     * SurfaceHolder to draw into.
     */
    private class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            //Uruchomienie kamery i jej widoku, o które ubiegaliśmy się w onResume()

            try {
                // SecurityException is a RuntimeException, so a missing camera permission lands in
                // the first catch. An IOException thrown by start lands in the second.
                startIfReady();

            }catch(RuntimeException se){
                Log.e(LOG_ENTRY_TAG, "Brak uprawnień do uruchomienia kamery.", se);
                Toast.makeText(getContext(), "Brak uprawnień do uruchomienia kamery", Toast.LENGTH_SHORT).show();
            }catch (IOException e) {
                Log.e(LOG_ENTRY_TAG, "Nie udało się uruchomić podglądu: ", e);
                Toast.makeText(getContext(), "Błąd uruchamiania podglądu skanera kodów.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(CAMERA, "Zatrzymywanie kamery (powierzchnia przestała istnieć)");
            // The preview cannot outlive its surface, so the source is released here and rebuilt
            // the next time the surface is created.
            releasePreview();
        }
    }

    /**
     * Returns the highest supported preview rate; for supported rates [15, 24, 30] the loop keeps
     * 30.
     */
    private int findMaximumCameraPreviewFramerate(){
        int result = 0;
        // Opens camera 0 only to read its parameters and releases it before CameraSource is built.
        // Camera.open gives exclusive access, so the later open would clash if it were still held.
        Camera tempCamera = Camera.open(0);
        Camera.Parameters params = tempCamera.getParameters();
        List<Integer> rateList = params.getSupportedPreviewFrameRates();
        tempCamera.release();
        Iterator<Integer> i = rateList.iterator();
        while (i.hasNext()) {
            int curRate = i.next();
            if (curRate > result) {
                result = curRate;
            }
        }

        i.remove();
        rateList.clear();
        return result;
    }
    /**
     * Returns the largest supported preview size. For the sizes 1920x1080, 1280x720 and 1440x1440,
     * the first one is kept. The second is smaller on both sides, and the third is not wider than
     * 1920, so the result is 1920x1080.
     */
    private Size findMaximumCameraPreviewSize(){
        int resultWidth = 0;
        int resultHeight = 0;

        Camera tempCamera = Camera.open(0);
        Camera.Parameters params = tempCamera.getParameters();
        List<Camera.Size> sizeList = params.getSupportedPreviewSizes();
        tempCamera.release();
        Iterator<Camera.Size> i = sizeList.iterator();
        while (i.hasNext()) {
            Camera.Size curSize = i.next();
            // A size replaces the current best only if it is strictly larger in both width and
            // height. For example, 2048x1080 after 1920x1080 is skipped because its height is
            // equal.
            if ((curSize.width > resultWidth)&&(curSize.height > resultHeight)) {
                resultWidth = curSize.width;
                resultHeight = curSize.height;
            }
        }

        i.remove();
        sizeList.clear();
        return new Size(resultWidth, resultHeight);
    }

    /**
     * Runs only after the view exists. It probes the size and frame rate, builds the source with a
     * new QR detector, then starts it on the surface. Both exceptions go up to surfaceCreated.
     */
    private void startIfReady() throws IOException, SecurityException{
        if (cameraPerviewIsReady) {

            Log.d(CAMERA,"Start systemu kamery (na tym etapie musimy mieć uprawnienia!)");
            Size maximumCameraPreviewSize = findMaximumCameraPreviewSize();
            int maximumCameraFramerate = findMaximumCameraPreviewFramerate();

            // Uses torch mode if the lamp was switched on before this source was built.
            String desiredFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            if(lampEnabled)
                desiredFlashMode = Camera.Parameters.FLASH_MODE_TORCH;

            // Each build gets its own detector, processor and tracker factory, so no tracker state
            // carries over from a released source.
            QRCodeScanner barcodeScanner = new QRCodeScanner();

            previewCameraSource =
                    new CameraSource.Builder(Objects.requireNonNull(getContext()), barcodeScanner.getQrCodeDetector())
                            // back-facing camera
                            .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                            .setRequestedPreviewSize(maximumCameraPreviewSize.getWidth(), maximumCameraPreviewSize.getHeight())
                            .setRequestedFps(maximumCameraFramerate)
                            .setFlashMode(desiredFlashMode)
                            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                            .build();
            // Starts streaming frames to the surface and to the detector.
            previewCameraSource.start(cameraPreviewSurface.getHolder());
        }
    }

    /**
     * The MultiProcessor asks this factory for a tracker for each barcode it begins following, so
     * every tracked code gets its own reading buffers.
     */
    class QRCodeTrackerFactory implements MultiProcessor.Factory<Barcode>{

        @Override
        public Tracker<Barcode> create(Barcode barcode) {
            return new QRCodeTracker();
        }
    }

    /**
     * Confirms a code by voting over its first three readings. Once all three are stored, each
     * later update reports the reading found in at least two slots, or otherwise the third. It
     * reports again on every further update until onMissing clears the buffers.
     */
    class QRCodeTracker extends Tracker<Barcode>{
        /**
         * Three slots each hold the format and the raw value of one reading, indexed by
         * successfulDetectionCount.
         */
        private int[] typeDetections = new int[3];
        private String[] rawDetections = new String[3];
        private int successfulDetectionCount = 0;

        @Override
        public void onNewItem(int id, Barcode barcode) {}

        @Override
        public void onUpdate(Detector.Detections<Barcode> detections, Barcode barcode) {
            // Only true after slots 0 to 2 are filled. The barcode passed in with this update is
            // not itself used in the vote.
            if(successfulDetectionCount > 2){
                int resultCode;
                String resultString;
                // The pairs are checked in the order 0-1, 0-2, 1-2. For the raw values "A", "B",
                // "A", the 0-1 check fails and the 0-2 check matches, so the result is "A".
                if((typeDetections[0] == typeDetections[1]) && (rawDetections[0].equals(rawDetections[1]))){
                    resultCode = typeDetections[0];
                    resultString = rawDetections[0];
                }else if((typeDetections[0] == typeDetections[2]) && (rawDetections[0].equals(rawDetections[2]))){
                    resultCode = typeDetections[0];
                    resultString = rawDetections[0];
                }else if((typeDetections[1] == typeDetections[2]) && (rawDetections[1].equals(rawDetections[2]))){
                    resultCode = typeDetections[1];
                    resultString = rawDetections[1];
                }else{
                    resultCode = typeDetections[2];
                    resultString = rawDetections[2];
                }

                // The detector only reads QR codes, but any other format would still be labelled
                // "UNKNOWN" rather than dropped.
                String typeName = (resultCode == Barcode.QR_CODE)?"QR":"UNKNOWN";
                // read once: onDetach, on the main thread, may clear it meanwhile
                OnFragmentInteractionListener listener = qrCodeScannedEventListener;
                if (listener != null)
                    listener.onCodeScanned(typeName, resultString);

            }else{
                // Fills the next free slot. After the third fill, the count becomes 3 and the
                // branch above takes over.
                typeDetections[successfulDetectionCount] = barcode.format;
                rawDetections[successfulDetectionCount] = barcode.rawValue;
                successfulDetectionCount++;
            }
        }

        @Override
        public void onMissing(Detector.Detections<Barcode> detections) {
            // Clears the count and both buffers when the code drops out of view, so the next
            // sighting collects three new readings before it is reported.
            successfulDetectionCount = 0;
            typeDetections = new int[3];
            rawDetections = new String[3];
        }

        @Override
        public void onDone() {

        }
    }

    /**
     * Builds a BarcodeDetector for QR codes only and wires it to a MultiProcessor that creates one
     * tracker per code.
     */
    class QRCodeScanner {
        BarcodeDetector qrCodeDetector;
        QRCodeTrackerFactory qrCodeTrackerFactory;

        QRCodeScanner(){
            qrCodeTrackerFactory = new QRCodeTrackerFactory();
            qrCodeDetector =
                    new BarcodeDetector.Builder(getContext())
                            .setBarcodeFormats(Barcode.QR_CODE)
                            .build();

            MultiProcessor<Barcode> barcodeMultiProcessor =
                    new MultiProcessor
                            .Builder<>(qrCodeTrackerFactory)
                            .build();

            // From here on, every detection result passes through the MultiProcessor to the
            // tracker that belongs to each code.
            qrCodeDetector.setProcessor(barcodeMultiProcessor);
        }

        BarcodeDetector getQrCodeDetector(){
            return qrCodeDetector;
        }
    }

    /**
     * Flips the lamp flag and applies the matching flash mode to a running source at once. When no
     * source exists, only the flag changes, and startIfReady applies it later.
     */
    public void toggleLamp(){
        if(lampEnabled){
            lampEnabled = false;
            if (previewCameraSource != null)
                previewCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }else{
            lampEnabled = true;
            if (previewCameraSource != null)
                previewCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
    }

}
