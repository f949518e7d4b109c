/*
 * Builds an upgrade frame from online board upgrade infos and reads its info table. setUp installs
 * an unopened comm manager and a module manager whose two overridden methods do nothing. It also
 * writes a single device type, 5, by reflection into the device info manager's type map. The
 * helpers device and board give each device one frame, id 2, holding exactly the given boards, so
 * each test controls which slots and sub-slots appear. The tests expect one row per board, with or
 * without a sub-slot, and a separate row for the same sub-slot on each of two devices.
 */
package com.huawei.dc.onlineboard.view;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.onlineboard.model.BoardInfo;
import com.huawei.dc.onlineboard.model.DCDeviceInfo;
import com.huawei.dc.onlineboard.model.DCFrameInfo;
import com.huawei.dc.onlineboard.model.OnlineBoardInfo;
import com.huawei.dc.onlineboard.model.OnlineBoardUpgradeInfo;
import com.huawei.dc.onlineboard.model.SubSlotInfo;

public class OnlineBoardUpgradeFrameTest
{
    /** The server connection is here but not opened, and the program knows one transport type, 5. */
    @Before
    public void setUp() throws Exception
    {
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        // Both overrides do nothing, so any call to them while the frame is built has no effect.
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null)
        {
            @Override
            public void autoMXUUpgradePolicy()
            {
            }

            @Override
            public void reinitCommunication()
            {
            }
        });
        // The one type the tests' devices use; its id 5 matches setDevTypeID(5) in device below.
        DeviceTypeInfo oType = new DeviceTypeInfo();
        oType.setDevTypeID(5);
        oType.setDevTypeName("T");
        oType.setDevDomain(DCDeviceDomainConstants.T2000);
        Map<String, DeviceTypeInfo> oTypes = new HashMap<String, DeviceTypeInfo>();
        // The key is the type id as a string, "5", not the integer.
        oTypes.put("5", oType);
        // The map is a private field declared on AbstractDCMSGReceiver, so reflection finds it
        // through that class and sets it on the DeviceInfoManagerImpl singleton. Setting it
        // replaces the whole map, so afterwards only type 5 is known.
        Field oField = AbstractDCMSGReceiver.class.getDeclaredField("m_oDeviceTypeHm");
        oField.setAccessible(true);
        oField.set(DeviceInfoManagerImpl.getInstance(), oTypes);
    }

    /** A board with a sub-slot, then a board without, of a board package: each gets a full row. */
    @Test
    public void subSlotRowFillsTheTableColumns()
    {
        ArrayList<Object> oList = new ArrayList<Object>();
        // Device 7 has a board in slot 3 with sub-slot 1, followed by a board in slot 4 with none.
        oList.add(device(7, board(3, 1), board(4, -1)));
        OnlineBoardUpgradeFrame oFrameDlg = new OnlineBoardUpgradeFrame(oList);
        JTable oTable = oFrameDlg.getInfoTable();
        assertEquals(2, oTable.getRowCount());
        // Row 0, column 1 names the place from frame 2, slot 3 and sub-slot 1.
        assertEquals("Frame2:Slot3:SubSlot1", oTable.getValueAt(0, 1));
        // In the sub-slot row, columns 6 and 7 must hold 2 and 0, so the row is filled out to the
        // table's later columns.
        assertEquals(Integer.valueOf(2), oTable.getValueAt(0, 6));
        assertEquals(Integer.valueOf(0), oTable.getValueAt(0, 7));
        // The board without a sub-slot is named from the device name NE7, board type B and slot 4.
        assertEquals("NE7_B_4", oTable.getValueAt(1, 1));
        // Releases the frame's window resources once the table has been read.
        oFrameDlg.dispose();
    }

    /** Two devices with a sub-slot at the same place each get its row. */
    @Test
    public void sameSubSlotOfAnotherDeviceIsListed()
    {
        ArrayList<Object> oList = new ArrayList<Object>();
        // Device 7 has sub-slot 1 in slot 3.
        oList.add(device(7, board(3, 1)));
        // Device 8 has slot 2 without a sub-slot and slot 3 with sub-slot 1, so three rows are
        // expected: the shared place is not merged across the two devices.
        oList.add(device(8, board(2, -1), board(3, 1)));
        OnlineBoardUpgradeFrame oFrameDlg = new OnlineBoardUpgradeFrame(oList);
        assertEquals(3, oFrameDlg.getInfoTable().getRowCount());
        oFrameDlg.dispose();
    }

    /** A device of type 5, with its boards in frame 2, for a board package. */
    private static OnlineBoardUpgradeInfo device(int iDevId, BoardInfo... oBoards)
    {
        DCDeviceInfo oDevice = new DCDeviceInfo();
        oDevice.setDevId(iDevId);
        oDevice.setDevName("NE" + iDevId);
        oDevice.setDevTypeID(5);
        DCFrameInfo oFrame = new DCFrameInfo();
        oFrame.setFrameId(2);
        // Copied into an ArrayList, because Arrays.asList on its own gives a fixed-size list.
        oFrame.setBoardLst(new ArrayList<Object>(Arrays.asList((Object[]) oBoards)));
        ArrayList<Object> oFrames = new ArrayList<Object>();
        oFrames.add(oFrame);
        OnlineBoardInfo oBoardInfo = new OnlineBoardInfo();
        oBoardInfo.setDCDeviceInfo(oDevice);
        oBoardInfo.setFrameInfoLst(oFrames);
        OnlineBoardUpgradeInfo oUpgradeInfo = new OnlineBoardUpgradeInfo();
        oUpgradeInfo.setOnlineBoardInfo(oBoardInfo);
        oUpgradeInfo.setPkgFileType(0);
        return oUpgradeInfo;
    }

    /** A board of type B in the slot, with that one sub-slot, or none for -1. */
    private static BoardInfo board(int iSlotId, int iSubSlotId)
    {
        BoardInfo oBoard = new BoardInfo();
        oBoard.setSlotId(iSlotId);
        oBoard.setStrBoardType("B");
        // For -1, setSlotList is not called, and the board keeps whatever sub-slot list BoardInfo
        // starts with.
        if (-1 != iSubSlotId)
        {
            SubSlotInfo oSubSlot = new SubSlotInfo();
            oSubSlot.setSubSlotId(iSubSlotId);
            ArrayList<Object> oSubSlots = new ArrayList<Object>();
            oSubSlots.add(oSubSlot);
            oBoard.setSlotList(oSubSlots);
        }
        return oBoard;
    }
}
