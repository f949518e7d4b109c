/*
 * A task operation for deleting a device database that takes no parameters. Most of it stores the
 * settings the task framework assigns (name, IDs, level, dependency links, and the pause,
 * selection and enabled flags) and returns them unchanged. Its one piece of task state is a
 * DeleteDBSubOpr that is created on demand: getSubOperationData builds it on first use,
 * setSubOperationData replaces it with a new one, and setToNullSubOperationData drops it so the
 * next get builds another. getView shows an information dialog for a new configuration and returns
 * a titled ViewModifyPatchPanel for modify or view. Validation always reports error code 0. No
 * field is transient, so the sub-operation is serialized along with the rest.
 */
package com.huawei.dc.devicemanagement.deviceoperation.deletedb;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.ViewModifyPatchPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 模块名 : URM.DeviceManagement<br>
 * 功能 : URM.DeviceManagement删除数据库的设备操作.<br>
 *
 */
public class DeleteDBOperation extends OperationAdapter implements ITaskDeviceOperation, Serializable
{
    private static final long serialVersionUID = 201960072808380305L;

    /** 依赖本操作的操作列表 */
    private List m_oDependentOpLst;

    /** 本操作依赖的操作ID */
    private int m_iDependsOnId;

    /** 执行本操作前是否暂停 */
    private boolean m_bPauseBeforeOp = false;

    /** 是否被选择 */
    private boolean m_bIsSelected;

    /** 操作描述 */
    private String m_strOperationDesc;

    /** 操作ID字符串 */
    private String m_strOperationId;

    /** 数字操作ID */
    private int m_iOperationId;

    /** 操作层别 */
    private int m_iOperationLevel;

    /** 操作名字 */
    private String m_strOperationName;

    /** 操作参数列表 */
    private IParaList m_oParaList;

    /** 删除数据库的子操作类 */
    private DeleteDBSubOpr m_oDeleteDBSubOpr;

    /** 是否置灰 */
    private boolean m_bIsEnabled = true;

    /** 内部任务类型ID：用于识别操作一样类型不同的任务 */
    private int iInnerTaskTypeId = -1;

    /**
     * 函数功能说明 : 获得参数配置<br>
     * 无<br>
     *
     * @return java.lang.Object<br>
     */
    @Override
	public Object getConfiguredPara()
    {
        // Returns null because there is nothing to configure, which matches isConfigReq returning
        // false.
        return null;
    }

    /**
     * 函数功能说明 : tkStudioImpl通过iOperation规范关联操作，操作之间的依赖关系<br>
     *
     * @return java.util.List<br>
     */
    @Override
	public List getDependentOperation()
    {
        // Returns the same list object passed to setDependentOperation, so changes the caller
        // makes to it show here; it is null until that setter is called.
        return m_oDependentOpLst;
    }

    /**
     * 功能 : 获得本操作依赖那些操作<br>
     *
     * @return依赖操作IDID
     */
    @Override
	public int getDependsOnOperation()
    {
        // 0 until setDependsOnOperation is called, since an int field starts at 0.
        return m_iDependsOnId;
    }


    /**
     * 功能 : 返回删除数据库子操作对象<br>
     *
     * @return 子操作的对象
     */
    @Override
	public ITaskSubOperation getSubOperationData()
    {
        // The first call, or the first call after setToNullSubOperationData, creates a new
        // sub-operation. Later calls return that same instance, so status updates build up on it.
        if (null == m_oDeleteDBSubOpr)
        {
            m_oDeleteDBSubOpr = new DeleteDBSubOpr();
        }
        return m_oDeleteDBSubOpr;
    }

