/*
 * Renders table cells as labels, and gives device policy states a link-style look when their
 * progress reports an error message. Each call builds a new JLabel. For a DevicePolicyState, the
 * text comes from getShowProgressInfo and is wrapped in an HTML anchor only when the progress
 * error message is not empty; every other value is shown as plain text.
 */
package com.huawei.dc.policy.model;

import java.awt.Component;
import java.text.Collator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * <p>
 * 类描述: 链接样式表格
 */

public class LinkColumnRender implements TableCellRenderer
{

    /*
     * (非 Javadoc)
     * @see
     * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax
     * .swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (value instanceof DevicePolicyState)
        {
            // Only device states get link and selection handling; any other value falls through to
            // a plain label below.
            return generateLinkComponent(table, (DevicePolicyState) value, isSelected);
        }
        // A null value is shown as the text "null", and no selection colours are applied here.
        return new JLabel(String.valueOf(value));
    }

    private Component generateLinkComponent(JTable table, DevicePolicyState oDev, boolean isSelected)
    {
        String strOplink = ""; // 当前操作的链接
        // 操作结果
        String strCmdResult = "";
        boolean bLink = false;
        // Collator comparison is locale-aware, and here it is used only to test the error message
        // against the empty string.
        Collator oCol = Collator.getInstance();
        if (null != oDev)
        {
            if (null != oDev.getPropressInfo())
            {
                // 错误与正常信息不同，则区别显示
                if (!oCol.equals("", oDev.getPropressInfo().getErrorMsg()))
                {
                    // Only a non-empty error message makes the cell look like a link; the shown
                    // text itself still comes from getShowProgressInfo.
                    bLink = true;
                }
            }
            strCmdResult = oDev.getShowProgressInfo();
        }
        // 如果有错误信息，则该表格带有超链接，如果没有错误信息，则不带有超链接
        if (null != strCmdResult && 0 != strCmdResult.length())
        {
            if (bLink)
            {
                // The HTML anchor only makes JLabel draw the text in link style; this label
                // handles no clicks itself.
                strOplink = "<html><a href=\"x\">" + strCmdResult + "</a>" + "</html>";
            }
            else
            {
                strOplink = strCmdResult;
            }
        }
        else
        {
            // Null or empty text is passed through unchanged.
            strOplink = strCmdResult;
        }
        JLabel oLinkLabel = new JLabel();
        // Link cells always keep the table's normal background, so a selected row does not
        // highlight them.
        if (!bLink)
        {
            if (isSelected)
            {
                // 背景色
                oLinkLabel.setBackground(table.getSelectionBackground());
                // 前景色
                oLinkLabel.setForeground(table.getSelectionForeground());
            }
            else
            {
                oLinkLabel.setBackground(table.getBackground());
            }
        }
        else
        {
            oLinkLabel.setBackground(table.getBackground());
        }
        // JLabel is not opaque by default, so without this line none of the background colours set
        // above would be painted.
        oLinkLabel.setOpaque(true);
        oLinkLabel.setText(strOplink);
        // The tooltip gets the plain result text without the HTML wrapper.
        oLinkLabel.setToolTipText(strCmdResult);
        return oLinkLabel;
    }
}
