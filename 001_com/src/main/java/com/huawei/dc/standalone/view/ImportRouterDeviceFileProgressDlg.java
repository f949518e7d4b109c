/*
 * Shows the progress of a router device import and lets the user cancel it or close the dialog
 * when it finishes. The constructor registers the dialog with the StandAloneNotifier. Each
 * notification increments the inherited counter. Add-device events become a two-cell row holding
 * the device name and a localized result, which updateProgress appends on the Swing event thread
 * while advancing the bar. When an event is final or the counter reaches countSize, the dialog
 * unregisters, fills the bar and swaps Cancel for Close. A successful cancel ends in doCleanUp,
 * which resets the shared import state and disposes the dialog.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.IStandAloneNotificationListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.Resource;

import java.math.BigInteger;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 具体的路由设备导入文件处理进度条对话框，处理进行中，关闭，以及导入文件的界面
 */
public class ImportRouterDeviceFileProgressDlg extends ImportDeviceFileProgressDlg implements IStandAloneNotificationListener
{
	
    /**
     * 串行化ID
     */    
    private static final long serialVersionUID = 1337608442632731555L;
 
    /**
     * 同步对象
     */
    private Object m_oSyncObj = new Object();
    
    private RouterDevInfoPanel routerDevInfoPanel;
    
    private List<AbstractDevInfoObj> addDeviceList;

    /**
     * Linear search by device ID. Returns the first match, or null when no list has been set or no
     * entry matches.
     */
    public AbstractDevInfoObj getAddDeviceList(int devID)
    {
        if (null == addDeviceList)
        {
            return null;
        }
        else
        {
            for (AbstractDevInfoObj devInfoObj : addDeviceList)
            {
                if (devInfoObj.getDevID() == devID)
                {
                    return devInfoObj;
                }
            }
        }
        return null;
    }

    public void setAddDeviceList(List<AbstractDevInfoObj> addDeviceList)
    {
        // Keeps the caller's list reference as is, so later changes to that list are seen by
        // getAddDeviceList.
        this.addDeviceList = addDeviceList;
    }

    /**
     * 设置处理数目
     * @param counter 参数
     */
    public void setCounter(int counter)
    {
        // Sets the running count that each notification increments before it is compared with
        // countSize. The starting value therefore shifts both the bar percentage and the moment
        // the import is treated as finished.
        this.counter = counter;
    }

