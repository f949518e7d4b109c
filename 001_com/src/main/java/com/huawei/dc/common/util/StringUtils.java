package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.model.deviceinfo.VisualData;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.text.Collator;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * String-related tool class
 * 
 */
public final class StringUtils
{
	/**
     * Whether the system is windows system
     */
    private static boolean isWinSys = isWinSystem();

    /**
     * Date format 1
     */
    public static final String TIME_FORMAT_1 = "yyyyMMddHHmmss";

    /**
     * Date format 2
     */
    public static final String TIME_FORMAT_2 = "dd/MM/yyyy HH:mm:ss";

    /**
     * Date format 3
     */
    public static final String TIME_FORMAT_3 = "yyyy_MM_dd-HH_mm_ss";

    /**
     * One minute equals seconds
     */
    private static final int ONE_MINUTE_SECOND = 60;

    /**
     * One day equals hours
     */
    private static final int ONE_DAY_HOUR = 24;
    
    /**
     * Regular expression of all kinds of color in HTML content.
     */
    private static final String ALL_COLORS_REG = "color=\"[A-Za-z0-9]{6}\"";
    
    /**
     * Regular expression of white color in HTML content.
     */
    private static final String WHITE_COLOR = "color=\"FFFFFF\"";
    /**
     * One hour equals seconds
     */
    private static final int ONE_HOUR_SECONE = 3600;

    /**
     * The field initializer above runs before this block and only sees the default false, so the
     * value isWinSystem() returns is the one set here, at the end of this block.
     */
    static
    {
    	
        String osName = System.getProperty("os.name");
        boolean isWin = false;
        if(!isNullOrEmptyStr(osName))
        {
        	// Only the first character of "os.name" is checked, so any name that begins with W or
        	// w counts as Windows. A missing or blank name leaves the flag false.
        	if (osName.charAt(0) == 'W' || osName.charAt(0) == 'w')
        	{
        		isWin = true;
        	}
        	else
        	{
        		isWin = false;
        		DCDebugTracer.trace("osName : "+osName);
        	}
        }
        isWinSys = isWin;
    }

    /**
     * Judging whether the string is null, "" or only whitespace.
     * 
     * @param info
     *            String entered
     * @return true if the string is null, empty or only whitespace
     */
    public static boolean isNullOrEmptyStr(String info)
    {
        boolean isNullOrEmpty = false;

        // trim() also catches strings made only of whitespace or control characters, so "   "
        // counts as empty.
        if (null == info || info.length() == 0 || 0 == info.trim().length())
        {
            isNullOrEmpty = true;
        }

        return isNullOrEmpty;
    }

    /**
     * Judging whether the char array is null or empty
     * 
     * @param info
     *            char array
     * @return true if char array is null or empty
     */
    public static boolean isNullOrEmptyChar(char[] info)
    {
        boolean isNullOrEmpty = false;

        if (null == info || info.length == 0)
        {
            isNullOrEmpty = true;
        }

        return isNullOrEmpty;
    }

    /**
     * Converting the Calendar entered into the corresponding date in the string format
     * @param oCalendar
     *            Calendar
     * @return Date in the string format
     */
    public static String convertTimeToString(Calendar oCalendar)
    {
        if (oCalendar != null)
        {
            /* Returning the date shown locally*/
            return DCTimeDateUtil.getLocaleDisplayTime(oCalendar);
        }
        else
        {
            // A null calendar gives an empty string, not an exception.
            return "";
        }
    }

    /**
     * Converting current date to the string formatted according to the formatStr
     * 
     * @param formatStr
     *            Format string
     * @return Current time
     */
    public static String getStrNowTime(String formatStr)
    {
        String strNowTime; 
        if (isNullOrEmptyStr(formatStr))
        {
            return "";
        }

        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. A
        // pattern that is not valid throws IllegalArgumentException.
        DateFormat oTimeStampFormat = new SimpleDateFormat(formatStr);
        Date oTimeStampFolder = new Date();
        strNowTime = oTimeStampFormat.format(oTimeStampFolder);
        return strNowTime;
    }

    /**
     * Returning the current time of client computer in the form of string, which is consistent with the client
     * operation system.
     * 
     * @return String time
     */
    public static String getClietNowTime()
    {
        Calendar oCalendar = Calendar.getInstance();
        // Conversion to the date of the local time zone
        DCTimeDateUtil.switchToLocalCalendar(oCalendar);
        return DCTimeDateUtil.getLocaleDisplayTime(oCalendar);
    }

