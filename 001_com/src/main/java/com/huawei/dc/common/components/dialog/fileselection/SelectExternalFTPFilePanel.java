/*
 * Builds a server file panel whose file view is an ExternalFTPFileView. When the external FTP
 * server name changes, it passes the name to that view and reloads the table from the view's
 * current path. Load failures are only traced, so the table may keep its earlier contents.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.util.DCDebugTracer;

public class SelectExternalFTPFilePanel extends SelectServerFilePanel {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1416914711574533409L;
    /**
     * Filled lazily from getFileView on the first setExternalFTPName call and cast to the view
     * type passed to the superclass constructor.
     */
    private ExternalFTPFileView m_oFileView = null;

    public SelectExternalFTPFilePanel(int iType, String strFTPIP, boolean isShowBorder) throws DCException {
        super(new ExternalFTPFileView(iType, strFTPIP), isShowBorder, true);
    }

    public void setExternalFTPName(String strExternalFTPName) {

        if (null == m_oFileView) {
            m_oFileView = (ExternalFTPFileView) getFileView();
        }

        m_oFileView.setExternalFTPName(strExternalFTPName);

        try {
            // Both calls read the view's current path after the new name has been set, so the
            // selection and table reflect the new server.
            isDefaultSelect(m_oFileView.getCurrentPath());
            updateTableData(m_oFileView.getCurrentPath());

        }
        catch (DCException e) {
            DCDebugTracer.trace(e);
        }

    }
}
