package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * <br>
 * 保存当前所有可见设备的巡检结果数据的Map对象，使用单例模式创建，整个应用过程中只有一个实体对象存在
 * </p>
 * 
 */
public class ReportDevInfoMap implements Serializable
{

    /**
     * Identifier . <p> A value which uniquely identifies this version of the class Identifier explicitly</p>
     */
    private static final long serialVersionUID = 1L;

    /**
     * 定义保存所有设备的巡检报告的Map列表对象<br>
     * key设备 ID，value设备巡检结果数据
     */
    private Map<Integer, DevCheckInfo> m_oDevCheckReportInfo = null;

    /**
     * 私有化构造函数，不允许外部new实例化
     */
    private ReportDevInfoMap()
    {
        m_oDevCheckReportInfo = new HashMap<Integer, DevCheckInfo>();
    }

    /**
     * 定义本类的单例持有者
     * 
     */
    private static class ReportDevInfoMapHolder
    {
        /**
         * 定义该类的唯一单例实例
         */
        static final ReportDevInfoMap m_oReportDevInfoMap = new ReportDevInfoMap();
    }

    /**
     * 获取本类的唯一单例实例
     * 
     * @return 本类的唯一单例实例
     */
    public static ReportDevInfoMap getInstance()
    {
        // The holder class is initialized on the first call, and the JVM runs class initialization
        // once. So every caller gets the same instance.
        return ReportDevInfoMapHolder.m_oReportDevInfoMap;
    }

    /**
     * 
     * 获取定义的设备巡检结果信息Map对象<br>
     * key为设备ID，value为设备巡检结果信息
     * 
     * @return 设备巡检结果信息Map对象
     */
    public Map<Integer, DevCheckInfo> getDevCheckReportInfo()
    {
        return m_oDevCheckReportInfo;
    }

    /**
     * 设置所有设备的巡检报告列表对象
     * 
     * @param oDevCheckReportInfo 所有设备的巡检报告列表对象
     */
    public void setDevCheckReportInfo(Map<Integer, DevCheckInfo> oDevCheckReportInfo)
    {
        // The getter hands out this same map, so changes made through it are seen by every user of
        // the singleton. After setting null, the getter returns null and clear does nothing.
        this.m_oDevCheckReportInfo = oDevCheckReportInfo;
    }

    /**
     * 清空Map对象信息
     */
    public void clear()
    {
        if (null != m_oDevCheckReportInfo)
        {
            m_oDevCheckReportInfo.clear();
        }
    }

}
