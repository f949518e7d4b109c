/*
 * Network-element record that adds a parent ID, login state, credentials, a board list and a
 * per-function support list to the base attributes. It is filled from a tree node or from explicit
 * values. It is queried and changed through the two supportState overloads and refreshed in place
 * by updateWithData. parseNeId splits a packed element ID into subnet and local parts for display.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKNodeStruct;

import java.util.ArrayList;

public class TKNeStruct extends TKNEBaseProperty
{
    public int fatherID = -1; //父节点ID

    public boolean isLogin = false; //网元连接状态

    public boolean isServerLogin = false; //服务器登录状态

    public int isSupport = 0; //0未知，1支持，2不支持

    public String neUserName = ""; //网元用户名

    public char[] nePass = "".toCharArray(); //网元密码

    public ArrayList boardList = new ArrayList();

    public ArrayList supportList = new ArrayList();

    public String actionVersion = "";

    public TKNeStruct()
    {
    }

    public TKNeStruct(TKNodeStruct nodeStruct)
    {
        fatherID = nodeStruct.fatherID;
        
        neID = nodeStruct.nodeID;
        neName = nodeStruct.nodeName;
        // TID takes the node name, and the server login flag mirrors the node's login flag.
        TID = nodeStruct.nodeName;
        
        neType = nodeStruct.neType; //网元类型

        neUserName = nodeStruct.neUserName;
        nePass = nodeStruct.nePass;

        isLogin = nodeStruct.isLogin;
        isServerLogin = nodeStruct.isLogin;
        isSupport = nodeStruct.isSupport;
        isTL1NE = nodeStruct.isTL1NE;

        gatewayType = nodeStruct.gatewayType;
        gatewayIP = nodeStruct.gatewayAddress;
        isGateway = nodeStruct.isGateway;
        actionVersion = nodeStruct.nodeVersion;
        // The port is parsed only for gateway type 1 with a non-empty port, and a non-numeric port
        // throws NumberFormatException; otherwise ipPort stays -1.
        if (gatewayType == 1 && !nodeStruct.gatewayPort.equals(""))
        {
            ipPort = Integer.parseInt(nodeStruct.gatewayPort);
        }

        tp4Address = nodeStruct.gatewayAddress;
        tp4Port = nodeStruct.gatewayPort;
        
        // Entries are added to this object's own lists, so later additions to the node's lists do
        // not reach them, though the elements themselves are shared.
        boardList.addAll(nodeStruct.boardList);
        supportList.addAll(nodeStruct.supportFuncIDList);
    }

    /**
     * Unlike the node constructor, this keeps the given board list itself, and tp4Port is the port
     * as text, so -1 becomes "-1".
     */
    public TKNeStruct(int fatherNodeID, int nodeID, String name, String type, String userName, char[] password, boolean islogin, int isSupport, boolean isTL1NE, int connectMode, String ip, int port, ArrayList boardlist)
    {
        fatherID = fatherNodeID;
        this.neID = nodeID;
        this.neName = name;
        this.TID = name;
        this.neType = type;
        this.neUserName = userName;
        this.nePass = password;
        isLogin = islogin;
        this.isServerLogin = islogin;
        this.isSupport = isSupport;
        this.isTL1NE = isTL1NE;
        gatewayType = connectMode;
        gatewayIP = ip;
        ipPort = port;
        tp4Address = ip;
        tp4Port = String.valueOf(port);
        boardList = boardlist;
    }

    /**
     * Returns the support type of the first entry for funID, or 0 when there is none; entries
     * {3:1} give 1 for funID 3 and 0 for funID 4.
     */
    public int supportState(int funID)
    {
        int stateVal = 2;
        boolean isExist = false;
        for (int i = 0; i < supportList.size(); i++)
        {
            TKSupport support = (TKSupport) supportList.get(i);
            if (support.funcID == funID)
            {
                isExist = true;
                stateVal = support.supportType;
                break;
            }
        }

        if (!isExist)
        {
            stateVal = 0;
        }
        return stateVal;
    }

    /**
     * Updates the first matching entry in place or appends a new TKSupport, so this method never
     * creates a second entry for a function.
     */
    public void supportState(int funID, int stateVal)
    {
        boolean isExist = false;
        for (int i = 0; i < supportList.size(); i++)
        {
            TKSupport support = (TKSupport) supportList.get(i);
            if (support.funcID == funID)
            {
                isExist = true;
                support.supportType = stateVal;
                break;
            }
        }
        if (!isExist)
        {
            TKSupport support = new TKSupport(funID, stateVal);
            supportList.add(support);
        }
    }

    public static String parseNeId(int neId)
    {
        // The upper 16 bits are the subnet and the lower 16 the local ID, so 3*65536+5 = 196613
        // gives "3-5".
        int subnet = ((neId >> 16) & 0xffff);
        int id = (neId & 0xffff);

        return (subnet + "") + "-" + (id + "");
    }

    public String toString()
    {
        StringBuffer neinfo = new StringBuffer("NE{\n");

        neinfo.append("\tname:" + neName + "\n");
        neinfo.append("\tgwIP:" + gatewayIP + "\n");
        neinfo.append("\tipPt:" + ipPort + "\n");
        neinfo.append("\tgwID:" + gatewayID + "\n");
        neinfo.append("\ttp4Adr:" + tp4Address + "\n");
        neinfo.append("\ttp4Pt:" + tp4Port + "\n");
        neinfo.append("\tTp:" + neType + "\n");
        neinfo.append("\tTL1:" + isTL1NE + "\n");
        neinfo.append("\tGw:" + isGateway + "\n");
        neinfo.append("\tLg:" + isLogin + "\n");
        neinfo.append("\tSLg:" + isServerLogin + "\n");
        neinfo.append("\tSpt:" + isSupport + "\n");
        neinfo.append("\tgwTp:" + gatewayType + "\n");
        neinfo.append("\tID:" + neID + "\n");
        neinfo.append("\tTID:" + TID + "\n");
        neinfo.append("\tbRt:" + bandRate + "\n");
        neinfo.append("\tcPt:" + comPort + "\n");
        neinfo.append("}");

        // Support entries follow the closing brace, one funcID and type per line.
        for (int j = 0; j < supportList.size(); j++)
        {
            TKSupport support = (TKSupport) supportList.get(j);
            neinfo.append(support.funcID);
            neinfo.append("\t");
            neinfo.append(support.supportType);
            neinfo.append("\n");
        }

        return neinfo.toString();
    }

    /**
     * Synchronized on this element, so concurrent updates to it run one at a time; neID, fatherID,
     * the login flags, isSupport and the board list are left unchanged.
     */
    public synchronized void updateWithData(TKNeStruct nedata)
    {
        //补全TDL信息
        this.neName = nedata.neName;
        this.TID = nedata.TID;
        this.neType = nedata.neType;
        this.neUserName = nedata.neUserName;
        this.nePass = nedata.nePass;
        // The TL1 flag can only be turned on, and the gateway type is only replaced by a positive
        // value.
        if (nedata.isTL1NE)
        {
            this.isTL1NE = nedata.isTL1NE;
        }
        if (nedata.gatewayType > 0)
        {
            this.gatewayType = nedata.gatewayType;
        }
        this.gatewayIP = nedata.gatewayIP;
        this.ipPort = nedata.ipPort;
        this.tp4Address = nedata.tp4Address;
        this.tp4Port = nedata.tp4Port;
        this.isGateway = nedata.isGateway;
        this.actionVersion = nedata.actionVersion;
        // Copying first keeps the entries when nedata is this same object, since clear would
        // otherwise also empty the source.
        ArrayList supportListTemp = new ArrayList(nedata.supportList);
        this.supportList.clear();
        this.supportList.addAll(supportListTemp);
        
    }
}
