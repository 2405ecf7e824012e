package com.norravex.android.card;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each asset font once and hands out the same Typeface afterwards.
 */
public class Typefaces {
	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface get(Context c, String assetPath) {
		// Keyed by asset path only, so every Context gets the same instance. SettingsTest relies
		// on that with assertSame.
		if (!cache.containsKey(assetPath)) {
			cache.put(assetPath, Typeface.createFromAsset(c.getAssets(), assetPath));
		}
		return cache.get(assetPath);
	}
}
