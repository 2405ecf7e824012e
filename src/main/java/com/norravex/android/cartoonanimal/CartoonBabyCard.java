/*
 * Starts the shared card activity with its catalog set to "cartoon" before the base onCreate runs.
 */
package com.norravex.android.cartoonanimal;

import android.os.Bundle;

import com.norravex.android.card.CardActivity;

public class CartoonBabyCard extends CardActivity {
	@Override
	public void onCreate(final Bundle savedState) {
		setCatalog("cartoon");
		super.onCreate(savedState);
	}
}
