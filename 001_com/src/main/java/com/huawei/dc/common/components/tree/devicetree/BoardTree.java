/*
 * Device tree whose device nodes are filled with board information fetched asynchronously.
 * populateBoardsForDevices registers this tree for device notifications, sends one request with a
 * fresh request id and can show a progress dialog tied to that id. onDeviceNotification handles
 * the board events for that request: each partial event updates the dialog and adds the device
 * data to its node, and the final event unregisters the tree and wakes threads waiting on its
 * monitor. getSelectedResources walks the tree to collect the resources that are checked.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.listener.BoardTreeListener;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.ProgressDetail;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.controller.IDeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.DeviceInfoNotifier;
import com.huawei.dc.devicemanagement.event.IDeviceInfoListener;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;
import com.huawei.dc.framework.ErrorCodeReader;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public abstract class BoardTree extends DeviceTree implements IDeviceInfoListener

{    
    /**
     * One dialog per tree, reused by every populate call; its id is compared with each event's
     * request id in updateProgessDialog.
     */
    private ProgressDlg m_oProgressDlg = new ProgressDlg();
    
    /**
     * 构造函数
     * 
     * @param oTreeDescriptor
     * @param oDeviceInfoManager
     * @param rootName
     */
    public BoardTree(DeviceTreeBaseDescriptor oTreeDescriptor,
            IDeviceInfoManager oDeviceInfoManager, String rootName)
    {
        super(oTreeDescriptor, oDeviceInfoManager, rootName);        
        DefaultTreeModel oTreeModel = (DefaultTreeModel) getModel();
        // With asksAllowsChildren set, DefaultTreeModel decides leaf status from getAllowsChildren
        // instead of the child count, so device nodes can look expandable before their boards
        // arrive.
        oTreeModel.setAsksAllowsChildren(true);
    }
    
    /**
     * 设置树的鼠标事件监听器
     * 
     */
    protected void initializeTreeListener()
    {
        // BoardTreeListener replaces the default tree listener in the inherited m_oTreeListener
        // field.
        m_oTreeListener = new BoardTreeListener(this);
        addMouseListener(m_oTreeListener);
    }
    
    /**
     * 获取选中的资源
     * 
     * @return List
     */
    public List getSelectedResources()
    {
        List oSelectedResourceList = new ArrayList(0);
        // An empty root gives an empty list without walking the tree.
        if (0 == m_oRoot.getChildCount())
        {
            return oSelectedResourceList;
        }

        // The walk visits every node, the root included, and casts each user object to
        // TreeNodeInfo.
        Enumeration oChildEnum = m_oRoot.depthFirstEnumeration();
        while (oChildEnum.hasMoreElements())
        {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oChildEnum.nextElement();
            TreeNodeInfo oNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();

            // Only nodes of type 8 add resources: state 0 adds every resource of the device, state
            // 1 adds only its selected child resources, and any other state adds nothing.
            if (8 == oNodeInfo.m_iNodeType)
            {
                // 选中对应设备下的所有资源
                if (0 == oNodeInfo.getSelectedState())
                {
                    oSelectedResourceList.addAll(BoardTreeUtil
                            .getAllResourcesFromDevice(oNodeInfo.m_oDeviceInfo));
                }
                else if (1 == oNodeInfo.getSelectedState())
                {
                    // 部分资源被选中，则获取所有被选中的子节点资源
                    oSelectedResourceList.addAll(BoardTreeUtil
                            .getSelectedResourcesFromDevice(oTreeNode));
                }
            }
        }

        return oSelectedResourceList;
    }

    /**
     * 获取多设备的板信息
     * 
     * @param oDeviceIdList
     *            List
     * @param bDisplayProgress
     *            boolean
     */
    public synchronized void populateBoardsForDevices(List oDeviceIdList, boolean bDisplayProgress)
    {
        // A null or empty id list returns before any listener is registered or any request is
        // sent.
        if(null == oDeviceIdList || 0 == oDeviceIdList.size())
        {
            return;
        }
        
        IDeviceInfoSyncCtrller oSyncController = DeviceInfoSyncCtrller.getInstance();

        try
        {
            // The tree registers before the request is sent, so notifications from that request
            // can reach it.
            DeviceInfoNotifier.getInstance().addDeviceNotificationListener(this);

            int iReqID = DCFrameWorkUtil.generateRequestId();

            if (bDisplayProgress)
            {
                // The dialog gets the request id before the request goes out, so updates for that
                // request can be matched to it.
                initializeProgressDialog(oDeviceIdList, iReqID);
            }
            
            oSyncController.getMultiDevBoards(iReqID, oDeviceIdList);
            
            if (bDisplayProgress)
            {
                // The dialog is shown from a new thread so this synchronized method returns
                // without waiting in setVisible, which blocks if the dialog is modal.
                Thread oProgressDlgThread = new Thread()
                {
                    public void run()
                    {
                        m_oProgressDlg.setVisible(true);
                    }
                };

                oProgressDlgThread.start();
            }
        }
        catch (DCException e)
        {
            // When the request fails, the dialog is closed, the error code is shown and the
            // listener is removed, since no final event will follow to remove it.
            if(null != m_oProgressDlg)
            {
                m_oProgressDlg.dispose();
            }
            
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            
            DeviceInfoNotifier.getInstance().removeDeviceNotificationListener(this);
        }
    }
    
    /**
     * 初始化进度条对话框
     * 
     * @param oDeviceIdList List
     * @param iReqID int
     */
    private void initializeProgressDialog(List oDeviceIdList, int iReqID)
    {
        m_oProgressDlg
                .setTitle(ResourceManager.getInstance().getResString("MULTIPLE_BOARDS_PROGRESS"));
        m_oProgressDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        m_oProgressDlg.setProgressDlgId(iReqID);
        m_oProgressDlg.setCommandCode(43851);
        m_oProgressDlg.setDeviceIds(oDeviceIdList);
    }
    
    /**
     * 处理设备通知事件
     * 
     * @param oEvent
     *            DeviceInfoEvent
     */
    public synchronized void onDeviceNotification(DeviceInfoEvent oEvent)
    {
        if (null == oEvent)
        {
            return;
        }

        // Only this event type carries a ProgressDetail as its source. Other types are ignored.
        if (DeviceInfoEvent.GET_BOARDS_INFO == oEvent.getEventType())
        {
            // For this event type the event source is cast to ProgressDetail.
            ProgressDetail oProgressInfo = (ProgressDetail) oEvent.getSource();
            if (null == oProgressInfo)
            {
                return;
            }
            
            // The final event ends the request: the listener is removed and notifyAll wakes any
            // thread waiting on this tree, which is allowed because this method holds the tree's
            // monitor.
            if(oProgressInfo.isFinal())
            {
                // 流程已全部结束，移除监听并唤醒等待的线程
                DeviceInfoNotifier.getInstance()
                .removeDeviceNotificationListener(this);
                
                notifyAll();
                
                return;
            }
            
            // A partial event without a progress object changes neither the dialog nor the tree.
            if (null == oProgressInfo || null == oProgressInfo.getProgressObject())
            {
                return;
            }

            if (null != m_oProgressDlg)
            {
                updateProgessDialog(oProgressInfo);
            }
            
            DeviceInformation oDeviceInfo = (DeviceInformation) oProgressInfo.getProgressObject();
            // The device node is looked up by id; a device with no node in this tree only updates
            // the dialog.
            DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo
                    .getDeviceId());
            
            if (null != oDeviceNode)
            {
                // The board data is added through the inherited tree model manager, and the tree
                // is then redrawn.
                m_oTreeModelManager.addDeviceInformation(oDeviceNode, oDeviceInfo);
                updateUI();
            }
        }
    }
    
    /**
     * 更新进度条进度
     * 
     * @param oProgressInfo ProgressDetail
     */
    private void updateProgessDialog(ProgressDetail oProgressInfo)
    {
        if(false == oProgressInfo.isFinal())
        {
            Map oErrorCodeMap = oProgressInfo.getErrorCodeMap();
            DeviceInformation oDeviceInfo = (DeviceInformation) oProgressInfo.getProgressObject();
            
            int iDevId = oDeviceInfo.getDeviceId();
            // The map is read with the device id as an Integer key; with no entry for the device,
            // no error text is shown.
            BigInteger oErrorCode = (BigInteger) oErrorCodeMap.get(iDevId);
            
            String strError = null;
            
            if(null != oErrorCode)
            {
                strError = ErrorCodeReader.getInstance().getErrorDesc(oErrorCode);
            }

            DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevId);
            String strDisplayName = "";
            
            if (null != deviceInfo)
            {
                String devName = deviceInfo.getDevName();
                String devIPAdd = deviceInfo.getDevIPAddress();
                // A known device is shown as its name followed by its IP address in parentheses.
                strDisplayName = devName + '(' + devIPAdd + ')';
            }
            else
            {
                // A device the manager no longer knows is shown by its id, and its error text is
                // replaced with the deleted-device message, whatever code the map held.
                strDisplayName = ResourceManager.getInstance().getResString("TABLE_DEVICEID") + " : " + iDevId;
                strError = ResourceManager.getInstance().getResString("DEVICE_DELETED");
            }
            
            // Only events whose request id matches the dialog's id update it, so events from other
            // requests leave it unchanged.
            if(m_oProgressDlg.getProgressDlgId() == oProgressInfo.getRequestId())
            {
                m_oProgressDlg.setProgress(strDisplayName, strError, oProgressInfo.getProgress(), iDevId);
            }
        }
    }

    /**
     * 释放此树
     * 
     */
    public void disposeTree()
    {
        // The listener is removed before the parent tears the tree down, so later notifications no
        // longer reach this tree.
        DeviceInfoNotifier.getInstance().removeDeviceNotificationListener(this);
        super.disposeTree();
    }

}
