/*
 * Holds OLTDevVerInfo rows in the inherited dataVector and shows each row as a version, its owning
 * OLT as name with IP, and a count. A row is matched by OLT device ID and version string.
 * addResourceToModel and updateResourceInModel either append a new row or hand a matching one to
 * modifydata, which changes its count and device ID list according to a DCConstants command.
 * removeResourceFromModel subtracts devices from a row or drops it. SubMapInfo updates rename or
 * remove every row whose parent submap ID matches.
 */
package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;

import java.util.Vector;

/**
 * OLT版本信息表模型
 * <br><strong>功能/用途:</strong>
 * <li>OLT版本信息表模型</li>
 *
 */
public class OLTDeviceSelectionTableModel extends DeviceSelectionCommTableModel
{
	private static final long serialVersionUID = 1L;

	/**
	 * 列索引("版本")
	 */
	public static final int OLT_VERSION_TABLE_VERSION_COLUMN = 0;
	
	/**
	 * 列索引("所属OLT")
	 */
	public static final int OLT_VERSION_TABLE_OLTDEVICE_COLUMN = 1;
	
	/**
	 * 列索引("数量")
	 */
	public static final int OLT_VERSION_TABLE_MXUMOUT_COLUMN = 2;
	
	/**
	 * Resolved once when the class loads, through the inherited c_oResourceManager; the order must
	 * match the column index constants 0, 1 and 2.
	 */
	private static final String[] OLT_DEVICE_TABLE_HEAD_NAMES = new String[]
	        {
        	     c_oResourceManager.getResString("DEVICE_OLT_TABLE_COLUMN_VERSION"),
        	     c_oResourceManager.getResString("DEVICE_OLT_TABLE_COLUMN_SUBMAPNAME"),
                 c_oResourceManager.getResString("DEVICE_OLT_TABLE_COLUMN_AMOUNT")
	        };
	
	/**
	 * 构造方法
	 */
	public OLTDeviceSelectionTableModel()
	{
		super(OLT_DEVICE_TABLE_HEAD_NAMES);
	}
	
    @Override
    public Object getValueAt(int row, int column)
    {
        // Any row that is not an OLTDevVerInfo, and any column other than the three constants, is
        // shown as an empty string.
        Object oRowData = dataVector.elementAt(row);
        OLTDevVerInfo oLTDevVerInfo;
        
        if (null != oRowData && oRowData instanceof OLTDevVerInfo)
        {
            oLTDevVerInfo = (OLTDevVerInfo)oRowData;
            
            switch(column)
            {
                case OLT_VERSION_TABLE_VERSION_COLUMN:
                    return oLTDevVerInfo.getStrDevVer();
                case OLT_VERSION_TABLE_OLTDEVICE_COLUMN:
                    // Builds the OLT column as the device name followed by its IP in parentheses.
                    return oLTDevVerInfo.getOltDevName()+"("+oLTDevVerInfo.getOltDevIP()+")";
                case OLT_VERSION_TABLE_MXUMOUT_COLUMN:
                    return oLTDevVerInfo.getIMxuMount();
                default:
                    return "";
            }
        }
        
        return "";
    }
    
    /**
     * 
     * <br><strong>功能/用途:</strong> 根据行号从Model中获取对应的资源
     * @param iRowIndex 行索引
     * @return OLTDevVerInfo
     */
    public OLTDevVerInfo getResourceAtRow(int iRowIndex)
    {
        // An index outside 0 to size-1 returns null instead of reaching the Vector lookup.
        if (0 <= iRowIndex && iRowIndex < dataVector.size())
        {
            return (OLTDevVerInfo)((Vector) dataVector).get(iRowIndex);
        }
        return null;
    }
    
    /**
     * 
     * <br><strong>功能/用途:</strong> 获得Model中的资源个数
     * @return int
     */
    public int getResourceCount()
    {
        return dataVector.size();
    }
    
