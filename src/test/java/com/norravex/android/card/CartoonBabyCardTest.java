package com.norravex.android.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.android.cartoonanimal.CartoonBabyCard;
import com.norravex.android.cartoonanimal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CartoonBabyCardTest {
	@Test
	public void launchShowsTheCardsFromCardJson() {
		CardActivity activity = Robolectric.setupActivity(CartoonBabyCard.class);
		ShadowLooper.idleMainLooper();
		assertEquals(31, activity.mAdapter.getCardNum());
		PageView page = (PageView) activity.mGallery.getSelectedView();
		assertNotNull(((ImageView) page.findViewById(R.id.img)).getDrawable());
		System.out.println(((TextView) page.findViewById(R.id.text)).getText());
	}
}
