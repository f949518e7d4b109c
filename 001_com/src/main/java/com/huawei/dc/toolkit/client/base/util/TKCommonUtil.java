/*
 * Static helpers for a client toolkit that format and check dates and times, convert dotted IPv4
 * addresses to and from numbers, and hold a few shared settings. Date handling centers on
 * DATEFORMAT, a SimpleDateFormat pattern chosen once at class initialization. Index fields
 * computed from a space-masked copy of that pattern mark where the year, month, day and time
 * fields sit. Methods such as getDateFormat, toTimeString and getcurrentTime cut pieces of
 * DATEFORMAT at those indices, add separator or AM/PM text, and pass the result to getFormatDate.
 * The root path and xFTP port are mutable static state shared by all callers.
 */
package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.configuration.system.SystemSettingDlg;

import java.awt.Component;
import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统通用的一些公共类函数
 *
 */
public class TKCommonUtil
{
    /**
     * Bounds suited to the year-range overload of validateDate; the 1990 start equals the offset
     * subtracted in calendarToBytes.
     */
    public static final int SYSTEM_START_YEAR     = 1990;                                                  //定义系统开始年份
    public static final int SYSTEM_END_YEAR       = 2037;                                                  //定义系统结束年份
    
    //判断时间格式获取方法所采用的参数  
    public static final byte HAS_YF = 0;//只包含年
    /**
     * Selectors passed as hf to getDateFormat and convertCalendarToStr; HAS_YMDTF (3) and any
     * value outside 0..4 both yield the whole DATEFORMAT.
     */
    public static final byte HAS_YMF = 1;//只包含年月
    public static final byte HAS_YMDF = 2;//只包含年月日
    public static final byte HAS_YMDTF = 3;//包含年月日，时间
    public static final byte HAS_TF = 4;//只包含时间
    
    //配置的日期格式串
    private static String configPattern;
    
    /**
     * 验证时间是否有效格式包括年月日
     * 
     * @param 年对应的整数        
     * @param 月对应的整数        
     * @param 日对应的整数        
     * @return
     */
    public static final boolean validateDate(int iyear, int imon, int iday)
    {
        // Coarse range check first; a month of 0 or a day of 0 passes it and is rejected by the
        // round-trip below.
        if ((iyear<0)||(imon<0)||(iday<0)||(imon>12)||(iday>31))
            return false;

        // The calendar is lenient, so out-of-range parts roll over instead of failing; in a
        // non-leap year, month 2 day 30 becomes month 3 day 2.
        GregorianCalendar calendar = new GregorianCalendar(iyear, imon-1, iday);

        // Reading the fields back detects any rollover: the date is valid only if year, month and
        // day all come back unchanged.
        return (calendar.get(Calendar.YEAR) ==iyear&&
                calendar.get(Calendar.MONTH) ==imon-1&&
                calendar.get(Calendar.DAY_OF_MONTH) ==iday);
    }


    /**
     * 重载验证时间是否有效（带有合理年区间）格式包括年月日
     * 
     * @param 年对应的字符串            
     * @param 月对应的字符串        
     * @param 日对应的字符串            
     * @param 有效开始年对应的整数        
     * @param 有效结束年对应的整数      
     * @return
     */
    public static final boolean validateDate(String iyear, String imon, String iday, int startyear, int endyear)
    {
        int vyear = -1, vmon = -1, vday = -1 ;

        // A null argument throws on trim and a non-numeric one throws in parseInt; both land in
        // the catch and give false.
        try
        {
            vyear = Integer.parseInt(iyear.trim());
            vmon  = Integer.parseInt(imon.trim());
            vday  = Integer.parseInt(iday.trim());
        }
        catch(Exception e)
        {
            return false;
        }

        // Both year bounds are inclusive, so SYSTEM_START_YEAR and SYSTEM_END_YEAR themselves are
        // accepted when passed as the range.
        if ((vyear >= startyear) && (vyear <= endyear))
        {
            return validateDate(vyear, vmon, vday);
        }
        else
        {
            return false;
        }
        
    }


    /**
     * 重载验证时间是否有效格式包括年月日
     * 
     * @param 年对应的字符串            
     * @param 月对应的字符串        
     * @param 日对应的字符串            
     * @return
     */
    public static final boolean validateDate(String iyear, String imon, String iday)
    {
        int vyear = -1, vmon = -1, vday = -1 ;
        
        try
        {
            vyear = Integer.parseInt(iyear.trim());
            vmon  = Integer.parseInt(imon.trim());
            vday  = Integer.parseInt(iday.trim());
        }
        catch(Exception e)
        {
            return false;
        }

        // No year range applies here, unlike the five-argument overload.
        return validateDate(vyear, vmon, vday);
    }


    /**
     * 验证时间是否有效格式包括时分秒
     * 
     * @param 时对应的整数      
     * @param 分对应的整数      
     * @param 秒对应的整数      
     * @return
     */
    public static final boolean validateTime(int ihour, int imin, int isec)
    {
    	// In AM/PM mode hours 1..12 are accepted, otherwise 0..23; minutes and seconds must be
    	// 0..59.
    	if(isAM_PM())
    	{
    		//12小时制
    		if ((ihour<1)||(imin<0)||(isec<0)||(ihour>12)||(imin>59)||(isec>59))
    			return false;
    	}
    	else
    	{
    		//24小时制
    		if ((ihour<0)||(imin<0)||(isec<0)||(ihour>23)||(imin>59)||(isec>59))
    			return false;
    	}
        
        return true;
    }
    
