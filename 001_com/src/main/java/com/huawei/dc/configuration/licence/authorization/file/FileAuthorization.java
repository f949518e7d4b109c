/*
 * Authorizes from a local licence file: authorization passes when the file at the given path
 * exists, and createLicense then reads its first line as the licence content. A failed check
 * leaves a localized message for getLastError.
 */
package com.huawei.dc.configuration.licence.authorization.file;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.configuration.licence.LicenseInfo;
import com.huawei.dc.configuration.licence.authorization.AbstractAuthorization;
import com.huawei.dc.configuration.licence.util.FileOperation;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileAuthorization extends AbstractAuthorization {
	private String licenseFilePath;

	/**
	 * Stays empty until authorization finds no file, and then holds the localized reason.
	 */
	private String errorMsg = "";

	public FileAuthorization(String licenseFilePath) {
		this.licenseFilePath = licenseFilePath;
	}

	/*
	 * 检查本地License文件是否存在
	 */
	@Override
	public int authorization() {
		if (FileOperation.isFileExist(licenseFilePath)) {
			return AbstractAuthorization.SUCCESS_AUTHORIZATION;
		} else {
			errorMsg = ResourceManager.getInstance().getResString("LICENSE_AUTH_FILE_FILE_NOT_EXIST_MSG");
			return AbstractAuthorization.FAILED_AUTHORIZATION;
		}
	}

	@Override
	public String getLastError() {
		return errorMsg;
	}

	/*
	 * 读取License文件内容，构建LicenseInfo
	 */
	@Override
	public LicenseInfo createLicense() throws IOException {
		LicenseInfo license = new LicenseInfo();
		// Mode type 0 matches the factory mode that builds this class.
		license.setiLicenseModeType(0);

		// The stream is opened before the try, so a missing or unreadable file throws to the
		// caller instead of being traced.
		FileInputStream oFileInputStream = new FileInputStream(licenseFilePath);
		BufferedReader oBufferedReader = null;

		String oByteStr = null;
		try {
			oBufferedReader = new BufferedReader(new InputStreamReader(oFileInputStream));

			// 读取一行
			oByteStr = oBufferedReader.readLine();
		} catch (Exception e) {
			DCDebugTracer.trace(e);
		} finally {
			IOStreamClose.closeInputStream(oFileInputStream);
			oBufferedReader.close();
		}

		DCDebugTracer.trace("createLicense length:" + oByteStr.length());

		// Only the first line is kept, without its line terminator, and it is stored as bytes in
		// the platform default charset.
		license.setStrLicenseInfo(oByteStr.getBytes());

		return license;
	}

}
