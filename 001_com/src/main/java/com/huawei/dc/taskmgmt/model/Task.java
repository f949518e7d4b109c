/*
 * Holds the state of one device-management task and answers questions about it. The state covers
 * the task's identity, the selected device type, load and activation package data, progress and a
 * set of option flags. Most derived queries walk the resource set of the selected device type.
 * They cover device-type lists, role and TL1 checks, aggregate success or failure, and per-type
 * load paths. The load-path queries resolve each package device entry to a resource through the
 * framework's device info manager and match it by device type. setDeviceType must run before any
 * resource-walking method, and before setTargetVersion if its suffix trimming is wanted. Equality
 * and hashing use only the task id.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.configuration.system.externalftp.ExternalFTPInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBConfigPara;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;

import gnu.trove.THashSet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <br>
 * <p>
 * 任务管理实体对象
 * <br>
 * </p>
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Task implements ITask
{
    /** 版本号 . */
    private static final long serialVersionUID = 1L;

    /** 设备层. */
    public static final int DEVICE_LEVEL = 1;

    /** 单板层. */
    public static final int BOARD_LEVEL = 2;
    
    /** 仿真包加载文件路径. */
    public static final int SIMLOADPATH = 0;
    
    /** 仿真包回退路径. */
    public static final int SIMROLLBACKPATH = 1;
    
    /** 仿真包加载文件名 .*/
    public static final int SIMLOADFILENAME = 2;
    
    /** patch包加载文件名 .*/
    public static final int PKGLOADFILENAME = 2;
    
    /** 任务内容类型 . */
    private ContentType m_oTaskContentType = null;

    /** 任务Id. */
    private int m_iTaskId = -1;

    /** 任务名称. */
    private String m_strTaskName = null;

    /** 任务 目标版本 . */
    private String m_strTargetVerion = "";

    /** 任务选择的设备类型. */
    private DeviceType m_oDeviceType = null;

    /** 任务选择的设备类型列表. */
    private List m_oDeviceTypeList = null;

    /** 用于判断选择设备是否修改的临时设备类型. */
    private DeviceType m_tempDevTypeForUpgardeModel = null;

    /** 临时设备类型. */
    private DeviceType temporaryDevType = new DeviceType();
    
    /** 临时加载包配置信息. */
    private LoadSimPackageInfo temporaryLoadSimPackageInfo = null;

    /** 任务开始时间. */
    private Calendar m_oStartTime = null;

    /** 任务结束时间. */
    private Calendar m_oEndTime = null;

    /** 任务类型ID. */
    private int m_iTaskTypeId;

    /** 支持的操作列表. */
    private List<ITaskDeviceOperation> m_oTaskOpLst = null;

    /** 任务视图类型. */
    private int m_iTaskViewType;
    
    /** 加载信息 . */
    private LoadSimPackageInfo oLoadSimPackageInfo = null;
    
    /** 激活信息 . .*/
    private ActiveInfo oActiveInfo = null;
    
    /** 记录任务结果信息. */
    private TaskProgressInfo m_oTaskProgress;

    /** 用来区分升级级别：设备级/单板级. */
    private int m_iUpgardeLevel = DEVICE_LEVEL;
    
    /** 加载信息 . */
    private LoadFileInfoListParam m_oLoadParam;
    
    /** 仿真包加载信息可编辑标识.*/
    private boolean isUpdateLoadOp = false;

    /** 高效率升级模式. */
    private int m_iHighefficiencyMode = 0;

    /** 是否需要升级可行性校验 */
    private boolean m_bUpgradeFeasibilityRequired = false;

    /** 是否升级可行性校验成功 */
    private boolean m_bUpgradeFeasibilitySuccess = false;

    /** 恢复数据库配置对象 */
    private RecoverDBConfigPara m_oRecoverDBConfigPara;
    
	/** 任务加载内容类型 . */
	private int m_iLoadType = 0;
    
    /** 是否包含第三方设备标识.*/
    private boolean m_oThirdPartySupported = false;
    
    /** 第三方服务器名称.*/
    private String m_oThirdPartyServerName = "";
    
    /** 第三方FTP信息对象. */
    private ExternalFTPInfo m_oExternalFTPInfo = null;
    
    /** 是否自动任务标识 . .*/
    private boolean bAutoTask = false;
    
    /** 是否离线任务.*/
    private boolean m_isOffLineTask = false;
    
    /** 离线任务隔离单板列表对象.*/
    private HashMap<Integer, List<IsolationTaskInfoObj>> m_oIsolationBoardMap = null;
    
    /** 是否校验高效模式升级.*/
    private boolean m_isCheckHighEfficiency = false;
    
    /** 任务的回退类型 */
    private int iDowngradeType;
    
    /**
     * 默认构造函数
     */
    public Task()
    {
        // The constructor and readObject share this initializer, so both creation paths start with
        // a progress object in state 0 and an empty operation list.
        initializeDefaultAttributes();
    }
    
    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString()
    {
        // Only the id, type id and name are printed; a name that was never set prints as "null".
        return "Task [m_iTaskId=" + m_iTaskId + ", m_iTaskTypeId=" + m_iTaskTypeId + ", m_strTaskName=" + m_strTaskName + "]";
    }

	/**
	 * isThirdPartySupported中的m_oThirdPartySupported
	 * @return 返回 m_oThirdPartySupported
	 */
	@Override
	public boolean isThirdPartySupported() {
		return m_oThirdPartySupported;
	}

	/**
	 * setThirdPartySupported中的m_oThirdPartySupported
	 * 
	 * @param mOThirdPartySupported
	 *            m_oThirdPartySupported
	 */
	@Override
	public void setThirdPartySupported(boolean mOThirdPartySupported) {
		this.m_oThirdPartySupported = mOThirdPartySupported;
	}

	
    /**
     * isbAutoTask中的bAutoTask
     * @return 返回 bAutoTask
     */
    @Override
    public boolean isbAutoTask()
    {
        return bAutoTask;
    }

    /**
     * setbAutoTask中的bAutoTask
     * @param bAutoTask bAutoTask
     */
    @Override
    public void setbAutoTask(boolean bAutoTask)
    {
        this.bAutoTask = bAutoTask;
    }

	/**
     * 初始化默认值
     */
    private void initializeDefaultAttributes()
    {
        // A new task therefore answers false to isFailed, isPaused, isRunning, isComplete and
        // isInProgress, since none of them accept state 0.
        m_oTaskProgress = new TaskProgressInfo();
        
        //默认状态为未开始
        m_oTaskProgress.setState(0);
        
        // A list with capacity zero, so getTaskDeviceOperation can search it at once;
        // setSupportedOperation may later swap in the caller's list or null.
        m_oTaskOpLst = new ArrayList(0);
    }

    /**
     * 设置加载信息 .
     * @param oLoadSimPackageInfo 将要设置的加载信息 .
     */
    @Override
    public void setLoadSimPackageInfo(LoadSimPackageInfo oLoadSimPackageInfo)
    {
        // The caller's object is stored itself, so setPathByDevType later edits the very entries
        // the caller passed in.
        this.oLoadSimPackageInfo = oLoadSimPackageInfo;
    }
    
    /**
     * 获取加载信息 .
     * @return 返回 加载信息 .
     */
    @Override
    public LoadSimPackageInfo getLoadSimPackageInfo()
    {
        return oLoadSimPackageInfo;
    }

    /**
     * 设置激活信息 .
     * @param oActiveInfo 将要设置的激活信息 .
     */
    @Override
    public void setActivationInfo(ActiveInfo oActiveInfo)
    {
        this.oActiveInfo = oActiveInfo;
    }
    
    /**
     * 获取激活信息 .
     * @return 返回 激活信息 .
     */
    @Override
    public ActiveInfo getActivationInfo()
    {
        return oActiveInfo;
    }

    /**
     * 用来返回任务选择的设备型号对象
     * 
     * @return IDeviceType
     */
    @Override
    public DeviceType getSelectedDeviceType()
    {
        // Returns the same field as getDeviceType; the two getters are interchangeable.
        return m_oDeviceType;
    }

    /**
     * 用来返回任务选择的设备型号列表对象
     * 
     * @return List
     */
    @Override
    public List getSelectedDeviceTypes()
    {
        // This list is rebuilt and replaced on each getDeviceTypes call, so it only matches the
        // last setDeviceTypes call if getDeviceTypes has not run since.
        return m_oDeviceTypeList;
    }
    
    /**
     * 获取用于判断选择设备是否修改的临时设备类型.
     *
     * @return  m_tempDevTypeForUpgardeModel
     */
    @Override
    public DeviceType getTempDevTypeForUpgardeModel()
    {
        return m_tempDevTypeForUpgardeModel;
    }

    /**
     * 获取开始时间.
     *
     * @return  m_oStartTime
     */
    @Override
    public Calendar getStartTime()
    {
        return m_oStartTime;
    }

    /**
     * 获取结束时间.
     *
     * @return  m_oEndTime
     */
    @Override
    public Calendar getEndTime()
    {
        return m_oEndTime;
    }
    
    /**
     * 设置任务结束时间.
     *
     * @param mOEndTime 结束时间
     */
    @Override
    public void setEndTime(Calendar mOEndTime)
    {
        // The Calendar is stored by reference, so later changes the caller makes to it show up
        // through getEndTime.
        this.m_oEndTime = mOEndTime;
    }

    /**
     * 列出任务支持的操作.
     *
     * @return List物件
     */
    @Override
    public List<ITaskDeviceOperation> getSupportedOperation()
    {
        return m_oTaskOpLst;
    }

    /**
     * 获取目标本版.
     *
     * @return  m_strTargetVerion
     */
    @Override
    public String getTargetVersion()
    {
        return m_strTargetVerion;
    }

    /**
     * 获取要执行的任务Id.
     *
     * @return  m_iTaskId
     */
    @Override
    public int getTaskId()
    {
        return m_iTaskId;
    }

    /**
     * 获取要执行的任务名称.
     *
     * @return  m_strTaskName
     */
    @Override
    public String getTaskName()
    {
        return m_strTaskName;
    }

    /**
     * 获取已经完成的进度values
     *
     * @return TaskProgressInfo
     */
    @Override
    public TaskProgressInfo getTaskProgressInfo()
    {
        return m_oTaskProgress;
    }

    /**
     * setTaskProgressInfo中的oTaskProgress
     *
     * @param oTaskProgressInfo oTaskProgress
     */
    @Override
    public void setTaskProgressInfo(TaskProgressInfo oTaskProgressInfo)
    {
        // May store null; every state predicate below checks for that and then answers false
        // instead of throwing.
        m_oTaskProgress = oTaskProgressInfo;
    }

    /**
     * 用来设置任务选择的设备类型对象.
     * @param oDeviceType 设备类型
     */
    @Override
    public void setDeviceType(DeviceType oDeviceType)
    {
        // setTargetVersion reads this field through isT2000Domain, and every resource-walking
        // method dereferences it without a null check, so set it first.
        m_oDeviceType = oDeviceType;
    }

    /**
     * 用来设置任务选择的设备类型对象列表.
     * @param oDeviceTypeList 设备类型列表
     */
    @Override
    public void setDeviceTypes(List oDeviceTypeList)
    {
        this.m_oDeviceTypeList = oDeviceTypeList;
    }

    /**
     * 设置用于判断选择设备是否修改的临时设备类型
     *
     * @param tempDevTypeForUpgardeModel  临时设备类型
     */
    @Override
    public void setTempDevTypeForUpgardeModel(DeviceType tempDevTypeForUpgardeModel)
    {
        this.m_tempDevTypeForUpgardeModel = tempDevTypeForUpgardeModel;
    }
    
    /**
     * 获取IDeviceType类实例,为一个Task的设备.
     *
     * @return IDeviceType
     */
    @Override
    public DeviceType getDeviceType()
    {
        return m_oDeviceType;
    }

    /**
     * 获取任务中所有资源的设备类型列表(不重复).
     *
     * @return List
     */
    @Override
    public List getDeviceTypes()
    {
        // Replaces the shared field on each call, discarding any list given to setDeviceTypes;
        // getSelectedDeviceTypes and getDeviceTypesList then return this rebuilt list.
        m_oDeviceTypeList = new ArrayList(0);
        // Needs a device type to have been set; the resource set is read live, not copied.
        THashSet resList = getDeviceType().getResources();
        Iterator<Resource> oResItor = resList.iterator();
        Resource res = null;
        while (oResItor.hasNext())
        {
            res = oResItor.next();

            // List.contains removes duplicates at quadratic cost. Resources of types X, Y, X yield
            // [X, Y], in whatever order the hash set iterates.
            if (!m_oDeviceTypeList.contains(res.getDeviceType()))
            {
                m_oDeviceTypeList.add(res.getDeviceType());
            }
        }

        return m_oDeviceTypeList;
    }
    
    /**
     * 获取设备类型列表
     *
     * @return m_oDeviceTypeList 设备类型列表
     */
    @Override
    public List<DeviceType> getDeviceTypesList()
    {
    	return m_oDeviceTypeList;
    }

    /**
     * 获取设备类型列表.
     *
     * @return DeviceTypeInfo
     */
    @Override
    public List<DeviceTypeInfo> getDeviceTypeLst()
    {
        // A fresh list each call that is not stored in any field, unlike getDeviceTypes.
        List<DeviceTypeInfo> oDeviceTypeLst = new ArrayList<DeviceTypeInfo>(0);

        if (m_oDeviceType == null)
        {
            // Without a selected device type the result is empty rather than an exception.
            return oDeviceTypeLst;
        }

        THashSet<Resource> resList = getDeviceType().getResources();
        Iterator<Resource> oResItor = resList.iterator();
        Resource res = null;
        
        DeviceInfo oDeviceInfo = null;
        DeviceTypeInfo devTypeInfo = null;
        
        while (oResItor.hasNext())
        {
            res = oResItor.next();
            // Each resource's device is looked up by id in the framework manager. Devices the
            // manager doesn't know are skipped, so the list can be shorter than the resource
            // count.
            oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(res.getDeviceID());
            if(null == oDeviceInfo)
            {
                continue;
            }
            devTypeInfo = oDeviceInfo.getDeviceTypeInfo();

            // Duplicates are judged by DeviceTypeInfo.equals, so two devices of the same type add
            // one entry.
            if (!oDeviceTypeLst.contains(devTypeInfo))
            {
                oDeviceTypeLst.add(devTypeInfo);
            }
        }

        return oDeviceTypeLst;
    }

    /**
     * setStartTime中的oDateStartTime
     *
     * @param oDateStartTime 任务开始时间.
     */
    @Override
    public void setStartTime(Calendar oDateStartTime)
    {
        m_oStartTime = oDateStartTime;
    }

    /**
     * setTaskId中的iTaskId
     *
     * @param iTaskId 任务Id.
     */
    @Override
    public void setTaskId(int iTaskId)
    {
        m_iTaskId = iTaskId;
    }

    /**
     * setTaskName中的strTaskName
     *
     * @param strTaskName 任务名称
     */
    @Override
    public void setTaskName(String strTaskName)
    {
        m_strTaskName = strTaskName;
    }

    /**
     * setTargetVersion中的strTargetVersion
     *
     * @param strTargetVersion 目标版本
     */
    @Override
    public void setTargetVersion(String strTargetVersion)
    {
    	// 设备域为4时去掉版本号中设备名称部分
    	if(null != strTargetVersion && !"".equals(strTargetVersion) && isT2000Domain())
    	{
    		// The device-name suffix is cut off only for device domain 4, the value isT2000Domain
    		// tests. Without a device type the version is stored unchanged. The search runs on an
    		// upper-cased copy so the marker matches in any case, but the cut is made on the
    		// original string.
    		// Example: "V1R2(Optix A)" is stored as "V1R2".
    		String temVersion = strTargetVersion.toUpperCase();
    		
    		// The three markers are tried in a fixed order, and each searches for its last
    		// occurrence. If the first marker appears anywhere, the others are not looked at, even
    		// when one of them sits further right.
    		int beginIndex = temVersion.lastIndexOf("(OPTIX");
        	if (beginIndex == -1)
        	{
        		beginIndex = temVersion.lastIndexOf("(ATN");
        	}
    		 
        	if (beginIndex == -1)
        	{
        		beginIndex = temVersion.lastIndexOf("(SLM");
        	}
        	
    		// When no marker is found the whole string is kept, including any text in brackets.
    		if (beginIndex > -1)
    		{
    			// Everything before the bracket stays, including a trailing space, so "V1R2 ("
    			// plus a marker keeps "V1R2 ". A marker at index 0 leaves an empty version.
    			strTargetVersion = strTargetVersion.substring(0, beginIndex);
    		}
    	}
        // Null and empty versions reach this line unchanged.
        m_strTargetVerion = strTargetVersion;
    }

    /**
     * setTaskTypeId中的iTaskTypeId
     *
     * @param iTaskTypeId 任务类型ID
     */
    @Override
    public void setTaskTypeId(int iTaskTypeId)
    {
        // getTaskTypeName maps this id to a display name; ids it doesn't list give "".
        m_iTaskTypeId = iTaskTypeId;
    }

    /**
     * getTaskTypeId中的m_iTaskTypeId
     *
     * @return m_iTaskTypeId
     */
    @Override
    public int getTaskTypeId()
    {
        return m_iTaskTypeId;
    }

    /**
     * setSupportedOperation中的taskDevOperationLst
     *
     * @param taskDevOperationLst 任务执行操作列表
     */
    @Override
    public void setSupportedOperation(List taskDevOperationLst)
    {
        // A null list is allowed; getTaskDeviceOperation then returns null for every id.
        m_oTaskOpLst = taskDevOperationLst;
    }

    /**
     * getTaskViewType中的m_iTaskViewType
     *
     * @return m_iTaskViewType
     */
    @Override
    public int getTaskViewType()
    {
        return m_iTaskViewType;
    }

    /**
     * setTaskViewType中的iTaskViewType
     *
     * @param iViewType 任务显示类型
     */
    @Override
    public void setTaskViewType(int iViewType)
    {
        m_iTaskViewType = iViewType;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode()
    {
        // Derived only from the task id, matching equals. Id 5 gives 31 * 1 + 5 = 36, and the
        // default id -1 gives 30.
        final int prime = 31;
        int result = 1;
        result = prime * result + m_iTaskId;
        return result;
    }

    /**
     * equals
     *
     * @param obj 任务对象
     * @return boolean
     */
    @Override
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

        // Exact class comparison, so an instance of a subclass is never equal to a plain Task even
        // with the same id.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        final Task other = (Task) obj;

        // Only the id is compared. Two tasks that both still have the default id -1 are equal
        // whatever their other fields hold.
        if (m_iTaskId != other.getTaskId())
        {
            return false;
        }

        return true;
    }

    /**
     * write
     *
     * @param out ObjectOutputStream
     * @exception IOException 异常
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Writes every non-transient field with default serialization; no custom data is added, so
        // readObject only needs defaultReadObject to match.
        out.defaultWriteObject();
    }

    /**
     * read
     *
     * @param in ObjectInputStream
     * @exception IOException 异常
     * @exception ClassNotFoundException 异常
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Java deserialization does not run this class's constructor, so the initializer is called
        // by hand. defaultReadObject then overwrites these defaults with the stream's values,
        // including a null progress if one was written.
        initializeDefaultAttributes();
        in.defaultReadObject();
    }

    /**
     * 返回任务类型
     *
     * @return m_oTaskContentType 任务类型
     */
    @Override
    public ContentType getTaskContentType()
    {
        return m_oTaskContentType;
    }
    
    /**
     * 设置任务类型
     *
     * @param oContentType 任务类型
     */
    @Override
    public void setTaskContentType(ContentType oContentType)
    {
        this.m_oTaskContentType = oContentType;
    }

    /**
     * 获取临时设备类型
     *
     * @return temporaryDevType 临时对象
     */
    @Override
    public DeviceType getTemporaryDevType()
    {
        // Unlike the selected device type, this starts as a new DeviceType instead of null.
        return temporaryDevType;
    }
    
    /**
     * 设置临时设备类型
     *
     * @param oDeviceType 设备类型
     */
    @Override
    public void setTemporaryDevType(DeviceType oDeviceType)
    {
        temporaryDevType = oDeviceType;
    }

    /**
     * setUpgradeLevel中的iUpgradeLevel
     *
     * @param iUpgradeLevel 设备级别
     */
    @Override
    public void setUpgradeLevel(int iUpgradeLevel)
    {
        // Defaults to DEVICE_LEVEL; nothing here checks that the value is DEVICE_LEVEL or
        // BOARD_LEVEL.
        m_iUpgardeLevel = iUpgradeLevel;
    }
    
    /**
     * getUpgradeLevel中的m_iUpgardeLevel
     *
     * @return m_iUpgardeLevel
     */
    @Override
    public int getUpgradeLevel()
    {
        return m_iUpgardeLevel;
    }

    /**
     * 设置加载信息 .
     * @param oLoadParam 将要设置的加载信息 .
     */
    @Override
    public void setLoadFileInfoListParam(LoadFileInfoListParam oLoadParam)
    {
        // getLoadFileInfoListParam returns this object unchanged, and nothing in this class reads
        // it.
        this.m_oLoadParam = oLoadParam;
    }
    
    /**
     * 获取加载信息 .
     * @return 返回 加载信息 .
     */
    @Override
    public LoadFileInfoListParam getLoadFileInfoListParam()
    {
        return m_oLoadParam;
    }
    
    /**
     * 设置临时的加载包信息
     *
     * @param oLoadSimPackageInfo  加载包信息对象
     */
    @Override
    public void setTemporaryLoadSimPackageInfo(LoadSimPackageInfo oLoadSimPackageInfo)
    {
        this.temporaryLoadSimPackageInfo = oLoadSimPackageInfo;
    }

    /**
     * 返回临时的加载包信息
     *
     * @return temporaryLoadSimPackageInfo 临时加载信息对象
     */
    @Override
    public LoadSimPackageInfo getTemporaryLoadSimPackageInfo()
    {
        return this.temporaryLoadSimPackageInfo;
    }
    /**
     * 返回是否编辑加载操作信息
     *
     * @return isUpdateLoadOp 是否编辑加载信息
     */
    @Override
    public boolean isUpdateLoadOperation()
    {
        return isUpdateLoadOp;
    }
    
    /**
     * 设置是否编辑加载操作信息
     *
     * @param  isUpdate 是否编辑加载信息
     */
    @Override
    public void setUpdateLoadOperation(boolean isUpdate)
    {
        // Stored as given and read back by isUpdateLoadOperation; no other method here consults
        // it.
        this.isUpdateLoadOp = isUpdate;
    }

    /**
     * 获取高效率升级模式值
     *
     * @return 高效率升级模式值
     */
    @Override
    public int getHighefficiencyMode()
    {
        return this.m_iHighefficiencyMode;
    }
    
    /**
     * 设置高效率升级模式
     *
     * @param highefficiencyMode 高效率升级模式
     */
    @Override
    public void setHighefficiencyMode(int highefficiencyMode)
    {
        this.m_iHighefficiencyMode = highefficiencyMode;
    }
    
    /**
     * 是否修改了选择设备，比较的依据为deviceId参考
     * getTempDevTypeForUpgardeModel()返回值
     *
     * @return boolean
     */
    @Override
    public boolean isUpdateForSelectDev()
    {
        boolean isUpdate = false;
        // A missing snapshot counts as a change, so the first check after creation always reports
        // true.
        if(m_tempDevTypeForUpgardeModel == null)
        {
            isUpdate = true;
        }
        else
        {
            // Needs m_oDeviceType to be non-null whenever a snapshot exists.
            THashSet<Resource> m_oResources = m_oDeviceType.getResources();
            THashSet<Resource> m_oTempResources = m_tempDevTypeForUpgardeModel.getResources();
            // A size difference alone proves a change. Equal sizes lead to a one-way search for
            // each current device id among the snapshot's resources, which costs current size
            // times snapshot size.
            if(m_oResources.size() == m_oTempResources.size())
            {
                Iterator<Resource> oResItor = m_oResources.iterator();
                Resource m_oResource = null;
                while (oResItor.hasNext())
                {
                    boolean isExistDev = false;
                    m_oResource = oResItor.next();
                    
                    Iterator<Resource> oTmpResItor = m_oTempResources.iterator();
                    Resource m_oTempResource = null;
                    while (oTmpResItor.hasNext())
                    {
                        m_oTempResource = oTmpResItor.next();
                        if (m_oResource.getDeviceID() == m_oTempResource.getDeviceID())
                        {
                            isExistDev = true;
                            break;
                        }
                    }
                    
                    // One current device missing from the snapshot is enough. With current ids {1,
                    // 2} and snapshot ids {2, 3}, id 1 is not found and the result is true.
                    if(!isExistDev)
                    {
                        isUpdate = true;
                        break;
                    }
                    
                }
            }
            else
            {
                isUpdate = true;
            }
            
        }
        
        return isUpdate;
    }
    
    /**
     * 是否需要升级可行性校验
     * 
     * @return boolean
     */
    @Override
    public boolean isUpgradeFeasibilityRequired()
    {
        return m_bUpgradeFeasibilityRequired;
    }
    
    /**
     * 设置是否需要升级可行性校验
     * 
     * @param upgradeFeasibilityRequired 是否需要升级可行性校验
     */
    @Override
    public void setUpgradeFeasibilityRequired(boolean upgradeFeasibilityRequired)
    {
        m_bUpgradeFeasibilityRequired = upgradeFeasibilityRequired;
    }
    
    /**
     * 是否升级可行性校验结果是否成功
     * 
     * @return boolean
     */
    @Override
    public boolean isUpgradeFeasibilitySuccess()
    {
        return m_bUpgradeFeasibilitySuccess;
    }
    
    /**
     * 设置是否升级可行性校验结果是否成功
     * 
     * @param upgradeFeasibilitySuccess 将要设置的升级可行性校验结果是否成功
     */
    @Override
    public void setUpgradeFeasibilitySuccess(boolean upgradeFeasibilitySuccess)
    {
        m_bUpgradeFeasibilitySuccess = upgradeFeasibilitySuccess;
    }
    
    /**
     * 获取恢复数据库配置对象
     * 
     * @return 恢复数据库配置对象
     */
    @Override
    public RecoverDBConfigPara getRecoverDBConfigPara()
    {
        return m_oRecoverDBConfigPara;
    }
    
    /**
     * 设置恢复数据库配置对象
     * 
     * @param recoverDBConfigPara 恢复数据库配置对象
     */
    @Override
    public void setRecoverDBConfigPara(RecoverDBConfigPara recoverDBConfigPara)
    {
        m_oRecoverDBConfigPara = recoverDBConfigPara;
    }

    /**
     * 判断堆叠设备是否存在 .
     * @param roletype 角色类型
     * @return 布尔值
     */
	@Override
	public boolean isStackDevicePresent(int roletype) 
	{
		// Passes the live resource set of the selected device type to the shared utility together
		// with the role value.
		return DeviceInfoUtil.isStackDevicePresent(getDeviceType().getResources(), roletype);
	}
	
	/**
     * 判断是否包含角色类型为1或2的集群设备 .
     * @return 布尔值
     */
	@Override
	public boolean isClusterDevice() 
	{
		boolean bIsClusterDevicePresent = false;
		THashSet<Resource> oResList = getDeviceType().getResources();
		
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;

		while (oResItor.hasNext())
		{
			oRes = oResItor.next();

			// Stops at the first resource whose role is 1 or 2; an empty resource set gives false.
			if ((2 == oRes.getRoleType()) || (1 == oRes.getRoleType()))
			{
				bIsClusterDevicePresent = true;
				break;
			}
		}
		
        return bIsClusterDevicePresent;
    }
	
	/**
     * 判断是否含有TL1设备 .
     * @return 布尔值
     */
	@Override
	public boolean isContainTL1Device() 
	{
		boolean bIsClusterDevicePresent = false;
		THashSet<Resource> oResList = getDeviceType().getResources();
		
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;

		while (oResItor.hasNext())
		{
			oRes = oResItor.next();

			// Asks the utility about each resource by device id and stops at the first hit, so the
			// cost grows with the number of resources scanned.
			if (DeviceInfoUtil.isTL1Dev(oRes.getDeviceID()))
			{
				bIsClusterDevicePresent = true;
				break;
			}
		}
		
        return bIsClusterDevicePresent;
    }
	
	/**
    * 判断是否包含角色类型为2的集群子设备
    * @return 布尔值
    */
	@Override
	public boolean isClusterChildDevice() 
	{
	    boolean bIsClusterDevicePresent = false;
	    THashSet<Resource> oResList = getDeviceType().getResources();
		
		Iterator<Resource> oResItor = oResList.iterator();
		Resource oRes = null;
		while (oResItor.hasNext())
		{
			oRes = oResItor.next();

			// Accepts only role 2. Whenever this returns true, isClusterDevice also returns true.
			if (2 == oRes.getRoleType()) 
			{
				bIsClusterDevicePresent = true;
				break;
			}
		}
		
        return bIsClusterDevicePresent;
    }

    /**
     * 获取加载操作类型 . 
     * @return 加载操作类型
     */
	@Override
	public int getLoadSoftwareType() 
	{
		return m_iLoadType;
	}

    /**
     * 设置加载操作类型 .
     * @param iLoadType  加载类型 . 
     */
	@Override
	public void setLoadSoftwareType(int iLoadType) 
	{
		this.m_iLoadType = iLoadType;
	}
	
	/**
	 * 依据设备类型筛选设备列表
	 * @param devType 设备类型
	 * @return Vector devlist 设备列表
	 */
	@Override
	public Vector getDevListByDevType(String devType) 
	{		
	    // A raw, newly built Vector of device ids. It is empty when no resource has the given
	    // type, and is never null.
	    Vector devList = new Vector();
	    THashSet<Resource> resList = getDeviceType().getResources();
		Iterator<Resource> resItor = resList.iterator();
		Resource resInfo = null;
		while (resItor.hasNext()) 
		{
			resInfo = resItor.next();
			// 依据类型分别向dev列表赋值
			if (resInfo.getDeviceType().equals(devType)) 
			{
				// The type test compares the resource's device type with the given string through
				// equals, so it is exact and case-sensitive.
				devList.add(resInfo.getDeviceID());
			}
		}

		return devList;
	}
	/**
	 * 获取MP 设备的加载地址或回退地址.
	 *
	 * @param pathType 路径类型
	 * @param packageInfo 包信息
	 * @param strLoadPkgPathfromActivationInfo 加载软件包路径
	 * @return String 返回路径
	 */
	@Override
	public String getLoadAllPathForMimicPackageUpgrade(int pathType, LoadSimPackageInfo packageInfo, String strLoadPkgPathfromActivationInfo) 
	{
		// packageInfo must not be null; its device list is read directly.
		List<LoadSimPackageDevInfo> devList = packageInfo.getDevList();
		// Rebuilding the type list as a side effect replaces m_oDeviceTypeList, which
		// getSelectedDeviceTypes also returns.
		List<String> devTypeNameList = getDeviceTypes();
		
		return getAllPathForMimicPackageUpgrade(devTypeNameList, devList, pathType,strLoadPkgPathfromActivationInfo);
	}
	
	/**
	 * 获取MP 设备的加载地址或回退地址：每种设备类型取第一个匹配设备的路径，与传入的加载路径相同时直接返回，否则返回最后取得的路径.
	 *
	 * @param devTypeNameList 设备类型名称列表
	 * @param devList 设备列表
	 * @param pathType 路径类型
	 * @param strLoadPkgPathfromActivationInfo 加载软件包路径
	 * @return String 加载包路径
	 */
	public String getAllPathForMimicPackageUpgrade(List<String> devTypeNameList, List<LoadSimPackageDevInfo> devList, int pathType, String strLoadPkgPathfromActivationInfo) 
    {
        String path = "";
        
        // The manager is fetched once and used for every lookup in both loops.
        IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();

        for (String devTypeName : devTypeNameList) 
        {
            for (LoadSimPackageDevInfo devInfo : devList) 
            {
                Resource res = oDeviceInfoMgr.getResourceForID(devInfo.getDevId());
                
                // Entries whose id the manager can't resolve, or whose type differs from the
                // current type name, are skipped, and the search moves to the next entry.
                if (res == null || !res.getDeviceType().equals(devTypeName)) 
                {
                    continue;
                }
                
                // Only load and rollback path types assign a path. For any other value the path
                // stays "", and it is still compared with the given path below.
                if (pathType == SIMLOADPATH)
				{
                    path = devInfo.getFilePath();
				}
                else if (pathType == SIMROLLBACKPATH)
                {
                    path = devInfo.getRollBackPath();
                }
                
                //设备加载路径不为空，且跟任务传入的加载路径相同，则返回该加载路径.
                if(null != strLoadPkgPathfromActivationInfo && strLoadPkgPathfromActivationInfo.equals(path))
                {
                    // An early return as soon as one type's first device carries exactly the given
                    // path. Types [X, Y] with paths "/a" and "/b" and given path "/a" return "/a"
                    // without looking at Y.
                    return path;
                }
                
                // Only the first matching device of each type is used; other devices of the same
                // type are never read.
                break;
            }
        }
        
        // With no exact match, the result is the path of the last type that had a device. In the
        // example above, a given path of "/c" returns "/b", and no matches at all return "".
        return path;
    }
    
    /**
	 * 获取设备的加载地址或回退地址.
	 *
	 * @param pathType 路径类型
	 * @param packageInfo 包信息
	 * @return String 返回路径
	 */
	@Override
	public String getLoadAllPath(int pathType, LoadSimPackageInfo packageInfo) 
	{
		List<LoadSimPackageDevInfo> devList = packageInfo.getDevList();
		
		// Also rebuilds m_oDeviceTypeList as a side effect, like the package-upgrade variant.
		List<String> devTypeNameList = getDeviceTypes();
        
		return getAllPath(devTypeNameList, devList, pathType);
	}
	
	/**
	 * 获取设备的加载地址或回退地址：每种设备类型取第一个匹配设备的路径，返回最后取得的路径.
	 *
	 * @param devTypeNameList 设备列表名称
	 * @param devList 设备列表
	 * @param pathType 路径类型
	 * @return String 包路径
	 */
	@Override
	public String getAllPath(List<String> devTypeNameList, List<LoadSimPackageDevInfo> devList, int pathType) 
    {
        // Unlike getAllPathForMimicPackageUpgrade there is no early return, so the last listed
        // type with a matching device always decides the result.
        String path = "";
				
		IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();

        for (String devTypeName : devTypeNameList) 
        {
            for (LoadSimPackageDevInfo devInfo : devList) 
            {
                Resource res = oDeviceInfoMgr.getResourceForID(devInfo.getDevId());
                
                if (res == null || !res.getDeviceType().equals(devTypeName)) 
                {
                    continue;
                }
                
                if (pathType == SIMLOADPATH)
				{
                    path = devInfo.getFilePath();
                    
                    // This break and the one below both end the inner loop after the first
                    // matching device, so each type contributes at most one path.
                    break;
				}
				else if (pathType == SIMROLLBACKPATH)
				{
                    path = devInfo.getRollBackPath();
				}
                
                break;
            }
        }
        
        // Types [X, Y] with load paths "/a" and "/b" give "/b"; if Y has no device, "/a". Any path
        // type other than load or rollback always gives "".
        return path;
    }

	/**
     * 依据设备类型分别向加载操作中的设备设置文件路径或文件名
     *
     * @param pathType 0是加载路径，1是回退路径，2是文件名
     * @param path 加载路径
     * @param devType 设备类型
     */
    @Override
    public void setPathByDevType(int pathType,String path,String devType)
    {
        // Unlike getPathByDevType there is no null check here, so load package info must already
        // be set.
        LoadSimPackageInfo packageInfo = getLoadSimPackageInfo();

        List<LoadSimPackageDevInfo> devList = packageInfo.getDevList();       
        
        IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();

        // Every entry of the given type is updated, not only the first, and the entries are edited
        // in place inside the stored package.
        for (LoadSimPackageDevInfo devInfo : devList) 
        {
            Resource res = oDeviceInfoMgr.getResourceForID(devInfo.getDevId());
            
            if (res == null || !res.getDeviceType().equals(devType)) 
            {
                continue;
            }
            
            if (pathType == SIMLOADPATH)
            {
                devInfo.setFilePath(path);
            }
            else if (pathType == SIMROLLBACKPATH)
            {
                devInfo.setRollbackPath(path);
            }
            else if (pathType == PKGLOADFILENAME)
            {
                devInfo.setFileName(path);
            }
        }
    }
    
    /**
     * 依据设备类型获取加载操作中设备的文件路径或文件名
     *
     * @param pathType 0是加载路径，1是回退路径，其它为文件名
     * @param devType 设备类型
     * @return String 路径
     */
    @Override
    public String getPathByDevType(int pathType, String devType)
    {
        LoadSimPackageInfo packageInfo = getLoadSimPackageInfo();
        
        // A task without load package info answers "" instead of throwing.
        if (null == packageInfo)
        {
            return "";
        }        
        
        List<LoadSimPackageDevInfo> devList = packageInfo.getDevList();
        
        IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        
        for (LoadSimPackageDevInfo devInfo : devList) 
        {
            Resource res = oDeviceInfoMgr.getResourceForID(devInfo.getDevId());
            
            if (res == null || !res.getDeviceType().equals(devType)) 
            {
                continue;
            }
            
            // Only the first matching entry is read. Every path type other than load or rollback
            // falls to the file-name branch, which is wider than the setter, where only 2 writes
            // the file name.
            if (pathType == SIMLOADPATH)
            {
                return devInfo.getFilePath();
            }
            else if (pathType == SIMROLLBACKPATH)
            {
                return devInfo.getRollBackPath();
            }
            else 
            {
                 return devInfo.getFileName();
            }
        }
        
        // Reached when no entry resolves to a resource of the given type.
        return "";
    }
    
    /**
     * 根据ID获取任务的操作
     * 
     * @param IOperationID ID号
     * @return ITaskDeviceOperation
     */
    @Override
    public ITaskDeviceOperation getTaskDeviceOperation(int IOperationID)
    {
        // Covers a list set to null through setSupportedOperation.
        if (null == m_oTaskOpLst)
        {
            return null;
        }
        else
        {
            for (int i = 0; i < m_oTaskOpLst.size(); i++)
            {
                // A linear search that returns the first operation with the id; later duplicates
                // are never reached, and a missing id gives null.
                if (IOperationID == m_oTaskOpLst.get(i).getOperationId())
                {
                    return m_oTaskOpLst.get(i);
                }
            }
        }
        return null;
    }
    
    
    /**
     * 返回相应的任务类型名称
     * 
     * @return  String―任务类型名称
     */
    @Override
    public String getTaskTypeName()
    {
        String sTaskTypeName = "";
        // The name is looked up in the resource manager on each call; nothing is cached.
        ResourceManager oResMgr = ResourceManager.getInstance();

        switch (m_iTaskTypeId)
        {
            case 0:
                sTaskTypeName = oResMgr.getResString("SOFTWARE_UPGRADE_TASK_GROUP");
                break;
            case 1:
                sTaskTypeName = oResMgr.getResString("SOFTWARE_DOWNGRADE_TASK_GROUP");
                break;
            case 2:
                sTaskTypeName = oResMgr.getResString("PATCH_UPDATE_TASK_GROUP");
                break;
            case 3:
                sTaskTypeName = oResMgr.getResString("MIMIC_PACKAGE_UPDATE_TASK_GROUP");
                break;
            case 4:
                sTaskTypeName = oResMgr.getResString("PACKAGE_UPDATE_TASK_GROUP");
                break;
            case 5:
                sTaskTypeName = oResMgr.getResString("PACKAGE_DIFFUSION_UPDATE_TASK_GROUP");
                break;
            case 7:
                sTaskTypeName = oResMgr.getResString("OLT_AGENTUPGRADE_TASK_GROUP");
                break;
            case 12:
                sTaskTypeName = oResMgr.getResString("PACKAGE_DIFFUSION_DOWNGRADE_TASK_GROUP");
                break;
            case 13:
                sTaskTypeName = oResMgr.getResString("PACKAGE_DOWNGRADE_TASK_GROUP");
                break;
            // Ids not listed, such as 6 or 8 to 11, give an empty name rather than an error.
            default:
                sTaskTypeName = "";
        }

        return sTaskTypeName;
    }

    /**
     * 是否离线任务.
     * 是返回true 不是 false
     * @return boolean
     */
    @Override
    public boolean getIsOffLineTask()
    {
        return this.m_isOffLineTask;
    }

    /**
     * 设置当前任务是否为离线任务 .
     * @param isOffLineTask 是否离线标志
     */
    @Override
    public void setIsOffLineTask(boolean isOffLineTask)
    {
        this.m_isOffLineTask = isOffLineTask;
    }

    /**
     * 添加隔离单板，按照设备ID添加 .
     * @param oIsolationBoard 单板
     */
    @Override
    public void addIsolationBoard(IsolationTaskInfoObj oIsolationBoard)
    {
        // The map is created lazily on the first add, so getIsolationBoardLst must allow for it
        // never having been created.
        if(null == this.m_oIsolationBoardMap)
        {
            this.m_oIsolationBoardMap = new HashMap<Integer,List<IsolationTaskInfoObj>>();
        }
        
        Integer key = oIsolationBoard.getDevId();
        
        // Each device id gets its own list on first use. Boards then keep their insertion order,
        // and adding the same board twice stores it twice.
        if(null == this.m_oIsolationBoardMap.get(key))
        {
            this.m_oIsolationBoardMap.put(key, new ArrayList<IsolationTaskInfoObj>());
        }
        
        this.m_oIsolationBoardMap.get(key).add(oIsolationBoard);
    }
    
    /**
     * 获取隔离单板 .
     * @param iDevId 设备ID
     * @return List<IsolationTaskInfoObj>
     */
    @Override
    public List<IsolationTaskInfoObj> getIsolationBoardLst(int iDevId)
    {
        // A null answer means either that no board was ever added or that this device has none;
        // callers can't tell the two apart.
        if(null == this.m_oIsolationBoardMap)
        {
            return null;
        }
        
        // The int is boxed to the same Integer key used by addIsolationBoard. The returned list is
        // the live one in the map, so a caller's changes alter the task.
        return this.m_oIsolationBoardMap.get(iDevId);
    }
    
    
    /**
     * 任务是否需要校验高效模式
     *
     * @return boolean
     */
    @Override
    public boolean isCheckHighEfficiency()
    {
        return this.m_isCheckHighEfficiency;
    }
    
    /**
     * 设置任务是否需要校验高效模式
     *
     * @param isCheck 是否校验
     */
    @Override
    public void setIsCheckHighEfficiency(boolean isCheck)
    {
        this.m_isCheckHighEfficiency = isCheck;
    }

    /**
     * 当前任务是否执行失败.
     * 
     * @return boolean 是否执行失败
     */
    @Override
    public boolean isFailed()
    {
        // A null progress gives false instead of an exception; the same guard repeats in each
        // state predicate below.
        if(null == m_oTaskProgress)
        {
            return false;
        }

        int iTaskOpResult = m_oTaskProgress.getResult();
        int iTaskOpState = m_oTaskProgress.getState();

        // State 2 is also what isRunning tests, so a task that reports failed here also reports
        // running.
        return (2 == iTaskOpState) && (1 == iTaskOpResult);
    }
    /**
     * 当前任务是否执行暂停
     *
     * @return boolean 是否暂停
     */
    @Override
    public boolean isPaused()
    {
        if(null == this.m_oTaskProgress)
        {
            return false;
        }

        int iTaskOpResult = this.m_oTaskProgress.getResult();
        int iTaskOpState = this.m_oTaskProgress.getState();

        // Both state 4 and result 2 are required; state 4 with any other result is not paused.
        return (4 == iTaskOpState) && (2 == iTaskOpResult);
    }
    
    /**
     * 当前任务是否正在执行.
     * 
     * @return boolean 是否正在执行
     */
    @Override
    public boolean isRunning()
    {
        if(null == this.m_oTaskProgress)
        {
            return false;
        }

        int iTaskOpState = this.m_oTaskProgress.getState();

        // The result code is ignored, so running covers every result in state 2, failed included.
        return 2 == iTaskOpState;
    }
    
    /**
     * 当前任务是否执行完成.
     * 
     * @return boolean 是否执行完成
     */
    @Override
    public boolean isComplete()
    {
        if(null == this.m_oTaskProgress)
        {
            return false;
        }

        int iTaskOpState = this.m_oTaskProgress.getState();

        // Only state 3 counts; the result code is not consulted.
        return 3 == iTaskOpState;
    }

    /**
     * 当前任务设备是否存在执行失败的设备 .
     * 
     * @return boolean 是否有失败的设备
     */
    @Override
    public boolean isHaveFailedRes()
    {
        //初始化.
        boolean isHaveFailedRes = false;
        
        DeviceType devType = this.getDeviceType();
        // Needs a selected device type; only a null resource set is guarded.
        THashSet<Resource> resLst = devType.getResources();
        
        if(null == resLst)
        {
            return isHaveFailedRes;
        }
        
        Iterator<Resource> iter = resLst.iterator();
        Resource res = null;
        
        while(iter.hasNext())
        {
            res = iter.next();
            
            // Stops at the first failed resource; an empty set gives false.
            if(res.isFailed())
            {
                isHaveFailedRes = true;
                break;
            }
        }
        
        return isHaveFailedRes;
    }
    
    /**
     * 当前任务是否正在执行中.
     * 
     * @return boolean 是否执行中
     */
    @Override
    public boolean isInProgress()
    {
        if(null == this.m_oTaskProgress)
        {
            return false;
        }

        int iTaskOpState = this.m_oTaskProgress.getState();

        // Only state 1 counts; the result code is not consulted.
        return 1 == iTaskOpState;
    }

    /**
     * 当前任务设备是否全部执行成功 .
     * 
     * @return boolean 是否全部成功
     */
    @Override
    public boolean isSucc()
    {
        //初始化.
        boolean isSucc = true;
        
        DeviceType devType = this.getDeviceType();
        THashSet<Resource> resLst = devType.getResources();
        
        // A null or empty resource set counts as all succeeded, while isHaveFailedRes reports
        // false for the same set.
        if(null == resLst)
        {
            return isSucc;
        }
        
        Iterator<Resource> iter = resLst.iterator();
        Resource res = null;
        
        while(iter.hasNext())
        {
            res = iter.next();
            
            // Any resource whose isSuccess is false ends the scan with false.
            if(!res.isSuccess())
            {
                isSucc = false;
                break;
            }
        }
        
        return isSucc;
    }
    
    /**
     * 判断是否为DMS域 .
     *
     * @return boolean DMS判断
     */
    @Override
    public boolean isDMSDomain()
    {
        // No selected device type means no domain, so this and the two checks below all answer
        // false.
        if(null == m_oDeviceType)
        {
            return false;
        }
        
        // The three domain checks test the distinct values 2, 1 and 4, so at most one of them is
        // true at a time.
        return 2 == m_oDeviceType.getDeviceDomain();
    }
	    
    /**
     * 判断是否为BMS域 .
     *
     * @return boolean BMS判断
     */
    @Override
    public boolean isBMSDomain()
    {
        if(null == m_oDeviceType)
        {
            return false;
        }
        
        return 1 == m_oDeviceType.getDeviceDomain();
    }  
    
    /**
     * 判断是否为T2000域 .
     *
     * @return boolean T2000判断
     */
    @Override
    public boolean isT2000Domain()
    {
        if(null == m_oDeviceType)
        {
            return false;
        }
        
        // setTargetVersion trims the version only when this returns true.
        return 4 == m_oDeviceType.getDeviceDomain();
    }
    
    /**
     * getThirdPartyServerName中的m_oThirdPartyServerName
     * @return 返回 m_oThirdPartyServerName
     */
    @Override
    public String getThirdPartyServerName()
    {
        // Starts as "" rather than null, but the setter accepts null.
        return m_oThirdPartyServerName;
    }

    /**
     * setThirdPartyServerName中的m_oThirdPartyServerName
     * @param oThirdPartyServerName m_oThirdPartyServerName
     */
    @Override
    public void setThirdPartyServerName(String oThirdPartyServerName)
    {
        m_oThirdPartyServerName = oThirdPartyServerName;
    }

    /**
     * 获取ftp对象 .
     *
     * @return  ftp对象
     */
    @Override
    public ExternalFTPInfo getThirdPartyFTPInfo()
    {
        // Starts as null until setThirdPartyFTPInfo is called.
        return m_oExternalFTPInfo;
    }

    /**
     * 设置ftp对象
     *
     * @param oExternalFTPInfo  ftp对象实体信息
     */
    @Override
    public void setThirdPartyFTPInfo(ExternalFTPInfo oExternalFTPInfo)
    {
        m_oExternalFTPInfo = oExternalFTPInfo;
    }

    /**
     * 设置任务的回退类型
     *
     * @param iValue 回退类型
     */
    @Override
    public void setDownGradeType(int iValue)
    {
        iDowngradeType = iValue;
    }
    
    /**
     * 获取任务的回退类型
     *
     * @return int 任务的回退类型
     */
    @Override
    public int getDownGradeType()
    {
        // The field has no initializer, so this returns 0 until setDownGradeType is called.
        return iDowngradeType;
    }
    
}
