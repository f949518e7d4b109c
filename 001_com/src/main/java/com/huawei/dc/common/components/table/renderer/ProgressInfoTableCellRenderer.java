/*
 * Renders task and patch progress cells. A PatchProgressInfo whose state is 1 becomes a progress
 * bar showing its progress; any other PatchProgressInfo becomes a label with the result text and a
 * tooltip; all other values go to DCDefaultTableRenderer unchanged. A new component is built on
 * each call.
 */
package com.huawei.dc.common.components.table.renderer;

import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchProgressInfo;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.Color;
import java.awt.Component;
import java.math.BigInteger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;

/**
 * 任务调度和补丁执行结果
 * 
 */
public class ProgressInfoTableCellRenderer extends DCDefaultTableRenderer
{
    /**
     * 生成renderer
     * 
     * @param table
     * @param oValue
     * @param isSelected
     * @param hasFocus
     * @param row
     * @param column
     * @return Component 组件
     */
    public Component getTableCellRendererComponent(JTable table, Object oValue, boolean isSelected,
            boolean hasFocus, int row, int column)
    {

        // Values of any other type, null included, use the superclass rendering.
        if (!(oValue instanceof PatchProgressInfo))
        {
            return super.getTableCellRendererComponent(table, oValue, isSelected, hasFocus, row,
                    column);
        }
        else
        {
            return getRendererComponentForProgressInfo(table, (PatchProgressInfo) oValue,
                    isSelected);
        }
    }

    private Component getRendererComponentForProgressInfo(JTable oTable,
            PatchProgressInfo oProgressInfo, boolean isSelected)
    {

        // 正在执行的
        if (1 == oProgressInfo.getState())
        {
            // The bar gets the table's background so it blends with the row, whichever selection
            // state the row is in.
            JProgressBar oProgressBar = generateProgressBar(oProgressInfo);
            oProgressBar.setBackground(oTable.getBackground());
            oProgressBar.setForeground(new Color(0, 0, 115));
            return oProgressBar;
        }

        // 只显示文字信息
        JLabel oLabel = new JLabel();
        oLabel.setOpaque(true);
        String strValue = oProgressInfo.toString();

        // The label text and the tooltip start out equal; the steps below may change one or the
        // other.
        String strLinkText = strValue;

        // For this one result code the tooltip becomes the ErrorCodeReader description of the
        // code, while the label text is left as it was.
        if (999293081 == oProgressInfo.getResult())
        {
            strValue = ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(oProgressInfo.getResult()));
        }

        // Any positive result replaces the label text with the failure string from DCCommonUtil,
        // while the tooltip keeps the full text; with result 0 both show toString().
        if (0 < oProgressInfo.getResult())
        {
            strLinkText = DCCommonUtil.getFailureStr("", oProgressInfo.getResult());
        }

        // If the tooltip text is null or blank, the label stays empty even when a failure string
        // was built.
        if (null != strValue && !"".equals(strValue.trim()))
        {
            oLabel.setText(strLinkText);
            oLabel.setToolTipText(strValue);
        }

        // The label and the selection flag are passed to setColorForComponent from the superclass.
        setColorForComponent(oTable, isSelected, oLabel);
        return oLabel;
    }

    private JProgressBar generateProgressBar(PatchProgressInfo oProgressInfo)
    {
        // The range is 0 to 100, so getProgress is read as a percentage; values outside it are
        // clamped by the bar's model.
        JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setOpaque(true);
        progressBar.setForeground(new Color(0, 0, 115));
        // The bar paints its own percent string, so the full text of the progress appears only in
        // the tooltip.
        progressBar.setStringPainted(true);
        progressBar.setValue(oProgressInfo.getProgress());
        String strValue = oProgressInfo.toString();
        if (null != strValue && !"".equals(strValue.trim()))
        {
            progressBar.setToolTipText(strValue);
        }
        return progressBar;
    }

}
