package com.huawei.dc.taskmgmt.report.devlevel.model;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.ResourceManager;

/**
 * 行的对象个数和列头个数不匹配的异常
 * 
 */
public class InvalidNumOfColException extends DCException
{

    /**
     * Identifier . <p> A value which uniquely identifies this version of the class Identifier explicitly</p>
     */
    private static final long serialVersionUID = 1L;

    /**
     * 无参数构造函数
     */
    public InvalidNumOfColException()
    {
        // The error code is also the resource key for its message text. Changing one without the
        // other loses the matching description.
        this(996147210, ResourceManager.getInstance().getResString("996147210"));
    }

    /**
     * 带参数的构造函数
     * 
     * @param iErrorCode 错误码
     * @param strErrorDetail 错误的详细描述
     */
    public InvalidNumOfColException(int iErrorCode, String strErrorDetail)
    {
        super(iErrorCode, strErrorDetail);
    }

}
