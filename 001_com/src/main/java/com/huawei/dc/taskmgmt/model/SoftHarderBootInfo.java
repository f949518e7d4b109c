/*
 * Holds counts of software and hardware restarts, both starting at 0, with plain getters and
 * setters. The fields are package-visible, so code in the same package can also set them directly.
 */
package com.huawei.dc.taskmgmt.model;

/**
 * 记录软件重启、硬件重启数值
 *
 */
public class SoftHarderBootInfo
{
    // 软件重启次数
    int iSoftBootNum = 0;
    
    // 硬件重启次数
    int iHarderBootNum = 0;
    
    public int getSoftBootNum()
    {
        return iSoftBootNum;
    }
    
    public void setSoftBootNum(int iSoftBootNum)
    {
        this.iSoftBootNum = iSoftBootNum;
    }
    
    public int getHarderBootNum()
    {
        return iHarderBootNum;
    }
    
    public void setHarderBootNum(int iHarderBootNum)
    {
        this.iHarderBootNum = iHarderBootNum;
    }
}
