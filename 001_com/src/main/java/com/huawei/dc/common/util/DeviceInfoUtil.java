/*
 * Static helpers that classify and look up managed devices. They convert device ids between a
 * packed int and a "subnet-ne" string, read pipe-separated id lists from the "config" resource
 * bundle, and answer yes/no questions about domains, role types, protocol codes and upgrade-mode
 * bits. Most checks fetch a DeviceInfo by device id from the DeviceInfoManagerImpl singleton and
 * then inspect its DeviceTypeInfo, so each answer reflects whatever that shared manager holds at
 * call time. updateUpgradeModeForDevice and updateDeviceInfo write into existing shared objects,
 * and every other method only reads.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.DeviceTypeConstants;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashMap;
import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cannot be instantiated: the private constructor together with final leaves only the static
 * methods.
 */
public final class DeviceInfoUtil {

	private DeviceInfoUtil() {

	}

	/**
	 * Formats a packed device id. Values above 65535 carry a subnet in the upper 16 bits and an NE
	 * number in the lower 16, so 70000 gives 70000>>16 = 1 and 70000&65535 = 4464, which is
	 * "1-4464". Values up to 65535, including zero and negatives, print as plain decimal, so 300
	 * gives "300". parseNEIDStr turns "1-4464" back into 70000.
	 */
	public static String parseNEIDInt(final int iID) {
		int iSubNetID = 0, iNEid = 0;
		String strNEID = null;

		if (65535 < iID) {
			iSubNetID = iID >> 16;
			iNEid = iID & 65535;
			strNEID = iSubNetID + "-" + iNEid;
		} else {
			strNEID = Integer.valueOf(iID).toString();
		}

		return strNEID;
	}

