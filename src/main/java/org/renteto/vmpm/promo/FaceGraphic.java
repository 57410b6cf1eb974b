package org.renteto.vmpm.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.nornevia.soundbutton.camera.facedetectvision.camera.GraphicOverlay;
import com.google.android.gms.vision.face.Face;

import java.util.HashMap;

public class FaceGraphic extends GraphicOverlay.Graphic {
    private static final int[] colors = {
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE,
            Color.YELLOW
    };
    private static int colorIndex = 0;
    private static HashMap<Integer,Bitmap> bitmapCache = new HashMap<>();
    private static int bitmapIndex = 0;
    private static FaceListener faceListener;
    private int id;
    private float smile;
    private Paint circlePaint;
    private Paint textPaint;
    private Paint rectPaint;
    private volatile Face face;
    private boolean useBitmap = false;
    private Context context;
    private Bitmap bitmap;

    FaceGraphic(Context context, GraphicOverlay overlay,
                       FaceListener dataSource) {
        super(overlay);
        this.context = context;
        faceListener = dataSource;
        colorIndex = (colorIndex + 1) % colors.length;
        int color = colors[colorIndex];
        circlePaint = new Paint();
        circlePaint.setColor(color);
        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setTextSize(40.0f);
        rectPaint = new Paint();
        rectPaint.setColor(color);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(5);
        if(dataSource.getIconCount() != 0) {
            useBitmap = true;
            textPaint.setColor(context.getResources().getColor(R.color.silver));
        }
    }

    void setId(int id) {
        this.id = id;
    }

    void setFace(Face face) {
        this.face = face;
        setId(face.getId());
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Face face = this.face;
        if (face == null) {
            return;
        }

        float x = translateX(face.getPosition().x + face.getWidth() / 2);
        float y = translateY(face.getPosition().y + face.getHeight() / 2);
        float hfw = scaleX(face.getWidth() / 2);
        float hfh = scaleY(face.getHeight() / 2);
        float left = x - hfw;
        float top = y - hfh;
        float right = x + hfw;
        float bottom = y + hfh;

        smile = (1 + face.getIsSmilingProbability()) * 5;
        if (context.getResources().getBoolean(R.bool.showTextCoorBool)) {
            String smileStr = smile == 0 ? "--" : String.format("%.2f", smile);
            String prompt = context.getResources().getString(R.string.smiling).concat(" ").concat(smileStr);
            canvas.drawText(prompt, x + 50.0f, y - 50.0f, textPaint);
        }

        if (useBitmap) {
            if(bitmapCache.containsKey(face.getId())){
                bitmap = bitmapCache.get(face.getId());
            }else {
                int id = faceListener.getIconResource(bitmapIndex);
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),id),
                        (int)face.getWidth(), (int)face
                        .getHeight(), false);
                bitmapCache.put(face.getId(),bitmap);
                if(bitmapIndex < faceListener.getIconCount() - 1) {
                    bitmapIndex++;
                }else{
                    bitmapIndex = 0;
                    bitmapCache.clear();
                }
            }
            canvas.drawBitmap(bitmap, left, top, null);
        } else {
            canvas.drawCircle(x, y, 10.0f, circlePaint);
            canvas.drawRect(left, top, right, bottom, rectPaint);
        }
    }
}
