// Stand-in for the ad service's SDK (not rebuilt here): just the members the app calls.
package com.google.ads;

public class AdRequest {
	public enum Gender { FEMALE }

	/**
	 * Empty here; the real SDK lists its error codes.
	 */
	public enum ErrorCode { }

	/**
	 * Ignored here; the real SDK keeps the gender in the request.
	 */
	public void setGender(Gender gender) {
	}
}
