/*
 * Declares starting MDP, starting the standalone DC and shutting it down; each of these may throw.
 */
package com.huawei.dc.standalone;

/**
 * 全量时，单机DC的启动与关闭接口
 */
public interface IStandAloneInitializer {
    /**
     * 启动MDP
     */
    void startMDP() throws Exception;

    void startStandAloneDC() throws Exception;

    void shutdownStandAloneDC() throws Exception;
}
