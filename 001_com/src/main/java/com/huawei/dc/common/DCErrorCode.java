/*
 * Holds an integer error code, a message and an error type as one mutable value; equality and
 * hashing use only the code and the message, so two instances that differ only in type compare
 * equal and hash alike.
 */
package com.huawei.dc.common;

public class DCErrorCode {
  /**
   * Stays -1 when only a message is given, just as the message stays empty when only a code is
   * given.
   */
  private int iErrorCode = -1; 
  private String sErrorMsg = "";
  private int iErrType = 0;
  public int getIErrType() {
    return iErrType;
  }
  public void setErrType(int errType) {
    this.iErrType = errType;
  }

  public DCErrorCode(int iErrorCode) {
    this.iErrorCode = iErrorCode;
  }
  public DCErrorCode(String sErrorMsg) {
    this.sErrorMsg = sErrorMsg;
  }
  public DCErrorCode(int iErrorCode, String sErrorMsg) {
    this.iErrorCode = iErrorCode;
    this.sErrorMsg = sErrorMsg;
  }
  public int getErrorCode() {
    return iErrorCode;
  }
  public void setErrorCode(int iErrorCode) {
    this.iErrorCode = iErrorCode;
  }
  public String getErrorMsg() {
    return sErrorMsg;
  }
  public void setErrorMsg(String sErrorMsg) {
    this.sErrorMsg = sErrorMsg;
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Mixes the code and the message hash with the multiplier 31; a null message counts as 0,
    // which matches equals treating two null messages as equal.
    result = prime * result + iErrorCode;
    result = prime * result + ((sErrorMsg == null) ? 0 : sErrorMsg.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    DCErrorCode other = (DCErrorCode) obj;
    if (iErrorCode != other.iErrorCode) {
      return false;
    }
    if (sErrorMsg == null) {
      if (other.sErrorMsg != null) {
        return false;
      }
    } else if (!sErrorMsg.equals(other.sErrorMsg)) {
      return false;
    }
    return true;
  }
  
}
