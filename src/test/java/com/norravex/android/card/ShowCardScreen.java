/*
 * Builds the launcher screen under Robolectric and prints the selected card's name and whether the
 * two buttons are visible. It then draws the whole window into a bitmap and saves it as a PNG.
 */
package com.norravex.android.card;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.norravex.android.cartoonanimal.CartoonBabyCard;
import com.norravex.android.cartoonanimal.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, prints what the card screen shows and writes a picture of it
 * to target/screen.png. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowCardScreen {
	@Test
	public void start() throws Exception {
		CardActivity activity = Robolectric.setupActivity(CartoonBabyCard.class);
		// Runs the work posted during setup, so the gallery has its selected page before it is
		// read.
		ShadowLooper.idleMainLooper();
		View screen = activity.getWindow().getDecorView();
		PageView page = (PageView) activity.mGallery.getSelectedView();
		System.out.println("Card: " + ((TextView) page.findViewById(R.id.text)).getText());
		System.out.println("Play button visible: " + (activity.mBtnPlay.getVisibility() == View.VISIBLE));
		System.out.println("Settings button visible: " + (activity.mBtnSetting.getVisibility() == View.VISIBLE));
		// NATIVE graphics mode makes the draw produce real pixels, and the bitmap matches the
		// decor view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, whose target folder must already exist;
		// PNG is lossless, so the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: target/screen.png");
	}
}
