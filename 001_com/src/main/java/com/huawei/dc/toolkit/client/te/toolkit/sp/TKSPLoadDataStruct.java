package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.treetable.TKDefaultTreeRow;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

/**
 * 此类用于存放软件加载时各网元的信息, 包括网元名, 网元类型, 加载进度, 升级状态 <br>
 * 升级开始时间，升级结束时间，升级结果信息，网元信息，各协议下的升级文件，
 * 运行的软件版本信息，升级的版本信息
 * 
 * @see TKDefaultTreeRow
 */
@SuppressWarnings("serial")
public class TKSPLoadDataStruct extends TKDefaultTreeRow
{
    /**
     * Supplies the localized text for the health, state, package, protocol and group columns.
     */
    private TKSPRes res = TKSPRes.instance();
    
    // protocol type
    private static final int FTP_PROTOCOL = 1;
    
    private static final int HFCP_PROTOCOL = 2;
    
    /**
     * Column 8 only tests for GROUP_PROTOCOL and FTP_PROTOCOL, so this value, HFCP_PROTOCOL and
     * any other value all read the version from NORMAL_LoadFile.
     */
    private static final int ALL_PROTOCOL = 0;
    
    private static final int GROUP_PROTOCOL = 3;
    
    /** 网元的信息 **/
    public TKNeStruct nedata = new TKNeStruct();
    
    /** 当前网元进行升级的进度状态 **/
    public int guage = -1;
    
    /** 网元升级的状态 **/
    public int status = -1;
    
    /** 当前网元加载文件的开始时间 **/
    public String startTime = "";
    
    /** 当前网元加载文件的结束时间 **/
    public String endTime = "";
    
    /** 当前网元进行升级失败时的错误信息 **/
    public String resultInfo = "";
    
    /** 非FTP、非组协议时使用的升级文件 **/
    public TKFtpStruct NORMAL_LoadFile = null;
    
    /** FTP协议时使用的升级文件 **/
    public TKFtpStruct FTP_LoadFile = null;
    
    /** 存放进行组升级的软件 **/
    public TKFtpStruct group_LoadFile = null;
    
    /** 当前网元的运行软件版本号信息 **/
    public String runVer = "";
    
    /** 要求升级的软件版本号信息 **/
    public String loadVer = "";
    
    /** 扩散关系组号 **/
    public int difGroup = -1;
    
    /** 上级结点ID */
    public int upRiverID = -1;
    
    /** 上级节点名称 **/
    public String upRiverName = "";
    
    /** 记录当前的选择的协议类型 */
    public int selectedProtocolType = FTP_PROTOCOL;
    
    /** 当前的网元是否是扩散关系中的根节点 **/
    public boolean isSupDiffuse = false;
    
    /**
     * 网元升级时文件包是否完整。
     * <p> 0:不完整; 1:完整; 2:未知.
     */
    public int isAllSoftware = 0;
    
    /** 当前网元正在加载的具体包名 **/
    public String currentfile = "";
    
    /** 网元升级时的健康状态 */
    public int healthState = 0x00;
    
    /** 软件包没有全部选中的状态值 */
    public static final int PACKAGE_NOT_ALL = 0;
    
    /** 软件包全部选中的状态值 */
    public static final int PACKAGE_ALL = 1;
    
    /** 软件包未知状态值 */
    public static final int PACKAGE_UNKNOWN = 2;
    
    /** 升级协议类型, 默认是FTP协议. */
    public int protocolType = FTP_PROTOCOL;
    
    public boolean isFirstNode = false;

    /**
     * <p> 缺省构建函数 </p>
     * 
     */
    public TKSPLoadDataStruct()
    {
        super();
    }
    
    /**
     * <p> Title : 代参构建函数 </p>
     * 
     * @param rowData 表格行数据
     */
    @SuppressWarnings("unchecked")
    public TKSPLoadDataStruct(Vector rowData)
    {
        super(rowData);
    }

    /**
     * <p> Title : 代参构建函数 </p> 
     * <p> Description : 重载父类函数, 简单初始化表格行数据 </p>
     * 
     * @param rowData 表格行数据
     */
    public TKSPLoadDataStruct(Object[] rowData)
    {
        super(rowData);
    }
    
    /*
     ***********************************************************
     * Override methods about equal
     ***********************************************************
     */

