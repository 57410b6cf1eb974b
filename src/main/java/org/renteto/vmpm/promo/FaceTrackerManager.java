package org.renteto.vmpm.promo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.vision.face.Face;
import com.nornevia.soundbutton.camera.facedetect.FaceOverlayView;
import com.nornevia.soundbutton.camera.facedetectvision.camera.GraphicOverlay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The board's camera: its preview behind the board, the faces found in it drawn over it,
 * zoom, the flash timer, the front/back swap and photos taken with the board's overlays.
 */
public class FaceTrackerManager implements SurfaceHolder.Callback, Camera.FaceDetectionListener {
    public static boolean isFrontCamera;

    private final Activity activity;
    private final Handler handler = new Handler();
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    private final SparseArray<FaceGraphic> faceGraphics = new SparseArray<>();
    private SurfaceView preview;
    private FaceOverlayView faceOverlay;
    private GraphicOverlay graphicOverlay;
    private View colourLayer;
    private FaceListener faceListener;
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewing;
    private int pictureRotation;
    private int flashPeriod;
    private boolean flashLit;

    private final Runnable flashBlink = new Runnable() {
        @Override
        public void run() {
            flashLit = !flashLit;
            ((MainActivity) activity).setFlash(flashLit);
            handler.postDelayed(this, flashPeriod);
        }
    };

    public FaceTrackerManager(Activity activity) {
        this.activity = activity;
    }

    public void inflateLayout() {
        activity.setContentView(R.layout.activity_main);
        preview = (SurfaceView) activity.findViewById(R.id.camera_preview);
        faceOverlay = (FaceOverlayView) activity.findViewById(R.id.face_overlay);
        graphicOverlay = (GraphicOverlay) activity.findViewById(R.id.graphic_overlay);
        colourLayer = activity.findViewById(R.id.color_background);
    }

    public void startTracking(FaceListener listener) {
        faceListener = listener;
        faceOverlay.setPicker(listener);
        openCamera();
    }

    /**
     * Holds the camera back until its preview surface exists: the preview runs while the
     * surface lives.
     */
    public void suspend() {
        preview.getHolder().addCallback(this);
    }

    public Camera getCamera() {
        return camera;
    }

    public void setZoomLevel(int itemId) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int max = parameters.getMaxZoom();
        parameters.setZoom(itemId == R.id.zoom_full ? max : itemId == R.id.zoom_half ? max / 2 : 0);
        camera.setParameters(parameters);
    }

    /**
     * The flash timer: the torch blinks every {@code period} ms; 0 stops it.
     */
    public void setFlashMode(int period) {
        handler.removeCallbacks(flashBlink);
        flashPeriod = period;
        if (period > 0) {
            handler.postDelayed(flashBlink, period);
        } else if (flashLit) {
            flashLit = false;
            ((MainActivity) activity).setFlash(false);
        }
    }

    public void stop() {
        setFlashMode(0);
        stopPreview();
    }

    public void release() {
        closeCamera();
        preview.getHolder().removeCallback(this);
    }

    public void restart() {
        if (camera == null) {
            return;
        }
        stopPreview();
        orient();
        startPreview();
    }

    public void resume() {
        closeCamera();
        openCamera();
        startPreview();
    }

    public void captureWithOverlays(final Bitmap pager, final Bitmap colour) {
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                startPreview();
                savePicture(data, pager, colour);
            }
        });
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        faceOverlay.setFaces(faces);
    }

    /**
     * Faces found by a Mobile Vision face detector, keyed by their tracking id: each gets
     * its FaceGraphic on the overlay, the graphics of faces gone are removed.
     */
    public void onVisionFaces(SparseArray<Face> faces) {
        for (int i = faceGraphics.size() - 1; i >= 0; i--) {
            if (faces.get(faceGraphics.keyAt(i)) == null) {
                graphicOverlay.remove(faceGraphics.valueAt(i));
                faceGraphics.removeAt(i);
            }
        }
        for (int i = 0; i < faces.size(); i++) {
            Face face = faces.valueAt(i);
            FaceGraphic graphic = faceGraphics.get(face.getId());
            if (graphic == null) {
                graphic = new FaceGraphic(activity, graphicOverlay, faceListener);
                graphicOverlay.add(graphic);
                faceGraphics.put(face.getId(), graphic);
            }
            graphic.setFace(face);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        restart();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPreview();
    }

    private void openCamera() {
        int facing = isFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        for (int i = Camera.getNumberOfCameras() - 1; i >= 0; i--) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "Camera is not available", Toast.LENGTH_LONG).show();
            return;
        }
        camera.setFaceDetectionListener(this);
        orient();
    }

    private void orient() {
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        int displayOrientation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            pictureRotation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - pictureRotation) % 360;
        } else {
            pictureRotation = (info.orientation - degrees + 360) % 360;
            displayOrientation = pictureRotation;
        }
        camera.setDisplayOrientation(displayOrientation);
        faceOverlay.setDisplayOrientation(displayOrientation);
        Camera.Size size = camera.getParameters().getPreviewSize();
        boolean turned = displayOrientation % 180 != 0;
        graphicOverlay.setCameraInfo(turned ? size.height : size.width, turned ? size.width : size.height, info.facing);
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        camera.startPreview();
        previewing = true;
        if (camera.getParameters().getMaxNumDetectedFaces() > 0) {
            camera.startFaceDetection();
        }
    }

    private void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            previewing = false;
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            faceOverlay.setFaces(null);
        }
    }

    private void savePicture(byte[] data, Bitmap pager, Bitmap colour) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            Toast.makeText(activity, "No picture was taken", Toast.LENGTH_SHORT).show();
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(pictureRotation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        RectF bounds = new RectF(0, 0, picture.getWidth(), picture.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        Bitmap photo = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawBitmap(picture, matrix, null);
        Rect frame = new Rect(0, 0, photo.getWidth(), photo.getHeight());
        if (pager != null) {
            canvas.drawBitmap(pager, null, frame, null);
        }
        if (colour != null) {
            Paint tint = new Paint();
            tint.setAlpha(Math.round(colourLayer.getAlpha() * 255));
            canvas.drawBitmap(colour, null, frame, tint);
        }
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "SoundButton_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(activity, "The photo could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        Toast.makeText(activity, "Photo saved: " + file.getPath(), Toast.LENGTH_SHORT).show();
    }
}
