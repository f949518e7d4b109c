/*
 * Text field whose content is held by an IntegerDocument built with 1 and Integer.MAX_VALUE,
 * replacing the default document at construction.
 */
package com.huawei.dc.standalone.view;

import com.beldatra.iview.templates.textfield.IntegerDocument;

import javax.swing.JTextField;

/**
 * 
 * 头文件说明:数字编辑框
 * 功能:在TextField基础上扩展，使只能输入数字
 * 模块:公共模块
 */
public class DCNumberTextField extends JTextField
{
    /**
     * 构造方法
     */
    public DCNumberTextField()
    {
        setDocument(new IntegerDocument(1, Integer.MAX_VALUE));
    }
}
