/*
 * Pairs a server IP address, an NE IP address, a NAT IP address and an integer property, all fixed
 * by the constructor since there are no setters. equals and hashCode cover all four fields, while
 * toString shows only the server and NE addresses.
 */
package com.huawei.dc.configuration.system;

public class IPConfigInfo {
    private String strServerIPAddress;
    private String strNEIPAddress;
    /**
     * The empty-string initializer is always replaced by the constructor argument, so this field
     * can still be null.
     */
    private String strNatIPAddress = ""; //$NON-NLS-1$
    private int iProperty = 0;

    public IPConfigInfo(String strServerIP, String strNEIP, String strNatIP,
            int iProperty) {
        strServerIPAddress = strServerIP;
        strNEIPAddress = strNEIP;
        strNatIPAddress = strNatIP;
        this.iProperty = iProperty;
    }

    public String getStrNatIPAddress() {
        return strNatIPAddress;
    }

    public int getProperty() {
        return iProperty;
    }

    public String getStrNEIPAddress() {
        return strNEIPAddress;
    }

    public String getStrServerIPAddress() {
        return strServerIPAddress;
    }

    /**
     * Joins the two addresses with "--", so server "A" and NE "B" give "A--B". Objects that differ
     * only in NAT address or property print the same.
     */
    public String toString() {
        return strServerIPAddress + "--" + strNEIPAddress; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + iProperty;
        // A null string field adds 0 to the hash, which matches equals treating two nulls as
        // equal.
        result = prime * result
                + ((strNEIPAddress == null) ? 0 : strNEIPAddress.hashCode());
        result = prime * result
                + ((strNatIPAddress == null) ? 0 : strNatIPAddress.hashCode());
        result = prime
                * result
                + ((strServerIPAddress == null) ? 0 : strServerIPAddress
                        .hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IPConfigInfo other = (IPConfigInfo) obj;
        if (iProperty != other.iProperty)
            return false;
        // Each string field is compared null-safely: null equals only null, and otherwise
        // String.equals decides.
        if (strNEIPAddress == null) {
            if (other.strNEIPAddress != null)
                return false;
        } else if (!strNEIPAddress.equals(other.strNEIPAddress))
            return false;
        if (strNatIPAddress == null) {
            if (other.strNatIPAddress != null)
                return false;
        } else if (!strNatIPAddress.equals(other.strNatIPAddress))
            return false;
        if (strServerIPAddress == null) {
            if (other.strServerIPAddress != null)
                return false;
        } else if (!strServerIPAddress.equals(other.strServerIPAddress))
            return false;
        return true;
    }

}
