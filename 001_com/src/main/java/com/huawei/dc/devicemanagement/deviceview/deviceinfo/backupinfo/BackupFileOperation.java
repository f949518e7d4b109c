package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;

import javax.swing.JOptionPane;

/**
 * This class performs menu operations on selected Backup file in the Backup Information table.
 */
public class BackupFileOperation implements IBackupFileOperation
{
    /**
     * The panel is handed to each singleton operation before it runs. doCleanUp sets it to null,
     * and after that every method here that touches it fails.
     */
    private BackupInfoPanel m_oBackupInfoPanel = null;

    /**
     * Method returns BackupFileInfoTable of backup panel.
     * 
     * @return DCSortableTreeTable tree table of backup panel.
     */
    public DCSortableTreeTable getBackupFileTable()
    {
        return m_oBackupInfoPanel.getBackupInfoTable();
    }

    /**
     * BackupFileOperation Constructor.
     * 
     */
    public BackupFileOperation(BackupInfoPanel backupInfoPanel)
    {
        m_oBackupInfoPanel = backupInfoPanel;
    }

    /**
     * To Perform Delete operation on the Selected Backup file
     */

    public void deleteBackupFile()
    {
        // The operation objects are shared singletons, so each call sets this panel first; the
        // panel set last is the one they use. Errors are only traced.
        try
        {
            DCDebugTracer.trace("DC::deleteBackupFile Start");

            DeleteBackupFile instance = DeleteBackupFile.getInstance();
            
            instance.setBackupInfoPanel(m_oBackupInfoPanel);
            
            instance.deleteBackupFile();
            
            // This runs after every delete that does not throw.
            m_oBackupInfoPanel.showErrorIfNoRowFound();
            
            DCDebugTracer.trace("DC::deleteBackupFile End");

        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }

    }

    /**
     * To perform save-as operation on the Selected Backup file then the saveBackup method is called
     */

    public void saveBackupFile()
    {
        try
        {
            SaveAsBackupFile instance = SaveAsBackupFile.getInstance();
            instance.setBackupInfoPanel(m_oBackupInfoPanel);
            instance.saveBackupFile();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * To perform view file operation on the Selected Backup file then the ViewFile dialog is shown
     */
    public void viewBackupFile()
    {
        new ViewFile(m_oBackupInfoPanel);
    }

    /**
     * To perform compare to NE File operation on the Selected Backup file
     */
    public void compareToNEFile()
    {
        // Only the first selected device is used. No selection returns silently.
        int[] iDevIds = m_oBackupInfoPanel.getSelectedDevIDs();

        if (null == iDevIds || 1 > iDevIds.length)
        {
            return;
        }

        int iDevId = iDevIds[0];

        DeviceInfo oDevInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevId);

        // A device with an operation in progress is refused with an error message.
        if (oDevInfo.getDeviceOperationStatus().getIsProgress())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("DEVICE_OPERATION_IN_PROGRESS"),
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Single-client mode uses the standalone comparison; otherwise the server-based comparison
        // is used.
        if (!DCFrameWorkUtil.getIsSingleClient())
        {           
            CompareNEFile instance = CompareNEFile.getInstance();
            instance.setTableObject(m_oBackupInfoPanel, iDevId);
            instance.compareToNEFile();
        }
        else
        {
            CompareNEStdAloneFile instance = CompareNEStdAloneFile.getInstance();
            instance.setTableObject(m_oBackupInfoPanel, iDevId);
            instance.compareToNEStdAloneFile();
        }

        return;
    }

    /**
     * To select the Selected Backup file as the left side of a Files comparison
     */

    public void selectLeftSideToCompare()
    {
        CompareToFiles oCompareToFiles = CompareToFiles.getInstance();
        oCompareToFiles.setCompareToFiles(m_oBackupInfoPanel);
        oCompareToFiles.selectLeftSideToCompare();
    }

    /**
     * To perform compare to Previous File operation on the Backup file selected for Files comparison
     */

    public void compareToPreviousFile()
    {
        CompareToFiles oCompareToFiles = CompareToFiles.getInstance();
        oCompareToFiles.setCompareToFiles(m_oBackupInfoPanel);
        oCompareToFiles.compareToPreviousFile();
    }

    public void compareFiles()
    {
        CompareToFiles oCompareToFiles = CompareToFiles.getInstance();
        oCompareToFiles.setCompareToFiles(m_oBackupInfoPanel);
        oCompareToFiles.compareTwoFiles();
    }

    /**
     * Method to clean up the singleton objects and close the modal dialogs.
     * 
     */
    public void onComponentHidden()
    { 
        // This clears the same three singletons as doCleanUp, but it keeps the panel and also
        // closes modal dialogs. CompareNEStdAloneFile and CompareToFiles are not cleared.
        SaveAsBackupFile oSaveInstance = SaveAsBackupFile.getInstance();
        oSaveInstance.setToNULL();

        DeleteBackupFile oDeleteInstance = DeleteBackupFile.getInstance();
        oDeleteInstance.setToNULL();

        CompareNEFile oCompareNEFile = CompareNEFile.getInstance();
        oCompareNEFile.setToNULL();

        DCFrameWorkUtil.closeModalDialogs();
    }

    /**
     * Method to clean up the class members.
     * 
     */
    public void doCleanUp()
    {
        
    	SaveAsBackupFile oSaveInstance = SaveAsBackupFile.getInstance();
        oSaveInstance.setToNULL();

        DeleteBackupFile oDeleteInstance = DeleteBackupFile.getInstance();
        oDeleteInstance.setToNULL();

        CompareNEFile oCompareNEFile = CompareNEFile.getInstance();
        oCompareNEFile.setToNULL();
        
        m_oBackupInfoPanel = null;
    }

}
