/*
 * Builds a Swing panel for choosing load files: a server directory tree on the left, a select
 * button in the middle and a table of chosen files on the right, plus an optional device-level
 * startup configuration panel below. Both constructors store the task, load parameter and
 * operation type, then call jbinit, which builds the table, border and layout, the tree (unless
 * files are entered by path), the device-level panel and the F1 help. The select button hands the
 * tree selection to the table, replacing the shared parameter's file list for operation type 2.
 * m_oLoadSoftwareParam is passed to both the tree and the table, so they share one object.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigPanel;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.deviceoperation.util.DirAndFileInfo;
import com.huawei.dc.deviceoperation.util.FileNode;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * 功能：
 *描述：该类为文件选择的Panel
 *
 */
public class FileSelectionPanel extends JPanel{

	private static final long serialVersionUID = 1L;

	/**
	 * Tree of server files; stays null when isSelectLoadFileByInputPath is true, because
	 * createTreePanel is skipped then.
	 */
	protected FileTreePanel m_oFileTreePanel = null;
    /**
     * Table of chosen files; stays null when the task has no selected device type, so every use
     * outside jbinit assumes a device type was chosen.
     */
    protected FileTablePanel m_oFileTablePanel = null;
	
	/**
	 * Reference shared with the tree and table built in jbinit; setConfigPara only replaces this
	 * field and does not reach those children.
	 */
	private LoadFileInfoListParam m_oLoadSoftwareParam = null;
	/**
	 * Set true in jbinit when the task is in the DMS domain; together with m_isSelectLoadOpr it
	 * gates upgradeBootroomSelectState.
	 */
	private boolean isDMSDevice = false;
	/**
	 * Defaults to false, so upgradeBootroomSelectState does nothing until setIsSelectLoadOpr(true)
	 * is called.
	 */
	private boolean m_isSelectLoadOpr = false;

	/**
	 * Overwritten by both constructors; the values 2, 3 and 5 pick branches in jbinit and
	 * selectBtnActionPerformed.
	 */
	private int operationType= -1;
	
	public int getOperationType() {
		return operationType;
	}


	/**
	 * Created only by the two layouts that are not input-path mode; remains null otherwise.
	 */
	private JButton m_oSelectBtn = null;
    
	// 针对任务，在设备层面下载时，配置文件设置入口
	private StartupConfigPanel m_oStartupCofigPanel=null;
	
	// 设备种类资源性质。如果不是设备层面下载文件，此变量就是null。
	private Resource m_oSelectedResource = null;
	private int m_oContext;
	/**
	 * Set by jbinit when no device type list is given, read once by addComponentsToPanel to add
	 * m_FileSelectLbl, then reset there.
	 */
	private boolean m_bLabelAdd = false;
	JLabel m_FileSelectLbl = null;
	
	/**
	 * Used when the task covers a list of device types; a null or empty list makes jbinit build
	 * the table without it and show an extra label above the layout.
	 */
	public FileSelectionPanel(int iOperationType, LoadFileInfoListParam oLoadSoftwareParam,ITask oTask, List<DeviceTypeInfo> oDevTypeInfoLst) throws DCException
	{
		super();
		m_oLoadSoftwareParam = oLoadSoftwareParam;
		operationType = iOperationType;
		// m_oTask must be assigned before jbinit, which dereferences it at once, so a null task
		// throws NullPointerException.
		m_oTask = oTask;
		jbinit(iOperationType,oDevTypeInfoLst);
		
	}
	
	/**
	 * Used for a single resource; the resource is only given to the table when the operation type
	 * is 5.
	 */
	public FileSelectionPanel(int iOperationType, LoadFileInfoListParam oLoadSoftwareParam,ITask oTask, Resource oRes) throws DCException
	{
		super();
		m_oLoadSoftwareParam = oLoadSoftwareParam;
		operationType = iOperationType;
		m_oTask = oTask;
		m_oSelectedResource = oRes;
		// Passing null for the list means any operation type other than 5 takes the label branch
		// in jbinit.
		jbinit(iOperationType,null);
		
	}
	
