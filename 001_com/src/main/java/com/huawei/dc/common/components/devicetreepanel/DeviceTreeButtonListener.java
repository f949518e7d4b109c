/*
 * Routes clicks on the device tree tool bar to tree operations: actionPerformed checks the command
 * and the panel, then processActionCommand matches the command string, ignoring case, and calls
 * one handler. The four view buttons change the tree descriptor's view type and rebuild the tree.
 * Expand and collapse start from the tree root. Import and export go through one
 * DeviceImportExport helper, and search opens a window built from a new search model.
 * initializeListener must run before events arrive, since it sets the panel fields that most
 * handlers read, and dispose clears them again.
 */
package com.huawei.dc.common.components.devicetreepanel;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeHelper;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceFilterPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchDialog;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchModel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchOnTreeManger;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.IDeviceSearchManager;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.tree.TreePath;

/**
 * Handles the actions of the device tree tool bar buttons.
 */
public class DeviceTreeButtonListener implements ActionListener
{
    /**
     * device tree panel, include device&submap tree, actions button etc.
     */
    private DeviceTreePanel m_oDeviceTreePanel;

    /**
     * device tree tool bar panel.
     */
    private DeviceTreeToolBarPanel m_oDeviceTreeToolBarPanel;

    /**
     * device import/export helper.
     */
    private DeviceImportExport m_oDeviceImportExport = new DeviceImportExport();

    /**
     * DeviceTreeButtonListener.
     *
     */
    public DeviceTreeButtonListener()
    {
    }

    /**
     * initialize action listener.
     *
     * @param oDeviceTreePanel        device tree panel
     * @param oDeviceInfoManager      device info manger.
     * @param oDeviceTreeToolBarPanel tool bar panel.
     */
    public void initializeListener(DeviceTreePanel oDeviceTreePanel, IDeviceInfoManager oDeviceInfoManager,
        DeviceTreeToolBarPanel oDeviceTreeToolBarPanel)
    {
        // Keeps the tree panel and tool bar for later events; the device info manager passed in is
        // not stored.
        m_oDeviceTreePanel = oDeviceTreePanel;
        m_oDeviceTreeToolBarPanel = oDeviceTreeToolBarPanel;
    }

    /**
     * action performed.
     *
     * @param oActionEvent action event.
     */
    @Override
    public void actionPerformed(ActionEvent oActionEvent)
    {
        String oActionCommand = oActionEvent.getActionCommand();
        // The source button is passed on so the tool bar can refresh its buttons after a view
        // switch.
        JButton oButton = (JButton) oActionEvent.getSource();
        // With no command there is nothing to match, so the event is dropped.
        if (null == oActionCommand)
        {
            return;
        }
        // Before initializeListener, or after dispose, there is no panel, so the event is only
        // traced and then dropped, because the handlers read the panel.
        if (null == m_oDeviceTreePanel)
        {
            DCDebugTracer.trace("DeviceTreeButtonListener#actionPerformed=>m_oDeviceTreePanel is null, oActionCommand = "
                + oActionCommand);
            return;
        }

        processActionCommand(oActionCommand, oButton);
    }

    /**
     * process action command.
     *
     * @param oActionCommand the action
     * @param oButton        the action button
     */
    private void processActionCommand(String oActionCommand, JButton oButton)
    {
        // Matching ignores case, so "device_action" also selects this branch. Only the four view
        // switches refresh the tool bar with the clicked button, and a command that matches no
        // branch does nothing.
        if ("DEVICE_ACTION".equalsIgnoreCase(oActionCommand))
        {
            deviceButtonActionPerformed();
            m_oDeviceTreeToolBarPanel.updateButtonsForCurrentSelection(oButton);
        }
        else if ("SUBMAP_ACTION".equalsIgnoreCase(oActionCommand))
        {
            submapButtonActionPerformed();
            m_oDeviceTreeToolBarPanel.updateButtonsForCurrentSelection(oButton);
        }
        else if ("DEVICE_BOARD_ACTION".equalsIgnoreCase(oActionCommand))
        {
            deviceBoardButtonActionPerformed();
            m_oDeviceTreeToolBarPanel.updateButtonsForCurrentSelection(oButton);

        }
        else if ("SUBMAP_BOARD_ACTION".equalsIgnoreCase(oActionCommand))
        {
            submapBoardButtonActionPerformed();
            m_oDeviceTreeToolBarPanel.updateButtonsForCurrentSelection(oButton);

        }
        else if ("IMPORT_ACTION".equalsIgnoreCase(oActionCommand))
        {
            importButtonActionPerformed();
            // Refreshes the panel's UI after the import has run.
            m_oDeviceTreePanel.updateUI();
        }
        else if ("EXPORT_ACTION".equalsIgnoreCase(oActionCommand))
        {
            exportButtonActionPerformed();
        }
        else if ("SEARCH_ACTION".equalsIgnoreCase(oActionCommand))
        {
            searchButtonActionPerformed();
        }
        else if ("FILTER_ACTION".equalsIgnoreCase(oActionCommand))
        {
            filterButtonActionPerformed();
        }
        else if ("EXPAND_ACTION".equalsIgnoreCase(oActionCommand))
        {
            expandButtonActionPerformed();
        }
        else if ("COLLAPSE_ACTION".equalsIgnoreCase(oActionCommand))
        {
            collapseButtonActionPerformed();
        }
    }

