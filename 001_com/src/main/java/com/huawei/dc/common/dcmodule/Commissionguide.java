package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

/**
 * Delegates commissioning actions to the Data Center Module Manager.
 */
public class Commissionguide {

    public void loadBoardSoft() {
        // The manager comes from DCFrameWorkUtil, where the DataCenterModule constructor registers
        // it.
        DataCenterModuleManager oDataCenterModuleManager = DCFrameWorkUtil.getDCModuleManager();
        oDataCenterModuleManager.loadBoardSoft();
    }

}
