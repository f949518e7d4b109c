/*
 * Describes the five-column device operation detail table whose rows are
 * IsolationDevOprDetailInfoObj nodes. It supplies localized headers, the getter that feeds each
 * column, column types with the tree column first, and sort flags. The headers, getters, types and
 * flags line up by index. Adding a column therefore means adding an entry to all four arrays at
 * the same position.
 */
package com.huawei.dc.taskmgmt.isolation.model;

import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

public class IsolationDevOprDetailTableInfo implements ITableInfo
{
    /**
     * Table column header done
     */
    private String[] strHeaders = {
        ResourceManager.getInstance().getResString( "SUB_OPERATION" ),
       ResourceManager.getInstance().getResString( "OPERATTION_RESULT_START_TIME" ),
       ResourceManager.getInstance().getResString( "OPERATTION_RESULT_END_TIME" ),
             ResourceManager.getInstance().getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT"),
         ResourceManager.getInstance().getResString("DETAILS_BUTTON") 

    };


    /*
     * 干：传递TreeTableNodeInfo对象中的getter方法
     * 作用：对应列中的对象
     */
    private String[] m_strGetterMethods = {
        "getName",
        "getStrStartTime",
        "getStrEndTime",
        "getStrResult",
        "getErrDetails"
    };
    
    
    /**
     * 干：通知界面输入值是对象和类型
     *输入值是Class
     */
    private Class[] m_columnTpyes = {
        TreeTableModel.class,
        String.class,
        String.class,
        String.class,
        String.class
    };
    /**
     * All five columns are flagged unsortable, and getSortMethods returns null, so no column
     * offers ordering.
     */
    private boolean isSortable[] = {
            false,false,false,false,false
          };


	@Override
	public Class[] getColumnTypes() {
		return m_columnTpyes;
	}


	@Override
	public String[] getGetterMethods() {
		return m_strGetterMethods;
	}


	@Override
	public String[] getSetterMethods() {
		// Null: no column writes a value back to the row object.
		return null;
	}


	@Override
	public String[] getHeader() {
		return strHeaders;
	}


	@Override
	public String[] getSortMethods() {
		return null;
	}


	@Override
	public boolean[] isSortable() {
		return isSortable;
	}

}