    /**
     * Shorthand for toTimeString(calendar, false), which keeps the separators of the time part of
     * DATEFORMAT.
     */
    public static final String toTimeString(Calendar calendar)
    {
    	return toTimeString(calendar, false);
    }

    /**
     * 根据Calendar对象返回时间对应的字符串值
     * 
     * @param Calendar对象            
     * @param bCont
     * 			        true表示只取时分秒毫秒指示符，去掉分隔符
     * @return
     */
    public static final String toTimeString(Calendar calendar, boolean bCont)
    {
    	StringBuffer buf = new StringBuffer();
    	String formatStr = "";
    	if(bCont)
    	{
    		// Only hour, minute, second and millisecond letters inside the time span survive and
    		// separators are dropped, so the default pattern yields HHmmss.
    		for(int i = startTimeIndex; i <= endTimeIndex; i++)
        	{
    			char c = DATEFORMAT.charAt(i);
        		if ('H' == c||'h'== c||'m'== c||'s'== c||'S'== c)
    			{
    				buf.append(c);
    			}
        	}
    	}
    	else
    	{
    		// Keeps the time span verbatim, e.g. HH:mm:ss for the default pattern.
    		buf.append(DATEFORMAT.substring(startTimeIndex, endTimeIndex+1));
    	}
    	formatStr = buf.toString();
    	/*
    	 * 当日期格式为：AM/PM hh:mm:ss时,还需要取a字符值,
    	 * 所以要判断是否包含有a,有的话还要去获取a的字符串值
    	 * 这里使用过滤掉由单引号括起来的普通字符串函数
    	 * 因为要过滤掉a出现在普通字符串中的情况
    	 */
    	// 使用过滤掉由单引号括起来的普通字符串函数
    	String pattern = filterConstantString(DATEFORMAT);
    	// filterConstantString keeps the string length, so indexOfa is also a position in
    	// DATEFORMAT.
    	int indexOfa = pattern.indexOf("a");
    	// An a field before the time brings along the text between it and the time; one after the
    	// time brings the text from the end of the time up to and including it. For yyyy-MM-dd
    	// hh:mm:ss a, the time ends at 18 and a is at 20, so " a" is appended, giving hh:mm:ss a.
    	if(indexOfa != -1)
    	{
    		//a在时间字符串前边，则在formatStr字符串前边拼上a的相应字符串
    		if(indexOfa < startTimeIndex)
    		{
    			// 获取到a的字符串值
    			formatStr = DATEFORMAT.substring(indexOfa, startTimeIndex) +  formatStr;
    		}
    		else if(indexOfa > endTimeIndex)
    		{
    			formatStr += DATEFORMAT.substring(endTimeIndex + 1, indexOfa + 1); 
    		}
    	}
        return getFormatDate(calendar, formatStr);
    }
    
    //根据格式获取Calendar转化的相应时间字符串
    public static final String getFormatDate(Calendar calendar, String strFormat)
    {
    	// A null calendar yields null rather than an exception; an empty pattern formats to an
    	// empty string, which is how the toYearString family reports an absent field.
    	if(calendar == null)
    	{
    		return null;
    	}
    	// A new formatter is built per call with the default locale and time zone; only the
    	// calendar's instant is used, not its own time zone. An invalid pattern makes the
    	// constructor throw IllegalArgumentException.
    	SimpleDateFormat df = new SimpleDateFormat(strFormat);
        Date date = calendar.getTime();
        return df.format(date);
    	
    }

    /**
     * 根据Calendar对象返回年对应的字符串值
     * 
     * @param calendar
     * @return
     */
    public static final String toYearString(Calendar calendar)
    {
    	String pattern = "";
    	// The index fields are -1 when DATEFORMAT has no such letter; the pattern then stays empty
    	// and the result is an empty string.
    	if(yearStartIndex != -1)
    	{
    		pattern = DATEFORMAT.substring(yearStartIndex,yearEndIndex + 1);
    	}
    	return getFormatDate(calendar, pattern);
    }

    /**
     * 根据Calendar对象返回月对应的字符串值
     * 
     * @param Calendar对象
     * @return
     */
    public static final String toMonthString(Calendar calendar)
    {
    	String pattern = "";
    	// Same fallback as toYearString; with the default pattern the slice is MM.
    	if(monthStartIndex != -1)
    	{
    		pattern = DATEFORMAT.substring(monthStartIndex,monthEndIndex + 1);
    	}
    	return getFormatDate(calendar, pattern);
    }

    /**
     * 根据Calendar对象返回日对应的字符串值
     * 
     * @param Calendar对象
     * @return
     */
    public static final String toDateString(Calendar calendar)
    {
    	String pattern = "";
    	// dayStartIndex falls back to D (day of year) when there is no d, so this slice can be a D
    	// run.
    	if(dayStartIndex != -1)
    	{
    		pattern = DATEFORMAT.substring(dayStartIndex,dayEndIndex + 1);
    	}
    	return getFormatDate(calendar, pattern);
        
    }

