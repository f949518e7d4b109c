/*
 * Shows CheckOperationPanel in a fixed-size modal dialog with OK and Cancel buttons. Construction
 * removes the EXTENDCHECK node from the parameter's tree, then builds the panel and the layout. OK
 * saves the detail changes and validates the selected items. If both succeed, it writes the tree
 * data back into the parameter with the first-config flag cleared and closes. Cancel closes
 * without writing anything back. getCurrentContext picks a help topic from the task type and the
 * check type.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.taskmgmt.model.ITask;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * 巡检对话框
 */
public class ConfigDlg extends DCModalDialog
{

	private static final long serialVersionUID = 6818551255881379684L;
	/**
	 * 对话窗口宽度
	 */
	private static final int DIALOG_WIDTH = 700;
	
	/**
	 * 对话窗口高度
	 */
	private static final int DIALOG_HIGHT = 480;
	
	/**
	 * 配置详细信息面板
	 */
	private ConfigDetailPanel m_oConfigDetailPanel = null;
	
	/**
	 * 资源管理器
	 */
	private ResourceManager m_resMgr = null;
    
    /**
     * 巡检配置参数接口
     */
    private ICheckOperationConfigParam m_checkOpParam;

	/**
	 * 巡检面板
	 */
	private CheckOperationPanel m_oMainPanel = null;
    
    /**
     * TASK
     */
    private ITask  m_oTask = null;
    
    /**
     * -1 until the constructor sets it; getCurrentContext treats 0 as pre-check and any other
     * value as post-check.
     */
    private int iCheckType = -1;
    

	/**
	 * <p>
	 * Discription:[构造函数]
	 * </p>
	 * @param oTaskInfo
	 *            任务信息
	 * @param iCheckType
	 *            检查类型
	 * @param checkOpParam
	 *            巡检参数对象
	 * @param bIsTreeEditable
	 *            树是否可以勾选
	 * @param dlg
	 *            对话框
	 */
	public ConfigDlg(ITask oTaskInfo, int iCheckType, ICheckOperationConfigParam checkOpParam, boolean bIsTreeEditable,
			DCModalDialog dlg)
	{
		super(dlg);
		// A null task is only traced, not rejected.
		if(oTaskInfo == null)
		{
		    DCDebugTracer.trace("oTaskInfo is null");
		}
		this.m_oTask = oTaskInfo;
    	this.iCheckType = iCheckType;
 
    	if(checkOpParam == null)
    	{
    	    DCDebugTracer.trace("checkOpParam is null");
    	    // With no parameter the constructor stops here, so no panel, resource manager or
    	    // layout is set up.
    	    return;
    	}
        
        this.m_checkOpParam = checkOpParam;
		
		// Removal happens before the panel reads the tree, because the four-argument
		// CheckOperationPanel constructor does not remove it.
		TaskInfoUtil2.removeConfigNode(m_oTask,m_checkOpParam,"EXTENDCHECK");
        
		this.m_oMainPanel = new CheckOperationPanel(oTaskInfo, m_checkOpParam, bIsTreeEditable, iCheckType);
		// Must be set before initGUI, because getButtonPanel reads the button labels through
		// m_resMgr.
		this.m_resMgr = ResourceManager.getInstance();
		this.initGUI();
		this.addDialogWindowListener();
	}
	
