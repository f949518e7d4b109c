/*
 * A read-only Swing table model that shows one patch per row. Rows are IPatch objects stored
 * directly in the inherited dataVector, not as per-row vectors, and getValueAt maps each column
 * constant to a field of the patch or of its resource. Column headers are localized once, when the
 * class loads. The type and state columns are localized on each read, using a key built from the
 * patch value. addPatch, removePatch and clearPatches change the vector directly, and none of them
 * fires a table event.
 */
package com.huawei.dc.devicemanagement.patchmanagement.view.patchtable;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.taskmgmt.model.Resource;

import javax.swing.table.DefaultTableModel;

public class PatchTableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    /**
     * The header order must match the column index constants below, because getValueAt uses the
     * same indices to pick each value.
     */
    private static final String[] PATCH_TABLE_HEADER_NAMES = new String[] {
            ResourceManager.getInstance().getResString("RESOURCE_NAME"),
            ResourceManager.getInstance().getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_RESOURCE_ID"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_BOARD_TYPE"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_NAME"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_TYPE"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_RELY_ON"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_RELIED_ON"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_VERSION"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_DESCRIPTION"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_STATE"),
            ResourceManager.getInstance().getResString("PATCH_TABLE_COLUMN_PATCH_STATUS") };

    /**
     * Column indices shared by the header array and the switch in getValueAt.
     */
    public static final int DEVICE_NAME_COLUMN  = 0;
    public static final int DEVICE_IP_COLUMN  = 1;
    public static final int RESOURCE_ID_COLUMN = 2;
    public static final int BOARD_TYPE_COLUMN = 3;
    public static final int PATCH_NAME_COLUMN = 4;
    public static final int PATCH_TYPE_COLUMN = 5;
    public static final int PATCH_RELY_ON_COLUMN = 6;
    public static final int PATCH_RELIED_ON_COLUMN = 7;
    public static final int PATCH_VERSION_COLUMN = 8;
    public static final int PATCH_DESCRIPTION_COLUMN = 9;
    public static final int PATCH_STATE_COLUMN = 10;
    public static final int PATCH_STATUS_COLUMN = 11;

    /**
     * default constructor
     */
    public PatchTableModel() {
        // Starting with zero rows leaves dataVector empty until patches are added through
        // addPatch.
        super(PATCH_TABLE_HEADER_NAMES, 0);
    }

    /**
     * patch table data
     * @param rowIndex rowIndex
     * @param columnIndex columnIndex
     * @return Object
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A negative row yields an empty cell, but a row past the end still throws from elementAt.
        if (0 > rowIndex) {
            return "";
        }

        Object obj = dataVector.elementAt(rowIndex);
        // A row that is not an IPatch, such as a Vector added through the inherited addRow,
        // renders as an empty cell.
        if (null == obj || !(obj instanceof IPatch)) {
            return "";
        }

        IPatch patch = (IPatch)obj;
        switch (columnIndex) {
        case DEVICE_NAME_COLUMN:
            return patch.getResource().getDeviceName();
        case DEVICE_IP_COLUMN:
            return patch.getResource().getDeviceIP();
        case RESOURCE_ID_COLUMN:
            return getResourceIDForPatch(patch);
        case BOARD_TYPE_COLUMN:
            return patch.getResource().getBoardTypeName();
        case PATCH_NAME_COLUMN:
            return patch.getName();
        case PATCH_TYPE_COLUMN:
            // The key is built from the patch type, so a type of 2 looks up "PATCH_TYPE_2".
            return ResourceManager.getInstance().getResString("PATCH_TYPE_" + patch.getType());
        case PATCH_RELY_ON_COLUMN:
            return patch.getRelyOn();
        case PATCH_RELIED_ON_COLUMN:
            return patch.getReliedOn();
        case PATCH_VERSION_COLUMN:
            return patch.getVersion();
        case PATCH_DESCRIPTION_COLUMN:
            return patch.getDescription();
        case PATCH_STATE_COLUMN:
            return ResourceManager.getInstance().getResString("PATCH_TYPE_STATE_" + patch.getPatchState());
        case PATCH_STATUS_COLUMN:
            return patch.getProgressInfo();
        default:
            return "";
        }
    }

    /**
     * get resource id for patch
     * @param patch patch
     * @return resourceId
     */
    private String getResourceIDForPatch(IPatch patch) {
        // A frame or slot of -1 is treated as absent. For example, frame 3 and slot 5 give "3_5",
        // frame -1 and slot 5 give "_5", and both -1 give "".
        StringBuffer resourcID = new StringBuffer(0);
        resourcID.append("");
        Resource resource = patch.getResource();

        if (-1 != resource.getFrameId()) {
            resourcID.append(resource.getFrameId());
        }

        if (-1 != resource.getSlotId()) {
            resourcID.append('_').append(resource.getSlotId());
        }
        return resourcID.toString();
    }

    /**
     * add single patch to model
     * @param patch patch
     */
    public void addPatch(IPatch patch) {
        if (null == patch) {
            return;
        }
        // A patch that equals one already present is skipped, so the same patch cannot appear in
        // two rows. The cast is needed to add a raw element to the Vector.
        if (!dataVector.contains(patch)) {
            ((java.util.Vector) dataVector).addElement(patch);
        }
    }

    /**
     * remove patch from model
     * @param patch patch
     */
    public void removePatch(IPatch patch) {
        if (null == patch) {
            return;
        }
        if (dataVector.contains(patch)) {
            dataVector.removeElement(patch);
        }
    }

    /**
     * get patch at specified row
     * @param rowIndex rowIndex
     * @return IPatch
     */
    public IPatch getPatchAtRow(int rowIndex) {
        // Unlike getValueAt, this casts without checking, so a non-IPatch row throws
        // ClassCastException.
        return (IPatch)dataVector.elementAt(rowIndex);
    }

    /**
     * whether cell is editable
     * @param row row
     * @param column column
     * @return boolean
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    /**
     * clear patches
     */
    public void clearPatches() {
        // Rows are dropped without notifying listeners, the same as addPatch and removePatch.
        dataVector.clear();
    }
}