    /**
     * 将时间转换成字节数组
     * 
     * @param calendar            
     * @return
     */
    public static byte[] calendarToBytes(Calendar calendar)
    {
        int iyear = calendar.get(Calendar.YEAR);
        // The year is stored as an offset from 1990, so 2037 becomes 47; the byte cast keeps only
        // the low 8 bits, so the offset reads back only while it lies within -128..127.
        iyear -= 1990;

        int imon = calendar.get(Calendar.MONTH);
        // Calendar months are zero-based; the stored month is 1..12.
        imon += 1;

        int iday = calendar.get(Calendar.DAY_OF_MONTH);

        int ihour = calendar.get(Calendar.HOUR_OF_DAY);

        int imin = calendar.get(Calendar.MINUTE);

        int isec = calendar.get(Calendar.SECOND);

        // Layout: year offset, month, day, hour of day 0..23, minute, second.
        byte[] tempByte = new byte[6];
        tempByte[0] = (byte) iyear;
        tempByte[1] = (byte) imon;
        tempByte[2] = (byte) iday;
        tempByte[3] = (byte) ihour;
        tempByte[4] = (byte) imin;
        tempByte[5] = (byte) isec;

        return tempByte;
    }
    
    /**
     * 判断某个字符是否被两个单引号之间
     *  
     * @param pattern,单引号获取的字符串
     * @param c,需要判断的字符
     * @param index,该字符的位置
     * @return
     */
    public static boolean isBetweenSingleQuote(String pattern, char c, int index)
    {
    	boolean flag = false;
    	int index2 = 0;
    	// Counts the quotes to the left; an odd count means a quoted run is open at index. A
    	// doubled quote adds two and so leaves the parity unchanged.
    	for(int i = 0; i < index; i++)
		{
    		if('\'' == pattern.charAt(i))
    		{
    			index2 += 1;	
    		}
		}
    	int temp = index2 % 2;//temp不等于0说明该字符左边有不配对的单引号
    	if(temp == 0)
    	{
    		flag = false;
    	}
    	else if(temp != 0)//左边存在不配对的单引号，接着需判断其右边是否存在单引号
    	{
    		// The character counts as quoted only if a quote also follows it; in yyyy 'at' HH, the
    		// a at index 6 has one quote before and one after, giving true.
    		String afterStr = pattern.substring(index + 1);
    		int index3 = afterStr.indexOf('\'');//该字符右边的单引号的位置
    		if(index3 >= 0)//表示该字符在一对单引号之间
    		{
    			flag = true;
    		}
    		else
    		{
    			flag = false;
    		}
    	}
        return flag;
    }
    
    /**
     * 获取字符串中的单引号个数
     * @param pattern,字符串
     * @return
     */
    public static int numOfSingleQuote(String pattern)
	{
		int index = 0;
		// checkPattern uses the parity of this count to reject an unclosed quote.
		for(int i = 0; i < pattern.length(); i++)
		{
			if(pattern.charAt(i) == '\'')
			{
				index++;
			}
		}
		return index;
	}
    
    //保存所有合法的字符
    public static final String patternChars = "GyMdkHmsSEDFwWahKzZ";
    //判断字符是否合法
    private static boolean isValidPattern(String pattern)
    {
    	// Only ASCII letters are checked; digits, punctuation and spaces always pass, and an empty
    	// string passes. A letter missing from patternChars, such as Y or u, fails.
    	boolean flag = true;
    	for(int i = 0; i < pattern.length(); i++)
		{
			char c = pattern.charAt(i);
    		if(((c >= 'a' && c<= 'z') || (c >= 'A' && c <= 'Z')) && patternChars.indexOf(c) == -1)
			{
				flag = false;
				break;
			}
		}
    	return flag;
    }
    
    /**
     * Returns a copy of pattern with the same length, in which every character inside a quoted run
     * becomes a space while the quote characters stay; yyyy 'at' HH becomes yyyy '  ' HH. Because
     * the length is equal, indices found in the result apply directly to the original.
     */
    public static String filterConstantString(String pattern)
    {
    	
    	//用来初始化新的合法字符串
    	StringBuffer initString = new StringBuffer();
    	
    	for(int i = 0; i < pattern.length(); i++)
		{
   			char c = pattern.charAt(i);
    		if(c != '\'')
    		{
    			if(isBetweenSingleQuote(pattern, c, i))//如果该字符在一对单引号里，用空格代替添加到新字符串中
    			{
    				initString.append(" ");
    			}
    			else
    			{
    				initString.append(c);
    			}
    		}
    		else
    		{
    			initString.append(c);
    		}
		}
    	return initString.toString();
    }

    /**
     * 判断当前日期格式是否是12小时制（即AM/PM格式）
     * @return
     */
    public static boolean isAM_PM()
    {
    	boolean flag = false;
    	/*
    	 * 过滤掉由单引号括起来的普通字符串
    	 * 因为要过滤掉a出现在普通字符串中的情况
    	 */
    	// 使用过滤掉由单引号括起来的普通字符串函数
    	String pattern = filterConstantString(DATEFORMAT);
    	int indexOfa = pattern.indexOf("a");
    	// Any unquoted a switches validateTime to the 1..12 hour range.
    	if(indexOfa != -1)
    	{
    		flag = true;
    	}
    	
    	return flag;
    }
    
    /**
     * Counts every occurrence of c, not just one run, so yyyy-yy counts 6.
     */
    private static int getNumOfLetterInPattern(String pattern,char c)
    {
    	int j = 0;
    	int len = pattern.length();
    	for(int i = 0; i < len; i++)
    	{
    		char ch = pattern.charAt(i);
    		if(c == ch)
    		{
    			j++;
    		}
    		
    	}
    	return j;
    }
    