    /**
     * 
     * <br><strong>功能/用途:</strong> 向Model中添加资源
     * @param oLTDevVerInfo oLTDevVerInfo
     */
    public void addResourceToModel(OLTDevVerInfo oLTDevVerInfo)
    {
        // Rows without a version string are skipped, because isContainsResource and modifydata
        // call equals on that string for every stored row.
        if (null == oLTDevVerInfo || null == oLTDevVerInfo.getStrDevVer())
        {
            return;
        }
        if(isContainsResource(oLTDevVerInfo))
        {
            // A row that already exists is passed to modifydata with the literal 4 rather than a
            // DCConstants name, so it changes only if 4 equals one of the commands modifydata
            // checks.
            modifydata(oLTDevVerInfo,4);
            return;
        }
        ((Vector) dataVector).addElement(oLTDevVerInfo);
    }
    

    
    /**
     * 
     * <br><strong>功能/用途:</strong> 根据版本信息或子拓扑图信息更新Model中的数据
     * @param resource OLTDevVerInfo或SubMapInfo
     * @param cmd int
     */
    public void updateResourceInModel(Object resource,int cmd)
    {
        if(null == resource)
        {
            return;
        }
        if(resource instanceof OLTDevVerInfo)
        {
            boolean isExist = isContainsResource((OLTDevVerInfo)resource);
            // An existing row is always updated with the given cmd. A new row is appended only for
            // DC_ADD_OLT_CMD with a non-empty version. Any other command for an unknown row is
            // dropped.
            if(isExist)
            {
                modifydata((OLTDevVerInfo)resource,cmd);
            }
            else if(!isExist && DCConstants.DC_ADD_OLT_CMD == cmd && null != ((OLTDevVerInfo)resource).getStrDevVer()
                    && !((OLTDevVerInfo)resource).getStrDevVer().equals(""))
            {
                ((Vector) dataVector).add((OLTDevVerInfo)resource);
            }
        }
        else if(resource instanceof SubMapInfo)
        {
            // SubMapInfo updates go to updateSubmapInfo, which can change many rows.
            updateSubmapInfo((SubMapInfo)resource,cmd);
        }
    }

    
    /**
     * 
     * <br><strong>功能/用途:</strong> 判断Model中是否已包含指定的资源
     * @param oLTDevVerInfo oLTDevVerInfo
     * @return boolean
     */
    private boolean isContainsResource(OLTDevVerInfo oLTDevVerInfo)
    {
        boolean isExist = false;
        if(null == oLTDevVerInfo || null == dataVector)
        {
            return isExist;
        }
        OLTDevVerInfo existVerInfo = null;
        for(int i =0;i<dataVector.size();i++)
        {
            existVerInfo = (OLTDevVerInfo)((Vector) dataVector).get(i);
            // Identity here uses four fields: type ID, version ID, version string and OLT ID.
            // modifydata matches on only OLT ID and version, so it acts on the last stored row
            // sharing those two.
            if((existVerInfo.getIDevTypeID()==oLTDevVerInfo.getIDevTypeID()) && 
                    (existVerInfo.getIDevVerID()== oLTDevVerInfo.getIDevVerID()) &&
                    (existVerInfo.getStrDevVer().equals(oLTDevVerInfo.getStrDevVer())) &&
                    (existVerInfo.getOltDevID() == oLTDevVerInfo.getOltDevID()))
            {
                isExist =  true;
                break;
            }
        }
        return isExist;
    }
    
