/*
 * Drives the card screen through CardTestBase's helpers (keys, swipes, taps, sensor shakes and
 * looper time). Each test checks some of the following: the selected card's name and picture,
 * button visibility, toasts and the raw sounds played. Several tests first call played() to drop
 * sounds queued by earlier steps, so the next list holds only what the step under test caused.
 */
package com.norravex.android.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.norravex.android.cartoonanimal.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardScreenTest extends CardTestBase {
	@Test
	public void launchShowsTheCardsFromCardJson() {
		// Thirty-one cards are loaded, and the first selected card is the ant, with its drawable
		// and its name.
		assertEquals(31, activity.mAdapter.getCardNum());
		PageView page = (PageView) gallery.getSelectedView();
		assertEquals(R.drawable.ant, shadowOf(((ImageView) page.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
		assertEquals("Ant", cardName());
	}

	@Test
	public void flingMovesOneCardWrapsAroundAndSaysTheName() {
		// The launch itself says the first card's name.
		assertEquals(List.of(R.raw.ant), played());
		key(KeyEvent.KEYCODE_MENU);
		// MENU shows the buttons here, so the swipe below can be seen to hide them again.
		assertEquals(View.VISIBLE, activity.mBtnPlay.getVisibility());

		// a swipe to the right goes back one card: from the first card that is the last one
		swipe(50, 250);
		// At 400 ms after the swipe the name has not played yet; by 600 ms it has, so the name
		// follows the move after a delay.
		idle(400);
		assertEquals("Zebra", cardName());
		assertEquals(View.GONE, activity.mBtnPlay.getVisibility());
		assertEquals(View.GONE, activity.mBtnSetting.getVisibility());
		assertEquals(List.of(), played());
		idle(200);
		assertEquals(List.of(R.raw.zebra), played());

		// A left swipe moves forward again, from Zebra to Ant, and DPAD_RIGHT then steps one card
		// on; each card reached has its name played.
		swipe(250, 50);
		idle(600);
		assertEquals("Ant", cardName());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(600);
		assertEquals("Bear", cardName());
		assertEquals(List.of(R.raw.ant, R.raw.bear), played());
	}

	@Test
	public void tapPlaysTheAnimalSoundOrElseTheName() {
		// Ant gets its name on a tap, while Bear's tap plays bear_s instead.
		played();
		tap();
		assertEquals(List.of(R.raw.ant), played());
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(600);
		played();
		tap();
		assertEquals(List.of(R.raw.bear_s), played());
	}

	@Test
	public void shakeIsATapAndStopsWhilePaused() {
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(600);
		played();
		// The shake sends 30, 9.8 and 5 m/s²; divided by gravity that is about 3.06, 1.0 and 0.51
		// g, a magnitude near 3.26, above ShakeListener's 2.5 threshold, so it acts as a tap on
		// Bear.
		shake();
		assertEquals(List.of(R.raw.bear_s), played());
		// While the screen is paused the same shake plays nothing; after resume it plays again.
		controller.pause();
		shake();
		assertEquals(List.of(), played());
		controller.resume();
		shake();
		assertEquals(List.of(R.raw.bear_s), played());
	}

	@Test
	public void slideshowPlaysAnimalThenNameTimesThenSlides() {
		played();
		// Starting the slideshow swaps the button to the stop image; idle(0) runs the posted work,
		// then slideEnds finishes the slide from Ant to Bear.
		activity.mBtnPlay.performClick();
		assertEquals(R.drawable.stop, shadowOf(activity.mBtnPlay.getDrawable()).getCreatedFromResId());
		idle(0);
		slideEnds();
		idle(500);
		assertEquals("Bear", cardName());
		// animal sound first, then the name twice (play times 2), 2 s apart (interval 2)
		assertEquals(List.of(R.raw.bear_s), played());
		// touch is off: a swipe neither moves the card nor plays anything
		swipe(250, 50);
		// Split as 2099 ms and then 1 ms, the first name is pinned to exactly 2100 ms after the
		// 500 ms wait: the 100 ms sound plus the 2 s interval.
		idle(SOUND_MS + 1999);
		assertEquals("Bear", cardName());
		assertEquals(List.of(), played());
		idle(1);
		assertEquals(List.of(R.raw.bear), played());
		idle(SOUND_MS + 2000);
		assertEquals(List.of(R.raw.bear), played());
		// Once the second name's 100 ms has passed, the next slide runs, to Bee.
		idle(SOUND_MS);
		slideEnds();
		idle(500);
		assertEquals("Bee", cardName());
		assertEquals(List.of(R.raw.bee_s), played());

		// Stopping shows the play image again; ten more seconds bring no sound, and a tap works
		// again.
		activity.mBtnPlay.performClick();
		assertEquals(R.drawable.play, shadowOf(activity.mBtnPlay.getDrawable()).getCreatedFromResId());
		idle(10000);
		assertEquals(List.of(), played());
		tap();
		assertEquals(List.of(R.raw.bee_s), played());
	}

	@Test
	public void leavingTheScreenStopsTheSlideshow() {
		activity.mBtnPlay.performClick();
		idle(0);
		slideEnds();
		idle(500);
		played();
		// Pausing stops the slideshow: the gallery's play flag is off, nothing plays and the card
		// stays Bear; on resume the button shows the play image.
		controller.pause();
		idle(10000);
		assertFalse(gallery.mIsPlay);
		assertEquals(List.of(), played());
		assertEquals("Bear", cardName());
		controller.resume();
		assertEquals(R.drawable.play, shadowOf(activity.mBtnPlay.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void menuShowsAndHidesTheButtons() {
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, activity.mBtnPlay.getVisibility());
		assertEquals(View.VISIBLE, activity.mBtnSetting.getVisibility());
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.GONE, activity.mBtnPlay.getVisibility());
		assertEquals(View.GONE, activity.mBtnSetting.getVisibility());
	}

	@Test
	public void backAsksOnceThenLeaves() {
		// The first BACK only shows the back_str toast; the second finishes the activity.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(activity.getString(R.string.back_str), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backNeverLeavesWithHomeExit() {
		// With home exit set, two BACK presses show exit_str and the activity stays open.
		prefs().edit().putBoolean(activity.getString(R.string.home_exit_key), true).commit();
		key(KeyEvent.KEYCODE_BACK);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(activity.getString(R.string.exit_str), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
