/*
 * Declares the widgets, remembered connection settings and placement values for a dialog that adds
 * a network element; no layout, listeners or logic are defined, only fields and constructors, and
 * every member is protected. The fields form three groups: Swing components created eagerly when
 * an instance is built, "last used" user, address, port and gateway-type values kept separately
 * for MML and TL1 over TCP and OSI, and the element's numbering, name and position in the tree.
 * Some defaults come from TKRes com-info strings and others are literals, and each value is fixed
 * when the dialog is constructed.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComboBox;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKNameTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKPasswordField;
import com.huawei.dc.toolkit.client.base.util.component.TKRadioButton;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;

import java.awt.Frame;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;

/**
 * <p>Description：增加NE定义</p>
 */
public class TKDynamicAddNEDlgDef extends TKDialog {
    protected JPanel jPanelAddNe = new JPanel();
    protected JPanel jRadioBtnPanel = new JPanel();
    protected TKRadioButton jTL1NERadioBtn = new TKRadioButton();
    protected TKRadioButton jMMLNERadioBtn = new TKRadioButton();
    protected TKCheckBox jCheckBoxPreAdd = new TKCheckBox();
    protected JLabel jCheckBoxLbl = new JLabel();
    protected ButtonGroup bg = new ButtonGroup();
    protected JLabel jNEIDLbl = new JLabel();
    /**
     * Declared as the general TKTextField type but created as a TKNameTextField, so callers see
     * only the base type's methods.
     */
    protected TKTextField jNEIDText = new TKNameTextField();
    protected JPanel jPanel5 = new JPanel();
    protected JPanel jPanelButton = new JPanel();
    protected JLabel jNENameLbl = new JLabel();

    /**
     * The name and TID fields are built with identical arguments, but each gets its own
     * TKTextDocument instance, so typing in one never changes the other.
     */
    protected TKTextField jNENameText =
            new com.huawei.dc.toolkit.client.base.util.component.TKTextField(
                    new TKTextDocument(64, TKTextDocument.Name_Doc), "", 10);
    protected JLabel jTIDLbl = new JLabel();

    protected TKTextField jTIDText =
            new com.huawei.dc.toolkit.client.base.util.component.TKTextField(
                    new TKTextDocument(64, TKTextDocument.Name_Doc), "", 10);
    protected JLabel jXLblID = new JLabel();
    protected JLabel jXLblName = new JLabel();
    protected JLabel jXLblTID = new JLabel();
    protected JLabel jGateTypeLbl = new JLabel();
    protected JLabel jGateAddressLbl = new JLabel();
    protected TKComboBox jGateAddressComboBox = new TKComboBox();
    protected TKButton jSearchGateBtn = new TKButton();
    protected JLabel jUserLbl = new JLabel();
    protected TKTextField jUserText = new TKNameTextField();
    protected JLabel jPassLbl = new JLabel();
    protected TKPasswordField jPassText = new TKPasswordField();
    protected TKButton jOkBtn = new TKButton();
    protected TKButton jCancelBtn = new TKButton();

    /**
     * The bounds 0 to 65535 are the full range of a TCP/UDP port number, which covers the TCP and
     * OSI port defaults kept below as strings.
     */
    protected com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField jPortText =
            new com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField(
                    0, 65535);
    protected JLabel jPortLbl = new JLabel();
    protected JScrollPane jScrollPaneTree = new JScrollPane();
    protected JTree jTreeSubnet = new JTree();
    protected GridBagLayout gridBagLayout5 = new GridBagLayout();
    /**
     * The three titled borders are never assigned here, so they stay null until code elsewhere
     * creates them.
     */
    protected TitledBorder titledBorder2;
    protected TitledBorder titledBorder4;
    protected TitledBorder titledBorder1;
    protected JLabel jLabel3 = new JLabel();
    protected JLabel jLabel4 = new JLabel();
    protected JLabel jLabel5 = new JLabel();
    protected JLabel jLabel6 = new JLabel();
    protected JLabel jLabel7 = new JLabel();
    protected TKTextField neIPTextField = new TKTextField();
    /**
     * Read from TKRes when each dialog is constructed, so a later change to the "MMLUser" setting
     * reaches only dialogs created after it.
     */
    protected String lastMMLTCPUSER = TKRes.instance().getComInfoString("MMLUser");

    // 上次TL1tcp登录用户名
    protected String lastTL1TCPUSER = TKRes.instance().getComInfoString("TL1User");

    // 上次Osi的MML登录用户名
    protected String lastMMLOSIUSER = "";

    // 上次Osi的TL1登录用户名
    protected String lastTL1OSIUSER = "";
    // 上次MMLTCPIP
    protected String lastMMLTCPIP = "";

    // 上次TL1TCPIP
    protected String lastTL1TCPIP = "";

    // 上次MMLOSIIP
    protected String lastMMLOSIIP = "";

    // 上次TL1OSIIP
    protected String lastTL1OSIIP = "";
    // 上次MML的GatewayType
    protected int lastMMLGatewayType = -1;

    // 上次TL1的GatewayType
    protected int lastTL1GatewayType = -1;
    /**
     * Both resource objects are shared singletons; every dialog instance holds a reference to the
     * same objects rather than a copy.
     */
    protected TKNEmanageRes res = TKNEmanageRes.getInstance();
    protected TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    // 上次MML的TCP端口
    protected String lastMMLTCPPORT = "1400";

    // 上次TL1的TCP端口
    protected String lastTL1TCPPORT = "23";

    // 上次MML的OSI端口
    protected String lastMMLOSIPORT = "8888";
    // 上次TL1的OSI端口
    protected String lastTL1OSIPORT = TKRes.instance().getComInfoString(
            "TL1OsiPort");

    // 网元自动编号标记
    protected int neNumber = -1;

    // 预分配网元名称
    protected String neName = "";

    // 在树中的功能ID
    protected int funcID = -1;

    // 在树中父节点的ID
    protected int parentNodeId = 0;

    /**
     * Starts true, so a freshly built dialog is in the MML state until other code sets it to
     * false.
     */
    protected boolean isMml = true;

    // 网关地址检索最多时间(秒)

    protected static final int SEARCH_TIME = 35;

    // 分隔左部的宽度
    protected static final int SPLIT_LEFT_WIDE = 180;

    /**
     * Passes the owner frame, title and modality straight to TKDialog; the widget fields above are
     * already built before this body runs.
     */
    public TKDynamicAddNEDlgDef(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
    }

    /**
     * Passes only the owner to TKDialog, so the title and modality are whatever TKDialog's
     * one-argument constructor chooses.
     */
    public TKDynamicAddNEDlgDef(Frame frame) {
        super(frame);
    }

    /**
     * Implicitly calls TKDialog's no-argument constructor; the field initialisers, including the
     * TKRes lookups, still run.
     */
    public TKDynamicAddNEDlgDef() {
    }
}
