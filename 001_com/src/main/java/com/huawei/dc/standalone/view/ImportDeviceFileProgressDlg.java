/*
 * Shows the progress of importing or adding devices as a progress bar plus a results table with
 * one row per device. Callers set the expected total with setCountSize, then call
 * addImportOperator once per device result; each call turns the error code into a localized result
 * text and hands the row to the Swing event thread. On that thread the row is appended to the
 * table, and also to the parent import dialog when one is set. Once the count reaches the total,
 * the bar is fixed at 100, cancel is disabled, close is enabled and the add-device message
 * listener is removed. The close and cancel buttons dispose or hide the dialog and pass the cancel
 * state to an ImportOptixDeviceDialog parent.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Class ImportDeviceFileProgressDlg
 *
 *
 * 显示导入设备进度的对话框，将导入的进度以进度条的方式显示出来
 */
public class ImportDeviceFileProgressDlg extends ProgressDlg
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1337608442632731555L;
    /**
     * 构建该窗体的父窗体
     */
    protected ImportDeviceDialog m_oImportDeviceFileDialog = null;

    /**
     *  操作状态的显示的接收结果的同步化对象
     */
    protected Object m_oSyncObj;
    
    /*
     * 标志关闭时是否显示导入成功提示
     */
    protected boolean needOtherInfo;
    
    /**
     * Number of results received so far; it is incremented on each addImportOperator call, even
     * one whose error code is null, and cleared by resetCounter.
     */
    protected int counter;
    
    /**
     * Expected number of results. It stays zero until setCountSize is called, and in that case the
     * first result already counts as the last.
     */
    protected int countSize;

    /**
     * Constructor ImportDeviceFileProgressDlg
     *
     *
     * 带有一个参数的构造器，主要用于对窗口的布局进行设置
     *
     * @param iCommandCode
     *
     * 标示该对话窗口将要显示的进度信息对应的命令代码
     */
    public ImportDeviceFileProgressDlg(int iCommandCode)
    {
        super(iCommandCode);
        m_oImportDeviceFileDialog = null;
        m_oSyncObj = new Object();
        needOtherInfo = false;
        counter = 0;
        countSize = 0;
    }
  
    /**
     * Leaves counter and countSize at their default of zero, so setCountSize must be called before
     * results arrive for the bar to show partial progress.
     */
    public ImportDeviceFileProgressDlg(
            final ImportDeviceDialog oImportDeviceFileDialog,boolean needOtherInfo){
        m_oImportDeviceFileDialog = oImportDeviceFileDialog;
        this.m_oSyncObj = new Object();
        this.needOtherInfo = needOtherInfo;
        customizeTableForTelnetError();
        m_closeBtn.setText(ResourceManager.getInstance().getResString("OK"));
    }
    
    /**
     * 设置关闭时是否显示导入成功提示
     * @param needOtherInfo
     */
    protected void setNeedOtherInfo(boolean needOtherInfo){
        this.needOtherInfo = needOtherInfo;
    }
    
    
    /**
     * @see com.huawei.dc.common.components.dialog.ProgressDlg#getTableColumnNames()
     */
    protected String[] getTableColumnNames()
    {
        String[] columnNames ={DCFrameWorkUtil.getLocalizedString("DEVICE_INFO"),DCFrameWorkUtil.getLocalizedString("OPERATE_RESULT"),
        ResourceManager.getInstance().getResString("ERROR_INFO")};
        return columnNames;
    }

    /** 
     * 添加导入操作
     */
    public void addImportOperator(String name, DCErrorCode oDCErrorCode)
    {
        // Counted before the null check, so a null error code still advances counter without
        // adding a row or moving the bar.
        counter++;
        DCDebugTracer
            .trace("ImportDeviceFileProgressDlg - Method addImportOperator start");

        String strResult = "";

        Vector<Object> oRowVector = new Vector<Object>(2);
        if(null == oDCErrorCode)
        {
            return;
        }
        int iErrorCode = oDCErrorCode.getErrorCode();
        String sErrorMsg = oDCErrorCode.getErrorMsg();
        
        // Maps 0 to success, 2 to the IMPORT_REPEAT_OPERATOR text, 3 to the unsupported-type text,
        // and -1 to a failure text with the message inserted. Any code below -1 shows the message
        // as is, and any other value (1, or above 3) is looked up in ErrorCodeReader. For example,
        // 7 shows the description for code 7, and -4 shows sErrorMsg unchanged.
        if (0 == iErrorCode)
        {
            strResult = DCFrameWorkUtil
                .getLocalizedString("IMPORT_SUCCESS_OPERATOR");
        }
        else if (2 == iErrorCode)
        {
            
            strResult = DCFrameWorkUtil
            .getLocalizedString("IMPORT_REPEAT_OPERATOR");
        }
        else if (3 == iErrorCode)
        {
            strResult = DCFrameWorkUtil
            .getLocalizedString("IMPORT_FAILED_DO_NOT_SUPPORT_DEV_TYPE");
        }
        else if(-1 == iErrorCode) 
        {
            strResult = ResourceManager
            .getInstance().getResString("IMPORT_FAILED_OPERATOR",new String[]{sErrorMsg});
        }
        else if(-1 > iErrorCode) 
        {
            strResult = sErrorMsg;
        }
        else 
        {            
            strResult = ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iErrorCode));

        }

        // The row holds only the device name and the result text.
        oRowVector.addElement(name);
        oRowVector.addElement(strResult);

        updateProgress(counter, oRowVector);

        DCDebugTracer.trace("ImportDeviceFileProgressDlg - Method addImportOperator end");
    }

    /**
     * 在事件派发线程中添加一行结果并更新进度条，全部完成后结束进度
     * @param iCounter 已完成的操作数
     * @param oRowVector 要添加的结果行
     */
    private void updateProgress(int iCounter,final Vector<Object> oRowVector)
    {
        // The lock covers only the scheduling; the Runnable itself runs later on the event thread,
        // after the lock has been released.
        synchronized (m_oSyncObj) {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_oDetailsTableModel.addRow(oRowVector);
                    if (null != m_oImportDeviceFileDialog)
                    {
                        m_oImportDeviceFileDialog.addoRowVector(oRowVector);
                    }
                  
                    //防止除数为0
                    if(0 != countSize){
                        // Computes the percentage by integer division: 3 results of 8 give 300 / 8
                        // = 37. The zero check guards only this division.
                        m_progressBar.setValue((iCounter * 100)/countSize);
                    }
                    // The finishing step runs once the count reaches or passes the total, and with
                    // countSize 0 it runs on the first row. It also removes TaskAsynCommController
                    // as the listener for DC_ADD_DEVICE messages.
                    if(iCounter >= countSize){
                            DCDebugTracer.trace("Add device - bIsFinal is true");
                            m_progressBar.setValue(100);
                            m_progressBar.setIndeterminate(false);
                            m_cancelBtn.setEnabled(false);
                            m_closeBtn.setEnabled(true);
                            DCFrameWorkUtil.getCommManager().removeMessageListener(
                                CMFDCCmdCode.DC_ADD_DEVICE,(TaskAsynCommController) TaskAsynCommController.getInstance());
                    }
                   
                }
            });
        }
    }
    /**
     * m_progressBar.setValue(100);
     * m_progressBar.setIndeterminate(false);
     *  如果父窗体 m_oImportDeviceFileDialog不为空， 
     * 则 m_cancelBtn.setEnabled(true); 否则 m_cancelBtn.setEnabled(false);
     * m_closeBtn.setEnabled(true);
     */
    public void operatorEnd()
    {
        m_progressBar.setValue(100);
        m_progressBar.setIndeterminate(false);
        // The cancel listener acts only when a parent dialog is set, so cancel stays enabled after
        // the end only in that case.
        if (null != m_oImportDeviceFileDialog)
        {
            m_cancelBtn.setEnabled(true);
        }
        else
        {
            m_cancelBtn.setEnabled(false);
        }
        m_closeBtn.setEnabled(true);
    }

    /**
     * 立即停止当前正在进行的导入动作,提示确认对话框
     */
    protected void registerCancelBtnListener()
    {
        // Without a parent dialog a click does nothing. With one, the user must confirm before the
        // dialog is hidden and false is passed to setIsAddDevice.
        m_cancelBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (null != m_oImportDeviceFileDialog)
                {
                    int confirm = DCOptionPane
                        .showConfirmDialog(
                                m_oImportDeviceFileDialog, ResourceManager.getInstance()
                        .getResString("CONFIRM_VERSION_EXIT"), ResourceManager
                                .getInstance().getResString("CONFIRM"),
                                JOptionPane.YES_NO_OPTION);
                    if (confirm == JOptionPane.YES_OPTION)
                    {
                        cancelButtonActionPerformed();
                        //开始取消添加操作
                        setIsAddDevice(false);
                    }
                }
            }
        });
    }

    /**
     * 关闭按钮的响应：清理并结束取消添加操作
     *  
     */
    private void registerCloseBtnListener()
    {
        m_closeBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cleans up first, then re-enables tooltips globally through the shared
                // ToolTipManager and passes true to setIsAddDevice.
                doCleanUp();
                ToolTipManager.sharedInstance().setEnabled(true);
                //结束取消添加操作
                setIsAddDevice(true);
            }
        });
    }


    /**
     * @see com.huawei.dc.common.components.dialog.ProgressDlg#doCleanUp()
     */

    public void doCleanUp()
    {
        // Acts only while the close button is enabled, which the shown code does when the final
        // row arrives or in operatorEnd; the table rows are cleared before dispose.
        if (m_closeBtn.isEnabled())
        {
            m_oDetailsTableModel.getDataVector().removeAllElements();
            dispose();
            
            // The success notice appears after dispose, and only when needOtherInfo was set.
            if(true == needOtherInfo)
            {
                DCOptionPane.showMessageDialog(
                    this,
                    ResourceManager.getInstance().getResString(
                                "IMPORT_DEVICE_SUCCESS"));
            }
        }
    }
    /**
     * 更新进度条的值（导入对话框模式下使用）
     *
     */
    public void updateProgress(int counter)
    {
        // Sets the bar directly to the given value, bypassing counter and countSize.
        m_progressBar.setValue(counter);
    }

    /**
     * 用户点击取消按钮后执行的动作
     */
    protected void cancelButtonActionPerformed()
    {
        // Hides the dialog rather than disposing it, then shows the same success notice as
        // doCleanUp when needOtherInfo is set.
        setVisible(false);
        
        if(true == needOtherInfo)
        {
            DCOptionPane.showMessageDialog(
                    this,
                    ResourceManager.getInstance().getResString(
                                "IMPORT_DEVICE_SUCCESS"));
        }
    }
    
    public void setCountSize(int countSize)
    {
        this.countSize = countSize;
    }
    /**
     * 重置计数器
     */
    public void resetCounter()
    {
        counter = 0;
    }
    /**
     * Add device but cancle.
     * @param isCancle - false if cancle, or true if not cancle.
     * */
    public void setIsAddDevice(boolean isCancle)
    {
        // Only an ImportOptixDeviceDialog parent receives the flag; any other parent, or none,
        // ignores it.
        if(m_oImportDeviceFileDialog instanceof com.huawei.dc.standalone.view.ImportOptixDeviceDialog)
        {
            ((ImportOptixDeviceDialog)m_oImportDeviceFileDialog).setAddDevice(isCancle);
        }
    }
}
