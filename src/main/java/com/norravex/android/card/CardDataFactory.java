/*
 * Parses a bundled JSON asset into CardData lists keyed by catalog name. getAllCardDatas reads the
 * whole asset into a string with getJsonText. It expects a top-level array of objects with
 * "catalog" and "cards" and hands each cards array to getCardDatas. Any parsing failure is
 * rethrown as a RuntimeException, so one bad entry aborts the whole load.
 */
package com.norravex.android.card;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardDataFactory {
	private Context mContext;

	public CardDataFactory(Context context) {
		mContext = context;
	}

	private List<CardData> getCardDatas(JSONArray cardsJSONArray) {
		List<CardData> cards = new ArrayList<CardData>();

		JSONArray cardJSONArray;
		try {
			for (int i = 0; i < cardsJSONArray.length(); i++) {
				cardJSONArray = cardsJSONArray.getJSONArray(i);

				CardData card = null;
				// Each card entry is a positional array: id, name, sound flag, then zh_CN, zh_TW,
				// es, pl names. An array with fewer than two elements yields no card.
				if (cardJSONArray.length() >= 2) {
					card = new CardData(cardJSONArray.getString(0), cardJSONArray.getString(1));
				}

				// card is non-null here, because any length of 3 or more already created it above.
				if (cardJSONArray.length() >= 3) {
					card.setSound(cardJSONArray.getBoolean(2));
				}

				if (cardJSONArray.length() >= 4) {
					card.setName_zh_cn(cardJSONArray.getString(3));
				}

				if (cardJSONArray.length() >= 5) {
					card.setName_zh_tw(cardJSONArray.getString(4));
				}

				if (cardJSONArray.length() >= 6) {
					card.setName_es(cardJSONArray.getString(5));
				}

				if (cardJSONArray.length() >= 7) {
					card.setName_pl(cardJSONArray.getString(6));
				}

				if (card != null)
					cards.add(card);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return cards;
	}

	public Map<String, List<CardData>> getAllCardDatas(String file) {
		Map<String, List<CardData>> allCards = new HashMap<String, List<CardData>>();

		try {
			AssetManager assetManager = mContext.getAssets();
			InputStream inputStream = assetManager.open(file);

			JSONArray cardsJSONArray = new JSONArray(getJsonText(inputStream));

			for (int i = 0; i < cardsJSONArray.length(); i++) {
				JSONObject json = cardsJSONArray.getJSONObject(i);

				List<CardData> cards = getCardDatas(json.getJSONArray("cards"));
				// A catalog name repeated in the file replaces the earlier list, and HashMap keeps
				// no order, so callers see catalogs in unspecified order.
				allCards.put(json.getString("catalog"), cards);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return allCards;
	}

	private String getJsonText(InputStream inputStream) {
		// 得到一个输出流
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Reads in 1 KB chunks until read returns -1; toString decodes the bytes with the platform
		// default charset.
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(buffer)) != -1 ) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.close();
			inputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			// On a read error the result is null, which getAllCardDatas passes to the JSONArray
			// constructor inside its try block.
			return null;
		}
		return outputStream.toString();
	}
}
