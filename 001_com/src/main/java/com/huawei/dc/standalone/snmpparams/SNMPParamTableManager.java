package com.huawei.dc.standalone.snmpparams;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.snmpparams.model.DevAccessSNMPParaModel;
import com.huawei.dc.standalone.snmpparams.model.ISNMPParaInfoModel;
import com.huawei.dc.standalone.snmpparams.model.SNMPParaInfoModel;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.snmpparams.view.DeviceAccessProtocolDlg;
import com.huawei.dc.standalone.snmpparams.view.ISNMPParamsDlg;
import com.huawei.dc.standalone.snmpparams.view.SNMPParamTabPanel;
import com.huawei.dc.standalone.snmpparams.view.ShowSNMPParamsDlg;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * <p>
 * This manager is responsible for handling all the events from user &
 * managers. All model related populations are done in this class.
 * </p>
 * 
 */
public class SNMPParamTableManager
{
    private IDCStandAloneSyncCtrller m_oSyncController;

    private ISNMPParamsDlg m_oParamDlg;
    
    private ResourceManager m_oResManager;

    /**
     * A ShowSNMPParamsDlg uses the shared singleton model, and a device access dialog gets a model
     * instance of its own. See the constructors.
     */
    private ISNMPParaInfoModel m_oSNMPParaModel;


    /**
     * Creates the manager for the given dialog.
     */
    public SNMPParamTableManager(DCModalDialog oDialog) {
        // A ShowSNMPParamsDlg shares the singleton model. Any other dialog must be a
        // DeviceAccessProtocolDlg, or the cast throws ClassCastException, and it gets a fresh
        // model.
        if(oDialog instanceof ShowSNMPParamsDlg) {
            m_oParamDlg = (ShowSNMPParamsDlg)oDialog;
            m_oSNMPParaModel = SNMPParaInfoModel.getInstance();
        }
        else {
            
            m_oParamDlg = (DeviceAccessProtocolDlg)oDialog;
            m_oSNMPParaModel = new DevAccessSNMPParaModel();
        }
        
        m_oSyncController = StandAloneSyncCtrller.getInstance();
        m_oResManager = ResourceManager.getInstance();
    }


    /** 
     * <p> specially used for device access panel.
     * @param oDialog
     * @param isAccessPanel
     * </p>
     */
    public SNMPParamTableManager(DCModalDialog oDialog,boolean isAccessPanel) {
        // The cast is unconditional, so this constructor accepts only a DeviceAccessProtocolDlg.
        m_oParamDlg = (DeviceAccessProtocolDlg)oDialog;
            m_oSNMPParaModel = new DevAccessSNMPParaModel(isAccessPanel);
        
        m_oSyncController = StandAloneSyncCtrller.getInstance();
        m_oResManager = ResourceManager.getInstance();

    }

    /**
     * <p>The populateParamsForAllVersions method adds the ParaInfo for multiple
     * versions to the respective tables.
     * </p>
     *
     * @return return definition mentioned as below:
     *         true if success and false otherwise 
     * @exception DCException throw DCException if any error occurs.
     */
    public boolean populateParamsForAllVersions() throws DCException
    {
        List<SnmpParaInfo> oParaInfoList = m_oSNMPParaModel.getParaInfoList();

        // A null list and an empty list are treated alike: the user is told there are no devices,
        // and nothing is added.
        if(null == oParaInfoList || oParaInfoList.isEmpty()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                           m_oResManager.getResString("NO_DEVICES"));
            return false;
        }

        SnmpParaInfo oParaInfo = null;
        int iParaCount = oParaInfoList.size();

        for(int i = 0; i < iParaCount; i++) {
            oParaInfo = oParaInfoList.get(i);
        // Version 2 entries go through the per-resource lookup, which supplies the user, context
        // and security columns. Other versions are added from the list entry alone.
        if(oParaInfo.getSnmpEnum() == SNMPParamConstants.SNMP_V3){  
            addParamInfoToTable(oParaInfo,i);
        }
        else{
            addParamInfoToTable(oParaInfo);
        }
    }

