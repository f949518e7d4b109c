/*
 * Builds a Swing panel where the user reviews and edits which devices get a database recovery,
 * optionally arranged in activation groups, and writes the edited rows back into the operation's
 * RecoverDBConfigPara. Every constructor runs jbInit, which builds either a flat device table or a
 * grouped table. The grouped path first fills default groups, either from an already configured
 * activation operation or from a server request shown with a progress bar. A cached list of device
 * IDs is compared with each new resource set, so only added or removed devices are pushed into the
 * table. Callers then use validateGroupConfig and updateRecoverConfig to check and save the table
 * contents.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupLst;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultGroupActivateForDiffusionReq;
import com.huawei.dc.common.asndatacenter.AsnTaskTypeEnum;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.ProgressBar;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SwitchTaskAndAsn;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 恢复数据库面板
 */
public class RecoverAndActivateDBPanel extends javax.swing.JPanel
{
    private static final long serialVersionUID = 6100039070654040148L;
    
    private JPanel                      m_oMainPanel             = null;           // 主面板
    
    private JLabel                      m_oMessageLabel          = null;           //提示标签
    
    private JLabel                      m_oMessageLabel2         = null;           //提示标签
    
    /**
     * Built only on the grouped path and otherwise left null; every method here that touches it
     * checks m_bIsPTNExist first to pick the table that exists.
     */
    private RecoverGroupTablePanel      m_oGroupTablePanel       = null;           // 分组设备列表
    
    /**
     * Built only on the flat path, which jbInit takes whenever an operation was supplied.
     */
    private RecoverTablePanel           m_oTablePanel            = null;           // 设备列表
    
    /**
     * Supplies the device resources, the operation data and the RecoverDBConfigPara that this
     * panel reads defaults from and writes results to; the no-argument constructor leaves it null.
     */
    private RecoverDBOperation          m_oRecoverDBOperation    = null;
    
    /*
     * 界面修改前后的设备列表
     */
    private Vector<Integer>             m_oDevToBeAdded;
    
    /**
     * Both ID lists are rebuilt by isDeleteDevice and isAddDevice on each
     * updateGroupingConfiguration call, and their contents are then applied to m_oDeviceList and
     * to the active table.
     */
    private Vector<Integer>             m_oDevToBeDeleted;
    
    /**
     * IDs of the devices the table currently holds, filled by updateDeviceList at construction and
     * kept in step with each add or delete; it is the baseline every new resource set is compared
     * with.
     */
    private Vector<Integer>             m_oDeviceList            = new Vector<Integer>();
    
    /**
     * Set as a side effect of isActivateOperationSelectedAndConfigured and read by
     * getGroupConfigForDeviceLevel, so that check must run first.
     */
    private ActivationConfigPara        m_oActivationConfigPara  = null;
    
    /**
     * Filled either by the board-level branch of isActivateOperationSelectedAndConfigured or from
     * the server response in getDefaultGroupInfoFromServer; getGroupConfigForBoardLevel reads its
     * group list.
     */
    private ActiveInfo                  m_oActiveInfo            = null;
    
    private AutoProgressDlgForOptix     m_oProgressDlg           = null;
    
    private ProgressBar                 m_oProgressbar;
    
    /**
     * Response taken from getRecoverGroupInfoRsp; its oActiveGroupLst is converted into
     * m_oActiveInfo.
     */
    private AsnDCDefaultActiveGroupRsp  m_oRecoverGroupRsp;
    
    /**
     * Slot for the asynchronous response: reset to an empty object before each request and
     * reachable from outside through getRecoverGroupRspTemp and setRecoverGroupRspTemp.
     */
    private AsnDCDefaultActiveGroupRsp  m_oRecoverGroupRspTemp;
    
    /**
     * Defaults to true; when no configured activation is found, server defaults are fetched only
     * while this is true.
     */
    private boolean                     m_bIsRecoverSelected     = true;
    
    //判断是不是PTN设备
    private boolean                     m_bIsPTNExist            = false;
    
    /**
     * Passed unchanged to whichever table panel gets built.
     */
    private boolean                     m_bIsView                = false;
    
    /**
     * No operation is stored, so jbInit takes the grouped path, createGroupTablePan returns at
     * once and the device ID cache stays empty.
     */
    public RecoverAndActivateDBPanel()
    {
        setSize( 890, 574 );
        jbInit();
    }
    
