/*
 * Builds a device-selection view for a task and adds a read-only upgrade type label and text field
 * to the panel that ViewSelectDevice sets up. jbInit places both components at fixed positions and
 * fills the field from getUpgradeType. It hides both when that method returns null. getUpgradeType
 * reads the task type's parameter list from the device-type XML configuration for the task's
 * selected device type, then maps the task's content type code to its display string. No upgrade
 * type is shown when the configuration file is the only configured content type.
 */
package com.huawei.dc.devicemanagement.deviceoperation.selectdevice;

import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ViewSelecDevWithUpgradeType extends ViewSelectDevice
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor of class ViewSelecDevWithUpgradeType
     * 
     * @param oTaskObj ITask
     */
    public ViewSelecDevWithUpgradeType(ITask oTaskObj)
    {
        // The parent constructor runs first, so the components added in jbInit join the panel it
        // has already built.
        super(oTaskObj);
        jbInit(oTaskObj);

    }

    /**
     * Method jbInit.
     * 
     * @param oTaskObj ITask
     */
    private void jbInit(ITask oTaskObj)
    {
        JLabel oUpgradeTypeLabel = new JLabel(ResourceManager.getInstance().getResString("UPGRADE_TYPE_LBL") + " :");

        // Absolute bounds put the label at x 380 and the field at x 486 on the same row, y 72.
        oUpgradeTypeLabel.setBounds(380, 72, 100, 16);
        add(oUpgradeTypeLabel);

        JTextField oUpgradeTypeText = new JTextField();
        oUpgradeTypeText.setName("TaskMgmt_ViewSelecDeviceView_UpgradeTypeText");
        oUpgradeTypeText.setBounds(486, 72, 125, 20);
        oUpgradeTypeText.setEditable(false);
        add(oUpgradeTypeText);

        // getUpgradeType is called again on the next line, which repeats the whole configuration
        // lookup.
        if(null != getUpgradeType(oTaskObj))
        {
            oUpgradeTypeText.setText(getUpgradeType(oTaskObj));
            oUpgradeTypeLabel.setVisible(true);
            oUpgradeTypeText.setVisible(true);
        }
        else
        {
            oUpgradeTypeLabel.setVisible(false);
            oUpgradeTypeText.setVisible(false);
        }

        // When the third-party FTP check is true, both components move down from y 72 to y 102 and
        // keep their x positions and sizes.
        if(UpModeCheckController.getInstance().isShowThirdPartyFTP(oTaskObj))
        {
            oUpgradeTypeLabel.setBounds(380, 102, 100, 16);
            oUpgradeTypeText.setBounds(486, 102, 125, 20);
        }
    }

    /**
     * Method gets the upgrade type for the selected device
     * 
     * @return UpgradeType
     */
    private String getUpgradeType(ITask oTaskObj)
    {
        // This single space is returned unchanged when the content type list is not a ContentType
        // array, so the field stays visible with blank-looking text.
        String strUpgradeType = " ";

        IDeviceXMLConfigModel oDevXMLConfigModel = DeviceXMLConfigModel.getInstance();

        IDeviceTypeConfigModel oDevTypeConfigModel = oDevXMLConfigModel.getDeviceTypeConfigModel(oTaskObj.getSelectedDeviceType());

        ITaskTypeConfiguration oTaskTypeConfiguration = oDevTypeConfigModel.getTaskTaskTypeConfiguration();
        IParaList oParaList = oTaskTypeConfiguration.getParaList(oTaskObj.getTaskTypeId());
        Object[] arrObj = ParamUtil.getInstance().getContentTypeList(oParaList);

        if(arrObj instanceof ContentType[])
        {
            ContentType[] arrContentType = (ContentType[])arrObj;
            int iSizeOfArr = arrContentType.length;
            ContentType oConType = null;
            boolean isConfigurationFileOnly = false;

            for(int i = 0; i < iSizeOfArr; i++ )
            {
                oConType = arrContentType[i];
                if("CONFIGURATIONFILE".equals(oConType.getId()))
                {
                    isConfigurationFileOnly = true;
                }
            }
            // The loop flag only records that CONFIGURATIONFILE appears somewhere. With the size
            // check, null results only when it is the sole entry: [CONFIGURATIONFILE] hides the
            // field, while [CONFIGURATIONFILE, another] goes on to the lookup.
            if(1 == iSizeOfArr && isConfigurationFileOnly)
            {
                isConfigurationFileOnly = true;
            }
            else
            {
                isConfigurationFileOnly = false;
            }

            if(isConfigurationFileOnly)
            {
                return null;
            }

            // Picks the entry whose code matches the task's own content type code, and that
            // entry's display string becomes the upgrade type.
            ContentType oContentType = ParamUtil.getInstance().getContentType(arrObj,
                    oTaskObj.getTaskContentType().getContentTypeCode());

            strUpgradeType = oContentType.getStrContentType();
        }

        return strUpgradeType;

    }
}
