package com.huawei.dc.common.util;

import java.util.StringTokenizer;

/**
 *  IP地址的解析地址，提供IP地址比较的方法
 * 
 * 
 */
public class StIPAddress
		implements Comparable<StIPAddress>
{
    /** 存放IP地址 */
	public String m_strIPAddress = "";

	/* 
	 * @param obj IP地址的解析地址类的一个实例
	 * @return int 比较的结果
	 */
	public int compareTo(StIPAddress obj)
	{
        StIPAddress oInputIP = obj;
		int[] rhsArray = convertToArray(oInputIP.m_strIPAddress);
		int[] lhsArray = convertToArray(this.m_strIPAddress);

		for (int i = 0; i < 4; i++)
		{
			if (lhsArray[i] > rhsArray[i])
			{
				return 1;
			}
			if (lhsArray[i] < rhsArray[i])
			{
				return -1;
			}
		}
		return 0;
	}
    
    /**
     *  将字符串形式的IP地址切割成数组
     * @param ipAddresses  字符串形式的IP地址
     * @return 整型数组形式的IP地址
     */
    private static int[] convertToArray(String ipAddresses) {
        // Parts that are missing stay 0 and parts that are not numbers become 0, so "10.1" and
        // "10.1.x.0" both yield [10, 1, 0, 0].
        StringTokenizer stringTokenizer = new StringTokenizer(ipAddresses, ".");
        int[] array = new int[4];
        for (int i = 0; stringTokenizer.hasMoreTokens();) {
            try
            {
                array[i++] = Integer.parseInt(stringTokenizer.nextToken());
            }
            catch (NumberFormatException e)
            {
                array[i++] = 0;
            }
        }
        return array;
    }

	/* 
	 * @return String 返回的字符串
	 */
	public String toString()
	{
		return m_strIPAddress;
	}

   public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Depends only on m_strIPAddress, matching equals, and a null address hashes to 31.
        result = prime * result
                + ((m_strIPAddress == null) ? 0 : m_strIPAddress.hashCode());
        return result;
    }

   public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        StIPAddress other = (StIPAddress) obj;
        if (m_strIPAddress == null)
        {
            if (other.m_strIPAddress != null)
            {
                return false;
            }
        }
        else if (!m_strIPAddress.equals(other.m_strIPAddress))
        {
            return false;
        }
        return true;
    }

}
