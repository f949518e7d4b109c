/*
 * Upgrade operation that holds a list of IUpgradeSubOperation items and declares the string keys
 * that name each upgrade step kind. Startup sources come in three parallel forms: an int code, a
 * string key and a CodeValue that pairs the code with a localized label.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;

import java.util.List;

public interface IUpgradeOperation extends ITaskDeviceOperation {

	public static final String STARTUP_CONFIG_OPERATION_STRING = "StartupConfig";

	public static final String UPGRADE_PATCH_OPERATION_STRING = "UpgradePatch";

	public static final String UPDATE_PACKAGE_OPERATION_STRING = "UpdatePackage";

	public static final String ACTIVATE_GTL_OPERATION_STRING = "ActiveGTL";

	public static final String UPGRADE_BOOT_ROM_OPERATION_STRING = "UpgradeBootROM";

	public static final String UPGRADE_BIOS_OPERATION_STRING = "UpgradeBIOS";

	/**
	 * Codes 1, 2 and 3 are the same numbers passed to the matching CodeValue constants below, so a
	 * change to one must be made to both.
	 */
	public static final int STARTUP_TYPE_LOAD_FILE = 1;

	public static final int STARTUP_TYPE_DEVICE_FILE = 2;

	public static final int STARTUP_TYPE_ISSU_FILE = 3;

	public static final String STR_STARTUP_TYPE_LOAD_FILE = "StartupLoadfile";

	/**
	 * Interface fields are initialized once, when the interface is first initialized, so
	 * DCFrameWorkUtil fetches each localized label at that moment and the constant keeps that text
	 * afterwards.
	 */
	public static final CodeValue CODEVALUE_STARTUP_TYPE_LOAD_FILE = new CodeValue(
			1, DCFrameWorkUtil.getLocalizedString("STARTUP_LOAD_FILE"));

	public static final String STR_STARTUP_TYPE_DEVICE_FILE = "StartupNEFile";

	public static final CodeValue CODEVALUE_STARTUP_TYPE_DEVICE_FILE = new CodeValue(
			2, DCFrameWorkUtil.getLocalizedString("STARTUP_DEVICE_FILE"));

	public static final String STR_STARTUP_TYPE_ISSU_FILE = "ISSUFilefromNE";

	public static final CodeValue CODEVALUE_STARTUP_TYPE_ISSU_FILE = new CodeValue(
			3, DCFrameWorkUtil.getLocalizedString("STARTUP_ISSU_FILE"));

	public void setUpgradeSubOperationList(
			List<IUpgradeSubOperation> upgradeSubOperationList);

	public List<IUpgradeSubOperation> getUpgradeSubOperationList();
}
