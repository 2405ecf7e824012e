/*
 * Holds one card's id, base name, per-language names and sound and favourite flags; getCardName
 * picks the name for a language code and falls back to the base name.
 */
package com.norravex.android.card;

public class CardData {
	private String id = null;
	private String name = null;
	private String name_zh_cn = null;
	private String name_zh_tw = null;
	private String name_pl = null;
	private String name_es = null;

	private boolean sound = false;
	/**
	 * Set from the database's favorite column when cards are read; false until then.
	 */
	private boolean favorite = false;

	public CardData(String id) {
		this.id = id;
	}

	public CardData(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * language must not be null. For "es" with name_es null or "", the result is getName(). Any
	 * code other than zh_CN, zh_TW, es or pl also returns the base name.
	 */
	public String getCardName(String language) {
		String card_name = getName();
		if (language.equals("zh_CN")) {
			card_name = getName_zh_cn();
		} else if (language.equals("zh_TW")) {
			card_name = getName_zh_tw();
		} else if (language.equals("es")) {
			card_name = getName_es();
		} else if (language.equals("pl")) {
			card_name = getName_pl();
		}
		
		if(card_name == null || card_name.length() == 0)
			card_name = getName();
		
		return card_name;
	}

	public String getName() {
		return name;
	}

	public void setName_zh_cn(String name) {
		this.name_zh_cn = name;
	}

	public String getName_zh_cn() {
		return name_zh_cn;
	}

	public void setName_zh_tw(String name) {
		this.name_zh_tw = name;
	}

	public String getName_zh_tw() {
		return name_zh_tw;
	}
	
	public void setName_pl(String name) {
		this.name_pl = name;
	}

	public String getName_pl() {
		return name_pl;
	}
	
	public void setName_es(String name) {
		this.name_es = name;
	}

	public String getName_es() {
		return name_es;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public boolean getSound() {
		return sound;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean getFavorite() {
		return favorite;
	}
}