    /**
     * 构造函数
     * @param m_iCmdCode 命令Code
     */
    public ImportRouterDeviceFileProgressDlg(final RouterDevInfoPanel routerDevInfoPanel, final int m_iCmdCode,
            final ImportDeviceDialog m_oImportDeviceFileDialog, boolean isNeedOtherInfo)
    {
        super(m_iCmdCode);
        this.routerDevInfoPanel = routerDevInfoPanel;
        
        // 初始化变量
        this.m_oImportDeviceFileDialog = m_oImportDeviceFileDialog;
        this.m_iCommandCode = m_iCmdCode;
        // Decides whether doCleanUp shows the import-success message after closing.
        needOtherInfo = isNeedOtherInfo;

        // 添加监听
        StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);
        customizeTableForTelnetError();
    }
    

    /**
     * 重写响应时间
     * @param oEvent 事件
     */    
    @Override
    public void onStandAloneNotification(StandAloneEvent oEvent)
    {
        // The count is raised before any check, so null events, events without a Resource and
        // non-add events all advance it too.
        counter++;
        DCDebugTracer.trace("ImportRouterDeviceFileProgressDlg.onTaskNotification " + counter + "/" + countSize);
        if (oEvent == null || !(oEvent.getResource() instanceof Resource))
        {
            DCDebugTracer.trace("oEvent is null");
            return;
        }

        // 事件类型0表示添加设备
        if (oEvent.getEventType() == StandAloneEvent.ADD_DEVICE_NOTIFICATION)
        {
            Resource oAsnDevInfoRsp = oEvent.getResource();
            if (null == oAsnDevInfoRsp)
            {
                DCDebugTracer.trace("ImportRouterDeviceFileProgressDlg - ASN Response is null");
                StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
                m_progressBar.setValue(100);
                m_progressBar.setIndeterminate(false);
                // 禁用取消,启用关闭按钮
                m_cancelBtn.setEnabled(false);
                m_closeBtn.setEnabled(true);
                return;
            }

            String strResult = "";
            final Vector<Object> oRowVector = new Vector<Object>(2);

            // An error code of 0 means success. Any other code is turned into a description by
            // looking it up as a BigInteger.
            if (0 == oEvent.getErrorCode())
            {
                // 操作成功
                strResult = DCFrameWorkUtil.getLocalizedString("OPERTION_SUCCESS");
            }
            else
            {
                // 否则，获取失败原因
                strResult = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oEvent.getErrorCode()));
            }

            oRowVector.addElement(oAsnDevInfoRsp.getDeviceName());
            oRowVector.addElement(strResult);
            // Passes the counter value as it is now, so the queued update shows this
            // notification's position even if more notifications arrive first.
            updateProgress(oEvent, counter, oRowVector);
        }
        else
        {
            DCDebugTracer.trace("oEvent not add device");
        }
    }

    /**
     * 更新进度
     * @param oEvent 事件
     * @param iCounter 计数器
     */
    protected void updateProgress(final StandAloneEvent oEvent, final int iCounter, final Vector<Object> oRowVector)
    {
        synchronized (m_oSyncObj)
        {
            // Swing components are touched only inside this Runnable, which invokeLater runs on
            // the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    m_oDetailsTableModel.addRow(oRowVector);
                    m_oImportDeviceFileDialog.addoRowVector(oRowVector);

                    String ip = oEvent.getResource().getDeviceIP();

                    DCDebugTracer.trace("DC::add device " + ip + " " + iCounter + "/" + countSize);
                    // Integer percentage. For example, with countSize 4 the third call gives
                    // 3*100/4 = 75. A countSize of 0 would make this division throw
                    // ArithmeticException.
                    m_progressBar.setValue((iCounter * 100) / countSize);

                    // Finishing happens on whichever comes first: an event marked final, or the
                    // count reaching the expected total. With countSize 4, the fourth notification
                    // finishes the import even if it is not marked final.
                    if (oEvent.isFinal() || iCounter >= countSize)
                    {
                        DCDebugTracer.trace("Add device - bIsFinal is true");
                        removeMsgListener();
                        m_progressBar.setValue(100);
                        m_progressBar.setIndeterminate(false);
                        // 禁用取消,启用关闭按钮
                        m_cancelBtn.setEnabled(false);
                        m_closeBtn.setEnabled(true);
                        // Also detaches the task controller from DC_ADD_DEVICE messages, so it
                        // stops receiving add-device traffic after the import ends.
                        DCFrameWorkUtil
                                .getCommManager()
                                .removeMessageListener(CMFDCCmdCode.DC_ADD_DEVICE,
                                        (TaskAsynCommController) TaskAsynCommController.getInstance());

                    }

                }
            });
        }

    }
    
	/**
	 * Order matters here. The pending cancel request is cleared and the panel's import flag reset
	 * before the table is emptied and the window disposed. The optional success message comes
	 * last, with this disposed dialog as its parent.
	 */
	@Override
	public void doCleanUp()
    {
        // 取消同步标识
        StandAloneSyncCtrller.getInstance().cleanAsnCancelOpReq();

        routerDevInfoPanel.setImportDevices(false);

        m_oDetailsTableModel.getDataVector().removeAllElements();
        dispose();

        // 去掉注册
        removeMsgListener();
        
        if(needOtherInfo)
        {
        	DCOptionPane.showMessageDialog(this, 
        		ResourceManager.getInstance().getResString("IMPORT_DEVICE_SUCCESS"));
        }
    }

	@Override
	protected void cancelButtonActionPerformed()
	{
		 /*
            终止设备导入
             */
        int iErrCode = 0;

        try
        {
            // A DCException is traced and shown to the user; the dialog then stays open.
            iErrCode = StandAloneSyncCtrller.getInstance().stopImportDevices();
        }
        catch(DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showMessageDialog(this, e.getMessage());
            return;
        }

        // 返回值不为0时，弹出对话框
        if(0 != iErrCode)
        {
            DCOptionPane.showMessageDialog(this, iErrCode, ResourceManager.getInstance().getResString("SUGGESTION"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            enableDisableButtons();

            // 关闭对话框
            doCleanUp();
        }
	}

    /**
     * Used both by the finish path in updateProgress and by doCleanUp.
     */
    private void removeMsgListener()
    {
        StandAloneNotifier.getInstance().removeStandAloneNotificationListener(this);
    }
}
