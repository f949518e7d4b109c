package com.huawei.dc.devicemanagement.deviceoperation;

import java.util.HashMap;

/********************************************************************************
 * <code>ParaList</code> is concrete implementation of <code>IParaList</code>
 * interface. This class contain list of <code>Parameter</code> class objects.
 * This class helps in tracking the operation parameter that are used by any
 * operation as argument.
 ********************************************************************************/
public class ParaList implements IParaList {

  /**
   * Keyed by parameter id, so lookups go by id and the parameter name plays no part.
   */
  private HashMap m_oParaListMap = new HashMap(8);

  /* (non-Javadoc)
   * @see com.huawei.dc.devicemanagement.deviceoperation.IParaList#addParameter(com.huawei.dc.devicemanagement.deviceoperation.IOperationPara)
   */
  @Override
  public void addParameter(IOperationPara param) {
    // Adding a parameter whose id is already present replaces the earlier one, and the count stays
    // the same.
    m_oParaListMap.put(param.getParameterId(), param);
  }

  /* (non-Javadoc)
   * @see com.huawei.dc.devicemanagement.deviceoperation.IParaList#getNumOfParam()
   */
  @Override
  public int getNumOfParam() {
    return m_oParaListMap.size();
  }

  /* (non-Javadoc)
   * @see com.huawei.dc.devicemanagement.deviceoperation.IParaList#getParameter(java.lang.String)
   */
  @Override
  public IOperationPara getParameter(String strParamId) {
    // Unknown ids return null. LoadFileInfoListParam checks for null after looking up
    // "ContentType" and "PacketCustomized".
    return (IOperationPara) m_oParaListMap.get(strParamId);
  }

}
