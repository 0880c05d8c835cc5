package com.ixlalix.jihachul;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Map;

/**
 * 지하철 각 역 ( JihachulData )
 */
public class JihachulData implements Parcelable {
	private String name; //역이름
	private String subName; //역 부제목 ()안에 들어가는 부분
	private String chosung; //역 초성코드
	private String name_en; //역이름 (영문)
	private String name_jp; //역이름 (일문)
	private String name_cn; //역이름 (중문-간체)
	private String name_tw; //역이름 (중문-번체)
	private String code; //역 코드
	private String real_code; //실제 코드
	private String line; //호선
	private String line_en; //호선 (영문)
	private String line_jp; //호선 (일문)
	private String line_cn; //호선 (중문-간체)
	private String line_tw; //호선 (중문-번체)
	private float pointX; //X 좌표
	private float pointY; //Y 좌표
	private float longitude; //경도
	private float latitude; //위도
	private String stcode; //역사코드
	private String lncode; //호선코드
	/**
	 * setNode stores the caller's map as is, and getNode returns that same instance.
	 */
	private Map<Object, Object> node; //해당 node가 갖고 있는 라인맵

	@Override
	public String toString() {
		return "JihachulData ["
				+ "name=" + name
				+ ", subName=" + subName
				+ ", chosung=" + chosung
				+ ", name_en=" + name_en
				+ ", name_jp=" + name_jp
				+ ", name_cn=" + name_cn
				+ ", name_tw=" + name_tw
				+ ", code=" + code
				+ ", real_code=" + real_code
				+ ", line=" + line
				+ ", line_en=" + line_en
				+ ", line_jp=" + line_jp
				+ ", pointX=" + pointX
				+ ", pointY=" + pointY
				+ ", longitude=" + longitude
				+ ", latitude=" + latitude
				+ ", stcode=" + stcode
				+ ", lncode=" + lncode
				+ ", node=" + node
				+ "]";
	}

	/**
	 * Zero: the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Write order must mirror the reads in JihachulData(Parcel) exactly; swapping any two
		// lines shifts every later value. Getters are written, so an empty name_cn, name_tw,
		// line_cn or line_tw arrives in the copy holding the English value: name_cn "" with
		// name_en "Seoul" reads back as "Seoul".
		parcel.writeString(getName());
		parcel.writeString(getReal_code());
		parcel.writeString(getChosung());
		parcel.writeString(getName_en());
		parcel.writeString(getName_jp());
		parcel.writeString(getName_cn());
		parcel.writeString(getName_tw());
		parcel.writeString(getSubName());
		parcel.writeString(getCode());
		parcel.writeString(getLine());
		parcel.writeString(getLine_en());
		parcel.writeString(getLine_jp());
		parcel.writeString(getLine_cn());
		parcel.writeString(getLine_tw());
		parcel.writeFloat(getPointX());
		parcel.writeFloat(getPointY());
		parcel.writeFloat(getLongitude());
		parcel.writeFloat(getLatitude());
		parcel.writeString(getLncode());
		parcel.writeString(getStcode());
		parcel.writeMap(getNode());
	}

	/**
	 * Android rebuilds instances through this field by reflection; it must stay public static and
	 * named CREATOR.
	 */
	public static final Creator CREATOR = new Creator() {
		@Override
		public JihachulData createFromParcel(Parcel parcel) {
			return new JihachulData(parcel);
		}

		@Override
		public Object[] newArray(int i) {
			return new JihachulData[i];
		}
	};

	/**
	 * Fields start null and coordinates 0 until the setters run.
	 */
	public JihachulData() {

	}

	/**
	 * Reads in the same order writeToParcel writes; lncode comes before stcode on both sides.
	 */
	public JihachulData(Parcel parcel) {
		setName(parcel.readString());
		setReal_code(parcel.readString());
		setChosung(parcel.readString());
		setName_en(parcel.readString());
		setName_jp(parcel.readString());
		setName_cn(parcel.readString());
		setName_tw(parcel.readString());
		setSubName(parcel.readString());
		setCode(parcel.readString());
		setLine(parcel.readString());
		setLine_en(parcel.readString());
		setLine_jp(parcel.readString());
		setLine_cn(parcel.readString());
		setLine_tw(parcel.readString());
		setPointX(parcel.readFloat());
		setPointY(parcel.readFloat());
		setLongitude(parcel.readFloat());
		setLatitude(parcel.readFloat());
		setLncode(parcel.readString());
		setStcode(parcel.readString());

		// If the map cannot be read, node stays null instead of the whole parcel read failing.
		try {
			// null이 기록된 경우 null을 돌려줌
			node = parcel.readHashMap(Map.class.getClassLoader());
		} catch(Exception e) {
			node = null;
		}
	}

	public static Creator getCreator() {
		return CREATOR;
	}

	/**
	 * lang is one letter: j Japanese, e English, c and t Chinese, k the base name. Any other value
	 * returns null; a null lang throws NullPointerException from the string switch.
	 */
	public String getName(String lang) {
		String name = null;
		switch (lang) {
			case "j":
				name = getName_jp();
				break;
			case "e":
				name = getName_en();
				break;
			case "c":
				name = getName_cn();
				break;
			case "t":
				name = getName_tw();
				break;
			case "k":
				name = getName();
				break;
		}
		return name;
	}

