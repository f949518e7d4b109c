package com.huawei.dc.sam.view.search;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.AbstractDeviceSearchManager;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchCriteria;
import com.huawei.dc.sam.view.SAMConstant;
import com.huawei.dc.sam.view.SAMFileInfoTablePanel;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.text.Collator;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * This is for searching of rows in the standard JTable as per client's criteria
 */
public class SAMSearchManager extends AbstractDeviceSearchManager implements ISAMSearchManager
{
    /**
     * Parent of every error message; cleanUp disposes it.
     */
    private SAMSearchDialog m_oSAMSearchDialog;
    private SAMFileInfoTablePanel m_oSAMFileInfoTablePanel;

    public SAMSearchManager(SAMSearchDialog oSAMSearchDialog, SAMFileInfoTablePanel oSAMFileInfoTablePanel)
    {
        m_oSAMSearchDialog = oSAMSearchDialog;
        m_oSAMFileInfoTablePanel = oSAMFileInfoTablePanel;
    }

    /**
     * This method is identified to store particular search string in the history
     *
     * @param oSAMSearchPanel  Defines the SAM Search panel
     * @param oSearchCriteria  Defines the SearchCriteria
     */
    @Override
    public void storeSearchCriteria(SAMSearchPanel oSAMSearchPanel, SAMSearchCriteria oSearchCriteria)
    {
        oSAMSearchPanel.updateSearchHistoryModel(oSearchCriteria);
    }

    /**
     * This method is identified to validate particular search string
     *
     * @param strSearchString Defines the Search String
     * @return iStatus represents the status of searched String used in validation
     */
    @Override
    public int validateSearchString(String strSearchString)
    {
        if (null != strSearchString && 0 != strSearchString.length())
        {
            return isValidNameSearchString(strSearchString);
        }

        // Null and empty strings both give 14, the empty-string error.
        return SAMConstant.VALIDATE_STRING_EMPTY_VALUE_ERROR;
    }

    /**
     * This method is identified to validate the name string
     *
     * @param strSearchName Defines the Search String
     * @return iStatus represents the status of searched String used in validation
     */
    private int isValidNameSearchString(String strSearchName)
    {
        String strName = null;
        String strExt = null;
        int iDotIndex = strSearchName.indexOf('.');
        int strLen = strSearchName.length();

        // Pattern rules apply only when the string contains '*'; a string without '*' is always
        // valid (9). The name is the text before the first dot and the extension is everything
        // after it.
        if (-1 != strSearchName.indexOf("*"))
        {
            if (-1 != iDotIndex)
            {

                strName = strSearchName.substring(0, iDotIndex);

                // A trailing dot is rejected only when a '*' is present: "ab*." gives 10, while
                // "ab." is valid.
                if (iDotIndex + 1 >= strLen)
                {
                    return SAMConstant.VALIDATE_STRING_INVALID_DOT_AT_END_ERROR;
                }

                strExt = strSearchName.substring(iDotIndex + 1);
            }
            else
            {
                strName = strSearchName;
            }
        }

        // The name may hold '*' only as its last character: "a*b" gives 11, while "a**" passes
        // here but gives 12 below.
        if (null != strName && -1 != strName.indexOf("*") && !strName.endsWith("*"))
        {
            return SAMConstant.VALIDATE_STRING_INVALID_WILD_CHAR_IN_NAME_ERROR;
        }

        if (null != strName && -1 != strName.indexOf("*") && strName.lastIndexOf("*") != strName.indexOf("*"))
        {
            return SAMConstant.VALIDATE_STRING_MULTIPLE_WILD_CHAR_IN_NAME_ERROR;
        }

        // The extension may hold '*' only on its own: "a*.b*" gives 13, while "a*.*" is valid.
        if (null != strExt && -1 != strExt.indexOf("*") && 1 < strExt.length())
        {
            return SAMConstant.VALIDATE_STRING_INVALID_WILD_CHAR_IN_EXT_ERROR;
        }

        // 9 means valid; processErrorCode shows no dialog for it.
        return SAMConstant.VALID_VALUE_FLAG;
    }

