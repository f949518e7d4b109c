package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.huawei.dc.taskmgmt.view.common.ComboBoxOperation;

import java.io.Serializable;

/**
 * Row Data Holder for Recover tree table model data.
 * This class holds data for Group Node, Device Node & Devices Node. Type of
 * data is recognized using a flag.
 */

public class RecoverDBRowData implements Serializable {

	/**
	 * Fixed so that serialized rows stay readable after compatible edits to the class.
	 */
	private static final long serialVersionUID = -7876053663991419601L;

    /**
     * Defaults to "" so group and devices rows return empty strings for type, IP and version.
     */
    private String							   m_strResourceName	= "";
    private String							   m_strResourceType	= "";
    private String							   m_strDeviceIP		= "";

    private String							   m_strDevVersion		= "";

 
    /**
     * Set only for device rows; stays null on group and devices rows.
     */
    private ComboBoxOperation                   m_oFilePathComboBox         = null;

    /**
     * Group and devices rows keep this fresh default instance; device rows replace it with the
     * argument passed in, which may be null.
     */
    private CheckBoxOperation                   m_oDeliverToBoard              = new CheckBoxOperation();

    /**
     * Id of the current Destination device.
     */
    private int								   m_iDevId = -1;
    /**
     * Only device rows read this in the constructor; group and devices rows may pass null.
     */
    private Resource                     m_oResource;
    /**
     * Node type of this row: Group, Device or Devices node.
     */
    private int								   m_iNodeType;

    /**
     * Group Id of the Group after creation.
     */
    private int							       m_iGroupId;

    /**
     * will indicate Resource is Group Node.
     */
    public static final int					   GROUP_NODE_TYPE		= 1;

    /**
     * will indicate resource is Device Node.
     */
    public static final int					   DEVICE_NODE_TYPE		= 2;

    /**
     * will indicate resource is Devices Node.
     */
    public static final int					   DEVICES_NODE_TYPE	= 3;

    /**
     * False until setIsSelect is called.
     */
    private boolean						      m_bSelect;
    
//  Tree table model implementation.
    
    /**
     * List of methods name to retrieve table column values.
     */
    private static final String[] m_strMethodNames = new String[] { "getResourceName",
            "getResourceType", "getDevIp", "getDevVersion", "getFilePathComboBox","getDeliverToBoard"};

    /**
     * List of methods name to retrieve table column values.
     */
    private static final String[] m_strMethodBoardTreeNames = new String[] { "getResourceName",
            "getGroupName"};
    
    /**
     * 
     * @param iGroupId
     * @param oResource
     * @param iNodeType
     * @param strResourceType
     * @param oFilePathComboBox
     * @param oDeliverToBoard
     */
    public RecoverDBRowData(int iGroupId, Resource oResource, int iNodeType,
            String strResourceType, ComboBoxOperation oFilePathComboBox, CheckBoxOperation oDeliverToBoard) {
        m_iGroupId = iGroupId;
        m_oResource = oResource;
        m_iNodeType = iNodeType;
        // Set accordingly.
        if (iNodeType == RecoverDBRowData.GROUP_NODE_TYPE) {
            // For example, a "GROUP" string of "Group" and group ID 3 give "Group3"; getGroupName
            // builds the same text.
            m_strResourceName = ResourceManager.getInstance().getResString(
                    "GROUP")
                    + m_iGroupId;

        } else if (iNodeType == RecoverDBRowData.DEVICES_NODE_TYPE) {
            m_strResourceName = ResourceManager.getInstance().getResString(
                    "DEVICES");
        } else {
            // Every node type other than GROUP_NODE_TYPE and DEVICES_NODE_TYPE is handled as a
            // device, so oResource must be non-null here.
            m_strResourceName = oResource.getDeviceName();
            m_strDeviceIP = oResource.getDeviceIP();
            m_iDevId = oResource.getDeviceID();
            m_strDevVersion = oResource.getDeviceVersion();
            m_strResourceType = strResourceType;
            m_oDeliverToBoard = oDeliverToBoard;
            m_oFilePathComboBox = oFilePathComboBox;
        }
    }

    /**
     * Setter for Resource name field for the instance.
     *
     * @param resourceName
     */
    public void setResourceName(final String resourceName) {
        this.m_strResourceName = resourceName;
    }