    /**
     * Decides whether a configured pattern may become DATEFORMAT. Checks run in order: letter
     * validity outside quotes, the hour-style rule, required fields, then field widths; each later
     * stage runs only while flag is still true.
     */
    public static boolean checkPattern(String pattern)
	{
		boolean flag = true;
		int num =  numOfSingleQuote(pattern);//获取字符串中的单引号个数
		int len = pattern.length();
		//字符串中单引号个数为0时，不存在单引号引起来的普通字符串，可以直接判断是否合法
		if(num == 0)
		{
			flag = isValidPattern(pattern);
		}
		else if(num % 2 == 0)
		{
	        for(int i = 0; i < len; i++)
	        {
	        	// After splitting on quotes, even-numbered pieces lie outside quotes and odd ones
	        	// inside, so only the even pieces are checked; for a'b'c the pieces are a, b and
	        	// c, and b is skipped.
	        	String[] childPattern = pattern.split("'");//用单引号分割字符串的数组
	        	for(int j = 0; j < childPattern.length; j += 2)
	        	{
	        		flag = isValidPattern(childPattern[j]);
	        		if(!flag){
	        			break;
	        		}
	        	}
	        	if(!flag){
        			break;
        		}
	        }
		}
		else
		{
			// An odd quote count means an unclosed quoted run.
			flag=false;
    	}
		//////////////////////////判断当前日期格式是否是12小时制(即AM/PM格式) ////////////////////////
    	//使用过滤掉由单引号括起来的普通字符串函数
        pattern = filterConstantString(pattern);
    	// From here pattern is the filtered copy, so quoted letters are spaces and indexOf finds
    	// only real fields. Hour rule: if H is present, neither h nor a may appear; if H is
    	// absent, both h and a must appear.
    	if(flag)
    	{
    		int indexOfH = pattern.indexOf("H");
    		boolean isExistH = indexOfH == -1 ? false : !isBetweenSingleQuote(pattern, 'H', indexOfH);
    		
    		int indexOfh = pattern.indexOf("h");
    		boolean isExisth = indexOfh == -1 ? false : !isBetweenSingleQuote(pattern, 'h', indexOfh);

    		int indexOfa = pattern.indexOf("a");
    		boolean isExista = indexOfa == -1 ? false : !isBetweenSingleQuote(pattern, 'a', indexOfa);
    		//此种情况为使用了24小时制
    		if(isExistH)
    		{
    			if(isExisth || isExista){
    				flag = false;
    			}
    		}//此种情况为使用了12小时制
    		else
    		{
    			if(!isExisth){
    				flag = false;
    			}else{
    				if(!isExista){
    					flag = false;
    				}
    			}
    		}
    	}
    	
    	if(flag)
    	{
    		//日期格式串包括y,M,d,m至少四个格式位
    		int yearIndex = pattern.indexOf("y");
    		int monthIndex = pattern.indexOf("M");
    		int dayIndex = pattern.indexOf("d");
    		int minuteIndex = pattern.indexOf("m");  
    		if(yearIndex == -1 || monthIndex == -1 || dayIndex == -1 || minuteIndex == -1)
    		{
    			flag = false;
    		}
    	}
    	
    	
    	if(flag)
    	{
    		int numOfYearLetter = getNumOfLetterInPattern(pattern,'y');
    		int numOfMonthLetter = getNumOfLetterInPattern(pattern,'M');
    		int numOfDayLetter = getNumOfLetterInPattern(pattern,'d');
    		int HourIndex = pattern.indexOf('H');
    		int numOfHourLetter = getNumOfLetterInPattern(pattern,'H');
    		int hourIndex = pattern.indexOf('h');
    		int numOfhourLetter = getNumOfLetterInPattern(pattern,'h');
    		int numOfMinuteLetter = getNumOfLetterInPattern(pattern,'m');
    		int secondIndex = pattern.indexOf('s');
    		int numOfSecondLetter = getNumOfLetterInPattern(pattern,'s');
    		
    		// For example, dd.MM.yy a hh:mm passes every check in this method, while yyyy/M/d
    		// HH:mm fails here because M and d occur only once.
    		if((numOfYearLetter != 2 && numOfYearLetter != 4)||/*年只能为两位和四位*/
    		   numOfMonthLetter != 2 ||/*月必须为两位*/
    		   numOfDayLetter != 2 ||/*日必须为两位*/
    		   (HourIndex!= -1 && numOfHourLetter != 2) || /*Hour如果存在，其必须为两位*/
    		   /*hour如果存在，其必须为两位*/
    		   (hourIndex!= -1 && numOfhourLetter != 2) ||
    		   numOfMinuteLetter != 2 || /*分钟必须为两位*/
    		   (secondIndex != -1&& numOfSecondLetter != 2))/*秒数如果存在，其必须为两位*/
    		{
    			flag=false;
    		}
    	}
    	
    	return flag;
    	
	}
    
	/**
	 * Null-safe wrapper that picks the sub-pattern for hf out of DATEFORMAT and formats date with
	 * it.
	 */
	public  static String convertCalendarToStr(Calendar date,byte hf)
	{
		if(date == null){
			return null;
		}else{
			String pattern = getDateFormat(DATEFORMAT,hf);
			return getFormatDate(date,pattern);
		}
	}
    
