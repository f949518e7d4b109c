/*
 * Shared base for the file-selection panels. It lays out an optional titled border and a top row
 * holding a label, a read-only path field and a browse button. Subclasses decide what the button
 * does, how files are listed and how filters apply. The selected file is read back from the path
 * field's text.
 */
package com.huawei.dc.common.components.dialog.fileselection;

import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileFilter;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceoperation.util.DirListNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * 文件选择面板的抽象类
 * 
 */
public abstract class AbstractSelectFilePanel extends JPanel {
    
    /**
    *每个实现了Serializable接口的类都有一个表示序列化版本标识符的静态变量
    */
    private static final long serialVersionUID = -6371469377668365095L;
    /**
     * 资源文件管理器
     */
    protected ResourceManager m_oResMgr = ResourceManager.getInstance();

    /**
     * 路径显示
     */
    private JLabel m_oFilePathLabel;

    /**
     * 路径文本框
     */
    protected DCFilePathTextField m_oSelectedPathText;

    /**
     * 选择路径的按钮
     */
    JButton m_oPathBtn;

    /**
     * Panel分界
     */
    private TitledBorder m_oTitleBorder;

    /**
     * 是否需要显示边框
     */
    private boolean m_isShowBorder = false;

    /**
     * 缺省的构造体
     */
    public AbstractSelectFilePanel() {
        // The no-argument form creates the panel without a border, so m_oTitleBorder stays null
        // and setBorderTitle does nothing.
        this(false);
    }

    /**
     * 构造体
     * 
     * @param isShowBorder
     *            是否显示边框
     */
    public AbstractSelectFilePanel(boolean isShowBorder) {
        // The flag must be stored before jInit runs, because jInit reads it to decide whether to
        // build the border.
        m_isShowBorder = isShowBorder;
        jInit();
    }

    /**
     * 初始化组件
     * 
     */
    private void jInit() {
        // The vertical gap of 5 separates the path row in NORTH from whatever a subclass places in
        // the other regions.
        setLayout(new BorderLayout(0, 5));
        // The titled border is built only when requested. Keeping a reference to it lets
        // setBorderTitle retitle it later.
        if (m_isShowBorder) {
            // Panel边框，5个像素
            Border oEmptyBorder = BorderFactory.createEmptyBorder(0, 5, 5, 5);
            // The titled border is the outer layer and the empty border is the inner padding, so
            // the panel content sits 5 pixels inside the title frame on the left, bottom and
            // right.
            m_oTitleBorder = BorderFactory.createTitledBorder(m_oResMgr
                    .getResString("SELECT_FILE"));
            Border oBorder = BorderFactory.createCompoundBorder(m_oTitleBorder,
                    oEmptyBorder);
            setBorder(oBorder);
        }
        initFilePathPanel();
    }

    /**
     * 初始化"文件路径"的Panel
     * 
     */
    private void initFilePathPanel() {
        JPanel oFilePathPanel = new JPanel();
        oFilePathPanel.setLayout(new BorderLayout(5, 0));
        m_oFilePathLabel = new JLabel(m_oResMgr.getResString("FILE_PATH")); // 设置文件路径标题
        m_oSelectedPathText = new DCFilePathTextField();
        m_oSelectedPathText
                .setName("com.huawei.dc.common.components.dialog.fileselection.AbstractSelectFilePanel.m_oSelectedPathText");
        // The user cannot type a path. Its text changes only through setDefaultPath or through
        // subclasses, which can reach the protected field.
        m_oSelectedPathText.setEditable(false);

        m_oPathBtn = new JButton();
        m_oPathBtn
                .setName("com.huawei.dc.common.components.dialog.fileselection.AbstractSelectFilePanel.m_oSelectPathBtn");
        m_oPathBtn.setPreferredSize(new Dimension(30, 20));
        // A click is forwarded to the abstract handler, so each subclass supplies its own browsing
        // behaviour.
        m_oPathBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handlePathBtnEvent();
            }
        });

        oFilePathPanel.add(m_oFilePathLabel, BorderLayout.WEST);
        oFilePathPanel.add(m_oSelectedPathText, BorderLayout.CENTER);
        oFilePathPanel.add(m_oPathBtn, BorderLayout.EAST);

        // Only NORTH is filled here, which leaves the other BorderLayout regions free for subclass
        // content.
        add(oFilePathPanel, BorderLayout.NORTH);
    }

    /**
     * 处理选择路径按钮事件，在子类中实现
     * 
     */
    protected abstract void handlePathBtnEvent();

    /**
     * 获得当前已选文件
     * 
     * @return 文件信息
     */
    protected DCFileInfo getSelectedFile() {
        // The result is built purely from the field text, which becomes both the node name and the
        // absolute path. The node is always marked as a non-directory here, so subclasses that
        // browse directories need their own version.
        DCFileInfo oFileInfo = new DCFileInfo();
        DirListNode oNameNode = new DirListNode(m_oSelectedPathText.getText(),
                false);
        oFileInfo.setNameNode(oNameNode);
        oFileInfo.setAbsolutePath(m_oSelectedPathText.getText());
        return oFileInfo;
    }

    /**
     * 获得当前路径下的所有文件
     * 
     * @return 当前路径下的所有文件
     */
    public abstract List<DCFileInfo> getAllFileInCurrentPath();

    /**
     * 添加文件过滤器
     * 
     * @param oFileFilter
     *            文件过滤器
     */
    public abstract void addFileFilter(DCFileFilter oFileFilter);

    /**
     * 自定义边框标题
     * 
     * @param strTitle
     *            标题名
     */
    public void setBorderTitle(String strTitle) {
        // The panel has a title border only when it was built with isShowBorder true. Otherwise
        // the call is ignored.
        if (null != m_oTitleBorder) {
            m_oTitleBorder.setTitle(strTitle);
        }
    }

    /**
     * 设置路径标签显示的内容
     * 
     * @param strText
     *            路径标签显示的内容
     */
    public void setPathLabelText(String strText) {
        m_oFilePathLabel.setText(strText);
    }

    /**
     * 设置缺省的路径字符串
     * 
     * @param strPath
     *            缺省的路径字符串
     */
    public void setDefaultPath(String strPath) {
        m_oSelectedPathText.setText(strPath);
    }
}
