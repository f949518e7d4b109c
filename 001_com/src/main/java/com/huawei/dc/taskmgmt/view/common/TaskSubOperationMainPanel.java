/*
 * Wraps a TaskSubOperationTablePanel, built from the given tree table, in a panel and forwards
 * update, cleanup and scroll-pane calls to it. Steps on the tab pane run only when m_oTabPane is
 * non-null, and each of them checks that first. In single-client mode, removeScrollPane disables
 * the table tab, and the one-argument updateOprDetailsTable enables it again. The two-argument
 * overload leaves the tab state as it is.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 
 * showing the sub operation details table
 */
public class TaskSubOperationMainPanel extends JPanel
{
    private static final long serialVersionUID = -1753867683294790925L;

    private TaskSubOperationTablePanel           m_oTablePanel   = null;

    private JTabbedPane                          m_oTabPane      = null;

    private DCSortableTreeTable                  m_oTaskTreeTable;

    private static final int TAB_INDEX_TABLE = 0;
    private static final int TAB_INDEX_TEMINAL = 1;
    

    /**
     * The Constructor to input DCSortableTreeTable object as the parameter
     */
    public TaskSubOperationMainPanel(DCSortableTreeTable oTaskTreeTable)
    {
        m_oTaskTreeTable = oTaskTreeTable;
        initGUI();
    }

    private void initGUI()
    {
        // The table panel is created here from the constructor, so the update and removeScrollPane
        // methods can call it without a null check.
        m_oTablePanel = new TaskSubOperationTablePanel(m_oTaskTreeTable);

        // A no-argument GridLayout has one cell, so the table panel fills the whole panel.
        setLayout(new GridLayout());
        add(m_oTablePanel);
    }

    /**
     * update sub operation detail view as per current selected operation
     */
    public void updateOprDetailsTable(int iCurrentOprID)
    {
        if (null != m_oTabPane)
        {
            // Enables the table tab again in case removeScrollPane disabled it in single-client
            // mode.
            m_oTabPane.setEnabledAt(TAB_INDEX_TABLE, true);
        }
        m_oTablePanel.updateOprDetailsTable(iCurrentOprID);
    }

    /**
     * update sub operation detail view with a Resource of the current selected
     * operation
     */
    public void updateOprDetailsTable(int iCurrentOprID, Resource res)
    {
        m_oTablePanel.updateOprDetailsTable(iCurrentOprID, res);
    }

    private void removeTerminalTab()
    {
        if (null == this.m_oTabPane)
        {
            return;
        }
        
        int iTabCount = m_oTabPane.getTabCount();
        
        // Removes the tab only when exactly two tabs exist, so a second call finds one tab and
        // does nothing.
        if(iTabCount == 2)
        {
            m_oTabPane.remove(TAB_INDEX_TEMINAL);
        }
    }

    public void removeAllComponents()
    {
    }

    /**
     * free the resources.
     * 
     */
    public void doCleanUp()
    {
        // Cleanup is delegated to the table panel, which holds the resources this panel shows.
        if (null != m_oTablePanel)
            m_oTablePanel.doCleanUp();
    }
    
    public void removeScrollPane()
    {
        m_oTablePanel.removeScrollPane();

        if (DCFrameWorkUtil.getIsSingleClient())
        {
            // In single-client mode the terminal tab is dropped first, then the table tab is
            // disabled until the next single-argument update.
            removeTerminalTab();
            
            if(null == this.m_oTabPane)
            {
                return;
            }
            
            m_oTabPane.setEnabledAt(TAB_INDEX_TABLE, false);
        }
    }
}
