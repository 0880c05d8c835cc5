/*
 * Holds one station's facility details (toilet, exit door and connection values, three facility
 * flags and several contact strings) and passes them between Android components as a Parcelable.
 * The plain getters return the raw stored values. The overloads that take a language code turn
 * recognized raw values into localized text. They build a resource key of the form name + "_" +
 * language and fetch it through JStringUtil.getString. Parcel writing and reading follow one fixed
 * field order that both sides must keep.
 */
package com.ixlalix.jihachul.information;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;

/**
   * @brief   データ取得(LineやStationのデータを格納するようクラス)
   */

public class InformationData implements Parcelable
{
    private String station_code;
    private String lineName;
    private String toilet;
    private String exit_door;
    /**
     * A value of "-" selects the NoConnection text in getReverse(String); any other value selects
     * Connection.
     */
    private String reverse;
    /**
     * These three flags travel through a Parcel as one boolean array in the order breastfeeding,
     * disability, elevator.
     */
    private boolean breastfeeding;
    private boolean disability;
    private boolean elevator;
    private String call_center;
    private String lost_center;
    private String lost_call;
  
    /**
     * Leaves every field null or false; callers fill it through the setters, as
     * InformationDataBase_Store does.
     */
    public InformationData() 
    {
        super();
    }

    /**
     * @brief     form construction for Parcel
     * @param     <parcel> Parcelable Object
     */
    public InformationData(Parcel parcel) 
    {
        // Read order must mirror writeToParcel: station code, toilet, exit door, reverse, lost
        // center, lost call, line name, call center, then the flag array.
        setStation_code(parcel.readString());
        setToilet(parcel.readString());
        setExit_door(parcel.readString());
        setReverse(parcel.readString());
        setLost_center(parcel.readString());
        setLost_call(parcel.readString());
        setLineName(parcel.readString());
        setCall_center(parcel.readString());

        // The array length must equal the three values writeToParcel packs, and the indexes follow
        // that packing order.
        boolean[] store = new boolean[3];
        parcel.readBooleanArray(store);
        setBreastfeeding(store[0]);
        setDisability(store[1]);
        setElevator(store[2]);
    }
  
    /**
     * @brief      CREATOR
     */
    public static final Parcelable.Creator CREATOR 
    = new Parcelable.Creator()
      {
          // Rebuilds an instance through the Parcel constructor, so the read order is decided
          // there.
          @Override
          public Object createFromParcel(Parcel parcel) 
          {
              return new InformationData(parcel);
          }

          // Supplies a correctly typed array for Parcel to fill.
          @Override
          public Object[] newArray(int size) 
          {
              return new InformationData[size];
          }
      };
    
    /**
     * @brief   CREATORを返す
     * @returns <CREATOR>
     */
    public static Parcelable.Creator getCreator()
    {
        return CREATOR;
    }

    /**
     * @brief     駅アイテムの駅コードを返す
     * @returns   <station_code>
     */
    public String getStation_code() 
    {
        return station_code;
    }

    public void setStation_code(String station_code) 
    {
        this.station_code = station_code;
    }

    /**
     * @brief     駅アイテムの線名を返す
     * @returns   <lineName>
     */
    public String getLineName() 
    {
        return lineName;
    }

    public void setLineName(String lineName) 
    {
        this.lineName = lineName;
    }

    /**
     * @brief     駅アイテムのトイレの状態を返す
     * @returns   <toilet>状態メッセージ
     */
    public String getToilet() 
    {
        return toilet;
    }

    public void setToilet(String toilet) 
    {
        this.toilet = toilet;
    }

    /**
     * @brief     駅アイテムのトイレの状態を返す
     * @returns   <toilet>状態のメッセージ
     */
    public String getToilet(String mylang) 
    {
        String s_toilet = toilet;
        // The key is chosen from the raw value; for example, with mylang "ko" an unrecognized
        // value yields the text stored under "TransitConnection_ko".
        return replaceToiletText(s_toilet,mylang);
    }

    /**
     * @brief     駅の出出入り口の状態を返す
     * @returns   <exit_door>
     */
    public String getExit_door() 
    {
        return exit_door;
    }

    public void setExit_door(String exit_door) 
    {
        this.exit_door = exit_door;
    }
  