        return true;
    }


    /**
     * <p>The addParamInfoToTable method adds the ParaInfo to the respective table.
     * </p>
     *
     * @param oParaInfo the parameter which is to be added to the table
     * refer to the corresponding table for the added parameter information
     * 
     */
    private void addParamInfoToTable(SnmpParaInfo oParaInfo) 
    {
        if(null == oParaInfo) {
            return;
        }

        Vector<Object> oRowVector = getVectorForParaInfo(oParaInfo);
        JTable oTable = m_oParamDlg.getTableForVersion(oParaInfo.getSnmpEnum());

        if(null == oTable) {
            return;
        }

        ((DefaultTableModel)oTable.getModel()).addRow(oRowVector);
        // Moves the selection to the row just appended.
        oTable.changeSelection(oTable.getRowCount() - 1, 0, false, false);
        DCFrameWorkUtil.updateUI(oTable);
    }
    
    /**
     * <p>The addParamInfoToTable method adds the parameter info of a device,
     * with the SNMP parameters stored for its resource, to the device access table.
     * </p>
     *
     * @param oParaInfo the parameter which is to be added to the table.
     * @param row number of row
     * refer to the corresponding table for the added parameter information
     * 
     */
    @SuppressWarnings("unchecked")
    private void addParamInfoToTable(SnmpParaInfo oParaInfo, int row) 
    {
        if(null == oParaInfo) {
            return;
        }

        Resource  oResource = new Resource();
        oResource = oParaInfo.getDevResource();
        SnmpParaInfo snmpParaInfo = new SnmpParaInfo();
        // If the lookup throws, the exception is only traced and the row is added through the
        // fallback below.
        try {
            snmpParaInfo = m_oSyncController.getSNMPParaForResource(oResource);
        } catch (DCException e) {
            DCDebugTracer.trace(e);
            snmpParaInfo = null;
        } 
       
        // No parameters are stored for the resource, so the row is added from oParaInfo as it is.
        if(snmpParaInfo == null){
            addParamInfoToTable(oParaInfo);
        }
        else{
            Vector<Object> oRowVector = new Vector<Object>(16);
        oRowVector = getVectorForParaInfo(oParaInfo);
        JTable oTable = m_oParamDlg.getTableForVersion(oParaInfo.getSnmpEnum());

        if(null == oTable) {
            return;
        }
        // Each add(index, value) inserts and shifts later elements right, so these steps must run
        // in order from 7 to 11. Null names become a single space.
        if(snmpParaInfo.getUserName() == null){
             oRowVector.add(7," ");
        }
        else{
            oRowVector.add(7,snmpParaInfo.getUserName());
        }
        if(snmpParaInfo.getContextName() == null){
            oRowVector.add(8," ");
            
        }
        else{
          oRowVector.add(8,snmpParaInfo.getContextName());
        }
        if(snmpParaInfo.getContextId() == null){
            oRowVector.add(9," ");
        }
        else{
            oRowVector.add(9,snmpParaInfo.getContextId());
        }
        oRowVector.add(10,SNMPParamUtil.getDataEncryptionValue(snmpParaInfo.getDataEncryptionType()));
        oRowVector.add(11,SNMPParamUtil.getAuthorizationValue(snmpParaInfo.getAuthenticationType()));
        ((DefaultTableModel)oTable.getModel()).addRow(oRowVector);
        oTable.changeSelection(oTable.getRowCount() - 1, 0, false, false);
        DCFrameWorkUtil.updateUI(oTable);
        }
    }

    
    /**
     * <p>
     * Form a vector which represents one row data, with the Snmp parameter
     * objects
     * </p>
     * 
     * @param oParaInfo
     *            contains the information of the Template details
     */
    private Vector<Object> getVectorForParaInfo(SnmpParaInfo oParaInfo)
    {
        // The column layout depends on what is present. A template row with no resource at version
        // 0 is [template, 0, get, set, timeout, retries, poll, port], with the version at index 1.
        // A device row with no template is [resource, IP, version, ...], with the version at index
        // 2. deleteSNMPParaRow, getSelectedParaInfo and updateOneRowData read those positions.
        int iSNMPVersion = oParaInfo.getSnmpEnum();

        Vector<Object> oRowVector = new Vector<Object>(0);

        if(null != oParaInfo.getTemplate()) {
            oRowVector.addElement(oParaInfo.getTemplate());
        }

        Resource oDeviceDetail = oParaInfo.getDevResource();

        if(null != oDeviceDetail) {
            oRowVector.addElement(oDeviceDetail);
            oRowVector.addElement(oDeviceDetail.getDeviceIP());
        }

        oRowVector.addElement(oParaInfo.getSnmpEnum());

        // Only versions 0 and 1 carry community strings, which are stored encrypted and shown
        // decrypted.
        if(SNMPParamConstants.SNMP_V1 == iSNMPVersion || SNMPParamConstants.SNMP_V2 == iSNMPVersion) {
            oRowVector.addElement(String.valueOf(DCEncryptServiceUtil.decrypt(oParaInfo.getGetCommunity())));
            oRowVector.addElement(String.valueOf(DCEncryptServiceUtil.decrypt(oParaInfo.getSetCommunity())));
        }

        oRowVector.addElement(oParaInfo.getTimeOut());
        oRowVector.addElement(oParaInfo.getRetries());
        oRowVector.addElement(oParaInfo.getPollInterval());
        oRowVector.addElement(oParaInfo.getDevPort());

        // Version 2 has no communities; the user, context and two security names follow the port
        // instead. In a device row the port therefore sits at index 6 rather than 8.
        if(SNMPParamConstants.SNMP_V3 ==  iSNMPVersion){
            oRowVector.addElement(oParaInfo.getUserName());
            oRowVector.addElement(oParaInfo.getContextName());
            oRowVector.addElement(oParaInfo.getContextId());
            int iEncType = oParaInfo.getDataEncryptionType();
            oRowVector.addElement(SNMPParamUtil.getDataEncryptionValue(iEncType));
            int iAuthType = oParaInfo.getAuthenticationType();
            oRowVector.addElement(SNMPParamUtil.getAuthorizationValue(iAuthType));
            
        }
		return oRowVector;
    }


    /**
     * <p>
     * This method removes an ParaInfo from the Corresponding table.
     * </p>
     * 
     * @param oParaInfo
     *            contains the information of the Template details
     */
    private void deleteSNMPParaRow(SnmpParaInfo oParaInfo)
    {
        // Removes the entry from the model, then every matching row from the selected version's
        // table.
        if(null == oParaInfo) {
            return;
        }

        m_oSNMPParaModel.deleteParaInfo(oParaInfo);
        int iSelectedVersion = m_oParamDlg.getSelectedVersion();
        JTable oTable = m_oParamDlg.getTableForVersion(iSelectedVersion);

        if(null == oTable) {
            return;
        }

        DefaultTableModel oTableModel = (DefaultTableModel)oTable.getModel();
        Vector oDataVector = oTableModel.getDataVector(); // backing data of the table model
        Vector   oRowVector       = null;
        int      iRowCount        = oDataVector.size();
        
        // Walks backwards so that removing an element does not shift rows not yet visited.
        for(int i = iRowCount - 1; i >= 0; i--) {
            oRowVector = (Vector)oDataVector.get(i);

            // Assumes the template table layout: a String name at 0 and an Integer version at 1.
            // Names match ignoring case.
            String strTemplateName = (String)oRowVector.get(0);
            int iVersion = ((Integer)oRowVector.get(1)).intValue();

            if(oParaInfo.getTemplate().equalsIgnoreCase(strTemplateName) &&  
                    oParaInfo.getSnmpEnum() == iVersion) {
                // Edits the backing vector directly, which fires no table model event. Callers
                // repaint and refresh afterwards.
                oDataVector.remove(oRowVector); // Remove the info from vector
            }

        }

    }


    /**
     * <p>
     * This method deletes the selected templates from the database.
     * </p>
     * 
     * @return SnmpParaInfo contains the detailed information of the selected row
     *         if successfully deleted. Otherwise return null.
     */
    public SnmpParaInfo deleteSelectedTemplates()
    {
        // Order matters: delete through the sync controller first, then the model, then the table.
        // A failed remote delete leaves model and view untouched.
        int iSelectedVersion = m_oParamDlg.getSelectedVersion();
        JTable oTable = m_oParamDlg.getTableForVersion(iSelectedVersion);

        if(null == oTable) {
            return null;
        }

        int iSelectedRow = oTable.getSelectedRow();

        if(-1 == iSelectedRow) {
            return null;
        }

        SnmpParaInfo oParaInfo = getSelectedParaInfo();

        if(null == oParaInfo) {
            return null;
        }

        // The default template is never deleted, compared ignoring case. The cast means this path
        // needs a ShowSNMPParamsDlg.
        if("default".equalsIgnoreCase(oParaInfo.getTemplate())) {
            DCOptionPane.showMessageDialog((ShowSNMPParamsDlg)m_oParamDlg,
                                           m_oResManager.getResString("DEFAULT_SNMP_TEMPLATE_CANNOT_BE_DELETED"),
                                           m_oResManager.getResString("SYSTEM_INFO_ERROR"),
                                           JOptionPane.ERROR_MESSAGE);
            return null;
        }

        List<SnmpParaInfo> oParaList = new ArrayList<SnmpParaInfo>(0);

        oParaList.add(oParaInfo);

        try {
            m_oSyncController.deleteSnmpParaInfos(oParaList);
        } catch(DCException e) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
                                           e.getErrorCode(),
                                           ResourceManager.getInstance().getResString("ERROR"),
                                           JOptionPane.ERROR_MESSAGE);
            return null;
        }

        m_oSNMPParaModel.deleteParaInfo(oParaInfo);

        deleteSNMPParaRow(oParaInfo);
        oTable.updateUI();

        m_oParamDlg.refreshTable();

        int iRowCount = oTable.getRowCount();

        // Reselects near the old position only when rows remain. An emptied table keeps no
        // selection.
        if(0 < iRowCount) {
            m_oParamDlg.resetTableSelection(oTable, iSelectedRow, iRowCount);
        }

        return oParaInfo;
    }


    /**
     * <p>
     * This method gets the seleccted template from the snmp param table.
     * </p>
     * 
     * @return SnmpParaInfo contains the detailed information of the selected
     *         row. If nothing selected, return null.
     */
    public SnmpParaInfo getSelectedParaInfo()
    {
        int iSelectedVersion = m_oParamDlg.getSelectedVersion();
        JTable oTable = m_oParamDlg.getTableForVersion(iSelectedVersion);

        if(null == oTable) {
            return null;
        }

        DefaultTableModel oTableModel = (DefaultTableModel)oTable.getModel();

        int iSelectedRow = oTable.getSelectedRow();
        // Rejects both no selection (-1) and an index past the model's rows.
        if(0 > iSelectedRow || oTableModel.getRowCount() <= iSelectedRow) {
            return null;
        }
        
        Vector<Vector<Object>> oDataVector = (Vector) oTableModel.getDataVector();
        
        Vector oRowVector = oDataVector.get(iSelectedRow);

        String strTempDevName = "";

        int iVersion = -1;
        
        int columnSize = oRowVector.size();
        
        // Column 0 is the key for the model lookup: the template name, or the string form of the
        // resource in a device row.
        strTempDevName = oRowVector.get(0).toString();

        // A row with the device access column count is a device row, with the version at index 2.
        // That value is parsed from its text form, since it need not be an Integer. Otherwise the
        // version is the Integer at index 1.
        if(SNMPParamTabPanel.getDevAccessColumnCount() == columnSize) {
          iVersion = Integer.valueOf(oRowVector.get(2).toString());
          
        }
        else{
            iVersion =  ((Integer)oRowVector.get(1)).intValue();
            
        }

        SnmpParaInfo oParaInfo = m_oSNMPParaModel.getParaInfo(strTempDevName, iVersion);

        return oParaInfo;
    }


    /**
     * <p>
     * This method add Template info, called from the add button listener
     * </p>
     * 
     * @param oParaInfo
     *            contains the detailed information of the Template.
     * @return 0 if added successfully, or the error code otherwise.
     */
    public int addSnmpParaInfo(SnmpParaInfo oParaInfo)
    {
        // The controller is called first. On failure its error code is returned, and neither the
        // model nor the table changes.
        try {
            m_oSyncController.setSnmpParaInfo(oParaInfo);
        } catch(DCException e) {
            return e.getErrorCode();
        }

        m_oSNMPParaModel.addParaInfo(oParaInfo);
        addParamInfoToTable(oParaInfo);

        return 0;
    }

    /**
     * <p>
     * This method will get the list of SnmpParaInfo, or null if it could not be read.
     * </p>
     */
    public List<SnmpParaInfo> getSnmpParaInfoList()
    {
        List<SnmpParaInfo> snmpParaInfoList = null;
        
        // Failures are only traced, so callers must handle a null result.
        try {
            snmpParaInfoList = m_oSyncController.getSnmpParaInfo();
        } catch(DCException e) {
            DCDebugTracer.trace(e);
        }
        return snmpParaInfoList;
        
    }

    /**
     * <p>
     * This method will modify the device parameters.
     * 
     * @param oSnmpParaInfo -
     *            snmp parameters that were to be modified
     * @param oDevList -
     *            devices to be modfied
     * </p>
     * @throws com.huawei.dc.common.DCException 
     */
    public void modifyDeviceParaInfo(SnmpParaInfo oSnmpParaInfo, List<Resource> oDevList) throws DCException {
        m_oSyncController.modifyDevice(oDevList, oSnmpParaInfo);
    }
    
    /**
     * To update the snmppara info for device in the corresponding snmp table.
     * <p>This corresponding snmp table refers to v1 or v2c or v3 one.</p>
     * 
     * @param oDeviceInfoList device parameter list
     * @param oSnmpParaInfo snmp parameter
     * @param m_oDeviceRowMap row map
     * 
     */
    public void updateDataToTable(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList, SnmpParaInfo oSnmpParaInfo, HashMap<Integer, Integer> m_oDeviceRowMap){
        
        AsnDCDeviceSubmapNtfnInfo oAsnDevSubMapInfo = null;
        AsnDCDeviceInfo oAsnDevInfo = null;

        // Assumes the selected version has a table; getModel on a null table throws.
        int iSelectedVersion = m_oParamDlg.getSelectedVersion();
        JTable  oSelectedTable = m_oParamDlg.getTableForVersion(iSelectedVersion);
        DefaultTableModel oSelectedTableModel = (DefaultTableModel)oSelectedTable.getModel();

        //revising the snmp data in the corresponding snmp table
        if(oSnmpParaInfo.getSnmpEnum() == iSelectedVersion){
            // For the same version, each device reporting error number 0 is rewritten in place.
            // m_oDeviceRowMap must hold a row for every such device id, or unboxing the missing
            // entry throws NullPointerException.
            int iRow = -1;
            
            for(int i = 0; i < oDeviceInfoList.size(); i++) {
                oAsnDevSubMapInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
                oAsnDevInfo = oAsnDevSubMapInfo.oDeviceInfo;

                if(0 == oAsnDevInfo.oErrorInfo.iErrorNo.intValue()) {
                    iRow = m_oDeviceRowMap.get(oAsnDevInfo.iDevId.intValue()).intValue();
                    updateOneRowData(oSelectedTableModel,oSnmpParaInfo,iRow);
                }
            }
            DCFrameWorkUtil.updateUI(oSelectedTable);
            setDefaultSelectedRow(oSelectedTable);
        }
        else{
        //delete the single snmp data in the selected snmp table
        //add it to the other table
            JTable oSnmpAddDataTable = null;
            Vector oVector = null;
            
            // The rows move to the table of the new version.
            oSnmpAddDataTable = m_oParamDlg.getTableForVersion(oSnmpParaInfo.getSnmpEnum());
            
            // Every device reporting error number 0 is moved. Rows are removed afterwards, from the
            // highest index down, so the mapped row numbers stay valid.
            List<Integer> oDelRows = new ArrayList<Integer>();
            for(int i = 0; i < oDeviceInfoList.size(); i++) {
            oAsnDevSubMapInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
            oAsnDevInfo = oAsnDevSubMapInfo.oDeviceInfo;

            if(0 == oAsnDevInfo.oErrorInfo.iErrorNo.intValue()) {
                int delRow = m_oDeviceRowMap.get(oAsnDevInfo.iDevId.intValue()).intValue();
                // With more than one mapped row, the resource is read from column 0 of the row
                // being moved. With one, the resource already on oSnmpParaInfo is kept. This read
                // and the vector build must come before removeRow, which shifts later rows up.
                if(1 != m_oDeviceRowMap.size()){
                 Resource     oDevInfo = null;
                 oDevInfo = (Resource)oSelectedTable.getValueAt(delRow, 0);
                 oSnmpParaInfo.setDevResource(oDevInfo);
                }
                oVector = getVectorForParaInfo(oSnmpParaInfo);
                
                oDelRows.add(delRow);
                ((DefaultTableModel)oSnmpAddDataTable.getModel()).addRow(oVector);
            }
            }
            Collections.sort(oDelRows, Collections.reverseOrder());
            for(int iDelRow : oDelRows) {
                oSelectedTableModel.removeRow(iDelRow);
            }
            if(!oDelRows.isEmpty()) {
                DCFrameWorkUtil.updateUI(oSelectedTable);
                DCFrameWorkUtil.updateUI(oSnmpAddDataTable);
                setDefaultSelectedRow(oSelectedTable);
            }
        }
    }
    
    /**
     * Selects the first row only when rows exist and none is selected, then refreshes the dialog
     * either way.
     */
    private void setDefaultSelectedRow(JTable oTable){
        int iRowCount = oTable.getRowCount();
        int selectedRow = oTable.getSelectedRow();
        if(0 < iRowCount && selectedRow < 0){
            oTable.setRowSelectionInterval(0, 0);
        }
        m_oParamDlg.refreshTable();
    }

    /**
     * Update snmp data to the each cell of the row
     * 
     * <PRE>
     * Caller of this API
     * SNMPParamTableManager.updateDataToTable()
     * </PRE>
     * 
     * @param oTableModel
     *            table model
     * @param oParaInfo
     *            snmp parameter information
     * @param row
     *            specified row
     */
    public void updateOneRowData(DefaultTableModel oTableModel, SnmpParaInfo oParaInfo, int row) {
        // Column indexes follow the device row layout built by getVectorForParaInfo, where the
        // version sits at index 2.
        if (null != oParaInfo.getDevResource()) {
            oTableModel.setValueAt(oParaInfo.getDevResource(), row, 0);
        }
        oTableModel.setValueAt(oParaInfo.getSnmpEnum(), row, 2);

        // For versions other than 2, the communities are at 3 and 4, followed by timeout, retries,
        // poll interval and port at 5 to 8.
        if (oParaInfo.getSnmpEnum() != SNMPParamConstants.SNMP_V3) {
            oTableModel.setValueAt(String.valueOf(oParaInfo
                    .getGetCommunityAfterDecode()), row, 3);
            oTableModel.setValueAt(String.valueOf(oParaInfo
                    .getSetCommunityAfterDecode()), row, 4);

            oTableModel.setValueAt(oParaInfo.getDevPort(), row, 8);
            oTableModel.setValueAt(oParaInfo.getTimeOut(), row, 5);
            oTableModel.setValueAt(oParaInfo.getRetries(), row, 6);
            oTableModel.setValueAt(oParaInfo.getPollInterval(), row, 7);

        }

        // Version 2 has no community columns, so timeout through port move to 3 to 6. User,
        // context and the security names take 7 to 11.
        if (oParaInfo.getSnmpEnum() == SNMPParamConstants.SNMP_V3) {
            oTableModel.setValueAt(oParaInfo.getDevPort(), row, 6);
            oTableModel.setValueAt(oParaInfo.getTimeOut(), row, 3);
            oTableModel.setValueAt(oParaInfo.getRetries(), row, 4);
            oTableModel.setValueAt(oParaInfo.getPollInterval(), row, 5);
            oTableModel.setValueAt(oParaInfo.getUserName(), row, 7);
            oTableModel.setValueAt(oParaInfo.getContextName(), row, 8);
            oTableModel.setValueAt(oParaInfo.getContextId(), row, 9);

            oTableModel.setValueAt(SNMPParamUtil
                    .getDataEncryptionValue(oParaInfo
                            .getDataEncryptionType()), row, 10);
            oTableModel.setValueAt(SNMPParamUtil
                    .getAuthorizationValue(oParaInfo.getAuthenticationType()),
                    row, 11);
        }

    }


}
