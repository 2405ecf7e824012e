package com.norravex.android.card;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and calls onShake when the phone is shaken hard enough.
 * Setting a listener starts listening again after pause stopped it.
 */
public class ShakeListener implements SensorEventListener {
	// acceleration, in units of gravity, that counts as a shake
	private static final float SHAKE_THRESHOLD = 2.5f;

	public interface OnShakeListener {
		public void onShake();
	}

	private SensorManager mSensorMgr;
	private OnShakeListener mShakeListener;
	private boolean mListening = false;

	public ShakeListener(Context context) {
		mSensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		resume();
	}

	/**
	 * A null listener leaves the sensor registered; onSensorChanged then skips the callback.
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
		if (listener != null)
			resume();
	}

	/**
	 * Registers only while not listening, so repeated calls never add a second registration. With
	 * no accelerometer, or a failed registration, mListening stays false and the next call tries
	 * again.
	 */
	private void resume() {
		Sensor accelerometer = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (!mListening && accelerometer != null)
			mListening = mSensorMgr.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void pause() {
		if (mListening) {
			mSensorMgr.unregisterListener(this);
			mListening = false;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Dividing by gravity turns the readings into units of g. At rest the magnitude is about
		// 1, so a shake needs about 1.5 g of motion on top of gravity.
		float x = event.values[0] / SensorManager.GRAVITY_EARTH;
		float y = event.values[1] / SensorManager.GRAVITY_EARTH;
		float z = event.values[2] / SensorManager.GRAVITY_EARTH;
		// Each sample above the threshold calls onShake again, so one long shake can fire it
		// several times.
		if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && mShakeListener != null)
			mShakeListener.onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