    /**
     * @return Returns the resourceName.
     */
    public String getResourceName() {
        return m_strResourceName;
    }

    /**
     * Setter for ResourceType field for the instance.
     *
     * @param resourceType
     */
    public void setResourceType(final String resourceType) {
        this.m_strResourceType = resourceType;
    }

    /**
     * @return Returns the resourceType.
     */
    public String getResourceType() {
        return m_strResourceType;
    }

    public void setDevIp(final String devIp) {
        this.m_strDeviceIP = devIp;
    }

    /**
     * @return Returns the devIp.
     */
    public String getDevIp() {
        return m_strDeviceIP;
    }

    /**
     * Retruns device verison.
     *
     * @return String
     */
    public String getDevVersion() {
        return m_strDevVersion;
    }

    /**
     * Set Device version.
     *
     * @param pDevVersion
     *            String
     */
    public void setDevVersion(final String pDevVersion) {
        this.m_strDevVersion = pDevVersion;
    }

    /**
     * Setter for Device Id.
     *
     * @param devId
     */
    public void setDevId(final int devId) {
        this.m_iDevId = devId;
    }

    /**
     * Getter for current Device Id.
     *
     * @return int
     */
    public int getDevId() {
        return m_iDevId;
    }

    /**
     * Setter for the referenced Resource.
     *
     * @param oRes
     */
    public void setResource(final Resource oRes) {
        this.m_oResource = oRes;
    }

    /**
     * Returns Referenced Resource instance.
     *
     * @return Resource
     */
    public Resource getResource() {
        return m_oResource;
    }

    /**
     * field set upon row type will indicate Devices node or Group node or
     * Device Node.
     *
     * @param nodeType
     */
    public void setNodeType(final int nodeType) {
        this.m_iNodeType = nodeType;
    }

    /**
     * Returns node type.
     *
     * @return int
     */
    public int getNodeType() {
        return m_iNodeType;
    }

    /**
     * Grouping.
     *
     * @param pGroupId
     *            int
     */
    public void setGroupId(final int pGroupId) {
        m_iGroupId = pGroupId;
    }

    /**
     * Grouping.
     *
     * @return int
     */
    public int getGroupId() {
        return m_iGroupId;
    }

    /**
     * Returns Resource name.
     *
     */
    public String toString() {
        return m_strResourceName;
    }
    
    /**
     * @return String
     */
    public String getGroupName() {
       // A devices row has no group name; every other row, including device rows, gets "GROUP"
       // text plus the group ID.
       if (m_iNodeType == RecoverDBRowData.DEVICES_NODE_TYPE) {
           return "";
       }
       return ResourceManager.getInstance().getResString("GROUP")
           + m_iGroupId;
    }
    /**
     *
     * @param isSelect
     */
    public void setIsSelect(boolean isSelect) {
        m_bSelect = isSelect;
    }

    /**
     *
     * @return boolean
     */
    public boolean getIsSelect() {
        return m_bSelect;
    }

	/**
	 * @return the FilePathComboBox
	 */
    public ComboBoxOperation getFilePathComboBox() {
		return m_oFilePathComboBox;
	}

	/**
	 * @param pFilePathComboBox the filePathComboBox to set
	 */
	public void setFilePathComboBox(ComboBoxOperation pFilePathComboBox) {
		m_oFilePathComboBox = pFilePathComboBox;
	}
	/**
	 * @return the DeliverToBoard
	 */
	public CheckBoxOperation getDeliverToBoard() {
		return m_oDeliverToBoard;
	}

	/**
	 * @param pDeliverToBoard the DeliverToBoard to set
	 */
	public void setDeliverToBoard(CheckBoxOperation pDeliverToBoard) {
		m_oDeliverToBoard = pDeliverToBoard;
	}

	/**
	 * Returns the shared static array, so a caller that edits it changes the column mapping for
	 * every row. Entry order is column order, and each name must match a public getter of this
	 * class.
	 */
	public static String[] getMethodNames() {
		return m_strMethodNames;
	}

	/**
	 * Returns the shared static array for the board tree columns; editing it affects every caller.
	 */
	public static String[] getMethodBoardTreeNames() {
		return m_strMethodBoardTreeNames;
	}

 
}
