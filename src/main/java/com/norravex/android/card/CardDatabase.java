/*
 * SQLite helper for the "babycards" database, with a cards table and a catalog table that cards
 * point at by id. On first creation it builds both tables and seeds them from card.json through
 * CardDataFactory. On a version upgrade it saves each card's favourite flag by id, drops and
 * rebuilds everything, then writes those flags back. getCardData reads cards, optionally limited
 * to one catalog name and to favourites, and updateCard changes one card's favourite flag.
 */
package com.norravex.android.card;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardDatabase extends SQLiteOpenHelper {
	// All Static variables
	private static final String TABLE_CARDS = "cards";

	private static final String CARD_ID = "id";
	private static final String CARD_NAME = "name";
	private static final String CARD_SOUNDS = "sound";
	private static final String CARD_FAV = "favorite";
	private static final String CARD_CATALOG = "catalog";

	// language fields
	private static final String CARD_NAME_ZH_CN = "name_zh_CN";
	private static final String CARD_NAME_ZH_TW = "name_zh_TW";
	private static final String CARD_NAME_ES = "name_es";
	private static final String CARD_NAME_PL = "name_pl";
		
	private static final String TABLE_CATALOG = "catalog";
	private static final String CATALOG_ID = "id";
	private static final String CATALOG_NAME = "name";

	private static final String DATABASE_NAME = "babycards";
	private Context mContext;

	public CardDatabase(Context context, int version) {
		super(context, DATABASE_NAME, null, version);
		mContext = context;
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters: getCardData reads cards.* by index, 0 id through 7 favorite. The
		// favourite default of 1 makes every seeded card a favourite, since addCardData never sets
		// that column.
		String CREATE_CARDS_TABLE = "CREATE TABLE " + TABLE_CARDS + "(" + CARD_ID + " TEXT PRIMARY KEY,"
				+ CARD_NAME + " TEXT NOT NULL," + CARD_NAME_ZH_CN + " TEXT," + CARD_NAME_ZH_TW + " TEXT," + CARD_NAME_ES + " TEXT," + CARD_NAME_PL + " TEXT," 
				+ CARD_SOUNDS + " INTEGER default 0," + CARD_FAV + " INTEGER default 1,"
				+ CARD_CATALOG + " INTEGER default -1" + ")";

		db.execSQL(CREATE_CARDS_TABLE);
		
		// SQLite assigns the INTEGER PRIMARY KEY id on insert, and getCatalogId then looks it up
		// by name.
		String CREATE_CATALOG_TABLE = "CREATE TABLE " + TABLE_CATALOG + "(" + CATALOG_ID + " INTEGER PRIMARY KEY,"
				+ CATALOG_NAME + " TEXT NOT NULL"
				+ ")";
		
		db.execSQL(CREATE_CATALOG_TABLE);

		// Seeding uses the db passed in rather than getWritableDatabase, which would call back
		// into this helper while it is still opening.
		addCardData(db);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Keep existing favorites, then drop older tables if existed
		Map<String, String> data = getExistFavorite(db);

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARDS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATALOG);

		// Create tables again
		onCreate(db);
		
		// Only ids present in the reseeded table are matched; a saved id that no longer exists
		// updates zero rows.
		updateExistFavorite(db, data);
	}

	private void updateExistFavorite(SQLiteDatabase db, Map<String, String> data) {
		Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			ContentValues values = new ContentValues();
			// Flags are kept as strings in the map, so they are parsed back to 0 or 1 here.
			values.put(CARD_FAV, Integer.parseInt(entry.getValue()));

			db.update(TABLE_CARDS, values, CARD_ID + " = ?", new String[] { entry.getKey() });
		}
	}

	private Map<String, String> getExistFavorite(SQLiteDatabase db) {
		Map<String, String> favorite = new HashMap<String, String>();

		String selectQuery = "SELECT  " + CARD_ID + "," + CARD_FAV + " FROM " + TABLE_CARDS;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				favorite.put(cursor.getString(0), String.valueOf(cursor.getInt(1)));
			} while (cursor.moveToNext());
		}

		cursor.close();
		return favorite;
	}

	private void addCatalogData(SQLiteDatabase db, String catalog) {
		ContentValues values = new ContentValues();
		values.put(CATALOG_NAME, catalog);

		// Inserting Row
		db.insert(TABLE_CATALOG, null, values);
	}

	/**
	 * Returns the id of the first row with that name. The cursor is not checked for being empty.
	 */
	private int getCatalogId(SQLiteDatabase db, String catalog) {
		String selectQuery = "SELECT  " + CATALOG_ID + " FROM " + TABLE_CATALOG;
		selectQuery += " WHERE " + CATALOG_NAME + " = ?";
		int cata_id = -1;
		Cursor cursor = db.rawQuery(selectQuery, new String[] { catalog });
		if (cursor != null) {
			cursor.moveToFirst();
			cata_id = cursor.getInt(0);
			cursor.close();
		}
		return cata_id;
	}

	public void addCardData(SQLiteDatabase db) {
		CardDataFactory factory = new CardDataFactory(mContext);
		Map<String, List<CardData>> catalogs = factory.getAllCardDatas("card.json");

		Iterator<Map.Entry<String, List<CardData>>> it = catalogs.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry<String, List<CardData>> entry = it.next();

			String catalog = entry.getKey();
			List<CardData> cards = entry.getValue();

			addCatalogData(db, catalog);
			// Each catalog row is inserted first and then read back by name to get its generated
			// id for the cards below.
			int cata_id = getCatalogId(db, catalog);

			for(int i = 0; i < cards.size(); ++i) {
				CardData card = cards.get(i);
				// Creating ContentValues
				ContentValues values = new ContentValues();
				// Card id is the primary key; insert returns -1 instead of throwing on a conflict,
				// so a card id repeated across catalogs keeps only the row inserted first.
				values.put(CARD_ID, card.getId());
				values.put(CARD_NAME, card.getName());
				values.put(CARD_NAME_ZH_CN, card.getName_zh_cn());
				values.put(CARD_NAME_ZH_TW, card.getName_zh_tw());
				values.put(CARD_NAME_ES, card.getName_es());
				values.put(CARD_NAME_PL, card.getName_pl());
				// Stored as 1 or 0, which getCardData maps back with == 1.
				values.put(CARD_SOUNDS, card.getSound() ? 1 : 0);

				values.put(CARD_CATALOG, cata_id);

				// Inserting Row
				db.insert(TABLE_CARDS, null, values);
			}
		}
	}

	public List<CardData> getCardData(String catalog, boolean favorite) {
		List<CardData> cardList = new ArrayList<CardData>();

		// Example: catalog "animals" with favorite true gives "SELECT  cards.* FROM cards, catalog
		// WHERE catalog.id = cards.catalog and catalog.name = ? and favorite = 1" with "animals"
		// bound to the placeholder. A null catalog with favorite false selects every card.
		String selectQuery = "SELECT  cards.* FROM " + TABLE_CARDS;

		String end_sql = null;
		String[] args = null;

		if (catalog != null) {
			selectQuery += ", " + TABLE_CATALOG;
			end_sql = " WHERE ";
			end_sql += TABLE_CATALOG + "." + CATALOG_ID + " = " + TABLE_CARDS + "." + CARD_CATALOG + " and ";
			end_sql += TABLE_CATALOG + "." + CATALOG_NAME + " = ?";
			args = new String[] { catalog };
		}

		// The favourite column is left unqualified; only the cards table has one, so the join does
		// not make it ambiguous.
		if (favorite == true) {
			if (end_sql == null)
				end_sql = " WHERE " + CARD_FAV + "= 1";
			else
				end_sql += " and " + CARD_FAV + " = 1";
		}

		if (end_sql != null)
			selectQuery += end_sql;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, args);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				CardData card = new CardData(cursor.getString(0), cursor.getString(1));
				card.setName_zh_cn(cursor.getString(2));
				card.setName_zh_tw(cursor.getString(3));
				card.setName_es(cursor.getString(4));
				card.setName_pl(cursor.getString(5));
				card.setSound(cursor.getInt(6) == 1);
				card.setFavorite(cursor.getInt(7) == 1);

				// Adding card to list
				cardList.add(card);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// This closes the helper's shared connection; the next getReadableDatabase or
		// getWritableDatabase call reopens it.
		db.close();
		// return card list
		return cardList;
	}

	// Updating single card
	public void updateCard(String cardId, boolean favorite) {
		// A card id with no row updates nothing and reports no error.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(CARD_FAV, favorite ? 1 : 0);

		// updating row
		db.update(TABLE_CARDS, values, CARD_ID + " = ?", new String[] { cardId });
		db.close();
	}
}
