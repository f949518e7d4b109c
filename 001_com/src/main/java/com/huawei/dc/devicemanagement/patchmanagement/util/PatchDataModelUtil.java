/*
 * Static helpers that answer questions about the shared PatchDataModel singleton without modifying
 * any list it returns. filterPatchesForCriteria copies all patches into a new list, then runs
 * board, type, state and ID filters in that order, each removing entries in place from the same
 * copy. filterPatchesForDeviceVersion gathers patches of the selected resources whose device
 * version matches, and getAllPatchTypesFromModel lists the distinct patch types in ascending
 * order.
 */
package com.huawei.dc.devicemanagement.patchmanagement.util;

import com.huawei.dc.common.tree.BoardNodeInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatch;
import com.huawei.dc.devicemanagement.patchmanagement.model.IPatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchFilterCriteria;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper class for performing all computation operations on IPatchDataModel. 
 *
 */
public class PatchDataModelUtil
{
    /**
     * Function return List of patches which are matched by provided filter criteria.
     * @param oFilterCriteria PatchFilterCriteria
     * @return List
     */
	@SuppressWarnings( "rawtypes" )
    public static List filterPatchesForCriteria(PatchFilterCriteria oFilterCriteria)
    {
        IPatchDataModel oModel = PatchDataModel.getInstance();

        List oCurrentPatches = oModel.getAllPatches();

        // The copy keeps the in-place removals below away from the model's own list; the ID filter
        // runs last so the highest or lowest ID is chosen only among patches that already passed
        // the board, type and state filters.
        List oPatchList = createTempLst( oCurrentPatches );
        checkForBoardCriteria( oPatchList, oFilterCriteria );
        checkForPatchTypeCriteria( oPatchList, oFilterCriteria );
        checkForPatchStatusCriteria( oPatchList, oFilterCriteria );
        checkForPatchIdCriteria ( oPatchList, oFilterCriteria );
        return oPatchList;
    }
	@SuppressWarnings( { "rawtypes", "unchecked" } )
    private static void checkForPatchIdCriteria(List oPatchList, PatchFilterCriteria oFilterCriteria)
    {
        // A criterion other than -1, 0 or 1 also leaves the list unchanged, since neither branch
        // below matches.
        if( PatchFilterCriteria.ALL_PATCH_ID == oFilterCriteria.getPatchIDCriteria() )
        {
            return;
        }
        
        if( PatchFilterCriteria.MAXIMUM_PATCH_ID == oFilterCriteria.getPatchIDCriteria() )
        {
              filterPatchWithMaxId(oPatchList);
        }
        else if( PatchFilterCriteria.MINIMUM_PATCH_ID == oFilterCriteria.getPatchIDCriteria() )
        {
              filterPatchWithMinId(oPatchList);
        }
    }
	@SuppressWarnings( { "rawtypes", "unchecked" } )
    private static void filterPatchWithMinId( List oPatchList )
    {
        int iSizeOfLst = oPatchList.size();
        // The early return is needed because the first element seeds the minimum.
        if( 0 == iSizeOfLst )
        {
            return;
        }
        IPatch oPatch = (IPatch)oPatchList.get( 0 );
        int iMinId = oPatch.getPatchId();
        ArrayList oTempPatchLst = new ArrayList(0);
        // Starting at index 0 re-reads the seed, so it enters the temp list through the equality
        // branch; ties are all kept and a smaller ID clears earlier candidates, e.g. IDs 5, 3, 3,
        // 7 give minimum 3 and keep both 3s.
        for( int i = 0; i < iSizeOfLst; i++ )
        {
            oPatch = (IPatch)oPatchList.get( i );
            if( iMinId > oPatch.getPatchId() )
            {
                iMinId = oPatch.getPatchId();
                oTempPatchLst.clear();
                oTempPatchLst.add( oPatch );
            }
            else if( iMinId == oPatch.getPatchId() )
            {
                oTempPatchLst.add( oPatch );
            }
        }
        // retainAll keeps every entry equal, by equals, to a collected patch, and preserves the
        // list's order.
        oPatchList.retainAll( oTempPatchLst );
    }
	@SuppressWarnings( { "rawtypes", "unchecked" } )
    private static void filterPatchWithMaxId( List oPatchList )
    {
        int iSizeOfLst = oPatchList.size();
        
        // Seeding with -1 means a patch is kept only if its ID is at least -1, so a list whose IDs
        // are all below -1 ends empty; an empty list skips the loop and stays empty. IDs 2, 9, 9
        // keep both 9s.
        int iMaxId = -1;
        IPatch oPatch = null;
        
        ArrayList oTempPatchLst = new ArrayList(0);
        
        for( int i = 0; i < iSizeOfLst; i++ )
        {
            oPatch = (IPatch)oPatchList.get( i );
            if( iMaxId < oPatch.getPatchId() )
            {
                iMaxId = oPatch.getPatchId();
                oTempPatchLst.clear();
                oTempPatchLst.add( oPatch );
            }
            else if( iMaxId == oPatch.getPatchId() )
            {
                oTempPatchLst.add( oPatch );
            }
        }
        oPatchList.retainAll( oTempPatchLst );
    }

	@SuppressWarnings( { "rawtypes", "unchecked" } )
    private static void checkForPatchStatusCriteria(List oPatchList, 
			PatchFilterCriteria oFilterCriteria)
    {
        int iState = oFilterCriteria.getState();
        // 0xFFFFFFFF is -1, meaning any state; the loop runs from the end so remove(i) never
        // shifts an element that has not been visited yet.
        if( 0xFFFFFFFF == iState )
        {
            return;
        }
        int iSizeOfLst = oPatchList.size();
        IPatch oPatch = null;
        for( int i = iSizeOfLst - 1; i >= 0; i-- )
        {
            oPatch = (IPatch)oPatchList.get( i );
            if( oPatch.getPatchState() != iState )
            {
                oPatchList.remove( i );
            }
        }
    }

