package com.huawei.dc.common.util;

import java.io.File;

/**
 * This class is to get the free memory for logs.
 * @class name : LocalDiskDriveDetails
 */
public class LocalDiskDriveDetails 
{

    /**
     * To make the class non instantiable.
     */
    private LocalDiskDriveDetails()
    {
        
    }
    
    /**
     * Singleton instance of this class.
     */
    private static LocalDiskDriveDetails oDiskDriveDetails = null;

    /**
     * @return LocalDiskDriveDetails
     */
    public static synchronized LocalDiskDriveDetails getInstance() 
    {
        // Synchronized, so concurrent first callers still get a single instance.
        if (oDiskDriveDetails == null) 
        {
            oDiskDriveDetails = new LocalDiskDriveDetails();
        }
        
       return oDiskDriveDetails;
    }
    
    /**
     * To get the Free memory for exporting log information.
     * @param strLocalDrveName drive path containing the drive separator, e.g. e:
     * @return Free space in the specified directory in bytes.
     */
    public long getFreeMemoryAvail(String strLocalDrveName)
    {
    	
    	String WINDOWS_DISK_SEP = ":";
        // Only the text before the first ':' is kept; "e:\logs" becomes the root "e:\". The input
        // must contain ':'. Otherwise indexOf returns -1 and subSequence throws.
        int iLocalDriveIndex = strLocalDrveName.indexOf(WINDOWS_DISK_SEP); 
        String temp  = (String) strLocalDrveName.subSequence(0,iLocalDriveIndex);
        File file = new File(temp + ":" + File.separator);         
        // getFreeSpace returns 0 when the path does not name a partition, such as an unknown drive
        // letter.
        return file.getFreeSpace();

    }

}
