/*
 * Builds the address cell used by the gateway editor and renderer: an editable combo box of
 * gateway IP addresses next to a search button. The list starts with
 * DeviceInfoUtil.getGatewayIPLst, and its editor component is an IPAddressTextField unless
 * m_isOSIGateway is set. The search button starts a gateway search on the sync controller under a
 * new request id and opens SearchGatewayDeviceDialog with this panel. updateGatewayIPDropDown and
 * setGatewayDropDown move an address to index 0 and into the IP field. getSelectAddr and setAddr
 * serve the editor, and showAddr serves the renderer.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneCommUtil;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.search.view.SearchGatewayDeviceDialog;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;
import com.beldatra.iview.templates.textfield.ipaddress.InValideIPAddressException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * @CodeIntro 构建IP地址编辑渲染面板, 增加"搜索"按钮,显示搜索面板对话框,完成家具网关设备的搜索.
 */
public class SearchGatewayAddressPanel extends JPanel 
    implements IAddGatewayAddr
{
    /**
     * 下拉列表框
     */
    private ComboBoxWithToolTip m_oGateWayIPAddressDropDown;
    
    /**
     * Fixed at 21 by 20 pixels by giving the same minimum, preferred and maximum size.
     */
    private JButton m_oSearchButton;
    
    private ResourceManager m_oResMgr = ResourceManager.getInstance();
    
    /**
     * Singleton that starts listening for gateway devices when the search button is pressed.
     */
    private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller;
    
    private IPAddressTextField m_oIPEditorField;
    
    private JTextField m_oOSIGatewayAddrTextField;
    
    /**
     * Position where chosen or newly added addresses go, so the latest one heads the list.
     */
    private static final int START_INDEX = 0;
    
    /**
     * Read each time the combo box asks for its editor component, so it picks between the OSI text
     * field and the IP field.
     */
    private boolean m_isOSIGateway = false;
    
    /**
     * construct
     */
    public SearchGatewayAddressPanel()
    {
        // LINE_AXIS places the combo box and then the search button left to right, in the order
        // they are added at the end of jInit.
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
        jInit();
    }
    
    private void jInit()
    {
        m_oSearchButton = new JButton();
        m_oSearchButton.setMinimumSize(new Dimension(21, 20));
        m_oSearchButton.setPreferredSize(new Dimension(21, 20));
        m_oSearchButton.setMaximumSize(new Dimension(21, 20));
        m_oSearchButton.setName("com.huawei.dc.standalone.view.SearchGatewayAddressPanel.m_oSearchButton");
        // Clicking the button leaves keyboard focus where it was.
        m_oSearchButton.setFocusable(false);
        m_oSearchButton.setToolTipText(m_oResMgr.getResString("SEARCH_BUTTON"));
        m_oSearchButton.setIcon(m_oResMgr.getImage("searchObject.gif"));
        m_oSearchButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                searchButtonActionPerformed();
            }
        });
        
        m_oGateWayIPAddressDropDown = new ComboBoxWithToolTip();
        m_oGateWayIPAddressDropDown.setName("com.huawei.dc.standalone.view.SearchGatewayAddressPanel.m_oGateWayIPAddressDropDown");
        m_oGateWayIPAddressDropDown.setEditable(true);
        
        /* 建立IP地址输入域 */
        m_oIPEditorField = new IPAddressTextField();
        m_oIPEditorField.setName("com.huawei.dc.standalone.view.SearchGatewayAddressPanel.m_oIPEditorField");
        
        m_oOSIGatewayAddrTextField = new JTextField();
        m_oOSIGatewayAddrTextField.setName("com.huawei.dc.standalone.view.SearchGatewayAddressPanel.m_oOSIGatewayAddrTextField");
        
        // The list is filled before the action listener is attached, so these additions do not
        // reach ipGatewayDropDownActionPerformed.
        initIPGatewayAddtess();
        // getEditorComponent is consulted on each call, so the component shown follows
        // m_isOSIGateway at that moment.
        m_oGateWayIPAddressDropDown.setEditor(new BasicComboBoxEditor(){

            /** {@inheritDoc} */
            @Override
            public Component getEditorComponent()
            {
                if (m_isOSIGateway)
                {
                    return m_oOSIGatewayAddrTextField;
                }
                else
                {
                    return m_oIPEditorField;
                }
            }
            
        });
        
        m_oGateWayIPAddressDropDown.addActionListener(new ActionListener()
        {
            
            public void actionPerformed(ActionEvent event)
            {
                ipGatewayDropDownActionPerformed();
                
            }
        });
        add(m_oGateWayIPAddressDropDown);
        add(m_oSearchButton);
        
    }
    
    /**
     * To initialize the eligible gateway addresses. <br>
     * 
     */
    private void initIPGatewayAddtess()
    {
        // A null or empty list leaves the combo box empty; addresses can still be typed or added
        // later.
        List<String> oGatewayIPLst = DeviceInfoUtil.getGatewayIPLst();
        if(null == oGatewayIPLst||oGatewayIPLst.size()==0)
        {
            return ;
        }
        
        for(String sGatewayIP:oGatewayIPLst)
        {
            m_oGateWayIPAddressDropDown.addItem(sGatewayIP);
        }
        
        
    }
    
    /**
     * @CodeIntro 搜索按钮事件处理, 显示搜索对话框, 对家具服务器产生的广播进行监听.
     * @param none
     * @return void
     * @exception none
     */
    private void searchButtonActionPerformed()
    {
        SearchGatewayDeviceDialog oSearchGatewayDeviceDialog = null;
        // The same id goes to the dialog and to the controller, so both refer to one search.
        int iRequestId = DCFrameWorkUtil.generateRequestId(); 
        oSearchGatewayDeviceDialog = new SearchGatewayDeviceDialog(
                StandAloneDCConstants.GATEWAY_SEARCH, iRequestId, this);
        // If the search cannot be started, the error is shown in a message box and the dialog is
        // never made visible.
        try
        {
            /* 监听由家具服务器发起的signal信号 */
            m_oStandAloneSyncCtrller.startSearchForGWDev(iRequestId);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(this, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        oSearchGatewayDeviceDialog.setVisible(true);     
    }
    
    /**
     *  网关地址下拉列表框事件控制.
     */
    private void ipGatewayDropDownActionPerformed()
    {
        // Takes the entry at the selected index rather than the edited text; the null check skips
        // the case where no list entry is returned.
        String strSelectedItem = (String) m_oGateWayIPAddressDropDown
                .getItemAt(m_oGateWayIPAddressDropDown.getSelectedIndex());
        if (null != strSelectedItem)
        {
            showAddr(strSelectedItem);
        }
    }
    
    /** 
     * 对编辑后的IP地址进行取值
     * 
     * @return String 编辑后的IP地址
     */
    public String getSelectAddr()
    {
        // Stays "" when the field holds no valid address, so the editor then returns "".
        String strAddr = "";
        try
        {
            // When getTrimedAddress throws, the exception is traced, the list is left alone and ""
            // is returned.
            strAddr = m_oIPEditorField.getTrimedAddress();
            List ipLst = new ArrayList();
            ipLst.add(strAddr);
            // A valid address is moved or added to the top of the list and passed on to
            // StandAloneCommUtil.
            updateGatewayIPDropDown(ipLst);
        }
        catch (InValideIPAddressException e)
        {
            DCDebugTracer.trace(e);
        }
        
        return strAddr;
    }
    
    /** 
     * 初始化本面板上的IP地址编辑框
     * 
     * @param  [strAddr]: 原IP地址
     * @return void
     */
    public void setAddr(String strAddr)
    {
        showAddr(strAddr);
        // An empty address shows the placeholder text but is not added to the list or the stored
        // gateway list.
        if (!"".equals(strAddr))
        {
            List ipLst = new ArrayList();
            ipLst.add(strAddr);
            updateGatewayIPDropDown(ipLst);
        }
    }
    
    /**
     * Shows the address in the IP address field alone, for painting a cell: the drop-down list
     * and the stored gateway list stay as they are. "" shows as 256.256.256.256.
     * 
     * @param strAddr the address to show
     */
    public void showAddr(String strAddr)
    {
        if ("".equals(strAddr))
        {
            m_oIPEditorField.setText("256.256.256.256");
        }
        else
        {
            m_oIPEditorField.setText(strAddr);
        }
    }
    
    /**
     * 用于更新活动类型的网关地址下拉列表.
     * 
     * @param oIPList List
     * @return void
     * @exception none
     */
    public void updateGatewayIPDropDown(List oIPList)
    {
        // For each address: if the list already holds it, it is moved to index 0 and selected;
        // otherwise it is inserted at index 0 without changing the selection. The IP field always
        // ends on the last address given. Example: list [A, B], input [B] gives [B, A] with B
        // selected; input [C] then gives [C, B, A] and the field shows C.
        boolean bExist = false;
        
        /* 广播新发现的网关地址个数 */
        int iSize = oIPList.size();
        /* 将新发现的网关IP地址放入Global域 */
        StandAloneCommUtil.setGateIPAddLst(oIPList);
        
        // Refreshed after each insertion below, so later addresses in the same call are also
        // checked against ones added earlier.
        int iIPCount = m_oGateWayIPAddressDropDown.getItemCount();
        for (int index = 0; index < iSize; index++)
        {
            bExist = false;
            /* 从广播中找出搜索到的网关地址 */
            String strIP = (String) oIPList.get(index);
            
            for (int i = 0; i < iIPCount; i++)
            {
                String strValue = (String) m_oGateWayIPAddressDropDown
                        .getItemAt(i);
                // Compared with the default locale's Collator, not String.equals.
                if (!Collator.getInstance().equals(strValue, strIP))
                {
                    continue;
                }
                else
                {
                    // Removing before inserting keeps a single copy of the address in the list.
                    m_oGateWayIPAddressDropDown.removeItemAt(i);
                    m_oGateWayIPAddressDropDown.insertItemAt(strIP, START_INDEX);
                    m_oGateWayIPAddressDropDown.setSelectedIndex(START_INDEX);
                    bExist = true;
                    break;
                }
            }
            
            // A new address is inserted without being selected.
            if (!bExist)
            {
                /* 设置下拉列表的数据 */
                m_oGateWayIPAddressDropDown.insertItemAt(strIP, START_INDEX);
                /* 获得所有的下拉列表项数 */
                iIPCount = m_oGateWayIPAddressDropDown.getItemCount();
            }
            
            // Runs once per address, so after the loop the field shows the last entry of oIPList.
            m_oIPEditorField.setText(strIP);         
        }
    }
    
    /**
     * 设置搜索出来的网关设备地址
     * @param strIp String
     * @return void
     * @exception none
     */
    public void setGatewayDropDown(String strIp)
    {     
        // Only moves an address already in the list; an unknown address leaves both list and field
        // unchanged. Example: [A, B, C] with C gives [C, A, B], C selected and shown in the field.
        int iItemCount = m_oGateWayIPAddressDropDown.getItemCount();
        for (int index = 0; index < iItemCount; index++)
        {
            String strValue = (String) m_oGateWayIPAddressDropDown.getItemAt(index);
            if (Collator.getInstance().equals(strIp, strValue))
            {
                m_oGateWayIPAddressDropDown.removeItemAt(index);
                m_oGateWayIPAddressDropDown.insertItemAt(strIp, START_INDEX);
                m_oGateWayIPAddressDropDown.setSelectedIndex(START_INDEX);
                m_oIPEditorField.setText(strIp);
            }
        }
    }

    /** 
     * 根据表格的选中状态设置IP地址编辑框的前景色和背景色
     * 
     * @param  [table, isSelected]:
     * @return void
     */
     public void setIsSelected(JTable table, boolean isSelected)
     {
         // Only the IP field takes the table colours; the combo box and the OSI text field keep
         // their own.
         if (isSelected)
         {
             m_oIPEditorField.setForeground(table.getSelectionForeground());
             m_oIPEditorField.setBackground(table.getSelectionBackground());
         }
         else
         {
             m_oIPEditorField.setForeground(table.getForeground());
             m_oIPEditorField.setBackground(table.getBackground());             
         }
     }
}
