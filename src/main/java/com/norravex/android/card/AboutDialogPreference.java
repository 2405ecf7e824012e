/*
 * Dialog preference that adds nothing to its base class; the constructor passes the context and
 * XML attributes straight through.
 */
package com.norravex.android.card;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class AboutDialogPreference extends DialogPreference{
	
	public AboutDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
