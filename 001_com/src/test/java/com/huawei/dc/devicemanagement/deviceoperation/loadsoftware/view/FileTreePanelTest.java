/*
 * Installs a comm manager whose synchronous call puts a temporary folder into the system settings
 * reply as the server root. The test then builds a file tree over subfolders a and b, asks it to
 * select a path under the missing folder c, and checks that nothing is selected.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldatra.iview.communicate.MSGHead;
import com.huawei.dc.common.asndatacenter.AsnSystemSettingInfoRsp;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;

import net.commustru.fstru.FStruct;

public class FileTreePanelTest
{
    @Rule
    public TemporaryFolder m_oFolder = new TemporaryFolder();

    /** The server gives the temporary folder as its root directory. */
    @Before
    public void setUp()
    {
        // The path is read before the anonymous class is created, so the override can capture it
        // as a final local.
        final String strRoot = m_oFolder.getRoot().getPath();
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            @Override
            public int sendSyncMsg(MSGHead oMsgHead, FStruct oSendData, FStruct oRecvData)
            {
                ((AsnSystemSettingInfoRsp) oRecvData).oFTSInfo.strServerRootDir = strRoot.getBytes();
                return 0;
            }
        });
    }

    /** A path whose folder is not in the tree selects no other folder. */
    @Test
    public void pathWithoutMatchingFolderSelectsNothing() throws Exception
    {
        // The two real folders give the tree entries that a wrong match could select.
        new File(m_oFolder.getRoot(), "a").mkdir();
        new File(m_oFolder.getRoot(), "b").mkdir();
        FileTreePanel oPanel = new FileTreePanel(new LoadFileInfoListParam(), false);
        oPanel.initializeTree(true);
        oPanel.setTreePath(m_oFolder.getRoot().getPath() + "/c", null, "", false, false);
        assertNull(oPanel.getFileTree().getSelectionPath());
    }
}