    /**
     * The operation is stored before jbInit because jbInit and the table builders read it; the
     * current device IDs are cached afterwards as the baseline for later add/delete comparisons.
     */
    public RecoverAndActivateDBPanel(RecoverDBOperation p_oRecoverDBOperation)
    {
        m_oRecoverDBOperation = p_oRecoverDBOperation;
        setSize( 880, 474 );
        jbInit();
        updateDeviceList();
    }
    
    /**
     * isSelected is stored before jbInit, which may read it while building default groups.
     */
    public RecoverAndActivateDBPanel(RecoverDBOperation p_oRecoverDBOperation, boolean isSelected)
    {
        m_bIsRecoverSelected = isSelected;
        m_oRecoverDBOperation = p_oRecoverDBOperation;
        setSize( 890, 374 );
        jbInit();
        updateDeviceList();
    }
    
    /**
     * View mode is recorded before jbInit so the table panel is created with it.
     */
    public RecoverAndActivateDBPanel(RecoverDBOperation p_oRecoverDBOperation, boolean isSelected, boolean p_bIsView)
    {
        m_bIsRecoverSelected = isSelected;
        m_oRecoverDBOperation = p_oRecoverDBOperation;
        m_bIsView = p_bIsView;
        setSize( 890, 574 );
        jbInit();
        updateDeviceList();
    }
    
    //对现有的设备的deviceid进行缓存
    private void updateDeviceList()
    {
        // Any iteration order works, since the cache is only ever searched by value.
        THashSet<Resource> oResList = m_oRecoverDBOperation.getOperationData().getDeviceType().getResources();
        
        Iterator<Resource> oResItor = oResList.iterator();
        Resource resource = null;
        while ( oResItor.hasNext() )
        {
            resource = oResItor.next();
            
            m_oDeviceList.add( new Integer( resource.getDeviceID() ) );
        }
    }
    
    /**
     * Expects m_oRecoverDBOperation to be set already, because the chosen path and the table
     * contents depend on it; the main panel fills the center, with its labels north and south and
     * the table in its center.
     */
    public void jbInit()
    {
        setLayout( new BorderLayout() );
        
        setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
        
        // Any non-null operation selects the flat table path; the grouped path is taken only when
        // the operation is null.
        if ( null != m_oRecoverDBOperation )
        {
            m_bIsPTNExist = true;
        }
        createCenterPan();
        add( m_oMainPanel, BorderLayout.CENTER );
        if ( !m_bIsPTNExist )
        {
            // The ordering hint above the table is shown only together with the grouped table.
            m_oMessageLabel.setVisible( true );
            createGroupTablePan();
            // This stays null when no operation was given or fetching the default groups was
            // cancelled, and in that case no table is added.
            if ( null != m_oGroupTablePanel )
            {
                m_oMainPanel.add( m_oGroupTablePanel, BorderLayout.CENTER );
            }
        }
        else
        {
            m_oMessageLabel.setVisible( false );
            createTablePanel();
            m_oMainPanel.add( m_oTablePanel, BorderLayout.CENTER );
        }
        //帮助信息
        DCHelpManager.getInstance().enableF1HelpKey( this, "HELP_TOPIC_MANUAL_RECOVER" );
    }
    
    private void createTablePanel()
    {
        // The cast expects the operation's configured parameter to be a RecoverDBConfigPara; any
        // other type throws ClassCastException.
        RecoverDBConfigPara oRecoverDBConfigPara = ( RecoverDBConfigPara )m_oRecoverDBOperation.getConfiguredPara();
        
        // Built from the same resource set that updateDeviceList cached, so the table and
        // m_oDeviceList start with the same devices.
        m_oTablePanel = new RecoverTablePanel( oRecoverDBConfigPara,
                m_oRecoverDBOperation.getOperationData().getDeviceType().getResources(), m_bIsView );
        
        m_oTablePanel.setName( "DeviceOperation_RecoverAndActivateDBPanel_RecoverTablePanel" );
    }
    
