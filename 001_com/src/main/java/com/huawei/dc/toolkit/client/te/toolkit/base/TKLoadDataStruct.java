/*
 * One row of the upgrade table, pairing a network element with its upgrade file, progress, status
 * and result. Rows sort by element name through TKNeStruct's comparison and are equal by element
 * ID alone.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;
import com.huawei.dc.toolkit.client.base.util.treetable.TKDefaultTreeRow;

public class TKLoadDataStruct extends TKDefaultTreeRow
{
    //网元属性
	public TKNeStruct nedata = new TKNeStruct();
	//网元对应的升级文件属性
	public TKLoadFileStruct loadFile = new TKLoadFileStruct();
	//下载进度的百分比值
	public int guage = -1;
	//升级状态  -1：等待阶段  0：激活阶段   1中间类型       10:下载失败、激活失败 21:下载成功、激活未知  22：下载成功、激活成功
	public int status = -1;
	//下载开始时间
	public String startTime = "";
	//下载完成时间
	public String endTime = "";
	//执行结果描述
	public String resultInfo = "";
	
	/**
	 * 
	 * TKLoadDataStruct 升级数据结构
	 */
	public TKLoadDataStruct()
	{
	}
	
	/**
	 * 
	 * TKLoadDataStruct 升级数据结构
	 * 
	 * @param nedata
	 */
	public TKLoadDataStruct(TKNeStruct nedata)
	{
	    // Keeps the passed element object itself, so later changes to it show in this row.
	    this.nedata = nedata;
	}
	
    public int compareTo(Object o)
    {
        if (!(o instanceof TKLoadDataStruct))
        {    // 一定要进行类型判别，否则，可能会导致 ClassCastException
            return -1;
        }
        
        TKLoadDataStruct tkLoadDataStruct = (TKLoadDataStruct) o;
        
        // Delegates to the elements' Chinese-locale name comparison.
        return this.nedata.compareTo(tkLoadDataStruct.nedata);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof TKLoadDataStruct))
        {    
            return false;
        }
        TKLoadDataStruct tkLoadDataStruct = (TKLoadDataStruct) obj;
        // Rows match when their elements share neID, whatever their file or status.
        return tkLoadDataStruct.nedata.neID == this.nedata.neID;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null element hashes as if its ID were 0; otherwise the hash is 31 + neID.
        result = prime * result + ((nedata == null) ? 0 : nedata.neID);
        return result;
    }
}