	@SuppressWarnings( { "rawtypes", "unchecked" } )
    private static void checkForPatchTypeCriteria(List oPatchList, 
			PatchFilterCriteria oFilterCriteria)
    {
        int iPatchType = oFilterCriteria.getType();
        // Same -1 shortcut and backward removal as the state filter, matched against
        // IPatch.getType.
        if( 0xFFFFFFFF == iPatchType )
        {
            return;
        }
        int iSizeOfLst = oPatchList.size();
        IPatch oPatch = null;
        for( int i = iSizeOfLst - 1; i >= 0; i-- )
        {
            oPatch = (IPatch)oPatchList.get( i );
            if( oPatch.getType() != iPatchType )
            {
                oPatchList.remove( i );
            }
        }
    }

    @SuppressWarnings( { "unchecked", "rawtypes" } )
	private static void checkForBoardCriteria(List oPatchList, PatchFilterCriteria oFilterCriteria)
    {
        
        //get selecte board filter types
        List oBoardTypeList = oFilterCriteria.getBoardTypes();
        
        //size of the selected board types
        int iSizeOfBoardLst = oBoardTypeList.size();
        
        // The board list must be non-null because size() is called on it; an empty list keeps
        // every patch.
        int iSizeOfPatchLst = oPatchList.size();
        
        boolean bIsPatchOfSelectedBoardType = false;
        IPatch oPatch = null;
        for( int i = iSizeOfPatchLst - 1; i >= 0; i-- )
        {
            oPatch = (IPatch)oPatchList.get( i );
            bIsPatchOfSelectedBoardType = false;
            if( 0 != iSizeOfBoardLst )
            {
                // A patch stays if its resource's board type equals the type of any selected
                // BoardNodeInfo; the first match ends the inner scan.
                for( int j = 0; j < iSizeOfBoardLst; j++ )
                {
                    BoardNodeInfo oNodeInfo = (BoardNodeInfo)oBoardTypeList.get( j );
                    int iBordType = oNodeInfo.getBoardType();

                    if( iBordType == oPatch.getResource().getBoardType() )
                    {
                        bIsPatchOfSelectedBoardType = true;
                        break;
                    }
                }
            }
            else
            {
                bIsPatchOfSelectedBoardType = true;
            }
            
            if( bIsPatchOfSelectedBoardType == false )
            {
                oPatchList.remove( i );
            }
        }
    }
	@SuppressWarnings( { "unchecked", "rawtypes" } )
    private static List createTempLst(List oCurrentPatchesLst)
    {
        // Shallow copy holding the same IPatch objects in a new ArrayList; the model's list must
        // be non-null because size() is called on it.
        List oTempPatchList = new ArrayList(2);
        int iSizeLst = oCurrentPatchesLst.size();
        IPatch oPatch = null;
        for( int i = 0; i < iSizeLst; i++ )
        {
            oPatch = (IPatch)oCurrentPatchesLst.get( i );
            oTempPatchList.add( oPatch );
        }
        return oTempPatchList;
    }

    /**
     * 
     * @param oTypeInfo DeviceTypeInfo
     * @param strVersion String
     * @return List
     */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static List filterPatchesForDeviceVersion(DeviceTypeInfo oTypeInfo, String strVersion)
    {
        //the returning list
        List oPatches = new ArrayList(0);
        IPatchDataModel oDataModel = PatchDataModel.getInstance();
       
        //check for null device type and return if device type doesnt match with model
        DeviceTypeInfo oTypeFromModel = oDataModel.getDeviceType();
        // Returns an empty list when the model has no device type, the version is null, or the
        // model's type does not equal the requested one; a null oTypeInfo simply fails equals.
        if( null == oTypeFromModel || null == strVersion || ( !oTypeFromModel.equals(oTypeInfo) ) )
        {
            return oPatches;
        }
       
       //get selected resources from data model
       List oCurrentResources = oDataModel.getSelectedResources();
       
       //check for null or empty selected resource list and return 
       if( null == oCurrentResources || 0 == oCurrentResources.size() )
       {
           return oPatches;
       }
       
       //now check for resources matching strVersion and collect patches of that resource
       int iResourceCount = oCurrentResources.size();
       Resource oResource = null;
       for( int i = 0; i < iResourceCount; i++ )
       {
           oResource = (Resource)oCurrentResources.get( i );
           // Null entries and resources of another version are skipped; the patches of every
           // matching resource are appended in resource order.
           if( null == oResource || ! ( strVersion.equals( oResource.getDeviceVersion() ) ) )
           {
               continue;
           }
           
           oPatches.addAll( oDataModel.getPatchesForResource( oResource ) );
       }
       
       return oPatches;
       
    }
    
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static List getAllPatchTypesFromModel()
    {
        List oPatchTypeList = new ArrayList(0);
        List oPatchList = PatchDataModel.getInstance().getAllPatches();
        
        if( null == oPatchList || 0 == oPatchList.size() )
        {
            return oPatchTypeList;
        }
        
        int iPatchCount = oPatchList.size();
        Integer oPatchType = null;
        
        for( int i = 0; i < iPatchCount; i++ )
        {
            // The int type is autoboxed to Integer, so contains uses equals and keeps one entry
            // per type; Collections.sort then orders them, e.g. types 3, 1, 3 give [1, 3].
            oPatchType = ((IPatch)oPatchList.get( i )).getType();
            
            if( ! ( oPatchTypeList.contains( oPatchType ) ) )
            {
                oPatchTypeList.add( oPatchType );
            }
        }
        
        Collections.sort( oPatchTypeList );
        
        return oPatchTypeList;
    }
}
