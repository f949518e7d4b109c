package com.huawei.dc.common.regionalxml;

import com.beldatra.iview.commstyle.commini.CommStyleInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;

/**
 * Default region data access, reads the user setting file.
 */

public class DefaultImpl implements IRegionDataAccess
{       
    
    /**
     * user setting file name.
     */
    final static String USER_SETTING_FILENAME = "conf/mainfrm/regionusersetting";
    
    /**
     * @see IRegionDataAccess#read()
     */
    @Override
    public CommStyleInfo read()
    {   
        // Returns whatever CommStyleManager gives for this file. DataSource parses it with
        // iso-8859-1 encoding.
        CommStyleInfo info = CommStyleManager.getInstance().getCommonStyleFile( USER_SETTING_FILENAME );
        
        return info;
    }
    
    /**
     * @see IRegionDataAccess#write(CommStyleInfo)
     */
    @Override
    public void write(CommStyleInfo info)
    {
        // Writes are discarded, so this implementation never persists user settings.
        return ;
    }
    
}