    private void createCenterPan()
    {
        m_oMainPanel = new JPanel();
        m_oMainPanel.setName( "TaskMgmt_GroupingActivePanel_centerPan" );
        m_oMainPanel.setLayout( new BorderLayout( 5, 10 ) );
        Border oEmptyBorder = BorderFactory.createEmptyBorder( 5, 5, 5, 5 );
        Border oBorder = new TitledBorder( BorderFactory.createEtchedBorder( Color.white, new Color( 148, 145, 140 ) ),
                ResourceManager.getInstance().getResString( "SET_RECOVER_CONFIGURATION" ) );
        m_oMainPanel.setBorder( BorderFactory.createCompoundBorder( oBorder, oEmptyBorder ) );
        
        m_oMessageLabel = new javax.swing.JLabel();
        m_oMessageLabel2 = new javax.swing.JLabel();
        
        //first message
        String strMessage = ResourceManager.getInstance().getResString( "SET_ACTIVE_ORDER_1_NODE_ROW" );
        
        //second message
        String strMessage2 = ResourceManager.getInstance().getResString(
                "MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT" )
                + " : "
                + ResourceManager.getInstance().getResString( "CONF_SEND_TO_BOARD_LABEL" );
        
        String strHTMLMessage = "<html><body>" + strMessage + "</body></html>";
        // The second message is rendered bold in a highlight color.
        String strHTMLMessage2 = "<html><body><b><Font color = #C4302D>" + strMessage2 + "</body></html>";
        
        m_oMessageLabel.setText( strHTMLMessage );
        m_oMessageLabel2.setText( strHTMLMessage2 );
        
        // The labels take north and south, leaving the center for the table that jbInit adds.
        m_oMainPanel.add( m_oMessageLabel, BorderLayout.NORTH );
        m_oMainPanel.add( m_oMessageLabel2, BorderLayout.SOUTH );
    }
    
    public void createGroupTablePan()
    {
        // Without an operation there is nothing to show, so no table panel is created.
        if ( null == m_oRecoverDBOperation )
        {
            return;
        }
        
        RecoverDBConfigPara oRecoverDBConfigPara = ( RecoverDBConfigPara )m_oRecoverDBOperation.getConfiguredPara();
        
        //保证没有显示过默认信息
        //没有显示过恢复信息或者下发信息
        if ( ( null == oRecoverDBConfigPara.getActivateGroupInfoLst() )
                && ( null == oRecoverDBConfigPara.getRecoverElementInfoLst() ) )
        {
            //激活操作已选中并配置时, 从激活配置获取默认组信息
            if ( isActivateOperationSelectedAndConfigured() )
            {
                // Reuses what isActivateOperationSelectedAndConfigured just cached in
                // m_oActiveInfo or m_oActivationConfigPara.
                getDefaultGroupInfoFromActivation();
            }
            //在没有配置激活操作的前提下恢复需要从服务器获取默认信息
            else if ( m_bIsRecoverSelected )
            {
                getDefaultGroupInfoFromServer();
            }
        }
        
        //获取默认信息失败或被取消
        if ( m_oRecoverDBOperation.isCancelPressed() )
        {
            // Returns without a table whenever the operation's cancel flag is set, whether
            // getDefaultGroupInfoFromServer set it just now or it was set before.
            return;
        }
        
        // Receives the config para, whose lists now hold either the defaults just built or rows
        // stored there earlier.
        m_oGroupTablePanel = new RecoverGroupTablePanel( oRecoverDBConfigPara,
                m_oRecoverDBOperation.getOperationData().getDeviceType().getResources(), m_bIsView );
        
        m_oGroupTablePanel.setName( "DeviceOperation_RecoverAndActivateDBPanel_RecoverGroupTablePanel" );
    }
    
    private void getDefaultGroupInfoFromServer()
    {
        THashSet<Resource> oResList = m_oRecoverDBOperation.getOperationData().getDeviceType().getResources();
        
        m_oRecoverGroupRsp = getRecoverGroupInfoRsp( oResList );
        // A null response marks the operation cancelled, which makes createGroupTablePan return
        // without building a table.
        if ( m_oRecoverGroupRsp == null )
        {
            m_oRecoverDBOperation.setCancelPressed( true );
            return;
        }
        
        AsnDCActivationGroupLst activeGroupList = m_oRecoverGroupRsp.oActiveGroupLst;
        
        AsnDCActivationGroupInfo oAsnDCActivationGroupInfo = new AsnDCActivationGroupInfo();
        oAsnDCActivationGroupInfo.oActiveGroupLst = activeGroupList;
        
        // The conversion writes into a clone obtained from CloneUtil rather than into the
        // operation data itself, and only the clone's activation info is kept.
        ITask oTask = ( ITask )CloneUtil.getClone( m_oRecoverDBOperation.getOperationData() );
        
        SwitchTaskAndAsn.getSwitchTaskAndAsn().switchAsnToTaskByActive( oAsnDCActivationGroupInfo, oTask );
        
        m_oActiveInfo = oTask.getActivationInfo();
        
        // Server defaults always go through the board-level builder, whatever the task type.
        getGroupConfigForBoardLevel();
    }
    
