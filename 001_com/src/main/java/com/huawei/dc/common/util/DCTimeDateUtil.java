package com.huawei.dc.common.util;

import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.configuration.policy.common.PolicyTime;
import com.beldatra.external.sf.general.timelocalization.GeneralTimeConvertService;
import com.beldatra.imap12.util.dateChooser.InmDateChooser;
import com.beldatra.iview.util.format.TimeDateFormatUtil;
import com.beldatra.iview.util.format.TimeFormatService;

import java.math.BigInteger;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** The class is used to contain all the necessary functions to convert
 *  the Animate Time Related Format
 */
public class DCTimeDateUtil
{

	/** Used to convert GMT Calendar Date Format into Gregorian Calendar Local Date Format
	 *
	 * @param oCalendar
	 * @return Date
	 */
	public static Date switchToLocalCalendar(Calendar oCalendar)
	{
		return GeneralTimeConvertService.switch2LocalCalendar(oCalendar);
	}

	/** Used to convert from Gregorian Calendar Local Date format to GMT Calendar Date Format
	 *
	 * @param oCalendar
	 * @return Date
	 */
	public static Date switchToGMTCalendar(Calendar oCalendar)
	{
		return GeneralTimeConvertService.switch2GMTCalendar(oCalendar);
	}

	/**
	 * @param oCalender
	 * @return String
	 * This Method is used to covert Calendar Object into String format
	 */
	public static String getLocaleDisplayTime(Calendar oCalender) {
		if(null == oCalender)
			return null;
		return TimeFormatService.getLocaleString(oCalender);
	}

	/** Static data members with namespace scope
	 */
	// Object instance of the date chooser
	private static DCDateChooser c_oDateChooser = new DCDateChooser();
	// This is to format the time
	private static InmDateChooser m_oTimeChooser;

	/**
	 * The time chooser is built once when the class loads, so a later change of the 12-hour
	 * setting never reaches convertTo12HrFormat.
	 */
	static
	{
		// Static initialisers run in text order; this works only because c_oDateChooser is
		// declared and created above this block.
		boolean b12HrFormat = is12HrFormat();
		if(!b12HrFormat){
			// 24 Hrs Format
			m_oTimeChooser = new InmDateChooser((byte)6);

		}else{
			// 12 HrFormat
			m_oTimeChooser = new InmDateChooser((byte)14);

		}

	}

	/**
	 * Is It 12 Hour($12:01) or 24 Hour(12:01) Format?
	 * @param none
	 * @return true if 12 Hr Format Else 24 Hr Format
	 */
	public static boolean is12HrFormat()
	{
		// After cleanUp has run, c_oDateChooser is null and this call throws NullPointerException.
		return c_oDateChooser.is12_HourLock();
	}


	//To format time in locale.
	/** The time formating is based on locale info
	 */
	public static String formatTime(int iHours, int iMinutes, int iSeconds)
	{
		try
		{
			boolean bDisplaySeconds = true;
			// A seconds value of -1 means "leave seconds out"; the time is then formatted with 0
			// seconds and trimmed below.
			if( -1 == iSeconds )
			{
				bDisplaySeconds = false;
				iSeconds = 0;
			}
			Calendar oCal = Calendar.getInstance();
			oCal.set(Calendar.HOUR, iHours);
			// Calendar resolves the hour from the field set last, so iHours is read as 0-23
			// through HOUR_OF_DAY.
			oCal.set(Calendar.HOUR_OF_DAY, iHours);
			oCal.set(Calendar.MINUTE, iMinutes);
			oCal.set(Calendar.SECOND, iSeconds);
			oCal.set(oCal.YEAR,9999);

			String strFormattedTime = getLocaleDisplayTime(oCal);

			if(null == strFormattedTime || "".equals(strFormattedTime))
				return "";

			// Assumes a two-digit hour just before the first colon; anything in front of it, such
			// as a date, is dropped.
			int iStubIndex = strFormattedTime.indexOf(":");
			// With no colon, or fewer than two characters before it, the locale string is returned
			// unchanged.
			if(-1 == iStubIndex || iStubIndex < 2)
			{
				return strFormattedTime;
			}
			String strTime = strFormattedTime.substring(iStubIndex-2, strFormattedTime.length());

			if(!bDisplaySeconds)
			{
				int iStringLength = strTime.length();
				// Assumes an "HH:mm:ss" layout, e.g. "09:05:07 PM" becomes "09:05" plus " PM",
				// giving "09:05 PM".
				String strHrAndMin = strTime.substring(0, 5);
				if(8 < iStringLength )
				{
				  String strSuffix = strTime.substring(8, iStringLength);
				  strTime = strHrAndMin + strSuffix;
				}else{
					strTime = strHrAndMin;
				}
			}
			return strTime;
		}
		catch(Exception e)
		{
			// Any failure while formatting yields an empty string, not an exception.
			return "";
		}
	}

