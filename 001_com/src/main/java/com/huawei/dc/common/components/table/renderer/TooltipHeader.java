package com.huawei.dc.common.components.table.renderer;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * A table header that shows, over each column, the tooltip given for that column (usually its
 * full title, which a narrow column cuts off).
 */
public class TooltipHeader extends JTableHeader
{
    private static final long serialVersionUID = 1L;

    private String[] m_arrToolTips;

    /**
     * @param oColumnModel the table's column model
     * @param arrToolTips one tooltip per column of the table model, in model order
     */
    public TooltipHeader(TableColumnModel oColumnModel, String[] arrToolTips)
    {
        super(oColumnModel);
        m_arrToolTips = (null == arrToolTips) ? new String[0] : arrToolTips.clone();
        // registers the header with the tooltip manager
        setToolTipText("");
    }

    @Override
    public String getToolTipText(MouseEvent e)
    {
        int iColumn = columnAtPoint(e.getPoint());
        if (iColumn < 0)
        {
            return null;
        }
        int iModelColumn = (null == getTable()) ? iColumn : getTable().convertColumnIndexToModel(iColumn);
        if (iModelColumn < 0 || iModelColumn >= m_arrToolTips.length)
        {
            return null;
        }
        return m_arrToolTips[iModelColumn];
    }
}
