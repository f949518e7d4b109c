package com.huawei.dc.devicemanagement.deviceoperation;

import java.io.Serializable;

public class ParaValue implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Defaults to an empty string, while id and display name default to null.
   */
  private String m_destination = "";
  
  /**
   * Unique Option ID
   */
  private String m_strId = null;

  /**
   * Option Value
   */
  private int m_iValue = -1;

  /**
   * Option display Name
   */
  private String m_strDisplayName = null;

  /**
   * method to get the Destination;
   * 
   * @return
   */
  public String getDestination() {
    return this.m_destination;
  }

  /**
   * method to set destination.
   * 
   * @param aDestination
   */
  public void setDestination(String aDestination) {
    this.m_destination = aDestination;
  }

  /**
   * @return Returns the Id.
   */
  public String getId() {
    return m_strId;
  }

  /**
   * @param OptionId
   *          The Id to set.
   */
  public void setId(String OptionId) {
    this.m_strId = OptionId;
  }

  /**
   * @return Returns the Value.
   */
  public int getValue() {
    return m_iValue;
  }

  /**
   * @param iValue
   *          The Value to set.
   */
  public void setValue(int iValue) {
    m_iValue = iValue;
  }

  /**
   * @return Returns the DisplayName.
   */
  public String getDisplayName() {
    return m_strDisplayName;
  }

  /**
   * @param strDisplayName
   *          The DisplayName to set.
   */
  public void setDisplayName(String strDisplayName) {
    m_strDisplayName = strDisplayName;
  }

  /***********************************************************************************
   * This method Converts object to a displayable string.The returned string
   * will later be used as display name for the given object.
   * 
   * @return returns the display name of the object
   **********************************************************************************/
  @Override
  public String toString() {
    // Returns the display name, which is null until set.
    return m_strDisplayName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object oOtherObj) {
    // Equality uses the id alone. A value with a null id equals nothing, not even itself, so a
    // list holding it cannot find or remove it through equals.
    if (oOtherObj instanceof ParaValue) {
      String strOtherId = ((ParaValue) oOtherObj).getId();
      if (null != m_strId && null != strOtherId) {
        if (m_strId.equals(strOtherId)) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // A null id hashes like an empty string. This stays consistent with equals because null-id
    // values never compare equal.
    if (null == this.m_strId) {
      return "".hashCode();
    }
    return m_strId.hashCode();
  }
}
