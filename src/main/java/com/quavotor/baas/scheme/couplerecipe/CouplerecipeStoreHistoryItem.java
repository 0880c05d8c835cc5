/*
 * Reads one store history entry. Its "type" member names a nested object whose "name" is the item
 * name. "created" is parsed as UTC text through Entity's shared formatter and falls back to the
 * current time on failure.
 */
package com.quavotor.baas.scheme.couplerecipe;

import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;

import java.util.Date;

public class CouplerecipeStoreHistoryItem extends Entity {
	
	public CouplerecipeStoreHistoryItem(JsonObject jsonObject) {
		super(jsonObject);
	}
	
	private String getType() {
		return getProperty("type");
	}
	
	public Date getDate() {
		String d = getProperty("created");
		try {
			return mFormatter.parse(d);
		} catch (Exception e) {
			e.printStackTrace();
			return new Date();
		}
	}
	
	public String getName() {
		String name = null;
		try {
			name = getAsJsonObject(getType()).get("name").getAsString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}
	
	public String getAmount() {
		String amount = null;
		try {
			// Comes back empty rather than null when "amount" is missing, because getProperty
			// catches that case.
			amount = getProperty("amount");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return amount;
	}
}