    /**
     * 功能 : 获得不同上下文的操作脚本配置设置界面<br>
     *
     * @param context新建修改查看三种配置类型
     * @return 操作脚本配置设置界面
     */
    @Override
	public Component getView(int context)
    {
        // Starts as null and stays null for the new-configuration context and for any unknown
        // context, so callers get null in those cases.
        Component oDeleteDBView = null;
        // Context 0 only shows a dialog. Contexts 1 and 2 build the same kind of panel, so modify
        // and view look alike.
        switch (context)
        {
            // 新建
            case 0:
                // The dialog uses the operation name as its title and the localized
                // no-configuration text as its message; the name is null until setOperationName is
                // called.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("NO_CONFIGURATION_REQUIRED"),
                    m_strOperationName,
                    JOptionPane.INFORMATION_MESSAGE);
                break;
            // 修改
            case 1:
                // A new panel is built on every call and titled with the operation name current at
                // that moment.
                ViewModifyPatchPanel m_oModifyPanel = new ViewModifyPatchPanel();
                // 给界面加一个边框
                Border oModifyTitledBorder = new TitledBorder(m_strOperationName);
                m_oModifyPanel.setBorder(oModifyTitledBorder);
                // These are absolute bounds; a layout manager in the parent container would
                // override them.
                m_oModifyPanel.setBounds(260, 80, 345, 163);
                oDeleteDBView = m_oModifyPanel;
                break;
            // 查看
            case 2:
                // 准备查看的界面
                ViewModifyPatchPanel m_oViewPanel = new ViewModifyPatchPanel();
                // 给界面加一个边框
                Border oViewTitledBorder = new TitledBorder(m_strOperationName);
                m_oViewPanel.setBorder(oViewTitledBorder);
                m_oViewPanel.setBounds(260, 80, 345, 163);
                oDeleteDBView = m_oViewPanel;
                break;
            // Any other context value returns null and shows nothing.
            default:
                break;
        }
        return oDeleteDBView;
    }

    /**
     * 函数功能说明 : 是否需要配置参数<br>
     * 无<br>
     *
     * @return boolean<br>
     */
    @Override
	public boolean isConfigReq()
    {
        // Always false, so no configuration step is asked for.
        return false;
    }

    /**
     * 功能 : 提供置灰功能判断接口
     *
     * @return true:可用,false:置灰<br>
     */
    @Override
	public boolean isEnabled()
    {
        // True by default because the field starts as true; only setEnabled(false) greys the
        // operation out.
        return m_bIsEnabled;
    }

    /**
     * 功能 : 操作的执行期间是否暂停<br>
     *
     * @return 操作的执行期间是否暂停
     */
    @Override
	public boolean isPauseBeforeCurOp()
    {
        // False unless setIsPauseBeforeCurOp(true) has been called.
        return m_bPauseBeforeOp;
    }

    /**
     * 函数功能说明 : 提供操作是否被选择接口<br>
     * 无<br>
     *
     * @return boolean<br>
     */
    @Override
	public boolean isSelected()
    {
        // Whether the operation is selected decides whether getOperationIDnName returns any data.
        return m_bIsSelected;
    }

    /**
     * 函数功能说明 : 设置依赖本操作的操作<br>
     * 无<br>
     *
     * @param oDevDependentLst 设置了那些操作<br>
     */
    @Override
	public void setDependentOperation(List oDevDependentLst)
    {
        // The caller's list reference is stored directly, and null is accepted.
        m_oDependentOpLst = oDevDependentLst;
    }

    /**
     * 功能 : 本操作依赖哪些操作<br>
     *
     * @param iDevOpDependsOnId依赖操作IDID
     */
    @Override
	public void setDependsOnOperation(int iDevOpDependsOnId)
    {
        m_iDependsOnId = iDevOpDependsOnId;
    }

    /**
     * 功能 : 设置任务数据，本操作无需处理<br>
     * @param task 任务<br>
     */
    @Override
	public void setOperationData(ITask task)
    {
    }

    /**
     * 功能 : 提供操作是否置灰功能接口<br>
     * @param isEnabled false:代表置灰
     */
    @Override
	public void setEnabled(boolean isEnabled)
    {
        // The flag is only stored; isEnabled reports it back.
        m_bIsEnabled = isEnabled;

    }

    /**
     * 功能 : 设置本操作执行期间是否暂停<br>
     *
     * @param isPauseBeforeCurOp是否暂停
     */
    @Override
	public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
    {
        // The flag is only stored; isPauseBeforeCurOp reports it back.
        m_bPauseBeforeOp = isPauseBeforeCurOp;

    }

    /**
     * 函数功能说明 : 设置操作是否被选择<br>
     * 无<br>
     *
     * @param isSelected true:选择操作,false:没有被选择<br>
     */
    @Override
	public void setSelected(boolean isSelected)
    {
        m_bIsSelected = isSelected;
    }

    /**
     * 功能 : 重新创建子操作对象
     */
    public void setSubOperationData()
    {
        // Throws away any existing sub-operation together with its recorded status and replaces it
        // with a new one that holds only the delete-database node.
        m_oDeleteDBSubOpr = new DeleteDBSubOpr();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.IOperation#validateOperationConfigurations
     * ()
     */
    @Override
	public ValidationResult validateOperationConfigurations()
    {
        // A new result with error code 0 is returned on every call, since there are no settings to
        // check.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        return oValidationResult;
    }

    /**
     * 功能 : 获得本操作按钮显示内容<br>
     *
     * @return 操作按钮显示内容
     */
    @Override
	public String getOperationDesc()
    {
        return m_strOperationDesc;
    }


    /**
     * 获取操作名及操作ID
     *
     * @return 操作名及操作ID
     */
    @Override
	public ArrayList getOperationIDnName()
    {
        // Returns null when the operation is not selected. When it is selected, the result is a
        // two-element list with the name at index 0 and the int ID, boxed to Integer, at index 1;
        // for example, operation ID 7 gives [name, 7].
        ArrayList oData = null;
        // 判断该操作是否被选择
        if (isSelected())
        {
            oData = new ArrayList();
            // 获取该操作的名字
            oData.add(getOperationName());
            // 获取该操作的操作ID
            oData.add(getOperationId());
        }
        return oData;
    }

    /**
     * 功能 : 获得本操作的数字操作ID<br>
     *
     * @return 本操作的数字操作ID
     */
    @Override
	public int getOperationId()
    {
        return m_iOperationId;
    }

    /**
     * 功能 : 获得本操作的Id<br>
     *
     * @return 本操作的Id
     */
    @Override
	public String getOperationIdString()
    {
        // This is the string ID; it is separate from the int ID returned by getOperationId, and
        // the two are set independently.
        return m_strOperationId;
    }

    /**
     * 功能 : 获得本操作的是控制层，还是任务层<br>
     *
     * @return 操作层别
     */
    @Override
	public int getOperationLevel()
    {
        return m_iOperationLevel;
    }

    /**
     * 功能 : 获得本操作的名字<br>
     *
     * @return 本操作的名字
     * @see com.huawei.dc.devicemanagement.deviceoperation.IOperation#getOperationName()
     */
    @Override
	public String getOperationName()
    {
        return m_strOperationName;
    }

    /**
     * Getter method for field <code>m_oParaList</code>
     *
     * @return field <code>m_oParaList</code>
     */
    @Override
	public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }

    /**
     * Setter method for the field <code>m_oParaList</code>
     *
     * @param paraList field <code>m_oParaList</code>
     */
    @Override
	public void setOPerationParaList(IParaList paraList)
    {
        m_oParaList = paraList;
    }


    /**
     * 功能 : 设置本操作按钮显示内容<br>
     *
     * @param strOperationDesc操作按钮显示内容
     */
    @Override
	public void setOperationDesc(String strOperationDesc)
    {
        m_strOperationDesc = strOperationDesc;
    }

    /**
     * 功能 : 设置本操作的数字操作ID<br>
     *
     * @param iOperationId数字识别操作ID
     */
    @Override
	public void setOperationId(int iOperationId)
    {
        m_iOperationId = iOperationId;
    }

    /**
     * 功能 : 设置本操作的ID<br>
     *
     * @param strOperationId操作ID
     */
    @Override
	public void setOperationIdString(String strOperationId)
    {
        m_strOperationId = strOperationId;
    }

    /**
     * 功能 : 设置本操作的层别<br>
     *
     * @param iOperationLevel操作层别
     */
    @Override
	public void setOperationLevel(int iOperationLevel)
    {
        m_iOperationLevel = iOperationLevel;
    }

    /**
     * 功能 : 设置本操作的名字<br>
     *
     * @param strOperationName操作名字
     */
    @Override
	public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
    }

    /**
     * 功能 : 获得当前操作的明细信息<br>
     *
     * @return 当前操作参数的明细信息
     */
    @Override
	public String toString()
    {
        // Produces a line break, two spaces and the localized no-configuration text, so when the
        // operation is listed as parameter detail it shows as one indented line.
        String BlankSpace = "  ";
        // An initial capacity of 0 is allowed; the buffer grows as text is appended.
        StringBuffer strBuffer = new StringBuffer(0);
        // 每个操作参数的明细信息有一个换行
        strBuffer.append(System.getProperty("line.separator"));
        strBuffer.append(BlankSpace);
        strBuffer.append(ResourceManager.getInstance().getResString("NO_CONFIGURATION_REQUIRED"));

        return strBuffer.toString();
    }

    /**
     * 功能 : 设置子操作数据为NULL<br>
     *
     */
    @Override
	public void setToNullSubOperationData()
    {
        // After this call, the next getSubOperationData builds a new sub-operation.
        m_oDeleteDBSubOpr = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.huawei.dc.devicemanagement.deviceoperation.IOperation#getCurrentContext()
     */
    @Override
	public String getCurrentContext()
    {
        // Always returns the empty string; this operation keeps no context.
        return "";
    }

    /**
     * 获取内部任务类型ID
     *
     * @return int 内部任务类型ID
     */
    @Override
	public int getInnerTaskTypeId()
    {
        // -1 until setInnerTaskTypeId is called.
        return iInnerTaskTypeId;
    }

    /**
     * 设置内部任务类型ID
     *
     * @param taskTypeId 任务类型Id
     */
    @Override
	public void setInnerTaskTypeId(int taskTypeId)
    {
        iInnerTaskTypeId = taskTypeId;
    }
}