	private void jbinit(int iOperationType, List<DeviceTypeInfo> oDevTypeInfoLst) throws DCException
	{
		// 根据任务中选择了设备种类才进行相关展示,否则面板只显示按键
		if (null != m_oTask.getSelectedDeviceType())
		{
			// Operation type 5 builds the table around m_oSelectedResource, which is null if the
			// list constructor was used.
			if (5 != iOperationType)
			{
				// 根据设备种类信息创建表格面板
				if (null == oDevTypeInfoLst || 0 == oDevTypeInfoLst.size())
				{
					String FileSelectText = ResourceManager.getInstance().getResString("SELECT_DEVICE_SPECIFIC_LOAD_FILES_LBL");					
					m_FileSelectLbl = new JLabel(FileSelectText);
					m_bLabelAdd = true;
					m_oFileTablePanel = new FileTablePanel(iOperationType, m_oLoadSoftwareParam, m_oTask);
					
				}
				else
				{
					m_oFileTablePanel = new FileTablePanel(iOperationType, m_oLoadSoftwareParam, oDevTypeInfoLst, m_oTask);
				}
			}
			else
			{
				// table panel for the selected resource
				m_oFileTablePanel = new FileTablePanel(iOperationType, m_oLoadSoftwareParam, m_oSelectedResource, m_oTask);
			}
			// The fixed component name lets other code find the table panel by name.
			m_oFileTablePanel.setName("DeviceOperation_FileSelectionPanel_m_oFileTablePanel");
		}
		
		// initialize the titled border
		initializePanelBorder();

		// add components to this panel
		addComponentsToPanel();

		// retrieve device directory tree
		if (!isSelectLoadFileByInputPath())
		{
			// tree is only needed when files are not selected by input path
			createTreePanel();
		}

		// The device-level configuration panel is not offered for task type 2 or for operation
		// type 5.
		if (2 != m_oTask.getTaskTypeId() && 5 != operationType)
		{
			customizedPanelForDeviceLevelLoad(m_oTask.getSelectedDeviceType());
		}

		if (null != m_oFileTablePanel)
		{
			// Gives the table a back reference so it can reach this panel.
			m_oFileTablePanel.setFileSelectionPanel(this);
		}

		if (m_oTask.isDMSDomain())
		{
			isDMSDevice = true;
		}

		// m_isSelectLoadOpr is still false here, so this call has no effect; after
		// setIsSelectLoadOpr(true) the method must be called again.
		upgradeBootroomSelectState();
		
		// add f1 help key
        if (iOperationType == 3)
        {
            // Operation type 3 gets the patch help topic; every other type gets the software load
            // topic.
            DCHelpManager.getInstance().enableF1HelpKey(this,
                "HELP_TOPIC_PATCH_U_LOAD_PATCH");
        }
        else
        {
            DCHelpManager.getInstance().enableF1HelpKey(this,
                    "HELP_TOPIC_SW_U_LOADSOFT");
        }
	}

