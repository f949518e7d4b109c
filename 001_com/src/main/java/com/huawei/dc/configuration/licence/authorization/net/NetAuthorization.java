/*
 * Authorizes by requesting licence URLs with Basic authentication and judging success from the
 * response headers. authorization reads a key-to-URL map through DownloadFileListReader, then
 * tries the URLs under keys "2" and "1" in that order and stops at the first that succeeds. Each
 * try opens a connection, starts an OverTime thread that fetches the headers, and polls the shared
 * ifOverNotify flag once per second until that thread clears it. The result comes back through the
 * shared isSuccess field. createLicense carries no licence bytes.
 */
package com.huawei.dc.configuration.licence.authorization.net;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.licence.LicenseInfo;
import com.huawei.dc.configuration.licence.authorization.AbstractAuthorization;

import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java.util.Base64;

public class NetAuthorization extends AbstractAuthorization {
	private char[] password;

	private String userName;

	/**
	 * Starts as FAILED_AUTHORIZATION and is set to success only by OverTime; downLoadFile returns
	 * whatever value this field holds once the polling ends.
	 */
	private int isSuccess = FAILED_AUTHORIZATION;

	private URLConnection connection;

	/**
	 * Set to true before the header thread starts and cleared by that thread when it finishes,
	 * which ends the polling loop in downLoadFile.
	 */
	private boolean ifOverNotify;

	private String errorMsg;

	private static final long TIME_OVER = 1000;

	private static final int TWO = 2;

	private static final String ERROR_KEY = "download_error";

	public NetAuthorization(String userName, char[] password) {
		this.userName = userName;
		this.password = password;
	}

	/*
	 * 依次尝试下载列表中的地址进行授权
	 */
	@Override
	public int authorization() {
		Map<String, String> fileMap = getDownloadFiles();

		if (null == fileMap) {
			errorMsg = DCFrameWorkUtil.getLocalizedString("LICENSE_AUTH_NET_DOWNLOAD_FILE_EMPTY");
			return FAILED_AUTHORIZATION;
		}

		String url;
		int iRet = FAILED_AUTHORIZATION;

		// Counts down from TWO, so key "2" is tried before key "1". A key missing from the map
		// gives a null URL, which makes the URL constructor throw inside downLoadFile, so that
		// attempt returns FAILED_AUTHORIZATION and the loop moves on.
		for (int i = TWO; i > 0; i--) {
			url = fileMap.get(String.valueOf(i));
			iRet = downLoadFile(userName, DCEncryptServiceUtil.decrypt(this.password), url);
			if (iRet < 0) {
				DCDebugTracer.traceError("License load failed !" + iRet);
				continue;
			}

			else {
				DCDebugTracer.traceError("License load successful !" + iRet);
				break;
			}
		}

		// iRet holds the result of the last attempt, so it is negative only when both keys failed.
		if (iRet < 0) {
			errorMsg = DCFrameWorkUtil.getLocalizedString("LICENSE_AUTH_NET_DOWNLOAD_FILE_FAILED");
			DCDebugTracer.traceError("License checked failed !" + iRet);
			return iRet;
		}

		return iRet;
	}

	/*
	 * 构造license信息
	 */
	@Override
	public LicenseInfo createLicense() {
		LicenseInfo license = new LicenseInfo();
		license.setiLicenseModeType(1);

		license.setStrLicenseInfo(null);

		return license;
	}

	/*
	 * 下载license文件
	 */
	private int downLoadFile(String name, char[] secret, String src) {
		try {
			URL url = new URL(src);
			String strSecret = String.valueOf(secret);
			char[] credit = (name + ":" + strSecret).toCharArray();
			// The Basic credential is the Base64 encoding of "name:secret", using the bytes from
			// the platform default charset.
			String encoding = Base64.getEncoder().encodeToString(String.valueOf(credit).getBytes());

			connection = url.openConnection();
			connection.setRequestProperty("Authorization", "Basic " + encoding);
			ifOverNotify = true;
			Thread overTimeThread = new OverTime();
			overTimeThread.setName(getClass().getName());
			overTimeThread.start();
			// Polls every TIME_OVER milliseconds. An interrupt is only traced, and the loop keeps
			// waiting until OverTime clears the flag.
			while (ifOverNotify) {
				try {
					Thread.currentThread().sleep(TIME_OVER);
				} catch (InterruptedException e) {
					DCDebugTracer.trace(e);
				}
			}
			DCDebugTracer.traceError("License: " + isSuccess);
			// Both character arrays are cleared after the attempt; the secret here is the
			// decrypted password array that authorization passed in.
			StringUtils.clearCharCipher(credit);
			StringUtils.clearCharCipher(secret);

			return isSuccess;
		} catch (UnknownHostException e) {
			DCDebugTracer.trace(e);
		} catch (Exception e) {
			DCDebugTracer.trace(e);
		}
		return FAILED_AUTHORIZATION;
	}

	private class OverTime extends Thread {
		/*
		 * 获取下载License文件的线程
		 */
		@Override
		public void run() {
			// Reading the header fields makes the request. Success needs both no "download_error"
			// header and a positive content length. For example, a Content-Length of 512 with no
			// error header sets isSuccess to 0, while a missing length reads as -1 and leaves it
			// failed.
			Map<String, List<String>> headers = connection.getHeaderFields();
			Set<String> set = headers.keySet();
			boolean errNameorPsw = set.contains(ERROR_KEY);
			if (errNameorPsw) {
				DCDebugTracer.traceError("License: The Name or password wrong!");
			}
			int contentLength = connection.getContentLength();
			if (contentLength <= 0) {
				DCDebugTracer.traceError("License: The connection.getContentLength() <= 0!");
			}
			if (!errNameorPsw && contentLength > 0) {
				isSuccess = SUCCESS_AUTHORIZATION;
				DCDebugTracer.traceError("License: isSuccess !");
			}
			ifOverNotify = false;
		}
	}

	/**
	 * Returns null when the list file is missing, unreadable or has no keys, which authorization
	 * reports as an empty download list. Otherwise it copies every key and its value into a String
	 * map.
	 */
	private Map<String, String> getDownloadFiles() {
		Map<String, String> fileMap;
		DownloadFileListReader reader = new DownloadFileListReader();
		Set<Object> keySet = reader.getSet();
		if (null == keySet || 0 == keySet.size()) {
			return null;
		}

		String key;
		String value;
		Iterator<Object> iter;

		fileMap = new HashMap<String, String>();
		iter = keySet.iterator();
		while (iter.hasNext()) {
			key = iter.next().toString();
			value = reader.getProperty(key);

			fileMap.put(key, value);
		}

		return fileMap;
	}

	@Override
	public String getLastError() {
		return errorMsg;
	}

}
