/*
 * Base row for the package upgrade tree table, holding the NE data, progress, status, file lists
 * and versions shared by NE and board rows. Subclasses supply getObjectType. Ordering, equality
 * and hashing are built from that type, the simulate flag and the NE ID, and subclasses such as
 * the board row extend them.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.treetable.TKDefaultTreeRow;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

/**
 * <p>
 * Title: 简单网管>包升级</p>
 * <p>
 * Description: 包升级模块数据结构抽象类
 * </p>
 */
public abstract class TKSWPDataStruct extends TKDefaultTreeRow {

    /** 版本号未知 */
    public static final String UNKNOWN_VERSION = "unknown";

    /** 节点类型 */
    public static final int NE_TYPE = 0;

    /** 单板类型 */
    public static final int BOARD_TYPE = 1;

    /** 子网类型 */
    public static final int SUBNET_TYPE = 2;

    /****************************** 单板激活方式定义 begin *********************************/
    /** ACTIVATE_NULL */
    public static final int ACT_NULL = 1 ;

    /** ACT_AUTO */
    public static final int ACT_AUTO = 2 ;

    /** ACT_GROUP */
    public static final int ACT_GROUP= 3 ;

    /** ACT_MANUAL */
    public static final int ACT_MANUAL = 4 ;
    /****************************** 单板激活方式定义 end *********************************/

    /** 网元数据信息 */
    public TKNeStruct nedata = new TKNeStruct();

    /** 进度值，-1表示不用处理 */
    public int guage = -1;

    /** 状态值 */
    public int status = -1;

    /** 开始时间 */
    public String startTime = "";

    /** 结束时间 */
    public String endTime = "";

    /** 结果信息 */
    public String resultInfo = "";

    /** 是否装载包 */
    private boolean isSimulatePackageLoad = true;

    /** 激活方式 */
    public int activateType = ACT_AUTO;

    /**
     * 未加载的文件列表
     */
    public TKFtpStruct[] notLoadFileList = null;

    /**
     * 加载文件列表
     */
    public TKFtpStruct[] loadFileList = null;

    /**
     * 已加载的文件列表
     */
    public TKFtpStruct[] loadedFileList = null;

    /**
     * 运行版本，TK命令设置
     */
    public String runVer = "";

    /**
     * 加载版本，TK命令设置
     */
    public String loadVer = "";

    /**
     * 运行版本详细信息, 命令上报
     */
    public String runVerDetail = "";

    /**
     * 回滚包的版本信息
     */
    public String rollbackPkgVer = "";

    /**
     * 构造函数
     */
    public TKSWPDataStruct() {
        super();
    }

    /**
     * 构造函数
     */
    public TKSWPDataStruct(Vector datas) {
        super(datas);
    }

    /**
     * 构造函数
     */
    public TKSWPDataStruct(Object[] datas) {
        super(datas);
    }

    /**
     * @return 是否装载包
     */
    public boolean isSimulatePackageLoad() {
        // Defaults to true. Board rows use it to pick the state resource key and to decide whether
        // the group column is shown.
        return this.isSimulatePackageLoad;
    }
    
    /**
     * @param isSimulatePackageLoad
     *            是否装载包
     */
    public void isSimulatePackageLoad(boolean isSimulatePackageLoad) {
        // This setter has the same name as the getter and is told apart from it only by its
        // boolean parameter.
        this.isSimulatePackageLoad = isSimulatePackageLoad;
    }

    /**
     * @param neID
     *            网元ID
     * @param slotID
     *            槽位ID
     * @return 比较数据
     */
    public boolean eqaulsWithID(int neID, int slotID) {
        // Matches an NE row when the NE ID is equal and no slot is requested (slotID <= 0); for
        // example (12, 0) matches NE 12 but (12, 3) does not.
        return nedata.neID == neID && slotID <= 0;
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) {
        if (!(o instanceof TKSWPDataStruct)) {
            return -1;
        }
        // Row types are compared as their decimal strings through a Chinese-locale collator, which
        // keeps single-digit types 0, 1 and 2 in numeric order. NE data breaks ties.
        TKSWPDataStruct obj = (TKSWPDataStruct)o;
        // CHECK type
        int comp = Collator.getInstance(Locale.CHINA).compare(getObjectType() + "",
            obj.getObjectType() + "");

        // CHECK neID
        if (0 == comp) {
            comp = nedata.compareTo(obj.nedata);
        }
        return comp;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (!(o instanceof TKSWPDataStruct)) {
            return false;
        }
        TKSWPDataStruct obj = (TKSWPDataStruct)o;
        // NE name and every other field are ignored; two rows are equal when their type, simulate
        // flag and NE ID match.
        return obj.getObjectType() == this.getObjectType()
            && obj.isSimulatePackageLoad() == this.isSimulatePackageLoad()
            && obj.nedata.neID == nedata.neID;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + getObjectType();
        // The flag is mixed in through two distinct constants, matching its role in equals. For
        // type 0, true and NE 7: 31, then 31*31+1024 = 1985, then 31*1985+7 = 61542.
        result = prime * result + (this.isSimulatePackageLoad() ? 1024 : 5623);
        result = prime * result + nedata.neID;
        return result;
    }

    /**
     * 
     * @param boardType 单板类型
     * @return 是否SCC单板
     */
    public static boolean isSCCBoard(String boardType) {
        // Case-insensitive prefix test, so "scc3" and "SCE" both count. A null type throws
        // NullPointerException.
        return (boardType.toUpperCase().startsWith("SCC"))
            || (boardType.toUpperCase().startsWith("SCE"));
    }

    /**
     * 单板是否SCC版本
     * 
     * @param board 单板
     * @return 是否SCC版本
     */
    public static boolean isSCCBoard(TKBoardStruct board) {
        // Uses boardKind rather than the type name, so it can disagree with the String overload.
        return (board.boardKind == 1);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Board rows inherit this method, so column 0 of a board shows its NE's name.
        return nedata.neName;
    }
}
