/*
 * Base attributes of a network element, such as ID, name, type, TID and connection settings, with
 * -1 or empty values meaning unset. Sorting compares names with the Chinese-locale collator, while
 * equality and hashing use neID alone. So two elements with the same name but different IDs
 * compare as 0 yet are unequal.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import java.text.Collator;
import java.util.Locale;

public class TKNEBaseProperty implements Comparable
{
    public boolean isTL1NE; //是否为TL1设备类型

    public String TID; //设备TID
    
    public int neID; //节点ID
    
    public String neName; //网元名字 
    
    public String neType; //网元类型

    public int gatewayType; //连接方式
    public String gatewayIP; //IP地址

    public int ipPort; //端口 ipPort=-1 表示无效；

    public String tp4Address; //TP4Address，字符串, x.x.x.x:port

    public String tp4Port; //TP4Port

    public boolean isGateway; //是否是网关

    public int gatewayID; //所属网关节点ID //-1 表示无效;

    public int comPort; //串口号    //-1 表示无效;
    public int bandRate; //波特率   //-1 表示无效;

    public TKNEBaseProperty()
    {
        isTL1NE = false; //当前设备不为TL1网元
        TID = ""; //设备TID
        neID = -1; //设备neID

        neName = ""; //设备名称

        neType = ""; //当前网元类型

        gatewayType = -1;
        gatewayIP = ""; //IP(字符串)
        ipPort = -1; //端口

        tp4Address = "";
        tp4Port = "";
        
        isGateway = false;
        gatewayID = -1; //所属网关ID

        comPort = -1;
        bandRate = -1;
    }

    public String getNeName(){
        return neName;
    }

    public int compareTo(Object o)
    {
        if (!(o instanceof TKNEBaseProperty))
        {    // 一定要进行类型判别，否则，可能会导致 ClassCastException
            // An argument that is not a TKNEBaseProperty gives -1, placing this object first.
            return -1;
        }
        
        TKNEBaseProperty ne = (TKNEBaseProperty) o;
        
        return Collator.getInstance(Locale.CHINA).compare(
                neName,
                ne.neName);
    }
    
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // For neID 5 the hash is 31 + 5 = 36, and the unset ID -1 gives 30.
        result = prime * result + neID;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a TKNeStruct never equals a plain TKNEBaseProperty
        // with the same neID.
        if (getClass() != obj.getClass())
            return false;
        TKNEBaseProperty other = (TKNEBaseProperty) obj;
        if (neID != other.neID)
            return false;
        return true;
    }
}
