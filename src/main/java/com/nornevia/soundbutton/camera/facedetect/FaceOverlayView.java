/*
 * Draws over a camera preview either a translucent green outline around each detected face or,
 * when the listener supplies icons, a picture scaled onto each face. Callers pass the listener
 * through setPicker, the faces through setFaces and the rotations through the two orientation
 * setters; setFaces and setDisplayOrientation trigger a redraw. onDraw maps each face rectangle
 * into view coordinates. The listener and the icon counters are static, so all instances share
 * them, and the icon choice carries across frames.
 */
package com.nornevia.soundbutton.camera.facedetect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

import com.nornevia.soundbutton.R;

import org.renteto.vmpm.promo.CameraUtil;
import org.renteto.vmpm.promo.FaceListener;
import org.renteto.vmpm.promo.FaceTrackerManager;

public class FaceOverlayView extends View {
    private static HashMap<Integer,Bitmap> bitmapCache = new HashMap<>();

    private Camera.Face[] faces;
    private RectF faceRect;
    private Matrix matrix;
    private Paint boxPaint;
    private Paint labelPaint;
    private int orientation;
    private int displayOrientation;
    /**
     * faceIndex is the position within the current frame and iconIndex is the next icon to use.
     * faceCount and hadFaces remember the last frame that had faces.
     */
    private static int faceIndex = 0;
    private static int faceCount = 0;
    private static int iconIndex = 0;
    private static boolean hadFaces = false;
    private Bitmap currentBitmap;
    private static FaceListener picker;
    private boolean useBitmaps = false;
    private Context context;


    public FaceOverlayView(Context context)
    {
        super(context);
        this.context = context;
        initPaints();
    }

    public FaceOverlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public FaceOverlayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints()
    {
        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setDither(true);
        boxPaint.setColor(Color.GREEN);
        boxPaint.setAlpha(128);
        boxPaint.setStyle(Paint.Style.STROKE);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setTextSize(20);
        labelPaint.setColor(Color.GREEN);
        labelPaint.setStyle(Paint.Style.FILL);
        matrix = new Matrix();
        faceRect = new RectF();
    }

    public void setPicker(FaceListener picker){
        // The listener is stored statically, so setting it on one view changes it for every view.
        FaceOverlayView.picker = picker;
        if (picker.getIconCount() > 0){
            useBitmaps = true;
        }
    }

    public void setFaces(Camera.Face[] faces)
    {
        this.faces = faces;
        invalidate();
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
    }

    public void setDisplayOrientation(int displayOrientation)
    {
        this.displayOrientation = displayOrientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(faces != null && faces.length > 0)
        {
            faceCount = faces.length;
            hadFaces = true;
            canvas.save();
            canvas.rotate(-orientation);
            if (useBitmaps){
                for (Camera.Face face : faces) {
                    matrix.reset();
                    faceRect.setEmpty();

                    CameraUtil.mapToPreview(matrix, false, displayOrientation, this.getWidth(), this.getHeight());

                    faceRect.set(face.rect);
                    matrix.postRotate(orientation);

                    float scale = (float) context.getResources().getInteger(R.integer.app_face_scale) / 100;
                    // The float division keeps the fraction: a resource value of 150 gives 1.5.
                    // The pre-steps scale about the face centre c, mapping p to c + scale·(p − c);
                    // for example, a rect from −200 to 0 with scale 1.5 becomes −250 to 50.
                    matrix.preTranslate((-faceRect.centerX() * (scale - 1)), (-faceRect.centerY() * (scale - 1)));
                    matrix.preScale(scale, scale);

                    matrix.mapRect(faceRect);
                    // An empty mapped rectangle ends the whole frame. The restore here balances
                    // the earlier save, because returning skips both the final restore and the
                    // remaining faces.
                    if(faceRect.width() <= 0 || faceRect.height() <= 0) {
                        canvas.restore();
                        return;
                    }

                    int drawingID = picker.getIconResource(iconIndex);
                    currentBitmap = BitmapFactory.decodeResource(context.getResources(), drawingID);
                    currentBitmap = Bitmap.createScaledBitmap(currentBitmap, (int) faceRect.width(), (int) faceRect.height(), false);

                    // Each face takes the next icon, wrapping after the last one. On the last
                    // face, iconIndex steps back by faces.length − 1 so the next frame starts on
                    // the same icon. For example, with 3 icons, 2 faces and index 0: icon 0, then
                    // icon 1, then index 1 − 1 = 0.
                    if (faceIndex < faces.length - 1) {
                        faceIndex++;
                        if (iconIndex < picker.getIconCount() - 1) {
                            iconIndex++;
                        } else {
                            iconIndex = 0;
                        }
                    } else {
                        faceIndex = 0;
                        iconIndex -= faces.length - 1;
                        if (iconIndex < 0) {
                            iconIndex *= -1;
                        }
                        if (iconIndex > picker.getIconCount() - 1) {
                            iconIndex = 0;
                        }
                    }

                    // With the back camera the icon is drawn at the mapped spot. With the front
                    // camera it is mirrored across the view's width when orientation is non-zero,
                    // and across its height when orientation is 0.
                    if (!FaceTrackerManager.isFrontCamera)
                        canvas.drawBitmap(currentBitmap, faceRect.left, faceRect.top, null);
                    else if (orientation != 0)
                        canvas.drawBitmap(currentBitmap, getWidth() - faceRect.left - faceRect.width(), faceRect.top, null);
                    else
                        canvas.drawBitmap(currentBitmap, faceRect.left, getHeight() - faceRect.top - faceRect.height(), null);
                }
            } else {
                // Outline mode adds no per-face scaling, so the matrix is built once before the
                // loop.
                CameraUtil.mapToPreview(matrix, false, displayOrientation, this.getWidth(), this.getHeight());
                matrix.postRotate(orientation);
                for (Camera.Face face : faces) {
                    faceRect.set(face.rect);
                    matrix.mapRect(faceRect);
                    canvas.drawRect(faceRect, boxPaint);
                }
            }
            canvas.restore();
        } else if (useBitmaps) {
            if (currentBitmap != null)
                currentBitmap.recycle();
            if (hadFaces) {
                iconIndex += faceCount;
                hadFaces = false;
            }
            if (iconIndex > picker.getIconCount() - 1) {
                iconIndex = 0;
            }
            if (iconIndex < 0) {
                iconIndex *= -1;
            }
        }
    }
}
