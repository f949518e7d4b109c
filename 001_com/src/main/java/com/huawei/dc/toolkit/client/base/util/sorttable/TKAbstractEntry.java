package com.huawei.dc.toolkit.client.base.util.sorttable;

/**
 * TKEntry 的抽象基类，子类需实现 compare 方法。
 */
public abstract class TKAbstractEntry
        implements TKEntry {
    /**
     * 比较两个 TKEntry 的大小
     *
     * @param o 要比较的目标
     * @return 小于 0 表示此对象比指定对象小；大于 0 表示此对象比指定对象大；0 表示相等
     */
    public abstract int compare(Object o);

}