	/**
	 * Parses either a bare NE number or "subnet-ne" into the packed id (subnet << 16) + ne. It
	 * returns -1 for null, a blank string, more than one '-', a part longer than nine characters,
	 * non-numeric text, or an NE number below 1. For example, " 1-4464 " trims to "1-4464" and
	 * gives 65536 + 4464 = 70000.
	 */
	public static int parseNEIDStr(final String str) {
		if (null == str) {
			return -1;
		}
		String s = str.trim();
		if (s.length() < 1) {
			return -1;
		}
		int index = s.indexOf('-');
		int index2 = s.lastIndexOf('-');
		// Differing first and last positions mean at least two dashes, as in "1-2-3". A leading
		// minus sign counts as the dash, so "-5" splits into an empty subnet that fails to parse
		// and gives -1.
		if (index != index2) {
			return -1;
		}
		// subnet first serves as the nine-character length limit; a part that short always fits in
		// an int. Later it is overwritten with the parsed subnet value.
		int subnet = 9;
		int ne = -1;
		int id = -1;
		try {
			// With no dash the whole string is the NE number, and the packed id equals it.
			if (index <= -1) {
				if (s.length() > subnet) {
					return -1;
				}
				ne = Integer.parseInt(s);
				if (ne < 1) {
					return -1;
				}
				return ne;
			}
			String fs = s.substring(0, index);
			String ls = s.substring(index + 1);
			if ((fs.length() > subnet) || (ls.length() > subnet)) {
				return -1;
			}
			subnet = Integer.parseInt(fs);
			ne = Integer.parseInt(ls);
			// Only the NE part must be at least 1; the subnet part is not range-checked, so "0-5"
			// gives 5.
			if (ne < 1) {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}

		id = (subnet << 16) + ne;
		return id;
	}

	/**
	 * Returns the domain of the device type selected on the task, or 0 when no type is selected;
	 * parentTask itself must be non-null.
	 */
	public static int getDeviceDomain(final ITask parentTask) {
		DeviceType oDeviceType = parentTask.getSelectedDeviceType();
		int iDeviceDomain = 0;
		if (oDeviceType != null) {
			iDeviceDomain = oDeviceType.getDeviceDomain();
		}
		return iDeviceDomain;
	}

	/**
	 * Tests membership in the PTN_DEVICE_TYPE_IDS list, which is read from the config bundle again
	 * on every call. A missing entry gives an empty list and therefore false.
	 */
	public static boolean isPTNDevice(final int iDeviceTypeID) {
		boolean isPTNDevice = false;
		List<Integer> oPTNDevTypeIDLst = getDeviceTypeIDLst("PTN_DEVICE_TYPE_IDS", "config");

		if (oPTNDevTypeIDLst.contains(iDeviceTypeID)) {
			isPTNDevice = true;
		}
		return isPTNDevice;
	}

	/**
	 * Returns false when the manager has no record for devID; otherwise it compares the record's
	 * type id with the one constant taken from DeviceTypeConstants.
	 */
	public static boolean isCX600Device(final int devID) {
		int iDeviceTypeID = 0;
		DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(devID);
		if (null == oDeviceInfo) {
			return false;
		}
		iDeviceTypeID = oDeviceInfo.getDeviceTypeInfo().getDevTypeID();

		return (DeviceTypeConstants.CX600 == iDeviceTypeID) ? true : false;
	}

	/**
	 * Reads a pipe-separated list of integer type ids from the named bundle into a new list. A
	 * null or empty value, or a value equal to the key itself (which this code treats as a missing
	 * entry), gives an empty list. Empty tokens are skipped, so "12||15|" gives [12, 15], while a
	 * non-numeric token makes Integer.valueOf throw NumberFormatException to the caller.
	 */
	public static List<Integer> getDeviceTypeIDLst(final String sKey, final String sBundleName) {
		List<Integer> oDevTypeIDLst = new ArrayList<Integer>(0);
		Integer iDevTypeID = null;
		String sDeviceTypeIDs = ResourceManager.getInstance().getResString(sKey, sBundleName);

		if (null == sDeviceTypeIDs || "".equals(sDeviceTypeIDs) || sKey.equals(sDeviceTypeIDs)) {
			return oDevTypeIDLst;
		}

		// Both the value and the pattern are NFC-normalised before splitting. "[|]" is a character
		// class that matches a literal pipe, which avoids the alternation meaning a bare "|" has
		// in a regex.
		String sSourceStr = Normalizer.normalize(sDeviceTypeIDs, Normalizer.Form.NFC);
		String sFormat = Normalizer.normalize("[|]", Normalizer.Form.NFC);
		String[] deviceTypeIDs = sSourceStr.split(sFormat);

		for (int i = 0; i < deviceTypeIDs.length; i++) {
			if ("".equals(deviceTypeIDs[i])) {
				continue;
			}
			iDevTypeID = Integer.valueOf(deviceTypeIDs[i]);
			oDevTypeIDLst.add(iDevTypeID);
		}

		return oDevTypeIDLst;
	}

	/**
	 * Copies the upgrade mode and its config value from the resource onto the cached DeviceInfo
	 * with the same device id. A null resource or an unknown device id leaves everything
	 * unchanged.
	 */
	public static void updateUpgradeModeForDevice(final Resource oResoruce) {
		if (null == oResoruce) {
			return;
		}

		int iUpgradeMode = oResoruce.getUpgradeMode();
		int iUpgradeModeCfg = oResoruce.getUpgradeModeConfig();
		int iDevID = oResoruce.getDeviceID();
		DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);

		if (null == oDevInfo) {
			return;
		}

		oDevInfo.setUpgradeMode(iUpgradeMode);
		oDevInfo.setUpgradeModeConfig(iUpgradeModeCfg);
	}

	/**
	 * Returns true as soon as a non-null entry's type info passes the domain test. Null entries
	 * are skipped, and null or empty input gives false; each non-null entry must carry type info.
	 */
	public static boolean isContainsT2000Devices(final DeviceInfo[] oDeviceInfos) {
		boolean bContainsT2000Dev = false;
		if (null == oDeviceInfos || 0 == oDeviceInfos.length) {
			return bContainsT2000Dev;
		}

		for (DeviceInfo oDevInfo : oDeviceInfos) {
			if (null == oDevInfo) {
				continue;
			}
			if (oDevInfo.getDeviceTypeInfo().isT2000Domain()) {
				return true;
			}
		}

		return bContainsT2000Dev;
	}

