/*
 * A serializable entry of a directory listing, identified by its name and whether it is a
 * directory. equals and hashCode both use these two values, so a file and a directory with the
 * same name are different entries.
 */
package com.huawei.dc.deviceoperation.util;

import java.io.Serializable;

/**
 * 目录列表文件节点类
 */
public class DirListNode implements Serializable {

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (m_bIsDirectory ? 1231 : 1237);
        result = prime * result
                + ((m_strName == null) ? 0 : m_strName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DirListNode other = (DirListNode) obj;
        if (m_bIsDirectory != other.m_bIsDirectory)
            return false;
        if (m_strName == null) {
            if (other.m_strName != null)
                return false;
        } else if (!m_strName.equals(other.m_strName))
            return false;
        return true;
    }

    /**
     * Both public fields feed equals and hashCode. Change them only while the node is outside any
     * hash-based collection, or lookups will miss it.
     */
    public String m_strName = "";

    public boolean m_bIsDirectory = true;

    
    public DirListNode(String strName, boolean bIsDirectory) {
        m_strName = strName;
        m_bIsDirectory = bIsDirectory;
    }


    // 显示最后一个组件的名称
    @Override
    public String toString() {
        return m_strName;
    }
}