    /**
     * 
     * <br><strong>功能/用途:</strong> 把指定的OLT设备从Model中删除
     * @param oLTDevVerInfo oLTDevVerInfo
     */
    public void removeResourceFromModel(OLTDevVerInfo oLTDevVerInfo)
    {
        if(null != oLTDevVerInfo)
        {
            if(null != dataVector)
            {
                OLTDevVerInfo existVerInfo = null;
                // Scans from the end, compares versions ignoring case, and stops at the first
                // match.
                for(int i= dataVector.size()-1;i>=0;i--)
                {
                    existVerInfo = (OLTDevVerInfo)((Vector) dataVector).get(i);
                    if((existVerInfo.getOltDevID() == oLTDevVerInfo.getOltDevID()) 
                            && existVerInfo.getStrDevVer().equalsIgnoreCase(oLTDevVerInfo.getStrDevVer()))
                    {
                        // If the caller's ID list is the same size as the stored one, the whole
                        // row goes. Otherwise those IDs are removed and the count drops by the
                        // caller's list size. For example, stored [1,2,3] with count 3, minus [2],
                        // gives [1,3] with count 2.
                        if(oLTDevVerInfo.getDevIDLst().size() == existVerInfo.getDevIDLst().size())
                        {
                            dataVector.remove(i);
                        }
                        else
                        {
                            existVerInfo.getDevIDLst().removeAll(oLTDevVerInfo.getDevIDLst());
                            existVerInfo.setIMxuMount(existVerInfo.getIMxuMount() - oLTDevVerInfo.getDevIDLst().size());
                        }
                        break;
                    }
                }
            }
        }
    }
    
    
    /**
     * 
     * <br><strong>功能/用途:</strong> 对mode中的数据进行修改
     * @param oltDevVerInfo oltDevVerInfo
     * @param cmd cmd
     */
    private void modifydata(OLTDevVerInfo oltDevVerInfo,int cmd)
    {
        if(null == dataVector)
        {
            return;
        }
        OLTDevVerInfo tmpoltDevVerInfo = null;
        // The reverse scan means the remove(i) in the delete branch cannot shift a row that has
        // not yet been checked.
        for(int i= dataVector.size()-1;i>=0;i--)
        {
            tmpoltDevVerInfo = (OLTDevVerInfo)((Vector) this.dataVector).get(i);
            if((tmpoltDevVerInfo.getOltDevID() != oltDevVerInfo.getOltDevID())
                    || (!(tmpoltDevVerInfo.getStrDevVer().equals(oltDevVerInfo.getStrDevVer()))))
            {
                continue;
            }
            if(DCConstants.DC_ADD_OLT_CMD == cmd)
            {
                // Add raises the count by one however many IDs are appended.
                tmpoltDevVerInfo.addMxuMount();
                tmpoltDevVerInfo.addDevIDLst(oltDevVerInfo.getDevIDLst());
            }
            else if(DCConstants.DC_DEL_OLT_CMD == cmd)
            {
                // Delete lowers the count by one, and the row is removed once the count falls
                // below 1.
                tmpoltDevVerInfo.moveMxuMout();
                tmpoltDevVerInfo.getDevIDLst().removeAll(oltDevVerInfo.getDevIDLst());
                if(tmpoltDevVerInfo.getIMxuMount() < 1)
                {
                    dataVector.remove(i);
                }
            }
            else if(DCConstants.DC_MDY_MXU_AMOUNT == cmd)
            {
                int devID;
                // Only IDs not already stored are added, and the count rises once per added ID, so
                // repeats do not inflate it. For example, stored [1,2] plus incoming [2,3] gives
                // [1,2,3] and a count one higher.
                for(int k=0;k<oltDevVerInfo.getDevIDLst().size();k++)
                {
                    // The list elements are cast to Integer and unboxed; contains then boxes the
                    // int again to compare.
                    devID = (Integer)oltDevVerInfo.getDevIDLst().get(k);
                    if(!tmpoltDevVerInfo.getDevIDLst().contains(devID))
                    {
                        tmpoltDevVerInfo.getDevIDLst().add(Integer.valueOf(devID));
                        tmpoltDevVerInfo.addMxuMount();
                    }
                }
                
            }
            // Only the first matching row from the end is changed.
            break;
        }
    }
    
    
    /**
     * 
     * <br><strong>功能/用途:</strong> 子拓扑图名称改变或删除时更新OLT设备信息
     * @param submapInfo SubMapInfo
     * @param cmd int
     */
    private void updateSubmapInfo(SubMapInfo submapInfo,int cmd)
    {
        // An empty or absent data vector means there is nothing to update.
        if(null == dataVector || dataVector.size() < 1)
        {
            return;
        }
        OLTDevVerInfo devVerInfo= null;
        // No break here, unlike the other loops: every row under the submap is renamed or removed.
        // The reverse order keeps remove(i) from skipping the next row.
        for(int i=dataVector.size()-1;i>=0;i--)
        {
            devVerInfo = (OLTDevVerInfo)((Vector) this.dataVector).get(i);
            if(devVerInfo.getStrParentSubMapID().equals(submapInfo.m_strSubMapID))
            {
                if(DCConstants.DC_MDY_SUBMAP_CMD == cmd)
                {
                    devVerInfo.setStrParentSubMapName(submapInfo.m_strSubMapName);
                }
                else if(DCConstants.DC_DEL_SUBMAP_CMD == cmd)
                {
                    dataVector.remove(i);
                }
            }
        }
    }
}
