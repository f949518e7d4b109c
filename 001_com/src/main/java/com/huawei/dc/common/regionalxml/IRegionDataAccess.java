package com.huawei.dc.common.regionalxml;

import com.beldatra.iview.commstyle.commini.CommStyleInfo;

/**
 * Interface of data access for User region relative data.<br>
 * The default region data access object is DefaultImpl, But it can be change to specific implement.
 */
 
public interface IRegionDataAccess 
{

    /**
     * Read the object of user setting data from specific implement.
     * 
     * @return CommStyleInfo, null if has not one.
     */
    CommStyleInfo read();
    
    /**
     * writes the data of user setting to the data source.
     * 
     * @param info CommStyleInfo
     */
    void write(CommStyleInfo info);
}
