package com.huawei.dc.standalone.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.snmpparams.view.ShowSNMPParamsDlg;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * @CodeIntro 增加自定义编辑器。实现表格中对象类型SNMP参数的录入处理。
 * */
public class SNMPParaEditer extends AbstractCellEditor implements TableCellEditor

{
	//选择SNMP的面板。
	private SelectSNMPParaPanel m_selectSNMPParaPanel = new SelectSNMPParaPanel();
	
	//SnmpParaInfo对象
	private SnmpParaInfo m_snmpParaInfo;
	
	//父窗口。
    private DCModalDialog m_parentDlg;
	
	/** 
	 * Default Constructor
	 * @param none  
	 * @return void
	 * @throws  none
	 */
	public SNMPParaEditer()
	{
		
		// No parent dialog is kept here, so the SNMP dialog opened by the browse button gets a
		// null parent.
		jInit();
	}
	
	/** 
	 * Constructor
	 * @param parentDlg,父模式窗口  
	 * @return void
	 * @throws  none
	 */
	public SNMPParaEditer(DCModalDialog parentDlg) 
	{
		// The parent is passed on to every ShowSNMPParamsDlg opened from the browse button.
		super();
		m_parentDlg = parentDlg;
		jInit();
	}
	
	/**
     * 初始化SNMP面板,并给SnmpQueryButton添加监听器.
     * @param none
     * @return void
     * @exception none
     */
	private void jInit()
	{
		//添加浏览按钮,显示SNMP配置面板.
		m_selectSNMPParaPanel.getBrowseBtn().addActionListener(new ActionListener(){			
			public void actionPerformed(ActionEvent oEvent)
			{
				snmpButton_ActionPerformed();
			}
			
		});
	}

	/**
     * 获取SnmpParaInfo对象，显示到SNMP录入表格.
     * @param table JTable
     * @param value Object
     * @param isSelected boolean
     * @param row int
     * @param column int
     * @return Component
     * @exception none
     */
	public Component getTableCellEditorComponent(JTable table,
    	    Object value, boolean isSelected, int row, int column) 
	{
		// A value that is not a SnmpParaInfo clears the object, so getCellEditorValue returns
		// null unless the browse button supplies one.
		if(value instanceof SnmpParaInfo)
		{
			m_snmpParaInfo = (SnmpParaInfo)value;
			m_selectSNMPParaPanel.setSNMPParaInfo(m_snmpParaInfo);
		}
		else
		{
			m_snmpParaInfo = null;
		}
		return m_selectSNMPParaPanel;
	}
	
	/**
     * 点击浏览按钮时，显示SNMP配置面板,并将SnmpParaInfo对象显示到UI.
     * @exception none
     */	
	private void snmpButton_ActionPerformed()
	{		
		try
		{
			// getSNMPParaInfo is read as soon as setVisible returns. A null result leaves the
			// current value and the panel unchanged.
			ShowSNMPParamsDlg oDlg = new ShowSNMPParamsDlg(m_parentDlg);
			oDlg.setVisible(true);
			SnmpParaInfo oTmpSnmpParaInfo = oDlg.getSNMPParaInfo();
			
			if(null != oTmpSnmpParaInfo)
			{
				m_snmpParaInfo = oTmpSnmpParaInfo;
				m_selectSNMPParaPanel.setSNMPParaInfo(m_snmpParaInfo);
			}
		}
		catch (Exception e)
		{
			// Failures are only traced, so the cell keeps its value and editing goes on.
			DCDebugTracer.trace(e);
		}
	}

	/**
     * 获取编辑后的SnmpParaInfo对象.
     * @param none
     * @return Object
     * @exception none
     */
	public Object getCellEditorValue() 
	{
		return m_snmpParaInfo;
	}
}
