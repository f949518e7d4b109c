package com.huawei.dc.common.util;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DeviceTypeConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.external.cbb.baseutil.CipherCommon;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * DC common tool
 */
public class DCCommonUtil
{
    private static final String FDN_PREFIX = "NE=";

    /**
     * Three-part patterns take the operation name, the separator and the details as {0}{1}{2}. The
     * one-part patterns take the details only.
     */
    private static final String GREEN_COLOR_STR = "<html><p color=\"4AB550\">{0}{1}{2}</p></html>";
    private static final String COLOR_STR_FOR_SUCCESS_MSG = "<html><p color=\"FF9900\">{0}{1}{2}</p></html>";
    private static final String HYPERLINK = "<html>{0}{1}<a href=\"\">{2}</a></html>";
    private static final String HYPERLINK_ONE = "<html><a href=\"\">{0}</a></html>";
    /**
     * Rows kept free above the icons so that getComposedImage can sample the background colour
     * from them.
     */
    private static final int ICON_SPACE_HEIGHT = 2;

    public static final int MAXICON_HEIGHT = 16;

    public static final int MAXICON_WIDTH = 16;

    private static final String RED_COLOR_STR = "<html><p color=\"C4302D\">{0}{1}{2}</p></html>";
    private static final String RED_COLOR_STR_ONE = "<html><p color=\"C4302D\">{0}</p></html>";
    private static final String OVER_TIME_COLOR = "<html><p color=\"DE9522\">{0}{1}{2}</p></html>";

    private static final int SMALLICON_HEIGHT = 11;

    private static final int SMALLICON_WIDTH = 12;

    private static int ACTIVATE_DATABASE = 25;

    private static int RECOVER = 10;
    private static int RECOVER_FROM_CLIENT = 11;

    /**
     * The icon's max width of node tree.
     */
    public static final int MAXICON_STACK_WIDTH = 23;

    /**
     * The icon's max height of node tree.
     */
    public static final int MAXICON_STACK_HEIGHT = 15;

    /**
     * The TL1 NE type ID list.
     */
    static List<Integer> TL1_NE_TYPE_LIST = new ArrayList<Integer>();