    /**
     * @brief     駅の出入口の状態を返す
     * @returns   <exit_door>
     */
    public String getExit_door(String mylang)
    {
    	// A value that maps as a whole is returned as its localized text, and the mapping runs
    	// twice on that path. Otherwise the value is parsed as a start part and an optional end
    	// part split on "/".
    	if(StringUtil.isValidString(replaceExitDoorText(exit_door, mylang)))
    	{
    		return replaceExitDoorText(exit_door, mylang);
    		
    	} else
    	{   
    		String toTheExit = "";
    		String startDoor = "";
    		String endDoor = "";
    		String getStartDoor = "";
    		String getEndDoor = "";
    		// Without a "/" only the start part is returned. Text after a second "/" is ignored.
    		String split[] = exit_door.split("/");
    		
    		// A part is read as an optional "(qualifier)" prefix at its start followed by a door
    		// value; the qualifier is the text from index 1 up to the first ")".
    		if(split[0].contains("("))
    		{
	        int endNumber = split[0].indexOf(")");
    		getStartDoor = split[0].substring(1, endNumber);
    		
    		}
    		// Without a prefix the qualifier stays empty and matches no case, so it adds nothing.
    		startDoor = replaceExitDoorText(getStartDoor, mylang);
    		
    		if(split[0].contains("("))
    		{
	        int endNumber = split[0].indexOf(")");
	        // The door value is whatever follows the first ")", or the whole part when there is no
	        // prefix.
	        getStartDoor = split[0].substring(endNumber+1);
	        
    		}else
    			getStartDoor = split[0];
    		
    		
    		// Worked example: "(Q)D/E" gives text(Q) + text(D) + "/" + text(E), where text() is
    		// replaceExitDoorText and any unrecognized piece becomes an empty string.
    		startDoor = startDoor + replaceExitDoorText(getStartDoor, mylang);
    		if(split.length < 2)
    			return startDoor;
    		startDoor = startDoor + "/";

    		
    		// The end part is parsed by the same prefix-then-value rules as the start part.
    		if(split[1].contains("("))
    		{
	        int endNumber = split[1].indexOf(")");
    		getEndDoor = split[1].substring(1, endNumber);
    		
    		}
    		endDoor = replaceExitDoorText(getEndDoor, mylang);
    		
    		
    		if(split[1].contains("("))
    		{
	        int endNumber = split[1].indexOf(")");
	        getEndDoor = split[1].substring(endNumber+1);
    		}else
    			getEndDoor = split[1];
    		
    		endDoor = endDoor + replaceExitDoorText(getEndDoor, mylang);
	
    		
    		
    		toTheExit = startDoor+endDoor;
    		
    		return toTheExit;
    		
    	}	
    }

    /**
     * @brief     駅の乗換状態を返す
     * @returns   <reverse>
     */
    public String getReverse() 
    {
        return reverse;
    }

    public void setReverse(String reverse) 
    {
        this.reverse = reverse;
    }

    /**
     * @brief     駅の乗換状態のテキストを返す
     * @returns   <reverse>意味
     */
    public String getReverse(String mylang)
    {
        // 乗換状態に応じたテキストを返す
        try 
        {
            // Calling equals on a null reverse throws NullPointerException; that and any lookup
            // failure are caught below.
            if (reverse.equals("-")) 
            {
                return JStringUtil.getString("NoConnection" + "_" + mylang);
                
            } else
            {
                return JStringUtil.getString("Connection" + "_" + mylang);
            }
            
        } catch (Exception e) 
        {
            // Falls back to the raw stored value, null included.
            return reverse;
        }
    }
    
    public boolean isBreastfeeding() 
    {
        return breastfeeding;
    }

    public void setBreastfeeding(boolean breastfeeding) 
    {
        this.breastfeeding = breastfeeding;
    }

    public boolean isDisability() 
    {
        return disability;
    }

    public void setDisability(boolean disability) 
    {
        this.disability = disability;
    }

    public boolean isElevator() 
    {
        return elevator;
    }

    public void setElevator(boolean elevator) 
    {
        this.elevator = elevator;
    }

    public String getCall_center() 
    {
        return call_center;
    }

    public void setCall_center(String call_center) 
    {
        this.call_center = call_center;
    }

    public String getLost_center() 
    {
        return lost_center;
    }

    public void setLost_center(String lost_center) 
    {
        this.lost_center = lost_center;
    }

    public String getLost_call() 
    {
        return lost_call;
    }

    public void setLost_call(String lost_call) 
    {
        this.lost_call = lost_call;
    }

