/*
 * Holds one sub-operation of an upgrade as a plain mutable bean: id, name, description, level,
 * parameter list, a selected flag, a config-required flag and a configuration object. Every setter
 * stores the reference it is given, and every getter returns what was stored, with no checks.
 * ViewUpgradeOpPanel reads it this way: isSelected decides whether the entry is listed, and
 * isConfigReq together with the config object decides which detail view is shown. toString returns
 * the name, so lists that render elements by toString show the operation name.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;

public class UpgradeSubOperation implements IUpgradeSubOperation {

    private String                  m_strOperationId        = null;
    private String                  m_strOperationDesc      = null;
    private String                  m_strOperationName      = null;
    /**
     * Holds -1 until setOperationLevel is called.
     */
    private int                     m_iOperationLevel       = -1;
    private IParaList               m_oParaList;
    /**
     * Starts false. ViewUpgradeOpPanel lists only sub-operations whose flag is true.
     */
    private boolean                 m_bIsSelected;
    /**
     * Starts false. When true, ViewUpgradeOpPanel builds a view from the config object; when
     * false, it shows a no-configuration label.
     */
    private boolean                 m_bIsConfigReq;
    /**
     * Stays null until setUpgradeSubOperationConfig is called. Only a StartupConfigParam instance
     * gets a detail view in ViewUpgradeOpPanel.
     */
    private IOperationConfigPara    m_oConfigParam          = null;

    private static final long serialVersionUID = -6425818346898542166L;

    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    public String getOperationIdString() {
        return m_strOperationId;
    }

    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    public String getOperationName() {
        return m_strOperationName;
    }

    public IParaList getoPerationParaList() {
        return m_oParaList;
    }

    public void setOPerationParaList(IParaList oParaList) {
        this.m_oParaList = oParaList;
    }

    public void setOperationDesc(String strOperationDesc) {
        this.m_strOperationDesc = strOperationDesc;
    }

    public void setOperationIdString(String strOprationIdString) {
        this.m_strOperationId = strOprationIdString;
    }

    public void setOperationLevel(int iOperationLevel) {
        this.m_iOperationLevel = iOperationLevel;
    }

    public void setOperationName(String strOperationName) {
        this.m_strOperationName = strOperationName;
    }
    
    public boolean isSelected() {
        return m_bIsSelected;
    }

    public void setSelected(boolean bIsSelected) {
        this.m_bIsSelected = bIsSelected;
    }
    
    /**
     * Writes the same flag as setSelected, so the two setters have the same effect.
     */
    public void setManualSelect(boolean bIsSelected ) {
        this.m_bIsSelected = bIsSelected;
    }

   
    /**
     * Returns the Operation Configuration Info. 
     * @return IOperationConfigPara Operation Configuration Info.
     */
    public IOperationConfigPara getUpgradeSubOperationConfig(){
        return m_oConfigParam;
    }
    
    /**
     * Sets the Operation Configuration Info.
     * @param upgradeSubOperationParam : Config User Object.
     */
    public void setUpgradeSubOperationConfig(IOperationConfigPara upgradeSubOperationParam){
        this.m_oConfigParam = upgradeSubOperationParam;
       
    }

    @Override
    public boolean isConfigReq() {
        return m_bIsConfigReq;
    }

    @Override
    public void setIsConfigReq(boolean bIsConfigReq) {
        this.m_bIsConfigReq = bIsConfigReq;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // A JList of these objects shows this value for each entry, so an unset name yields null
        // text.
        return m_strOperationName;
    }

}
