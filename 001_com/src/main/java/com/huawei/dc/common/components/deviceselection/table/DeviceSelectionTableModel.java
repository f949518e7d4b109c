package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is table model to display data in the table.
 * 
 */
public class DeviceSelectionTableModel extends DeviceSelectionCommTableModel
{
    /**
     * Static variable
     */
    private static final long serialVersionUID = 1L;

    // Column constants
    
    /**
     * Constant for Sl no. column of resources table
     */
    public static final int RESOURCE_TABLE_SL_NO_COLUMN = 0;
    
    /**
     * Constant for device name column of resources table 
     */
    public static final int RESOURCE_TABLE_NAME_COLUMN = 1;
    
    /**
     * Constant for SWDownload state column of resources table
     */
    public static final int RESOURCE_TABLE_PACKAGE_STATE_COLUMN = 2;
    
    /**
     * Constant for device IP column of resources table 
     */
    public static final int RESOURCE_TABLE_IP_COLUMN = 3;
    
    /**
     * Constant for version column of resources table 
     */
    public static final int RESOURCE_TABLE_VERSION_COLUMN = 4;

    /**
     * Constant for main board column of resources table 
     */
    public static final int RESOURCE_TABLE_BOARD_TYPE = 5;
    
    /**
     * An invalid index for the table
     */
    public static final int INVALID_INDEX = -1;

    /**
     * An integer value to show the task type;
     */
    private int m_iTaskType = INVALID_INDEX;
    
    // Private static array of table headers
    private static final String[] DEVICE_TABLE_HEADER_NAMES = {
            c_oResourceManager.getResString("DEVICE_TABLE_COLUMN_SERIAL_NUMBER"),
            c_oResourceManager.getResString("DEVICE_TABLE_COLUMN_DEVICE_NAME"),
            c_oResourceManager.getResString("DEVICE_TABLE_COLUMN_PACKAGE_STATE"),
            c_oResourceManager.getResString("DEVICE_TABLE_COLUMN_DEVICE_IP"),
            c_oResourceManager.getResString("DEVICE_TABLE_COLUMN_DEVICE_VERSION"),
            c_oResourceManager.getResString("DEVICE_TABLE_COLUMN_MASTER_OR_STANDBY")};

    /**
     * DeviceSelectionTableModel constructor
     */
    public DeviceSelectionTableModel()
    {
        // Construct the base with the table header strings
        super(DEVICE_TABLE_HEADER_NAMES);
    }

    /**
     * Returns a specific value for a table cell value identified by a
     * particular row and column index
     * 
     * @param iRow :
     *            row number
     * @param iColumn :
     *            column number
     */
    @Override
    public Object getValueAt(int iRow, int iColumn)
    {
        // Retrieve the device object at the particular row
        Object oRowData = dataVector.elementAt(iRow);
        // Rows that are null or not a Resource show an empty string in every column.
        if (null == oRowData || !(oRowData instanceof Resource))
        {
            return "";
        }

        Resource oResource = (Resource) oRowData;

        // Return the corresponding column value
        switch (iColumn)
        {
            case RESOURCE_TABLE_SL_NO_COLUMN:
                // The serial number is worked out from the row position, not stored, so row 0
                // shows 1. After a sort or a removal, the numbers are still 1..n in display order.
                return iRow + 1;
            case RESOURCE_TABLE_NAME_COLUMN:
                return oResource.getDeviceName();

            case RESOURCE_TABLE_PACKAGE_STATE_COLUMN:
                return oResource.getProgressInfo().getSWDLStatus();

            case RESOURCE_TABLE_IP_COLUMN:
                return oResource.getDeviceIP();

            case RESOURCE_TABLE_VERSION_COLUMN:
                return oResource.getDeviceVersion();
              
            case RESOURCE_TABLE_BOARD_TYPE:
                    return oResource.getStrMainBoardNum();
                    
            default:
                return "";
        }
    }

    /**
     * Add the newly created device to the model.
     * 
     * @param oResource
     *            Resource object
     */
    public void addDeviceToModel(Resource oResource)
    {
        // There is no null or duplicate check here. Callers who need them use addResourceToModel.
        ((Vector) dataVector).addElement(oResource);
    }

