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
import com.huawei.te.toolkit.AsnToolkitBDSoftActivateRsp;
import com.huawei.te.toolkit.AsnToolkitBDSoftRet;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperReq;
import com.huawei.te.toolkit.AsnToolkitGetIsBreakOperRsp;
import com.huawei.te.toolkit.AsnToolkitIsBreakOperInfo;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitNESoftActivateInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftActivateReq;
import com.huawei.te.toolkit.AsnToolkitNESoftCopyInfo;
import com.huawei.te.toolkit.AsnToolkitNESoftCopyReq;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Table panel for software load and activation. Each action checks the selection, sends commands
 * to the TE Server and collects failures into one result dialog.
 */
public class TKSWPLoadTablePanel
    extends JPanel
    implements TKButtonEditorInterface
{
    private TKSWPRes res = TKSWPRes.instance();

    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    /**
     * tkframe must be set before any action runs, since every failure path updates
     * tkframe.infoTablePanel.
     */
    protected TKSWPLoadInterFrame tkframe = null;

    private void software_activateNesoft()
      {
        //先检查是否能进行升级
        ArrayList selectObjects = new ArrayList();
        int[] selectedRows = loadTable.getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++ )
          {
            selectObjects.add(tableModel.getRow(selectedRows[i]));
          }

        // The check runs over the whole selection first, and nothing is sent unless it passes.
        if (!software_activateNesoftCheck(selectObjects, false))
          {
            return;
          }
        TKOperResultVector resultV = new TKOperResultVector();
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        // One activation request is sent per selected row, each with a single NE entry.
        for (int i = 0; i < selectedRows.length; i++ )
          {
            AsnToolkitNESoftActivateReq req = new AsnToolkitNESoftActivateReq();
            TKSWPBoardDataStruct activeDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);
            //send it to TEServer
            char cmdCode = '\u0b03';
            byte receiveModule = 11; //TE Server's SWP Zc
            AsnToolkitNESoftActivateInfo actInfo = new AsnToolkitNESoftActivateInfo();
            actInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            actInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            int SynCopy = activeDataObj.synType;
            // Only synType 0 turns sync off; every other value turns it on.
            if (SynCopy == 0)
                actInfo.synNesoft = false;
            else
                actInfo.synNesoft = true;

            req.activeInfoList.addElement(actInfo);
            AsnBulkReturn rsp = new AsnBulkReturn();
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // The server time prefixes every entry appended to resultInfo below.
            String dateInfo = ret.serverDateTime + "    ";

            // If the command itself fails, one failure entry per NE is recorded and the info table
            // row is not updated.
            if (!ret.isSuccess)
              {
                String operObj = activeDataObj.nedata.neName;
                String operResult = res.getString("ActiveNSFail");
                String operReason = ret.resultInfo;

                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    while (retItr.hasNext())
                      {
                        AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                        if (!asnRtn.ret.isSuccess)
                          {
                            String operObj = activeDataObj.nedata.neName;
                            String operResult = res.getString("ActiveNSFail");
                            String operReason = TKRes.getErrorInfo(asnRtn.ret);

                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            //NESOFT_ACTIVATING_ERROR
                            if (activeDataObj.resultInfo.trim().length() > 1)
                              {
                                //是否以换行符结束
                                String tmp;
                                if (activeDataObj.resultInfo.endsWith("\n"))
                                  {
                                    tmp = "";
                                  }
                                else
                                  {
                                    tmp = "\n";
                                  }
                                activeDataObj.resultInfo += tmp;
                              }

                            activeDataObj.resultInfo += dateInfo + operResult + "    " + operReason;
                          }

                        // The info table is refreshed for every returned item, including
                        // successes, and only on this success path.
                        tkframe.infoTablePanel.updateObjectResult(activeDataObj);

                      }
                  }
              }

          }

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // The result dialog appears only when something failed. If every step succeeded, no dialog
        // is shown.
        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(getParent(),
                res.getString("OperResult"), resultV);
          }
      }

    private boolean software_activateBoardCheck(boolean isFroceAction, boolean isPkgAct)
      {
        // Stopping the editor commits a pending cell edit before the selection and row data are
        // read.
        if (null != loadTable.getCellEditor())
          {
            loadTable.getCellEditor().stopCellEditing();
          }

        int[] selectedRows = loadTable.getSelectedRows();

        // With nothing selected, a hint is shown and false is returned, so no query is sent.
        if (selectedRows.length < 1)
          {
            TKOperationShowMgr.showMessageDialog(getParent(),
                res.getString("NotSelect"), res.getString("Hint"), 1);

            return false;
          }

        //impact operation explain

        /* make up the break operation information */
        int hintIndex = 1;//提示项索引
        int resetCk, swCk;//发送项索引

        TKOperResultVector breakResultV = new TKOperResultVector();
        // The post-increment prints "1." for this heading and leaves hintIndex at 2, so the board
        // lines below use a fixed "1-" prefix rather than hintIndex.
        breakResultV.addElement(hintIndex++ +"."+res.getString("BdActCmdSend"));//"主控板复位命令已送出" 1.提示项序号 判断影响业务
        String resteIma = res.getString("BdActCmdSend1");//"会影响业务中断." 1.1.单板操作对象 影响显示到的操作对象
        String dlgDesc = res.getString("GoWithBreak");//"要继续操作吗?";
        String brkDesc = res.getString("WillBreak");//"复位中心控制板会影响业务中断.";
        Vector vcBreak = new Vector();
        String oper = res.getString("ActiveOper");//激活操作

        /* 激活前对已激活源依赖提示 */
        boolean boardSoftVerFlog = false;

        AsnToolkitGetIsBreakOperReq breakReq = new AsnToolkitGetIsBreakOperReq();
        // Both sub-item counters start at 1 and number the reset lines and the version lines
        // separately.
        swCk = resetCk =1;
        for (int i = 0; i < selectedRows.length; i++ )
          {
            AsnToolkitLoadBoard activeBoardInfo = new AsnToolkitLoadBoard();
            TKSWPBoardDataStruct activeDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);

            // Boards are labelled "neName-slotID-boardType" in every warning and result line.
            String operObj = activeDataObj.nedata.neName + "-" + activeDataObj.board.slotID+"-"  +activeDataObj.board.boardType;
            String  resultDesc = "1-" + resetCk++ + "." +
            		 " ("+operObj+")"+resteIma; //需要全路径名称

            breakResultV.addElement(resultDesc);
            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            activeBoardInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            // All selected boards go into one break query. The answer decides which boards get a
            // break warning.
            breakReq.bdList.addElement(activeBoardInfo);

            //激活前对已激活源依赖提示
            if (activeDataObj.runVer.startsWith("4."))
              {
                boardSoftVerFlog = true;
                String swCheckDesc = res.getString("CueBoardAutoActive");//"单板运行软件的版本大于已激活软件，激活后单板业务会中断";
                // This line takes hintIndex before the heading at 216 increments it, so with
                // hintIndex 2 the lines read "2-1.", "2-2." and match the "2." heading added
                // later.
                resultDesc = hintIndex+"-" + swCk++ + ". (" + operObj + ")"+ swCheckDesc;
                vcBreak.addElement(resultDesc);
                }
            }

        if (boardSoftVerFlog)
          {
            breakResultV.addElement(hintIndex++ +"."+oper + "-" + res.getString("CueBoardAutoActive"));//"单板运行软件的版本大于已激活软件，激活后单板业务会中断" 3.2.单片机软件的版本大于网元软件的版本,对应显示项
            for (int i = 0; i < vcBreak.size(); i++ )
              {
                Object obj = vcBreak.elementAt(i);
                breakResultV.addElement(obj.toString());
              }
          }
        // vcBreak is reused for the break lines. Clearing it keeps the version lines from being
        // listed a second time under the break heading.
        vcBreak.clear();

        AsnToolkitGetIsBreakOperRsp breakRsp = new AsnToolkitGetIsBreakOperRsp();
        char cmdCode = '\u0c06';
        byte receiveModule = 12; //TE Server's SWP ICC
        // The package (SM board) path asks a different command code and module whether operations
        // break service. The normal board path uses the defaults.
        if (isPkgAct)
          {
            cmdCode = '\u1e08';
            receiveModule = 30;
          }

        //send it to TEServer
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        TKCommandResult ret = TKCommUtility.sendCommand(breakReq, breakRsp, cmdCode, receiveModule, 120);

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        // If the break query fails, the error is shown and false is returned, so no confirmation
        // dialog appears and nothing is activated.
        if (!ret.isSuccess)
          {
            TKOperationShowMgr.showOperationDlg( getParent(),
                ret.resultInfo, false);

            return false;
          }

        //剔除其中不需要复位处理的情况,并进行复位处理排序
        Iterator breakItr = breakRsp.infoList.iterator();
        int actIndex = 1;
        while (breakItr.hasNext())
          {
            AsnToolkitIsBreakOperInfo asnRtn = (AsnToolkitIsBreakOperInfo) breakItr.next();

            // Returned boards that no longer match a table row by neID and slotID are skipped, so
            // they add no break warning.
            TKSWPBoardDataStruct rowData = (TKSWPBoardDataStruct) getTableDatabyID(asnRtn.neID.intValue(), asnRtn.slotID.intValue());
            if (rowData == null)
                continue;

            String operObj = rowData.nedata.neName + "-" + rowData.board.slotID + "-" + rowData.board.boardType;
            if (asnRtn.isBreakOper)
              {
                String breakDesc = res.getString("WillBreak");//"复位主控板操作会影响业务中断。";
                // The number here is 3 when version lines were added and 2 otherwise, so the break
                // heading at 272 always matches its sub-lines.
                String resultDesc = hintIndex + "-" + actIndex++ + "." + " (" + operObj + ")" + breakDesc;
                vcBreak.addElement(resultDesc);
              }
          }

        //主控板复位处理信息展现
        if (vcBreak.size() > 0)
          {
            breakResultV.addElement(hintIndex++ +"."+oper + "-" + brkDesc);//复位主控板会影响业务中断
            for (int i = 0; i < vcBreak.size(); i++ )
              {
                Object obj = vcBreak.elementAt(i);
                breakResultV.addElement(obj.toString());
              }
          }

        // The dialog lists the numbered hints built above, and its return value decides whether
        // activation proceeds.
        TKConfirmOperationDlg confDlg =
          new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Warning"), dlgDesc, breakResultV, true, true);

        confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        confDlg.setAlterStyle();//设置内容,背景,按钮颜色和提示图标,信息对话框为绿色\无图标
        confDlg.hideDetailColumn();
        int willContinue = confDlg.showDialog();

        //确定返回0
        if (willContinue == 1)
          {
            return false;
          }
        return true;
      }

    private void software_activateBoard(boolean isFroceAction)
      {
        //1、检查是否能进行激活
        int[] selectedRows = loadTable.getSelectedRows();
        if (software_activateBoardCheck(isFroceAction, false))
          {//提示后的激活处理

            activeBoard(selectedRows, isFroceAction);
          }
      }

    private void activeBoard(int[] selectedRows, boolean isFroceActivate)
      {
        AsnToolkitBDSoftActivateReq req = new AsnToolkitBDSoftActivateReq();
        AsnToolkitLoadBoard activeBoardInfo = null;
        TKSWPBoardDataStruct activeDataObj = null;
        TKOperResultVector resultV = new TKOperResultVector();

        char cmdCode = '\u0c03';
        byte receiveModule = 12; //TE Server's SWP ICC
        ArrayList selectObjects = new ArrayList();

        for (int i = 0; i < selectedRows.length; i++ )
          {
            selectObjects.add(tableModel.getRow(selectedRows[i]));

          }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        // The loop bound is the initial selection size, and only the first count elements of
        // selectObjects are read as boards to activate.
        int count = selectObjects.size();

        for (int i = 0; i < count; i++ )
          {
            req.bdList.removeAllElements();
            activeDataObj = (TKSWPBoardDataStruct) selectObjects.get(i);
            // Each board gets its own request, so bdList is cleared before the single entry is
            // added and the reused req carries exactly one board per send.
            selectObjects.add(tableModel.getRow(selectedRows[i]));
            activeBoardInfo = new AsnToolkitLoadBoard();
            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            activeBoardInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            req.bdList.addElement(activeBoardInfo);

            req.isForceActive = isFroceActivate;

            AsnToolkitBDSoftActivateRsp rsp = new AsnToolkitBDSoftActivateRsp();

            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            String operObj = activeDataObj.nedata.neName + "-" + activeDataObj.board.slotID+"-" +activeDataObj.board.boardType;

            String operResult = res.getString("ActiveBSFail");

            if (!ret.isSuccess)
              {
                String operReason =  ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    // Failed returns are appended to the row's resultInfo, and only those rows are
                    // refreshed in the info table.
                    String dateInfo = ret.serverDateTime + "    ";
                    while (retItr.hasNext())
                      {
                        AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
                        if (!asnRtn.ret.isSuccess)
                          {
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            if (activeDataObj.resultInfo.trim().length() > 1)
                              {
                                //是否以换行符结束
                                String tmp;
                                if (activeDataObj.resultInfo.endsWith("\n"))
                                  {
                                    tmp = "";
                                  }
                                else
                                  {
                                    tmp = "\n";
                                  }
                                activeDataObj.resultInfo += tmp;
                              }
                            activeDataObj.resultInfo += dateInfo + operResult + "    " + operReason;
                            tkframe.infoTablePanel.updateObjectResult(activeDataObj);
                          }

                      }
                  }
              }
          }
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(getParent(),
                res.getString("OperResult"), resultV);
          }
      }

    /**
     * 服务器单片机软件激活
     */
    private void software_activeSMBoard(boolean isFroceAction)
      {
        //先检查是否能进行升级
        if ( !software_activateBoardCheck(isFroceAction, true) )
          {
            return;
          }

        TKSWPDataStruct[] selectObjects = getSelectObjects();
        TKOperResultVector resultV = new TKOperResultVector();

        // One activation request per selected board, with the force flag applied to each.
        for (int i = 0; i < selectObjects.length; i++ )
          {
            AsnToolkitLoadBoard activeBoardInfo = null;
            TKSWPBoardDataStruct activeDataObj = null;
            AsnToolkitBDSoftActivateReq req = new AsnToolkitBDSoftActivateReq();

            activeDataObj = (TKSWPBoardDataStruct) selectObjects[i];

            activeBoardInfo = new AsnToolkitLoadBoard();
            activeBoardInfo.neID = BigInteger.valueOf(activeDataObj.nedata.neID);
            activeBoardInfo.slotID = BigInteger.valueOf(activeDataObj.board.slotID);
            req.bdList.addElement(activeBoardInfo);

            req.isForceActive = isFroceAction;

            AsnToolkitBDSoftActivateRsp rsp = new AsnToolkitBDSoftActivateRsp();
            char cmdCode = '\u1e0b';
            byte receiveModule = 30; //TE Server's SWP CC
            // The busy cursor is set and cleared around each send here, not around the whole loop.
            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

            String operObj = activeDataObj.nedata.neName + "-" + activeDataObj.board.slotID + "-"+
                activeDataObj.board.boardType;

            String operResult = res.getString("ActiveBSFail");

            if (!ret.isSuccess)
              {
                String operReason =  ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    String dateInfo = ret.serverDateTime + "    ";
                    while (retItr.hasNext())
                      {
                        AsnToolkitBDSoftRet asnRtn = (AsnToolkitBDSoftRet) retItr.next();
                        if (!asnRtn.ret.isSuccess)
                          {
                            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);

                            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                            resultV.addElement(struct);

                            if (activeDataObj.resultInfo.trim().length() > 1)
                              {
                                //是否以换行符结束
                                String tmp;
                                if (activeDataObj.resultInfo.endsWith("\n"))
                                  {
                                    tmp = "";
                                  }
                                else
                                  {
                                    tmp = "\n";
                                  }
                                activeDataObj.resultInfo += tmp;
                              }
                            activeDataObj.resultInfo += dateInfo + operResult + "    " + operReason;
                            tkframe.infoTablePanel.updateObjectResult(activeDataObj);
                          }

                      }
                  }
              }

          }

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(getParent(), res.getString("OperResult"), resultV);
          }
      }

    /**
     * Get selected boards NE number
     *
     * @param rows
     *            selected rows
     * @return NE number
     */
    public int getNENumber(int[] rows)
      {
        // Distinct NEs are counted by neID string. For example, rows with neIDs 5, 5 and 7 give 2,
        // and an empty array gives 0.
        Vector vc = new Vector();
        for (int i = 0; i < rows.length; i++ )
          {
            TKSWPDataStruct data = (TKSWPDataStruct) tableModel.getRow(rows[i]);
            String neKey = String.valueOf(data.nedata.neID);
            if (!vc.contains(neKey))
              {
                vc.add(neKey);
              }
          }
        return vc.size();

      }

    private void software_nesoftLoad()
      {
        int[] selectedRows = loadTable.getSelectedRows();
        TKOperResultVector resultV = new TKOperResultVector();

        AsnToolkitNESoftCopyReq req = new AsnToolkitNESoftCopyReq();
        TKSWPBoardDataStruct startDataObj = null;

        AsnToolkitNESoftCopyInfo copyInfo = null;
        char cmdCode = '\u0b02';
        byte receiveModule = 11; //TE Server's SWP ZC

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);

        for (int i = 0; i < selectedRows.length; i++ )
          {
            // req is reused across rows, so the list is emptied first. Each send then carries only
            // the current SCC board.
            req.copyInfoList.removeAllElements();
            copyInfo = new AsnToolkitNESoftCopyInfo();
            startDataObj = (TKSWPBoardDataStruct) tableModel.getRow(selectedRows[i]);

            // Only SCC boards are sent. Other selected rows produce no request and no result
            // entry.
            if (!startDataObj.isSCCBoard())
              { //For the main control board
                continue;
              }

            copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
            copyInfo.slotID = BigInteger.valueOf(startDataObj.board.slotID);
            copyInfo.strMainVersion = startDataObj.loadVer.getBytes();

            TKRes.fillData(copyInfo.loadFiles, TKASNTool.toAsn1LoadFiles(startDataObj.loadFileList));

            copyInfo.softType = BigInteger.valueOf(startDataObj.softType);
            req.copyInfoList.add(copyInfo);

            TKSWPBoardDataStruct oBoardSruct = null;
            TKFtpStruct[] oLoadFiles = null;
            oLoadFiles = startDataObj.loadFileList;
            TKFtpStruct oLoadFile = null;
            // If any non-null load file has softType 11, the row's softType is overwritten too, so
            // the change persists in the table data. copyInfo is already in req, but the same
            // object is updated, so the request sent carries 11.
            for (int j = 0; j < oLoadFiles.length; j++ )
              {
                oLoadFile = oLoadFiles[j];
                if (null != oLoadFile)
                    if (oLoadFile.softType == 11)
                      {
                        startDataObj.softType = 11;
                        copyInfo.softType = BigInteger.valueOf(startDataObj.softType);
                      }
              }

            AsnBulkReturn rsp = new AsnBulkReturn();

            TKCommandResult copyRet = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

            // Unlike activation, the copy error text puts the server time on its own line.
            String dateInfo = copyRet.serverDateTime + "\n";

            if (!copyRet.isSuccess)
              {
                String operObj = startDataObj.nedata.neName;
                String operResult = res.getString("StartCopyNSFail");
                String operReason =  copyRet.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(struct);
              }
            else
              {
                Iterator retItr = rsp.iterator();
                if (null == retItr)
                  {
                    TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
                  }
                else
                  {
                    while (retItr.hasNext())
                      {
                        AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                        // Each return is matched by its id to an SCC board, which is the target
                        // board rather than startDataObj. Returns with no matching board are
                        // dropped without a result entry.
                        TKSWPBoardDataStruct HideData = getSCCBoard(asnRtn.id.intValue()); //here is TargetBoard

                        if (HideData != null)
                          {

                            if (!asnRtn.ret.isSuccess)
                              {

                                String operObj = HideData.nedata.neName;
                                String operResult = res.getString("StartCopyNSFail");
                                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                                resultV.addElement(struct);

                                //NESOFT_COPY_ERROR
                                if (HideData.resultInfo.trim().length() > 1)
                                  {
                                    //是否以换行符结束
                                    String tmp;
                                    if (HideData.resultInfo.endsWith("\n"))
                                        tmp = "";
                                    else
                                        tmp = "\n";
                                    HideData.resultInfo += tmp;
                                  }
                                HideData.resultInfo += dateInfo + operResult + "    " + operReason;

                                tkframe.infoTablePanel.updateObjectResult(HideData);
                              }
                          }
                      }
                  }
              }
          }

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);

        if (resultV.size() > 0)
          {
            TKOperationShowMgr.showOperationDlg(tkframe,
                res.getString("OperResult"), resultV);
          }
      }
   }
