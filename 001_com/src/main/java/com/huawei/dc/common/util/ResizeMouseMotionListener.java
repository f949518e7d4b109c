/*
 * Tracks the mouse over a table header and switches to a horizontal-resize cursor when the pointer
 * is within three pixels of a column's right edge, and back to the default cursor elsewhere.
 * mouseMoved records whether the pointer is on a divider, mousePressed only arms dragging when it
 * is, and mouseReleased disarms it, so a drag keeps the resize cursor only if it started on a
 * divider. Each cursor switch sets the cursor through DCFrameWorkUtil for the main frame and for
 * the panel, and grows the panel by one pixel in each dimension.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * 表拖动时鼠标接口
 * 
 * 
 */
public class ResizeMouseMotionListener extends MouseAdapter implements MouseMotionListener
{
    JPanel m_currentPan;
    
    JTableHeader m_tableHeader;

    /**
     * Set only by a press that starts on a divider and cleared on every release. mouseDragged does
     * nothing while it is false.
     */
    private boolean m_bMousePressed = false;

    /**
     * Written only by mouseMoved, so a press counts as starting on a divider only if the last move
     * reported one.
     */
    private boolean m_bOnDivider = false;

    /**
     * 初始化
     * @param currPan 表的面板
     * @param header 表的抬头
     */
    public ResizeMouseMotionListener(JPanel currPan, JTableHeader header)
    {
        super();
        m_currentPan = currPan;
        m_tableHeader = header;
    }
    
    /**
     * [鼠标按下]
     * @param e {@link MouseEvent} 鼠标事件
     */
    public void mousePressed(MouseEvent e)
    {
        if (!m_bOnDivider)
        {
            return;
        }
        else
        {
            m_bMousePressed = true;
        }
    }
    
    /**
     * 鼠标释放
     * @param e 鼠标事件
     */
    public void mouseReleased(MouseEvent e)
    {
        m_bMousePressed = false;
        Cursor oDefaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        // Unlike the other handlers, this check compares the cursor objects themselves rather than
        // their types.
        if (DCFrameWorkUtil.getMainFrame().getCursor() != oDefaultCursor || m_currentPan.getCursor() != oDefaultCursor)
        {
            DCFrameWorkUtil.setCursor(oDefaultCursor);
            Dimension oDimension = new Dimension(m_currentPan.getSize());
            m_currentPan.setSize(oDimension.width + 1, oDimension.height + 1);
            DCFrameWorkUtil.setCursor(m_currentPan, new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * 鼠标拖拽
     * @param e 鼠标事件 
     */
    public void mouseDragged(MouseEvent e)
    {
        if (!m_bMousePressed)
        {
            return;
        }
        Cursor OResizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
        if (DCFrameWorkUtil.getMainFrame().getCursor().getType() != OResizeCursor.getType()
                || m_currentPan.getCursor().getType() != OResizeCursor.getType())
        {
            DCFrameWorkUtil.setCursor(OResizeCursor);
            Dimension oDimension = new Dimension(m_currentPan.getSize());
            m_currentPan.setSize(oDimension.width + 1, oDimension.height + 1);
            DCFrameWorkUtil.setCursor(m_currentPan, new Cursor(Cursor.E_RESIZE_CURSOR));
        }
    }
    
    /**
     * 鼠标移动
     * @param e 鼠标事件
     */
    public void mouseMoved(MouseEvent e)
    {
        // A result of -1 means the pointer is not near any divider. Any other result leads to the
        // resize cursor and marks the pointer as on a divider.
        if (getResizingColumn(e.getPoint()) == -1)
        {
            Cursor oDefaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            if (DCFrameWorkUtil.getMainFrame().getCursor().getType() != oDefaultCursor.getType()
                    || m_currentPan.getCursor().getType() != oDefaultCursor.getType())
            {
                DCFrameWorkUtil.setCursor(oDefaultCursor);
                Dimension oDimension = new Dimension(m_currentPan.getSize());
                m_currentPan.setSize(oDimension.width + 1, oDimension.height + 1);
                DCFrameWorkUtil.setCursor(m_currentPan, new Cursor(Cursor.DEFAULT_CURSOR));
            }
            m_bOnDivider = false;
        }
        else
        {
            Cursor OResizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
            if (DCFrameWorkUtil.getMainFrame().getCursor().getType() != OResizeCursor.getType()
                    || m_currentPan.getCursor().getType() != OResizeCursor.getType())
            {
                DCFrameWorkUtil.setCursor(OResizeCursor);
                Dimension oDimension = new Dimension(m_currentPan.getSize());
                m_currentPan.setSize(oDimension.width + 1, oDimension.height + 1);
                DCFrameWorkUtil.setCursor(m_currentPan, new Cursor(Cursor.E_RESIZE_CURSOR));
            }
            m_bOnDivider = true;
        }
    }
    
    /**
     * 鼠标离开
     * @param e 鼠标事件
     */
    public void mouseExited(MouseEvent e)
    {
        // Leaving the component always resets both cursors and does not clear the pressed or
        // divider flags.
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        Dimension oDimension = new Dimension(m_currentPan.getSize());
        m_currentPan.setSize(oDimension.width + 1, oDimension.height + 1);
        DCFrameWorkUtil.setCursor(m_currentPan, new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    
    /**
     * 获取拖动鼠标所在列
     * @param p 鼠标
     * @return 列
     */
    private int getResizingColumn(Point p)
    {
        // Slides a 6-pixel-wide rectangle of header height from the left edge, moving it to each
        // column's right edge in turn. With column widths 100 and 80, the rectangle covers x 97 to
        // 102 for column 0 and x 177 to 182 for column 1, so a point at x=100 returns 0.
        int column = 0;

        Rectangle headerRect = m_tableHeader.getBounds();
        // 列分隔线左右各3像素的感应区域
        Rectangle resizeRect = new Rectangle(-3, 0, 6, m_tableHeader.getSize().height);

        Enumeration enumeration = m_tableHeader.getColumnModel().getColumns();
        while (enumeration.hasMoreElements())
        {
            TableColumn aColumn = (TableColumn)enumeration.nextElement();
            resizeRect.x += aColumn.getWidth();
            // Points within 5 pixels of the header's right end stop the search and return -1.
            if (p.x > headerRect.x + headerRect.width - 5)
            {
                break;
            }

            if (resizeRect.contains(p))
            {
                return column;
            }

            column++;
        }

        return -1;
    }
}
