/*
 * Device selection panel that sets fixed pixel bounds on itself and its child panels once the base
 * initialisation is done. initDeviceSelectionPanel always passes false as the base's third flag
 * and then calls alignComponents, so these bounds replace any layout the base call applied. Task
 * types 3, 4, 5, 12 and 13 get a 970 by 825 panel with wider left and table panels. Every other
 * type gets 670 by 340.
 */
package com.huawei.dc.common.components.deviceselection;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceDropDownChangeListener;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeToolBarModel;

public class DeviceSelectionPanelToBig extends DeviceSelectionPanel
{

    private static final long serialVersionUID = 1L;

    public DeviceSelectionPanelToBig(boolean isOffLoginState)
    {
        super(isOffLoginState);
    }

    public void initDeviceSelectionPanel(DeviceTreeToolBarModel toolBarModel, boolean bIsAllVersions, int iTreeViewType, int taskTypeID,
            DeviceDropDownChangeListener deviceDropDownChangeListener) throws DCException
    {
        super.initDeviceSelectionPanel(toolBarModel, bIsAllVersions, false, iTreeViewType, taskTypeID, deviceDropDownChangeListener);
        // Runs after the base call so that these bounds are the last ones applied.
        alignComponents(taskTypeID);
    }

    private void alignComponents(int taskTypeID)
    {
        // need to relayout drop-down and tree since width get resize
        // these task types use the larger layout
        if (taskTypeID == 3 || taskTypeID == 5 || taskTypeID == 4 || taskTypeID == 12 || taskTypeID == 13)
        {
            setBounds(12, 12, 970, 825);
            oLeftPanel.setBounds(0, 0, 400, 538);
            // The table starts five pixels to the right of the left panel: the left panel is 400
            // wide and the table begins at x 405. In the smaller layout the left panel is 270 wide
            // and the table begins at 275.
            m_oDeviceTablePanel.setBounds(405, 0, 457, 538);
            m_oDeviceDropDownPanel.setBounds(7, 16, 380, 70);
            m_oDeviceTreePanel.setBounds(14, 92, 373, 433);
            oSeparator.setBounds(14, 90, 373, 2);
        }
        else
        {
            setBounds(12, 12, 670, 340);
            oLeftPanel.setBounds(0, 0, 270, 340);
            m_oDeviceTablePanel.setBounds(275, 0, 324, 340);
            m_oDeviceDropDownPanel.setBounds(7, 16, 257, 70);
            m_oDeviceTreePanel.setBounds(8, 92, 254, 240);
            oSeparator.setBounds(10, 90, 248, 2);
        }
    }
}
