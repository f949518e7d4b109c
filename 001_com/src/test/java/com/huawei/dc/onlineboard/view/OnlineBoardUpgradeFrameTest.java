package com.huawei.dc.onlineboard.view;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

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
    /** A board with a sub-slot, then a board without, of a board package: each gets a full row. */
    @Test
    public void subSlotRowFillsTheTableColumns() throws Exception
    {
        // The device list listens on the server connection, which is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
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
        DeviceTypeInfo oType = new DeviceTypeInfo();
        oType.setDevTypeID(5);
        oType.setDevTypeName("T");
        oType.setDevDomain(DCDeviceDomainConstants.T2000);
        Map<String, DeviceTypeInfo> oTypes = new HashMap<String, DeviceTypeInfo>();
        oTypes.put("5", oType);
        Field oField = AbstractDCMSGReceiver.class.getDeclaredField("m_oDeviceTypeHm");
        oField.setAccessible(true);
        oField.set(DeviceInfoManagerImpl.getInstance(), oTypes);

        DCDeviceInfo oDevice = new DCDeviceInfo();
        oDevice.setDevId(7);
        oDevice.setDevName("NE7");
        oDevice.setDevTypeID(5);
        SubSlotInfo oSubSlot = new SubSlotInfo();
        oSubSlot.setSubSlotId(1);
        ArrayList<Object> oSubSlots = new ArrayList<Object>();
        oSubSlots.add(oSubSlot);
        ArrayList<Object> oBoards = new ArrayList<Object>();
        oBoards.add(board(3, oSubSlots));
        oBoards.add(board(4, null));
        DCFrameInfo oFrame = new DCFrameInfo();
        oFrame.setFrameId(2);
        oFrame.setBoardLst(oBoards);
        ArrayList<Object> oFrames = new ArrayList<Object>();
        oFrames.add(oFrame);
        OnlineBoardInfo oBoardInfo = new OnlineBoardInfo();
        oBoardInfo.setDCDeviceInfo(oDevice);
        oBoardInfo.setFrameInfoLst(oFrames);
        OnlineBoardUpgradeInfo oUpgradeInfo = new OnlineBoardUpgradeInfo();
        oUpgradeInfo.setOnlineBoardInfo(oBoardInfo);
        oUpgradeInfo.setPkgFileType(0);
        ArrayList<Object> oList = new ArrayList<Object>();
        oList.add(oUpgradeInfo);

        OnlineBoardUpgradeFrame oFrameDlg = new OnlineBoardUpgradeFrame(oList);
        JTable oTable = oFrameDlg.getInfoTable();
        assertEquals(2, oTable.getRowCount());
        assertEquals("Frame2:Slot3:SubSlot1", oTable.getValueAt(0, 1));
        assertEquals(Integer.valueOf(2), oTable.getValueAt(0, 6));
        assertEquals(Integer.valueOf(0), oTable.getValueAt(0, 7));
        assertEquals("NE7_B_4", oTable.getValueAt(1, 1));
        oFrameDlg.dispose();
    }

    private static BoardInfo board(int iSlotId, ArrayList<Object> oSubSlots)
    {
        BoardInfo oBoard = new BoardInfo();
        oBoard.setSlotId(iSlotId);
        oBoard.setStrBoardType("B");
        oBoard.setSlotList(oSubSlots);
        return oBoard;
    }
}
