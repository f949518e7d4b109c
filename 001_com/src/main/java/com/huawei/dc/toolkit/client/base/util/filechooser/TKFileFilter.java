package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKRes;

/**
 * getDescription and filterDescription are separate; setting one does not change the other.
 */
public abstract class TKFileFilter {

/**
 * Return an empty string.
 *
 * @return default file extension.
 */
    public String getDefaulFileExtension() {
        // Subclasses override this to give an extension; the default gives none.
        return "";
    }
    
/**
 * Gets the description of this filter. For example: "jpg and gif images".
 *
 * @return the description of this filter.
 */
    public abstract String getDescription();

/**
 * Decides whether to show this file within file chooser.
 *
 * @param f File to be accepted.
 * @return Yes to show this file, otherwise no to show it.
 */
    public abstract boolean accept(TKFile f);

/**
 * A constant of file Filter.You can use if conditions of TKFileChooser need to list all files.
 */
    private final static TKFileFilter allFilter = new TKFileFilter() {
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("allFile")
                    + "(*.*)";
        }

        public boolean accept(TKFile f) {
            // Every file is accepted, so this filter hides nothing.
            return true;
        }
    };
 /**
 * Gets the constant of all file filter.
 *
 * @return A constant of file Filter.
 */
    public static TKFileFilter getAllFileFilter() {
        // The same instance is returned each time, so contains and remove in TKFileChooser find
        // it.
        return allFilter;
    }

/**
 * The description of file filter.
 */
    private String filterDescription = "";

    /**
     * The stored description stays empty until it is set.
     */
    public TKFileFilter() {
    }

    public TKFileFilter(String desc) {
        filterDescription = desc;
    }

    TKRes res = TKRes.instance();

/**
 * Set the description of this filter.
 * For example: "jpg and gif images".
 *
 * @param desc the description of this filter.
 */
    public void setFilterDescription(String desc) {
        filterDescription = desc;
    }
 
/**
 * Get the description of this filter.
 *
 * @return the description of this filter.
 */
    public String getFilterDescription() {
        return filterDescription;
    }
}
