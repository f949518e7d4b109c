package com.huawei.dc.common.configtree;

import java.io.Serializable;

/**
 * Name, command line and description of a config item. All three start as empty strings.
 */
public class ConfigNodeAttr implements Serializable
{
    private static final long serialVersionUID = 1859764429358334868L;
    
    //配置项名称
    private String m_sNodeName = "";
    
    //命令行
    private String m_sCmd = "";
    
    //配置项描述
    private String m_sDesc = "";

    /**
     * 获取nodeName
     * 
     * @return nodeName
     */
    public String getNodeName()
    {
        return m_sNodeName;
    }

    /**
     * 设置nodeName
     * 
     * @param nodeName nodeName
     */
    public void setNodeName(String nodeName)
    {
        // A null name makes ConfigTreeNodeInfo.toString throw, since it trims the name.
        m_sNodeName = nodeName;
    }

    /**
     * 获取cmd
     * 
     * @return cmd
     */
    public String getCmd()
    {
        return m_sCmd;
    }

    /**
     * 设置cmd
     * 
     * @param cmd cmd
     */
    public void setCmd(String cmd)
    {
        m_sCmd = cmd;
    }

    /**
     * 获取desc
     * 
     * @return desc
     */
    public String getDesc()
    {
        return m_sDesc;
    }

    /**
     * 设置desc
     * 
     * @param desc desc
     */
    public void setDesc(String desc)
    {
        m_sDesc = desc;
    }

    
    
}
