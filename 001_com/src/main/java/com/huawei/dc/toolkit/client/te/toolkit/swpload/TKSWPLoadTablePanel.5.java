package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkPkgActAutoInfo;
import com.huawei.te.toolkit.AsnTkPkgActAutoReq;
import java.awt.event.ActionEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Handles the SWP_HEALTH, SWP_SELECT_SOFT and SWP_RETRY_LOAD button commands and runs software
 * activation for the selected table rows.
 */
public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface
{
    private boolean isPkgLoad=true;

    private int operationType=4;
    
    private TKSWPRes res = TKSWPRes.instance();
    
    protected TKSWPLoadInterFrame tkframe = null;
    
    @Override
    public void actionPerformedByEditor(ActionEvent e)
    {       
        // Stopping the cell editor commits any pending edit before the selection and row data are
        // read.
        if(null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        String actionCmd=((AbstractButton)e.getSource()).getActionCommand();   
        if(actionCmd.equals("SWP_HEALTH"))
        {
            // Treats the first selected object as an NE; healthState 3 gets a notice instead of
            // the health dialog.
            TKSWPNEDataStruct neData=(TKSWPNEDataStruct)getSelectObjects()[0];
            if(neData.healthState==3)
            {
                TKOperationShowMgr.showOperationDlg(TKMainFrame.instance,res.getString("NoSupportHealth"),false);
            }
            else
            {
                TKSWPHealthDialog dlg=new TKSWPHealthDialog(neData.nedata);
                dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                dlg.sswpDataStruct=neData;
                dlg.loadTable=loadTable;
                dlg.setVisible(true);
                
            }    
       
        }
        else if(actionCmd.equals("SWP_SELECT_SOFT"))
        {
            TKSWPDataStruct[] selectObjects=getSelectObjects();
            if(selectObjects==null||selectObjects.length==0)
            {
                return;
            }
            for(int i=0;i<selectObjects.length;i++)
            {
                // All selected objects must share one object type, and boards (type 1) must also
                // share the same isSCCBoard value. Otherwise the command returns with no message.
                if(selectObjects[0].getObjectType()!=selectObjects[i].getObjectType())
                {
                    return;
                }
                if(selectObjects[0].getObjectType()==1)
                {
                    if(((TKSWPBoardDataStruct)selectObjects[0]).isSCCBoard()!=((TKSWPBoardDataStruct)selectObjects[i]).isSCCBoard())
                    {
                        return;
                    }
                }
            }
            
            if(selectObjects[0].getObjectType()==1)
            {
                
                TKSWPBoardDataStruct[] bdStructs=new TKSWPBoardDataStruct[selectObjects.length];
                System.arraycopy(selectObjects,0,bdStructs,0,selectObjects.length);
                int fatherID = bdStructs[0].nedata.neID;
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct)getTableDatabyID(fatherID, -1);

                int rslt=-1;
                if(neData!=null)
                {
                    // A parent found with a version starting 4.05 or 5.10 gets the board files
                    // dialog for those versions. A parent with any other version opens no dialog,
                    // and rslt stays -1, so nothing is repainted. The generic dialog opens only
                    // when no parent row is found.
                    if (neData.runVer.startsWith("4.05") || neData.runVer.startsWith("5.10"))
                    {
                        TKSWP3K5KBoardFilesDialog fileDlg=new TKSWP3K5KBoardFilesDialog(bdStructs);
                        fileDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        fileDlg.setVisible(true);
                        rslt = fileDlg.getResultOption();
                    }
                }
                else
                {
                    TKSWPBoardFilesDialog fileDlg=new TKSWPBoardFilesDialog(bdStructs);
                    fileDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    fileDlg.setVisible(true);
                    rslt=fileDlg.getResultOption();
                }
            	
                if(rslt==0)           
                {
                    repaintTableAllRows();
                }            
            }
            else if(selectObjects[0].getObjectType()==0)
            {
                TKSWPNEDataStruct neData=(TKSWPNEDataStruct)selectObjects[0];
                TKSWPNEDataStruct[] neStructs=new TKSWPNEDataStruct[selectObjects.length];
                System.arraycopy(selectObjects,0,neStructs,0,selectObjects.length);
                boolean isSim = true;
                // The simulation flag comes from the first selected NE's version alone and applies
                // to all selected NEs.
                if (neData.runVer.startsWith("4.05") || neData.runVer.startsWith("5.10"))
                {
                    isSim = false;
                }
                TKSWPNEFilesDialog dlg=new TKSWPNEFilesDialog(neStructs, isSim);
                dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                dlg.loadPanel=this;
                dlg.setVisible(true); 
                
                int rslt=dlg.getResultOption();
                if(rslt==0)                                        
                {
                    repaintTableAllRows();
                }   
            }
        }
        else if(actionCmd.equals("SWP_RETRY_LOAD"))
        {
    		// Runs on its own thread, so the event-dispatch thread stays free while
    		// software_retryLoad works.
    		new Thread()
    		{
    			public void run()
    			{
    				software_retryLoad();
    			}
    		}.start();
        }    
       
    }
   
    /**
     * Clears the pending load choices of every selected NE and board, including all boards of a
     * selected NE, and refreshes their rows and file lists.
     */
    private void clearSoftwareInfo()
    {
        if(null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        TKSWPDataStruct[] datas=getSelectObjects();
        for(int i=0;i<datas.length;i++)
        {
            if(datas[i].getObjectType()==0)
            {
                ((TKSWPNEDataStruct)datas[i]).loadFileList=null;
                ((TKSWPNEDataStruct)datas[i]).loadVer="";
                ((TKSWPNEDataStruct)datas[i]).loadPkg=null;
                ((TKSWPNEDataStruct)datas[i]).notLoadFileList=null;
                ((TKSWPNEDataStruct)datas[i]).loadedFileList=null;
                // Group activation (3) falls back to automatic (4), since the boards' group
                // membership is cleared below.
                if(((TKSWPNEDataStruct)datas[i]).activateType==3)
                {
                    ((TKSWPNEDataStruct)datas[i]).activateType=4;
                }
                Iterator childrenItr = datas[i].children().iterator();
                
                while (childrenItr.hasNext())
                {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                    if(bdData.status==1)
                    {
                        bdData.resetType = 0;
                    }
                    bdData.loadFileList = null;
                    bdData.notLoadFileList=null;
                    bdData.loadedFileList=null; 
                    bdData.loadVer="";
                    if(bdData.activateGroup!=null)
                    {
                        // Each board leaves its activation group, so a later group activation sees
                        // it as ungrouped.
                        bdData.activateGroup.remove(bdData);
                    }
                    updateTableObject(bdData, false);
                    tkframe.infoTablePanel.updateObjectFileList(bdData);
                }

            }
            else if (datas[i].getObjectType()==1)
            {
                ((TKSWPBoardDataStruct)datas[i]).loadFileList = null;
                ((TKSWPBoardDataStruct)datas[i]).notLoadFileList=null;
                ((TKSWPBoardDataStruct)datas[i]).currentLoadFile = null;
                ((TKSWPBoardDataStruct)datas[i]).loadVer="";
                if(((TKSWPBoardDataStruct)datas[i]).status==1)
                {
                    ((TKSWPBoardDataStruct)datas[i]).resetType = 0;
                }
            }
            // For an NE this runs after its boards, refreshing the NE row and file list as well.
            updateTableObject(datas[i], false);
            tkframe.infoTablePanel.updateObjectFileList(datas[i]);
        }
    }
    
    /**
     * Dispatches activation by load mode. Package load with operationType 4 validates the
     * selection and runs group or automatic activation. Other modes go to the SM-board,
     * NE-software or board activation paths.
     */
    private void software_activate()
    {
        if(null != loadTable.getCellEditor())
        {
            loadTable.getCellEditor().stopCellEditing();
        }
        if(isPkgLoad)
        {
            if(operationType==4)
            {
                int activateType = 4;
                ArrayList actTypeList=new ArrayList();
                boolean muActivateType=false;
                boolean hasSet = false;
                TKOperResultVector resultVGroup = new TKOperResultVector();
                String operResult = res.getString("ActiveOper");
                String operReasonNotGroup = res.getString("NotSetActivateGroup");
                ArrayList operableObjects = new ArrayList();
                int[] selectedRows = loadTable.getSelectedRows();
                for(int i=0;i<selectedRows.length;i++)
                {
                    TKSWPNEDataStruct data =(TKSWPNEDataStruct)loadTable.getRow(selectedRows[i]);
                    boolean canAct = true;
                    if(data!=null)
                    {
                        // Each selected row gets one effective type: 2 when it has a positive
                        // order; 4 for types 1 and 4 and for type 2 without an order; 3 for group
                        // activation. Rows with any other activateType leave activateType
                        // unchanged but are still added to operableObjects.
                        if(data.activateType==2 )
                        {
                            if(data.activateOrder <= 0)
                            {
                                // A type 2 row without a positive activateOrder counts as plain
                                // automatic activation (4). It may mix with types 1 and 4, but not
                                // with ordered (2) or group (3) rows.
                                if(actTypeList.contains(BigInteger.valueOf(2))||actTypeList.contains(BigInteger.valueOf(3)))
                                {
                                    muActivateType=true;
                                    // The scan stops at the first row whose effective type
                                    // conflicts with one already seen, so later rows are never
                                    // examined.
                                    break;
                                }
                                actTypeList.add(BigInteger.valueOf(4));
                                activateType=4;
                            }
                            else
                            {
                                if(actTypeList.contains(BigInteger.valueOf(4))||actTypeList.contains(BigInteger.valueOf(3)))
                                {
                                    muActivateType=true;
                                    break;
                                }
                                actTypeList.add(BigInteger.valueOf(2));
                                activateType=2;
                            }
                        }
                        else if(data.activateType==4||data.activateType==1)
                        {
                            if(actTypeList.contains(BigInteger.valueOf(2))||actTypeList.contains(BigInteger.valueOf(3)))
                            {
                                muActivateType=true;
                                break;
                            }
                            actTypeList.add(BigInteger.valueOf(4));
                            activateType=4;
                        }
                        else if (data.activateType == 3)
                        {
                            if (actTypeList.contains(BigInteger.valueOf(4))||actTypeList.contains(BigInteger.valueOf(2)) )
                            {
                                muActivateType=true;
                                break;
                            }
                            actTypeList.add(BigInteger.valueOf(3));
                            activateType = 3;
                            boolean allNotSet = true;
                            Iterator childrenItr = data.children().iterator();
                            while(childrenItr.hasNext())
                            {
                                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                                // hasSet spans all selected NEs, while allNotSet is per NE. An NE
                                // with no status-3 board in a group with a positive order is left
                                // out of operableObjects.
                                if(bdData.status == 3 && bdData.activateGroup != null
                                		&& bdData.activateGroup.activateOrder > 0)
                                {              
                                	hasSet = true;
                                	allNotSet=false;
                                }
                                
                                if(bdData.status == 3 && bdData.activateGroup == null)
                                {
                                    String operObj = data.nedata.neName + "-"
                                    + bdData.board.slotID + "-"
                                    + bdData.board.boardType;   
                                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                                            operResult, operReasonNotGroup);
                                    resultVGroup.addElement(struct);
                                }                          
                            }
                            if (allNotSet)
                            {
                                canAct = false;
                            }
                        }

                        if (canAct)
                        {
                            operableObjects.add(data);
                        }
                    }
                }
                if(muActivateType)
                {
                    // Boards gathered for group rows before the conflict are dropped, so the
                    // dialog shows only the duplicate-type notice.
                    resultVGroup.clear();
                    TKOperationShowMgr.showOperationDlg(getParent(), res.getString("NtcDuplicateActType"), resultVGroup);
                    return;
                }
                
                // Conflicting types abort above, so activateType is the single effective type of
                // the selection. With no classified row it keeps its initial 4.
                if (activateType == 3 )
                {
                    if(resultVGroup.size() > 0)
                    {
                    	// If no status-3 board of any selected NE is in an ordered group, the
                    	// operation stops. Otherwise the user confirms going on without the listed
                    	// boards, and a result of 1 cancels.
                    	if(!hasSet)
                    	{
                    		TKOperationShowMgr.showOperationDlg(getParent(), res.getString("NtcNotSetActivateAll"), resultVGroup);
                    		return;
                    	}
                    	
                        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                                                res.getString("Hint"),
                                                res.getString("NtcNotSetActivateOther"), 
                                                resultVGroup, true, false);
                        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        confDlg.showDetail();
                        int willContinue = confDlg.showDialog();
                        if(willContinue == 1)
                        {
                          return;
                        }  
                    }                 	
                }
                else if(activateType == 4)
                {
                    // Ordered (2) activation gets no warning; only unordered activation of more
                    // than one NE asks for confirmation.
                    if(operableObjects.size() > 1)
                    {
                        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                                res.getString("Warning"),
                                res.getString("NtcNotSetActivatePart2"), 
                                null, true, true);
                        confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        int willContinue = confDlg.showDialog();
                        if(willContinue == 1)
                        {
                          return;
                        } 
                    }
                }
                if(!software_activateNesoftCheck(operableObjects, true))
                {
                    return;
                }
                if(activateType==3)
                {
                    software_activateGroup();
                    return;
                }
                // Serves both ordered (2) and unordered (4) activation; software_activateAuto
                // reads the selected rows again rather than operableObjects.
                software_activateAuto(); 
                
            }
            else 
            {
                software_activeSMBoard(false);
            }
        }
        else 
        {
            if (operationType == 2)
            {
                software_activateNesoft();
            }
            else
            {
                software_activateBoard(false);
            }
        }
         
    }
    
    
    /**
     * Builds and sends one automatic activation request for the selected NEs, then reports per-NE
     * failures in a dialog and in each NE's resultInfo.
     */
    private void software_activateAuto()
    {
        int[] selectedRows = loadTable.getSelectedRows();
        AsnTkPkgActAutoReq req = new AsnTkPkgActAutoReq();
        Hashtable actInfoTable = new Hashtable();
	    AsnTkPkgActAutoInfo activeOrderDefault = new AsnTkPkgActAutoInfo();
        activeOrderDefault.actOrder = BigInteger.valueOf(0);
        for(int i=0;i<selectedRows.length;i++)
	    {
        	TKSWPNEDataStruct data =(TKSWPNEDataStruct)loadTable.getRow(selectedRows[i]);        	
	        // NEs of type 2 with a positive order are grouped by that order. The Hashtable keeps
	        // one group per order, so two NEs with order 2 share one entry and its neIDList.
	        if(data!=null && (data.activateType==2
                    &&data.activateOrder > 0))
	        {
	            BigInteger activeOrder = BigInteger.valueOf(data.activateOrder);
	            AsnTkPkgActAutoInfo actInfo = null;
	            Object obj = actInfoTable.get(activeOrder);
	            if(obj == null)
	            {
	              actInfo = new AsnTkPkgActAutoInfo();
	              actInfoTable.put(activeOrder, actInfo);
	              actInfo.actOrder = activeOrder;
	              req.actAutoInfo.add(actInfo);
	            }
	            else
	            {
	              actInfo = (AsnTkPkgActAutoInfo)obj;
	            }
	            actInfo.neIDList.add(BigInteger.valueOf(data.nedata.neID));

	        }
            else if ((data !=null) && (data.activateType != 3 || 
                    (data.activateType==2 && data.activateOrder <= 0)))
            {
                activeOrderDefault.neIDList.add(BigInteger.valueOf(data.nedata.neID));
            }
	    }
        boolean defaultOrder = false;
        // The default group is sent only when no ordered group exists. If both are empty, nothing
        // is sent.
        if (req.actAutoInfo.size() == 0)
        {
            if(activeOrderDefault.neIDList.size() <= 0)  
            {
                return;
            }
            defaultOrder = true;
            req.actAutoInfo.add(activeOrderDefault);
        }
        if (!defaultOrder)
        {
            // Selection-style sort: for each slot i, any later group with a smaller order is
            // swapped in. For example, orders 3,1,2 become 1,3,2 after i=0 and 1,2,3 after i=1.
            // Orders are unique Hashtable keys, so ties never occur.
            AsnTkPkgActAutoInfo[] groups = new AsnTkPkgActAutoInfo[req.actAutoInfo.size()];
            req.actAutoInfo.copyInto(groups);
            
            // sort the groups by ascending activation order
            for(int i=0; i<groups.length; i++)
            {
                // intValue is exact because each order came from an int activateOrder.
                int orderValue = groups[i].actOrder.intValue();
                for(int j=i; j<groups.length; j++)
                {
                    int toOrderValue = groups[j].actOrder.intValue();
                    if(toOrderValue < orderValue)
                    {
                        AsnTkPkgActAutoInfo group = groups[i];
                        groups[i] = groups[j];
                        groups[j] = group;
                        orderValue = toOrderValue;
                    }
                }
            }
            
            // Refilled so the request carries the groups in ascending order.
            req.actAutoInfo.clear();
            req.actAutoInfo.addAll(Arrays.asList(groups));
        }
	    
        AsnBulkReturn rsp = new AsnBulkReturn();
        char cmdCode = '\u1e09';
        byte receiveModule = 30;

        // The busy cursor covers only the blocking sendCommand call.
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,receiveModule,120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
        
        if(!ret.isSuccess)
        {
            TKOperationShowMgr.showOperationDlg(getParent(),ret.resultInfo,true);
            return;
        }
        Iterator retItr = rsp.iterator();
        if (null == retItr) 
        {
            TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
            return;
        }
        String dateInfo = ret.serverDateTime+"    ";
        TKOperResultVector resultV = new TKOperResultVector();
        while(retItr.hasNext())
        {
            AsnOneReturn asnRtn = (AsnOneReturn)retItr.next(); 
            TKSWPDataStruct HideData  = getTableDatabyID(asnRtn.id.intValue(), -1);
            // Only failures for NEs still found in the table are reported; successes and unknown
            // IDs are skipped.
            if (HideData == null || asnRtn.ret.isSuccess)
            {
                continue;
            }
            String operResult = res.getString("AutoActivateFail");
            String operReason=TKASNTool.getErrorInfo(asnRtn.ret);
            TKOperResultStruct struct = 
                new TKOperResultStruct(HideData.nedata.neName,operResult, operReason);
            resultV.addElement(struct);
            // A newline is added only when the earlier text has more than one non-blank character
            // and does not already end in one.
            if (HideData.resultInfo.trim().length() > 1)
            {
                String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
                HideData.resultInfo += tmp;
            }
            HideData.resultInfo += dateInfo + operResult + "    "
                                               + operReason;
            int rowInt=getTableRowbyID(asnRtn.id.intValue(),-1);
            // The info panel is refreshed only when the failing NE is the first selected row.
            if(rowInt==selectedRows[0])
               {
                   tkframe.infoTablePanel.updateObjectResult(HideData);
               }
        }
        if(resultV.size() > 0 )
        {
            TKOperationShowMgr.showMutexOperationDlg(tkframe,res.getString("OperResult"), resultV, "NTC_ERR_ACT_MARK");
        }
    }
    
}
