/*
 * Renders the cells of a file-information table. The icon column gets a new centred label whose
 * picture comes from the file info at that row. The file-size column has its value passed through
 * a number formatter, and every other column falls back to the default label rendering. A row
 * whose file carries break-packet info is pictured by that packet's operation status; otherwise
 * the file's type id picks the picture. The only state kept across calls is the table panel, which
 * the renderer asks for the file at each rendered row.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.sam.model.BreakPacketInfo;
import com.huawei.dc.sam.model.ISAMFileInfo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 向导面板上显示的文件信息表格内单元格 
 */
public class SAMFileTableCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;

    /**
     * 单元格显示面板
     */
    private SAMFileInfoTablePanel m_oTablePanel;
    
    /**
     * 对应“升级命令”文件
     */
    public static final String FILE_TYPE_PROGRAM_ID = "PROGRAM"; 

    /**
     * 对应“升级补丁”文件
     */
    public static final String FILE_TYPE_PATCH_ID = "PATCH"; 
    
    /**
     * @param oTablePanel : SAMFileInfoTablePanel
     */
    public SAMFileTableCellRenderer(SAMFileInfoTablePanel oTablePanel)
    {
        super();
        // Kept so each icon cell can look up the file shown at its row index.
        m_oTablePanel = oTablePanel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTableCellRendererComponent(JTable tblObj, Object obj,
        boolean isChoosed, boolean isFocus, int rowNo, int colNo)
    {
        // 对于第一列,呈现"文件"图标
        if (SAMConstant.ICON_COLUMN_INDEX == colNo)
        {
            // A new label per call, rather than the renderer itself, keeps the icon and centring
            // from carrying over into other columns, which are drawn with the shared default
            // label.
            JLabel oLabel = new JLabel();
            // Without opacity the background colours set below would not be painted.
            oLabel.setOpaque(true);

            // When the panel returns null, the label is left without an icon but still gets the
            // selection colours below.
            ISAMFileInfo oSAMFileInfo = m_oTablePanel.getFileInfoAtRow(rowNo);
            if (null != oSAMFileInfo)
            {            
                String strIcon = null;
                BreakPacketInfo oBreakPacket = oSAMFileInfo
                    .getBreakPacketInfo();
                // Break-packet info takes precedence: a PATCH file whose packet is in failure
                // status shows the break-fail icon, not the patch icon.
                if (null == oBreakPacket)
                {
                    strIcon = this.getDifferntIconByFileType(oSAMFileInfo);
                }
                else
                {
                    strIcon = this.getNodeIconForPacket(oBreakPacket);
                }
                // The chosen name is an image file name resolved through the resource manager.
                ImageIcon oIcon = ResourceManager.getInstance().getImage(
                    strIcon);

                oLabel.setHorizontalAlignment(SwingConstants.CENTER);
                oLabel.setIcon(oIcon);
            }

            // Selected cells use the table's selection background but a fixed white foreground
            // rather than the table's selection foreground.
            if (isChoosed)
            {
                oLabel.setBackground(tblObj.getSelectionBackground());
                oLabel.setForeground(Color.white);
            }
            else
            {
                oLabel.setBackground(tblObj.getBackground());
                oLabel.setForeground(tblObj.getForeground());
            }

            return oLabel;
        }
        // 如果是文件大小，则使用 StringUtils.getNumberFormatStr(obj)
        else if (SAMConstant.FILE_SIZE_COLUMN_INDEX == colNo)
        {
            // Replaces the raw size with its formatted string before default rendering, so the
            // label shows the formatted text.
            obj = StringUtils.getNumberFormatStr(obj);
        }
        // Non-icon columns, including the formatted size, go through the default label, which
        // applies its own selection and focus styling.
        return super.getTableCellRendererComponent(tblObj, obj, isChoosed,
            isFocus, rowNo, colNo);
    }
    
    /**
     * 根据包的操作状态获取对应的图标
     */
    private String getNodeIconForPacket(BreakPacketInfo oBreakPacket)
    {
        String strIcon;
        // Not-run and in-progress share the package icon; any status outside the four listed
        // constants falls back to the normal file icon.
        switch (oBreakPacket.getOperationStatus())
        {
            case BreakPacketInfo.STATUS_NOT_RUN:
            case BreakPacketInfo.STATUS_IN_PROGRESS:
                strIcon = "sam_file_package.gif";
                break;
            case BreakPacketInfo.STATUS_FAILURE:
                strIcon = "sam_file_break_fail.gif";
                break;
            case BreakPacketInfo.STATUS_SUCCESS:
                strIcon = "sam_file_break_success.gif";
                break;
            default:
                strIcon = "sam_file_normal.gif";
                break;
        }
        
        return strIcon;
    }
    
    /**
     * 获取软件信息文件类型对应的不同图片路径  
     */
    private String getDifferntIconByFileType(ISAMFileInfo oSAMFileInfo)
    {
        String content = oSAMFileInfo.getFileType().getId();
        
        // Calling equals on the constant means a null type id lands on the normal icon rather than
        // throwing.
        if(FILE_TYPE_PROGRAM_ID.equals(content))
        {
            return "soft_software_inuse.gif";
        }
        else if(FILE_TYPE_PATCH_ID.equals(content))
        {
            return "soft_patch_inuse.gif";
        }
        else
        {
            // Any other type id gets the same generic icon used for unknown packet states.
            return "sam_file_normal.gif";
        }
    }

}