    /**
     * This method is identified to process the Error code UI
     *
     * @param errorCode Defines the errorCode
     */
    @Override
    public void processErrorCode(int errorCode)
    {
        // Codes 10 to 14 come from validateSearchString and 101 from searchFileInTable. 9 (valid),
        // 100 (found) and any other code show no dialog.
        switch (errorCode)
        {
            case SAMConstant.VALIDATE_STRING_INVALID_DOT_AT_END_ERROR :
                showErrorMessageFor("SAM_SEARCH_DOT_AT_END_ERROR");
                break;

            case SAMConstant.VALIDATE_STRING_INVALID_WILD_CHAR_IN_NAME_ERROR :
                showErrorMessageFor("SAM_SEARCH_INVALID_WILD_CHAR_IN_NAME_ERROR");
                break;

            case SAMConstant.VALIDATE_STRING_MULTIPLE_WILD_CHAR_IN_NAME_ERROR :
                showErrorMessageFor("SAM_SEARCH_MULTIPLE_WILD_CHAR_IN_NAME_ERROR");
                break;

            case SAMConstant.VALIDATE_STRING_INVALID_WILD_CHAR_IN_EXT_ERROR :
                showErrorMessageFor("SAM_SEARCH_INVALID_WILD_CHAR_IN_EXT_ERROR");
                break;

            case SAMConstant.VALIDATE_STRING_EMPTY_VALUE_ERROR :
                showErrorMessageFor("SAM_SEARCH_EMPTY_STRING_ERROR");
                break;

            case SAMConstant.SAM_SEARCH_STATUS_ZERO_RESULTS :
                showErrorMessageFor("SAM_SEARCH_STATUS_ZERO_RESULTS");
                break;

            default :
                break;
        }
    }

