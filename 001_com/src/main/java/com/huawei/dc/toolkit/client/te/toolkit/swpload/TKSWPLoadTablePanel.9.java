package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnToolkitBDSoftActivateReq;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyInfo;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyReq;
import com.huawei.te.toolkit.AsnToolkitBDSoftCopyRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftRet;
import com.huawei.te.toolkit.AsnToolkitBDSoftStopRsp;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfo;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfoRsp;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitNESoftInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftStopReq;
import com.huawei.te.toolkit.AsnToolkitNESoftSwitchInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftSwitchReq;
import java.math.BigInteger;
import java.util.Iterator;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel around the load table. Each action reads the selected rows and sends a command to the
 * server. It appends any failure, with the server time, to the row's resultInfo, pushes the row to
 * the info panel and lists failures in a result dialog.
 */
public class TKSWPLoadTablePanel extends JPanel
                             implements TKButtonEditorInterface {

    //当前操作类型
    private int operationType = 4;
    private TKSWPRes res = TKSWPRes.instance();
    /**
     * Starts null; every path that records a result goes through tkframe.infoTablePanel, so it
     * must be assigned before any command reply is handled.
     */
    protected TKSWPLoadInterFrame tkframe = null;

    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    /**
     * Sends one copy command per selected row and waits for each in turn. Failures from the
     * command or from individual boards are gathered and shown in one dialog at the end. With
     * nothing selected, nothing is sent and no dialog appears.
     */
    private void software_boardLoad() {
        int[]          selectedRows = this.loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();
        //向服务器端发出单板加载命令
        AsnToolkitBDSoftCopyReq req = new AsnToolkitBDSoftCopyReq();
        TKSWPBoardDataStruct startDataObj = null;
        AsnToolkitBDSoftCopyInfo copyInfo = null;
        AsnToolkitBDSoftCopyRsp rsp = null;
        char  cmdCode = '\u0c02';
        byte receiveModule = 12;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        for (int i = 0; i < selectedRows.length; i++) {
            // The same request object is reused for every row, so its list is emptied first;
            // without this each command would also resend all earlier boards.
            req.copyInfoList.removeAllElements();
            startDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            copyInfo = new AsnToolkitBDSoftCopyInfo();
            copyInfo.mainFileVer = startDataObj.loadVer.getBytes();
            copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            copyInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);
            TKRes.fillData(copyInfo.loadFiles,
                            TKASNTool.toAsn1LoadFiles(startDataObj.loadFileList));
            copyInfo.softType = BigInteger.valueOf(startDataObj.softType);
            req.copyInfoList.addElement(copyInfo);
            rsp = new AsnToolkitBDSoftCopyRsp();

            //发送消息
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                          cmdCode, receiveModule, 120);
            // The server time and four spaces are prefixed to every history entry written for this
            // reply.
            String dateInfo = ret.serverDateTime + "    ";
            if (ret.isSuccess == false) {
                //返回的命令处理失败
                String operObj = startDataObj.nedata.neName + "-" +
                                 startDataObj.board.slotID + "-" +
                                 startDataObj.board.boardType;
                String operResult = res.getString("StartCopyBSFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                                                   operResult, operReason);
                resultV.addElement(struct);
            } else {
                //返回的命令处理成功
                Iterator retItr = rsp.retInfoList.iterator();
                if (null == retItr) {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    // Skips only this row; the remaining rows are still sent.
                    continue;
                }

                while (retItr.hasNext()) {
                    AsnToolkitBDSoftRet asnBdRet = (AsnToolkitBDSoftRet) retItr.next();
                    TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(asnBdRet.neID.intValue(),
                                                         asnBdRet.slotID.intValue());
                    // Replies for boards not in the table are skipped.
                    if(HideData == null) continue;
                    if (asnBdRet.ret.isSuccess == false) {
                        String operObj    = HideData.nedata.neName + "-" +
                                            HideData.board.slotID + "-" +
                                            HideData.board.boardType;
                        String operResult = res.getString("StartCopyBSFail");
                        String operReason = TKASNTool.getErrorInfo(asnBdRet.ret);
                        TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                operResult, operReason);
                        resultV.addElement(struct);
                        // Before appending, text with more than one non-blank character is made to
                        // end with a newline, so each entry starts on its own line; e.g. "ok"
                        // becomes "ok\n", while "" gets nothing added. resultInfo must not be
                        // null.
                        if(HideData.resultInfo.trim().length()>1){
               String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
               HideData.resultInfo += tmp;
             }
                        HideData.resultInfo += dateInfo+ operResult + "    " +operReason;
                    }
                    // Called for every matched reply, successful or not; the switch and stop paths
                    // call it only on failure.
                    tkframe.infoTablePanel.updateObjectResult(HideData);
                }
            }
        }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    /**
     * Commits any open cell edit first so the table model holds what the user typed. Then it asks
     * for confirmation and sends all selected rows in one bulk switch command.
     */
    private void software_switch() {
        if (null != this.loadTable.getCellEditor()) {
            this.loadTable.getCellEditor().stopCellEditing();
        }

        int[]          selectedRows = this.loadTable.getSelectedRows();
        // With no selection, only a hint is shown and nothing is sent.
        if (selectedRows.length < 1) {
            TKOperationShowMgr.showMessageDialog(this.getParent(),
                                                 res.getString("NotSelect"),
                                                 res.getString("Hint"),
                                                 1);
            return;
        }

        //产生警告对话框
        TKOperResultVector resultV = new TKOperResultVector();
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPBoardDataStruct swtichDataObj = (TKSWPBoardDataStruct)
                                                 tableModel.getRow(selectedRows[i]);
            // One line per selected row, so an NE is listed once for each of its selected boards.
            resultV.addElement(swtichDataObj.nedata.neName + " " +
                               ":" + " " +
                               res.getString("SwitchNote"));
        }
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.
                getMainFrame(), res.getString("Warning"), res.getString("SwitchNotice"),
                resultV, true, true);
        confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                confDlg.hideDetailColumn();
            }
        });

        int willContinue = confDlg.showDialog();
        // 1 means the user declined; any other result goes ahead.
        if (willContinue == 1) {
            return;
        }

        //向服务器端发出倒换指令
        resultV.clear();

        // From here resultV, emptied above, gathers only failures.
        AsnToolkitNESoftSwitchReq req = new AsnToolkitNESoftSwitchReq();
        TKSWPBoardDataStruct dataObj = null;
        AsnToolkitNESoftSwitchInfo neSoftInfo = null;

        for (int i = 0; i < selectedRows.length; i++) {
            dataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            neSoftInfo = new AsnToolkitNESoftSwitchInfo();
            neSoftInfo.neID = BigInteger.valueOf(dataObj.nedata.neID);
            neSoftInfo.slotID = BigInteger.valueOf(dataObj.board.slotID);
            req.switchInfoList.add(neSoftInfo);
        }

        AsnBulkReturn rsp = new AsnBulkReturn();

        char  cmdCode = '\u0b07';
        byte receiveModule = 11;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                      cmdCode, receiveModule, 120);
        // The cursor is reset before the result is checked, so it is cleared on failure too.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (ret.isSuccess == false) {
            //返回的命令处理失败
            TKOperationShowMgr.showOperationDlg(this.getParent(),ret.resultInfo, false);
            return;
        }
        Iterator retItr = rsp.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }

        String dateInfo = ret.serverDateTime + "    ";
        while (retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
       // Replies in a bulk return carry only an id, used as the NE id; getSCCBoard maps it to one
       // row, so the selected slot plays no part in matching.
       TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct)getSCCBoard(asnRtn.id.intValue());
       if(HideData == null) continue;
            if (asnRtn.ret.isSuccess == false) {
                String operObj = HideData.nedata.neName;
                String operResult = res.getString("SwitchNeFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                resultV.addElement(struct);
                if(HideData.resultInfo.trim().length()>1){
            String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
            HideData.resultInfo += tmp;
          }
                HideData.resultInfo += dateInfo+ operResult+ "    " + operReason;
                tkframe.infoTablePanel.updateObjectResult(HideData);
            }
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    private void software_stop() {
        if (null != this.loadTable.getCellEditor()) {
            this.loadTable.getCellEditor().stopCellEditing();
        }
        // operationType picks the stop: 1 stops board loading, 2 stops NE software, 4 goes to
        // software_stopRollback; any other value does nothing. The field starts at 4.
        if (operationType == 1) {
            //加载
            software_stopBoard();
        } else if (operationType == 2) {
            //升级
            software_stopNesoft();
        } else if (operationType == 4) {
            //回退
            software_stopRollback();
        }
    }

    private void software_stopRollback() {

    }

    /**
     * Sends a separate stop command for each selected row, each request holding exactly one board.
     */
    private void software_stopBoard() {
        //构造停止命令
        int[] selectedRows = this.loadTable.getSelectedRows();

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // 逐个单板发送停止命令并显示结果
        TKOperResultVector resultV = new TKOperResultVector();
        for (int j = 0; j < selectedRows.length; j++) {
            AsnToolkitBDSoftActivateReq req = new AsnToolkitBDSoftActivateReq();
            TKSWPBoardDataStruct stopDataObj = null;
            AsnToolkitLoadBoard stopBdSoftInfo = null;
            stopDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[j]);

            // 插入停止信息
            stopBdSoftInfo = new AsnToolkitLoadBoard();
            stopBdSoftInfo.neID = BigInteger.valueOf(stopDataObj.nedata.neID);
            stopBdSoftInfo.slotID = BigInteger.valueOf(stopDataObj.board.slotID);
            req.bdList.addElement(stopBdSoftInfo);
            AsnToolkitBDSoftStopRsp rsp = new AsnToolkitBDSoftStopRsp();

            char  cmdCode = '\u0c04';
            byte receiveModule = 12;

            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                          cmdCode, receiveModule, 120);
            if (ret.isSuccess) {
                Iterator retItr = rsp.iterator();
                if (null == retItr) {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                    return;
                }

                String dateInfo = ret.serverDateTime + "    ";
                while (retItr.hasNext()) {
                    AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
                    TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(asnRtn.neID.intValue(),
                                                         asnRtn.slotID.intValue());
                    if (null != HideData){
                        if (asnRtn.ret.isSuccess == false) {
                            String operObj = HideData.nedata.neName + "-" +
                                             HideData.board.slotID + "-" +
                                             HideData.board.boardType;
                            String operResult = res.getString("StopCopyBSFail");
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);

                            //根据返回的信息判断失败信息
                            if((asnRtn.ret.retCode != null) && (asnRtn.ret.retCode.intValue() == 0xC000D))
                            {
                                 operResult = res.getString("StopLoad")+res.getString("PartSucc");
                            }
                            TKOperResultStruct struct = new TKOperResultStruct(
                                    operObj, operResult, operReason);
                            resultV.addElement(struct);
                            if(HideData.resultInfo.trim().length()>1){
              String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
              HideData.resultInfo += tmp;
            }
                            HideData.resultInfo += dateInfo+ operResult+ "    " + operReason;
                            tkframe.infoTablePanel.updateObjectResult(HideData);
                        }
                    }
                }
            } else {
                // A transport failure ends the loop. The dialog shows this entry together with any
                // board failures already collected from earlier rows. The vector is then cleared
                // so the final dialog does not repeat them, and the remaining selected rows get no
                // stop command.
                TKOperResultStruct struct = new TKOperResultStruct(res.getString(
                        "StopCopy"), res.getString("StopCopyBSFail"), ret.resultInfo);
                resultV.addElement(struct);
                TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                    res.getString("OperResult"),
                                                    resultV);
                resultV.clear();
                break;
            }
        }

        // 显示出错信息
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    /**
     * Stops NE software for all selected rows in one bulk request listing their NE ids. An NE with
     * several selected boards is listed once per board, and an empty selection still sends a
     * request with an empty list.
     */
    private void software_stopNesoft() {
        int[] selectedRows = this.loadTable.getSelectedRows();
        AsnToolkitNESoftStopReq req = new AsnToolkitNESoftStopReq();
        TKSWPBoardDataStruct stopDataObj = null;

        for (int i = 0; i < selectedRows.length; i++) {
            stopDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            req.neIDList.addElement(BigInteger.valueOf(stopDataObj.nedata.neID));
        }

        AsnBulkReturn rsp = new AsnBulkReturn();
        char  cmdCode = '\u0b04';
        byte receiveModule = 11;

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                      cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (ret.isSuccess == false) {
            //返回的命令处理失败
            TKOperationShowMgr.showOperationDlg(this.getParent(),ret.resultInfo, true);
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        Iterator retItr = rsp.iterator();
        if (null == retItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }

        String dateInfo = ret.serverDateTime + "    ";
        while(retItr.hasNext()) {
            AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
       TKSWPBoardDataStruct hideData = (TKSWPBoardDataStruct)getSCCBoard(asnRtn.id.intValue());
       if(hideData == null) continue;
            if (asnRtn.ret.isSuccess == false) {
                String operObj = hideData.nedata.neName + "-" +
                        hideData.board.slotID + "-" +
                        hideData.board.boardType;
                String operResult = res.getString("StopCopyNSFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                resultV.addElement(struct);
                if(hideData.resultInfo.trim().length()>1){
                   String tmp = hideData.resultInfo.endsWith("\n") ? "": "\n";
                   hideData.resultInfo += tmp;
                }
                hideData.resultInfo += dateInfo+ operResult+ "    " + operReason;

                tkframe.infoTablePanel.updateObjectResult(hideData);
            }
        }

        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }

    /**
     * Refreshes one row from live NE software info. nedata must be a TKSWPBoardDataStruct or the
     * cast below fails. Returns false only when the command itself fails, after showing its
     * message. Per-board failures are added to the caller's resultV and to the row history, and no
     * dialog is shown for them here.
     */
    private boolean queryInfo_nesoft(TKSWPDataStruct nedata,TKOperResultVector resultV) {
        //开始向服务器端取实时软件运行信息
        AsnToolkitGetNESoftInfoReq req = new AsnToolkitGetNESoftInfoReq();
        AsnToolkitGetNESoftInfo neSoftInfo = new AsnToolkitGetNESoftInfo();
        neSoftInfo.neID = BigInteger.valueOf(nedata.nedata.neID);

        neSoftInfo.slotID = BigInteger.valueOf(
                                ((TKSWPBoardDataStruct) nedata).board.slotID);
        req.getNEInfolist.add(neSoftInfo);

        AsnToolkitGetNESoftInfoRsp rsp = new AsnToolkitGetNESoftInfoRsp();

        //发送消息
        char  cmdCode = '\u0b01';
        byte receiveModule = 11;

        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                                      cmdCode, receiveModule, 120);
        if (ret.isSuccess == false) {
            //返回的命令处理失败
            TKOperationShowMgr.showOperationDlg(this,ret.resultInfo, false);
            return false;
        }

        Iterator infoItr = rsp.neSoftInfoList.iterator();
        Iterator retItr = rsp.ret.iterator();

        if (null == infoItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return true;
        }

        String dateInfo = ret.serverDateTime + "    ";
        // infoItr is known to be non-null here, so this returns only when the ret list gives no
        // iterator, leaving every row unchanged.
        if ((infoItr == null) || (retItr == null)) {
            return true;
        }

        while (infoItr.hasNext()) {
            AsnToolkitNESoftInfo asnNeInfo = (AsnToolkitNESoftInfo) infoItr.next();
            // The ret list is read in step with neSoftInfoList, so the n-th return must belong to
            // the n-th info entry and the ret list must be at least as long; a shorter ret list
            // throws here.
            AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
            //查到相应的单板
            TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct)getSCCBoard(asnNeInfo.neID.intValue());
            if(HideData == null) continue;
            if (asnRtn.ret.isSuccess == false) {

                String operObj = HideData.nedata.neName + "-" +
                                 HideData.board.slotID + "-" +
                                 HideData.board.boardType;
                String operResult = res.getString("QueryNEFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult, operReason);
                resultV.addElement(struct);
                if(HideData.resultInfo.trim().length()>1){
            String tmp = HideData.resultInfo.endsWith("\n") ? "": "\n";
            HideData.resultInfo += tmp;
          }
                HideData.resultInfo += dateInfo+ operResult+ "    " + operReason;
                // Failed rows keep their old data and are not pushed to the info panel.
                continue;
            }

            HideData.status = asnNeInfo.loadState.intValue();
            HideData.guage = asnNeInfo.guage.intValue();
            HideData.startTime = new String(asnNeInfo.startTime);
            HideData.endTime = new String(asnNeInfo.endTime);

            // status already holds the server value here, while oldSoftType and oldSupport were
            // read before being overwritten, so the change test below compares old against new.
            int statusValue = HideData.status;
            int oldSoftType = HideData.softType;

            boolean oldSupport = HideData.isSupportAuto;


            //根据服务器返回的状态判断是否更新
            boolean isUpdateStatus = isUpdateWithServer4Nesoft(statusValue);

            // softType, current file, main version and file list are taken from the server only
            // when the status allows it; the area and version fields below are refreshed on every
            // successful reply.
            if (true == isUpdateStatus) {
                HideData.softType = asnNeInfo.softType.intValue();
                String fileNameNext = new String(asnNeInfo.fileCurCoping.fileName);
                TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
                currentLoadFile.isFtp = fileNameNext.toLowerCase().
                                        startsWith("ftp://") ||
                                        fileNameNext.toLowerCase().
                                        startsWith("sftp://");
                HideData.currentLoadFile =     currentLoadFile;

                HideData.loadVer = new String(asnNeInfo.strMainVersion);
                HideData.loadFileList = TKASNTool.loadFileInfosToTKFiles(asnNeInfo.loadFiles.toArray());

                // synType is set only for status 4 or 6; in any other status the previous value
                // stays.
                if( statusValue == 4  ||
                    statusValue == 6  )
                {
                    if( asnNeInfo.isSyn )
                        HideData.synType = 1;
                    else
                        HideData.synType = 0;
                }

            }
            HideData.loadAreaVer = new String(asnNeInfo.loadingVersion);
            HideData.activedAreaVer = new String(asnNeInfo.activeVersion);
            // runVer takes the active version, the same value as activedAreaVer; the detailed
            // string goes to runVerDetail.
            HideData.runVer = new String(asnNeInfo.activeVersion);
            HideData.runVerDetail = new String(asnNeInfo.strNESoftVersion);
            HideData.loadArea = asnNeInfo.loadArea.intValue();
            HideData.isSupportAuto = asnNeInfo.isSupportAuto ;
            //加载中的软件不再支持自动时，刷新当前加载文件信息
            if( HideData.isSupportAuto == false &&
                   oldSupport != HideData.isSupportAuto &&
                   oldSoftType == 5 &&
                   statusValue == 2  )
            {
                  String fileNameNext = new String(asnNeInfo.fileCurCoping.fileName);
                            TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
                            currentLoadFile.isFtp = fileNameNext.toLowerCase().
                                                    startsWith("ftp://");

                            HideData.currentLoadFile =     currentLoadFile;

                            HideData.loadVer = new String(asnNeInfo.strMainVersion);
                            HideData.loadFileList = TKASNTool.loadFileInfosToTKFiles(
                                                    asnNeInfo.loadFiles.toArray());
            }

            //增加业务软件同步的信息
            HideData.isSupportSyn = asnNeInfo.isSupportSyn;
            // The prefix is followed by loadArea in decimal, e.g. 2 gives "NSF2".
            HideData.runArea = "NSF" + asnNeInfo.loadArea.toString();
            HideData.board.boardType = new String(asnNeInfo.boardType);

            //不支持自动时才更新软件类型
            if(HideData.isSupportAuto == false )
                HideData.softType = asnNeInfo.softType.intValue();

            tkframe.infoTablePanel.updateObjectResult(HideData);
        }
        return true;
    }
}
