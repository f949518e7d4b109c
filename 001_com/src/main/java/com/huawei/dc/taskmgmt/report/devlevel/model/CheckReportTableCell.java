/*
 * A table cell holding a display value, a column key, a check-result bitmask, and text and
 * background colours, each paired with an integer mark. setCheckResultMark decodes the bitmask
 * with ReportConstant masks. The pre- and post-check bits choose the text colour when only one of
 * them is set. A missing pre- or post-verify bit then overrides the text colour with the
 * verify-fail colour. The compare bit always chooses the background. The marks are numeric codes
 * that follow the colours.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.awt.Color;

/**
 * 表格（即Report的数据模型）中每个单元格中能存储的信息. <br>
 */
public class CheckReportTableCell implements ICheckReportTableCell
{

    private static final long serialVersionUID = 1L;
    
    /**
     * 列名Key.
     */
    private String m_strColumnNameKey = null;

    /**
     * 单元格显示值.
     */
    private String m_strCellValue = "";

    /**
     * 检查结果标志位.
     */
    private int iCheckResultMark = -1;

    /**
     * 单元格文字颜色.
     */
    private Color m_oCellColor = null;
    
    
    /**
     * Stays -1 until setCheckResultMark or setoCellColorMark assigns it.
     */
    private int oCellColorMark = -1;

    public int getoCellColorMark()
    {
        return oCellColorMark;
    }//0割接前 1割接后 3检查失败的  4对比内容相同 5对比内容不同


    public int getoCellBackgroundMark()
    {
        return oCellBackgroundMark;
    }

    private Color m_oCellBackground = null;
    
    
    /**
     * Stays -1 until setCheckResultMark runs; there is no separate setter for it.
     */
    private int oCellBackgroundMark = -1;


    @Override
    public String getValue()
    {
        return m_strCellValue;
    }

    @Override
    public void setValue(String strValue)
    {
        m_strCellValue = strValue;
    }

    @Override
    public Color getCellBackground()
    {
        return m_oCellBackground;
    }

    public void setCellBackground(Color cellBackground)
    {
        m_oCellBackground = cellBackground;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell#getCellColor()
     */
    @Override
    public Color getCellColor()
    {
        return m_oCellColor;
    }

    public void setCellColor(Color cellColor)
    {
        m_oCellColor = cellColor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell#getCheckResultMark()
     */
    @Override
    public int getCheckResultMark()
    {
        return iCheckResultMark;
    }

    @Override
    public void setCheckResultMark(int checkResultMark)
    {
        iCheckResultMark = checkResultMark;
        // Each flag equals its ReportConstant mask only when all of that mask's bits are set in
        // checkResultMark; otherwise it differs from the mask.
        int precheckFlag = ReportConstant.PRECHECK_EXIST & checkResultMark;
        int poscheckFlag = ReportConstant.POSTCHECK_EXIST & checkResultMark;
        int prevertifyFlag = ReportConstant.PREVERTIFY_OK & checkResultMark;
        int postvertifyFlag = ReportConstant.POSTVERTIFY_OK & checkResultMark;
        int compareFlag = ReportConstant.COMPARE_OK & checkResultMark;
        
        //割接前
        if (ReportConstant.PRECHECK_EXIST !=precheckFlag || ReportConstant.POSTCHECK_EXIST != poscheckFlag)//checkResultMark中前两位不同时为1
        {
            if (ReportConstant.PRECHECK_EXIST == precheckFlag)//checkResultMark中第一位如果是1 表示割接前检查项成功
            {
                m_oCellColor = ReportConstant.PRECHECK_COLOR;
                oCellColorMark = ReportConstant.PRECHECK_COLOR_MARK;
            }
            
            if (ReportConstant.POSTCHECK_EXIST == poscheckFlag)//checkResultMark中第二位如果是1 表示割接后检查项成功
            {
                m_oCellColor = ReportConstant.POSTCHECK_COLOR;
                oCellColorMark = ReportConstant.POSTCHECK_COLOR_MARK;
            }
        }
        
        // The verify checks run after the check-bit branch, so a verify failure overrides a pre-
        // or post-check text colour. The order of these blocks matters.
        if (ReportConstant.PREVERTIFY_OK != prevertifyFlag)//checkResultMark中第三位如果是0 表示固化前检查项失败
        {
            m_oCellColor = ReportConstant.VERTIFY_FAIL_COLOR;
            oCellColorMark = ReportConstant.VERTIFY_FAIL_COLOR_MARK;
        }
        
        if (ReportConstant.POSTVERTIFY_OK != postvertifyFlag)//checkResultMark中第四位如果是0 表示固化后检查失败
        {
            m_oCellColor = ReportConstant.VERTIFY_FAIL_COLOR;
            oCellColorMark = ReportConstant.VERTIFY_FAIL_COLOR_MARK;
        }
        
        // The background and its mark are assigned on every call, to either the fail or the
        // success colour.
        if (ReportConstant.COMPARE_OK != compareFlag)//checkResultMark中第五位如果是0 表示对比失败
        {
            m_oCellBackground = ReportConstant.COMPARE_FAIL_COLOR;
            oCellBackgroundMark = ReportConstant.COMPARE_FAIL_COLOR_MARK;
        }
        else
        {
            m_oCellBackground = ReportConstant.COMPARE_SUCCESS_BG_COLOR;
            oCellBackgroundMark = ReportConstant.COMPARE_SUCCESS_BG_COLOR_MARK;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell#getColumnNameKey()
     */
    @Override
    public String getColumnNameKey()
    {
        return m_strColumnNameKey;
    }

    @Override
    public void setColumnNameKey(String columnNameKey)
    {
        m_strColumnNameKey = columnNameKey;
    }

    /**
     * Returns the display value, so the cell prints as its text.
     */
    @Override
    public String toString()
    {
        return this.m_strCellValue;
    }

    /**
     * @see
     * com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTableCell#setoCellColorMark (int)
     */
    @Override
    public void setoCellColorMark(int iCellColorMark)
    {
        // Sets only the text mark and leaves m_oCellColor unchanged, so the mark and the colour
        // can disagree afterwards.
        this.oCellColorMark = iCellColorMark;
    }

}
