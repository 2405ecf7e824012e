/*
 * Supplies card pages to the gallery. The card list for a catalog is loaded from CardDatabase
 * using the favorite setting, and updateCard writes a favorite flag and then reloads that list.
 * The reported count is unbounded so the gallery wraps, and positions map to cards by modulo.
 */
package com.norravex.android.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class PageAdapter extends BaseAdapter {
	/**
	 * Static, so every instance shares it and each constructor overwrites it.
	 */
	public static int DB_VERSION = 1;

	private Context mContext;
	private List<CardData> mCards;
	private int mWidth;
	private int mHeight;
	private String mCatalog;

	public PageAdapter(Context c, int width, int height, String catalog, int dbVersion) {
		mContext = c;
		mWidth = width;
		mHeight = height;
		DB_VERSION = dbVersion;
		mCatalog = catalog;
		
		CardDatabase database = new CardDatabase(mContext, DB_VERSION);
		mCards = database.getCardData(catalog, SettingPreference.getFavorite(mContext));
		database.close();
	}

	public boolean updateCard(String cardId, boolean isFavorite) {
		boolean ret = true;
		CardDatabase database = new CardDatabase(mContext, DB_VERSION);
		// the last favorite card cannot be removed
		if (isFavorite==false && database.getCardData(mCatalog, true).size() == 1) 
		{
			ret = false;
			database.close();
		}
		else {
			database.updateCard(cardId, isFavorite);
			
			// Reloads after the write so mCards reflects the change.
			mCards = database.getCardData(mCatalog, SettingPreference.getFavorite(mContext));

			database.close();
		}

		return ret;
	}

	public int getCardNum() {
		return mCards.size();
	}
	
	// effectively endless so the gallery can wrap around
	@Override
	public int getCount() {
		// With no cards the count is 0, so no pages are requested.
		return mCards.size() == 0 ? 0 : Integer.MAX_VALUE;
	}
	
	@Override
	public Object getItem(int position) {
		// The position itself serves as both item and id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PageView iv;

		if (mCards.size() == 0) {
			iv = null;
		} else {
			// Example: position 7 with 3 cards gives 7 % 3 = 1.
			int i = position % mCards.size();

			// Card data is bound only to new pages; a recycled convertView is returned as it is.
			if (convertView == null) {
				iv = new PageView(mContext, this);
				iv.setPageInfo(mCards.get(i), mWidth, mHeight);
	    	} else {
	    		iv = (PageView) convertView;
	    	}
		}

		return iv;
	}
}