    //此处只是发送请求, 响应异步填入m_oRecoverGroupRspTemp
    private AsnDCDefaultActiveGroupRsp getRecoverGroupInfoRsp( THashSet<Resource> oResList )
    {
        //获取激活的组信息
        AsnDCDefaultGroupActivateForDiffusionReq oAsnDCDeviceIdLstReq = new AsnDCDefaultGroupActivateForDiffusionReq();
        
        Iterator<Resource> oResItor = oResList.iterator();
        Resource oDevInfo = null;
        while ( oResItor.hasNext() )
        {
            oDevInfo = oResItor.next();
            // Each resource's device ID goes into the request as a BigInteger.
            oAsnDCDeviceIdLstReq.arrDeviceIds.add( BigInteger.valueOf( oDevInfo.getDeviceID() ) );
        }
        
        oAsnDCDeviceIdLstReq.enTaskType = new AsnTaskTypeEnum( m_oRecoverDBOperation.getOperationData().getTaskTypeId() );
        oAsnDCDeviceIdLstReq.strPkgDiffutionFilePath = "".getBytes();
        // Each request carries a fresh ID from DCFrameWorkUtil.generateRequestId.
        oAsnDCDeviceIdLstReq.oReqID = BigInteger.valueOf( DCFrameWorkUtil.generateRequestId() );
        
        // Reset before sending, so the value returned below is either what was placed in this
        // field during the call or this empty object; the method returns null only if the field is
        // set to null while the request call runs.
        m_oRecoverGroupRspTemp = new AsnDCDefaultActiveGroupRsp();
        
        //显示进度条，提示取默认信息
        startProcessBar();
        //发送获取激活的组信息请求
        TaskAsynCommController.getInstance().getRecoverGroupInfo( oAsnDCDeviceIdLstReq, this );
        
        return m_oRecoverGroupRspTemp;
    }
    
    /**
     * Shows a progress dialog whose bar is sized to the device count; the dialog is built first
     * because the bar is created on it.
     */
    private void startProcessBar()
    {
        m_oProgressDlg = new AutoProgressDlgForOptix( this,
                ResourceManager.getInstance().getResString( "GET_DEFAULT_ACTIVATION_GROUP_PROGRESS_DLG_TITLE" ) );
        
        // The count comes from getSelectedDeviceType's resources, while the request itself lists
        // getDeviceType's resources.
        DeviceType oSelectedDeviceType = m_oRecoverDBOperation.getOperationData().getSelectedDeviceType();
        THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();
        
        int devCount = oResourceList.size();
        //启动进度条
        m_oProgressbar = new ProgressBar( m_oProgressDlg, devCount );
        m_oProgressbar.setName( "DeviceOperation_ActivationPackagePanel_m_oProgressbar" );
        // The stop flag is cleared before start; setThreadStop and getThreadStop below forward to
        // this same bar.
        m_oProgressbar.setThreadStop( false );
        m_oProgressbar.start();
    }
    
    private void getDefaultGroupInfoFromActivation()
    {
        // Branches on the same task-type and upgrade-level test as
        // isActivateOperationSelectedAndConfigured, so each branch reads the field that check
        // filled: m_oActiveInfo for board level, m_oActivationConfigPara otherwise.
        int iTaskTypeId = m_oRecoverDBOperation.getOperationData().getTaskTypeId();
        
        //任务类型12且升级级别为2时按单板级处理, 否则按设备级处理
        if ( ( 12 == iTaskTypeId )
                && ( 2 == m_oRecoverDBOperation.getOperationData().getUpgradeLevel() ) )
        {
            getGroupConfigForBoardLevel();
        }
        else
        {
            getGroupConfigForDeviceLevel();
        }
    }
    
