package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;

/**
 * <p>
 * Title: IDCObjectDestructor
 * </p>
 * <p>
 * Description: Interface for adding object destructors.
 * </p>
 */
public interface IDCObjectDestructor
{
    /**
     * Registers an object so setToNULL is called on it at teardown. Null is ignored.
     */
    public void addObjectForDestructor(IDCObjectDeallocator oObject);

}
