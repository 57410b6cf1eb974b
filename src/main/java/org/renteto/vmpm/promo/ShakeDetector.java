package org.renteto.vmpm.promo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    private ShakeListener listener;

    public interface ShakeListener {
        void onShake(int shakeStrength);
    }

    // The minimum amount of force exerted on the device
    // on all axis in order to be considered a shake.
    private final float FORCE_THRESHOLD = 15;

    // The time threshold between detected shakes to be able
    // to continue shake detection.
    private final int TIME_THRESHOLD = 750;

    // The number of shakes required to report a shake
    private final int SHAKE_COUNT = 3;

    // Start of the current shake sequence, 0 when none is in progress.
    private long lastShakeTime = 0;
    // The number of shakes in the current sequence.
    private int shakeCount = 0;
    private long firstShakeTime;
    private float lastX = 0f;
    private float lastY = 0f;
    private float lastZ = 0f;

    private Context context;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void setListener(ShakeListener shakeListener) {

        listener = shakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float totalMovement = Math.abs(x + y + z - lastX - lastY - lastZ);

        if (totalMovement > FORCE_THRESHOLD) {
            long now = System.currentTimeMillis();

            if (lastShakeTime == 0) {
                lastShakeTime = now;
                firstShakeTime = now;
            }

            if (now - firstShakeTime < TIME_THRESHOLD) {
                firstShakeTime = now;
                shakeCount++;

                lastX = x;
                lastY = y;
                lastZ = z;

                if (shakeCount >= SHAKE_COUNT) {
                    listener.onShake(Math.round(totalMovement));
                    resetShake();
                }
            } else {
                resetShake();
            }
        }
    }

    private void resetShake() {
        lastShakeTime = 0;
        shakeCount = 0;
        firstShakeTime = 0;
        lastX = 0f;
        lastY = 0f;
        lastZ = 0f;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