    /**
     * Turns m_oActiveInfo's groups into renumbered activation groups and recover rows, keeping
     * each device only in the first group where it appears; m_oActiveInfo must be set first.
     * Example: groups [5,7], [7], [7,9] give group 1 with 5 (sequence 1) and 7 (sequence 2), drop
     * the second group, and give group 2 with 9 (sequence 1).
     */
    private void getGroupConfigForBoardLevel()
    {
        //开始从ActiveInfo获取信息缓存
        RecoverDBConfigPara oRecoverDBConfigPara = ( RecoverDBConfigPara )m_oRecoverDBOperation.getConfiguredPara();
        
        RecoverElementInfo oRecoverElementInfo = null;
        List<RecoverElementInfo> oRecoverElementInfoList = new ArrayList<RecoverElementInfo>( 0 );
        
        ActivationGroupInfo oActivationGroupInfo = null;
        List<ActivationGroupInfo> oActivationGroupInfoList = new ArrayList<ActivationGroupInfo>( 0 );
        
        //取出组列表
        Vector<ActiveGroupInfo> oActiveGroupInfoList = m_oActiveInfo.getGroupList();
        ActiveGroupInfo oActiveGroupInfo = null;
        //每个组的设备列表
        Vector<ActiveDevInfo> oActiveDevInfoList = null;
        ActiveDevInfo oActiveDevInfo = null;
        //组ID
        int iGroupId = 1;
        //在激活信息中显示的设备列表
        List<Integer> oDevList = new ArrayList<Integer>( 0 );
        List<Integer> oTempDevList = null;
        
        for ( int i = 0; i < oActiveGroupInfoList.size(); ++i )
        {
            oActiveGroupInfo = oActiveGroupInfoList.get( i );
            oActiveDevInfoList = oActiveGroupInfo.getActivationInfoLst();
            //判断组中设备列表的可用性
            if ( ( null == oActiveDevInfoList ) || ( 0 == oActiveDevInfoList.size() ) )
            {
                continue;
            }
            
            //如果是以前出现的设备不再出现
            //如果是没有出现过的设备就加入ID列表中
            oTempDevList = new ArrayList<Integer>( 0 );
            for ( int j = 0; j < oActiveDevInfoList.size(); ++j )
            {
                oActiveDevInfo = oActiveDevInfoList.get( j );
                // Only devices from earlier groups are checked, so a device listed twice within
                // one group is added twice.
                int iDeviceID = oActiveDevInfo.getDevId();
                //激活中需要去掉重复的设备信息
                if ( !oDevList.contains( iDeviceID ) && ( null != oTempDevList ) )
                {
                    oTempDevList.add( new Integer( iDeviceID ) );
                }
            }
            
            //当前组中没有新设备则跳过
            if ( ( null == oTempDevList ) || ( 0 == oTempDevList.size() ) )
            {
                // A group whose devices all appeared earlier is dropped and uses up no group ID.
                continue;
            }
            
            //添加组激活信息
            oActivationGroupInfo = new ActivationGroupInfo();
            // IDs run consecutively from 1 over the kept groups only.
            oActivationGroupInfo.setGroupId( iGroupId );
            //组的名称是groupName_groupId
            String strGroupName = ResourceManager.getInstance().getResString( "ACTIVATION_GROUP_NAME_KEY" ) + '_'
                    + iGroupId;
            // For example, the second kept group is named with the resource string followed by
            // "_2".
            oActivationGroupInfo.setGroupName( strGroupName );
            
            oActivationGroupInfoList.add( oActivationGroupInfo );
            
            //按照排除了重复出现的设备的列表缓存恢复信息
            for ( int j = 0; j < oTempDevList.size(); ++j )
            {
                //缓存组内恢复设备信息
                oRecoverElementInfo = new RecoverElementInfo();
                // Every default row is marked for delivery to the board and has an empty recover
                // file path.
                oRecoverElementInfo.setDeliverToBoard( true );
                oRecoverElementInfo.setGroupID( iGroupId );
                oRecoverElementInfo.setRecoverFilePath( "" );
                //顺序号从1开始算
                oRecoverElementInfo.setSequenceID( j + 1 );
                //根据DeviceID获取设备信息
                oRecoverElementInfo.setResource( DeviceInfoManagerImpl.getInstance().getResourceForID(
                        oTempDevList.get( j ).intValue() ) );
                
                oRecoverElementInfoList.add( oRecoverElementInfo );
            }
            //记录已处理的设备
            oDevList.addAll( oTempDevList );
            //组的ID在不确定当前组是否含有重复加入的设备时是不能自加的
            iGroupId ++ ;
        }
        
        // Both lists are replaced and are non-null even when no group qualified, so
        // createGroupTablePan will not fill defaults again for this config.
        oRecoverDBConfigPara.setActivateGroupInfoLst( oActivationGroupInfoList );
        oRecoverDBConfigPara.setRecoverElementInfoLst( oRecoverElementInfoList );
    }
    
