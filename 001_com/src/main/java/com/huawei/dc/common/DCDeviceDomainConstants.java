package com.huawei.dc.common;

/**
 * The Class DCDeviceDomainConstants.
 * The <code>DC_DEVICE_DOMAIN_CONSTANTS</code> device domain such as:BMS,DMS
 * UMS and T2000 are defined here.
 */
public interface DCDeviceDomainConstants {	
	/**
	 * Plain codes 1 to 5, not bit flags: UMS (3) equals BMS | DMS, so these must not be combined
	 * with |.
	 */
	public static final int BMS = 1;//access domain, DSLAM, PON etc.
	
	public static final int DMS = 2;//router domain, srg, handset etc.
	
	public static final int UMS = 3;//reserved
	
	public static final int T2000 = 4;//all device over ip
	
	public static final int INVALID = 5;//default value

	/**
	 * Any class that implements this interface must supply a body for this method.
	 */
	void eludeFindBugs();
}
