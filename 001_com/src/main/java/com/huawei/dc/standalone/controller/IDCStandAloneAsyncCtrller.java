package com.huawei.dc.standalone.controller;

/**
 * Marker interface for the asynchronous standalone controller.
 */
public interface IDCStandAloneAsyncCtrller
{

}
