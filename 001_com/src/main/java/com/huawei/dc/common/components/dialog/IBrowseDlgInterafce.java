package com.huawei.dc.common.components.dialog;

/**
 * Description: This interface is intended to expose the functionality of
 * a file or directory selection dialog.Functionalities will include setting
 * file filters
 */

public interface IBrowseDlgInterafce
{

    /**
     * Identifier for mode that enables file only selection.
     */
    public static final int FILES_ONLY = 1;

    /**
     * Identifier for mode that enables directory only selection.
     */
    public static final int DIRECTORY_ONLY = 2;

    /**
     * Identifier for mode that enables file and directory selection.
     */
    public static final int FILES_AND_DIRECTORY = 3;

    /**
     * Identifier for mode that enables single file selection.
     */
    public static final int SINGLE_FILE_SELECTION = 1;

    /**
     * Identifier for mode that enables multiple file selection.
     */
    public static final int MULTIPLE_FILE_SELECTION = 2;

    /**
     * This method will set file or directory based on the type that needs to be set.
     * @param strGivenFileName  String    The parent directory.
     * @param strFileFilter     String    Reference to the filter list.
     * @param isFileTobeSelected
     *        boolean value to select either file or dir.
     */
    public void setFileOrDirectory(String strGivenFileName, String strFileFilter,
                                   boolean isFileTobeSelected);
}