	/**
	 * Linear scan that returns true on the first non-null type whose domain equals iDevDomain.
	 * Null or empty input, or no match, gives false.
	 */
	public static boolean isContainsDevices(final DeviceTypeInfo[] oDevTypeInfos, final int iDevDomain) {
		boolean bContainsDevices = false;
		if (null == oDevTypeInfos || 0 == oDevTypeInfos.length) {
			return bContainsDevices;
		}

		int iDeviceDomain = -1;
		for (DeviceTypeInfo oDevTypeInfo : oDevTypeInfos) {
			if (null == oDevTypeInfo) {
				continue;
			}
			iDeviceDomain = oDevTypeInfo.getDevDomain();
			if (iDevDomain == iDeviceDomain) {
				return true;
			}
		}

		return bContainsDevices;
	}

	/**
	 * Treats both values as bit masks and succeeds when they share any bit: a device mode of 6
	 * (binary 110) supports a requested 2 but not 1. Passing several bits asks whether any one of
	 * them is supported, not all of them.
	 */
	public static boolean isSupportUpgradeMode(final DeviceInfo oDevInfo, final int iUpgradeMode) {
		if (null == oDevInfo) {
			return false;
		}

		if (0 != (oDevInfo.getUpgradeMode() & iUpgradeMode)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the config entry for the series name split on pipes, or null when the lookup returns
	 * the name itself. Unlike getDeviceTypeIDLst, the tokens stay strings and empty tokens between
	 * pipes are kept.
	 */
	public static String[] getSupportDevTypeIDs(final String sSeriesName) {
		String strTmp = ResourceManager.getInstance().getResString(sSeriesName, "config");
		if (!strTmp.equals(sSeriesName)) {
			return strTmp.split("\\|");
		}
		return null;
	}

	/**
	 * Returns true when any resource's role type equals checkRoleType; a null or empty set gives
	 * false.
	 */
	public static boolean isStackDevicePresent(final THashSet<Resource> oResources, final int checkRoleType) {
		boolean bStackDevcie = false;
		if (null == oResources || 0 == oResources.size()) {
			return bStackDevcie;
		}

		for (Resource oRes : oResources) {
			if (checkRoleType == oRes.getRoleType()) {
				bStackDevcie = true;
				break;
			}
		}

		return bStackDevcie;
	}

	/**
	 * Returns true only when every resource has role type 3. A null or empty set gives false
	 * rather than a vacuous true, and the scan stops at the first other role.
	 */
	public static boolean isAllStackDevice(final THashSet<Resource> oResources) {
		if (null == oResources || 0 == oResources.size()) {
			return false;
		}

		boolean bAllStackDevcie = true;
		Iterator<Resource> oResItor = oResources.iterator();
		Resource oRes = null;
		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			if (3 != oRes.getRoleType()) {
				bAllStackDevcie = false;
				break;
			}
		}

		return bAllStackDevcie;
	}

	/**
	 * Same rule as isAllStackDevice, applied to role type 2.
	 */
	public static boolean isAllClusterChildDevice(final THashSet<Resource> oResources) {
		if (null == oResources || 0 == oResources.size()) {
			return false;
		}

		boolean bIsAllClusterDevice = true;
		Iterator<Resource> oResItor = oResources.iterator();
		Resource oRes = null;
		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			if (2 != oRes.getRoleType()) {
				bIsAllClusterDevice = false;
				break;
			}
		}

		return bIsAllClusterDevice;
	}

	/**
	 * Looks up each non-null resource's device in the manager and returns true on the first one
	 * isClusterNE accepts. An unknown device id yields a null DeviceInfo, which isClusterNE treats
	 * as false.
	 */
	public static boolean isContainsClusterDevice(final THashSet<Resource> oResources) {
		if (null == oResources || 0 == oResources.size()) {
			return false;
		}

		boolean bContainsClusterDevice = false;
		IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
		DeviceInfo oDevInfo = null;
		boolean isClusterNE = false;

		for (Resource oRes : oResources) {
			if (null == oRes) {
				continue;
			}
			oDevInfo = oDevMgr.getDevice(oRes.getDeviceID());
			isClusterNE = isClusterNE(oDevInfo);
			if (isClusterNE) {
				return true;
			}
		}

		return bContainsClusterDevice;
	}

