package org.renteto.vmpm.promo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.vision.face.Face;
import com.nornevia.soundbutton.camera.facedetect.FaceOverlayView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private ActivityController<MainActivity> board;
    private MainActivity activity;

    @Before
    public void openBoard() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        FaceTrackerManager.isFrontCamera = false;
        board = Robolectric.buildActivity(MainActivity.class).setup();
        activity = board.get();
        // the window creates the preview's surface
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private FaceTrackerManager cameraController() {
        return ReflectionHelpers.getField(activity, "cameraController");
    }

    private Camera camera() {
        return cameraController().getCamera();
    }

    @Test
    public void boardPreviewsTheCameraUntilPausedAndReleasesItOnDestroy() {
        ShadowCamera camera = shadowOf(camera());
        assertTrue(camera.isPreviewing());
        assertEquals(90, camera.getDisplayOrientation());
        board.pause();
        assertFalse(camera.isPreviewing());
        board.stop().destroy();
        assertTrue(camera.isReleased());
    }

    @Test
    public void rotationRestartsThePreviewTurned() {
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        board.configurationChange(config);
        assertEquals(0, shadowOf(camera()).getDisplayOrientation());
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void facesFoundGetTheirIconsDrawn() {
        Camera.Face face = new Camera.Face();
        face.rect = new Rect(-200, -200, 200, 200);
        cameraController().onFaceDetection(new Camera.Face[]{face}, camera());
        assertTrue(centreDrawn(activity.findViewById(R.id.face_overlay)));

        SparseArray<Face> faces = new SparseArray<>();
        faces.put(1, new Face(1, new PointF(190, 270), 100, 100, 0.5f));
        faces.put(2, new Face(2, new PointF(0, 0), 50, 50, 0.5f));
        cameraController().onVisionFaces(faces);
        View overlay = activity.findViewById(R.id.graphic_overlay);
        List<?> graphics = ReflectionHelpers.getField(overlay, "graphics");
        assertEquals(2, graphics.size());
        faces.remove(2);
        cameraController().onVisionFaces(faces);
        assertEquals(1, graphics.size());
        assertTrue(centreDrawn(overlay));

        // a picker without icons: a box where the face is on the preview
        FaceOverlayView boxes = new FaceOverlayView(activity);
        boxes.setPicker((FaceListener) Proxy.newProxyInstance(FaceListener.class.getClassLoader(),
                new Class<?>[]{FaceListener.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return 0;
                    }
                }));
        boxes.layout(0, 0, 400, 400);
        face.rect = new Rect(500, 500, 900, 900);
        boxes.setFaces(new Camera.Face[]{face});
        assertTrue(drawn(boxes, 300, 340));

        // a board opened anew gives the overlays its own picker
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        cameraController().onVisionFaces(faces);
        assertSame(ReflectionHelpers.getField(activity, "items"),
                ReflectionHelpers.getStaticField(FaceOverlayView.class, "picker"));
        assertSame(ReflectionHelpers.getField(activity, "items"),
                ReflectionHelpers.getStaticField(FaceGraphic.class, "faceListener"));
    }

    private static boolean centreDrawn(View view) {
        return drawn(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    private static boolean drawn(View view, int x, int y) {
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return Color.alpha(screen.getPixel(x, y)) > 0;
    }

    @Test
    public void zoomMenuZoomsAndNamesTheZoom() {
        Camera.Parameters parameters = camera().getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        camera().setParameters(parameters);
        activity.findViewById(R.id.filter_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 0);
        assertEquals("Half zoom", activity.getTitle().toString());
        assertEquals(15, camera().getParameters().getZoom());
    }

    // the timer_sound branch of the filter button needs timer_sound on: its timer is driven here directly
    @Test
    public void flashTimerBlinksTheTorchUntilStopped() {
        cameraController().setFlashMode(activity.getResources().getInteger(R.integer.timer_timeout));
        Duration tick = Duration.ofMillis(activity.getResources().getInteger(R.integer.timer_timeout));
        shadowOf(Looper.getMainLooper()).idleFor(tick);
        assertEquals("torch", camera().getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(tick);
        assertEquals("off", camera().getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(tick);
        cameraController().setFlashMode(0);
        shadowOf(Looper.getMainLooper()).idleFor(tick.multipliedBy(3));
        assertEquals("off", camera().getParameters().getFlashMode());
    }

    @Test
    public void flashToggleSwapsToTheFrontCameraWithoutTorch() {
        Camera back = camera();
        activity.findViewById(R.id.flash_toggle).performClick();
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera()).isPreviewing());
        activity.setFlash(true);
        assertNotEquals("torch", camera().getParameters().getFlashMode());
    }

    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        static byte[] jpeg;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpegCallback) {
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void saveButtonPlaysMirrorAndStoresThePhotoWithOverlays() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + activity.getPackageName() + "/" + R.raw.mirror), new ShadowMediaPlayer.MediaInfo(100, 0));
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLACK);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        JpegCamera.jpeg = jpeg.toByteArray();
        activity.findViewById(R.id.save_button).performClick();
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(R.raw.mirror, shadowOf(player).getSourceResId());

        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        byte[] saved = Files.readAllBytes(Paths.get(path));
        Bitmap photo = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertEquals(30, photo.getWidth());
        assertEquals(40, photo.getHeight());
        // the board's overlays cover the black picture
        assertTrue(Color.blue(photo.getPixel(15, 20)) > 50);
        assertTrue(shadowOf(camera()).isPreviewing());
    }
}
