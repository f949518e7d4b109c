package com.huawei.te.toolkit;

import java.io.PrintStream;

import net.commustru.fstru.FStruct;

/**
 * 标志实现这个接口的类属于ASN1数据结构类
 * 
 */
public interface TKASN1Type extends FStruct {
    /**
     * 把自己打印出来
     * 
     * @param out 输出流
     */
    public void print(PrintStream out);
}
