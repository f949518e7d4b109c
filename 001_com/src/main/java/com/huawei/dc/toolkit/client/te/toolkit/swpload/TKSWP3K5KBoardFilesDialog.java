/*
 * Shows a modal dialog for editing which software files one or more boards will load, and writes
 * the result back into the board data objects passed to the constructor. The constructor calls
 * jbInit, which lays out the widgets and then calls checkBoard, initData and initAction in that
 * order. The Add button runs a file chooser, then queryLoadFileVersion fills in each file's
 * version and types, then addLoadFiles adds one table row per file. OK runs setData, which copies
 * the checked and unchecked rows into every board and derives each board's main version and reset
 * type. The caller reads getResultOption after the dialog closes.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnToolkitGetFileVerReq;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRet;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRsp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * 该类表示单板软件升级设置窗口。
 *
 */
public class TKSWP3K5KBoardFilesDialog extends TKDialog {
    /**
     * A file whose softVersion equals this string is skipped by setMainVersion when it looks for
     * the main version.
     */
    private static String UNKNOWN_VERSION = "unknown";

    /**
     * Declared before tableColName and resetTypes because their field initializers call it, and
     * field initializers run in declaration order.
     */
    private TKSWPRes res = TKSWPRes.instance();
    /**
     * 存放加载文件的信息
     */
    private ArrayList filesVector = new ArrayList();

    /**
     * 定义加载文件列表的列名
     */
    private String[] tableColName = {res.getString("FileName"),
				      res.getString("TableTilteFileVer"),
				      res.getString("TableTitleIsLoad"),
				      res.getString("LoadType"),
				      res.getString("ResetType"),
				      res.getString("LoadOrder")};

    /**
     * These column indices must match tableColName and the order in which addLoadFiles builds each
     * row: file, version, load flag, load type index, reset type index. Column 5 is never stored;
     * the table computes it.
     */
    private final static int COL_IS_LOAD = 2;
    private final static int COL_LOADTYPE = 3;
    private final static int COL_RESETTYPE = 4;
    private final static int COL_LOADORDER = 5;

    /**
     *
     * 该类用于定义文件加载列表中"是否加载"的显示方式。
     */
    private class CheckCellRenderer extends DefaultTableCellRenderer {
	/**
	 * One check box is shared and reconfigured for every cell this renderer paints.
	 */
	JCheckBox checkBox = new JCheckBox();

	public Component getTableCellRendererComponent(JTable table,
						       Object value,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int column) {
	    // The load flag is stored as the string "true" or "false", but an edit through the check
	    // box editor stores a Boolean, so the value is compared through toString.
	    checkBox.setSelected(value.toString().equalsIgnoreCase("true"));
	    checkBox.setBackground(table.getBackground());
	    return checkBox;
	}
    }

    /**
     *
     * 该类用于定义文件加载列表中文件名等文本列的显示方式。
     */
    private class FileNameCellRenderer extends DefaultTableCellRenderer {
	JLabel label = new JLabel();

	public Component getTableCellRendererComponent(JTable table,
						       Object value,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int column) {
	    String showText = value.toString();
	    // Column 0 holds file objects, so only the file name is shown. The test is on the runtime
	    // class name, so a class whose name lacks that text is shown through toString.
	    if (value.getClass().getName().indexOf("TKFtpStruct") >= 0) {
		showText = ((TKFile)value).getName();
	    }
	    // The label is always opaque so that the background set here is painted, with selection
	    // colours when the row is selected.
	    if (isSelected) {
		label.setOpaque(true);
		label.setBackground(table.getSelectionBackground());
		label.setForeground(table.getSelectionForeground());
	    } else {
		label.setOpaque(true);
		label.setBackground(table.getBackground());
		label.setForeground(table.getForeground());
	    }
	    label.setText(showText);
	    return label;
	}
    }

    /**
     *
     * 该类用于定义文件加载列表中"加载类型"的显示方式。
     */
    private class ComboBoxCellRenderer implements TableCellRenderer {
	private JComboBox comboBox;

	/**
	 * The cell value is an Integer index into items, not the item itself.
	 */
	public ComboBoxCellRenderer(Object[] items) {
	    comboBox = new JComboBox(items);
	}

	public Component getTableCellRendererComponent(JTable table,
						       Object value,
						       boolean isSelected,
						       boolean hasFocus,
						       int row,
						       int column) {
	    // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
	    // or above the item count, so stored indices must fit the current item list.
	    int index = ((Integer)value).intValue();
	    comboBox.setSelectedIndex(index);
	    return comboBox;
	}

	/**
	 * Replaces the whole model. jbInit calls this to switch from the board list to the SCC list,
	 * and the change applies to every row because one renderer serves the column.
	 */
	public void changeItems(Object[] items) {
	    ComboBoxModel model = new DefaultComboBoxModel(items);
	    comboBox.setModel(model);
	}
    }

    /**
     *
     * 该类用于定义加载文件列表中"加载类型"的编辑方式。
     */
    private class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JComboBox comboBox;

