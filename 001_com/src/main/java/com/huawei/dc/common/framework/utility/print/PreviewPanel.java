/*
 * Paints one page of a Pageable, scaled to fit the panel over a grey background. It keeps a
 * 0-based current page index, which flipPage and setCurrentPage move only within the page range.
 * Each paint also records the page rectangle in panel pixels, and the enclosing preview reads that
 * rectangle through the boundary getters to hit-test mouse events.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

/**
 * 预览面板类
 * 
 * 
 */
class PreviewPanel extends JPanel
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8870697022811327859L;
    
	/**
	 * Pixel edges of the page as last painted; all four are 0 until the first paint.
	 */
	private int leftBoundary;
	
	private int rightBoundary;
	
	private int topBoundary;
	
	private int bottomBoundary;
	
    /**
     * Pageable类对象
     */
    private Pageable m_oPageable = null;

    /**
     * 当前页数
     */
    private int m_currentPage = 0;

    /**
     * 
     * 
     * @param pageable
     *        Pageable类对象
     */
    PreviewPanel(Pageable pageable)
    {
        m_oPageable = pageable;
        Color background = new Color(128, 128, 128);

        setBackground(background);
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;

        // 取得页式
        PageFormat pageFormat = null;
		try {
			// If the page format cannot be read, only the background is painted and the boundaries
			// keep their previous values.
			pageFormat = m_oPageable.getPageFormat(m_currentPage);
		} catch (Exception e) {
			DCDebugTracer.trace(e);
			return;
		}

        double pageWidth = pageFormat.getWidth();

        double pageHeight = pageFormat.getHeight();

        double usableWidth = getWidth() - 1;

        // One pixel is held back on the right and 21 at the bottom; when fitting by height this
        // leaves 10 pixels above the page and 11 below it.
        double usableHeight = getHeight() - 21;

        // 比较原纸宽高比与可用纸宽高比
        double scale;

        double tx = 0;

        double ty = 0;

        // 原纸宽高比小于可用纸宽高比, 按高计算缩放.
        if (pageWidth / pageHeight < usableWidth / usableHeight)
        {
        	// A page that is narrower in proportion than the area is fitted by height and centred
        	// horizontally. For a 500 by 421 panel and a 612 by 792 page, the usable area is 499
        	// by 400. Since 612/792 ≈ 0.77 is below 499/400 ≈ 1.25, scale ≈ 0.505, tx ≈ 95 and ty
        	// = 10.
        	scale = usableHeight / pageHeight;

            tx = 0.5 * (usableWidth - scale * pageWidth);

            ty = 10;
        }
        else
        {
            // 按宽计算缩放
            scale = usableWidth / pageWidth;

            tx = 0;

            // When fitting by width, the page fills the width and is centred vertically below the
            // 10-pixel offset.
            ty = 10 + 0.5 * (usableHeight - scale * pageHeight);
        }
        
        // set page top-left position
        g2.translate(tx, ty);
        
        // The boundaries are taken from the unscaled offsets, so they are in panel pixels. In the
        // example above, left is 94 after truncation, top is 10, right is about 403 and bottom is
        // about 410.
        this.leftBoundary = (int)tx;
        
        this.topBoundary = (int)ty;

        g2.scale(scale, scale);
        
        PrintSupportor.setScreenSize(scale);

        // 设置原纸
        Rectangle2D.Double page = new Rectangle2D.Double(0, 0, pageWidth, pageHeight);
        
        this.rightBoundary = this.leftBoundary + (int)(scale * pageWidth);
        
        this.bottomBoundary = this.topBoundary + (int)(scale * pageHeight);

        // 画白底
        g2.setPaint(Color.white);

        g2.fill(page);

        // 加黑框
        g2.setPaint(Color.black);

        g2.draw(page);

        // 画页面
        Printable printable = m_oPageable.getPrintable(m_currentPage);

        try
        {
            // The Printable draws in page coordinates on the scaled graphics; a PrinterException
            // leaves an X across the white page instead.
            printable.print(g2, pageFormat, m_currentPage);
        }
        catch (PrinterException exception)
        {
            g2.draw(new Line2D.Double(0, 0, pageWidth, pageHeight));

            g2.draw(new Line2D.Double(0, pageHeight, pageWidth, 0));
        }

        // restore the transform
        g2.scale(1/scale, 1/scale);

        // The scale and then the translation are undone in reverse order, which returns the
        // Graphics to its original transform apart from rounding.
        g2.translate(-tx, -ty);
    }

    /**
     * 翻页
     * 
     * @param by
     *        要翻的页数
     */
    public void flipPage(int by)
    {
        // A step that lands outside 0 to pages-1 is ignored without a repaint; for example, on the
        // last of 3 pages, flipPage(1) does nothing.
        int newPage = m_currentPage + by;

        if ((newPage >= 0) && (newPage < m_oPageable.getNumberOfPages()))
        {
            m_currentPage = newPage;

            repaint();
        }
    }

    /**
     * 检查是通有下一页
     * 
     * @return 如果还有下一页返回true, 否则返回false
     */
    public boolean hasNext()
    {
        return m_currentPage != (m_oPageable.getNumberOfPages() - 1);
    }

    /**
     * 检查是否有上一页
     * 
     * @return 如果还有上一页页返回true, 否则返回false
     */
    public boolean hasPrevious()
    {
        return m_currentPage != 0;
    }

    /**
     * Set current page's number
     * 
     * @param currentPage
     */
    public void setCurrentPage(int currentPage)
    {
        // Uses the same range rule as flipPage: an out-of-range index leaves the page unchanged
        // and does not repaint.
        if ((currentPage >= 0) && (currentPage < m_oPageable.getNumberOfPages()))
        {
            m_currentPage = currentPage;

            repaint();
        }
    }

    /**
     * 取得当前页码
     * 
     * @return 返回当前页数
     */
    public int getCurrentPage()
    {
        return m_currentPage;
    }

	public int getLeftBoundary()
	{
		return leftBoundary;
	}

	
	public int getRightBoundary()
	{
		return rightBoundary;
	}

	
	public int getTopBoundary()
	{
		return topBoundary;
	}

	
	public int getBottomBoundary()
	{
		return bottomBoundary;
	}

}
