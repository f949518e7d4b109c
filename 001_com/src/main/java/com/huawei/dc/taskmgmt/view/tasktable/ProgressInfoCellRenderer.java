/*
 * Renders cells of the running progress table. A ProgressInfo value becomes a progress bar, a
 * link-style button or a plain label. Any other non-null value goes to the superclass's default
 * rendering, and a null value gives an empty panel. State 1 selects a bar; any other state gives a
 * button for resource progress and a label otherwise. The inherited table reference and selection
 * flag supply the background color and the selected look used by every branch.
 */
package com.huawei.dc.taskmgmt.view.tasktable;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ProgressInfo;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * 运行进程表的对应的Renderer
 *
 */
public class ProgressInfoCellRenderer extends DCTreeTableCellRenderer
{

	/**
	 * 构造函数
	 * @param oSortTableTree 所在JSortTreeTable
	 * @param iAlignment Hearder 对齐类型
	 */
	public ProgressInfoCellRenderer(JSortTreeTable oSortTableTree, int iAlignment)
	{
		// The alignment value is passed straight to the superclass, which applies it.
		super(oSortTableTree, iAlignment);
	}

	/**
	 * 功能描述： 绘制单元格
	 * @param treeTableCellData 单元格数据
	 * @param col 列号
	 * @return Component 表格内窗体
	 */	
	protected Component getRendererComponentForCell(TreeTableCellData treeTableCellData, int col) 
	{
		Object cellDataValue = treeTableCellData.getCellDataValue();
		if (null != cellDataValue) 
		{
			if (cellDataValue instanceof ProgressInfo) 
			   return getRendererComponentForProgressInfo((ProgressInfo) cellDataValue);			
			else
				return getDefaultRendererComponentForCell(cellDataValue, col);				
		}
		// A null cell value renders as an empty panel, so the cell shows nothing rather than text.
		return new JPanel();
	}
	
	/**
	 * ProgressBar类型Renderer
	 * @param oProgressInfo 进程显示状态
	 * @return Component 表格内窗体
	 */
	private Component getRendererComponentForProgressInfo(ProgressInfo oProgressInfo)
	{
		// State 1 draws a bar, with resource progress routed to the error-aware bar builder and
		// all other progress to the plain one.
		if (1 == oProgressInfo.getState())
		{
			if (oProgressInfo instanceof ResourceProgressInfo)
			{
				ResourceProgressInfo oResProgress = (ResourceProgressInfo) oProgressInfo;
				return generateResProgressBar(oResProgress);
			}
			else
				return generateProgressBar(oProgressInfo);
		}
		else
		{
			if (oProgressInfo instanceof ResourceProgressInfo)
			{
				ResourceProgressInfo oResProgress = (ResourceProgressInfo) oProgressInfo;
				return generateLinkRenderer(oResProgress);
			}
			else
			{
				// Non-resource progress in any state other than 1 is shown as plain text with the
				// cell border.
				JLabel oLabel = new JLabel();
				oLabel.setOpaque(true);
				oLabel.setBorder(getBorder());
				oLabel.setText(oProgressInfo.toString());
				
				if(oProgressInfo instanceof TaskProgressInfo)
				{
					// A selected task row uses white text to stand out on the selection
					// background; otherwise the text takes the task's status color.
					if(m_bIsCurrentCellSelected)
						oLabel.setForeground(Color.white);
					else
						oLabel.setForeground(((TaskProgressInfo)oProgressInfo).getTaskStausColor());
					// Only task progress labels receive this fixed component name; other labels
					// are left unnamed.
					oLabel.setName("TaskProgressInfoCellName");
				}
					
	            String strToolTipText = oProgressInfo.toString();
				// Tooltips longer than 100 characters go through breakLongToolTipText with 100 per
				// row; a 250-character text is split, an 80-character one is kept whole.
				int iNumCharInOneRow = 100;
				if(strToolTipText.length() > iNumCharInOneRow)
				{
					strToolTipText = TaskTableUtil.breakLongToolTipText(strToolTipText, iNumCharInOneRow);
				}
				oLabel.setToolTipText(strToolTipText);					
				return oLabel;				
			}			
		}				
	}
	
	/**
	 * Link类型Renderer
	 * @param oResourceProgressInfo 资源进程显示状态
	 * @return Component 表格内窗体
	 */
	private Component  generateLinkRenderer(ResourceProgressInfo oResourceProgressInfo)
	{
		JButton oButton = new JButton();
		oButton.setBackground(m_oTable.getBackground());
		String strText = oResourceProgressInfo.toString();
		// An isolated resource replaces its progress text with the localized locate-to-isolation
		// string.
		if(IsolationCommonOperation.isIsolationState(oResourceProgressInfo))
		{
			strText = ResourceManager.getInstance().getResString("LOCATE_TO_ISOLATION_LINE_NAME");					
		}
		// When selected, the text passes through convertColorsToWhite to be readable on the
		// selection background, while the tooltip keeps the unconverted text.
		if(m_bIsCurrentCellSelected)
		{
			oButton.setText(StringUtils.convertColorsToWhite(strText));					
		}
		else
		{
			oButton.setText(strText);				
		}
		oButton.setToolTipText(strText);
		oButton.setHorizontalAlignment(SwingConstants.LEFT);	
        oButton.setBorder(getBorder());
		
		//关联资源链接始终可用
		oButton.setEnabled(true);
		return oButton;
	}

	/**
	 * 生成ProgressBar
	 * @param oProgressInfo 进程显示状态
	 * @return Component 表格内窗体
	 */
	private Component  generateProgressBar(ProgressInfo oProgressInfo)
	{
		// The 0 to 100 range means getProgress is read as a percentage, drawn with a dark blue
		// fill on the table background.
		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
		progressBar.setOpaque(true);
		progressBar.setBackground(m_oTable.getBackground());
		progressBar.setForeground(new Color(0,0,115));
		progressBar.setStringPainted(true);
		// Task progress shows its own text on the bar and leaves the value at 0; other progress
		// sets the value, so the painted string is the bar's default percentage.
		if(oProgressInfo instanceof TaskProgressInfo)
		{
			progressBar.setString(oProgressInfo.toString());
		}
		else
		{
			progressBar.setValue(oProgressInfo.getProgress());
		}
		progressBar.setToolTipText(oProgressInfo.toString());
		progressBar.setBorder(DCConstants.DEFAULT_TABLE_CELL_BORDER);
		return progressBar;
	}

	/**
	 * 功能描述：生成资源的ProgressBar
	 * @param oProgressInfo 资源进程显示状态
	 * @return Component 表格内窗体
	 */
	private Component  generateResProgressBar(ResourceProgressInfo oProgressInfo)
	{
		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
		progressBar.setOpaque(true);
		progressBar.setBackground(m_oTable.getBackground());
		progressBar.setForeground(new Color(0,0,115));
		progressBar.setStringPainted(true);
		// Only error number 997195801 shows the text with an empty bar; any other error number
		// shows the numeric progress as a percentage.
		if (997195801 == oProgressInfo.getErrorNo())
		{
			progressBar.setString(oProgressInfo.toString());
		}
		else
		{
			progressBar.setValue(oProgressInfo.getProgress());
		}
		// The tooltip always carries the full text, whichever form the bar shows.
		progressBar.setToolTipText(oProgressInfo.toString());
		return progressBar;
	}
}
