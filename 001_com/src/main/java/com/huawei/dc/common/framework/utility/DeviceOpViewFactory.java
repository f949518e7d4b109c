/*
 * Builds a new device-operation object from an operation type and an operation ID.
 * createOperationObj picks a per-type helper, and each helper switches on IDs from
 * OperationIdStore, so the same ID can give different classes under different types. Each call
 * creates a fresh instance, and no state is shared between calls. Unmatched types and most
 * unmatched IDs give null. The custom and other helpers are the exception: they never return null.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.ActivationDataBaseOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ManualBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.commit.CommitOperation;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.CustomOperationInfo;
import com.huawei.dc.devicemanagement.deviceoperation.deletedb.DeleteDBOperation;
import com.huawei.dc.devicemanagement.deviceoperation.dispense.DispenseOperation;
import com.huawei.dc.devicemanagement.deviceoperation.issucheck.TaskISSUCheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.DeactivateOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchActivateOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchConfirmOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchDeleteOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchUnloadOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBOperation;
import com.huawei.dc.devicemanagement.deviceoperation.save.ManualSaveOperation;
import com.huawei.dc.devicemanagement.deviceoperation.save.TaskSaveOperation;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradefeasibility.UpgradeFeasibilityOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch.SetWorkModeOperation;

/**
 * <p>
 * Title: DeviceOpViewFactory
 * </p>
 * <p>
 * Description: Factory for creating the device operation objects
 * </p>
 */
public class DeviceOpViewFactory
{
    /**
     * Returns null for type 3 and any type not listed, since no default branch assigns a value.
     */
    public static IOperation createOperationObj(int iOperationType, int iOperationID) {

        IOperation oOpInstance = null;

        switch (iOperationType) {
        // Type 1 goes to the task helper, where DEVICE_OPERATION_BACKUP gives TaskBackupOperation;
        // under type 0 the same ID gives ManualBackupOperation.
        case 1:
            oOpInstance = getTaskOperation(iOperationID);
            break;

        case 0:
            oOpInstance = getDeviceOperation(iOperationID);
            break;

        // Type 5 ignores the ID and always yields an OtherOperation.
        case 5:
            oOpInstance = getOtherOperation(iOperationID);
            break;
        case 2:
            oOpInstance = getPatchOperation(iOperationID);
            break;
        // Type 4 always yields a CustomOperationInfo carrying the given ID.
        case 4:
            oOpInstance = getCustomOperation(iOperationID);
            break;
        case 6:
            oOpInstance = getUpgradeOperation(iOperationID);
            break;
        }
        return oOpInstance;
    }

    /**
     * Only the prepare and post upgrade IDs produce an object; every other ID returns null.
     */
    private static IOperation getUpgradeOperation(int iOperationID) {
        IOperation oTaskOpInstance = null;
        switch (iOperationID) {
        case OperationIdStore.DEVICE_OPERATION_PREPARE_UPGRADE:
            oTaskOpInstance = new PrepareUpgradeOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_POST_UPGRADE:
            oTaskOpInstance = new PostUpgradeOperation();
            break;

        default:
            oTaskOpInstance = null;
        }
        return oTaskOpInstance;
    }

    /**
     * Public and separate from createOperationObj, so none of the operation types reaches it; it
     * covers only pre-check and post-check.
     */
    public static IOperation getCheckOperation(int iOperationID) {
        IOperation oTaskOpInstance = null;
        switch (iOperationID) {

        case OperationIdStore.DEVICE_OPERATION_PRECHECK:
            oTaskOpInstance = new PrecheckOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_POSTCHECK:
            oTaskOpInstance = new PostcheckOperation();
            break;
        default:
            oTaskOpInstance = null;
        }
        return oTaskOpInstance;
    }

    /**
     * Handles four patch IDs. Unload and upgrade patch IDs are not among them and are mapped in
     * getTaskOperation instead.
     */
    private static IOperation getPatchOperation(int iOperationId) {
        IOperation oPatchOpInstance = null;

        switch (iOperationId) {

        case OperationIdStore.DEVICE_OPERATION_DEACTIVATE_PATCH:
            oPatchOpInstance = new DeactivateOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_ACTIVATE_PATCH:
            oPatchOpInstance = new PatchActivateOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_DELETE_PATCH:
            oPatchOpInstance = new PatchDeleteOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_CONFIRM_PATCH:
            oPatchOpInstance = new PatchConfirmOperation();
            break;
        default:
            break;
        }
        return oPatchOpInstance;
    }

