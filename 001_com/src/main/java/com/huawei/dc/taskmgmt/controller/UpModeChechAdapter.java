package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.IUpgradeMode;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import gnu.trove.THashSet;

/**
 * UpModeAdapter
 * Abstract class which does upgrade mode check the corressponding devices
 */
public abstract class UpModeChechAdapter implements IUpgradeMode{    
    
    /**
     * Task type ID
     */
    protected int iTaskTypeID = -1;    
    
    /**
     * upgrade non support resource list <Resource>
     */
    protected THashSet<Resource> m_oNonSupportLst = null;
    
    /**
     * all resource 
     */
    protected THashSet<Resource> m_oAllResourcLst = null;
        
    //The First Table Column Index
    protected static final int TABLE_COLUMN_INDEX_0 = 0;
    
    //The Second Table Column Index
    protected static final int TABLE_COLUMN_INDEX_1 = 1;
    
    //The Third Table Column Index
    protected static final int TABLE_COLUMN_INDEX_2 = 2;
    
    /**
     * device name
     */
    protected final String TABLE_COLUMN_0_NAME = ResourceManager.getInstance().getResString(
    												"DEVICE_NAME");
    
    /**
     * device address
     * 
     * return value may be nelabel or ID
     */
    protected String m_sTableColumn1Name = ResourceManager.getInstance().getResString("NE_ID");
    
    /**
     * reasion
     */
    protected final String TABLE_COLUMN_2_NAME = ResourceManager.getInstance().getResString(
    												"PATCH_MANAGEMENT_DETAILS_BTN_TOOL_TIP_TEXT");
    
    protected TaskOperationResultDialog m_oMainDlg = null;
    
    /**
     * 补丁有效转入的级别
     */
    public int iUpDownLevel = 0;
    
    /**
     * 默认构造方法
     */
    public UpModeChechAdapter(){
    	
    }
    
    /**
     * Constructor
     * @param iTaskTypeID	Task type ID
     * @param allResoutLst all resources of the task
     * @param oNonSupportLst the resource list
     * @param iUpgradeLevel the upgrade level
     */
    public UpModeChechAdapter(int iTaskTypeID, THashSet<Resource> allResoutLst,  THashSet<Resource> oNonSupportLst, int iUpgradeLevel){
        // Fields are set before initGUI because getNoticeInfo and the subclass's initTableData
        // read them while the dialog is built. Subclass fields with initializers are not yet
        // assigned when initTableData runs from this constructor.
        this.iTaskTypeID = iTaskTypeID;
        this.iUpDownLevel = iUpgradeLevel;
    	this.m_oNonSupportLst = oNonSupportLst;
        this.m_oAllResourcLst = allResoutLst;
    	
        //Display Message, Closing task dialog will clean all the dialog elements.
        initGUI();
    }
    
    /**
     * Initialize UI data
     */
    private void initGUI(){
        //Get dialog title
        String title = getTitle();
        //True: Display table
        boolean bDisplayTable = true;
        
        //Get table columns
        String[] columns = getColumns();
        
        //To display MML message, call notification dialog
        m_oMainDlg = new TaskOperationResultDialog(title, 0, bDisplayTable, columns);
        
        //Set notice info
        m_oMainDlg.setMessage(getNoticeInfo());
        
        //Fill table data
        initTableData();
        
        //Display dialog
        m_oMainDlg.setVisible(true);
    }
    
    /**
     *  abstract functon 
     */
    protected abstract void initTableData();

    /**
     * Get dialog title
     * @return dialog title
     */
    private String getTitle(){
        //Get dialog title
        String dlgTitle = ResourceManager.getInstance().getResString(
        		"TLE_DLG_MODE_CHECK_RESULT");        
        return dlgTitle;
    }

    /**
     * Get notice info
     * @return notice message, or null if the resource lists are not set
     */
    protected String getNoticeInfo() {
		// If either list is null, there is no notice. Only the sizes are compared, not the
		// contents. For example, 3 of 3 unsupported gives the ALL text and 1 of 3 gives the PART
		// text. Two empty sets count as equal and also give the ALL text.
		if(null != m_oAllResourcLst && null != m_oNonSupportLst){
        	if(m_oAllResourcLst.size() == m_oNonSupportLst.size()){
        		return ResourceManager.getInstance().getResString(
        				"INFO_ERROR_MODE_VALIDATE_NOTICE_ALL");
        	}
        	else{
        		return ResourceManager.getInstance().getResString(
        				"INFO_ERROR_MODE_VALIDATE_NOTICE_PART");
        	}
		}
        
		return null;
	}
    /**
     * Get table columns
     * @return table columns
     */
    protected String[] getColumns(){
        // The order must match TABLE_COLUMN_INDEX_0..2. Column 1 reads the non-final
        // m_sTableColumn1Name, so a subclass can relabel it before the dialog is built.
        String[] aColumnArray = new String[]{
                                   TABLE_COLUMN_0_NAME
                                 , m_sTableColumn1Name
                                 , TABLE_COLUMN_2_NAME
                                 };
        return aColumnArray;           
    }
    
    /**
     * Get details info
     * @param devId		device id
     * @return display message
     */
    protected abstract String getDetailInfo(int devId);
    
    /**
     * display the ne id infomation
     * @param devId the id to parse
     * @return the nelabel or neid
     */
    public String getShowDevIdInfo(int devId){
    	T2000DevInfo oT2000DevInfo = null;
    	IDCStandAloneSyncCtrller oStandAloneSyncCtrller =  StandAloneSyncCtrller.getInstance();
    	try{
    		// Only a DCException falls back to the parsed numeric ID. Any other outcome goes on to
    		// use the returned device info.
    		oT2000DevInfo = oStandAloneSyncCtrller.getT2000DeviceInfo(devId);
    	}catch(DCException ignore){
    		return DeviceInfoUtil.parseNEIDInt(devId);
    	}

    	// protocol type 2: MML
    	if (2 == oT2000DevInfo.getProtocolType()) {
    		// MML devices show the parsed physical device ID. All other protocol types show the
    		// TL1 physical ID string unchanged.
    		return DeviceInfoUtil.parseNEIDInt(oT2000DevInfo.getMMLProtocolPhyDevIdDeviceId());
		}
		return oT2000DevInfo.getTL1ProtocolDevPhyId();
    }

	/**
	 * FindBugs处理方法
	 */
	@Override
	public void eludeFindBugs() {

	}
	
	
 

}
