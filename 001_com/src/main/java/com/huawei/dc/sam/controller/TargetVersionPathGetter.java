/*
 * Resolves the directory of a target version for a device type by building an
 * AsnDCGetTargetVersionDirReq and sending it through the SAMManager singleton. getTargetVersionDir
 * fills in the device type and version ids and splits the version string into target and patch
 * names, depending on the task. It takes the file content type from the task type via
 * getFileTypeID. It returns the first directory in the response, or an empty string.
 */
package com.huawei.dc.sam.controller;

import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMTargerVersionDirLst;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;

import java.math.BigInteger;

public final class TargetVersionPathGetter
{
    /**
     * File content type codes written into the request's iFileContentType field.
     */
    private static final int PACKAGE = 1;

    private static final int SIMULATION = 2;

    private static final int PATCH = 3;

    /**
     * Returned by getFileTypeID for any task type it does not map; for example, task type 7 gives
     * -1.
     */
    private static final int VALID = -1;

    // Maps the task type id to the file content type sent in the request
    private static int getFileTypeID(ITask oTask)
    {
        // Starts at VALID so unmapped task types fall through to -1. The mapping is: 3 gives
        // SIMULATION (2), 0, 4, 5, 12 and 13 give PACKAGE (1), and 2 gives PATCH (3).
        int fileType = VALID;

        int taskType = oTask.getTaskTypeId();

        // Simulation Task
        if (taskType == 3)
        {
            fileType = SIMULATION;
        }
        else if (taskType == 4
                 || taskType == 5
                 || taskType == 12
                 || taskType == 13)
        {
            fileType = PACKAGE;
        }
        else
        // Load Patch Task
        if (taskType == 2)
        {
            fileType = PATCH;
        }
        else if (taskType == 0)
        {
            fileType = PACKAGE;
        }
        return fileType;
    }

    /**
     * oDeviceType and oParentTask must be non-null because both are dereferenced before any check.
     * strTargetVersion must be non-null on the paths that call getBytes on it directly.
     */
    public static String getTargetVersionDir(DeviceType oDeviceType, String strTargetVersion, ITask oParentTask)
    {

        DCDebugTracer.trace("method SynMsgSender#getTargetVersionDir start");
        DCDebugTracer.trace("oDeviceType : " + oDeviceType.toString() );
        DCDebugTracer.trace("strTargetVersion : " + strTargetVersion );

        AsnDCGetTargetVersionDirReq oAsnDCGetTargetVersionDirReq = new AsnDCGetTargetVersionDirReq();
        // Ids pass through their decimal string form into the BigInteger fields the ASN request
        // uses.
        oAsnDCGetTargetVersionDirReq.iDeviceTypeId = new BigInteger(String.valueOf(oDeviceType
                .getDeviceTypeID()));

        oAsnDCGetTargetVersionDirReq.iDeviceTypeVersionID = new BigInteger(String.valueOf(oDeviceType
                .getDeviceTypeVersionID()));

        // BMS-domain tasks always send the whole version string as the target name with an empty
        // patch name, even for task type 2. getFileTypeID still reports PATCH (3) for that type.
        if (oParentTask.isBMSDomain())
        {
            oAsnDCGetTargetVersionDirReq.strTargetVersionName = strTargetVersion.getBytes();
            oAsnDCGetTargetVersionDirReq.strPatchVersionName = "".getBytes();
        }
        else
        {
            if (2 == oParentTask.getTaskTypeId())
            {

                // For a non-BMS load patch task the version string is split. Element 0 becomes the
                // target name, and element 1, when present and non-null, becomes the patch name.
                String[] versionInfo = DCCommonUtil.breakPatchTargetVersion(strTargetVersion);

                // A null split result sends empty target and patch names instead of failing.
                if (null == versionInfo)
                {
                    DCDebugTracer.trace("LoadPatchOperation#getTargetVersionDir->strTargetVersion is null");
                    oAsnDCGetTargetVersionDirReq.strTargetVersionName = "".getBytes();
                    oAsnDCGetTargetVersionDirReq.strPatchVersionName = "".getBytes();
                }
                else
                {

                    oAsnDCGetTargetVersionDirReq.strTargetVersionName = versionInfo[0].getBytes();

                    // A single-element result means there is no patch part, so the patch name is
                    // sent empty.
                    if (versionInfo.length > 1)
                    {
                        if (null != versionInfo[1])
                        {
                            oAsnDCGetTargetVersionDirReq.strPatchVersionName = versionInfo[1].getBytes();
                        }
                        else
                        {
                            oAsnDCGetTargetVersionDirReq.strPatchVersionName = "".getBytes();
                        }
                    }
                    else
                    {
                        oAsnDCGetTargetVersionDirReq.strPatchVersionName = "".getBytes();
                    }

                }
            }
            else
            {
                // getBytes encodes with the platform default charset, the same charset new String
                // uses to decode the response directory below.
                oAsnDCGetTargetVersionDirReq.strTargetVersionName = strTargetVersion.getBytes();
                oAsnDCGetTargetVersionDirReq.strPatchVersionName = "".getBytes();
            }

        }

        oAsnDCGetTargetVersionDirReq.iFileContentType = new BigInteger(String.valueOf(((TargetVersionPathGetter.getFileTypeID(oParentTask)))));

        ISAMManager oSAManager = SAMManager.getInstance();
        String strPath = "";

        AsnDCGetTargetVersionDirRsp oAsnDCGetTargetVersionDirRsp = oSAManager
                .getAsnSAMGetTargetVersionDir(oAsnDCGetTargetVersionDirReq);

        // A null response or an empty directory list leaves strPath empty, so callers cannot tell
        // a failed request from a missing directory.
        if (oAsnDCGetTargetVersionDirRsp != null)
        {
            AsnSAMTargerVersionDirLst oTargerVersionDirLst = oAsnDCGetTargetVersionDirRsp.oTargerVersionDirLst;

            if (oTargerVersionDirLst != null && oTargerVersionDirLst.size() > 0)
            {
                // Only the first directory entry is used; any further entries are ignored.
                byte[] strDir = (byte[]) oTargerVersionDirLst.get(0);
                strPath = new String(strDir);
            }
        }

        DCDebugTracer.trace("method SynMsgSender#getTargetVersionDir end.. strPath : " + strPath);

        return strPath;
    }

}
