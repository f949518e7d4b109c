/*
 * Keeps a table of per-network-element load records (TKSPLoadDataStruct) in step with server
 * reports: progress gauges, file copy results, error messages, periodic refreshes, login changes
 * and multicast group create or cancel results. Each record is found by NE id through linear scans
 * of tableModel (getTableRowbyID for the row index, getTableDatabyID for the record). Most
 * handlers follow the same path: look up row and record, mutate the record in place, repaint that
 * row, then push the record to tkframe.infoTablePanel. The per-record resultInfo string works as
 * an append-only log, with a newline added between entries once it holds more than one non-blank
 * character.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitOneFileCopyResult;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class TKSPLoadTablePaneDef extends TKSPLoadTablePaneDefInterface {
    /**
     * 根据给定的id取得结构加载表中的数据
     * 
     * @param neID 指定的id
     * @return TKSPLoadDataStruct 硬加载表结构数据
     */
    public synchronized TKSPLoadDataStruct getTableDatabyID(int neID)
    {
        // Returns the first record whose NE id matches, or null when no row matches or the table
        // is empty.
        int totalRow = tableModel.getRowCount();

        for (int row = 0; row < totalRow; row++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) tableModel.getRow(row);
            if (data.nedata.neID == neID)
            {
                return data; // 表示有找到对应的硬加载表中的数据，返回对应的数据信息；
            }
        }
        return null;
    }

    /**
     * 当硬加载进度事件报告到达后，界面处理方法
     * 
     * @param info 进度事件报告
     */
    public synchronized void updateStatusGuageMsg(AsnToolkitStateGuageRpt info)
    {
        // 找到要更新的行
        int neId = info.neID.intValue();
        // The row index and the record come from two separate scans; both take the same first
        // match, so they refer to the same row.
        int row = getTableRowbyID(neId);
        TKSPLoadDataStruct data = getTableDatabyID(neId);
        if (null == data)
        {
            TKLogManager.writeToDebug("updateStatusGuageMsg(" + neId + ") of TKSPLoadTablePane get data is null!");
            return;
        }
        int guageInt = info.guage.intValue();
        int stateInt = info.loadState.intValue();
        int oldstate = data.status;
        // Only records already in one of these running states accept gauge reports; a report for a
        // record in any other state (for example not started) is dropped without changing
        // anything.
        if (oldstate == STATE_SP_NE_COPYFILE || oldstate == STATE_SP_NE_COPYMEN || oldstate == STATE_SP_NE_RBACK
                || oldstate == STATE_SP_NE_ACTIVE || oldstate == STATE_SP_NE_COMMIT || oldstate == STATE_SP_NE_DELDB
                || oldstate == STATE_SP_NE_UPLOAD || oldstate == STATE_SP_NE_DOWNLOAD || oldstate == STATE_SP_NE_HALT)
        {

        }
        else
        {
            return;
        }
        int oldguage = data.guage;
        // A positive gauge lower than the stored one is ignored, so progress never visibly moves
        // backwards; 0 and -1 are always accepted. Example: stored 60, report 40 is dropped;
        // report 0 is stored.
        if (guageInt > 0 && guageInt < oldguage)
        {
        	return;
        }
        data.guage = guageInt;
        data.status = stateInt;
        // Out-of-range values are reset after storing: a report of 150 or -5 leaves the gauge at
        // 0, while -1 through 100 are kept as sent.
        if (data.guage > 100 || data.guage < -1)
        {
            data.guage = 0;
        }
        if (row >= 0)
        {
            loadTable.repaintRow(row);
        }
        tkframe.infoTablePanel.updateObjectBasicInfo(data);
        // The operator state is recomputed only when the load state actually changed, not on every
        // gauge tick.
        if (stateInt != oldstate)
            sp_processOperatorState();
    }

    /**
     * 根据给定的id取得要更新的表中数据的索引号
     * 
     * @param neID 指定的id
     * @return int 表中数据的索引号
     */
    public synchronized int getTableRowbyID(int neID)
    {
        int totalRow = tableModel.getRowCount();
        // Stays -1 when no row matches, which callers test before repainting.
        int row = -1;

        for (int r = 0; r < totalRow; r++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) tableModel.getRow(r);
            if (data.nedata.neID == neID)
            {
                row = r;
                break;
            }
        }
        return row;
    }

    /**
     * 处理文件拷贝事件
     * 
     * @param asnRtn 文件拷贝事件实体
     * @param dateInfo 事件发生的时间
     */
    public void processFileReport(AsnToolkitOneFileCopyResult asnRtn, String dateInfo)
    {
        int neId = asnRtn.neID.intValue();
        int row = getTableRowbyID(neId);
        TKSPLoadDataStruct loadData = getTableDatabyID(neId);

        if (loadData == null || row < 0)
        {
            return;
        }
        // The file name reported as next becomes the record's current file before the result line
        // is written.
        loadData.currentfile = new String(asnRtn.fileNext);
        String operResult;
        String operReason;
        // Adds a separating newline only when the log already has more than one non-blank
        // character and does not end in one. Example: "a" gets no newline, "ab" becomes "ab\n".
        if (loadData.resultInfo.trim().length() >1) {
			String tmp = (loadData.resultInfo.endsWith("\n")) ? "" : "\n";
			loadData.resultInfo = loadData.resultInfo + tmp;
		}
        loadData.resultInfo = loadData.resultInfo + dateInfo;
        // Success appends the formatted path and the CopyFileFinish text; failure appends the
        // path, CopyFileFail and the decoded error reason.
        if (asnRtn.ret.isSuccess)
        {
            operResult = res.getString("CopyFileFinish");
            loadData.resultInfo = loadData.resultInfo 
								+ TKCodeContent.formatFtpPath(new String(asnRtn.fileName)) + "    "
								+ operResult;
        }
        else // 拷贝文件失败
        {
            operReason = TKRes.getErrorInfo(asnRtn.ret);
            loadData.resultInfo = loadData.resultInfo 
				+ TKCodeContent.formatFtpPath(new String(asnRtn.fileName)) + "    "
				+ res.getString("CopyFileFail") + "    " + operReason;
        }
        loadTable.repaintRow(row);
        tkframe.infoTablePanel.updateObjectResult(loadData);
        return;
    }

  

    /**
     * 处理异常事件（过程中的结果）
     * 
     * @param evtRpt 异常事件实体
     * @param dateInfo 事件发生的时间
     * @return Object[] 取不到数据时为null
     */
    public Object[] processErrorMsg(AsnTkMessageRpt evtRpt, String dateInfo)
    {
        int neId = evtRpt.neID.intValue();
        int row = getTableRowbyID(neId);
        TKSPLoadDataStruct data = getTableDatabyID(neId);
        if (data == null || row < 0)
        {
            return null;
        }
        // Each error in the report adds one result entry and one log line to the record.
        Iterator errorItr = evtRpt.msgList.iterator();

        TKOperResultVector resultV = new TKOperResultVector();

        while (errorItr.hasNext())
        {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            String operObj = data.nedata.neName;
            // 需要切换网关的错误码
            if (error.errCode.intValue() == 1048605)
            {
                String operRes = res.getString("SwitchGateway");
                TKOperationShowMgr.showOperationDlg(this, operRes, false);
                return null;
            }
            String operResult = TKRes.getResultInfo(evtRpt);
            String operReason = TKRes.getErrorInfo(error, evtRpt.msgType.intValue());

            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);
            // Unlike the file copy handler, a nearly empty log is replaced here rather than
            // appended to.
            if (data.resultInfo.trim().length() > 1){
    			String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
    			data.resultInfo = data.resultInfo + tmp + dateInfo + operReason;
    		}
            else{
            	data.resultInfo = dateInfo + operReason;
            }
            tkframe.infoTablePanel.updateObjectResult(data);
        }
        // Returns null when the report carried no errors, so callers cannot tell that case from a
        // missing record.
        if (resultV.size() > 0)
        {
            return resultV.toArray();
        }
        else
        {
            return null;
        }
    }

    /**
     * 从定时更新任务中得来的网元信息
     * 
     * @param dataList 进行更新的网元列表
     * @param addNotExist 当不存在时是否进行增加
     */
    public synchronized void updateTableData(ArrayList dataList, boolean addNotExist)
    {

        // A null or empty list returns without repainting.
        if (dataList == null || dataList.size() == 0)
        {
            return;
        }
        for (int i = 0; i < dataList.size(); i++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) dataList.get(i);
            if (data == null)
            {
                continue;
            }
            // Existing records are updated field by field in place rather than replaced, so the
            // record object held by the table stays the same.
            if (hasLoadData(data))
            {
                replaceNeData(data);
            }
            else
            // 表格中不存在该网元信息
            {
                // Unknown records are appended only when addNotExist is set; otherwise they are
                // skipped.
                if (addNotExist)
                {
                    tableModel.addRow(data);
                }
            }
        }
        // The whole table is repainted once after the loop rather than row by row.
        repaintTableAllRows();
    }

    /**
     * 删除指定id的行
     * 
     * @param neId 指定的网元id
     */
    public void deleteRowbyId(int neId)
    {
        // An open cell editor is stopped and the selection cleared before the row is removed.
        if (null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        loadTable.clearSelection();
        TKSPLoadDataStruct delData = getTableDatabyID(neId);
        if (delData != null)
        {
            tableModel.removeRow(delData);
        }
        // The repaint is queued on the Swing event thread instead of run directly.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                loadTable.repaint();
            }
        });
    }
    

    /**
     * 判断表格中是否已经存在该网元的硬件加载信息
     *
     * @param data 硬件加载表结构数据
     * @return true 表示表格中已经存在该网元的硬件加载信息
     */
    public boolean hasLoadData(TKSPLoadDataStruct data)
    {
    	// 表格中是否已经存在该网元的硬件加载信息
    	return tableModel.getDatas().contains(data);
    }

    /**
     * 从定时更新任务中得到更新后的网元除当前选择之外信息
     * 
     * @param neData
     */
    private void replaceNeData(TKSPLoadDataStruct neData)
    {
        if (neData == null)
        {
            return;
        }
        int neId = neData.nedata.neID;
        TKSPLoadDataStruct replaceData = getTableDatabyID(neId);

        if (replaceData == null)
        {
            return;
        }
        // These fields are always copied from the refreshed record, including the NE data object
        // itself.
        replaceData.endTime = neData.endTime;
        replaceData.guage = neData.guage;
        replaceData.healthState = neData.healthState;
        replaceData.nedata = neData.nedata;
        replaceData.status = neData.status;
        replaceData.difGroup = neData.difGroup;
        replaceData.isFirstNode = neData.isFirstNode;
        replaceData.isSupDiffuse = neData.isSupDiffuse;
        // A record not in a multicast group cannot be a group's first node, whatever the server
        // sent.
        if (neData.difGroup == DIS_CREATEDIF)
        {
            replaceData.isFirstNode = false;
        }

        replaceData.runVer = neData.runVer;
        replaceData.startTime = neData.startTime;

        // 当前状态是处于被允许更新的状态的情况下
        boolean isUpdateStatus = isUpdateWithServer(replaceData.status);
        if (isUpdateStatus)
        {
            replaceData.selectedProtocolType = neData.selectedProtocolType;
			// loadVer is taken from the load file that matches the protocol; a protocol type other
			// than these three leaves loadVer unchanged.
			if (replaceData.selectedProtocolType == FTP_PROTOCOL)// FTP 加载
			{
				replaceData.FTP_LoadFile = neData.FTP_LoadFile;
				replaceData.loadVer = neData.FTP_LoadFile.softVersion;

			} else if (replaceData.selectedProtocolType == HFCP_PROTOCOL)// 普通
																// 加载:SFTP\TFTP
			{
				replaceData.NORMAL_LoadFile = neData.NORMAL_LoadFile;
				replaceData.loadVer = neData.NORMAL_LoadFile.softVersion;
			} else if (replaceData.selectedProtocolType == GROUP_PROTOCOL)// 组加载
			{
				replaceData.group_LoadFile = neData.group_LoadFile;
				replaceData.loadVer = neData.group_LoadFile.softVersion;
			}
            replaceData.protocolType = neData.protocolType;
        }
       
    }
    
    /** 
     * 更新硬加载表格中 的网元信息（用于被加载标题栏的登陆信息刷新）
     *
     * @param data 网元信息
     */
    public void updateNEInfo(TKNeStruct data)
    {
        int row = getTableRowbyID(data.neID);
        TKSPLoadDataStruct loadData = getTableDatabyID(data.neID);
        // A row of -1 is not checked here; only a null record stops the update.
        if (loadData == null)
        {
            TKLogManager.writeToDebug("updateNEInfo of TKSPLoadTablePane get loadData is null!");
            return;
        }
        loadData.nedata = data;
        // Passing false skips the selected-row check, so the operator state is not recomputed
        // here.
        updateTableObject(loadData, false);
        loadTable.repaintRow(row);
        tkframe.infoTablePanel.updateObjectBasicInfo(loadData);
    }


    /** 
     * 判断硬加载表格中是否存在要加载的网元
     *
     * @param resultVct 返回的错误信息
     * @param groupDiffuse 返回本次加载中要取消的广播组
     * @return true 存在要加载的网元
     * @return false 不存在要加载的网元
     */
    public boolean hasWorkingObjects(TKOperResultVector resultVct, ArrayList groupDiffuse)
    {

        boolean working = false;

        // Each row is checked against two opposite conditions; idle means normal, deletion
        // finished or deletion exception.
        int totalRow = tableModel.getRowCount();

        TKSPLoadDataStruct data = null;
        for (int row = 0; row < totalRow; row++)
        {
            data = (TKSPLoadDataStruct) tableModel.getRow(row);
            // Rows that are not idle are reported as working, with their current state column text
            // as the reason.
            if (!(data.status == STATE_SP_NE_NORMAL 
            		|| data.status == STATE_SP_NE_DELDBOVER 
            		|| data.status == STATE_SP_NE_DELDBEXCEPTION)) // 处于未开始和异常新增（表示入库没成功的）状态的网元不取消硬加载广播
            {
                String operObj = data.nedata.neName;
                TKOperResultStruct oper = new TKOperResultStruct(operObj, res.getString("Working"), data.getValueAt(COL_STATE)
                        .toString());
                resultVct.addElement(oper);
                working = true;
            }
            if (data.status == STATE_SP_NE_NORMAL || data.status == STATE_SP_NE_DELDBOVER || data.status == STATE_SP_NE_DELDBEXCEPTION)
            {
                // Idle rows still in a multicast group are also reported and make the result true,
                // and their group id is collected for cancelling.
                if (data.difGroup != DIS_CREATEDIF)
                {
                    String operObj = data.nedata.neName;
                    TKOperResultStruct oper = new TKOperResultStruct(operObj, res
                            .getString("CreatedDiffuseGroup"), data.getValueAt(COL_STATE).toString());
                    resultVct.addElement(oper);
                    working = true;
                    // Group ids are added as BigInteger with no duplicates. Example: two idle rows
                    // in group 7 add one entry 7; a null list collects nothing but the rows are
                    // still reported.
                    if (groupDiffuse == null || groupDiffuse.size() == 0)
                    {
                        if (groupDiffuse != null)
                            groupDiffuse.add(BigInteger.valueOf(data.difGroup));
                    }
                    else
                    {
                        if (!groupDiffuse.contains(BigInteger.valueOf(data.difGroup)))
                            groupDiffuse.add(BigInteger.valueOf(data.difGroup));
                    }
                }
            }
        }
        return working;
    }

    /** 
     * 取得实际加载的网元数
     *
     * @param rows 被选中的rows
     * @return 实际加载的网元数 
     */
    public int getActNENumber(int[] rows)
    {
        // Holds NE ids as strings so each NE is counted once.
        Vector vc1 = new Vector();
        for (int i = 0; i < rows.length; i++)
        {
            TKNameValuePair buttStateData = (TKNameValuePair) tableModel.getRow(rows[i]);
            int statusValue = buttStateData.value;
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) tableModel.getRow(rows[i]);
            String neKey = String.valueOf(data.nedata.neID);

            if (!vc1.contains(neKey))
            {
                // Only rows whose status value is 5 are counted. Example: selected rows with
                // values 5, 5 (same NE) and 3 give 1.
                if (statusValue == 5)
                {
                    vc1.add(neKey);
                }
            }
        }
        return vc1.size();
    }

    /** 
     * 清除网元操作结果信息
     *
     * @param neID 网元ID 
     */
    public void clearNEResultInfo(int neID)
    {
        int row = getTableRowbyID(neID);
        TKSPLoadDataStruct loadData = getTableDatabyID(neID);
        if(row >= 0 && loadData != null)
        {
            // The result log is always cleared; start and end times are cleared only for records
            // that have not started.
            loadData.resultInfo = "";
            if(loadData.status == STATE_SP_NE_NORMAL)//未开始
            {
                loadData.startTime = "";
                loadData.endTime = "";
            }
            loadTable.repaintRow(row);
            tkframe.infoTablePanel.updateObjectBasicInfo(loadData);
            tkframe.infoTablePanel.updateObjectResult(loadData);
        }
    }

    /**
     * 
     * 详细功能描述
     * 更新表格数据
     * @param dataStruct
     * @param updateMenu 更新选项的状态
     */
    protected void updateTableObject(TKSPLoadDataStruct dataStruct, boolean updateMenu)
    {
        if(dataStruct == null)
            return;
        // A record no longer in the table triggers a full repaint instead of a row repaint.
        int row = getTableRowbyID(dataStruct.nedata.neID);
        if (row < 0) {
            loadTable.repaint();
            return;
        }
        // With updateMenu set, the operator state is recomputed only when the record's row is
        // among the selected rows.
        if (updateMenu) {
            int[] selectedRows = loadTable.getSelectedRows();
            if (selectedRows != null && selectedRows.length > 0) {
                for (int i = 0; i < selectedRows.length; i++) {
                    if (selectedRows[i] == row) {
                        sp_processOperatorState();
                        break;
                    }
                }
            }
        }
        loadTable.repaintRow(row);
    }

    /**
     * 
     * 详细功能描述
     * 处理创建组播失败的结果
     * @param resultV
     * @param nedataList
     * @param dateInfo
     * @param asnRtn
     */
    protected void processFailureResult(TKOperResultVector resultV, ArrayList nedataList, String dateInfo,
            AsnOneReturn asnRtn)
    {
        String operResult;
        String operReason;
        TKOperResultStruct struct;
        //组播的失败事件
        if(asnRtn.id.intValue() == 0)
        {
            for (int i = 0; i < nedataList.size(); i++)
            {
                TKSPLoadDataStruct data = (TKSPLoadDataStruct) nedataList.get(i);
                operResult = res.getString("CreateGroupFail");
                operReason = TKRes.getErrorInfo(asnRtn.ret);
                struct = new TKOperResultStruct(data.nedata.neName, operResult, operReason);
                resultV.addElement(struct);
                // Here a nearly empty log is appended to without a newline, as in the other group
                // handlers below.
                if (data.resultInfo.trim().length() > 1) {
        			String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
        			data.resultInfo = data.resultInfo + tmp + dateInfo + operResult + "    " + operReason;
        		 }
                else{
                	data.resultInfo = data.resultInfo + dateInfo + operResult + "    " + operReason;
                }
                
                tkframe.infoTablePanel.updateObjectBasicInfo(data);
                tkframe.infoTablePanel.updateObjectResult(data);
            }
            return;
        }
        // For a nonzero id only that one record is updated, and only when the return reports
        // failure.
        TKSPLoadDataStruct HideData = getTableDatabyID(asnRtn.id.intValue());
        if (HideData != null && !asnRtn.ret.isSuccess)
        {
            operResult = res.getString("CreateGroupFail");
            operReason = TKRes.getErrorInfo(asnRtn.ret);
            struct = new TKOperResultStruct(HideData.nedata.neName, operResult, operReason);
            resultV.addElement(struct);
            if (HideData.resultInfo.trim().length() > 1) {
    			String tmp = (HideData.resultInfo.endsWith("\n")) ? "" : "\n";
    			HideData.resultInfo = HideData.resultInfo + tmp + dateInfo + operResult + "    " + operReason;
    		}
            else{
            	HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
            }
            tkframe.infoTablePanel.updateObjectBasicInfo(HideData);
            tkframe.infoTablePanel.updateObjectResult(HideData);
        }
    
    }


    /**
     * 
     * 详细功能描述
     * 组播的取消组播操作
     */
    protected void sp_cancelGroup()
    {

    }

    /**
     * 
     * 详细功能描述
     * 查询被删除网元的状态信息
     * @param neID
     * @return TKSPLoadDataStruct
     */
    public TKSPLoadDataStruct queryDelState(int neID)
    {
        return null;
    }

    /**
     * 
     * 详细功能描述
     * 取消组播失败时更新组内网元的结果信息
     * @param groupID
     * @param dateInfo
     * @param operReason
     */
    protected void cancelGroupONTableFailed(int groupID, String dateInfo, String operReason)
    {
        // Every record in the current table whose group equals groupID gets a CancelGroupFail line
        // with the given reason; the group membership itself is left unchanged.
        ArrayList groupDataList = getcurrentTableData();
        if (groupDataList == null)
            return;
        String operResult;
        operResult = res.getString("CancelGroupFail");

        for (int j = 0; j < groupDataList.size(); j++)
        {
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) groupDataList.get(j);
            if (data.difGroup == groupID)
            {
                if (data.resultInfo.trim().length() > 1) {
        			String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
        			data.resultInfo = data.resultInfo + tmp + dateInfo + operResult + "    " + operReason;
                }
                else{
                	data.resultInfo = data.resultInfo + dateInfo + operResult + "    " + operReason;
                }
               
    			
                tkframe.infoTablePanel.updateObjectResult(data);
            }
        }
    }

    /**
     * 
     * 详细功能描述
     * 取消组播展示操作
     * @param groupList
     * @param dateInfo
     */
    protected void cancelGroupONTable(int[] groupList, String dateInfo)
    {
        if (groupList == null || groupList.length == 0)
            return;
        String operResult;
        ArrayList groupDataList = getcurrentTableData();
        if (groupDataList == null)
            return;
        for (int i = 0; i < groupList.length; i++)
        {
            // Group id 0 is skipped, so records with group 0 are never touched here.
            if (groupList[i] != 0)
            {
                for (int j = 0; j < groupDataList.size(); j++)
                {
                    TKSPLoadDataStruct data = (TKSPLoadDataStruct) groupDataList.get(j);
                    if (data.difGroup == groupList[i])
                    {
                        operResult = res.getString("CancelOperResult");
                        // Cancelling removes the record from its group and clears its first-node
                        // flag before the CancelOperResult line is logged.
                        data.difGroup = DIS_CREATEDIF;
                        data.isFirstNode = false;
                        if (data.resultInfo.trim().length() > 1) {
                			String tmp = (data.resultInfo.endsWith("\n")) ? "" : "\n";
                			data.resultInfo = data.resultInfo + tmp + dateInfo + operResult;
                		}
                        else{
                        	data.resultInfo = data.resultInfo + dateInfo + operResult;
                        }
                        tkframe.infoTablePanel.updateObjectBasicInfo(data);
                        tkframe.infoTablePanel.updateObjectResult(data);
                    }
                }
            }
        }
    }
    
    /** 
     * 组件Login事件处理 
     *
     * @param neID 网元id
     * @param isLogin 是否已经登录
     */
    public void updateNeLoginStatus(int neID, boolean isLogin)
    {
        int row = getTableRowbyID(neID);
        // The row is read before any check; the null test below guards only a missing record.
        TKSPLoadDataStruct loadData = (TKSPLoadDataStruct) tableModel.getRow(row);
        String objectName = "(" + neID + ")";
        if (loadData == null)
        {
            TKLogManager.writeToDebug("updateNEInfo of TKSPLoadTablePane get loadData is null!");
            return;
        }
        objectName = "(" + neID + ")" + loadData.nedata.neName;
        // The login flag is written into the shared NE data object, which the record references.
        loadData.nedata.isLogin = isLogin;
        updateTableObject(loadData, false);
        loadTable.repaintRow(row);
        tkframe.infoTablePanel.updateObjectBasicInfo(loadData);
        TKLogManager.writeToDebug(objectName + ".isLogin: " + isLogin);
    }
   

}
