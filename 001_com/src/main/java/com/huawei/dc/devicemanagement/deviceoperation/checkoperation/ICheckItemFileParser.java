package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import java.io.File;

/**
 * 检查项文件解析器接口，定义了检查项文件解析的方法
 */
public interface ICheckItemFileParser
{
    /**
     * 解析检查项XML文件的方法，将xml文件内容解析成检查类型接口内容
     * @param checkItemFile
     * @return
     */
    public CheckItemListParseResult parseFile(File checkItemFile);
}
