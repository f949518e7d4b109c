/*
 * Fills a patch filter panel's history combo box to ten entries: an all-criteria added directly,
 * plus nine typed criteria applied through filterPatches. It then applies a criteria whose type is
 * already in the history, and then selects the last entry. After each step the test expects ten
 * entries, with the same oldest one still at index 9, and selecting it leaves it in place.
 */
package com.huawei.dc.devicemanagement.patchmanagement.view.filterpatch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import javax.swing.JComboBox;

import org.junit.Test;

import com.beldatra.iview.communicate.CommHandle;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchFilterCriteria;
import com.huawei.dc.devicemanagement.patchmanagement.view.patchtable.PatchTablePanel;

public class PatchFilterBasePanelTest
{
    /**
     * With ten filters in the history, applying one of them again, or choosing the oldest, keeps
     * all ten where they are.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void fullHistoryKeepsItsEntriesWhenOneIsUsedAgain() throws Exception
    {
        // The table's controllers listen on the server connection, which is here but not opened.
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        PatchFilterBasePanel oPanel = new PatchFilterBasePanel(new PatchTablePanel(), null);
        // Component 1 of the panel is taken to be the history combo box; a change in the order the
        // panel adds its components breaks this cast.
        JComboBox<?> oHistory = (JComboBox<?>) oPanel.getComponent(1);
        PatchFilterCriteria oAll = new PatchFilterCriteria();
        oAll.setIsAll(true);
        // Added straight to the combo box rather than through filterPatches, so it starts the
        // history as its first entry.
        oAll.setBoardTypes(new ArrayList<Object>());
        ((JComboBox<Object>) oHistory).addItem(oAll);
        // i runs from 1 to 9, giving nine criteria of types 1 to 9; with the all-criteria the
        // history then holds ten.
        for (int i = 1; i < 10; i++)
        {
            PatchFilterCriteria oCriteria = new PatchFilterCriteria();
            oCriteria.setType(i);
            oCriteria.setBoardTypes(new ArrayList<Object>());
            oPanel.filterPatches(oCriteria);
        }
        // The test treats index 9, the last of the ten, as the oldest entry.
        Object oOldest = oHistory.getItemAt(9);

        // A new object with type 5, equal in type to an entry already in the history, so applying
        // it must not push the oldest entry out.
        PatchFilterCriteria oAgain = new PatchFilterCriteria();
        oAgain.setType(5);
        oAgain.setBoardTypes(new ArrayList<Object>());
        oPanel.filterPatches(oAgain);
        assertEquals(10, oHistory.getItemCount());
        assertEquals(oOldest, oHistory.getItemAt(9));

        // Choosing the oldest entry directly in the combo box must neither reorder nor drop it.
        oHistory.setSelectedIndex(9);
        assertEquals(10, oHistory.getItemCount());
        assertEquals(oOldest, oHistory.getItemAt(9));
        assertEquals(oOldest, oHistory.getSelectedItem());
    }
}
