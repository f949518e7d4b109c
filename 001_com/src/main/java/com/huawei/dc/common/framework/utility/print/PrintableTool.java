/*
 * Base for page printables: print() rejects out-of-range or finished jobs, moves the origin to the
 * imageable area, draws corner marks, an optional header box and an optional frame, and then hands
 * the page to the subclass's drawPage before restoring the origin. The header stores how many text
 * rows it used in a static field, and getHeadHeight reads that count. Its result therefore depends
 * on the last header drawn by any instance. Text widths and heights are measured on one shared
 * off-screen Graphics2D rather than on the printer graphics, so subclasses can measure text before
 * any page is printed.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public abstract class PrintableTool implements Printable, Cloneable {

    /**
     * Localized texts for the page header.
     */
    static ResourceBundle res = ResourceBundle
            .getBundle("com.huawei.dc.common.framework.utility.print.Res");

    /**
     * Not a real graphics for drawing, this is used for computing how many and
     * which chars are fit for the page's width.
     */
    protected final static Graphics2D standardGraphics = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();

    /**
     * Header font; getHeadHeight multiplies its metric height by the header row count, so changing
     * it changes the space reserved above page content.
     */
    protected final static Font headFont = new Font("Dialog", Font.BOLD, 12);

    /**
     * When true, print() returns NO_SUCH_PAGE for every page index, whatever getPageCount()
     * reports.
     */
    private boolean m_bDataOver = false;
    protected String title = null;
    protected String userName = null;
    /**
     * Only the titled constructor or the setter turns this on; when false, print() skips the
     * header and getHeadHeight() returns 0.
     */
    protected boolean headInfoEnabled = false;
    protected boolean areaBoxEnabled = false;

    /**
     * Static, so every instance shares it: drawHeadInfo stores 3 or 4 here, and both getHeadHeight
     * variants read whatever was stored last.
     */
    private static int m_iHeaderBorderHeight = 2; //页眉所占的行数
    /**
     * Cleared by the first header drawn in the JVM; until then the static getHeadHeight(boolean)
     * resets the row count to the four-row value.
     */
    private static boolean isFirstPreview = true; //是否是第一次预览

    /**
     * Called last in print(), after the header, so drawPage can call getHeadHeight() and get the
     * row count chosen for this page.
     */
    protected abstract void drawPage(Graphics2D g2d, PageFormat pageFormat, int pageIndex);

    /**
     * Formatted once in the constructor, so every page of an instance, and any clone of it, shows
     * the same print time.
     */
    protected String printTimeText;

    /**
     * Default constructing method.
     */
    public PrintableTool() {

        Calendar cal = Calendar.getInstance();
        DCTimeDateFormat backupTimeFormat = new DCTimeDateFormat(cal);
        printTimeText = backupTimeFormat.toString();
    }

    /**
     * Construct a PrintableTool with a page header.
     *
     * @param title The title shown in the header.
     * @param userName The user name shown in the header.
     */
    public PrintableTool(String title, String userName) {
        Calendar cal = Calendar.getInstance();
        DCTimeDateFormat printTimeFormat = new DCTimeDateFormat(cal);
        printTimeText = printTimeFormat.toString();
        this.title = title;
        this.userName = userName;
        // The no-argument constructor leaves the header off, with a null title and user.
        this.headInfoEnabled = true;
    }

    /**
     * Printable interface implements
     * If have header,print header then print each line of the line set
     */
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {

        // Valid indices run from 0 to getPageCount()-1, so a page count of 0 rejects every call.
        if (pageIndex < 0 || pageIndex >= getPageCount() || isDataOver())
        {
            return Printable.NO_SUCH_PAGE; // Out of print range or data don't exist
        } // end if

        // Apply switching point coordinates.
        Graphics2D g2 = (Graphics2D) g;
        double toX = pageFormat.getImageableX();
        double toY = pageFormat.getImageableY();

        // Coordinates below are relative to the imageable corner; the corner marks are drawn at
        // negative offsets, outside that area.
        g2.translate(toX, toY);
        printLines(g2, pageFormat);
        if(headInfoEnabled)
        {
            drawHeadInfo(g2, pageFormat, pageIndex);
        }
        if(areaBoxEnabled)
        {
            drawAreaBox(g2, pageFormat, pageIndex);
        }
        drawPage(g2, pageFormat, pageIndex);
        // Remove switching point coordinates
        g2.translate(-toX, -toY);

        // The origin has already been restored above; the font and paint set by the header and
        // corner drawing stay on g.
        return Printable.PAGE_EXISTS;
    }

    /**
     * Determine if data have been ok
     */

    public boolean isDataOver() {
        return m_bDataOver;
    }

    /**
     * Mark date over.
     */
    public void setDataOver(boolean dataOver) {
        m_bDataOver = dataOver;
    }

    public boolean isHeadInfoEnabled() {
        return headInfoEnabled;
    }

    /**
     * @param headInfoEnabled
     */
    public void setHeadInfoEnabled(boolean headInfoEnabled) {
        this.headInfoEnabled = headInfoEnabled;
    }

    public boolean isAreaBoxEnabled() {
        return areaBoxEnabled;
    }

    /**
     * @param areaBoxEnabled
     */
    public void setAreaBoxEnabled(boolean areaBoxEnabled) {
        this.areaBoxEnabled = areaBoxEnabled;
    }

    public abstract int getPageCount();

    /**
     * 绘制页眉
     * @param g2
     * @param pf
     * @param pageIndex
     */

    protected void drawHeadInfo(Graphics2D g2, PageFormat pf, int pageIndex) {
        // Stops the static getHeadHeight(boolean) from resetting the row count, now that a real
        // header has set it.
        isFirstPreview = false;
        g2.getTransform();
        int headFontHeight = getFontHeight(headFont);
        int headFontDescent = getFontDescent(headFont);
        int imageableWidth = (int) pf.getImageableWidth();

        g2.setFont(headFont);
        // Defaults are written back to the fields, so getTitle() returns "(untitled)" once a
        // header has been drawn without a title.
        title = (title == null || title.equals("")) ? "(untitled)" : title;
        userName = (userName == null || userName.equals("")) ? "(unknown user)" : userName;

        g2.setPaint(Color.black);
        // Draw title
        FontMetrics fm = g2.getFontMetrics(headFont);
        int titleWidth = fm.stringWidth(title);
        // Centers the title: with an imageable width of 500 and a title 100 wide, it starts at x =
        // 200.
        int titleStartX = (imageableWidth - titleWidth) / 2;
        // Baseline is one font height, minus the descent, plus 3 below the top edge: the first row
        // inside the header box.
        g2.drawString(title, titleStartX, headFontHeight - headFontDescent + 3);
        // Draw user name and time
        StringBuffer extraInfoBuffer = new StringBuffer(res.getString("printTime"));
        extraInfoBuffer.append(printTimeText);
        extraInfoBuffer.append("\n");
        extraInfoBuffer.append(res.getString("userName"));
        extraInfoBuffer.append(userName);
        extraInfoBuffer.append("\n");
        extraInfoBuffer.append(res.getString("currentPage"));
        extraInfoBuffer.append(pageIndex + 1);
        String extraInfoText = extraInfoBuffer.toString();
        StringTokenizer infoAboutRectangleHeight = new StringTokenizer(extraInfoText,"\n");
        // Counts the newline-separated tokens and ends one higher: the three labels give k = 4.
        int k = 1;
        while (infoAboutRectangleHeight.hasMoreElements()) {
            infoAboutRectangleHeight.nextToken();
            k++;
        }

        // Measures the whole text as one line, newlines included; that width decides which layout
        // follows.
        int infoWidth = fm.stringWidth(extraInfoText);
        int infoStartX = (imageableWidth - infoWidth) / 2;
        //绘制页眉是否用单独一行显示，主要是看信息的宽度是否能够在一行内显示。
        if (infoWidth < imageableWidth) {
            // When it fits, time and user share one row and the page number takes another, so the
            // title plus two rows gives 3.
            m_iHeaderBorderHeight = k-1;
            // getHeadHeight() runs after the row count is stored, so the box height matches the
            // layout just chosen.
            g2.draw(new Rectangle2D.Double(0, 0, imageableWidth, getHeadHeight()));
            infoStartX = 0;
            StringBuffer extraInfoBuffer_Time_User = new StringBuffer(res.getString("printTime"));
            extraInfoBuffer_Time_User.append(printTimeText);
            extraInfoBuffer_Time_User.append(res.getString("userName"));
            extraInfoBuffer_Time_User.append(userName);
            StringBuffer extraInfoBuffer_Page = new StringBuffer(res.getString("currentPage"));
            extraInfoBuffer_Page.append(pageIndex + 1);
            String extraInfoTextTime_User = extraInfoBuffer_Time_User.toString();
            int infoWidth1 = imageableWidth - 20;
            // Always 10: the time-and-user row starts 10 units from the left edge whatever its own
            // width.
            int infoStartX1 = (imageableWidth - infoWidth1) / 2;
            String extraInfoTextPage = extraInfoBuffer_Page.toString();
            int infoWidth2 = fm.stringWidth(extraInfoTextPage);
            int infoStartX2 = (imageableWidth - infoWidth2) / 2;

            //draw time and user
            StringTokenizer extraPageInfo = new StringTokenizer(extraInfoTextTime_User,"\n");
            int i = 0;
            while (extraPageInfo.hasMoreElements())
            {
                String token = extraPageInfo.nextToken();
                // Rows start one font height below the title baseline and step by a fixed 15
                // units, independent of the font height.
                g2.drawString(token, infoStartX1, headFontHeight * 2 - headFontDescent + 3 +  i * 15);
                i++;
            }
            //draw page
            extraPageInfo = new StringTokenizer(extraInfoTextPage, "\n");
            while (extraPageInfo.hasMoreElements())
            {
                String token = extraPageInfo.nextToken();
                // i continues from the loop above, so the page number lands on the next row.
                g2.drawString(token, infoStartX2, headFontHeight * 2 - headFontDescent + 3 + i * 15);
                i++;
            }
            // Returning here keeps the multi-line layout below from being drawn as well.
            return;
        }

        // Draw multiple lines extra info
        m_iHeaderBorderHeight = k;
        g2.draw(new Rectangle2D.Double(0, 0, imageableWidth, getHeadHeight()));
        StringTokenizer extraPageInfo = new StringTokenizer(extraInfoText,"\n");
        int i = 0;
        while (extraPageInfo.hasMoreElements()) {
            String token = extraPageInfo.nextToken();
            g2.drawString(token, infoStartX, headFontHeight * 2 - headFontDescent + 3 + i * 15);
            i++;
        }
    }

    /**
     * 绘制区域框
     * @param g2
     * @param pf
     * @param pageIndex
     */
    protected void drawAreaBox(Graphics2D g2, PageFormat pf, int pageIndex) {
        g2.getTransform();
        double imageableWidth = pf.getImageableWidth();
        double imageableHeight = pf.getImageableHeight();
        // Outlines the whole imageable area; it is drawn after the header, so it traces over the
        // header box's top and sides.
        g2.draw(new Rectangle2D.Double(0, 0, imageableWidth, imageableHeight));
    }

    protected int getHeadHeight() {
        if (headInfoEnabled) {
            // Header box height is the font height times the rows, plus 6; for example, a font
            // height of 15 and 3 rows give 51.
            return getFontHeight(headFont) * m_iHeaderBorderHeight + 6;
        }
        return 0;
    }

    /**
     * 计算页眉高度，第一次预览时先计算页眉所占的行数
     * @param headInfoEnabled 是否打印页眉
     * @return
     */
    public static int getHeadHeight(boolean headInfoEnabled) {
        // Before any header is drawn, the row count is set to the four-row case, the larger of the
        // two layouts drawHeadInfo can choose.
        if( isFirstPreview ) {
            StringBuffer extraInfoBuffer = new StringBuffer(res.getString("printTime"));
            extraInfoBuffer.append("\n");
            extraInfoBuffer.append(res.getString("userName"));
            extraInfoBuffer.append("\n");
            extraInfoBuffer.append(res.getString("currentPage"));
            String extraInfoText = extraInfoBuffer.toString();
            StringTokenizer infoAboutRectangleHeight = new StringTokenizer(extraInfoText,"\n");
            int k = 1;
            while (infoAboutRectangleHeight.hasMoreElements()) {
                infoAboutRectangleHeight.nextToken();
                k++;
            }

            // Writes the shared static count, so this also changes what the instance
            // getHeadHeight() returns.
            m_iHeaderBorderHeight = k;
        }

        if (headInfoEnabled) {
            return getFontHeight(headFont) * m_iHeaderBorderHeight + 6;
        }
        return 0;
    }

    // //////////////////////////////---utilities
    // method---//////////////////////////////////////////
    /**
     * Get the width of char array.
     */
    protected static int getCharsWidth(char[] chars, int offset, int length,
            Font font) {
        // Measured on the shared off-screen graphics, whose transform is the one last set by
        // setScale, so no printer Graphics is needed.
        FontMetrics fm = standardGraphics.getFontMetrics(font);
        return fm.charsWidth(chars, offset, length);
    }

    /**
     * Get the width of string.
     */
    protected static int getTextWidth(String text, Font font) {
        FontMetrics fm = standardGraphics.getFontMetrics(font);
        return fm.stringWidth(text);
    }

    /**
     * Get the height of font.
     */
    protected static int getFontHeight(Font font) {
        FontMetrics fm = standardGraphics.getFontMetrics(font);
        return fm.getHeight();
    }

    /**
     * Get the height of font's descent.
     */
    protected static int getFontDescent(Font font) {
        FontMetrics fm = standardGraphics.getFontMetrics(font);
        return fm.getDescent();
    }

    /**
     * Clone to copy self.
     */
    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares the title, user name and print-time strings and keeps
            // the same enabled flags and data-over state.
            return (PrintableTool) super.clone();
        } catch (CloneNotSupportedException e) {
            // It can't happen.
            DCDebugTracer.trace(e);
            // Falls back to the same instance rather than returning null.
            return this;
        }
    }

    // //////////////////////////////---Accessor method of
    // members---//////////////////////////////////
    /**
     * Set scale of the print content.
     */
    public void setScale(double scale)
    {
        // standardGraphics is static, so this affects all instances. Each call replaces the
        // previous scale.
        standardGraphics.setTransform(AffineTransform.getScaleInstance(scale, scale));
    }

    /**
     * 绘制直角
     * @param g2
     * @param pf
     */
    private void printLines(Graphics2D g2, PageFormat pf) {
        // Each mark sits d = 20 outside its imageable corner with arms c = 36 long, so an arm runs
        // from -20 to 16 and reaches 16 units into the area.
        final double c = 36; // Length of the corner margin marks
        final double d = 20;

        double w = pf.getImageableWidth();
        double h = pf.getImageableHeight();

        g2.setPaint(Color.black);

        // Upper-left corner of the left
        g2.draw(new Line2D.Double(-d, -d, -d, c - d));
        g2.draw(new Line2D.Double(-d, -d, c - d, -d));

        // Upper right corner
        g2.draw(new Line2D.Double(w + d, -d, w + d, c - d));
        g2.draw(new Line2D.Double(w + d, -d, w - c + d, -d));

        // Lower left corner
        g2.draw(new Line2D.Double(-d, h + d, -d, h - c + d));
        g2.draw(new Line2D.Double(-d, h + d, c - d, h + d));

        // The lower right-hand corner
        g2.draw(new Line2D.Double(w + d, h + d, w + d, h - c + d));
        g2.draw(new Line2D.Double(w + d, h + d, w - c + d, h + d));
    }

    /**
     * @return Returns the title.
     */
    public String getTitle() {
        // Returns null if no title was ever given and no header drawn, or the "(untitled)" default
        // after drawHeadInfo has run.
        return title;
    }

}
