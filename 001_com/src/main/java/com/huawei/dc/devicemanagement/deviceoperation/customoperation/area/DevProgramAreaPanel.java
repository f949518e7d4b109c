/*
 * A custom-operation tab that, when its button is clicked, asks the device-info controller for the
 * program-area and data-area state of the selected device. It prints the answer as a readable
 * report in a read-only text area, with one block for each board. The selected device is the first
 * entry of the array most recently passed to initCustomoperatioTab or setSelectedDeviceInfo. A
 * null or empty array keeps the previous choice. The scroll pane around the text area stays hidden
 * until the first query with a device selected. The controller's response is used as soon as the
 * call returns, on the thread that runs the button listener. The event-notification callbacks do
 * nothing.
 */
package com.huawei.dc.devicemanagement.deviceoperation.customoperation.area;

import com.huawei.dc.common.asndatacenter.AsnGetProgramArea;
import com.huawei.dc.common.asndatacenter.AsnGetProgramAreaLst;
import com.huawei.dc.common.asndatacenter.AsnGetProgramAreaRsp;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.AbstractCustomOperationTab;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperation;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEvent;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.IDeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 模块名    : URM.DeviceManagement.DeviceOperation.CustomOperation.Area<br>
 * 功能 : 查询设备主备板程序区、数据区信息的页签 <br>
 */
public class DevProgramAreaPanel extends AbstractCustomOperationTab
{
    private static final long serialVersionUID = 1235218913560725453L;
    
    /** 当前选择的数据 */
    private IDeviceInfo m_oSelectedDevInfo;

    
    /** 刷新按钮 */
    protected JButton m_oQueryBtn;
    
    /** 程序区信息显示文本域 */
    private JTextArea m_oAreaInfoTextArea;
    
    /**
     * Hidden from construction onward; doQueryBtnAction makes it visible before it fills the text
     * area, and it stays visible after that.
     */
    private JScrollPane m_scrollPane;
    
    /**
     * 功能 : 构造函数
     */
    public DevProgramAreaPanel()
    {
        // The layout must be set before jInit runs, because jInit places the button row at NORTH
        // and the scroll pane at CENTER of this BorderLayout.
        setLayout(new BorderLayout());
        jInit();
    }
    