    /**
     * Copies the activation config's element rows into recover rows, keeping each element's
     * resource, sequence and group, with an empty file path and delivery to the board set; needs
     * m_oActivationConfigPara from isActivateOperationSelectedAndConfigured.
     */
    private void getGroupConfigForDeviceLevel()
    {
        //开始从配置类获取信息缓存
        RecoverDBConfigPara oRecoverDBConfigPara = ( RecoverDBConfigPara )m_oRecoverDBOperation.getConfiguredPara();
        
        RecoverElementInfo oRecoverElementInfo = null;
        List<RecoverElementInfo> oRecoverElementInfoList = new ArrayList<RecoverElementInfo>( 0 );
        
        // These are raw lists, so each element is cast to ActivationElementInfo as it is read.
        List oElementInfoLst = m_oActivationConfigPara.getElementInfoLst();
        List oGrpInfoLst = m_oActivationConfigPara.getActivateGroupInfoLst();
        //缓存的组信息被复制进来
        oRecoverDBConfigPara.setActivateGroupInfoLst( oGrpInfoLst );
        
        for ( int j = 0; j < oElementInfoLst.size(); ++j )
        {
            oRecoverElementInfo = new RecoverElementInfo();
            oRecoverElementInfo.setResource( ( ( ActivationElementInfo )oElementInfoLst.get( j ) ).getResource() );
            oRecoverElementInfo.setSequenceID( ( ( ActivationElementInfo )oElementInfoLst.get( j ) ).getSequenceId() );
            oRecoverElementInfo.setGroupID( ( ( ActivationElementInfo )oElementInfoLst.get( j ) ).getGroupId() );
            
            oRecoverElementInfo.setRecoverFilePath( "" );
            oRecoverElementInfo.setDeliverToBoard( true );
            
            oRecoverElementInfoList.add( oRecoverElementInfo );
        }
        
        oRecoverDBConfigPara.setRecoverElementInfoLst( oRecoverElementInfoList );
    }
    
    //判断激活操作是否被选中并且已经配置完成, 如果完成了就直接可以获取配置类的信息
    private boolean isActivateOperationSelectedAndConfigured()
    {
        boolean bActivateSelected = false;
        
        List<ITaskDeviceOperation> oSupportedOperationLst = m_oRecoverDBOperation.getOperationData()
                .getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        // Only the first selected operation with ID 8 is examined; the break below ends the search
        // whether or not that operation is fully configured.
        for ( int i = 0; i < iSizeOfLst; ++i )
        {
            ITaskDeviceOperation oTaskDevOp = oSupportedOperationLst.get( i );
            //已经选中并且操作是激活的情况
            if ( oTaskDevOp.isSelected()
                    && ( 8 == oTaskDevOp.getOperationId() ) )
            {
                //检查激活信息非空, 保证能获取缓存
                int iTaskTypeId = m_oRecoverDBOperation.getOperationData().getTaskTypeId();
                if ( ( 12 == iTaskTypeId )
                        && ( 2 == m_oRecoverDBOperation.getOperationData()
                                .getUpgradeLevel() ) )
                {
                    // m_oActiveInfo is overwritten here even when the group check below fails.
                    m_oActiveInfo = m_oRecoverDBOperation.getOperationData().getActivationInfo();
                    
                    if ( ( null != m_oActiveInfo ) && ( 0 != m_oActiveInfo.getGroupList().size() ) )
                    {
                        bActivateSelected = true;
                    }
                }
                else
                {
                    // The cast config is stored in m_oActivationConfigPara even when it turns out
                    // incomplete; a config of another type throws ClassCastException.
                    m_oActivationConfigPara = ( ActivationConfigPara )oTaskDevOp.getConfiguredPara();
                    if ( ( null != m_oActivationConfigPara )
                            && ( null != m_oActivationConfigPara.getElementInfoLst() )
                            && ( null != m_oActivationConfigPara.getActivateGroupInfoLst() )
                            && ( 0 != m_oActivationConfigPara.getElementInfoLst().size() )
                            && ( 0 != m_oActivationConfigPara.getActivateGroupInfoLst().size() ) )
                    {
                        bActivateSelected = true;
                    }
                }
                break;
            }
        }
        
        return bActivateSelected;
    }
    
