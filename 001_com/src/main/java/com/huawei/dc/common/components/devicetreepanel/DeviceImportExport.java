package com.huawei.dc.common.components.devicetreepanel;

import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.ProgressDlgForImport;
import com.huawei.dc.common.components.tree.devicetree.BoardTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.components.tree.devicetree.listener.DeviceTreeListener;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeModel;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.Resource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Drives the device tree's Import and Export buttons. Import reads device names or IPv4 addresses
 * from a text file and selects the matching tree nodes. Export writes one name or IP per selected
 * device.
 */
public class DeviceImportExport
{
    /**
     * Set on each import so handleDeviceImport can clear the panel's search box. It is null until
     * the first import.
     */
    private DeviceTreePanel m_oDevTreePanel;

    /**
     * Cancel flag, set by setImportingStopped and reset when each import starts. The worker checks
     * it only before each file entry, so the entry in progress always finishes.
     */
    private volatile boolean bStopImporting = false;

    /**
     * Callback method for pressed Import button
     * 
     * @args oTree : Tree displayed in device panel
     */
    protected void importButtonActionPerformed(DeviceTree oTree, DeviceTreePanel oDeviceTreePanel)
    {
    	
        this.m_oDevTreePanel = oDeviceTreePanel;
        // Null when the dialog is cancelled, no file is selected or reading the selection failed;
        // nothing is imported then.
        String strFilename = getFileName();
        if (null != strFilename)
        {
            try
            {
                // Collect names of devices from import file
                selectImportedDevices(oTree, getDeviceContentFromFile(strFilename));
            }
            catch (Exception e)
            {
                // Read failures, an empty file included, arrive here with a resource message that
                // is traced and shown in an error dialog.
                DCDebugTracer.trace("DC::importButton_ActionPerformed::throw exception::" + e.getMessage());
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(), ResourceManager
                        .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * @param m_oTree
     * @param deviceContentArrLst
     */
    private void selectImportedDevices(final DeviceTree m_oTree, final ArrayList deviceContentArrLst)
    {

        // 显示进度条对话框

        final ProgressDlgForImport oProgressDlg = new ProgressDlgForImport(this, ResourceManager.getInstance()
                .getResString("IMPORTING"));
        // Reset before the worker starts, so a cancel from an earlier import does not stop this
        // one at once.
        bStopImporting = false;

        // Shown via invokeLater so setVisible runs on the event thread after this handler returns.
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                oProgressDlg.setVisible(true);
            }
        });

        // Repaint the device tree panel.
        m_oDevTreePanel.update(m_oDevTreePanel.getGraphics());

        // Tree lookups and selection run on a separate thread, and each entry's result is reported
        // to the progress dialog.
        Thread oGetImportedDevThread = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                updateSelectedDevices(m_oTree, deviceContentArrLst, oProgressDlg);
            }
        });
        oGetImportedDevThread.start();

    }

    /**
     * Called from the progress dialog's cancel path. It takes effect before the next entry is
     * processed.
     */
    public void setImportingStopped()
    {
        bStopImporting = true;
    }

    /**
     * @param m_oTree
     * @param deviceContentArrLst
     * @param oProgressDlgForImport
     */
    private void updateSelectedDevices(DeviceTree m_oTree, ArrayList deviceContentArrLst,
            ProgressDlgForImport oProgressDlgForImport)
    {
        DeviceTreeListener oListener = m_oTree.getTreeListener();
        List<Integer> oSelectDevices = new ArrayList<Integer>(2);
        boolean bIsBoardTree = false;

        if (m_oTree instanceof BoardTree)
        {
            bIsBoardTree = true;
        }

        // update selection flag
        int iSizeOfLst = deviceContentArrLst.size();

        // Entries are processed in file order. One entry can match several devices and so post
        // several progress rows.
        for (int i = 0; i < iSizeOfLst; i++)
        {
            // If operation is stopped, update the selection of devices and return.
            if (checkIfOperationCancelled(bIsBoardTree, m_oTree, oListener, oSelectDevices))
            {
                // On cancel, treeDidChange is not called here; checkIfOperationCancelled has
                // already updated selection and notified listeners.
                return;
            }

            if (bIsBoardTree)
            {
                handleDeviceBoardImport(deviceContentArrLst, i, oProgressDlgForImport, m_oTree, oSelectDevices);
            }
            else
            {
                handleDeviceImport(deviceContentArrLst, i, oProgressDlgForImport, m_oTree);
            }
        }

        // The following is called to update the status of the parent(s) for
        // these nodes in the
        // device tree.

        if (!bIsBoardTree)
        {
            // Get the root of the existing tree.
            DefaultMutableTreeNode oTreeRootNode = m_oTree.getRoot();

            // Get the number of selected devices in each sub-tree of the root
            // node.
            DeviceTreeUtil.updateSelecForParentRecursively(oTreeRootNode);
        }

        // Listeners are notified once after all entries, not once per entry.
        oListener.sendSelectionNotificationsToListeners();
        m_oTree.treeDidChange();

    }
    
 
    /**
     * @param oIpAddressesArrLst
     * @param iIndex
     * @param oProgressDlgForImport
     * @param oTree
     * @param oSelectDevices
     */
    private void handleDeviceBoardImport(ArrayList oIpAddressesArrLst, int iIndex,
            ProgressDlgForImport oProgressDlgForImport, DeviceTree oTree, List<Integer> oSelectDevices)
    {
        List<DeviceInfo> oDevInfoLst = null;
        TreeNodeInfo oTempTreeNode = null;
        DefaultMutableTreeNode oTreeNodeObject = null;
        String strIPAddress = (String) oIpAddressesArrLst.get(iIndex);
        int iSizeOfLst = oIpAddressesArrLst.size();

        if (null != strIPAddress && 0 != strIPAddress.length())
        {
            // Look up the devices having this IP address
            oDevInfoLst = DCFrameWorkUtil.getDeviceInfoManager().getDevsInfoByIP(strIPAddress);
            if (null == oDevInfoLst || 0 == oDevInfoLst.size())
            {
                // Progress is the share of file entries done, using integer division. With 3
                // entries, indexes 0, 1 and 2 give 33, 66 and 100.
                oProgressDlgForImport.setProgress(strIPAddress,
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(989855751L)),
                        ((iIndex + 1) * 100) / iSizeOfLst);

                // An unmatched entry returns before selectDevices, so devices gathered from
                // earlier entries are not reselected for it.
                return;
            }
            else
            {
                int iNosDevs = oDevInfoLst.size();
                int iDevID = -1;
                DeviceInfo oDevInfo = null;
                for (int j = 0; j < iNosDevs; j++)
                {
                    oDevInfo = oDevInfoLst.get(j);
                    iDevID = (oDevInfo).getDevId();
                    oTreeNodeObject = searchNodeInTree(oTree, iDevID);
                    if (null == oTreeNodeObject)
                    {
                        oProgressDlgForImport.setProgress(strIPAddress,
                                ResourceManager.getInstance().getResString("DEVICE_NOT_IN_TREE"),
                                ((iIndex + 1) * 100) / iSizeOfLst);
                    }
                    else
                    {
                        oTempTreeNode = (TreeNodeInfo) oTreeNodeObject.getUserObject();

                        // Node types 4 and 8 keep their device id in different fields. For any
                        // other type, the id from the lookup is kept.
                        if (4 == oTempTreeNode.m_iNodeType)
                        {
                            iDevID = oTempTreeNode.m_oDevInfo.m_iDeviceID;
                        }
                        else if (8 == oTempTreeNode.m_iNodeType)
                        {

                            iDevID = oTempTreeNode.m_oDeviceInfo.getDeviceId();

                        }

                        // If a particular device(NE) exists in then start the
                        // selection logic
                        oProgressDlgForImport.setProgress(oTempTreeNode.toString(), ResourceManager.getInstance()
                                .getResString("OPERTION_SUCCESS"), ((iIndex + 1) * 100) / iSizeOfLst);

                        // oSelectDevices accumulates across all entries of the run, not just this
                        // one.
                        oSelectDevices.add(iDevID);
                    }
                }// j

            }
        }

        // Called after every matched entry with the whole accumulated list, so earlier devices are
        // selected again each time.
        if (0 != oSelectDevices.size())
        {
            selectDevices(oTree, oSelectDevices);
        }
    }

    private void handleDeviceImport(ArrayList deviceContentArrLst, int iIndex,
            ProgressDlgForImport oProgressDlgForImport, DeviceTree m_oTree)
    {

        List<DeviceInfo> oDevInfoLst = null;
        TreeNodeInfo oTempTreeNode = null;
        DefaultMutableTreeNode oTreeNodeObject = null;
        String strDevContent = (String) deviceContentArrLst.get(iIndex);
        int iSizeOfLst = deviceContentArrLst.size();
        if (null != strDevContent && 0 != strDevContent.length())
        {
            // Content in IP form: look up the devices by IP
        	if (StringUtils.isIPV4(strDevContent)) {       	
        		// The lookup uses the full line. The '|' split below only shortens the text shown
        		// in progress rows.
        		oDevInfoLst = DCFrameWorkUtil.getDeviceInfoManager().getDevsInfoByIP(strDevContent);
        		// Keep only the part before '|'
        		String[] devInfo = strDevContent.split("[|]");
        		strDevContent = devInfo[0];
        	} else {
            	// Otherwise look up the devices by device name
            	oDevInfoLst = DCFrameWorkUtil.getDeviceInfoManager().getDevsInfoByDeviceName(strDevContent);	
        	}
            if (null == oDevInfoLst || 0 == oDevInfoLst.size())
            {
                oProgressDlgForImport.setProgress(strDevContent,
                        ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(989855751L)),
                        ((iIndex + 1) * 100) / iSizeOfLst);

                return;
            }
            else
            {
            	int iNosDevs = oDevInfoLst.size();
            	
                // In filter mode the search box is cleared once for each entry that matched at
                // least one device, before its nodes are searched.
                if (iNosDevs > 0)
                {
                    // filter mode reset filter key field


                	DeviceTreeModel oTreeModel = (DeviceTreeModel) m_oTree.getModel();

                	if (oTreeModel.isActivatedFilter())
        			{
                		// Only in filter mode, it should set search box to ""
        				m_oDevTreePanel.getSearchTextField().setText("");
        			}
                }

                int iDevID = -1;
                DeviceInfo oDevInfo = null;
                for (int j = 0; j < iNosDevs; j++)
                {
                    oDevInfo = oDevInfoLst.get(j);
                    iDevID = (oDevInfo).getDevId();
                    oTreeNodeObject = searchNodeInTree(m_oTree, iDevID);
                    if (null == oTreeNodeObject)
                    {
                        oProgressDlgForImport.setProgress(strDevContent,
                                ResourceManager.getInstance().getResString("DEVICE_NOT_IN_TREE"),
                                ((iIndex + 1) * 100) / iSizeOfLst);
                    }
                    else
                    {
                        oTempTreeNode = (TreeNodeInfo) oTreeNodeObject.getUserObject();
                        oTempTreeNode.setSelected(0);

                        oProgressDlgForImport.setProgress(oTempTreeNode.toString(), ResourceManager.getInstance()
                                .getResString("OPERTION_SUCCESS"), ((iIndex + 1) * 100) / iSizeOfLst);

                    }
                }
            }
        }
    }

    private boolean checkIfOperationCancelled(boolean isBoardTree, DeviceTree oTree, DeviceTreeListener olistener,
            List<Integer> oSelectDevices)
    {
        // If operation is stopped, update the selection of devices and return.
        if (bStopImporting)
        {
            // Board trees reselect the devices gathered so far. Any other tree, or a board tree
            // with none gathered, only refreshes parent selection state.
            if (0 != oSelectDevices.size() && isBoardTree)
            {
                selectDevices(oTree, oSelectDevices);
            }
            else
            {
                DeviceTreeUtil.updateSelectionForParent(oTree);
            }
            olistener.sendSelectionNotificationsToListeners();
            return true;
        }
        return false;
    }

    /**
     * @param m_oTree
     * @param iDevId
     * @return boolean
     */
    public boolean isDevicePresent(DeviceTree m_oTree, int iDevId)
    {
        // True unless no node is found for the device id.
        boolean isDevicePresent = true;

        if (null == DeviceTreeUtil.findNodeForDevice(m_oTree, iDevId))
        {
            isDevicePresent = false;
        }
        return isDevicePresent;
    }

    /**
     * @param m_oTree
     * @param oSelectDevLst
     */
    public void selectDevices(DeviceTree m_oTree, List<Integer> oSelectDevLst)
    {
        // Board trees must load boards before their nodes can be selected; other trees delegate
        // straight to DeviceTreeUtil.
        if (m_oTree instanceof BoardTree)
        {
            if (null == oSelectDevLst)
            {
                return;
            }
            /*
             * If a particular node doesn't have children, that node will be devices that has been selected. And these
             * nodes are not intersectant with the nodes that the item-shown boards will populate
             */
            DefaultMutableTreeNode oDeviceNode = null;
            List oDevicesToGetBoards = new ArrayList(0);

            for (int i = 0; i < oSelectDevLst.size(); i++)
            {
                // If a particular node doesn't have children, that node will be
                // devices that has
                // been selected.
                oDeviceNode = DeviceTreeUtil.findNodeForDevice(m_oTree, oSelectDevLst.get(i).intValue());
                // Boards are populated only for devices with no node or with a leaf node. Devices
                // whose boards are already loaded are skipped.
                if (null == oDeviceNode || oDeviceNode.isLeaf())
                {
                    // And these nodes are not intersectant with board nodes
                    oDevicesToGetBoards.add(oSelectDevLst.get(i));
                }
            }
            // populate boards for interested devices
            ((BoardTree) m_oTree).populateBoardsForDevices(oDevicesToGetBoards, false);

            // after populating boards of devices, select those interested boards
            DefaultMutableTreeNode oTreeNode = null;
            int iResourceCount = oSelectDevLst.size();
            for (int i = 0; i < iResourceCount; i++)
            {
                // after populating, Search the tree node for the device.

                oTreeNode = DeviceTreeUtil.findNodeForDevice(m_oTree, oSelectDevLst.get(i).intValue());

                // Ids that still have no node after populating are skipped.
                if (null != oTreeNode)
                {
                    ((TreeNodeInfo) oTreeNode.getUserObject()).setSelected(0);

                    DeviceTreeUtil.propogateSelectionToParentNode(oTreeNode, 0);
                	// If device doesn't exist, do nothing
                 }
            }
        }
        else
        {
            DeviceTreeUtil.setTreeNodeSelectionStateForDevices(m_oTree, oSelectDevLst, 0);
        }
    }

    /**
     * Finds the tree node of the given device.
     */
    public DefaultMutableTreeNode searchNodeInTree(DeviceTree m_oTree, int iDeviceId)
    {
        // We now search the entire tree to find nodes that match.
        return DeviceTreeUtil.findNodeForDevice(m_oTree, iDeviceId);
    }

    /**
     * Method to display the file dialog for selecting the file name from which user can import the devices name
     * 
     * @return String strFileName : Get Filename from FileChooser
     */
    private String getFileName()
    {

        String strFileName = null;
        String strApproveButton = ResourceManager.getInstance().getResString("IMPORT_BUTTON_TEXT");
        String strToolTip = ResourceManager.getInstance().getResString("IMPORT_TOOL_TIP");
        String strTitle = ResourceManager.getInstance().getResString("IMPORT_DEVICE_INFO");

        DCFileChooser oFileChooser = new DCFileChooser();

        // File chooser title instead of the default,possibly
        // irrelevant title
        oFileChooser.setTitle(strTitle);

        // Text file only should be chosen by the user
        // Using the file filter provided by this component.
        oFileChooser.setFileFilter(1);
        oFileChooser.setApproveButtonToolTipText(strToolTip);

        oFileChooser.setAcceptAllFileFilterUsed(false);

        // Declaring the variable to check the option selected by the user in
        // file selection dialog.
        int iReturnVal = -1;

        iReturnVal = oFileChooser.showDialog(DCFrameWorkUtil.getMainFrame(), strApproveButton);

        // If Select button is pressed in file dialog
        if (iReturnVal == JFileChooser.APPROVE_OPTION)
        {
            try
            {
                if (null != oFileChooser.getSelectedFile())
                {
                    // get absolute path of selected file
                    strFileName = oFileChooser.getSelectedFile().getAbsolutePath();
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("PRINT_FILENAME_ERROR"), ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return null;
                }
            }
            catch (Exception e)
            {
                // Trace the exception
                DCDebugTracer.trace(e);
            }
        }
        // Null unless the user approved and a file was selected.
        return strFileName;
    }

    /**
     * Method called on ExportButton Action
     */
    protected void exportButtonActionPerformed(DeviceTree oTree)
    {
        HashSet<Resource> oSelectedResSet = new HashSet<Resource>(4);

        // Copied into a set, so resources that are equal under equals collapse to one line in the
        // file.
        oSelectedResSet = new HashSet<Resource>(oTree.getSelectedResources());
        // With nothing selected, the error shows and no save dialog opens.
        if (0 == oSelectedResSet.size())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("NO_DEVICE_SELECTED"), ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        String strTitle = ResourceManager.getInstance().getResString("EXPORT_DEVICE_INFO");
        DCSaveFileChooser oSaveFileChooser = new DCSaveFileChooser();

        // Text file only should be chosen by the user
        // Using the file filter provided by this component.
        oSaveFileChooser.setFileFilter(1);
        oSaveFileChooser.setAcceptAllFileFilterUsed(false);
        oSaveFileChooser.setEncodingEnabled(true); // Enable Encoding Box

        // File chooser title instead of the default,possibly irrelevant title
        oSaveFileChooser.setTitle(strTitle);

        DCHelpManager.getInstance().enableF1HelpKey(oSaveFileChooser, "HELP_TOPIC_NE_EXPORT");

        // Declaring the variable to check the option selected by the user in
        // file selection dialog.
        int iReturnVal = -1;

        iReturnVal = oSaveFileChooser.showSaveDialog(DCFrameWorkUtil.getMainFrame());

        try
        {
            // If Save button is pressed in file dialog
            if (iReturnVal == JFileChooser.APPROVE_OPTION)
            {
                if (null != oSaveFileChooser.getSelectedFile())
                {
                    // get absolute path of selected file
                    String strFileName = oSaveFileChooser.getFullFileName();
                    exportSelectedDevices(strFileName, oSelectedResSet);
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString("SELECT_FILES"), ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("DC::exportButton_ActionPerformed::throw exception::" + e.getMessage());
        }
    }

    /**
     * @param strFileName
     * @param oSelectedResources
     */
    private void exportSelectedDevices(String strFileName, HashSet<Resource> oSelectedResources)
    {
        FileWriter oFileWriter = null;
        BufferedWriter oBufferedWriter = null;
        try
        {
            oFileWriter = new FileWriter(strFileName);
            oBufferedWriter = new BufferedWriter(oFileWriter);
            StringBuffer strUniqueID = new StringBuffer(32);
   
            // Every entry, the last included, ends with the platform line separator. The importer
            // trims lines and skips blanks, so either line ending reads back.
            String strLineSeperator = System.getProperty("line.separator");
            Iterator oIterate = oSelectedResources.iterator();
            
            IDeviceInfoManager devInfoManger = DeviceInfoManagerImpl.getInstance();
            
            DeviceInfo devInfo = null;
            String exportContent = null;
            
            // HashSet order is unspecified, so the line order in the file is arbitrary.
            while (oIterate.hasNext())
            {
            	exportContent = null;
            	Resource oResource = (Resource) oIterate.next();
            	devInfo = devInfoManger.getDevice(oResource.getDeviceID());
            	
            	// Devices of domain 4 are exported by name, the others by IP
            	if (devInfo.getDeviceTypeInfo().getDevDomain() == DCDeviceDomainConstants.T2000)
            	{
            		// Domain 4 devices are written by name. On import a line that is not IPv4 is
            		// looked up by device name, so these read back the same way.
            		exportContent = oResource.getDeviceName();
            	} else {
            		exportContent = oResource.getDeviceIP();
            	}
            	
                strUniqueID.append(exportContent);
                strUniqueID.append(strLineSeperator);
            }
            // write selected content to file
            oBufferedWriter.write(strUniqueID.toString());

            // The success dialog shows only if the whole text was written without an exception;
            // any failure shows PRINT_ERROR_HALT instead.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(
                    "OPERATION_SUCCESSFUL"), ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(
                    "PRINT_ERROR_HALT"), ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            // Close file buffers
            try
            {
                if (null != oBufferedWriter)
                {
                    // Closing the BufferedWriter flushes the buffered text. Until then, nothing
                    // may have reached the file.
                    oBufferedWriter.close();
                }
            }
            catch (IOException e)
            {
                DCDebugTracer.trace(e);
            }

            try
            {
                if (null != oFileWriter)
                {
                    oFileWriter.close();
                }
            }
            catch (IOException e)
            {
                DCDebugTracer.trace(e);
            }
        }
    }

    /**
     * Method for file read and return the list of distinct non-empty lines of the file to be imported
     * 
     * @param strFileName
     * @throws Exception
     */
    private static ArrayList getDeviceContentFromFile(String strFileName) throws Exception
    {
        // devContentLst将储存从文件中读取的有效内容
        ArrayList devContentLst = new ArrayList(6);

        // Tracks lines already added, so only the first occurrence is kept, in file order. Lines "
        // a", "", "a" and "b" give [a, b].
        HashSet oHashSet = new HashSet(8);

        // declaring object for accessing input file
        BufferedReader oInput = null;
        FileReader oFileReader = null;

        String strLineContent = null;

        try
        {
            // opening input file
            oFileReader = new FileReader(strFileName);

            oInput = new BufferedReader(oFileReader);

            // read first line of input file
            strLineContent = oInput.readLine();

            while (null != strLineContent)
            {
                // if line is not empty
                if (null != strLineContent && !"".equals(strLineContent.trim()))
                {
                    // Compared after trimming, so lines that differ only by surrounding spaces
                    // count as duplicates.
                    strLineContent = strLineContent.trim();
                    if (!oHashSet.contains(strLineContent))
                    {
                        oHashSet.add(strLineContent);
                        devContentLst.add(strLineContent);
                    }

                }
                // read next line of file
                strLineContent = oInput.readLine();

            }// while ( null != strLineContent )

            // If the file has no content
            if (0 == devContentLst.size())
            {
                oFileReader.close();
                oInput.close();
                // when select a empty files.
                throw new Exception(ResourceManager.getInstance().getResString("FILE_INVALID_FORMAT"));
            }
        }
        catch (Exception e)
        {
            if (null != oFileReader)
                oFileReader.close();
            // Every failure, the empty-file one above included, leaves with the NOT_EXIST_FILE
            // message, and the original exception is dropped.
            throw new Exception(ResourceManager.getInstance().getResString("NOT_EXIST_FILE"));
        }
        finally
        {
            // closing file buffers
            try
            {
                if (null != oInput)
                {
                    oInput.close();
                }
            }
            catch (IOException e)
            {
                DCDebugTracer.trace(e);

            }

            try
            {
                if (null != oFileReader)
                {
                    oFileReader.close();
                }
            }
            catch (IOException e)
            {
                DCDebugTracer.trace(e);

            }
        }

        // Never empty when returned; an empty result is thrown instead.
        return devContentLst;
    }

}
