/*
 * Base panel for the license load table classes, holding their shared constants: column positions
 * 0 to 7, the in-table row flag, load state codes, and backup and load operation types. Its four
 * constructors just forward to the matching JPanel constructors.
 */
package com.huawei.dc.toolkit.client.te.toolkit.license;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * 本类是不是抽象类，只是定义该类的一些通用的属性和方法，以便该模块下的其它的类进行继承， <br>
 * 这样便于管理 <br>
 */
public class TKLicenseLoadTablePanelDef extends JPanel {

    // 定义的表格中各列的位置
    protected static final int NENAME_COL = 0;
    
    /**
     * Column indices run without gaps from NENAME_COL at 0 to FILE_COL at 7.
     */
    protected static final int NETYPE_COL = 1;    

    protected static final int STATUS_COL = 2;

    protected static final int GUAGE_COL = 3;

    protected static final int ESN_COL = 4;

    /**
     * Column index of the license state, placed between the ESN and backup/load columns.
     */
    protected static final int LICSTATUS = 5;

    protected static final int BAKLOAD_COL = 6;

    protected static final int FILE_COL = 7;

    /*
     * 放置在表格中行的末尾，表示该行是表格中的行，否则便是树形面板上对应的结点
     */
    /**
     * 表格行标志
     */
    protected static final int INTABLE_FLAG = 1;

    /**
     * 表示正常状态
     */
    protected static final int NORMAL_STATE = 1;

    /**
     * 表示异常状态
     */
    protected static final int ABNORMAL_STATE = 2;

    /**
     * 操作类型，备份
     */
    protected static final int TYPE_BAK = 1;

    /**
     * 操作类型，下载
     */
    protected static final int TYPE_LOAD = 2;


    /**
     * Constructor for TKLicenseLoadTablePanelDef.
     */
    public TKLicenseLoadTablePanelDef() {
        // Each constructor adds nothing beyond JPanel's own setup.
        super();
    }

    /**
     * Constructor for TKLicenseLoadTablePanelDef.
     *
     * @param layout LayoutManager
     */
    public TKLicenseLoadTablePanelDef(LayoutManager layout) {
        super(layout);
    }

    /**
     * Constructor for TKLicenseLoadTablePanelDef.
     *
     * @param isDoubleBuffered boolean
     */
    public TKLicenseLoadTablePanelDef(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Constructor for TKLicenseLoadTablePanelDef.
     *
     * @param layout           LayoutManager
     * @param isDoubleBuffered boolean
     */
    public TKLicenseLoadTablePanelDef(LayoutManager layout,
                                      boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }
}
