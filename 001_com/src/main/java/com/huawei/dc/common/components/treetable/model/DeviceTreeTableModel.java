package com.huawei.dc.common.components.treetable.model;

import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.deviceoperation.util.OperationStatus;

import java.util.Enumeration;

/**
 * <Description> DeviceTreeTableModel <br>
 * 
 */
public class DeviceTreeTableModel extends DCTreeTableModel
{

	/**
     * Integer holding index of the device icon column
     */
	public static final int DEVICE_ICON_COL = 0;

	/**
     * Integer holding index of the device name column
     */
	public static final int DEVICE_NAME_COL = 1;

	/**
     * Integer holding index of the ip address column
     */
	public static final int DEVICE_IP_COL = 2;

	/**
     * Integer holding index of the device type column
     */
	public static final int DEVICE_TYPE_COL = 3;

	/**
     * Integer holding index of the device version column
     */
	public static final int DEVICE_VERSION_COL = 4;

	/**
     * Integer holding index of the device patch version column
     */
	public static final int DEVICE_PATCH_VERSION_COL = 5;
    
	/**
     * Integer holding index of the status col
     */
	public static final int DEVICE_PROGRESS_COL = 6;

	/**
     * Number of columns in the tree table model
     */
    public int m_iColumnCount;

	/**
     * Flag to set whether a particular column is sortable or not.
     * 
     */
	private boolean m_arrSortableColumns[];

	/**
     * Flag to set whether a particular column is editable or not.
     */
	private boolean m_arrEditableColumns[];

	/**
     * Create the model with the column names and the column editable information for the table header
     * 
     * @param arrTableHeader String array containing the table header information
     * @param arrColumnTypes Class array containing the table column types information
     * @param arrSortableColumns Flag to set whether columns are sortable or not
     * @param arrEditableColumns Flag to set whether columns are editable or not
     */
	public DeviceTreeTableModel( final String[] arrTableHeader, final Class[] arrColumnTypes, final boolean[] arrSortableColumns, final boolean[] arrEditableColumns )
	{
		// This subclass keeps its own copies of the arrays and column count; the parent's fields
		// are private, so both sets are filled from the same arguments.
		super( arrTableHeader, arrColumnTypes, arrSortableColumns, arrEditableColumns );
		m_arrSortableColumns = arrSortableColumns;
		m_arrEditableColumns = arrEditableColumns;
		m_iColumnCount = arrTableHeader.length;
	}

	/**
     * Returns the value to be displayed in the tree table for the specified tree table node and the given column index 
     * 
     * @param oTreeNode TreeTableNode for which the given value object is to be retrieved
     * @param iColumn Column index of the specific column in the given tree table node whose value is to be displayed
     * @return Object
     */
	@Override
    public Object getValueAt( final Object oTreeNode, int iColumn )
	{
		// Only tree table nodes holding device info are handled here
		if( oTreeNode instanceof TreeTableNode )
		{
			final TreeTableNode oTreeTableNode = (TreeTableNode) oTreeNode;
			Object oUserData = oTreeTableNode.getUserObject();

			// A model index outside 0..6 leaves the switch and reaches super.getValueAt with the
			// unconverted view index.
			if( oUserData instanceof DeviceInfo )
			{
				final DeviceInfo oDevInfo = (DeviceInfo) oUserData;
				//Converting to model index for accessing data to by passing sorting and drag n drop of columns
				switch( DeviceTableUtil.convertColumnIndexToModel(iColumn) )
				{

                    case DEVICE_ICON_COL:
                        // The icon column gets the whole DeviceInfo rather than a single value.
                        return oDevInfo;

					case DEVICE_NAME_COL:
						return oDevInfo.getDevName();

					case DEVICE_IP_COL:
						// The raw address is shown in the form that StringUtils.getShowIP
						// produces.
						return StringUtils.getShowIP(oDevInfo.getDevIPAddress());

					case DEVICE_TYPE_COL:
						DeviceTypeInfo oTypeInfo = oDevInfo.getDeviceTypeInfo();
						String sDevType = "";
						if( null != oTypeInfo )
						{
							sDevType = oTypeInfo.toString();
						}

						if(null != oTypeInfo && oTypeInfo.getDevDomain()==DCDeviceDomainConstants.T2000)
						{
						    // For devices of domain 4 return the device type version name
	                        sDevType = oTypeInfo.getDevTypeVersionName();
						}//#end of if on type version
						
						// Board type is appended after a hyphen: type "T" with board "B" gives
						// "T-B". With no type info the result is "-B".
						if(!StringUtils.isNullOrEmptyStr(oDevInfo.getDevBoardType()))
						{
						    // If device board is not empty
						    sDevType += "-";
						    sDevType += oDevInfo.getDevBoardType();
						}//#end of if on board type
						return sDevType;

					case DEVICE_VERSION_COL:
						// Requires getDevVersion() to be non-null for rows that reach the version
						// columns.
						return oDevInfo.getDevVersion().getDevVersion();
				
					case DEVICE_PATCH_VERSION_COL:
						return oDevInfo.getDevVersion().getPatchVersion();	
				        
				    case DEVICE_PROGRESS_COL:
                        // Device status column: progress of a busy device, else its operation status
                        OperationStatus oStatus = BusyDeviceObjectStore.getInstance().
                                                                      getDeviceProgress(oDevInfo.getDevId());
                        // Progress from the busy-device store takes precedence; the device's own
                        // operation status is used only when none is recorded.
                        if(null==oStatus)
                        {
                            oStatus = oDevInfo.getDeviceOperationStatus();
                        }//#end of if
                        return oStatus;
				}
			}
		}
        
        // If either the oTreeNode is not an instance of TreeTableNode or the tree table node data
        // is not of the type DeviceInfo then return super.getValueAt()
        return super.getValueAt( oTreeNode, iColumn );
	}

