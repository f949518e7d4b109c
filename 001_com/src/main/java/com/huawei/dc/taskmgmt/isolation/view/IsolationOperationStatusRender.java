/*
 * Renders one table cell of operation status, choosing a component from the cell value: a progress
 * bar while a ProgressInfo has state 1, a left-aligned button for one specific resource error
 * number, and an opaque label for everything else. getTableCellRendererComponent stores the table
 * and selection flag in fields before delegating, because the ProgressInfo helpers read them to
 * pick background, foreground and text. It then sets the background of every component except the
 * progress bar from the table's selection or normal colour, so helpers need not handle selection
 * backgrounds.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.model.ProgressInfo;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Description:显示百分比，状态，查看日志等功能</p>
 */
public class IsolationOperationStatusRender implements TableCellRenderer
{
    /**
     * Table from the latest render call; the link and progress-bar helpers read its background, so
     * they work only after a render call has set it.
     */
    private JTable m_oTable;

    private Border m_oBorder = DCConstants.DEFAULT_TABLE_CELL_BORDER;
    
    /**
     * Selection flag from the latest render call; the error-label branch reads it to switch the
     * text to white.
     */
    private boolean bIsSelect;

    public IsolationOperationStatusRender()
    {

    }

    // Implement the one method defined by TableCellRenderer.
    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Both fields must be set before the helpers below run, since those helpers take no table
        // or selection parameters.
        m_oTable = table;

        bIsSelect = isSelected;
        
        Component oComponent = null;

        if (value instanceof ProgressInfo)
        {
            oComponent = getRendererComponentForProgressInfo((ProgressInfo)value);
        }
        else
        {
            // A null value renders as an empty label rather than the text "null".
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);

            String strVal = "";
            if (null != value)
            {
                strVal = value.toString();
            }
            oLabel.setText(strVal);

            oLabel.setBorder(m_oBorder);
            oComponent = oLabel;
        }

        // This covers the labels and also the link button, whose table background from
        // generateLinkRenderer is replaced here by the selection colour when the row is selected.
        // The progress bar keeps the table background it was given.
        if (! (oComponent instanceof JProgressBar))
        {
            if (isSelected)
            {
                oComponent.setBackground(table.getSelectionBackground());
            }
            else
            {
                oComponent.setBackground(table.getBackground());
            }
        }
        return oComponent;
    }

    /**
     * 构造进度条类型的单元格Renderer
     *
     * @param oProgressInfo ProgressInfo
     * @return Component
     */
    private Component getRendererComponentForProgressInfo(ProgressInfo oProgressInfo)
    {
        
        if (1 == oProgressInfo.getState())//处于计算过程则显示进度条
        {
            return generateProgressBar(oProgressInfo);
        }

        else if (oProgressInfo instanceof ResourceProgressInfo)//有错误信息
        {
            ResourceProgressInfo oResProgress = (ResourceProgressInfo) oProgressInfo;
            // This error number takes the button path; every other error number on a
            // ResourceProgressInfo gets a label with a tooltip.
            if (999293081 == oResProgress.getErrorNo())//是链接
            {
                return generateLinkRenderer(oResProgress);
            }
            else//显示错误信息
            {
                JLabel oLabel = new JLabel();
                oLabel.setOpaque(true);
                oLabel.setBorder(m_oBorder);

                String result = "";
                // For this error number the text is built from the error info via
                // DCCommonUtil.getFailureStr instead of the object's own toString.
                if(995098636 == oResProgress.getErrorNo())
                {
                    result = DCCommonUtil.getFailureStr("", oResProgress.getErrorInfo());
                }
                else
                {
                    result = oProgressInfo.toString();
                }
                // When selected, colour markup in the text is converted to white and the
                // foreground is set to white so it reads on the selection background.
                if(bIsSelect)
                {
                    oLabel.setText(StringUtils.convertColorsToWhite(result));
                    oLabel.setForeground(Color.white);
                } else
                {
                    oLabel.setText(result);
                }
                
                // Runs after the selection handling, so a TaskProgressInfo's status colour
                // replaces the white foreground even on a selected row.
                if (oProgressInfo instanceof TaskProgressInfo)
                {
                    oLabel.setForeground( ( (TaskProgressInfo) oProgressInfo).getTaskStausColor());
                } 
                
                String strToolTipText;
                if(995098636 == oResProgress.getErrorNo())
                {
                    strToolTipText = DCCommonUtil.getFailureStr("", oResProgress.getErrorInfo());
                }
                else
                {
                    strToolTipText = oProgressInfo.toString();
                }
                // Tooltips longer than 100 characters go through
                // TaskTableUtil.breakLongToolTipText with a row width of 100; a 100-character text
                // is left as is, a 101-character one is passed on.
                final int iNumCharInOneRow = 100;
                if (strToolTipText.length() > iNumCharInOneRow)
                {
                    strToolTipText = TaskTableUtil.breakLongToolTipText(strToolTipText, iNumCharInOneRow);
                }                
                oLabel.setToolTipText(strToolTipText);
                return oLabel;
            }
        }

        else//非计算过程
        {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            oLabel.setBorder(m_oBorder);

            // No selection colour conversion here, unlike the error branch; the foreground comes
            // only from a TaskProgressInfo status colour.
            oLabel.setText(oProgressInfo.toString());
            if (oProgressInfo instanceof TaskProgressInfo)
            {
                oLabel.setForeground( ( (TaskProgressInfo) oProgressInfo).getTaskStausColor());
            } 
            
            String strToolTipText = oProgressInfo.toString();
            final int iNumCharInOneRow = 100;
            if (strToolTipText.length() > iNumCharInOneRow)
            {
                strToolTipText = TaskTableUtil.breakLongToolTipText(strToolTipText, iNumCharInOneRow);
            }
            oLabel.setToolTipText(strToolTipText);
            return oLabel;

        }

    }

    /**
     * 设置超链接样式
     * @param oResourceProgressInfo ResourceProgressInfo
     */
    private Component generateLinkRenderer(ResourceProgressInfo oResourceProgressInfo)
    {
        // The button is only drawn by the renderer, so setEnabled(true) controls how it looks, not
        // whether clicks reach it.
        JButton oButton = new JButton();
        oButton.setBackground(m_oTable.getBackground());
        oButton.setText(oResourceProgressInfo.toString());
        oButton.setToolTipText(oResourceProgressInfo.getToolTipText());
        oButton.setHorizontalAlignment(SwingConstants.LEFT);
        oButton.setBorder(m_oBorder);
        oButton.setEnabled(true);
        return oButton;
    }

    private Component generateProgressBar(ProgressInfo oProgressInfo)
    {
        // Horizontal bar with range 0 to 100, so getProgress is read as a percentage; with string
        // painting on and no custom string, a progress of 45 is drawn as "45%".
        JProgressBar progressBar = new JProgressBar(0, 0, 100);
        progressBar.setOpaque(true);
        progressBar.setBackground(m_oTable.getBackground());
        progressBar.setForeground(new Color(0, 0, 115));
        progressBar.setStringPainted(true);
        progressBar.setValue(oProgressInfo.getProgress());
        progressBar.setToolTipText(oProgressInfo.toString());
        progressBar.setBorder(m_oBorder);
        return progressBar;
    }
}
