/*
 * Renders operation-result tree table cells as JLabels, showing error entries, the localized
 * view-detail text and the description of one fixed error code as HTML link-styled text.
 * getTableCellRendererComponent records the row and blanks row-0 cells when cell (0,0) holds a
 * precheck or postcheck sub-header. It passes TreeTableCellData to the private label builder and
 * sends other values to the base renderer. The builder picks the text and colours from the cell
 * value, the selection state and the recorded row, and returns a new label on each call. removeAll
 * empties the held table and drops the reference.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.Color;
import java.awt.Component;
import java.math.BigInteger;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Renders tree table cells as links.
 */
public class TreeTableLinkRenderer extends DCTreeTableCellRenderer {
    /**
     * The same table given to the base class; it supplies the selection and normal background
     * colours.
     */
    private DCSortableTreeTable m_oOpResultTreeTable = null;

    /**
     * row currently being rendered
     */
    private int iTableLinkRenderRow = -1;
    
    /**
     * TreeTableLinkRenderer
     * 
     * @param oSortTableTree tree table to render
     * @param iAlignment cell alignment
     */
    public TreeTableLinkRenderer(DCSortableTreeTable oSortTableTree, int iAlignment) {
        super(oSortTableTree, iAlignment);
        m_oOpResultTreeTable = oSortTableTree;
    }

    @Override
    public Component getTableCellRendererComponent(JTable oTable, Object oValue, boolean bIsSelected, boolean bHasFocus, int iRow, int iCol) {
        m_oTable = oTable;
        
        // Kept in a field because the label builder receives only the value and the selection
        // flag, yet it needs the row to treat row 0 differently.
        iTableLinkRenderRow = iRow;
        
        if (oValue instanceof TreeTableCellData) {
            // Clear the "Row 0" data if it is the precheck or postcheck title.
            if (0 == iTableLinkRenderRow) {
                String strPreChkSubHeader = ResourceManager.getInstance().getResString("CHECk_REPORT_PRECHECK_SUBHEADER");
                String strPostChkSubHeader = ResourceManager.getInstance().getResString("CHECk_REPORT_POSTCHECK_SUBHEADER");
                // Reads cell (0,0), not the cell being drawn, so every cell in row 0 is blanked
                // when the first column holds a sub-header.
                String strPreChkInTable = oTable.getValueAt(0, 0).toString();
                
                if (null != strPreChkInTable && (strPreChkInTable.contains(strPreChkSubHeader) || strPreChkInTable.contains(strPostChkSubHeader))) {
                    // A new TreeTableCellData takes the place of the row's own value, so these
                    // cells render from it instead.
                    oValue = new TreeTableCellData();
                }
            }
            
            return getRendererComponentForSelectableNode((TreeTableCellData)oValue, bIsSelected);
        }
        
        return super.getTableCellRendererComponent(oTable, oValue, bIsSelected, bHasFocus, iRow, iCol);
    }

    /**
     * getRendererComponentForSelectableNode
     * 
     * @param oTreeTableCellData cell data
     * @param bIsSelected bIsSelected
     * @return Component link label
     */
    private Component getRendererComponentForSelectableNode(TreeTableCellData oTreeTableCellData, boolean bIsSelected) {
        String strOplink = "";
        String strCmdResult = "";
        boolean bLink = false;
        if (null != oTreeTableCellData) {
            if (oTreeTableCellData.getCellDataValue() instanceof ErrorInfo) {
                ErrorInfo oErrorInfo = (ErrorInfo)oTreeTableCellData.getCellDataValue();
                // The error code is widened to BigInteger for the lookup. Its description becomes
                // both the text and the tooltip, and it is always styled as a link.
                strCmdResult = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(oErrorInfo.getErrorCode()));
                bLink = true;
                
            }
            else {
                strCmdResult = oTreeTableCellData.toString();
            }
        }

        // Null or empty text skips all HTML, so the label shows empty.
        if (null != strCmdResult && 0 != strCmdResult.length()) {
            if (bLink || strCmdResult.equals(DCFrameWorkUtil.getLocalizedString("CHECK_REPORT_VIEW_DETAIL"))) {
                if (bIsSelected) {
                    // White link text on selected rows keeps it readable over the selection
                    // background.
                    strOplink = "<html>" + "<a href=\"x\" color=\"FFFFFF\">" + strCmdResult + "</a>" + "</html>";
                }
                else {
                    strOplink = "<html>" + "<a href=\"x\">" + strCmdResult + "</a>" + "</html>";
                }
            }

            else {
                // Text equal to the description of this fixed code becomes red: rows after 0 get a
                // clickable-looking anchor, and row 0 gets coloured text with no href.
                if (ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(995098639L)).equals(strCmdResult)) {
                    // Row 0 is the precheck/postcheck title line, so it gets no link.
                    if (iTableLinkRenderRow > 0) {
                        if (bIsSelected) {
                            strOplink = "<html>" + "<a href=\"x\" color=\"FFFFFF\">" + strCmdResult + "</a>" + "</html>";
                        }
                        else {
                            strOplink = "<html>" + "<a href=\"x\" color=\"C4302D\">" + strCmdResult + "</a>" + "</html>";
                        }
                    }
                    else {
                        strOplink = "<html>" + "<a color=\"C4302D\">" + strCmdResult + "</a>" + "</html>";
                    }
                }
                else {
                    strOplink = strCmdResult;
                }
            }
        }
        else {
            strOplink = strCmdResult;
        }

        JLabel oLinkLabel = new JLabel();

        // Selected cells take the selection background. Non-link cells also take a white
        // foreground; link colours come from the HTML.
        if (!bLink) {
            if (bIsSelected) {
                oLinkLabel.setForeground(Color.WHITE);
                oLinkLabel.setBackground(m_oOpResultTreeTable.getSelectionBackground());
            }
            else {
                oLinkLabel.setBackground(m_oOpResultTreeTable.getBackground());
            }
        }
        else {
            oLinkLabel.setBackground(bIsSelected ? m_oOpResultTreeTable.getSelectionBackground() : m_oOpResultTreeTable.getBackground());
        }

        // JLabel is non-opaque by default and would not paint the background set above.
        oLinkLabel.setOpaque(true);
        oLinkLabel.setText(strOplink);
        oLinkLabel.setBorder(m_oBorder);
        // The tooltip shows the plain text, not the HTML markup.
        oLinkLabel.setToolTipText(strCmdResult);

        return oLinkLabel;
    }
    
    /**
     * <p>实现基类的removeAll方法
     */
    @Override
    public void removeAll() {
        // The null check makes a second call do nothing.
        if (null != m_oOpResultTreeTable) {
            m_oOpResultTreeTable.removeAll();
            m_oOpResultTreeTable = null;
        }
    }  
}
