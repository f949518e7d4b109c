/*
 * Builds and then maintains the list of device operations a task may run, for a given task type,
 * device type and view type. getSupportedOperationLst clones the device type info and looks up the
 * device type's configuration. It fills the shared list field with the task type's operations,
 * prunes them by view type, then adjusts or drops entries by the task's content type. Finally it
 * records, for each operation, which listed operations it depends on. The lookup, replace and
 * pause-check methods all work on that same field, so they only have meaning after a successful
 * build; updateList and isPauseEnabled read it without a null check.
 */
package com.huawei.dc.taskmgmt.view.model;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.taskmgmt.model.ITask;

import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This class will contain methods which prepares the supported operations list
 */
public class TaskMgmtOperationSelecModel {

    /**
     * Operation list shared by every method here and replaced wholesale on each build. It stays
     * null until a build assigns it, and is null again if the task type configuration yields no
     * operations.
     */
    private List m_oSuportedOpList = null;

    /**
     * This method prepares the supported operation list
     *
     * @param oTaskObj
     *            ITask
     * @param strDevTypeName
     *            String
     * @param strDevTypeVerName
     *            String
     * @param m_oDeviceTypeInfo
     *            DeviceTypeInfo
     * @return List <TaskDeviceOperation>
     * @throws DCException
     *             DCException
     */
    public List getSupportedOperationLst(final ITask oTaskObj, final String strDevTypeName,
        String strDevTypeVerName, final DeviceTypeInfo m_oDeviceTypeInfo) throws DCException {
        DCDebugTracer.trace("[upgrade mode] method getSupportedOperationLst start");

        DCDebugTracer.trace("[upgrade mode] strDevTypeName : " + strDevTypeName);
        DCDebugTracer.trace("[upgrade mode] strDevTypeVerName : " + strDevTypeVerName);
        int iTaskType = oTaskObj.getTaskTypeId();
        int iTaskViewType = oTaskObj.getTaskViewType();
        // For tasks holding a cluster device, the "_telnet" suffix is stripped from the version
        // name. The stripped name is used for the lookup below and also written back to the task's
        // own device type, so this call changes the passed task.
        boolean bContainsClusterDev = TaskInfoUtil.isContainsClusterNE(oTaskObj);
        if (bContainsClusterDev) {
            DCDebugTracer.trace("contains cluster device");
            strDevTypeVerName = StringUtils.removePostfix(strDevTypeVerName, "_telnet");
            oTaskObj.getDeviceType().setDeviceTypeVersionName(strDevTypeVerName);
        }
        // The clone keeps the caller's DeviceTypeInfo untouched while its name and version are
        // replaced with the arguments.
        DeviceTypeInfo oDeviceTypeInfo = (DeviceTypeInfo) CloneUtil.getClone(m_oDeviceTypeInfo);
        oDeviceTypeInfo.setDevTypeName(strDevTypeName);
        oDeviceTypeInfo.setDevTypeVersionName(strDevTypeVerName);
        int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(oTaskObj, oDeviceTypeInfo);

        IDeviceTypeConfigModel oDevTypeModel =
            DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst);
        // A missing device type configuration and a missing operation list are reported as
        // separate DCExceptions. The second message is formatted with the selected device type
        // name and the task type name.
        if (null == oDevTypeModel) {
            throw new DCException(ResourceManager.getInstance().getResString("SUPPORTED_OPERATION_NOT_CONFIGURED"));
        }
        getSupportedOpFromTaskTypeConfiguration(iTaskType, oDevTypeModel, oTaskObj);
        if (null == m_oSuportedOpList) {
            String msg = ResourceManager.getInstance().getResString("TASK_SUPPORTED_OPERATION_NOT_CONFIGURED");
            String hitMsg = MessageFormat.format(msg, "" + oTaskObj.getSelectedDeviceType().getDeviceTypeName(),
                "" + oTaskObj.getTaskTypeName());

            DCDebugTracer.trace(
                "Method TaskMgmtOperationSelecModel#getSupportedOperationLst Exception oSuportedOpList is null");
            throw new DCException(hitMsg);
        }

        // View-type filtering runs first, so the content-type adjustments and dependency
        // resolution below only see the operations that remain.
        getSuppOpForTaskViewType(iTaskViewType);