	/**
     * Check whether this cell is editable or not
     * 
     * @param oNode of type Object
     * @param iColumn of type int
     * @return boolean
     */
	@Override
    public boolean isCellEditable( Object oNode, int iColumn )
	{
		// Same rule as the parent, read from this class's copy of the array.
		if( m_arrEditableColumns != null && iColumn < m_arrEditableColumns.length )
		{
			return m_arrEditableColumns[iColumn];
		}
		return false;
	}

	/**
     * Check whether a particular column is sortable, if so as per the array of boolean 
     * which is being set from the devices view.
     * 
     * @param iColumn of type int
     * @return boolean
     */
	@Override
    public boolean isColumnSortable(int iColumn)
	{
		if( m_arrSortableColumns != null && ( iColumn < m_arrSortableColumns.length ) && (iColumn >= 0))
		{
			return m_arrSortableColumns[iColumn];
		}
		return false;
	}

	/**
     * Gets the tree table node for the mapped to the tree table cell in the given column with the device id
     * 
     * @param oDeviceId of type Object
     * @param iColumn of type int
     * @return TreeTableNode
     */
	@Override
	public TreeTableNode getNodeForCellInColumn( final Object oDeviceId, final int iColumn )
	{
		// Check for null
		if(null != oDeviceId && (-1 != iColumn) &&
				   ( m_iColumnCount > iColumn ))
		{
            // Go through the child nodes to find the tree table node
            final Enumeration oNodesEnum = m_oRoot.breadthFirstEnumeration();
            Object oNextElement = null;
            while(oNodesEnum.hasMoreElements())
            {
                oNextElement = oNodesEnum.nextElement();
                if(!(oNextElement instanceof TreeTableNode))
                {
                    // If the node is not of type TreeTableNode then continue
                    // with the next element.
                    continue;
                }
                final TreeTableNode oNode = (TreeTableNode) oNextElement;
                if(!(oNode.getUserObject() instanceof DeviceInfo))
                {
                    // If the users object is not of the type DeviceInfo then
                    // continue with the next element.
                	continue;
                }//#end of if on device info
				// iColumn only gates the search. Matching uses each node's device id, wrapped in
				// DeviceIDDataObject and compared with its equals.
				final DeviceInfo oDeviceInfo = (DeviceInfo) oNode.getUserObject();
				if( null != oDeviceInfo )
				{
				    // Compare the device id of the node with the given one
				    final DeviceIDDataObject oDevId = new DeviceIDDataObject( oDeviceInfo.getDevId() );
        			if( oDevId.equals( oDeviceId ) )
        			{
        				return oNode;
        			}//#end of if
				}
            }//#end of while
			return null;
		}//#end of if on null 
		return null;
	}

	/**
     * Returns the count of number of rows in the table model
     * 
     * @return iRowCount The number of rows in the model
     */
	@Override
    public int getRowCount()
	{
		// Counts only the root's direct children, not nested rows.
		if( null != m_oRoot )
		{
			return m_oRoot.getChildCount();
		}
		return 0;
	}

}
