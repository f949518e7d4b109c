/*
 * Lazily created singleton that looks up localized strings for this package from tl1res.ini. It
 * also holds constants for script send modes, script run states and a default 12-point Dialog
 * font.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.awt.Font;
import java.util.MissingResourceException;

/**
 * 管理本包的资源文件
 */
public class TKTL1Res
{
	// 发送脚本文件的方式
	public static final int SEND_SCRPT_BY_RUNFILE = 0;
	public static final int SEND_SCRPT_BY_CURLINE = 1;
	public static final int SEND_SCRPT_BY_RUNONLY = 2;
	public static final int SEND_SCRPT_BY_RUNSLCT = 3;

	// 脚本文件运行状态
	public static final int SCRIPT_STATE_RUNNING = 1;
	public static final int SCRIPT_STATE_PAUSED = 2;
	public static final int SCRIPT_STATE_OVER = 3;
	public static final int SCRIPT_STATE_EXCPT = -1;

	// 默认字体
	public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN,12);

	// 资源文件
	private String fileName = "tl1res.ini";

	// 单例
	private static TKTL1Res instance = null;

	// 私有构造函数
	private TKTL1Res()
	{
	}

	// 获取实例方法
	public static TKTL1Res instance()
	{
		if (null == instance)
		{
			instance = new TKTL1Res();
		}

		return instance;
	}

	/**
	 * 从infra中获取本地化数据
	 */
	public final String getString(String key) throws MissingResourceException
	{
		// A key that tl1res.ini does not provide comes back as null and falls back to the shared
		// TKRes strings.
		String s = TKResourceManager.getString(fileName, key);
		if (null == s)
		{
			s = TKRes.instance().getString(key);
		}

		return s;
	}
}