    /**
     * @brief    toString Method
     * @returns  <Information_Data> 文字列表現
     */
    public String toString() 
    {
        return "Infomation_Data ["
                + "station_code=" + getStation_code()
                + ", toilet=" + getToilet()
                + ", exit_door=" + exit_door
                + ", reverse=" + reverse
                + ", breastfeeding=" + breastfeeding
                + ", disability=" + disability
                + ", elevator=" + elevator
                + ", call_center=" + call_center
                + ", lost_center=" + lost_center
                + ", lost_call=" + lost_call
                + "]";
    }

    /*
     * @return   <exit_door>text for 出入口情報
     */
    private String replaceExitDoorText(String exit_door,String mylang)
    {
        // Each recognized raw value maps to a resource key with the language appended. Keys such
        // as Express or UpLine come back wrapped in parentheses, while Left, Right, Both and
        // RandomExit do not, and two different raw values share the Both key. Anything else,
        // including an empty string, yields an empty string, which getExit_door(String) treats as
        // no match. A null argument makes the switch throw NullPointerException.
        switch (exit_door)
        {
        case "\uc67c\ucabd": return  JStringUtil.getString("Left" + "_" + mylang);
        case "\uc67c\ucabd,\uc624\ub978\ucabd":
        case "\uc591\ucabd":return  JStringUtil.getString("Both" + "_" + mylang);
        case "\uc678\uc120\uc131\uc218\uc885\ucc29":return  "("+JStringUtil.getString("outSideSungsu" + "_" + mylang)+")";
        case "\uae09\ud589": return "("+JStringUtil.getString("Express" + "_" + mylang)+")";
        case "\uc0c1\ud589": return "("+JStringUtil.getString("UpLine" + "_" + mylang)+")";
        case "\ud558\ud589": return "("+JStringUtil.getString("DownLine" + "_" + mylang)+")";
        case "\uc644\ud589": return "("+JStringUtil.getString("SlowTrain" + "_" + mylang)+")";
        case "\ub0b4\uc120\uc2e0\ub3c4\ub9bc\uc885\ucc29"	 : return "("+JStringUtil.getString("inSideShindorim" + "_" + mylang)+")";
        case "\ub9c8\ucc9c->\ubc29\ud654": return "("+JStringUtil.getString("maToTheBang" + "_" + mylang)+")";
        case "\uad6c\ub85c\ucc29\ubc1c": return "("+JStringUtil.getString("gurobalchak" + "_" + mylang)+")";
        case "\ub9e4\ubc88\ubc14\ub01c" : return JStringUtil.getString("RandomExit" + "_" + mylang);
        case "\uc624\ub978\ucabd": return JStringUtil.getString("Right" + "_" + mylang);
        case "\uc751\uc554\ubc29\ud5a5": return "("+JStringUtil.getString("eungam" + "_" + mylang)+")";
        case "\ud569\uc815\ubc29\ud5a5": return "("+JStringUtil.getString("hapjung" + "_" + mylang)+")";
        case "\uc6a9\uc0b0\ud589"	 : return "("+JStringUtil.getString("yongsanheng" + "_" + mylang)+")";
        default:  return "";
        }
    }

    private String replaceToiletText(String toilet,String mylang) 
    {
        // Unlike the exit-door mapping, every unrecognized value still yields text, the
        // TransitConnection key; a null value throws NullPointerException from the switch.
        switch (toilet) 
        {
        case "\uac1c\ucc30\uad6c \ubc16":            return JStringUtil.getString("Outside" + "_" + mylang);  
        case "\uac1c\ucc30\uad6c \uc548/\ubc16":			return JStringUtil.getString("InOut" + "_" + mylang);    
        case "\uac1c\ucc30\uad6c \uc548":            return JStringUtil.getString("Inside" + "_" + mylang);
        case "\uc5c6\uc74c":                  return JStringUtil.getString("None" + "_" + mylang);
        default:                     return JStringUtil.getString("TransitConnection"  + "_" + mylang);   
        }
    }

    public int describeContents() 
    {
        return 0;
    }

    /**
     * @brief     線アイテムのデータをParcelに書き込む
     */
    public void writeToParcel(Parcel dest, int arg1) 
    {
        // The write order must match the Parcel constructor's reads, so adding a field means
        // changing both in step; the flags argument is unused.
        dest.writeString(getStation_code());
        dest.writeString(getToilet());
        dest.writeString(getExit_door());
        dest.writeString(getReverse());
        dest.writeString(getLost_center());
        dest.writeString(getLost_call());
        dest.writeString(getLineName());
        dest.writeString(getCall_center());
        boolean[] store = new boolean[]{breastfeeding,disability,elevator};
        dest.writeBooleanArray(store);
    }
  
}
