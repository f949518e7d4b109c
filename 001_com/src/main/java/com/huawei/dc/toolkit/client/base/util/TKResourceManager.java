/*
 * Static helpers for the toolkit client: cached lookup of string resources, placeholder
 * substitution, icon and frame selection, installation-path discovery, configuration reads and
 * IPv4 text checks. The two string loaders keep a one-entry cache of the last file name, area name
 * and area object, and both read and write the same three fields. A cache hit therefore depends
 * only on the names matching the previous call of either loader. Icon lookups build class-path
 * resource names under client/tkconfig, while getPath derives and caches the file-system root that
 * getIconPath and getCfgPath build on. Embedding in a host framework is detected by
 * Toolkit4T2kInterfaceMgr.getInstance() being non-null.
 */
package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.resource.TKAreaDescObject;
import com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class TKResourceManager {

    /**
     * Private so the class is used only through its static members.
     */
    private TKResourceManager(){
	}

    public static final String DEV_MML = "";
    public static final String DEV_TL1 = "";
    /**
     * Returned by getDevType when no usable device type is configured.
     */
    public static final String DEV_ALL = "all";

    /**
     * Fallback of getOEMType and the value isHuawei compares against.
     */
    public static final String OEM_HUAWEI = "";
    public static final String OEM_MARCONI = "marconi";

	//定义图标资源文件名变量，为静态变量；需供静态函数访问.
	private static String sIconResourceFileName = "";

    // 定义图标文件分区名
	private static String sIconAreaObjectName = "";

	//定义图标资源文件区域描述对象，为静态变量；需供静态函数访问.
    private static TKAreaDescObject iconAreaObject = null;

//  定义字符串资源文件名变量，为静态变量；需供静态函数访问.
	private static String sStringResourceFileName = "";

	// 定义字符串文件分区名
	private static String sStringAreaObjectName = "";

    //定义字符串资源文件区域描述对象，为静态变量；需供静态函数访问.
    private static TKAreaDescObject stringAreaObject = null;

    //终端应用根目录
    private static String sAppClientPath = null;

    /**
     * 主窗口图标
     */
	private static Icon mainIcon = null;

	/**
	 * A cache hit needs the same file and area as the last load and a non-null area object.
	 * Otherwise the new names are stored first and the file is loaded through TKProfileFactory. If
	 * the file or the area cannot be found, null is returned and the area object is null, so the
	 * next call loads again. With bClear set, the value is read and then the area name and object
	 * are cleared, forcing a reload on the next call.
	 */
	public static synchronized String getString(
				String fileName, String areaName, String key, boolean bClear) {

        TKDebug.inmAssert(null != fileName && null != areaName && null != key);

        //缓存中(内存中)的资源文件描述对象和区域描述对象正确,直接取所需值,减少从磁盘读取文件的次数
		if (sStringResourceFileName.equals(fileName) &&
			    sStringAreaObjectName.equals(areaName) &&
                null != stringAreaObject){

			return stringAreaObject.getStringPropertyvalue(key, "value");
		}

		//针对新的资源文件名与分区名赋值到对应静态变量，并获得对应的文件描述对象
		sStringResourceFileName = fileName;
		sStringAreaObjectName = areaName;

        TKFileDescObject fileDescObject = null;
        fileDescObject = TKProfileFactory.getFileDescObject(fileName);
        if (null == fileDescObject){

			String message = "";
			TKLogManager.writeToDebug(message + fileName);

			//资源描述对象清空
			stringAreaObject = null;
			return null;
		}

        //更新正确的文件描述对象、区域描述对象，下次访问时由此判断生效还是继续读
        //取资源文件
		//获得当前区域对象
		stringAreaObject = fileDescObject.getAreaDescObject(areaName);
        if (null == stringAreaObject){
			String message = "";
            message = message + fileName;
            message = message + "";
			TKLogManager.writeToDebug(message);
			return null;
		}

        String sValue = stringAreaObject.getStringPropertyvalue(key, "value");
		if (bClear)
        { //如果为临时访问,则清相关标志
			sIconAreaObjectName = "";
			sStringAreaObjectName = "";
			stringAreaObject = null;
		}
		return sValue;
	}


	/**
	 * Same caching, failure and clearing rules as getString, but the file comes from
	 * TKProfileFactory.getComInfoFileDescObject; it reads and writes the same cache fields as
	 * getString.
	 */
	public static synchronized String getComInfoString(
				String fileName, String areaName, String key, boolean bClear) {

        TKDebug.inmAssert(null != fileName && null != areaName && null != key);

        //缓存中(内存中)的资源文件描述对象和区域描述对象正确,直接取所需值,减少从磁盘读取文件的次数
        if (sStringResourceFileName.equals(fileName) &&
            sStringAreaObjectName.equals(areaName) &&
                null != stringAreaObject) {

            return stringAreaObject.getStringPropertyvalue(key, "value");
        }

        //针对新的资源文件名与分区名赋值到对应静态变量，并获得对应的文件描述对象
        sStringResourceFileName = fileName;
        sStringAreaObjectName = areaName;

        TKFileDescObject fileDescObject = null;
        fileDescObject = TKProfileFactory.getComInfoFileDescObject(fileName);
        if (null == fileDescObject) {

            String message = "";
            TKLogManager.writeToDebug(message + fileName);

            //资源描述对象清空
            stringAreaObject = null;
            return null;
        }

        //更新正确的文件描述对象、区域描述对象，下次访问时由此判断生效还是继续读
        //取资源文件
        //获得当前区域对象
        stringAreaObject = fileDescObject.getAreaDescObject(areaName);
        if (null == stringAreaObject) {
            String message = "";
            message = message + fileName;
            message = message + "";
            TKLogManager.writeToDebug(message);
            return null;
        }

        String sValue = stringAreaObject.getStringPropertyvalue(key, "value");
        if (bClear) { //如果为临时访问,则清相关标志
            sIconAreaObjectName = "";
            sStringAreaObjectName = "";
            stringAreaObject = null;
        }
        return sValue;
    }


	 public static
    String getComInfoString(String fileName, String key) {

        // Uses the default string_resource area and keeps the cache between calls.
        return getComInfoString(fileName, "string_resource", key, false);
    }

    public static
    String getComInfoString(String fileName, String areaName, String key) {

        return getComInfoString(fileName, areaName, key, false);
    }


	public static String getString(String fileName, String key) {

//      缺省分区名为"string_resource"
        return getString(fileName, "string_resource", key, false);
	}

    public static String getString(String fileName, String areaName, String key) {

        return getString(fileName, areaName, key, false);
    }


	/**
	 * Replaces the first %0% in baseString with para; "Loaded %0% boards" with "12" gives "Loaded
	 * 12 boards". A null argument or a string without %0% is logged and baseString is returned
	 * unchanged.
	 */
	public static String join(String baseString, String para){

		if (baseString == null || para == null) {

			TKLogManager.writeToDebug("Warning: InmResourceMgr.fitTogeter was called with null parameter!");
			return baseString;
		}

		int i = baseString.indexOf("%0%");

		if(i < 0) {

			TKLogManager.writeToDebug("String Format Error: " + baseString);
			return baseString;
        }

		// The offset 3 skips the three characters of %0%.
		return (baseString.substring(0, i) + para + baseString.substring(i + 3));
	}

	public static String join(String baseString, int para) {
		return join(baseString,String.valueOf(para));
	}

	public static String join(String baseString,
								String para0,
								String para1){

		String[] paras = {para0,para1};
		return join(baseString,paras);
	}

	public static String join(String baseString,
								int para0,
								int para1){

		String[] paras = {String.valueOf(para0),String.valueOf(para1)};
		return join(baseString,paras);
	}

	/**
	 * Substitutes paras[i] for the first %i% in index order, searching the partly built result
	 * each time; "%0% of %1%" with {"3","5"} gives "3 of 5". If any placeholder is missing, the
	 * original baseString is returned and substitutions already made are dropped.
	 */
	public static String join(String baseString, String[] paras){

		if (baseString == null) {

			TKLogManager.writeToDebug(
				"Warning: InmResourceMgr.fitTogeter was called with null parameter!");
			return baseString;
		}

        if (paras == null) {

            TKLogManager.writeToDebug(
                    "Warning: InmResourceMgr.fitTogeter was called with null parameter!");
            return baseString;
        }

		int idx = 0;
        int len = paras.length;
		String result = baseString;

		for(int i = 0; i < len; i++){

			idx = result.indexOf("%"+i+"%");
			if(idx < 0) {

				TKLogManager.writeToDebug("String Format Error: " + baseString);
				return baseString;
			}

			result = result.substring(0, idx) + paras[i]
                            + result.substring(idx + 3);
        }

		return result;
	}

    /**
     * TKResourceManager.getMainIcon.
     *
     * @return Icon
     */
	public static Icon getMainIcon() {

		// The icon is cached once found; a null result from getComIcon is not stored as found, so
		// the lookup repeats on later calls.
		if(mainIcon != null) {

			return mainIcon;
		}

		//按照单体、集成、独立嵌入及集成的嵌入, 返回不同的主窗口图标
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
		// A non-null host interface selects t2000.gif for the embedded case; otherwise the
		// standalone icon name is used.
		if (inf != null) {

			//综管应用软件主框窗口上部图案
		    mainIcon = getComIcon("t2000.gif");
		}else{

			//单Toolkit,或独立嵌入Toolkit
			mainIcon = getComIcon("");
		}

		return mainIcon;
	}

	/**
	 * TKResourceManager.getMainFrame.
	 *
	 * @return JFrame
	 */
    public static JFrame getMainFrame(){

        // Returns the host's frame when embedded in the host framework, else the standalone
        // TKMainFrame.instance.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();

        if (inf != null) {
			//综管架构

            return inf.getMainFrame();
        } else {
			//ToolKit单体运行架构

            return TKMainFrame.instance;
        }
    }

    /**
     * Builds the class-path resource name /client/tkconfig/common/images/ plus FileName and
     * resolves it through the class of a TKFile; the leading slash makes the name absolute on the
     * class path. Returns null when no such resource exists.
     */
    public static Icon getIcon(String FileName) {

        StringBuffer sbFileName = new StringBuffer();

        try {
            sbFileName.append("/");
            sbFileName.append("client");
            sbFileName.append("/");
            sbFileName.append("tkconfig");
            sbFileName.append("/");
            sbFileName.append("common");
            sbFileName.append("/");
            sbFileName.append("images");
            sbFileName.append("/");
        } catch (SecurityException e) {

			TKLogManager.writeToDebug(
				 "");
            sbFileName.setLength(0);
            sbFileName.append(TKProfileFactory.DEFAULT_LANGUAGE_PATH);
        }


        sbFileName.append(FileName);

        String iconFileName = sbFileName.toString();

        TKFile f = new TKFile("");
        URL url = f.getClass().getResource(iconFileName);
        if (url == null) {

            return null;
        }

        return new ImageIcon(url);
    }

	//图标路径为 /client/tkconfig/[OEM类型/]common/images/，非华为OEM时多一层OEM类型目录
    public static Icon getComIcon(String FileName) {

        StringBuffer sbFileName = new StringBuffer();

        String com1 = getOEMType();


        try {
            sbFileName.append("/");
            sbFileName.append("client");
            sbFileName.append("/");
            sbFileName.append("tkconfig");
            sbFileName.append("/");
          	// The OEM directory is inserted only when isHuawei() is false; an OEM type of marconi
          	// gives /client/tkconfig/marconi/common/images/.
          	if( !isHuawei() ){
    			sbFileName.append(com1);
                sbFileName.append("/");
          	}
            sbFileName.append("common");

            sbFileName.append("/");
            sbFileName.append("images");
            sbFileName.append("/");
        } catch (SecurityException e) {

			TKLogManager.writeToDebug(
				 "");
            sbFileName.setLength(0);
            sbFileName.append(TKProfileFactory.DEFAULT_LANGUAGE_PATH);
        }


        sbFileName.append(FileName);

        String iconFileName = sbFileName.toString();

        TKFile f = new TKFile("");
        URL url = f.getClass().getResource(iconFileName);
        // Unlike getIcon, a missing resource is reported by tracing a newly created exception that
        // carries the full name, before null is returned.
        if (url == null) {
        	try {
				throw new Exception("get Icon null:"+iconFileName);
			} catch (Exception ex) {
				DCDebugTracer.trace(ex);
			}
            return null;
        }

        return new ImageIcon(url);
    }


    /**
     * Builds a file-system path rather than a class-path name, rooted at getPath() and joined with
     * the platform separator, such as /opt/tk/client/tkconfig/common/images/a.gif on a Unix-like
     * system. The file is not checked for existence.
     */
    public static String getIconPath(String FileName) {

        StringBuffer sbFileName = new StringBuffer();

        try {
        	sbFileName.append(getPath());
        	sbFileName.append(File.separator);
            sbFileName.append("client");
            sbFileName.append(File.separator);
            sbFileName.append("tkconfig");
            sbFileName.append(File.separator);
            sbFileName.append("common");
            sbFileName.append(File.separator);
            sbFileName.append("images");
            sbFileName.append(File.separator);
        } catch (SecurityException e) {

			TKLogManager.writeToDebug(
				 "");
            sbFileName.setLength(0);
            sbFileName.append(TKProfileFactory.DEFAULT_LANGUAGE_PATH);
        }

        sbFileName.append(FileName);

        return sbFileName.toString();
    }

    /**
	 * 取得文件fullpathname上两级目录的路径
	 *   eg: 得上两级目录的路径:
	 *     fullPathName="a/b/c" ->"a/";
	 *     fullPathName="a/b/"  ->"a/";
	 *     fullPathName="a/b"  ->null;
	 *
	 * @param fullPathName String全路径文件名
	 * @return String 文件路径
	 */

    public static synchronized String getGrandParentdirectory(
    		    String fullPathName)
    {

    	// The original is kept only for the log messages, since fullPathName is cut down below.
    	String fullPathNameOrigin = fullPathName;

    	/**取倒数第1个"/"或"\\"的位置*/
        int posS	= fullPathName.lastIndexOf("/");
    	// Both / and the platform separator are searched so paths in either style work, and the
    	// later of the two positions is used.
    	int posU	= fullPathName.lastIndexOf(File.separator);
    	int pos;

    	if (posS > posU) 	pos = posS; else pos = posU;

        // No separator, or one only at index 0, gives null.
        if (0 >= pos) {

        	TKLogManager.writeToDebug(
        		"" + fullPathNameOrigin);
        	  return null;
        }

        fullPathName = fullPathName.substring(0, pos); /*取得父目录的全目录名，（即去掉最后的/或\\）*/

        /**进一步取该父目录的上级目录名，先取该目录倒数第1个"/"或"\\"的位置*/
        posS	= fullPathName.lastIndexOf("/");
    	posU	= fullPathName.lastIndexOf(File.separator);

    	// The second pass keeps the separator before the parent directory. On a Unix-like system
    	// "a/b/c" is cut to "a/b", posS and posU are both 1, and the result is "a/". "/b/c" is cut
    	// to "/b" with both at 0, which takes the null branch.
    	if (posS > posU) {

    		fullPathName = fullPathName.substring(0, posS+1);
    	} else if ((posS < posU) ||
    			     (posS > 0 && posS == posU)) {

    		// Adding the separator length keeps the platform separator at the end of the result.
    		fullPathName = fullPathName.substring(0, posU+File.separator.length());
    	} else {

    		TKLogManager.writeToDebug(
        		"" + fullPathNameOrigin);
        	return null;
    	}

    	return fullPathName;
	}

	/**
	 * 取得文件fullpathname上级目录的路径
	 *   eg: 得上级目录的路径: fullPathName="a/b/c" ->"a/b";
	 *        fullPathName="a/b/"  ->"a/b";
	 *        fullPathName="a/b"  ->"a";
	 *
	 * @param fullPathName String全路径文件名
	 * @return String 文件路径
	 */
	public static synchronized String getParentDirectory(String fullPathName)
	{

		String fullPathNameOrigin = fullPathName;

		/**取倒数第1个"/"或"\\"的位置*/
		int posS	= fullPathName.lastIndexOf("/");
		int posU	= fullPathName.lastIndexOf(File.separator);
		int pos;

		if (posS > posU) pos = posS;
		else pos = posU;

		// A path whose only separator is at index 0, such as "/a", gives null just like a path
		// with no separator.
		if (0 >= pos) {

			TKLogManager.writeToDebug(
        		"" + fullPathNameOrigin);
			return null;
		}

		/**取得父目录的全目录名，
		 （即去掉最后的/或\\）*/
		fullPathName = fullPathName.substring(0, pos);

		return fullPathName;
	}

	/**
	 * Computed once and cached. new File(".") made absolute ends in the dot entry, so its parent
	 * is the working directory, which becomes the default root. If a toolkit directory exists
	 * beside the working directory, that is used instead: a working directory of /opt/app/client
	 * gives /opt/app/toolkit when that directory exists, and /opt/app/client otherwise.
	 */
	public static String getPath() {

		if (null == sAppClientPath) {
			String sTemp = null;

            File temFile = new File(".");
			temFile = new File(temFile.getAbsolutePath());
            // Assigned before the checks, so every early return below leaves the working directory
            // cached.
            sAppClientPath = temFile.getParentFile().getAbsolutePath();

        	sTemp = temFile.getParentFile().getAbsolutePath();
			if (null == sTemp) {

				return sAppClientPath;
			}
			sTemp = getParentDirectory(sTemp);
			if (null == sTemp) {

			   TKLogManager.writeToDebug(
				   "" + System.getProperty("imap"));
			   return sAppClientPath;
        	}
			sTemp = sTemp + File.separator + "toolkit";
			File cp = new File(sTemp);

			if (!cp.isDirectory()) {

				TKLogManager.writeToDebug(
				 "" + System.getProperty("imap"));
				return sAppClientPath;
			}
			sAppClientPath = sTemp;
		}

		return sAppClientPath;
   }

	/**
	 * public static String getDevType()
	 *
	 * @return String
	 * @desc    取配置信息中的设备类型,未配置时返回DEV_ALL.
	 */
	public static String getDevType() {

		// A configured type counts only if its trimmed text is longer than one character;
		// otherwise DEV_ALL is returned.
		String tp = TKProfileFactory.getCfgString("dev", "type");
		if (null != tp && tp.trim().length() > 1) {

			return tp;
		}
		return DEV_ALL;
	}

	/**
	 * Reads comm/MaxLoadNumber; a missing or non-numeric value makes Integer.parseInt throw, the
	 * exception is traced, and the default 5 is kept.
	 */
	public static int getNumberOfLoadObject() {

		int objects = 5;
		String num  = TKProfileFactory.getCfgString("comm", "MaxLoadNumber");
		try {
			objects = Integer.parseInt(num);
		} catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}

		return objects;
	}

	/**
	 * Same pattern with comm/MaxNENumber and a default of -1.
	 */
	public static int getNumberOfMaxNENumber() {

		int maxNENumber = -1;
		String maxNENumberStr = TKProfileFactory.getCfgString("comm", "MaxNENumber");
		try {
			maxNENumber = Integer.parseInt(maxNENumberStr);
		} catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}

		return maxNENumber;
	}

	/**
	 * Same length rule as getDevType, with OEM_HUAWEI as the fallback.
	 */
	public static String getOEMType() {
        String tp = TKProfileFactory.getCfgString("dev", "");
        if(null != tp && tp.trim().length() > 1) {
            return tp;
        }
        return OEM_HUAWEI;
    }

	/**
	 * Compares the trimmed OEM type with OEM_HUAWEI ignoring case; getOEMType returns OEM_HUAWEI
	 * itself when the setting is unset or one character long.
	 */
	public static boolean isHuawei() {

		String oem = getOEMType();
        return oem.trim().equalsIgnoreCase(OEM_HUAWEI);
	}

	/**
	 * Same root as getIconPath, ending at the common directory without a trailing separator.
	 */
	public static String getCfgPath() {

		String cfgPath = getPath()+ File.separator+"client" + File.separator +"tkconfig"
				+ File.separator +"common";
		return cfgPath;

	}

	 /**
     * Judge The IP Address is a right ip address or not ; IP format: 192.168.1.1
     * @param ipAddress: input ip address
     * @return return "true" is a right ip address; return "false" is a bad ip address;
     */
    public static boolean isRightIP(String ipAddress) {
        boolean isRightIP = true;
        if (ipAddress.length() < 7 || ipAddress.equals("") ) {
            return false;
        }
        String temIPAddress = ipAddress.replace('.', 'a');
        // The limit -1 keeps trailing empty strings, so "1.2.3." splits into four parts whose last
        // is empty, and the blank check below rejects it.
        String[] IParea = temIPAddress.split("a", -1);
        if( IParea.length != 4){
            return false;
        }
        int firstArea;
        try {
            firstArea = Integer.parseInt(IParea[0]);
        } catch (NumberFormatException ex) {
            return false;
        }
        if( firstArea < 1 || firstArea > 223 ) {
            return false;
        }
        for (int i = 0; i < IParea.length; ++i) {
            if (IParea[i].trim().equals("")) {
                return false;
            }
            try {
                int tempInt = Integer.parseInt(IParea[i]);
                if (tempInt < 0 || tempInt > 255) {
                    return false;
                }

            } catch (Exception ex) {
                return false;
            }
        }
        return isRightIP;
    }
}
