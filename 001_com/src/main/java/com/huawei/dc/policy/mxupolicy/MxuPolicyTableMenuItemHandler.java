/*
 * Carries out the actions of the MXU policy table popup menu on the table panel passed to the
 * constructor. Modify opens a ModifyMxuPolicyDlg on the current selection. Start and stop set the
 * state of each selected policy and send the whole selection to the server through PolicyManager.
 * Save-as copies the table's text columns into a file through SaveAsFileUtil.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.file.util.SaveAsFileUtil;
import com.huawei.dc.policy.controller.PolicyManager;

import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class MxuPolicyTableMenuItemHandler
{
    private MXUPolicyMainPanel m_oPolicyTablePanel = null;
    
    /**
     * One instance is reused both to pick the file name and to write the file.
     */
    private SaveAsFileUtil oSaveAsFileUtil = new SaveAsFileUtil();
    
    public MxuPolicyTableMenuItemHandler(MXUPolicyMainPanel oPolicyTablePanel)
    {
        m_oPolicyTablePanel = oPolicyTablePanel;
    }
    
    /**
     * @return the m_oPolicyTablePanel
     */
    public MXUPolicyMainPanel getPolicyTablePanel()
    {
        return m_oPolicyTablePanel;
    }

    /**
     * 修改单个或多个MXU设备策略配置
     */
    public void modifyMxuPolicy()
    {
        List<MxuPolicyInfo> oSelectedPolicyLst = m_oPolicyTablePanel.getSelecteDMxuPolicyLst();
        // The dialog is built now from the current selection, but it is shown only after events
        // already queued on the Swing event thread have run.
        ModifyMxuPolicyDlg oModifyDlg = new ModifyMxuPolicyDlg(m_oPolicyTablePanel, oSelectedPolicyLst);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                oModifyDlg.setVisible(true);
            }
        });
    }
    
    /**
     * 开启单个或多个MXU策略配置
     */
    public void startMxuPolicy()
    {
        List<MxuPolicyInfo> oSelectedPolicyLst = m_oPolicyTablePanel.getSelecteDMxuPolicyLst();
        // Null entries are skipped when the state is set, but the list goes to the server as it
        // is, nulls included.
        for (MxuPolicyInfo oPolicy : oSelectedPolicyLst)
        {
            if (null == oPolicy)
            {
                continue;
            }
            // 0: 运行
            oPolicy.setPolicyState(0);
        }
        PolicyManager.getInstance().setMxuInfoToServer(oSelectedPolicyLst);
    }
    
    /**
     * 暂停单个或多个MXU策略配置
     */
    public void stopMxuPolicy()
    {
        List<MxuPolicyInfo> oSelectedPolicyLst = m_oPolicyTablePanel.getSelecteDMxuPolicyLst();
        // Works like startMxuPolicy but uses state 1; the policy objects are changed in place
        // before they are sent.
        for (MxuPolicyInfo oPolicy : oSelectedPolicyLst)
        {
            if (null == oPolicy)
            {
                continue;
            }
            // 1: 停止
            oPolicy.setPolicyState(1);
        }
        PolicyManager.getInstance().setMxuInfoToServer(oSelectedPolicyLst);
    }
    
    /**
     * 将MXU策略表格内容导出到本地文件
     */
    public void saveAsMxuPolicy()
    {
        ResourceManager oRes = ResourceManager.getInstance();
        String strFileName = oSaveAsFileUtil.getSelectFileName(oRes.getResString("POLICY_INFO"));
        // Nothing is saved when the chooser returns no file name.
        if (null != strFileName)
        {
            savePolicyInfo(strFileName);    
        }
    }
    
    private void savePolicyInfo(final String sFileName)
    {
        // Headers and rows are read now, on the calling thread, so the file gets the table as it
        // is at this moment even though writing happens later on the event thread.
        final String[] sTableHearders = getArrHeaderFields();
        final Vector oDataVct = getPolicyInfoVector();
        
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                oSaveAsFileUtil.saveAsInFile(oDataVct, ResourceManager.getInstance()
                    .getResString("POLICY_SAVE_HEARDER"), sTableHearders, sFileName);
            }
        });
    }

    private String[] getArrHeaderFields()
    {
        DCExtendedTable oPolicyTable = m_oPolicyTablePanel.getTable();
        // Column 0 holds the policy object itself, not text, so headers start at column 1; for
        // example, a 5-column table gives 4 headers.
        final int iOffset = 1;
        int columnCount = oPolicyTable.getColumnCount();

        String[] arrHeaderFields = new String[columnCount - iOffset];
        
        for (int i = 0; i < columnCount - iOffset; i++) 
        {
            arrHeaderFields[i] = oPolicyTable.getColumnName(i + iOffset);
        }
        
        return arrHeaderFields;
    }
    
    private Vector getPolicyInfoVector()
    {
        Vector oDataVct = new Vector();
        DCExtendedTable oPolicyTable = m_oPolicyTablePanel.getTable();
        int iRowCount = oPolicyTable.getRowCount();
        Vector oRowVct = null;
        for (int i = 0; i < iRowCount; i++)
        {
            oRowVct = new Vector();
            // Only columns 1 to 4 are copied, and each cell must be a String or null for the cast
            // to succeed.
            oRowVct.add((String) oPolicyTable.getValueAt(i, 1));
            oRowVct.add((String) oPolicyTable.getValueAt(i, 2));
            oRowVct.add((String) oPolicyTable.getValueAt(i, 3));
            oRowVct.add((String) oPolicyTable.getValueAt(i, 4));
            oDataVct.add(oRowVct);
        }
        
        return oDataVct;
    }
}