	/**
	 * converts the local time to UTC
	 * @param strLocalPolicyTime : String the time in local is passed
	 * returned is the UTC zone time
	 */
	public static final String convertLocalPolicyTimeToUTC(String strLocalPolicyTime)
	{

		if(null == strLocalPolicyTime || strLocalPolicyTime.length() == 0)
			return "";

		int iHour = -1, iMinute = -1;

		try
		{
			// Expects "HH:mm" with the hour at 0-1 and minutes at 3-4. A shorter string throws
			// StringIndexOutOfBoundsException, which is not caught here.
			String strHour = strLocalPolicyTime.substring(0,2);
			iHour = Integer.parseInt(strHour);
			String strMinute = strLocalPolicyTime.substring(3,5);
			iMinute = Integer.parseInt(strMinute);
		}
		catch(NumberFormatException e)
		{
			return "";
		}


		// The date part is today, so the offset in force today is the one applied.
		Calendar oCalendar = Calendar.getInstance();
		oCalendar.set(Calendar.HOUR_OF_DAY, iHour);
		oCalendar.set(Calendar.MINUTE, iMinute);

		switchToGMTCalendar(oCalendar);
		iHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		iMinute = oCalendar.get(Calendar.MINUTE);

		StringBuffer strUTCPolicyTime = new StringBuffer(5);
		// The four conditions reduce to hour below or from 10 and minute below or from 10, so
		// exactly one branch appends, e.g. 7 and 5 give "07:05".
		if(iHour < 10 && iMinute < 10)
		{
			strUTCPolicyTime.append('0').append(iHour).append(':').append('0').append(iMinute);
		}
		if((iHour<10 && iMinute>10) || (iHour<10 && iMinute >= 10))
		{
			strUTCPolicyTime.append('0').append(iHour).append(':').append(iMinute);
		}
		if((iHour>10 && iMinute<10) || (iHour>=10 && iMinute<10))
		{
			strUTCPolicyTime.append(iHour).append(':').append('0').append(iMinute);
		}
		if(iHour >= 10 && iMinute >= 10)
		{
			strUTCPolicyTime.append(iHour).append(':').append(iMinute);
		}

		return strUTCPolicyTime.toString();
	}

