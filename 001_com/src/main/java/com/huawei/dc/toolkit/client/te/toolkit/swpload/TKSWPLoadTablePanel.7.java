package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkPkgBdRBackInfo;
import com.huawei.te.toolkit.AsnTkPkgConfirmReq;
import com.huawei.te.toolkit.AsnTkPkgNeRBackInfo;
import com.huawei.te.toolkit.AsnTkPkgRBackReq;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftRet;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperReq;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperRsp;
import com.huawei.te.toolkit.AsnToolkitIsBreakOperInfo;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitLoadBoardList;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Panel behind the load table's actions: retry load, rollback, finish upgrade and the
 * pre-activation check. Each action sends one command per batch and reports per-row failures in
 * two places: the row's resultInfo text (pushed to infoTablePanel) and a summary dialog shown only
 * when something failed.
 */
public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface {

    private TKSWPRollbackSetDialog rollbackSetDialog = null;

    /**
     * software_retryLoad runs only when this equals 16. It starts at 4.
     */
    private int operationType = 4;
    protected TKSWPLoadInterFrame tkframe = null;
    
    private TKSWPRes res = TKSWPRes.instance();
    
    /**
     * Retries the load for each selected board row, one command per row. A failed send is recorded
     * and the loop moves on to the next row rather than stopping.
     */
    private void software_retryLoad()
    {
        //点击了重试加载后,要强行中断编辑
        if (null != loadTable.getCellEditor()) {
            // Ends any open cell edit first, so the selection and row data read below are not held
            // by the editor.
            loadTable.getCellEditor().stopCellEditing();
        }

        // 检查是否处于加载的状态，要是处于不恰当的状态，就直接返回
        if (operationType != 16) {
            return;
        }

        //perform retry load 
        int[] selectedRows = loadTable.getSelectedRows();
        AsnToolkitLoadBoardList req = new AsnToolkitLoadBoardList();
        char cmd = 0x1e07;
        byte moudle = 0x1e;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
        TKOperResultVector resultV = new TKOperResultVector();
        // req is emptied at the top of every pass. Each command therefore carries exactly one
        // board, never the boards of earlier rows.
        for (int i = 0; i < selectedRows.length; i++) {
        	//清空请求选择段中以前的加载板块信息
        	req.removeAllElements();
        	
        	TKSWPBoardDataStruct data = (TKSWPBoardDataStruct) loadTable.getRow(selectedRows[i]);
            if (data == null) {
                continue;
            }

            AsnToolkitLoadBoard bdInfo = new AsnToolkitLoadBoard();
            bdInfo.neID = BigInteger.valueOf(data.nedata.neID);
            bdInfo.slotID = BigInteger.valueOf(data.board.slotID);
            req.add(bdInfo);
        
	        AsnToolkitBDSoftCopyRsp rsp = new AsnToolkitBDSoftCopyRsp();
	        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmd, moudle, 120);
	
	        // Prefix for appended result lines: the server time plus four spaces.
	        String dateInfo = ret.serverDateTime + "    ";
	        
	        if (!ret.isSuccess)
	        {
	    		//出错后, 记录错误信息
	    		String operObj = data.nedata.neName + "-" + data.board.slotID + "-" + data.board.boardType;
	    		String operResult = res.getString("RetryLoadFail");
	    		String operReason = ret.resultInfo;
	    		TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
	    		resultV.addElement(struct);
	    		continue;
	        }
	        
        	Iterator retItr = rsp.retInfoList.iterator();
        	if (null == retItr)
            {
                TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                continue;
            }
        	
	        while (retItr.hasNext()) {
	        	
	            AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
	            		
	            // Results are matched to table rows by the neID/slotID returned by the server, not
	            // by the row that was sent. Results with no matching row are dropped without a
	            // summary entry.
	            TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());
	            
	            if (HideData == null) {
	                continue;
	            }
	                
	            if (asnRtn.ret.isSuccess)
	            {
	                continue;
	            }
	            // 出现错误的处理
	            String operObj = HideData.nedata.neName + "-" + HideData.board.slotID + "-" + HideData.board.boardType;
	            String operResult = res.getString("RetryLoadFail");
	            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
	
	            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
	            resultV.addElement(struct);
	
	            // Starts the new entry on its own line when resultInfo already holds text. A blank
	            // or one-character value (trimmed length of 1 or less) gets the entry appended
	            // directly. Example: "ok" becomes "ok\n" + date + result + reason.
	            if (HideData.resultInfo.trim().length() > 1)
	            {
	                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
	                HideData.resultInfo = HideData.resultInfo + tmp;
	            }
	            HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
	            tkframe.infoTablePanel.updateObjectResult(HideData);
	        }
        }
        
        // Reached on every path through the loop, since the failure branches use continue rather
        // than return.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (resultV.size() > 0)
        {
        	TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }
    
    /**
     * Rolls back the selected NE rows. If some rows have no rollback file, the user first confirms
     * and sets the files. Two further confirmations follow, then one command is sent for all rows.
     */
    private void software_rollback()
    {
        // 点击了软件回退后,要强行中断编辑
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();

        TKOperResultVector resultV = new TKOperResultVector();
        // Slots stay null for rows whose check added nothing to resultV. Only rows reported as
        // lacking a rollback file are filled in.
        TKSWPNEDataStruct neList[] = new TKSWPNEDataStruct[selectedRows.length];

        String operResult = res.getString("StartRollbak");
        String operReason = res.getString("NotSetRollbackFile");

        // 对每个被选中的网元判断回退文件的情况
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable.getRow(selectedRows[i]);

            int orgSize = resultV.size();
            // The row counts as unset exactly when this call grows resultV.
            isRollbackSet(data, resultV,operResult);
            if (resultV.size() > orgSize) {
                neList[i] = data;
            }
        }

        // 这里输出那些网元没有设置回退文件
        if (resultV.size() > 0) {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"), res.getString("NtcNotSetRollback"), resultV, true, false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            // A result of 1 cancels the operation. Any other value continues.
            if (willContinue == 1) {
                return;
            }

            // 如果选中了网元中有没有设置回退文件的,就跳出回退文件设定框
            rollbackSetDialog = new TKSWPRollbackSetDialog(neList);
            rollbackSetDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            rollbackSetDialog.isShouldAllSet = true;
            rollbackSetDialog.setVisible(true);
            int rslt = rollbackSetDialog.getResultOption();
            rollbackSetDialog = null;

            // Only result 0 from the set dialog lets the rollback go on.
            if (rslt != 0) {
                // 回退文件设定框没有确认设定,就直接返回
                return;
            }
        }

        // Both confirmations below are always shown, including after the set dialog was accepted.
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"),
            res.getString("NtcRollbackWithSameVersion") + "\n" + res.getString("NtcRollback"), null, true, false);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        int willContinue = confDlg.showDialog();

        if (willContinue == 1) {
            return;
        }

        TKConfirmOperationDlg confDlgAgain = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"), res.getString("NtcRollbackAgain"), null, true, false);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        willContinue = confDlgAgain.showDialog();
        if (willContinue == 1) {
            return;
        }

        // 调用软件回退消息
        AsnTkPkgRBackReq req = new AsnTkPkgRBackReq();
        // 根据网元是否是整网回退网元来决定填充不同的参数
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable.getRow(selectedRows[i]);

            if (data == null) {
                continue;
            }

            AsnTkPkgNeRBackInfo rbkInfo = new AsnTkPkgNeRBackInfo();

            rbkInfo.neID = BigInteger.valueOf(data.nedata.neID);
            // With no package to roll back to, the rollback is sent board by board. The package
            // name is built from the literal text "null" and pkgRollback is false. A board without
            // rbackFileList is still listed, with an empty softLoadList.
            if (data.rollbackPkg == null) {
                rbkInfo.pkgName = TKASNTool.toAsn1SoftInfo(new TKFtpStruct("null"));
                rbkInfo.pkgRollback = false;

                Iterator childrenItr = data.children().iterator();
                while (childrenItr.hasNext()) {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();
                    AsnTkPkgBdRBackInfo bdInfo = new AsnTkPkgBdRBackInfo();
                    bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                    if (bdData.rbackFileList != null) {
                        bdInfo.softLoadList.addAll(Arrays.asList(TKASNTool.toAsn1PkgSoftInfos(bdData.rbackFileList)));
                    }
                    rbkInfo.bdRBackInfoList.add(bdInfo);
                }
            } else {
                rbkInfo.pkgName = TKASNTool.toAsn1SoftInfo(data.rollbackPkg);
                rbkInfo.pkgRollback = true;
            }
            req.neRbackInfoList.add(rbkInfo);
        }

        AsnBulkReturn rsp = new AsnBulkReturn();
        
        char cmd = 0x1e0c;
        byte moudle = 0x1e;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmd, moudle, 240);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, true);
            return;
        }
        
        Iterator retItr = rsp.iterator();
        if (null == retItr)
        {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }
        String dateInfo = ret.serverDateTime + "    ";
        // resultV still holds the entries from the rollback-file check. Clearing it keeps the
        // summary below limited to server-reported failures.
        resultV.clear();
        
        while (retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
            
            TKSWPDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(), -1);

            if (HideData == null) {
            	continue;
            }
            
            if (asnRtn.ret.isSuccess)
            {
                continue;
            }
            // 出现错误的处理
            operResult = res.getString("RollbackFail");
            operReason = TKASNTool.getErrorInfo(asnRtn.ret);

            // 记录出错的信息
            TKOperResultStruct struct = new TKOperResultStruct(HideData.nedata.neName, operResult, operReason);
            resultV.addElement(struct);
            if (HideData.resultInfo.trim().length() > 1) {
                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                HideData.resultInfo = HideData.resultInfo + tmp;
            }
            HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
            tkframe.infoTablePanel.updateObjectResult(HideData);
        }
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }
    
    /**
     * Confirms once, then sends the finish-upgrade command for every selected row. Rows for which
     * getRow returns null are left out, but the request is sent even if no row was added.
     */
    private void software_finish()
    {
        // 如果使用键盘进行的按钮点击,此时编辑器处于编辑状态，要先中断编辑
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();

        // 结束升级操作的确认画面
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"), res.getString("TitleFinish"),
            null, true, true);
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        int willContinue = confDlg.showDialog();

        if (willContinue == 1)
        {
            // 如果确认框没有得到用户的确认，就直接退出
            return;
        }

        // 结束升级操作使用的消息
        AsnTkPkgConfirmReq req = new AsnTkPkgConfirmReq();

        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectedRows[i]);
            if (data == null) {
                continue;
            }

            req.neIDList.add(BigInteger.valueOf(data.nedata.neID));
        }

        software_finish(req);
    }
    
    /**
     * Sends the finish-upgrade request. Failed rows get an error entry. For rows that succeed,
     * clearActivateInfo is called.
     */
    protected void software_finish(AsnTkPkgConfirmReq req)
    {
        // 调用升级结束消息
    	AsnBulkReturn rsp = new AsnBulkReturn();

        char cmd = 0x1e0d;
        byte moudle = 0x1e;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
    	TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmd, moudle, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (!ret.isSuccess) {
            // 出错时提示客户端
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo,true);
            return;
        }

        Iterator retItr = rsp.iterator();
        if (null == retItr)
        {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }

        String dateInfo = ret.serverDateTime + "    ";
        TKOperResultVector resultV = new TKOperResultVector();
        while (retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

            TKSWPDataStruct HideData = getTableDatabyID(asnRtn.id.intValue(), -1);
            if (HideData == null) {
                continue;
            }

            if (!asnRtn.ret.isSuccess)
            {
                // 出错处理
                String operResult = res.getString("FinishUpgradeFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(HideData.nedata.neName, operResult, operReason);
                resultV.addElement(struct);
                if (HideData.resultInfo.trim().length() > 1)
                {
                    String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                    HideData.resultInfo = HideData.resultInfo + tmp;
                }
                HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
                tkframe.infoTablePanel.updateObjectResult(HideData);
                continue;
            }
            // Reached only for rows found in the table whose result succeeded.
            clearActivateInfo(HideData);
        }
        // 显示区错误信息的汇总
        if (resultV.size() > 0) {
        	TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
        }
    }
    
    /**
     * Builds a numbered confirmation list for activating the given rows and shows it. Returns true
     * only if the user confirms. A null list returns true without any request or dialog. A failed
     * break-check command returns false.
     */
    private boolean software_activateNesoftCheck(ArrayList objs,boolean isPkgAct)
    {
        if (objs == null) return true;

        // 进行软件激活确认操作
        String oper = res.getString("ActiveOper");
        
        // Numbering scheme: top-level items use hintIndex, which is incremented after each one.
        // Sub-items use hintIndex - 1, so they hang under the latest top-level item. nsCk runs on
        // across all sub-items without resetting. Example: "1.<oper>", "1-1.(NE1)<oper>-...", then
        // "2.<downgrade>", "2-2.<item>".
        int hintIndex = 1;
        int nsCk = 1;
        TKOperResultVector resultV = new TKOperResultVector();
        TKOperResultVector breakResultV = new TKOperResultVector();
        String dlgDesc = res.getString("OperationEffact");
        boolean softwareVerFlog = false;
        
        resultV.addElement(hintIndex++ + "." + oper);
        
        boolean isWillBreak = false;
        Vector vcBreak = new Vector();
        AsnToolkitGetIsBreakOperReq breakReq = new AsnToolkitGetIsBreakOperReq();
        
        for (int i = 0; i < objs.size(); i++) {
            AsnToolkitLoadBoard activeBoardInfo = new AsnToolkitLoadBoard();
            TKSWPDataStruct activeDataObj = (TKSWPDataStruct) objs.get(i);

            if (activeDataObj == null) {
                continue;
            }

            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            // Slot 0 is sent for every object, so the request is per NE even when a board row is
            // given.
            activeBoardInfo.slotID = BigInteger.valueOf(0);
            
            breakReq.bdList.addElement(activeBoardInfo);
            
            // Objects of type 1 are cast to TKSWPBoardDataStruct. The type value must match the
            // class, or the cast fails.
            if (activeDataObj.getObjectType() == 1)
            {
            	//select the object is boardData
            	if (((TKSWPBoardDataStruct)activeDataObj).activedAreaVer.startsWith("4."))
            	{
                    softwareVerFlog = true;
                    String operObj = activeDataObj.nedata.neName;
                    String breakDesc = res.getString("CueNEAutoActive");
                    String resultDesc = hintIndex - 1 + "-" +nsCk++ + ".(" + operObj+")"+oper+ "-"+breakDesc;
                    vcBreak.addElement(resultDesc); 
            	}
            }
            
        }
        
        if (softwareVerFlog)
        {        	
            // 有4.x版本的单板时，把自动激活的提示加入确认信息
            for (int i=0; i<vcBreak.size(); i++)
            {
                Object obj = vcBreak.elementAt(i);
                resultV.addElement(obj.toString());
            }
        }
        // Emptied so that the same vector can collect the per-NE lines from the response.
        vcBreak.clear();
        
        AsnToolkitGetIsBreakOperRsp breakRsp = new AsnToolkitGetIsBreakOperRsp();
        char cmd = 0x0b05;
        byte moudle = 0x0b;
        // Package activation uses a different command and module for the break check.
        if (isPkgAct)
        {
        	cmd = 0x1e08;
        	moudle = 0x1e;
        }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),true);
        TKCommandResult ret = TKCommUtility.sendCommand(breakReq, breakRsp, cmd, moudle, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),false);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo,false);
            return false;
        }
        
        //否则,就利用了消息的返回结果增加为消息的确认断点输出
        Iterator breakItr = breakRsp.infoList.iterator();
        while (breakItr.hasNext())
        {
            AsnToolkitIsBreakOperInfo asnRtn = (AsnToolkitIsBreakOperInfo) breakItr.next();
            
            TKSWPDataStruct rowData = null;
            // The first non-null object with the same neID wins. Several rows of one NE all
            // resolve to that first row.
            for (int i = 0; i < objs.size(); i++) {
                TKSWPDataStruct activeDataObj = (TKSWPDataStruct) objs.get(i);

                if (activeDataObj == null) {
                    continue;
                }
                
                if (activeDataObj.nedata.neID == asnRtn.neID.intValue())
                {
                    rowData = activeDataObj;
                    break;
                }
            }
            
            if (rowData != null)
            {
                // parseDowngradeObjects runs before isDebaseVer is tested, so it is called for
                // every matched result. The downgrade section is added only when both hold, and
                // breakResultV is cleared afterwards so items are not listed twice.
                if (parseDowngradeObjects(breakResultV) && asnRtn.isDebaseVer) {                    
                    resultV.addElement(hintIndex++ + "." + res.getString("DowngradeConfirm"));
                    Vector brkOpers = TKConfirmOperationDlg.operResultVectorToStringList(breakResultV);
                    
                    for (int i=0; i<brkOpers.size(); i++)
                    {
                        Object obj = brkOpers.elementAt(i);
                        resultV.addElement(hintIndex - 1 + "-" +nsCk++ + "." + obj.toString());
                    }                    
                    breakResultV.clear();
                }            

                String operObj = rowData.nedata.neName;
                String breakDesc = "";
                if (!asnRtn.isBreakOper)
                {
                    if (asnRtn.iSSLcert != null)
                    {
                        if (asnRtn.iSSLcert.intValue() == 1)
                        {
                        	// When the certificate flag is 1, the notice text depends on whether
                        	// the NE's ipPort is 5432.
                        	if (rowData.nedata.ipPort == 5432)
                        	{
                        		breakDesc = res.getString("NoticeActiveCertificate_SSL");
                        	}
                        	else
                        	{
                        		breakDesc = res.getString("NoticeActiveCertificate");
                        	}
                        }
                        else
                        {
                        	breakDesc = res.getString("WillRestart");
                        }
                    }
                    else
                    {
                    	breakDesc = res.getString("WillRestart");
                    }
                }
                else
                {
                	// A single NE that will break is enough to switch the dialog text and style
                	// below.
                	isWillBreak = true;
                	breakDesc = res.getString("WillBreak");
                }
                String resultDesc = hintIndex - 1 + "-" +nsCk++ + ".(" + operObj+")"+oper+ "-"+breakDesc+"";
                vcBreak.addElement(resultDesc); 
            }
            
        }
        
        for (int i=0; i<vcBreak.size(); i++)
        {
            Object obj = vcBreak.elementAt(i);
            resultV.addElement(obj.toString());
        }
        
        if (isWillBreak)
        {
        	dlgDesc = res.getString("GoWithBreak");
        }
        
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
        								res.getString("Warning"), dlgDesc, 
        								resultV, true, true);
        
        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        
        if (isWillBreak)
        {
        	confDlg.setAlterStyle();
        }
        
        confDlg.hideDetailColumn();

        int willContinue = confDlg.showDialog();
        
        // Result 1 rejects the activation. Any other value confirms it.
        if (willContinue == 1)
        {
            return false;
        }
        
        breakResultV.clear();
        resultV.clear();
        return true;
    }
    
}
