/*
 * Converts toolkit file descriptors (TKFile, TKFtpStruct) into ASN.1 message structures for
 * software loading, converts received ASN.1 structures back into TKFtpStruct arrays, and looks up
 * error text through TKRes. Each array method filters its input, converts elements through a
 * single-element method, gathers the results in a Vector and copies them into an array of exactly
 * that size. A null input array gives null; an empty result gives null from some methods and an
 * empty array from others, as noted at each. Strings become bytes with the platform default
 * charset and back, so text survives a round trip only when both ends use the same charset.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnTkPkgSoftLoadInfo;
import com.huawei.te.toolkit.AsnTkSoftInfo;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitLoadFileInfo;

import java.math.BigInteger;
import java.util.Vector;

public class TKASNTool
{
    /**
     * The only instance: the private constructor stops others from being made, and every method is
     * static, so callers can also use the class name directly.
     */
    public final static TKASNTool instance = new TKASNTool();

    private TKASNTool()
    {
    }

    /**
     * Null elements are skipped, and an input with no usable elements gives an empty array rather
     * than null.
     */
    public static AsnToolkitLoadFileInfo[] toAsn1LoadFiles(TKFile[] fs)
    {
        if (fs == null)
        {
            return null;
        }
        Vector retVe = new Vector();
        for (int i = 0; i < fs.length; i++)
        {
            if (fs[i] == null)
            {
                continue;
            }
            AsnToolkitLoadFileInfo asn = new AsnToolkitLoadFileInfo();
            asn.fileName = fs[i].getAbsolutePath().getBytes();
            asn.softVersion = fs[i].softVersion.getBytes();
            // The numeric fields go through their decimal text, so a softType of 3 becomes "3" and
            // then BigInteger 3; text that is not an integer would throw NumberFormatException.
            asn.softType = new BigInteger(fs[i].softType + "");
            asn.resetType = new BigInteger(fs[i].resetType + "");
            retVe.add(asn);
        }
        AsnToolkitLoadFileInfo[] asns = new AsnToolkitLoadFileInfo[retVe.size()];
        retVe.copyInto(asns);
        return asns;
    }

    /**
     * An entry is added for every element, even when toAsn1SoftInfo gives null for its path, so
     * the result can hold entries whose softInfo is null; only an empty input array gives null.
     */
    public static AsnTkPkgSoftLoadInfo[] toAsn1PkgSoftInfos(TKFtpStruct[] fs)
    {
        if (fs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        for (int i = 0; i < fs.length; i++)
        {
            AsnTkPkgSoftLoadInfo asn = new AsnTkPkgSoftLoadInfo();
            if (null != asn)
            {
                asn.softInfo = toAsn1SoftInfo(fs[i]);
            }

            if (asn != null)
            {
                asn.softType = BigInteger.valueOf(fs[i].softType);
                fsV.add(asn);
            }
        }
        if (fsV.size() == 0)
        {
            return null;
        }
        AsnTkPkgSoftLoadInfo[] asns = new AsnTkPkgSoftLoadInfo[fsV.size()];
        fsV.copyInto(asns);
        return asns;
    }

    /**
     * Unlike the array form, this gives null when the path is blank, so a caller never gets an
     * entry without softInfo.
     */
    public static AsnTkPkgSoftLoadInfo toAsn1PkgSoftInfo(TKFtpStruct ftpStruct)
    {
        if (ftpStruct == null)
        {
            return null;
        }

        AsnTkPkgSoftLoadInfo asn = new AsnTkPkgSoftLoadInfo();
        asn.softInfo = toAsn1SoftInfo(ftpStruct);
        if (asn.softInfo == null)
        {
            return null;
        }
        asn.softType = BigInteger.valueOf(ftpStruct.softType);
        return asn;
    }

    /**
     * Elements that convert to null, whether null or with a blank path, are dropped, and null is
     * returned when none remain.
     */
    public static AsnTkSoftInfo[] toAsn1SoftInfos(TKFtpStruct[] fs)
    {
        if (fs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        for (int i = 0; i < fs.length; i++)
        {
            AsnTkSoftInfo asnFile = toAsn1SoftInfo(fs[i]);
            if (asnFile != null)
            {
                fsV.add(asnFile);
            }
        }
        if (fsV.size() == 0)
        {
            return null;
        }
        AsnTkSoftInfo[] asns = new AsnTkSoftInfo[fsV.size()];
        fsV.copyInto(asns);
        return asns;
    }

    public static AsnTkSoftInfo toAsn1SoftInfo(TKFtpStruct ftpStruct)
    {
        if (ftpStruct == null)
        {
            return null;
        }
        // The blank test uses the absolute path, but the name sent below is getPath(), so a
        // relative path is sent as it stands.
        if (ftpStruct.getAbsolutePath().trim().equals(""))
        {
            return null;
        }
        AsnTkSoftInfo asn = new AsnTkSoftInfo();
        asn.softName = ftpStruct.getPath().getBytes();
        asn.softVer = ftpStruct.softVersion.getBytes();
        // The FTP fields, password included, are copied as they are, whether or not isFtp is set.
        asn.ifFtp = ftpStruct.isFtp;
        asn.userPwd = ftpStruct.ftpPass.getBytes();
        asn.ftpPort = BigInteger.valueOf(ftpStruct.ftpPort);
        asn.ftpServer = ftpStruct.ftpIP.getBytes();
        asn.userName = ftpStruct.ftpUser.getBytes();
        return asn;
    }

    /**
     * Elements that are not AsnTkSoftInfo, or whose name is blank, are ignored, and the result is
     * an empty array, never null, for non-null input.
     */
    public static TKFtpStruct[] softInfosToTKFiles(Object[] objs)
    {
        if (objs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof AsnTkSoftInfo)
            {
                AsnTkSoftInfo asnObj = (AsnTkSoftInfo) objs[i];
                TKFtpStruct file = softInfoToTKFile(asnObj);
                if (file != null)
                {
                    fsV.add(file);
                }
            }
        }
        TKFtpStruct[] fs = new TKFtpStruct[fsV.size()];
        fsV.copyInto(fs);
        fsV.removeAllElements();
        return fs;
    }

    /**
     * Each non-empty byte array is read as a local path, so the results carry no version, type or
     * FTP details and isFtp is forced to false.
     */
    public static TKFtpStruct[] bytesListToTKFiles(Object[] objs)
    {
        if (objs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof byte[])
            {
                byte[] asnObj = (byte[]) objs[i];
                if (asnObj == null || asnObj.length == 0)
                {
                    continue;
                }

                TKFtpStruct file = new TKFtpStruct(new String(asnObj));
                file.isFtp = false;
                fsV.add(file);
            }
        }
        TKFtpStruct[] fs = new TKFtpStruct[fsV.size()];
        fsV.copyInto(fs);
        fsV.removeAllElements();
        return fs;
    }

    /**
     * Like softInfosToTKFiles, but an input with nothing convertible gives null instead of an
     * empty array.
     */
    public static TKFtpStruct[] pkgSoftLoadInfosToTKFiles(Object[] objs)
    {
        if (objs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof AsnTkPkgSoftLoadInfo)
            {
                AsnTkPkgSoftLoadInfo asnObj = (AsnTkPkgSoftLoadInfo) objs[i];
                TKFtpStruct file = pkgSoftLoadInfoToTKFile(asnObj);
                if (file != null)
                {
                    fsV.add(file);
                }
            }
        }
        if (fsV.size() == 0)
        {
            return null;
        }
        TKFtpStruct[] fs = new TKFtpStruct[fsV.size()];
        fsV.copyInto(fs);
        fsV.removeAllElements();
        return fs;
    }

    public static final String Head_of_FTP = "ftp://";

    public static final String Head_of_SFTP = "sftp://";

    /**
     * Expects softInfo and all its byte and BigInteger fields to be non-null; only a blank name is
     * turned into a null result.
     */
    public static TKFtpStruct softInfoToTKFile(AsnTkSoftInfo softInfo)
    {
        String fileName = new String(softInfo.softName);
        if (fileName.trim().equals(""))
        {
            return null;
        }
        TKFtpStruct file = new TKFtpStruct(new String(softInfo.softName));
        file.softVersion = new String(softInfo.softVer);
        file.ftpIP = new String(softInfo.ftpServer);
        // intValue keeps the low 32 bits, so a port outside int range is not preserved.
        file.ftpPort = softInfo.ftpPort.intValue();
        file.ftpPass = new String(softInfo.userPwd);
        file.ftpUser = new String(softInfo.userName);
        file.isFtp = softInfo.ifFtp;
        return file;
    }

    public static TKFtpStruct pkgSoftLoadInfoToTKFile(AsnTkPkgSoftLoadInfo softInfo)
    {
        TKFtpStruct file = softInfoToTKFile(softInfo.softInfo);
        if (file != null)
        {
            // The type is only copied when the inner soft info produced a file, so a blank name
            // gives null here as well.
            file.softType = softInfo.softType.intValue();
        }
        return file;
    }

    public static TKFtpStruct[] loadFileInfosToTKFiles(Object[] objs)
    {
        if (objs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        AsnToolkitLoadFileInfo fileInfo = null;
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof AsnToolkitLoadFileInfo)
            {
                fileInfo = (AsnToolkitLoadFileInfo) objs[i];
                String fileName = new String(fileInfo.fileName);
                if (!fileName.trim().equals(""))
                {
                    TKFtpStruct file = new TKFtpStruct(fileName);
                    file.softVersion = new String(fileInfo.softVersion);
                    file.isFtp = fileName.startsWith(Head_of_FTP)
                            || fileName.startsWith(Head_of_SFTP);
                    file.softType = fileInfo.softType.intValue();
                    file.resetType = fileInfo.resetType.intValue();
                    fsV.add(file);
                }
            }
        }
        if (fsV.size() == 0)
        {
            return null;
        }
        TKFtpStruct[] fs = new TKFtpStruct[fsV.size()];
        fsV.copyInto(fs);
        fsV.removeAllElements();
        return fs;
    }

    /**
     * parentPath is joined by plain concatenation: "/data/" with "a.bin" gives "/data/a.bin",
     * while "/data" gives "/dataa.bin", and a null parentPath yields the text "null" in front.
     */
    public static TKFtpStruct[] loadFileInfosToTKFiles(Object[] objs,
            String parentPath)
    {
        if (objs == null)
        {
            return null;
        }
        Vector fsV = new Vector();
        AsnToolkitLoadFileInfo fileInfo = null;
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] instanceof AsnToolkitLoadFileInfo)
            {
                fileInfo = (AsnToolkitLoadFileInfo) objs[i];
                String fileName = new String(fileInfo.fileName);
                // The blank test looks only at the received name, so a blank name is dropped even
                // when parentPath is not empty.
                if (!fileName.trim().equals(""))
                {
                    TKFtpStruct file = new TKFtpStruct(parentPath + fileName);
                    file.softVersion = new String(fileInfo.softVersion);
                    file.isFtp = file.getPath().startsWith(Head_of_FTP)
                            || file.getPath().startsWith(Head_of_SFTP);
                    file.softType = fileInfo.softType.intValue();
                    file.resetType = fileInfo.resetType.intValue();
                    fsV.add(file);
                }
            }
        }
        if (fsV.size() == 0)
        {
            return null;
        }
        TKFtpStruct[] fs = new TKFtpStruct[fsV.size()];
        fsV.copyInto(fs);
        fsV.removeAllElements();
        return fs;
    }

    /**
     * The one-argument forms pass message type 0.
     */
    public static String getErrorInfo(AsnSingleReturn asr)
    {
        TKRes.instance();
        return TKRes.getErrorInfo(asr, 0);
    }

    public static String getErrorInfo(AsnSingleReturn asr, int msgType)
    {
        TKRes.instance();
        return TKRes.getErrorInfo(asr, msgType);
    }

    public static String getErrorInfo(AsnToolkitError error)
    {
        TKRes.instance();
        return TKRes.getErrorInfo(error, 0);
    }

    public static String getErrorInfo(AsnToolkitError error, int msgType)
    {
        TKRes.instance();
        return TKRes.getErrorInfo(error, msgType);
    }

}
