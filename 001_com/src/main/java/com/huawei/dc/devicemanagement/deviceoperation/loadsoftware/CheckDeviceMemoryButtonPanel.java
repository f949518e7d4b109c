/*
 * Swing panel with a single button that checks free memory on the selected devices before software
 * is loaded. A click validates the files chosen in the file selection panel, then builds a map
 * from device ID to file names: the common table files plus that device's own files from the
 * startup config panel. The map goes to CheckDeviceMemoryUtil. Failed devices are then listed in
 * an error table, and a DeviceMemoryStatusDialog opens when at least one device passed. The
 * resource set, file selection panel and startup config panel are dereferenced on every click, so
 * their setters must run first; the modal parent is optional.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionPanel;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigPanel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CheckDeviceMemoryButtonPanel extends JPanel
{
    private static final long serialVersionUID = 1023282389071670200L;

    private FileSelectionDialog            m_oModalParent              = null;

    private JButton                        m_oCheckMemoryButton        = null;

    private THashSet<Resource>             m_oResList                  = null;

    private FileSelectionPanel             m_oFileSelectionPanel       = null;

    private StartupConfigPanel             m_oStartupCofigPanel        = null;

    /**
     * Results of the latest check keyed by device ID; replaced wholesale by the util's return
     * value on each click, then read by both result dialogs.
     */
    private HashMap<Integer, DeviceMemoryInfo>     m_oDeviceMemoryInfoMap      = null;

    private DeviceMemoryStatusDialog           m_oDeleteDeviceFileDialog   = null;

    private int                            iTaskTypeId = 0;

    /**
     * Device ID to the file names checked for that device; created once in the constructor,
     * refilled by validateFileSelection and handed to both the util and the status dialog.
     */
    private HashMap<Integer, List<String>>               m_oFileInfoMap;

    /**
     * Only field that equals and hashCode look at; it starts at -1 and no method here changes it.
     */
    private long                           firstOpenClientTime = -1;
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit value into an int by XORing its high and low halves; for -1 that is
        // 0xFFFFFFFF00000000, which casts to 0, so the hash is 31 * 1 + 0 = 31.
        result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals an instance of this
        // class even with the same time value.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        CheckDeviceMemoryButtonPanel other = (CheckDeviceMemoryButtonPanel) obj;
        if (firstOpenClientTime != other.firstOpenClientTime)
        {
            return false;
        }
        return true;
    }

    /**
     * Constructor
     */
    public CheckDeviceMemoryButtonPanel(int iTaskTypeId)
    {
        // Kept only to be passed on to the status dialog after a check.
        this.iTaskTypeId = iTaskTypeId;
        m_oFileInfoMap = new HashMap<Integer, List<String>>();
        // The layout must be set before initButton adds the button at BorderLayout.CENTER.
        jbinit();
    }

    private void jbinit()
    {
        initPanel();
        initButton();
    }

    private void initPanel()
    {
        this.setLayout(new BorderLayout());
    }

    private void initButton()
    {
        m_oCheckMemoryButton = new JButton();
        m_oCheckMemoryButton.setText(ResourceManager.getInstance().getResString("CHECK_DEVICE_MEMORY_BUTTON"));
        m_oCheckMemoryButton.setName("DeviceOperation_CheckDeviceMemoryButtonPanem_m_oCheckMemoryButton");
        // Sets the panel's preferred size, while CENTER placement stretches the button to whatever
        // size the panel is given.
        m_oCheckMemoryButton.setPreferredSize(new Dimension(180, 22));
        m_oCheckMemoryButton.setMnemonic('C');

        m_oCheckMemoryButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                checkMemoryOnDevice_ButtonClicked();

            }
        });

        this.add(m_oCheckMemoryButton, BorderLayout.CENTER);
    }

    /**
     * Runs on the event thread; stops silently after validation fails, since validation has
     * already shown its own error message.
     */
    protected void checkMemoryOnDevice_ButtonClicked()
    {
        if(!validateFileSelection())
        {
            return;
        }

        // The util works from the map just rebuilt by validateFileSelection, so the file lists
        // always match the current table and resource set.
        CheckDeviceMemoryUtil checkDevMemoryUtil = new CheckDeviceMemoryUtil(m_oFileInfoMap);
        if (null != getM_oModalParent())
        {
            checkDevMemoryUtil.setM_oModalParent(getM_oModalParent());
        }
        
        this.m_oDeviceMemoryInfoMap = checkDevMemoryUtil.checkDeviceMemory();
        // The status dialog is skipped when no device reported back or the user cancelled the
        // check in the util.
        if(m_oDeviceMemoryInfoMap.size() > 0 && !checkDevMemoryUtil.isCancelPressed())
        {
            this.showDeleteDeviceFileDialog();
        }
    }

    private boolean validateFileSelection()
    {
        LoadFileInfo[] arrFileInfo = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
        // Per-device files from the device-level load configuration, filtered by device ID in
        // getDevLoadFiles.
        List<LoadFileInfo> oSpecialFileInfoLst = m_oStartupCofigPanel.getDeviceLevelLoadConfigParam().getLoadFileInfoList();
        

        // A null or empty file table is rejected before any device map is built.
        if (null == arrFileInfo || 0 == arrFileInfo.length)
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("NO_LOAD_FILE_SELECTED"),
                    ResourceManager.getInstance().getResString("ERROR"), 0);

            return false;
        }
        else
        {
            for (int i = 0; i < arrFileInfo.length; i++)
            {
                // Blank spaces in file names are rejected only for DMS devices; the first such
                // file ends validation with false.
                if (arrFileInfo[i].getFileName().contains(" ")&&m_oFileSelectionPanel.isDMSDevice())
                {
                    DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString(
                            "BROWSEDLG_SELECT_FILE_BLANK_SPACE"), ResourceManager.getInstance().getResString("ERROR"),
                            0);

                    return false;
                }
            }
            
            // Needs m_oResList to be set first. The map is cleared so that a repeated click holds
            // only the devices currently in the resource list.
            m_oFileInfoMap.clear();
            for(Resource oRes : m_oResList)
            {
                int iDevId = oRes.getDeviceID();
                // Example: table files A and B plus special entries (device 5, C) and (device 7,
                // D) give device 5 the list [A, B, C]; devices with the same ID share one key, so
                // the last put wins.
                m_oFileInfoMap.put(iDevId, getDevLoadFiles(iDevId,arrFileInfo,oSpecialFileInfoLst));
            }
            
            return true;
        }

    }

    /**
     * Returns a new list each call: every common file name in table order, followed by the special
     * files whose device ID matches; duplicate names are kept.
     */
    private List<String> getDevLoadFiles(int iDevId, LoadFileInfo[] arrCommonFileInfo, List<LoadFileInfo> oSpecialFileInfoLst)
    {
        List<String> oFileLst = new ArrayList<String>();
        for(LoadFileInfo oFileInfo : arrCommonFileInfo)
        {
            oFileLst.add(oFileInfo.getFileName());
        }
        
        for(LoadFileInfo oFileInfo : oSpecialFileInfoLst)
        {
            if(iDevId == oFileInfo.getDeviceId())
            {
                oFileLst.add(oFileInfo.getFileName());
            }
        }
        
        return oFileLst;
    }

    /**
     * @param resList the resList to set
     */
    public void setResList(THashSet<Resource> resList)
    {
        this.m_oResList = resList;
    }

    /**
     * @return the resList
     */
    public THashSet<Resource> getResList()
    {
        return m_oResList;
    }

    /**
     * @param modalParent the modalParent to set
     */
    public void setM_oModalParent(FileSelectionDialog modalParent)
    {
        this.m_oModalParent = modalParent;
    }

    /**
     * @return the modalParent
     */
    public FileSelectionDialog getM_oModalParent()
    {
        return m_oModalParent;
    }

    /**
     * @param fileSelectionPanel the fileSelectionPanel to set
     */
    public void setFileSelectionPanel(FileSelectionPanel fileSelectionPanel)
    {
        this.m_oFileSelectionPanel = fileSelectionPanel;
    }

    /**
     * @return the fileSelectionPanel
     */
    public FileSelectionPanel getFileSelectionPanel()
    {
        return m_oFileSelectionPanel;
    }

    /**
     * @return the startupCofigPanel
     */
    public StartupConfigPanel getStartupConfigPanel()
    {
        return m_oStartupCofigPanel;
    }

    /**
     * @param oStartupConfigPanel
     *            the startupCofigPanel to set
     */
    public void setStartupConfigPanel(StartupConfigPanel oStartupConfigPanel)
    {
        this.m_oStartupCofigPanel = oStartupConfigPanel;
    }

    private void showDeleteDeviceFileDialog()
    {
        // A null or empty result map falls through to the generic request-failed message.
        if (null != m_oDeviceMemoryInfoMap && 0 != m_oDeviceMemoryInfoMap.size())
        {
            Iterator<Integer> oDevIDItr = m_oDeviceMemoryInfoMap.keySet().iterator();
            int iDevID = 0;
            DeviceMemoryInfo oDeviceMemoryInfo = null;
            int iSuccessCount = 0 ;
            int iFailedCount = 0 ;
            // Each device is counted once as failed (result 2) or passed (any other value).
            while (oDevIDItr.hasNext())
            {
                iDevID = oDevIDItr.next();
                oDeviceMemoryInfo = m_oDeviceMemoryInfoMap.get(iDevID);
                // result 2 means the memory check failed on this device
                if(2 == oDeviceMemoryInfo.getDeviceMemoryCheckResult())
                {
                    iFailedCount ++ ;
                }
                else
                {
                    iSuccessCount ++ ;
                }
            }
            
            // Both dialogs can appear on one click: the failure table first, then the status
            // dialog.
            if( 0 < iFailedCount )
            {
                showMemoryCheckFailedError();
            }
            
            if( 0 < iSuccessCount )
            {
                // The status dialog gets the whole result map, failed devices included, together
                // with the file lists.
                m_oDeleteDeviceFileDialog = new DeviceMemoryStatusDialog(m_oModalParent, m_oDeviceMemoryInfoMap, m_oFileInfoMap,
                        this.iTaskTypeId);
                m_oDeleteDeviceFileDialog.setVisible(true);
            }
            
        }
        else
        {
            // Uses the application main frame as parent rather than this panel.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                    .getLocalizedString("CHECK_DEVICE_MEMORY_REQUEST_FAIL"), DCFrameWorkUtil.getLocalizedString("ERROR"),
                    0);
        }
    }

    /**
     * Show dialog which contain error records of check device memory failed.
     */
    private void showMemoryCheckFailedError()
    {
        String strTitle = DCFrameWorkUtil.getLocalizedString("ERROR");
        String[] strColumnNames = new String[]
        { DCFrameWorkUtil.getLocalizedString("UPGRADE_FEASIBILITY_RESOURCE_NAME"),
                DCFrameWorkUtil.getLocalizedString("FAILURE_REASON"),
                DCFrameWorkUtil.getLocalizedString("ERROR_INFO") };
        // Column order here fixes the row layout below: resource label, failure reason, error
        // info.
        TaskOperationResultDialog oOpResultDlg = new TaskOperationResultDialog(strTitle, 1, true, strColumnNames);

        oOpResultDlg.setMessage(DCFrameWorkUtil.getLocalizedString("MEMORY_CHECK_FAILURE_RESULT_MSG"));
        // Failure Reason column in error table may consume so much
        // column, because reason of check memory failed is too long,
        // so customize the table in result dialog for telnet folder.

        oOpResultDlg.customizeTableForTelnetError();

        Iterator<Integer> oDevIDItr = m_oDeviceMemoryInfoMap.keySet().iterator();
        int iDevID = 0;
        DeviceMemoryInfo oDeviceMemoryInfo = null;
        String strResource = null;
        String strReason = null;

        Resource oRes = null;
        Vector<Object> oRowData = null;
        while (oDevIDItr.hasNext())
        {
            iDevID = oDevIDItr.next();
            // The resource is looked up for every device before its result is tested, including
            // devices that passed.
            oRes = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);
            // Row label is built as device name followed by its IP in parentheses, e.g. name(ip).
            strResource = oRes.getDeviceName() + '(' + oRes.getDeviceIP() + ')';

            oDeviceMemoryInfo = m_oDeviceMemoryInfoMap.get(iDevID);
            if(2 == oDeviceMemoryInfo.getDeviceMemoryCheckResult())
            {
                oRowData = new Vector<Object>(3);
                // The numeric error code is wrapped in a BigInteger because the error code reader
                // looks descriptions up by that type.
                strReason = ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(oDeviceMemoryInfo.getErrorCode()));
                oRowData.add(strResource);
                oRowData.add(strReason);
                // Raw error text from the device goes in the third column next to the translated
                // reason.
                oRowData.add(oDeviceMemoryInfo.getErrorInfo());
                oOpResultDlg.addRowInModel(oRowData);
            }
        }

        // Shown only after every failed device has been added as a row.
        oOpResultDlg.setVisible(true);

    }

}
