/*
 * Value holder for one device search: resource type, mode, search text, whole-word and case
 * options, and direction. The filter dialog fills it in and hands it to the search manager and to
 * the panel's history. equals and hashCode count the whole-word and case flags only in name mode,
 * so two IP-mode criteria that differ only in those flags compare equal and hash alike. toString
 * builds a localized summary from ResourceManager keys.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.text.Collator;

public class DeviceSearchCriteria {

    private int m_iResourceType;
    private int m_iSearchMode;
    private String m_oSearchString;
    private boolean m_bMatchWholeWord;
    private boolean m_bCaseSensitive;
    /**
     * The filter dialog always sets this to SEARCH_DIRECTION_DOWN.
     */
    private int m_iDirection;

    public int getResourceType() {
        return m_iResourceType;
    }

    public void setResourceType(int deviceType) {
        m_iResourceType = deviceType;
    }

    public int getSearchMode() {
        return m_iSearchMode;
    }

    public void setSearchMode(int searchMode) {

        m_iSearchMode = searchMode;

    }

    public String getSearchString() {
        return m_oSearchString;
    }

    public void setSearchString(String searchString) {
        m_oSearchString = searchString;
    }

    public boolean isMatchWholeWord() {
        return m_bMatchWholeWord;
    }

    public void setMatchWholeWord(boolean matchWholeWord) {
        m_bMatchWholeWord = matchWholeWord;
    }

    public boolean isCaseSensitive() {
        return m_bCaseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        m_bCaseSensitive = caseSensitive;
    }

    public int getSearchDirection() {
        return m_iDirection;
    }

    public void setSearchDirection(int direction) {
        m_iDirection = direction;
    }

    /**
     * Search strings are compared with the default-locale Collator rather than String.equals, and
     * a null string equals only another null. The direction must also match.
     */
    @Override
    public boolean equals(Object oOtherObject) {
        if (this == oOtherObject) {
            return true;
        } else if (null == oOtherObject) {
            return false;
        }
        if (oOtherObject instanceof DeviceSearchCriteria) {
            DeviceSearchCriteria oOtherSearchCriteria = (DeviceSearchCriteria) oOtherObject;

            if (m_iResourceType != oOtherSearchCriteria.getResourceType()) {
                return false;
            }
            if (m_iSearchMode != oOtherSearchCriteria.getSearchMode()) {
                return false;
            }
            if (null == m_oSearchString) {
                if (null != oOtherSearchCriteria.getSearchString()) {
                    return false;
                }
            } else {
                if (null == oOtherSearchCriteria.getSearchString()
                        || !Collator.getInstance().equals(m_oSearchString, oOtherSearchCriteria.getSearchString())) {
                    return false;
                }
            }
            // Flags are skipped outside name mode, in step with hashCode.
            if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_iSearchMode) {
                if (m_bMatchWholeWord != oOtherSearchCriteria.isMatchWholeWord()) {
                    return false;
                }
                if (m_bCaseSensitive != oOtherSearchCriteria.isCaseSensitive()) {
                    return false;
                }

            }
            if (m_iDirection != oOtherSearchCriteria.getSearchDirection()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Integer.hashCode returns the int itself, so resource type 0, IP mode 1 and direction 0 give
     * 1 before the string's hash is added. In name mode the hashes of the strings 'true' or
     * 'false' for both flags are added as well.
     */
    @Override
    public int hashCode() {
        int iHashCode = ((Integer) m_iResourceType).hashCode() + ((Integer) m_iSearchMode).hashCode()
                + ((Integer) m_iDirection).hashCode();

        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_iSearchMode) {
            iHashCode += String.valueOf(m_bMatchWholeWord).hashCode() + String.valueOf(m_bCaseSensitive).hashCode();
        }

        if (null != m_oSearchString) {
            iHashCode += m_oSearchString.hashCode();
        }

        return iHashCode;
    }

    /**
     * Produces text such as Mode=<mode label>; SearchString=<text>; <whole-word label>;
     * Direction=<down label>. The flag labels appear only in name mode and only when set, and the
     * search-string part is left out when the string is null.
     */
    @Override
    public String toString() {
        final StringBuffer strSearchCriteria = new StringBuffer(10);
        final ResourceManager oResManager = ResourceManager.getInstance();

        final String cSeperator = "; ";
        final char cEquals = '=';

        strSearchCriteria.append(oResManager.getResString("SEARCH_CRITERIA_MODE"));
        strSearchCriteria.append(cEquals);
        strSearchCriteria.append(getSearchModeForDisplay(m_iSearchMode));
        strSearchCriteria.append(cSeperator);

        if (null != m_oSearchString) {
            strSearchCriteria.append(oResManager.getResString("SEARCH_CRITERIA_SEARCH_STRING"));
            strSearchCriteria.append(cEquals);
            strSearchCriteria.append(m_oSearchString);
            strSearchCriteria.append(cSeperator);
        }

        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == m_iSearchMode) {
            if (m_bMatchWholeWord) {

                strSearchCriteria.append(oResManager.getResString("SEARCH_CRITERIA_WHOLE_WORD"));
                strSearchCriteria.append(cSeperator);
            }

            if (m_bCaseSensitive) {
                strSearchCriteria.append(ResourceManager.getInstance()
                        .getResString("SEARCH_CRITERIA_CASE_SENSITIVE"));
                strSearchCriteria.append(cSeperator);
            }
        }

        strSearchCriteria.append(oResManager.getResString("SEARCH_CRITERIA_DIRECTION"));
        strSearchCriteria.append(cEquals);
        strSearchCriteria.append(getSearchDirectionForDisplay(m_iDirection));

        return strSearchCriteria.toString();
    }

    /**
     * Returns null for any mode other than name or IP, which StringBuffer.append then writes as
     * 'null'.
     */
    private String getSearchModeForDisplay(int iMode) {
        String strMode = null;
        if (DeviceSearchConstants.SEARCH_MODE_DEVICE_NAME == iMode) {
            strMode = ResourceManager.getInstance().getResString("SEARCH_DEVICE_MODE_NAME_OPTION");
        } else if (DeviceSearchConstants.SEARCH_MODE_DEVICE_IP == iMode) {
            strMode = ResourceManager.getInstance().getResString("SEARCH_DEVICE_MODE_IP_OPTION");
        }

        return strMode;
    }

    /**
     * Localized label for this object's mode, or null for an unrecognized mode.
     */
    public String getSearchModeStr() {
        return getSearchModeForDisplay(m_iSearchMode);
    }

    /**
     * Returns null for any value other than up or down.
     */
    private String getSearchDirectionForDisplay(int iDirection) {
        String strDirection = null;
        if (DeviceSearchConstants.SEARCH_DIRECTION_UP == iDirection) {
            strDirection = ResourceManager.getInstance().getResString("SEARCH_DEVICE_DIRECTION_UP_1");
        } else if (DeviceSearchConstants.SEARCH_DIRECTION_DOWN == iDirection) {
            strDirection = ResourceManager.getInstance().getResString("SEARCH_DEVICE_DIRECTION_DOWN_1");
        }

        return strDirection;
    }

}
