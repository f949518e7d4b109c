/*
 * A file selection dialog for SAM imports. The constructor stores the device type, SAM operation
 * ID and content type ID; jInit then builds a file filter from the device domain and content type
 * and puts it on both the server and local file panels. When OK is pressed for operation 4 and the
 * owner is a SAMFileInfoImportPanel, the dialog collects file paths and gives them to that panel
 * before the base class finishes the OK handling.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileFilter;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.sam.model.SAMBrowseFileTableInfo;
import com.huawei.dc.taskmgmt.util.TaskOperCommonUtil;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 *<b> SAM文件选择对话框.</b>
 */
public class SAMFileSelectBrowseDlg extends FileSelectionBrowseDlg {
    private static final long serialVersionUID = -7988688801829048912L;

    /**
     * SAM operation ID.
     */
    private int m_iSAMOperationID = 0;

    /**
     * 设备类型
     */
    private DeviceTypeInfo m_oSelectedDevType;

    /**
     * Selected Content Type ID.
     */
    private String m_strSelectedContentTypeId;

    /**
     * 构造
     * @param oDeviceTypeInfo 设备类型
     * @param iSAMOperationID SAM Operation ID
     * @param strSelectedContentTypeId Content Type ID
     * @param initPath initPath
     * @throws DCException 抛出数据中心异常
     */
    public SAMFileSelectBrowseDlg(DeviceTypeInfo oDeviceTypeInfo, int iSAMOperationID, String strSelectedContentTypeId, String initPath)
            throws DCException {
        // The base constructor runs before the three fields are set, so jInit is called last; it
        // reads the device type and content type ID and would see null if it ran earlier.
        super(oDeviceTypeInfo.getDevDomain(), !DCFrameWorkUtil.getIsSingleClient(), false,
                "ImportSoftwareForSAM", /* 帮助ID */
                initPath);
        m_oSelectedDevType = oDeviceTypeInfo;
        m_iSAMOperationID = iSAMOperationID;
        m_strSelectedContentTypeId = strSelectedContentTypeId;
        jInit();
    }

    /**
     * 创建布局组件。
     */
    private void jInit() {
        // m_isShowDestination comes from the base class, and the description label is added only
        // when it is set.
        if (m_isShowDestination) {
            String strDescText = ResourceManager.getInstance().getResString("BROWSE_SELECT_FILE_DESC_LABEL");
            JLabel oDescLabel = new JLabel(strDescText);
            getContentPane().add(oDescLabel, BorderLayout.NORTH);
        }

        String strDescription = ResourceManager.getInstance().getResString(m_oSelectedDevType, m_strSelectedContentTypeId);

        String strFilter = TaskOperCommonUtil.generateFilterSuffix(m_iDomain, m_strSelectedContentTypeId);
        boolean isAddFilter = true;

        // An empty suffix string means no filter object is created, so both panels then show files
        // without a type filter.
        if ("".equals(strFilter)) {
            isAddFilter = false;
        }

        DCFileFilter oFileFilter = null;

        if (isAddFilter) {
            oFileFilter = new DCFileFilter(strFilter, strDescription);
        }

        // 为服务器面板设置文件筛选器
        m_oSelectServerFilePanel.updateTableModel(new DCTableModel(new SAMBrowseFileTableInfo()));
        m_oSelectServerFilePanel.setFileTypeFilterVisible(true);

        // 增加过滤者
        if (isAddFilter) {
            m_oSelectServerFilePanel.addFileFilter(oFileFilter);
        }

        m_oSelectServerFilePanel.setRootDir(m_oSelectServerFilePanel.getFileView().getCurrentPath());

        // server
        m_oSelectServerFilePanel.setSelectFileFilter(0);

        // The local panel is set up here, before its filter is added; the same filter object is
        // shared with the server panel.
        initSelectLocalFilePanel();

        // 筛选用户面板
        if (isAddFilter) {
            m_oSelectLocalFilePanel.addFileFilter(oFileFilter);
        }

        // When a destination panel exists, the client side is chosen as the starting destination.
        if (null != m_oSelectDestPanel) {
            m_oSelectDestPanel.setSelectedDestination(DESTINATION_NMS_CLIENT);
        }
    }

