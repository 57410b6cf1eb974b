// Stand-in for com.rarepebble.colorpicker.ColorPickerView (the rarepebble colour picker library,
// which no registry serves): a small working picker. A hue strip the user touches to pick a
// colour, with a swatch of the current colour (top) and of the picked one (bottom) at its end.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint();
    private int color;
    private int currentColor;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setCurrentColor(int color) {
        currentColor = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int stripWidth() {
        return Math.max(1, getWidth() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int strip = stripWidth();
        paint.setShader(new LinearGradient(0, 0, strip, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, strip, getHeight(), paint);
        paint.setShader(null);
        paint.setColor(currentColor);
        canvas.drawRect(strip, 0, getWidth(), getHeight() / 2f, paint);
        paint.setColor(color);
        canvas.drawRect(strip, getHeight() / 2f, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), stripWidth()));
        setColor(Color.HSVToColor(new float[]{360f * x / stripWidth() % 360f, 1f, 1f}));
        return true;
    }
}
