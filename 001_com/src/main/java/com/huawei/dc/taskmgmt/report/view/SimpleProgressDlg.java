/*
 * Shows report generation progress with a close button, a result table and an open folder button
 * that opens the path of the selected result row. addComponentsToContainer builds the button and
 * hooks a selection listener onto the inherited result table. updateProgress selects the last row
 * and enables the button only at 100, then disables it unless exactly one row is selected. The
 * button's action reads the dialog's user object as a list of paths indexed by table row and
 * passes the chosen path to openPath, which starts an external program with it.
 */
package com.huawei.dc.taskmgmt.report.view;

import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * For simple modify of successful message dialog, put the part of code
 * from file <code>ProgressDlg.java</code> into here.
 * 
 */
public class SimpleProgressDlg extends ProgressDlg 
{

    private static final long serialVersionUID = -6146727476181458410L;

    /**
     * ListSelection inner class implementation.
     */
    class TableSelectionListener implements ListSelectionListener
    {
        /**
         * {@inheritDoc}.
         */
        @Override
        public void valueChanged(ListSelectionEvent arg0)
        {
            // The check runs only while the selection is still adjusting, and it can only disable
            // the button, never enable it.
            if (arg0.getValueIsAdjusting())
            {
                // The mouse button has not yet been released
            	SimpleProgressDlg.this.changeButtonStatus();
            }
        }

    }
    
    /**
	 * To set button status of openFolder.
	 */
    protected void initOpenFolderBtn()
	{
		final String OPEN_FOLDER_ACTION = "openFolder";
		ActionListener listener = new ActionListener()
		{
			/**
	         * {@inheritDoc}
	         */
	        public void actionPerformed(final ActionEvent e)
	        {
	            String strCmd = e.getActionCommand();
	            if (OPEN_FOLDER_ACTION.equals(strCmd))
	            {
	                // The selected row is the index into the path list, so list entries line up
	                // with table rows.
	                int index = m_oResultTable.getSelectedRow();
	                @SuppressWarnings("unchecked")
					List<String> taskFilePathNameLst = 
	                	(List<String>)getUserObject();
	                // Nothing happens when no path list is set or when no row is selected, in
	                // which case index is -1.
	                if(null == taskFilePathNameLst || index < 0)
	                {
	                	return;
	                }
	                String sFilePath = taskFilePathNameLst.get(index);
	                openPath(sFilePath);

	            } // end of if(OPEN_FOLDER_ACTION.equals(strCmd))
	        } // end of actionPerformed(ActionEvent e)
		};
        openFolderBtn = new JButton();
        String openFolder = ResourceManager.getInstance().
        getResString("GENERATE_TASK_REPORT_OPEN_FOLDER");
        
        String openText = ResourceManager.getInstance().
        getResString("GENERATE_TASK_REPORT_OPEN_BTN");
        openFolderBtn.setText(openText);
        openFolderBtn.setToolTipText(openFolder);
        openFolderBtn.addActionListener(listener);
        openFolderBtn.setMnemonic('O');
        openFolderBtn.setName("Components_ProgressDlg_openFolderBtn");
        openFolderBtn.setBounds(268, 50, 100, 21);
        openFolderBtn.setActionCommand(OPEN_FOLDER_ACTION);
        // The button starts disabled, and updateProgress enables it at 100.
        openFolderBtn.setEnabled(false);
	}
	
    /**
     * {@inheritDoc}
     */
    @Override
    protected void addComponentsToContainer()
    {
        getContentPane().add(m_progressBar, null);
        getContentPane().add(m_closeBtn, null);

        // The button is built here before it is added to the content pane.
        initOpenFolderBtn();
        getContentPane().add(openFolderBtn, null);

        m_oResultTable.getSelectionModel()
.addListSelectionListener(new TableSelectionListener());

        getContentPane().add(m_oScrollPane, null);

    }
    private void changeButtonStatus()
	{
		if(null == openFolderBtn)
		{
			return;
		}
		int iSelectedRowCount = m_oResultTable.getSelectedRowCount();
		// Any selection other than exactly one row disables the button, and a single-row selection
		// leaves its state as it is.
		if(1 != iSelectedRowCount)
		{
			openFolderBtn.setEnabled(false);
		}
	}
	protected void openPath(String strPath)
	{
        // The program and the path are separate array items for Runtime.exec, so the path is
        // passed as a single argument.
        String[] execString = new String[2];
        String filePath = null;
        if (StringUtils.isWinSystem())
        {
            execString[0] = "explorer";
            try
            {
                // On Windows forward slashes become backslashes, so "C:/r/a.xls" becomes
                // "C:\r\a.xls", and if replace throws, the path is used unchanged.
                filePath = strPath.replace("/","\\");
            }
            catch (Exception ex)
            {
                DCDebugTracer.traceError(ex.getMessage());
                filePath = strPath;
            }
        }
        else
        {
            // On other systems the path goes unchanged to netscape.
            execString[0] = "netscape";
            filePath = strPath;
        }

        execString[1] = filePath;
        try
        {
            Runtime.getRuntime().exec(execString);
        }
        catch (Exception ex)
        {
            // A failure to start the program is only traced.
            DCDebugTracer.traceError(ex.getMessage());
        }
    }
    /**
     * {@inheritDoc}
     */
	@Override
    public void updateProgress(int iProgress)
	{
		// select the last row before updating the progress
		ListSelectionModel oSelectionModel = m_oResultTable
        .getSelectionModel();
        // The last row is selected before the parent updates the progress.
        int iSelectedRow = m_oResultTable.getRowCount() -
        				   1;
        oSelectionModel.setSelectionInterval(iSelectedRow, iSelectedRow);
        
        super.updateProgress(iProgress);
        
        // The button is enabled only at exactly 100, and changeButtonStatus then disables it again
        // unless exactly one row is selected.
        if (100 == iProgress)
        {
            openFolderBtn.setEnabled(true);
        }
        else
        {
            openFolderBtn.setEnabled(false);
        }
        changeButtonStatus();
    }
    /**
	 * Constructor.
	 *
     * @param reportName name of the report
     * @param opeName name of the operation
	 */
	public SimpleProgressDlg(String reportName, String opeName)
	{
		// Both names are passed unchanged to ProgressDlg.
		super(reportName, opeName);
	}


}