    /**
     * Returns error code -1 with a message when the active table's root has no children; otherwise
     * returns whatever the table's validateRecoverFileSelection produces, which replaces the
     * initial result with code 0.
     */
    public ValidationResult validateGroupConfig()
    {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode( 0 );
        
        if ( !m_bIsPTNExist )
        {
            if ( m_oGroupTablePanel.getRootNode().getChildCount() == 0 )
            {
                oValidationResult.setErrorCode( -1 );
                oValidationResult.setErrorMessage( ResourceManager.getInstance().getResString( "NO_GROUPING" ) );
                return oValidationResult;
            }
            
            oValidationResult = m_oGroupTablePanel.validateRecoverFileSelection();
        }
        else
        {
            if ( m_oTablePanel.getRootNode().getChildCount() == 0 )
            {
                oValidationResult.setErrorCode( -1 );
                oValidationResult.setErrorMessage( ResourceManager.getInstance().getResString( "NO_DEVICES" ) );
                return oValidationResult;
            }
            oValidationResult = m_oTablePanel.validateRecoverFileSelection();
        }
        
        return oValidationResult;
    }
    
    public void updateRecoverConfig()
    {
        // Replaces the config lists with the active table's current contents; on the flat path the
        // group list is set to null.
        RecoverDBConfigPara oRecoverDBConfigPara = ( RecoverDBConfigPara )m_oRecoverDBOperation.getConfiguredPara();
        //PTN的情况，不保存激活组配置
        if ( !m_bIsPTNExist )
        {
            oRecoverDBConfigPara.setRecoverElementInfoLst( m_oGroupTablePanel.getRecoverElementInfoLst() );
            oRecoverDBConfigPara.setActivateGroupInfoLst( m_oGroupTablePanel.getGroupInfoLst() );
        }
        else
        {
            oRecoverDBConfigPara.setRecoverElementInfoLst( m_oTablePanel.getRecoverElementInfoLst() );
            oRecoverDBConfigPara.setActivateGroupInfoLst( null );
        }
    }
    
    /**
     * 增删设备时,更新激活分组设置
     */ 
    public void updateGroupingConfiguration( THashSet<Resource> oResources )
    {
        //检查增删设备标示
        boolean isUpdataForDel = isDeleteDevice(oResources);
        // Both comparisons use the unchanged cache before either one is applied, so additions and
        // deletions in one call don't affect each other. Example: cache [1,2,3] and new set
        // {2,3,4} give delete [1] and add [4], leaving the cache as [2,3,4].
        boolean isUpdataForAdd = isAddDevice(oResources);
        
        //执行删除操作
        if ( isUpdataForDel )
        {
            deleteDevByTable();
        }
        
        //执行添加操作
        if ( isUpdataForAdd )
        {
            addDevToTable(oResources);
        }
    }
    
    /*
     * 界面所知恢复配置的设备删除
     */
    private void deleteDevByTable()
    {
        //从缓存中删除
        m_oDeviceList.removeAll( m_oDevToBeDeleted );
        
        // The cache is updated first; the view is changed only when at least one ID went missing.
        if ( m_oDevToBeDeleted.size() > 0 )
        {
            if ( !m_bIsPTNExist )
            {
                //视图层删除
                m_oGroupTablePanel.deleteDevByTable( m_oDevToBeDeleted );
            }
            else
            {
                //视图层删除
                m_oTablePanel.deleteDevByTable( m_oDevToBeDeleted );
            }
        }
    }
    
    /*
     * 界面中添加新设备
     * */
    private void addDevToTable( THashSet<Resource> oResourcesLst )
    {
        // The table receives both the whole resource set and just the new IDs.
        m_oDeviceList.addAll( m_oDevToBeAdded );
        
        if ( m_oDevToBeAdded.size() > 0 )
        {
            if ( !m_bIsPTNExist )
            {
                m_oGroupTablePanel.addDevToTable( oResourcesLst, m_oDevToBeAdded );
            }
            else
            {
                m_oTablePanel.addDevToTable( oResourcesLst, m_oDevToBeAdded );
            }
            
        }
    }
    
