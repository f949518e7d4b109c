/*
 * Feeds two line lists through ConfigFileControl.compareBetweenFile and reads the two combo-box
 * models it fills. The models are expected to have the same number of rows, aligned pairwise. With
 * left a, b, c and right a, B, c, d, the rows come out as two unchanged rows, one modified pair
 * and one added line facing an empty left row.
 */
package com.huawei.dc.compare.datasource;

import static org.junit.Assert.assertEquals;

import com.huawei.dc.compare.common.LCSStrWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;

import org.junit.Test;

public class ConfigFileControlTest
{
    /** Two files, one line changed and one added, compared as CompareFileDialog does it. */
    @Test
    public void changedAndAddedLinesComeOutUnmatched()
    {
        ArrayList left = new ArrayList(Arrays.asList("a", "b", "c"));
        ArrayList right = new ArrayList(Arrays.asList("a", "B", "c", "d"));
        // releaseResource is called before getInstance so that the comparison runs on an instance
        // that starts without rows left over from another test.
        ConfigFileControl.releaseResource();
        ConfigFileControl control = ConfigFileControl.getInstance();
        control.compareBetweenFile(left, right);

        DefaultComboBoxModel leftModel = control.getCompareFileLeftModel();
        DefaultComboBoxModel rightModel = control.getCompareFileRightModel();
        // Every row on one side faces a row on the other, so both models must have the same size;
        // here that size is four.
        assertEquals(leftModel.getSize(), rightModel.getSize());
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < leftModel.getSize(); i++)
        {
            LCSStrWrapper leftRow = (LCSStrWrapper) leftModel.getElementAt(i);
            LCSStrWrapper rightRow = (LCSStrWrapper) rightModel.getElementAt(i);
            // Each row is written as content followed by type, with the pair separated by a bar,
            // so an empty left row shows up as its type alone.
            seen.append(leftRow.content).append(leftRow.type).append('|').append(rightRow.content).append(rightRow.type).append(' ');
        }
        // content then type: 0 NORMAL, 1 ADD, 3 MODIFY; the added line faces an empty left row
        assertEquals("a0|a0 b3|B3 c0|c0 1|d1", seen.toString().trim());
    }
}