        updateOpListBasedOnTaskContentType(oTaskObj.getTaskContentType(), iTaskViewType, oTaskObj);
        updateDependentOpList();
        DCDebugTracer.trace("[upgrade mode] method getSupportedOperationLst end..");
        return m_oSuportedOpList;
    }

    /**
     * This method removes or configures supported operations of the task based on its content type.
     *
     * @param oTaskContentType
     *            ContentType
     * @param iTaskViewType
     *            int
     * @param oTaskObj
     *            ITask
     */
    private void updateOpListBasedOnTaskContentType(final ContentType oTaskContentType, final int iTaskViewType,
        final ITask oTaskObj) {

        int iSizeOfLst = m_oSuportedOpList.size();
        ITaskDeviceOperation oTaskDevOp = null;
        // Walks the list backwards so that removing index i does not shift entries still to be
        // visited.
        for (int i = iSizeOfLst - 1; i >= 0; i--) {
            oTaskDevOp = (ITaskDeviceOperation) m_oSuportedOpList.get(i);

            // Only operation id 5 is dropped, and only when the content type id matches
            // "CONFIGURATIONFILE" under the default-locale Collator. Ids 8, 2 and 1 have their
            // configured parameters updated and stay in the list.
            if ((null != oTaskContentType)
                && Collator.getInstance().equals("CONFIGURATIONFILE", oTaskContentType.getId())
                && 5 == oTaskDevOp.getOperationId()) {
                m_oSuportedOpList.remove(i);
            } else if (8 == oTaskDevOp.getOperationId()) {
                // The configured parameter of operation 8 is cast to ActivationConfigPara, so the
                // configuration must supply that type. With no content type, an empty id is passed
                // rather than null.
                ActivationConfigPara oActivateConfigPara =
                    (ActivationConfigPara) oTaskDevOp.getConfiguredPara();
                if (null != oTaskContentType) {
                    oActivateConfigPara.setCurrentActivationTypeLst(oTaskContentType.getId(), iTaskViewType, oTaskObj);
                } else {
                    oActivateConfigPara.setCurrentActivationTypeLst("", iTaskViewType, oTaskObj);
                }
            } else if (null != oTaskContentType && 2 == oTaskDevOp.getOperationId()) {
                // Operations 2 and 1 both carry a ContentConfigParam and receive the task's
                // content type id as their selection. With a null content type they are left
                // unchanged.
                ContentConfigParam oBackupConfigPara =
                    (ContentConfigParam) oTaskDevOp.getConfiguredPara();

                oBackupConfigPara.setSelectedContentTypeId(oTaskContentType.getId());
            } else if (null != oTaskContentType && 1 == oTaskDevOp.getOperationId()) {
                ContentConfigParam oSaveConfigPara =
                    (ContentConfigParam) oTaskDevOp.getConfiguredPara();
                oSaveConfigPara.setSelectedContentTypeId(oTaskContentType.getId());
            }
        }
    }

    /**
     * This method removes operations which do not support the given task view type
     *
     * @param iTaskViewType
     *            int
     */
    private void getSuppOpForTaskViewType(final int iTaskViewType) {
        int iSizeofLst = m_oSuportedOpList.size();
        ITaskDeviceOperation oTaskDevOp = null;
        boolean isSupported = false;

        // Backward iteration again keeps removals from skipping entries; every operation that
        // fails checkIfSupportsViewType is removed.
        for (int i = iSizeofLst - 1; i >= 0; i--) {
            oTaskDevOp = (ITaskDeviceOperation) m_oSuportedOpList.get(i);
            isSupported = checkIfSupportsViewType(oTaskDevOp, iTaskViewType);
            if (!isSupported) {
                m_oSuportedOpList.remove(i);
            }
        }
    }

    /**
     * This method checks if the operation supports a particular view type
     * @param oTaskDevOp ITaskDeviceOperation
     * @param iTaskViewType int
     * @return boolean
     */
    private boolean checkIfSupportsViewType(final ITaskDeviceOperation oTaskDevOp, final int iTaskViewType) {
       // default not supported
       boolean bSupported = false;
       // Level 2 is accepted for every listed view type, level 0 only for view types 1, 3 and 5,
       // and level 1 only for 2 and 4. Any other view type, for example 6, gives false for all
       // levels, so getSuppOpForTaskViewType would empty the list.
       int iOperationLevel = oTaskDevOp.getOperationLevel();

       if (1 == iTaskViewType || 3 == iTaskViewType || 5 == iTaskViewType) {
           if (0 == iOperationLevel || 2 == iOperationLevel) {
             bSupported = true;
          }
       } else if (2 == iTaskViewType || 4 == iTaskViewType) {
           if (1 == iOperationLevel || 2 == iOperationLevel) {
               bSupported = true;
          }
      }

       return bSupported;
      }

    /**
     * This method populates default supported operations from device type model file
     *
     * @param iTaskType
     *            int
     * @param oDevTypeModel
     *            IDeviceTypeConfigModel
     * @param oTask
     *            ITask
     */
    protected void getSupportedOpFromTaskTypeConfiguration(final int iTaskType,
        final IDeviceTypeConfigModel oDevTypeModel, final ITask oTask) {
        // Assigns the field rather than returning a value, and the result may be null;
        // getSupportedOperationLst checks for that right after this call. Being protected, a
        // subclass can supply the list another way.
        ITaskTypeConfiguration oTaskConfigurations = oDevTypeModel.getTaskTaskTypeConfiguration();
        m_oSuportedOpList = oTaskConfigurations.getCloneTaskOperations(iTaskType, oTask);
    }

    /**
     * This method updates dependent operation list
     */
    private void updateDependentOpList() {

        DCDebugTracer.trace("[upgrade mode] method updateDependentOpList start");

        int iSizeOfLst = m_oSuportedOpList.size();
        List<Integer> oDependentOpIdLst = null;
        Integer oDependentOperationId = null;
        Integer oOperationId = null;

        // For each operation, collects the ids of listed operations equal to its depends-on id.
        // The result is empty when that operation is not in the list, and holds the id once per
        // matching entry. Example: if operation 3 depends on 1 and operation 1 is listed once,
        // operation 3 gets [1].
        for (int i = 0; i < iSizeOfLst; i++) {
            ITaskDeviceOperation oTaskOpObj = (ITaskDeviceOperation) m_oSuportedOpList.get(i);
            DCDebugTracer.trace("[upgrade mode] OperationDesc : " + oTaskOpObj.getOperationDesc());
            // The depends-on id is unboxed in the comparison below, so each operation must return
            // a non-null value here.
            oOperationId = oTaskOpObj.getDependsOnOperation();
            oDependentOpIdLst = new ArrayList<Integer>(10);
            for (int j = 0; j < iSizeOfLst; j++) {
                ITaskDeviceOperation oTaskDevOpObj = (ITaskDeviceOperation) m_oSuportedOpList.get(j);
                if (oOperationId.intValue() == oTaskDevOpObj.getOperationId()) {
                    oDependentOperationId = oTaskDevOpObj.getOperationId();
                    oDependentOpIdLst.add(oDependentOperationId);
                }
            }

            oTaskOpObj.setDependentOperation(oDependentOpIdLst);
        }
        DCDebugTracer.trace("[upgrade mode] method updateDependentOpList end..");
    }

    /**
     * This method updates the supported operation list
     *
     * @param oTaskId
     *            Integer
     * @param oTaskDevOpObj
     *            TaskDeviceOperation
     */
    public synchronized void updateList(final Integer oTaskId, final ITaskDeviceOperation oTaskDevOpObj) {
        ITaskDeviceOperation oTaskDeviceOpObj = null;
        // Replaces only the first operation whose id matches, keeping its position; when no id
        // matches, the list is left as it was.
        int iSize = m_oSuportedOpList.size();
        for (int i = 0; i < iSize; i++) {
            oTaskDeviceOpObj = (ITaskDeviceOperation) m_oSuportedOpList.get(i);
            if (oTaskId.intValue() == oTaskDeviceOpObj.getOperationId()) {
                m_oSuportedOpList.remove(i);
                m_oSuportedOpList.add(i, oTaskDevOpObj);
                break;
            }
        }
    }

    /**
     * This method will return the task operation object of the corresponding passed task operation id
     *
     * @param oTaskDevOpId
     *            Integer
     * @return ITaskDeviceOperation
     */
    public ITaskDeviceOperation getTaskOpObj(final Integer oTaskDevOpId) {
        ITaskDeviceOperation oTaskDevOpObj = null;

        // Returns null when the list has not been built, the id is null, or no entry matches; null
        // entries in the list are skipped.
        if (null != m_oSuportedOpList && null != oTaskDevOpId) {
            int iSize = m_oSuportedOpList.size();
            for (int i = 0; i < iSize; i++) {
                oTaskDevOpObj = (ITaskDeviceOperation) m_oSuportedOpList.get(i);

                if (null != oTaskDevOpObj) {
                    if (oTaskDevOpId.intValue() == oTaskDevOpObj.getOperationId()) {
                        return oTaskDevOpObj;
                    }
                    oTaskDevOpObj = null;
                }

            }
            return oTaskDevOpObj;
        }
        return oTaskDevOpObj;
    }

    /**
     * This method returns true if the given operation is selected and a previous operation is selected
     *
     * @param oTaskId
     *            Integer
     * @return boolean
     */
    public boolean isPauseEnabled(final Integer oTaskId) {
        boolean bIsSelected = false;
        ITaskDeviceOperation oTaskDevOpObj = null;
        int iSize = m_oSuportedOpList.size();
        boolean bIsPrevOpSelec = false;
        // Scans in list order up to the operation with the given id, noting whether any operation
        // before it is selected. Example: with list [1 selected, 4 unselected, 6 selected],
        // isPauseEnabled(6) is true, while isPauseEnabled(1) is false because nothing precedes it.
        // An absent id leaves bIsSelected false, so the result is false.
        for (int i = 0; i < iSize; i++) {
            oTaskDevOpObj = (ITaskDeviceOperation) m_oSuportedOpList.get(i);
            if (oTaskId.intValue() == oTaskDevOpObj.getOperationId()) {
                bIsSelected = oTaskDevOpObj.isSelected();
                break;
            } else if (!bIsPrevOpSelec && oTaskDevOpObj.isSelected()) {
                bIsPrevOpSelec = true;
            }
            oTaskDevOpObj = null;

        }

        return bIsSelected && bIsPrevOpSelec;
    }

    /**
     * This method will return the Task Operation List
     * @return List
     */
    public List getTaskOpObjLst() {
        // Returns the live list, so changes made by callers are seen by every other method here.
        return m_oSuportedOpList;
    }
}
