/*
 * Displays one card as a ViewAnimator page with an image, an optional name, a spacer and a
 * favorite star. setPageInfo(CardData, ...) finds the drawable and sound ids by reading fields of
 * the R classes named after the card id, scales the image to fit the container, and shows the name
 * only when it is not empty. CardGallery reads the sound ids back through the getters. Tapping the
 * star asks the adapter to save the toggled flag, and the icon changes only if the adapter
 * accepts.
 */
package com.norravex.android.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.norravex.android.cartoonanimal.R;

public class PageView extends ViewAnimator implements View.OnClickListener {
	private static final String SOUND_SUFFIX = "_s";
	private ImageView mImg;
	private ImageView mImgEmpty;
	private TextView mText;
	private ImageView mBtnStar;

	private Integer mSoundId;
	/**
	 * -1 means no animal sound, and it stays -1 when the card has none.
	 */
	private Integer mAnimalSoundId = -1;
	private Context mContext;
	
	private PageAdapter mAdapter;
	private CardData mCard;

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public PageView(Context context, PageAdapter adapter) {
		super(context);
		// Star clicks need the adapter; the XML constructor leaves it unset.
		mAdapter = adapter;
		initLayout(context);
	}

	private void initLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.page, this);

		mImg = (ImageView) view.findViewById(R.id.img);
		mImgEmpty = (ImageView) view.findViewById(R.id.img_empty);
		mText = (TextView) view.findViewById(R.id.text);
		mBtnStar = (ImageView) view.findViewById(R.id.star);

		mBtnStar.setOnClickListener(this);

		mContext = context;

		Typeface tface = Typefaces.get(context, "porkys.ttf");
		// The custom typeface is applied to every language except "pl".
		if (!(SettingPreference.getLanguage(context).equals("pl"))) {
			mText.setTypeface(tface);	
		}
	}
	
	public void setPageInfo(CardData card, int containerWidth, int containerHeight) {
		mCard = card;
		Resources res = mContext.getResources();
		Drawable d = res.getDrawable(getDrawableId(mCard.getId()));
		String selLang = SettingPreference.getLanguage(mContext);
		String name = mCard.getCardName(selLang);

		// For a card id "dog" the name sound is R.raw.dog and the animal sound is R.raw.dog_s.
		mSoundId = getRawId(mCard.getId());
		if (mCard.getSound()) {
			mAnimalSoundId = getRawId(mCard.getId() + SOUND_SUFFIX);
		}

		if (name.length() != 0) {
			setPageInfo(d, name, containerWidth, containerHeight);
		} else {
			setPageInfo(d, containerWidth , containerHeight);
		}
		
		mBtnStar.setImageResource(mCard.getFavorite() ? R.drawable.btn_star_on : R.drawable.btn_star_off);
	}
	
	private int getDrawableId(String name) {
		return getFieldValue(R.drawable.class, name);
	}

	// resolves a resource id from the generated R class by field name
	private int getFieldValue(Class<?> rClass, String name) {
		try {
			// getInt(null) reads the static field; a missing name is rethrown as a
			// RuntimeException.
			return rClass.getField(name).getInt(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	private int getRawId(String name) {
		return getFieldValue(R.raw.class, name);
	}

	public void setPageInfo(Drawable d, int containerWidth, int containerHeight) {
		int imgH = d.getMinimumHeight();
		int imgW = d.getMinimumWidth();
		// For a 480x800 container and a 200x300 image: X = 450/200 = 2.25 and Y = 720/300 = 2.4.
		float scaleRateX = (float)(containerWidth - 30) / imgW;
		float scaleRateY = (float )(containerHeight - 80) / imgH;
		// The smaller factor keeps the aspect ratio and fits both sides; the example gives 2.25,
		// so 450x675.
		float scaleRate = scaleRateX < scaleRateY ? scaleRateX : scaleRateY;
		
		imgW = (int)(imgW * scaleRate);
		imgH = (int)(imgH * scaleRate);
		mImg.setScaleType(ImageView.ScaleType.FIT_XY);
		mImg.setLayoutParams(new LinearLayout.LayoutParams(imgW, imgH));
		mImgEmpty.setScaleType(ImageView.ScaleType.FIT_XY);
		// The spacer spans the full container width and is 2 px tall.
		mImgEmpty.setLayoutParams(new LinearLayout.LayoutParams(containerWidth, 2));
		mImg.setImageDrawable(d);
		// The name stays hidden here, and the text overload makes it visible again.
		mText.setVisibility(GONE);
	}
	
	public void setPageInfo(Drawable d, String description, int containerWidth, int containerHeight) {
		setPageInfo(d, containerWidth, containerHeight);
		mText.setVisibility(VISIBLE);
		mText.setText(description);
	}

	public void setSoundId(Integer soundId) {
		mSoundId = soundId;
	}

	public Integer getSoundId() {
		return mSoundId;
	}
	
	
	public void setAnimalSoundId(Integer soundId) {
		mAnimalSoundId = soundId;
	}
	
	public boolean hasAnimalSound() {
		// Works because getAnimalSoundId maps the empty placeholder to -1 as well.
		return getAnimalSoundId() != -1;
	}
	
	public Integer getAnimalSoundId() {
		// The R.raw.empty placeholder reads as -1, the same as having no animal sound, which
		// hasAnimalSound reports as none.
		return  mAnimalSoundId == R.raw.empty ? Integer.valueOf(-1) : mAnimalSoundId;
	}

	@Override
	public void onClick(View v) {
		// updateCard refuses to remove the last favorite, and then the flag and the icon stay
		// unchanged.
		if (mAdapter.updateCard(mCard.getId(), !mCard.getFavorite())) {
			mCard.setFavorite(!mCard.getFavorite());

			mBtnStar.setImageResource(mCard.getFavorite() ? R.drawable.btn_star_on : R.drawable.btn_star_off);		
		}
	}	
}