    /**
     * collapse button action.
     */
    protected void collapseButtonActionPerformed()
    {
        DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
        // A path holding only the root makes the root the starting point, and false asks
        // TreeHelper to collapse rather than expand.
        TreePath oTrePath = new TreePath(oDeviceTree.getRoot());
        TreeHelper.expandAll(oDeviceTree, oTrePath, false);
    }

    /**
     * expand button action.
     */
    protected void expandButtonActionPerformed()
    {
        DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
        TreePath oTrePath = new TreePath(oDeviceTree.getRoot());
        TreeHelper.expandAll(oDeviceTree, oTrePath, true);
    }

    /**
     * import button action.
     */
    protected void importButtonActionPerformed()
    {
        m_oDeviceImportExport.importButtonActionPerformed(m_oDeviceTreePanel.getDeviceTree(), m_oDeviceTreePanel);
    }

    /**
     * export button action.
     */
    protected void exportButtonActionPerformed()
    {
        m_oDeviceImportExport.exportButtonActionPerformed(m_oDeviceTreePanel.getDeviceTree());
    }

    /**
     * device button action.
     */
    protected void deviceButtonActionPerformed()
    {
        // The device button passes view type 1, while the submap, device board and submap board
        // buttons pass 3, 2 and 4.
        createTreeForDataType(1);
    }

    /**
     * submap button action.
     */
    protected void submapButtonActionPerformed()
    {
        createTreeForDataType(3);
    }

    /**
     * device board button action.
     */
    protected void deviceBoardButtonActionPerformed()
    {
        createTreeForDataType(2);
    }

    /**
     * submap board button action.
     */
    protected void submapBoardButtonActionPerformed()
    {
        createTreeForDataType(4);
    }

    /**
     * create device/submap tree.
     *
     * @param iDeviceTreeDataType device tree type.
     */
    private void createTreeForDataType(int iDeviceTreeDataType)
    {
        // The search field is cleared before any other check, so it empties even when the tree is
        // absent or already shows this view.
        if (null != m_oDeviceTreePanel.getSearchTextField())
        {
            m_oDeviceTreePanel.getSearchTextField().setText("");
        }
        DeviceTree oDeviceTree = m_oDeviceTreePanel.getDeviceTree();
        if (null == oDeviceTree)
        {
            return;
        }
        DeviceTreeBaseDescriptor oDeviceTreeDescriptor = oDeviceTree.getTreeDescriptor();
        if (null != oDeviceTreeDescriptor)
        {
            // Rebuilds only on a real change: if getViewType() already returns 1 and the device
            // button passes 1, the tree stays as it is.
            if (iDeviceTreeDataType != oDeviceTreeDescriptor.getViewType())
            {
                oDeviceTreeDescriptor.setViewType(iDeviceTreeDataType);
                // The descriptor is changed in place before being handed to updateDeviceTree. The
                // tree is then fetched from the panel again rather than reusing oDeviceTree, so
                // notifyTreeInit reaches whatever tree the panel holds after the update.
                m_oDeviceTreePanel.updateDeviceTree(oDeviceTreeDescriptor);
                m_oDeviceTreePanel.getDeviceTree().notifyTreeInit();
            }
        }
    }