    // init TL1 NE type list.
    static
    {
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN8800AT64NA);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN8800AT16NA);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.BWS1600A);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN1600A);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN6800A);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN3800A);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN1800NA);
        TL1_NE_TYPE_LIST.add(DeviceTypeConstants.OSN8800T32NA);
    }

    /**
     * The NE type of extend DWDM TE for special check.
     */
    private static HashSet<String> m_oExtendForSpecialDevTypeLst;

    /**
     * These sets are read once, when the class loads. Later changes to the config are not seen
     * until the class is reloaded.
     */
    static
    {
        /**
         * extend NE type for special check.
         */
        m_oExtendForSpecialDevTypeLst = DCCommonUtil
                .initConfDevTypeLst("EXTEND_CHECK_SPECIAL_DEVICE");
    }

    private static HashSet<String> m_oNGWDMandMSTPDevTypeLst;
    private static HashSet<String> m_oPTNandRTNDevTypeLst;
    static
    {
        /**
         * NE type list for NGWDM and MSTP
         */
        m_oNGWDMandMSTPDevTypeLst = DCCommonUtil
                .initConfDevTypeLst("NGWDM_MSTP_Series");
    }

    static
    {
        /**
         * NE type list PTN and RTN
         */
        m_oPTNandRTNDevTypeLst = DCCommonUtil
                .initConfDevTypeLst("PTN_RTN_Series");
    }

    /**
     * init devType List read from config files.
     * 
     * @param key
     *            config key.
     * @return list of devType.
     */
    private static HashSet<String> initConfDevTypeLst(String key)
    {
        HashSet<String> oDevTypeLst = new HashSet<String>();
        String sGroupList = ResourceManager.getInstance().getResString(key,
                "config");
        // "[|]" matches a literal pipe, because a bare "|" would be regex alternation. Entries are
        // not trimmed, so "1|2 |3" stores "2 ". An empty config value yields a set holding one
        // empty string.
        String[] sGroups = sGroupList.split("[|]");
        int iLen = sGroups.length;
        for (int i = 0; i < iLen; i++)
        {
            oDevTypeLst.add(sGroups[i]);
        }
        return oDevTypeLst;
    }

    /**
     * break target version into version and patch parts
     * 
     * @param targetVer
     *            target version
     * @return target version
     */
    public static String[] breakPatchTargetVersion(String targetVer)
    {
        if (StringUtils.isNullOrEmptyStr(targetVer))
        {
            return null;
        }

        /** fix the length of the verInfo */
        final int FIX_LENGTH = 2;
        /** the index of version in the list */
        final int VER_INDEX = 0;
        /** the index of path in the list */
        final int PATCH_INDEX = 1;

        String[] verInfo = new String[FIX_LENGTH];
        // The split happens at the last underscore, so "A_B_C" gives {"A_B", "C"}. A trailing
        // underscore gives an empty patch. With no underscore, the patch is null. Null or empty
        // input returns null rather than an array.
        int index = targetVer.lastIndexOf("_");
        if (-1 != index)
        {
            verInfo[VER_INDEX] = targetVer.substring(0, index);
            verInfo[PATCH_INDEX] = targetVer.substring(
                            index + "_".length(),
                            targetVer.length());
        }
        else
        {
            verInfo[VER_INDEX] = targetVer;
            verInfo[PATCH_INDEX] = null;
        }

        return verInfo;
    }

    /**
     * utility function to convert Byte Array to String
     * 
     * @param oData
     *            byte array
     * @return converted string
     */
    public static String convertByteArrayToStr(byte[] oData)
    {
        if (null != oData && 0 < oData.length)
        {
            // Decodes with the platform default charset. Null or empty input gives "".
            return new String(oData);
        }
        else return "";
    }

    /**
     * utility function to convert Byte Array to char array
     * 
     * @param oData
     *            byte array
     * @return converted char array
     */
    public static char[] convertByteArrayToChar(byte[] oData)
    {
        // Null or empty input gives an empty array without calling CipherCommon.
        if (null != oData && 0 < oData.length)
        {
            return CipherCommon.encodePlainText(oData);            
        }
        else return "".toCharArray();
    }

    /**
     * utility function for converting char array to string
     * 
     * @param oData
     *            char array
     * @return string of char array
     */
    public static String convertCharArrayToStr(char[] oData)
    {
        if (null != oData && 0 < oData.length)
        {
            return String.valueOf(oData);
        }
        else return "";
    }

    /**
     * Convert device Id to FDN format
     * 
     * @param devId
     *            device ID
     * @return FDN
     */
    public static String convertDevIDToFDN(Integer devId)
    {
        // Example: 5 gives "NE=5". A null devId throws NullPointerException.
        return FDN_PREFIX + devId.toString();
    }

    /**
     * create image
     * 
     * @param connImage
     *            connImage
     * @param nodeImage
     *            nodeImage
     * @param nodeColor
     *            nodeColor
     * @param bgColor
     *            bgColor
     * @param maxWidth
     *            maxWidth
     * @param maxHight
     *            maxHight
     * @return Composed Image
     */
    public static Image getComposedImage(Image connImage, Image nodeImage,
            Color nodeColor, Color bgColor, int maxWidth, int maxHight)
    {
        // create BufImage with maxWidth and maxHight
        BufferedImage tempBufImage = new BufferedImage(maxWidth, maxHight,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D bufImageGraphic = (Graphics2D) tempBufImage.getGraphics();

        // set the background color
        // getNeTypeImage(int) passes a null colour (no background colour is set); red stays the
        // key then, as a null background would fill white and key white icon pixels.
        bufImageGraphic.setBackground(bgColor != null ? bgColor : Color.RED);
        bufImageGraphic.clearRect(0, 0, maxWidth, maxHight);

        // paint node icon in bufImage
        bufImageGraphic.drawImage(new ImageIcon(nodeImage).getImage(),
                0, ICON_SPACE_HEIGHT, maxWidth, maxHight, null, null);

        // paint connection icon in bufImage

        bufImageGraphic.drawImage(connImage, 0, ICON_SPACE_HEIGHT,
                SMALLICON_WIDTH, SMALLICON_HEIGHT, null, null);

        tempBufImage.flush();

        // Pixel (1,1) lies in the top ICON_SPACE_HEIGHT rows, which both icons skip, so it always
        // holds the cleared background colour. That colour becomes the transparency key. Width and
        // height must be at least 2, or getRGB throws.
        int c = tempBufImage.getRGB(1, 1);
        // new image
        BufferedImage bufImage = new BufferedImage(maxWidth, maxHight,
                BufferedImage.TYPE_4BYTE_ABGR);
        for (int i = 0; i < maxWidth; i++)
        {
            for (int j = 0; j < maxHight; j++)
            {
                if (tempBufImage.getRGB(i, j) == c)
                {
                    // Masking with 0x00ffffff clears the alpha byte, so every pixel matching the
                    // key becomes fully transparent in the ABGR image. Icon pixels that happen to
                    // be exactly that colour turn transparent too.
                    bufImage.setRGB(i, j, c & 0x00ffffff);
                }
                else
                {
                    bufImage.setRGB(i, j, tempBufImage.getRGB(i, j));
                }
            }
        }
        bufImage.flush();
        // Return new image
        return (Image) bufImage;
    }

    /**
     * Get config max number.
     * 
     * @param key
     *            key
     * @param oDefaultValue
     *            value
     * @return max number.
     */
    public static Integer getConfigMaxNum(String key, Integer oDefaultValue)
    {
        @SuppressWarnings("unused")
        Integer iConfigMaxNum = -1;
        try
        {
            String strCheckItemMaxNum = ResourceManager.getInstance()
                    .getResString(key, "config");
            // A null or non-numeric value makes Integer.valueOf throw NumberFormatException, and
            // the default is used instead. Surrounding spaces also count as non-numeric. Any other
            // exception propagates to the caller.
            iConfigMaxNum = Integer.valueOf(strCheckItemMaxNum);
        }
        catch (NumberFormatException nfe)
        {
            iConfigMaxNum = oDefaultValue;
        }
        return iConfigMaxNum;
    }

    /**
     * Get failure string.
     * 
     * @param strOprName
     *            operation name.
     * @param iErrorCode
     *            error code
     * @return failure string
     */
    public static String getFailureStr(String strOprName, int iErrorCode)
    {
        String strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(
                BigInteger.valueOf(iErrorCode));
        // This code is tested before the hyperlink check, so it always gets the plain red string,
        // even if isShowHyperlink would accept it. The overtime code is tested after the hyperlink
        // check, so a hyperlink wins for it.
        if (995098636 == iErrorCode)
        {
            DCDebugTracer.trace("======strOprName:" + strOprName
                    + ", iErrorCode:" + iErrorCode);
            return getFailureStr(strOprName, strErrMsg);
        }
        else if (DCHelpForErrCodeUtil.isShowHyperlink(iErrorCode))
        {
            return getHyperlinkStr(strOprName, strErrMsg);
        }
        else if (989859230 == iErrorCode)
        {
            return getFormatStr(OVER_TIME_COLOR, strOprName, strErrMsg);
        }

        return getFailureStr(strOprName, strErrMsg);
    }

    /**
     * Get failure string.
     * 
     * @param strOprName
     *            operationname
     * @param strDetails
     *            detail information.
     * @return failure string.
     */
    public static String getFailureStr(String strOprName, String strDetails)
    {
        // A name made only of whitespace still reaches the three-part pattern, where getFormatStr
        // blanks it.
        if (StringUtils.isNullOrEmptyStr(strOprName)) return getFormatStr(
                RED_COLOR_STR_ONE, strDetails);
        return getFormatStr(RED_COLOR_STR, strOprName, strDetails);
    }

    /**
     * Get format string.
     * 
     * @param strPattern
     *            strPattern.
     * @param sErrorInfo
     *            details.
     * @return format string.
     */
    private static String getFormatStr(String strPattern, String sErrorInfo)
    {
        String[] strPara = new String[]
        { sErrorInfo };
        return MessageFormat.format(strPattern, (Object[]) strPara);
    }

    /**
     * Get format string.
     * 
     * @param strPattern
     *            strPattern.
     * @param strOprName
     *            strOprName.
     * 
     * @param strDetails
     *            strDetails.
     * @return get format string.
     */
    private static String getFormatStr(String strPattern, String strOprName,
            String strDetails)
    {
        String[] strPara = new String[]
        { strOprName, " : ", strDetails };
        // A blank operation name drops both the name and the " : " separator, leaving only the
        // details inside the markup. MessageFormat renders a null details value as "null".
        if (null == strOprName || "".equals(strOprName.trim()))
        {
            strPara = new String[]
            { "", "", strDetails };
        }
        return MessageFormat.format(strPattern, (Object[]) strPara);
    }

    /**
     * Get hyperlink string.
     * 
     * @param strOprName
     *            operation name.
     * @param strDetails
     *            details.
     * @return hyperlink string.
     */
    public static String getHyperlinkStr(String strOprName, String strDetails)
    {
        if (StringUtils.isNullOrEmptyStr(strOprName)) return getFormatStr(
                HYPERLINK_ONE, strDetails);
        return getFormatStr(HYPERLINK, strOprName, strDetails);
    }

    /**
     * get the load files of the given selection level, without duplicates.
     * 
     * @param oLoadFileParam
     *            the oLoadFileParam.
     * @param iFileSelectLevlel
     *            the iFileSelectLevlel.
     * @return load file list.
     */
    public static List<LoadFileInfo> getLoadFileInfo(
            LoadFileInfoListParam oLoadFileParam, int iFileSelectLevlel)
    {
        List<LoadFileInfo> fileLst = new ArrayList<LoadFileInfo>(0);
        List oAllFileInfo = oLoadFileParam.getLoadFileInfoList();
        LoadFileInfo oLoadFileInfo = null;
        int iSize = oAllFileInfo.size();
        boolean haveSomeFile = false;

        for (int i = 0; i < iSize; i++)
        {
            oLoadFileInfo = (LoadFileInfo) oAllFileInfo.get(i);
            DeviceTypeInfo oDevTypeInfo = oLoadFileInfo.getDeviceTypeInfo();
            if (iFileSelectLevlel == oLoadFileInfo.getFileSelectionLevel())
            {
                // Entries are kept in input order, and the first occurrence wins. A later entry is
                // dropped only when a kept entry has the same non-null file name and an equal
                // device type, where two null types count as equal. Entries with a null file name
                // are never treated as duplicates.
                if (fileLst.size() != 0)
                {
                    /**** check if file already exist in fileLst ****/
                    for (LoadFileInfo oLoadFileInfoTemp : fileLst)
                    {
                        if (null != oLoadFileInfoTemp.getFileName()
                                && null != oLoadFileInfo.getFileName())
                        {
                            DeviceTypeInfo oTmpDevTypeInfo = oLoadFileInfoTemp
                                    .getDeviceTypeInfo();
                            if (oLoadFileInfoTemp.getFileName().equals(
                                    oLoadFileInfo.getFileName()))
                            {
                                if ((null == oDevTypeInfo && null == oTmpDevTypeInfo)
                                        || (null != oDevTypeInfo
                                                && null != oTmpDevTypeInfo && oDevTypeInfo
                                                .equals(oTmpDevTypeInfo)))
                                {
                                    haveSomeFile = true;
                                    break;
                                }
                            }
                        }
                    }
                    // check if file already exist end
                    if (!haveSomeFile) fileLst.add(oLoadFileInfo);

                    // The flag must be reset for every candidate. Otherwise one duplicate would
                    // suppress all the files that follow it.
                    haveSomeFile = false;
                }
                else
                {
                    // The first matching entry cannot be a duplicate, so the scan is skipped.
                    fileLst.add(oLoadFileInfo);
                }
            }
        }
        return fileLst;
    }

    /**
     * 
     * <p>
     * Tool method
     * <p>
     * get NE ID from FDN
     * <p>
     * 
     * @param FDN
     *            NE FDN
     * @return NE ID
     */
    public static int getNEIDFormFDN(String FDN)
    {
        int iNEID = 0;
        // Input is normalised to NFC before splitting, so composed and decomposed forms of the
        // same text parse alike.
        String sFDN = Normalizer.normalize(FDN, Normalizer.Form.NFC);
        String[] sFNDArrs = sFDN.split(",");
        // Must stay equal to FDN_PREFIX so that this parser reads what convertDevIDToFDN writes.
        String sNEPrefix = "NE=";
        String sNEID = "";
        for (String s : sFNDArrs)
        {
            // Components are not trimmed before the prefix test, so " NE=5" does not match. The
            // first matching component with a non-empty value wins. Its value is trimmed and must
            // be numeric, or parseInt throws. "NE=123,SH=1" gives 123. With no match the result is
            // 0.
            if (null != s && s.startsWith(sNEPrefix))
            {

                sNEID = s.substring(sNEPrefix.length());

                if (!"".equals(sNEID))
                {
                    return Integer.parseInt(sNEID.trim());
                }
            }
        }
        return iNEID;
    }

    /**
     * get putty versioin.
     * 
     * @return putty verison
     */
    public static String getPuttyVer()
    {
        String puttyVersion = null;

        puttyVersion = "putty.exe";
        return puttyVersion;
    }

    /**
     * Get success string.
     * 
     * @param strOprName
     *            operationname
     * @param strDetails
     *            strDetails
     * @return success string.
     */
    public static String getSucessStr(String strOprName, String strDetails)
    {
        // The orange style is used only when the details equal one of the two error descriptions
        // and the operation name equals one of the three localised operation-type labels. Every
        // other combination is shown green.
        if ((ErrorCodeReader.getInstance()
                .getErrorDesc(BigInteger.valueOf(1000344858L))
                .equals(strDetails) || ErrorCodeReader.getInstance()
                .getErrorDesc(BigInteger.valueOf(1000344859L))
                .equals(strDetails))
                && (ResourceManager.getInstance().getResString(
                        "LOG_FILTER_DIALOG_OPERATION_TYPE_" + ACTIVATE_DATABASE)
                        .equals(strOprName)
                        || ResourceManager.getInstance().getResString(
                                "LOG_FILTER_DIALOG_OPERATION_TYPE_" + RECOVER)
                                .equals(strOprName) || ResourceManager
                        .getInstance().getResString(
                                "LOG_FILTER_DIALOG_OPERATION_TYPE_" + RECOVER_FROM_CLIENT).equals(strOprName)))
        {
            return getFormatStr(COLOR_STR_FOR_SUCCESS_MSG, strOprName,
                    strDetails);
        }
        else
        {
            return getFormatStr(GREEN_COLOR_STR, strOprName, strDetails);
        }
    }

    /**
     * check if destString is contains in combox.
     * 
     * @param oCombox
     *            oCombox
     * @param oDestString
     *            oDestString
     * @return boolean.
     */
    public static boolean isContainsInCombox(ComboBoxWithToolTip oCombox,
            String oDestString)
    {
        boolean bContains = false;
        // A null or empty combo box returns false before the target string is used. Items are
        // compared through toString.
        if (null == oCombox || oCombox.getItemCount() == 0) { return bContains; }
        String oValue = "";
        for (int i = 0; i < oCombox.getItemCount(); i++)
        {

            oValue = oCombox.getItemAt(i).toString();
            if (oDestString.equals(oValue))
            {
                bContains = true;
                break;
            }
        }
        return bContains;
    }

    /**
     * Is for extend special devType check.
     * 
     * @param devTypeLst
     *            list of NE devType.
     * @return true or false.
     */
    public static boolean isForExtendSpecialDevType(
            List<DeviceTypeInfo> devTypeLst)
    {
        if (null == devTypeLst)
        {
            DCDebugTracer.trace("isForExtendSpecialDevType  devTypeLst is null");
            return false;
        }
        boolean isNorthAmericaDev = false;

        for (int j = 0; j < devTypeLst.size(); j++)
        {
            DeviceTypeInfo tmp = devTypeLst.get(j);
            // Each type ID is checked as a decimal string against the configured set. The first
            // hit returns true.
            if (DCCommonUtil.isForExtendSpecialDevType(String.valueOf(tmp
                    .getDevTypeID())))
            {
                isNorthAmericaDev = true;
                break;
            }
        }
        return isNorthAmericaDev;
    }

    /**
     * Is for extend special devType check.
     * 
     * @param devTypeStr
     *            devTypeStr.
     * @return true or false.
     */
    public static boolean isForExtendSpecialDevType(String devTypeStr)
    {
        if (null == devTypeStr)
        {
            DCDebugTracer.trace("m_oExtendForSpecialDevTypeLst is null");
            return false;
        }
        return m_oExtendForSpecialDevTypeLst.contains(devTypeStr);
    }

    /**
     * Is file type exists in list.
     * 
     * @param loadFileLst
     *            file list.
     * @param iFileType
     *            file type.
     * @return true or false.
     */
    public static boolean isHaveTargetFileType(List<LoadFileInfo> loadFileLst,
            int iFileType)
    {
        if ((null == loadFileLst) || (loadFileLst.size() == 0)) { return false; }
        boolean isFound = false;
        for (LoadFileInfo loadFileInfo : loadFileLst)
        {
            // Entries without a content type are skipped. The int overload compares the content
            // type code, and the String overload below compares the content type ID.
            ContentType contentType = loadFileInfo.getContentType();
            if (null != contentType
                    && iFileType == contentType.getContentTypeCode())
            {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    /**
     * Check if file type exists in list.
     * 
     * @param loadFileLst
     *            file list.
     * @param fileType
     *            file type.
     * @return true or false.
     */
    public static boolean isHaveTargetFileType(List<LoadFileInfo> loadFileLst,
            String fileType)
    {
        if ((null == loadFileLst) || (loadFileLst.size() == 0)) { return false; }
        boolean isFound = false;
        for (LoadFileInfo loadFileInfo : loadFileLst)
        {
            ContentType contentType = loadFileInfo.getContentType();
            if (null != contentType && fileType.equals(contentType.getId()))
            {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    /**
     * 
     * This method is to check Whether the Operation is selected or not.
     * <p>
     * 
     * @param oTaskInfo
     *            ITask details for a specific Scheduled Task
     * @param iTaskOperationID
     *            Operation Id
     * @return flag
     */
    public static boolean isOprSelected(ITask oTaskInfo, int iTaskOperationID)
    {
        boolean bFeasibilitySelected = false;
        List<ITaskDeviceOperation> oTaskOperLst = oTaskInfo
                .getSupportedOperation();

        ITaskDeviceOperation oTaskOperObj = null;

        // Returns the selection state of the first non-null operation with the given ID. It
        // returns false when none matches.
        for (int i = 0; i < oTaskOperLst.size(); i++)
        {
            if (null != oTaskOperLst.get(i))
            {
                oTaskOperObj = oTaskOperLst.get(i);

                if (oTaskOperObj.getOperationId() == iTaskOperationID)
                {
                    bFeasibilitySelected = oTaskOperObj.isSelected();
                    break;
                }
            }
        }
        return bFeasibilitySelected;
    }

    /**
     * check whether it is a TL1 device.
     * 
     * @param oDeviceTypeInfo
     *            is oDeviceTypeInfo.
     * @return ture of fale
     */
    public static boolean isTL1Dev(DeviceTypeInfo oDeviceTypeInfo)
    {

        int iDevTypeID = oDeviceTypeInfo.getDevTypeID();
        // if in TL1_NE_TYPE_LIST then return ture
        if (TL1_NE_TYPE_LIST.contains(iDevTypeID))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Check whether any device in the list is a TL1 device.
     * 
     * @param oDeviceList
     *            List of deviceInfo
     * @return ture or false
     */
    public static boolean isTL1Dev(List<DeviceInfo> oDeviceList)
    {
        if (null == oDeviceList || oDeviceList.isEmpty()) return false;

        boolean bIsNorthAmericaDevDevType = false;
        for (DeviceInfo oDeviceInfo : oDeviceList)
        {
            if (null != oDeviceInfo)
            {
                DeviceTypeInfo oTypeInfo = oDeviceInfo.getDeviceTypeInfo();
                if (null != oTypeInfo)
                {
                    bIsNorthAmericaDevDevType = DCCommonUtil
                            .isTL1Dev(oTypeInfo);
                }
                // The flag can only be true here for the device just checked, so a device with
                // null type info leaves it false. The loop stops at the first TL1 device.
                if (bIsNorthAmericaDevDevType) break;
            }
        }

        return bIsNorthAmericaDevDevType;
    }

    /**
     * This method is to check whether the task includes a TL1 device.
     * 
     * @param oTask
     *            oTask.
     * @return ture or fale
     */
    public static boolean isIncludeTL1Device(ITask oTask)
    {
        THashSet<Resource> oResLst = oTask.getDeviceType().getResources();
        Iterator<Resource> oResItr = oResLst.iterator();
        IDeviceInfoManager devInfoManger = DeviceInfoManagerImpl.getInstance();
        DeviceInfo devInfo = null;

        // Returns on the first TL1 device found, so the remaining resources are not looked up.
        while (oResItr.hasNext())
        {
            Resource oRes = oResItr.next();
            devInfo = devInfoManger.getDevice(oRes.getDeviceID());
            // protocol 4 is TL1
            if (4 == devInfo.getProtocol())
            {
                // include TL1 device
                return true;
            }
        }

        return false;
    }

    /**
     * Set table Column Width.
     * <p>
     * 
     * @param oTable
     *            the JTable to adjust
     * @param arrColumnWidthPercentage
     *            the array of columns width percentage
     */
    public static void setPreferredColumnWidths(JTable oTable,
            double[] arrColumnWidthPercentage)
    {

        Dimension oTableDim = oTable.getPreferredSize();

        // With all weights zero the division yields NaN, which the int cast turns into width 0.
        double dTotle = 0;
        for (int i = 0; i < oTable.getColumnModel().getColumnCount(); i++)
        {
            dTotle += arrColumnWidthPercentage[i];
        }

        for (int i = 0; i < oTable.getColumnModel().getColumnCount(); i++)
        {
            TableColumn oColumn = oTable.getColumnModel().getColumn(i);
            // Weights are divided by their sum, so they need not add up to 100. Example: a
            // preferred width of 600 with {1,2,3} gives 100, 200 and 300. Results are truncated.
            // The array needs at least one entry per column, and extra entries are ignored.
            oColumn.setPreferredWidth((int) (oTableDim.width * (arrColumnWidthPercentage[i] / dTotle)));
        }

    }

    /**
     * 
     * This method is to check IP address is valid or not corrupted
     * <p>
     * 
     * @param strIPAddresses
     *            IP addresses
     * @return IP address parts or null
     */
    public static String validateIPAddress(String strIPAddresses)
    {
        if (null == strIPAddresses || strIPAddresses.equalsIgnoreCase(""))
            return null;
        // Local fields
        final String[] strIPPartsArr = new String[4];
        String strSearchedIPAddresses = strIPAddresses.trim();
        int iCounter = 0;
        int iIndex;
        // Parts are cut at each dot and trimmed on both sides, so " 192 . 168.1.1" is accepted. A
        // fourth dot returns null here, and fewer than three dots returns null at 892.
        while (-1 != strSearchedIPAddresses.indexOf("."))
        {
            if (iCounter >= 3) return null;

            iIndex = strSearchedIPAddresses.indexOf(".");
            strIPPartsArr[iCounter] = strSearchedIPAddresses.substring(0,
                    iIndex).trim();
            strSearchedIPAddresses = strSearchedIPAddresses
                    .substring(iIndex + 1).trim();
            iCounter++;
        }

        if (3 != iCounter) return null;
        else strIPPartsArr[iCounter] = strSearchedIPAddresses;
        try
        {
            int[] iValue = new int[4];
            String strValue = null;
            for (int i = 0; i < 4; i++)
            {
                // A "*" part is kept as it is and left unchecked. Its iValue stays 0, so a "*" in
                // the first position is still rejected at 910.
                if (strIPPartsArr[i].equals("*")) continue;

                iValue[i] = Integer.parseInt(strIPPartsArr[i]);
                if (iValue[i] < 0
                        || iValue[i] > 255
                        || (0 == i && 0 == iValue[i])) { throw new NumberFormatException(); }
                // Re-rendering through String.valueOf normalises leading zeros, so "010" becomes
                // "10". An empty part makes parseInt throw, and the method then returns null.
                strValue = String.valueOf(iValue[i]);
                strIPPartsArr[i] = strValue;
            }

            // The first part must be between 1 and 223. Every other numeric part must be between 0
            // and 255. The result is the rebuilt dotted string, not an array of parts.
            if (0 == iValue[0] || 223 < iValue[0]) { throw new NumberFormatException(); }
        }
        catch (NumberFormatException ex)
        {
            return null;
        }

        return strIPPartsArr[0] + '.' + strIPPartsArr[1] + '.'
                + strIPPartsArr[2] + '.' + strIPPartsArr[3];
    }

    /**
     * Check whether any device in the list is of NGWDM or MSTP type.
     * 
     * @param oDeviceList
     *            List of deviceInfo
     * @return ture or fale
     */
    public static boolean isNGWDMandMSTPDevType(List<DeviceInfo> oDeviceList)
    {
        if (null == oDeviceList || oDeviceList.isEmpty()) return false;

        boolean bIsNorthAmericaDevDevType = false;
        for (DeviceInfo oDeviceInfo : oDeviceList)
        {
            if (null != oDeviceInfo)
            {
                DeviceTypeInfo oTypeInfo = oDeviceInfo.getDeviceTypeInfo();
                if (null != oTypeInfo)
                {
                    bIsNorthAmericaDevDevType = DCCommonUtil
                            .isNGWDMandMSTPDevType(oTypeInfo);
                }
                // Stops at the first device whose type is in the NGWDM/MSTP set. Null devices and
                // null type info are skipped.
                if (bIsNorthAmericaDevDevType) break;
            }
        }

        return bIsNorthAmericaDevDevType;
    }

    public static boolean isNGWDMandMSTPDevType(DeviceInfo[] oDeviceList)
    {
        if (null == oDeviceList || 0 == oDeviceList.length) return false;
        boolean bIsNorthAmericaDevDevType = false;
        for (DeviceInfo oDeviceInfo : oDeviceList)
        {
            if (null != oDeviceInfo)
            {
                DeviceTypeInfo oTypeInfo = oDeviceInfo.getDeviceTypeInfo();
                if (null != oTypeInfo)
                {
                    bIsNorthAmericaDevDevType = isNGWDMandMSTPDevType(oTypeInfo);
                }
                if (bIsNorthAmericaDevDevType) break;
            }
        }
        return bIsNorthAmericaDevDevType;
    }

    public static boolean isNGWDMandMSTPDevType(DeviceTypeInfo devTypeInfo)
    {
        String devTypeStr = String.valueOf(devTypeInfo.getDevTypeID());
        if (null == devTypeStr)
        {
            DCDebugTracer
                    .trace("m_oNGWDMandMSTPDevType devTypeStr ==> is null");
            return false;
        }
        // Set entries are compared against String.valueOf(int), so config entries must be plain
        // decimal numbers without leading zeros or spaces.
        return m_oNGWDMandMSTPDevTypeLst.contains(devTypeStr);
    }

    public static boolean isPTNandRTNDevType(List<DeviceInfo> oDeviceList)
    {
        if (null == oDeviceList || oDeviceList.isEmpty()) return false;

        boolean bIsNorthAmericaDevDevType = false;
        for (DeviceInfo oDeviceInfo : oDeviceList)
        {
            if (null != oDeviceInfo)
            {
                DeviceTypeInfo oTypeInfo = oDeviceInfo.getDeviceTypeInfo();
                if (null != oTypeInfo)
                {
                    bIsNorthAmericaDevDevType = DCCommonUtil
                            .isPTNandRTNDevType(oTypeInfo);
                }
                // Stops at the first device whose type is in the PTN/RTN set. Null devices and
                // null type info are skipped.
                if (bIsNorthAmericaDevDevType) break;
            }
        }

        return bIsNorthAmericaDevDevType;
    }

    public static boolean isPTNandRTNDevType(DeviceTypeInfo devTypeInfo)
    {
        String devTypeStr = String.valueOf(devTypeInfo.getDevTypeID());
        if (null == devTypeStr)
        {
            DCDebugTracer.trace("isPTNandRTNDevType =>devTypeStr is null");
            return false;
        }
        return m_oPTNandRTNDevTypeLst.contains(devTypeStr);
    }

    /**
     * Constructor.
     */
    private DCCommonUtil()
    {

    }

    /**
     * check if show query btn for task or not.
     * 
     * @param iTaskTypeId
     *            iTaskTypeId.
     * @param iDevTypeId
     *            iDevTypeId.
     * @return boolean.
     */
    public static boolean isShowQueryBtnForTask(int iTaskTypeId, int iDevTypeId)
    {
        // need to show task
        if (5 == iTaskTypeId
                || 13 == iTaskTypeId
                || 4 == iTaskTypeId) { return true; }

        if (0 == iTaskTypeId
                || 1 == iTaskTypeId)
        {
            // only for main or standby board
            if (-1 == iDevTypeId)
            {
                // -1 means no single device type was given. Any known device type that needs the
                // main/standby check then enables the button. In single-client mode the added
                // types are scanned, otherwise the existing types.
                boolean isHaveStandByBoard = false;
                DeviceTypeInfo[] arrDeviceTypes = null;
                if (DCFrameWorkUtil.getIsSingleClient())
                {
                    arrDeviceTypes = DeviceInfoManagerImpl.getInstance()
                            .getAddedDeviceTypes();
                }
                else
                {
                    arrDeviceTypes = DeviceInfoManagerImpl.getInstance()
                            .getExistDeviceTypes();
                }

                if (null != arrDeviceTypes && 0 < arrDeviceTypes.length)
                {
                    for (DeviceTypeInfo oDevTypeInfo : arrDeviceTypes)
                    {
                        if (isCheckMainAndStandbyBoard(oDevTypeInfo.getDevTypeID()))
                        {
                            isHaveStandByBoard = true;
                            break;
                        }
                    }

                    if (isHaveStandByBoard) return true;
                }
            }
            else
            {
                if (isCheckMainAndStandbyBoard(iDevTypeId)) return true;
            }
        }

        return false;
    }

    /**
     * is Main and StandbyBoard or not.
     * 
     * @param iDevTypeId
     *            iDevTypeId.
     * @return boolean.
     */
    public static boolean isCheckMainAndStandbyBoard(int iDevTypeId)
    {
        if (DCConstants.DEVICE_TYPE_ID_ATN950 == iDevTypeId
                || DCConstants.DEVICE_TYPE_ID_ATN950B == iDevTypeId)
        {
            return true;
        }

        return false;
    }

    /**
     * isContainsDevTypeID.
     * 
     * @param oTask
     *            oTask.
     * @param iDevTypeID
     *            iDevTypeID.
     * @return boolean.
     */
    public static boolean isContainsDevTypeID(ITask oTask, int iDevTypeID)
    {
        List<DeviceTypeInfo> oDevTypeLst = oTask.getDeviceTypeLst();
        for (DeviceTypeInfo oDevTypeInfo : oDevTypeLst)
        {
            if (null != oDevTypeInfo
                    && oDevTypeInfo.getDevTypeID() == iDevTypeID) { return true; }

            // A request for 1332 also matches a task that contains 1342. The reverse is not true.
            // Null entries never match.
            if (iDevTypeID == DCConstants.DEVICE_TYPE_ID_ATN950 && null != oDevTypeInfo
                    && oDevTypeInfo.getDevTypeID() == DCConstants.DEVICE_TYPE_ID_ATN950B) { return true; }
        }

        return false;
    }

    /**
     * Convert IP address string to long value.
     * 
     * @param strDevIPAddress
     *            IP addresses
     * @return long Value of the IP address
     */
    public static long convertStringtoLong(String strDevIPAddress)
    {
        long lIpResult = 0;
        long lTemp = 0;
        int iStringLength = strDevIPAddress.length();

        for (int i = 0; i < iStringLength; i++)
        {
            char chCurrentLocation = strDevIPAddress.charAt(i);
            if (chCurrentLocation == '.')
            {
                lIpResult |= lTemp;
                lIpResult <<= 8;
                lTemp = 0;
            }
            else lTemp = lTemp * 10 + (chCurrentLocation - '0');
        }

        lIpResult += lTemp;
        return lIpResult;

    }

    /**
     * This method is to check Invalid characters in input.
     * 
     * @param strInput
     *            Actual Input String
     * @return flag
     */
    public static boolean isInputLegally(String strInput)
    {
        // Returns false when the whole string consists only of letters, digits, '@' and '.'. It
        // returns true otherwise, including for an empty string, since '+' needs at least one
        // character.
        if (Pattern.matches("[0-9A-Za-z@.]+", strInput))
        {
            return false;
        }

        else return true;
    }

    /**
     * This method is to check Invalid characters in input.
     * 
     * @param strInput
     *            Actual Input String
     * @return flag
     */

    public static boolean isInputLegally(String[] strInput)
    {
        // Returns true as soon as one element has another character or is empty. An empty array
        // returns false.
        for (int i = 0; i < strInput.length; i++)
        {
            if (!Pattern.matches("[0-9A-Za-z@.]+", strInput[i]))
            {
                return true;
            }
        }
        return false;
    }
}