	/** converts the UTC time to local time
	 * String strUTCPolicyTime : the UTC zone time is passed as string
	 * returned is the converted Local zone time
	 */
	public static String convertUTCToLocalTime(String strUTCPolicyTime)
	{

		// A null argument throws NullPointerException here, unlike the local-to-UTC version.
		if( 0 == strUTCPolicyTime.length() )
			return "";

		int iHour = -1, iMinute = -1;

		try
		{
			String strHour = strUTCPolicyTime.substring(0,2);
			iHour = Integer.parseInt(strHour);
			String strMinute = strUTCPolicyTime.substring(3,5);
			iMinute = Integer.parseInt(strMinute);
		}
		catch(NumberFormatException e)
		{
			return "";
		}


		Calendar oCalendar = Calendar.getInstance();

		// Hour and minute are set between the two switches and read after the second one; keep
		// this order so the input is treated as the GMT hour and minute.
		switchToGMTCalendar(oCalendar);
		oCalendar.set(Calendar.HOUR_OF_DAY, iHour);
		oCalendar.set(Calendar.MINUTE, iMinute);
		switchToLocalCalendar(oCalendar);

		iHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		iMinute = oCalendar.get(Calendar.MINUTE);

		StringBuffer strLocalPolicyTime = new StringBuffer(5);

		if(iHour < 10 && iMinute < 10)
		{
			strLocalPolicyTime.append('0').append(iHour).append(':').append('0').append(iMinute);
		}
		else if((iHour<10 && iMinute>10) || (iHour<10 && iMinute >= 10))
		{
			strLocalPolicyTime.append('0').append(iHour).append(':').append(iMinute);
		}
		else if((iHour>10 && iMinute<10) || (iHour>=10 && iMinute<10))
		{
			strLocalPolicyTime.append(iHour).append(':').append('0').append(iMinute);
		}
		else
		{
			strLocalPolicyTime.append(iHour).append(':').append(iMinute);
		}

		return strLocalPolicyTime.toString();
	}


	public static final String convertTo24HrFormat(String strLocalTime,int iHour){
		if(null == strLocalTime || strLocalTime.length() == 0){
			return "";
	 	}

		// Matches only the literal "PM" and takes the hour from iHour, e.g. "03:15 PM" with 3
		// gives "15:15".
		if(strLocalTime.endsWith("PM")){
			int iNewHour = iHour % 12 + 12;
			String srtHour=iNewHour+"";
			// replaceFirst reads the first two characters as a regular expression and replaces
			// their first match.
			strLocalTime=strLocalTime.replaceFirst(strLocalTime.substring(0,2),srtHour);
			// Cuts the last three characters, which assumes one separator before a two-letter
			// marker.
			strLocalTime=strLocalTime.substring(0,strLocalTime.length()-3);
		}

		if(strLocalTime.endsWith("AM")){
			String strHour=strLocalTime.substring(0,2);

			// "12 AM" becomes hour "00", e.g. "12:40 AM" gives "00:40".
			if(0 == Collator.getInstance().compare(strHour,"12") ){
				strLocalTime=strLocalTime.replaceFirst("12","00");
			}

			strLocalTime=strLocalTime.substring(0,strLocalTime.length()-3);
		}

		return strLocalTime;

	}


	public static final String convertTo24HrFormat(String strLocalTime){
		if(null == strLocalTime || strLocalTime.length() == 0){
			return "";
	 	}
		// Non-digit leading characters make parseInt throw NumberFormatException, which is not
		// caught.
		String strHour=strLocalTime.substring(0,2);


		// Uses the AM/PM symbols of the current locale; cutting three characters assumes each
		// symbol is two characters long.
		if(strLocalTime.endsWith(TimeDateFormatUtil.getCurPmFormatSymbol())){
			int iNewHour = Integer.parseInt(strHour) % 12 + 12;
			String srtHour=iNewHour+"";
			strLocalTime=strLocalTime.replaceFirst(strLocalTime.substring(0,2),srtHour);
			strLocalTime=strLocalTime.substring(0,strLocalTime.length()-3);
		}

		if(strLocalTime.endsWith(TimeDateFormatUtil.getCurAmFormatSymbol())){


			if(0 == Collator.getInstance().compare(strHour,"12") ){
				strLocalTime=strLocalTime.replaceFirst("12","00");
			}

			strLocalTime=strLocalTime.substring(0,strLocalTime.length()-3);
		}

		return strLocalTime;

	}


