/*
 * Modal dialog for picking a file or directory from the management server, the client machine or
 * an external FTP server. A destination panel reports the user's choice back through
 * updateDestination. The dialog then lazily creates the matching selection panel once, registers
 * it in a card layout under its class name and shows it. For the "Recover" operation, each
 * destination is gated by a user privilege that is read at construction, and the default
 * destination follows those privileges. On OK it checks that a directory or a file was chosen to
 * match the browse type, then passes the path and, for server files, the version to the registered
 * callback.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileFilter;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceoperation.util.DirListNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Acts as listener both for destination changes and for double-clicks in the file panels.
 */
public class FileSelectionBrowseDlg extends DCModalDialog implements
        IUpdateDestinationListener, ISelectFileListener {

    /**
     * serizeID
     */
    private static final long serialVersionUID = -8326646397459067892L;

    /**
     * 选择备份目标的面板
     */
    protected SelectDestinationPanel m_oSelectDestPanel;

    /**
     * 选择文件面板的卡片布局管理器
     */
    private CardLayout m_oSelectFilePanelCardLayout;

    /**
     * 选择文件主面板
     */
    private JPanel m_oSelectFilePanel;

    /**
     * 当前文件面板
     */
    protected AbstractSelectFilePanel m_oCurrentSelectFilePanel;
    // 选择服务器文件的面板
    protected SelectServerFilePanel m_oSelectServerFilePanel;
    // 选择存放在客户端的面板
    protected SelectLocalFilePanel m_oSelectLocalFilePanel;
    // 选择外部FTP目标路径的面板
    protected SelectExternalFTPFilePanel m_oSelectExternalFTPFilePanel;
    /**
     * 资源文件处理类
     */
    private ResourceManager m_oResMgr;

    /**
     * 浏览类型
     */
    private int m_iBrowseType = 3;

    /**
     * 是否支持客户端目录选择
     */
    private boolean m_isSupportClient = false;

    /**
     * 是否支持外部FTP目录选择
     */
    private boolean m_isSupportExternalFTP = false;

    /**
     * 是否从第三方远程服务器选择文件和目录
     */
    private boolean m_isBrowseFromThirdFTP = false;

    /**
     * 所有控件主模板
     */
    private JPanel m_oCenterMainPanel;

    /**
     * 浏览对话框接口
     */
    protected IBrowseDlgInterafce m_oBrowseDlgInterface;

    /**
     * 是否显示目标路径
     */
    protected boolean m_isShowDestination = false;

    /**
     * 网元类型
     */
    protected int m_iDomain = 0;

    /**
     * if true 选择对话框确定操作.
     */
    private boolean m_isOKOption = false;

    /**
     * Compared against "Recover" to switch on privilege checks and privilege-based default
     * selection.
     */
    protected String str_operationID = "";

    private String strInitPath = "";

    /**
     * These default to true, and checkUserPrivilege leaves them true in single-client mode, so
     * nothing is blocked there.
     */
    private boolean m_recoverServerPrivilege = true;
    private boolean m_recoverClientPrivilege = true;
    private boolean m_recoverThirdPrivilege = true;

    /**
     * 普通构造函数，默认只支持从服务器获取文件
     */
    public FileSelectionBrowseDlg(String operationID) throws DCException {
        // Browse type 2 means directory selection. With no client or FTP support the destination
        // row stays hidden and only the server panel is used.
        this(2, 0, false, false, false, operationID,
                null);
    }

    /**
     * 构造函数，默认从服务器获取文件
     * 
     * @param isSupportClient
     *            是否支持客户端目录选择
     * @param isSupportExternal
     *            是否支持外部FTP目录选择
     */
    public FileSelectionBrowseDlg(boolean isSupportClient,
            boolean isSupportExternal, boolean isBrowseFromThirdFTP,
            String operationID) throws DCException {
        // Browse type 3 selects files. Domain 0 falls through to the default filter of
        // *.dat;*.cfg;*.pkg if the client panel is opened.
        this(3, 0, isSupportClient, isSupportExternal,
                isBrowseFromThirdFTP, operationID, null);
    }

    /**
     * 普通构造函数
     * 
     * @param iDomain
     *            网元域
     * @param isSupportClient
     *            是否支持客户端目录选择
     * @param isSupportExternalFTP
     *            是否支持外部FTP目录选择
     */
    public FileSelectionBrowseDlg(int iDomain, boolean isSupportClient,
            boolean isSupportExternalFTP, String operationID,
            String strInitPatch) throws DCException {
        this(3, iDomain, isSupportClient,
                isSupportExternalFTP, false, operationID, strInitPatch);

    }

    /**
     * 普通构造函数
     * 
     * @param iBrowseType
     *            浏览类型：文件或目录
     * @param iDomain
     *            网元域
     * @param isSupportClient
     *            是否支持客户端目录选择
     * @param isSupportExternalFTP
     *            是否支持外部FTP目录选择
     * @param isBrowseFromThirdFTP
     *            是否从第三方远程服务器选择文件和目录
     */
    public FileSelectionBrowseDlg(int iBrowseType, int iDomain,
            boolean isSupportClient, boolean isSupportExternalFTP,
            boolean isBrowseFromThirdFTP, String operationID, String sInitPatch)
            throws DCException {
        m_oResMgr = ResourceManager.getInstance();
        m_iBrowseType = iBrowseType;
        m_iDomain = iDomain;
        m_isSupportClient = isSupportClient;
        m_isSupportExternalFTP = isSupportExternalFTP;
        m_isBrowseFromThirdFTP = isBrowseFromThirdFTP;
        str_operationID = operationID;
        strInitPath = sInitPatch;
        // 标题
        if (2 == iBrowseType) {
            // 选择目录
            setTitle(m_oResMgr.getResString("SELECT_DIR"));
        } else {
            // 选择文件
            setTitle(m_oResMgr.getResString("RECOVER_DLG_SELECT_FILE_TITLE"));
        }
        // jInit reads every field assigned above, so it must run last.
        jInit();
    }

    /**
     * init Data
     */
    private void jInit() throws DCException {
        final int iMainPanelMarginTop = 5;
        final int iMainPanelMarginLeft = 10;
        final int iMainPanelMarginBottom = 5;
        final int iMainPanelMarginRight = 10;
        final int iSizeWidth = 500;
        final int iSizeHeight = 372;

        JPanel oMainPanel = new JPanel();
        oMainPanel.setLayout(new BorderLayout(5, 5));
        // 四周留出间隔边距
        Border oEmptyBorder = BorderFactory.createEmptyBorder(
                iMainPanelMarginTop, iMainPanelMarginLeft,
                iMainPanelMarginBottom, iMainPanelMarginRight);
        oMainPanel.setBorder(oEmptyBorder);
        this.setContentPane(oMainPanel);

        setSize(iSizeWidth, iSizeHeight);
        // 设置对话框大小可变化
        setResizable(true);

        // 如果是选择目录，不需要显示目标路径
        if (2 != m_iBrowseType) {
            m_isShowDestination = true;
        }
        // 如果不支持本地或者外部FTP则不显示目标路径
        if (!m_isSupportClient && !m_isSupportExternalFTP) {
            m_isShowDestination = false;
        }
        m_oCenterMainPanel = new JPanel();
        m_oCenterMainPanel.setLayout(new BorderLayout());
        getContentPane().add(m_oCenterMainPanel, BorderLayout.CENTER);
        // The order matters. Privileges must be known before the default destination is chosen,
        // and the destination and card panels must exist before that selection and before the
        // server panel is added as a card.
        checkUserPrivilege();
        initDestSelectionPanel();

        initFileSelectiongPanel();

        setDestComboxDefaultSelectByPermisson();

        initBtnPanel();

        // 目标路径的默认值不是客户端时，需要创建选择服务器文件面板
        if (!IUpdateDestinationListener.DESTINATION_NMS_CLIENT
                .equals(m_oSelectDestPanel.getDestination())) {
            // 需要创建选择服务器文件面板，并且为当前面板
            initSelectServerFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectServerFilePanel;
        }
    }

    private void checkUserPrivilege() {
        // In single-client mode the privilege flags keep their true defaults.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            return;
        }
        m_recoverServerPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(43824);
        m_recoverClientPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(43868);
        m_recoverThirdPrivilege = DCFrameWorkUtil
                .hasUserOperationPrivilege(44096);

    }

    /**
     * 初始化"选择目标路径"
     * 
     */
    private void initDestSelectionPanel() {
        // The panel is always created, even when it is not added to the layout, so getDestination
        // and getExternalFTPServerName can read its state.
        m_oSelectDestPanel = new SelectDestinationPanel(m_isSupportClient,
                m_isSupportExternalFTP);
        m_oSelectDestPanel.addUpdateDestinationListener(this);
        m_oSelectDestPanel.setDestLabelText(m_oResMgr
                .getResString("RECOVER_DESTINATION_LABEL"));
        // 如果不支持本地或者外部FTP则不显示目标路径，或者选择的是目录文件，既文件夹，则不显示选择目标路径
        if (m_isShowDestination) {
            m_oCenterMainPanel.add(m_oSelectDestPanel, BorderLayout.NORTH);
        }
    }

    /**
     * 初始化“选择文件面板”
     * 
     */
    private void initFileSelectiongPanel() {
        // 使用卡片布局管理器在同一个区域切换面板
        m_oSelectFilePanel = new JPanel();
        // A single CardLayout is kept so updateDestination can switch cards by key.
        m_oSelectFilePanelCardLayout = new CardLayout();
        m_oSelectFilePanel.setLayout(m_oSelectFilePanelCardLayout);
        m_oCenterMainPanel.add(m_oSelectFilePanel, BorderLayout.CENTER);
    }

    /**
     * 初始化“选择服务器文件”面板
     * 
     */
    protected void initSelectServerFilePanel() throws DCException {
        // The null check makes creation happen once. Later switches back to the server reuse the
        // same panel and its browsing state.
        if (null == m_oSelectServerFilePanel) {
            m_oSelectServerFilePanel = new SelectServerFilePanel(m_iBrowseType,
                    m_isShowDestination, m_isBrowseFromThirdFTP, strInitPath);
            // 不需要文件类型过滤面板
            m_oSelectServerFilePanel.setFileTypeFilterVisible(false);
            m_oSelectServerFilePanel.addSelectFileListener(this);
            m_oSelectFilePanel.add(m_oSelectServerFilePanel,
                    m_oSelectServerFilePanel.getClass().getName());
        }
    }

    /**
     * 初始化“选择客户端文件”面板，按网元类型加入默认的文件过滤器
     * 
     */
    protected void initSelectLocalFilePanel() {
        if (null == m_oSelectLocalFilePanel) {
            m_oSelectLocalFilePanel = new SelectLocalFilePanel();
            // 增加默认的文件过滤
            String strFilter = generateSuffixByDomain(m_iDomain);
            DCFileFilter dcFilter = new DCFileFilter(strFilter);
            m_oSelectLocalFilePanel.addFileFilter(dcFilter);
            m_oSelectFilePanel.add(m_oSelectLocalFilePanel,
                    m_oSelectLocalFilePanel.getClass().getName());
        }
    }

    /**
     * 为恢复操作个体根据用户权限设置默认选择
     */
    private void setDestComboxDefaultSelectByPermisson() {
        // Privilege-driven defaults apply only to "Recover" outside single-client mode.
        if (DCFrameWorkUtil.getIsSingleClient() || !"Recover".equals(str_operationID)) {
            return;
        }
        // 拥有服务器权限则优先级最高
        if (m_recoverServerPrivilege) {
            m_oSelectDestPanel
                    .setSelectedDestination(IUpdateDestinationListener.DESTINATION_NMS_SERVER);
        }
        // 没有服务器权限依照客户端-第三方优先级由高到低来设定
        else if (m_recoverClientPrivilege) {
            m_oSelectDestPanel
                    .setSelectedDestination(IUpdateDestinationListener.DESTINATION_NMS_CLIENT);
        } else if (m_isSupportExternalFTP && m_recoverThirdPrivilege) {
            m_oSelectDestPanel
                    .setSelectedDestination(IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER);
        }
        // 用户没有任何恢复权限
        else {
            DCOptionPane.showMessageDialog(null,
                    ResourceManager.getInstance().getResString(
                            "NO_PRIVILEGE_RECOVER"),
                    ResourceManager.getInstance().getResString("SUGGESTION"),
                    JOptionPane.INFORMATION_MESSAGE);
            closeDialog();
        }

    }

    /**
     * 选择文件目录的模式下默认使用的文件过滤器
     * 
     * @param iDevDomain
     *            进行操作的网元类型
     * @return 过滤文件后缀的通配符字符串
     */
    private String generateSuffixByDomain(int iDevDomain) {

        // The result is a semicolon-separated wildcard list. For example, the T2000 domain yields
        // "*.pkg" and an unmatched domain yields "*.dat;*.cfg;*.pkg".
        StringBuffer filterFileSuffex = new StringBuffer();

        if (DCDeviceDomainConstants.T2000 == iDevDomain) {
            filterFileSuffex.append("*.pkg");
        } else if (DCDeviceDomainConstants.DMS == iDevDomain) {
            filterFileSuffex.append("*.cc");
        } else if (DCDeviceDomainConstants.DMS == iDevDomain) {
            filterFileSuffex.append("*.dat;*.cfg");
        } else {
            filterFileSuffex.append("*.dat;*.cfg;*.pkg");
        }

        return filterFileSuffex.toString();
    }

    /**
     * 初始化“选择外部FTP文件”面板
     * 
     */
    protected void initSelectExternalFTPFilePanel() throws DCException {
        if (null == m_oSelectExternalFTPFilePanel) {
            // The FTP server name is taken from the destination panel when this panel is first
            // created. Later name changes arrive through updateExternalFTPName.
            m_oSelectExternalFTPFilePanel = new SelectExternalFTPFilePanel(
                    m_iBrowseType, m_oSelectDestPanel.getExternalFTPServerName(), m_isShowDestination);
            // 不需要文件类型过滤面板
            m_oSelectExternalFTPFilePanel.setFileTypeFilterVisible(false);
            m_oSelectFilePanel.add(m_oSelectExternalFTPFilePanel,
                    m_oSelectExternalFTPFilePanel.getClass().getName());
        }
    }

    /**
     * 初始化按钮
     */
    private void initBtnPanel() {
        final int iBtnWidth = 80;
        final int iBtnHeight = 20;
        // The OK and Cancel buttons come from the superclass. They are only labelled, named and
        // sized here, with both set to 80x20.
        m_oOKBtn.setText(m_oResMgr.getResString("OK_BUTTON"));
        m_oOKBtn
                .setName("com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg.m_oOKBtn");
        m_oOKBtn.setPreferredSize(new Dimension(iBtnWidth, iBtnHeight));
        // 取消按钮和"确定"按钮的大小一致
        m_oCancelBtn.setText(m_oResMgr.getResString("CANCEL_BUTTON"));
        m_oCancelBtn
                .setName("com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg.m_oCancelBtn");
        m_oCancelBtn.setPreferredSize(new Dimension(iBtnWidth, iBtnHeight));

        JPanel oBtnPanel = new JPanel();
        // 对话框按钮靠右排列
        final int iHGap = 0;
        final int iVGap = 5;
        oBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, iHGap, iVGap));
        oBtnPanel.add(m_oOKBtn);
        final int iHorizontalVal = 5;
        oBtnPanel.add(Box.createHorizontalStrut(iHorizontalVal));
        oBtnPanel.add(m_oCancelBtn);
        // 设置按钮位置为南
        getContentPane().add(oBtnPanel, BorderLayout.SOUTH);
    }

    /**
     * 获得对话框标题
     * 
     * @return 对话框标题
     */
    @Override
    protected String getCurrentContext() {
        // 标题已在构造函数中设置，此处返回null
        return null;
    }

    /**
     * 更新目标路径的状态 实现自IUpdateDestinationListener
     * 
     * @param strDestination
     *            目标路径
     * @throws DCException
     *             严重级别异常
     */
    @Override
    public void updateDestination(String strDestination) throws DCException {
        DCDebugTracer.trace("FileSelectionBrowseDlg#updateDestination:"
                + strDestination);
        // For "Recover", the helper picks the panel after its privilege checks. In every branch
        // the chosen panel is then retitled and its card shown below.
        if ("Recover".equals(str_operationID)) {
            updateDestinationWithRecover(strDestination);
        } else if (IUpdateDestinationListener.DESTINATION_NMS_CLIENT
                .equals(strDestination)) {// 当选择目标为客户端时
            // 创建选择客户端文件面板
            initSelectLocalFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectLocalFilePanel;
        } else if (IUpdateDestinationListener.DESTINATION_NMS_SERVER
                .equals(strDestination)) {
            // 当选择目标为服务器时
            initSelectServerFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectServerFilePanel;
        } else {// 当选择目标为外部FTP时
            initSelectExternalFTPFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectExternalFTPFilePanel;
        }
        // 修正标题
        m_oCurrentSelectFilePanel.setBorderTitle(getTitle());
        // The key must match the class name used when the panel was added as a card.
        m_oSelectFilePanelCardLayout.show(m_oSelectFilePanel,
                m_oCurrentSelectFilePanel.getClass().getName());
    }

    public void updateDestinationWithRecover(String strDestination)
            throws DCException {
        if (IUpdateDestinationListener.DESTINATION_NMS_CLIENT
                .equals(strDestination)) {// 当选择目标为客户端时

            // The exception is thrown before any panel is created, so m_oCurrentSelectFilePanel
            // keeps its previous value.
            if (!m_recoverClientPrivilege) {
                throw new DCException(ResourceManager.getInstance()
                        .getResString("NO_PRIVILEGE_RECOVER_FROM_CLIENT"));
            }
            // 创建选择客户端文件面板
            initSelectLocalFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectLocalFilePanel;
        } else if (IUpdateDestinationListener.DESTINATION_NMS_SERVER
                .equals(strDestination)) {
            // 当选择目标为服务器时
            if (!m_recoverServerPrivilege) {
                throw new DCException(ResourceManager.getInstance()
                        .getResString("NO_PRIVILEGE_RECOVER_FROM_SERVER"));
            }
            initSelectServerFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectServerFilePanel;

        } else {// 当选择目标为外部FTP时
            if (!m_recoverThirdPrivilege) {
                throw new DCException(ResourceManager.getInstance()
                        .getResString("NO_PRIVILEGE_RECOVER_FROM_THIRD"));
            }
            initSelectExternalFTPFilePanel();
            m_oCurrentSelectFilePanel = m_oSelectExternalFTPFilePanel;
        }
    }

    /**
     * 获取目标路径
     * 
     * @return 目标路径
     */
    public String getDestination() {
        if (null != m_oSelectDestPanel) {
            return m_oSelectDestPanel.getDestination();
        }
        // A fallback to the server for when no destination panel exists.
        return IUpdateDestinationListener.DESTINATION_NMS_SERVER;
    }

    /**
     * 获取外部FTP名称
     * 
     * @return 外部FTP名称
     */
    public String getExternalFTPServerName() {
        if (null != m_oSelectDestPanel) {
            return m_oSelectDestPanel.getExternalFTPServerName();
        }
        return "";
    }

    /**
     * 注册回调接口类的实现类到该类 <br>
     * 
     * @param oBrowseDlgInterface
     *            回调接口类的实现类
     */
    public void registBrowseDlgInterface(IBrowseDlgInterafce oBrowseDlgInterface) {
        m_oBrowseDlgInterface = oBrowseDlgInterface;
        return;
    }

    /**
     * 重写setTitle设置Panel内容
     * 
     * @param strTitle
     *            对话框标题
     */
    @Override
    public void setTitle(String strTitle) {
        // The constructor calls setTitle before any panel exists, so the null check is needed.
        // Later calls also retitle the visible panel's border.
        super.setTitle(strTitle);
        if (null != m_oCurrentSelectFilePanel) {
            m_oCurrentSelectFilePanel.setBorderTitle(strTitle);
        }

    }

    /**
     * "确定"按钮操作在OK_ActionPerformed中已经被调用，重载此函数。
     */
    @Override
    protected void oKButton_ActionPerformed() {
        // The flag is set before validation, so it stays true even when a mismatch below returns
        // early.
        m_isOKOption = true;
        // Without a registered callback, the dialog closes without validating the selection.
        if (null != m_oBrowseDlgInterface) {
            String strDestination = getDestination();
            // A current panel is required here. jInit or updateDestination sets it.
            DCFileInfo oFileInfo = m_oCurrentSelectFilePanel.getSelectedFile();

            // 目录和文件选择是互斥的
            DirListNode oNameNode = oFileInfo.getNameNode();
            // Browse type 2 requires a directory and every other type requires a file. A mismatch
            // shows an error and keeps the dialog open.
            if (2 == m_iBrowseType) {
                // 如果操作的是目录，那么必须选择目录
                if (!oNameNode.m_bIsDirectory) {
                    DCOptionPane.showErrorDialog(this,
                            m_oResMgr.getResString("BROWSEDLG_SELECT_DIRECTORY"));
                    return;
                }
            } else {
                // 如果所选的是目录，那么必须选择文件
                if (oNameNode.m_bIsDirectory) {
                    DCOptionPane.showErrorDialog(this,
                            m_oResMgr.getResString("BROWSEDLG_SELECT_FILE"));
                    return;
                }
            }

            String strFilePath = oFileInfo.getAbsolutePath();
            String strVersion = "";
            // Only server-side files carry a version. Client and FTP selections pass an empty
            // string.
            if (IUpdateDestinationListener.DESTINATION_NMS_SERVER
                    .equals(strDestination)) {
                // 从服务器备份版本号信息
                strVersion = oFileInfo.getVersion();
            }
            m_oBrowseDlgInterface.setFileOrDirectory(strFilePath, strVersion,
                    true);
        }
        super.closeDialog();
    }

    /**
     * "取消"按钮操作
     */
    @Override
    protected void cancelButton_ActionPerformed() {
        m_isOKOption = false;
        if (null != m_oBrowseDlgInterface) {
            // On cancel the callback receives empty path and version strings, so callers can tell
            // nothing was chosen.
            m_oBrowseDlgInterface.setFileOrDirectory("",
                    "", true);
        }
        super.cancelButton_ActionPerformed();
    }

    /**
     * 判断对话框的操作类型是确定还是取消.
     * 
     * @return 对话框的操作类型
     */
    public boolean isOKOption() {
        return m_isOKOption;
    }

    /**
     * 设置选择服务器文件面板的默认打开路径
     * 
     * @param strDir
     *            默认打开路径
     */
    public void setRootDir(String strDir) {
        // The root directory is ignored if the server panel was never created.
        if (null != m_oSelectServerFilePanel) {
            m_oSelectServerFilePanel.setRootDir(strDir);
        }
    }

    /**
     * 設置缺省的路径字符串
     * 
     * @param strPath
     *            缺省的路径字符串
     */
    public void setDefaultPath(String strPath) {
        // A current panel must already exist. It is null when the default destination was client
        // and no updateDestination call has run yet.
        m_oCurrentSelectFilePanel.setDefaultPath(strPath);
    }

    /**
     * 当选择框双击时的处理方式
     */
    @Override
    public void doubleClick() {
        // 把选择对话框关掉，即确定操作
        oKButton_ActionPerformed();
    }

    @Override
    public void updateExternalFTPName(String strExternalFTPName) {
        // The new server name reaches only an FTP panel that already exists. A panel created later
        // reads the name from the destination panel instead.
        if (null != m_oSelectExternalFTPFilePanel) {
            m_oSelectExternalFTPFilePanel.setExternalFTPName(strExternalFTPName);
        }
    }
}