	/**
	 * A cluster NE here is a device whose type is in the DMS domain and whose role type is 1 or 2.
	 * A null device or null type info gives false.
	 */
	public static boolean isClusterNE(final DeviceInfo oDevInfo) {
		if (null == oDevInfo) {
			return false;
		}

		DeviceTypeInfo oDevType = oDevInfo.getDeviceTypeInfo();
		if (null != oDevType && oDevType.isDMSDomain()) {
			int iRoleType = oDevInfo.getRoleType();
			return ((2 == iRoleType) || (1 == iRoleType)) ? true : false;
		}

		return false;
	}

	/**
	 * Tests bit 8192 (0x2000) of the upgrade mode, but only for devices whose type is in the DMS
	 * domain; all other devices, and null input, give false. For example, mode 8193 passes and
	 * mode 1 does not; the mode is traced before the test.
	 */
	public static boolean isSNMPProtocol(final DeviceInfo oDevInfo) {
		if (null == oDevInfo) {
			return false;
		}

		DeviceTypeInfo oDevType = oDevInfo.getDeviceTypeInfo();
		if (null != oDevType && oDevType.isDMSDomain()) {
			int iUpMode = oDevInfo.getUpgradeMode();
			DCDebugTracer.trace("PatchDetail UpgradeMode:" + iUpMode);
			return (0 != (iUpMode & 8192)) ? true : false;
		}

		return false;
	}

	/**
	 * Collects the IP address of each manager device whose type passes the domain test and whose
	 * role type is 1, in the manager's array order. When there are no devices the result is an
	 * empty list, never null.
	 */
	public static List<String> getGatewayIPLst() {
		List<String> oGatewayIPLst = new ArrayList<String>();

		DeviceInfo oDevInfo = null;
		DeviceInfo[] oDevs = DeviceInfoManagerImpl.getInstance().getDevices();
		if ((null == oDevs) || (0 == oDevs.length)) {
			return oGatewayIPLst;
		}

		for (int i = 0; i < oDevs.length; i++) {
			oDevInfo = oDevs[i];
			if (oDevInfo.getDeviceTypeInfo().isT2000Domain()) {
				if (oDevInfo.getRoleType() == 1) {
					oGatewayIPLst.add(oDevInfo.getDevIPAddress());
				}
			}
		}

		return oGatewayIPLst;
	}

