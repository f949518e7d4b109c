/*
 * Adds an upgrade-type row to a task-creation device-selection panel: a label, a combo box of
 * ContentType items and, unless isHelpIDFormSA() is true, a help icon. The constructor builds the
 * row and fills it from the device-type configuration for the inherited m_oDevTypeInfo. Each later
 * drop-down change in the parent panel reads the configuration again, then refills or hides the
 * row. validateInput copies the selected ContentType into the task before the parent's validation
 * runs. Device-version changes are passed to the listeners kept in the inherited
 * m_oVersionChangeListenerlist.
 */
package com.huawei.dc.taskmgmt.view.createtask;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeEvent;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.u2000.framework.help.HelpLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TaskDevSelecPanelWithUpgradeType extends CreateTaskDeviceSelectionPanel 
implements IDeviceVersionEventregisterInterface
{

	/**
	 * Serial ID
	 */
    private static final long serialVersionUID = -8467887499634425616L;
    /**
     * Holds ContentType items; onDropDownSelecton returns early while this is still null.
     */
    private ComboBoxWithToolTip m_oUpgradeTypeComboBox = null;
	private ResourceManager m_oResMngr = null;
	/**
	 * DeviceDropDownChangeEvent selection type that onDropDownSelecton treats as a device-version
	 * change.
	 */
	private static final int DEVICE_VERSION_CHANGE = 2;
	private JLabel oUpgradeTypeLbl=null;
	private HelpLabel oUpgradeTypehelpLable = null;

	/**
	 * The parent constructor runs first, then the resource manager is set, because
	 * initTaskTypeContentComboBox reads the label text through it.
	 */
	public TaskDevSelecPanelWithUpgradeType(CreateTaskDialog oDialog, ITask oTaskObj) throws DCException
	{
		super(oDialog, oTaskObj);
	
         m_oResMngr = ResourceManager.getInstance();
		initTaskTypeContentComboBox();
	} 

	/**
	 * Device selection is initialised only after the upgrade-type row exists, and only when
	 * bInitDeviceSelection is true.
	 */
	public TaskDevSelecPanelWithUpgradeType(CreateTaskDialog oDialog, ITask oTaskObj, boolean bInitDeviceSelection)
			throws DCException
	{
		this(oDialog, oTaskObj);
		
		if (bInitDeviceSelection)
		{
			initializeDeviceSelectionForDeviceType(oTaskObj.getDeviceType());
		}
	}

	/**
	 * The label is rebuilt on every call, but the combo box, help icon and row panel are built and
	 * added only while the combo box is null, so the row is added to the panel once.
	 */
	private void initTaskTypeContentComboBox()
	{
		oUpgradeTypeLbl = new JLabel();
		oUpgradeTypeLbl.setText(m_oResMngr.getResString("UPGRADE_TYPE_LBL")+ " :");
		oUpgradeTypeLbl.setPreferredSize(new Dimension(65, 20));
		oUpgradeTypeLbl.setMinimumSize(new Dimension(65, 20));
		if(null == m_oUpgradeTypeComboBox)
		{
			m_oUpgradeTypeComboBox = new ComboBoxWithToolTip();
			m_oUpgradeTypeComboBox.setName("TaskMgmt_TaskDevSelecPanelWithUpgradeType_m_oUpgradeTypeComboBox");
			m_oUpgradeTypeComboBox.setPreferredSize(new Dimension(125, 21));
			m_oUpgradeTypeComboBox.setMinimumSize(new Dimension(125, 21));
        String stroUpgradeTypeHelpID = ResourceManager.getInstance().getResString(
            "HELP_TOPIC_TASK_UPGRADE_TYPE_LBL", "helpmapfile");
			oUpgradeTypehelpLable= new HelpLabel("", stroUpgradeTypeHelpID);
			oUpgradeTypehelpLable.setPreferredSize(new Dimension(20, 21));
			oUpgradeTypehelpLable.setMinimumSize(new Dimension(20, 21));
			oUpgradeTypehelpLable.setIcon(ResourceManager.getInstance().getImage("help1.png"));
			JPanel jp=new JPanel();
			jp.setLayout(new GridBagLayout());
			jp.add(oUpgradeTypeLbl,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 115, 0, 10), 0, 0));
			jp.add(m_oUpgradeTypeComboBox,new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
			// The help icon is left out of the row when the framework reports SA help IDs.
			if (!DCFrameWorkUtil.isHelpIDFormSA()) {
				jp.add(oUpgradeTypehelpLable, new GridBagConstraints(2, 0, 1,
						1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
			}
			// Places the row in grid column 4 of the parent's current layout row,
			// m_iLayoutYConstraint.
			add(jp, new GridBagConstraints(4,m_iLayoutYConstraint, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(12, 115, 0, 10), 0,0));
			fillComboxWithDevType(m_oDevTypeInfo);
		}
	}


	/**
	 * Does nothing for null device-type info. Otherwise it picks parameter list 7 when the task
	 * type id is 7 and list 0 for any other id; for example, task type 3 reads list 0.
	 */
	private void fillComboxWithDevType(DeviceTypeInfo oDevTypeInfo)
	{
		if(null == oDevTypeInfo)
		{
			return;
		}
		int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(m_oTaskDataObj, oDevTypeInfo);
		IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
			oDevTypeInfo, iDeviceIdLst);
		ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeConfigModel.getTaskTaskTypeConfiguration();
		IParaList oParaList = null;
		if(m_oTaskDataObj.getTaskTypeId() == 7)
		{
			oParaList = oTaskTypeConfiguration.getParaList(7);
		}
		else
		{
			oParaList = oTaskTypeConfiguration.getParaList(0);
		}
		fillComboBoxWithUpgradeType(oParaList);
	}
	
	/**
	 * Returns true only when list 0 gives exactly one ContentType and its id is CONFIGURATIONFILE.
	 * A two-item list that includes CONFIGURATIONFILE returns false, as do null device-type info
	 * and a result that is not a ContentType[].
	 */
	public boolean isOnlyHasConFigureFileContentTypeWithSWUpgrade()
	{
		if(null != m_oDevTypeInfo)
		{
			int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(m_oTaskDataObj, m_oDevTypeInfo);
			IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
				m_oDevTypeInfo, iDeviceIdLst);
			
			ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeConfigModel.getTaskTaskTypeConfiguration();
			IParaList oParaList = oTaskTypeConfiguration.getParaList(0);
			Object[] arrObj = ParamUtil.getInstance().getContentTypeList(oParaList);
			if(arrObj instanceof ContentType[])
			{
				ContentType[] arrContentType = (ContentType[])arrObj;
				
				int iSizeOfArr = arrContentType.length;
				ContentType oConType = null;
				boolean isConfigurationFileOnly = false;
				for(int i=0; i < iSizeOfArr; i++)
				{
					oConType = arrContentType[i];
					if("CONFIGURATIONFILE".equals(oConType.getId()))
					{
						isConfigurationFileOnly = true;
					}
				}
				if(1 == iSizeOfArr && isConfigurationFileOnly)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public ValidationResult validateInput()
	{
		// The cast relies on the combo box holding only ContentType items; a null selection leaves
		// the task's current content type unchanged.
		ContentType oSelectedContentType = (ContentType)(m_oUpgradeTypeComboBox.getSelectedItem());
		if(null != oSelectedContentType)
		{
			m_oTaskDataObj.setTaskContentType(oSelectedContentType);
		}
		return super.validateInput();
	}

	/**
	 * The parent handles the event first. A version change with a non-empty source string then
	 * notifies listeners, and finally the row is rebuilt from parameter list 0, whatever the task
	 * type.
	 */
	@Override
	public void onDropDownSelecton(DeviceDropDownChangeEvent oDevDropDownChangeEvent)
	{
		super.onDropDownSelecton(oDevDropDownChangeEvent);

		if (DEVICE_VERSION_CHANGE == oDevDropDownChangeEvent.getSelectionType())
		{
			String StrDevVersion = oDevDropDownChangeEvent.getSource().toString();
			if (0 != StrDevVersion.length())
			{
				onDeviceVersionChangeNoify(StrDevVersion);
			}
		}
		if(null == m_oUpgradeTypeComboBox)
		{
			return;
		}
		int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(m_oTaskDataObj, m_oDevTypeInfo);
		IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
			m_oDevTypeInfo, iDeviceIdLst);
		
		// The model is looked up by device-type info plus the task's device ids; when that gives
		// null, the code below retries with the task's DeviceType alone.
		if(null != oDevTypeConfigModel)
		{
			ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeConfigModel.getTaskTaskTypeConfiguration();
			IParaList oParaList = oTaskTypeConfiguration.getParaList(0);
		
			Object[] arrObj = ParamUtil.getInstance().getContentTypeList(oParaList);
			// An empty content-type list hides the label, the combo box and the help icon
			// together.
			if(0 == arrObj.length)
			{
				oUpgradeTypeLbl.setVisible(false);
				m_oUpgradeTypeComboBox.setVisible(false);
				oUpgradeTypehelpLable.setVisible(false);
			}
			else
			{
				fillComboBoxWithUpgradeType(oParaList);
			}
		}
		else
		//add for ne type had not version.
		{
			DeviceType oDevType = m_oTaskDataObj.getDeviceType();
			if (null != oDevType)
			{
				IDeviceTypeConfigModel oDevTypeCfgModel = DeviceXMLConfigModel.getInstance()
						.getDeviceTypeConfigModel(oDevType);
				
				if (null != oDevTypeCfgModel)
				{
					ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeCfgModel.getTaskTaskTypeConfiguration();
					IParaList oParaList = oTaskTypeConfiguration.getParaList(0);
					Object[] arrObj = ParamUtil.getInstance().getContentTypeList(oParaList);
					if (0 == arrObj.length)
					{
						oUpgradeTypeLbl.setVisible(false);
						m_oUpgradeTypeComboBox.setVisible(false);
						oUpgradeTypehelpLable.setVisible(false);
					} 
					else
					{
						fillComboBoxWithUpgradeType(oParaList);
						// Returns so the final hide below does not undo the refill.
						return;
					}
				}
			}
			
			
			// Reached when the task has no device type, when no configuration is found, or when
			// the list is empty; each case hides the row.
			oUpgradeTypeLbl.setVisible(false);
			m_oUpgradeTypeComboBox.setVisible(false);
			oUpgradeTypehelpLable.setVisible(false);
		}
	}
	
	/**
	 * Clears and refills the combo box in the order the content types are returned. The row is
	 * visible unless the only type is CONFIGURATIONFILE. If the result is not a ContentType[], the
	 * items and visibility stay as they were, but the panel is still refreshed.
	 */
	private void fillComboBoxWithUpgradeType(IParaList oParaList)
	{
		Object[] arrObj = ParamUtil.getInstance().getContentTypeList(oParaList);
		if(arrObj instanceof ContentType[])
		{
			ContentType[] arrContentType = (ContentType[])arrObj;
			
			int iSizeOfArr = arrContentType.length;
			m_oUpgradeTypeComboBox.removeAllItems();
			ContentType oConType = null;
			boolean isConfigurationFileOnly = false;
			for(int i=0; i < iSizeOfArr; i++)
			{
				oConType = arrContentType[i];
				m_oUpgradeTypeComboBox.addItem(oConType);
				if("CONFIGURATIONFILE".equals(oConType.getId()))
				{
					isConfigurationFileOnly = true;
				}
			}
			// For example, a single CONFIGURATIONFILE item hides the row, while three items that
			// include CONFIGURATIONFILE keep it visible.
			if(1 == iSizeOfArr && isConfigurationFileOnly)
			{
				isConfigurationFileOnly = true;
			}
			else
			{
				isConfigurationFileOnly = false;
			}
			//visible for UpgradeContent panel
			m_oUpgradeTypeComboBox.setVisible(!isConfigurationFileOnly);
			oUpgradeTypeLbl.setVisible(!isConfigurationFileOnly);
			oUpgradeTypehelpLable.setVisible(!isConfigurationFileOnly);
		}
		// Refreshes the combo box and then the whole panel so that item and visibility changes are
		// drawn.
		m_oUpgradeTypeComboBox.updateUI();
		m_oUpgradeTypeComboBox.repaint();
		updateUI();
	}

	/**
	 * Calls each registered listener in the order it was added, casting every entry to
	 * IDeviceVersionChangeListener.
	 */
	@Override
	public void onDeviceVersionChangeNoify(String strVersion)
	{
		int iListenerSize = m_oVersionChangeListenerlist.size();
		IDeviceVersionChangeListener oDevVersionChangeListener = null;

		for (int index = 0; index < iListenerSize; index++)
		{
			oDevVersionChangeListener = (IDeviceVersionChangeListener) m_oVersionChangeListenerlist.get(index);

			oDevVersionChangeListener.deviceVersionChangeNotification(strVersion);

		}
	}

	@Override
	public void addDeviceVersionChangelistener(IDeviceVersionChangeListener oDeviceVersionChangeListener)
	{
		// Appends to the inherited listener list; the same listener can be added twice and would
		// then be notified twice.
		m_oVersionChangeListenerlist.add(oDeviceVersionChangeListener);

	}

	@Override
	public void removeDeviceVersionChangelistener(IDeviceVersionChangeListener oDeviceVersionChangeListener)
	{
		// Removes one matching entry from the inherited listener list.
		m_oVersionChangeListenerlist.remove(oDeviceVersionChangeListener);

	}

}