    /*
     * hf 0，1，2，3，4
     * 功能:当hf为0时，返回DATEFORMAT中的年份信息，hf为1时，返回DATEFORMAT中带有年月的信息
     * 同理，当hf为2时返回年月日，hf为4时返回时间，hf为3或其他值时返回完整的DATEFORMAT
     */
    public static String getDateFormat(String pattern,byte hf)
    {
    	// The year slice is taken from pattern, but every index and separator comes from
    	// DATEFORMAT, so pattern must share the layout of DATEFORMAT; convertCalendarToStr passes
    	// DATEFORMAT itself.
    	String yearPattern = pattern.substring(yearStartIndex, yearEndIndex + 1);
    	if(hf == HAS_YF)
    	{
    		return yearPattern;
    	}
    	else if(hf == HAS_YMF)
    	{
    		String splitOfYM = "";
    		String monthPattern = pattern.substring(monthStartIndex, monthEndIndex + 1);
    		StringBuffer buf = new StringBuffer();
    		// Year before month. The separator is the text just before the month: after the year
    		// when the day is not between them, after the day otherwise. Default yyyy-MM-dd gives
    		// yyyy-MM; yyyy-dd-MM takes the - after dd and also gives yyyy-MM.
    		if(monthStartIndex > yearEndIndex)//年在前，月在后，中间有分隔符
    		{
    			if(yearStartIndex > dayEndIndex)
    			{
    				splitOfYM = DATEFORMAT.substring(yearEndIndex + 1, monthStartIndex);
    			}
    			else if(dayStartIndex > monthEndIndex)
    			{
    				splitOfYM = DATEFORMAT.substring(yearEndIndex + 1, monthStartIndex);
    			}
    			else
    			{
    				splitOfYM = DATEFORMAT.substring(dayEndIndex + 1, monthStartIndex);
    			}
    			buf.append(yearPattern).append(splitOfYM).append(monthPattern);
    		}
    		else//月在前，年在后
    		{
    			// Month before year. The separator is the text just before the year: MM/dd/yyyy
    			// gives MM/yyyy using the / after dd, and dd.MM.yyyy gives MM.yyyy using the .
    			// after MM.
    			if(dayEndIndex < monthStartIndex)
    			{
    				splitOfYM = DATEFORMAT.substring(monthEndIndex + 1, yearStartIndex);
    			}
    			else if(dayEndIndex < yearStartIndex)
    			{
    				splitOfYM = DATEFORMAT.substring(dayEndIndex + 1, yearStartIndex);
    			}
    			else
    			{
    				splitOfYM = DATEFORMAT.substring(monthEndIndex + 1, yearStartIndex);
    			}
    			buf.append(monthPattern).append(splitOfYM).append(yearPattern);
    		}
    		return buf.toString();
    	}
    	else if(hf == HAS_YMDF)
    	{
    		// The branches cover all six orders of the three fields and return one contiguous
    		// slice from the earliest to the latest, separators included; MM/dd/yyyy is returned
    		// whole, and yyyy-MM-dd HH:mm:ss gives yyyy-MM-dd.
    		if(yearStartIndex > monthEndIndex)//年在月后
    		{
    			if(monthStartIndex > dayEndIndex)//月在日后
    			{
    				return DATEFORMAT.substring(dayStartIndex, yearEndIndex + 1);
    			}
    			else if(dayStartIndex > yearEndIndex)//日在年后
    			{
    				return DATEFORMAT.substring(monthStartIndex, dayEndIndex + 1);
    			}
    			else
    			{
    				return DATEFORMAT.substring(monthStartIndex, yearEndIndex + 1);
    			}
    		}
    		else//月在年后
    		{
    			if(monthEndIndex < dayStartIndex)//月在日前
    			{
    				return DATEFORMAT.substring(yearStartIndex, dayEndIndex + 1);
    			}
    			else if(dayEndIndex < yearStartIndex)//日在年前
    			{
    				return DATEFORMAT.substring(dayStartIndex, monthEndIndex + 1);
    			}
    			else
    			{
    				return DATEFORMAT.substring(yearStartIndex, monthEndIndex + 1);
    			}
    		}
    	}
    	else if(hf == HAS_TF)
    	{
    		// Time span from pattern plus any a text, assembled the same way as in toTimeString.
    		String timeFormat = pattern.substring(startTimeIndex,endTimeIndex + 1);
        	int indexOfa = filterConstantString(DATEFORMAT).indexOf("a");
        	if(indexOfa != -1)
        	{
        		//a在时间字符串前边，则在formatStr字符串前边拼上a的相应字符串
        		if(indexOfa < startTimeIndex)
        		{
        			// 获取到a的字符串值
        			timeFormat = DATEFORMAT.substring(indexOfa, startTimeIndex) +  timeFormat;
        		}
        		else if(indexOfa > endTimeIndex)
        		{
        			timeFormat += DATEFORMAT.substring(endTimeIndex + 1, indexOfa + 1); 
        		}
        	}
    		return timeFormat;
    	}
    	else if(hf == HAS_YMDTF)
    	{
    		return DATEFORMAT;
    	}
    	else
    	{
    		return DATEFORMAT;
    	}
    }
    
    
    
    
    /*
     * 返回去掉分隔符和单引号的格式串，其余字符以空格占位
     */
    public static String getNoSepNoQuoteDateFormat(String pattern)
    {
    	// Builds a mask as long as text formatted from pattern, provided each other letter field
    	// prints as many characters as it has letters. Pattern letters stay, every other printed
    	// character becomes a space, and quotes that print nothing are dropped. The default
    	// pattern gives yyyy MM dd HH mm ss.
    	StringBuffer buf = new StringBuffer();
    	// The current time is formatted only to measure how wide the a, G, z and Z fields print,
    	// so AM yields two spaces; the widths follow the default locale and time zone.
    	Calendar calendar = new GregorianCalendar(TimeZone.getDefault(),Locale.getDefault());
    	for(int i = 0; i < pattern.length(); i++)
    	{
    		char c = pattern.charAt(i);
    		//字符合法且不在单引号里
    		if((!isBetweenSingleQuote(pattern, c, i)) && ((patternChars.indexOf(c)) != -1))
    		{
    			//G,z,Z和a按其实际字符长度以空格占位
    			if(c == 'a' || c == 'G'||c == 'z' || c == 'Z')
    			{
    				int len = getFormatDate(calendar, String.valueOf(c)).length();
    				for(int j = 0; j < len;j++)
    				{
    					buf.append(" ");
    				}
    			}
    			else
        		{
        			buf.append(c);
        		}
    		}
    		else//不合法的字符都已空格录入，包括分隔符和大小写字符，把单引号特殊处理一下
    		{
    			/*
    			 * 单引号后面不是单引号则是普通字符串开头的单引号，忽略
    			 * 连续两个单引号表示单引号字符，以空格占位
    			 */
    			if(c == '\'')
    			{
    				// A doubled quote prints a single quote, so the first quote of the pair adds
    				// one space and the second, not followed by a quote, adds none.
    				if(i + 1 < pattern.length() && '\'' == pattern.charAt(i + 1))
    				{
    					buf.append(" ");
    				}
    			}
    			else
    			{
    				buf.append(" ");
    			}
    		}
    		
    	}
    	
    	return buf.toString();
    }
    
