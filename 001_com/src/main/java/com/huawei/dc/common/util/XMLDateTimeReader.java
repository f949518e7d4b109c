/*
 * Holds the user's date and time display settings as one shared instance and turns Calendar values
 * into text that follows them. Building the instance runs dateSettingInit and then
 * timeSettingInit. Each of them reloads the user-setting XMLConfig through DataSource, maps its
 * values to pattern strings kept in fields, and copies settings into the static state of
 * TimeDateFormatUtil and InmDateDocument. getFormatedDateTime and getFormatedTime build text by
 * hand from those fields. makeFormattedString, getSimpleDateFormat and getDateChooserFormat turn
 * the same fields into SimpleDateFormat patterns or a date chooser code.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.regionalxml.DataSource;
import com.huawei.dc.common.regionalxml.XMLConfig;
import com.beldatra.imap12.util.dateChooser.InmDateDocument;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class XMLDateTimeReader implements IDCObjectDeallocator {
	private Calendar m_oCalendar = null;

	/**
	 * Joins hour, minute and second in the hand-built strings; no method here assigns it, so it
	 * stays ":".
	 */
	private String		m_strTimeSeparatorSymbol = ":";

	private String		m_strTimeFormate		= "HH:mm:ss"; // default is 24 hour time format
	private String		m_srtAM					= "AM"; // default is English AM
	private String		m_srtPM					= "PM"; // default is English PM
	/**
	 * The hand-built strings use the whole separator, but the SimpleDateFormat patterns take only
	 * its first character, so those paths need it non-empty or charAt(0) throws.
	 */
	private String		m_strDateSeparateSymbol	= "-";

	/**
	 * Each '$' marks a place for the separator. The formatters treat any value other than the
	 * day-first and month-first patterns as year-first.
	 */
	private String		m_strDateFormat			= "dd$MM$yyyy"; //default format that is day/month/year .

	private static XMLDateTimeReader m_oXmlReader = null;

	/**
	 * timeSettingInit sets this together with m_strTimeFormate, so the two agree after a valid
	 * time format is read.
	 */
	private boolean m_bIs24HourFormat = true;
	private XMLConfig m_oCurXMLConfig = null;

	/**
	 * Synchronized, so concurrent first calls create and register only one instance. A constructor
	 * failure propagates and leaves the field null, so the next call retries.
	 */
	public static synchronized XMLDateTimeReader getInstance() throws Exception {
		if (null == m_oXmlReader) {
			m_oXmlReader = new XMLDateTimeReader();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_oXmlReader);
		}

		return m_oXmlReader;
	}

	/**
	 * Clears the shared reference so the next getInstance builds a new instance, which rereads the
	 * settings.
	 */
	public void setToNULL() {
		m_oXmlReader = null;
		m_oCurXMLConfig = null;
	}

	/**
	 * Date settings are read before time settings; timeSettingInit runs last and writes
	 * InmDateDocument.defaultType after the time format is known.
	 */
	private XMLDateTimeReader() throws Exception {
		dateSettingInit();
		timeSettingInit();
	}

	/**
	 * Produces the date in the configured order, a space, then the time in 24-hour or 12-hour
	 * form. A DST marker is added when it applies. For the day-first 24-hour setting with "-",
	 * 3:05:09 PM gives "DD-MM-YYYY 15:05:09".
	 */
	public String getFormatedDateTime(Calendar oCalObject) {
		int iYear = oCalObject.get(Calendar.YEAR);
		int iMonth = oCalObject.get(Calendar.MONTH) + 1;
		int iDay = oCalObject.get(Calendar.DATE);
		int iHours = oCalObject.get(Calendar.HOUR); // 12HOUR format

		int iMinutes = oCalObject.get(Calendar.MINUTE);
		int iSecond = oCalObject.get(Calendar.SECOND);
		// 0 for AM and 1 for PM; combined with the 0-11 hour to rebuild a 24-hour value.
		int iAM_PM = oCalObject.get(Calendar.AM_PM);

		String strYear = String.valueOf(iYear);
		String strMonth = null;
		String strDay = null;
		String strHour = null;
		String strMinute = null;
		String strSecond = null;

		// Fields below 10 get a leading zero, so month 3 becomes "03" and minute 5 becomes "05";
		// the year is not padded.
		if (iMonth < 10) {
			strMonth = String.valueOf("0" + iMonth);
		}
		else {
			strMonth = String.valueOf(iMonth);
		}

		if (iDay < 10) {
			strDay = String.valueOf("0" + iDay);
		}
		else {
			strDay = String.valueOf(iDay);
		}

		if (iHours < 10) {
			strHour = String.valueOf("0" + iHours);
		}
		else {
			strHour = String.valueOf(iHours);
		}

		if (iMinutes < 10) {
			strMinute = String.valueOf("0" + iMinutes);
		}
		else {
			strMinute = String.valueOf(iMinutes);
		}

		if (iSecond < 10) {
			strSecond = String.valueOf("0" + iSecond);
		}
		else {
			strSecond = String.valueOf(iSecond);
		}

		StringBuffer strbufFormatedDateTime = new StringBuffer();

		Collator oCompare = Collator.getInstance();

		// Collator compares with locale rules; a result of 0 counts as equal to the known pattern.
		if (0 == oCompare.compare(m_strDateFormat, "dd$MM$yyyy")) {
			strbufFormatedDateTime.append(strDay);
			strbufFormatedDateTime.append(
					m_strDateSeparateSymbol);
			strbufFormatedDateTime.append(strMonth);
			strbufFormatedDateTime.append(
					m_strDateSeparateSymbol);
			strbufFormatedDateTime.append(strYear);
		}
		else if (0 == oCompare.compare(m_strDateFormat, "MM$dd$yyyy")) {
			strbufFormatedDateTime.append(strMonth);
			strbufFormatedDateTime.append(
					m_strDateSeparateSymbol);
			strbufFormatedDateTime.append(strDay);
			strbufFormatedDateTime.append(
					m_strDateSeparateSymbol);
			strbufFormatedDateTime.append(strYear);
		}
		else {
			strbufFormatedDateTime.append(strYear);
			strbufFormatedDateTime.append(
					m_strDateSeparateSymbol);
			strbufFormatedDateTime.append(strMonth);
			strbufFormatedDateTime.append(
					m_strDateSeparateSymbol);
			strbufFormatedDateTime.append(strDay);
		}

		strbufFormatedDateTime.append(" ");

		// Only the exact 24-hour pattern takes this branch; every other time format is written as
		// 12-hour with the AM or PM text.
		if (0 == oCompare.compare(m_strTimeFormate, "HH:mm:ss")) {
			if (0 == iAM_PM) {
				strbufFormatedDateTime.append(strHour);
			}
			else {
				// PM hours are 0-11 here, so 3 PM gives 3 + 12 = 15 and 12:30 PM (hour 0) gives
				// 12; these are never below 12, so no padding is needed.
				strbufFormatedDateTime.append(iHours + 12);
			}

			strbufFormatedDateTime.append(
					m_strTimeSeparatorSymbol);
			strbufFormatedDateTime.append(strMinute);
			strbufFormatedDateTime.append(
					m_strTimeSeparatorSymbol);
			strbufFormatedDateTime.append(strSecond);
		}
		else {
			// hour 0 of the 12 hour clock is shown as 12
			if (0 == iHours) {
				strHour = "12";
			}
			strbufFormatedDateTime.append(strHour);
			strbufFormatedDateTime.append(
					m_strTimeSeparatorSymbol);
			strbufFormatedDateTime.append(strMinute);
			strbufFormatedDateTime.append(
					m_strTimeSeparatorSymbol);
			strbufFormatedDateTime.append(strSecond);
			strbufFormatedDateTime.append(" ");
			if (0 == iAM_PM) {
				strbufFormatedDateTime.append(m_srtAM);
			}
			else {
				strbufFormatedDateTime.append(m_srtPM);
			}
		}

		// checks if the time is in DST or not.
		boolean bDaylight = TimeZone.getDefault().inDaylightTime(oCalObject.getTime());
		// Checks the JVM default time zone at the calendar's instant, not the calendar's own zone.
		if (bDaylight) {
			strbufFormatedDateTime.append(" ");
			strbufFormatedDateTime.append(
				ResourceManager.getInstance().getResString("DST"));
		}

		return strbufFormatedDateTime.toString();
	}

	/**
	 * gives the current date format, this can be used by other component to show date perfectly
	 **/
	public String getDateFormat() {
		return m_strDateFormat;
	}

	/**
	 * returns the symbol used to separate the date fields
	 */
	public String getDateSeperatorSymb() {
		return m_strDateSeparateSymbol;
	}

	/**
	 * Like getFormatedDateTime but returns only hours and minutes, with no date and no DST marker.
	 */
	public String getFormatedTime(Calendar calObject) {
		int iHours = calObject.get(Calendar.HOUR);
		int iMinutes = calObject.get(Calendar.MINUTE);

		int iAM_PM = calObject.get(Calendar.AM_PM);

		String strHour = null;
		String strMinute = null;

		if (iHours < 10) {
			strHour = "0" + iHours;
		}
		else {
			strHour = String.valueOf(iHours);
		}

		if (iMinutes < 10) {
			strMinute = "0" + iMinutes;
		}
		else {
			strMinute = String.valueOf(iMinutes);
		}

		StringBuffer strbufFormatedDateTime = new StringBuffer();
		Collator oCompare = Collator.getInstance();
		if (0 == oCompare.compare(m_strTimeFormate, "HH:mm:ss")) {
			if (0 == iAM_PM) {
				strbufFormatedDateTime.append(strHour);
			}
			else {
				strbufFormatedDateTime.append(iHours + 12);
			}

			strbufFormatedDateTime.append(
					m_strTimeSeparatorSymbol);
			strbufFormatedDateTime.append(strMinute);
		}
		else {
			// strHour is "00" in the first hour of either half day, which parses to 0 and is shown
			// as 12, so 0:45 PM reads "12:45 PM".
			if (0 == Integer.parseInt(strHour)) {
				strHour = "12";
			}
			strbufFormatedDateTime.append(strHour);
			strbufFormatedDateTime.append(
					m_strTimeSeparatorSymbol);
			strbufFormatedDateTime.append(strMinute);
			strbufFormatedDateTime.append(" ");
			if (0 == iAM_PM) {
				strbufFormatedDateTime.append(m_srtAM);
			}
			else {
				strbufFormatedDateTime.append(m_srtPM);
			}
		}

		return strbufFormatedDateTime.toString();
	}

	/**
	 * Builds a SimpleDateFormat pattern from the fields. "dd$MM$yyyy" with "-" and the 24-hour
	 * format gives "dd-MM-yyyy HH:mm:ss".
	 */
	private String makeFormattedString() {
		StringBuffer strbufFormatedDateTime = new StringBuffer();
		String strDateFormate = m_strDateFormat.replace('$',
				m_strDateSeparateSymbol.charAt(0));
		strbufFormatedDateTime.append(strDateFormate);
		strbufFormatedDateTime.append(" ");

		String strTimeFormate = m_strTimeFormate;

		Collator oCompare = Collator.getInstance();
		// The 12-hour format "hh:mm:ss tt" becomes "hh:mm:ss aa", since 'a' is the
		// SimpleDateFormat AM/PM letter.
		if (0 == oCompare.compare(m_strTimeFormate, "hh:mm:ss tt")) {
			strTimeFormate = m_strTimeFormate.replace('t', 'a');
		}
		strbufFormatedDateTime.append(strTimeFormate);
		return strbufFormatedDateTime.toString();
	}

	/**
	 * Formats the current moment in the default time zone with the pattern from
	 * makeFormattedString and the locale from ConfigurationInfo.
	 */
	public String toString() {
		String strFormatedPattern = makeFormattedString();

		DateFormat formatter = null;
		formatter = new SimpleDateFormat(strFormatedPattern, ConfigurationInfo.getInstance().getLocale());
		Calendar oCalendar = Calendar.getInstance();
		formatter.setCalendar(oCalendar);
		return formatter.format(oCalendar.getTime());
	}

	/**
	 * Same as toString, but the formatter and the calendar both use GMT, so the text shows the
	 * current GMT time.
	 */
	public String toGMTString() {
		String strFormatedPattern = makeFormattedString();
		DateFormat formatter = null;
		formatter = new SimpleDateFormat(strFormatedPattern, ConfigurationInfo.getInstance().getLocale());
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		Calendar oCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		formatter.setCalendar(oCalendar);
		return formatter.format(oCalendar.getTime());

	}

	/**
	 * returns the date chooser format code according to the date and time format settings.
	 */
	public byte getDateChooserFormat()
	{

		// Day-first gives 8 or 9, month-first gives 10 or 11, any other date format gives 3 or 7.
		// The lower code of each pair goes with the 24-hour format. The initial 3 is overwritten
		// on every path.
		byte byDTFormat = 3;
		Collator oCompare = Collator.getInstance();
		if (0 == oCompare.compare(m_strDateFormat, "dd$MM$yyyy"))// ddMMyyyy
			if (0 == oCompare.compare(m_strTimeFormate, "HH:mm:ss"))// hhmmss
				byDTFormat = 8;

			else // hhmmssAaPp
				byDTFormat = 9;

		else if (0 == oCompare.compare(m_strDateFormat, "MM$dd$yyyy")) // MMddyyyy
			if (0 == oCompare.compare(m_strTimeFormate, "HH:mm:ss"))// hhmmss
				byDTFormat = 10;
			else // hhmmssAaPp
				byDTFormat = 11;
		else
			// yyyymmddhhmmss
			if (0 == oCompare.compare(m_strTimeFormate, "HH:mm:ss"))// hhmmss
				byDTFormat = 3;

			else // hhmmssAaPp
				byDTFormat = 7;
		return byDTFormat;

	}

	/**
	 * Returns a new formatter on each call. It uses Locale.US, so its AM/PM markers come from that
	 * locale, not from m_srtAM or m_srtPM.
	 */
	public SimpleDateFormat getSimpleDateFormat() {
		StringBuffer strbufFormatedDateTime = new StringBuffer();
		String strTemp = m_strDateFormat;
		strTemp = strTemp.replace('$', m_strDateSeparateSymbol.charAt(0));
		strbufFormatedDateTime.append(strTemp);
		strbufFormatedDateTime.append(" ");

		Collator oCompare = Collator.getInstance();
		if (0 == oCompare.compare(m_strTimeFormate, "HH:mm:ss"))
		{
			strbufFormatedDateTime.append("HH:mm:ss");
		}
		else
		{
			strbufFormatedDateTime.append("hh:mm:ss aa");
		}
		SimpleDateFormat dateFormater = new
			SimpleDateFormat(strbufFormatedDateTime.toString(),
									Locale.US);
		return dateFormater;

	}

	public boolean is24HourFormat() {
		return m_bIs24HourFormat;
	}
	/**
	 * Updates the separator and date format only when the config holds a valid value; otherwise
	 * the previous field values stay.
	 */
	public void dateSettingInit() {
		try {
			// A failure while disposing is only traced, so the config is still fetched afterwards.
			DataSource.disposeInstance();
		}
		catch (Exception e) {
			DCDebugTracer.trace(e);
		}
		m_oCurXMLConfig = DataSource.getInstance().getUserSettingXMLConfig();

		// get the date setting seperator
		if (XMLConfig.isValid(m_oCurXMLConfig.getCurDateSeparateSymbol()))
		{
			// The same separator is pushed to TimeDateFormatUtil and InmDateDocument and then
			// copied into the field.
			TimeDateFormatUtil.setCurDateSeparatorSymbol(
					m_oCurXMLConfig.getCurDateSeparateSymbol());
			InmDateDocument.dateSeparator = m_oCurXMLConfig.
					getCurDateSeparateSymbol().toString();
			m_strDateSeparateSymbol = InmDateDocument.dateSeparator;

		}
		// get the date setting format

		String strDateFormat;
		// The config value goes through TimeDateFormatUtil and is read back as an int code. 0 maps
		// to day-first, 1 to month-first, and any other code to year-first.
		if (XMLConfig.isValid(m_oCurXMLConfig.getCurDateShowFormat())) {
			TimeDateFormatUtil.setCurDateFormat(m_oCurXMLConfig.getCurDateShowFormat());
			strDateFormat = Integer.toString(TimeDateFormatUtil.getCurDateFormat());

			Collator oCompare = Collator.getInstance();
			if (0 == oCompare.compare(strDateFormat, "0")) {
				m_strDateFormat = "dd$MM$yyyy";
			}
			else if (0 == oCompare.compare(strDateFormat, "1")) {
				m_strDateFormat = "MM$dd$yyyy";
			}
			else {
				m_strDateFormat = "yyyy$MM$dd";
			}
		}

		// Set even when no date setting was valid; timeSettingInit writes it again after this.
		InmDateDocument.defaultType = TimeDateFormatUtil.getFormatTimeDateType();
	}
	/**
	 * Resets the time separator to the default each time, then reads the time format and AM/PM
	 * settings, copying the results into InmDateDocument.
	 */
	public void timeSettingInit() {
		try {
			DataSource.disposeInstance();
		}
		catch (Exception e) {
			DCDebugTracer.trace(e);
		}
		m_oCurXMLConfig = DataSource.getInstance().getUserSettingXMLConfig();

		String strMyFormatString;

		// set the default time seperator

		TimeDateFormatUtil.setCurTimeSeparatorSymbol(
			TimeDateFormatUtil.DEFAULT_TIME_SEPARATOR_SYMBOL);
		InmDateDocument.timeSeparator = TimeDateFormatUtil.DEFAULT_TIME_SEPARATOR_SYMBOL.toString();

		// get time setting format
		if (XMLConfig.isValid(m_oCurXMLConfig.getCurTimeFormat())) {
			// Codes 0 and 1 pick the 24-hour or 12-hour format; any other code leaves the previous
			// format and flag unchanged.
			TimeDateFormatUtil.setCurTimeFormat(m_oCurXMLConfig.getCurTimeFormat());
			strMyFormatString = Integer.toString(TimeDateFormatUtil.getCurTimeFormat());

			Collator oCompare = Collator.getInstance();
			if (0 == oCompare.compare(strMyFormatString, "0")) // 24 hour
			{
				m_strTimeFormate = "HH:mm:ss";
				m_bIs24HourFormat = true;
			}

			else if (0 == oCompare.compare(strMyFormatString, "1")) // 12 hour
			{
				m_strTimeFormate = "hh:mm:ss tt";
				m_bIs24HourFormat = false;
			}
		}

		// get the time am setting
		if (XMLConfig.isValid(m_oCurXMLConfig.getCurTimeAmFormat())) {
			TimeDateFormatUtil.setCurAmFormatSymbol(m_oCurXMLConfig.getCurTimeAmFormat());

			// The shown AM text comes from the resource string, not from the config value, which
			// only goes to TimeDateFormatUtil.
			m_srtAM = ResourceManager.getInstance().getResString("AM_TIME_STRING");

		}

		// get the time pm symbol
		if (XMLConfig.isValid(m_oCurXMLConfig.getCurTimePmFormat())) {
			TimeDateFormatUtil.setCurPmFormatSymbol(m_oCurXMLConfig.getCurTimePmFormat());

			// As with AM, the PM display text comes from the resource string.
			m_srtPM = ResourceManager.getInstance().getResString("PM_TIME_STRING");
		}

		// These three copies take what TimeDateFormatUtil derives after the setters above, so they
		// must come after them.
		InmDateDocument.time_AM_PM_symbols = TimeDateFormatUtil.getTime_AM_PM_Symbols();

		InmDateDocument.defaultType = TimeDateFormatUtil.getFormatTimeDateType();

		InmDateDocument.isAM_PMEnable = TimeDateFormatUtil.isAM_PMEnable();

	}

}
