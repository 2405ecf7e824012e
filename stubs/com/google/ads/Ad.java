// Stand-in for the ad service's SDK (not rebuilt here): just the members the app calls.
package com.google.ads;

public interface Ad {
	void loadAd(AdRequest request);

	void stopLoading();
}
