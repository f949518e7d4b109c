/*
 * Describes one transfer protocol by a numeric type id, a display name returned by toString, and a
 * list of Integer ids. Equality and hash code depend on the type id alone.
 */
package com.huawei.dc.configuration.system;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtocolInfo implements Serializable
{
    public static final int UNKNOWN           = -1;
    public static final int FTP               = 1;
    /**
     * The known ids are distinct single bits: FTP is 1, SFTP 2, TFTP 4 and HFCP 8, while UNKNOWN
     * is -1.
     */
    public static final int SFTP              = 1 << 1;
    public static final int TFTP              = 1 << 2;
    public static final int HFCP              = 1 << 3;
    private int m_iProtoTypeId;
    private String m_iProtocolName;
    private List<Integer> m_oProtocolTypeIdLst = new ArrayList<Integer>();

    public int getProtoTypeId()
    {
        return m_iProtoTypeId;
    }

    public void setProtoTypeId(int protoTypeId)
    {
        m_iProtoTypeId = protoTypeId;
    }

    public void setProtocolName(String protocolName)
    {
        m_iProtocolName = protocolName;
    }

	public List<Integer> getProtocolTypeIdLst()
	{
		return m_oProtocolTypeIdLst;
	}

	public void setProtocolTypeIdLst(List<Integer> mOProtocolTypeIdLst)
	{
		m_oProtocolTypeIdLst = mOProtocolTypeIdLst;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// With prime 31 and a start of 1, the hash is 31 plus the id, so SFTP hashes to 33. The
		// name and the id list are left out, which keeps the hash consistent with equals.
		result = prime * result + m_iProtoTypeId;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ProtocolInfo other = (ProtocolInfo) obj;
		if (m_iProtoTypeId != other.m_iProtoTypeId)
			return false;
		return true;
	}
	@Override
	public String toString()
	{
		return m_iProtocolName;
	}

}
