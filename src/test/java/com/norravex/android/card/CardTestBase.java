package com.norravex.android.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norravex.android.cartoonanimal.CartoonBabyCard;
import com.norravex.android.cartoonanimal.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Starts the card screen as the launcher does and records the sounds that it plays. */
@RunWith(RobolectricTestRunner.class)
public abstract class CardTestBase {
	/**
	 * Every sound lasts this long, so the tests add it to each wait between sounds.
	 */
	static final int SOUND_MS = 100;
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	SensorManager sensors;
	ActivityController<CartoonBabyCard> controller;
	CardActivity activity;
	CardGallery gallery;
	ShadowActivity.IntentForResult settingsRequest;
	SettingPreference settings;

	@Before
	public void launch() {
		// the audio device is the host's: every raw sound "plays" for SOUND_MS
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		// A sound counts as played when its MediaPlayer is created, whether or not it finishes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Context context = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The shadow SensorManager has no accelerometer unless one is added. Without it,
		// getDefaultSensor gives null and ShakeListener never registers.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start(null);
	}

	/** Starts the card screen with the intent that launched or relaunched it. */
	void start(Intent intent) {
		controller = Robolectric.buildActivity(CartoonBabyCard.class, intent).setup();
		activity = controller.get();
		gallery = activity.mGallery;
		// The paused looper's clock stands still while the gallery's scroll re-posts itself, so
		// a one-card scroll must end in its first frame.
		gallery.setAnimationDuration(0);
		// Lets the launch finish and the first card's name play.
		idle(600);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The raw sounds played since the last call, as resource ids. */
	List<Integer> played() {
		List<Integer> ids = new ArrayList<>();
		for (ShadowMediaPlayer p : players)
			ids.add(p.getSourceResId());
		// Clearing means each call returns only the sounds since the previous call.
		players.clear();
		return ids;
	}

	String cardName() {
		return ((TextView) gallery.getSelectedView().findViewById(R.id.text)).getText().toString();
	}

	void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void shake() {
		// 30, 9.8 and 5 m/s² divided by 9.80665 give about 3.06, 1.0 and 0.51 g. The magnitude is
		// about 3.26 g, above ShakeListener's 2.5.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 30f, 9.8f, 5f }).build());
		idle(600);
	}

	/** A finger put down at fromX and lifted 20 ms later at toX. */
	void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		float y = gallery.getHeight() / 2f;
		// All three events share downTime t, so the gallery sees them as one gesture. eventTime
		// goes up 10 ms a step.
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	void tap() {
		// Down and up at the same x, with no distance moved, so the gallery takes it as a tap.
		swipe(gallery.getWidth() / 2f, gallery.getWidth() / 2f);
		idle(600);
	}

	/** Plays the renderer's part: the slide-out animation of the selected page ends. */
	void slideEnds() {
		// the slide has begun: the next card is flipped in
		assertEquals(1, ((PageView) gallery.getSelectedView()).getDisplayedChild());
		// Robolectric does not run the animation to its end, so its listener is called here by
		// hand.
		gallery.onAnimationEnd(((PageView) gallery.getSelectedView()).getOutAnimation());
	}

	/** Opens the settings screen through the card screen's Settings button. */
	void openSettings() {
		activity.mBtnSetting.performClick();
		settingsRequest = shadowOf(activity).getNextStartedActivityForResult();
		// Cleared so that backToCards sees only a relaunch started after this point.
		shadowOf(activity).clearNextStartedActivities();
		assertEquals(SettingPreference.class.getName(), settingsRequest.intent.getComponent().getClassName());
		settings = Robolectric.buildActivity(SettingPreference.class, settingsRequest.intent).setup().get();
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/** Hands the settings screen's result back to the card screen and starts the relaunched one. */
	void backToCards() {
		// The settings screen returns no data. Whether to relaunch is decided by the card screen
		// alone.
		activity.onActivityResult(settingsRequest.requestCode, Activity.RESULT_CANCELED, null);
		Intent relaunch = shadowOf(activity).getNextStartedActivity();
		// Null when the card screen did not relaunch; the current activity is then kept.
		if (relaunch != null)
			start(relaunch);
	}
}