    /**
     * Covers the largest set of IDs, including the dispense and commit IDs from the "other" range.
     * OperationIdStore values must be compile-time constants to be used as case labels, and no two
     * labels may be equal.
     */
    private static IOperation getTaskOperation(int iOperationID) {
        IOperation oTaskOpInstance = null;

        switch (iOperationID) {
        case OperationIdStore.DEVICE_OPERATION_BACKUP:
            oTaskOpInstance = new TaskBackupOperation();
            break;

        case OperationIdStore.DEVICE_OPERATION_SAVE:
            oTaskOpInstance = new TaskSaveOperation();
            break;
        // Under the task type the recover ID builds RecoverDBOperation, while under the device
        // type it builds RecoverOperation.
        case OperationIdStore.DEVICE_OPERATION_RECOVER:
            oTaskOpInstance = new RecoverDBOperation();
            break;

        case OperationIdStore.DEVICE_OPERATION_LOAD_SOFTWARE:
            oTaskOpInstance = new LoadSoftwareOperation();
            break;

        case OperationIdStore.DEVICE_OPERATION_UPDATE_DATA:
            oTaskOpInstance = new UpdateDataOperation();
            break;

        case OperationIdStore.DEVICE_OPERATION_LOAD_DATA:
            oTaskOpInstance = new LoadDataOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_ACTIVATE:
            oTaskOpInstance = new ActivationOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_LOAD_PATCH:
            oTaskOpInstance = new LoadPatchOperation();
            break;

        case OperationIdStore.OTHER_OPERATION_DISPENSE:
            oTaskOpInstance = new DispenseOperation();
            break;
        case OperationIdStore.OTHER_OPERATION_COMMIT:
            oTaskOpInstance = new CommitOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_DELETE_DATABASE:
            oTaskOpInstance = new DeleteDBOperation();
            break;
        case OperationIdStore.CHECK_OPERATION_ISSU_CHECK:
            TaskISSUCheckOperation check = new TaskISSUCheckOperation();
            // The ISSU check object is returned with setEnabled(false) already applied, unlike
            // every other instance created here.
            check.setEnabled(false);
            oTaskOpInstance = check;
            break;

        case OperationIdStore.CHECK_UPGRADE_FEASIBILITY_OPERATION:
            oTaskOpInstance = new UpgradeFeasibilityOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_SET_WORK_MODE:
            oTaskOpInstance = new SetWorkModeOperation();
            break;
        // ID 23 also builds a LoadDataOperation. Because case labels must differ,
        // DEVICE_OPERATION_LOAD_DATA cannot itself be 23.
        case 23:
            oTaskOpInstance = new LoadDataOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_UNLOAD_PATCH:
            oTaskOpInstance = new PatchUnloadOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_UPGRADE_PATCH:
            oTaskOpInstance = new PatchUpgradeOperation();
            break;
        // Unknown task IDs return null.
        default:
            oTaskOpInstance = null;
        }
        return oTaskOpInstance;
    }

    /**
     * Maps backup, save, recover and activation-database IDs to their device (non-task) classes;
     * other IDs fall through and return null.
     */
    private static IOperation getDeviceOperation(int iOperationID) {
        IOperation oDeviceOpInstance = null;
        switch (iOperationID) {
        case OperationIdStore.DEVICE_OPERATION_BACKUP:
            oDeviceOpInstance = new ManualBackupOperation();
            break;

        case OperationIdStore.DEVICE_OPERATION_SAVE:
            oDeviceOpInstance = new ManualSaveOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_RECOVER:
            oDeviceOpInstance = new RecoverOperation();
            break;
        case OperationIdStore.DEVICE_OPERATION_ACTIVATION_DATABASE:
            oDeviceOpInstance = new ActivationDataBaseOperation();
            break;

        default:
            break;
        }
        return oDeviceOpInstance;
    }

    /**
     * The ID is unused, so this never returns null.
     */
    private static IOperation getOtherOperation(int iOperationID) {
        return new OtherOperation();
    }

    private static IOperation getCustomOperation(int iOperationID) {
        CustomOperationInfo customOperationInfo = new CustomOperationInfo();
        // The ID is stored on the new object, because every custom operation shares the one class.
        customOperationInfo.setOperationId(iOperationID);
        return customOperationInfo;
    }
}