	/**
	 * Same letter codes and null results as getName(String), applied to the line names.
	 */
	public String getLineName(String lang) {
		String name = null;
		switch (lang) {
			case "j":
				name = getLine_jp();
				break;
			case "e":
				name = getLine_en();
				break;
			case "c":
				name = getLine_cn();
				break;
			case "t":
				name = getLine_tw();
				break;
			case "k":
				name = getLine();
				break;
		}
		return name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the subName
	 */
	public String getSubName() {
		return subName;
	}

	/**
	 * @param subName the subName to set
	 */
	public void setSubName(String subName) {
		this.subName = subName;
	}

	/**
	 * @return the chosung
	 */
	public String getChosung() {
		return chosung;
	}

	/**
	 * @param chosung the chosung to set
	 */
	public void setChosung(String chosung) {
		this.chosung = chosung;
	}

	/**
	 * @return the name_en
	 */
	public String getName_en() {
		return name_en;
	}

	/**
	 * @param name_en the name_en to set
	 */
	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	/**
	 * @return the name_jp
	 */
	public String getName_jp() {
		return name_jp;
	}

	/**
	 * @param name_jp the name_jp to set
	 */
	public void setName_jp(String name_jp) {
		this.name_jp = name_jp;
	}

	/**
	 * @return the name_cn
	 */
	public String getName_cn() {
		// Null or empty falls back to name_en, which may itself be null.
		if (TextUtils.isEmpty(name_cn)) {
			return name_en;
		}
		return name_cn;
	}

	/**
	 * @param name_cn the name_cn to set
	 */
	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}

	/**
	 * @return the name_tw
	 */
	public String getName_tw() {
		// Same fallback to name_en as getName_cn.
		if (TextUtils.isEmpty(name_tw)) {
			return name_en;
		}
		return name_tw;
	}

	/**
	 * @param name_tw the name_tw to set
	 */
	public void setName_tw(String name_tw) {
		this.name_tw = name_tw;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the real_code
	 */
	public String getReal_code() {
		return real_code;
	}

	/**
	 * @param real_code the real_code to set
	 */
	public void setReal_code(String real_code) {
		this.real_code = real_code;
	}

	/**
	 * @return the line
	 */
	public String getLine() {
		return line;
	}

	/**
	 * @param line the line to set
	 */
	public void setLine(String line) {
		this.line = line;
	}

	/**
	 * @return the line_en
	 */
	public String getLine_en() {
		return line_en;
	}

	/**
	 * @param line_en the line_en to set
	 */
	public void setLine_en(String line_en) {
		this.line_en = line_en;
	}

	/**
	 * @return the line_jp
	 */
	public String getLine_jp() {
		return line_jp;
	}

	/**
	 * @param line_jp the line_jp to set
	 */
	public void setLine_jp(String line_jp) {
		this.line_jp = line_jp;
	}

	/**
	 * @return the line_cn
	 */
	public String getLine_cn() {
		// Null or empty falls back to line_en, which may itself be null.
		if (TextUtils.isEmpty(line_cn)) {
			return line_en;
		}
		return line_cn;
	}

	/**
	 * @param line_cn the line_cn to set
	 */
	public void setLine_cn(String line_cn) {
		this.line_cn = line_cn;
	}

	/**
	 * @return the line_tw
	 */
	public String getLine_tw() {
		// Same fallback to line_en as getLine_cn.
		if (TextUtils.isEmpty(line_tw)) {
			return line_en;
		}
		return line_tw;
	}

	/**
	 * @param line_tw the line_tw to set
	 */
	public void setLine_tw(String line_tw) {
		this.line_tw = line_tw;
	}

	/**
	 * @return the pointX
	 */
	public float getPointX() {
		return pointX;
	}

	/**
	 * @param pointX the pointX to set
	 */
	public void setPointX(float pointX) {
		this.pointX = pointX;
	}

	/**
	 * @return the pointY
	 */
	public float getPointY() {
		return pointY;
	}

	/**
	 * @param pointY the pointY to set
	 */
	public void setPointY(float pointY) {
		this.pointY = pointY;
	}

	/**
	 * @return the longitude
	 */
	public float getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	/**
	 * @return the latitude
	 */
	public float getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the stcode
	 */
	public String getStcode() {
		return stcode;
	}

	/**
	 * @param stcode the stcode to set
	 */
	public void setStcode(String stcode) {
		this.stcode = stcode;
	}

	/**
	 * @return the lncode
	 */
	public String getLncode() {
		return lncode;
	}

	/**
	 * @param lncode the lncode to set
	 */
	public void setLncode(String lncode) {
		this.lncode = lncode;
	}

	/**
	 * @return the node
	 */
	public Map<Object, Object> getNode() {
		return node;
	}

	/**
	 * @param node the node to set
	 */
	public void setNode(Map<Object, Object> node) {
		this.node = node;
	}
}
