package com.huawei.dc.taskmgmt.view;

/**
 * Plain holder for one validation outcome. No setter checks its argument, so any int or null is
 * stored as given.
 */
public class ValidationResult {

    private int m_iErrorCode;

    private String m_strErrorMessage;

    /**
     * Independent of m_iErrorType. setWarningMessage never changes the type, and setErrorType
     * never changes this flag.
     */
    private boolean m_bIsWarning = false;

    /**
     * Holds 0 until setErrorType is called.
     */
    private int m_iErrorType = 0;

    public static final int PASS = 0;

    public static final int ERROR = 0;

    public static final int INFO = 1;

    public static final int WARNING = 2;

    public static final int CONFIRMATION = 3;

    public static final int CONFIRM = 308;
    
    public static final int NONE = 4;
    
    public static final int RETURN = 5;

    /**
     * Gives the Error Type 0 - Error 1 - Info 2 - Warning 3 - Confirmation
     * 
     * @return int
     */

    public int getErrorType() {
        return m_iErrorType;
    }

    /**
     * Sets the Error Type 0 - Error 1 - Info 2 - Warning 3 - Confirmation
     */
    public void setErrorType(int iErrorType) {
        m_iErrorType = iErrorType;
    }

    /**
     * Gives the Error Code
     * 
     * @return int
     */
    public int getErrorCode() {
        return m_iErrorCode;
    }

    /**
     * Sets the Error Code
     * 
     * @return Nil
     */
    public void setErrorCode(int errorCode) {

        m_iErrorCode = errorCode;

    }

    /**
     * Gives the Error Message
     * 
     * @return String
     */
    public String getErrorMessage() {
        return m_strErrorMessage;
    }

    /**
     * Sets the Error Message
     * 
     * @return Nil
     */
    public void setErrorMessage(String errorMessage) {

        m_strErrorMessage = errorMessage;

    }

    public void setWarningMessage(boolean bIsWarning) {
        m_bIsWarning = bIsWarning;
    }

    public boolean isWarningMessage() {
        return m_bIsWarning;
    }

}
