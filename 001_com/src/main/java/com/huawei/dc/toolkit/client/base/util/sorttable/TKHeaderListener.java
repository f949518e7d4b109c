/*
 * Turns a mouse press on a JTable header into a sort request. It resets the sort marks of the
 * other columns, toggles the pressed column's state in this listener's renderer, and then asks a
 * TKTableSortInterface to sort by the model column. The sort target is the interface given at
 * construction or, if there is none, the table's model, which must then implement
 * TKTableSortInterface. A release only clears the pressed look.
 */
package com.huawei.dc.toolkit.client.base.util.sorttable;

import com.huawei.dc.toolkit.client.base.util.TKDebug;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class TKHeaderListener extends MouseAdapter
{
	protected JTableHeader header;
	protected TKSortButtonRenderer renderer;
	private TKTableSortInterface sortInterface;
	/**
	 * A value of -1 lets any column sort; otherwise only presses on this view column go on to
	 * sort.
	 */
	private int col = -1;

	public TKHeaderListener(JTableHeader header, TKSortButtonRenderer renderer)
	{
		this.header = header;
		this.renderer = renderer;
	}

	public TKHeaderListener(JTableHeader header,
			TKSortButtonRenderer renderer, int col)
	{
		this.header = header;
		this.renderer = renderer;
		this.col = col;
	}

	public TKHeaderListener(JTableHeader header,
			TKSortButtonRenderer renderer, TKTableSortInterface sortI)
	{
		this.header = header;
		this.renderer = renderer;
		this.sortInterface = sortI;
	}

	public void mousePressed(MouseEvent e)
	{
		if (!renderer.isEnabled())
			return;

		int column = header.columnAtPoint(e.getPoint());
		TableCellRenderer rend = header.getTable().getColumnModel()
				.getColumn(column).getHeaderRenderer();

		// 如果不是 TKSortButtonRenderer，直接退出
		if (!(rend instanceof TKSortButtonRenderer))
			return;

		// 清除其他列的排序状态
		int count = header.getTable().getColumnCount();
		// Clearing runs before the resize and button checks, so even a press that does not sort
		// drops the other columns' marks.
		for (int i = 0; i < count; i++)
		{
			if (column == i)
				continue;
			TableCellRenderer ren = header.getTable().getColumnModel()
					.getColumn(i).getHeaderRenderer();
			if (ren instanceof TKSortButtonRenderer)
			{
				((TKSortButtonRenderer) ren).clearSortFlag();
			}
		}

		TKDebug.trace(header.getCursor());
		int type = header.getCursor().getType();
		// 拖动列宽时不排序，仅响应左键
		if ((type != Cursor.W_RESIZE_CURSOR) && (type != Cursor.E_RESIZE_CURSOR)
				&& (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
		{

			header.getTable().clearSelection();
			// Get the column to sort which is shown on the display
			int col = header.columnAtPoint(e.getPoint());
			// The view index is converted to a model index afterwards, so sorting stays correct
			// after the user has reordered columns.
			if (this.col != -1 && this.col != col)
				return;
			// Get the model's column id before the table's columns were moved
			int sortCol = header.getTable().convertColumnIndexToModel(col);
			renderer.setPressedColumn(col);
			renderer.setSelectedColumn(col);
			header.repaint();

			if (header.getTable().isEditing())
			{
				header.getTable().getCellEditor().stopCellEditing();
			}

			// 设置排序状态
			boolean isAscent;
			// The state is read after setSelectedColumn has toggled it. The first press stores
			// DOWN and sorts ascending; the second stores UP and sorts descending.
			if (TKSortButtonRenderer.DOWN == renderer.getState(col))
			{
				isAscent = true;
			}
			else
			{
				isAscent = false;
			}

			if (sortInterface != null)
				sortInterface.sortByColumn(sortCol, isAscent);
			else
			{
				((TKTableSortInterface) header.getTable().getModel())
						.sortByColumn(sortCol, isAscent);
			}

		}
	}

	public void mouseReleased(MouseEvent e)
	{
		renderer.setPressedColumn(-1); // clear
		header.repaint();
	}
}