    /**
     * This method will prepare the filter suffix string according to the file content
     * type.
     * @param iDevDomain device Domain
     * @param sFileContentType The file content type
     * @return The desired filter string suffix.
     */
    public String generateFilterSuffix(int iDevDomain, String sFileContentType) {
        // Worked cases: domain 4 always gives "*.pkg". Domain 2 gives "*.cc" for PROGRAM, "*.pat"
        // for PATCH and "*.txt" otherwise. Any other domain gives "*.lma" for PROGRAM, "*.bin;
        // *.Packet; *.zip" for PACKETFILE and "*.zip" for DBUPDATE. For other types it gives
        // "*.ini" only when the operation ID is 1, and an empty string otherwise.
        StringBuffer filterFileSuffex = new StringBuffer();

        if (4 == iDevDomain) {
            filterFileSuffex.append("*.pkg");
        } else if (2 == iDevDomain) {
            // If file content type is PROGRAM
            if ("PROGRAM".equals(sFileContentType)) {
                filterFileSuffex.append("*.cc");
            } else if ("PATCH".equals(sFileContentType)) {
                filterFileSuffex.append("*.pat");
            } else // For CONFIGFILE Data and VERSION Data
            {
                filterFileSuffex.append("*.txt");
            }
        } else {
            // If file content type is PROGRAM
            if ("PROGRAM".equals(sFileContentType)) {
                filterFileSuffex.append("*.lma");
            } else if ("PACKETFILE".equals(sFileContentType)) {
                filterFileSuffex.append("*.bin");
                filterFileSuffex.append("; ");
                filterFileSuffex.append("*.Packet");
                filterFileSuffex.append("; ");
                filterFileSuffex.append("*.zip");
            } else if ("DBUPDATE".equals(sFileContentType)) {
                filterFileSuffex.append("*.zip");
            } else {
                if (1 == m_iSAMOperationID) {
                    filterFileSuffex.append("*.ini");
                }
            }
        }

        return filterFileSuffex.toString();
    }

    /**
     * Called when "OK" button is clicked.
     */
    @Override
    protected void oKButton_ActionPerformed() {
        // Any other owner type, or any operation ID other than 4, goes straight to the base
        // handling.
        if (m_oBrowseDlgInterface instanceof SAMFileInfoImportPanel) {
            SAMFileInfoImportPanel oFileImportPanel = (SAMFileInfoImportPanel) m_oBrowseDlgInterface;

            switch (m_iSAMOperationID) {
                case 4:

                    List<DCFileInfo> oFileInfos = m_oCurrentSelectFilePanel.getAllFileInCurrentPath();
                    List<String> oFilePathLst = new ArrayList<String>();

                    // For the client destination, the folder of the first selected file is
                    // scanned, and every plain file in it is taken except those ending in ".pkg"
                    // in any case. For example, a folder holding a.PKG, b.bin and a subfolder
                    // yields only b.bin. Other destinations take every file the panel reports in
                    // its current path.
                    if (IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(getDestination())) {
                        // This branch needs at least one file in the list, since get(0) on an
                        // empty list throws.
                        DCFileInfo oFileInfo = oFileInfos.get(0);
                        File oFile = new File(oFileInfo.getAbsolutePath());
                        File[] oFiles = oFile.getParentFile().listFiles();

                        for (File oTmpFile : oFiles) {
                            String strPath = oTmpFile.getAbsolutePath();

                            if (!oTmpFile.isDirectory() && !strPath.toLowerCase().endsWith(".pkg")) {
                                oFilePathLst.add(strPath);
                            }
                        }
                    } else {
                        for (DCFileInfo oFileInfo : oFileInfos) {
                            oFilePathLst.add(oFileInfo.getAbsolutePath());
                        }
                    }

                    // The paths are given to the import panel before super runs, so the panel
                    // already has them when the base OK handling completes.
                    oFileImportPanel.setFileListForSFTP(oFilePathLst);
                    break;
                default:
                    break;
            }
        }

        super.oKButton_ActionPerformed();
    }
}