	/**
	 * GridBagLayout grid: row 0 holds the optional label across three columns, row 1 holds tree
	 * (column 0), button (column 1) and table (column 2), and row 2 holds the device-level panel
	 * added later.
	 */
	private void addComponentsToPanel()
	{
		setLayout(new GridBagLayout());

		// Input-path mode shows only the table, with an add button, in column 0; there is neither
		// a tree nor a select button.
		if (isSelectLoadFileByInputPath())
		{
			if (null != m_oFileTablePanel)
			{
				m_oFileTablePanel.createAddButton();
				add(m_oFileTablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
			}
		}
		else if (m_bLabelAdd)
		{
			add(m_FileSelectLbl, new GridBagConstraints(0,0,3,1,0,0,GridBagConstraints.NORTH,GridBagConstraints.BOTH,new Insets(0,5,10,0),0,0));			
			JPanel selectPanel = new JPanel();				
			selectPanel.setLayout(new GridBagLayout());
			selectPanel.add(createSelectButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				
			// In the label layout the table gets no vertical weight (0.0), while in the plain
			// layout it gets 1.0 and stretches with the panel.
			add(selectPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 5, 5, 5), 0, 0));
			add(m_oFileTablePanel, new GridBagConstraints(2, 1, 1, 1,1.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
			// Cleared so the label is not added again.
			m_bLabelAdd = false;
		}
		else
		{
			JPanel selectPanel = new JPanel();				
			selectPanel.setLayout(new GridBagLayout());
			selectPanel.add(createSelectButton(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				
			add(selectPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 5, 5, 5), 0, 0));
			if (null != m_oFileTablePanel)
			{
				add(m_oFileTablePanel, new GridBagConstraints(2, 1, 1, 1,1.0, 1.0, GridBagConstraints.CENTER,
							GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
			}
		}
	}

	private boolean isSelectLoadFileByInputPath()
	{
		// Both conditions are required: a DMS task without third-party support still uses the
		// tree.
		return m_oTask.isThirdPartySupported() && (m_oTask.isDMSDomain());
	}

	/**
	 * Initialize panel border.
	 */
	private void initializePanelBorder()
	{
		Border deviceOptionBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		TitledBorder selectLoadFilesTitledBorder = new TitledBorder(deviceOptionBorder, ResourceManager.getInstance()
				.getResString("SELECTE_LOAD_FILE_TITLE_BORDER"));
		setBorder(selectLoadFilesTitledBorder);
	}

	/**
	 * Creates the select button.
	 * 
	 * @return the select button
	 */
	private JButton createSelectButton()
	{
		// add select button
		m_oSelectBtn = new JButton();

		m_oSelectBtn.setName("DeviceOperation_FileSelectionPanel_oSelectBtn");
		ImageIcon forwardIcon = ResourceManager.getInstance().getImage("play.gif");
		m_oSelectBtn.setIcon(forwardIcon);
		m_oSelectBtn.setPreferredSize(new Dimension(25, 25));
		m_oSelectBtn.setToolTipText(ResourceManager.getInstance().getResString("PROGRAM_SELECTION_SINGLE_BTN_TOOL_TIP"));

		// The click handler delegates to selectBtnActionPerformed, so the whole selection flow
		// lives in one method.
		m_oSelectBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				selectBtnActionPerformed();
			}
		});
		return m_oSelectBtn;
	}
	
	/**
	 * Public, and it adds the tree to column 0 of row 1 each time it is called; the table panel,
	 * possibly null, is handed to the tree so the tree can fill it.
	 */
	public void createTreePanel() throws DCException {
		m_oFileTreePanel = new FileTreePanel(m_oLoadSoftwareParam, m_oTask.isThirdPartySupported());
		m_oFileTreePanel.setName("DeviceOperation_FileSelectionPanel_m_oFileTreePanel");
		m_oFileTreePanel.initializeTree(false);
		
        // Task type 2 limits the tree to one selected node at a time.
        if (2 == m_oTask.getTaskTypeId())
        {
            TreeSelectionModel o_mTreeSelectionModel = m_oFileTreePanel.getTree().getSelectionModel();
            o_mTreeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
        // set preferred sizes
        if (null != m_oFileTablePanel)
        {
            // Tree and table share a preferred height of 150, so the two columns line up.
            m_oFileTablePanel.setPreferredSize(new Dimension(296, 150));
        }
        m_oFileTreePanel.setPreferredSize(new Dimension(255, 150));

        // initialize and add FileTreePanel
        m_oFileTreePanel.setFileTablePanel(m_oFileTablePanel);
        
		add(m_oFileTreePanel,
				new GridBagConstraints(0, 1,1, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(0, 5, 5,5), 0, 0));	
	}

	private void selectBtnActionPerformed() {
		// Reset on every click so that the tree panel's message flag reflects only this selection
		// attempt.
		m_oFileTreePanel.m_bMessaseAlreadyShown = false;
		List<LoadFileInfo> oArrLoadFileLst = new ArrayList<LoadFileInfo>();
                            
		TreePath treePath = m_oFileTreePanel.getTree().getSelectionPath();
		
		
		// With nothing selected the user gets an error and neither the table nor the parameter
		// changes.
		if (treePath == null) {
			
			DCOptionPane.showMessageDialog(this, ResourceManager
					.getInstance().getResString("LOAD_FILE_NULL"),
					ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		FileNode treeNode = (FileNode) treePath.getLastPathComponent();
		DirAndFileInfo dirNode = (DirAndFileInfo) treeNode.getUserObject();
		
		// Selecting a folder needs confirmation; any answer other than Yes cancels the selection.
		if (!dirNode.isFile()) {
			int confirm = DCOptionPane.showConfirmDialog(this, ResourceManager
					.getInstance().getResString("MOVE_FOLDER_MSG"),
					ResourceManager.getInstance().getResString("CONFIRM"),
					JOptionPane.YES_NO_OPTION);

			if (confirm != JOptionPane.YES_OPTION) {
				return;
			}
		}

		// Operation type 2 takes exactly one file: a folder returns silently here even after the
		// user confirmed it.
		if (2 == operationType) {
			if (!dirNode.isFile())
				return;

            // if there has one file in the table,remove first
            if (m_oFileTablePanel.getFileTable().getRowCount() > 0)
            {
                int iOption =
                    DCOptionPane.showConfirmDialog(this,
                        ResourceManager.getInstance().getResString("PRINT_COVER_FILE"),
                        ResourceManager.getInstance().getResString("PRINT_CONFIRM_TITLE"),
                        JOptionPane.YES_NO_OPTION);
                if (iOption != JOptionPane.YES_OPTION)
                {
                    return;
                }
            }
            
            // Existing rows are cleared first, so the table ends with one row holding the tree
            // node's path.
            m_oFileTablePanel.removeAllRows();
            LoadFileInfo[] serverFile = new LoadFileInfo[1];
            serverFile[0] = new LoadFileInfo();
            serverFile[0].setFileName(dirNode.getPath());

            try {
                SystemManager sysMgr = new SystemManager();
                // The root directory comes from the FTS info; if that lookup throws DCException
                // the error is only traced, and the file is still recorded in the parameter below.
                String strRootDir = sysMgr.getFTSInfo().getRootDirectory();

                m_oFileTablePanel.addSelectedFiles(serverFile, strRootDir);
            } catch (DCException ex) {
                DCDebugTracer.trace(ex);
            }
            oArrLoadFileLst.add(serverFile[0]);
            // Replaces the parameter's list with a new one-element list rather than adding to the
            // old list.
            m_oLoadSoftwareParam.setLoadFileInfoList(oArrLoadFileLst);
		}
		else
		{
			// run select command
			try {	       
		         // The finally block restores the default cursor even if getSelectedFile throws.
		         DCFrameWorkUtil.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		         // For types other than 2 the tree panel performs the move itself; a false result
		         // means nothing was taken and an error is shown.
		         if (! m_oFileTreePanel.getSelectedFile()) {
						DCOptionPane.showMessageDialog(this,ResourceManager.getInstance().getResString("LOAD_FILE_NULL"),
						ResourceManager.getInstance().getResString("ERROR"),
						JOptionPane.ERROR_MESSAGE);
						
				}				
			}finally{
				DCFrameWorkUtil.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
	
	public FileTablePanel getFileTablePanel(){
		return m_oFileTablePanel;
	}
	public FileTreePanel getFileTreePanel()
	{
		return m_oFileTreePanel;
	}
	public void setIsDMSDevice(boolean b)
	{
		isDMSDevice = b;
	}
	public boolean isDMSDevice()
	{
		return isDMSDevice;
	}
	public void setConfigPara(LoadFileInfoListParam oConfigPara)
	{
		m_oLoadSoftwareParam = oConfigPara;
	}

	/**
	 * Adds the device level load configuration panel when resources of the device type support it.
	 *
	 * @param oDeviceType
	 */
	private void customizedPanelForDeviceLevelLoad(DeviceType oDeviceType) {
		// A task without a selected device type gets no device-level panel.
		if (null == oDeviceType)
			return;
		THashSet<Resource> oSupportedResList = getDeviceLevelLoadSupportedResList(oDeviceType
				.getResources());
		// 根据资源信息创建配置文件面板
		if (null != oSupportedResList && 0 != oSupportedResList.size()) {
			m_oStartupCofigPanel = new StartupConfigPanel(oSupportedResList,
					m_oTask);
			// The panel receives the result of CloneUtil.getClone instead of the shared
			// m_oLoadSoftwareParam.
			m_oStartupCofigPanel
					.setDeviceLevelLoadConfigParam((LoadFileInfoListParam) CloneUtil
							.getClone(m_oLoadSoftwareParam));
			m_oStartupCofigPanel.setDeviceType(oDeviceType);
			String configPanelTitle = getConfigPanelTitle();
			Border oStartupCofigPanelTitledBorder = new TitledBorder(
					configPanelTitle);
			m_oStartupCofigPanel.setBorder(oStartupCofigPanelTitledBorder);
			// 增加一个panel，方便设置配置文件
			m_oStartupCofigPanel.setPreferredSize(new Dimension(575, 160));
			m_oStartupCofigPanel.setMinimumSize(new Dimension(575, 160));
			add(m_oStartupCofigPanel, new GridBagConstraints(0, 2, 3, 1, 1.0,
					0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(1, 5, 5, 5), 0, 0));
		}
	}

	/**
	 * @return the title of the device level load configuration panel
	 */
	private String getConfigPanelTitle() {
		String configPanelTitle = DCFrameWorkUtil
				.getLocalizedString("SELECT_DEVICE_SPECIFIC_LOAD_FILES");
		int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oTask);
		// Tasks in device domain 2 get a different title key; every other domain uses the default
		// title.
		if (2 == iDeviceDomain) {
			configPanelTitle = DCFrameWorkUtil
					.getLocalizedString("SELECT_NE_GTL_LICENSE_LOAD_FILES");
		}
		return configPanelTitle;
	}

    /**
     * 获取所有任务中资源所在网元中满足下载到该网元的资源列表
     * @param oSelectedResList
     * @return 获取所有任务中资源所在网元中满足下载到该网元的资源列表
     */
	public THashSet<Resource> getDeviceLevelLoadSupportedResList(
			THashSet<Resource> oSelectedResList) {
		// A new set is built, so the caller's set is left unchanged; an empty input gives an empty
		// result and a null input throws NullPointerException.
		THashSet<Resource> oResList = new THashSet<Resource>();
		Resource oRes = null;
		Iterator<Resource> oResItor = oSelectedResList.iterator();
		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			if (isDeviceLevelLoadSupported(oRes)) {
				oResList.add(oRes);
			}
		}

		return oResList;
	}

	/**
	 * @param oRes
	 * @return boolean
	 */
	private boolean isDeviceLevelLoadSupported(Resource oRes) {
		// Stays false unless every lookup below succeeds; a missing model, operation, parameter
		// list or parameter all mean not supported.
		boolean bOprSupported = false;

		// 获取设备类型信息
		DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance()
				.getDevice(oRes.getDeviceID());
		// Assumes the device manager knows the resource's device; getDeviceTypeInfo is called on
		// the result without a null check.
		DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
		int[] iDeviceIdLst = { oRes.getDeviceID() };

		// For resources in upgrade mode 0x1000 on non-cluster devices of domain 2,
		// the config model is looked up with the telnet postfix added.
		if (0 != (oRes.getUpgradeMode() & 0x1000)
				&& !DeviceInfoUtil.isClusterNE(oDeviceInfo)
				&& oDeviceTypeInfo.getDevDomain() == 2) {
			oDeviceTypeInfo = DCFrameWorkUtil.addPostFixTelnet(oDeviceTypeInfo);
		}

		// 获取配置模型
		IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel
				.getInstance().getDeviceTypeConfigModel(oDeviceTypeInfo,
						iDeviceIdLst);
		oDeviceTypeInfo = DCFrameWorkUtil.removePostFixTelnet(oDeviceTypeInfo);

		// 如果模型不为空，获取“选择设备级下载文件”参数，如参数存在且required属性为true,认为支持
		if (null != deviceTypeConfigModel) {
			IOperation oOperationObj = deviceTypeConfigModel.getOperationObj(
					1,
					6);
			if (null != oOperationObj) {
				IParaList oParaList = oOperationObj.getoPerationParaList();
				if (null != oParaList
						&& 0 != oParaList.getNumOfParam()) {
					IOperationPara oDeviceLevelLoadParameter = oParaList
							.getParameter("SelectFileForEachDevice");
					if (null != oDeviceLevelLoadParameter) {
						// Support follows the parameter's required flag, so a parameter that
						// exists but is not required still yields false.
						bOprSupported = oDeviceLevelLoadParameter.isRequired();
					}
				}
			}
		}

		return bOprSupported;
	}
	
	public StartupConfigPanel getStartupConfigPanel()
	{
		return m_oStartupCofigPanel;
	}
	
	public void setContext(int iContext)
	{
		m_oContext = iContext;
	}
	
	public int getContext()
	{
		return m_oContext;
	}

	/**
	 * Returns the given slave device types that no file of the table and no device-level
	 * configuration file is selected for, as FileSelectionDialog.getUnselectFileDevTypes does.
	 */
	public List<DeviceTypeInfo> getUnselectFileDevTypes(List<DeviceTypeInfo> oSlaveDevTypeInfoList)
	{
		List<DeviceTypeInfo> oFileDevTypeInfoList = new ArrayList<DeviceTypeInfo>(0);
		LoadFileInfo[] arrServerFiles = m_oFileTablePanel.getFilesFromTable();
		for (int i = 0; i < arrServerFiles.length; i++)
		{
			oFileDevTypeInfoList.add(arrServerFiles[i].getDeviceTypeInfo());
		}
		List<LoadFileInfo> oConfigFileList = new ArrayList<LoadFileInfo>(0);
		if (null != m_oStartupCofigPanel)
		{
			// Without a device-level panel the config list stays empty, so only the table rows
			// count.
			oConfigFileList = m_oStartupCofigPanel.getDeviceLevelLoadConfigParam().getLoadFileInfoList();
		}
		List<DeviceTypeInfo> oUnSelFileDevTypeInfoList = new ArrayList<DeviceTypeInfo>(0);
		for (DeviceTypeInfo oDevTypeInfo : oSlaveDevTypeInfoList)
		{
			// contains relies on DeviceTypeInfo.equals to match the table's device types.
			if (!oFileDevTypeInfoList.contains(oDevTypeInfo)
					&& !FileSelectionDialog.isContainsDeviceType(oConfigFileList, oDevTypeInfo))
			{
				oUnSelFileDevTypeInfoList.add(oDevTypeInfo);
			}
		}
		return oUnSelFileDevTypeInfoList;
	}
	
    /**
     * Updates the bootroom upgrade select state according to whether the load file
     * table contains a file with cc suffix.
     */
    public void upgradeBootroomSelectState()
    {
        boolean bCotainsCCFile = false;
        

        if (isDMSDevice() && m_isSelectLoadOpr)
        {
            LoadFileInfo[] arrServerFiles = m_oFileTablePanel.getFilesFromTable();
        
            for (int i = 0; i < arrServerFiles.length; i++)
            {
                if (arrServerFiles[i].getAbsoluteFilePath().endsWith(".cc") ||
                    arrServerFiles[i].getAbsoluteFilePath().endsWith(".CC"))
                {
                    bCotainsCCFile = true;
                    break;
                }
            }

            // The second flag is always true here, and the third says whether a .cc file was
            // found; if the table is empty it is false.
            TaskInfoUtil2.setUpgradeBootroomSelectState(m_oTask, true, bCotainsCCFile, this, null);
        }

    }

    /**
     * Set whether the load file panel is applied for software load
     * operation.
     */
    public void setIsSelectLoadOpr(boolean isSelectLoadOpr)
    {
    	m_isSelectLoadOpr = isSelectLoadOpr;
    }
    
    /**
     * Get whether the load file panel is applied for software load
     * operation.
     */
    public boolean getIsSelectLoadOpr()
    {
    	return m_isSelectLoadOpr;
    }
    
	/**
	 * Declared last but assigned in both constructors before jbinit runs, so every method can read
	 * it.
	 */
	private ITask m_oTask;
	
}
