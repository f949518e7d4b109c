package com.huawei.dc.standalone.snmpparams.model;

import java.util.List;

/**
 * Lookup and edit operations over a list of SnmpParaInfo entries. The implementations search by
 * template name or by device name.
 */
public interface ISNMPParaInfoModel
{

	/**
     * Adds the para info to the model.
     * 
     * @param oParaInfo
     *          the para information to be added
     */
    public void addParaInfo(SnmpParaInfo oParaInfo);

    /**
     * Gets the para information for default template.
     * 
     * @return the SnmpParaInfo object for default template present in the
     *          model
     */
    public SnmpParaInfo getDefaultParaInfo();

    /**
     * Searches the model, on the basis of template Name and returns the SNMP
     * para information.
     * 
     * @param strTemplateName
     *          the template Name for which to get the parameter information
     * @param iVersion
     *          version of SNMP for which data is asked for
     * 
     * @return the SnmpParaInfo object for the corresponding Template Name
     *          present in the model
     */
    public SnmpParaInfo getParaInfo(String strTemplateName, int iVersion);

    /**
     * The implementations return their backing list, so changes made through it change the model.
     */
    public List<SnmpParaInfo> getParaInfoList();

    /**
     * Removes the para info from the model.
     * 
     * @param oParaInfo
     *          the para information to be removed
     */
    void deleteParaInfo(SnmpParaInfo oParaInfo);
}
