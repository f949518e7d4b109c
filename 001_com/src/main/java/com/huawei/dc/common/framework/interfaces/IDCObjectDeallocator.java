/*
 * Single-method contract for objects that clear their own references on request.
 */
package com.huawei.dc.common.framework.interfaces;

public abstract interface IDCObjectDeallocator
{
    abstract public void setToNULL();
}
