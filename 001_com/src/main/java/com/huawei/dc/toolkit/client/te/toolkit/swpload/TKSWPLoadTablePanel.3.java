package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.filtertable.TKFilterTableModel;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.te.toolkit.AsnTkPkgBdRstInfo;
import com.huawei.te.toolkit.AsnTkPkgSetBdInfo;
import com.huawei.te.toolkit.AsnTkPkgSetPkgReq;
import com.huawei.te.toolkit.AsnTkSetPkgRsp;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface {
    private TKSWPRes res = TKSWPRes.instance();

    TKFilterTableModel tableModel = new TKFilterTableModel(tableColName);

    /**
     * There are three cases. If there is no NE row, the top-level board rows are scanned. If the
     * row found is itself an SCC board, it is returned. Otherwise the NE's children are searched.
     * Returns null when no SCC board exists.
     */
    public TKSWPBoardDataStruct getSCCBoard(int neID) {
        TKSWPDataStruct findData = getTableDatabyID(neID, -1);

        if (findData == null) {
            Vector tableDatas = tableModel.getDatas();
            TKSWPBoardDataStruct dataRet = null;

            for (int i = 0; i < tableDatas.size(); i++) {
                TKSWPDataStruct data = (TKSWPDataStruct) tableDatas.get(i);

                if ((data.getObjectType() == 1) &&
                        (data.nedata.neID == neID) &&
                        ((TKSWPBoardDataStruct) data).isSCCBoard()) {
                    dataRet = (TKSWPBoardDataStruct) data;

                    break;
                }
            }

            return dataRet;
        } else if ((findData.getObjectType() == 1) &&
                ((TKSWPBoardDataStruct) findData).isSCCBoard()) {
            return (TKSWPBoardDataStruct) findData;
        } else {
            // The NE's children are cast to TKSWPBoardDataStruct, so only board data may be stored
            // under an NE.
            Iterator childrenItr = findData.children().iterator();

            while (childrenItr.hasNext()) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.next();

                if (bdData.isSCCBoard()) {
                    return bdData;
                }
            }

            return null;
        }
    }

    /**
     * Adds one entry to resultVct for each busy NE-board or board and returns true if there was
     * any. resultVct is only added to, never cleared here.
     */
    public boolean hasWorkingObjects(TKOperResultVector resultVct) {
        boolean working = false;

        Vector tableDatas = tableModel.getDatas();

        for (int i = 0; i < tableDatas.size(); i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableDatas.get(i);

            // For NE rows only a simulated package load counts, and it is judged by each child
            // board. A board with status 2 also counts as working.
            if (data.isSimulatePackageLoad()) {
                if (data.getObjectType() == 0) {
                    // Check network element & board data
                    Iterator childrenItr = data.children().iterator();
                    TKSWPBoardDataStruct bdData = null;
                    TKOperResultStruct oper = null;
                    String operObj = null;
                    while (childrenItr.hasNext()) {
                        bdData = (TKSWPBoardDataStruct) childrenItr.next();

                        if (isUpdateWithServer4PkgBoard(bdData.status) || (bdData.status == 2)) {
                            operObj = data.nedata.neName + "-" + bdData.board.slotID + "-" + bdData.board.boardType;
                            oper = new TKOperResultStruct(operObj, res.getString(
                                        "Working"), bdData.getValueAt(4).toString());
                            resultVct.addElement(oper);
                            working = true;
                        }
                    }
                }
            } else if (data.getObjectType() == 1) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) data;
                String operObj = bdData.nedata.neName + "-" + bdData.board.slotID + "-" +
                    bdData.board.boardType;
                TKOperResultStruct oper = null;

                if (bdData.isSCCBoard()) { // 主板
                    if (isUpdateWithServer4Nesoft(data.status)) {
                        oper = new TKOperResultStruct(operObj, res.getString(
                                    "Working"), data.getValueAt(4).toString());
                        resultVct.addElement(oper);
                        working = true;
                    }
                } else {
                    if (isUpdateWithServer4Board(data.status)) {
                        oper = new TKOperResultStruct(operObj, res.getString(
                                    "Working"), data.getValueAt(4).toString());
                        resultVct.addElement(oper);
                        working = true;
                    }
                }
            }
        }

        return working;
    }

    /**
     * Returns the first child in the given slot, or null when the NE is null or no child is in
     * that slot.
     */
    public static TKSWPBoardDataStruct getChildBoard(TKSWPNEDataStruct neData, int slotID) {
        if (neData == null) {
            return null;
        }

        Iterator childrenItr = neData.children().iterator();
        TKSWPBoardDataStruct bdData = null;

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();

            if (bdData.board.slotID == slotID) {
                return bdData;
            }
        }

        return null;
    }

    public TKSWPDataStruct getTableDatabyID(int neID, int slotID) {
        // Iterates over a copy of the model's rows, so changes made to the model during the scan
        // do not affect it. A slot of -1 asks for the NE row itself.
        Vector tableDatas = new Vector(tableModel.getDatas());
        TKSWPDataStruct dataRet = null;
        TKSWPDataStruct neData = null;
        Iterator iterator=tableDatas.iterator();
        while (iterator.hasNext()) {
            TKSWPDataStruct data = (TKSWPDataStruct) iterator.next();
            if (data.eqaulsWithID(neID, slotID)) {
                dataRet = data;

                break;
            } else if ((data.getObjectType() == 0) && (data.nedata.neID == neID)) {
                neData = data;
            }

        }

        // If not found and board data is acquired, search board data.
        if ((dataRet == null) && (slotID >= 1) && (neData != null)) {
            Iterator childrenItr = neData.children().iterator();
            TKSWPBoardDataStruct bdData = null;

            while (childrenItr.hasNext()) {
                bdData = (TKSWPBoardDataStruct) childrenItr.next();

                if (bdData.eqaulsWithID(neID, slotID)) {
                    return bdData;
                }
            }
        }

        // Only the local copy is emptied; the model keeps its rows.
        tableDatas.removeAllElements();
        return dataRet;
    }

    /**
     * Only the model's top-level rows are scanned, not the children under NE rows.
     */
    public ArrayList getBoardListbyID(int neID) {
        Vector tableDatas = tableModel.getDatas();
        ArrayList boardList = new ArrayList();

        for (int i = 0; i < tableDatas.size(); i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableDatas.get(i);

            if ((data.nedata.neID == neID) && (data.getObjectType() == 1)) {
                boardList.add(data);
            }
        }

        return boardList;
    }

    /**
     * Returns -1 when no row matches.
     */
    public int getTableRowbyID(int neID, int slotID) {
        int totalRow = tableModel.getRowCount();
        int row = -1;

        for (int r = 0; r < totalRow; r++) {
            TKSWPDataStruct data = (TKSWPDataStruct) tableModel.getRow(r);

            if (data.eqaulsWithID(neID, slotID)) {
                row = r;

                break;
            }
        }

        return row;
    }

    /**
     * Matches rows by equals and returns -1 when none matches.
     */
    public int getTableRowbyObject(TKSWPDataStruct data) {
        int totalRow = tableModel.getRowCount();
        int row = -1;

        for (int r = 0; r < totalRow; r++) {
            TKSWPDataStruct dataRow = (TKSWPDataStruct) tableModel.getRow(r);

            if (dataRow.equals(data)) {
                row = r;

                break;
            }
        }

        return row;
    }

    public boolean hasLoadData(TKSWPDataStruct data) {
        return tableModel.getDatas().contains(data);
    }

    /**
     * Synchronized so that concurrent updates do not interleave their add and replace steps on the
     * model. Null entries are skipped, and a null or empty array changes nothing.
     */
    public synchronized void updateTableData(TKSWPDataStruct[] dataList, boolean addNotExist) {
        if ((dataList == null) || (dataList.length == 0)) {
            return;
        }

        for (int i = 0; i < dataList.length; i++) {
            TKSWPDataStruct data = dataList[i];

            if (data == null) {
                continue;
            }

            if (hasLoadData(data)) {
                replaceLoadData(data);
            } else {
                if (addNotExist) {
                    // A new SCC board for an NE that already shows an SCC board is merged into
                    // that board instead of being added as a second row.
                    if (!((data.getObjectType() == 1) &&
                            ((TKSWPBoardDataStruct) data).isSCCBoard() &&
                            (getSCCBoard(data.nedata.neID) != null))) {
                        tableModel.addRow(data);
                    } else {
                        replaceBoardData((TKSWPBoardDataStruct) data);

                    }
                }
            }

            // Collapsing and re-expanding the NE row redraws its child rows after the update.
            if (!data.isSimulatePackageLoad()) {
                int tableRow = getTableRowbyID(data.nedata.neID, -1);
                loadTable.collapseRow(tableRow);
                loadTable.expandRow(tableRow);
            }
        }

        // All rows are repainted once, after the whole batch.
        repaintTableAllRows();
    }

    /**
     * Does nothing when there is no NE data or no package selected. The result of the command is
     * applied back onto neData and its boards.
     */
    protected void refreshPkgInfo(TKSWPNEDataStruct neData) {
        if ((neData == null) || (neData.loadPkg == null)) {
            return;
        }

        AsnTkPkgSetPkgReq req = new AsnTkPkgSetPkgReq();

        req.neID = BigInteger.valueOf(neData.nedata.neID);
        req.forceLoad = neData.isForceLoad;
        req.pkgSoftInfo = TKASNTool.toAsn1SoftInfo(neData.loadPkg);

        Iterator childrenItr = neData.children().iterator();
        TKSWPBoardDataStruct bdData = null;

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();

            // Only boards that have something to load are sent in the request.
            if ((bdData.loadFileList != null) && (bdData.loadFileList.length > 0)) {
                AsnTkPkgSetBdInfo bdInfo = new AsnTkPkgSetBdInfo();

                bdInfo.slotID = BigInteger.valueOf(bdData.board.slotID);
                bdInfo.loadFileList.addAll(Arrays.asList(
                        TKASNTool.toAsn1LoadFiles(bdData.loadFileList)));
                req.bdInfoList.add(bdInfo);
            }
        }

        AsnTkSetPkgRsp rsp = new AsnTkSetPkgRsp();
        char cmdCode = '\u1e03';
        byte receiveModule = 30;
        int timeout = 120;

        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                cmdCode, receiveModule, timeout);

        // On either failure the board data is left exactly as it was.
        if (!ret.isSuccess) {
            return;
        }

        if (!rsp.ret.isSuccess) {
            return;
        }

        neData.loadVer = new String(rsp.pkgVer);

        Iterator retItr = rsp.bdRstInfoList.iterator();
        AsnTkPkgBdRstInfo bdAsnRtn = null;

        if (null == retItr) {
            return;
        }

        // Once the response succeeds, every board's reset type, load version and file list are
        // cleared. A board that is missing from the result list therefore ends up with no load
        // files and a reset type of 0.
        childrenItr = neData.children().iterator();

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();
            bdData.resetType = 0;
            bdData.loadVer = "";
            bdData.loadFileList = null;
        }

        while (retItr.hasNext()) {
            bdAsnRtn = (AsnTkPkgBdRstInfo) retItr.next();
            TKSWPNEDataStruct HideData = neData;

            // This runs for each result, so a non-blank package version replaces the version from
            // the response only when there is at least one result.
            if (!HideData.loadPkg.softVersion.trim().equals("")) { //取下载包的版本

                HideData.loadVer = HideData.loadPkg.softVersion;
            }

            TKSWPBoardDataStruct bdData1 = getChildBoard(HideData, bdAsnRtn.slotID.intValue());

            if (bdData1 != null) {
                bdData1.loadVer = new String(bdAsnRtn.bdsoftVer);
                bdData1.resetType = bdAsnRtn.resetType.intValue();

                // A board that needs no reset is taken out of its activation group.
                if ((bdData1.resetType == 0) && (bdData1.activateGroup != null)) {
                    bdData1.activateGroup.remove(bdData1);
                }
            }
        }
    }

    /**
     * Dispatches by object type: 0 is an NE and 1 is a board. An NE without a simulated package
     * load only adds or updates its boards.
     */
    protected void replaceLoadData(TKSWPDataStruct newData) {
        if (newData == null) {
            return;
        }

        if (newData.getObjectType() == 0) {
            if (newData.isSimulatePackageLoad()) {
                replaceNeData((TKSWPNEDataStruct) newData);
            } else {
                replaceNeBoard(newData);
            }
        } else if (newData.getObjectType() == 1) {
            replaceBoardData((TKSWPBoardDataStruct) newData);
        }
    }

    /**
     * Icon names are built from board kind and reset type. For example, kind 2 with reset type 1
     * gives "board2-1.gif", and a kind of 0 or less falls back to kind 3.
     */
    protected static Icon getIcon(TKSWPDataStruct rowData) {
        if (rowData != null) {
            if (rowData.getObjectType() == 1) {
                int resetType = ((TKSWPBoardDataStruct) rowData).resetType;
                int boardKind = ((TKSWPBoardDataStruct) rowData).board.boardKind;

                if (boardKind <= 0) {
                    boardKind = 3;
                }

                return TKResourceManager.getIcon("board" + boardKind + "-" +
                    resetType + ".gif");
            } else if (rowData.getObjectType() == 0) {
                if (!rowData.nedata.isLogin) {
                    return TKResourceManager.getIcon("nelogout.gif");
                }
                return TKResourceManager.getIcon("ne.gif");
            }
        }

        return null;
    }



    /**
     * The base image is read from disk on every call, and the reset letter and board label are
     * drawn onto it. An IOException is thrown if the file cannot be read.
     */
    public static Icon getRenderIcon(int resetType, int boardType)
        throws IOException {
        String filePath = TKResourceManager.getIconPath("board-base.gif");

        Image image = ImageIO.read(new File(filePath));
        image = drawResetType(image, resetType);
        image = drawBoardType(image, boardType);

        return new ImageIcon(image);
    }

    /**
     * Draws straight onto the given image and returns the same instance. Reset types other than 1
     * and 2 leave the image unchanged.
     */
    private static Image drawResetType(Image image, int resetType) {
        String str =null;
        if(resetType==1){
            str="S";
        }else if(resetType==2){
           str ="H";
        }else{
            return image;
        }
        Image temp = image;
        Graphics graphic = temp.getGraphics();
        Font font = new Font(null, Font.BOLD, 12);
        graphic.setFont(font);
        graphic.setColor(new Color(255, 255, 80));
        graphic.drawString(str, 6, 12);
        graphic.dispose();
        return temp;
    }

    private static Image drawBoardType(Image image, int boardType) {
        String temp = boardType + "";
        // The digits split into a group number and a prefix taken from the last digit. For
        // example, 31 gives "m3", 52 gives "S5" and 34 gives "x3", while 37 gives just "3" because
        // its last digit picks no prefix.
        String groupNumber = temp.substring(0, temp.length() - 1);
        String marsterORslave = "";
        if (temp.endsWith("1")) {
            marsterORslave = "m";

        } else if (temp.endsWith("2")) {
            marsterORslave = "S";

        } else if (temp.endsWith("4")) {
            marsterORslave = "x";

        }
        temp = marsterORslave + groupNumber;
        Image tempImage = image;
        Graphics graphic = tempImage.getGraphics();
        Font font = new Font(null, Font.PLAIN, 8);
        graphic.setFont(font);
        graphic.setColor(Color.BLACK);
        graphic.drawString(temp, 0, 16);
        graphic.dispose();
        return tempImage;
    }

    /**
     * Runtime fields are always copied. Package and load settings are copied only while the
     * predicate on the new status holds; otherwise the existing values are kept.
     */
    private void replaceNeData(TKSWPNEDataStruct neData) {
        int neId = neData.nedata.neID;

        TKSWPNEDataStruct replaceData = (TKSWPNEDataStruct) getTableDatabyID(neId,-1);

        if (replaceData == null) {
            return;
        }

        replaceData.endTime = neData.endTime;
        replaceData.guage = neData.guage;
        replaceData.healthState = neData.healthState;

        replaceData.nedata = neData.nedata;

        replaceData.status = neData.status;
        replaceData.runVer = neData.runVer;
        replaceData.runVerDetail = neData.runVerDetail;
        replaceData.startTime = neData.startTime;

        if (isUpdateWithServer4PkgNE(replaceData.status)) {
            int activateType;

            // For statuses 6 and 4, the activation type and order are taken unless the new type is
            // 4.
            if ((neData.status == 6) ||
                    (neData.status == 4)) {
                activateType = neData.activateType;

                if (activateType != 4) {
                    replaceData.activateType = neData.activateType;
                    replaceData.activateOrder = neData.activateOrder;
                }
            }

            replaceData.dbBackPath = neData.dbBackPath;
            replaceData.isAutoBackDB = neData.isAutoBackDB;
            replaceData.isBreak4Pkg = neData.isBreak4Pkg;
            replaceData.isForceLoad = neData.isForceLoad;
            replaceData.isNeedDelDB4Pkg = neData.isNeedDelDB4Pkg;
            replaceData.isPkgRollback = neData.isPkgRollback;

            replaceData.loadPkg = neData.loadPkg;
            replaceData.loadFileList = neData.loadFileList;
            replaceData.loadVer = neData.loadVer;
            replaceData.notLoadFileList = neData.notLoadFileList;

            replaceData.loadedFileList = neData.loadedFileList;

            // Statuses 7 and 8 record the rollback version and force the activation type to 4.
            if ((replaceData.status == 7) ||
                    (replaceData.status == 8)) {
                if (neData.rollbackPkg != null) {
                    replaceData.rollbackPkgVer = neData.rollbackPkg.softVersion;
                } else {
                    replaceData.rollbackPkgVer = "";
                }

                replaceData.activateType = 4;
            }
        }

        boolean updateChildren = false;
        StringBuffer bdList = new StringBuffer();

        Iterator childrenItr = neData.children().iterator();
        TKSWPBoardDataStruct bdData = null;

        while (childrenItr.hasNext()) {
            bdData = (TKSWPBoardDataStruct) childrenItr.next();

            // Each slot is wrapped in "**" markers so that the search below cannot match one slot
            // inside another. For example, "**1**" is not found in "**11**".
            bdList.append("**" + bdData.board.slotID + "**");
            if (replaceData.children().contains(bdData)) {
                replaceSWPBoardData(bdData);
            } else {
                updateChildren = true;
                replaceData.insertChild(bdData);
            }
        }
        // New child boards need the package info refreshed
        if (updateChildren) {
            refreshPkgInfo(replaceData);
        }

        // Remove children whose slot is no longer reported
        String bdIdList = bdList.toString();
        // The children are copied into an array first because removeChild changes the children
        // vector while this loop is running.
        TKSWPBoardDataStruct[] removeList = new TKSWPBoardDataStruct[replaceData.children().size()];

        replaceData.children().copyInto(removeList);

        for (int i = 0; i < removeList.length; i++) {
            bdData = removeList[i];

            if (bdIdList.indexOf("**" + bdData.board.slotID + "**") < 0) {
                // The board's group is cleared before it leaves the NE and its table row is
                // removed.
                clearGroupOnBoard(bdData);
                updateChildren = true;
                replaceData.removeChild(bdData);
                tableModel.removeRow(bdData);
            }
        }


        // The NE row is redrawn only when boards were added or removed.
        if (updateChildren) {
        	int row = this.getTableRowbyID(neId, -1);
        	loadTable.updateRow(row);
        }
    }

    /**
     * Boards are only added or updated here; a board that is no longer reported stays under the
     * NE.
     */
    private void replaceNeBoard(TKSWPDataStruct neData) {
        int neId = neData.nedata.neID;

        TKSWPNEDataStruct oldData = (TKSWPNEDataStruct) getTableDatabyID(neId,-1);

        if (oldData == null) {
            return;
        }

        Vector oldBoards = oldData.children();
        Vector newBoards = neData.children();
        TKSWPBoardDataStruct board = null;

        for (int i = 0; i < newBoards.size(); i++) {
            board = (TKSWPBoardDataStruct) newBoards.get(i);

            if (oldBoards.contains(board)) {
                replaceBoardData(board);
            } else {
                oldData.insertChild(board);
            }
        }
    }

    private void replaceBoardData(TKSWPBoardDataStruct boardData) {
        int neId = boardData.nedata.neID;
        int slotId = boardData.board.slotID;

        TKSWPBoardDataStruct replaceData = (TKSWPBoardDataStruct) getTableDatabyID(neId, slotId);

        // When no row exists for this slot, an SCC board takes over the NE's existing SCC row and
        // moves that row to the new slot.
        if (replaceData == null) {
            if (!boardData.isSCCBoard()) {
                // Only a main control board falls back to the SCC board lookup.
                return;
            }

            replaceData = getSCCBoard(neId);

            if (replaceData == null) {
                return;
            }

            replaceData.board.slotID = boardData.board.slotID;
        }

        replaceData.board.boardType = boardData.board.boardType;
        replaceData.board.boardKind = boardData.board.boardKind;
        replaceData.activedAreaVer = boardData.activedAreaVer;
        replaceData.endTime = boardData.endTime;
        replaceData.guage = boardData.guage;
        replaceData.startTime = boardData.startTime;
        replaceData.runArea = boardData.runArea;
        replaceData.runVer = boardData.runVer;
        replaceData.runVerDetail = boardData.runVerDetail;
        replaceData.status = boardData.status;
        replaceData.isSupportAuto = boardData.isSupportAuto;

        // Load fields are copied only while the status check for the board's kind holds; otherwise
        // the previous load state is kept.
        if ((isUpdateWithServer4Nesoft(replaceData.status) &&
                replaceData.isSCCBoard()) ||
                (isUpdateWithServer4Board(replaceData.status) &&
                !replaceData.isSCCBoard())) {
            replaceData.currentLoadFile = boardData.currentLoadFile;
            replaceData.isSupportSyn = boardData.isSupportSyn;
            replaceData.loadArea = boardData.loadArea;
            replaceData.loadAreaVer = boardData.loadAreaVer;
            replaceData.loadFileList = boardData.loadFileList;
            replaceData.loadVer = boardData.loadVer;
            replaceData.nedata = null;
            replaceData.nedata = boardData.nedata;
            replaceData.softType = boardData.softType;
        }
    }
}
