/*
 * Read-only Swing table model that shows SnmpConfComInfo items as rows of device id, name,
 * address, compare result and a detail link. Each row is stored in dataVector as the
 * SnmpConfComInfo object itself, not as a Vector of cells. getValueAt and setValueAt read and
 * write that object's fields by column index. A row of any other kind shows empty cells and
 * ignores writes.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import javax.swing.table.DefaultTableModel;

/**
 * <SNMP配置校验失败信息数据模型>
 */

public class SnmpConfComModel extends DefaultTableModel
{
    private static final long serialVersionUID = 574057423752674356L;
    
    /**
     * 网元id列
     */
    public static final int DEV_ID_COLUMN = 0;
    
    /**
     * 网元名称列
     */
    public static final int NE_NAME_COLUMN = 1;
    
    /**
     * 网元ip列
     */
    public static final int NE_IP_COLUMN = 2;
    
    /**
     * 比较结果列
     */
    public static final int COMPARE_RESULT_COLUMN = 3;
    
    /**
     * 细节信息列
     */
    public static final int DETAIL_INFO_COLUMN = 4;
    
    /**
     * 序号列排序状态标志
     */
    private boolean bSortType = false;
    
    /**
     * 获取序号列排序状态标志
     * @return boolean
     */
    public boolean getSortType()
    {
        return bSortType;
    }
    
    /**
     * 设置序号列排序状态标志
     * @param type boolean
     */
    public void setSortType(boolean type)
    {
        this.bSortType = type;
    }
    
    /**
     * 查看详情
     */
    public final String DETAIL_LINK = DCFrameWorkUtil.getLocalizedString("CHECK_REPORT_VIEW_DETAIL");
    
    /**
     * 列头表名称数组
     */
    private static String[] snmpConfigFailTableHeader = {
        "",ResourceManager.getInstance().getResString("SNMP_CONF_NE_NAME"),
        ResourceManager.getInstance().getResString("SNMP_CONF_NE_IP"),
        ResourceManager.getInstance().getResString("SNMP_CONF_COMPARE_RESULT"),
        ResourceManager.getInstance().getResString("SNMP_CONF_DETAIL_INFO")};
    
    /**
     * 获取单元格的数据
     * @param row int
     * @param column int
     * @return oObj Object
     */
    @Override
    public Object getValueAt(int row, int column)
    {
        // Takes the row element directly; an out-of-range row index makes the vector throw.
        Object oRowData = this.dataVector.elementAt(row);
        
        if (!(oRowData instanceof SnmpConfComInfo))
        {
            return "";
        }
        
        SnmpConfComInfo oData = (SnmpConfComInfo)oRowData;
        switch (column)
        {
        //网元Id
            case DEV_ID_COLUMN:
                // Returned as a boxed Integer, unlike the String values of the other columns.
                return oData.getDevId();
           
        //网元名称
            case NE_NAME_COLUMN:
                return oData.getNeName();
            //网元ip
            case NE_IP_COLUMN:
                return oData.getNeIp();
                
            //比较结果
            case COMPARE_RESULT_COLUMN:
                return oData.getCompareResult();
                
            //细节信息
            case DETAIL_INFO_COLUMN:
            {
                // Compare result 3, which SnmpConfComInfo labels as unsupported, gets no detail
                // link. Every other result shows DETAIL_LINK.
                if (3 == oData.getCompareRes())
                {
                    return "";
                }
                return DETAIL_LINK;
            }
                
            default:
                return "";
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.DefaultTableModel#setValueAt(java.lang.Object, int, int)
     */
    
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        Object oRowData = this.dataVector.elementAt(row);
        if (!(oRowData instanceof SnmpConfComInfo))
        {
            return;
        }
        SnmpConfComInfo oData = (SnmpConfComInfo)oRowData;
        switch (col)
        {
        //网元Id
            case DEV_ID_COLUMN:
                // The id and compare-result columns expect numeric strings. Other text throws
                // NumberFormatException, and a non-String value throws ClassCastException.
                oData.setDevId(Integer.parseInt((String)value));
                break;
            
            //网元名称
            case NE_NAME_COLUMN:
                oData.setNeName((String)value);
                break;
           
            //网元Ip
            case NE_IP_COLUMN:
                oData.setNeIp((String)value);
                break;
            
            //比较结果
            case COMPARE_RESULT_COLUMN:
                oData.setCompareResult(Integer.parseInt((String)value));
                break;
          
            // The detail column and unknown columns are not stored, but the update event below
            // still fires.
            default:
                break;
        }
        
        super.fireTableCellUpdated(row, col);
    }
    
    /**
     * 构造方法
     */
    public SnmpConfComModel()
    {
        // The columns come from the static header array, whose first heading is blank. The model
        // starts with no rows.
        super(snmpConfigFailTableHeader, 0);
    }
    
    /**
     * 添加行
     * @param rowData SnmpConfComInfo
     */
    public void insertRow(SnmpConfComInfo rowData)
    {
        // Null rows are skipped, and so are rows equal to one already present, meaning rows with
        // the same device id. No table event is fired.
        if (null != rowData)
        {
            if (!this.dataVector.contains(rowData))
            {
                ((java.util.Vector) this.dataVector).addElement(rowData);
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    
    {
        // No cell is editable, so a JTable editor never calls setValueAt.
        return false;
    }
    
    /**
     * 清空所有行
     */
    public void clear()
    {
        // Removes every row without firing a table event.
        this.dataVector.removeAllElements();
    }
    
}