    /*
     * 判断动作是否为删除设备
     * */
    private boolean isDeleteDevice( THashSet<Resource> oResourcesLst )
    {
        boolean isUpdate = false;
        // Rebuilt on every call, so it holds only the IDs missing from this resource set.
        m_oDevToBeDeleted = new Vector<Integer>();
        
        int iDevId;
        int iDevCount = m_oDeviceList.size();
        // Every resource is scanned for every cached ID, so the cost grows with the product of the
        // two sizes.
        for ( int i = 0; i < iDevCount; ++i )
        {
            boolean isExistDev = false;
            // Integer.hashCode returns the wrapped int, so this is the cached device ID itself.
            iDevId = m_oDeviceList.get( i ).hashCode();
            
            Iterator<Resource> oResItor = oResourcesLst.iterator();
            Resource oDevInfo = null;
            while ( oResItor.hasNext() )
            {
                oDevInfo = oResItor.next();
                //是否存在设备
                if ( iDevId == oDevInfo.getDeviceID() )
                {
                    isExistDev = true;
                    break;
                }
            }
            
            //如果设备已被删除
            if ( !isExistDev )
            {
                m_oDevToBeDeleted.add( new Integer( iDevId ) );
                isUpdate = true;
            }
        }
        
        return isUpdate;
    }
    
    /*
     * 判断动作是否为添加新设备
     * */
    private boolean isAddDevice( THashSet<Resource> oResourcesLst )
    {
        boolean isUpdate = false;
        // Rebuilt on every call, so it holds only the IDs new in this resource set.
        m_oDevToBeAdded = new Vector<Integer>();
        Resource oNewDevInfo;
        
        Iterator<Resource> oResItor = oResourcesLst.iterator();
        while ( oResItor.hasNext() )
        {
            oNewDevInfo = oResItor.next();
            boolean isExistDev = false;
            
            int iNewDevId = oNewDevInfo.getDeviceID();
            
            int iDevId;
            int iDevCount = m_oDeviceList.size();
            // The scan goes on after a match; only whether the ID appears anywhere in the cache
            // matters.
            for ( int j = 0; j < iDevCount; ++j )
            {
                iDevId = m_oDeviceList.get( j ).intValue();
                if ( iNewDevId == iDevId )
                {
                    isExistDev = true;
                }
            }
            //如果未找到设备，则添加该设备
            if ( !isExistDev )
            {
                m_oDevToBeAdded.add( new Integer( iNewDevId ) );
                isUpdate = true;
            }
        }
        
        return isUpdate;
    }
    
    /**
     * Puts whichever table is active into view status; that table must have been built.
     */
    public void setDisableAllComp()
    {
        if ( !m_bIsPTNExist )
        {
            m_oGroupTablePanel.setViewStatus( true );
        }
        else
        {
            m_oTablePanel.setViewStatus( true );
        }
    }
    
    public void setBoundsforView( int p_iContext )
    {
        // Only context 2 resizes; any other value leaves the size unchanged.
        if ( 2 == p_iContext )
        {
            setSize( 880, 325 );
        }
    }
    
    public AsnDCDefaultActiveGroupRsp getRecoverGroupRspTemp()
    {
        // getRecoverGroupInfoRsp returns whatever this field holds when its request call returns,
        // so a response placed here through the setter before then is what
        // getDefaultGroupInfoFromServer converts.
        return m_oRecoverGroupRspTemp;
    }
    
    public void setRecoverGroupRspTemp( AsnDCDefaultActiveGroupRsp activeGroupRspTemp )
    {
        m_oRecoverGroupRspTemp = activeGroupRspTemp;
    }
    
    public AutoProgressDlgForOptix getProgressDlg()
    {
        // Null until the first server request starts the progress bar.
        return m_oProgressDlg;
    }
    
    public void setThreadStop( boolean p_bThreadStop )
    {
        // Does nothing before a progress bar has been created.
        if ( null != m_oProgressbar )
        {
            m_oProgressbar.setThreadStop( p_bThreadStop );
        }
    }
    
    public boolean getThreadStop()
    {
        // Reports false when no progress bar has been created yet.
        if ( null != m_oProgressbar )
        {
            return m_oProgressbar.getThreadStop();
        }
        
        return false;
    }
    
    /**
     * Gets the m_bIsRecoverSelected
     * 
     * @return m_bIsRecoverSelected
     */
    public boolean isRecoverSelected()
    {
        // Changing this after construction affects only later createGroupTablePan calls, not a
        // table that is already built.
        return m_bIsRecoverSelected;
    }
    
    /**
     * Sets the m_bIsRecoverSelected
     * 
     * @param isRecoverSelected The m_bIsRecoverSelected to set
     */
    public void setRecoverSelected( boolean isRecoverSelected )
    {
        this.m_bIsRecoverSelected = isRecoverSelected;
    }
    
}
