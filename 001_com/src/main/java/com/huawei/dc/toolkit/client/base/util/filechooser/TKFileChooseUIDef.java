/*
 * Holds the components, texts, icons and layout constants shared by the file chooser UI, with no
 * behavior of its own. Most fields start as null or unset and have to be assigned before use. Only
 * mainPanel, the two popup menu items, popupMenu and listModel are created with each instance. The
 * details table model and the directory combo box model are types nested in TKFileChooserUI, so
 * this class compiles only together with that one.
 */
package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/** 
 * <p><b>文件名称：</b>TKFileChooseUIDef.java </p>
 * <p><b>功能描述：</b><br/>
 * 文件选择框UI共用部分，主要定义共用的组件和常量。</p>
 */
public class TKFileChooseUIDef {
    /**
     * Taken through TKRes.instance() when each instance is created.
     */
    protected TKRes res = TKRes.instance();
    protected boolean isControlBtnShown = false;

    /**
     * 多选
     */
    boolean multiSelectionEnabled = false;

    /**
     * Each mnemonic pairs with the label text that follows it; both start empty, as 0 and null.
     */
    protected int lookInLabelMnemonic = 0;

    protected String lookInLabelText = null;

    protected int fileNameLabelMnemonic = 0;

    protected String fileNameLabelText = null;

    protected int filesOfTypeLabelMnemonic = 0;

    protected String filesOfTypeLabelText = null;
    protected String saveOfTypeLabelText = null;

    /**
     * 返回上一级按钮
     */
    protected String upFolderAccessibleName = null;

    /**
     * 返回home按钮
     */
    protected String homeFolderAccessibleName = null;

    protected String cancelButtonText = null;
    protected String approveButtonText = null;
    protected String saveButtonText = null;

    /**
     * 列头文件名
     */
    protected String fileNameHeaderText = null;

    /**
     * 列头文件大小
     */
    protected String fileSizeHeaderText = null;

    /**
     * 列头文件类型
     */
    protected String fileTypeHeaderText = null;

    /**
     * 列头文件修改日期
     */
    protected String fileDateHeaderText = null;

    /**
     * listView按钮提示
     */
    protected String listViewButtonToolTipText = null;

    /**
     * detailsView按钮提示
     */
    protected String detailsViewButtonToolTipText = null;

    /**
     * upFolder按钮提示
     */
    protected String upFolderButtonToolTipText = null;

    /**
     * homeFolder按钮提示
     */
    protected String homeFolderButtonToolTipText = null;
    protected String refreshBtnToolTipText = null;
    protected String newdirBtnToolTipText = null;
    protected String backDirBtnToolTipText = null;
    
    /**
     * Column indexes for the details view, in the same order as the widths in COLUMN_WIDTHS: for
     * example, COLUMN_FILESIZE 1 lines up with 75 pixels. COLUMN_COLCOUNT 4 matches the number of
     * widths, so adding a column means changing both. COLUMN_WIDTHS is static and not final, so
     * writing to it affects every chooser in the JVM.
     */
    protected static final int COLUMN_FILENAME = 0;
    protected static final int COLUMN_FILESIZE = 1;
    protected static final int COLUMN_FILETYPE = 2;
    protected static final int COLUMN_FILEDATE = 3;
    protected static final int COLUMN_COLCOUNT = 4;

    /**
     * 列宽
     */
    protected static int[] COLUMN_WIDTHS = { 150, 75, 130, 130 };

    /**
     * 详细列表
     */
    protected TKSortTable detailTable;

    /**
     * 详细查看模型
     */
    protected TKFileChooserUI.DetailsTableModel detailTableModel;

    /**
     * 详细查看按钮
     */
    protected TKButton detailViewButton;

    /**
     * 列表查看按钮
     */
    protected TKButton listViewButton;

    /**
     * 上级文件夹按钮
     */
    protected TKButton upFolderButton;

    /**
     *  home folder button
     */
    protected TKButton homeFolderButton;
    
    protected TKButton refreshBotton;
    protected TKButton newdirButton;
    protected TKButton backButton;

    /**
     * detailsViewIcon
     */
    protected Icon iconOfDetailView = null;

    /**
     * listViewIcon
     */
    protected Icon iconOfListView = null;

    /**
     * 列表查看面板
     */
    protected JPanel listViewPanel;

    /**
     * 详细查看面板
     */
    protected JPanel detailsViewPanel;

    /**
     * 当前查看面板
     */
    protected JPanel currentViewPanel;
    protected JPanel centerPanel;

    /**
     * refresh按钮图标
     */
    protected Icon iconOfRefresh = null;
    
    /**
     * directory图标
     */
    protected Icon iconOfDirectory = null;

    /**
     * file图标
     */
    protected Icon iconOfFile = null;

    /**
     * computer图标
     */
    protected Icon iconOfComputer = null;

    /**
     * hardDrive图标
     */
    protected Icon iconOfHardDrive = null;

    /**
     * floppyDrive图标
     */
    protected Icon iconOfFloppyDrive = null;

    /**
     * newFolder图标
     */
    protected Icon iconOfNewFolder = null;

    /**
     * upFolder图标
     */
    protected Icon iconOfUpFolder = null;

    /**
     * homeFolder图标
     */
    protected Icon iconOfHomeFolder = null;

    /**
     * back图标
     */
    protected Icon iconOfBack = null;

    /**
     * Pixel spacing for cells in the directory combo box, and an 18 by 18 size for toolbar button
     * icons.
     */
    protected static final int dirComBoCellSpace = 10;
    protected static final int btnIconWidth = 18;
    protected static final int btnIconHigth = 18;
    /**
     * These Dimension and Insets objects are mutable; final fixes only the reference, so changing
     * their fields would change them for every user.
     */
    protected static final Dimension holStrut5 = new Dimension(5, 1);
    protected static final Dimension verStrut5 = new Dimension(1, 5);
    protected static final Insets shrinkWrap = new Insets(0, 0, 0, 0);
    /**
     * LIST_PREF_SIZE is built from these two values once, at class initialization, as 405 by 135;
     * assigning new values to them later does not change it.
     */
    private static int LIST_PREF_WIDTH = 405;
    private static int LIST_PREF_HEIGHT = 135;
    protected static Dimension LIST_PREF_SIZE = new Dimension(LIST_PREF_WIDTH, LIST_PREF_HEIGHT);

    /**
     * 主面板
     */
    protected JPanel mainPanel = new JPanel();

    /**
     * jList starts null, while listModel below is created for each instance.
     */
    protected JList jList;//listView

    //--------------------------------------------------------------
    //顶部组件：
    //--------------------------------------------------------------

    protected JComboBox dirCombox;

    //--------------------------------------------------------------
    //底部组件：
    //--------------------------------------------------------------
    protected TKButton approveButton;
    protected TKButton cancelButton;
    protected JPanel buttonPanel;
    protected JComboBox filterComboBox;
    protected TKTextField fileNameTextField;
    
    /**
     * The two items and the menu are created per instance with no text, and nothing here adds the
     * items to the menu.
     */
    protected TKPopMenuItem pmiDetail = new TKPopMenuItem();
    protected TKPopMenuItem pmiList = new TKPopMenuItem();
    protected JPopupMenu popupMenu = new JPopupMenu();

	/**
	 * Starts null; its type is nested in TKFileChooserUI.
	 */
	protected TKFileChooserUI.DirectoryComboBoxModel dirComboxModel;
    protected DefaultListModel listModel = new DefaultListModel();
    
}
