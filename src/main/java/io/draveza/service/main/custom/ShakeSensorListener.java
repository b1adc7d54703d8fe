/*
 * Watches a smoothed accelerometer signal and clears the Draveza cache when the device is turned
 * face down and then face up again. One lazily created instance keeps the filter values, the last
 * direction and the time it changed. Each direction must be held for more than 250 ms to count.
 */
package io.draveza.service.main.custom;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;

public class ShakeSensorListener implements SensorEventListener {

    private ShakeSensorListener(){}

    private static class InstanceHolder {
        private static final ShakeSensorListener instance = new ShakeSensorListener();
    }

    public static ShakeSensorListener getInstance(){
        return InstanceHolder.instance;
    }

    // -1: 초기, 0: 화면이 위를 향함, 1: 화면이 아래를 향함
    private int shakeState = -1;
    private int forward = 0;
    private long timestamp = -1;
    /**
     * Filter state persists across events and starts at zero, so the first reading yields 70% of
     * the raw values.
     */
    private final float[] smoothedValues = new float[3];

    private float[] smooth( float[] accelerationEvent ) {
        float subStrength = .7f;
        // low pass filter
        for (int i = 0; i < 3; i++) {
            // Each axis moves 70% of the way toward the new reading, so starting from 0 toward 9.8
            // it reads 6.86 and then 8.92.
            smoothedValues[i] += subStrength * ( accelerationEvent[i] - smoothedValues[i] );
        }
        return smoothedValues;
    }

    @Override
    public void onSensorChanged(SensorEvent event){

        try {
            float[] accel = smooth( event.values );

            int direction = forward;
            // Squared magnitude of the smoothed vector, compared with 7.8² ≈ 60.84 and 11.8² =
            // 139.24, so the square root is never taken.
            float length = accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2];

            forward = 0;
            if(accel[2] > 7.8F && accel[2] < 11.8F)
                forward = -1;

            if(accel[2] < -7.8F && accel[2] > -11.8F)
                forward = 1;

            // 가속도 크기가 중력 범위(7.8 ~ 11.8)를 벗어나면 방향 없음으로 처리
            if(length < 60.840004F || length > 139.24F)
                forward = 0;

            // Resetting the timestamp when the direction changes makes diff the time, in
            // nanoseconds, that the current direction has been held.
            if(direction != forward)
                timestamp = event.timestamp;

            long diff = event.timestamp - timestamp;

            switch(forward) {
                case -1:
                    if(diff > 250000000 && shakeState == 1){
                        shakeState = 0;

                        if(Draveza.isRunning()){
                            Draveza.getInstance().clearCache();
                        }
                    }
                    break;

                case 0:
                    // A second with neither direction returns the state to 0, which is also the
                    // only way out of the initial -1.
                    if(diff > 1000000000 && shakeState != 0){
                        shakeState = 0;
                    }
                    break;

                case 1 :
                    if(diff > 250000000 && shakeState == 0){
                        shakeState = 1;
                    }
                    break;
            }
        }
        catch (Exception e) {
            ErrorReporter.reportException("onSensorChanged", e);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
