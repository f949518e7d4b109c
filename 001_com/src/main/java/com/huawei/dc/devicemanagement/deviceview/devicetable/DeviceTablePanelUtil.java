/*
 * Imports device lists from comma-separated files, builds export files and export requests, and
 * reads or restores the row selection of a device tree table. There are two import paths. One
 * picks one of three row layouts from the first line's field count and turns each row into a
 * Resource with SNMP settings. The other checks a fixed header, maps each file column onto its
 * standard position and fills one device-info object per row. That second path shares static
 * state: a header column map and two per-row flags that change how later columns are parsed, so
 * the map must be filled and the flags set before a row's columns are validated. The selection
 * helpers read DeviceInfo objects from column 0 of a DCSortableTreeTable.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.GatewayConstants;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLastOperationStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLst;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnRoleTypeEnum;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.util.DebugTracer;

import gnu.trove.THashSet;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class DeviceTablePanelUtil {
	public static final int DEVICE_ID_COLUMN = 0;

	/**
	 * Maps a column position in the imported file (key) to the index of the same title in the
	 * standard header list (value); for example, a file whose first column holds the standard
	 * column 3 stores 0 to 3. It is filled by mapColumnsWithStandardFormat and read by
	 * validateAndSetT2000DeviceValue. It is static and never cleared, but every accepted header
	 * has exactly as many titles as the standard list, so each import overwrites keys 0 to n-1.
	 */
	private static HashMap m_oT2000FileHeaderMap = new HashMap(0);

	/**
	 * Indices into the standard header list. The switch in validateAndSetT2000DeviceValue relies
	 * on them, so they must follow that list's order, and the protocol and gateway column finders
	 * read positions 4 and 5 of the list directly.
	 */
	private static final int DEVICE_TYPE_ID = 0;

	private static final int VERSION_ID = 1;

	private static final int NE_ID = 2;

	private static final int DEVICE_NAME = 3;

	private static final int PROTOCOL_TYPE = 4;

	private static final int GATEWAY_TYPE = 5;

	private static final int GATEWAY_ADDRESS = 6;

	private static final int PORT = 7;

	private static final int USER_NAME = 8;

	private static final int USER_PASSWORD = 9;

	/**
	 * Set for each row from its protocol column before the row's full validation: true when the
	 * protocol type is 2, which makes the NE ID column parse as an int instead of being kept as
	 * non-empty text. It is static, so its value carries over between rows and calls.
	 */
	private static boolean m_bIsMMLProtocol = true;

	/**
	 * Set for each row from its gateway type column: true when the type is 1, which sends the
	 * gateway address through IP checking and normalising instead of a plain non-empty check.
	 */
	private static boolean m_bIsIPGateway = true;

	/**
	 * Validates and stores the protocol column on its own, ahead of the rest of the row, going
	 * through the same column map as every other column after trimming the text.
	 */
	private static boolean validateAndSetProtocolType(List<String> oResTokenList,
			int iProtocolTypeColPosition, T2000DevInfo oDevInfo) {
		String strProtocoType = oResTokenList.get(iProtocolTypeColPosition);
	
		boolean bResult = validateAndSetT2000DeviceValue(strProtocoType.trim(),
				iProtocolTypeColPosition, oDevInfo);
		return bResult;
	}

	/**
	 * Description : This function validates the given String value. It converts
	 * the String value to either Integer or String, depending on the string
	 * value
	 * 
	 * Object is created to hold column information available in the file. File
	 * can have the columns in any order. Switch case is used to set the value
	 * in the corresponding location in gateway object, depending on the column
	 * number mapped.
	 * 
	 * Status of the provided value is returned
	 * 
	 * @param strValue
	 * @param iCol
	 * @param oDevInfo
	 * @return true if the String value is converted successfully and set to
	 *         T2000DevInfo
	 */
	private static boolean validateAndSetT2000DeviceValue(String strValue,
			int iCol, T2000DevInfo oDevInfo) {
		// Translates the file column into its standard position. The map must already hold iCol or
		// the unboxing throws a NullPointerException, so mapColumnsWithStandardFormat has to run
		// before any row is validated.
		Integer oColInFormat = (Integer) m_oT2000FileHeaderMap.get(iCol);
		int iColInFormat = oColInFormat.intValue();
		boolean bResult = false;
		switch (iColInFormat) {
		// Device Type
		case DEVICE_TYPE_ID:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setDeviceType(Integer.parseInt(strValue));
			}
			return bResult;

			// Version id
		case VERSION_ID:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setDeviceTypeVersionId(Integer.parseInt(strValue));
			}
			return bResult;

			// NE ID
		case NE_ID:
			// The literal text null becomes empty, which fails both the int check and the
			// non-empty check below, so such a row is rejected.
			if (strValue.equals("null")) {
				strValue = "";
			}
			// Reads the flag set for the current row: with protocol type 2 the ID must parse as an
			// int, otherwise any non-empty text is stored as the TL1 ID.
			if (m_bIsMMLProtocol == true) {
				bResult = validateForIntegerValue(strValue);
				if (bResult) {
					oDevInfo.setMMLProtocolDevPhyId(Integer.parseInt(strValue));
				}
			} else {
				bResult = validateForString(strValue);
				if (bResult) {
					oDevInfo.setTL1ProtocolDevPhyId(strValue);
				}
			}
			return bResult;

			// Device Name
		case DEVICE_NAME:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setDeviceName(strValue);
			}
			return bResult;

			// Communication protocol of device
		case PROTOCOL_TYPE:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setProtocolType(Integer.parseInt(strValue));
			}
			return bResult;

			// Gateway
		case GATEWAY_TYPE:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setGateWayType(Integer.parseInt(strValue));
			}
			return bResult;

			// Gateway address
		case GATEWAY_ADDRESS:
			if (m_bIsIPGateway == true) {

				String strVal = checkAndFormatFileContent(strValue);
				if (null == strVal) {
					return false;
				}
				oDevInfo.setGatewayAddress(strVal);
				return true;
			} else {
				bResult = validateForString(strValue);
				if (bResult) {
					oDevInfo.setGatewayAddress(strValue);
				}
				return bResult;
			}
			// Port
		case PORT:

			bResult = validateForIntegerValue(strValue);
			if (bResult) {

				oDevInfo.setPort(Integer.parseInt(strValue));

			}
			return bResult;

			// Username
		case USER_NAME:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setUserName(strValue);
			}
			return bResult;

			// Password
		case USER_PASSWORD:
			// The password is handed to the device info as a char array built from the trimmed
			// text.
			String strPassword = strValue;
			if (null == strPassword) {
				return false;
			}
			bResult = validateForString(strPassword);
			if (bResult) {
				oDevInfo.setPass(strPassword.toCharArray());
			}
			return bResult;
		// Any mapped index outside 0 to 9 rejects the value.
		default:
			return false;

		}
	}

	/**
	 * Description: This function checks for the number of dot symbols in
	 * the string given first validation. Validation of the given IP addresses,
	 * and converting numeric part of each IP part present to check for leading
	 * zero in the given IP. If the number of dot symbols is other than 3 in
	 * further parse then null is returned to the caller else Returns the value
	 * after validation and leading zero check are over.
	 * 
	 * 
	 * @param strIPAddresses
	 * @return the value if valid.
	 */
	private static String checkAndFormatFileContent(String strIPAddresses) {
		// Null or empty input is rejected before any splitting.
		if (null == strIPAddresses || strIPAddresses.equalsIgnoreCase("")) {
			return null;
		}
		int iIndex;
		int iCounter = 0;

		String[] strIPPartsArr = new String[4];
		String strSearchedIPAddresses = strIPAddresses.trim();

		// Splits on dots into at most four parts. A fourth dot returns null as soon as it is
		// reached, so 1.2.3.4.5 fails when the counter is 3 and another dot remains.
		while (-1 != strSearchedIPAddresses.indexOf('.')) {

			if (iCounter >= strIPPartsArr.length - 1)
				return null;
			iIndex = strSearchedIPAddresses.indexOf('.');
			strIPPartsArr[iCounter] = strSearchedIPAddresses.substring(0, iIndex).trim();
			strSearchedIPAddresses = strSearchedIPAddresses.substring(iIndex + 1).trim();
			++iCounter;
		}

		// Exactly three dots are required: 1.2.3 leaves the counter at 2 and is rejected.
		if (strIPPartsArr.length - 1 != iCounter) {
			return null;
		}
		// Whatever follows the third dot is the fourth part.
		strIPPartsArr[iCounter] = strSearchedIPAddresses;

		
		String strReturnIpString = null;

		try {
			int[] iValue = new int[4];
			for (int i = 0; i < strIPPartsArr.length; i++) {

				// A * part is kept as text; every other part must parse to 0 to 255. The round
				// trip through int drops leading zeros, so 007 becomes 7, and an empty part, as in
				// 1..2.3, fails to parse and returns null.
				if (!strIPPartsArr[i].equals("*")) {
					iValue[i] = Integer.parseInt(strIPPartsArr[i]);
					
					if ((iValue[i] < 0) || (iValue[i] > 255)) {
						throw new NumberFormatException();
					} else if (0 == i && 0 == iValue[i]) {
						throw new NumberFormatException();
					}
					strIPPartsArr[i] = String.valueOf(iValue[i]);
				}

			}
			if ((0 == iValue[0]) || 223 < iValue[0])
				throw new NumberFormatException();
		} catch (NumberFormatException e) {
			
			return null;

		}
		strReturnIpString = strIPPartsArr[0] + '.' + strIPPartsArr[1] + '.'
				+ strIPPartsArr[2] + '.' + strIPPartsArr[3];

		return strReturnIpString;
	}

	/**
	 * Accepts only what Integer.parseInt accepts, so embedded spaces or values beyond the int
	 * range fail; callers trim beforehand.
	 */
	private static boolean validateForIntegerValue(String strValue) {
		try {
			Integer.parseInt(strValue);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}

	/**
	 * Rejects only the empty string; text of spaces passes, and a null argument throws.
	 */
	private static boolean validateForString(String strValue) {
		if (0 == strValue.length()) {
			return false;
		}

		return true;
	}

	/**
	 * Same handling as the protocol column: trimmed, mapped and validated ahead of the rest of the
	 * row.
	 */
	private static boolean validateGatewayType(List<String> oResTokenList,
			int iGatewayTypeColPosition, T2000DevInfo oDevInfo) {
		String strProtocoType = oResTokenList.get(iGatewayTypeColPosition);
		return validateAndSetT2000DeviceValue(strProtocoType.trim(),
				iGatewayTypeColPosition, oDevInfo);

	}

	/**
	 * A null list, from a missing or empty first line, or a title count different from the
	 * standard list rejects the header.
	 */
	private static boolean validateHeaderList(List<String> oHeaderList) {
		// is header list excatly mathching
		if (null != oHeaderList
				&& (GatewayConstants.ARR_T2000_FILE_HEADER_LIST.size() == oHeaderList
						.size()))
			return validateHeaderTitle(oHeaderList);
		else
			return false;
	}

	/**
	 * Each file title, trimmed, must equal some trimmed standard title, in any order. Titles are
	 * checked only for membership, not for distinctness.
	 */
	private static boolean validateHeaderTitle(List<String> oHeaderList) {
		boolean bExist = false;
		int iSize = GatewayConstants.ARR_T2000_FILE_HEADER_LIST.size();
		String strHeaderValue;
		for (int iHeaderIndex = 0; iHeaderIndex < iSize; ++iHeaderIndex) {
			for (int index = 0; index < iSize; ++index) {
				strHeaderValue = oHeaderList.get(iHeaderIndex);
				bExist = (strHeaderValue.trim().equals(GatewayConstants.ARR_T2000_FILE_HEADER_LIST
						.get(index).trim()));
				if (bExist == true)
					break;
			}
			if (bExist == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * StringTokenizer skips empty fields, so a,,b yields two titles and then fails the count
	 * check; titles are not trimmed here, only at comparison.
	 */
	private static List<String> getHeaderList(String strLineContent) {
		if (null == strLineContent || 0 == strLineContent.length()) {
			return null;
		}
		List<String> oHeaderList = new ArrayList<String>(0);

		StringTokenizer oHeaderTokenizer = new StringTokenizer(strLineContent,
				",");
		while (oHeaderTokenizer.hasMoreTokens()) {
			String strToken = oHeaderTokenizer.nextToken();
			oHeaderList.add(strToken);
		}

		return oHeaderList;
	}

	private static List<String> getDMSHeaderList(String strLineContent) {
		if (null == strLineContent || 0 == strLineContent.length()) {
			return null;
		}
		List<String> oHeaderList = new ArrayList<String>(0);

		String m_strLineContent = strLineContent.trim();
		String m_strTemp;
		int iIndex;
		int iCounter = 0;
		if (-1 == strLineContent.indexOf(",")) {
			oHeaderList.add(m_strLineContent);
		} else {
			while (-1 != m_strLineContent
					.indexOf(",")) {
				if (iCounter >= 18) {
					return null;
				}
				iIndex = m_strLineContent
						.indexOf(",");
				m_strTemp = m_strLineContent.substring(0, iIndex).trim();
				if (m_strTemp == null) {
					oHeaderList.add("");
				} else {
					oHeaderList.add(m_strLineContent.substring(0, iIndex)
							.trim());
				}
				m_strLineContent = m_strLineContent.substring(iIndex + 1)
						.trim();
				++iCounter;
			}
			oHeaderList.add(m_strLineContent);
		}

		return oHeaderList;
	}

	/**
	 * Description : This function to check the column values if it is in
	 * standard format. Column details are taken from the "oHeaderList" (Column
	 * details available in the file) and compared with the columns in the
	 * standard format.
	 * 
	 */
	private static void mapColumnsWithStandardFormat(List<String> oHeaderList) {
		// For each file title, finds the matching standard index and records file position to
		// standard index in the shared map. The inner bound uses the file's size, which equals the
		// standard list size once validateHeaderList has passed.
		int iSize = oHeaderList.size();
		String strHeader;
		for (int iHeaderIndex = 0; iHeaderIndex < iSize; ++iHeaderIndex) {
			strHeader = oHeaderList.get(iHeaderIndex);
			for (int index = 0; index < iSize; ++index) {
				if ((strHeader.trim()).equals(GatewayConstants.ARR_T2000_FILE_HEADER_LIST.get(
						index).trim())) {
					m_oT2000FileHeaderMap.put(iHeaderIndex, index);
					break;
				}
			}
		}
	}

	/**
	 * Returns the file position whose trimmed title equals standard title 4 (protocol type), or -1
	 * when no title matches.
	 */
	private static int getProtocolTypeColPositionInExportFile(
			List<String> oColumnList) {
		int iSize = oColumnList.size();
		String strCol;

		for (int index = 0; index < iSize; ++index) {
			strCol = oColumnList.get(index);
			if ((strCol.trim())
					.equals(GatewayConstants.ARR_T2000_FILE_HEADER_LIST.get(4)
							.trim())) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Same search for standard title 5 (gateway type).
	 */
	private static int getGatewayTypeColPositionInExportFile(
			List<String> oColumnList) {
		int iSize = oColumnList.size();
		String strCol;

		for (int index = 0; index < iSize; ++index) {
			strCol = oColumnList.get(index);
			if ((strCol.trim())
					.equals(GatewayConstants.ARR_T2000_FILE_HEADER_LIST.get(5)
							.trim())) {
				return index;
			}
		}
		return -1;
	}

	private static final int COL = 0;

	private static final int ROW = 0;

	/**
	 * Shows the open dialog over the given panel and returns the full chosen path, or an empty
	 * string when the dialog returns anything other than 0.
	 */
	public static String getFileName(DCFileChooser oFileChooserDialog,
			AbstractDeviceTablePanel reference) {
		int iReturnVal = oFileChooserDialog.showOpenDialog(reference);
		String strFileName = "";
		if (iReturnVal == 0) {
			strFileName = oFileChooserDialog.getFullFileName();
		}
		return strFileName;
	}

	/**
	 * @param strFileName
	 * @param oAddDeviceProgressBarDlg
	 * @return null or valid Resource(s)->List
	 * @throws IOException
	 * @throws DCException 
	 */
	public static List<Resource> getDMSResourceList(String strFileName,
			DeviceProgressDlg oAddDeviceProgressBarDlg) throws IOException, DCException {
		List<Resource> m_oResList = new ArrayList<Resource>(0);
		FileInputStream oFileStream = null;
		InputStreamReader m_oFileReader = null;
		BufferedReader m_oBufferedReader = null;
		String encoding = null;

		// is UTF-8 file?
		if (FileUtil.isUTF8File(strFileName))
			encoding = FileUtil.getUTF8Encoding();
		else
			encoding = FileUtil.getSystemEncoding();

		// The layout chosen here holds for the whole file: 3 fields for IP and communities, 6 for
		// IP with login fields, 19 for the full SNMP layout; any other count produces no
		// resources.
		int ColumnCount;
		try {
			oFileStream = new FileInputStream(strFileName);
			m_oFileReader = new InputStreamReader(oFileStream, encoding);
			m_oBufferedReader = new BufferedReader(m_oFileReader);
			String strLineContent = m_oBufferedReader.readLine();
			if (null != strLineContent) {
				// the column count of the first line selects the file format
				String[] temp = strLineContent.split(",");
				ColumnCount = temp.length;
				// The first line goes through this loop as a data row too; a title line is dropped
				// only because its IP field fails validation.
				while (null != strLineContent) {
					List<String> oColumnList = getDMSHeaderList(strLineContent);
					if (oColumnList == null) {
						strLineContent = m_oBufferedReader.readLine();
						continue;
					}
					Resource m_oResource = null;
					// Every row is parsed with the layout taken from the first line, even when its
					// own field count differs; each layout handles missing fields in its own way.
					if (3 == ColumnCount) {
						m_oResource = getDMSResourceListFor1(oColumnList);
					} else if (6 == ColumnCount) {
						m_oResource = getDMSResourceListFor2(oColumnList);
						// The result path is set on the progress dialog once per 6-field row.
						oAddDeviceProgressBarDlg.setWriteResoultPath(strFileName);
					} else if (19 == ColumnCount) {
						// A bad field in the 19-field layout throws DCException out of this
						// method, and rows already read are lost.
						m_oResource = getDMSResourceListFor3(oColumnList);
					}

					if (m_oResource != null && null != m_oResList) {
						m_oResList.add(m_oResource);
					}
					strLineContent = m_oBufferedReader.readLine();
				}
			}
			// An empty result shows a no-device message and returns null rather than an empty
			// list.
			if (null == m_oResList || 0 == m_oResList.size()) {
				showInvalidFileContentMsg(ResourceManager
						.getInstance().getResString(
								"NO_DEVICE_IP_FOUND"));
				return null;
			}
			return m_oResList;

		} catch (FileNotFoundException ex) {
			// A missing file shows a dialog and is then reported to the caller as a new
			// IOException that carries no cause.
			String strError = ResourceManager
					.getInstance().getResString(
							"NOT_EXIST_FILE");
			showErrorMessage(strError);
			throw new IOException();
		} finally {
			// Each close is in its own try, so a failure closing one reader does not skip the
			// others.
			try {
				if (null != m_oBufferedReader) {
					m_oBufferedReader.close();
				}
			} catch (IOException e) {
				DCDebugTracer.trace(e);
			}

			try {
				if (null != m_oFileReader) {
					m_oFileReader.close();
				}
			} catch (IOException e) {
				DCDebugTracer.trace(e);
			}

			try {
				if (null != oFileStream) {
					oFileStream.close();
				}
			} catch (IOException e) {
				DCDebugTracer.trace(e);
			}
		}

	}

	/**
	 * Builds a resource from a line with IP, get community and set community.
	 * 
	 * @param oColumnList
	 * @return null if the IP is invalid or a community is missing, else the resource
	 */
	private static Resource getDMSResourceListFor1(List<String> oColumnList) {
		Resource m_oResource = new Resource();
		String m_strIP = checkAndFormatFileContent(oColumnList.get(0));
		if (m_strIP == null) {
			return null;
		}
		m_oResource.setDeviceIP(m_strIP);
		m_oResource.setDeviceName(oColumnList.get(0));

		// A row with fewer than three fields is dropped.
		if (oColumnList.size() < 3) {
			return null;
		}
		SnmpParaInfo m_oSnmpParaInfo = new SnmpParaInfo();
		m_oSnmpParaInfo.setGetCommunity(oColumnList.get(1).toCharArray(), true);
		m_oSnmpParaInfo.setSetCommunity(oColumnList.get(2).toCharArray(), true);

		// When the lookup gives back the key name itself, the setting is taken as unset and a
		// built-in template name is used.
		String strTempleate = ResourceManager
				.getInstance().getResString("m_strTemplate",
						"config");
		if (strTempleate.equals("m_strTemplate")) {
			strTempleate = "huawei_dc_tool";
		}
		m_oSnmpParaInfo.setTemplate(strTempleate);

		// Each numeric setting falls back to a fixed default when the configured text does not
		// parse: port 161, retries 3, timeout 5, poll interval 1800, SNMP enum 0.
		int iDevPort;
		try {
			iDevPort = Integer
					.parseInt(ResourceManager.getInstance().getResString(
							"m_iDevPort",
							"config"));
		} catch (Exception e) {
			iDevPort = 161;
		}
		m_oSnmpParaInfo.setDevPort(iDevPort);

		int iRetries;
		try {
			iRetries = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_iRetries",
							"config"));
		} catch (Exception e) {
			iRetries = 3;
		}
		m_oSnmpParaInfo.setRetries(iRetries);

		int iTimeOut;
		try {
			iTimeOut = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_iTimeOut",
							"config"));
		} catch (Exception e) {
			iTimeOut = 5;
		}
		m_oSnmpParaInfo.setTimeOut(iTimeOut);

		int iPollInterval;
		try {
			iPollInterval = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_iPollIntervals",
							"config"));
		} catch (Exception e) {
			iPollInterval = 1800;
		}
		m_oSnmpParaInfo.setPollInterval(iPollInterval);

		int iSnmpEnum;
		try {
			iSnmpEnum = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_enSnmpEnum",
							"config"));
		} catch (Exception e) {
			iSnmpEnum = 0;
		}
		m_oSnmpParaInfo.setSnmpEnum(iSnmpEnum);
		m_oResource.setSnmpParaInfo(m_oSnmpParaInfo);
		return m_oResource;
	}

	private static Resource getDMSResourceListFor2(List<String> oColumnList) {
		Resource m_oResource = new Resource();
		String m_strIP = checkAndFormatFileContent(oColumnList.get(0));
		if (m_strIP == null) {
			return null;
		}
		m_oResource.setDeviceIP(m_strIP);
		m_oResource.setDeviceName(oColumnList.get(0));

		// Fields 1 to 3 are optional: on a shorter row get throws, and the catch stores the empty
		// default instead.
		String m_strUserName = "";
		try {
			m_strUserName = oColumnList.get(1);
			if (m_strUserName == null)
				m_strUserName = "";
			m_oResource.setUserName(m_strUserName);
		} catch (Exception e) {
			m_oResource.setUserName(m_strUserName);
		}

		String m_strPwdContext = "";
		try {
			m_strPwdContext = oColumnList.get(2);
			if (m_strUserName == null)
				m_strPwdContext = "";
			m_oResource.setPassword(m_strPwdContext.toCharArray());
		} catch (Exception e) {
			m_oResource.setPassword(m_strPwdContext.toCharArray());
		}

		String m_strSuperPwdContext = "";
		try {
			m_strSuperPwdContext = oColumnList.get(3);
			if (m_strSuperPwdContext == null)
				m_strSuperPwdContext = "";
			m_oResource.setSuperPassword(m_strSuperPwdContext.toCharArray());
		} catch (Exception e) {
			m_oResource
					.setSuperPassword(m_strSuperPwdContext.toCharArray());
		}

		SnmpParaInfo m_oSnmpParaInfo = new SnmpParaInfo();

		String strTempleate = ResourceManager
				.getInstance().getResString("m_strTemplate",
						"config");
		if (strTempleate.equals("m_strTemplate")) {
			strTempleate = "huawei_dc_tool";
		}
		m_oSnmpParaInfo.setTemplate(strTempleate);

		// Communities are not in this layout; they come from the config, falling back to public
		// and private when the key is unset.
		String strGetCommunity = ResourceManager.getInstance().getResString(
				"m_strGetCommunity",
				"config");
		if (strGetCommunity.equals("m_strGetCommunity")) {
			strGetCommunity = "public";
		}
		m_oSnmpParaInfo.setGetCommunity(strGetCommunity.toCharArray(), false);

		String strSetCommunity = ResourceManager.getInstance().getResString(
				"m_strSetCommunity",
				"config");
		if (strSetCommunity.equals("m_strSetCommunity")) {
			strSetCommunity = "private";
		}
		m_oSnmpParaInfo.setSetCommunity(strSetCommunity.toCharArray(), false);

		// Numeric settings use the same config keys and defaults as the three-field layout.
		int iDevPort;
		try {
			iDevPort = Integer
					.parseInt(ResourceManager.getInstance().getResString(
							"m_iDevPort",
							"config"));
		} catch (Exception e) {
			iDevPort = 161;
		}
		m_oSnmpParaInfo.setDevPort(iDevPort);

		int iRetries;
		try {
			iRetries = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_iRetries",
							"config"));
		} catch (Exception e) {
			iRetries = 3;
		}
		m_oSnmpParaInfo.setRetries(iRetries);

		int iTimeOut;
		try {
			iTimeOut = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_iTimeOut",
							"config"));
		} catch (Exception e) {
			iTimeOut = 5;
		}
		m_oSnmpParaInfo.setTimeOut(iTimeOut);

		int iPollInterval;
		try {
			iPollInterval = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_iPollIntervals",
							"config"));
		} catch (Exception e) {
			iPollInterval = 1800;
		}
		m_oSnmpParaInfo.setPollInterval(iPollInterval);

		int iSnmpEnum;
		try {
			iSnmpEnum = Integer.parseInt(ResourceManager.getInstance()
					.getResString("m_enSnmpEnum",
							"config"));
		} catch (Exception e) {
			iSnmpEnum = 0;
		}
		m_oSnmpParaInfo.setSnmpEnum(iSnmpEnum);
		m_oResource.setSnmpParaInfo(m_oSnmpParaInfo);
		return m_oResource;

	}

	/**
	 * Builds a resource from a line with the full set of SNMP parameters.
	 * 
	 * @param oColumnList
	 * @return null if the IP is invalid, else the resource
	 * @throws DCException if a numeric field cannot be parsed
	 */
	@SuppressWarnings("rawtypes")
	private static Resource getDMSResourceListFor3(List oColumnList) throws DCException {
		Resource m_oResource = new Resource();
		// The IP is field 3 and the name field 2. An invalid IP drops the row with null, while any
		// missing or non-numeric field after that becomes a DCException.
		String m_strIP = checkAndFormatFileContent((String) oColumnList.get(3));
		if (m_strIP == null) {
			return null;
		}
		m_oResource.setDeviceIP(m_strIP);
		m_oResource.setDeviceName((String) oColumnList.get(2));
		try {
			m_oResource.setDevTypeId(Integer
					.parseInt((String) oColumnList.get(0)));
			m_oResource.setDevVersionID(Integer.parseInt((String) oColumnList
					.get(1)));
			// Field layout: 0 type ID, 1 version ID, 4 template, 5 SNMP enum, 6 and 7 get and set
			// communities, 8 timeout, 9 retries, 10 poll interval, 11 port, 12 user, 13 context
			// name, 14 context ID, 15 and 16 encryption type and password, 17 and 18
			// authentication type and password. Field 11 is also the resource port and field 18
			// the resource password.
			SnmpParaInfo m_oSnmpParaInfo = new SnmpParaInfo();
			m_oSnmpParaInfo.setGetCommunity(((String) oColumnList.get(6))
					.toCharArray(), true);// get community
			m_oSnmpParaInfo.setSetCommunity(((String) oColumnList.get(7))
					.toCharArray(), true);// set community
			m_oSnmpParaInfo.setTemplate((String) oColumnList.get(4));
			m_oSnmpParaInfo.setDevPort(Integer.parseInt((String) oColumnList
					.get(11)));// device port
			m_oResource.setPortValue(Integer.parseInt((String) oColumnList
					.get(11)));
			m_oSnmpParaInfo.setRetries(Integer.parseInt((String) oColumnList
					.get(9)));// retries
			m_oSnmpParaInfo.setTimeOut(Integer.parseInt((String) oColumnList
					.get(8)));// timeout
			m_oSnmpParaInfo.setPollInterval(Integer
					.parseInt((String) oColumnList.get(10)));// poll interval
			m_oSnmpParaInfo.setSnmpEnum(Integer.parseInt((String) oColumnList
					.get(5)));// SnmpEnum
			m_oSnmpParaInfo.setUserName((String) oColumnList.get(12));// UserName
			m_oResource.setUserName((String) oColumnList.get(12));
			m_oSnmpParaInfo.setContextName((String) oColumnList.get(13));// ContextName
			m_oSnmpParaInfo.setContextId((String) oColumnList.get(14));// ContextID
			m_oSnmpParaInfo.setDataEncryptionType(Integer
					.parseInt((String) oColumnList.get(15)));// DataEncryptionType
			m_oSnmpParaInfo.setEncrypPasswd(((String) oColumnList.get(16))
					.toCharArray(), true);// EncrypPasswd
			m_oSnmpParaInfo.setAuthenticationType(Integer
					.parseInt((String) oColumnList.get(17)));// AuthenticationType
			m_oSnmpParaInfo.setAuthenticationPasswd(((String) oColumnList
					.get(18)).toCharArray(), true);// AuthenticationPasswd
			m_oResource.setPassword(((String) oColumnList.get(18))
					.toCharArray());
			m_oResource.setSnmpParaInfo(m_oSnmpParaInfo);
			return m_oResource;
		} catch (Exception e) {
		    throw new DCException(ResourceManager
						.getInstance().getResString(
								"INVALID_FILE_MSG"));
		}
	}

	/**
	 * @param strFileName
	 * @return null or valid T2000DevInfo(s)->List
	 * @throws IOException
	 */
	static List<T2000DevInfo> getT2000ResourceList(String strFileName) throws IOException {

		List<T2000DevInfo> oResList = new ArrayList<T2000DevInfo>(0);
		FileInputStream oFileStream = null;
		InputStreamReader oFileReader = null;
		BufferedReader oBufferedReader = null;

		String[] encodingInfo = new String[2];
	    encodingInfo[0] = FileUtil.getSystemEncoding();
	    encodingInfo[1] = FileUtil.getUTF8Encoding();
	    boolean bValidationResult = false;
		List<String> oColumnList = null;

		try {
			oFileStream = new FileInputStream(strFileName);
			// The header is first read with the system encoding. If it fails validation, the file
			// is reopened from the start as UTF-8 and checked again, and the data rows are then
			// read with whichever encoding passed.
			oFileReader = new InputStreamReader(oFileStream,FileUtil.getSystemEncoding());
			oBufferedReader = new BufferedReader(oFileReader);

			// get Header information
			oColumnList = getHeaderList(oBufferedReader
					.readLine());
            bValidationResult = validateHeaderList(oColumnList);
	        if(!bValidationResult)
	        {
			    // Closing and reopening makes the next read start again at the header line.
			    oBufferedReader.close();
			    oFileReader.close();
			    oFileStream.close();
                oBufferedReader=null;
                oFileReader=null;
                oFileStream=null;
                oFileStream = new FileInputStream(strFileName);                
	            oFileReader = new InputStreamReader(oFileStream,FileUtil.getUTF8Encoding());
			    oBufferedReader = new BufferedReader(oFileReader);
				// get Header information
				oColumnList = getHeaderList(oBufferedReader.readLine());
			    bValidationResult = validateHeaderList(oColumnList);
	        }
	        

			// validate header contents
			if(!bValidationResult)
			{
				// The result is null when the header is invalid in both encodings. It is an empty
				// list when there are no data rows. A later read failure throws the IOException.
				return null;
			}
			// map to standard column header
			mapColumnsWithStandardFormat(oColumnList);

			// Get column number of Protocol type and gateway type
			int iProtocolTypeColPosition = getProtocolTypeColPositionInExportFile(oColumnList);
			// Both positions are found once from the header and reused for every row.
			int iGatewayTypeColPosition = getGatewayTypeColPositionInExportFile(oColumnList);
			String strLineContent = null;
			int iRecCount = 0;
			T2000DevInfo oT2000DevInfo = null;
			String[] strInfo = null;
			List<String> oResTokenList = null;
			if (null != oBufferedReader) {
				strLineContent = oBufferedReader.readLine();
			}
			while (null != strLineContent) {

				oT2000DevInfo = new T2000DevInfo();

				// String.split drops trailing empty fields, so a row ending in empty cells has too
				// few tokens and fails the count check below.
				strInfo = strLineContent.split(",");// Get information
				// with "," and all
				// informations
				// were stored in a
				// list
				oResTokenList = new ArrayList<String>(0);
				int i = 0;
				if (strInfo == null) {
					continue;
				}
				while (i < strInfo.length) {
					oResTokenList.add(strInfo[i]);
					i++;
				}
				// Is device info invalid. If the number of fields is not with
				// the number of columns present in header
				if (GatewayConstants.ARR_T2000_FILE_HEADER_LIST.size() != oResTokenList
						.size()) {
					// One bad row aborts the whole import with a dialog and null, and rows already
					// parsed are discarded.
					showInvalidFileContentMsg(ResourceManager
							.getInstance().getResString(
									"INVALID_FILE_MSG"));
					return null;
				}

				// try to get Communication protocol & gateway informations
				bValidationResult = validateAndSetProtocolType(oResTokenList,
						iProtocolTypeColPosition, oT2000DevInfo)
						&& validateGatewayType(oResTokenList,
								iGatewayTypeColPosition, oT2000DevInfo);

				if (!bValidationResult) {
					showInvalidFileContentMsg(ResourceManager
							.getInstance().getResString(
									"INVALID_FILE_MSG"));
					return null;
				}

				// Parsing again cannot fail here, since the same trimmed text has just passed
				// validateForIntegerValue. These flags must be set before the full pass below,
				// because they decide how the NE ID and gateway address columns are checked.
				String strProtocoType = oResTokenList
						.get(iProtocolTypeColPosition);
				int iProtocolType = Integer.parseInt(strProtocoType.trim());
				// Is the protocol MML or Non-MML
				if (2 == iProtocolType) {
					m_bIsMMLProtocol = true;
				} else {
					m_bIsMMLProtocol = false;
				}

				String strGatewayType = oResTokenList
						.get(iGatewayTypeColPosition);
				int iGatewayType = Integer.parseInt(strGatewayType.trim());
				// Is the Gateway type IP address or Name

				if (1 == iGatewayType) {
					m_bIsIPGateway = true;
					}

				else {
					m_bIsIPGateway = false;
					}
				// Validate each column and set correspondingly
				int index = 0;
				int iSize = oResTokenList.size();
				while (index < iSize) {

					// If device information is invalid
					bValidationResult = validateAndSetT2000DeviceValue(
							(oResTokenList.get(index)).trim(), index,
							oT2000DevInfo);

					if (!bValidationResult) {
						showInvalidFileContentMsg(ResourceManager
								.getInstance().getResString(
										"INVALID_FILE_MSG"));
						return null;
					}
					++index;
				}
				// Add to resource list
				oResList.add(oT2000DevInfo);
				++iRecCount;
				if (null != oBufferedReader) {
					strLineContent = oBufferedReader.readLine();
				}
			}
			// A file with a valid header but no data rows shows a message and still returns the
			// empty list.
			if (0 == iRecCount) {
				showInvalidFileContentMsg(ResourceManager
						.getInstance().getResString(
								"NO_DEVICE_INFO_FOUND"));
			}
		} catch (FileNotFoundException ex) {
			String strErrorMsg = ResourceManager
					.getInstance().getResString(
							"NOT_EXIST_FILE");
			showErrorMessage(strErrorMsg);
		} catch (IOException e) {
			// Other read errors are traced and rethrown, after the finally block has closed the
			// readers.
			DCDebugTracer.trace(e);
			throw e;
		} finally {
			try {
				if (null != oBufferedReader) {
					oBufferedReader.close();
				}
			} catch (IOException e) {
				DebugTracer.trace(e);
			}

			try {
				if (null != oFileReader) {
					oFileReader.close();
				}
			} catch (IOException e) {
				DebugTracer.trace(e);
			}

			try {
				if (null != oFileStream) {
					oFileStream.close();
				}
			} catch (IOException e) {
				DebugTracer.trace(e);
			}

		}

		// Reached after the missing-file dialog, returning whatever rows were collected before
		// that.
		return oResList;

	}

	/**
	 * Modal error dialog over the main frame, titled with the localized ERROR text.
	 */
	private static void showInvalidFileContentMsg(String strMsg) {
		DCOptionPane.showMessageDialog(DCFrameWorkUtil
				.getMainFrame(), strMsg, ResourceManager.getInstance()
				.getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
	}

	public static void showErrorMessage(String strError) {
		DCOptionPane.showErrorDialog(DCFrameWorkUtil
				.getMainFrame(),
				ResourceManager.getInstance().getResString(strError));
	}

	/*
	 * Creating a File Chooser
	 */
	public static DCFileChooser getFileChooserDlg() {
		// Switches the print support state to file selection before the import dialog is built;
		// both export dialogs switch it back to false.
		PrintSupportor.setIsFileSelection(true);

		DCFileChooser oFileChooserDialog = new DCFileChooser();
		oFileChooserDialog.setTitle(ResourceManager
				.getInstance().getResString(
						"IMPORT_DEVICE"));
		oFileChooserDialog.setApproveButtonText(ResourceManager
				.getInstance().getResString(
						"IMPORT_DEVICE"));
		oFileChooserDialog.setApproveButtonMnemonic('I');
		oFileChooserDialog.setApproveButtonToolTipText(ResourceManager
				.getInstance().getResString(
						"IMPORT_TOOL_TIP"));
		oFileChooserDialog.setFileFilter(2);
		// Only the chooser's filter 2 is offered; the all-files option is removed.
		oFileChooserDialog.setAcceptAllFileFilterUsed(false);
		DCHelpManager.getInstance().enableF1HelpKey(oFileChooserDialog,
				"HELP_TOPIC_NE_IMPORT");
		return oFileChooserDialog;
	}

	/** Check if all selected devices is not in progress state. */
	public static boolean checkIfAllDevOpCompleted(DCSortableTreeTable m_oDeviceTreeTable) {
		int arrSelectedRow[];
		// Reads each selected row's DeviceInfo from column 0 and checks that device's own progress
		// flag; an empty selection returns true.
		arrSelectedRow = m_oDeviceTreeTable.getSelectedRows();
		int iRowCount = arrSelectedRow.length;
		DeviceInfo oDeviceInfo;
		for (int i = 0; i < iRowCount; ++i) {
			oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable
					.getValueAt(arrSelectedRow[i], 0);
			if (oDeviceInfo.getDeviceOperationStatus().getIsProgress()) {
				return false;
			}
		}
		return true;
	}

	/** If selected devices are all same type,return true, else return false. */
	public static boolean checkIfAllDevSameType(DCSortableTreeTable m_oDeviceTreeTable) {
		int arrSelectedRow[];
		arrSelectedRow = m_oDeviceTreeTable.getSelectedRows();
		int iRowCount = arrSelectedRow.length;
		if (0 == iRowCount) {
			return true;
		}
		// The reference type is read from the first selected row.
		DeviceInfo tempDev = (DeviceInfo) m_oDeviceTreeTable.getValueAt(arrSelectedRow[0], 0);
		// Only the type ID is compared, so devices of one type with different version IDs count as
		// the same type.
		int devType = tempDev.getDeviceTypeInfo().getDevTypeID();
		DeviceInfo oDeviceInfo;
		for (int i = 0; i < iRowCount; ++i) {
			oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable
					.getValueAt(arrSelectedRow[i], 0);
			if (devType != oDeviceInfo.getDeviceTypeInfo().getDevTypeID()) {
				return false;
			}
		}
		return true;

	}

	/*
	 * Adding the header names in the Exported file
	 */
	public static void addHeaderNamesInExportFile(
			BufferedWriter oBufferedWriter, int iDevDomain) {
		// Domain 4 writes the offline header list, domains 1 and 2 the DMS list, and any other
		// domain writes nothing. Titles are joined by " , " with no trailing separator or line
		// break. An IOException on one title shows a dialog and the loop continues, so a failing
		// writer can show one dialog per title.
		if (4 == iDevDomain) {
			int iSize = GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE
					.size();
			for (int index = 0; index < iSize; ++index) {
				try {
					oBufferedWriter
							.write(GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE
									.get(index));
					if (iSize != (index + 1)) {
						oBufferedWriter
								.write(" , ");
					}

				} catch (IOException e) {

					DCOptionPane.showMessageDialog(DCFrameWorkUtil
							.getMainFrame(), ResourceManager.getInstance()
							.getResString("FILE_EXPORT_FAILED"),
							ResourceManager.getInstance()
									.getResString("ERROR"),
							JOptionPane.ERROR_MESSAGE);
				}

			}
		} else if ((2 == iDevDomain)
				|| (1 == iDevDomain)) {
			int iSize = GatewayConstants.ARR_DMS_FILE_HEADER_LIST.size();
			for (int index = 0; index < iSize; ++index) {
				try {
					oBufferedWriter
							.write(GatewayConstants.ARR_DMS_FILE_HEADER_LIST
									.get(index));
					if (iSize != (index + 1)) {
						oBufferedWriter
								.write(" , ");
					}

				} catch (IOException e) {

					DCOptionPane.showMessageDialog(DCFrameWorkUtil
							.getMainFrame(), ResourceManager.getInstance()
							.getResString("FILE_EXPORT_FAILED"),
							ResourceManager.getInstance()
									.getResString("ERROR"),
							JOptionPane.ERROR_MESSAGE);
				}

			}
		}
	}

	/**
	 * This function is to export the selected devices after selecting the path.
	 */
	public static void exportSelectedDevices(String strFileName,
			HashSet<String> oIpStringSet) {
		// IPs are written one per line in the set's iteration order, which a HashSet does not fix.
		// FileWriter uses the platform default encoding.
		final String strLineSeperator = System
				.getProperty("line.separator");
		StringBuffer strIPBuffer = new StringBuffer(0);
		boolean bExceptionCought = false;
		FileWriter oFileWriter = null;
		BufferedWriter oBufferedWriter = null;
		try {
			oFileWriter = new FileWriter(strFileName);
			oBufferedWriter = new BufferedWriter(oFileWriter);
			Iterator<String> oIterate = oIpStringSet.iterator();
			while (oIterate.hasNext()) {
				String strResourceIp = oIterate.next();
				strIPBuffer.append(strResourceIp);
				strIPBuffer.append(strLineSeperator);
			}
			// The whole content is built first and written in a single call.
			oBufferedWriter.write(strIPBuffer.toString());
		} catch (Exception ex) {
			bExceptionCought = true;
		} finally {
			try {
				if (null != oBufferedWriter) {
					oBufferedWriter.close();
				}
				if (null != oFileWriter) {
					oFileWriter.close();
				}
			} catch (IOException e) {
				bExceptionCought = true;
			}
			oBufferedWriter = null;
			oFileWriter = null;
			// Exactly one dialog is shown: failure if writing or closing threw, success otherwise.
			if (bExceptionCought) {
				DCOptionPane.showMessageDialog(DCFrameWorkUtil
						.getMainFrame(), ResourceManager.getInstance()
						.getResString("FILE_EXPORT_FAILED"),
						ResourceManager.getInstance()
								.getResString("ERROR"),
						JOptionPane.ERROR_MESSAGE);
			} else {
				DCOptionPane.showMessageDialog(DCFrameWorkUtil
						.getMainFrame(), ResourceManager.getInstance()
						.getResString(
								"OPERATION_SUCCESSFUL"),
						ResourceManager.getInstance()
								.getResString("INFO"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Creating a dialog for exporting the device inforamtion.
	 * @param isExportDevTemplate 
	 */
	public static DCSaveFileChooser initExportDialog(boolean isExportDevTemplate) {
		String strPath;
		PrintSupportor.setIsFileSelection(false);
		// Exports start in a report folder under the configured base directory. mkdir signals
		// failure by returning false, so only an exception from it makes this method return null.
		strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory()
				+ File.separator + "report/";
		// check weth dir exists
		File fileDoc = new File(strPath);
		if (!fileDoc.exists()) {
			try {
				fileDoc.mkdir();
			} catch (Exception ex) {
				DCDebugTracer.trace(ex);
			    return null;
							}
						}

		DCSaveFileChooser oFileChooserDialog = new DCSaveFileChooser(strPath,false);
		// The template flag chooses only the dialog title; the filter and encoding option are the
		// same for both.
		if(isExportDevTemplate) {
			oFileChooserDialog.setTitle(ResourceManager.getInstance()
					.getResString("EXPORT_DEVICE_TEMPLATE_INFO"));
		}else {
			oFileChooserDialog.setTitle(ResourceManager.getInstance()
					.getResString("EXPORT_DEVICE_INFO"));
		}
		DCHelpManager.getInstance().enableF1HelpKey(oFileChooserDialog,
				"HELP_TOPIC_NE_EXPORT");
		oFileChooserDialog.setFileFilter(2);
		oFileChooserDialog.setAcceptAllFileFilterUsed(false);
		oFileChooserDialog.setEncodingEnabled(true);
		return oFileChooserDialog;
	}

	public static DeviceInfo getSelectedDevInfoLst(DCSortableTreeTable m_oDeviceTreeTable) {
		TreePath oTreePath;
		JTree tree = m_oDeviceTreeTable.getTree();
		TreeTableNode tmpNode;
		Object obj;
		DeviceInfo devInfoObj = null;
		int iSelectedRows[] = m_oDeviceTreeTable.getSelectedRows();
		int iSelectedNodeCount = iSelectedRows.length;
		// Keeps overwriting while it walks the selection, so the result is the DeviceInfo of the
		// last selected row whose tree node holds one, or null when none does. Rows without a tree
		// path are skipped.
		for (int i = 0; i < iSelectedNodeCount; i++) {
			oTreePath = tree.getPathForRow(iSelectedRows[i]);
			if (null != oTreePath) {
				tmpNode = (TreeTableNode) oTreePath.getLastPathComponent();
				obj = tmpNode.getUserObject();
				if (obj instanceof DeviceInfo) {
					devInfoObj = (DeviceInfo) tmpNode.getUserObject();
				}
			}
		}
		return devInfoObj;

	}

	/*
	 * Check if operation is already in progress for any of the selected devices
	 */
	public static boolean isOperationInProgressForAnyDevice(DCSortableTreeTable m_oDeviceTreeTable) {
		// Asks the shared BusyDeviceObjectStore by device ID, unlike checkIfAllDevOpCompleted,
		// which reads each row's own status object.
		int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
		BusyDeviceObjectStore oBusyDeviceStore = BusyDeviceObjectStore
				.getInstance();

		for (int i = 0; i < arrSelectedRows.length; i++) {
			int iDeviceID = DeviceTableUtil.getDeviceIDForTableRow(
					m_oDeviceTreeTable, arrSelectedRows[i]);
			if (oBusyDeviceStore.isDeviceOperationInProgress(iDeviceID)) {
				return true;
			}
		}

		return false;
	}

	public static void retainPreviousSelection(
			ArrayList<DeviceInfo> oSelectedResourceList,
			DCSortableTreeTable m_oDeviceTreeTable) {
		// The selection is cleared first; the first matching row then replaces the selection and
		// later matches are added to it. Matching uses contains, so DeviceInfo equality decides.
		m_oDeviceTreeTable.clearSelection();

		DeviceInfo oDeviceInfo = null;
		Rectangle oRect;
		int iSelCount = 0;
		int iRowCount = m_oDeviceTreeTable.getRowCount();
		int iSelectedRowCount = oSelectedResourceList.size();
		for (int i = 0; i < iRowCount; ++i) {
			oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable.getValueAt(i, 0);
			if (null != oDeviceInfo
					&& oSelectedResourceList.contains(oDeviceInfo)) {
				if (0 == iSelCount) {
					m_oDeviceTreeTable.setRowSelectionInterval(i, i);
				} else {
					m_oDeviceTreeTable.addRowSelectionInterval(i, i);
				}
				++iSelCount;
				// The countdown stops the scan once every saved device has been found and scrolls
				// to the last one. If any saved device is not in the table, the loop runs to the
				// end and nothing is scrolled.
				--iSelectedRowCount;
				if (0 == iSelectedRowCount) {
					oRect = m_oDeviceTreeTable.getCellRect(i, 0, true);
					m_oDeviceTreeTable.scrollRectToVisible(oRect);
					break;
				}
			}
		}
	}

	public static DeviceInfo[] getDevIdOfSelectedRow(DCSortableTreeTable m_oDeviceTreeTable) {
		int arrSelectedRows[];
		arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
		// One entry per selected row, in selection order; an entry stays null when column 0 of
		// that row holds null.
		DeviceInfo[] arrDevInfo = new DeviceInfo[arrSelectedRows.length];
		DeviceInfo oDeviceInfo = null;
		for (int iSeletedRowIndex = 0; iSeletedRowIndex < arrSelectedRows.length; iSeletedRowIndex++) {

			oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable.getValueAt(
					arrSelectedRows[iSeletedRowIndex], DEVICE_ID_COLUMN);
			arrDevInfo[iSeletedRowIndex] = oDeviceInfo;
		}
		return arrDevInfo;
	}

	/**
	 * Get resources selected by user from JTable.
	 * 
	 * @return THashSet<Resource>-a resource set
	 */
	@SuppressWarnings("unchecked")
	public static THashSet<Resource> getSelectedResourcesHs(DCSortableTreeTable m_oDeviceTreeTable) {
		// Skips rows without a DeviceInfo and rebuilds each resource from its device ID through
		// DeviceModelAdapter. The set collapses resources that compare equal, while
		// getSelectedResources keeps one entry per row.
		THashSet<Resource> oResHs = new THashSet();

		int[] arrRows = m_oDeviceTreeTable.getSelectedRows();
		int iLength = arrRows.length;

		Resource oResource = null;

		DeviceInfo oDeviceInfo = null;
		for (int index = 0; index < iLength; ++index) {
			oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable
					.getValueAt(arrRows[index], 0);
			if (null == oDeviceInfo) {
				continue;
			}

			oResource = DeviceModelAdapter
					.populateResourceFromDeviceID(oDeviceInfo.getDevId());
			oResHs.add(oResource);
		}
		return oResHs;
	}

	/**
	 * Get resources selected by user from JTable.
	 * 
	 * @return List<Resource>-a resource list
	 */
	@SuppressWarnings("unchecked")
	public static List<Resource> getSelectedResources(DCSortableTreeTable m_oDeviceTreeTable) {
		// Same lookup as getSelectedResourcesHs, but as a list that keeps duplicates and the
		// selection order.
		List<Resource> oResourcelist = new ArrayList<Resource>(0);

		int[] arrRows = m_oDeviceTreeTable.getSelectedRows();
		int iLength = arrRows.length;

		Resource oResource = null;
		DeviceInfo oDeviceInfo = null;
		for (int index = 0; index < iLength; ++index) {
			oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable
					.getValueAt(arrRows[index], 0);
			if (null == oDeviceInfo) {
				continue;
			}

			oResource = DeviceModelAdapter
					.populateResourceFromDeviceID(oDeviceInfo.getDevId());
			oResourcelist.add(oResource);
		}
		return oResourcelist;
	}

	/**
	 * Builds the export request for the given devices.
	 * 
	 * @param strFileName
	 * @param arrDeviceInfo
	 * @return the export request
	 */
	public static AsnDCExportDeviceReq getExportDeviceReq(String strFileName,
			DeviceInfo[] arrDeviceInfo) {

		DCDebugTracer.trace("DeviceTablePanelUtil#getExportDeviceReq start");
		DCDebugTracer.trace("save file path  : " + strFileName);
		// The domain, and with it the header set, comes from the first device that has type info.
		// The array must not be empty.
		DeviceInfo oDevInfo = arrDeviceInfo[0];

		DeviceTypeInfo oDevTypeInfo = oDevInfo.getDeviceTypeInfo();
		for (int i = 1; null == oDevTypeInfo && i < arrDeviceInfo.length; i++) {
			oDevTypeInfo = arrDeviceInfo[i].getDeviceTypeInfo();
		}
		// If no device has type info the domain is 0: the header list stays empty and iDomain is
		// left unset.
		int iDevDomain = (null == oDevTypeInfo) ? 0 : oDevTypeInfo.getDevDomain();

		int iReqId = DCFrameWorkUtil.generateRequestId();
		AsnDCExportDeviceReq oReq = new AsnDCExportDeviceReq();
		oReq.oReqID = BigInteger.valueOf(iReqId);
		oReq.bIsLocale = false;
		// All strings go into the request as bytes in the platform default charset.
		oReq.strFilePath = strFileName.getBytes();
		oReq.strYes = ResourceManager.getInstance()
		.getResString("YES").getBytes();
		oReq.strNo = ResourceManager.getInstance()
		.getResString("NO").getBytes();

		// set the header
		DCStringList headList = new DCStringList();
		oReq.oHeaderLst = headList;

		// Domain 4 uses the offline header list, 1 the DMS list and 2 the DMS export list. Unlike
		// addHeaderNamesInExportFile, which writes the DMS list for both 1 and 2, domain 2 gets
		// its own list here.
		if (4 == iDevDomain) {
			oReq.iDomain = BigInteger
					.valueOf(4L);
			for (String headTemp : GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE) {
				
				headList.add(headTemp.getBytes());
			}
		} else if (1 == iDevDomain) {
			oReq.iDomain = BigInteger
					.valueOf(1L);
			for (String headTemp : GatewayConstants.ARR_DMS_FILE_HEADER_LIST) {
				
				headList.add(headTemp.getBytes());
			}
		} else if (2 == iDevDomain) {
			oReq.iDomain = BigInteger
					.valueOf(2L);
			for (String headTemp : GatewayConstants.ARR_DMS_EXPORT_FILE_HEADER_LIST) {
				
				headList.add(headTemp.getBytes());
			}
		} else {
			DCDebugTracer.trace("getExportDeviceReq#DevDomain error : "
					+ iDevDomain);
		}

		// set the devList
		AsnDCDeviceLst devList = new AsnDCDeviceLst();
		oReq.oDCDeviceLst = devList;
		AsnDCDeviceInfo asnDevInfo = null;
		for (DeviceInfo devInfo : arrDeviceInfo) {
			asnDevInfo = new AsnDCDeviceInfo();
			asnDevInfo.iDevId = BigInteger.valueOf(devInfo.getDevId());
			asnDevInfo.strDevName = devInfo.getDevName().getBytes();
			asnDevInfo.strDevIPAddress = devInfo.getDevIPAddress()
					.getBytes();

			oDevTypeInfo = devInfo.getDeviceTypeInfo();
			// A device without type info is traced and left out of the device list, even though
			// its ID, name and IP have already been read.
			if (null == oDevTypeInfo) {
				DCDebugTracer
						.trace("getExportDeviceReq#oDevTypeInfo is null which device id is : "
								+ asnDevInfo.iDevId);
				continue;
			}
			asnDevInfo.iDevTypeId = BigInteger.valueOf(oDevTypeInfo
					.getDevTypeID());
			asnDevInfo.iDevTypeVersionId = BigInteger.valueOf(oDevTypeInfo
					.getDevTypeVersionId());
			
			//set device role type
			asnDevInfo.enRoleType = new AsnRoleTypeEnum(devInfo.getRoleType());

			asnDevInfo.oLastOperationState = new AsnDCDeviceLastOperationStatusEnum(devInfo.getLastOperationErrorCode());
			devList.add(asnDevInfo);
		}// end for
		DCDebugTracer.trace("devList : " + devList.size());
		DCDebugTracer.trace("DeviceTablePanelUtil#getExportDeviceReq end..");
		return oReq;
	}


	/**
	 * Creating a dialog for exporting the device information.
	 * @param defaultFileName 
	 */
	public static DCSaveFileChooser initExportDialog(String defaultFileName , int fileFilter) {
		// Unlike the other overload, opens in the chooser's default directory, uses the caller's
		// filter, and preselects the given name after passing it through FileUtil.getFileName.
		PrintSupportor.setIsFileSelection(false);

		DCSaveFileChooser oFileChooserDialog = new DCSaveFileChooser();
		oFileChooserDialog.setTitle(ResourceManager.getInstance()
				.getResString("EXPORT_DEVICE_INFO"));
		DCHelpManager.getInstance().enableF1HelpKey(oFileChooserDialog,
				"HELP_TOPIC_NE_EXPORT");
		oFileChooserDialog.setFileFilter(fileFilter);
		oFileChooserDialog.setAcceptAllFileFilterUsed(false);
		defaultFileName = FileUtil.getFileName(defaultFileName);
		oFileChooserDialog.setSelectedFile(new File(defaultFileName));
		return oFileChooserDialog;
	}
	
}