    /**
     * Judging whether the system is windows system
     * 
     * @return true if the system is windows system
     */
    public static boolean isWinSystem()
    {
        // Returns the value worked out once during class initialization. It is not read from the
        // system again.
        return isWinSys;
    }

    /**
     * Standardizing the string
     * 
     * @param source
     *            Defining the string to be standardized.
     * @return Standardizing the string
     */
    private static String getNormalizeString(String source)
    {
        if (StringUtils.isNullOrEmptyStr(source))
        {
            return source;
        }
        // NFC makes composed and decomposed forms of the same accented text compare as equal.
        return Normalizer.normalize(source, Normalizer.Form.NFC);
    }

    /**
     * Comparing the two strings with the collator of the default locale
     * 
     * @param source
     *            Compared string 1
     * @param target
     *            Compared string 2
     * @return Compared result (negative, 0, positive)
     */
    public static int compareStr(String source, String target)
    {
        String strSource = getNormalizeString(source);
        String strTarget = getNormalizeString(target);
        int result = -1;
        // Blank strings (null, empty or whitespace-only) are equal to each other and sort before
        // any non-blank string. Only two non-blank strings go to the Collator.
        if (StringUtils.isNullOrEmptyStr(strSource))
        {
            if (StringUtils.isNullOrEmptyStr(strTarget))
            {
                result = 0;
            }
            else
            {
                result = -1;
            }
        }
        else
        {
            if (StringUtils.isNullOrEmptyStr(strTarget))
            {
                result = 1;
            }
            else
            {
            	Collator instance = Collator.getInstance();
                result = instance.compare(strSource, strTarget);
            }
        }
        return result;
    }

    /**
     * Calculating the time difference
     * 
     * @param calStartTime
     *            the calendar object indicating the start time
     * @param calEndTime
     *            the calendar object indicating the end time
     * @return Returning the time difference String in the format of "ddday hhhour mmmin sssec"
     * @see java.util.Calendar
     */
    public static String subDateStr(Calendar calStartTime, Calendar calEndTime)
    {
        if ((null == calStartTime) || (null == calEndTime))
        {
            return "";
        }
        StringBuilder strBuild = new StringBuilder();
        // 24 * 3600 = 86400
        long between = (calEndTime.getTimeInMillis() - calStartTime.getTimeInMillis()) / 1000;
        // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Parts that are zero
        // are left out, so equal times give "". An end before the start gives negative parts.
        long day = between / (ONE_DAY_HOUR * ONE_HOUR_SECONE);
        if (0 != day)
        {
            strBuild.append(day);
            strBuild.append(ResourceManager.getInstance().getResString("DAY_KEY"));
        }
        long hour = (between / ONE_HOUR_SECONE) % ONE_DAY_HOUR;
        if (0 != hour)
        {
            strBuild.append(hour);
            strBuild.append(ResourceManager.getInstance().getResString("HOUR_KEY"));
        }
        // 60 is both the seconds per minute and the minutes per hour, so the one constant works as
        // divisor and as modulus.
        long minute = (between / ONE_MINUTE_SECOND) % ONE_MINUTE_SECOND;
        if (0 != minute)
        {
            strBuild.append(minute);
            strBuild.append(ResourceManager.getInstance().getResString("MINUTE_KEY"));
        }
        long second = between % ONE_MINUTE_SECOND;
        if (0 != second)
        {
            strBuild.append(second);
            strBuild.append(ResourceManager.getInstance().getResString("SECOND_KEY"));
        }
        return strBuild.toString();
    }

    /**
     * Formatting the number. Adding COMMA, such as 12345678--->12,345,678
     * 
     * @param obj
     *            parameter entered
     * @return Formatted result
     */
    public static String getNumberFormatStr(Object obj)
    {
        int iFormatStr = 0;
        // Grouping follows the UI locale, e.g. 12345678 becomes "12,345,678" where the separator
        // is a comma.
        Locale oLocal = ResourceMng.getInstance().getLocale();
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
        try
        {
            // obj must not be null. Text that is not an int, such as a decimal or a number outside
            // the int range, is returned unchanged.
            iFormatStr = Integer.parseInt(obj.toString());
        }
        catch (NumberFormatException e)
        {
            return obj.toString();
        }
        return oNumberFormat.format(iFormatStr);
    }

