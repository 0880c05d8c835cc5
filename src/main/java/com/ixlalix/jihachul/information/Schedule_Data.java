/*
 * Holds one timetable entry for a station: head-sign code, hour and minutes as text, direction,
 * day type, train code, line, and the neighbouring station codes. It can be passed between
 * components as a Parcelable. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them, and CREATOR connects the two.
 */
package com.ixlalix.jihachul.information;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 각 지하철 역별 스케쥴 데이터
 */
public class Schedule_Data implements Parcelable {

    private String station_code; //역코드

    private String head_sign_code; //방면코드

    /**
     * Stored as text exactly as set, so no numeric range is enforced here.
     */
    private String hour; //시간

    private String minutes; //분

    private int direction; //방향

    private int day_type; //요일구분

    private String trainCode; //열차 코드

	private String line;

	private String next_station_code;

	private String prev_station_code;

    /**
     * Used when filling an entry through the setters rather than from a Parcel.
     */
    public Schedule_Data()
    {

    }

    /**
     * Must read the same types in the same order as writeToParcel: seven strings and two ints in
     * matching positions. Adding a field to only one side shifts every later value.
     */
    public Schedule_Data(Parcel in)
    {
        this.station_code = in.readString();
        this.head_sign_code = in.readString();
        this.hour = in.readString();
        this.minutes = in.readString();
        this.direction = in.readInt();
        this.day_type = in.readInt();
        this.trainCode = in.readString();
		this.line = in.readString();
		this.next_station_code = in.readString();
		this.prev_station_code = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * 구조체에 데이터를 쓰기 위해 method
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.station_code);
        dest.writeString(this.head_sign_code);
        dest.writeString(this.hour);
        dest.writeString(this.minutes);
        dest.writeInt(this.direction);
        dest.writeInt(this.day_type);
        dest.writeString(this.trainCode);
        dest.writeString(this.line);
        dest.writeString(this.next_station_code);
        dest.writeString(this.prev_station_code);
    }

    /**
     * 구조체에서 데이터를 읽기 위해 method(구조체의 데이터를 사용해야 하는 항목에서 사용)
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<Schedule_Data>(){

        @Override
        public Schedule_Data createFromParcel(Parcel source) {
            return new Schedule_Data(source); // 위에서 정의한 구조체의 생성자를 호출하면서 Parcel 타입의 source 매개변수를 넘겨준다
        }

        @Override
        public Schedule_Data[] newArray(int size) {
            return new Schedule_Data[size];
        }
    };

    public static Parcelable.Creator getCreator()
    {
        return CREATOR;
    }

    public String getTrainCode()
    {
        return trainCode;
    }

    public void setTrainCode(String trainCode)
    {
        this.trainCode = trainCode;
    }

	public String getLine() {
		return line;
	}
	public void setLine(String line) {
		this.line = line;
	}

	public String getStation_code() {
		return station_code;
	}

	public void setStation_code(String station_code) {
		this.station_code = station_code;
	}

	public String getHead_sign_code() {
		return head_sign_code;
	}

	public void setHead_sign_code(String head_sign_code) {
		this.head_sign_code = head_sign_code;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinutes() {
		return minutes;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public int getDay_type() {
		return day_type;
	}

	public void setDay_type(int day_type) {
		this.day_type = day_type;
	}

	public String getNext_station_code() {
		return next_station_code;
	}

	public void setNext_station_code(String next_station_code) {
		this.next_station_code = next_station_code;
	}

	public String getPrev_station_code() {
		return prev_station_code;
	}

	public void setPrev_station_code(String prev_station_code) {
		this.prev_station_code = prev_station_code;
	}

}
