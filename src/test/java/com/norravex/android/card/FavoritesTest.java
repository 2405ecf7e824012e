/*
 * Checks the star on each page against the favorites stored by CardDatabase, the favorites-only
 * card mode, and the database upgrade from version 1 to 2.
 */
package com.norravex.android.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.norravex.android.cartoonanimal.R;

import java.util.List;

import org.junit.Test;

public class FavoritesTest extends CardTestBase {
	/**
	 * Reads through a fresh version 1 database; the true flag gives favorites only, as the
	 * 31-to-30 counts below show.
	 */
	List<CardData> favorites() {
		return new CardDatabase(activity, 1).getCardData("cartoon", true);
	}

	/** Taps the star of the selected page and returns the star image it then shows. */
	int tapStar() {
		ImageView star = gallery.getSelectedView().findViewById(R.id.star);
		star.performClick();
		// The id the star's drawable was created from, read after the click.
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void starTurnsTheFavoriteOffAndOn() {
		assertEquals(31, favorites().size());
		// All 31 cards start as favorites; one tap turns the star off and drops one, a second tap
		// restores it.
		assertEquals(R.drawable.btn_star_off, tapStar());
		assertEquals(30, favorites().size());
		assertEquals(R.drawable.btn_star_on, tapStar());
		assertEquals(31, favorites().size());
	}

	@Test
	public void theLastFavoriteStays() {
		// Only ant is left a favorite, and start reloads the screen with that; tapping its star
		// still shows btn_star_on and ant stays the single favorite.
		CardDatabase db = new CardDatabase(activity, 1);
		for (CardData card : db.getCardData("cartoon", false))
			db.updateCard(card.getId(), card.getId().equals("ant"));
		start(null);
		assertEquals(R.drawable.btn_star_on, tapStar());
		assertEquals("ant", favorites().get(0).getId());
		assertEquals(1, favorites().size());
	}

	@Test
	public void favoritesOnlyModeRelaunchesWithTheFavorites() {
		tapStar();
		openSettings();
		// Mode "1" is favorites only; backToCards relaunches, the old screen finishes, and the new
		// one shows the 30 left, with Bear first since Ant was unstarred.
		prefs().edit().putString(activity.getString(R.string.select_card_key), "1").commit();
		CardActivity before = activity;
		backToCards();
		assertTrue(before.isFinishing());
		assertEquals(30, activity.mAdapter.getCardNum());
		assertEquals("Bear", cardName());
	}

	@Test
	public void favoritesOnlyModeKeepsTheOrderAfterAStarIsRemoved() {
		prefs().edit().putString(activity.getString(R.string.select_card_key), "1").commit();
		start(null);
		tapStar();
		String last = cardName();
		// Thirty-one steps right after removing a star must never show the same name twice in a
		// row.
		for (int i = 0; i < 31; i++) {
			key(KeyEvent.KEYCODE_DPAD_RIGHT);
			idle(600);
			String next = cardName();
			assertFalse(last + " twice", last.equals(next));
			last = next;
		}
	}

	@Test
	public void upgradeRebuildsFromCardJsonAndKeepsFavorites() {
		// Version 1 data is changed: bear is unstarred and ant renamed by direct SQL; opening
		// version 2 restores the name Ant from the card json but keeps bear off and the third card
		// on.
		CardDatabase old = new CardDatabase(activity, 1);
		old.updateCard("bear", false);
		ContentValues renamed = new ContentValues();
		renamed.put("name", "Old ant");
		old.getWritableDatabase().update("cards", renamed, "id = ?", new String[] { "ant" });
		old.close();

		List<CardData> cards = new CardDatabase(activity, 2).getCardData("cartoon", false);
		assertEquals(31, cards.size());
		assertEquals("Ant", cards.get(0).getName());
		assertFalse(cards.get(1).getFavorite());
		assertTrue(cards.get(2).getFavorite());
	}
}
