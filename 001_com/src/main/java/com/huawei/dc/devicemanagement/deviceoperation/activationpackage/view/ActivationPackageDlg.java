/*
 * Lets the user edit a task's activation settings. It takes the task from the given operation,
 * keeps the activation info held at opening so the undo path can put it back, and builds an
 * ActivationPackagePanel as the main panel. On OK it runs the panel's time, file path and grouping
 * path checks in that order and stops at the first failure with an error box. Otherwise the panel
 * writes its data and the dialog closes.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.GroupingActiveDlg;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;

public class ActivationPackageDlg extends GroupingActiveDlg
{
    private ITask m_task;

    private ActiveInfo recoverActivationInfo;

    public ActivationPackageDlg(ActivationOperation operation, String strTitle, int nDeviceType)
    {
        // The task and the saved activation info must be set before initializeMainPan, since the
        // panel is built from m_task.
        m_task = operation.getOperationData();

        // 保存当前页面激活信息（恢复用)
        recoverActivationInfo = m_task.getActivationInfo();
        initializeMainPan(nDeviceType);
    }

    /**
     * Each call builds a new panel and adds it again through addMainPan; the constructor already
     * calls it once.
     */
    public void initializeMainPan(int nDeviceType)
    {
        mainPan = new ActivationPackagePanel(m_task, nDeviceType);
        addMainPan();
    }

    /**
     * Undo path: the time field shows the saved start time, or is cleared when nothing was saved.
     * The task gets back the activation info reference held since construction.
     */
    @Override
    public void otherOperation()
    {
        // 回复将激活信息回复到未修改状态
    	if (null != recoverActivationInfo)
    	{
            mainPan.getTimeTextField().setCalendar(recoverActivationInfo.getStartTime());
    	}
        else
        {
            mainPan.getTimeTextField().setCalendar(null);
        }
        m_task.setActivationInfo(recoverActivationInfo);
    }
    
    /**
     * Description : 确定按钮事件
     */
    @Override
    public void okButtonActionPerfromed()
    {
        ValidationResult result = mainPan.validateTaskTime();

        // A nonzero error code means the check failed: show its message and keep the dialog open
        // so the input can be corrected.
        if (0 != result.getErrorCode())
        {

            String strErrorMsg = "";
            strErrorMsg = result.getErrorMessage();
            DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString("ERROR"), //$NON-NLS-1$
                0);
            return;
        }
        result = mainPan.validateFilePath();
        if (0 != result.getErrorCode())
        {
            String strErrorMsg = "";
            strErrorMsg = result.getErrorMessage();
            DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString("ERROR"), //$NON-NLS-1$
                0);
            return;
        }

        // 检查分组激活报文路径
        result = mainPan.validateGroupingPath();
        if (0 != result.getErrorCode())
        {
            String strErrorMsg = "";
            strErrorMsg = result.getErrorMessage();
            DCOptionPane.showMessageDialog(this, strErrorMsg, ResourceManager.getInstance().getResString("ERROR"), //$NON-NLS-1$
                0);
            return;
        }
        // Whether or not the grouping check returns RETURN, a passing result leads to fillData and
        // then dispose, so the panel's data reaches the task before the window closes.
        if (0 == result.getErrorCode() && result.getErrorType() == ValidationResult.RETURN)
        {
            ((ActivationPackagePanel)mainPan).fillData();
            dispose();
            return;
        }

        ((ActivationPackagePanel)mainPan).fillData();
        dispose();
    }

    public GroupingAtivePanel getMainPan()
    {
        return this.mainPan;
    }
    
    @Override
    protected String getCurrentContext()
    {
        String strHelpFileName = null;

        // The help context comes from a resource key, with helpmapfile passed as the second
        // argument.
        strHelpFileName =
        	ResourceManager.getInstance()
        	    .getResString("HELP_TOPIC_ACTICATION_OPERATION_FOR_SIMULATION_TASK", "helpmapfile"); //$NON-NLS-1$
        
        return strHelpFileName;
    }
    
    public void setSelectPsBfr(boolean status)
    {
        // Forwards to the main panel, which exists once the constructor has run.
        mainPan.setSelectPsBfr(status);
    }
}