    /**
     * Judging whether the string is the IPV4 format
     * 
     * @param strIp
     *            String entered
     * @return true if the string is the IPV4 format
     */
    public static boolean isIPV4(String strIp)
    {
        if (StringUtils.isNullOrEmptyStr(strIp))
        {
            return false;
        }
        
        final int SEGMENT_LEN = 4;
        boolean isIPV4 = true;
        // Each of the four dot-separated segments must parse as an int from 0 to 255. A
        // non-numeric segment fails through NumberFormatException.
        String[] segments = strIp.split("[.]");
        int begin = 0;
        int end = 255;

        if (SEGMENT_LEN != segments.length)
        {
            return false;
        }

        
        try
        {
            int iSegment = -1;
            for (String segment : segments)
            {
                iSegment = Integer.valueOf(segment).intValue();
                if ((begin > iSegment) || (iSegment > end))
                {
                    isIPV4 = false;
                    break;
                }
            }
        }
        catch (NumberFormatException e)
        {
            isIPV4 = false;
        }

        return isIPV4;
    }

    /**
     * Judging whether the string contains spaces
     * 
     * @param str
     *            String to be checked
     * @return true if the string contains spaces
     */
    public static boolean isContainsWhitespace(String str)
    {
        // Null, empty and whitespace-only input all count as containing whitespace.
        if (StringUtils.isNullOrEmptyStr(str))
        {
            return true;
        }
        int len = str.length();
        // Traversing the whole string
        for (int i = 0; i < len; i++)
        {
            if (Character.isWhitespace(str.charAt(i)))
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Judging whether it contains one of the special characters: `~!@#$%^&*()+=|"';?>.<,
     * 
     * @param str
     *            String entered
     * @return Returning true if it contains special characters
     */
    public static boolean isContainsSpecialChar(String str)
    {
        // Blank input never counts as containing a special character.
        if (StringUtils.isNullOrEmptyStr(str))
        {
            // If the string is null
            return false;
        }
        /** Special character */
        final String CHAR_NEED_CHECK = "`~!@#$%^&*()+=|\"';?>.<,";
        int len = str.length();
        // Traversing the whole string
        for (int i = 0; i < len; i++)
        {
            char chCheckChar = str.charAt(i);
            int index = CHAR_NEED_CHECK.indexOf(chCheckChar);
            if (index != -1)
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Removing the repeated postfix from the original string
     * 
     * @param sourceStr
     *            Checking the source string
     * @param postfixStr
     *            Postfix string
     * @return Removing the original string after the repeated postfix
     */
    public static String removeRepeatPostfix(String sourceStr, String postfixStr)
    {
        if (StringUtils.isNullOrEmptyStr(sourceStr))
        {
            return sourceStr;
        }
        if (StringUtils.isNullOrEmptyStr(postfixStr))
        {
            return sourceStr.trim();
        }
        if (!sourceStr.endsWith(postfixStr))
        {
            return sourceStr;
        }
        String tempStr = sourceStr;
        int index = tempStr.lastIndexOf(postfixStr);
        int iRepeatCnt = 0;
        // This first pass counts only the occurrences of the postfix repeated at the end of the
        // string.
        while (index != -1 && tempStr.endsWith(postfixStr))
        {
            iRepeatCnt++;
            tempStr = tempStr.substring(0, index);
            index = tempStr.lastIndexOf(postfixStr);
        }
        tempStr = sourceStr;
        int removeCnt = iRepeatCnt;
        index = tempStr.lastIndexOf(postfixStr);
        // The string is cut at the last occurrence count-1 times, so one occurrence stays.
        // Example: "a.txt.txt.txt" with ".txt" gives "a.txt".
        while (removeCnt > 1 && index != -1)
        {
            removeCnt--;
            tempStr = tempStr.substring(0, index);
            index = tempStr.lastIndexOf(postfixStr);
        }
        return tempStr;
    }

    /**
     * Removing the postfix from the original string
     * 
     * @param sourceStr
     *            Checking the source string
     * @param postfixStr
     *            Postfix string
     * @return Removing the original string after the postfix
     */
    public static String removePostfix(String sourceStr, String postfixStr)
    {
        if (StringUtils.isNullOrEmptyStr(sourceStr))
        {
            return sourceStr;
        }
        if (StringUtils.isNullOrEmptyStr(postfixStr))
        {
            return sourceStr.trim();
        }
        if (!sourceStr.endsWith(postfixStr))
        {
            return sourceStr;
        }
        String tempStr = sourceStr;
        int index = tempStr.lastIndexOf(postfixStr);
        // The string is cut at each occurrence repeated at the end until none is left there.
        // Example: "a.txt.txt" gives "a".
        while (index != -1 && tempStr.endsWith(postfixStr))
        {
            tempStr = tempStr.substring(0, index);
            index = tempStr.lastIndexOf(postfixStr);
        }
        return tempStr;
    }

    /**
     * Removing the prefix from the original string
     * 
     * @param sourceStr
     *            Checking the source string
     * @param prefixStr
     *            Prefix string
     * @return Removing the original string before the prefix
     */
    public static String removePrefix(String sourceStr, String prefixStr)
    {
        if (StringUtils.isNullOrEmptyStr(sourceStr))
        {
            return sourceStr;
        }
        if (StringUtils.isNullOrEmptyStr(prefixStr))
        {
            return sourceStr.trim();
        }
        if (!sourceStr.startsWith(prefixStr))
        {
            return sourceStr;
        }
        String tempStr = sourceStr;
        int index = tempStr.indexOf(prefixStr);
        // The string is cut after each occurrence, so the result is everything after the last
        // occurrence. Example: "ab_ab_x" with "ab_" gives "x".
        while (index != -1)
        {
            tempStr = tempStr.substring(index + prefixStr.length());
            index = tempStr.indexOf(prefixStr);
        }
        return tempStr;
    }

    /**
     * Adding tag HTML at the beginning and ending of the string
     * 
     * @param sourceStr
     *            Source string
     * @return Adding tag HTML at the beginning and ending of the  string
     */
    public static String getHtmlString(String sourceStr)
    {
        StringBuffer oStringBuf = new StringBuffer();
        oStringBuf.append("<HTML>"); //$NON-NLS-1$
        // A null source is appended as the text "null".
        oStringBuf.append(sourceStr);
        oStringBuf.append("</HTML>"); //$NON-NLS-1$
        return oStringBuf.toString();
    }
    
    /**
     * Converting the ip to visual data whose value is the ip as an integer
     * @param ip The entered ip
     * @return The visual data of the ip, whose value is the ip itself if it can not be parsed
     */
    public static VisualData getShowIP(String ip)
    {
    	// ip must not be null. The split runs outside the try block.
    	String[] ipSegs = ip.split("\\.");
    	int value         = 0;
    	try
    	{
    		int bit_in_byte  = 8;
    		int byte_in_int = 4; 
    		for(int i = 0; i < ipSegs.length; i++)
        	{
        		int seg = Integer.parseInt(ipSegs[i]);
            	int byteIndex =  i + 1;
        		int shift = (byte_in_int - byteIndex) * bit_in_byte;
            	value |= seg << shift;
        	}
    	}
    	catch(Exception e)
    	{
    		// Any segment that does not parse makes the raw string the value as well.
    		return new VisualData(ip, ip);
    	}
    	return new VisualData(value, ip);
    }
    
    /**
     * Replace the colors in HTML file with white
     * @param str
     *            the html file
     * @return Replace the colors in HTML file with white
     */
    public static String convertColorsToWhite(String str)
    {
        if (StringUtils.isNullOrEmptyStr(str))
        {
            return "";
        }
        // Only values of exactly six letters or digits are replaced, e.g. color="00FF00" becomes
        // color="FFFFFF". Blank input gives "".
        return str.replaceAll(ALL_COLORS_REG, WHITE_COLOR);
    }
    
    /**
     * Converting char array to byte array
     * @param chs
     *            char array to be converted
     * @return Byte array after conversion
     */
    public static byte[] convertCharsToBytes(char[]chs)
    {
    	// Encodes with the platform default charset.
    	return String.valueOf(chs).getBytes();
    }

    /**
     * Clearing the content in the char array
     * @param charCipher
     *              char array to be cleared
     */
    public static void clearCharCipher(char[] charCipher)
    {
    	// Overwrites every char with '*' in place. The length stays the same, and the array must
    	// not be null.
    	for(int i = 0; i < charCipher.length; i++)
    	{
    		charCipher[i] = '*';
    	}
    }
    
    
	/**
	 * Private constructor
	 */
	private StringUtils()
	{
		
	}
}