    /**
     * filter button action.
     */
    protected void filterButtonActionPerformed()
    {
    }

    /**
     * search button action.
     */
    protected void searchButtonActionPerformed()
    {
        // At most one of these two windows is built: a DeviceFilterPanel when DCFrameWorkUtil
        // reports single-client mode, and a DeviceSearchDialog otherwise.
        DeviceSearchDialog oDialog = null;
        DeviceFilterPanel oFilterDialog = null;
        DeviceSearchModel oSearchModel = createSearchModel();
        IDeviceSearchManager oManager = new DeviceSearchOnTreeManger(
            m_oDeviceTreePanel);
        
        // Looks three levels up the Swing parent chain. When that component is a
        // CreateTaskDeviceSelectionPanel, its create-task dialog is passed as the parent of the
        // new window; otherwise the constructor without a parent dialog is used.
        Object parentDlgObj = m_oDeviceTreePanel.getParent().getParent().getParent();
        if(DCFrameWorkUtil.getIsSingleClient())
        {
            if(parentDlgObj instanceof CreateTaskDeviceSelectionPanel)
            {
                DCModalDialog parentDlg = ((CreateTaskDeviceSelectionPanel)parentDlgObj).getCreateTaskDlg();
                oFilterDialog = new DeviceFilterPanel(
                    oSearchModel,
                    oManager, m_oDeviceTreePanel, true, parentDlg);
            }
            else
            {
                oFilterDialog = new DeviceFilterPanel(
                    oSearchModel,
                    oManager, m_oDeviceTreePanel, true);
            }
        }
        else
        {
            if (parentDlgObj instanceof CreateTaskDeviceSelectionPanel)
            {
                DCModalDialog parentDlg = ((CreateTaskDeviceSelectionPanel) parentDlgObj).getCreateTaskDlg();
                oDialog = new DeviceSearchDialog(oSearchModel,
                    oManager, m_oDeviceTreePanel, true, parentDlg);
            }
            else
            {
                oDialog = new DeviceSearchDialog(oSearchModel,
                    oManager, m_oDeviceTreePanel, true);
            }
        }
        // Only the window built in the branch above is non-null, so at most one is shown.
        if(null != oDialog)
        {
            oDialog.setVisible(true);
        }
        else if(null != oFilterDialog)
        {
            oFilterDialog.setVisible(true);
        }
        
    }

    /**
     * dispose action listener.
     *
     */
    public void dispose()
    {
        // Drops the references to the helper and both panels. Afterwards actionPerformed returns
        // early for every non-null command, because the tree panel is null.
        m_oDeviceImportExport = null;
        m_oDeviceTreePanel = null;
        m_oDeviceTreeToolBarPanel = null;
    }

    /**
     * create device search model.
     *
     * @return oModel
     */
    private DeviceSearchModel createSearchModel()
    {
        // Fills a new model with two lists of localized strings from ResourceManager: the resource
        // types and the search modes.
        DeviceSearchModel oModel = new DeviceSearchModel();
        Vector oTypeList = getDeviceTypeList();
        oModel.setDeviceTypeList(oTypeList);
        Vector oModeList = getSearchModeList();
        oModel.setSearchModeList(oModeList);
        return oModel;
    }

    /**
     * get the device vector type list.
     *
     * @return oTypeList vect type list.
     */
    private Vector getDeviceTypeList()
    {
        ResourceManager oResManager = ResourceManager.getInstance();
        // The list holds a single entry, the device resource type string.
        Vector oTypeList = new Vector(2);
        oTypeList.add(oResManager.getResString("SEARCH_RESOURCE_TYPE_DEVICE"));
        return oTypeList;
    }

    /**
     * get device search mode.
     *
     * @return oModeList vector of mode list.
     */
    private Vector getSearchModeList()
    {
        ResourceManager oResManager = ResourceManager.getInstance();
        // Name option first, then IP option; the model receives the modes in this order.
        Vector oModeList = new Vector(2);
        oModeList.add(oResManager.getResString("SEARCH_DEVICE_MODE_NAME_OPTION"));
        oModeList.add(oResManager.getResString("SEARCH_DEVICE_MODE_IP_OPTION"));
        return oModeList;
    }
}