	/**converts the time which is in 24 hr format to 12 hr format
	 * returns time in 12 hr format
	 * String strTime : the 24 hr format local time passed
	 */
	public static final String convertTo12HrFormat( String strTime )
	{

		if(null == strTime || strTime.length() == 0)
			return "";

		String strHour = strTime.substring(0,2);
		int iHour = Integer.parseInt(strHour);
		String strMinute = strTime.substring(3,5);
		int iMinute = Integer.parseInt(strMinute);

		Calendar oCalObj = GregorianCalendar.getInstance();
		oCalObj.set(Calendar.DAY_OF_YEAR, 1);
		oCalObj.set(Calendar.HOUR_OF_DAY, iHour);
		oCalObj.set(Calendar.MINUTE, iMinute);
		// m_oTimeChooser is one static instance shared by every caller of this method.
		m_oTimeChooser.setCalendar(oCalObj);

		return m_oTimeChooser.getText();

	}

	public static String convertDateToTimeString(Date oDate)
	{
		if(null == oDate)
			return "";

		// Reads the hour and minute in the default time zone; 9:05 gives "09:05".
		int iHours = oDate.getHours();
		int iMinutes = oDate.getMinutes();
		StringBuffer strDate = new StringBuffer(5);
		if(iHours < 10)
			strDate.append('0');
		strDate.append(iHours).append(':');
		if(iMinutes < 10)
			strDate.append('0');
		strDate.append(iMinutes);

		return strDate.toString();
	}

	/** To convert the time string to a date of today
	 * String strTime: the time passed as HH:mm
	 */
	public static Date convertTimeStringToDate(String strTime)
	{
		// A null or empty string yields the current date and time.
		if(null == strTime || "".equals(strTime))
		{
			return new Date();
		}

		String strHour = strTime.substring(0,2);
		int iHours = Integer.parseInt(strHour);
		String strMinute = strTime.substring(3,5);
		int iMinutes = Integer.parseInt(strMinute);

		Date oDate = new Date();
		// Seconds and milliseconds keep the current clock values.
		oDate.setHours(iHours);
		oDate.setMinutes(iMinutes);

		return oDate;
	}


	public static void cleanUp()
	{
		c_oDateChooser = null;
	}
	
	/**
	 * converts the local PolicyTime to UTC time
	 * @param oLocalPolicyTime : the PolicyTime object in local timezone 
	 * @return the PolicyTime object in UTC timezone
	 */
	public static final PolicyTime convertLocalPolicyTimeToUTC(PolicyTime oLocalPolicyTime)
	{

		if(null == oLocalPolicyTime)
			return null;

		int iHour = -1, iMinute = -1, iWeekDay = -1;

		try
		{
			String strHour = oLocalPolicyTime.getTime().substring(0,2);
			iHour = Integer.parseInt(strHour);
			String strMinute = oLocalPolicyTime.getTime().substring(3,5);
			iMinute = Integer.parseInt(strMinute);
		}
		catch(NumberFormatException e)
		{
			// A time that does not parse yields null here, where the string versions return "".
			return null;
		}

		// A week day of -1 means "no day"; it stays -1 and the day is then neither set nor
		// changed.
		if(-1 != oLocalPolicyTime.getWeekDay())
			//Java starts its day from Sunday as 1 and ends with Saturday as 7.
			//PolicyTime starts its day from Sunday as 0 and ends with Saturday as 6.
			iWeekDay = oLocalPolicyTime.getWeekDay()+1;

		Calendar oCalendar = Calendar.getInstance();
		// The day is set within the current week, so a shift across midnight moves it to the next
		// or previous day.
		if(-1 != iWeekDay)
			oCalendar.set(Calendar.DAY_OF_WEEK, iWeekDay);
		oCalendar.set(Calendar.HOUR_OF_DAY, iHour);
		oCalendar.set(Calendar.MINUTE, iMinute);

		switchToGMTCalendar(oCalendar);
		iHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		iMinute = oCalendar.get(Calendar.MINUTE);
		if(-1 != iWeekDay)
			iWeekDay = oCalendar.get(Calendar.DAY_OF_WEEK)-1;

		StringBuffer strUTCPolicyTime = new StringBuffer(5);
		if(iHour < 10 && iMinute < 10)
		{
			strUTCPolicyTime.append('0').append(iHour).append(':').append('0').append(iMinute);
		}
		if((iHour<10 && iMinute>10) || (iHour<10 && iMinute >= 10))
		{
			strUTCPolicyTime.append('0').append(iHour).append(':').append(iMinute);
		}
		if((iHour>10 && iMinute<10) || (iHour>=10 && iMinute<10))
		{
			strUTCPolicyTime.append(iHour).append(':').append('0').append(iMinute);
		}
		if(iHour >= 10 && iMinute >= 10)
		{
			strUTCPolicyTime.append(iHour).append(':').append(iMinute);
		}
		PolicyTime oNewTime = new PolicyTime();
		oNewTime.setTime(strUTCPolicyTime.toString());
		oNewTime.setWeekDay(iWeekDay);

		return oNewTime;
	}
	
