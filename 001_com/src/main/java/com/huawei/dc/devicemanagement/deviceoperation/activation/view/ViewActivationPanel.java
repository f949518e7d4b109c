package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperationUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import java.awt.Dimension;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Panel displaying the activation configuration and the devices it applies to.
 */
public class ViewActivationPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/** Text field displaying the activate type information */
	private JTextField m_oActivationTypeTxtField;

	/** Text field displaying the activate mode information */
	private JTextField m_oActivationModeTxtField;

	/** Text field displaying the activation time information */
	private JTextField m_oActivationTimeTxtField;

	/** Text field displaying the delay reboot information */
	private JTextField m_oDelayRebootTxtField;

	/** label displaying the activation Time string */
	private JLabel m_oActivateTimeLabel;

	/** label displaying the Activation type string */
	private JLabel m_oActivateTypeLabel;

	/** label displaying the activation mode information */
	private JLabel m_oActivateModeLabel;

	/** label displaying the delay Reboot information */
	private JLabel m_oDelayRebootLabel;

	/** ActivationConfigPara holds the complete details of Activation from ActivationConfiguration panel */
	private ActivationConfigPara m_oActivationConfigPara;

	private ResourceManager oResourceManager = ResourceManager.getInstance();

	/** Resource manager instance */
	private ResourceManager m_oResourceMgr;

	/** JTable contains Activation details */
	private JSortTreeTable m_oDeviceTreeTable;

	/** Table Model used for populating Table */
	private DCTreeTableModel m_oDeviceTreeTableModel;

	/** TreeTableNode of root node */
	private TreeTableNode m_oRootNode;

	/** Used to determine the type of view */
	private boolean m_bIsGroupLevelView;

	/** JScrollPane for containing Device Table */
	private JScrollPane m_oDeviceTableScrollPane;

	/** Hold column size for inventory table */
	private static int COLUMN_SIZE = 5;

	/**
	 * Constructor builds the components and fills them with the activation configuration
	 */
	public ViewActivationPanel(ActivationConfigPara oActivationConfigPara, ITask oTaskObj)
	{
		setSize(608, 400);
		// With no layout manager each child is placed only by its own setBounds call.
		setLayout(null);

		// Initialize the activation configuration information
		m_oActivationConfigPara = oActivationConfigPara;

		// Keep a reference to resource manager.
		m_oResourceMgr = ResourceManager.getInstance();

		// Retrieve the elements.
		String strActivationMode = m_oActivationConfigPara.getSelectedActivationMode().getId();
		List oElementList = ActivationOperationUtil.getElementInfo(oActivationConfigPara, strActivationMode);
		// The element list is stored on the configuration before populateDeviceTable reads it back
		// through getElementInfoLst.
		m_oActivationConfigPara.setElementInfoLst(oElementList);

		// Identify the activation type
		if ("GroupActivation".equalsIgnoreCase(strActivationMode))
		{
			// Any letter case of "GroupActivation" turns on the group view; every other mode id
			// shows devices directly under the root.
			m_bIsGroupLevelView = true;
		}

		// The group flag must be set before this call, since createTreeTableModel reads it to
		// decide whether a group column comes first.
		createTableComponent();
		initializeLabelComponents();
		initializeTextFields();
		// Labels and text fields must exist before fillActivateConfigInfo, which fills them and
		// adds them to the panel; populateDeviceTable needs the root node made by
		// createTableComponent.
		fillActivateConfigInfo();
		populateDeviceTable();
	}

	/**
	 * Initialize the Text fields
	 */
	private void initializeTextFields()
	{
		// Initialize the activate time text field & its label.
		m_oActivationTimeTxtField = new JTextField();
		m_oActivationTimeTxtField.setBounds(486, 12, 113, 20);
		m_oActivationTimeTxtField.setEditable(false);

		// Initialize the delay time text field & its label.
		m_oDelayRebootTxtField = new JTextField();
		m_oDelayRebootTxtField.setBounds(486, 44, 113, 20);
		m_oDelayRebootTxtField.setEditable(false);

		// Initialize the activate type text field & its label.
		m_oActivationTypeTxtField = new JTextField();
		m_oActivationTypeTxtField.setBounds(128, 12, 126, 20);
		m_oActivationTypeTxtField.setEditable(false);

		// Initialize the mode text field & its label.
		m_oActivationModeTxtField = new JTextField();
		m_oActivationModeTxtField.setBounds(128, 44, 126, 20);
		m_oActivationModeTxtField.setEditable(false);
	}

	/**
	 * Initialize the label components
	 */
	private void initializeLabelComponents()
	{
		// Initialize the activate time text field & its label.
		m_oActivateTimeLabel = new JLabel();
		m_oActivateTimeLabel.setText(oResourceManager.getResString("ACTIVATE_TIME") + ':');
		m_oActivateTimeLabel.setBounds(370, 14, 100, 16);

		// Initialize the delay reboot text field & its label.
		m_oDelayRebootLabel = new JLabel();
		m_oDelayRebootLabel.setText(oResourceManager.getResString("Delay_Time_Label") + ':');
		m_oDelayRebootLabel.setBounds(370, 46, 130, 16);

		// Initialize the activate type text field & its label.
		m_oActivateTypeLabel = new JLabel();
		m_oActivateTypeLabel.setText(oResourceManager.getResString("ACTIVATION_TYPE") + ':');
		m_oActivateTypeLabel.setBounds(22, 14, 100, 16);

		// Initialize the activate mode text field & its label.
		m_oActivateModeLabel = new JLabel();
		m_oActivateModeLabel.setText(oResourceManager.getResString("ACTIVATION_MODE") + ':');
		m_oActivateModeLabel.setBounds(22, 46, 100, 16);
	}

	/**
	 * createTableComponent
	 */
	private void createTableComponent()
	{
		createTreeTableModel();
		createTreeTable();

		m_oDeviceTableScrollPane = new JScrollPane(m_oDeviceTreeTable);
		m_oDeviceTableScrollPane.setName("DeviceOperation_ViewActivationPanel_m_oDeviceTableScrollPane");
		m_oDeviceTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
		m_oDeviceTableScrollPane.setBounds(22, 76, 578, 298);
		add(m_oDeviceTableScrollPane);
	}

	/**
	 * fill the activation configuration information to the fields
	 */
	private void fillActivateConfigInfo()
	{
		// check for activation time selection
		if (m_oActivationConfigPara.isActivationTimeRequired())
		{
			fillActivateTimeInfo(m_oActivationConfigPara.getActivationUTCTime());
		}

		// check for activation type selection
		if (m_oActivationConfigPara.isActivationTypeRequired())
		{
			fillActivateTypeSet();
		}

		// check for delay time selection
		if (m_oActivationConfigPara.isDelayRebootRequired())
		{
			fillDelayRebootInfo();
		}

		// The mode field and label are always added; the time, type and delay fields appear only
		// when their required flag is set.
		fillActivateModeSet();
	}

	/**
	 * fills selected activation mode to text box
	 */
	private void fillActivateModeSet()
	{
		// check or add the activate mode
		m_oActivationModeTxtField.setText(m_oActivationConfigPara.getSelectedActivationMode().toString());
		m_oActivationModeTxtField.setToolTipText(m_oActivationConfigPara.getSelectedActivationMode().toString());
		m_oActivationModeTxtField.setCaretPosition(0);
		add(m_oActivationModeTxtField);
		add(m_oActivateModeLabel);
	}

	/**
	 * fills selected activation type to text box
	 */
	private void fillActivateTypeSet()
	{
		// check or add the activate type
		if (null != m_oActivationConfigPara.getSelectedActivateType())
		{
			m_oActivationTypeTxtField.setText(m_oActivationConfigPara.getSelectedActivateType().toString());
			m_oActivationTypeTxtField.setToolTipText(m_oActivationConfigPara.getSelectedActivateType().toString());
			// check for schedule reboot selection to retrieve the activation time
			if ("ScheduledReboot".equals(m_oActivationConfigPara.getSelectedActivateType()
					.getParaValue().getId()))
			{
				// switch the scheduled time to local calendar
				TimeDateFormatUtil.switchLocalCalendar(m_oActivationConfigPara.getSelectedActivateType()
						.getScheduledActivationTime());
				// switchLocalCalendar is given this same Calendar before it is read back and
				// shown. When an activation time is also required, this scheduled time replaces it
				// in the time field, because fillActivateTypeSet runs after fillActivateTimeInfo.
				Calendar oCalobj = m_oActivationConfigPara.getSelectedActivateType().getScheduledActivationTime();
				fillActivateTimeInfo(oCalobj);
			}
		}
		// With no selected type the field stays empty but is still added together with its label.
		m_oActivationTypeTxtField.setCaretPosition(0);
		add(m_oActivationTypeTxtField);
		add(m_oActivateTypeLabel);
	}

	/**
	 * fill Delay Reboot Info to text box.
	 */
	private void fillDelayRebootInfo()
	{
		long lDelayTime = m_oActivationConfigPara.getM_oDelayTime();
		// A delay of -1 leaves the field empty, while the label and field may still be added
		// below.
		if (lDelayTime != -1)
		{
			m_oDelayRebootTxtField.setText(String.valueOf(lDelayTime));
			m_oDelayRebootTxtField.setToolTipText(String.valueOf(lDelayTime));
			m_oDelayRebootTxtField.setCaretPosition(0);
		}
		// check or add the Delay Reboot time
		ITask oTaskobj = m_oActivationConfigPara.getTaskRef();
		// The delay label and field are only placed when the task reports isStackDevicePresent(3)
		// as false; otherwise the value is filled but never shown.
		if (oTaskobj.isStackDevicePresent(3) == false)
		{
			add(m_oDelayRebootLabel);
			add(m_oDelayRebootTxtField);
		}
	}

	private void fillActivateTimeInfo(Calendar oCalObj)
	{
		String strTime = "";
		// check or add the Activate time
		if (null != oCalObj)
		{
			strTime = DCTimeDateUtil.getLocaleDisplayTime(oCalObj);
			m_oActivationTimeTxtField.setText(strTime);
			m_oActivationTimeTxtField.setToolTipText(strTime);
			m_oActivationTimeTxtField.setCaretPosition(0);

		}

		// check or add the Activate time
		ITask oTaskobj = m_oActivationConfigPara.getTaskRef();
		// The time label and field are only placed when the task reports isStackDevicePresent(3)
		// as false. This method can run twice, but Container.add first removes a component from
		// its current parent, so the field is never placed twice.
		if (oTaskobj.isStackDevicePresent(3) == false)
		{
			add(m_oActivateTimeLabel);
			add(m_oActivationTimeTxtField);
		}
	}

	/**
	 * This method is used for filling or assigning the values to the tableModel reading from source.
	 */
	private void populateDeviceTable()
	{
		if (m_bIsGroupLevelView)
		{
			populateGroupsToTable(m_oActivationConfigPara.getActivateGroupInfoLst());
		}
		else
		{
			populateResourcesToTreeTable(m_oActivationConfigPara.getElementInfoLst());
		}
	}

	/**
	 * Creates the tree table model with its columns and keeps its root node
	 */
	private void createTreeTableModel()
	{
		// Group view gets four headers (group, name, IP, version) and device view three; the row
		// arrays are sized COLUMN_SIZE and COLUMN_SIZE - 1, so slots past the headers stay null.
		Vector<String> oTableHeader = new Vector(COLUMN_SIZE - 1);
		if (m_bIsGroupLevelView)
		{
			oTableHeader.add(m_oResourceMgr.getResString("ACTIVATION_TABLE_GROUP_NAME_COLUMN"));
		}
		oTableHeader.add(m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"));
		oTableHeader.add(m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"));
		oTableHeader.add(m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"));

		// ColumnType specification
		Class[] arrColumnTypes =
		{ TreeTableModel.class, String.class, String.class, String.class, String.class };

		// Sortable column specification
		boolean[] arrSortableColumns =
		{ true, false, false, false };

		// Editable column specification
		boolean[] arrEditableColumns =
		{ true, false, false, false };

		// Create the device table model
		m_oDeviceTreeTableModel = new DCTreeTableModel(oTableHeader.toArray(new String[0]), arrColumnTypes,
				arrSortableColumns, arrEditableColumns);

		// Get root node of the model
		m_oRootNode = m_oDeviceTreeTableModel.getRoot();
	}

	/**
	 * create TreeTable
	 */
	private void createTreeTable()
	{
		m_oDeviceTreeTable = new JSortTreeTable(m_oDeviceTreeTableModel);
		m_oDeviceTreeTable.setName("DeviceOperation_ViewActivationPanel_m_oDeviceTreeTable");
		m_oDeviceTreeTable.setOpaque(false);
		m_oDeviceTreeTable.getTableHeader().setReorderingAllowed(false);
		// Only the 20-pixel height matters here; the table has not been sized yet, so the width
		// passed is 0 and the scroll pane sizes the header to the table.
		m_oDeviceTreeTable.getTableHeader().setPreferredSize(new Dimension(m_oDeviceTreeTable.getSize().width, 20));

		// Set the width for the group column(considering the names length)
		m_oDeviceTreeTable.getColumnModel().getColumn(0).setPreferredWidth(150);
		m_oDeviceTreeTable.getColumnModel().getColumn(0).setMaxWidth(250);

		m_oDeviceTreeTable.setRowHeight(20);

		// Below code contains selection model for the jsorttreetable
		DefaultListSelectionModel devSelection = new DefaultListSelectionModel();
		// Lets several separate row ranges be selected at once.
		devSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_oDeviceTreeTable.setSelectionModel(devSelection);

		initializeTableCellRenderer();
	}

	/**
	 * Initialize Renderer for the Table and set the Special renderer in the Table cells
	 */
	private void initializeTableCellRenderer()
	{
		DCTreeTableCellRenderer oDefaultCellRenderer = new DCTreeTableCellRenderer(m_oDeviceTreeTable);
		// The renderer goes on every column the column model reports, so it covers the header
		// count of either view.
		int iColumnCount = m_oDeviceTreeTable.getColumnModel().getColumnCount();
		for (int i = 0; i < iColumnCount; i++)
		{
			m_oDeviceTreeTable.getColumnModel().getColumn(i).setCellRenderer(oDefaultCellRenderer);
		}
	}

	/**
	 * This method is helps to initialize the table with the device resources
	 * 
	 * @param oResourceList
	 *            - List object will contain all ActivationElementinfo objects
	 */
	public void populateResourcesToTreeTable(List oResourceList)
	{

		// Null or empty input returns before clearing, so rows from an earlier call stay in place.
		if (null == oResourceList || 0 == oResourceList.size())
		{
			return;
		}

		// Clearing first makes each call replace, not append to, the existing rows.
		m_oRootNode.removeAllChildren();

		// Add each device to the table model.
		int iResourceCount = oResourceList.size();
		for (int i = 0; i < iResourceCount; i++)
		{
			ActivationElementInfo oElementInfo = (ActivationElementInfo)oResourceList.get(i);

			addResourceToTableModel(oElementInfo, m_oRootNode);
		}

		// Selects the first row; populateGroupsToTable sets no selection.
		m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(0, 0);
		refreshTable();
	}

	/**
	 * This method is helps to initialize the table with the group information
	 * 
	 * @param oGroupList
	 *            - oGroupList will contain List of ActivationGroupInfo objects
	 */
	public void populateGroupsToTable(List oGroupList)
	{
		if (null == oGroupList || 0 == oGroupList.size())
		{
			return;
		}
		m_oRootNode.removeAllChildren();

		// Add each group to the table model.
		int iGroupCount = oGroupList.size();

		for (int i = 0; i < iGroupCount; i++)
		{
			ActivationGroupInfo oGroup = (ActivationGroupInfo)oGroupList.get(i);
			addGroupToTableModel(oGroup);
		}
		refreshTable();
	}

	/**
	 * Refreshes the table with new values
	 */
	private void refreshTable()
	{

		// Header and table UIs are updated later on the event dispatch thread, after the model has
		// been filled.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oDeviceTreeTable.getTableHeader().updateUI();
				m_oDeviceTreeTable.updateUI();
			}
		});
	}

	/**
	 * Adds a device resource to the table.
	 * 
	 * @param oElementInfo
	 *            instance of <code>ActivationElementInfo</code>
	 * @param oNode
	 *            parent node the resource is added to
	 */
	private void addResourceToTableModel(ActivationElementInfo oElementInfo, TreeTableNode oNode)
	{
		
		// stack master devices that belong to a stack are not listed
		if(3==oElementInfo.getResource().getRoleType() && -1 != oElementInfo.getResource().getStackId()){
        	return;
        }
		
		// Create the row objects.
		TreeTableCellData[] oTreeTableCellData = fillRowForElementInfo(oElementInfo);
		TreeTableRowData oRowData = new TreeTableRowData(oTreeTableCellData);

		TreeTableNode oElementNode = new TreeTableNode(oRowData);

		// Pick out the node cell from the current row.
		int iNodeIndex = 0;
		// In group view column 0 belongs to the group, so a device's tree cell sits in column 1.
		if (m_bIsGroupLevelView)
		{
			iNodeIndex = 1;
		}

		TreeTableNodeCellData oTreetableGroupData = (TreeTableNodeCellData)oTreeTableCellData[iNodeIndex];

		// A device cell is attached to its own node, as a group cell is in addGroupToTableModel.
		oTreetableGroupData.setAttachedTreeNode(oElementNode);

		// Add the node to the parent node
		oNode.add(oElementNode);
	}

	/**
	 * Adds a group to the table.
	 * 
	 * @param oGroupInfo
	 *            - oGroupInfo is the instance of <code>ActivationGroupInfo</code>
	 */
	private void addGroupToTableModel(ActivationGroupInfo oGroupInfo)
	{
		// Create the row objects.
		TreeTableCellData[] oTreeTableCellData = fillRowForGroupInfo(oGroupInfo);
		TreeTableRowData oRowData = new TreeTableRowData(oTreeTableCellData);

		TreeTableNode oNode = new TreeTableNode(oRowData);

		// Pick out the current group name cell from the current row.
		TreeTableNodeCellData oTreetableGroupData = (TreeTableNodeCellData)oTreeTableCellData[0];
		oTreetableGroupData.setAttachedTreeNode(oNode);
		// The group node goes under the root before its devices are added beneath it.
		m_oRootNode.add(oNode);

		// Get the Elements from the group
		List oElementList = m_oActivationConfigPara.getElementsFromGroup(oGroupInfo.getGroupId());
		// getElementsFromGroup must return a non-null list, because size() is called without a
		// check.
		int iElementCount = oElementList.size();
		for (int i = 0; i < iElementCount; i++)
		{
			// retrieve the element object
			ActivationElementInfo oElement = (ActivationElementInfo)oElementList.get(i);
			addResourceToTableModel(oElement, oNode);
		}
	}

	/**
	 * This method returns TreeTableCellData array for devices
	 * 
	 * @param oElementInfo
	 *            ActivationElementInfo object
	 * @return TreeTableCellData array
	 */
	private TreeTableCellData[] fillRowForElementInfo(ActivationElementInfo oElementInfo)
	{
		int iColIndex = 0;
		// Create a TreeTableCellData array for device row
		TreeTableCellData[] oTreeTableCellData;

		// Fill the table with empty values for the group columns
		if (m_bIsGroupLevelView)
		{

			// Group view layout: slot 0 stays null for a device, the tree cell, IP and version go
			// to slots 1 to 3, and slot 4 stays null.
			oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE];
			iColIndex++;

			// Obtain the TreeTableNodeCellData to be set into the model
			oTreeTableCellData[iColIndex] = getTableNodeData(oElementInfo);

			iColIndex++;
			// Obtain the TreeTableCellData and fill it with IP information
			Resource oResource = oElementInfo.getResource();
			oTreeTableCellData[iColIndex] = getCellData(oResource.getDeviceIP());

			iColIndex++;
			// Obtain the TreeTableCellData and fill it with version information.
			oTreeTableCellData[iColIndex] = getCellData(oResource.getDeviceVersion());
		}
		else
		{

			// Device view layout: the tree cell, IP and version go to slots 0 to 2, and slot 3
			// stays null.
			oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE - 1];

			// Obtain the TreeTableNodeCellData to be set into the model
			oTreeTableCellData[iColIndex] = getTableNodeData(oElementInfo);

			iColIndex++;
			// Obtain the TreeTableCellData and fill it with IP information
			Resource oResource = oElementInfo.getResource();
			oTreeTableCellData[iColIndex] = getCellData(oResource.getDeviceIP());

			iColIndex++;
			// Obtain the TreeTableCellData and fill it with version information.
			oTreeTableCellData[iColIndex] = getCellData(oResource.getDeviceVersion());
		}

		return oTreeTableCellData;
	}

	/**
	 * fillRowForGroupInfo method returns TreeTableCellData Array for group information
	 * 
	 * @param oGroupInfo
	 * @return
	 */
	private TreeTableCellData[] fillRowForGroupInfo(ActivationGroupInfo oGroupInfo)
	{
		// Create a TreeTableCellData array for group node
		TreeTableCellData[] oTreeTableCellData;

		// Fill the table with empty values for groops, group specific columns will have the group name,
		// this will be a Tree table model so added the tree node details
		if (m_bIsGroupLevelView)
		{

			oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE];
		}
		else
		{

			oTreeTableCellData = new TreeTableCellData[COLUMN_SIZE - 1];
		}

		// fill the Group name
		oTreeTableCellData[0] = getTableNodeData(oGroupInfo);

		return oTreeTableCellData;
	}

	/**
	 * This method returns <code>TreeTableCellData</code> from given object
	 * 
	 * @param colValue
	 *            value to set for cell
	 * @return TreeTableCellData
	 */
	private TreeTableCellData getCellData(Object colValue)
	{
		return new TreeTableCellData(colValue);
	}

	/**
	 * This method returns TreeTableNodeCellData for a given object
	 * 
	 * @param oNodeInfo
	 *            , object containing the node values
	 * @return TreeTableNodeCellData object
	 */

	private TreeTableNodeCellData getTableNodeData(Object oNodeInfo)
	{
		TreeTableNodeCellData oDeviceNodeData = new TreeTableNodeCellData();

		// Only device rows get icon settings; group rows leave the icon properties untouched.
		if (oNodeInfo instanceof ActivationElementInfo)
		{
			oDeviceNodeData.setNodeClosedIcon("");
			oDeviceNodeData.setNodeOpenedIcon("");
			oDeviceNodeData.setNodeLeafIcon("");
		}
		oDeviceNodeData.setCellDataValue(oNodeInfo);
		return oDeviceNodeData;
	}
}