    /**
     * 功能 : 初始化界面
     */
    private void jInit()
    {

        m_oQueryBtn =
            new JButton(
                ResourceManager.getInstance().getResString(
                    "BUTTON_QUERY_BOARDINFO"));
        // A fixed component name that does not change with the localized caption, so the button
        // can be found by getName whatever language is loaded.
        m_oQueryBtn.setName("com.huawei.dc.devicemanagement.deviceoperation.customoperation.area.DevProgramAreaPanel.m_oQueryBtn");
        
        // 重设按钮大小
        Dimension oDefaultDimension = new Dimension(50, 25);
        // With no border and the same 50x25 size for preferred, maximum and minimum, the
        // FlowLayout always gives the button that size, however long the caption is.
        m_oQueryBtn.setBorder(null);
        m_oQueryBtn.setPreferredSize(oDefaultDimension);
        m_oQueryBtn.setMaximumSize(oDefaultDimension);
        m_oQueryBtn.setMinimumSize(oDefaultDimension);
        
        // The listener only delegates, so the query and all text building run inside
        // doQueryBtnAction, on the thread that delivers the action event.
        m_oQueryBtn.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent e)
            {
                doQueryBtnAction();
            }
        });
        
        // 按钮后面的提示信息
        JLabel oLabel =
            new JLabel(
                ResourceManager.getInstance().getResString(
                    "Query_Dev_Area_For_Label_Text"));
        
        // 按钮面板
        JPanel oBtnPanel = new JPanel();
        // Left alignment keeps the hint label right after the button instead of centring the pair.
        oBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        oBtnPanel.add(m_oQueryBtn);
        oBtnPanel.add(oLabel);
        
        // 程序区信息显示文本域，采用滚动条功能
        m_oAreaInfoTextArea = new JTextArea();
        m_oAreaInfoTextArea.setName("com.huawei.dc.devicemanagement.deviceoperation.customoperation.area.DevProgramAreaPanel.m_oAreaInfoTextArea");
        // Read-only, because the area only ever shows what the last query produced.
        m_oAreaInfoTextArea.setEditable(false);
        m_oAreaInfoTextArea.setBorder(BorderFactory.createEtchedBorder());
        
        m_scrollPane = new JScrollPane(m_oAreaInfoTextArea);
        // Hidden at first, so the tab shows only the button row until a query with a selected
        // device has run.
        m_scrollPane.setVisible(false);
        
        // 界面展现
        add(oBtnPanel, BorderLayout.NORTH);
        add(m_scrollPane, BorderLayout.CENTER);
    }
    
    /**
     * 功能 : 初始化方法
     * 
     * @param deviceInfos 设备信息List<br>
     * @param operationExecutor 参数<br>
     * @return 初始化结果 <br>
     */
    @Override
	public int initCustomoperatioTab(IDeviceInfo[] deviceInfos,
        ICustomOperation operationExecutor)
    {
        // Only the first device is kept. With a null or empty array the field keeps its old value,
        // which starts as null; while it is null the query button does nothing.
        if (null != deviceInfos && 0 < deviceInfos.length)
        {
            m_oSelectedDevInfo = deviceInfos[0];
        }
        
        // Always returns 0, whatever the input.
        return 0;
    }
    
    /**
     * 功能 : 更新参数
     */
    @Override
	public void updateTab()
    {
        // 无操作
    }
    
    /**
     * 功能 : 提供刷新按钮有效、无效状态设置功能
     * 
     * @param isEnabled 刷新按钮状态<br>
     */
    @Override
	public void setRefreshBtnState(boolean isEnabled)
    {
        // Only the enabled state changes; while the button is disabled it cannot trigger
        // doQueryBtnAction.
        m_oQueryBtn.setEnabled(isEnabled);
    }
    
    /**
     * 功能 : 选中的设备在改变的时候调用
     * 
     * @param deviceInfo 设备信息<br>
     */
    @Override
	public void setSelectedDeviceInfo(IDeviceInfo[] deviceInfo)
    {
        // Same rule as initCustomoperatioTab: the first entry wins, and a null or empty array
        // keeps the current device.
        if (null != deviceInfo && 0 < deviceInfo.length)
        {
            m_oSelectedDevInfo = deviceInfo[0];
        }
    }
    
    /**
     * Events passed to this tab are ignored; the tab gets its data straight from
     * DeviceInfoSyncCtrller instead.
     */
    @Override
	public void notifyEventToCustomerInfoManager(ICustomOperationEvent message)
    {
        // 无操作
    }
    
    @Override
	public void notifyMessage(ICustomOperationEvent message)
    {
        // 无操作
        
    }
    
    /**
     * 功能 : 点击查询按钮的事件
     * 
     */
    private void doQueryBtnAction()
    {
        // If no device is selected, the click has no effect at all and the scroll pane stays
        // hidden.
        if (null != m_oSelectedDevInfo)
        {
            // 设置滚动条可见
            m_scrollPane.setVisible(true);
            
            // 获取程序区信息
            AsnGetProgramAreaRsp oRsp =
                DeviceInfoSyncCtrller.getInstance().queryDevAreaInfo(
                    m_oSelectedDevInfo.getDevID());
            
            // 获取到错误码
            int iErrCode = oRsp.oErrorNo.iErrorNo.intValue();
            // A non-zero code replaces the whole text with the localized description looked up for
            // that code, so any earlier report is cleared.
            if (0 != iErrCode)
            {
                // 设置错误信息
                m_oAreaInfoTextArea.setText(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode)));
            }
            else
            {
                // Example: for one board with ID 0, program area 1 and data area 2, the report is
                // the main-board heading, a separator, program area A, data area B, a blank line,
                // the A and B program versions, a blank line, the A and B data versions, a
                // separator and a blank line. An empty list produces an empty report.
                StringBuffer sb = new StringBuffer();
                
                // 分离符
                String strSeparatorLine = "----------------------------------";
                
                // 系统换行符
                String strNewLine = System.getProperty("line.separator");
                
                // 获取返回的区域列表信息
                AsnGetProgramAreaLst oAreaLst = oRsp.oProgramAreaLst;
                
                // Entries are read by index and cast to AsnGetProgramArea, so the order of the
                // list decides the order of the blocks.
                for (int i = 0; i < oAreaLst.size(); i++)
                {
                    // 获取相应的区域信息
                    AsnGetProgramArea oAreaInfo =
                        (AsnGetProgramArea)oAreaLst.get(i);
                    
                    // 主备板ID
                    int iBoardId = oAreaInfo.iMainboardID.value;
                    
                    // 当前运行程序区
                    int iProgramArea = oAreaInfo.iProagramActiveArea.value;
                    
                    // 当前运行数据区
                    int iDataArea = oAreaInfo.iDataActiveArea.value;
                    
                    // A区程序版本
                    String strAProgramVer =
                        new String(oAreaInfo.strProagramAreaAVersion);
                    
                    // B区程序版本
                    String strBProgramVer =
                        new String(oAreaInfo.strProagramAreaBVersion);
                    
                    // A区数据版本
                    String strADataVer = new String(oAreaInfo.strDataAreaAVersion);
                    
                    // B区数据版本
                    String strBDataVer = new String(oAreaInfo.strDataAreaBVersion);
                    
                    // 主板类型
                    if (0 == iBoardId)
                    {
                        // Only board ID 0 gets the main-board heading. Any other ID, not just 1,
                        // gets the standby-board heading.
                        sb.append(ResourceManager.getInstance().getResString(
                            "Query_Dev_Area_For_MainBoard_Info"));
                    }
                    else
                    {
                        sb.append(ResourceManager.getInstance().getResString(
                            "Query_Dev_Area_For_StandbyBoard_Info"));
                    }
                    
                    // 换行
                    sb.append(strNewLine);
                    
                    // 分隔线
                    sb.append(strSeparatorLine);
                    
                    // 换行
                    sb.append(strNewLine);
                    
                    // 当前程序运行区
                    if (1 == iProgramArea)
                    {
                        // Only the value 1 prints area A; every other value, including 0 or 2,
                        // prints area B.
                        sb.append(ResourceManager.getInstance().getResString(
                            "Query_Dev_Area_For_Current_Program_Area_A"));
                    }
                    else
                    {
                        sb.append(ResourceManager.getInstance().getResString(
                            "Query_Dev_Area_For_Current_Program_Area_B"));
                    }
                    
                    // 换行
                    sb.append(strNewLine);
                    
                    // 当前数据运行区
                    if (1 == iDataArea)
                    {
                        // Same rule as the program area: 1 means A, and anything else means B.
                        sb.append(ResourceManager.getInstance().getResString(
                            "Query_Dev_Area_For_Current_Data_Area_A"));
                    }
                    else
                    {
                        sb.append(ResourceManager.getInstance().getResString(
                            "Query_Dev_Area_For_Current_Data_Area_B"));
                    }
                    
                    // 换行+换行
                    sb.append(strNewLine);
                    // The second line break leaves a blank line between the active-area lines and
                    // the version lines.
                    sb.append(strNewLine);
                    
                    // A区程序版本号
                    sb.append(ResourceManager.getInstance().getResString(
                        "Query_Dev_Area_For_A_Area_Program_Ver"));
                    // Each version line is a localized label followed directly by the version
                    // text; no separator is added between them here.
                    sb.append(strAProgramVer);
                    
                    // 换行
                    sb.append(strNewLine);
                    
                    // B区程序版本号
                    sb.append(ResourceManager.getInstance().getResString(
                        "Query_Dev_Area_For_B_Area_Program_Ver"));
                    sb.append(strBProgramVer);
                    
                    // 换行+换行
                    sb.append(strNewLine);
                    // A blank line separates the program versions from the data versions.
                    sb.append(strNewLine);
                    
                    // A区数据版本号
                    sb.append(ResourceManager.getInstance().getResString(
                        "Query_Dev_Area_For_A_Area_Data_Ver"));
                    sb.append(strADataVer);
                    
                    // 换行
                    sb.append(strNewLine);
                    
                    // B区数据版本号
                    sb.append(ResourceManager.getInstance().getResString(
                        "Query_Dev_Area_For_B_Area_Data_Ver"));
                    sb.append(strBDataVer);
                    
                    // 换行
                    sb.append(strNewLine);
                    
                    // 分隔线
                    sb.append(strSeparatorLine);
                    
                    // 换行+换行
                    sb.append(strNewLine);
                    // The closing separator and blank line end each board's block, so a two-board
                    // response prints two blocks, each framed by separator lines.
                    sb.append(strNewLine);
                    
                }
                
                // 设置显示信息区域
                m_oAreaInfoTextArea.setText(sb.toString());
            }
        }
    }

}
