package com.huawei.dc.standalone.snmpparams.view;

import javax.swing.JTable;

/**
 * The interface for snmp configuration dialogs
 * 
 */
public interface ISNMPParamsDlg
{
    /**
     * To get the table for the current selected version
     * 
     * @param iVersion
     *            The current selected version
     * @return The table for the current version
     */
    public JTable getTableForVersion(int iVersion);

    /**
     * To get the current selected version
     * 
     * @return The current selected version
     */
    public int getSelectedVersion();

    /**
     * To refresh the table
     */
    public void refreshTable();

    /**
     * To reset the table selection
     * 
     * @param oTable
     *            The table
     * @param iFirstSelectedRow
     *            The first selected row in the table
     * @param iTotalRowCount
     *            The total row count in the table
     */
    public void resetTableSelection(JTable oTable, int iFirstSelectedRow, int iTotalRowCount);
}
