package com.huawei.dc.devicemanagement.deviceoperation.recover.model;

import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.components.table.model.IDCTableRowData;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverFileInfo;
import com.huawei.dc.deviceoperation.util.OperationStatus;

/**
 * <p>
 * <code>DCRecoverTableRowData</code> class provides configuration data for
 * corresponding event. It implements <code>IDCTableRowData</code>.
 * </p>
 */
public class DCRecoverTableRowData implements IDCTableRowData
{
    /**
     * user id.
     */
    private int m_iUserId;

    /**
     * device id.
     */
    private int m_iDevId;

    /**
     * device Name.
     */
    private String m_strDevName = "";

    /**
     * device addresss.
     */
    private String m_strDevAddress = "";

    /**
     * Recover content type list.
     */
    private DCList<ParaValue> m_oContentTypeLst;

    /**
     * Recover board type list.
     */
    private DCList<ParaValue> m_oBoardTypeLst;

    /**
     * Recover file type list.
     */
    private DCList<RecoverFileInfo> m_oFileLst;

    /**
     * Recover reboot type list.
     */
    private DCList<ParaValue> m_oRebootTypeLst;

    /**
     * is deliver file to board reboot cell.
     */
    private Boolean m_isDeliverToBoard = null;

    /**
     * operation status.
     */
    private OperationStatus m_operationStatus = new OperationStatus();

    /**
     * The flag indicates it is agent  or not. 
     * True means is agent, false means not.
     */
    private boolean m_isAgent = false;

    /**
     * Get is agent or not. 
     * @return Return is agent or not. If true, it means is agent, or is not agent.
     */
    public boolean isAgent()
    {
        // The agent flag is not one of the table columns in DCRecoverTableInfo.
        return m_isAgent;
    }

    /**
     * Set is agent or not. If true, it means is agent, or is not agent.
     * @param agent
     *            Is agent or not.
     */
    public void setIsAgent(boolean agent)
    {
        this.m_isAgent = agent;
    }

    /**
     * Get user id.
     * 
     * @return Return user id.
     */
    public int getUserId()
    {
        return m_iUserId;
    }

    /**
     * Set user id.
     * 
     * @param userId
     *            user id.
     */
    public void setUserId(int userId)
    {
        this.m_iUserId = userId;
    }

    /**
     * Get device id.
     * 
     * @return device id.
     */
    public int getDevId()
    {
        return m_iDevId;
    }

    /**
     * Set device id.
     * 
     * @param devId
     *            device id.
     */
    public void setDevId(int devId)
    {
        // The device id is the row's identity for isSame. DCRecoverTableModel also uses it for the
        // domain check.
        this.m_iDevId = devId;
    }

    /**
     * Get device Name.
     * 
     * @return Return device Name
     */
    public String getDevName()
    {
        return m_strDevName;
    }

    /**
     * Set device Name.
     * 
     * @param devName
     *            device Name.
     */
    public void setDevName(String devName)
    {
        // The name starts as "", but this setter stores null if given null.
        this.m_strDevName = devName;
    }

    /**
     * Get device DevAddress.
     * 
     * @return Return device DevAddress.
     */
    public String getDevAddress()
    {
        return m_strDevAddress;
    }

    /**
     * Set device DevAddress.
     * 
     * @param devAddress
     *            device DevAddress.
     */
    public void setDevAddress(String devAddress)
    {
        this.m_strDevAddress = devAddress;
    }

    /**
     * get recover content type list.
     * 
     * @return recover content type list.
     */
    public DCList<ParaValue> getContentTypeLst()
    {
        // Getter and setter names must stay equal to the strings in DCRecoverTableInfo, which
        // finds them by name.
        return this.m_oContentTypeLst;
    }

    /**
     * set recover content type list.
     * 
     * @param contentTypeLst
     *            recover content type list.
     */
    public void setContentTypeLst(DCList<ParaValue> contentTypeLst)
    {
        this.m_oContentTypeLst = contentTypeLst;
    }

    /**
     * get recover board type list.
     * 
     * @return recover board type list.
     */
    public DCList<ParaValue> getBoardTypeLst()
    {
        return this.m_oBoardTypeLst;
    }

    /**
     * set recover board type list.
     * 
     * @param oBoardTypeLst
     *            recover board type list.
     */
    public void setBoardTypeLst(DCList<ParaValue> oBoardTypeLst)
    {
        this.m_oBoardTypeLst = oBoardTypeLst;
    }

    /**
     * get recover file list.
     * 
     * @return recover file list.
     */
    public DCList<RecoverFileInfo> getFileLst()
    {
        // Null until setFileLst is called. DCRecoverTableModel.isCellEditable calls
        // getCurrSelectedObj on this list for domain devices, so it must be set before those rows
        // are shown.
        return this.m_oFileLst;
    }

    /**
     * set recover file list.
     * 
     * @param oFileLst
     *            recover file list.
     */
    public void setFileLst(DCList<RecoverFileInfo> oFileLst)
    {
        this.m_oFileLst = oFileLst;
    }

    /**
     * get recover reboot type list.
     * 
     * @return recover reboot type list.
     */
    public DCList<ParaValue> getRebootTypeLst()
    {
        // Null until set. For a non-domain device, or when no file is selected, a selected value
        // of 0 here locks the deliver-to-board cell.
        return this.m_oRebootTypeLst;
    }

    /**
     * set recover reboot type list.
     * 
     * @param rebootTypeLst
     *            recover reboot type list.
     */
    public void setRebootTypeLst(DCList<ParaValue> rebootTypeLst)
    {
        this.m_oRebootTypeLst = rebootTypeLst;
    }

    /**
     * Get is to deliver to board reboot cell.
     * 
     * @return is deliver file to board reboot cell.
     */
    public Boolean getIsDeliverToBoard()
    {
        // Starts null and may stay null. Callers that unbox it to boolean must check first.
        return this.m_isDeliverToBoard;
    }

    /**
     * Set is devliver to board reboot cell.
     * 
     * @param deliverToBoard
     *            is deliver file to board reboot cell.
     */
    public void setIsDeliverToBoard(Boolean deliverToBoard)
    {
        this.m_isDeliverToBoard = deliverToBoard;
    }

    /**
     * Get operation status summary.
     * 
     * @return operation status summary..
     */
    public OperationStatus getOperationStatus()
    {
        // Starts as a new OperationStatus, but setOperationStatus can replace it with null.
        return this.m_operationStatus;
    }

    /**
     * Set operation State Summary.
     * 
     * @param status
     *            operation state.
     */
    public void setOperationStatus(OperationStatus status)
    {
        this.m_operationStatus = status;
    }

    /**
     * check two row data is same or not.
     * 
     * @param oRowData
     *            row data.
     * @return false is not same other wise true.
     */
    public boolean isSame(IDCTableRowData oRowData)
    {
        // Rows match by device id only, whatever their lists or status hold. A null argument fails
        // instanceof and gives false.
        if (oRowData instanceof DCRecoverTableRowData)
        {
            int iDevId = ((DCRecoverTableRowData) oRowData).getDevId();

            if (this.m_iDevId == iDevId)
            {
                return true;
            }
        }
        return false;
    }
}
