/*
 * Renders a table cell for operation status. An OperationStatus value becomes a progress bar, a
 * link-styled button for one failure code, or a coloured label, and any other value becomes a
 * plain label showing its text. Every call builds a fresh component, and all except progress bars
 * then get the table's selection or normal background.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * 功能描述: 操作状态列表渲染器
 */
public class OperationStatusRender implements TableCellRenderer {

    /**
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component oComponent = null;
        if (value instanceof OperationStatus) {
            oComponent = getRendererComponentForProgressInfo((OperationStatus) value, table);
        } else {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            // A null value gives an empty label with an empty tooltip.
            String strVal = "";
            if (null != value) {
                strVal = value.toString();
            }
            oLabel.setText(strVal);
            oLabel.setBorder(DCConstants.DEFAULT_TABLE_CELL_BORDER);
            oLabel.setToolTipText(strVal);
            oComponent = oLabel;
        }

        // Progress bars return here unchanged, so selecting their row does not recolour them;
        // generateProgressBar already gave them the table background.
        if (oComponent instanceof JProgressBar) {
            return oComponent;
        }

        // set the selected row's color
        if (isSelected) {
            oComponent.setBackground(table.getSelectionBackground());
        } else {
            oComponent.setBackground(table.getBackground());
        }
        return oComponent;
    }

    /**
     * 
     * Description: 生成进度条
     * 
     * @param oOperationStatus
     * 
     * @return 进度条组件
     */
    private Component generateProgressBar(OperationStatus oOperationStatus, JTable oTable) {
        // The bar spans 0 to 100; a progress of -1 leaves it at 0 while the status text is still
        // painted over it.
        JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setOpaque(true);
        progressBar.setBackground(oTable.getBackground());
        progressBar.setForeground(new Color(0, 0, 115));
        progressBar.setStringPainted(true);
        if (-1 != oOperationStatus.getProgress()) {
            progressBar.setValue(oOperationStatus.getProgress());
        }

        progressBar.setString(oOperationStatus.toString());
        progressBar.setToolTipText(oOperationStatus.toString());
        return progressBar;
    }

    /**
     * 
     * Description: 生成链接样式的按钮
     * 
     * @param oOperationStatus
     * 
     * @return 按钮组件
     */
    private Component generateLinkRenderer(OperationStatus oOperationStatus, JTable oTable) {
        JButton oButton = new JButton();
        oButton.setBackground(oTable.getBackground());
        oButton.setText(oOperationStatus.toString());
        oButton.setToolTipText(oOperationStatus.getToolTipText());
        oButton.setHorizontalAlignment(SwingConstants.LEFT);
        // The matte border draws one-pixel bottom and right edges in the table's grid colour in
        // place of the default button border.
        Border oMatteBorder = BorderFactory.createMatteBorder(0, 0, 1, 1, oTable.getGridColor());
        oButton.setBorder(oMatteBorder);
        oButton.setEnabled(true);
        return oButton;
    }

    /**
     * Description: 根据操作状态生成渲染组件
     * 
     * @param oOperationStatus
     * 
     * @return 渲染组件
     */
    private Component getRendererComponentForProgressInfo(OperationStatus oOperationStatus,
            JTable oTable) {
        // Progress mode wins over any failure reason; only statuses not in progress are checked
        // for the link code.
        if (oOperationStatus.getIsProgress()) {
            return generateProgressBar(oOperationStatus, oTable);
        } else {
            // 999293081：失败原因为此错误码时显示为链接
            if (999293081 == oOperationStatus
                    .getIFailureReason()) {
                return generateLinkRenderer(oOperationStatus, oTable);
            }
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            oLabel.setBorder(DCConstants.DEFAULT_TABLE_CELL_BORDER);
            oLabel.setText(oOperationStatus.toString());
            // Text colour comes from the status itself; getTableCellRendererComponent sets the
            // background afterwards.
            oLabel.setForeground(oOperationStatus.getOperationStausColor());
            // 过长的提示文字分行显示
            String strToolTip = oOperationStatus.toString();
            int iLength = strToolTip.length();
            int iNumCharInOneRow = 100;
            // Only tooltips longer than 100 characters are passed to breakLongToolTipText with a
            // row width of 100; for example a 250-character text is handed over, while one of
            // exactly 100 is left as a single line.
            if (iLength > 100) {
                strToolTip = TaskTableUtil.breakLongToolTipText(strToolTip, iNumCharInOneRow);
            }
            oLabel.setToolTipText(strToolTip);
            return oLabel;
        }
    }
}