    /**
     * This method is identified to display info to the user
     *
     * @param strErrorMessage   Defines the Error Message
     */
    protected void showErrorMessageFor(String strErrorMessage)
    {
        DCOptionPane.showMessageDialog(m_oSAMSearchDialog, DCFrameWorkUtil.getLocalizedString(strErrorMessage),
                DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * This method is identified to find the next row which matches the search string
     *
     * @param oSearchInfo   (A) Defines the SearchCriteria <br>
     *                      (B) search string
     * @return iSearchStatus Status of the search in File Info
     */
    @Override
    public int findNextDevice(Object oSearchInfo)
    {
        int iCurrentlySelectedIndex = -1;
        int iDirection = -1;

        if (oSearchInfo instanceof SAMSearchCriteria)
        {
            SAMSearchCriteria oSearchCriteria = (SAMSearchCriteria) oSearchInfo;

            // The tree node is selected before the start row is read, so the row index and row
            // count come from the table after that selection.
            selectedTreeNode(oSearchCriteria);
            iDirection = oSearchCriteria.getSearchDirection();
        }
        else
        {
            // Plain search strings are always searched forward
            iDirection = SAMConstant.SEARCH_DIRECTION_DOWN;
        }

        iCurrentlySelectedIndex = getCurrentSelectedIndex(iDirection);
        // Start searching from the selected index
        int iSearchStatus = 0;
        // Returns 100 when a row was selected, and 101 when nothing matched or the table has no
        // rows.
        iSearchStatus = searchFileInTable(oSearchInfo, iCurrentlySelectedIndex);

        return iSearchStatus;
    }

    @Override
    public int filterDevice(Object oSearchCriteria)
    {
        // There are no implementations for Filter Search in SAM.
        return 0;
    }

    /**
     * This method is identified to find the next device
     *
     * @param strSearchCriteria Defines the SearchCriteria
     * @param bFirstTime Defines if its firstTime or not
     * @return iStatus Status of the search
     */
    public int findNextDevice(DeviceSearchCriteria strSearchCriteria, boolean bFirstTime)
    {
        return -1;
    }

    /**
     * This method is identified to select the tree node matching the search criteria
     *
     * @param oSearchCriteria Defines the SearchCriteria
     */
    private void selectedTreeNode(SAMSearchCriteria oSearchCriteria)
    {
        // No device type selects the root. A type without a version selects the type node, and
        // both together select the node for that version.
        if (null == oSearchCriteria.getDeviceTypeInfo())
        {
            m_oSAMFileInfoTablePanel.selectRootNode();
        }
        else if (null == oSearchCriteria.getDeviceVersion())
        {
            m_oSAMFileInfoTablePanel.selectDeviceTypeNode(oSearchCriteria.getDeviceTypeInfo());
        }
        else
        {
            m_oSAMFileInfoTablePanel.selectDeviceTypeNode(oSearchCriteria.getDeviceTypeInfo(),
                    oSearchCriteria.getDeviceVersion());
        }
    }

    /**
     * This method is identified to return the index of the row
     * next to the currently selected one in the File Info table,
     * wrapping around at the beginning or end of the table.
     *
     * @param iDirection currently selected direction ie., Forward or Backward
     * @return iCurrentlySelectedIndex  index to start searching from
     */
    private int getCurrentSelectedIndex(int iDirection)
    {
        int iCurrentlySelectedIndex;

        iCurrentlySelectedIndex = m_oSAMFileInfoTablePanel.getTable().getSelectedRow();

        // Direction 0 is forward and any other value is backward. With no selection getSelectedRow
        // gives -1, so forward starts at row 0 and backward at the last row. Example with 5 rows:
        // selected 4 forward gives 0, and selected 0 backward gives 4.
        if (SAMConstant.SEARCH_DIRECTION_DOWN == iDirection)
        {
            if (iCurrentlySelectedIndex < (m_oSAMFileInfoTablePanel.getTable().getRowCount() - 1))
            {
                ++iCurrentlySelectedIndex;
            }
            else
            {
                iCurrentlySelectedIndex = 0; // Go From Beginning
            }
        }
        else
        {
            if (iCurrentlySelectedIndex > 0)
            {
                --iCurrentlySelectedIndex;
            }
            else
            {
                iCurrentlySelectedIndex = m_oSAMFileInfoTablePanel.getTable().getRowCount() - 1; // Start From End
            }
        }

        return iCurrentlySelectedIndex;
    }

    /**
     * This method is identified to search for the file in the table
     *
     * @param oSearchCriteria   Defines the SearchCriteria
     * @param iCurrentlySelectedIndex Defines the currently selected index
     * @return iStatus Status of the search
     */
    private int searchFileInTable(Object oSearchCriteria, int iCurrentlySelectedIndex)
    {
        // ... Check if Row Count is Zero
        if (0 == m_oSAMFileInfoTablePanel.getTable().getRowCount())
        {
            // Returning here keeps the loops off an empty table, where the start index would be 0
            // or -1 and getValueAt would index past the table.
            return SAMConstant.SAM_SEARCH_STATUS_ZERO_RESULTS;
        }

        // ... In all other cases we will be trying to search in our table
        int iRowToBeSelected = -1;

        if (oSearchCriteria instanceof SAMSearchCriteria)
        {
            iRowToBeSelected = searchForRow((SAMSearchCriteria) oSearchCriteria, iCurrentlySelectedIndex);
        }
        else
        {
            // Anything that is not a SAMSearchCriteria is searched by its toString() text, always
            // forward and never case-sensitive.
            iRowToBeSelected = searchForRow(oSearchCriteria.toString(), iCurrentlySelectedIndex);
        }

        if (-1 == iRowToBeSelected)
        {
            return SAMConstant.SAM_SEARCH_STATUS_ZERO_RESULTS;
        }

        iCurrentlySelectedIndex = iRowToBeSelected;
        // Selects exactly the found row, then asks the panel to show it.
        m_oSAMFileInfoTablePanel.getTable().getSelectionModel()
                .setSelectionInterval(iRowToBeSelected, iRowToBeSelected);
        m_oSAMFileInfoTablePanel.showRow(iRowToBeSelected);
        return SAMConstant.SEARCH_STATUS_SUCCESS;
    }

    /**
     * This method is overloaded to find the searched row for Global Search
     * and this is applicable only for File Info Table Panel
     *
     * @param oSearchCriteria  Defines the SearchCriteria
     * @param iCurrentlySelectedIndex Defines the currently selectedIndex
     * @return iStatus Status of the search
     */
    private int searchForRow(String oSearchCriteria, int iCurrentlySelectedIndex)
    {
        boolean isWholeWordMatch = false;
        boolean isCaseSensitive = false;
        String strSearchKey = oSearchCriteria;
        boolean bKeyFound = false;

        JTable oTable = m_oSAMFileInfoTablePanel.getTable();
        int iRowCount = oTable.getRowCount();

        int iBegin = iCurrentlySelectedIndex, iEnd = iRowCount - 1;
        int iEnter = 0;

        // Columns 1, 2, 3, 5 and 6 are tried in that order. Columns 2 and 6 go through toString(),
        // and the others are cast to String.
        for (int i = iBegin; i <= iEnd; i++)
        {
            // Try the columns one after the other until one of them matches
            bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.FILE_NAME_COLUMN_INDEX), strSearchKey,
                    isWholeWordMatch, isCaseSensitive);

            if (!bKeyFound)
            {
                bKeyFound = searchFile(oTable.getValueAt(i, SAMConstant.FILE_TYPE_COLUMN_INDEX).toString(),
                        strSearchKey, isWholeWordMatch, isCaseSensitive);
            }

            if (!bKeyFound)
            {
                bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.VERSION_COLUMN_INDEX), strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }

            if (!bKeyFound)
            {
                bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.FILE_SIZE_COLUMN_INDEX), strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }

