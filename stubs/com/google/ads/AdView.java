// Stand-in for the ad service's SDK (not rebuilt here): an empty banner view that loads no ads,
// so its listener is never called.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Does nothing here; the real AdView requests and shows an ad.
	 */
	@Override
	public void loadAd(AdRequest request) {
	}

	@Override
	public void stopLoading() {
	}
}