	/**
	 * <p>
	 * Discription:[初始化对话框界面]
	 * </p>
	 */
	private void initGUI()
	{
		DCDebugTracer.trace("Entering ConfigDlg.initGUI");
		// 设置对话框属性
		this.setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HIGHT));
		this.setMinimumSize(new Dimension(DIALOG_WIDTH, DIALOG_HIGHT));
		this.setResizable(false);
		this.setModal(true);

		// 设置对话框面板布局管理器
		this.getContentPane().setLayout(new GridBagLayout());

		// The main panel gets weighty 1.0 and fills the space; the button row below it gets
		// weighty 0.0 and keeps its height.
		this.getContentPane().add(m_oMainPanel,
				new GridBagConstraints(0, 0, 6, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
						new Insets(2, 0, 0, 0), 0, 0));
		
		// 添加按钮 
		this.getContentPane().add(getButtonPanel(),
				new GridBagConstraints(2, 4, 6, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(12, 0, 12, 12), 0, 0));
		
		DCDebugTracer.trace("Exiting ConfigDlg.initGUI");
	}
	
	/**
	 * <p>
	 * Discription:[方法功能描述:获取面板上得按钮]
	 * </p>
	 * @return 装有按钮的面板
	 */
	private JPanel getButtonPanel()
	{
		DCDebugTracer.trace("Entering getButtonPanel");
		JPanel okConfirmPanel = new JPanel();
		okConfirmPanel.setPreferredSize(new Dimension(250, 21));
		okConfirmPanel.setMinimumSize(new Dimension(250, 21));
		GridBagLayout layout = new GridBagLayout();
		okConfirmPanel.setLayout(layout);	
	
		// 添加确认，取消按钮
		m_oOKBtn.setText(m_resMgr.getResString("OK_BTN"));
		m_oOKBtn.setPreferredSize(new Dimension(80, 21));
		m_oOKBtn.setMinimumSize(new Dimension(80, 21));

		m_oCancelBtn.setText(m_resMgr.getResString("CANCEL_BTN"));
		m_oCancelBtn.setPreferredSize(new Dimension(80, 21));
		m_oCancelBtn.setMinimumSize(new Dimension(80, 21));

		m_oCancelBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				cancleActionPerformed();
			}
		});

		// 响应确定按钮操作
		m_oOKBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
                onOkButtonClick();
			}
		});

		// The vertical strut takes all extra width (weightx 1.0), which pushes the OK and Cancel
		// buttons to the right edge.
		okConfirmPanel.add(Box.createVerticalStrut(2), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));

		okConfirmPanel.add(m_oOKBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 0), 0, 0));

		okConfirmPanel.add(m_oCancelBtn, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 4, 2, 0), 0, 0));
		DCDebugTracer.trace("Exiting getButtonPanel");
		return okConfirmPanel;
	}

    /**
     * Order matters: detail changes are saved first, then the items are validated, and the
     * parameter is written only when both pass; any failure leaves the dialog open.
     */
    private void onOkButtonClick()
    {
        // getConfigDetailPanel builds a new detail panel on every call.
        ConfigDetailPanel l_detailInfo = m_oMainPanel.getConfigDetailPanel();
        boolean isSaveConn =l_detailInfo.saveNodeChangeInfo();
        if(!isSaveConn)
        {//连通性验证失败
            return;
        }
        if(!m_oMainPanel.isValidCheckItems())
        {
            return;
        }
        ConfigTreeNodeInfo oConfigNodeInfo = m_oMainPanel
                .getTreeData();
        // The first-config flag is cleared before the tree is stored in the parameter.
        oConfigNodeInfo
                .setbFirstConfigFlag(false);
        // 巡检的配置信息 设置到参数中
        m_checkOpParam
                .setConfigTreeNode(oConfigNodeInfo);
        closeDialog();
    }
	
	/**
	 * <p>
	 * Discription:[取消事件]
	 * </p>
	 */
	private void cancleActionPerformed()
	{	       
		// Closes without writing the tree back, though the EXTENDCHECK removal done in the
		// constructor stays in the parameter.
		closeDialog();	
	}
	
    /**
	 * <p>
	 * Discription:关闭对话框
	 * </p>
	 * @see com.huawei.dc.common.components.dialog.DCModalDialog#closeDialog()
	 */
	public void closeDialog()
	{
		// The listener is detached before the base class closes the dialog.
		m_oMainPanel.getConfigTreePanel().removeDeviceTreeEventListener(m_oConfigDetailPanel);
		super.closeDialog();
	}
   

	/**
	 * 根据任务类型和检查类型返回帮助主题
	 */
	@Override
	protected String getCurrentContext()
	{
	    // Task types 0, 1 and 3 map to fixed topic keys, with check type 0 choosing the pre-check
	    // key; for example task 1 with check type 1 gives HELP_TOPIC_SW_D_POST_CHECK. Any other
	    // task type falls back to a lookup in helpmapfile.
	    int iTaskTypeID = m_oTask.getTaskTypeId();
	    switch(iTaskTypeID)
        {
            case 0:
                if(iCheckType == 0)
                {
                    return "HELP_TOPIC_SW_U_PRE_CHECK";
                }
                return "HELP_TOPIC_SW_U_POST_CHECK";
            case 1:
                if(iCheckType == 0)
                {
                    return "HELP_TOPIC_SW_D_PRE_CHECK";
                }
                return "HELP_TOPIC_SW_D_POST_CHECK";
            case 3:
                if(iCheckType == 0)
                {
                    return "HELP_TOPIC_MINIC_PRE_CHECK";
                }
                else
                {
                    return "HELP_TOPIC_MINIC_POST_CHECK";
                }
            default:
                return ResourceManager.getInstance().getResString("", "helpmapfile");
        }
	}
}
