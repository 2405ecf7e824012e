/*
 * Opens the settings screen from the card screen and picks entries through their rows and dialogs.
 * It then checks the values that SettingPreference reads back. It also checks their effect on the
 * slideshow, the card names, the typeface and the about dialog.
 */
package com.norravex.android.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norravex.android.cartoonanimal.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends CardTestBase {
	/** Taps the settings row of the given key and returns the dialog it opens, if any. */
	AlertDialog tapRow(String key) {
		// The row is found by comparing each adapter item with the preference object by identity;
		// idle(100) lets the dialog appear before the latest one is fetched.
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == settings.findPreference(key))
				shadowOf(list).performItemClick(i);
		idle(100);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void choose(int keyId, int item) {
		// item is a position in the dialog's list.
		tapRow(activity.getString(keyId)).getListView().performItemClick(null, item, item);
		// the list preference dismisses its dialog, and stores the choice, in a later frame
		idle(100);
	}

	@Test
	public void settingsShowEveryEntryAndStoreTheirValues() {
		openSettings();
		// Four list entries and two check boxes, among 10 rows in all.
		for (int key : new int[] { R.string.play_times_key, R.string.play_intvl_key, R.string.select_card_key, R.string.language_key })
			assertTrue(settings.findPreference(activity.getString(key)) instanceof ListPreference);
		for (int key : new int[] { R.string.include_nosiy_key, R.string.home_exit_key })
			assertTrue(settings.findPreference(activity.getString(key)) instanceof CheckBoxPreference);
		assertEquals(10, settings.getListView().getAdapter().getCount());

		// Positions 2, 3 and 1 read back as 3 plays, a 5 s interval and favorites only; one tap
		// each flips noisy to false and home exit to true.
		choose(R.string.play_times_key, 2);
		choose(R.string.play_intvl_key, 3);
		choose(R.string.select_card_key, 1);
		tapRow(activity.getString(R.string.include_nosiy_key));
		tapRow(activity.getString(R.string.home_exit_key));
		assertEquals(3, SettingPreference.getPlayTimes(activity));
		assertEquals(5, SettingPreference.getPlayInterval(activity));
		assertTrue(SettingPreference.getFavorite(activity));
		assertFalse(SettingPreference.getIncludeNoisy(activity));
		assertTrue(SettingPreference.getHomeExit(activity));
	}

	@Test
	public void playSettingsApplyToTheNextSlideshow() {
		openSettings();
		// Written straight to the preferences while the settings screen is open; backToCards then
		// applies them to the next slideshow.
		prefs().edit().putString(activity.getString(R.string.play_intvl_key), "3")
				.putBoolean(activity.getString(R.string.include_nosiy_key), false).commit();
		backToCards();
		played();
		activity.mBtnPlay.performClick();
		idle(0);
		slideEnds();
		idle(500);
		// no animal sound, then the name twice 3 s apart
		assertEquals(List.of(R.raw.bear), played());
		// 2999 ms and then 1 ms pin the second name at 3100 ms after the first began: the 100 ms
		// sound plus 3 s.
		idle(SOUND_MS + 2999);
		assertEquals(List.of(), played());
		idle(1);
		assertEquals(List.of(R.raw.bear), played());
	}

	Object typeface() {
		return ((TextView) gallery.getSelectedView().findViewById(R.id.text)).getTypeface();
	}

	@Test
	public void languageRestartsSettingsAndRenamesTheCards() {
		openSettings();
		// Position 3 stores "es", and the settings screen finishes and starts itself again with
		// the same intent. The relaunched cards show Spanish names in the porkys.ttf face.
		// assertSame holds because Typefaces returns the same cached instance.
		choose(R.string.language_key, 3);
		assertEquals("es", SettingPreference.getLanguage(activity));
		assertTrue(settings.isFinishing());
		assertEquals(settingsRequest.intent, shadowOf(settings).getNextStartedActivity());
		backToCards();
		assertEquals("Hormiga", cardName());
		assertSame(Typefaces.get(activity, "porkys.ttf"), typeface());

		openSettings();
		// Position 4 renames the cards again, and their text no longer uses that cached face.
		choose(R.string.language_key, 4);
		backToCards();
		assertEquals("Mrówka", cardName());
		assertNotSame(Typefaces.get(activity, "porkys.ttf"), typeface());
	}

	@Test
	public void aMissingTranslationFallsBackToTheName() {
		// An empty Spanish name falls back to the base name.
		CardData card = new CardData("ant", "Ant");
		card.setName_es("");
		assertEquals("Ant", card.getCardName("es"));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void withoutAChoiceTheDeviceLanguageIsUsed() {
		// With no language stored, the zh-rTW qualifier alone gives the Chinese card name.
		assertEquals("螞蟻", cardName());
	}

	@Test
	public void aboutShowsItsText() {
		openSettings();
		// The about row opens a dialog whose window shows about_message once, with an OK positive
		// button.
		AlertDialog about = tapRow("about");
		ArrayList<View> found = new ArrayList<>();
		about.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.about_message), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		assertEquals(activity.getString(R.string.ok), about.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}
}
