package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *<p><br>
 * 保存巡检结果中包含的报告文件的收包信息，主要用于记录报告文件收包情况<br>
 * 使用单例模式创建，整个应用过程中只有一个实体对象存在</p>
 * 
 */
public class ReportPacketInfo implements Serializable
{

    /**
     * Identifier . <p> A value which uniquely identifies this version of the class Identifier explicitly</p>
     */
    private static final long serialVersionUID = 1L;

    /**
     * 保存当前报告文件的总包个数
     */
    protected int iPacketNum = 0;

    /**
     * 保存当前收到的数据包信息
     */
    private List<byte[]> m_oPacketLst = null;

    /**
     * 私有化构造函数，不允许外部new构造实例
     */
    private ReportPacketInfo()
    {
        // A single shared list collects packets for the report currently being received.
        m_oPacketLst = new ArrayList<byte[]>(3);
    }

    /**
     * 定义本类的单例持有者
     * 
     */
    private static class ReportPacketInfoHolder
    {
        /**
         * 定义该类的唯一单例实例
         */
        static final ReportPacketInfo m_oReportPacketInfo = new ReportPacketInfo();
    }

    /**
     * 获取本类的唯一单例实例
     * 
     * @return 本类的唯一单例实例
     */
    public static ReportPacketInfo getInstance()
    {
        return ReportPacketInfoHolder.m_oReportPacketInfo;
    }

    /**
     * 获取当前巡检结果报告包数
     * 
     * @return 当前巡检结果报告包数
     */
    public int getPacketNum()
    {
        return iPacketNum;
    }

    /**
     * 设置当前巡检结果报告包数
     * 
     * @param iPacketNum 当前巡检结果报告包数
     */
    public void setPacketNum(int iPacketNum)
    {
        this.iPacketNum = iPacketNum;
    }

    /**
     * 获取当前接收到的报告包列表
     * 
     * @return 当前接收到的报告包列表
     */
    public List<byte[]> getPacketLst()
    {
        return m_oPacketLst;
    }

    /**
     * 设置当前接收到的报告包列表
     * 
     * @param oPacketLst 当前接收到的报告包列表
     */
    public void setPacketLst(List<byte[]> oPacketLst)
    {
        this.m_oPacketLst = oPacketLst;
    }

    /**
     * 清空已接收的报告包列表
     */
    public void clearPacketLstInfo()
    {
        // Only the packets are dropped. iPacketNum keeps its value, so reset it with setPacketNum
        // before receiving the next report.
        if (null != m_oPacketLst && 0 < m_oPacketLst.size())
        {
            m_oPacketLst.clear();
        }
    }

    /**
     * 已接收包数与总包数一致时为true
     * 
     * @return 是否已接收全部报告包
     */
    public boolean isReceivePacketOK()
    {
        boolean bIsOK = false;
        if (null != m_oPacketLst)
        {
            // Only counts are compared, not order or content. For example, 2 of 3 gives false and
            // 4 of 3 also gives false. With a total of 0 and nothing received the result is true,
            // and a null list gives false.
            bIsOK = (m_oPacketLst.size() == iPacketNum) ? true : false;
        }
        return bIsOK;
    }

}
