package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKRes;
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
import com.huawei.te.toolkit.AsnTkGetDelDbRsp;
import com.huawei.te.toolkit.AsnTkPkgActGroupInfo;
import com.huawei.te.toolkit.AsnTkPkgActGroupReq;
import com.huawei.te.toolkit.AsnTkPkgCopyBdInfo;
import com.huawei.te.toolkit.AsnTkPkgCopyInfo;
import com.huawei.te.toolkit.AsnTkPkgCopyReq;
import com.huawei.te.toolkit.AsnTkPkgDelDbInfo;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftRet;
import com.huawei.te.toolkit.AsnToolkitClientQueryCanCloseRsp;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitOperObjAndState;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface {
    private boolean isPkgLoad = true;
    private boolean isSccLoad = false;
    private TKSWPRes res = TKSWPRes.instance();
	protected TKSWPLoadInterFrame tkframe = null;
    
    /**
     * Sends one group-activation request covering the boards of the selected NE rows whose
     * activateType is 3, then reports per-board failures.
     */
    private void software_activateGroup() {

        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        AsnTkPkgActGroupReq req = new AsnTkPkgActGroupReq();
        Hashtable actGroupInfoTable = new Hashtable();
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable
                    .getRow(selectedRows[i]);
            if (data != null && data.activateType == 3){
                Iterator childrenItr = data.children().iterator();
                while(childrenItr.hasNext()){
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                    // A board goes on only when it is non-null, has status 3, activateType 3 and a
                    // non-zero resetType. Every other board is skipped.
                    if(bdData != null && bdData.status != 3 || (bdData == null || bdData.activateType != 3 || bdData.resetType == 0) ){
                        continue;
                    }
                    BigInteger activeOrder = BigInteger.valueOf(0);
                    // Boards with no activate group, or with activate order 0, are left out of the
                    // request entirely.
                    if((bdData.activateGroup != null) && (bdData.activateGroup.activateOrder != 0)){
                        activeOrder = BigInteger.valueOf(bdData.activateGroup.activateOrder);
                        AsnTkPkgActGroupInfo actInfo = null;
                        // Groups are keyed by their order value, so boards that share an order
                        // land in one group. The group name comes from the first board seen with
                        // that order.
                        Object obj = actGroupInfoTable.get(activeOrder);
                        if(obj == null){
                            actInfo = new AsnTkPkgActGroupInfo();
                            actGroupInfoTable.put(activeOrder, actInfo);
                            actInfo.actGroup = activeOrder;
                            actInfo.groupName = bdData.activateGroup.groupName.getBytes();
                            req.actGroupInfo.add(actInfo);
                        }else{
                            actInfo = (AsnTkPkgActGroupInfo)obj;
                        }
                        AsnToolkitLoadBoard bdInfo = new AsnToolkitLoadBoard();
                        bdInfo.neID = BigInteger.valueOf(bdData.nedata.neID);
                        bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                        actInfo.bdList.add(bdInfo);
                    }
                }
            }
        }
        
        // If no selected board qualifies, nothing is sent and no dialog is shown.
        if(req.actGroupInfo.size() == 0){
            return;
        }
        AsnTkPkgActGroupInfo[] groups = new AsnTkPkgActGroupInfo[req.actGroupInfo.size()];
        req.actGroupInfo.copyInto(groups);
        // Sorts the groups by ascending actGroup, swapping whenever a later entry is smaller. For
        // example, orders 3,1,2 become 1,3,2 after the first pass and 1,2,3 after the second.
        for(int i = 0; i< groups.length; i++){
            int orderValue = groups[i].actGroup.intValue();
            for(int j = i; j<groups.length; j++){
                int toOrderValue = groups[j].actGroup.intValue();
                if(toOrderValue<orderValue){
                    AsnTkPkgActGroupInfo group = groups[i];
                    groups[i] = groups[j];
                    groups[j] = group;
                    orderValue = toOrderValue;
                }
            }
        }
        // The request list is rebuilt from the sorted array, so groups are sent in ascending
        // order.
        req.actGroupInfo.clear();
        req.actGroupInfo.addAll(Arrays.asList(groups));
        
        AsnToolkitBDSoftCopyRsp rsp = new AsnToolkitBDSoftCopyRsp();
        final char cmdCode = '\u1e0a';
        final byte receiveModule = 30;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, true);
            return;
        }

        Iterator retItr = rsp.retInfoList.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }
        
        String dateInfo = ret.serverDateTime + "    ";
        resultV.clear();
        while (retItr.hasNext()) {
            AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet)retItr.next();
            TKSWPDataStruct HideData = getTableDatabyID(
                    asnRtn.neID.intValue(), asnRtn.slotID.intValue());
            // Only failures are reported. Returned boards that have no row in the table are
            // ignored.
            if(HideData == null || asnRtn.ret.isSuccess){
                continue;
            }
            String operObj = HideData.nedata.neName;
            // Type 1 rows are treated as boards and labelled as "neName-slotID-boardType".
            if (HideData.getObjectType() == 1) {
                operObj = HideData.nedata.neName + "-" 
                   + ((TKSWPBoardDataStruct) HideData).board.slotID + "-"
                   + ((TKSWPBoardDataStruct) HideData).board.boardType;
            }
            String operResult = res.getString("GroupActivateFail");
            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                    operResult, operReason);
            resultV.addElement(struct);
            // Adds a line break between entries only when the existing text has more than one
            // non-blank character and does not already end with one. For example, "abc" becomes
            // "abc\n" before the new entry is added.
            if (HideData.resultInfo.trim().length() > 1) {
                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                HideData.resultInfo = HideData.resultInfo + tmp;
            }
            HideData.resultInfo = HideData.resultInfo + dateInfo + operResult
                    + "    " + operReason;
            int rowInt = getTableRowbyID(asnRtn.neID.intValue(), asnRtn.slotID
                    .intValue());
            // Only the first selected row's detail panel is refreshed here.
            if(rowInt == selectedRows[0]){
                tkframe.infoTablePanel.updateObjectResult(HideData);
            }
        }
        if (resultV.size() > 0) {
            TKOperationShowMgr.showMutexOperationDlg(tkframe, res
                    .getString("OperResult"), resultV, "NTC_ERR_ACT_MARK");
        }
    }
    	
    
    /**
     * Adds one board entry for each child board that has a load list or a not-load list.
     * copyInfo.neID must be set before this call, because each board entry copies it. When either
     * list is set, board.loadVer must be non-null.
     */
    private void fillCopyInfo(AsnTkPkgCopyInfo copyInfo, TKSWPNEDataStruct neData){
        Iterator boardItr = neData.children().iterator();
        while (boardItr.hasNext()) {
            TKSWPBoardDataStruct board = (TKSWPBoardDataStruct) boardItr.next();
            if ((board.loadFileList != null) || (board.notLoadFileList != null)) {
                AsnTkPkgCopyBdInfo bdInfo = new AsnTkPkgCopyBdInfo();
                bdInfo.neID = copyInfo.neID;
                bdInfo.slotID = BigInteger.valueOf(board.board.slotID);
                if (board.loadFileList != null) {
                    bdInfo.fileLoadList.addAll(Arrays
                            .asList(TKASNTool.toAsn1LoadFiles(board.loadFileList)));
                }
                if (board.notLoadFileList != null) {
                    bdInfo.fileNotLoadList
                    .addAll(Arrays.asList(TKASNTool
                            .toAsn1LoadFiles(board.notLoadFileList)));
                }
                bdInfo.loadVer = board.loadVer.getBytes();
                copyInfo.boardList.add(bdInfo);
            }
        }
    }
    
    
    /**
     * Checks every selected row, then hands off to package, SCC or board loading. Any missing
     * parameter stops the whole operation before any command is sent.
     */
    private void software_load() {
        // Ends any cell edit in progress so the edited value is in the row data before the rows
        // are read.
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = res.getString("LoadFailure");
        ArrayList neName_NG = new ArrayList();
        
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable
                    .getRow(selectedRows[i]);
            if(data instanceof TKSWPBoardDataStruct){
                ((TKSWPBoardDataStruct)data).resetLoadRtnLicenseStatus();
            }
            // This field is overwritten for each row, so after the loop it reflects the last
            // selected row. The branches below cast to NE rows when it is set.
            isPkgLoad = ((TKSWPDataStruct)data).isSimulatePackageLoad();//判断是否为包下载

            if (isPkgLoad) {
                // 设置了升级包文件时，至少一个板卡须选择了软件包文件
                if (((TKSWPNEDataStruct) data).loadPkg == null
                        || ((TKSWPNEDataStruct) data).loadPkg.getPath().trim()
                                .equals("")) {
                    String operReason = res.getString("NotSelectedFile");
                    String operObj = data.nedata.neName;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                            operResult, operReason);
                    resultV.addElement(struct);
                    continue;
                } else if (((TKSWPNEDataStruct) data).loadedFileList == null
                        || ((TKSWPNEDataStruct) data).loadedFileList.length == 0) {
                    String operReason = res.getString("NotSelectedSoftware");
                    String operObj = data.nedata.neName;
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                            operResult, operReason);
                    resultV.addElement(struct);
                    continue;
                } else {
                    Iterator childrenItr = data.children().iterator();
                    boolean hasSet = false;
                    while (childrenItr.hasNext()) {
                        TKSWPBoardDataStruct board = (TKSWPBoardDataStruct) childrenItr
                                .next();
                        if ((board.loadFileList != null)&&(board.loadFileList.length>0)) {
                            hasSet = true;
                            break;
                        }
                    }
                    // Unlike the two checks above, this one does not skip the row, so the
                    // blocked-NE check below still runs for it.
                    if (hasSet == false) {
                        String operReason = res
                                .getString("NotSelectedSoftware");
                        String operObj = data.nedata.neName;
                        TKOperResultStruct struct = new TKOperResultStruct(
                                operObj, operResult, operReason);
                        resultV.addElement(struct);
                    }
                    if(((TKSWPNEDataStruct)data).healthState == 2 && neName_NG != null){
                        //本地加载升级包时网元阻塞的判断(包加载)
                        neName_NG.add(data.nedata.neName);
                    }
                }
            } else {
                if ( data.loadFileList == null
                        || data.loadFileList.length == 0) {
                    String operReason = res.getString("NotSelectedFile");
                    String operObj = data.nedata.neName;
                    if (data.getObjectType() == 1) {
                        TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
                        operObj = data.nedata.neName + "-"
                                + bdData.board.slotID + "-"
                                + bdData.board.boardType;
                        isSccLoad = bdData.isSCCBoard();
                    }
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                            operResult, operReason);
                    resultV.addElement(struct);
                }
            }
        }
        // Even one invalid row cancels the whole load.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(getParent(), res
                    .getString("NotSetParam"), resultV);
            return;
        }
        loadTable.grabFocus();
        AsnToolkitClientQueryCanCloseRsp objStateRsp = new AsnToolkitClientQueryCanCloseRsp();
        final char loadCmdCode = '\u010f';
        final byte loadReceiveModule = 1;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // Sends no request body. The reply lists the objects whose operations are already in
        // progress.
        TKCommandResult loadRet = TKCommUtility.sendCommand(null, objStateRsp,
                loadCmdCode, loadReceiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        if (!loadRet.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), loadRet.resultInfo, false);
            return;
        }
        Vector loadIds = new Vector();
        Iterator loadInfoItr = objStateRsp.objAndOperList.iterator();
        if (null != loadInfoItr) {
            while (loadInfoItr.hasNext()) {
                AsnToolkitOperObjAndState operObjAndState = (AsnToolkitOperObjAndState) loadInfoItr.next();
                String loadID = String.valueOf(operObjAndState.neID);
                loadIds.add(loadID);
            }
        }

        // Merges the NE IDs from the reply with those of the selected rows, without duplicates.
        // For example, if the reply holds 5 and 7 and the selection holds 7 and 9, the count is 3,
        // which exceeds a limit of 2.
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTable.getRow(selectedRows[i]);
            String neKey = String.valueOf(data.nedata.neID);
            if (!loadIds.contains(neKey)) {
                loadIds.add(neKey);
            }
        }
        int limit = TKResourceManager.getNumberOfLoadObject();
        if (loadIds.size() > limit) {
            String noticeText = res.getString("LoadNumBeyondLimit") + limit;
            //包加载时给出错误信息
            if (!isPkgLoad) {
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Warning"), noticeText, null, true, true);
                confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                int willContinue = confDlg.showDialog();
                if (willContinue == 1) {
                    return;
                }
            }else{
                // resultV is always empty when execution reaches here, because any earlier entries
                // returned above. It now carries only notices, and software_pkgLoad converts them
                // to strings.
                resultV.addElement(noticeText);
            }
        }

        if (!isPkgLoad) {
            if(isSccLoad){
                software_nesoftLoad();
            }else{
                software_boardLoad();                
            }
        } else {
            if( neName_NG != null && neName_NG.size() != 0){
                for(int i =0; i< neName_NG.size(); i++){
                    resultV.addElement((neName_NG.get(i)).toString()+res.getString("LoadNENG"));
                }
            }
            software_pkgLoad(resultV);
        }

    }
    
    /**
     * Runs in two stages. First, one request for all selected NEs asks which would fail or lose
     * their database. Then, after the confirmations, each NE that did not fail is sent its own
     * copy command.
     */
    private void software_pkgLoad(TKOperResultVector resultVCon){
        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        //在本地加载时将网元阻塞已有的错误信息添加
        if(resultVCon.size()>0){
            for(int i =0;i<resultVCon.size();i++){
                Object obj = resultVCon.elementAt(i);
                resultV.addElement(obj.toString());
            }
        }
        AsnTkPkgCopyReq req = new AsnTkPkgCopyReq();
        TKOperResultVector setRV = new TKOperResultVector();
        ArrayList dbBackSet = new ArrayList();
        String notDbBackpSet = res.getString("NotSetDBBackupPath");
        for (int i = 0; i < selectedRows.length; i++) {
            AsnTkPkgCopyInfo copyInfo = new AsnTkPkgCopyInfo();
            // Package load assumes every selected row is an NE row.
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable
                    .getRow(selectedRows[i]);
            copyInfo.neID = BigInteger.valueOf(data.nedata.neID);
            copyInfo.autoBackDB = data.isAutoBackDB;

            isRollbackSet(data, setRV,res.getString("StartCopy"));

            // NEs without automatic database backup are listed in the same confirmation as the
            // rollback items collected by isRollbackSet.
            if( (! copyInfo.autoBackDB )){
                TKOperResultStruct struct = new TKOperResultStruct(data.nedata.neName,
                        res.getString("StartCopy"),
                        notDbBackpSet);
                dbBackSet.add(struct);
            }

            copyInfo.forceLoad = data.isForceLoad;
            copyInfo.loadPkg = TKASNTool.toAsn1SoftInfo(data.loadPkg);
            copyInfo.neID = BigInteger.valueOf(data.nedata.neID);
            fillCopyInfo(copyInfo , data);
            req.copyInfoList.add(copyInfo);
        }

        if ((setRV.size() > 0 ) || (dbBackSet.size()>0)) {
            setRV.addAll(dbBackSet);
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(),
                    res.getString("Hint"), 
                    res.getString("NtcNotSet"), 
                    setRV,
                    true, false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            // A dialog result of 1 means the user chose not to continue.
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        }
        
        AsnTkGetDelDbRsp delDbRsp = new AsnTkGetDelDbRsp();
        final char delDbCmdCode = '\u1e05';
        final byte delDbReceiveModule = 30;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // Sends the same request that is used for the copy. Its reply gives, per NE, whether the
        // request failed and whether the database would be deleted.
        TKCommandResult delDbRet = TKCommUtility.sendCommand(req, delDbRsp, delDbCmdCode, delDbReceiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (!delDbRet.isSuccess) {
            TKOperationShowMgr.showOperationDlg(getParent(), delDbRet.resultInfo, true);
            return;
        }

        Iterator retItrDelDB = delDbRsp.iterator();
        if (null == retItrDelDB) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return ;
        }
        
        TKOperResultVector resultVFailed = new TKOperResultVector();
        ArrayList failedList = new ArrayList();
        while (retItrDelDB.hasNext()) {
            AsnTkPkgDelDbInfo asnRtn = (AsnTkPkgDelDbInfo)retItrDelDB.next();
            TKSWPNEDataStruct rowData = (TKSWPNEDataStruct)getTableDatabyID(
                    asnRtn.neID.intValue(), -1);
            if(!(asnRtn.ret.isSuccess)){
                // IDs are kept as BigInteger, and the membership test below compares by value with
                // BigInteger.valueOf.
                failedList.add(asnRtn.neID);
                if (rowData != null) {
                    String operObj = rowData.nedata.neName;
                    String operResult = res.getString("StartLoadSwpFail");
                    String operReason = TKRes.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(
                            operObj, operResult, operReason);
                    resultVFailed.addElement(struct);
                    tkframe.infoTablePanel.updateObjectResult(rowData);
                }
            }else{
                // Successful NEs whose database would be deleted get a warning line for the user
                // to confirm.
                if(rowData != null && asnRtn.bDelDb){
                    resultV.addElement(rowData.nedata.neName + ":" + res.getString("InfoDeleteDBEffact"));
                }
            }
        }
        // Cancelling here stops before any copy command is sent.
        if (resultV.size() > 0) {
            String dlgDesc = res.getString("OperationEffact");
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(),
                    res.getString("Warning"), 
                    dlgDesc,
                    resultV,
                    true, true);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.hideDetailColumn();
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        }

        // The list now collects copy results instead of warnings.
        resultV.clear();
        for (int i = 0; i < selectedRows.length; i++) {
            // The request is reused and cleared on every pass, so each copy command carries
            // exactly one NE.
            req.copyInfoList.removeAllElements();
            AsnTkPkgCopyInfo copyInfo = new AsnTkPkgCopyInfo();
            TKSWPNEDataStruct data = (TKSWPNEDataStruct) loadTable
                    .getRow(selectedRows[i]);
            if(!failedList.contains(BigInteger.valueOf(data.nedata.neID))){
                copyInfo.autoBackDB = data.isAutoBackDB;
                copyInfo.forceLoad = data.isForceLoad;
                copyInfo.loadPkg = TKASNTool.toAsn1SoftInfo(data.loadPkg);
                copyInfo.neID = BigInteger.valueOf(data.nedata.neID);
                
                fillCopyInfo(copyInfo , data);
                req.copyInfoList.add(copyInfo);
                AsnBulkReturn rsp = new AsnBulkReturn();
                final char cmdCode = '\u1e06';
                final byte receiveModule = 30;
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                // The copy command is given a timeout of 480, compared with 120 for the other
                // commands here.
                TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 480);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                String operObj = data.nedata.neName;
                // Failures use the current row's name, even when the reply item carries another
                // ID.
                String operResult = res.getString("StartLoadSwpFail");
                if (!ret.isSuccess) {
                    TKOperResultStruct struct = new TKOperResultStruct(
                            operObj, operResult, ret.resultInfo);
                    resultV.addElement(struct);
                } else {
                    Iterator retItr = rsp.iterator();
                    if (null == retItr) {
                        TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    } else {
                        String dateInfo = ret.serverDateTime + "    ";
                        while (retItr.hasNext()) {
                            AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
                            TKSWPNEDataStruct HideData = (TKSWPNEDataStruct)getTableDatabyID(
                                    asnRtn.id.intValue(), -1);
                            getTableRowbyID(asnRtn.id.intValue(), -1);
                            if(HideData == null){
                                continue;
                            }
                            if (!asnRtn.ret.isSuccess) {
                                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                                TKOperResultStruct struct = new TKOperResultStruct(
                                        operObj, operResult, operReason);
                                resultV.addElement(struct);
                                if (HideData.resultInfo.trim().length()>1){
                                    String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                                    HideData.resultInfo = HideData.resultInfo + tmp;
                                }
                                HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
                            }
                            // The detail panel is refreshed for every returned item, whether it
                            // succeeded or failed.
                            tkframe.infoTablePanel.updateObjectResult(HideData);
                        }
                    }
                }
            }
        }

        // Failures from the database query are listed after the copy results, all in one dialog.
        if (resultVFailed.size() > 0) {
            resultV.addAll(resultVFailed);
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(tkframe, res
		            .getString("OperResult"), resultV);
        }

    }

}
