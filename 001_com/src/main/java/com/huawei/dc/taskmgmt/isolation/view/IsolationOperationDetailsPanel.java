/*
 * Shows operation details for the isolation tab by stacking a task details panel and a device
 * details panel in a CardLayout. updateOprDetailsInfo switches to the card that fits the node type
 * and forwards the update to it. A null object, or a node of another type, goes to whichever card
 * is already showing.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.taskmgmt.isolation.IUpdateIsolationOperationDetailsInfo;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * 隔离任务操作详细信息面板.
 */
public class IsolationOperationDetailsPanel extends JPanel implements IUpdateIsolationOperationDetailsInfo
{
	/**
	 * default SerialVersionUID.
	 */
	private static final long serialVersionUID = 1607100244735592294L;
	/**
	 * Task Operation Details Panel.
	 */
    private static final String TASK_OPERATION_DETAILS_PANEL = "TaskOperationDetailsPanel";
    
    /**
     * Device Operation Details Panel.
     */
    private static final String DEV_OPERATION_DETAILS_PANEL = "DeviceOperationDetailsPanel";
    
    /**
	 * m_cardLayout represents a card layout instance.
     */
	private CardLayout m_cardLayout = new CardLayout();
	
	/**
	 * Card shown for device nodes; it is also the card shown at start.
	 */
	private IsolationDevOperationDetailsPanel m_oDevOprDetailsPanel;
	
	private IsolationTaskOperationDetailsPanel m_oTaskOprDetailsPanel;
	
	/**
	 * Receives every forwarded update; it always holds the panel of the card that is currently
	 * visible.
	 */
	private IUpdateIsolationOperationDetailsInfo m_oCurrentShowOprDetailsPanel;
	
	/**
	 * Constructor.
	 */
	public IsolationOperationDetailsPanel()
	{
		super();
		this.setLayout(m_cardLayout);
		jInit();
	}
	
	/**
	 * Layout design.
	 */
	private void jInit()
	{
		m_oTaskOprDetailsPanel = new IsolationTaskOperationDetailsPanel();
		this.add(m_oTaskOprDetailsPanel, TASK_OPERATION_DETAILS_PANEL);
		
		m_oDevOprDetailsPanel = new IsolationDevOperationDetailsPanel();
		this.add(m_oDevOprDetailsPanel, DEV_OPERATION_DETAILS_PANEL);
		
		// Starts on the device card, and the current target is set to match so the first update
		// without a node type reaches the visible panel.
		m_cardLayout.show(this, DEV_OPERATION_DETAILS_PANEL);
		m_oCurrentShowOprDetailsPanel = m_oDevOprDetailsPanel;
	}
	
	/**
	 * 根据选中的隔离任务/设备,更新对应的操作详细信息面板.
	 * @param strOprId  operation Id
	 * @param oTaskInfoObj IsolationTaskInfoObj  
	 * @param isRefresh boolean represents whether is to refresh
	 */
	@Override
	public void updateOprDetailsInfo(String strOprId, IsolationTaskInfoObj oTaskInfoObj,boolean isRefresh)
	{
		// A null object switches no card and is forwarded unchanged to the current panel.
		if(null != oTaskInfoObj)
		{
			// 节点类型: 1 为任务, 2 为设备
			if(IsolationTaskInfoObj.TASK_NODE == oTaskInfoObj.getNodeType())
			{
				m_cardLayout.show(this, TASK_OPERATION_DETAILS_PANEL);
				m_oCurrentShowOprDetailsPanel = m_oTaskOprDetailsPanel;
			}
			else if(IsolationTaskInfoObj.DEVICE_NODE == oTaskInfoObj.getNodeType())
			{
				m_cardLayout.show(this, DEV_OPERATION_DETAILS_PANEL);
				m_oCurrentShowOprDetailsPanel = m_oDevOprDetailsPanel;
			}
			else
			{
				// For an unknown node type the operation ID and object are cleared, so the current
				// panel receives "" and null.
				strOprId = "";
				oTaskInfoObj = null;
			}
		}
		// Called after the card switch, so the panel that receives the update is the one now on
		// screen.
		m_oCurrentShowOprDetailsPanel.updateOprDetailsInfo(strOprId,oTaskInfoObj,isRefresh);
	  
	}
}/* end of IsolationOperationDetailsPanel */
