/*
 * Lists the files and directories of one server path in a read-only table and lets the user move
 * between directories and pick an entry. A listing is fetched through the IFileView, kept as an
 * unfiltered snapshot, and copied into the table model through the current file-type filter, with
 * directories always kept. The filter combo box, the up button, double clicks and typed keys all
 * work on that snapshot or start a new listing through updateTableData. When the static recovery
 * flag is on, the listing runs on an UpdateFileTable worker while a progress dialog is shown. The
 * worker and the cancel button both close that dialog, and they share it through the synchronized
 * closeProgressDlg.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileFilter;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileTableInfo;
import com.huawei.dc.common.components.table.DCTable;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceoperation.util.DirFileCellRendrer;
import com.huawei.dc.deviceoperation.util.DirListNode;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

public class SelectServerFilePanel extends AbstractSelectFilePanel 
{
    private static final long serialVersionUID = 5885727757923757660L;


    /**
     * The table and model are replaced together by updateTableModel; every later refill writes
     * into whichever model is current.
     */
    protected transient DCTable m_oTable;

    protected transient DCTableModel m_oTableModel;

    private ComboBoxWithToolTip m_oFileTypeFilterComboBox;

    private IFileView m_oFileView;

    /**
     * The starting directory: it decides the all-rows selection in updateTableData and the range
     * accepted by setDefaultPath.
     */
    private String m_oRootDir;

    private JPanel m_oFileTypeFilterPanel;

    /**
     * Unfiltered entries of the latest listing; filterFile and getAllFileInCurrentPath read it
     * without asking the server again.
     */
    private DCFileInfo[] m_oFileInfos = new DCFileInfo[0];

    private ISelectFileListener m_oSelectFileListener;

    private boolean m_isBrowseFromThirdFTP =false;

    /**
     * Static, so the value set by the last constructed panel applies to every panel.
     */
    private static boolean supportRecoverFromThirdParty = false;

    /**
     * The dialog of the listing in progress, or null; it is read and cleared under this object's
     * monitor.
     */
    private SimpleProgressDlg m_oProgressDlg = null;

    public SelectServerFilePanel(boolean isShowBorder) throws DCException
    {
        this(3, isShowBorder, false, null);
    }

    public SelectServerFilePanel(int iType, boolean isShowBorder, boolean isBrowseFromThirdFTP, String strInitPath)
            throws DCException
    {
        this(new ServerFileView(iType, isBrowseFromThirdFTP, strInitPath), isShowBorder, isBrowseFromThirdFTP);
    }

    /**
     * The recovery flag must be set before the first listing, because updatetable reads it. jInit
     * must also run first, because updateTableData fills the table and reads the filter combo. A
     * failed first listing is shown as an error dialog instead of failing the constructor.
     */
    public SelectServerFilePanel(IFileView oFileView, boolean isShowBorder, boolean isBrowseFromThirdFTP)
            throws DCException
    {
        super(isShowBorder);
        this.m_oFileView = oFileView;
        this.m_isBrowseFromThirdFTP = isBrowseFromThirdFTP;
        this.m_oRootDir = oFileView.getCurrentPath();
        isDefaultSelect(m_oRootDir);
        jInit();
        try
        {
            updateTableData(m_oRootDir);
        }
        catch (DCException e)
        {
            DCOptionPane.showErrorDialog(this, e.getErrorCode());
        }
    }

    /**
     * Recovery mode is turned off only when the start path equals the system path. For example,
     * any other start path such as "/backup" turns it on.
     */
    public void isDefaultSelect(String RootDir)
    {
        if(RootDir.equals(ServerFileView.getSystemPath()))
        {
            supportRecoverFromThirdParty = false;
        }
        else
        {
            supportRecoverFromThirdParty = true;
        }
    }
    private void jInit()
    {
        initFilePathPanel();
        initTable();
        initFileTypeFilter();
    }

    private void initFilePathPanel()
    {
        ImageIcon oUpIcon = this.m_oResMgr.getImage("upfolder.gif");
        this.m_oPathBtn.setIcon(oUpIcon);
    }

    private void initTable()
    {
        // The table info is built with a flag that says whether the view lists directories only.
        boolean isOnlyShowDir = (IFileView.DIRECTORY_ONLY == this.m_oFileView.getType());
        this.m_oTableModel = new DCTableModel(new DCFileTableInfo(isOnlyShowDir));
        // Cells are never editable, so a double click opens or picks an entry instead of starting
        // an edit.
        this.m_oTable = new DCTable(m_oTableModel) 
        {
            private static final long serialVersionUID = 6933629461692448686L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        this.m_oTable.setName("com.huawei.dc.common.components.dialog." + "fileselection.SelectServerFilePanel.m_oTable");
        this.m_oTable.setColumnSelectionAllowed(false);
        this.m_oTable.setRowSelectionAllowed(true);
        this.m_oTable.setIntercellSpacing(new Dimension(0, 0));
        this.m_oTable.setShowGrid(false);
        this.m_oTable.getBackground().darker();
        this.m_oTable.setRowHeight(21);
        this.m_oTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Only the second click of a double click acts; single clicks just select.
        this.m_oTable.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e)
            {
                if (2 == e.getClickCount())
                {
                    handleDoubleClickEvent(e);
                }
            }
        });

        // Each key press carries its character to the type-ahead search.
        this.m_oTable.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e) 
            {
                char ch = e.getKeyChar();
                handleKeyPressEvent(String.valueOf(ch));
            }
        });

        initTableRender();

        JScrollPane sp = new JScrollPane(this.m_oTable);
        // When browsing a third-party FTP server, a note label is placed under the table. The note
        // and the table then share the centre area.
        if(m_isBrowseFromThirdFTP)
        {
            JLabel oFileTypeFilterLabel = new JLabel(m_oResMgr.getResString("NOT_SUPPORT_CHINESE_DIR"));
            JPanel mTableAndeNotePanel = new JPanel();
            mTableAndeNotePanel.setLayout(new BorderLayout(5, 0));
            mTableAndeNotePanel.add(sp, BorderLayout.CENTER);
            mTableAndeNotePanel.add(oFileTypeFilterLabel, BorderLayout.SOUTH);
            add(mTableAndeNotePanel, BorderLayout.CENTER);
        }
        else
        {
            add(sp, BorderLayout.CENTER);
        }
    }

    private void initTableRender()
    {
        // The column is looked up by its localized header text. JTable throws
        // IllegalArgumentException if no column has that identifier.
        TableColumn oDirFileColumn = m_oTable.getColumn(m_oResMgr.getResString("BROWSE_DLG_NAME"));
        oDirFileColumn.setWidth(150);
        // A header height of 21 matches the row height set in initTable.
        m_oTable.getTableHeader().setPreferredSize(new Dimension(m_oTable.getSize().width, 21));
        oDirFileColumn.setCellRenderer(new DirFileCellRendrer());
    }

    private void initFileTypeFilter() 
    {
        m_oFileTypeFilterPanel = new JPanel();
        m_oFileTypeFilterPanel.setLayout(new BorderLayout(5, 0));
        
        JLabel oFileTypeFilterLabel = new JLabel(this.m_oResMgr.getResString("SAM_IMPORT_PANEL_CONTENT_TYPE_LABEL"));
        m_oFileTypeFilterComboBox = new ComboBoxWithToolTip();
        m_oFileTypeFilterComboBox.setPreferredSize(new Dimension(200, 21));
        // The default filter is added first, so it is the selected item until another is chosen;
        // filters added later by addFileFilter go in front of it.
        m_oFileTypeFilterComboBox.addItem(new DCFileFilter());
        m_oFileTypeFilterComboBox.addItemListener(new ItemListener() 
        {
            public void itemStateChanged(ItemEvent e) 
            {
                // Deselection events are ignored, so each change refilters only once.
                if (ItemEvent.SELECTED == e.getStateChange()) 
                {
                    filterFile((DCFileFilter) e.getItem());
                }
            }
        });

        m_oFileTypeFilterPanel.add(oFileTypeFilterLabel, BorderLayout.WEST);
        m_oFileTypeFilterPanel.add(m_oFileTypeFilterComboBox, BorderLayout.CENTER);

        add(m_oFileTypeFilterPanel, BorderLayout.SOUTH);
    }

    /**
     * Lists strPath and fills the table through the selected filter. It then sets the path text
     * and decides whether the up button is enabled.
     */
    protected void updateTableData(String strPath) throws DCException 
    {

        List<DCFileInfo> oFileInfoLst = new ArrayList<DCFileInfo>();
        // On an error the path used for the text and button logic becomes "/" after the error is
        // shown.
        int iErrorCode = updatetable(strPath, oFileInfoLst);
        if(0 != iErrorCode)
        {
            strPath = "/";
            DCOptionPane.showErrorDialog(this, iErrorCode);
        }
      
        // When the server reports that the third-party FTP directory could not be read and the
        // path is that FTP browse path, the root is listed instead.
        if( (ServerFileView.isExistenRecoverpath() == ErrorCodeConstants.DC_GET_THIRD_FTP_DIRECTORY_FAIL) 
          && strPath.equals(ExternalFTPFileView.browseFTPFilePath()))
        {
             strPath = "/";
             iErrorCode = updatetable(strPath, oFileInfoLst); 
             if(0 != iErrorCode)
             {
                DCOptionPane.showErrorDialog(this, iErrorCode);
             }
         }
      
         // The snapshot is taken before filtering, so switching filters later can show entries
         // this filter hid.
         m_oFileInfos = oFileInfoLst.toArray(new DCFileInfo[0]);
    	
		// With no selected item, a fresh default filter is used.
		DCFileFilter oFileFilter = (DCFileFilter) m_oFileTypeFilterComboBox
				.getSelectedItem();
		if (null == oFileFilter) {
			oFileFilter = new DCFileFilter();
		}
		m_oTableModel.removeAllRow();
		DCDebugTracer.trace("ThirdServer Directory and Files Size:"
				+ oFileInfoLst.size());
		// Directories pass regardless of the filter so the user can still navigate.
		for (DCFileInfo oFileInfo : oFileInfoLst) {
			DirListNode oNameNode = oFileInfo.getNameNode();
			if (oNameNode.m_bIsDirectory
					|| oFileFilter.accept(oNameNode.m_strName)) {
				m_oTableModel.addRow(oFileInfo);
			}
		}
		int ColumnCount = m_oTableModel.getRowCount();

        TableColumn firsetColumn =  m_oTable.getColumnModel().getColumn(0);
        firsetColumn.setPreferredWidth(110);
        // The whole listing is selected only when recovery mode is on and the starting directory
        // is shown.
        boolean selectPathValue = (strPath.equals(m_oRootDir));
        if( selectPathValue && supportRecoverFromThirdParty )
        {
            m_oTable.getSelectionModel().setSelectionInterval(0, ColumnCount - 1);
        }     
        
        // Relative paths get a leading "/". For example, "data" is shown as "/data", while "/opt"
        // or a path under the system path is shown as given.
        if(!strPath.startsWith("/") && m_oRootDir.equals("/"))
        {
            m_oSelectedPathText.setText("/" + strPath);
        }
        else if(strPath.startsWith("/")||strPath.startsWith(ServerFileView.getSystemPath()))
        {
            m_oSelectedPathText.setText(strPath);
        }
        else
        {
            m_oSelectedPathText.setText("/" + strPath);
        }
        
        // One trailing backslash and then one trailing slash are stripped from both the system
        // path and the shown path before they are compared. For example, "D:\backup\" and
        // "D:\backup" both become "D:\backup".
        String m_oRootDirVar = ServerFileView.getSystemPath();
        String cur_path = m_oSelectedPathText.getText();
        m_oRootDirVar = (m_oRootDirVar.endsWith("\\")?m_oRootDirVar.substring(0,m_oRootDirVar.lastIndexOf("\\")):m_oRootDirVar);
        m_oRootDirVar = (m_oRootDirVar.endsWith("/")?m_oRootDirVar.substring(0,m_oRootDirVar.lastIndexOf("/")):m_oRootDirVar);
        cur_path = (cur_path.endsWith("\\")?cur_path.substring(0,cur_path.lastIndexOf("\\")):cur_path);
        cur_path = (cur_path.endsWith("/")?cur_path.substring(0,cur_path.lastIndexOf("/")):cur_path);
        // At "/" or at the system root the up button is disabled. The exception is when device
        // info exists and the shown path is the FTP browse path, which still allows moving up.
        if (strPath.equals("/") || m_oRootDirVar.equals(cur_path)  ) 
        {
            m_oPathBtn.setEnabled(false);
            if(null == ExternalFTPFileView.hasDeviceInfo())
            {
                m_oPathBtn.setEnabled(false);
            }else if(m_oSelectedPathText.getText().equals(ExternalFTPFileView.browseFTPFilePath()))
            {
                m_oPathBtn.setEnabled(true);
            }
        } 
        else 
        {
            m_oPathBtn.setEnabled(true);
        }
    }

    /**
     * Rebuilds the rows from the snapshot alone, so changing the filter makes no server call.
     */
    private void filterFile(DCFileFilter oFileFilter)
    {
        m_oTableModel.removeAllRow();
        for (DCFileInfo oFileInfo : m_oFileInfos)
        {
            DirListNode oNameNode = oFileInfo.getNameNode();
            if (oNameNode.m_bIsDirectory || oFileFilter.accept(oNameNode.m_strName))
            {
                m_oTableModel.addRow(oFileInfo);
            }
        }
    }
    
    /**
     * Type-ahead search: it looks for the next row whose name starts with the key, ignoring case,
     * and selects it and scrolls it into view.
     */
    private void handleKeyPressEvent(String oKey)
    {
        int iSelectedRow = m_oTable.getSelectedRow();
        int iRowCount = m_oTable.getRowCount();
        int iCurrentRow = iSelectedRow;
        // The search starts after the selected row, wraps to 0 and checks every row once, so the
        // selected row is tested last. For example, with rows a1, b, a2, a1 selected and the key
        // "a", a2 is chosen, and the next press returns to a1. With no selection the selected row
        // is -1, so the search starts at row 0.
        for (int iFindCont = 0; iFindCont < iRowCount; iFindCont++)
        {
            if (++iCurrentRow >= iRowCount)
            {
                iCurrentRow = 0;
            }
            DCFileInfo oFileInfo = (DCFileInfo) m_oTableModel.getRowData(iCurrentRow);
            DirListNode oNameNode = oFileInfo.getNameNode();
            if (oNameNode.m_strName.toLowerCase().startsWith(oKey.toLowerCase())) 
            {
                m_oTable.getSelectionModel().setSelectionInterval(iCurrentRow, iCurrentRow);
                Rectangle oRect = m_oTable.getCellRect(iCurrentRow, 0, true);
                m_oTable.scrollRectToVisible(oRect);
                break;
            }
        }
    }

    private void handleDoubleClickEvent(MouseEvent e) 
    {
        int iSelectedRow = m_oTable.getSelectedRow();
        DCFileInfo oSelectFileInfo = (DCFileInfo) m_oTableModel.getRowData(iSelectedRow);
        DirListNode oNameNode = oSelectFileInfo.getNameNode();

        // A directory is opened in place. A file is handed to the listener, if one is set, as a
        // double-click pick.
        if (oNameNode.m_bIsDirectory) 
        {
            try
            {
                updateTableData(getNextPath(oNameNode.m_strName));
            }
            catch (DCException e1)
            {
                DCOptionPane.showErrorDialog(this, e1.getErrorCode());
                DCDebugTracer.trace(e1);
            }
        } 
        else if (null != this.m_oSelectFileListener) 
        {
            this.m_oSelectFileListener.doubleClick();
        }
    }

    /**
     * The parent comes from the file view's current path, not from the text field. For example,
     * "/opt/data" gives "/opt", "/opt" gives "/", and a path with no "/" also gives "/".
     */
    protected void handlePathBtnEvent()
    {
        String strCurrentPath = this.m_oFileView.getCurrentPath();
        int index = strCurrentPath.lastIndexOf("/");
        String strUpPath = this.m_oFileView.getRootPath();
        if (0 < index) 
        {
            strUpPath = strCurrentPath.substring(0, index);
        }
        if(0 == index)
        {
            strUpPath = "/";
        }
        if(-1 == index)
        {
            strUpPath = "/";
        }
        try 
        {
            updateTableData(strUpPath);
        }
        catch (DCException e) 
        {
            DCOptionPane.showErrorDialog(this, e.getErrorCode());
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Joins the current path and a child name with exactly one "/". For example, "/opt" and "logs"
     * give "/opt/logs", "/opt/" gives the same, and "/" gives "/logs" whether or not the view is
     * on Windows.
     */
    private String getNextPath(String strDirName)
    {
        StringBuffer sb = new StringBuffer();
        String strCurrentPath = this.m_oFileView.getCurrentPath();
        if(!"/".equals(strCurrentPath) || !this.m_oFileView.isWindows())
        {
            sb.append(strCurrentPath);
            if(!sb.toString().endsWith("/"))
            {
                sb.append("/");
            }
        }
        if("/".equals(strCurrentPath) && this.m_oFileView.isWindows())
        {
           sb.append(strCurrentPath);
        }
        sb.append(strDirName);
        return sb.toString();
    }
    
    public void setFileTypeFilterVisible(boolean isVisible)
    {
        this.m_oFileTypeFilterPanel.setVisible(isVisible);
    }
    
    /**
     * Each filter is inserted at index 0, so the last one added is listed first; the current
     * selection is kept.
     */
    public void addFileFilter(DCFileFilter oFileFileter)
    {
        if (null != oFileFileter) 
        {
            m_oFileTypeFilterComboBox.insertItemAt(oFileFileter, 0);
        }
    }

    /**
     * An index at or past the item count is ignored; selecting a new item refilters through the
     * item listener.
     */
    public void setSelectFileFilter(int index) 
    {
        if (index < m_oFileTypeFilterComboBox.getItemCount())
        {
            m_oFileTypeFilterComboBox.setSelectedIndex(index);
        }
    }
    
    /**
     * With a row selected, that row's info is returned with its absolute path set, so the stored
     * row object is changed. With no row selected, a directory entry for the shown path itself is
     * built.
     */
    public DCFileInfo getSelectedFile() 
    {
        String strPath = this.m_oSelectedPathText.getText();
        int iSelectedRow = m_oTable.getSelectedRow();

        if (0 <= iSelectedRow) 
        {
            DCFileInfo oSelectFileInfo = (DCFileInfo) m_oTableModel.getRowData(iSelectedRow);
            DirListNode oNameNode = oSelectFileInfo.getNameNode(); 

            // One "/" separates the shown path and the name. For example, "/opt/" and "a.zip" give
            // "/opt/a.zip", and "/opt" gives the same.
            if (strPath != null && !strPath.equals("") && strPath.endsWith("/"))
            {
                strPath = strPath + oNameNode.m_strName;
            } 
            else 
            {
                strPath = strPath + "/" + oNameNode.m_strName;
            }
            oSelectFileInfo.setAbsolutePath(strPath);
            return oSelectFileInfo;
        }
        
        DCFileInfo oFileInfo = new DCFileInfo();
        int index = strPath.lastIndexOf("/");  
        String strName = strPath;
        // The name is the part after the last "/" only when that "/" is not the first character.
        // For example, "/opt/data" gives "data", but "/opt" keeps "/opt".
        if (0 < index && index < strPath.length())
        {
            strName = strPath.substring(index + 1); 
        }
        DirListNode oNameNode = new DirListNode(strName, true);
        oFileInfo.setNameNode(oNameNode);
        oFileInfo.setAbsolutePath(strPath);
        return oFileInfo;
    }
    
    /**
     * Relists from the new root; the recovery flag set at construction is left unchanged.
     */
    public void setRootDir(String strDir)
    {
        this.m_oRootDir = strDir;
        try 
        {
            updateTableData(this.m_oRootDir);
        }
        catch (DCException e) 
        {
            DCOptionPane.showErrorDialog(this, e.getErrorCode());
            DCDebugTracer.trace(e);
        }
    }
    
    /**
     * The new model needs the renderer and header height from initTableRender again, and later
     * listings and filters fill this model.
     */
    public void updateTableModel(DCTableModel oTableModel)
    {
        m_oTableModel = oTableModel;
        m_oTable.setModel(m_oTableModel);
        initTableRender();
        DCFrameWorkUtil.updateUI(m_oTable);
    }

    public void setDefaultPath(String strPath) 
    {
        // The check is a plain string prefix test, so with root "/opt" a path "/optx" is also
        // accepted. Paths outside the root are silently ignored.
        if (this.m_oFileView.getRootPath().equals(this.m_oRootDir) || strPath.startsWith(this.m_oRootDir)) 
        {
            try 
            {
                this.updateTableData(strPath);
            }
            catch (DCException e) 
            {
                DCOptionPane.showErrorDialog(this, e.getErrorCode());
                DCDebugTracer.trace(e);
            }
        }
    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    public void addSelectFileListener(ISelectFileListener oSelectFileListener) 
    {
        m_oSelectFileListener = oSelectFileListener;
    }


    /**
     * Builds fresh file entries for every non-directory entry in the unfiltered snapshot except
     * the selected one. The result can therefore include files hidden by the current filter.
     */
    public List<DCFileInfo> getAllFileInCurrentPath()
    {
        String strPath = this.m_oSelectedPathText.getPath().trim();
        // A "/" is appended unless the path is the view's root, so names join directly onto the
        // root path.
        if (!this.m_oFileView.getRootPath().equals(strPath))
        {
            strPath = strPath + "/";
        }

        DCFileInfo oSelectedFileInfo = this.getSelectedFile();

        List<DCFileInfo> oFileInfoLst = new ArrayList<DCFileInfo>();
        for (DCFileInfo oTmpFileInfo : this.m_oFileInfos)
        {
            DirListNode oTmpNameNode = oTmpFileInfo.getNameNode();
            if (!oTmpNameNode.m_bIsDirectory && !oSelectedFileInfo.isSame(oTmpFileInfo)) 
            {
                DCFileInfo oFileInfo = new DCFileInfo();
                DirListNode oNameNode = new DirListNode(oTmpNameNode.m_strName, false);
                oFileInfo.setNameNode(oNameNode);
                oFileInfo.setAbsolutePath(strPath + oTmpNameNode.m_strName);
                oFileInfoLst.add(oFileInfo);
            }
        }
        return oFileInfoLst;
    }
    
    public IFileView getFileView()
    {
        return  this.m_oFileView;
    }
    
    /**
     * Any earlier dialog is closed first, so at most one progress dialog is held at a time.
     */
    private void initProgressDlg()
    {
	    closeProgressDlg();
        this.m_oProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance().getResString(
                "DIRECTORY_INFO"), true, ResourceManager.getInstance().getResString(
                "DIRECTORY_PROGRESS_PROMPT"))
        {
            private static final long serialVersionUID = 1L;

            @Override
            protected void cancelRollBtnActionPerformed()
            {
                // Cancel does nothing if the worker has already closed the dialog. Otherwise it
                // closes the dialog, and updatetable then continues without waiting for the
                // worker.
                if (null == m_oProgressDlg)
                {
                    return;
                }
                closeProgressDlg();
            }
        };
        this.m_oProgressDlg.getcancelRollBtn().setText(
                ResourceManager.getInstance().getResString("CANCEL"));
    }

    /**
     * Disposal is posted to the event thread. The field is cleared before this method returns,
     * and the runnable disposes only the dialog that was current at the call.
     */
    public synchronized void closeProgressDlg()
    {
        if (null != this.m_oProgressDlg)
        {
            DCDebugTracer.trace("Getting ThirdServer Directory End");
            final SimpleProgressDlg oDlg = this.m_oProgressDlg;
            this.m_oProgressDlg = null;
            SwingUtilities.invokeLater(new Runnable() 
            {
                public void run()
                {
                    oDlg.dispose();
                }
            });
        }
    }

    /**
     * Returns the listing's error code and adds the entries to oFileInfoLst. In recovery mode this
     * goes through a worker and a progress dialog; otherwise the file view is called directly on
     * the calling thread.
     */
    private int updatetable(String strPath, List<DCFileInfo> oFileInfoLst)
    {
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        if (supportRecoverFromThirdParty) 
        {
            initProgressDlg();
            // Kept in a local because the worker can clear the field through closeProgressDlg
            // before setVisible is reached.
            SimpleProgressDlg oProgressDlg = this.m_oProgressDlg;
            List<DCFileInfo> oWorkerLst = new ArrayList<DCFileInfo>();
            // The worker fills its own list, so the caller's list gets entries only when a result
            // was stored.
            UpdateFileTable updateFileTableThread = new UpdateFileTable(strPath, oWorkerLst);
            updateFileTableThread.start();
            oProgressDlg.setVisible(true);
            // This is read after setVisible returns. If the worker has not stored its result yet,
            // for example after Cancel, it is null and the worker's entries are dropped.
            oValidResult = updateFileTableThread.getValidateResult();
            if (null != oValidResult)
            {
                oFileInfoLst.addAll(oWorkerLst);
            }
        }
        else
        {
            oValidResult.setErrorCode(m_oFileView.getFileInfoInPath(strPath, oFileInfoLst));
        }
        // A missing result becomes a new ValidationResult, and its default error code is returned.
        if (null == oValidResult)
        {
            oValidResult = new ValidationResult();
        }
        return oValidResult.getErrorCode();
    }

    /**
     * Background listing that stores its result in a volatile field and then closes the dialog it
     * was created with. m_oDlg is captured while the thread object is constructed, right after
     * initProgressDlg set the field.
     */
    class UpdateFileTable extends Thread 
    {
        private volatile ValidationResult m_oResult = null;

        private String path;

        private List<DCFileInfo> fileLst;

        /** The progress dialog shown for this listing; a later listing has its own. */
        private final SimpleProgressDlg m_oDlg = m_oProgressDlg;

        public UpdateFileTable(String strPath, List<DCFileInfo> oFileInfoLst)
        {
            this.path = strPath;
            this.fileLst = oFileInfoLst;
            this.setName("SelectServerFilePanel#UpdateFileTable-Thread");
        }

        public void run() 
        {
            try
            {
                // The listing starts half a second after the thread; an interrupt only shortens
                // this wait.
                this.sleep(500);
            }
            catch (InterruptedException ex)
            {
                DCDebugTracer.trace(ex);
            }
            ValidationResult oResult = new ValidationResult();
            oResult.setErrorCode(0);

            // The listing is stored before the dialog is closed, so a caller that resumes when the
            // dialog goes away can read the result.
            int iErrorCode = SelectServerFilePanel.this.m_oFileView.getFileInfoInPath(this.path, this.fileLst);
            oResult.setErrorCode(iErrorCode);
            this.m_oResult = oResult;
            // The check and the close run under the same monitor as closeProgressDlg, so the field
            // cannot change between them.
            synchronized (SelectServerFilePanel.this)
            {
                // A late worker leaves a newer listing's dialog open.
                if (m_oDlg == m_oProgressDlg)
                {
                    closeProgressDlg();
                }
            }
        }

        public ValidationResult getValidateResult()
        {
            return this.m_oResult;
        }			
    }
}
