/*
 * Provides the settings screen and static getters that read the default SharedPreferences, using
 * keys from string resources. The activity applies the saved language to its resources before
 * inflating the preferences. When a different language is chosen, it restarts itself so the screen
 * is rebuilt in that locale. List values are stored as strings and parsed to int by the getters,
 * which the gallery, adapter and page call.
 */
package com.norravex.android.card;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.norravex.android.cartoonanimal.R;

import java.util.Locale;

public class SettingPreference extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	ListPreference mTimes;
	ListPreference mInterval;
	ListPreference mLanguage;
	SharedPreferences mShareSetting;

	String mStrLanguage = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must run before addPreferencesFromResource so that preference titles load in the chosen
		// locale.
		setupLanguage();
		mShareSetting = PreferenceManager.getDefaultSharedPreferences(this);
		addPreferencesFromResource(R.xml.settings);
		
        String times_key = getResources().getString(R.string.play_times_key);
        String intvl_key = getResources().getString(R.string.play_intvl_key);
        String language_key = getResources().getString(R.string.language_key);

        mTimes = (ListPreference)findPreference(times_key);
        mInterval = (ListPreference)findPreference(intvl_key);
        mLanguage = (ListPreference)findPreference(language_key);
        // Only the language preference gets a listener.
        mLanguage.setOnPreferenceChangeListener(this);
	}
	
	void setupLanguage() {
		mStrLanguage = getLanguage(this);
        
        Resources res 				= getResources();
        String language_code 		= mStrLanguage;
        
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // codes look like "en" or "zh_CN"
        if (!language_code.contains("_"))
        	conf.locale = new Locale(language_code.toLowerCase());
        else {
        	String[] language = language_code.split("_");
        	if (language.length == 2) {
        		conf.locale = new Locale(language[0], language[1]);
        	}
        }
        
        res.updateConfiguration(conf, dm); 	
	}
	
	public static boolean getIncludeNoisy(Context c) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        String noisy_key = c.getResources().getString(R.string.include_nosiy_key);

        // Defaults to true when the setting was never stored.
        return settings.getBoolean(noisy_key, true);	
	}

	public static int getPlayTimes(Context c) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        String times_key = c.getResources().getString(R.string.play_times_key);
        // The list value is stored as a string; a non-numeric value makes parseInt throw.
        return Integer.parseInt(settings.getString(times_key, "2"));	
	}

	public static int getPlayInterval(Context c) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        String intvl_key = c.getResources().getString(R.string.play_intvl_key);
        return Integer.parseInt(settings.getString(intvl_key, "2"));	
	}

	public static boolean getHomeExit(Context c) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		String home_exit = c.getResources().getString(R.string.home_exit_key);
        return settings.getBoolean(home_exit, false);	
	}

	public static boolean getFavorite(Context c) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
		String card_select = c.getResources().getString(R.string.select_card_key);
        // True only when the stored value parses to 1; the default "0" gives false.
        return Integer.parseInt(settings.getString(card_select, "0")) == 1;	
	}
	
	public static String getLanguage(Context c) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        String language_key = c.getResources().getString(R.string.language_key);
        Resources res 				= c.getResources();
        Configuration conf = res.getConfiguration();

        // Falls back to the current locale's toString, such as "en_US", which is a format
        // setupLanguage can split.
        return settings.getString(language_key, conf.locale.toString());
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		
		// The listener runs before the new value is saved, so getLanguage still returns the old
		// one.
		boolean isChanged = !newValue.equals(getLanguage(this));
		if (isChanged) {
			Intent intent = getIntent();
			finish();
			// The new instance reruns onCreate and setupLanguage with the saved choice.
			startActivity(intent);
		}
		// Returning true lets the new value be stored.
		return true;
	}
}