    /**
     * Add the newly created resource to the model. If an existing resource is
     * already present, then do not add it to the table model
     * 
     * @param oResource :
     *            Resource object
     */
    public void addResourceToModel(Resource oResource)
    {
        // If the resource is null
        // or if the resource is already present in the model, return
        if (null == oResource || dataVector.contains(oResource))
        {
            // Null resources and resources already present (by equals) are ignored, so each
            // resource takes at most one row.
            return;
        }

        // Add the resource to the model
        ((Vector) dataVector).addElement(oResource);
    }
    /**
     * Remove the given resource from the model if it is present.
     * 
     * @param oResource
     */
    public void removeResourceFromModel(Resource oResource)
    {
        // If the resource is null
        // or if the resource is not present in the model, return
        if (null == oResource || !dataVector.contains(oResource))
        {
            return;
        }
        // Remove the resource from the model
        dataVector.removeElement(oResource);
    }
    
    /**
     * Add all the given resources to the model at once.
     * 
     * @param oResourceList
     *            resources to be added
     */
    public void addResourceToModelByBatch(THashSet<Resource> oResourceList)
    {
        if (null == oResourceList || 0 == oResourceList.size())
        {
            return;
        }
        // Unlike addResourceToModel, this does not check for resources already in the model, so
        // duplicates can be added. By the Collection contract, false means the vector did not
        // change.
        boolean addAll = ((Vector) dataVector).addAll(oResourceList);
        if(!addAll)
        {
            DCDebugTracer.trace("DeviceSelectionTableModel#addResourceToModelByBatch:add got error.") ;         
        }
    }

    /**
     * Remove the selected device from the model
     * 
     * @param oDevice
     *            Device object
     */
    public Resource removeDeviceFromModel(DeviceInfo oDevice)
    {

        Resource oResult = null;
        // oDevice must not be null, because its ID is read before any check.
        int iDeviceID = oDevice.getDevId();

        Object oRow = null;
        Iterator oRowIterator = dataVector.iterator();
        Resource oResource = null;

        // Search for the device object using the deviceID
        while (oRowIterator.hasNext())
        {
            oRow = oRowIterator.next();
            if (null != oRow && oRow instanceof Resource)
            {
                oResource = (Resource) oRow;
                // Only the first row with this ID is removed. Any later rows with the same ID stay
                // in the model.
                if (iDeviceID == oResource.getDeviceID())
                {
                    // The vector is changed outside the iterator here, so the loop must break at
                    // once. Going on with the same iterator would fail on the next call to next().
                    dataVector.removeElement(oRow);
                    oResult = oResource;
                    break;
                }
            }
        }

        return oResult;
    }

