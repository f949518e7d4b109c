/*
 * Static helpers read and change task state held in the TaskDataModel singleton, and decide from
 * per-device-type XML configuration which task types a device selection supports. Status helpers
 * walk a task's resource set and test each Resource, either through its live progress info or
 * through the result record kept for one operation. The list versions combine these per-resource
 * tests with any-match or all-match rules. Support checks look up an IDeviceTypeConfigModel for
 * each device type and read its task type configuration, then test whether a parameter list exists
 * for the task type; some ids are instead tested through a pair of other ids. Group id lists come
 * either from the selected standalone domain or from the server deploy domain bitmask.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.TaskTypeConfiguration;
import com.huawei.dc.standalone.StandAloneDomainInfo;

import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务模型操作工具类
 */
public class TaskModelUtil
{
    /**
     * 更新任务状态
     * 
     * @param iTaskID
     *            int 任务ID
     * @param iTaskStatus 任务状态  
     * @return void 
     */
    public static void updateTaskStatus(int iTaskID, int iTaskStatus)
    {
        // The task id must exist in TaskDataModel, because the result of getTask is used without a
        // null check.
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);
        oTask.getTaskProgressInfo().setState(iTaskStatus);
    }
    
    /**
     * 更新任务状态和资源进度信息
     * 
     * @param iTaskID
     *            int     任务ID
     * @param iTaskStatus 任务状态
     * @return void 
     */
    public static void updateTaskAndResourceStatus(int iTaskID, int iTaskStatus)
    {
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);
        oTask.getTaskProgressInfo().setState(iTaskStatus);
        
        // Sets the same state value first on the task and then on every resource of the task's
        // selected device type, so both levels read the same state afterwards.
        THashSet<Resource> oResourceList = oTask.getSelectedDeviceType().getResources();
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oResource = null;
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            oResource.getProgressInfo().setState(iTaskStatus);
        }
    }
    
    /**
     * 根据操作编号获取指定操作
     * 
     * @param iTaskId
     *            int     任务ID
     * @param strOperationId String 操作ID字符串
     * @return IOperation 
     */
    public static IOperation getOperationFromTask(int iTaskId, String strOperationId)
    {
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);
        // A null id, an unknown task or a task without a supported operation list all give null
        // instead of an exception.
        if (null == strOperationId || null == oTask || null == oTask.getSupportedOperation())
        {
            return null;
        }
        
        // The list is raw, so each element is cast to IOperation. The scan is linear and returns
        // the first operation whose id string equals strOperationId exactly, with case counted.
        List oSupportedOps = oTask.getSupportedOperation();
        int iOperationCount = oSupportedOps.size();

        for (int i = 0; i < iOperationCount; i++)
        {
            IOperation oOperation = (IOperation)oSupportedOps.get(i);
            if (strOperationId.equals(oOperation.getOperationIdString()))
            {
                return oOperation;
            }
        }
        
        return null;
    }
    
    /**
     * 该方法判断本任务是否已经执行
     * 
     * @param oTask  ITask 任务信息
     * @return boolean 
     */
    public static boolean isTaskStarted(ITask oTask)
    {
        if (null == oTask || null == oTask.getSelectedDeviceType().getResources())
        {
            return false;
        }
        
        THashSet<Resource> oResList = oTask.getSelectedDeviceType().getResources();
        Iterator<Resource> oResItor = oResList.iterator();
        Resource oRes = null;
        
        // Returns true as soon as any resource of the selected device type has a progress state
        // other than 0. A task whose resources are all in state 0, or that has no resources,
        // counts as not started.
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            ResourceProgressInfo oResProgress = oRes.getProgressInfo();
            if (0 != oResProgress.getState())
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 获取支持的组列表
     * @return TIntArrayList 
     */
    public static TIntArrayList getSupportGroupLst()
    {
        String sKey = "";
        // A single client takes its group ids from one key chosen by the selected standalone
        // domain; otherwise the ids are merged from every domain the server deploys.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            int iSelDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
            
            // Domains 2, 3 and 4 map to the route, access and optix keys. Any other value falls
            // back to the route key, so an unknown selection still gives route groups.
            switch (iSelDomain)
            {
                case 2:
                    sKey = "TASK_GROUP_ID_ROUTE";
                    break;
                case 3:
                    sKey = "TASK_GROUP_ID_ACCESS";
                    break;
                case 4:
                    sKey = "TASK_GROUP_ID_OPTIX";
                    break;
                default:
                    sKey = "TASK_GROUP_ID_ROUTE";
                    break;
            }
            return DeviceInfoUtil.getIDLst(sKey);
        }
        else
        {
            return generateGroupsForIn();
        }
    }

    /**
     * 根据服务器部署的域获取组列表
     * 
     * @return TIntArrayList 
     */
    private static TIntArrayList generateGroupsForIn()
    {
        // Starts empty, so a deploy domain value with none of the three bits set gives an empty
        // list.
        TIntArrayList oGroupLst = new TIntArrayList();
        int iServerDeployDomian = DCFrameWorkUtil.getServerDeployDomain();

        // Each bit of the deploy domain enables one key list, and the lists are merged in the
        // order access, route, optix. Example: a value of 0x3 sets bits 0x1 and 0x2, so the access
        // groups come first, followed by any route groups not already present.
        boolean bDeployAccessDomain = (iServerDeployDomian & 0x1) != 0;
        boolean bDeployRouteDomain = (iServerDeployDomian & 0x2) != 0;
        boolean bDeployOptixDomain = (iServerDeployDomian & 0x4) != 0;
        
        TIntArrayList oDomianGroups = null;
        if (bDeployAccessDomain)
        {
            oDomianGroups = DeviceInfoUtil.getIDLst("TASK_GROUP_ID_ACCESS");
            refreshGroups(oGroupLst, oDomianGroups);
        }
        if (bDeployRouteDomain)
        {
            oDomianGroups = DeviceInfoUtil.getIDLst("TASK_GROUP_ID_ROUTE");
            refreshGroups(oGroupLst, oDomianGroups);
        }
        if (bDeployOptixDomain)
        {
            oDomianGroups = DeviceInfoUtil.getIDLst("TASK_GROUP_ID_OPTIX");
            refreshGroups(oGroupLst, oDomianGroups);
        }
        
        return oGroupLst;
    }

    /**
     * 更新组信息
     * 
     * @param oAllGroupLst            TIntArrayList 总组信息
     * @param oDomainGroupLst            TIntArrayList组列表
     * 
     * @return void 
     */
    private static void refreshGroups(TIntArrayList oAllGroupLst, TIntArrayList oDomainGroupLst)
    {
        // Appends each domain group id that is not yet in the accumulated list, which keeps
        // first-seen order and drops duplicates. Example: accumulated [2, 5] and domain [5, 7, 7]
        // give [2, 5, 7]. contains is a linear scan, so the cost grows with the product of the two
        // sizes.
        int iDomianGroupID = -1;
        for (int i = 0; i < oDomainGroupLst.size(); i++)
        {
            iDomianGroupID = oDomainGroupLst.get(i);
            if (!oAllGroupLst.contains(iDomianGroupID))
            {
                oAllGroupLst.add(iDomianGroupID);
            }
        }
    }
    
    /**
     * 该方法用于确定设备类型是否支持特定类型的业务<br>
     * 
     * @param taskTypeId
     *            int 业务ID
     * @param arrDeviceTypes
     *            DeviceTypeInfo[] 设备类型列表
     * @param iDeviceIdLst
     *            int[]  设备ID列表
     * @return boolean 
     */
    public static boolean isTaskTypeSupportedForDeviceTypes(int taskTypeId,
    		DeviceTypeInfo[] arrDeviceTypes, int[] iDeviceIdLst)
    {
    	// A null or empty device type array means no support.
    	if (null == arrDeviceTypes || 0 == arrDeviceTypes.length)
    	{
    		return false;
    	}
    	IParaList oParaList;
    	boolean isSupport = false;
    	for (int i = 0; i < arrDeviceTypes.length; ++i)
    	{
    		DeviceTypeInfo deviceType = arrDeviceTypes[i];

    		// Narrows the id list to the first selected device whose type equals this device type,
    		// or to a single -1000 entry when none matches. That one-element array selects the
    		// configuration model.
    		int[] m_oiDeviceIdLst = TaskModelUtil.getDevTypeInfoFromDevID(
    		        iDeviceIdLst, deviceType);

    		IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel
    				.getInstance().getDeviceTypeConfigModel(deviceType,
    						m_oiDeviceIdLst);

    		// A device type without a configuration model, or without a task type configuration,
    		// is skipped and leaves isSupport unchanged.
    		if (oDevTypeConfigModel != null)
    		{
    			TaskTypeConfiguration taskTypeConf = (TaskTypeConfiguration) oDevTypeConfigModel
    					.getTaskTaskTypeConfiguration();
    			if (null != taskTypeConf)
    			{
    				// Once an earlier device type has set isSupport to true, the loop stops at the
    				// next configured type, so a later type can never reset it to false. The loop
    				// result is therefore true when any configured device type supports the task
    				// type.
    				if (isSupport)
    				{
    					break;
    				}
    				// 耦合业务：任一被耦合的业务有配置即视为支持
    				if (taskTypeId == 10)
    				{
    					// For id 10 the pair checked is 1 and 0, for 14 it is 13 and 4, and for 11
    					// it is 12 and 5. The coupled id's own parameter list is never consulted.
    					isSupport = TaskModelUtil.isTaskTypeConfExist(
    							taskTypeConf, 1,
    							0);
    				}
    				else if (taskTypeId == 14)
    				{
    					isSupport = TaskModelUtil
    							.isTaskTypeConfExist(taskTypeConf,
    									13,
    									4);
    				}
    				else if (taskTypeId == 11)
    				{
    					isSupport = TaskModelUtil
    							.isTaskTypeConfExist(
    									taskTypeConf,
    									12,
    									5);
    				}else if(taskTypeId == 6){
    	    		    // 仅非单机客户端下的MXU设备支持此业务
    	    		    if(!DCFrameWorkUtil.getIsSingleClient() && deviceType.getIsMXUDevice()){
    	    		        // Id 6 needs only a task type configuration to be present; its
    	    		        // parameter list is not read.
    	    		        isSupport = true;
    	    		    }
    	    		}
    				else
    				{
    					// Any other id is supported when the configuration holds a parameter list
    					// for that exact id.
    					oParaList = taskTypeConf.getParaList(taskTypeId);
    					if (oParaList != null)
    					{
    						isSupport = true;
    					}
    				}

    			}
    		}
    	}
        // Ids used as pair members above are reported as unsupported on their own, whatever the
        // loop found. Example: for id 1 on a type that has a list for id 1, the loop sets true but
        // this check returns false, while asking for id 10 on the same type returns true.
        if (taskTypeId == 0
                || taskTypeId == 1
                || taskTypeId == 5
                || taskTypeId == 12
                || taskTypeId == 4
                || taskTypeId == 13)
        {
            isSupport = false;
        }
        return isSupport;
    }
    
    /**
     * 该方法用于确定设备类型是否支持特定类型的业务<br>
     * 
     * @param taskTypeId int 业务类型的ID
     * @param arrDeviceTypes DeviceTypeInfo[]  设备类型
     * @param iDeviceIdLst  int[]  设备的Id
     * @return boolean 是否支持
     */
    public static boolean isTaskTypeSupportedForDeviceTypesOnlyExistsDev(int taskTypeId,
            DeviceTypeInfo[] arrDeviceTypes, int[] iDeviceIdLst)
    {
        if (null == arrDeviceTypes || 0 == arrDeviceTypes.length)
        {
            return false;
        }
        // Builds parallel name and version arrays where index i belongs to arrDeviceTypes[i]. This
        // lets isSupportTaskType pair the returned model list back with the device types by index.
        int iSize = arrDeviceTypes.length;
        String[] strDevTypeNameLst = new String[iSize];
        String[] strDevTypeVersionNameLst = new String[iSize];
        for (int i = 0; i < iSize; ++i)
        {
            DeviceTypeInfo deviceType = arrDeviceTypes[i];
            strDevTypeNameLst[i] = deviceType.getDevTypeName();
            strDevTypeVersionNameLst[i] = deviceType.getDevTypeVersionName();
        }
        ArrayList<IDeviceTypeConfigModel> oDeviceTypeConfigModelLst = DeviceXMLConfigModel
                .getInstance()
                .getDeviceTypeConfigModelOnlyExistsDev(strDevTypeNameLst,
                        strDevTypeVersionNameLst, iDeviceIdLst);
        boolean isSupport = isSupportTaskType(taskTypeId,
                oDeviceTypeConfigModelLst, arrDeviceTypes);

        return isSupport;
    }
    
    /**
     *  该方法实现从XML配置中判断配置支持和设备类型是否支持
     * @param taskTypeId int 业务类型ID
     * @param oDeviceTypeConfigModelLst ArrayList<IDeviceTypeConfigModel> xml的配置
     * @param arrDeviceTypes DeviceTypeInfo[] 设备类型
     * @return boolean 是否支持
     */
    public static boolean isSupportTaskType(int taskTypeId,
            ArrayList<IDeviceTypeConfigModel> oDeviceTypeConfigModelLst,
            DeviceTypeInfo[] arrDeviceTypes)
    {
        IParaList oParaList;
        boolean isSupport = false;
        // Both the model list and the device type array must be non-null, since their sizes are
        // read for tracing before the loop.
        DCDebugTracer.trace("TaskModelUtil#isSupportTaskType:oDeviceTypeConfigModelLst.size->" + oDeviceTypeConfigModelLst.size());
        DCDebugTracer.trace("TaskModelUtil#isSupportTaskType:arrDeviceTypes.length->" + arrDeviceTypes.length);
        // Models and device types are paired by index, and the loop stops at the shorter of the
        // two. A null model at an index skips that device type. The support rules below match
        // those in isTaskTypeSupportedForDeviceTypes.
        for (int i = 0; i < oDeviceTypeConfigModelLst.size()
                && i < arrDeviceTypes.length; ++i)
        {
            IDeviceTypeConfigModel oDevTypeConfigModel = oDeviceTypeConfigModelLst
                    .get(i);
            DeviceTypeInfo deviceType = arrDeviceTypes[i];

            if (oDevTypeConfigModel != null)
            {
                TaskTypeConfiguration taskTypeConf = (TaskTypeConfiguration) oDevTypeConfigModel
                        .getTaskTaskTypeConfiguration();
                if (null != taskTypeConf)
                {
                    if (isSupport)
                    {
                        break;
                    }
                    // 耦合业务：任一被耦合的业务有配置即视为支持
                    if (taskTypeId == 10)
                    {
                        isSupport = TaskModelUtil.isTaskTypeConfExist(
                                taskTypeConf, 1,
                                0);
                    }
                    else if (taskTypeId == 14)
                    {
                        isSupport = TaskModelUtil.isTaskTypeConfExist(
                                taskTypeConf, 13,
                                4);
                    }
                    else if (taskTypeId == 11)
                    {
                        isSupport = TaskModelUtil
                                .isTaskTypeConfExist(
                                        taskTypeConf,
                                        12,
                                        5);
                    }else if(taskTypeId == 6){
                        // 仅非单机客户端下的MXU设备支持此业务
                        if(!DCFrameWorkUtil.getIsSingleClient() && deviceType.getIsMXUDevice()){
                            isSupport = true;
                        }
                    }
                    else
                    {
                        oParaList = taskTypeConf.getParaList(taskTypeId);
                        if (oParaList != null)
                        {
                            isSupport = true;
                        }
                    }

                }
            }
        }
        // Applies the same final exclusion of pair member ids as
        // isTaskTypeSupportedForDeviceTypes.
        if (taskTypeId == 0
                || taskTypeId == 1
                || taskTypeId == 5
                || taskTypeId == 12
                || taskTypeId == 4
                || taskTypeId == 13)
        {
            isSupport = false;
        }
        return isSupport;
    }
    
    /**
     * 该方法判断XML配置中两个指定业务是否有任一存在配置，存在返回true，都不存在返回false
     * @param taskTypeConf TaskTypeConfiguration xml的配置
     * @param tasktyp1 int 1号业务ID
     * @param tasktype2 int 2号业务ID
     * @return boolean 是否支持
     */
    public static boolean isTaskTypeConfExist(TaskTypeConfiguration taskTypeConf,
            int tasktyp1, int tasktype2)
    {
        // Both lists are fetched before the test, and a non-null list for either id gives true.
        // taskTypeConf must be non-null.
        IParaList oParaList1 = taskTypeConf.getParaList(tasktyp1);
        IParaList oParaList2 = taskTypeConf.getParaList(tasktype2);
        boolean isSupport = false;
        if (null != oParaList1 || null != oParaList2)
        {
            isSupport = true;
        }
        return isSupport;
    }
    
    /**
     * 该方法用于确定设备类型是否支持特定类型的业务<br>
     * 
     * @param taskTypeId
     *            int  业务类型Id
     * @param arrDeviceTypes
     *            DeviceTypeInfo[] 设备类型信息
     * @param iDeviceIdLst
     *            int[] 设备类型Id列表
     * @return boolean 是否支持
     */
    public static boolean isTaskTypeSupportedForT2000DeviceTypes(int taskTypeId,
            DeviceTypeInfo[] arrDeviceTypes, int[] iDeviceIdLst)
    {
        if (null == arrDeviceTypes || 0 == arrDeviceTypes.length)
        {
            return false;
        }
        IParaList oParaList;
        boolean isSupport = false;
        for (int i = 0; i < arrDeviceTypes.length; ++i)
        {
            DeviceTypeInfo deviceType = arrDeviceTypes[i];
            
            // Pairs device type i with device id i, so iDeviceIdLst needs at least as many entries
            // as arrDeviceTypes. Each model is looked up with that single id.
            int[] m_iDeviceIdLst = new int[]{iDeviceIdLst[i]};

            IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel
                    .getInstance().getDeviceTypeConfigModel(deviceType,
                            m_iDeviceIdLst);

            if (oDevTypeConfigModel != null)
            {
                TaskTypeConfiguration taskTypeConf = (TaskTypeConfiguration) oDevTypeConfigModel
                        .getTaskTaskTypeConfiguration();
                if (null != taskTypeConf)
                {
                    // Returns true at the next configured device type once an earlier one has set
                    // support. Unlike the other support checks, this one has no id 10 or id 6 case
                    // and no final exclusion of pair member ids, so asking for id 1 here can
                    // return true.
                    if (isSupport)
                    {
                        return isSupport;
                    }
                    // 耦合业务：任一被耦合的业务有配置即视为支持
                    if (taskTypeId == 14)
                    {
                        isSupport = TaskModelUtil.isTaskTypeConfExist(
                                taskTypeConf, 13,
                                4);
                    }
                    else if (taskTypeId == 11)
                    {
                        isSupport = TaskModelUtil
                                .isTaskTypeConfExist(
                                        taskTypeConf,
                                        12,
                                        5);
                    }
                    else
                    {
                        oParaList = taskTypeConf.getParaList(taskTypeId);
                        if (oParaList != null)
                        {
                            isSupport = true;
                        }
                    }

                }
            }
        }
        return isSupport;
    }
    
    /**
     * 是否支持特定业务
     * 
     * @param taskTypeId
     *            int 业务类型ID
     * @param arrDeviceTypes
     *            DeviceTypeInfo[] 设备类型列表
     * @param iDeviceIdLst
     *            int[]            设备ID列表
     * @return boolean 
     */
    public static boolean isSupportedForDeviceTypes(int taskTypeId,
            DeviceTypeInfo[] arrDeviceTypes, int[] iDeviceIdLst)
    {
        if (null == arrDeviceTypes || 0 == arrDeviceTypes.length)
        {
            return false;
        }
        IParaList oParalist;
        // Support starts true, and only a configured device type whose task type configuration
        // lacks a parameter list for the id turns it false, so every configured type must support
        // the id. Types with no model or no task type configuration are skipped; if no type is
        // configured, the result is true.
        boolean isSupport = true;
        for (int i = 0; i < arrDeviceTypes.length; ++i)
        {
            DeviceTypeInfo deviceType = arrDeviceTypes[i];
            int[] m_iDeviceIdLst = TaskModelUtil.getDevTypeInfoFromDevID(
                    iDeviceIdLst, deviceType);
            IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel
                    .getInstance().getDeviceTypeConfigModel(deviceType,
                            m_iDeviceIdLst);
            if (oDevTypeConfigModel != null)
            {
                TaskTypeConfiguration taskTypeConf = (TaskTypeConfiguration) oDevTypeConfigModel
                        .getTaskTaskTypeConfiguration();
                if (null != taskTypeConf)
                {
                    oParalist = taskTypeConf.getParaList(taskTypeId);
                    if (oParalist == null)
                    {
                        isSupport = false;
                        break;
                    }
                }
            }
        }
        return isSupport;
    }
    
    /**
     * 判断特定的业务的特定资源的状态是否为成功
     * @param oTask
     *            ITask 任务信息
     * @param strOperationId
     *            String 业务ID
     * @param oResource
     *            Resource 资源信息
     * @return 是否成功完成
     */
    public static boolean isOperationCompletedForResource(ITask oTask,
            String strOperationId, Resource oResource)
    {
        if (null == oTask || null == strOperationId || null == oResource)
        {
            return false;
        }

        boolean isComplete = false;
        // Reads the result record kept for this operation id instead of the live progress info. No
        // record means not complete.
        ResourceProgressInfo oProgressInfo = oResource
                .getOprResultInfo(strOperationId);
        if (null != oProgressInfo)
        {
            // Complete means state 3 or 2 together with result 0. Example: state 2 with result 1
            // gives false.
            isComplete = (3 == oProgressInfo.getState() || 2 == oProgressInfo
                    .getState())
                    && 0 == oProgressInfo.getResult();// 0表示成功
        }

        return isComplete;

    }
    
    /**
     * if the current operation is completed
     * 
     * @param oTask
     *            ITask 任务信息
     * @param strOperationId
     *            String 操作ID
     * @param oResource
     *            Resource 资源信息
     * @return boolean 是否完成
     */
    public static boolean isCurOperationCompletedForResource(ITask oTask,
            String strOperationId, Resource oResource)
    {
        if (null == oTask || null == strOperationId || null == oResource)
        {
            return false;
        }

        boolean isComplete = false;
        // Uses the live progress info. The operation counts as complete only if it is the
        // resource's current operation, compared ignoring case, and the state is 3 or 2. The
        // result code is not checked, unlike in isOperationCompletedForResource, and a null
        // current id gives false.
        ResourceProgressInfo oProgressInfo = oResource.getProgressInfo();
        String strCurrentOperationId = oProgressInfo.getCurrentOperationId();
        int iCurrOpStatus = oProgressInfo.getState();
        if (strOperationId.equalsIgnoreCase(strCurrentOperationId)
                && (3 == iCurrOpStatus || 2 == iCurrOpStatus))
        {
            isComplete = true;
        }
        return isComplete;

    }

    /**
     * 判断某个指定操作是否为在某个任务的资源列表中某个资源成功执行了<br>
     * 
     * @param oTask
     *            ITask
     * @param strOperationId String 操作ID
     * @param oResourceList
     *            THashSet<Resource> 资源列表
     * @return boolean 
     */
    public static boolean isSomeNEOperationSucess(ITask oTask,
            String strOperationId, THashSet<Resource> oResourceList)
    {
        if (null == oResourceList || 0 == oResourceList.size())
        {
            return false;
        }
        // Returns true at the first resource whose record for this operation is complete with
        // result 0. A null or empty set gives false.
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();

            if (isOperationCompletedForResource(oTask, strOperationId, oRes))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 判断某个指定操作是否为在某个任务的资源列表中所有资源成功执行了<br>
     * 
     * @param oTask
     *            ITask 任务信息
     * @param strOperationId
     *            String  操作ID
     * @param oResourceList  THashSet<Resource> 资源列表
     * @return boolean 
     */
    public static boolean isOperationCompletedForResourceList(ITask oTask,
            String strOperationId, THashSet<Resource> oResourceList)
    {
        if (null == oResourceList || 0 == oResourceList.size())
        {
            return false;
        }
        // Returns false at the first resource that has not completed. Only a non-empty set in
        // which every resource passes gives true.
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();

            if (!isOperationCompletedForResource(oTask, strOperationId, oRes))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 判断某个指定操作是否为在某个任务的某些资源上当前状态是执行完成的了<br>
     * 
     * @param oTask
     *            ITask 任务信息
     * @param strOperationId
     *            String  操作ID
     * @param oResourceList
     *            THashSet<Resource> 资源信息
     * @return boolean 
     */
    public static boolean isCurOperationCompletedForResourceList(ITask oTask,
            String strOperationId, THashSet<Resource> oResourceList)
    {
        if (null == oResourceList || 0 == oResourceList.size())
        {
            return false;
        }
        // Every resource must have this operation as its current one, in state 3 or 2. A null or
        // empty set gives false.
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();

            if (!isCurOperationCompletedForResource(oTask, strOperationId, oRes))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 判断指定资源当前是否有操作正在执行<br>
     * 
     * @param oTask
     *            ITask 任务信息
     * @param oResource
     *            Resource 资源
     * @return boolean 
     */
    public static boolean isOperationInProgressForResource(ITask oTask,
            Resource oResource)
    {
        if (null == oTask || null == oResource)
        {
            return false;
        }

        boolean isInProgress = false;
        ResourceProgressInfo oProgressInfo = oResource.getProgressInfo();
        // Only state 1 counts as in progress. oTask is null-checked but not otherwise read.
        int iCurrOpStatus = oProgressInfo.getState();
        if (1 == iCurrOpStatus)
        {
            isInProgress = true;
        }

        return isInProgress;
    }
    
    /**
     * 判断资源列表中是否有某个资源当前有操作正在执行<br>
     * 
     * @param oTask
     *            ITask 任务信息
     * @param oResourceList
     *            THashSet<Resource> 资源信息
     * @return boolean 
     */
    public static boolean isOperationInProgressForResourceList(ITask oTask,
            THashSet<Resource> oResourceList)
    {
        if (null == oResourceList || 0 == oResourceList.size())
        {
            return false;
        }
        // True if any resource has state 1; a null or empty set gives false.
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();

            if (isOperationInProgressForResource(oTask, oRes))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 判断该业务是否被选择<br>
     * 
     * @param taskInfo
     *            ITask 任务信息
     * @param checkItem
     *            String 业务ID字符串
     * @return boolean 
     */
    public static boolean isChckOpeSel(ITask taskInfo, String checkItem)
    {
        boolean bSelcheck = false;
        if (StringUtils.isNullOrEmptyStr(checkItem))
        {
            return bSelcheck; // 业务ID为空时返回false
        }
        // taskInfo must be non-null, and the operation found for checkItem must implement
        // ICheckOperation, or the cast fails. An id with no matching operation gives false.
        ICheckOperation oCheckOp = (ICheckOperation) getOperationFromTask(
                taskInfo.getTaskId(), checkItem);

        if (null != oCheckOp)
        {
            if (oCheckOp.isSelected())
            {
                bSelcheck = true;
            }
        }
        return bSelcheck;
    }
    
    /**
     * 判断该业务是否完成<br>
     * @param taskInfo
     *            ITask 任务信息
     * @param checkItem
     *            String 业务ID字符串
     * @param isSel
     *            boolean            是否被选择
     * @param oResourceList
     *            THashSet<Resource> 资源列表
     * @return boolean 
     */
    public static boolean isChckOpeComplete(ITask taskInfo, String checkItem,
            boolean isSel, THashSet<Resource> oResourceList)
    {
        boolean bCompletecheck = false;
        if (StringUtils.isNullOrEmptyStr(checkItem))
        {
            return bCompletecheck; // 业务ID为空时返回false
        }

        // When isSel is false, the resources are not examined and the result is false.
        if (isSel)
        {
            bCompletecheck = isOperationCompletedForResourceList(taskInfo,
                    checkItem, oResourceList);
        }
        return bCompletecheck;
    }
    
    /**
     * a method to check the status of operation for resource list.
     * 
     * @param oTask ITask 任务信息
     * @param strOperationId String 操作ID
     * @param oResourceList THashSet<Resource> 资源列表
     * @param status int 状态信息
     * @return boolean 操作未选中时返回false
     */
    public static boolean checkOperationStatusForResourceList(ITask oTask,
            String strOperationId, THashSet<Resource> oResourceList, int status)
    {
        if (null == oTask || null == strOperationId)
        {
            return false;
        }
        // The string id is mapped to a numeric id to find the task's device operation. An
        // unselected operation gives false before any resource is checked.
        int operId = OperationIdStore.getInstance().getOperationId(
                strOperationId);
        if (!oTask.getTaskDeviceOperation(operId).isSelected())
        {
            return false;
        }

        // oResourceList must be non-null. Unlike the other list checks, an empty set gives true
        // here; otherwise every resource must match status.
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();

            if (!checkOperationStatusForResource(oTask, strOperationId, oRes,
                    status))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 判断业务执行完成后的结果是什么情况
     * @param oTask
     *            ITask 任务信息
     * @param strOperationId
     *            String  操作ID
     * @param oResource
     *            Resource 资源信息
     * @param result
     *            int 操作的结果
     * @return boolean 是否一致
     */
    public static boolean checkOperationStatusForResource(ITask oTask,
            String strOperationId, Resource oResource, int result)
    {
        if (null == oTask || null == strOperationId || null == oResource)
        {
            return false;
        }
        ResourceProgressInfo progressInfo = oResource
                .getOprResultInfo(strOperationId);

        if (progressInfo == null)
        {
            return false;
        }
        // The result record must still name this operation as its current one and have a state
        // other than 0. Only then is its result compared with the expected value.
        if (progressInfo.getCurrentOperationId().equals(strOperationId))
        {
            if (progressInfo.getState() == 0)
            {
                return false;
            }
            int tmpResult = progressInfo.getResult();

            if (tmpResult == result)
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * 获取任务的操作列表
     * 
     * @param oTask
     *            ITask 任务信息
     * @param bSelected
     *            boolean 是否选择
     * @return List<ITaskDeviceOperation> 
     */
    public static List<ITaskDeviceOperation> getTaskOperationLst(ITask oTask,
            boolean bSelected)
    {
        if (null == oTask)
        {
            return null;
        }
        // Builds a new list of the supported operations whose selected flag equals bSelected,
        // skipping null entries and keeping the original order. Only a null task gives null.
        List<ITaskDeviceOperation> oRtnLst = new ArrayList<ITaskDeviceOperation>();
        List<ITaskDeviceOperation> oSupportLst = oTask.getSupportedOperation();

        for (ITaskDeviceOperation oTaskOper : oSupportLst)
        {
            if (null != oTaskOper)
            {
                if (oTaskOper.isSelected() == bSelected)
                {
                    oRtnLst.add(oTaskOper);
                }
            }
        }

        return oRtnLst;
    }
    
    /**
     * 获取合适的设备类型信息<br>
     * 
     * @param oDeviceType
     *            DeviceType 设备类型
     * @return String 
     */
    public static String getCorrectDevTypeVer(DeviceType oDeviceType)
    {
        // A null device type gives an empty string rather than null.
        if (null == oDeviceType)
        {
            DCDebugTracer
                    .trace(" method getCorrectDevTypeVer end.. oDeviceType is null ");
            return "";
        }
        // 获取特征版本
        String strDevTypeVersion = oDeviceType.getDeviceTypeVersionName();
        int iDeviceDomain = oDeviceType.getDeviceDomain();
        
        // Only domain 2 adjusts the version name; other domains get it back unchanged.
        if (iDeviceDomain == 2)
        {
            // 路由域存在附加特征
            boolean bAllSupportTelnet = oDeviceType.isUpgradeModeSupportedByAllDevices(4096);
            boolean bContainsClusterNE = DeviceInfoUtil.isContainsClusterDevice(oDeviceType.getResources());
            // The suffix is kept or added only when every device supports upgrade mode 4096 and
            // none is a cluster device; otherwise it is removed. Example: "V1" becomes "V1_telnet"
            // in the first case, and "V1_telnet" becomes "V1" when a cluster device is present.
            // The endsWith checks stop the suffix from being added twice.
            if(bAllSupportTelnet && !bContainsClusterNE)
            {
                // 全部支持telnet方式升级且不含集群网元时将特征后缀设置为_telnet
                if(!strDevTypeVersion.endsWith("_telnet"))
                {
                    strDevTypeVersion += "_telnet";
                }
            }
            else
            {
                if(strDevTypeVersion.endsWith("_telnet"))
                {
                    strDevTypeVersion = StringUtils.removePostfix(strDevTypeVersion, "_telnet");
                }
            }
        }
        
        return strDevTypeVersion;
    }

    /**
     *  比较当前选择设备的ID,获取设备类型的ID
     * @param iDeviceIdLst int[]     设备ID
     * @param deviceType DeviceTypeInfo    设备类型信息
     * @return int[] 
     */
    public static int[] getDevTypeInfoFromDevID(int[] iDeviceIdLst,
            DeviceTypeInfo deviceType)
    {
        // The result always has exactly one entry, which is -1000 when no listed device matches.
        // Callers can pass it straight to getDeviceTypeConfigModel.
        int[] m_oDeviceIdLst = new int[] { -1000 };
        for (int j = 0; j < iDeviceIdLst.length; ++j)
        {
            // Ids unknown to the device info manager are skipped. The first device whose type info
            // equals deviceType wins and later matches are ignored. iDeviceIdLst must be non-null.
            DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
                    .getDevice(iDeviceIdLst[j]);
            if (null == oDeviceInfo)
            {
                continue;
            }

            if (null != oDeviceInfo)
            {
                if (oDeviceInfo.getDeviceTypeInfo().equals(deviceType))
                {
                    m_oDeviceIdLst[0] = iDeviceIdLst[j];
                    break;
                }
            }

        }
        return m_oDeviceIdLst;
    }
}
