/*
 * Records where a device's entry sits in a spreadsheet: row, 1-based column and sheet name. equals
 * and hashCode look only at devId, so two infos for the same device are equal even on different
 * cells or sheets, and a hash set keeps just one per device.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

public class LinkCellInfo extends TaskReportBean
{
    private static final long serialVersionUID = -48968235506839920L;

    private int row;

    private int col;

    private String sheetName;

    private int devId;

    private static final String ALL_LETTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public LinkCellInfo(int iRow,int iCol,int iDevId,String strSheetName)
    {
        row = iRow;
        col = iCol;
        devId = iDevId;
        sheetName = strSheetName;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LinkCellInfo other = (LinkCellInfo)obj;
        if (devId != other.devId)
            return false;
        return true;
    }

    public int getDevId()
    {
        return devId;
    }

    /**
     * @return 由列字母和行号组成的单元格名称
     * @throws Exception 列号超出范围时抛出
     */
    public String getNameBox() throws Exception
    {
        // Columns 1 to 26 map to a single letter A to Z; for example, col 3 and row 7 give "C7". A
        // column of 0 or less, or above 26, throws a plain Exception with no message.
        if (col <= ALL_LETTER.length() && col > 0)
        {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(ALL_LETTER.charAt(col - 1));
            strBuilder.append(row);
            return strBuilder.toString();
        }
        throw new Exception();
    }

    public String getSheetName()
    {
        return sheetName;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The hash is 31 + devId, in line with equals, which compares devId alone.
        result = prime * result + devId;
        return result;
    }
}
