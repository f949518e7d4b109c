/*
 * Holds one tree node's data as a mutable record of mostly public fields: identity, parent, type,
 * board and NE details, login, gateway and SSH settings. Sorting uses nodeName alone, while equals
 * and hashCode use nodeID alone, so two nodes with the same ID are equal whatever their names.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import java.util.ArrayList;

public class TKNodeStruct  implements Comparable
{
    /**
     * -1 marks an unassigned value, as it also does for nodeID, nodeType, boardKind, gatewayType
     * and isSupport.
     */
    public int fatherID = -1;
    
    /**
     * ID
     */
    public int nodeID = -1;
    
    /**
     * 节点名称
     */
    public String nodeName = "";
    
    public int nodeType = -1;
    
    public String nodeRemark = "";
    
    /** type of board */
    public int boardKind = -1;

    public String nodeVersion = "";

    public String neType = "";
    
    public String neUserName = "";
    
    public char[] nePass = "".toCharArray();

    public boolean isLogin = false;
    
    public boolean isTL1NE = false;
    
    public int gatewayType = -1;//3-OSI;0/1-IP;
    
    public String gatewayAddress = "";
    
    public String gatewayPort = "";
    
    public boolean isGateway = false;
    
    public int isSupport = -1;
    
    /**
     * Raw lists whose element type is not fixed by this class.
     */
    public ArrayList supportFuncIDList = new ArrayList();
    
    public ArrayList boardList = new ArrayList();
    
    
    /**是否使用SHH登陆方式*/
    private boolean m_bUseSSH = false;
    
    private int     m_iSSHLoginMode = 1;     
    
    private char[]  m_strSSHLoginKey = "".toCharArray();     
    
    private char[]  strSSHPassPhrase = "".toCharArray();

    public String getNodeName()
    {
        return nodeName;
    }

    /**
     * A null or non-TKNodeStruct argument returns -1, so this node sorts before it. Otherwise
     * names compare as strings, so "A1" sorts before "B1".
     */
    public int compareTo(Object obj)
    {
        if(!(obj instanceof TKNodeStruct))
            return -1;
        
        TKNodeStruct node = (TKNodeStruct) obj;
        
        return nodeName.compareTo(node.nodeName);
    }
    /**
     * Only nodeID is compared, so a renamed node still equals its earlier copy.
     */
    public boolean equals(Object obj)
    {
        if(!(obj instanceof TKNodeStruct))
            return false;
        
        TKNodeStruct ne = (TKNodeStruct) obj;
        
        return (ne.nodeID == this.nodeID);
    }
    
    public boolean isUseSSH()
    {
        return m_bUseSSH;
    }
    
    public void setISUseSSH(boolean bUseSSH)
    {
        m_bUseSSH = bUseSSH;
    }
    
    public int getSSHLoginMode()
    {
        return m_iSSHLoginMode;
    }
    
    public void setSSHLoginMode(int iSSHLoginMode)
    {
        m_iSSHLoginMode = iSSHLoginMode;
    }
    
    /**
     * Returns the stored array itself, not a copy; the setters below likewise keep the caller's
     * array.
     */
    public char[] getSSHLoginKey()
    {
        return m_strSSHLoginKey;
    }
    
    public void setSSHLoginKey(char[] strSSHLoginKey)
    {
        m_strSSHLoginKey = strSSHLoginKey;
    }
    
    public char[] getSSHPassPhrase()
    {
        return strSSHPassPhrase;
    }
    
    public void setSSHPassPhrase(char[] strSSHPassPhrase)
    {
        this.strSSHPassPhrase = strSSHPassPhrase;
    }
    
    /**
     * For example, nodeID 5 gives 37*17+5 = 634. Equal IDs always give equal hashes, matching
     * equals.
     */
    public int hashCode()
    {
       int result = 17;
       result = 37*result + nodeID;
       
       return result;
    }

    /**
     * Prints only identity, type and gateway fields; credentials, SSH settings and the lists are
     * left out.
     */
    public String toString()
    {
        StringBuffer str = new StringBuffer();

        str.append("Node{\n");
        str.append("\t fatherID:"+fatherID+"\n");
        str.append("\t nodeID:"+nodeID+"\n");
        str.append("\t nodeName:"+nodeName+"\n");
        str.append("\t nodeType:"+nodeType+"\n");
        str.append("\t boardKind:"+boardKind+"\n");
        str.append("\t neType:"+neType+"\n");
        str.append("\t gatewayAddress:"+gatewayAddress+"\n");
        str.append("\t isGateway:"+isGateway+"\n");
        str.append("}");

        return str.toString();
        
    }
    
}
