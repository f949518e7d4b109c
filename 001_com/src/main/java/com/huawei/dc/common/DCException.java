/*
 * Checked exception that carries an integer error code and an optional detail object beside its
 * message.
 */
package com.huawei.dc.common;

public class DCException extends Exception {

  private static final long serialVersionUID = -4853188367779521910L;
  private int errorCode; //错误代码
  private Object detail; //错误详细描述
    
  public Object getDetail() {
    return detail;
  }
    
  /**
   * Leaves the error code at 0 and the detail null.
   */
  public DCException(String msg) {
    super(msg);
  }
    
  public DCException(int errCode, String msg) {
    super(msg);
    this.errorCode = errCode;
  }

  public DCException(int errCode, String msg, Object detail) {
    super(msg);
    this.errorCode = errCode;
    this.detail = detail;
  }

  public int getErrorCode() {
    return errorCode;
  }
    
}
