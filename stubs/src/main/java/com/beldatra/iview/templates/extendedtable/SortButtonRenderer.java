// Stand-in for outside code that no registry serves: a table header renderer that shows
// each column title as a button, with an arrow on the column that the table is sorted by.
// The header's mouse handler (in the program) asks getState for the direction to sort in
// and then calls setSelectedColumn, which turns the column's state over: NONE, then UP,
// then DOWN and UP in turn. States are kept by model column index.
package com.beldatra.iview.templates.extendedtable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class SortButtonRenderer extends JButton implements TableCellRenderer
{
    private static final long serialVersionUID = 1L;

    /** The column is not sorted. */
    public static final int NONE = 0;

    /** Shown with an upward arrow. */
    public static final int UP = 1;

    /** Shown with a downward arrow. */
    public static final int DOWN = 2;

    private final Map<Integer, Integer> states = new HashMap<Integer, Integer>();

    private int pressedColumn = -1;

    public SortButtonRenderer()
    {
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        int modelColumn = (null == table) ? column : table.convertColumnIndexToModel(column);
        setText(null == value ? "" : value.toString());
        setIcon(new ArrowIcon(getState(modelColumn)));
        boolean pressed = (modelColumn == pressedColumn);
        getModel().setPressed(pressed);
        getModel().setArmed(pressed);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        if (null != table && null != table.getTableHeader())
        {
            setFont(table.getTableHeader().getFont());
        }
        return this;
    }

    /**
     * @return NONE, UP or DOWN for the model column
     */
    public int getState(int column)
    {
        Integer state = states.get(Integer.valueOf(column));
        return (null == state) ? NONE : state.intValue();
    }

    /**
     * Makes the column the sorted one and turns its state over (NONE or DOWN becomes UP, UP
     * becomes DOWN); other columns lose their state.
     */
    public void setSelectedColumn(int column)
    {
        if (column < 0)
        {
            return;
        }
        int next = (UP == getState(column)) ? DOWN : UP;
        states.clear();
        states.put(Integer.valueOf(column), Integer.valueOf(next));
    }

    /**
     * Shows the column's button pressed; -1 for none.
     */
    public void setPressedColumn(int column)
    {
        pressedColumn = column;
    }

    /**
     * No column is sorted or pressed any more.
     */
    public void clearSortFlag()
    {
        states.clear();
        pressedColumn = -1;
    }

    /**
     * A small triangle pointing up or down, or an empty space of the same size.
     */
    private static final class ArrowIcon implements Icon
    {
        private static final int SIZE = 8;

        private final int state;

        ArrowIcon(int state)
        {
            this.state = state;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            if (NONE == state)
            {
                return;
            }
            Color color = (null == c) ? Color.GRAY : c.getForeground();
            g.setColor(color);
            int top = y + 1;
            int bottom = y + SIZE - 2;
            int middle = x + SIZE / 2;
            if (UP == state)
            {
                g.fillPolygon(new int[] { x, middle, x + SIZE }, new int[] { bottom, top, bottom }, 3);
            }
            else
            {
                g.fillPolygon(new int[] { x, middle, x + SIZE }, new int[] { top, bottom, top }, 3);
            }
        }

        public int getIconWidth()
        {
            return SIZE;
        }

        public int getIconHeight()
        {
            return SIZE;
        }
    }
}