    /**
     * <p> Title : 与另一个该对象进行比较 </p> 
     * <p> Description : 同样是该类型的对象则可以进行比较, 先比较对象类型, 类型相同时再比较网元 </p>
     * 
     * @param o 被比较参数
     * @return 比较结果; 不是该类型的对象时返回-1
     */
    public int compareTo(Object o)
    {
        // check type
        if(!(o instanceof TKSPLoadDataStruct))
        {
            // A null argument also lands here, because instanceof is false for null.
            return -1;
        }
        
        TKSPLoadDataStruct obj = (TKSPLoadDataStruct)o;
        
        // compare type
        int comp = Collator.getInstance(Locale.CHINA).compare(getObjectType() + "", obj.getObjectType() + "");
        
        // if types are the same, need to check ne
        if( 0 == comp )
        {
            // compare nes
            comp = nedata.compareTo(obj.nedata);
        }
        
        return comp;
    }
    
    /**
     * <p> Title : 判断两个对象是否相等 </p>
     * <p> Description : 两个对象之间根据对象类型和网元ID进行区分. 
     * 如果是该类型的对象、且对象类型和网元ID都相同, 则可以认为对象相等 </p>
     * 
     * @param o 被比较对象
     * @return true: equals; false: not equals
     */
    public boolean equals(Object o)
    {
        // check type
        if(!(o instanceof TKSPLoadDataStruct))
        {
            return false;
        }
        
        // Uses the same two keys as hashCode, so equal rows share a hash code and behave correctly
        // in hash-based collections.
        TKSPLoadDataStruct obj = (TKSPLoadDataStruct)o;
        
        // compare type and ne
        return obj.getObjectType() == getObjectType() && obj.nedata.neID == nedata.neID;
    }
    
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + getObjectType();
        // A null nedata adds 0, so hashing tolerates a missing element record.
        result = prime * result + (null == nedata ? 0 : nedata.neID);
        return result;
    }
   
    /*
     ***********************************************************
     * Override methods about structure and string
     ***********************************************************
     */

    /**
     * <p> Title : 获取列表列[0~9]的值 </p>
     * <p> Description : 返回指定index的信息，如果column不合法，则返回空字符串 </p>
     * 
     * @param column 列号
     * @return 表格对应列的信息
     */
    public Object getValueAt(int column)
    {
        // Stays an empty string for any column outside 0 to 9, and for column 9 when difGroup is
        // 0.
        Object retValue = "";
        
        // return equipment cell according to column
        switch(column)
        {
            case 0:
                // Column 0 returns the row itself, so the cell shows toString(), which is the
                // network element name.
                retValue = this;
                break;
            case 1:
                retValue = nedata.neType;
                break;
            case 2:
                // The resource key is the prefix plus the raw number. For example, healthState 0
                // looks up "SPHealth0". Columns 3, 5 and 6 build their keys the same way.
                retValue = res.getString("SPHealth" + healthState);
                break;
            case 3:
                retValue = res.getString("SPState" + status);
                break;
            case 4:
                // Values outside 0 to 100, including the initial -1, are shown as "0".
                if(guage <= 100 && guage >= 0)
                {
                    retValue = guage + "";
                }
                else
                {
                    retValue = "0";
                }
                break;
            case 5:
                retValue = res.getString("SPALLSOFTWARE" + isAllSoftware);
                break;
            case 6:
                retValue = res.getString("SPPROTOCOL" + selectedProtocolType);
                break;
            case 7:
                retValue = runVer;
                break;
            case 8:
                // The version source follows selectedProtocolType, not protocolType. A missing
                // file for the chosen protocol shows an empty cell.
                if(selectedProtocolType == GROUP_PROTOCOL )
                {
                    //group.
                    if (null != group_LoadFile)
                    {
                        retValue = group_LoadFile.softVersion;
                    }
                    else
                    {
                        retValue = "";
                    }
                }
                else if (selectedProtocolType == FTP_PROTOCOL )
                {
                    if (null != FTP_LoadFile)
                    {
                        retValue = FTP_LoadFile.softVersion;
                    }
                    else
                    {
                        retValue = "";
                    }
                }
                else
                {
                    if (null != NORMAL_LoadFile)
                    {
                        retValue = NORMAL_LoadFile.softVersion;
                    }
                    else
                    {
                        retValue = "";
                    }
                }
                break;
            case 9:
                // Only 0 leaves the cell empty. The initial -1 is shown as the group text followed
                // by "-1".
                if (0 != difGroup)
                {
                    retValue = res.getString("Group") + difGroup;
                    break;
                }
        }
        
        return retValue;
    }
    
    /**
     * <p> 返回当前网元名称 </p>
     * 
     * @return 当前网元名称
     */
    public String toString()
    {
        return nedata.neName;
    }
    
}