    /**
     * Return the resource object present in the specified row
     * 
     * @param iRowIndex :
     *            row index to get the specific resource
     * @return Resource present in the specified row
     */
    public Resource getResourceAtRow(int iRowIndex)
    {
        // Check if the row lies between 0 and the last row
        if (iRowIndex >= 0 && iRowIndex < dataVector.size())
        {
            // The cast throws if the row holds something other than a Resource. An out-of-range
            // index returns null instead.
            return (Resource) ((Vector) dataVector).get(iRowIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * Get the row index corresponding to the specified device
     * 
     * @param iDeviceID
     *            Device ID to be located
     * @return Row index of the specified device
     */
    public int getIndexForDevice(int iDeviceID)
    {
        int iRowCount = getRowCount();
        Resource oDeviceInfo = null;

        // Search for the device object using the deviceID
        for (int i = 0; i < iRowCount; i++)
        {
            oDeviceInfo = getResourceAtRow(i);
            if (null != oDeviceInfo && iDeviceID == oDeviceInfo.getDeviceID())
            {
                // The first matching row wins.
                return i;
            }
        }

        // Returned when no row matches, including when the model is empty.
        return INVALID_INDEX;
    }

    /**
     * Return the resource count present in the model.
     * 
     * @return rescount Resource count
     */
    public int getResourceCount()
    {
        return dataVector.size();
    }

    /**
     * Sort the rows of the model by the given column.
     */
    @Override
    public void sortByColumn(int column, boolean isDesc) {
    	 // INVALID_INDEX leaves the current row order unchanged.
    	 if (INVALID_INDEX == column)
         {
             return;
         }
         ResourceSortComparator oComparator = new ResourceSortComparator(column,
                 isDesc);

         if (null != dataVector && !dataVector.isEmpty())
         {
             // Collections.sort is stable, so rows with equal keys keep their relative order.
             // Sorting by the serial-number column compares all rows as equal and leaves the order
             // as it is.
             Collections.sort(dataVector, oComparator);
         }
    }

    /**
     * This class is used to sort the resources based on column header click
     *
     */
    class ResourceSortComparator implements Comparator
    {
        private boolean isDesc = true;
        private int sortedColumn = INVALID_INDEX;

        /**
         * Constructor to initialize private member variables
         * 
         * @param sortedColumn :
         *            column number to sort data
         * @param isDesc :
         *            true/false to sort data in asc/desc order
         */
        public ResourceSortComparator(int sortedColumn, boolean isDesc)
        {
            this.sortedColumn = sortedColumn;
            // The stored flag is the opposite of the argument, and each case below negates its
            // result when the flag is false. So passing isDesc = true gives descending order and
            // false gives ascending.
            this.isDesc = !isDesc;
        }

        /**
         * Method that compares two resources based on the column to be sorted
         * and returns result in asc or desc order
         * 
         * @param obj1 :
         *            first object for comparison
         * @param obj2 :
         *            second object for comparison
         * @return result when compared bet'n two values
         */
        public int compare(Object obj1, Object obj2)
        {
            int result = 0;
            Resource oRes1;
            Resource oRes2;
            String str1 = "";
            String str2 = "";

            // If either row is not a Resource, the pair is treated as equal.
            if ((obj1 instanceof Resource) && (obj2 instanceof Resource))
            {
                oRes1 = (Resource) obj1;
                oRes2 = (Resource) obj2;

                switch (sortedColumn)
                {

                // Device name column
                    case RESOURCE_TABLE_NAME_COLUMN:
                        str1 = oRes1.getDeviceName();
                        str2 = oRes2.getDeviceName();
                        // compareTo orders by character code, so upper case sorts before lower
                        // case. A null name from either getter makes this throw.
                        result = str1.compareTo(str2);
                        if (!isDesc)
                        {
                            result = -result;
                        }

                        break;

                    case RESOURCE_TABLE_PACKAGE_STATE_COLUMN:
                        // getProgressInfo() must not return null for any row, both here and in
                        // getValueAt.
                        str1 = oRes1.getProgressInfo().getSWDLStatus();
                        str2 = oRes2.getProgressInfo().getSWDLStatus();
                        result = str1.compareTo(str2);
                        if (!isDesc)
                        {
                            result = -result;
                        }

                        break;

                    // Device IP column
                    case RESOURCE_TABLE_IP_COLUMN:

                        // Get the numeric value of the IP
                        long lDevIP1 = oRes1.getLDevIP();
                        long lDevIP2 = oRes2.getLDevIP();

                        // IPs are compared as long values, not as text.
                        result = Long.compare(lDevIP1, lDevIP2);
                        if (!isDesc)
                        {
                            result = -result;
                        }

                        break;

                    // Device version column
                    case RESOURCE_TABLE_VERSION_COLUMN:

                        str1 = oRes1.getDeviceVersion();
                        str2 = oRes2.getDeviceVersion();
                        result = str1.compareTo(str2);
                        if (!isDesc)
                        {
                            result = -result;
                        }

                        break; 
                    case RESOURCE_TABLE_BOARD_TYPE:

                        str1 = oRes1.getStrMainBoardNum();
                        str2 = oRes2.getStrMainBoardNum();
                        result = str1.compareTo(str2);
                        if (!isDesc)
                        {
                            result = -result;
                        }

                        break;
                    // Columns without a case, such as the serial number, give 0 for every pair.
                    default:
                        break;
                }
            }

            return result;
        }
    }

}
