/*
 * Renders table header cells as one shared button that shows a sort icon per column and a pressed
 * look for the column being clicked. The state table maps a view column index to DOWN or UP.
 * setSelectedColumn empties the table before storing, so after each call only that column carries
 * a mark. TKHeaderListener reads that mark back to pick the sort direction.
 */
package com.huawei.dc.toolkit.client.base.util.sorttable;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TKSortButtonRenderer extends JButton implements TableCellRenderer
{
	public static final int NONE = 0;
	public static final int DOWN = -1;
	public static final int UP = 1;
	int pushedColumn;
	Hashtable state;

	public TKSortButtonRenderer()
	{
		pushedColumn = -1;
		state = new Hashtable();
		setMargin(new Insets(0, 0, 0, 0));
		setHorizontalTextPosition(LEFT);
		setIcon(TKSortIcon.ICON_NONE);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		JButton button = (JButton) this;

		// The same button is reused for every column, so the icon is reset before the column's own
		// state is applied.
		button.setIcon(TKSortIcon.ICON_NONE);

		Object obj = state.get(new Integer(column));

		if (obj != null)
		{
			if (((Integer) obj).intValue() == DOWN)
			{
				button.setIcon(TKSortIcon.ICON_DOWN);
			}
			else if (((Integer) obj).intValue() == UP)
			{
				button.setIcon(TKSortIcon.ICON_UP);
			}

		}
		button.setText((value == null) ? "" : value.toString());
		boolean isPressed = (column == pushedColumn);
		button.getModel().setPressed(isPressed);
		button.getModel().setArmed(isPressed);
		button
				.setBorder(UIManager
						.getBorder("TableHeader.cellBorder"));
		return button;

	}

	public void setPressedColumn(int col)
	{
		pushedColumn = col;
	}

	/**
	 * Cycles from none to DOWN, from DOWN to UP and from UP back to DOWN; a negative column leaves
	 * the state unchanged.
	 */
	public void setSelectedColumn(int col)
	{
		if (col < 0)
		{
			return;
		}
		Integer value = null;
		Object obj = state.get(new Integer(col));
		if (obj == null)
		{
			value = new Integer(DOWN);

		}
		else if (((Integer) obj).intValue() == DOWN)
		{
			value = new Integer(UP);
		}
		else
		{
			value = new Integer(DOWN);
		}
		state.clear();
		state.put(new Integer(col), value);
	}

	/**
	 * Any stored value other than DOWN is reported as UP.
	 */
	public int getState(int col)
	{
		Object obj = state.get(new Integer(col));
		int retValue = 0;
		if (obj == null)
		{
			retValue = NONE;
		}
		else if (((Integer) obj).intValue() == DOWN)
		{
			retValue = DOWN;
		}
		else
		{
			retValue = UP;
		}

		return retValue;
	}

	/**
	 * Reports the direction opposite to the stored one; for example, a stored DOWN reads as UP,
	 * while an unset column stays NONE.
	 */
	public int getStateEx(int col)
	{
		Object obj = state.get(new Integer(col));
		int retValue = 0;
		if (obj == null)
		{
			retValue = NONE;
		}
		else if (((Integer) obj).intValue() == DOWN)
		{
			retValue = UP;
		}
		else
		{
			retValue = DOWN;
		}
		return retValue;
	}

	/**
	 * 清除排序标志
	 */
	public void clearSortFlag()
	{
		setPressedColumn(-1);
		state.clear();
	}

	/**
	 * 清除排序Render
	 */
	public void clearSortRender()
	{
		setMargin(new Insets(0, 0, 0, 0));
		setHorizontalTextPosition(LEFT);
		setIcon(new TKBlankIcon());
	}

	int getSortState(int col)
	{
		Integer I = (Integer) state.get(new Integer(col));
		return I == null ? NONE : I.intValue();
	}
}
