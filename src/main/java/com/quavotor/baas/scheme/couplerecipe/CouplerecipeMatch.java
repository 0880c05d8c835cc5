/*
 * Reads one match record holding the caller's side and the partner's side, where partner members
 * carry a "_p" suffix. Each flag or count getter first checks that its member is present and not
 * JSON null. Otherwise it returns false, 0 or null, and it logs any exception instead of throwing.
 * The server's "now" stamp drives all day-based logic: a matching day runs from 18:00 to 18:00.
 * The like-again checks and the purchase date string therefore shift any earlier hour back to the
 * previous calendar day.
 */
package com.quavotor.baas.scheme.couplerecipe;

import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;
import com.quavotor.baas.scheme.user.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CouplerecipeMatch extends Entity {
	
	public CouplerecipeMatch(JsonObject jsonObject) {
		super(jsonObject);
	}
	
	/**
	 * Returns null, not an empty string, when "ds" is absent or JSON null.
	 */
	public String getMatchDateString() {
		String date = null;
		try {
			if (has("ds") && !get("ds").isJsonNull())
				date = getProperty("ds");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public User getPartner() {
		// There is no presence check here: a missing "partner" member gives null from Gson, and
		// that null is passed to the User constructor as is.
		return new User(getAsJsonObject("partner"));
	}
	
	public boolean getIsOpen() {
		boolean result = false;
		try {
			if (has("open") && !get("open").isJsonNull())
				result = getBoolean("open");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsOpenPartner() {
		boolean result = false;
		try {
			if (has("open_p") && !get("open_p").isJsonNull())
				result = getBoolean("open_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsLike() {
		boolean result = false;
		try {
			if (has("like") && !get("like").isJsonNull())
				result = getBoolean("like");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsLikePartner() {
		boolean result = false;
		try {
			if (has("like_p") && !get("like_p").isJsonNull())
				result = getBoolean("like_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public int getRound() {
		int result = 0;
		try {
			// A numeric string also passes, since getInt converts a string primitive; anything
			// unconvertible leaves 0.
			if (has("round") && !get("round").isJsonNull())
				result = getInt("round");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public int getRoundPartner() {
		int result = 0;
		try {
			if (has("round_p") && !get("round_p").isJsonNull())
				result = getInt("round_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsLikeAgain() {
		boolean result = false;
		try {
			if (has("likeagain") && !get("likeagain").isJsonNull()) {
				// value is a yyyyMMdd number
				int date = Integer.valueOf(getProperty("likeagain"));
				// Example: 12340506 splits into year 1234, month 5 and day 6. A non-numeric value
				// makes Integer.valueOf throw, which is caught and leaves false.
				int year = date / 10000;
				int month = date % 10000 / 100;
				int day = (date % 10000) % 100;

				Calendar cal = Calendar.getInstance();
				// getServerTime falls back to device time when "now" is missing, so the comparison
				// still runs.
				cal.setTime(getServerTime());
				int currentYear = cal.get(Calendar.YEAR);
				// Calendar months are zero-based, hence the +1 to match the stored month.
				int currentMonth = cal.get(Calendar.MONTH) + 1;
				int currentDay = cal.get(Calendar.DAY_OF_MONTH);

				// a matching day starts at 18:00, so earlier hours belong to the previous day
				if (cal.get(Calendar.HOUR_OF_DAY) < 18) {
					// Subtracting a day through Calendar rolls the month and year over. For
					// example, 17:00 on the first of a month compares against the last day of the
					// previous month.
					cal.add(Calendar.DAY_OF_MONTH, -1);
					currentYear = cal.get(Calendar.YEAR);
					currentMonth = cal.get(Calendar.MONTH) + 1;
					currentDay = cal.get(Calendar.DAY_OF_MONTH);
				}

				// True only when the stored day equals the current matching day; any other day,
				// earlier or later, gives false.
				if (currentYear == year && currentMonth == month
						&& currentDay == day)
					result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsLikeAgainPartner() {
		boolean result = false;
		try {
			if (has("likeagain_p") && !get("likeagain_p").isJsonNull()) {
				// Mirrors getIsLikeAgain for the partner's "likeagain_p" value, with the same
				// 18:00 shift.
				int date = Integer.valueOf(getProperty("likeagain_p"));
				int year = date / 10000;
				int month = date % 10000 / 100;
				int day = (date % 10000) % 100;
	
				Calendar cal = Calendar.getInstance();
				cal.setTime(getServerTime());
				int currentYear = cal.get(Calendar.YEAR);
				int currentMonth = cal.get(Calendar.MONTH) + 1;
				int currentDay = cal.get(Calendar.DAY_OF_MONTH);
	
				if (cal.get(Calendar.HOUR_OF_DAY) < 18) {
					cal.add(Calendar.DAY_OF_MONTH, -1);
					currentYear = cal.get(Calendar.YEAR);
					currentMonth = cal.get(Calendar.MONTH) + 1;
					currentDay = cal.get(Calendar.DAY_OF_MONTH);
				}
	
				if (currentYear == year && currentMonth == month
						&& currentDay == day)
					result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsContactOpen() {
		boolean result = false;
		try {
			if (has("contactopen") && !get("contactopen").isJsonNull())
				result = getBoolean("contactopen");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsContactOpenPartner() {
		boolean result = false;
		try {
			if (has("contactopen_p") && !get("contactopen_p").isJsonNull())
				result = getBoolean("contactopen_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	public boolean getIsLikeOpen() {
		boolean result = false;
		try {
			if (has("likeopen") && !get("likeopen").isJsonNull())
				result = getBoolean("likeopen");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsLikeOpenPartner() {
		boolean result = false;
		try {
			if (has("likeopen_p") && !get("likeopen_p").isJsonNull())
				result = getBoolean("likeopen_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsPlus() {
		boolean result = false;
		try {
			if (has("plus") && !get("plus").isJsonNull())
				result = getBoolean("plus");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public int getTodayLikeCnt() {
		int result = 0;
		try {
			if (has("todayLikedCnt") && !get("todayLikedCnt").isJsonNull())
				result = getInt("todayLikedCnt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsIlikeyou() {
		boolean result = false;
		try {
			if (has("ilikeyou") && !get("ilikeyou").isJsonNull())
				result = getBoolean("ilikeyou");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsIlikeyouPartner() {
		boolean result = false;
		try {
			if (has("ilikeyou_p") && !get("ilikeyou_p").isJsonNull())
				result = getBoolean("ilikeyou_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsWholikeme() {
		boolean result = false;
		try {
			if (has("wholikeme") && !get("wholikeme").isJsonNull())
				result = getBoolean("wholikeme");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsWholikemePartner() {
		boolean result = false;
		try {
			if (has("wholikeme_p") && !get("wholikeme_p").isJsonNull())
				result = getBoolean("wholikeme_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsProfilePhotoOpen() {
		boolean result = false;
		try {
			if (has("profileopen") && !get("profileopen").isJsonNull())
				result = getBoolean("profileopen");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean getIsProfilePhotoOpenPartner() {
		boolean result = false;
		try {
			if (has("profileopen_p") && !get("profileopen_p").isJsonNull())
				result = getBoolean("profileopen_p");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Parses "now" as yyyyMMddHHmmss in the device's default time zone, not with Entity's UTC
	 * formatter. A missing, null or unparsable value falls back to the device's current time, so
	 * this never returns null.
	 */
	public Date getServerTime() {
		Date date = null;
		try {
			if (has("now") && !get("now").isJsonNull())
				date = new SimpleDateFormat("yyyyMMddHHmmss").parse(get("now").getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date != null ? date : new Date();
	}
	
	public String getPurchaseDateString() {
		// Applies the same 18:00 shift as getIsLikeAgain, so the string names the matching day
		// rather than the calendar day.
		Calendar cal = Calendar.getInstance();
		cal.setTime(getServerTime());
		int currentYear = cal.get(Calendar.YEAR);
		int currentMonth = cal.get(Calendar.MONTH) + 1;
		int currentDay = cal.get(Calendar.DAY_OF_MONTH);

		if (cal.get(Calendar.HOUR_OF_DAY) < 18) {
			cal.add(Calendar.DAY_OF_MONTH, -1);
			currentYear = cal.get(Calendar.YEAR);
			currentMonth = cal.get(Calendar.MONTH) + 1;
			currentDay = cal.get(Calendar.DAY_OF_MONTH);
		}
		// Zero-pads to eight digits, using the same layout the like-again getters decode; for
		// example, year 1234, month 5 and day 6 give "12340506".
		return String.format("%04d%02d%02d", currentYear, currentMonth, currentDay);
	}
}