	 /**
	 * converts UTC PolicyTime to local  time
	 * @param oUTCPolicyTime : the PolicyTime object in UTC timezone 
	 * @return the Policy Time obect in local timezone 
	 */
	public static PolicyTime convertUTCToLocalTime(PolicyTime oUTCPolicyTime)
	{

		if( null == oUTCPolicyTime)
			return null;

		int iHour = -1, iMinute = -1, iWeekDay = -1;

		try
		{
			String strHour = oUTCPolicyTime.getTime().substring(0,2);
			iHour = Integer.parseInt(strHour);
			String strMinute = oUTCPolicyTime.getTime().substring(3,5);
			iMinute = Integer.parseInt(strMinute);
		}
		catch(NumberFormatException e)
		{
			return null;
		}

		if(-1 !=  oUTCPolicyTime.getWeekDay())
			//Java starts its day from Sunday as 1 and ends with Saturday as 7.
			//PolicyTime starts its day from Sunday as 0 and ends with Saturday as 6.
			iWeekDay = oUTCPolicyTime.getWeekDay()+1;

		Calendar oCalendar = Calendar.getInstance();

		// Same order as the string version: switch to GMT, set the fields, then switch to local.
		switchToGMTCalendar(oCalendar);
		oCalendar.set(Calendar.HOUR_OF_DAY, iHour);
		oCalendar.set(Calendar.MINUTE, iMinute);
		if(-1 != iWeekDay)
			oCalendar.set(Calendar.DAY_OF_WEEK, iWeekDay);
		switchToLocalCalendar(oCalendar);

		iHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		iMinute = oCalendar.get(Calendar.MINUTE);
		if(-1 != iWeekDay)
			iWeekDay = oCalendar.get(Calendar.DAY_OF_WEEK)-1;

		StringBuffer strLocalPolicyTime = new StringBuffer(5);

		if(iHour < 10 && iMinute < 10)
		{
			strLocalPolicyTime.append('0').append(iHour).append(':').append('0').append(iMinute);
		}
		else if((iHour<10 && iMinute>10) || (iHour<10 && iMinute >= 10))
		{
			strLocalPolicyTime.append('0').append(iHour).append(':').append(iMinute);
		}
		else if((iHour>10 && iMinute<10) || (iHour>=10 && iMinute<10))
		{
			strLocalPolicyTime.append(iHour).append(':').append('0').append(iMinute);
		}
		else
		{
			strLocalPolicyTime.append(iHour).append(':').append(iMinute);
		}
		PolicyTime oNewTime = new PolicyTime();
		oNewTime.setTime(strLocalPolicyTime.toString());
		oNewTime.setWeekDay(iWeekDay);

		return oNewTime;
	}
	
	public static BigInteger getRandomReqId()
    {
        Date oTimeStamp = new Date();
        // Built from month, day and clock time, e.g. "0315142509" gives 315142509. Calls within
        // the same second return equal values.
        SimpleDateFormat oTimeStampFormat = new SimpleDateFormat("MMddHHmmss");
        String date = oTimeStampFormat.format(oTimeStamp);
        return new BigInteger(date);
    }
}
