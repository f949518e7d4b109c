/*
 * Selects files on the local file system. The path button opens a file chooser that uses the
 * filters registered through addFileFilter and writes the chosen absolute path into the path text
 * field. getAllFileInCurrentPath reads that field again and turns either the single file it names,
 * or the plain files directly inside the directory it names, into DCFileInfo entries.
 * Subdirectories are skipped and the listing does not recurse. addFileFilter keeps a list of
 * filters and replaces an existing entry instead of adding a new one when its matching rule holds.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.components.dialog.fileselection.model.DCFileFilter;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.deviceoperation.util.DirListNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectLocalFilePanel extends AbstractSelectFilePanel {

    private static final long serialVersionUID = -7052051221913703727L;

    private List<DCFileFilter> m_oFileFilter;

    public SelectLocalFilePanel() {
        super(true);
        m_oFileFilter = new ArrayList<DCFileFilter>();
        jInit();
    }

    private void jInit() {
        // Sets the path button label to "..." because here it opens a browse dialog.
        m_oPathBtn.setText("...");
    }

    @Override
    protected void handlePathBtnEvent() {
        DCFileChooser oBrowseDlg = new DCFileChooser();
        oBrowseDlg.setTitle(m_oResMgr.getResString("FILE_SELECTION_DLG_TITLE"));

        // Each filter in the list is handed to the chooser in the order it was added.
        for (DCFileFilter oFileFilter : m_oFileFilter) {
            oBrowseDlg.setFileFilter(oFileFilter);
        }

        int iReturnVal = oBrowseDlg.showOpenDialog(DCFrameWorkUtil.getMainFrame());

        // 0: the selection was approved
        if (iReturnVal == DCFileChooser.APPROVE_OPTION) {

            // When the dialog is cancelled, the path text is left unchanged.
            m_oSelectedPathText.setText(oBrowseDlg.getSelectedFile().getAbsolutePath());

        }

    }

    /**
     * Get all file in current path
     */
    @Override
    public List<DCFileInfo> getAllFileInCurrentPath() {
        // The path is trimmed, so leading or trailing spaces typed in the field do not change the
        // lookup.
        File oFile = new File(m_oSelectedPathText.getPath().trim());
        List<DCFileInfo> oFileInfoLst = new ArrayList<DCFileInfo>();

        // the path is file, not path
        if (oFile.isFile()) {
            DCFileInfo oFileInfo = new DCFileInfo();
            DirListNode oNameNode = new DirListNode(oFile.getName(), false);
            oFileInfo.setNameNode(oNameNode);
            oFileInfo.setAbsolutePath(oFile.getAbsolutePath());
            oFileInfoLst.add(oFileInfo);
            return oFileInfoLst;
        }

        // listFiles returns null when the path is not a directory or cannot be read, and then the
        // result is an empty list.
        File[] oFiles = oFile.listFiles();
        if (null == oFiles) {
            return oFileInfoLst;
        }

        // Only plain files are added. For example, a directory holding a.txt and a subfolder sub
        // yields one entry, a.txt.
        for (File oTmpFile : oFiles) {
            if (oTmpFile.isFile()) {
            DCFileInfo oFileInfo = new DCFileInfo();
            DirListNode oNameNode = new DirListNode(oTmpFile.getName(), false);
            oFileInfo.setNameNode(oNameNode);
            oFileInfo.setAbsolutePath(oTmpFile.getAbsolutePath());
            oFileInfoLst.add(oFileInfo);
            }
        }
        return oFileInfoLst;
    }

    @Override
    public void addFileFilter(DCFileFilter oFileFileter) {
        // A null filter is ignored.
        if (null != oFileFileter) {
            int count = m_oFileFilter.size();
            for (int i = 0; i < count; i++) {
                String strPostfix = m_oFileFilter.get(i).getM_strPostfix().trim();
                String strDesc = m_oFileFilter.get(i).getDescription().trim();
                // An existing entry is replaced only when its trimmed postfix equals the new
                // filter's postfix and also equals its own description. Otherwise the new filter
                // is appended.
                if (strPostfix.equals(oFileFileter.getM_strPostfix().trim())
                        && strPostfix.equals(strDesc)) {
                    m_oFileFilter.set(i, oFileFileter);
                    return;
                }
            }
            m_oFileFilter.add(oFileFileter);
        }
    }
}
