/*
 * Shows the upgrade type of an existing task as a read-only field, added below the time and
 * version controls that SelectTimeAndVersionPanel builds. The constructor fixes the panel at
 * 607x84 and then calls jbInit, which places a label and a disabled combo box at absolute bounds.
 * getUpgradeType finds the value to show: from the task's device type it walks the device
 * configuration down to the parameter list of the task's type, then picks the content type whose
 * code matches the task's content type code.
 */
package com.huawei.dc.taskmgmt.view.modifytask;

import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.common.SelectTimeAndVersionPanel;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * 
 * ModifyWithUpgradeType
 * This class is to create modify panel with upgrade combobox along with allselected task combobox
 * 
 */
public class ModifyWithUpgradeType extends SelectTimeAndVersionPanel
{
	private static final long serialVersionUID = -5836298982026895818L;

	public ModifyWithUpgradeType(ITask oTaskObj, int iModifyType)
    {
        super(oTaskObj, iModifyType);
        setPreferredSize(new Dimension(607, 84));
        setMinimumSize(new Dimension(607, 84));
        jbInit(oTaskObj);
    }
    
    /**
     * Receives the task rather than reading a field, since the combo's single item comes straight
     * from getUpgradeType.
     */
    private void jbInit(ITask oTaskObj)
    {
        JLabel oUpgradeTypeLabel = new JLabel(ResourceManager.getInstance().getResString("UPGRADE_TYPE_LBL") + " :"); //$NON-NLS-1$
        oUpgradeTypeLabel.setBounds(27, 34, 90, 20);
        add(oUpgradeTypeLabel);
        ComboBoxWithToolTip UpgradeTypeComboBox = new ComboBoxWithToolTip();
        UpgradeTypeComboBox.setName("TaskMgmt_ModifyWithUpgradeType_UpgradeTypeComboBox");
        UpgradeTypeComboBox.setBounds(98, 34, 188, 22);
        // Disabled because the upgrade type is only displayed here and cannot be changed during
        // modification.
        UpgradeTypeComboBox.setEnabled(false);
        // The combo holds exactly one item, which is null when getUpgradeType finds no match.
        UpgradeTypeComboBox.addItem(getUpgradeType(oTaskObj));
        add(UpgradeTypeComboBox);
    }
    
    /**
     * Each step takes its input from the one before: device type, device config model, task type
     * configuration, parameter list for the task type id, then the content type list.
     */
    private Object getUpgradeType(ITask oTaskObj)
    {
        ContentType oConType = null;
        IDeviceXMLConfigModel oDevXMLConfigModel = DeviceXMLConfigModel.getInstance();
        IDeviceTypeConfigModel oDevTypeConfigModel = oDevXMLConfigModel.getDeviceTypeConfigModel(oTaskObj.getSelectedDeviceType());
        ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeConfigModel.getTaskTaskTypeConfiguration();
        IParaList oParaList = oTaskTypeConfiguration.getParaList(oTaskObj.getTaskTypeId());
        Object[] arrObj = ParamUtil.getInstance().getContentTypeList(oParaList);
        // Matching by code runs only when the list is a ContentType array; otherwise the method
        // returns null.
        if(arrObj instanceof ContentType[])
        {
            oConType = ParamUtil.getInstance().getContentType(arrObj, oTaskObj.getTaskContentType().getContentTypeCode());                
        }
        return oConType;
    }
    
}
