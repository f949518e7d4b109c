/*
 * Holds the data for one operation: a description, a name, a level, a supported flag, a parameter
 * list, and an id kept both as an int and as a string. Each getter simply returns what its setter
 * stored, and nothing here checks or converts values. The cancelable flag and the tooltip come
 * from OperationAdapter. getOperationIDnName packs the name and the int id into one list for
 * callers that want both.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import java.util.ArrayList;

/***************************************************************************************
 * This clss <code>OtherOperation</code> is the concrete implementation of
 * <code>IOtherOperation</code> interface. This class wraps the data
 * corresponding to a particular OtherOperation.
 ***************************************************************************************/
public class OtherOperation extends OperationAdapter implements
        IOtherOperation {
    
    /** support for serialization */
    private static final long serialVersionUID = 1L;
    
    private String m_strOperationDesc;
    
    /**
     * The string id is kept apart from the int id in m_iOperationId, so setting one never updates
     * the other, and the two can disagree.
     */
    private String m_strOperationId;
    
    private int m_iOperationId;
    
    /**
     * The nature (level) of the other operation
     */
    private int m_iOperationLevel;

    private String m_strOperationName;

    /**
     * Stays false until setSupported is called, so a new operation reports itself as unsupported.
     */
    private boolean m_bIsSupported;

    @Override
    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    @Override
    public int getOperationId() {
        return m_iOperationId;
    }

    @Override
    public String getOperationIdString() {
        return m_strOperationId;
    }

    @Override
    public String getOperationName() {
        return m_strOperationName;
    }

    @Override
    public void setOperationDesc(String strOperationDesc) {
        m_strOperationDesc = strOperationDesc;
    }

    @Override
    public void setOperationId(int operationId) {
        m_iOperationId = operationId;
    }

    @Override
    public void setOperationIdString(String strOperationId) {
        m_strOperationId = strOperationId;
    }

    @Override
    public void setOperationName(String strOperationName) {
        m_strOperationName = strOperationName;
    }

    /**
     * Stays null until setOPerationParaList is called. getoPerationParaList returns this same
     * object, not a copy.
     */
    private IParaList m_oParaList;;

    @Override
    public void setOPerationParaList(IParaList paraList) {
        m_oParaList = paraList;
    }
    
    @Override
    public int getOperationLevel(){
        return m_iOperationLevel;
    }
    
    @Override
    public void setOperationLevel(int iOperationLevel){
    	m_iOperationLevel = iOperationLevel;
    }

    @Override
    public IParaList getoPerationParaList() {
        return this.m_oParaList;
    }

    /**
     * <code>isSupported</code> return true if the operation is supported by the
     * server
     * 
     * @return boolean
     */
    @Override
    public boolean isSupported() {
        return m_bIsSupported;
    }

    /**
     * @param bIsSupported
     *            The supported to set.
     */
    @Override
    public void setSupported(boolean bIsSupported) {
        m_bIsSupported = bIsSupported;
    }

    @Override
    public ArrayList getOperationIDnName() {
        // Builds a new two-entry list each call: index 0 holds the name, which may be null, and
        // index 1 holds the int id boxed as an Integer. For example, an operation named N with id
        // 7 gives [N, 7].
        ArrayList oData = new ArrayList();
        oData.add(this.getOperationName());
        oData.add(Integer.valueOf(this.getOperationId()));
        return oData;
    }

}
