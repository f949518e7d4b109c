/*
 * Stores a purge mode's display name and whether it is automatic. The constructor is
 * package-private, so only classes in this package can create instances.
 */
package com.huawei.dc.configuration.system;

/**
 * This bean is used to store information regarding used selected purge mode
 */
public class PurgeMode
{
    private boolean m_bIsAutomaticValue;
    private String  m_strName;

    PurgeMode()
    {

    }

    public boolean isAutomaticMode()
    {
        return m_bIsAutomaticValue;
    }

    public void setAutomaticMode(boolean value)
    {
        this.m_bIsAutomaticValue = value;
    }

    public String getName()
    {
        return this.m_strName;
    }

    public void setName(String name)
    {
        this.m_strName = name;
    }

    public String toString()
    {
        return this.m_strName;
    }

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Equality and hash code use only the automatic flag, so two modes with different names
		// but the same flag are equal. The hash is 1262 for automatic and 1268 for manual.
		result = prime * result + (m_bIsAutomaticValue ? 1231 : 1237);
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
		final PurgeMode other = (PurgeMode) obj;
		if (m_bIsAutomaticValue != other.m_bIsAutomaticValue)
			return false;
		return true;
	}

}