            if (!bKeyFound)
            {
                bKeyFound = searchFile(oTable.getValueAt(i, SAMConstant.DESCRIPTION_COLUMN_INDEX).toString(), strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }

            if (bKeyFound)
            {
                return i;
            }

            // Wrap-around: after the last row the search restarts at row 0 and stops at the start
            // row, so the start row is checked twice and the selected row is reached only after
            // every other row. With 5 rows and the start at 3, the order is 3, 4, 0, 1, 2, 3.
            // iEnter allows one wrap only, and the i > 0 guard skips the second pass when a
            // one-row table has nothing to wrap to.
            if (i > 0 && i == iEnd && 0 == iEnter)
            {
                iEnd = iBegin;
                i = -1; // Next increment happens 'i = 0' Go From Beginning
                ++iEnter;
            }
        }

        // Exhausted the search and still an hit is not found for the searched string
        return -1;
    }

    /**
     * This method is overloaded to find the searched row for Global Search
     * and this is applicable only for File Info Table Panel
     *
     * @param oSearchCriteria  Defines the SearchCriteria
     * @param iCurrentlySelectedIndex Defines the iCurrentlySelectedIndex
     * @return iFindRow Status of the search in File Info
     */
    private int searchForRow(SAMSearchCriteria oSearchCriteria, int iCurrentlySelectedIndex)
    {
        int iDirection = oSearchCriteria.getSearchDirection();
        int iFindRow = -1;

        // Direction 0 searches down and any other value searches up, as in
        // getCurrentSelectedIndex.
        if (SAMConstant.SEARCH_DIRECTION_DOWN == iDirection)
        {
            iFindRow = downDirectionSearch(oSearchCriteria, iCurrentlySelectedIndex);
        }
        else
        {
            iFindRow = upDirectionSearch(oSearchCriteria, iCurrentlySelectedIndex);
        }

        return iFindRow;
    }

    /**
     * This method is identified to find the upward search for Global Searching
     *
     * @param oSearchCriteria  (A) Defines the SearchCriteria <br>
     *                         (B) search string
     * @param iCurrentlySelectedIndex Defines the currently selected index
     * @return iFindRow Defines search status in the File Info
     */
    private int upDirectionSearch(SAMSearchCriteria oSearchCriteria, int iCurrentlySelectedIndex)
    {
        boolean isWholeWordMatch = oSearchCriteria.isMatchWholeWord();
        boolean isCaseSensitive = oSearchCriteria.isCaseSensitive();
        String strSearchKey = oSearchCriteria.getSearchString();
        String strContentSearch = null;

        if (null != oSearchCriteria.getContentType())
        {
            strContentSearch = oSearchCriteria.getContentType().toString();
        }

        String strContentType;
        boolean bKeyFound = false;

        JTable oTable = m_oSAMFileInfoTablePanel.getTable();
        int iRowCount = oTable.getRowCount();

        int iBegin = iCurrentlySelectedIndex, iEnd = 0;
        int iEnter = 0;

        for (int i = iBegin; i >= iEnd; i--)
        {
            // Without a content type only column 1 is checked. With one, only rows whose column 2
            // equals it under the default Collator are checked. Either way the row must also match
            // the device type and version.
            if (null == strContentSearch)
            {
                bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.FILE_NAME_COLUMN_INDEX), strSearchKey,
                        isWholeWordMatch, isCaseSensitive);

                bKeyFound = bKeyFound && isMatchVersionAndType(i, oSearchCriteria);
            }
            else
            {
                strContentType = oTable.getValueAt(i, SAMConstant.FILE_TYPE_COLUMN_INDEX).toString();

                // Collator is used to support non-ASCII characters
                if (Collator.getInstance().equals(strContentSearch, strContentType))
                {
                    bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.FILE_NAME_COLUMN_INDEX),
                            strSearchKey, isWholeWordMatch, isCaseSensitive);

                    bKeyFound = bKeyFound && isMatchVersionAndType(i, oSearchCriteria);
                }
            }

            if (bKeyFound)
            {
                return i;
            }

            // Backward wrap: after row 0 the search continues from the last row down to the start
            // row. With 5 rows and the start at 1, the order is 1, 0, 4, 3, 2, 1. There is no i >
            // 0 guard here, so a one-row table checks row 0 twice.
            if (i == iEnd && 0 == iEnter)
            {
                iEnd = iBegin;
                i = iRowCount; // Next decrement happens 'i = iRowCount - 1' Start From End
                ++iEnter;
            }
        }

        return -1;
    }

    /**
     * This method is identified to find the Downward search for Global Searching
     *
     * @param oSearchCriteria  (A) Defines the SearchCriteria <br>
     *                         (B) search string
     * @param iCurrentlySelectedIndex Defines the currently selected index
     * @return iFindRow Defines search status in the File Info
     */
    private int downDirectionSearch(SAMSearchCriteria oSearchCriteria, int iCurrentlySelectedIndex)
    {
        boolean isWholeWordMatch = oSearchCriteria.isMatchWholeWord();
        boolean isCaseSensitive = oSearchCriteria.isCaseSensitive();
        String strSearchKey = oSearchCriteria.getSearchString();
        String strContentSearch = null;

        if (null != oSearchCriteria.getContentType())
        {
            strContentSearch = oSearchCriteria.getContentType().toString();
        }

        String strContentType;
        boolean bKeyFound = false;

        JTable oTable = m_oSAMFileInfoTablePanel.getTable();
        int iRowCount = oTable.getRowCount();

        int iBegin = iCurrentlySelectedIndex, iEnd = iRowCount - 1;
        int iEnter = 0;

        for (int i = iBegin; i <= iEnd; i++)
        {
            // Same content-type filter as the upward search; only column 1 is matched against the
            // key here.
            if (null == strContentSearch)
            {
                bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.FILE_NAME_COLUMN_INDEX), strSearchKey,
                        isWholeWordMatch, isCaseSensitive);
            }
            else
            {
                strContentType = oTable.getValueAt(i, SAMConstant.FILE_TYPE_COLUMN_INDEX).toString();

                // Collator is used to support non-ASCII characters
                if (Collator.getInstance().equals(strContentSearch, strContentType))
                {
                    bKeyFound = searchFile((String) oTable.getValueAt(i, SAMConstant.FILE_NAME_COLUMN_INDEX),
                            strSearchKey, isWholeWordMatch, isCaseSensitive);
                }
            }

            if (bKeyFound)
            {
                return i;
            }

            // Same forward wrap as the plain-string search: with 5 rows and the start at 3, rows
            // 3, 4, 0, 1, 2, 3 are tried.
            if (i > 0 && i == iEnd && 0 == iEnter)
            {
                iEnd = iBegin;
                i = -1; // Next increment happens 'i = 0' Start From Beginning
                ++iEnter;
            }
        }

        return -1;
    }

    /**
     * This method is identified to check the device type and version of a row against the search criteria
     *
     * @param rowNumber       row of the File Info table to check
     * @param oSearchCriteria Defines the SearchCriteria
     *
     * @return true if both device type and version match
     */
    private boolean isMatchVersionAndType(int rowNumber, SAMSearchCriteria oSearchCriteria)
    {
        boolean bIsWholeWordMatch = oSearchCriteria.isMatchWholeWord();
        boolean bIsCaseSensitive = oSearchCriteria.isCaseSensitive();
        JTable oTable = m_oSAMFileInfoTablePanel.getTable();

        boolean isDevTypeMatch = false;
        boolean isVersionMatch = false;

        // ... Check for Device Type and Version
        DeviceTypeInfo oDevTypeInfo = oSearchCriteria.getDeviceTypeInfo();

        // A null device type matches every row. Otherwise column 7 is compared with the type name
        // using the criteria's whole-word and case flags.
        if (null == oDevTypeInfo)
        {
            isDevTypeMatch = true;
        }
        else
        {
            String sTableDevTypeID = oTable.getValueAt(rowNumber, SAMConstant.DEVICE_TYPE_COLUMN_INDEX).toString();
            String sDevTypeID = oDevTypeInfo.getDevTypeName();
            isDevTypeMatch = compareNames(sTableDevTypeID, sDevTypeID, bIsWholeWordMatch, bIsCaseSensitive);
        }

        String sDevVersion = oSearchCriteria.getDeviceVersion();

        // A null or blank version matches every row; otherwise column 3 is compared.
        if (null == sDevVersion || 0 == sDevVersion.trim().length())
        {
            isVersionMatch = true;
        }
        else
        {
            String sTableVersion = (String) oTable.getValueAt(rowNumber, SAMConstant.VERSION_COLUMN_INDEX);
            isVersionMatch = compareNames(sTableVersion, sDevVersion, bIsWholeWordMatch, bIsCaseSensitive);
        }

        return (isDevTypeMatch && isVersionMatch);
    }

    /**
     * This method is identified to clean up the resources used
     */
    public void cleanUp()
    {
        // The dialog is disposed once; later calls do nothing. Error messages shown after this get
        // a null parent.
        if (null != m_oSAMSearchDialog)
        {
            m_oSAMSearchDialog.clearRes();
            m_oSAMSearchDialog.dispose();
            m_oSAMSearchDialog = null;
        }
    }

    /**
     * This method is identified to search for the particular file
     *
     * @param strDest           Dest Value
     * @param strKey            Key value
     * @param bWholeWordMatch       isWholeWordMatch
     * @param bCaseSensitive    isCaseSensitive
     * @return bRetVal          Returns true or false
     */
    private boolean searchFile(String strDest, String strKey, boolean bWholeWordMatch, boolean bCaseSensitive)
    {
        boolean bRetVal = false;

        // Both sides are lowered with the ResourceMng locale, so all later comparisons, the
        // Collator ones included, see folded text.
        if (!bCaseSensitive)
        {
            strDest = strDest.toLowerCase(ResourceMng.getInstance().getLocale());
            strKey = strKey.toLowerCase(ResourceMng.getInstance().getLocale());
        }

        // Whole-word mode compares the entire cell with the key; '*' has no wildcard meaning here.
        if (bWholeWordMatch)
        {
            // Collator is used to support non-ASCII characters
            if (Collator.getInstance().equals(strDest, strKey))
            {
                bRetVal = true;
            }
        }
        else
        {
            bRetVal = validDestAndKey(strDest, strKey);
        }

        return bRetVal;
    }

    /**
     * This method is identified to validate the Dest and key
     *
     * @param strDest   Dest Value
     * @param strKey    key Value
     * @return bRetVal  Returns true or False
     */
    private boolean validDestAndKey(String strDest, String strKey)
    {
        boolean bRetVal = false;

        // ... To speed up the searching
        if (-1 == strDest.indexOf("*") && strDest.contains(strKey))
        {
            bRetVal = true;

            return bRetVal;
        }

        String strDestName, strDestExt;
        strDestName = strDestExt = null;

        String strKeyName, strKeyExt;
        strKeyName = strKeyExt = null;

        // Both sides are split at the first dot only, so "a.b.c" gives name "a" and extension
        // "b.c".
        if (-1 != strDest.indexOf("."))
        {
            strDestName = strDest.substring(0, strDest.indexOf("."));
            strDestExt = strDest.substring(strDest.indexOf(".") + 1);
        }
        else
        {
            strDestName = strDest;
        }

        if (-1 != strKey.indexOf("."))
        {
            strKeyName = strKey.substring(0, strKey.indexOf("."));
            strKeyExt = strKey.substring(strKey.indexOf(".") + 1);
        }
        else
        {
            strKeyName = strKey;
        }

        // A key with an extension never matches a destination without one.
        if (-1 != strKey.indexOf(".") && -1 == strDest.indexOf("."))
        {
            bRetVal = false;

            return bRetVal;
        }

        // An extension of "*" matches any extension. Any other extension must equal the
        // destination's whole extension, so "b*" matches only a literal "b*". A key without a dot
        // ignores the destination's extension.
        if (null != strKeyExt)
        {
            if (!strKeyExt.equals("*"))
            {
                // Collator is used to support non-ASCII characters
                if (!Collator.getInstance().equals(strDestExt, strKeyExt))
                {
                    bRetVal = false;

                    return bRetVal;
                }
                else
                {
                    bRetVal = true;
                }
            }
            else
            {
                bRetVal = true;
            }
        }

        // strKeyName is always set above, so once the extension has passed, the name check alone
        // decides the result. Example: "fw*.bin" against "fw_main.bin" passes the extension, then
        // "fw_main" starts with "fw" and matches.
        if (null != strKeyName)
        {
            bRetVal = validString(strDestName, strKeyName);
        }

        return bRetVal;
    }

    /**
     * This method is identified to validate Dest and src strings
     *
     * @param strDestName   Dest Name String Value
     * @param strKeyName    Key Name String Value
     * @return bRetVal      Returns true or false
     */
    private boolean validString(String strDestName, String strKeyName)
    {
        boolean bRetVal = false;

        // Only a lone "*" or one trailing "*" acts as a wildcard, which is what
        // validateSearchString lets through. The prefix test uses startsWith and the exact test
        // uses the Collator.
        if (strKeyName.equals("*"))
        {
            bRetVal = true;

            return bRetVal;
        }

        if (strKeyName.endsWith("*"))
        {
            if (!strDestName.startsWith(strKeyName.substring(0, strKeyName.length() - 1)))
            {
                bRetVal = false;

                return bRetVal;
            }

            bRetVal = true;
        }
        else
        {
            // Collator is used to support non-ASCII characters
            if (!Collator.getInstance().equals(strDestName, strKeyName))
            {
                bRetVal = false;

                return bRetVal;
            }

            bRetVal = true;
        }

        return bRetVal;
    }

    @Override
    public void setToNULL()
    {
    }
}