    public static String getNoSepNoQuoteDateFormat(String pattern, byte hf)
    {
    	// Narrows to the hf sub-pattern first, so the mask covers only that part.
    	pattern = getDateFormat(pattern,hf);
    	return getNoSepNoQuoteDateFormat(pattern);
    }
    
    //返回将分隔符和普通字符替换为空格的格式串，保留单引号
    private static String getNoSepDateFormat(String pattern)
    {
    	// The result has the same length as pattern and keeps its quotes, so isBetweenSingleQuote
    	// still works on it; the index fields below are searched in this string.
    	StringBuffer buf = new StringBuffer();
    	for(int i = 0; i < pattern.length(); i++)
    	{
    		char c = pattern.charAt(i);
    		//字符合法且不在单引号里
    		if((!isBetweenSingleQuote(pattern, c, i)) && ((patternChars.indexOf(c)) != -1))
    		{
    			buf.append(c);
    		}
    		else
    		{
    			//如果是单引号，需要保留
    			if(c == '\'')
    			{
    				buf.append(c);
    			}
    			else
    			{
    				buf.append(" ");
    			}
    		}
    		
    	}
    	return buf.toString();
    }
    
    //返回不带分割符的当前时间字符串：yyyyMMddHHmmss
    public static String getDataTimeString()
    {
    	//获取当前时间
		Calendar currentTime = new GregorianCalendar(TimeZone.getDefault(),Locale.getDefault());
		// Parts are joined as year, month, day, then time, whatever their order in DATEFORMAT; the
		// default pattern gives yyyyMMddHHmmss, and an AM/PM pattern also brings in its a field
		// with the text between it and the time.
		StringBuffer buf = new StringBuffer(toYearString(currentTime));
		buf.append(toMonthString(currentTime));
		buf.append(toDateString(currentTime));
		buf.append(toTimeString(currentTime,true));
		return buf.toString();
	} 
    
    
    /**
     * Get the current date of gregorian
     * 
     * @return current date string
     */
    public static String getcurrentDate()
    {
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        if (calendar == null)
        {
            return "fail to get current date";
        }
        
        // Formats only the year-month-day slice of DATEFORMAT.
        return convertCalendarToStr(calendar, HAS_YMDF);
    }
    
    /**
     * Get the current time of gregorian
     * 
     * @return current time string
     */
    public static String getcurrentTime()
    {
    	Calendar calendar = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
     	//获取指定格式的时间字符串，精确到毫秒
		String formatStr = DATEFORMAT.substring(startTimeIndex, endTimeIndex + 1) +  ".SSS";
		
		/*
    	 * 当日期格式为：AM/PM hh:mm:ss时,还需要取a字符值,
    	 * 所以要判断是否包含有a,有的话还要去获取a的字符串值
    	 */
    	// 使用过滤掉由单引号括起来的普通字符串函数
    	String pattern = filterConstantString(DATEFORMAT);
    	int indexOfa = pattern.indexOf("a");
    	// .SSS sits right after the time span and before any trailing a text, so yyyy-MM-dd
    	// hh:mm:ss a gives hh:mm:ss.SSS a.
    	if(indexOfa != -1)
    	{
    		//a在时间字符串前边，则在formatStr字符串前边拼上a的相应字符串
    		if(indexOfa < startTimeIndex)
    		{
    			// 获取到a的字符串值
    			formatStr = DATEFORMAT.substring(indexOfa, startTimeIndex) + formatStr;
    		}
    		else if(indexOfa > endTimeIndex)
    		{
    			formatStr += DATEFORMAT.substring(endTimeIndex + 1, indexOfa + 1); 
    		}
    	}
        return getFormatDate(calendar, formatStr);
    }
    
