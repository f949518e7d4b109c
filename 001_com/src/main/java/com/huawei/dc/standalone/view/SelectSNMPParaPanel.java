/*
 * Builds a compact panel with a read-only text field that shows an SNMP parameter name and a small
 * "..." browse button on its right. Callers set either a plain name through setSNMPName or a
 * SnmpParaInfo whose toString fills the field, and both paths then recompute whether the button is
 * enabled. setIsSelected copies a JTable's selection or normal colours onto the text field, so the
 * panel can match a table row.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.Collator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class SelectSNMPParaPanel extends JPanel
{
    
    private JTextField m_snmpNameTextField;
    protected JButton  m_selectSNMPBtn;
    
    private SnmpParaInfo m_snmpParaInfo;
	
    public SelectSNMPParaPanel()
    {
        // BorderLayout gives the text field all leftover width, while the button keeps its fixed
        // 20x20 size at the east edge.
        setLayout(new BorderLayout());
        jInit();
    }
    
    /*
     * 初始化名称文本框和选择按钮
     */
    private void jInit()
    {
        m_snmpNameTextField = new JTextField();
        m_snmpNameTextField.setEditable(false);
        
        m_selectSNMPBtn = new JButton("...");
        m_selectSNMPBtn.setMinimumSize(new Dimension(20, 20));
        m_selectSNMPBtn.setPreferredSize(new Dimension(20, 20));
        m_selectSNMPBtn.setMaximumSize(new Dimension(20, 20));
        
        add(m_snmpNameTextField, BorderLayout.CENTER);
        add(m_selectSNMPBtn, BorderLayout.EAST);
    }
    
    public void setSNMPName(String strValue)
    {
        m_snmpNameTextField.setText(strValue);
        enableSNMPParaStatus();
    }
    
    /**
     * 参数来自模板或名称为"--"时禁用选择按钮
     */
    private void enableSNMPParaStatus()
    {
    	// The template check runs first and the "--" check last, so a "--" name disables the
    	// button even for a parameter that is not from a template.
    	if (null!=m_snmpParaInfo && m_snmpParaInfo.isParaFromTemplate())
		{
			m_selectSNMPBtn.setEnabled(false);
		}
		else
		{
            m_selectSNMPBtn.setEnabled(true);
		}
        
        String sText = m_snmpNameTextField.getText();
        //当选择为 "--"时,设置按钮不可用
        if (Collator.getInstance().equals(sText, "--")) {
            m_selectSNMPBtn.setEnabled(false);
        }
       
    }
    
    public JButton getBrowseBtn()
    {
        return m_selectSNMPBtn;
    }
    
    /**
     * @param snmpParaInfo SNMP参数信息
     */
    public void setSNMPParaInfo(SnmpParaInfo snmpParaInfo)
    {
    	m_snmpParaInfo = snmpParaInfo;
        // A null info keeps the previous text but also clears the template state that
        // enableSNMPParaStatus reads.
        if (null != m_snmpParaInfo)
        {
            m_snmpNameTextField.setText(m_snmpParaInfo.toString());
        }
        enableSNMPParaStatus();
    }
    
    /**
     * 按表格的选中状态设置文本框颜色
     * 
     * @param table 所在表格
     * @param isSelected 是否选中
     */
    public void setIsSelected(JTable table, boolean isSelected)
    {
        if (isSelected)
        {
            m_snmpNameTextField.setForeground(table.getSelectionForeground());
            m_snmpNameTextField.setBackground(table.getSelectionBackground());
        }
        else
        {
            m_snmpNameTextField.setForeground(table.getForeground());
            m_snmpNameTextField.setBackground(table.getBackground());
        }
    }
}
