/*
 * Checks whether the devices of a task can take an ISSU upgrade and decides whether operations
 * that this check relies on may be removed from the task. validateISSUSelectedDevices picks the
 * task's devices whose type needs main/standby board checks. It rejects the selection, or skips
 * the check, based on board count and startup settings. Otherwise it passes the selected PROGRAM
 * file and the device ids to validateIssu, which sends an asynchronous request with a progress
 * dialog. That dialog's anonymous subclass sets the shared m_isHasError flag as device replies
 * arrive, so isHasError gives a meaningful answer only after validateIssu has run.
 */
package com.huawei.dc.taskmgmt.view.createtask;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.asndatacenter.AsnDCSupportISSUReq;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeSubOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class ValidateISSU
{
    /**
     * Reset to false at the start of each validateIssu run and set to true by the progress dialog
     * once any device reply differs from the success text.
     */
    private boolean m_isHasError = false;
    
    private ITask m_oTask;
    
    public ValidateISSU(final ITask oTask)
    {
        m_oTask = oTask;
    }
    
    public boolean isHasError()
    {
        return m_isHasError;
    }
    
    private void setHasError(final boolean isError)
    {
        m_isHasError = isError;
    }
    
    /**
     * Builds one request with a fresh request id, the file path as bytes in the platform default
     * charset, and the device ids in array order, then returns the code from the asynchronous
     * send. For third-party-supported tasks it only shows an information dialog and returns code 0
     * without sending anything.
     */
    public DCErrorCode validateIssu(final String strFilePath, final int[] iDevIdArray)
    {
        DCErrorCode oErrInfo = new DCErrorCode(0);
        if (m_oTask.isThirdPartySupported())
        {
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
        			ResourceManager.getInstance().getResString("CHECK_ISSU_PROMT_FOR_THRID_FTP"), 
					ResourceManager.getInstance().getResString("INFORMATION"), 
					JOptionPane.INFORMATION_MESSAGE);
            return oErrInfo;
        }
        AsnDCSupportISSUReq oAsnCheckISSUReq = new AsnDCSupportISSUReq();
        int iReqId = DCFrameWorkUtil.generateRequestId();
        oAsnCheckISSUReq.oReqID = BigInteger.valueOf(iReqId);
        oAsnCheckISSUReq.strFilePath = strFilePath.getBytes();
        
        // Captured once as the progress denominator; the anonymous dialog below reads it, which is
        // why it must stay effectively final.
        int iDevCount = iDevIdArray.length;
        for(int iTmpDevId : iDevIdArray)
        {
            oAsnCheckISSUReq.iDeviceIdLst.add(BigInteger.valueOf(iTmpDevId));
        }
        
        String strDlgTitle = ResourceManager.getInstance().getResString("CHECK_ISSU_TITLE");
        String[] columnNames = { ResourceManager.getInstance().getResString("DEVICE_NAME"),
                ResourceManager.getInstance().getResString("OPERATION_RESULT")
        };  
        // Clears any failure left over from an earlier run before a new dialog starts reporting.
        setHasError(false);
        
        ProgressDlg oProgressDlg = new ProgressDlg(44085, iDevIdArray, columnNames)
        {
            private static final long serialVersionUID = -8687186801882786526L;
            // Gathers the ids of devices whose reply was not the success text.
            final Vector<Integer> doNotSupportDeviceLst = new Vector<Integer>();
            private int iReciveDevCount = 0;
            
            @Override
            public void doCleanUp()
            {
                // After a failure the dialog is disposed with its result rows kept. Otherwise the
                // rows are cleared and the dialog disposed only when the close button is enabled;
                // if it is not enabled, nothing happens.
                if (ValidateISSU.this.isHasError())
                {
                    this.dispose();
                }
                else if (m_closeBtn.isEnabled())
                {
                    getM_oDetailsTableModel().getDataVector().removeAllElements();
                    this.dispose();
                }
            }
            
            public void setProgress(final String strDisplayName,
                final String strOpResult,
                int iProgress, int iDeviceId)
            {
                // A null or empty result is ignored entirely, so it neither marks an error nor
                // counts toward progress.
                if ( (null == strOpResult) || (strOpResult.length() == 0))
                {
                    return;
                }
                // The description of error code 0 serves as the success text. The comparison uses
                // the default locale's Collator, so it follows collation rules rather than exact
                // character equality.
                String error = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(0));
                if (!(Collator.getInstance().equals(strOpResult, error)))
                {
                    doNotSupportDeviceLst.add(iDeviceId);
                    ValidateISSU.this.setHasError(true);
                }
                // progress is the share of devices that have answered so far
                iReciveDevCount++;                
                // Integer division: with 3 devices, the second reply gives 2*100/3 = 66 and the
                // third gives 100. The clamp below holds the value at 100 if more replies arrive
                // than there are devices.
                iProgress = iReciveDevCount * 100/iDevCount;
                if (iProgress > 100)
                {
                	iProgress = 100;
                }
                super.setProgress(strDisplayName, strOpResult, iProgress, iDeviceId);
                // The failure message replaces the progress bar only on the reply that reaches
                // 100, and only if any device failed.
                if (100 == iProgress && ValidateISSU.this.isHasError())
                {
                    setMainErrMessage(ResourceManager.getInstance().getResString("CHECK_ISSU_SOME_DEV_FAIL"));
                }
            }
            
            public void setMainErrMessage(final String strMessage)
            {
                ImageIcon oIcon = ResourceManager.getInstance().getImage("informationIcon.gif");
                JLabel oInfoLbl = new JLabel(strMessage, oIcon, SwingConstants.LEFT);
                // The label takes the progress bar's place near the top, offset by
                // m_iNeedAddHeight.
                oInfoLbl.setBounds(12, 5 + m_iNeedAddHeight, 470, 40);
                this.getContentPane().remove(m_progressBar);
                this.getContentPane().add(oInfoLbl);
            }
        };
        // The dialog carries the same id as the request it is shown for.
        oProgressDlg.setProgressDlgId(iReqId);
        oProgressDlg.setTitle(strDlgTitle);
        oProgressDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        oErrInfo = TaskAsynCommController.getInstance().checkDevicesIsSupportISSU(oProgressDlg, oAsnCheckISSUReq);
        
        return oErrInfo;
    }
    
    /**
     * Returns code 0 with a success message when no task device needs main/standby board checks,
     * when every task resource has a manually appointed PROGRAM startup file, or when the task is
     * offline, because in that case no request is sent. Returns -1 when any qualifying device has
     * a main board count of 2 or when no PROGRAM file is selected to load.
     */
    public ValidationResult validateISSUSelectedDevices()
    {
        ValidationResult oValidateResult = new ValidationResult();
        oValidateResult.setErrorCode(0);
        oValidateResult.setErrorMessage(ResourceManager.getInstance().getResString("OPERATION_SUCCESS"));
        
        THashSet<Resource> resLst = m_oTask.getDeviceType().getResources();
        List<Integer> oDevIdLst = new ArrayList<Integer>();
        
        Iterator<Resource> oResItor = resLst.iterator();
        Resource oRes;
        IDeviceInfoManager oDevInfoMgr = DeviceInfoManagerImpl.getInstance();
        DeviceInfo oDevInfo;
        int iDevId;
        boolean isContainSingleMainBoardDev = false;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            iDevId = oRes.getDeviceID();
            oDevInfo = oDevInfoMgr.getDevice(iDevId);
            // Devices whose info is not found are skipped rather than treated as errors.
            if ( (null != oDevInfo) && DCCommonUtil.isCheckMainAndStandbyBoard(
            		oDevInfo.getDeviceTypeInfo().getDevTypeID()))
            {
            	oDevIdLst.add(iDevId);
            	// One qualifying resource with a main board count of 2 is enough to fail the whole
            	// validation below.
            	if (2 == oRes.getIMainBoardNum())
            	{
            		isContainSingleMainBoardDev = true;
            	}
            }
        }
        
        // The size is never negative, so this test is true only for an empty list.
        if (0 >= oDevIdLst.size())
     	{
            return oValidateResult;
        }

        if (isContainSingleMainBoardDev)
        {
        	oValidateResult.setErrorCode(-1);
            oValidateResult.setErrorMessage(ResourceManager.getInstance().getResString(
                    "CHECK_ISSU_SOME_DEV_SINGLE_MAIM_BOARD"));
            return oValidateResult;
        }
        
        // This call can remove ids from oDevIdLst. Ids removed before it returns false stay
        // removed, so the later check covers only the remaining devices.
        if (isManualAppointStartupSoftware(oDevIdLst))
        {
            return oValidateResult;
        }
        
        String strSoftwarePath = getSelectedSoftware();
        if ("".equals(strSoftwarePath))
        {
            oValidateResult.setErrorCode(-1);
            oValidateResult.setErrorMessage(ResourceManager.getInstance().getResString("CHECK_ISSU_NOT_SELECT_IMAGE"));
            return oValidateResult;
        }
        
        int[] iDevIdArray = new int[oDevIdLst.size()];
        int i = 0;
        for (int iListDevId : oDevIdLst)
        {
            iDevIdArray[i++] = iListDevId;
        }
        
        // Offline tasks skip the device check, so the result keeps code 0 and the success message
        // set above.
        if (!this.m_oTask.getIsOffLineTask())
        {
            DCErrorCode oErrInfo = validateIssu(strSoftwarePath, iDevIdArray);
            
            oValidateResult.setErrorCode(oErrInfo.getErrorCode());
            oValidateResult.setErrorMessage(oErrInfo.getErrorMsg());
            // The send succeeded but some device rejected ISSU: the error type is set to NONE
            // while the code and message still come from the send.
            if ((0 == oErrInfo.getErrorCode()) && isHasError())
            {
                oValidateResult.setErrorType(ValidationResult.NONE);
            }
        }
        
        return oValidateResult;
    }
    
    /**
     * Looks at the selected prepare-upgrade operation (key 32) and its selected StartupConfig
     * sub-operation. Returns false for startup type 1 or when the per-device file map is missing
     * or empty. It walks every resource of the task, not only the ids in oDevIdLst, and returns
     * true only if each one has a file list containing a PROGRAM entry. The first resource without
     * such a list or entry makes it return false.
     */
    public boolean isManualAppointStartupSoftware(final List<Integer> oDevIdLst)
    {
    	ITaskDeviceOperation oTaskOpr = m_oTask.getTaskDeviceOperation(32);
        
        if (oTaskOpr instanceof PrepareUpgradeOperation && oTaskOpr.isSelected())
        {
        	PrepareUpgradeOperation oPrepareOpr = (PrepareUpgradeOperation)oTaskOpr;
            IUpgradeSubOperation oSubOpr = 
                oPrepareOpr.getUpgradeSubOperation("StartupConfig");
            if (null != oSubOpr && oSubOpr.isSelected())
            {
                UpgradeSubOperation oStartupConfigSubOpr = (UpgradeSubOperation)oSubOpr;
                StartupConfigParam oParam = (StartupConfigParam)oStartupConfigSubOpr.getUpgradeSubOperationConfig();
                if (1 == oParam.getStartupType())
                {
                    return false;
                }
                
                THashSet<Resource> oResSet = m_oTask.getDeviceType().getResources();
                HashMap<Integer, List<LoadFileInfo>> oFileInfoMap = oParam.getDeviceLoadFileInfoMap();
                if (null == oFileInfoMap || 0 >= oFileInfoMap.size())
                {
                    return false;
                }
                Iterator<Resource> oResItr = oResSet.iterator();
                while (oResItr.hasNext())
                {
                    Resource oRes = oResItr.next();
                    int iDevId = oRes.getDeviceID();
                    List<LoadFileInfo> oFileInfos = oFileInfoMap.get(iDevId);
                    if (null == oFileInfos)
                    {
                        return false;
                    }
                    boolean isContainProgram = false;
                    for (LoadFileInfo oFileInfo : oFileInfos)
                    {
                        if ("PROGRAM".equals(oFileInfo.getContentType().getId()))
                        {
                        	// Casting to Object makes List.remove delete by value; an int argument
                        	// would remove by index instead.
                        	oDevIdLst.remove((Object)oRes.getDeviceID());
                        	isContainProgram = true;
                            break;
                        }
                    }
                    if (!isContainProgram)
                    {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * True only when the activation operation (key 8) is selected and its configuration has ISSU
     * selected.
     */
    public boolean isSelectISSUForATN950()
    {
    	ITaskDeviceOperation oTaskOpr = m_oTask
				.getTaskDeviceOperation(8);
    	if (oTaskOpr instanceof ActivationOperation && oTaskOpr.isSelected())
        {
            ActivationOperation oActivateOpr = (ActivationOperation)oTaskOpr;
            ActivationConfigPara oParam = (ActivationConfigPara)oActivateOpr.getConfiguredPara();
            return oParam.isSelISSU();
        }
    	return false;
    }
    
    /**
     * Returns the name of the first PROGRAM entry in the selected load-software operation (key 6).
     * Returns "" when that operation is absent or not selected, or when it lists no PROGRAM file,
     * and callers test for "" to mean nothing was chosen.
     */
    public String getSelectedSoftware()
    {
    	ITaskDeviceOperation oTaskOpr = m_oTask
				.getTaskDeviceOperation(6);
        if (oTaskOpr instanceof LoadSoftwareOperation && oTaskOpr.isSelected())
        {
            LoadSoftwareOperation oLoadSWOpr = (LoadSoftwareOperation)oTaskOpr;
            LoadFileInfoListParam oLoadFileParam =
                ((LoadFileInfoListParam)oLoadSWOpr.getConfiguredPara());
            
            List<LoadFileInfo> oFileInfoLst = oLoadFileParam.getLoadFileInfoList();
            for (LoadFileInfo oFileInfo : oFileInfoLst)
            {
                if ("PROGRAM".equals(oFileInfo.getContentType().getId()))
                {
                    return oFileInfo.getFileName();
                }                        
            }
        }
        return "";
    }
    
    public boolean checkForRemoveManualAppointedStartupImage()
    {
        // Device type 1332 with ISSU selected for activation needs either a loaded PROGRAM file or
        // a manual startup image. If no PROGRAM file is loaded, the dialog is shown and false is
        // returned.
        if (DCCommonUtil.isContainsDevTypeID(m_oTask, 1332) && isSelectISSUForATN950()
            && "".equals(getSelectedSoftware()))
        {
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
        			ResourceManager.getInstance().getResString("CHECK_ISSU_DEPEND_ON_PREPARE_UPGRADE"), 
					ResourceManager.getInstance().getResString("INFORMATION"), 
					JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }
    
    public boolean checkForRemoveSelectedFile()
    {
        // The mirror case: the empty throwaway list is passed because only the boolean result
        // matters here, so removals inside the call do no harm.
        if (DCCommonUtil.isContainsDevTypeID(m_oTask, 1332) && isSelectISSUForATN950()            
                && !isManualAppointStartupSoftware(new ArrayList<Integer>(0)))
        {
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
        			ResourceManager.getInstance().getResString("CHECK_ISSU_DEPEND_ON_LOAD"), 
					ResourceManager.getInstance().getResString("INFORMATION"), 
					JOptionPane.INFORMATION_MESSAGE);
        	return false;
        }
        return true;
    }

}
