package com.huawei.dc.toolkit.client.te.toolkit.action;

import javax.swing.AbstractAction;

/**
 * 
 * TKAction Action类的基类，所有TK子项目自定义的Action类应该都继承这个类
 * 
 */
public abstract class TKAction extends AbstractAction
{
}