	public ComboBoxCellEditor(Object[] items) {
	    comboBox = new JComboBox(items);
	    // Any selection change ends editing at once, so a pick is committed to the model without
	    // the user leaving the cell. Setting the index when editing starts can also fire this
	    // listener.
	    comboBox.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    stopCellEditing();
		}
	    });
	}

	public Component getTableCellEditorComponent(JTable table,
						     Object value,
						     boolean isSelected,
						     int row,
						     int column) {
	    int index = ((Integer)value).intValue();
	    comboBox.setSelectedIndex(index);
	    return comboBox;
	}

	/**
	 * Returns the selected position as an Integer, which is the form the model and
	 * ComboBoxCellRenderer expect.
	 */
	public Object getCellEditorValue() {
	    return new Integer(comboBox.getSelectedIndex());
	}

	public void changeItems(Object[] items) {
	    ComboBoxModel model = new DefaultComboBoxModel(items);
	    comboBox.setModel(model);
	}
    }

    /**
     * Position i in either list stands for software type i + 1, except that SCC positions 6 and 7
     * stand for types 8 and 9; addLoadFiles and getLoadFiles convert in both directions.
     */
    String[] sccLoadTypes = { "ExtBios", "nsf", "fpga", "ini", "Auto", "pageWeb", "BasicBios", "Certificate"};
    String[] boardLoadTypes =  {"BDSOFT", "BDFPGA", "ONLYFPGA", "AUTO"};
    /**
     * Position equals the stored reset type value: 0 none, 1 soft, 2 hard, 3 auto.
     * setBoardResetType gives value 3 special treatment.
     */
    String[] resetTypes = {res.getString("NoReset"), 
			   res.getString("SoftReset"), 
			   res.getString("HardReset"),
			   res.getString("AutoReset")};

    /**
     * One renderer and one editor per column serve all rows, so changing their items affects every
     * row at once.
     */
    private CheckCellRenderer checkCellRender = new CheckCellRenderer();
    private FileNameCellRenderer fileNameCellRender = new FileNameCellRenderer();
    private ComboBoxCellRenderer loadTypeCellRender = new ComboBoxCellRenderer(boardLoadTypes);
    private ComboBoxCellRenderer resetTypeCellRender = new ComboBoxCellRenderer(resetTypes);

    private ComboBoxCellEditor loadTypeCellEditor = new ComboBoxCellEditor(boardLoadTypes);
    private ComboBoxCellEditor resetTypeCellEditor = new ComboBoxCellEditor(resetTypes);

    private TKSortTableModel tableModel = new TKSortTableModel(tableColName, 0);
    private JPopupMenu menuSelection = new JPopupMenu();
    /**
     * Anonymous subclass that selects renderers and editors by column and computes the load order
     * column.
     */
    private TKSortTable fileTable = new TKSortTable(tableModel) {
		public boolean isCellEditable(int row, int column) {
		    // Only the load flag, load type and reset type columns can be edited, and none of them
		    // once initData has cleared isEditable. The field is read at call time.
		    boolean flag = column == COL_IS_LOAD || column == COL_LOADTYPE || column == COL_RESETTYPE;
		    return flag && isEditable;
		}

		public TableCellRenderer getCellRenderer(int row, int column) {
		    if (column == COL_IS_LOAD) {
			return checkCellRender;
		    } else if (column == COL_LOADTYPE) {
			return loadTypeCellRender;
		    } else if (column == COL_RESETTYPE) {
			return resetTypeCellRender;
		    }
		    else {
			return fileNameCellRender;
		    }
		}

		public TableCellEditor getCellEditor(int row, int column) {
		    if (column == COL_IS_LOAD) {
			// A new check box editor is made on every call. Its committed value is a Boolean, not
			// the string that addLoadFiles stores.
			return new DefaultCellEditor(new JCheckBox());
		    } else if (column == COL_LOADTYPE) {
			return loadTypeCellEditor;
		    }
		    else if (column == COL_RESETTYPE) {
			return resetTypeCellEditor;
		    }
		    // The other columns are never editable, so this fallback returns the table's current
		    // editor.
		    return super.getCellEditor();
		}

		public String toTooltip(int row, int column) {
		    return TKComponentToolkit.formatToolTip(getValueAt(row, column).toString());
		}

		public Object getValueAt(int row, int column) {
		    // The load order is the row's current position plus one, so row 0 shows 1 and moving a
		    // row renumbers it at once.
		    if (COL_LOADORDER == column) {
			return new Integer(row + 1);
		    }
		    return super.getValueAt(row, column);
		}
    };

    private TKButton btnRemove = new TKButton();
    private TKButton btnAdd = new TKButton();
    private TKButton btnOK = new TKButton();
    private TKButton btnCancel = new TKButton();

    //添加说明的标签
    private JLabel jLabelDesc = new JLabel();

    BorderLayout borderLayout10 = new BorderLayout();
    //定义主要放板卡软件信息的面板
    JPanel jPanelMain = new JPanel();
    //定义放置所有按钮的面板
    JPanel jPanelBottom = new JPanel();
    BorderLayout borderLayout11 = new BorderLayout();
    //定义放置确定、取消的面板
    JPanel jPanelOkCancel = new JPanel();
    BorderLayout borderLayout13 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    //定义放置添加、移除的面板
    JPanel jPanelAddRmv = new JPanel();
    //定义放置板卡软件信息的面板
    JPanel jPanelFileTabel = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout12 = new BorderLayout();
    //定义放置顶部提示文字的面板
    JPanel jPanelTop = new JPanel();
    BorderLayout borderLayout14 = new BorderLayout();
    //定义软件类型的面板
    JPanel jPanelSoftType = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    //定义同步
    JPanel jPanelCkSyn = new JPanel();
    TKCheckBox ckboxSynCopy = new TKCheckBox();
    BorderLayout borderLayout15 = new BorderLayout();
    Border border1;
    TitledBorder titledBorder1;
    //定义添加提示文字面板
    JPanel jPanelStOut = new JPanel();
    BorderLayout borderLayout16 = new BorderLayout();
    private TKTextField tfInfoOper = new TKTextField();

    private Insets marg = new Insets(1, 10, 1, 10);

    private String AUTO_NE = "5";
    private String AUTO_BD = "4";
    private String CERT_NE = "9";

    /**
     * Cleared by initData when any board's status forbids changes, which disables editing and most
     * buttons and actions.
     */
    private boolean isEditable = true;
    // 初始为1，取消为-1，确定为0
    private int operationResult = 1;

    /**
     * Held by reference; setData writes its results into these objects, which is how the caller
     * receives them.
     */
    private TKSWPBoardDataStruct[] setDatas = null;

    /**
     * Set by checkBoard from all non-null boards: one SCC board sets is4SccBoard, and one board
     * without auto or sync support clears the matching flag.
     */
    private boolean isSupportAuto = true;
    private boolean is4SccBoard = false;
    private boolean isSupportSyn = true;

    private Object oldSoftType = null;
    private int softType = -1;
    /**
     * Written by queryLoadFileVersion from the response and by setMainVersion. Because the field
     * keeps its value, a board with no matching main file receives the previous value in setData.
     */
    private String mainVer = "";
    private String title =  res.getString("DlgTitleBoardFileSetting");

    /**
     * Used by addAction as the starting directory only when the table is empty.
     */
    private TKFtpStruct lastPath = null;

    /**
     * 构建一个TKSWP3K5KBoardFilesDialog实例
     *
     * @param setDatas 表示要设置单板子系统版本的单板数据数组
     */
    public TKSWP3K5KBoardFilesDialog(TKSWPBoardDataStruct[] setDatas) {
		// The dialog is owned by the main frame and is modal, so the constructor's caller waits
		// until it closes.
		super(TKResourceManager.getMainFrame());
    	setTitle(title);
    	setModal(true);
		// Must be stored before jbInit, which reads it in checkBoard, initData and when it sets
		// the sync check box.
		this.setDatas = setDatas;

		jbInit();

		// add esc key event.
		KeyAdapter escKa = new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					TKSWP3K5KBoardFilesDialog.this.dispose();
				}
			}
		};
		// Adds the listener to every component of the named class in the dialog, so Escape works
		// wherever focus is.
		TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
		TKScreenToolKit.centerLocateToScreen(this);
	}

	/**
	 * Moving focus is a side effect of this getter. Add is chosen while it is enabled, otherwise
	 * Cancel.
	 */
	public Component getMostRecentFocusOwner() {
		if (btnAdd.isEnabled()) {
			btnAdd.requestFocus();
			return btnAdd;
		} else {
			btnCancel.requestFocus();
			return btnCancel;
		}
	}

    public void doDefaultCloseAction() {
    }

    /**
     * 添加界面布局
     */
    private void jbInit() {
		// Help is attached through the interface when an instance exists, and otherwise through
		// the help manager on the root pane and the dialog.
		Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
		if (inf != null) {
			inf.helpComponent(this.getContentPane(), "SWPBordSoftSet");
		} else {
			TKHelpMgr.instance().helpRootPane(this.getRootPane());
			TKHelpMgr.instance().helpComponent(this, "SWPBordSoftSet");
		}

		// Popup entries for the row selection actions and row moves. allNoSelectAction is not
		// among them.
		menuSelection.add(selectAction);
		menuSelection.add(noSelectAction);
		menuSelection.addSeparator();
		menuSelection.add(allSelectAction);
		menuSelection.add(InvertSelectAction);
		menuSelection.addSeparator();
		menuSelection.add(moveUp);
		menuSelection.add(moveDown);

		this.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					JRootPane rootPane = TKSWP3K5KBoardFilesDialog.this.getRootPane();
					if (rootPane.getGlassPane().isVisible()) {
						return;
					}
				}
			}
		);
		border1 = BorderFactory.createEtchedBorder();
		tfInfoOper.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tfInfoOper.setText("");
		tfInfoOper.setBackground(jPanelMain.getBackground());
		tfInfoOper.setEditable(false);

		//设置对话框大小
		this.setSize(550, 450);

		// Every one of the six columns gets a sort action.
		fileTable.addColumnSortAction(5);
		fileTable.addColumnSortAction(4);
		fileTable.addColumnSortAction(3);
		fileTable.addColumnSortAction(2);
		fileTable.addColumnSortAction(1);
		fileTable.addColumnSortAction(0);

		fileTable.registerTooltipColumn(0);

		// The first column is 104 pixels wide and the others 83. With auto resize off below, a
		// wider total scrolls horizontally instead of shrinking columns.
		for(int i=0; i<fileTable.getColumnCount(); i++){
			if(i==0)
		    	fileTable.getColumn(fileTable.getColumnName(i)).setPreferredWidth(104);
			else
		    	fileTable.getColumn(fileTable.getColumnName(i)).setPreferredWidth(83);
		}
		fileTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		//设置按钮名称和帮助提示
		btnRemove.setText(res.getString("ButtonRemoveSelectFile"));
		btnAdd.setText(res.getString("ButtonAddSoft") + "...");
		btnOK.setText(res.getString("Ok"));
		btnCancel.setText(res.getString("Cancel"));
		btnAdd.setMargin(marg);
		btnRemove.setMargin(marg);
		btnOK.setMargin(marg);
		btnCancel.setMargin(marg);

		jLabelDesc.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		jLabelDesc.setText(res.getString("DescBoardFileSetting"));
		ckboxSynCopy.setText(res.getString("SWPSynCopy"));
		jPanelMain.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		jPanelCkSyn.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		jPanelBottom.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jPanelStOut.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		titledBorder1 = new TitledBorder(border1, res.getString("PanelTitleLoadType"));

		//定义布局
		this.getContentPane().setLayout(borderLayout10);
		jPanelMain.setLayout(borderLayout11);
		jPanelOkCancel.setLayout(flowLayout1);
		jPanelBottom.setLayout(borderLayout13);
		jPanelFileTabel.setLayout(borderLayout12);
		jPanelTop.setLayout(borderLayout14);

		jPanelSoftType.setBorder(titledBorder1);
		jPanelSoftType.setLayout(gridLayout1);
		gridLayout1.setColumns(4);
		gridLayout1.setRows(2);

		jPanelCkSyn.setLayout(borderLayout15);
		jPanelStOut.setLayout(borderLayout16);
		//把主面板放到对话框，并在下部放置按钮
		this.getContentPane().add(jPanelMain, BorderLayout.CENTER);
		jPanelMain.add(jPanelBottom, BorderLayout.SOUTH);
		jPanelOkCancel.add(btnOK, null);
		jPanelOkCancel.add(btnCancel, null);
		jPanelBottom.add(jPanelAddRmv, BorderLayout.WEST);
		jPanelBottom.add(jPanelOkCancel, BorderLayout.EAST);

		jPanelAddRmv.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelAddRmv.add(btnAdd, null);
		jPanelAddRmv.add(btnRemove, null);
		//主面板中放置板卡信息面板和提示信息面板
		jPanelMain.add(jPanelFileTabel, BorderLayout.CENTER);
		jPanelFileTabel.add(new JScrollPane(fileTable), BorderLayout.CENTER);
		jPanelFileTabel.add(jPanelStOut, BorderLayout.NORTH);

		jPanelMain.add(jPanelTop, BorderLayout.NORTH);

		jPanelTop.add(jLabelDesc, BorderLayout.NORTH);
		jPanelTop.add(jPanelCkSyn, BorderLayout.SOUTH);

		btnAdd.setName("_Button_Add");
		btnRemove.setName("_Button_Remove");
		btnOK.setName("_Button_OK");
		btnCancel.setName("_Button_Cancel");
		fileTable.setName("_Table_FileList");
		ckboxSynCopy.setName("_CheckBox_SynCopy");

		// Starts disabled, and the selection listener in initAction enables it when rows are
		// selected.
		btnRemove.setEnabled(false);

		// Must run before the flag checks below and before initData, since they read the flags it
		// sets.
		checkBoard();

		if (!is4SccBoard) {
			ckboxSynCopy.setVisible(false);
		} else {
			//对NE为4.05或5.10版本的子系统
			String actionVersion = setDatas[0].nedata.actionVersion;
			boolean flag = actionVersion.startsWith("4.05") || actionVersion.startsWith("5.10");
			ckboxSynCopy.setEnabled(flag || isSupportSyn);
		}

		// Without auto support the Add button gets a different label, but it still runs the same
		// addAction.
		if (!isSupportAuto) {
			btnAdd.setText(res.getString("ButtonSelectSoft") + "..."); //添加/选择
		}

		// Rows are added before the load type lists change to the SCC list. Painting reads the
		// items later, so the stored indices are shown against the SCC names.
		initData();
		if (setDatas[0].isSCCBoard()) {
			loadTypeCellRender.changeItems(sccLoadTypes);
			loadTypeCellEditor.changeItems(sccLoadTypes);
		}

		// Listeners are attached last, so filling the table above does not trigger them.
		initAction();
    }

    private void initAction() {
		// 为列表添加右键选择属性
		fileTable.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				checkMouseOnTable(e);
			}

			public void mouseReleased(MouseEvent e) {
				checkMouseOnTable(e);
			}

			public void mouseClicked(MouseEvent e) {
				checkMouseOnTable(e);
			}
		});

		btnRemove.addActionListener(removeAction);
		btnAdd.addActionListener(addAction);

		// setData decides whether the dialog closes. A declined confirmation keeps it open.
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setData();
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				operationResult = -1;
				dispose();
			}
		});

		fileTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Remove is enabled only while rows are selected and editing is allowed.
					btnRemove.setEnabled(fileTable.getSelectedRowCount() > 0 && isEditable);
				}
			});
    }

    private void checkMouseOnTable(MouseEvent e) {
		// The menu opens only over a row. TKScreenToolKit adjusts the position, presumably so the
		// menu stays on screen.
		if (e.isPopupTrigger()) {
			Point p = e.getPoint();
			int row = fileTable.rowAtPoint(p);
			if (row < 0) {
				return;
			}

			int x = e.getX();
			int y = e.getY();
			Point point = TKScreenToolKit.getPopupMenuShowupPosition(fileTable, menuSelection, x,y);
			menuSelection.show(fileTable, (int)point.getX(), (int)point.getY());
		}
    }

    /**
     * Sends one request that lists every file's absolute path with the first board's NE and slot
     * IDs, then copies version, reset type and software type back into the passed TKFile objects.
     * Returns false after showing errors only when isCatchError is set; otherwise failures are
     * ignored and it returns true.
     */
    private boolean queryLoadFileVersion(TKFile[] files, boolean isCatchError) {
		if (isCatchError) {
			this.setTitle(title + " - " + res.getString("WaitQueryDbSoft"));
		}

		AsnToolkitGetFileVerReq req = new AsnToolkitGetFileVerReq();
		for (int i = 0; i < files.length; i++) {
			req.fileURLs.add(files[i].getAbsolutePath().getBytes());
		}
		// The IDs are turned into strings so BigInteger can parse them.
		req.neID = new BigInteger(setDatas[0].nedata.neID + "");
		req.slotID = new BigInteger(setDatas[0].board.slotID + "");

		AsnToolkitGetFileVerRsp rsp = new AsnToolkitGetFileVerRsp();
		char cmdCode = 5893;
		byte receiveModule = TKCommandCode.MODULEID_FILE;

		// The busy cursor is cleared before every return below.
		TKScreenToolKit.setComponentCursorBusy(this, true);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 2 * 60);
		// When the command fails and errors are not caught, the code goes on and reads whatever
		// the response object holds.
		if (!ret.isSuccess && isCatchError) {
		    setTitle(title);
			TKScreenToolKit.setComponentCursorBusy(this, false);
			TKOperationShowMgr.showOperationDlg(this.getParent(), ret.resultInfo, false);
			return false;
		}

		TKOperResultVector resultV = new TKOperResultVector();

		// Results are matched to files by position and stop at the shorter list. For three files
		// and two results, the third file keeps its old fields.
		Iterator breakItr = rsp.fileVers.iterator();
		for (int i = 0; i < files.length; i++) {
			if (breakItr.hasNext()) {
				AsnToolkitGetFileVerRet retfile = (AsnToolkitGetFileVerRet)breakItr.next();
				String absolutePath = new String(retfile.fileName);
				// The version is taken only when the returned name equals the file's path, but
				// reset and software type are copied either way.
				if (files[i].getAbsolutePath().equals(absolutePath)) {
					files[i].softVersion = new String(retfile.fileVer);
				}

				files[i].resetType = retfile.resetType.intValue();
				files[i].softType = retfile.softType.intValue();

				// Per-file failures are collected and shown together after the loop, not one
				// dialog at a time.
				if (!retfile.ret.isSuccess && isCatchError) {
					String operObj = TKCodeContent.formatFtpPath(absolutePath);
					String operResult = res.getString("QueryVersionFail");
					String operReason = TKASNTool.getErrorInfo(retfile.ret);

					TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);

					resultV.addElement(struct);
				}
			} else {
				break;
			}
		}

		// An empty or missing main version in the response leaves the previous mainVer.
		if (rsp.mainFileVer != null && rsp.mainFileVer.length > 0) {
			mainVer = new String(rsp.mainFileVer);
		}

		this.setTitle(title);

		// One failed file makes the whole call fail, so addNewLoadFiles adds none of the chosen
		// files, though their fields were already changed above.
		if (resultV.size() > 0 && isCatchError) {
			TKScreenToolKit.setComponentCursorBusy(this, false);
			TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"), resultV);
			return false;
		}

	    TKScreenToolKit.setComponentCursorBusy(this, false);
		return true;
    }

    /**
     * Takes the first load file that is of the main type (2 on an SCC board, 1 otherwise) and has
     * a known version. If none qualifies, mainVer is left as it was.
     */
    private void setMainVersion(TKSWPBoardDataStruct dataStrut) {
		TKFile[] files = dataStrut.loadFileList;

		for (int i = 0; i < files.length; i++) {
			boolean neMainVer = dataStrut.isSCCBoard() && files[i].softType == 2; //4 SCC板
			boolean boardMainVer = !dataStrut.isSCCBoard() && files[i].softType == 1; //其他单板

			if ((neMainVer || boardMainVer) && !UNKNOWN_VERSION.equals(files[i].softVersion)) {
				mainVer = files[i].softVersion;
				break;
			}
		}
    }

    /**
     * Checks every board to decide whether editing is allowed, then fills the table only when
     * exactly one board is given.
     */
    private void initData() {
		if (setDatas == null || setDatas.length == 0) {
			return;
		}

		if (setDatas.length >= 1) {
			for (int i = 0; i < setDatas.length; i++) {
				if (setDatas[i].isSCCBoard()) {
					// An SCC board locks the dialog when its status is not 5 and the load table
					// panel reports a server update for it, or when its status is 6. Other boards
					// use the board check, with the same exception for 5.
					if ((setDatas[i].status != 5 && TKSWPLoadTablePanel.isUpdateWithServer4Nesoft(setDatas[i].status))
					    || setDatas[i].status == 6) {
						isEditable = false;
						break;
					}
				} else {
					if (setDatas[i].status != 5 && TKSWPLoadTablePanel.isUpdateWithServer4Board(setDatas[i].status)) {
						isEditable = false;
						break;
					}
				}
			}

			// Locking disables OK, Add, Remove, the sync box and four of the popup actions.
			if (!isEditable) {
				btnOK.setEnabled(false);
				btnAdd.setEnabled(false);
				ckboxSynCopy.setEnabled(false);
				btnRemove.setEnabled(false);
				allSelectAction.setEnabled(false);
				noSelectAction.setEnabled(false);

				InvertSelectAction.setEnabled(false);
				selectAction.setEnabled(false);
			}

			// With several boards the table starts empty, because their file lists may differ.
			if (setDatas.length > 1) {
				return;
			}
		}

		if (setDatas[0] != null) {
			this.softType = setDatas[0].softType;

			// Load files are added first as checked and then the others as unchecked. A file in
			// both lists is skipped the second time and so appears once, checked.
			addLoadFiles(setDatas[0].loadFileList, true);
			addLoadFiles(setDatas[0].notLoadFileList, false);

			if (setDatas[0].isSupportSyn) {
				// The stored sync choice is shown only when the board supports sync. Otherwise the
				// box keeps its default.
				ckboxSynCopy.setSelected(setDatas[0].synType == TKSWPBoardDataStruct.SYN_YES);
			}
		}
    }

    /**
     * Called from the OK button. Writes the table back into every board, and it closes the dialog
     * with result 0 unless a confirmation is declined.
     */
    private void setData() {
		// getLoadFiles also writes each row's load and reset type back into the file objects.
		TKFtpStruct[] loadFileList = getLoadFiles(true);

		// With no rows or no checked row the user confirms clearing. A showDialog result of 1
		// keeps the dialog open; any other result clears every board's file data and closes.
		if (fileTable.getRowCount() == 0 || loadFileList.length == 0) {
			TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
							  res.getString("Hint"), //"提示信息",
							  res.getString("NoticNotSelectBoardSoft"),
							  null,
							  true,
							  false);
			confDlg.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			int willContinue = confDlg.showDialog();
			if (willContinue == 1) {
				return;
			}

			for (int i = 0; i < setDatas.length; i++) {
				if (setDatas[i] != null) {
					setDatas[i].loadFileList = null;
					setDatas[i].notLoadFileList = null;
					setDatas[i].currentLoadFile = null;
					setDatas[i].loadVer = "";
					setDatas[i].resetType = TKSWPBoardDataStruct.RESET_NO;
				}
			}
			this.operationResult = 0;
			this.dispose();
			return;
		}

		if (setDatas != null) {
			// SCC boards get one more confirmation. A result of 1 again keeps the dialog open.
			if (is4SccBoard) {
				TKConfirmOperationDlg confDlg2 = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
									   res.getString("Hint"), //"提示信息",
									   res.getString("NoticNoBIOSAndOtherSoft"),
									   null,
									   true,
									   false);
				confDlg2.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
				int willContinue2 = confDlg2.showDialog();
				if (willContinue2 == 1) {
					return;
				}
			}

			TKFtpStruct[] notLoadFileList = getLoadFiles(false);

			for (int i = 0; i < setDatas.length; i++) {
				if (setDatas[i] == null) {
					continue;
				}
				// All boards receive the same two array instances, so a change to one board's list
				// shows in the others.
				setDatas[i].loadFileList = loadFileList;
				setDatas[i].notLoadFileList = notLoadFileList;

				if (loadFileList.length > 0) {
					// The current file is the first checked row in table order, which is load
					// order 1 among the checked files.
					setDatas[i].currentLoadFile = loadFileList[0];
				}

				// 5所有类型,4单板
				setDatas[i].softType = 5;

				// The single sync choice applies to every board.
				setDatas[i].synType = ckboxSynCopy.isSelected()? TKSWPBoardDataStruct.SYN_YES : TKSWPBoardDataStruct.SYN_NOT;

				// mainVer is shared, so a board with no qualifying main file gets the value left
				// by the board before it or by the last query.
				setMainVersion(setDatas[i]);
				setDatas[i].loadVer = mainVer;

				setBoardResetType(setDatas[i]);
			}
		}

		this.operationResult = 0;
		this.dispose();
    }

    private void setBoardResetType(TKSWPBoardDataStruct dataStrut) {
		TKFile[] files = dataStrut.loadFileList;

		// Starting from no reset means an empty load list gives no reset.
		dataStrut.resetType = TKSWPBoardDataStruct.RESET_NO;

		// The result is the highest file reset type, where reset type 3, the AutoReset entry,
		// counts as a fixed value: 2 at once for a software type 2 file, otherwise 1. Example:
		// reset types 2 and 3, with the second file not software type 2, give 2. A software type 2
		// file with reset 3 gives 2 and ends the loop.
		for (int i = 0; i < files.length; i++) {
			//max of board reset type
			if (files[i].resetType != 3 && dataStrut.resetType < files[i].resetType) {
				dataStrut.resetType = files[i].resetType;
			}

			if (files[i].resetType == 3) {
				//4 SCC板,主板文件,主备都要大复位
				if (files[i].softType == 2) {
					dataStrut.resetType = TKSWPBoardDataStruct.RESET_HARD;
					return;
				} else if (dataStrut.resetType < TKSWPBoardDataStruct.RESET_SOFT) {
					dataStrut.resetType = TKSWPBoardDataStruct.RESET_SOFT;
				}
			}
		}
    }

    ActionListener removeAction = new ActionListener() {
	// Ends a pending edit first, so it is committed before rows shift under it.
	public void actionPerformed(ActionEvent e) {

	    if(null != fileTable.getCellEditor()) {
		fileTable.getCellEditor().stopCellEditing();                
	    }
	    int[] selectRows = fileTable.getSelectedRows();
	    if (selectRows == null || selectRows.length == 0) {
		return;
	    }

	    // Rows are removed from the highest index down so earlier indices stay valid. For selected
	    // rows 1 and 3, row 3 goes first, then row 1.
	    Arrays.sort(selectRows);
	    for (int i = selectRows.length - 1; i >= 0; i--) {
		// The file also leaves filesVector, so it can be added again later.
		filesVector.remove(tableModel.getValueAt(selectRows[i], 0));
		tableModel.removeRow(selectRows[i]);
	    }
	}
    };

    ActionListener softTypeAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
	    	if (fileTable.getRowCount() > 0) {
				lastPath = (TKFtpStruct) fileTable.getValueAt(fileTable.getRowCount() - 1, 0);
			}
		}
    };

    /**
     * Checks every row, selected or not.
     */
    AbstractAction allSelectAction = new AbstractAction(res.getString("AllSelection")) {
		public void actionPerformed(ActionEvent e) {
			int rowCount = fileTable.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				fileTable.setValueAt("true", i, COL_IS_LOAD);
			}
			fileTable.repaint();
		}
    };

    /**
     * Unchecks only the selected rows.
     */
    AbstractAction noSelectAction = new AbstractAction(res.getString("CancelSelection")) {
		public void actionPerformed(ActionEvent e) {
			int[] rowCount = fileTable.getSelectedRows();
			for (int i = 0; i < rowCount.length; i++) {
				fileTable.setValueAt("false", rowCount[i], COL_IS_LOAD);
			}
			fileTable.repaint();
		}
    };

    /**
     * Checks only the selected rows.
     */
    AbstractAction selectAction = new AbstractAction(res.getString("Selection")) {
		public void actionPerformed(ActionEvent e) {
			int[] rowCount = fileTable.getSelectedRows();
			for (int i = 0; i < rowCount.length; i++) {
				fileTable.setValueAt("true", rowCount[i], COL_IS_LOAD);
			}
			fileTable.repaint();
		}
    };

    AbstractAction allNoSelectAction = new AbstractAction(res.getString("AllNoSelection")) {
		public void actionPerformed(ActionEvent e) {
			int rowCount = fileTable.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				fileTable.setValueAt("false", i, COL_IS_LOAD);
			}
			fileTable.repaint();
		}
    };

    /**
     * Inverts every row, not just the selected ones. The toString comparison handles both the
     * stored strings and Booleans from the editor.
     */
    AbstractAction InvertSelectAction = new AbstractAction(res.getString("InertSelection")) {
		public void actionPerformed(ActionEvent e) {
			int rowCount = fileTable.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				Object obj = fileTable.getValueAt(i, COL_IS_LOAD);
				if (obj.toString().equals("true")) {
					fileTable.setValueAt("false", i, COL_IS_LOAD);
				} else {
					fileTable.setValueAt("true", i, COL_IS_LOAD);
				}
			}
			fileTable.repaint();
		}
    };

    /**
     * Opens a multi-select chooser rooted at the system root directory and adds the chosen files
     * as checked, after their versions have been queried.
     */
    ActionListener addAction = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			SystemManager oSystemManager = new SystemManager();
			TKFileChooser fc = new TKFileChooser(oSystemManager.getSystemRootDirectory());
			fc.setMultiSelectionEnabled(true);

			// SCC boards get NE filters, including the certificate filter. Other boards get the
			// board software filters.
			if (is4SccBoard) {
				fc.addFileFilter(TKFileFilterMananger.cerFilter);
				fc.addFileFilter(TKFileFilterMananger.neNesoftFilter);
				fc.addFileFilter(TKFileFilterMananger.neFpgaFilter);
				fc.addFileFilter(TKFileFilterMananger.neExtbiosFilter);
				fc.addFileFilter(TKFileFilterMananger.neIniFilter);
				fc.addFileFilter(TKFileFilterMananger.neAutoFilter);
			} else {
				fc.addFileFilter(TKFileFilterMananger.bdSoftType1Filter);
				fc.addFileFilter(TKFileFilterMananger.bdSoftType2Filter);
				fc.addFileFilter(TKFileFilterMananger.bdAutoFilter);
			}

			if(fileTable.getRowCount() >0){
			    // The chooser starts at the parent of the last row's file, and for an FTP file it
			    // first reconnects to the same server. The cast requires column 0 to hold
			    // TKFtpStruct objects.
			    TKFtpStruct file = (TKFtpStruct)fileTable.getValueAt(fileTable.getRowCount()-1, 0);

			    if (file.isFtp) { // from FTP?
				// A path that still carries the ftp or sftp prefix is parsed again into a struct
				// so that the host, port and login come from the path.
				if (file.getPath().startsWith("ftp") || file.getPath().startsWith("sftp")) {
				    file = TKFileUtilities.parseFTPPath(file.getPath());
				}
				fc.initFtp(file.ftpIP, file.ftpPort, file.ftpUser, file.ftpPass);
				fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
			    }
			    TKFile parentFile = TKFileUtilities.getParent(file);
			    if (parentFile != null) {
				fc.setCurrentDirectory(parentFile);
			    }
			}else if(lastPath!=null){
			    // With an empty table the last recorded path is the start point, when one exists.
			    if (lastPath.isFtp) { // from FTP?
			    	fc.initFtp(lastPath.ftpIP, lastPath.ftpPort, lastPath.ftpUser, lastPath.ftpPass);
			    	fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
			    }
			    fc.setCurrentDirectory(TKFileUtilities.getParent(lastPath));
			}

			int result = fc.showFileDialog();
			// Cancelling the chooser adds nothing.
			if (result != JFileChooser.APPROVE_OPTION) {
				return;
			}

			TKFile[] loadFileList = fc.getSelectedFiles();
			addNewLoadFiles(loadFileList, true);
		}
    };
	Action moveUp = new AbstractAction(res.getString("moveUp")) {
		public void actionPerformed(ActionEvent e) {
			int[] row = fileTable.getSelectedRows();
			// Does nothing without a selected row. Only the first selected row moves.
			if (row.length > 0) {
				exchangeRow(row[0], true);
			}
		}
	 };
	 /**
	  * Does nothing without a selection, and only the first selected row moves.
	  */
	 Action moveDown = new AbstractAction(res.getString("moveDown")) {
		public void actionPerformed(ActionEvent e) {
			int[] row = fileTable.getSelectedRows();
			if (row.length > 0) {
				exchangeRow(row[0], false);
			}
		}
	 };
	 /**
	  * Swaps a row with its upper or lower neighbour directly in the model's data vector, then
	  * moves the selection to follow the row. The top row cannot move up and the bottom row cannot
	  * move down.
	  */
	 private void exchangeRow(int row, boolean moveUp) {
		int nextRowIndex = 0;
		if (moveUp) {
			if (0 == row) {
				return;
			}
			nextRowIndex = row - 1;
		} else {
			if ((tableModel.getRowCount() == (row + 1))) {
				return;
			}
			nextRowIndex = row + 1;
		}
		Vector now = tableModel.getDataVector().get(row);
		Vector next = tableModel.getDataVector().get(nextRowIndex);
		// The row vectors are swapped whole, so every column, including the load flag and types,
		// moves together. The load order column follows because it is computed from the position.
		tableModel.getDataVector().set(row, next);
		tableModel.getDataVector().set(nextRowIndex, now);

		// The table is repainted rather than notified, so it picks up the swapped data on the next
		// paint.
		fileTable.changeSelection(nextRowIndex, 0, false, false);
		fileTable.repaint();
	 }

    /**
     * Adds the files only if every version query succeeded, so adding is all or nothing.
     */
    private void addNewLoadFiles(TKFile[] loadFileList, boolean isLoad) {
		boolean flag = queryLoadFileVersion(loadFileList, true);
		if (flag) {
			addLoadFiles(loadFileList, isLoad);
		}
    }
    /**
     * Skips null entries. The flags aggregate over all boards.
     */
    private void checkBoard() {
		if (setDatas == null) {
			return;
		}

		for (int i = 0; i < setDatas.length; i++) {
			if (setDatas[i] == null) {
				continue;
			}

			if (setDatas[i].isSCCBoard()) {
				is4SccBoard = true;
			}
			if (!setDatas[i].isSupportAuto) {
				isSupportAuto = false;
			}
			if (!setDatas[i].isSupportSyn) {
				isSupportSyn = false;
			}
		}
    }

    /**
     * Appends one row per new file in column order. Null files and files already in filesVector,
     * compared with equals, are skipped.
     */
    public void addLoadFiles(TKFile[] files, boolean isLoad) {
		if (files == null || files.length == 0) {
			return;
		}

		for (int i = 0; i < files.length; i++) {
			TKFile file = files[i];

			if (file != null && !filesVector.contains(file)) {
				filesVector.add(file);

				// Converts the software type to a combo box index. Type 3 gives 2, type 8 gives 6
				// and type 9 gives 7. Type 7 would also give 6.
				int comboxIndex = file.softType - 1;
				// 类型8和9在下拉框中紧接在前面的类型之后
				if (file.softType == 8 || file.softType == 9) {
					comboxIndex--;
				}

				Vector rowData = new Vector();
				rowData.add(file);
				//add version
				rowData.add(file.softVersion);

				//是否加载
				rowData.add(isLoad ? "true" : "false");

				//文件类型
				rowData.add(new Integer(comboxIndex));

				//重启类型
				rowData.add(new Integer(file.resetType));

				//added to list
				tableModel.addRow(rowData);

				// The repaint is queued on the event thread, so it happens after the current event
				// finishes.
				SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							fileTable.repaint();
						}
					});
			}
		}
    }

    //为其他模块提供接口
    public int getResultOption() {
		// Returns 0 after OK or confirmed clearing, -1 after Cancel, and 1 if the dialog closed
		// any other way.
		return operationResult;
    }

    /**
     * Returns the checked rows when isNeedLoad is true and the rest otherwise, in table row order.
     * Each file's software and reset type are overwritten from the row's combo boxes on the way.
     */
    public TKFtpStruct[] getLoadFiles(boolean isNeedLoad) {
		int rowCount = fileTable.getRowCount();

		Vector vFiles = new Vector();

		for (int i = 0; i < rowCount; i++) {
			Object obj = fileTable.getValueAt(i, COL_IS_LOAD);
			if ((obj.toString().equals("true") && isNeedLoad) || (!obj.toString().equals("true") && !isNeedLoad)) {
				TKFile file = (TKFile)fileTable.getValueAt(i, 0);

				Integer softT = (Integer)fileTable.getValueAt(i, COL_LOADTYPE);
				// Index back to software type: index 5 gives 6, index 6 gives 7 and then 8, and
				// index 7 gives 8 and then 9, which reverses the mapping in addLoadFiles.
				file.softType = softT.intValue() + 1;
				// 下拉框序号转换回软件类型，跳过类型7
				if (file.softType == 7) {
					file.softType = 8;
				} else if (file.softType == 8) {
					file.softType = 9;
				}

				Integer resetT = (Integer)fileTable.getValueAt(i, COL_RESETTYPE);
				file.resetType = resetT.intValue();

				vFiles.add(file);
			}
		}

		TKFtpStruct[] loadFileList = new TKFtpStruct[vFiles.size()];
		// copyInto requires every collected file to be a TKFtpStruct, or it throws
		// ArrayStoreException.
		vFiles.copyInto(loadFileList);
		return loadFileList;
    }
}
