/*
 * Static text helpers for a file-comparison and upgrade flow. They split paths and file names, run
 * regex searches over device command output, remove or read lines by number, find column
 * boundaries in fixed-width tables and read the free space from a directory listing. Each regex
 * helper compiles its pattern on every call and keeps the last match rather than the first. On an
 * invalid pattern it traces the PatternSyntaxException through DCDebugTracer and returns its
 * default ("", false, 0 or the input). getFreeWorkPlaceSize chains getMatchingNocaseStr calls over
 * the free-space patterns, and getSplitCoordinate drives appearIndex row by row for parseMatrix.
 */
package com.huawei.dc.common.comparefiles;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringHelper
{
    /**
     * Matches a parenthesised "(... kb free ...)" note case-insensitively for
     * getFreeWorkPlaceSize; the comma runs let grouped digits such as 1,024 match as one number.
     */
    private static final String RegxFree = "\\(((\\d,*)+)+ *kb *free.*\\)";
    /**
     * Matches an "N kb remain" phrase, which getFreeWorkPlaceSize looks for inside the text found
     * by the free pattern before it falls back to UpgradeConstant.RegxFreeSub.
     */
    private static final String RegxFree_MA5200 = "(((\\d,*)+)+ *kb *remain *)";
    /**
     * Matches one run of digits and commas, the number that is handed to Long.parseLong once the
     * commas are removed.
     */
    private static final String RegxFreeSize = "(\\d,*)+";

    /**
     * Private, so the class is used only through its static methods.
     */
    private StringHelper()
    {
    }
    
    /**
     * Adds "/" only when the path does not already end in "/" or "\", so ("hd:/dir", "a.cfg")
     * gives "hd:/dir/a.cfg"; a null path yields the bare file name.
     */
    public static String getNewFileName(String filePath,String fileName)
    {
    	if(null == filePath)
    	{
    		return fileName;
    	}
        if (filePath.endsWith("/") || filePath.endsWith("\\"))
        {
            return filePath + fileName;
        }
        else
        {
            return filePath + "/" + fileName;
        }
    }
    
    /**
     * Backslashes are first turned into "/", then the text after the last "/" is lower-cased, so
     * "C:\Dir\A.TXT" gives "a.txt"; null or blank input comes back unchanged, and a name without
     * separators is lower-cased whole.
     */
    public static String getFileName(String str)
    {
        if (null == str || str.trim().equals(""))
        {
            return str;
        }
        else
        {
            str = str.replaceAll("\\\\", "/");
            int begin = str.lastIndexOf("/");
            if(0 > begin)
            {
            	return str.toLowerCase();
            }
            else
            {
            	return str.substring(begin + 1, str.length()).toLowerCase();
            }
        }
    }
    
    /**
     * Same split as getFileName but the case is kept, so "C:\Dir\A.TXT" gives "A.TXT".
     */
    public static String getOriginalFileName(String str)
    {
        if (null == str || str.trim().equals(""))
        {
            return str;
        }
        else
        {
            str = str.replaceAll("\\\\", "/");
            int begin = str.lastIndexOf("/");
            if(0 > begin)
            {
            	return str;
            }
            else
            {
            	return str.substring(begin + 1, str.length());
            }
        }
    }

    /**
     * 正则表达式，查找匹配的字符串，可以使用()，非捕获式
     * @param data     源数据
     * @param regx     正则表达式
     * @return         String
     */
    public static String getMatchingLinesStr(String data, String regx)
    {
        // The loop walks every match and keeps only the last, so data "a1 b2" with regx "\d" gives
        // "2"; UNIX_LINES makes only \n count as a line end for ".", "^" and "$".
        String result = "";
        if(null == data || null == regx)
        {
            return result;
        }
        
        try
        {
            Pattern p = Pattern.compile(regx, Pattern.UNIX_LINES);
            Matcher m = p.matcher(data);
            while (m.find())
            {
                if(null != m.group())
                {
                    result = m.group();
                }
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
        return result;
    }

    /**
     * 正则表达式，查找匹配的字符串，可以使用()，捕获式
     * @param data     源数据
     * @param regx     正则表达式
     * @return         String
     */
    public static String getMatchingNocaseStr(String data, String regx)
    {
        String result = "";
        if(null == data || null == regx)
        {
            return result;
        }
        
        try
        {
            // Same last-match rule as getMatchingLinesStr, but letters match regardless of case.
            Pattern p = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(data);
            while (m.find())
            {
                if(null != m.group())
                {
                    result = m.group();
                }
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
        return result;
    }
    
    /**
     * 正则表达式，查找子表达
     * @param data          源数据
     * @param regx          正则表达式
     * @param childRegIndex 子表达式位置
     * @return              String
     */
    public static String getMatchingNocaseStr(String data, String regx, int childRegIndex)
    {
        String result = "";
        if(null == data || null == regx)
        {
            return result;
        }
        
        try
        {
            Pattern p = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(data);
            while (m.find())
            {
                if(null != m.group())
                {
                    // Returns the chosen group of the last match; a group that took no part in
                    // that match gives null, and an index above the group count throws
                    // IndexOutOfBoundsException, which is not caught here.
                    result = m.group(childRegIndex);
                }
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
        return result;
    }

    /**
     *     正则表达式，查找匹配的字符串，回车换行到
     * @param data    源数据
     * @param regx     正则表达式
     * @return         String
     */
    public static String getMatchingTotalStr(String data, String regx)
    {
        String result = "";
        if(null == data || null == regx)
        {
            return result;
        }
        try
        {
            // DOTALL lets "." cross line breaks, so one match can span several lines of output.
            Pattern p = Pattern.compile(regx, Pattern.DOTALL);
            Matcher m = p.matcher(data);
            while (m.find())
            {
                if(null != m.group())
                {
                    result = m.group();
                }
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
        return result;
    }


    /**
     * 获取盘符信息，一般用于arm，配置，支持hd：，flash:，cf:
     * @param file 文件路径
     * @return     返回盘符
     */
    public static String getTray(String file)
    {
        // Returns the lower-cased, trimmed text before the first colon, so "HD:/patch/a.pat" gives
        // "hd"; null, or input with no colon, is returned as is.
        if (null == file || 0 > file.indexOf(":"))
        {
            return file;
        }
        else
        {
            return file.substring(0, file.indexOf(":")).toLowerCase().trim();
        }
    }

    /**
     * 裁剪字符串
     * @param data 需要裁剪的原始字符串
     * @return
     */
    public static String clipString(String data)
    {
        if (null == data)
        {
            return data;
        }

        // Drops the last line, then keeps dropping lines while what is left ends in ">" or "]".
        // For example "a\n[x]\n<y>" becomes "a\n[x]" and then "a". A string whose only newline is
        // at index 0 comes back unchanged, because the loop needs last > 0.
        int last = data.lastIndexOf("\n");
        if (0 > last)
        {
            return data;
        }

        while (0 < last)
        {
            data = data.substring(0, last);
            if (data.endsWith(">") || data.endsWith("]"))
            {
                last = data.lastIndexOf("\n");
            }
            else
            {
                last = -1;
            }
        }

        return data;
    }
    
    /**
     * 删除以开始字符串开头的行
     * @param data     源数据
     * @param start    要识别的开始字符串
     * @return         删除以开始字符串开头的行后的字符串
     */
    public static String removeStartStrLines(String data, String start)
    {
        if(null == data || null == start)
            return data;
        try
        {
            // Each pass deletes the first match plus the single character after it, normally the
            // line's newline, and the loop repeats until the pattern no longer matches.
            while(true)
            {
	            Pattern p = Pattern.compile(start, Pattern.UNIX_LINES);
	            Matcher m = p.matcher(data);
	            if(!m.find())
	            {
	                return data;
	            }
	            int appearStartIndex = m.start();
	            int appearEndIndex = m.end();
	            StringBuffer sb = new StringBuffer(data);	            
	            // The end + 1 takes the trailing character; at the end of the text
	            // StringBuffer.delete clamps that end to the length.
	            data = String.valueOf(sb.delete(appearStartIndex, appearEndIndex + 1));//指令的末尾换行位置不同
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
        
    	return data;
    }
    
    /**
     * 删除指定行
     * @param data     源数据
     * @param line     要删除的行号
     * @return         删除指定行的字符串
     */
	public static String removeLine(String data, int line)
	{
        if (1 > line || null == data)
        {
            return data;
        }

        try
        {
            // Line numbers start at 1.
            int count = 0;//用于查找行数
            int pre = 0;//用于查找行的头字符位置加1
            int post = 0;//用于查找行的尾字符位置
            Pattern p = Pattern.compile("\n", Pattern.UNIX_LINES);
            Matcher m = p.matcher(data);

            while (m.find())
            {
                pre = post;
                post = m.start();
                ++count;
                if (count == line)
                {
                    break;
                }
            }

            if (line <= count)
            {
            	StringBuffer sb = new StringBuffer(data);
            	data = String.valueOf(sb.delete(pre, 1 == line ? post + 1 : post));
            }
            
            if (!data.endsWith("\n") && line == count + 1)
            {
                data = data.substring(0, post);
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
		return data;

	}
	
	/**
	 * 分解正则表达式
	 * @param reg  源正则表达式
	 * @return String[]
	 */
	public static String[] splitRegulation(String reg)
	{
		if( null == reg )
		{
			return null;
		}
		// Splits on every "|", then glues neighbouring pieces back together with "|" while the (),
		// [] or {} counts are unbalanced. Top-level alternatives separate but grouped ones stay
		// whole, so "a|(b|c)|d" gives "a", "(b|c)" and "d". Pieces are joined with "@@@@" and
		// split again, so input that already contains "@@@@" also splits there; the trailing
		// separator leaves no empty last element.
		String[] tempReg = reg.split("\\|");
		int leftParenthesisCounts = 0;//"("
		int rightParenthesisCounts = 0;//")"
		int leftMiddleParenthesesCounts = 0;//"["
		int rightMiddleParenthesesCounts = 0;//"]"
		int leftBigParenthesesCounts = 0;//"{"
		int rightBigParenthesesCounts = 0;//"}"
		
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < tempReg.length; i++)
		{
			// 括号未配对时，与后续片段以"|"重新拼接
			do
			{
				sb.append(tempReg[i]);
				
				// count works by regex, so escaped brackets such as "\(" are counted as well.
				leftParenthesisCounts += count(tempReg[i], "\\(");
				rightParenthesisCounts += count(tempReg[i], "\\)");
				
				leftMiddleParenthesesCounts += count(tempReg[i], "\\[");
				rightMiddleParenthesesCounts += count(tempReg[i], "\\]");
				
				leftBigParenthesesCounts += count(tempReg[i], "\\{");
				rightBigParenthesesCounts += count(tempReg[i], "\\}");
				
				// While brackets are still open and pieces remain, the next piece is appended; an
				// unbalanced last piece ends its group anyway and resets the counts.
				if((leftParenthesisCounts != rightParenthesisCounts
						|| leftMiddleParenthesesCounts != rightMiddleParenthesesCounts
						|| leftBigParenthesesCounts != rightBigParenthesesCounts)
						&& i + 1 < tempReg.length)
				{
					i++;
					sb.append("|");
				}
				else
				{
					leftParenthesisCounts = 0;//"("
					rightParenthesisCounts = 0;//")"
					leftMiddleParenthesesCounts = 0;//"["
					rightMiddleParenthesesCounts = 0;//"]"
					leftBigParenthesesCounts = 0;//"{"
					rightBigParenthesesCounts = 0;//"}"
					if(i < tempReg.length)
					{
						sb.append("@@@@");
					}
					break;
				}
			}while(true);
		}
		
		return sb.toString().split("@@@@");
	}
	
	/**
	 * 统计字符串中符合正则表达式的字符串个数
	 * @param data  源数据
	 * @param reg   正则表达式
	 * @return      字符串个数
	 */
	public static int count(String data, String reg)
	{
		int count = 0;
		try
		{
			// Counts non-overlapping matches; an invalid pattern is traced and gives 0.
			Pattern pattern = Pattern.compile(reg, Pattern.DOTALL);
			Matcher matcher = pattern.matcher(data);
			while(matcher.find())
			{
				++count;
			}
		}
		catch(PatternSyntaxException e)
		{
			DCDebugTracer.trace(e);
		}
		
		return count;
	}
	
	/**
	 * 通过行号获取字符串的某一行
	 * @param data      源数据
	 * @param line      行号
	 * @return          该行字符串
	 */
	public static String getLine(String data, int line)
	{
        if (1 > line || null == data)
        {
            return null;
        }

        try
        {
            int count = 0;//用于查找行数
            int pre = 0;//用于查找行的头字符位置减1
            int post = -1;//用于查找行的尾字符位置
            Pattern p = Pattern.compile("\n", Pattern.UNIX_LINES);
            Matcher m = p.matcher(data);

            while (m.find())
            {
                pre = post;
                post = m.start();
                ++count;
                if (count == line)
                {
                    break;
                }
            }

            if (line <= count)
            {
            	data = data.substring(pre + 1, post);
            }
            
            if (!data.endsWith("\n") && line == count + 1)
            {
                data = data.substring(post + 1);
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
		return data;
		
	}
	
	/**
	 * 获取字符串对应的列数， 返回间隔域的起点索引
	 * @param data    源数据
	 * @param column  列数
	 * @return int type   
	 */
	public static int[] getSplitCoordinate(String data, int column)
	{
		if(null == data || 1 > column)
		{
			return null;
		}

		// Element 0 stays 0 as the first column's start; each later element is one past the
		// whitespace index found before the next column, which is that column's first character.
		int[] array = new int[column];
		String[] rowData = data.split("\n");
		
		int maxColunm = 0;//每一行间隔域最大列值
		
		int splitSign = 0;
			
		int tempMaxEndColumn = 0;
		int tempMinNextCoumn = 0;
		
		for(int m = 0; m < column - 1; m++)
		{
			if(0 == m)
			{
				// First pass: splitSign becomes the largest index of any row's first non-space
				// character, so later searches skip the indentation.
				for(int i = 0; i < rowData.length; i++)
				{
					int temp = StringHelper.appearIndex(rowData[i],  "\\S", splitSign);
					splitSign = splitSign > temp ? splitSign : temp;
				}//执行后splitSign = 数据左侧距离0处的使用字符个数
			}
			for(int i = 0; i < rowData.length; i++)
			{
				// For each row this finds where the word at or after splitSign ends and where the
				// gap before the next word starts. Row 0 sets both values. Later rows raise
				// maxColunm to the furthest word end and move splitSign back to a row's gap only
				// when that gap lies before splitSign but after every word end. For a single row
				// "ab  cd" with column 2 that gives word end 1 and gap 3, so the result is [0, 4].
				tempMaxEndColumn = StringHelper.appearIndex(rowData[i], "\\S\\s", splitSign);//最后一个单词的结尾下标
				tempMinNextCoumn = StringHelper.appearIndex(rowData[i], "\\s\\S", splitSign);//下一个单词的起始下标
				
				if(0 == i)
				{
					splitSign = tempMinNextCoumn;
					maxColunm = tempMaxEndColumn;
				}
				
				maxColunm = tempMaxEndColumn > maxColunm ? tempMaxEndColumn : maxColunm;
				splitSign = maxColunm >= tempMinNextCoumn || splitSign <= tempMinNextCoumn ? splitSign : tempMinNextCoumn;
				
			}
			
			// splitSign carries into the next m, so the following boundary is searched for to the
			// right of this one.
			array[m + 1] = splitSign + 1;
			
		}
		
		return array;
	}
	
	/**
	 * 按列切分数据并逐段输出到调试日志
	 * @param data    源数据
	 * @param column  列数
	 * @return void type
	 */
	public static void parseMatrix(String data, int column)
	{
		if(null == data || 1 > column)
		{
			return;
		}
		
		String[] rowData = data.split("\n");
		
		int[] coordinate = getSplitCoordinate(data, column);
		
		// Each row is cut at the boundaries from getSplitCoordinate and each segment is traced
		// between "@@" markers, with the last segment running to the row's end.
		for(int i = 0; i < rowData.length; i++)
		{
				
				for(int m = 0; m < coordinate.length - 1; m++)
				{
					
					DCDebugTracer.trace("@@" + rowData[i].substring(coordinate[m], coordinate[m + 1]) + "@@");
					
				}
				
				DCDebugTracer.trace(rowData[i].substring(coordinate[coordinate.length - 1]) + "@@");				
			
		}
	
	}
	
	/**
	 * 返回字符串匹配正则时的起始下标
	 * @param data         源数据
	 * @param reg          正则表达式
	 * @param beginIndex   起始下标
	 * @return             匹配正则时的起始下标
	 */
	public static int appearIndex(String data, String reg, int beginIndex)  //beginIndex <=0 一定要注意！
	{
        int appearStartIndex = -1;
        if(null == data || null == reg || 0 > beginIndex)
            return appearStartIndex;  
        try
        {
            Pattern p = Pattern.compile(reg, Pattern.DOTALL);
            Matcher m = p.matcher(data);
            // find(beginIndex) resets the matcher and searches from that index, so ("ab cd",
            // "\s\S", 0) gives 2. With no match, start() throws IllegalStateException, and a start
            // past the text length throws IndexOutOfBoundsException; both are caught and the
            // method returns -1.
            m.find(beginIndex);
            appearStartIndex = m.start();
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
        catch(IndexOutOfBoundsException ie)
        {
            DCDebugTracer.trace(ie);
        }
        catch(IllegalStateException ise)
        {
            DCDebugTracer.trace(ise);
        }
        return appearStartIndex;
	}
	
	/**
	 * 源字符串中是否存在正则表达式
	 * @param data   待查的字符串
	 * @param reg    正则表达式
	 * @return       true or false
	 */
	public static boolean haveRegStr(String data, String reg)
	{
		// Unlike haveMatchingNocaseStr, empty data or an empty pattern gives false before any
		// matching is done.
		if(data == null || data.equals(""))
		{
			return false;
		}
		if(reg == null || reg.equals(""))
		{
			return false;
		}
		boolean bRtv = false;
		try
		{
			Pattern p = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(data);
			if (m.find())
			{
				bRtv = true;
			}
		}
		catch(PatternSyntaxException e)
		{
			DCDebugTracer.trace(e);
		}
		return bRtv;
	}

	/**
	 * 对字符串中{}进行替换， 数组版
	 * @param data  字符串
	 * @param obj   要替换成的动态数组
	 * @return  String  
	 */
	public static String replace(String data, Object[] obj)
	{
		if( null == data || null == obj || 0 == obj.length)
		{
			return data;
		}

		// MessageFormat fills {0}, {1} and so on from the array, so "copy {0} to {1}" with
		// {"a","b"} gives "copy a to b"; single quotes in data act as MessageFormat quote marks.
		return MessageFormat.format(data, obj);
	}
	/**
	 * 对字符串中{}进行替换， 非数组版
	 * @param data  字符串
	 * @param obj   要替换成的动态对象
	 * @return  String  
	 */
    public static String replace(String data, Object obj)
    {
        if( null == data || null == obj)
        {
            return data;
        }

        // The one object goes in as the single varargs argument, so it fills {0}.
        return MessageFormat.format(data, obj);
    }
    /**
     * 获取文件路径
     * @param path 文件全路径
     */
    public static String getFilePath(String path)
    {
        if(null == path)
            return "";
        // Backslashes are read as "/" only to find the last separator. The cut is made on the
        // original string, whose length is the same, so "a\b\c.txt" gives "a\b\" with its own
        // separators. A path without a separator comes back whole.
        int tempInt =path.replaceAll("\\\\", "/").lastIndexOf("/");
        if(tempInt > -1)
        {
        	path =  path.substring(0,tempInt+1);
        }
        return path;
    }
    
    /**
     * 删除掉符合正则表达式的部分
     * @param data 源数据
     * @param regx 正则表达式
     * @return
     */
    public static String removeMatchReg(String data, String regx)
    {
    	if(null == data || null ==regx)
    	{
    		return data;
    	}
    	StringBuffer sb = new StringBuffer(data);
        try
        {
        	Pattern p = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(data);
            int start = 0;
            int end = -1;
            // Each match is deleted together with the character after it. Using end + 1 stops a
            // match from starting inside what the previous deletion already took. shift, the
            // number of characters removed so far, maps positions in data onto the shrinking
            // buffer. With data "xaxbx" and "x", the code removes "xa", then "xb", then the final
            // "x", giving "".
            while (m.find())
            {
                if(null != m.group())
                {
                	start = Math.max(m.start(), end + 1);
                	end = m.end();
                	int shift = data.length() - sb.length();

                    sb = sb.delete(Math.min(start - shift, sb.length()), end + 1 - shift);
                }
            }
        }
        catch(PatternSyntaxException e)
        {
        	DCDebugTracer.trace(e);
        }
    
    	return sb.toString();
    }
     /**
      *  获取到的数据放到Set中
      * @param data
      * @param regx
      */
     public static HashSet<String> getMatchSet(String data,String regx)
     {
    	 // Collects each distinct match text with no order; null input or an invalid pattern gives
    	 // an empty set.
    	 HashSet<String> set = new HashSet<String>();
    	 if(null == data || null ==regx)
     	{
     		return set;
     	}
         try
         {
         	Pattern p = Pattern.compile(regx,Pattern.UNIX_LINES);
             Matcher m = p.matcher(data);
             while (m.find())
             {
                 if(null != m.group())
                 {
                 	set.add(m.group());
                 }
             }
         }
         catch(PatternSyntaxException e)
         {
         	DCDebugTracer.trace(e);
         }
     	return set;
     }
     /**
      * 小的字符串是否包含在大的字符申之内
      * @param small
      * @param big
      * 
      */
     public static boolean isContained(String small,String big)
     {
    	// True when the strings are equal ignoring case, or when small plus ";" appears in big
    	// plus ";". This fits ";"-separated lists such as UpgradeConstant.PackageSuffix: ".bin"
    	// checks ".bin;.cc;.app;" for ".bin;". The second test is a case-sensitive substring test,
    	// so "in" matches there too.
    	if(0 == small.compareToIgnoreCase(big))
    	{
    		return true;
    	}
    	if((big + ";").contains(small + ";"))
    	{
    		return true;
    	}
    	return false;
    	 
     }    
    
    
    /* * 处理空字符串
     * 对空字符串为null 或为"" 则返回"" ，并且去左右两端空格
     * @param str :  待处理字符串
     * @return     ：  处理后字符串
     */
    public static String convertNullStr(String str)
    {
        if(str == null)
        {
            return "";
        }
        return str.trim();
    }
    /**
     * 校验是否为空字符串
     * @param str 字符串
     * @return True:为空字符串
     *          False:非空字符串
     */
    public static boolean isEmpty(String str)
    {
    	boolean empty = false;
    	
    	// Whitespace-only text counts as empty.
    	if(str == null || str.trim().equals(""))
    	{
    		empty = true;
    	}
    	
    	return empty;
    }
    /**
     *@description:盘符是否以/结尾
     *@param path 路径
     *@return  真:如果以/结尾,
     *         假:否则
    */
    public static boolean isDirName(String path)
    {
    	if(null == path)
    		return false;
 
    	
    	// Trailing spaces are trimmed and "\" counts as "/", so "hd:\dir\ " is a directory name.
    	if(path.trim().replaceAll("\\\\", "/").endsWith("/"))
    	{
    		return true;
    	}
    	
    	return false;
    }
    /**
     * 
     *@description:    盘符是否包含/
     *@param path ：   文件路径
     *@return 真：     含路径分隔符，<br>
     *        假:      不含路径分隔符
     */
    public static boolean hasDirPartition(String path)
    {
    	if(null == path)
    		return false;
 
    	// Either separator anywhere in the path counts, and no trimming is done.
    	if(path.lastIndexOf("\\") > -1 || path.lastIndexOf("/") > -1)
    	{
    		return true;
    	}
    	
    	return false;
    }
    /**
     * 获取盘符剩余空间
     * @param data :     包含空闲空间数据
     * @return     ：     空闲盘符大小
     */
    public static long getFreeWorkPlaceSize(String data)//从dir中找空间是否足够
	{
		long freeSize = -1;
		if(null == data || data.equals(""))
		{
			return freeSize;
		}
        
		// Narrows the text in three steps, each keeping the last match. First it takes the
		// parenthesised free note. Inside that it takes an "N kb remain" phrase, or else the "N kb
		// free" phrase from UpgradeConstant.RegxFreeSub. Last it takes the final digit run. For
		// "(1,024 KB free)" this gives "1,024", which is parsed as 1024 and returned as 1048576.
		String regmatche = StringHelper.getMatchingNocaseStr(data, 
                 RegxFree);
        
        String remain = StringHelper.getMatchingNocaseStr(regmatche, 
        		RegxFree_MA5200);
        if(null != remain && !remain.trim().equals(""))
        {
        	regmatche = remain;
        }
        else
        {
		String freeSpace=StringHelper.getMatchingNocaseStr(regmatche, 
				UpgradeConstant.RegxFreeSub);
		
		if(null != freeSpace && !"".equals(freeSpace.trim()))
		{
			regmatche = freeSpace;
		}			
        }
		
		String dirFreeSize = StringHelper.getMatchingNocaseStr(regmatche, RegxFreeSize);
		// No number, or one that does not parse or overflows a long, returns -1 * 1024 = -1024,
		// while null or empty data returns plain -1; on success the kB count times 1024 gives
		// bytes.
		if(dirFreeSize.equals(""))
		{
			return freeSize * 1024;
		}
		
		try
		{
		    freeSize = Long.parseLong(dirFreeSize.replaceAll(",", ""));
		}
		catch(NumberFormatException nfe)
		{
			return freeSize * 1024;
		}
		
		return freeSize * 1024;
		
	}
    /**
     * 由本地文件名获取本地文本文件大小
     * @param localFilename :   本地文件路径（绝对路径）
     * @return                   文件大小  ，若出错return -1
     */
    public static long getLocalFileSize(String localFilename)
    {
    	long size = -1;
    	
    	if(null == localFilename)
    	{
    		return size;
    	}

    	
    	File file = new File(localFilename);
        // File.exists() is true for directories as well; a missing file keeps -1.
        if(file.exists())
        {
        	size = file.length();
        }
        
        return size;

    }
    /**
     * 对于文件名中有"()",正则表达式需要做相应转换
     * @param data  字符串
     * @return String
     */    
    public static String replaceSpecalChar(String data) {
        if(null == data)
        {
        	 data = "";
        }
        else
        {
	        // Escapes only ( ) { } [ ] + and "." for use in a pattern; other metacharacters such
	        // as * ? | ^ $ and \ pass through unchanged, and null becomes "".
	        data = data.replace("(", "\\(");
	        data = data.replace(")", "\\)");
	        data = data.replace("{", "\\{");
	        data = data.replace("}", "\\}");
	        data = data.replace("[", "\\[");
	        data = data.replace("]", "\\]");
	        data = data.replace("+", "\\+");
	        data = data.replace(".", "\\.");
        }
        return data;
    }
    /**
     * 正则表达式，查找是否存在匹配的字符串，忽略大小写
     * @param data    源数据
     * @param regx    正则表达式
     * @return        boolean
     */
    public static boolean haveMatchingNocaseStr(String data, String regx) {
        boolean match = false;
        if(null == data || null == regx)
        {
            return match;
        }
        
        try
        {
            Pattern p = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(data);
            // Empty data or an empty pattern still reaches the matcher, so an empty pattern finds
            // a zero-length match and gives true.
            match = m.find();
        }
        catch(PatternSyntaxException e)
        {
            DCDebugTracer.trace(e);
        }
        return match;
    }
}
