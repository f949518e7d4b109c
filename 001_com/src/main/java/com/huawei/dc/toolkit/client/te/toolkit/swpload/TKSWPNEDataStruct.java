/*
 * Holds the NE-level software-load record, adding package, rollback, database-backup and
 * activation settings to the shared data structure. getValueAt turns column numbers 0..8 into the
 * values shown in one table row. The health, state and progress columns show "--" unless simulated
 * package loading is on.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;

import java.util.Iterator;
import java.util.Vector;

public class TKSWPNEDataStruct extends TKSWPDataStruct
{
    private TKSWPRes res=TKSWPRes.instance();

    public TKFtpStruct loadPkg=null;
    public TKFtpStruct rollbackPkg=null;
    /**
     * -1 means no order is set; column 8 shows the order only when it is above 0.
     */
    public int activateOrder=-1;
    public int healthState=0;
    public TKFtpStruct dbBackPath=null;

    public boolean isAutoBackDB=true;
    public boolean isForceLoad =false;
    public boolean isPkgRollback=true;

    public boolean isBreak4Pkg=false;
    public boolean isNeedDelDB4Pkg=false;

    public TKSWPNEDataStruct()
    {
    }
    public TKSWPNEDataStruct(Vector datas)
    {
    	super(datas);
    }
    public TKSWPNEDataStruct(Object[] datas)
    {
    	super(datas);
    }

    public final int getObjectType()
    {
        return NE_TYPE;
    }

    /**
     * Status codes 7 and 8 count as rollback, and column 8 stays empty for them.
     */
    protected boolean isRollbackState()
    {
    	return status==7
    				|| status==8;
    }

    public Object getValueAt(int column){
        // Unknown columns, and column 8 cases that set nothing, return an empty string.
        Object retValue="";
        switch(column)
        {
            case 0:
                // Column 0 returns the record itself rather than text.
                retValue=this;
                break;
            case 1:
                retValue=nedata.neType;
                break;
            case 2:
                retValue="--";
                break;
            case 3:
            	if(!isSimulatePackageLoad())
                    retValue="--";
                else
                    retValue=res.getString("SWPNEHealth"+healthState);
            	break;
            case 4:
            	if(!isSimulatePackageLoad())
                    retValue="--";
                else
                    retValue=res.getString("SWPNEState"+status);
            	break;
            case 5:
            	if(!isSimulatePackageLoad())
                    retValue="--";
                else
				    if(guage<=100 && guage>=0)
                        retValue=guage+"";
                    else
                        retValue="0";
				break;
            case 6:
                retValue=runVer;
                // The first SCC board among the children supplies the running version, which is
                // also stored back into runVer. Every child is cast to TKSWPBoardDataStruct.
                for(Iterator boardVector = children().iterator();boardVector.hasNext();)
                {
                    TKSWPBoardDataStruct boardData=(TKSWPBoardDataStruct)boardVector.next();
                    if(!boardData.isSCCBoard())
                        continue;
                    else
                    {
                        retValue=boardData.runVer;
                        runVer=boardData.runVer;
                        break;
                    }
                }
                break;
            case 7:
            	retValue=loadVer;
            	break;
            case 8:
                if(!isRollbackState())
				{
				    if(activateType==ACT_AUTO)
						if(this.activateOrder<=0)
						    retValue="";
                        else
                            retValue=this.activateOrder+"";
                    else if(activateType==ACT_GROUP)
                        retValue=res.getString("ActGroup");
				}
                break;
            default:
                break;
        }
        return retValue;
    }
}
