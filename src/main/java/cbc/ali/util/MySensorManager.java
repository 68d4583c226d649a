/*
 * Keeps a single listener on the accelerometer and magnetic sensors and turns their readings into
 * the device's compass heading in whole degrees. Each sensor event recomputes the heading, stores
 * it for getNowAngle and, when it has moved at least 5 degrees since the last report, sends it to
 * the home fragment's page as "userAngle.change". The fragment must be set with setHomeFragment,
 * and reports are held back while lockCheckPending is set.
 */
package cbc.ali.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import club.zaltenor.beemed.TycApplication;

import cn.elveza.frame.TyBaseFragment;

public class MySensorManager implements SensorEventListener {

	private SensorManager sensorManager = null;
	/* 传感器相关变量 */
	private Sensor accelerateSensor = null;
	/**
	 * Latest accelerometer and magnetometer readings; each event replaces one of them and the
	 * heading uses both.
	 */
	private float[] accelerateValues = new float[3];
	private Sensor magneticSensor = null;
	private float[] magneticValues = new float[3];
	private float[] rotationMatrix = new float[9];
	/**
	 * Heading last computed, reported or not.
	 */
	private int nowAngle = 0;
	/**
	 * Heading last reported to the page; changes are measured against it.
	 */
	private int compareAngle = 0;

	private volatile static MySensorManager instance = null;
	private TyBaseFragment homeFragment = null;

	private MySensorManager() {

	}

	/**
	 * Double-checked creation; sensors are registered once, when the instance is built. After
	 * destroy, this still returns the same instance, and initSensor must be called to listen
	 * again.
	 */
	public static MySensorManager getInstance() {
		if (instance == null) {
			synchronized (MySensorManager.class) {
				if (instance == null) {
					instance = new MySensorManager();
					instance.initSensor();
				}
			}
		}
		return instance;
	}

	public void destroy() {
		if (sensorManager != null) {
			if (accelerateSensor != null) {
				sensorManager.unregisterListener(this, accelerateSensor);
			}
			if (magneticSensor != null) {
				sensorManager.unregisterListener(this, magneticSensor);
			}
			// Clearing the manager lets a later initSensor fetch it again and re-register.
			sensorManager = null;
		}
	}

	public int getNowAngle(){
		return nowAngle;
	}

	/**
	 * A missing sensor is skipped, so a device without a magnetometer never gets readings from it.
	 */
	public void initSensor() {
		if (sensorManager == null) {
			sensorManager = (SensorManager) TycApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
		}
		if (sensorManager != null) {
			accelerateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerateSensor != null) {
				sensorManager.registerListener(this, accelerateSensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
			magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			if (magneticSensor != null) {
				sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			accelerateValues = event.values;
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			magneticValues = event.values;
			break;
		}
		// Recomputed on every event from either sensor, using the other sensor's last stored
		// reading.
		calculateOrientation();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private void calculateOrientation() {
		// 计算手机的方向
		SensorManager.getRotationMatrix(rotationMatrix, null, accelerateValues, magneticValues);
		float[] values = new float[3];
		SensorManager.getOrientation(rotationMatrix, values);
		// The azimuth from getOrientation is in radians from -π to π; after conversion, negatives
		// are shifted into 0..360, so -30° becomes 330.
		values[0] = (float) Math.toDegrees(values[0]);
		if(values[0] < 0 ) {
			values[0] = 360 + values[0];
		}

		int handleAngle = (int) values[0];

		// Example: with 10 last reported, a new 14 is only stored, while 15 is reported and
		// becomes the new reference.
		if(Math.abs(handleAngle - compareAngle) >= 5){
			if(homeFragment != null && homeFragment.isVisible()) {
				if (!TycApplication.lockCheckPending) {
					homeFragment.callPageFunc("userAngle.change", String.valueOf(handleAngle), false);
				}
			}
			compareAngle = handleAngle;
		}
		this.nowAngle = handleAngle;
	}

	public void setHomeFragment(TyBaseFragment fragment){
		this.homeFragment = fragment;
	}

}