	/**
	 * A device counts as TL1 when its protocol code is 4. An unknown id is traced and gives false.
	 */
	public static boolean isTL1Dev(final int devId) {
		DeviceInfo deviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(devId);
		if (null == deviceInfo) {
			DCDebugTracer.trace("isTL1Dev:deviceInfo=null.devId=" + devId);
			return false;
		}

		if (4 == deviceInfo.getProtocol()) {
			DCDebugTracer.trace("isTL1Dev:true");
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when both the device and its type info exist and the type's domain equals
	 * iDomain.
	 */
	public static boolean isDomainDevice(final int iDeviceID, final int iDomain) {
		boolean bDomainDevice = false;
		DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDeviceID);
		if (null == oDevInfo) {
			return bDomainDevice;
		}

		DeviceTypeInfo oDevType = oDevInfo.getDeviceTypeInfo();
		if (null == oDevType) {
			return bDomainDevice;
		}

		int iDevDomain = oDevType.getDevDomain();
		return (iDevDomain == iDomain);
	}

	/**
	 * Refreshes the policy's per-device state from a device record and reports whether anything
	 * changed. It returns false when an argument, the state map or the device's entry is missing.
	 * It also returns false when the name, IP and resolved type name all match already.
	 */
	public static boolean updateDeviceInfo(final PolicyInfo oPolicyInfo, final AsnDCDeviceInfo oAsnDCDeviceInfo) {
		if (null == oPolicyInfo || null == oAsnDCDeviceInfo) {
			return false;
		}

		THashMap<Integer, DevicePolicyState> oDevHm = oPolicyInfo.getDevicePolicyStateHm();
		if (null == oDevHm) {
			return false;
		}

		DevicePolicyState oDev = oDevHm.get(oAsnDCDeviceInfo.iDevId.intValue());
		if (null == oDev) {
			return false;
		}

		String neName = new String(oAsnDCDeviceInfo.strDevName);
		String neIPAdress = new String(oAsnDCDeviceInfo.strDevIPAddress);
		IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
		DeviceTypeInfo oDevType = null;
		oDevType = oDevMgr.getDeviceTypeInfo(oAsnDCDeviceInfo.iDevTypeId.intValue(), oAsnDCDeviceInfo.iDevTypeVersionId
				.intValue());
		// When the type cannot be resolved this test fails, so the entry is treated as changed. It
		// is then rewritten with the new name, IP, type id and version id, while its type name is
		// kept.
		if (neName.equals(oDev.getNEName()) && neIPAdress.equals(oDev.getIPAdress())
				&& null != oDevType && oDevType.getDevTypeName().equals(oDev.getNETypeName())) {
			return false;
		}

		oDev.setNEName(new String(oAsnDCDeviceInfo.strDevName));
		oDev.setIPAdress(new String(oAsnDCDeviceInfo.strDevIPAddress));
		oDev.setDevTypeID(oAsnDCDeviceInfo.iDevTypeId.intValue());
		oDev.setDevTypeVerID(oAsnDCDeviceInfo.iDevTypeVersionId.intValue());
		if (null != oDevType) {
			oDev.setNETypeName(oDevType.getDevTypeName());
		}

		return true;
	}

	/**
	 * Reads a pipe-separated integer list from the config bundle into a primitive list; a lookup
	 * that returns the key itself gives an empty list. Every token goes through Integer.valueOf,
	 * so an empty or non-numeric token throws NumberFormatException.
	 */
	public static TIntArrayList getIDLst(final String sKey) {
		String sGroupList = ResourceManager.getInstance().getResString(sKey, "config");
		String[] sGroups = sGroupList.split("[|]");
		int iLen = sGroups.length;
		int i = 0;

		TIntArrayList oGroupLst = new TIntArrayList();
		if (sGroupList.equals(sKey)) {
			return oGroupLst;
		}

		for (i = 0; i < iLen; i++) {
			oGroupLst.add(Integer.valueOf(sGroups[i]));
		}
		return oGroupLst;
	}

	/**
	 * The device id must be known to the manager and its record must carry type info, since
	 * neither lookup result is checked here.
	 */
	public static int getDeviceDomain(final int iDevId) {
		int iDeviceDomain = -1;
		IDeviceInfoManager oDevInfoMgr = DeviceInfoManagerImpl.getInstance();
		DeviceInfo oDeviceInfo = oDevInfoMgr.getDevice(iDevId);

		DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
		iDeviceDomain = oDeviceTypeInfo.getDevDomain();

		return iDeviceDomain;
	}

	/**
	 * Array form of getDeviceInfoList: same order, and one slot per resource.
	 */
	public static DeviceInfo[] getDevInfoArrayFromList(final THashSet<Resource> oResList) {
		DeviceInfo[] oDevTypeArr = null;
		List<DeviceInfo> oDevInfoList = getDeviceInfoList(oResList);

		oDevTypeArr = new DeviceInfo[oDevInfoList.size()];
		for (int i = 0; i < oDevInfoList.size(); i++) {
			oDevTypeArr[i] = oDevInfoList.get(i);
		}
		return oDevTypeArr;
	}

	/**
	 * Maps each resource to the manager's DeviceInfo for its device id, in the set's iteration
	 * order. An unknown id adds whatever getDevice returns, null included, so the list length
	 * always equals the set size. oResList must be non-null.
	 */
	private static List<DeviceInfo> getDeviceInfoList(final THashSet<Resource> oResList) {
		List<DeviceInfo> oDevInfoList = new ArrayList<DeviceInfo>(0);
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;
		int iDeviceId = 0;

		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			iDeviceId = oRes.getDeviceID();
			oDevInfoList.add(DeviceInfoManagerImpl.getInstance().getDevice(iDeviceId));
		}

		return oDevInfoList;
	}
}
