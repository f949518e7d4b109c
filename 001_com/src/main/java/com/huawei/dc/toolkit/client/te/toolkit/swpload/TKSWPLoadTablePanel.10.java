package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKIpTextField;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.te.toolkit.AsnTkGetPkgLoadInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgLoadInfoRsp;
import com.huawei.te.toolkit.AsnTkPkgLoadBDInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadInfoSeqOf1;
import com.huawei.te.toolkit.AsnToolkitBDSoftInfo;
import com.huawei.te.toolkit.AsnToolkitGetBDSoftInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetBDSoftInfoRsp;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.JPanel;

public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface
{
    protected ArrayList groupList = new ArrayList();
    
    private TKSWPRes res = TKSWPRes.instance();
    
    protected TKSWPLoadInterFrame tkframe = null;
    
    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);
    
    /**
     * Queries one board and merges the reply into its table row. Returns false only when the
     * command itself fails, so the caller stops. Per-board failures are added to resultV and still
     * return true.
     */
    private boolean queryInfo_board(TKSWPBoardDataStruct bdData,
                                    TKOperResultVector resultV)
    {
        AsnToolkitGetBDSoftInfoReq req = new AsnToolkitGetBDSoftInfoReq();
        
        AsnToolkitLoadBoard queryBoardInfo = new AsnToolkitLoadBoard();
        queryBoardInfo.neID = BigInteger.valueOf(bdData.nedata.neID);
        queryBoardInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
        req.bdList.addElement(queryBoardInfo);
        
        AsnToolkitGetBDSoftInfoRsp rsp = new AsnToolkitGetBDSoftInfoRsp();
        
        char cmdCode = '\u0c01';
        byte recvModule = 12;
        TKCommandResult ret = TKCommUtility.sendCommand(req,
                                          rsp,
                                          cmdCode,
                                          recvModule,
                                          90);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
            return false;
        }
        
        Iterator infoItr = rsp.bdSoftInfoList.iterator();
        // A reply with no board list is only reported through the debug assertion. It counts as
        // success so the remaining selected rows are still queried.
        if (null == infoItr) {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return true;
        }
        
        //update board info   
        String dateInfo = ret.serverDateTime + "    ";
        
        if (infoItr != null) {
            while (infoItr.hasNext()) {
                AsnToolkitBDSoftInfo asnBdInfo = (AsnToolkitBDSoftInfo) infoItr
                                .next();
                
                // Reply entries are matched to table rows by NE id and slot id. Entries with no
                // matching row are skipped.
                TKSWPBoardDataStruct HideData = (TKSWPBoardDataStruct) getTableDatabyID(
                                asnBdInfo.neID.intValue(),
                                asnBdInfo.slotID.intValue());
                if (HideData == null) {
                    continue;
                }
                
                //query result is fail
                if (!asnBdInfo.ret.isSuccess) {
                    String operObj = HideData.nedata.neName + "-"
                                    + HideData.board.slotID + "-"
                                    + HideData.board.boardType;
                    String operResult = res.getString("QueryBDFail");
                    String operReason = TKASNTool.getErrorInfo(asnBdInfo.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                    operResult,
                                    operReason);
                    resultV.addElement(struct);
                    
                    // A newline is added only when the existing text has more than one non-blank
                    // character and does not already end with one. For example, "" or " x" get no
                    // separator, while "done" becomes "done\n".
                    if (HideData.resultInfo.trim().length() > 1) {
                        String tmp = HideData.resultInfo.endsWith("\n")
                                        ? ""
                                        : "\n";
                        HideData.resultInfo = HideData.resultInfo + tmp;
                    }
                    // Each failure line is the server time, four spaces, the result text, four
                    // spaces and the reason.
                    HideData.resultInfo = HideData.resultInfo + dateInfo
                                    + operResult + "    " + operReason;
                    continue;
                }
                
                // Status, gauge and times are always taken from the reply. The status must be set
                // first because it decides whether load details below are refreshed.
                HideData.status = asnBdInfo.loadState.intValue();
                HideData.guage = asnBdInfo.guage.intValue();
                HideData.startTime = new String(asnBdInfo.startTime);
                HideData.endTime = new String(asnBdInfo.endTime);
                
                //update board info
                int statusValue = HideData.status;
                
                boolean isUpdateStatus = isUpdateWithServer4Board(statusValue);
                
                HideData.board.boardType = new String(asnBdInfo.boardType);
                HideData.runVerDetail = new String(asnBdInfo.strBDSoftVersion);
                HideData.runVer = new String(asnBdInfo.boardSoftVer);
                HideData.board.boardKind = asnBdInfo.boardKind.intValue();
                HideData.board.relatingslotID = asnBdInfo.relatingslotID.intValue();
                HideData.board.relatingboardKind = asnBdInfo.relatingboardKind.intValue();  
                HideData.isSupportAuto = asnBdInfo.isSupportAuto;
                // Without auto support the soft type always follows the server. With auto support
                // it follows only when the status allows an update.
                if (!HideData.isSupportAuto) {
                    HideData.softType = asnBdInfo.softType.intValue();
                }
                
                if (isUpdateStatus) {
                    HideData.softType = asnBdInfo.softType.intValue();
                    HideData.loadVer = new String(asnBdInfo.loadSoftVer);
                    String fileNameNext = new String(asnBdInfo.fileCurCoping.fileName);
                    TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
                    currentLoadFile.isFtp = fileNameNext.toLowerCase().startsWith("ftp://") 
                                            || fileNameNext.toLowerCase().startsWith("sftp://");
                    HideData.currentLoadFile = currentLoadFile;
                    
                    // When the reply carries no file list, the previous load file list is kept.
                    if (asnBdInfo.loadFiles != null) {
                        HideData.loadFileList = TKASNTool
                                        .loadFileInfosToTKFiles(asnBdInfo.loadFiles.toArray());
                    }
                }
                
                // Only values above 100 are reset here. For example, 150 becomes 0.
                if (HideData.guage > 100) {
                    HideData.guage = 0;
                }
                
                updateTableObject(HideData, true);
                
                //update info panel    
                tkframe.infoTablePanel.updateObjectResult(HideData);
                
            }
        }
        
        return true;
        
    }
    
    /**
     * Pending cell edits are stopped before any row data is replaced. The busy cursor is set
     * before the loop and cleared after the repaint.
     */
    private  void software_refresh() {
        if (null != loadTable.getCellEditor()) {
            loadTable.getCellEditor().stopCellEditing();
        }

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
                                                        .getMainFrame(),
                                               true);
        
        //get the select objects
        TKSWPDataStruct[] selectedRows = getSelectObjects();
        
        //result temp storeage
        TKOperResultVector resultV = new TKOperResultVector();
        
        boolean isSucc = true;
        
        // NE rows are queried only in package-load mode, and board rows only outside it. SCC
        // boards use the NE software query. The first command failure stops the loop, but rows
        // already updated are still repainted and collected results still shown.
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct swpData = selectedRows[i];
            if (swpData != null) {
                if (swpData.getObjectType() == 0
                                && swpData.isSimulatePackageLoad()) {
                    isSucc = queryInfo_package((TKSWPNEDataStruct) swpData, resultV);
                } else if (swpData.getObjectType() == 1
                                && !swpData.isSimulatePackageLoad()) {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) selectedRows[i];
                    if (bdData.isSCCBoard()) {
                        isSucc = queryInfo_nesoft(bdData, resultV);
                    } else {
                        isSucc =  queryInfo_board(bdData, resultV);
                    }
                }
                
                if (!isSucc) {
                    break;
                }
                
            }
        }
        
        //refresh all rows at last
        repaintTableAllRows();

        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
                                                        .getMainFrame(),
                                               false);
        
        // The result dialog appears only when at least one row reported a failure.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(getParent(),
                                                res.getString("OperResult"),
                                                resultV);
        }
    }
    
    /**
     * Queries the package load state of one NE. A command failure shows a dialog and returns
     * false. A failure reported inside the reply is added to resultV and returns true.
     */
    private boolean queryInfo_package(TKSWPNEDataStruct neData,
                                      TKOperResultVector resultV)
    {
        AsnTkGetPkgLoadInfoReq req = new AsnTkGetPkgLoadInfoReq();
        
        req.neID = BigInteger.valueOf(neData.nedata.neID);
        
        AsnTkGetPkgLoadInfoRsp rsp = new AsnTkGetPkgLoadInfoRsp();
        
        char cmdCode = '\u1e01';
        byte recvModule = 30;
        TKCommandResult ret = TKCommUtility.sendCommand(req,
                                          rsp,
                                          cmdCode,
                                          recvModule,
                                          240);
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(tkframe,
                                                ret.resultInfo,
                                                false);
            return false;
        }
        
        // update failure information
        if (!rsp.ret.isSuccess) {
            String operObj = neData.nedata.neName;
            String operResult = res.getString("QueryFail");
            String operReason = TKASNTool.getErrorInfo(rsp.ret);
            TKOperResultStruct result = new TKOperResultStruct(operObj,
                            operResult,
                            operReason);
            resultV.addElement(result);
            return true;
        }  
        
        // update NE information
        updateNEInfoData(neData, rsp.neLoadPkgInfo, true, false);
        return true;
    }
    
    /**
     * Merges a package load report into an NE row and its board children. Boards in the report are
     * created or updated. Children missing from the report are removed from the NE, the table and
     * their activate groups.
     */
    protected void updateNEInfoData(TKSWPNEDataStruct neData,
                          AsnTkPkgLoadInfo rpt,
                          boolean updatePkg,
                          boolean isReport)
    {
       neData.isSimulatePackageLoad(true);
       
       // Any gauge outside 0..100 becomes 0. For example, -1 and 101 both give 0.
       int guageInt = rpt.guage.intValue();
       if (guageInt > 100 || guageInt < 0) {
           guageInt = 0;
       }
       
       // The old state and gauge are captured before being overwritten. They are needed for the
       // 911 rule and for change detection.
       int oldState = neData.status;
       int oldGuage = neData.guage;
       
       neData.guage = guageInt;
       neData.status = rpt.loadState.intValue();
       neData.startTime = new String(rpt.startTime);
       neData.endTime = new String(rpt.endTime);
       neData.healthState = rpt.healthState.intValue();
       
       //a reported update keeps the previous state 911 and its gauge
       if (oldState == 911
                       && isReport) {
           neData.status = 911;
           neData.guage = oldGuage;
       }
       
       boolean neStateServerChanged = false;
       //if package state changed, others information is updated
       if (isChangedWithServer4PkgNE(oldState, neData.status)) {
           neStateServerChanged = true;
           // Status 7 resets the activate type to 4 and the order to 0. In statuses 6 and 4, a
           // reported type of 4 leaves the current type and order unchanged.
           if (neData.status == 7) {
               neData.activateType = 4;
               neData.activateOrder = 0;
           }
           
           if (neData.status == 6 
                           || neData.status == 4) {
               
               int activateType = rpt.activeType.intValue();
               if (activateType != 4) {
                   neData.activateType = activateType;
                   neData.activateOrder = rpt.activeOrder.intValue();
               }
              
           }
           
           neData.dbBackPath = TKASNTool.softInfoToTKFile(rpt.dbBackPath);
           neData.isAutoBackDB = rpt.autoBackDB;
           neData.isForceLoad = rpt.forceLoad;
           neData.loadPkg = TKASNTool.softInfoToTKFile(rpt.loadPkg);
           neData.loadedFileList = TKASNTool
                           .loadFileInfosToTKFiles(rpt.filesFactLoad.toArray());
           // With no load package, the load version is the empty string.
           if (neData.loadPkg != null) {
               neData.loadVer = neData.loadPkg.softVersion;
           } else {
               neData.loadVer = "";
           }
           
           //rollback package info is only taken in these states
           if (neData.status == 7
                           || neData.status == 8) {
               neData.rollbackPkg = TKASNTool.softInfoToTKFile(rpt.rollbackPkg);
               if (neData.rollbackPkg != null) {
                   neData.rollbackPkgVer = neData.rollbackPkg.softVersion;
               } else {
                   neData.rollbackPkgVer = "";
               }
               // In statuses 7 and 8 the activate type is forced to 4, overriding the value set
               // above.
               neData.activateType = 4;
           }
       }
       
       boolean updateChildren = false;
       // Slot ids are wrapped as "**id**" so a lookup cannot match inside a longer id. For
       // example, "**1**" is not found in "**11**".
       StringBuffer sbBdList = new StringBuffer();
       AsnTkPkgLoadInfoSeqOf1 bdInfoList = rpt.bdInfoList;
       for (int i = 0; i < bdInfoList.size(); i++) {
           AsnTkPkgLoadBDInfo bdInfo = (AsnTkPkgLoadBDInfo)bdInfoList.get(i);
           // A new board takes the NE's nedata and the package-load mode. It is inserted into the
           // NE before its data is filled in.
           TKSWPBoardDataStruct bdData = getChildBoard(neData, bdInfo.slotID.intValue());
           if (bdData == null) {
               bdData = new TKSWPBoardDataStruct();
               bdData.board.slotID = bdInfo.slotID.intValue();
               bdData.nedata = null;
               bdData.nedata = neData.nedata;
               bdData.isSupportAuto = rpt.isSupportAuto;
               bdData.isSimulatePackageLoad(true);
               neData.insertChild(bdData);
               updateSWPBoardInfodData(bdData, bdInfo, true, neStateServerChanged);
               updateChildren = true;
           } else {
               bdData.isSupportAuto = rpt.isSupportAuto;
               updateSWPBoardInfodData(bdData, bdInfo, false, neStateServerChanged);
           }
           
           // A board with a group switches the NE to type 3. Each board then copies the NE type as
           // it stands at that point, so boards earlier in the loop keep the earlier type.
           if (null != bdData.activateGroup) {    
               neData.activateType = 3;
           }
           
           bdData.activateType = neData.activateType;
           
           sbBdList.append("**" + bdData.board.slotID + "**");
       }
       
       // Package info is refreshed only when boards were added and the caller asked for it.
       if (updateChildren && updatePkg) {
           refreshPkgInfo(neData);
       }
       
       String bdIdList = sbBdList.toString();

       // Children are copied into an array first, so removing a child does not change the
       // collection being walked.
       TKSWPBoardDataStruct[] removeList = new TKSWPBoardDataStruct[neData.children()
                       .size()];
       neData.children().copyInto(removeList);
       for (int i = 0; i < removeList.length; i++) {
           TKSWPBoardDataStruct bdData = removeList[i];
           if (bdIdList.indexOf("**" + bdData.board.slotID + "**") < 0) {
               clearGroupOnBoard(bdData);
               updateChildren = true;
               
               neData.removeChild(bdData);
               tableModel.removeRow(bdData);
           } else {
               updateTableObject(bdData, true);
           }
       }
       
       // The NE row is redrawn only when boards were added or removed.
       if (updateChildren) {
           int row = getTableRowbyID(neData.nedata.neID, -1);
           loadTable.updateRow(row);
       }
       
       updateTableObject(neData, true);
    }
    
    /**
     * Fills one board from its report entry. A null board is ignored. Group data is taken in
     * statuses 6 and 4 or for a new board. Load data is taken for a new board or when the NE state
     * changed.
     */
    protected void updateSWPBoardInfodData(TKSWPBoardDataStruct bdData,
                                   AsnTkPkgLoadBDInfo rpt,
                                   boolean isNewBoard,
                                   boolean isNeChanged)
    {
        if (bdData == null) {
            return;
        }
        
        int guageInt = rpt.guage.intValue();
        if (guageInt > 100 || guageInt < 0) {
            guageInt = 0;
        }
        
        bdData.guage = guageInt;
        
        bdData.board.boardKind = rpt.boardKind.intValue();
        bdData.status = rpt.bdState.intValue();
        bdData.board.boardType = new String(rpt.bdType);
        bdData.runVer = new String(rpt.bdRunVer);
        bdData.runVerDetail = new String(rpt.strBDSoftVersion);
        
        if (bdData.status == 6
                        || bdData.status == 4 
                        || isNewBoard) {
            TKSWPActivateGroupInfo activateGroup = new TKSWPActivateGroupInfo();
            activateGroup.activateOrder = rpt.actGroup.intValue();
            activateGroup.groupName = new String(rpt.groupName);       
            
            //clear group
            if (bdData.activateGroup != null) {
                // The board always leaves its current group before the reported group is applied.
                bdData.activateGroup.remove(bdData);
            }
            
            // A group is joined only with a non-zero order and a non-blank name. A matching group
            // already in groupList is reused and its order is overwritten. Otherwise the parent's
            // activate info is rechecked.
            if (activateGroup.activateOrder != 0 
                            && !activateGroup.groupName.trim().equals("")) {
                TKSWPActivateGroupInfo oldGroup = null;
                if (groupList.contains(activateGroup)) {
                    oldGroup = (TKSWPActivateGroupInfo)groupList.get(groupList.indexOf(activateGroup));  
                    oldGroup.activateOrder = activateGroup.activateOrder;
                    oldGroup.add(bdData);
                } else {
                    activateGroup.add(bdData);
                    groupList.add(activateGroup);
                }
            } else {
                if (bdData.getParent() != null) {
                    checkActivateInfo((TKSWPDataStruct) bdData.getParent());
                }
                
            }
            
        }
        
        // The rollback file list is taken only in status 7 or for a new board.
        if (bdData.status == 7 
                        || isNewBoard) {
            bdData.rbackFileList = TKASNTool.pkgSoftLoadInfosToTKFiles(rpt.rbackFileList.toArray());
        }
        if (isNewBoard || isNeChanged) {
            bdData.resetType = rpt.resetType.intValue();
            bdData.loadVer = new String(rpt.bdLoadVer);  
            bdData.loadFileList = TKASNTool.loadFileInfosToTKFiles(rpt.fileLoadList.toArray());
            bdData.notLoadFileList = TKASNTool.loadFileInfosToTKFiles(rpt.fileNoLoadList.toArray());
            bdData.loadedFileList = TKASNTool.loadFileInfosToTKFiles(rpt.fileFactLoadList.toArray());
            
            // Only reset types 1 and 2 keep the board in its activate group.
            if (bdData.resetType != 2
                            && bdData.resetType != 1) {
                clearGroupOnBoard(bdData);
            }  
        }      
        
        bdData.startTime = new String(rpt.startTime);
        bdData.endTime = new String(rpt.endTime); 
    }
    
    /**
     * Copies a board's fields onto the row instance with the same NE and slot ids. Boards not in
     * the table are ignored. List fields are assigned by reference, so both objects share the same
     * lists.
     */
    private void replaceSWPBoardData(TKSWPBoardDataStruct bdData) {
        //we use handle oneself information
        int neId = bdData.nedata.neID;
        int slotId = bdData.board.slotID;
        TKSWPBoardDataStruct replaceData = (TKSWPBoardDataStruct)getTableDatabyID(neId, slotId);
        if (replaceData == null) {
            return;
        }
        
        replaceData.board.boardType = bdData.board.boardType;
        replaceData.board.boardKind = bdData.board.boardKind;
        replaceData.activedAreaVer = bdData.activedAreaVer;
        replaceData.endTime = bdData.endTime;
        replaceData.guage = bdData.guage;
        replaceData.startTime = bdData.startTime;
        replaceData.isSupportAuto = bdData.isSupportAuto;
        replaceData.runArea = bdData.runArea;
        replaceData.runVer = bdData.runVer;
        replaceData.runVerDetail = bdData.runVerDetail;
        replaceData.status = bdData.status;
        //in these states update activate info
        if (replaceData.status == 6
                        || replaceData.status == 4) {
            //check group
            if (bdData.activateGroup != null) {
                TKSWPActivateGroupInfo activateGroup = new TKSWPActivateGroupInfo();
                activateGroup.activateOrder = bdData.activateGroup.activateOrder;
                activateGroup.groupName = bdData.activateGroup.groupName;
                
                if (activateGroup.activateOrder != 0 
                                && !activateGroup.groupName.trim().equals("")) {
                    TKSWPActivateGroupInfo oldGroup = null;              
                    if (groupList.contains(activateGroup)) {
                        oldGroup = (TKSWPActivateGroupInfo)groupList.get(groupList.indexOf(activateGroup));  
                        oldGroup.activateOrder = activateGroup.activateOrder;
                        oldGroup.add(replaceData);
                    } else {
                        activateGroup.add(replaceData);
                        groupList.add(activateGroup);
                    }
                } else {
                    //activate info is change, we need set to none
                    if (replaceData.activateGroup != null) {
                        replaceData.activateGroup.remove(replaceData);
                    }
                    //reset activate info
                    if (replaceData.getParent() != null) {
                        checkActivateInfo((TKSWPDataStruct) replaceData.getParent());
                    }
                }
                         
            } else {
                clearGroupOnBoard(replaceData);
                if (replaceData.getParent() != null) {
                    checkActivateInfo((TKSWPDataStruct) replaceData.getParent());
                }
                
            }
            
        }
        
        //update rollback file info
        if (replaceData.status == 7) {
            replaceData.rbackFileList =bdData.rbackFileList;
        }
        
        // A board without a parent is checked as status 1.
        int state = 1;
        if (bdData.getParent() != null) {
            state = ((TKSWPDataStruct) bdData.getParent()).status;
        }
        if (isUpdateWithServer4PkgNE(state)) {
            //update load info
            replaceData.resetType = bdData.resetType;
            replaceData.loadVer = bdData.loadVer;
            
            replaceData.loadFileList = bdData.loadFileList;      
            replaceData.loadedFileList = bdData.loadedFileList;
            replaceData.notLoadFileList = bdData.notLoadFileList;
            
            //the group is kept only for these reset types
            if (replaceData.resetType != 2
                            && replaceData.resetType != 1) {
                clearGroupOnBoard(replaceData);
            } 
        }
    }  
    
    /**
     * Adds one entry per selected row whose running version is higher than its load version.
     * Returns true if any was found. The entry is labelled with the NE name even for board rows.
     */
    private boolean parseDowngradeObjects(TKOperResultVector breakResultV) {
        boolean downgrade = false;
        int[] selectedRows = loadTable.getSelectedRows();
        String oper = res.getString("ActiveOper");
        for (int i = 0; i < selectedRows.length; i++) {
            TKSWPDataStruct rowData = (TKSWPDataStruct) tableModel
                            .getRow(selectedRows[i]);
            if (parseVersion(rowData.runVer, rowData.loadVer)) {
                String operObj = rowData.nedata.neName;
                String details = res.getString("Downgrade");
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                oper,
                                details);
                breakResultV.addElement(struct);
                downgrade = true;
            }
        }
        return downgrade;
    }
    
    /**
     * Returns true only when oldVer is numerically higher than newVer. Both must be non-null.
     * Blank input, different segment counts, non-numeric segments or equal versions give false.
     * For example, "3.2.1" vs "3.1.9" gives true, and "3.2" vs "3.2.0" gives false.
     */
    private boolean parseVersion(String oldVer, String newVer) {
        if (oldVer.trim().length() < 1 || newVer.trim().length() < 1) {
            return false;
        }
        ArrayList oldList = TKIpTextField.splitString(oldVer, '.');
        ArrayList newList = TKIpTextField.splitString(newVer, '.');
        
        if (oldList.size() != newList.size()) {
            return false;
        }
        
        try {
            for (int i = 0; i < oldList.size(); i++) {
                int oldNum = Integer.parseInt(oldList.get(i).toString());
                int newNum = Integer.parseInt(newList.get(i).toString());
                if (oldNum != newNum) {
                    if (oldNum < newNum) {
                        return false;
                    } else if (oldNum > newNum) {
                        return true;
                    }
                }
                
            }
        } catch (NumberFormatException ex) {
            return false;
        }
        
        return false;
    }
    
    /**
     * True for every status except 1, 2, 6, 912 and 913. For example, 7 gives true.
     */
    protected static boolean isUpdateWithServer4Nesoft(int statusValue) {
        boolean isUpdateStatus = (statusValue!= 1)
                        && (statusValue!= 2)
                        && (statusValue!= 6)
                        && (statusValue!= 912)
                        && (statusValue!= 913);

        return isUpdateStatus;

    }
    
    /**
     * Removes the board from its group and drops the group from groupList once it is empty, so
     * groupList never keeps an empty group this way.
     */
    private void clearGroupOnBoard(TKSWPBoardDataStruct bdData) {
        TKSWPActivateGroupInfo activateGroup = bdData.activateGroup;
        if (activateGroup != null) {
            activateGroup.remove(bdData);
            if (activateGroup.size() == 0) {
                groupList.remove(activateGroup);
            }
        }
    }
    
    /**
     * Sets the row and every child to activate type 4, and each child to reset type 0, and removes
     * each child from its group. Every child must be a TKSWPBoardDataStruct, or the cast fails.
     */
    protected void clearActivateInfo(TKSWPDataStruct loadData) {
        loadData.activateType = 4;
        Iterator childrenItr = loadData.children().iterator();
        while (childrenItr.hasNext()) {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
            bdData.activateType = 4;
            bdData.resetType = 0;
            clearGroupOnBoard(bdData);
        }
    }
}
