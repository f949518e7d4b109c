/*
 * Keeps the per-operation view of a task as a map from composite string keys to SubOperationObject
 * entries, plus a list of keys in display order. It copies results from incoming ASN
 * device-operation records into the entries they match. An updateSubOprDetails overload picks a
 * path by which of the record's file list and node tree are present: a single-node update, a
 * per-file update, or a recursive walk of the check-item tree. Entries are found only by exact key
 * match after NFC normalization, and a record with no matching key changes nothing. The only
 * insertion in this class is for connectivity check items, so other entries must already be in the
 * map, for example through setNodeList.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnFileSelectLevelEnum;
import com.huawei.dc.common.asndatacenter.AsnLoadFileInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.io.Serializable;
import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Serializable, so the map, the order list and their SubOperationObject values are written along
 * with this object.
 */
public class SubOprCheckItemDetails implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Stored and returned only; no method here reads it when building keys.
     */
    String m_strParentNodeID = "";
    
    /**
     * Keys are plain concatenations: parent+node for tree and single-node items,
     * parent+node+device ID for device-scoped check items, and node+device+select level+sequence
     * or node+content type for file items.
     */
    HashMap<String, SubOperationObject> m_oNodeList = new HashMap<String, SubOperationObject>();
    
    /**
     * Keys in display order; fillConnectivityInfo appends to it without adding duplicates.
     */
    ArrayList<String> m_oOrderList = new ArrayList<String>();
    
    //** @param m_iDomain 域 **/
    int m_iDomain = -1;

	/**
     * @return the m_strParentNodeID
     */
    public String getParentNodeID()
    {
        return m_strParentNodeID;
    }

    
    /** 
     * @param parentNodeID the m_strParentNodeID to set
     */
    public void setParentNodeID(String parentNodeID)
    {
        m_strParentNodeID = parentNodeID;
    }
    
    /**
     * Creates a blank entry for a connectivity check item with no sub items, replacing any entry
     * already stored under parentID+nodeID, so that entry's old fields are lost. It then runs two
     * pruning passes with the filter below and finally appends the new key to the order list.
     */
    private void fillConnectivityInfo(String parentID, String nodeID)
    {
        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID(parentID);
        oSubOperationObject.setNodeID(nodeID);
        oSubOperationObject.setHasSubCheckItems(false);
        m_oNodeList.put(parentID + nodeID, oSubOperationObject);
        ResourceManager resMgr = ResourceManager.getInstance();
        String connectivity = "Connectivity";
        // Localized labels; an entry that contains either label, or "ping" or "tracert", is
        // excluded from pruning.
        String precheck = resMgr.getResString("UPGRADE_PRECHECK");
        String postcheck = resMgr.getResString("UPGRADE_POSTCHECK");
        String ping = "ping";
        String tracert = "tracert";
        Iterator<String> iterOrder = m_oOrderList.iterator();
        while (iterOrder.hasNext())
        {
            // The break means at most one order entry is removed per call, and removing through
            // the iterator avoids a ConcurrentModificationException.
            String order = iterOrder.next().toLowerCase();
            if (order.contains(connectivity) && !order.contains(precheck) && !order.contains(postcheck) && !order.contains(ping) && !order.contains(tracert))
            {
                iterOrder.remove();
                break;
            }
        }
        
        // Unlike the order scan, this pass removes every map entry whose lowercased key passes the
        // same filter.
        Iterator<Map.Entry<String, SubOperationObject>> iter = m_oNodeList.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, SubOperationObject> entry = iter.next();
            String key = entry.getKey().toLowerCase();
            if (key.contains(connectivity) && !key.contains(precheck) && !key.contains(postcheck) && !key.contains(ping) && !key.contains(tracert))
            {
                iter.remove();
            }
        }
        
        // The contains check keeps the order list free of duplicates when the same item is
        // reported more than once.
        if (!m_oOrderList.contains(parentID + nodeID))
        {
            m_oOrderList.add(parentID + nodeID);
        }
    }
    
    /**
     * Visits one node of a check-item tree and then its children depth-first, copying each node's
     * connection info, result attributes and command data into the entry keyed by parentID+nodeID.
     * A node with an empty node ID is not looked up, but its children are still visited.
     */
    public void updateCheckItemDetails(AsnDCNodeInfo oAsnNodeInfo, int iOprID)
    {
        // NFC normalization gives composed and decomposed forms of the same text the same key.
        String strAsnPID = Normalizer.normalize(new String(oAsnNodeInfo.strParentID), Normalizer.Form.NFC);
        String strAsnNID = Normalizer.normalize(new String(oAsnNodeInfo.strNodeID), Normalizer.Form.NFC);

        // A child of a connectivity node (parent equal to the literal ignoring case, node
        // different) first gets a fresh entry, so the lookup below finds it and fills it.
        if ("Connectivity".equalsIgnoreCase(strAsnPID) && !"Connectivity".equalsIgnoreCase(strAsnNID))
        {
            if (!strAsnNID.isEmpty())
            {
                fillConnectivityInfo(strAsnPID, strAsnNID);
            }
        }
        
        if (!strAsnNID.isEmpty())
        {
            SubOperationObject oSubOperationObject = null;

        	// For operations 4, 16, 32 and 33, an empty or generic parent ID is replaced by a
        	// localized label before the key is built. For example, with iOprID 4, parent "" and
        	// node "CPU", the key is the UPGRADE_PRECHECK label followed by "CPU".
        	if (4 == iOprID)
            {
                // Collator.equals compares under the default locale's collation rules, not by
                // exact code points.
                if (Collator.getInstance().equals(strAsnPID,""))
                {
                    strAsnPID = ResourceManager.getInstance().getResString("UPGRADE_PRECHECK"); 
                }
            }
            else if (16 == iOprID)
            {
                if ((Collator.getInstance().equals(strAsnPID, "")))
                {
                    
                    strAsnPID = ResourceManager.getInstance().getResString("UPGRADE_POSTCHECK");
                }
            }
            else if (32 == iOprID)
            {
                if ((Collator.getInstance().equals(strAsnPID, "PrepareUpgrade")))
                {
                    
                    strAsnPID = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_39");
                }

            }
            else if (33 == iOprID)
            {
                if ((Collator.getInstance().equals(strAsnPID, "PostUpgrade")))
                {
                    
                    strAsnPID = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_40");
                }
            }
            // If no entry has this key, nothing is updated for this node, but its children are
            // still visited.
            oSubOperationObject = m_oNodeList.get(strAsnPID + strAsnNID);

            if (null != oSubOperationObject)
            {
                if (null != oAsnNodeInfo.oAsnDCConnInfo)
                {
                    // iCheckMode and iDevId are unboxed, so both must be non-null whenever the
                    // connection info is present.
                    oSubOperationObject.getDevConnInfo().setCheckMode(oAsnNodeInfo.oAsnDCConnInfo.iCheckMode.intValue());
                    oSubOperationObject.getDevConnInfo().setDevID(oAsnNodeInfo.oAsnDCConnInfo.iDevId.intValue());
                    oSubOperationObject.getDevConnInfo()
                        .setStrContent(new String(oAsnNodeInfo.oAsnDCConnInfo.strContent));
                }

                if (null != oAsnNodeInfo.oAsnDCNodeAttrEx)
                {
                    // A null command result keeps the previous value, whereas missing start or end
                    // times clear the stored ones.
                    if (null != oAsnNodeInfo.oAsnDCNodeAttrEx.strCmdResult)
                    {
                        oSubOperationObject.getOprNodeAttributes().setCmdResult(
                            new String(oAsnNodeInfo.oAsnDCNodeAttrEx.strCmdResult));
                    }
                    if(null != oAsnNodeInfo.oAsnDCNodeAttrEx.oStartTime)
                    {
                        oSubOperationObject.getOprNodeAttributes().setStartTime(oAsnNodeInfo.oAsnDCNodeAttrEx.oStartTime);
                    }
                    else
                    {
                    	oSubOperationObject.getOprNodeAttributes().setStartTime(null);
                    }

                    if(null != oAsnNodeInfo.oAsnDCNodeAttrEx.oEndTime){
                    	oSubOperationObject.getOprNodeAttributes().setEndTime(oAsnNodeInfo.oAsnDCNodeAttrEx.oEndTime);
                	}
                    else
                    {
                    	oSubOperationObject.getOprNodeAttributes().setEndTime(null);
                    }

                    // The raw check result is stored as the status, and the same value, mapped
                    // through getCheckItemOprResult, becomes the operation result.
                    oSubOperationObject.getOprNodeAttributes()
                        .setStatus(oAsnNodeInfo.oAsnDCNodeAttrEx.oCheckResultTypeEnum.value);
                    oSubOperationObject.getOprNodeAttributes().setErrorInfo(oAsnNodeInfo.oAsnDCNodeAttrEx.oErrorInfo);
                    //状态更新.
                    oSubOperationObject.getOprNodeAttributes().setOprResult(
                        getCheckItemOprResult(oAsnNodeInfo.oAsnDCNodeAttrEx.oCheckResultTypeEnum.value));
                }
                if (null != oAsnNodeInfo.oAsnDCNodeAttr)
                {
                    if(null != oAsnNodeInfo.oAsnDCNodeAttr.strCmd)
                    {
                        oSubOperationObject.getOprNodeAttributes()
                        .setCommand(new String(oAsnNodeInfo.oAsnDCNodeAttr.strCmd));
                    }
                    if(null != oAsnNodeInfo.oAsnDCNodeAttr.strDesc)
                    {
                        oSubOperationObject.getOprNodeAttributes()
                        .setDescription(new String(oAsnNodeInfo.oAsnDCNodeAttr.strDesc));
                    }
                    else
                    {
                        // A missing description is reset to empty, here and when the whole
                        // attribute block is absent, so text from an earlier update is not left
                        // behind.
                        oSubOperationObject.getOprNodeAttributes().setDescription("");
                    }
                    // strName is converted without a null check, so the attribute block must carry
                    // a name.
                    oSubOperationObject.getOprNodeAttributes()
                        .setNodeName(new String(oAsnNodeInfo.oAsnDCNodeAttr.strName));
                }else{
                	 oSubOperationObject.getOprNodeAttributes().setDescription("");
                }
            }
        }

        // Children get the same iOprID, so the parent-label substitution applies at every depth
        // where a parent ID matches.
        if (null != oAsnNodeInfo.oAsnDCNodeInfoLst)
        {
            int iSize = oAsnNodeInfo.oAsnDCNodeInfoLst.size();
            for (int i = 0; i < iSize; i++)
            {
                updateCheckItemDetails((AsnDCNodeInfo)oAsnNodeInfo.oAsnDCNodeInfoLst.get(i), iOprID);
            }
        }
    }

    
    /**
     * Device-scoped variant of the tree walk. The key has the device ID appended in decimal:
     * parent "P", node "N" and iDevId 12 give "PN12". Only operation 32 rewrites the parent,
     * connectivity items get no entry, and a null description keeps the old one.
     */
    public void updateCheckItemDetails(AsnDCNodeInfo oAsnNodeInfo, int iOprID, int iDevId)
    {
        String strAsnPID = Normalizer.normalize(new String(oAsnNodeInfo.strParentID), Normalizer.Form.NFC);
        String strAsnNID = Normalizer.normalize(new String(oAsnNodeInfo.strNodeID), Normalizer.Form.NFC);
        if (!strAsnNID.isEmpty())
        {
            SubOperationObject oSubOperationObject = null;

            if ((32 == iOprID)
                && (Collator.getInstance().equals(strAsnPID, "PrepareUpgrade")))
            {
                strAsnPID = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_39"); 
            }

            oSubOperationObject = m_oNodeList.get(strAsnPID + strAsnNID + iDevId);

            // Traces the parts of the key so that a failed lookup can be compared with the keys in
            // the map.
            DCDebugTracer.trace("strAsnPID : " + strAsnPID);
            DCDebugTracer.trace("strAsnNID : " + strAsnNID);
            DCDebugTracer.trace("iDevId : " + iDevId);
            if (null != oSubOperationObject)
            {
                if (null != oAsnNodeInfo.oAsnDCConnInfo)
                {
                    oSubOperationObject.getDevConnInfo().setCheckMode(oAsnNodeInfo.oAsnDCConnInfo.iCheckMode.intValue());
                    oSubOperationObject.getDevConnInfo().setDevID(oAsnNodeInfo.oAsnDCConnInfo.iDevId.intValue());
                    oSubOperationObject.getDevConnInfo()
                        .setStrContent(new String(oAsnNodeInfo.oAsnDCConnInfo.strContent));
                }

                if (null != oAsnNodeInfo.oAsnDCNodeAttrEx)
                {
                    if (null != oAsnNodeInfo.oAsnDCNodeAttrEx.strCmdResult)
                    {
                        oSubOperationObject.getOprNodeAttributes().setCmdResult(
                            new String(oAsnNodeInfo.oAsnDCNodeAttrEx.strCmdResult));
                    }
                    if(null != oAsnNodeInfo.oAsnDCNodeAttrEx.oStartTime)
                    {
                        oSubOperationObject.getOprNodeAttributes().setStartTime(oAsnNodeInfo.oAsnDCNodeAttrEx.oStartTime);
                    }
                    else
                    {
                    	oSubOperationObject.getOprNodeAttributes().setStartTime(null);
                    }
                    if(null != oAsnNodeInfo.oAsnDCNodeAttrEx.oEndTime){
                    	oSubOperationObject.getOprNodeAttributes().setEndTime(oAsnNodeInfo.oAsnDCNodeAttrEx.oEndTime);
                	}
                    else
                    {
                    	oSubOperationObject.getOprNodeAttributes().setEndTime(null);
                    }

                    oSubOperationObject.getOprNodeAttributes()
                        .setStatus(oAsnNodeInfo.oAsnDCNodeAttrEx.oCheckResultTypeEnum.value);
                    oSubOperationObject.getOprNodeAttributes().setErrorInfo(oAsnNodeInfo.oAsnDCNodeAttrEx.oErrorInfo);
                    //状态更新.
                    oSubOperationObject.getOprNodeAttributes().setOprResult(
                        getCheckItemOprResult(oAsnNodeInfo.oAsnDCNodeAttrEx.oCheckResultTypeEnum.value));
                }
                if (null != oAsnNodeInfo.oAsnDCNodeAttr)
                {
                    if(null != oAsnNodeInfo.oAsnDCNodeAttr.strCmd)
                    {
                        oSubOperationObject.getOprNodeAttributes()
                        .setCommand(new String(oAsnNodeInfo.oAsnDCNodeAttr.strCmd));
                    }
                    if(null != oAsnNodeInfo.oAsnDCNodeAttr.strDesc)
                    {
                        oSubOperationObject.getOprNodeAttributes()
                        .setDescription(new String(oAsnNodeInfo.oAsnDCNodeAttr.strDesc));
                    }
                    oSubOperationObject.getOprNodeAttributes()
                        .setNodeName(new String(oAsnNodeInfo.oAsnDCNodeAttr.strName));
                }
            }
            else
            {
                DCDebugTracer.trace("oSubOperationObject is null");
            }
        }

        if (null != oAsnNodeInfo.oAsnDCNodeInfoLst)
        {
            int iSize = oAsnNodeInfo.oAsnDCNodeInfoLst.size();
            for (int i = 0; i < iSize; i++)
            {
                // Every child gets the same iDevId, so one call covers one device's whole tree.
                updateCheckItemDetails((AsnDCNodeInfo)oAsnNodeInfo.oAsnDCNodeInfoLst.get(i), iOprID, iDevId);
            }
        }
    }

    /** 检查项结果映射为操作结果: 2 -> 1, 其余 -> 0 */
    private int getCheckItemOprResult(int iOprResult)
    {
        int iResult = 0;
        switch (iOprResult)
        {
            // Case 1 is listed separately but gives the same 0 as the default.
            case 1:
                iResult = 0;
                break;
            case 2:
                iResult = 1;
                break;
            default:
                iResult = 0;
                break;
        }
        return iResult;
    }

    
    /**
     * Domain 4 sends file-list records to the single-node update, and domain 2 makes the
     * device-scoped dispatch skip the TYPE_8 node; the initial -1 matches neither.
     */
    public void setDomain(int iDomain)
    {
        this.m_iDomain = iDomain;
    }
    
    /**
     * Dispatches one device-operation record by its shape, and ignores a null record. With neither
     * a file list nor a node tree, or with only a file list in domain 4, the record's own times,
     * status, error and result go to the entry keyed strParentID+strNodeID. A file list in any
     * other domain goes to the per-file update, and a node tree goes to the tree walk.
     */
    public void updateSubOprDetails(AsnTaskDevOpInfo oDevOp, String strParentID, String strNodeID, int iOprID)
    {
        if (null != oDevOp)
        {
            //文本日志数据
            if (null == oDevOp.oFileLst && null == oDevOp.oAsnDCNodeInfo)
            {
                //文本日志节点下的操作数据
                updateSingleNodeOperatons(oDevOp, strParentID, strNodeID);

            }
            //信令 , 文件下载 , 文件校验 数据
            else if (null == oDevOp.oAsnDCNodeInfo && null != oDevOp.oFileLst)
            {
            	// In domain 4, file-list records are handled like text-log records and update only
            	// the node keyed by parent+node.
            	if (4 != this.m_iDomain)
                {
                    //信令 ,  文件下载 , 文件校验 的相关操作数据
                    updateFileOperationData(oDevOp, strNodeID);
                }
                else
                {
                    updateSingleNodeOperatons(oDevOp, strParentID, strNodeID);
                }
            }
            //更新告警, 检查项的数据.
            else if ((null != oDevOp.oAsnDCNodeInfo))
            {
             
                // A node tree without children means the record covers the pre-check or post-check
                // as a whole. For operations 16 and 4 its operation-level data goes to the entry
                // keyed by the label alone, with an empty parent.
                if (null == oDevOp.oAsnDCNodeInfo.oAsnDCNodeInfoLst || 0 == (oDevOp.oAsnDCNodeInfo.oAsnDCNodeInfoLst.size()))
                {
                    //无子节点时, 更新pre, post检查项节点本身
                    if (16 == iOprID)
                    {
                        updateSingleNodeOperatons(oDevOp, "", ResourceManager.getInstance().getResString(
                            "UPGRADE_POSTCHECK"));
                    }
                    else if (4 == iOprID)
                    {
                        updateSingleNodeOperatons(oDevOp, "", ResourceManager.getInstance().getResString(
                            "UPGRADE_PRECHECK"));
                    }
                    //什么都不做
                    else
                    {
                        DCDebugTracer.trace("current operation do not need handle , iOprID : " + iOprID);
                    }
                }
                // The root node is walked in every case, even after the whole-check update above.
                updateCheckItemDetails(oDevOp.oAsnDCNodeInfo, iOprID);
            }
        }
    }
    
    /**
     * Device-scoped dispatch with the same shape tests as the overload above. Node trees go to the
     * device-keyed walk, and a tree without children gets no whole-check update.
     */
    public void updateSubOprDetails(AsnTaskDevOpInfo oDevOp, String strParentID, String strNodeID, int iOprID, int iDevId)
    {
        if (null != oDevOp)
        {
        	if (null == oDevOp.oFileLst && null == oDevOp.oAsnDCNodeInfo) 
        	{
                //文本日志节点下的操作数据
        	  	// 域为2时, 此节点不做处理
        		if ( (strNodeID.equals((ResourceManager.getInstance()).getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_8")))
        			&& (2 == m_iDomain) )
        		{
        			// Reached only in domain 2 when the node ID equals the TYPE_8 label, and then
        			// that node is left unchanged.
        			return;
        		}
                updateSingleNodeOperatons(oDevOp, strParentID, strNodeID);
        	}
        	else if(null == oDevOp.oAsnDCNodeInfo && null != oDevOp.oFileLst)
        	{
        		if (4 != this.m_iDomain)
                {
                    //信令 ,  文件下载 , 文件校验 的相关操作数据
                    updateFileOperationData(oDevOp, strNodeID);
                }
                else
                {
                    updateSingleNodeOperatons(oDevOp, strParentID, strNodeID);
                    
                }
        		
        	}else if (null != oDevOp.oAsnDCNodeInfo)
            {        
                updateCheckItemDetails(oDevOp.oAsnDCNodeInfo, iOprID,iDevId);
            }
        }
    }


    /** 文件相关操作更新 */
    private void updateFileOperationData(AsnTaskDevOpInfo oDevOp, String strNodeID)
    {
        // Updates one entry per file in the record's file list, which the callers check is
        // non-null. Only the node ID is normalized, and the numeric parts are appended as decimal
        // text.
        strNodeID = Normalizer.normalize(strNodeID, Normalizer.Form.NFC);
        SubOperationObject oSubOperationObject = null;
        
        AsnLoadFileLst oAsnLoadFileLst = oDevOp.oFileLst;
        int iFileList = oAsnLoadFileLst.size();
        AsnLoadFileInfo oFileInfo = null;
        for (int k = 0; k < iFileList; k++)
        {
            oFileInfo = (AsnLoadFileInfo)oAsnLoadFileLst.get(k);
            oSubOperationObject = null;
            if (null != oFileInfo.iSequence)
            {
            	if ( null != oFileInfo.iDevId )
            	{
                    if (null == oFileInfo.iFileSelectLevelEnum)
                    {
                        // A missing select level is set to 0 on the record itself, so the key
                        // always has a level part and later readers of the same record see 0.
                        oFileInfo.iFileSelectLevelEnum = new AsnFileSelectLevelEnum(0);
                    }
                    
                    // For example, node "N", device 3, level 0 and sequence 5 give the key "N305".
                    oSubOperationObject = m_oNodeList.get(strNodeID + oFileInfo.iDevId.intValue() + oFileInfo.iFileSelectLevelEnum.value + oFileInfo.iSequence.intValue());
            	}
            	else
            	{
            		DCDebugTracer.trace("Device ID in the AsnLoadFileInfo asn structure is null");
            	}
            }
            
            // The content-type key is tried when the file has no sequence or device ID, or when
            // the first key had no match.
            if(null == oSubOperationObject)
            {
            	if (null != oFileInfo.iContentType)
                {
                    oSubOperationObject = m_oNodeList.get(strNodeID + oFileInfo.iContentType.intValue());
                }
                else
                {
                    DCDebugTracer.trace("Content type information in the AsnLoadFileInfo asn structure is null");
                }
            }
            if (null != oSubOperationObject)
            {
                //更新开始结束时间.
                if (null != oFileInfo.oStartTime)
                {
                    //填入开始时间.
                    oSubOperationObject.getOprNodeAttributes().setStartTime(oFileInfo.oStartTime);
                }
                else if(null == oFileInfo.oEndTime)
                {
                	// The start time is cleared only when the end time is missing too, so a file
                	// with only an end time keeps its earlier start time.
                	oSubOperationObject.getOprNodeAttributes().setStartTime(null);
                }
                if (null != oFileInfo.oEndTime)
                {
                    //填入结束时间.
                    oSubOperationObject.getOprNodeAttributes().setEndTime(oFileInfo.oEndTime);
                }
                 else
                 {
                	oSubOperationObject.getOprNodeAttributes().setEndTime(null);
                 }
                //更新错误信息.
                oSubOperationObject.getOprNodeAttributes().setErrorInfo(oFileInfo.oErrorInfo);
                // 更新结果.
                if (null != oFileInfo.enResult)
                {
                    // Without a result value, both the operation result and the status keep their
                    // old values.
                    oSubOperationObject.getOprNodeAttributes().setOprResult(oFileInfo.enResult.value);

                    // The file result is turned into a status code: 0 becomes 3, 1 becomes 2, 2
                    // becomes 4 and any other value becomes 0. The raw value is kept as the
                    // operation result.
                    switch (oFileInfo.enResult.value)
                    {
                        case 0:
                            oSubOperationObject.getOprNodeAttributes().setStatus(3);
                            break;

                        case 1:
                            oSubOperationObject.getOprNodeAttributes().setStatus(2);
                            break;

                        case 2:
                            oSubOperationObject.getOprNodeAttributes().setStatus(4);
                            break;

                        default:
                        	oSubOperationObject.getOprNodeAttributes().setStatus(0);
                            break;
                    }

                }
            }
        }
    }
    
    /**
     * Copies the record's operation-level data (not per-file or per-check data) into the entry
     * keyed by the normalized parent+node, and changes nothing when there is no match. Times are
     * set or cleared, while a null status or result keeps the old value.
     */
    private void updateSingleNodeOperatons(AsnTaskDevOpInfo oDevOp, String strParentID, String strNodeID)
    {
        strParentID = Normalizer.normalize(strParentID, Normalizer.Form.NFC);
        strNodeID = Normalizer.normalize(strNodeID, Normalizer.Form.NFC);
        SubOperationObject oSubOperationObject = null;
        //更新文本节点下的操作结果
        oSubOperationObject = m_oNodeList.get(strParentID + strNodeID);
        if (null != oSubOperationObject)
        {
            if (null != oDevOp.oOprStartTime)
            {
                oSubOperationObject.getOprNodeAttributes().setStartTime(oDevOp.oOprStartTime);
            }
            else
            {
            	oSubOperationObject.getOprNodeAttributes().setStartTime(null);
            }
            if(null != oDevOp.oOprEndTime)
            {
            	oSubOperationObject.getOprNodeAttributes().setEndTime(oDevOp.oOprEndTime);
            }
            else
            {
            	oSubOperationObject.getOprNodeAttributes().setEndTime(null);
            }
            if (null != oDevOp.enOpStatus)
            {
                oSubOperationObject.getOprNodeAttributes().setStatus(oDevOp.enOpStatus.value);
            }
            // stErrorInfo and its iErrorNo are unboxed without a check, so both must be non-null.
            // Error number 0 on the pre-check or post-check node clears the error info, while
            // other nodes keep the record's error info even when it reports 0.
            if (0 == oDevOp.stErrorInfo.iErrorNo.intValue())
            {
                if (strNodeID.equals(ResourceManager.getInstance().getResString("UPGRADE_POSTCHECK")) || strNodeID.equals(ResourceManager.getInstance().getResString("UPGRADE_PRECHECK")))
                {
                    //如果是错误信息是0, 则不显示.
                    oSubOperationObject.getOprNodeAttributes().setErrorInfo(null);
                }
                else
                {
                    oSubOperationObject.getOprNodeAttributes().setErrorInfo(oDevOp.stErrorInfo);
                }
            }
            else
            {
                oSubOperationObject.getOprNodeAttributes().setErrorInfo(oDevOp.stErrorInfo);
            }

            if (null != oDevOp.enOpResult)
            {
                oSubOperationObject.getOprNodeAttributes().setOprResult(oDevOp.enOpResult.value);
            }
        }
        
    }

    /**
     * Returns the live map, so changes from the update methods show through it and callers can add
     * entries to it.
     */
    public HashMap<String, SubOperationObject> getNodeList()
    {
        return m_oNodeList;
    }

    /**
     * Replaces the map reference, and later updates write into the map passed in.
     */
    public void setNodeList(HashMap<String, SubOperationObject> oNodeList)
    {
        this.m_oNodeList = oNodeList;
    }


    /** 
     * @return the m_oOrderList
     */
    public ArrayList<String> getOrderList()
    {
        // Returns the live list, which fillConnectivityInfo also edits in place.
        return m_oOrderList;
    }


    
    /** 
     * @param oOrderList the m_oOrderList to set
     */
    public void setOrderList(ArrayList<String> oOrderList)
    {
        // The keys in the new list are not checked against the map.
        this.m_oOrderList = oOrderList;
    }
    
}
