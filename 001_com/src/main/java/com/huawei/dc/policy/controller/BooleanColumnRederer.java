/*
 * Renders policy table cells as a panel holding one component chosen by the value's type. A
 * Boolean becomes a check box or a yes/no label, the integers 0 and 1 become an inverted check
 * box, and a ConfigChangePolicyInfo becomes a check box with a backup summary label. A String
 * becomes plain text, and anything else shows the not-supported marker. The constructor flag
 * decides whether Booleans become check boxes and whether content is centred or left-aligned. Each
 * call builds new components and paints them with the table's selection or normal background.
 */
package com.huawei.dc.policy.controller;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.policy.model.ConfigChangePolicyInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BooleanColumnRederer extends DefaultTableCellRenderer {
    /**
     * [否]
     */
    private static final String STR_FALSE = ResourceManager.getInstance()
            .getResString("FALSE");

    /**
     * [是]
     */
    private static final String STR_TRUE = ResourceManager.getInstance()
            .getResString("TRUE");

    /**
     * [小时]
     */
    private static final String POLICY_OCNFIG_TIME_HOUR = ResourceManager.getInstance().
            getResString("POLICY_OCNFIG_TIME_HOUR");

    /**
     * [分钟]
     */
    private static final String POLICY_OCNFIG_TIME_MINUT = ResourceManager.getInstance().
            getResString("POLICY_OCNFIG_TIME_MINUT");

    /**
     * [激活]
     */
    private static final String POLICY_STATUS_RUN = ResourceManager.getInstance().
            getResString("POLICY_STATUS_RUN");

    /**
     * [失效]
     */
    private static final String POLICY_STATUS_STOP = ResourceManager.getInstance().
            getResString("POLICY_STATUS_STOP");

    private static final long serialVersionUID = 6367192243575000086L;

    private static final String TRUE = ResourceManager.getInstance()
            .getResString("TRUE");

    /**
     * True by default; when false, Booleans show as localised yes/no text and the cell content is
     * anchored to the west.
     */
    private boolean m_bShowAsCheckBox = true;

    ResourceManager m_oRes = ResourceManager.getInstance();

    public BooleanColumnRederer() {
    }

    public BooleanColumnRederer(boolean ShowAsCheckBox) {
        m_bShowAsCheckBox = ShowAsCheckBox;
        if (!m_bShowAsCheckBox) {
            this.setHorizontalAlignment(RIGHT);
        }
    }

    /**
     * Builds a comma-separated backup summary: the status label, then the specific backup time
     * with its unit, then the static backup time with its unit. A status of 0 picks the active
     * label, and a period code of 0 picks the hour label while any other code picks the minute
     * label. For example, status 0, time "2" with period 0 and static time "30" with period 1 give
     * the active label, then "2" followed by the hour label, then "30" followed by the minute
     * label. A null config gives an empty string.
     */
    private String generateTimerBackupInfo(ConfigChangePolicyInfo oConfig) {
        if (null == oConfig) {
            return "";
        }
        // 1.备份
        int iStatus = oConfig.getBackupPolicyStatus();
        String sStatus = iStatus == 0 ? POLICY_STATUS_RUN : POLICY_STATUS_STOP;
        // 2.已配置时间备份
        int iConfigPerid = oConfig.getSpecificBackupPeriod();
        String sConfigPeriod = "";
        String sConfigValue = oConfig.getSpecificBackupPolicyTime();
        if (iConfigPerid == 0) {
            sConfigPeriod = POLICY_OCNFIG_TIME_HOUR;
        }
        else {
            sConfigPeriod = POLICY_OCNFIG_TIME_MINUT;
        }
        // 3.未配置时间备份
        int iNotConfigPeriod = oConfig.getSpecificStaticBackupPeriod();
        String sNotConfigPeriod = "";
        String sNotConfigValue = oConfig.getSpecificStaticBackupPolicyTime();
        if (iNotConfigPeriod == 0) {
            sNotConfigPeriod = POLICY_OCNFIG_TIME_HOUR;
        }
        else {
            sNotConfigPeriod = POLICY_OCNFIG_TIME_MINUT;
        }

        StringBuffer oStringBuf = new StringBuffer();
        oStringBuf.append(sStatus).append(",").append(sConfigValue)
                .append(sConfigPeriod).append(",").append(sNotConfigValue)
                .append(sNotConfigPeriod);

        return oStringBuf.toString();
    }

    /**
     * Wraps the text in an HTML anchor so a JLabel draws it like a link; when isBule is false the
     * anchor also gets a red colour attribute. The text is inserted as given, with no escaping.
     */
    private String getLinkString(String desc, boolean isBule) {
        String strOplink;
        if (isBule) {
            strOplink = new StringBuilder()
                    .append("<html><a href=\"x\">")
                    .append(desc)
                    .append("</a>")
                    .append("</html>")
                    .toString();
        }
        else {
            strOplink = new StringBuilder()
                    .append("<html><a href=\"x\" color = 'red'>")
                    .append(desc)
                    .append("</a>")
                    .append("</html>")
                    .toString();
        }
        return strOplink;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The outer GridBagLayout panel is created anew for every cell, so nothing carries over
        // between rows.
        JPanel oPanel = new JPanel();
        oPanel.setLayout(new GridBagLayout());
        if (isSelected) {
            oPanel.setBackground(table.getSelectionBackground());
        }
        else {
            oPanel.setBackground(table.getBackground());
        }

        JComponent oComponent = null;
        // A null value shows the not-supported marker.
        if (null == value) {
            oComponent = new JLabel(PolicyConstants.FLAG_NOT_SUPPORT);
        }
        else if (value instanceof Boolean) {
            if (m_bShowAsCheckBox) {
                oComponent = new JCheckBox();
                ((JCheckBox)oComponent).setSelected((Boolean)value);
            }
            else {
                boolean bValue = (Boolean)value;
                if (bValue) {
                    oComponent = new JLabel(STR_TRUE);
                }
                else {
                    oComponent = new JLabel(STR_FALSE);
                }
            }
        }
        else if (value instanceof Integer) {
            int iValue = (Integer)value;
            // Only 0 and 1 are shown as a check box; any other integer, such as -1, shows the
            // not-supported marker instead.
            if (iValue == 1 || iValue == 0) {
                oComponent = new JCheckBox();
                // 如果是0，则选中；如果是1，则不选中。
                ((JCheckBox)oComponent).setSelected(iValue == 0);
            }
            else {
                oComponent = new JLabel(PolicyConstants.FLAG_NOT_SUPPORT);
            }
        }
        else if (value instanceof ConfigChangePolicyInfo) {
            // This branch lays out and colours its own components and returns early, so it skips
            // the shared background and alignment steps further down.
            oComponent = new JPanel();
            JCheckBox oBox = new JCheckBox();
            ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo)value;
            boolean bCheckBoxSelected = oConfig.isSelected();
            oBox.setSelected(bCheckBoxSelected);
            // 获取详细信息
            String sTextValue = generateTimerBackupInfo(oConfig);
            String sHtmlValue = StringUtils.getHtmlString(sTextValue);
            String sLinkTextValue = getLinkString(sTextValue, true);
            // 初始化Panel
            oComponent.setLayout(new GridBagLayout());
            JLabel oLabel = new JLabel();
            if (bCheckBoxSelected) {
                oLabel.setText(sLinkTextValue);
            }
            else {
                oLabel.setText(sHtmlValue);
            }
            oPanel.setToolTipText(sTextValue);
            // The label width is the column width minus the check box width, so a 200-pixel column
            // gives the label 185 pixels at the table's row height.
            int iColumnWidth = table.getColumnModel().getColumn(column)
                    .getWidth();
            oLabel.setPreferredSize(new Dimension(iColumnWidth
                    - PolicyConstants.CHECK_BOX_WIDTH, table.getRowHeight()));
            oLabel.setMinimumSize(new Dimension(iColumnWidth
                    - PolicyConstants.CHECK_BOX_WIDTH, table.getRowHeight()));
            // 左对齐，包含多行显示的功能
            oComponent.add(oBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            // The label spans five grid columns and takes all the extra horizontal weight, so it
            // fills the space beside the fixed-size check box.
            oComponent.add(oLabel, new GridBagConstraints(1, 0, 5, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            oPanel.add(oComponent, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            // The foreground is set only for selected rows; unselected rows keep the default
            // foreground.
            if (isSelected) {
                oBox.setBackground(table.getSelectionBackground());
                oComponent.setBackground(table.getSelectionBackground());
                oComponent.setForeground(table.getSelectionForeground());
            }
            else {
                oBox.setBackground(table.getBackground());
                oComponent.setBackground(table.getBackground());
            }
            return oPanel;
        }
        else if (value instanceof String) {
            oComponent = new JLabel(value.toString());
        }
        else {
            oComponent = new JLabel(PolicyConstants.FLAG_NOT_SUPPORT);
        }

        if (isSelected) {
            oComponent.setBackground(table.getSelectionBackground());
        }
        else {
            oComponent.setBackground(table.getBackground());
        }

        // In check box mode the component is centred in the cell; in label mode it is anchored to
        // the west.
        int iAlignWay = GridBagConstraints.CENTER;
        if (!m_bShowAsCheckBox) {
            iAlignWay = GridBagConstraints.WEST;
        }

        // A weight of 1.0 with fill NONE lets the grid cell take the full width while the
        // component keeps its preferred size at the chosen anchor.
        oPanel.add(oComponent, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                iAlignWay, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,
                0));

        return oPanel;
    }
}