  //获取当前时间，带毫秒
	public static final String getCurrentTimeStr()
	{
		//获取当前时间
		Calendar calendar = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
		String pattern = "";
		//日期在时间之前，直接在时间后拼接毫秒
		if(endDateIndex < startTimeIndex)
		{
			// Date first: everything up to the end of the time, plus .SSS; text after the time is
			// not kept. The default gives yyyy-MM-dd HH:mm:ss.SSS.
			pattern = DATEFORMAT.substring(0, endTimeIndex + 1) + ".SSS";
		}
		//否则在时间后拼接毫秒，再拼接其余部分
		else
		{
			// Time first: .SSS goes right after the time and the rest of the pattern follows, so
			// HH:mm:ss dd/MM/yyyy gives HH:mm:ss.SSS dd/MM/yyyy.
			pattern = DATEFORMAT.substring(0, endTimeIndex + 1) + ".SSS" + DATEFORMAT.substring(endTimeIndex + 1);
		}
		return getFormatDate(calendar, pattern);
		
	}
    
    /**
     * 获取完整日期时间格式的当前时间
     * 
     * @return 返回当前时间的年月日及时间
     */
    public static String getcurrentDateTime()
    {
        /** 获取当前时间 */
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault(), Locale.getDefault());
        /** 返回当前时间的年月日及时间 */
        return convertCalendarToStr(calendar, HAS_YMDTF);
    }
    
    /**
     * ip地址转换为整数
     * 
     * @param ipString
     * @return 转换结果整数
     */
    public static long convertIPStrToLong(String ipStr)
    {
        if (null == ipStr)
        {
            return 0;
        }
        
        char[] ch = ipStr.toCharArray();
        long result = 0;
        long sum = 0;
        int TCount = 0;
        boolean frontIsPoint = true;
        // Weights of the first three octets; the last octet is added unweighted at the end.
        int T[] = {256 * 256 * 256,
                   256 * 256,
                   256 };
        // Upper limit per octet; the first octet may not exceed 223, so addresses starting at 224
        // or above are rejected.
        int nMax[] = {223,
                      255,
                      255,
                      255 };
        for (int i = 0; i < ipStr.length(); i++)
        {
            if (ch[i] >= '0' && ch[i] <= '9')
            {
                sum = sum * 10;
                sum = sum + (ch[i] - '0');
                // Each digit is checked against 255 as it arrives, which stops long digit runs
                // early; the tighter first-octet limit is checked when its dot is reached.
                if (sum > nMax[3])
                {
                    return 0;
                }
                
                frontIsPoint = false;
            }
            else if (ch[i] == '.')
            {
                // A dot at the start or right after another dot means an empty octet.
                if (frontIsPoint)
                {
                    return 0;
                }
                
                frontIsPoint = true;
                // A fourth dot is rejected.
                if (TCount >= 3)
                {
                    return 0;
                }
                
                if (sum > nMax[TCount])
                {
                    return 0;
                }
                
                result += (sum) * (T[TCount++]);
                sum = 0;
            }
            else if (ch[i] != ' ')
            {
                return 0;
            }
        }
        
        // A trailing dot or empty input is rejected, and exactly three dots are required.
        if (frontIsPoint)
        {
            return 0;
        }
        
        if (TCount != 3)
        {
            return 0;
        }
        
        if (sum > nMax[TCount])
        {
            return 0;
        }
        
        return (result + sum);
        
    }
    
    /**
     * 数字形式IP地址转换为字符串形式的IP
     * 
     * @param ip
     * @return 转换得到的字符串
     */
    public static String ipToString(long ip)
    {
        // The masks keep one octet each from the low 32 bits; 3232235786 gives 192.168.1.10.
        long ip1 = ip >> 24 & 0xFF;
        long ip2 = ip >> 16 & 0xFF;
        long ip3 = ip >> 8 & 0xFF;
        long ip4 = ip & 0xFF;
        
        return ("" + ip1 + "." + ip2 + "." + ip3 + "." + ip4);
    }
    
    /**
     * 数字型IP转换为整数数组形式IP
     * 
     * @param ip
     * @return 转换得到的整数数组
     */
    public static int[] ipToArray(long ip)
    {
        // Same split as ipToString, most significant octet first.
        int[] array = new int[4];
        array[0] = (int) (ip >> 24 & 0xFF);
        array[1] = (int) (ip >> 16 & 0xFF);
        array[2] = (int) (ip >> 8 & 0xFF);
        array[3] = (int) (ip & 0xFF);
        
        return array;
    }
    
    /**
     * 获取一个组件的父Frame
     * 
     * @param parentComponent
     * @return 父组件的框架父组件
     */
    public static java.awt.Frame getWindowForComponent(java.awt.Component parentComponent)
    {
        if (parentComponent == null)
            return null;
        if (parentComponent instanceof java.awt.Frame)
            return (java.awt.Frame) parentComponent;
        // Walks up the parent chain recursively and returns the first Frame found, or null when no
        // ancestor is a Frame.
        return getWindowForComponent(parentComponent.getParent());
    }
    
    /**
     * Assigned exactly once in the static block below; it must stay above dateFormat and the index
     * fields, because static fields are initialized in textual order and those fields are computed
     * from it.
     */
    public static final String DATEFORMAT;
    /*
	 * 完善对不同日期格式的支持
	 * 增加与当前时间相关的int值,来判断年月日在字符串中的位置以及计算其他常用的量，都从日期格式串里取
	 * 分别保存年月日时分秒等在日期格式串中出现的位置
	 */
    static{
    	// The configured pattern is used only when it is non-null, non-empty and passes
    	// checkPattern; otherwise the fixed default applies.
    	if((configPattern != null) && (!configPattern.equals("")) && (checkPattern(configPattern)))
    	{
    		DATEFORMAT = configPattern;
    	}
    	else
    	{
    		DATEFORMAT = "yyyy-MM-dd HH:mm:ss"; 
    	}
    }
    
	// 使用过滤掉由单引号括起来的普通字符串函数
	public static final String dateFormat = getNoSepDateFormat(DATEFORMAT);
	
	/**
	 * Positions are searched in the masked dateFormat so that quoted letters and separators never
	 * match, and because it has the same length as DATEFORMAT they index DATEFORMAT directly. For
	 * the default pattern: year 0..3, month 5..6, day 8..9, hour 11..12, minute 14..15, second
	 * 17..18. A missing letter gives -1.
	 */
	public static final int yearStartIndex = dateFormat.indexOf("y");
	public static final int yearEndIndex = dateFormat.lastIndexOf("y");
	public static final int monthStartIndex = dateFormat.indexOf("M");
	public static final int monthEndIndex = dateFormat.lastIndexOf("M");
	/*
	 * 没有小写d时使用大写D日期指示符（一年中某天）
	 */
	public static final int dayStartIndex = dateFormat.indexOf("d") != -1 ? dateFormat.indexOf("d") : dateFormat.indexOf("D");
	public static final int dayEndIndex = dateFormat.lastIndexOf("d") != -1 ? dateFormat.lastIndexOf("d") : dateFormat.lastIndexOf("D");
	
	/**
	 * The hour uses H when present and falls back to h otherwise.
	 */
	public static final int hourStartIndex = dateFormat.indexOf("H") != -1 ? dateFormat.indexOf("H") :dateFormat.indexOf("h");
    public static final int hourEndIndex = dateFormat.lastIndexOf("H") != -1 ? dateFormat.lastIndexOf("H") :dateFormat.lastIndexOf("h");
    public static final int minuteStartIndex = dateFormat.indexOf("m");
    public static final int minuteEndIndex = dateFormat.lastIndexOf("m");
    public static final int secondStartIndex = dateFormat.indexOf("s");
    public static final int secondEndIndex = dateFormat.lastIndexOf("s");
    //毫秒指示符为大写S
    public static final int millisecondStartIndex = dateFormat.indexOf("S");
    public static final int millisecondEndIndex = dateFormat.lastIndexOf("S");
    //得到所有日期格式中存在的日期格式索引,注意要去掉单引号里面的字符串
	private static final int startDateIndex = monthStartIndex == -1 ? yearStartIndex : Math.min(yearStartIndex,dayStartIndex == -1 ? monthStartIndex : Math.min(monthStartIndex, dayStartIndex));
	/**
	 * Date span bounds; for the default pattern they are 0 and 9. getCurrentTimeStr compares
	 * endDateIndex with startTimeIndex to tell whether the date comes before the time.
	 */
	private static final int endDateIndex = monthEndIndex == -1 ? yearEndIndex : Math.max(yearEndIndex,dayEndIndex == -1 ? monthEndIndex : Math.max(monthEndIndex, dayEndIndex));
	/**
	 * Hour, minute and second bound the time span, which runs from 11 to 18 for the default;
	 * toTimeString, getDateFormat and getcurrentTime cut DATEFORMAT at these bounds.
	 */
	private static final int startTimeIndex = Math.min(hourStartIndex,secondStartIndex == -1 ? minuteStartIndex : Math.min(minuteStartIndex, secondStartIndex));
	private static final int endTimeIndex = Math.max(hourEndIndex, secondEndIndex == -1 ? minuteEndIndex : Math.max(minuteEndIndex, secondEndIndex));
    
    
	public static String getBoardName(int iBoardID)
    {
    	// Looks the name up through the instance returned by DeviceInfoManagerImpl.getInstance().
    	return DeviceInfoManagerImpl.getInstance().getBoardNameForT2000(iBoardID);
    }
	
	/**
	 * Root path shared by every caller; it stays null until setRootPath runs.
	 */
	private static String strSysRootPath=null;
	public static void setRootPath(String strRootPath)
	{
		strSysRootPath=strRootPath;
	}
	
	public static String getRootPath()
	{
		if (null == strSysRootPath)
		{
			// When unset, a SystemSettingDlg is constructed and the field is read again only after
			// that, so any value set during the construction is returned.
			new SystemSettingDlg();
		}
		return strSysRootPath;
			
	}
	
	
	//sftp
	private static int ixftpPort=TKFileUtilities.ftpPort;
	/**
	 * Port shared by all callers, starting from TKFileUtilities.ftpPort; getxFtpType(boolean)
	 * reads it.
	 */
	public static void setxFtpPort(int iftpPort)
	{
		ixftpPort=iftpPort;
	}
	public static int getxFtpPort()
	{
		return ixftpPort;
	}
	
	public static String getxFtpType(boolean bContainColon)
	{
		// Only port 22 selects sftp:; every other port gives ftp:, and both strings keep their
		// trailing colon.
		if (22==ixftpPort)
			return "sftp:";
		return "ftp:";
	}
	
	public static String getxFtpType(int port)
	{
		// Same rule, applied to the given port instead of the stored one.
		if (22==port)
			return "sftp:";
		return "ftp:";
	}
    
}
