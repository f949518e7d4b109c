/*
 * Builds a modal Swing dialog that shows a short message with Yes/No buttons and, on request, a
 * table of per-object operation results. The constructor turns a TKOperResultVector into rows of
 * plain cells, then jbInit lays out the widgets collapsed and extraInit fills the table models.
 * The dialog starts collapsed at 450 by 180 pixels; the detail buttons grow it to 360 pixels and
 * show the table, and the hide button shrinks it back. showDialog blocks until a button or the
 * Escape key disposes the dialog, then returns OK_OPTION or CANCEL_OPTION. The two static helpers
 * flatten a result vector into table rows or into single strings.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTable;
import com.huawei.dc.toolkit.client.base.util.operresult.TKConfirmDialog;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 操作结果确认对话框：显示提示信息，并可展开显示每条操作结果
 */
public class TKConfirmOperationDlg extends JDialog {

	/**
	 * One wrapping text-area renderer instance is shared by every column of both tables, so it is
	 * reconfigured for each cell it paints.
	 */
	private CustomTableCellRender cellRender = new CustomTableCellRender();

	/**
	 * showDialog returns one of these two values; YES_OR_NO starts at CANCEL_OPTION, so closing
	 * the window with its title-bar button also reports cancel.
	 */
	public static final int OK_OPTION = 0;
	public static final int CANCEL_OPTION = 1;

	// yes or no
	private int YES_OR_NO = CANCEL_OPTION;

	// 获取资源文件值
	private static TKRes res = TKRes.instance();

	// 资源文件名
	static String resourceFile = "operres.ini";

	// 放置所有组件
	private JPanel parentPnl = new JPanel();

	/**
	 * Holds whichever results scroll pane oneColumn_ selects; it is hidden while the dialog is
	 * collapsed.
	 */
	private JPanel tablePnl = new JPanel();

	/**
	 * Scroll pane for the three-column table; it is placed in tablePnl only when oneColumn_ is
	 * false.
	 */
	private JScrollPane operScrollPane = new JScrollPane();

	// 放置上部组件
	private JPanel topPnl = new JPanel();

	// 放置4个按钮。
	private JPanel btnPnl = new JPanel();

	private JPanel infoPnl = new JPanel();

	// 显示图标
	private JLabel iconLbl = new JLabel();

	// 放置提示内容infoTextArea
	private JScrollPane infoScrllPn = new JScrollPane();

	// 显示信息
	private JTextArea infoTextArea = new JTextArea();

	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	// 详细信息button
	private JButton detailBtn = new JButton();

	// 取消操作Button
	private JButton noBtn = new JButton();

	// 确认操作button
	private JButton okBtn = new JButton();

	// 隐藏详细信息button
	private JButton noDetailBtn = new JButton();

	/**
	 * Scroll pane for the single description column; it is placed in tablePnl only when oneColumn_
	 * is true.
	 */
	private JScrollPane operScrollPane2 = new JScrollPane();

	/**
	 * Gets a model only in one-column mode, where it lists one description per result row.
	 */
	private JTable table2 = new TKTable();
	private DefaultTableModel tableModel2 = null;

	/**
	 * 存放要被操作的对象和操作结果，结构为<br>
	 * Vector <br>
	 * ---vc1(用户对象) <br>
	 * ---vc2(操作结果，成功、失败、无变化) <br>
	 * ---vc3(操作理由) <br>
	 */
	private JTable table = new TKTable();

	/**
	 * vcData is the list of rows produced by operResultVectorToCommonVector, never null after
	 * construction; dispose empties it.
	 */
	private Vector vcColumn = null;
	private Vector vcData = null;

	// 显示操作结果的表格模型
	private DefaultTableModel tableModel = null;

	// 列名,操作对象
	private final String colOperObj = TKResourceManager
			.getString(resourceFile, "OPER_OBJ");

	// 列名,操作结果
	private final String colOperResult = TKResourceManager.getString(
			resourceFile, "OPERATION");

	// 列名,操作描述
	private final String colConfMsg = TKResourceManager.getString(
			resourceFile, "DESC");

	// 窗口宽度
	private static final int WindowWidth = 450;
	// 收缩时的高度
	private static final int WindowHeightCollapse = 180;
	// 展开时的高度
	private static final int WindowHeightExtend = 360;

	// 显示在窗口上的图标的文件名
	private static final String iconFile = "inform.gif";

	// 简要信息，多行文本
	private String infoStr = null;

	/**
	 * Chooses which table is laid out, measured by setRowHeight and filled with a model; it is
	 * fixed at construction.
	 */
	private boolean oneColumn_ = false;

	/**
	 * 消息确认对话框，使用对话框缺省的Icon
	 * 
	 * @param parentFrame
	 *            父窗口Frame对象
	 * @param title
	 *            标题
	 * @param infoStr
	 *            简要信息
	 * @param vcrData
	 *            操作结果
	 * @param isModal
	 *            是否是模态对话框
	 */
	public TKConfirmOperationDlg(Frame parentFrame, String title,
			String infoStr, TKOperResultVector vcrData, boolean isModal) {
		// Same as the full constructor with the three-column detail table.
		this(parentFrame, title, infoStr, vcrData, isModal, false);
	}

	/**
	 * 消息确认对话框，使用对话框缺省的Icon
	 * 
	 * @param parentFrame
	 *            父窗口Frame对象
	 * @param title
	 *            标题
	 * @param infoStr
	 *            简要信息
	 * @param vcrData
	 *            操作结果
	 * @param isModal
	 *            是否是模态对话框
	 * @param oneColumn
	 *            详细信息是否只显示一列
	 */
	public TKConfirmOperationDlg(Frame parentFrame, String title,
			String infoStr, TKOperResultVector vcrData, boolean isModal,
			boolean oneColumn) {
		super(parentFrame, title, isModal);
		this.infoStr = infoStr;
		// Conversion runs before jbInit because jbInit reads vcData.size() to decide whether the
		// detail button is shown.
		this.vcData = operResultVectorToCommonVector(vcrData);
		this.oneColumn_ = oneColumn;
		// Layout must finish before extraInit, which sets models on the tables already placed in
		// their scroll panes; any exception is only traced, leaving a possibly partial dialog.
		try {
			jbInit();
			extraInit();
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		} catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}
	}

	/**
	 * Builds the widget tree and listeners without any data; the tables stay without their result
	 * models until extraInit runs.
	 */
	private void jbInit() throws Exception {
		// 对话框按钮显示
		detailBtn.setText(TKResourceManager.getString(resourceFile, "DETAIL_1"));
		noBtn.setText(res.getString("button_NO"));
		noDetailBtn.setText(TKResourceManager.getString(resourceFile, "DETAIL_2"));
		okBtn.setText(res.getString("button_YES"));

		ButtonGroup group = new ButtonGroup();
		group.add(detailBtn);
		group.add(noBtn);
		group.add(noDetailBtn);
		group.add(okBtn);
		// 设置图标
		iconLbl.setIcon(TKResourceManager.getIcon(iconFile));

		table.getTableHeader().setReorderingAllowed(false);
		table2.getTableHeader().setReorderingAllowed(false);

		// 提示内容,设置信息区
		infoTextArea.setWrapStyleWord(true);
		infoTextArea.setLineWrap(true);
		infoTextArea.setBorder(BorderFactory.createEmptyBorder());
		// 不可编辑
		infoTextArea.setEditable(false);
		// 设置背景和JLabel的一样
		infoTextArea.setBackground(UIManager.getColor("Label.background"));
		// Keeps a mouse click on the message from pulling focus away from the buttons.
		infoTextArea.setRequestFocusEnabled(false);
		// 设置信息区边框
		infoScrllPn.setBorder(null);
		// 设置首选大小
		infoScrllPn.setPreferredSize(new Dimension(300, 80));

		// 该对话框设置为模态
		setModal(true);
		// 点击关闭按钮时自动销毁对话框，并不终止程序
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// parentPnl puts the message and buttons at the top and the result table in the centre, so
		// expanding the window gives the extra height to the table.
		getContentPane().add(parentPnl);

		parentPnl.setLayout(new BorderLayout(20, 20));
		parentPnl.add(topPnl, BorderLayout.NORTH);
		parentPnl.add(tablePnl, BorderLayout.CENTER);

		topPnl.setLayout(gridBagLayout1);
		topPnl.add(iconLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 10, 5, 5), 0, 0));
		// 信息显示添加到左侧，且可以拉伸
		topPnl.add(infoScrllPn, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(20, 10, 5, 5), 0, 0));

		// 按钮Panel添加到topPnl的下面
		topPnl.add(btnPnl, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		// The text area goes inside a 300 by 80 scroll pane so a long message scrolls instead of
		// growing the dialog.
		infoScrllPn.getViewport().add(infoTextArea);
		btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		// 设置对话框按钮显示内容
		btnPnl.add(detailBtn);
		btnPnl.add(noDetailBtn);
		btnPnl.add(okBtn);
		btnPnl.add(noBtn);
		TKComponentToolkit.instance().addButtonsFocusAdapter(
		new JButton[]{detailBtn, noDetailBtn, okBtn, noBtn},
				0);

		// Only one of the two scroll panes is added, so the other table is built but never shown
		// unless hideDetailColumn swaps visibility.
		tablePnl.setLayout(new BorderLayout());
		if(oneColumn_){
			tablePnl.add(operScrollPane2, BorderLayout.CENTER );
		}
		else{
			tablePnl.add(operScrollPane, BorderLayout.CENTER );
		}
		operScrollPane.getViewport().add(table);
		operScrollPane2.getViewport().add(table2);
		// Tables take no focus, so keyboard focus stays on the buttons, where Escape and Enter
		// handling is attached.
		table.setFocusable(false);
		table2.setFocusable(false);
		
		// 点击详细信息button触发事件
		detailBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				detailBtn_actionPerformed(e);
			}
		});

		// 隐藏详细信息
		noDetailBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noDetailBtn_actionPerformed(e);
			}
		});

		// 取消操作
		noBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noBtn_actionPerformed(e);
			}
		});

		// 确定操作
		okBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBtn_actionPerformed(e);
			}
		});

		// 初始状态时表格隐藏,点击详细信息后才被显示
		tablePnl.setVisible(false);
		// Collapsed start: only the expand button of the show/hide pair is visible.
		noDetailBtn.setVisible(false);
		operScrollPane2.setVisible(false);

		// Centres using the collapsed size; showDialog centres again right before showing.
		setSize(WindowWidth, WindowHeightCollapse); // 设置对话框宽度和高度
		TKScreenToolKit.centerLocateToScreen(this); // 对话框在屏幕居中显示
		
		// escKa is an instance-field initializer, so it is already set when the constructor body
		// calls jbInit even though it is declared at the end of the class.
		TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
		TKComponentToolkit.addAllButtonEnterKeyAdp(this);
		// 增加WindowListener
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// 这个方法用在指定对话框第一次打开时该对话框上的某个组件获得默认焦点。
				noBtn.requestFocusInWindow();
			}
		});
		// With no result rows there is nothing to expand, so the detail button is hidden for good.
		detailBtn.setVisible(vcData.size()>0);
	}

	/**
	 * Fills the message text and, when there are rows, the read-only result models, column widths
	 * and row heights.
	 */
	private void extraInit() {
		// 设置区域信息文本
		if (infoStr == null) {
			infoTextArea.setText(TKResourceManager.getString(resourceFile,
					"OPER_OVER"));
		} else {
			infoTextArea.setText(infoStr);
		}
		// Moves the caret to the start so a long message is scrolled to its first line.
		infoTextArea.setCaretPosition(0);
		// With no rows the tables keep no result model and the method stops here.
		if(null==vcData || vcData.size()==0) return;
		
		try {
			// vcColumn用于记录操作对象，结果，和描述信息表格column
			vcColumn = new Vector();
			vcColumn.addElement(colOperObj);
			vcColumn.addElement(colOperResult);
			vcColumn.addElement(colConfMsg);
			// 使用自定义的Model，覆盖isCellEditable，用于控制编辑和不编辑的单元格
			tableModel = new DefaultTableModel(vcData, vcColumn) {
				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};
			// The cells are read-only because isCellEditable always returns false; header names
			// also serve as column identifiers for getColumn, so the three resource strings must
			// differ.
			table.setModel(tableModel);

			table.addMouseMotionListener(getMouseMotionAdapterForTable());

			// 设置列的宽度
			TableColumn objTC = table.getColumn(colOperObj);
			TableColumn resultTC = table.getColumn(colOperResult);
			TableColumn reasonTC = table.getColumn(colConfMsg);

			// Preferred widths are 110, 120 and 220 pixels; setRowHeight reads these preferred
			// widths, not the widths actually on screen, when it sizes rows.
			objTC.setMaxWidth(1000);
			objTC.setMinWidth(60);
			objTC.setPreferredWidth(110);
			objTC.setCellRenderer(cellRender);
			resultTC.setMaxWidth(1000);
			resultTC.setMinWidth(50);
			resultTC.setPreferredWidth(120);
			resultTC.setCellRenderer(cellRender);
			reasonTC.setMaxWidth(1500);
			reasonTC.setMinWidth(100);
			reasonTC.setPreferredWidth(220);
			reasonTC.setCellRenderer(cellRender);
			// In one-column mode this call measures table2, so the row heights that count there
			// come from the later call after table2 gets its model.
			setRowHeight();

			// Deferred to the event queue so the repaint and the enable state apply after the
			// current layout work.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					table.repaint();
					detailBtn.setEnabled(tableModel.getRowCount() > 0);
				}
			});

		} catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}
		// The second table is built only in one-column mode.
		if(!oneColumn_) return;
		try {
			// vcColumn只记录描述信息表格column
			Vector vcColumn = new Vector();
			vcColumn.addElement(colConfMsg);
			// 使用自定义的Model，覆盖isCellEditable，用于控制编辑和不编辑的单元格
			tableModel2 = new DefaultTableModel(TKConfirmDialog.commonVectorToReasonVector(vcData),
					vcColumn) {
				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};
			// The single column's preferred width of 450 equals WindowWidth, so row heights assume
			// the text spans the full dialog width.
			table2.setModel(tableModel2);

			table2.addMouseMotionListener(getMouseMotionAdapterForTable2());

			// 设置列的宽度

			TableColumn reasonTC2 = table2.getColumn(colConfMsg);

			reasonTC2.setMaxWidth(1600);
			reasonTC2.setMinWidth(100);
			reasonTC2.setPreferredWidth(450);
			reasonTC2.setCellRenderer(cellRender);
			
			// Now measures table2 with its rows in place.
			setRowHeight();

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					table2.repaint();
					detailBtn.setEnabled(tableModel.getRowCount() > 0);
				}
			});

		} catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}

	}

	/**
	 * Tooltips give the full cell text when it is cut off at the fixed row height.
	 */
	private MouseMotionAdapter getMouseMotionAdapterForTable() {
		return new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent oEvent) {
				setToolTipForTable(oEvent);
			}
		};
	}

	/**
	 * Reads the cell under the pointer through the view row and column at that point.
	 */
	private void setToolTipForTable(MouseEvent oEvent) {
		Point oPoint = oEvent.getPoint();
		Object oValue = table.getValueAt(table.rowAtPoint(oPoint),
				table.columnAtPoint(oPoint));
		// A null cell gives a null tooltip, which removes any previous tooltip.
		String strToolTipText = (oValue == null) ? null : oValue.toString();
		table.setToolTipText(strToolTipText);
	}

	/**
	 * Tooltip listener for the one-column table, the counterpart of getMouseMotionAdapterForTable.
	 */
	private MouseMotionAdapter getMouseMotionAdapterForTable2() {
		return new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent oEvent) {
				setToolTipForTable2(oEvent);
			}
		};
	}

	private void setToolTipForTable2(MouseEvent oEvent) {
		Point oPoint = oEvent.getPoint();
		String strToolTipText = table2.getValueAt(table2.rowAtPoint(oPoint),
				table2.columnAtPoint(oPoint)).toString();
		table2.setToolTipText(strToolTipText);
	}
	
	// 取消操作
	private void noBtn_actionPerformed(ActionEvent e) {
		// Recording the choice before dispose matters because showDialog returns YES_OR_NO once
		// the modal show call returns after disposal.
		YES_OR_NO = CANCEL_OPTION;
		dispose();
	}

	/**
	 * Empties the row vector before releasing the window, so the data passed in no longer shows in
	 * the tables after closing.
	 */
	public void dispose(){
		if(vcData!=null) vcData.clear();
		super.dispose();
	}
	// 点击显示详细信息
	private void detailBtn_actionPerformed(ActionEvent e) {
		// The event is unused, so showDetail and hideDetailColumn call this with null; validate
		// relays out the panels after the visibility changes.
		setSize(WindowWidth, WindowHeightExtend); // 设置对话框宽度和高度
		tablePnl.setVisible(true);
		noDetailBtn.setVisible(true);
		detailBtn.setVisible(false);
		validate();
		repaint();
	}

	// 点击隐藏详细信息
	private void noDetailBtn_actionPerformed(ActionEvent e) {
		// Reverses detailBtn_actionPerformed, returning to the 180-pixel collapsed height.
		setSize(WindowWidth, WindowHeightCollapse); // 设置对话框宽度和高度
		tablePnl.setVisible(false);
		noDetailBtn.setVisible(false);
		detailBtn.setVisible(true);
		validate();
		repaint();
	}

	// 确认操作
	private void okBtn_actionPerformed(ActionEvent e) {
		// Same path as cancel, but records OK_OPTION.
		YES_OR_NO = OK_OPTION;
		dispose();
	}

	/**
	 * Gives each row the height needed to show its longest wrapped cell, 20 pixels per estimated
	 * text line, with one line as the minimum.
	 */
	public void setRowHeight() {
		JTable tempTable = new TKTable();
		if (oneColumn_)
			tempTable = table2;
		else
			tempTable = table;

		int row = tempTable.getRowCount();
		int columnCount = tempTable.getColumnCount();

		if (oneColumn_)
			columnCount = 1;

		JTextArea textArea = new JTextArea();
		Font font = textArea.getFont();

		if (row < 0)
			return;

		// A negative count cannot occur here; zero rows leaves the table unchanged.
		for (int i = 0; i < row; i++) {
			// Every row starts at one 20-pixel line, so an empty cell, whose width gives zero
			// lines, still gets 20 pixels.
			int maxRowHeight = 20;
			int tempRowHeight = maxRowHeight;
			for (int j = 0; j < columnCount; j++) {
				Object tem = tempTable.getValueAt(i, j);
				String temp = (tem == null) ? "" : tem.toString();
				Rectangle2D r2d = font.getStringBounds(temp,
						new FontRenderContext(new AffineTransform(), true, true));
				int width = (int) r2d.getWidth();
				int height = 20;
				int cellWidth = tempTable.getColumnModel().getColumn(j)
						.getPreferredWidth();
				// Example: text 330 pixels wide in a column of preferred width 110 gives ceil(3.0)
				// = 3 lines, so 60 pixels; 331 pixels would give 4 lines, 80 pixels.
				double rowNum = Math.ceil(width / (double) cellWidth);
				tempRowHeight = height * (int) rowNum;
				if (tempRowHeight > maxRowHeight) {
					maxRowHeight = tempRowHeight;
				}
			}
			tempTable.setRowHeight(i, maxRowHeight);
		}
	}

	/**
	 * A wrapping JTextArea renderer lets a cell show several lines once setRowHeight has made the
	 * row tall enough.
	 */
	class CustomTableCellRender extends JTextArea implements TableCellRenderer {

		public CustomTableCellRender() {
			setLineWrap(true);
			setWrapStyleWord(true);
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Only the text is set, so selection and focus do not change how a cell looks.
			setText((value == null) ? "" : value.toString());

			return this;
		}

	}

	/**
	 * Because jbInit calls setModal(true), show blocks until the dialog is disposed.
	 */
	public int showDialog() {
		TKScreenToolKit.centerLocateToScreen(this);
		// 显示该对话框和等待用户相应
		this.show();
		// Read after the modal show returns, so it holds the choice made by the OK, No or Escape
		// path.
		return YES_OR_NO;
	}
	
	/**
	 * Keeps the message font family and size but makes it bold.
	 */
	public void setAlterStyle(){
		Font font = this.infoTextArea.getFont();
		infoTextArea.setFont(new Font(font.getFontName(),Font.BOLD,font.getSize()));
	}

	/**
	 * Shows the one-column pane in place of the three-column one and expands the dialog at once.
	 */
	public void hideDetailColumn(){
		boolean show = false;
		this.operScrollPane.setVisible(show);
		this.operScrollPane2.setVisible(!show);
		detailBtn_actionPerformed(null);
	}
	
	/**
	 * Opens the dialog expanded without waiting for a click on the detail button.
	 */
	public void showDetail(){
		detailBtn_actionPerformed(null);
	}

	/**
	 * Each TKOperResultStruct becomes a three-cell row of object, result and reason, with null
	 * fields turned into empty strings; any other element becomes a one-cell row; null input gives
	 * an empty vector.
	 */
	public static Vector operResultVectorToCommonVector(
			TKOperResultVector data){
		Vector vc = new Vector();
		if (data != null) {
			Vector rowData = null;
			for (int i = 0; i < data.size(); i++) {
				Object obj = data.elementAt(i);
				rowData = new Vector();
				// Three cells per row match the three columns set up in extraInit.
				if (obj instanceof TKOperResultStruct) {		
					TKOperResultStruct objStruct = (TKOperResultStruct) data.elementAt(i);
					if (objStruct.operObj != null) {
						rowData.addElement(objStruct.operObj);
					} else {
						rowData.addElement("");
					}
					if (objStruct.operResult != null) {
						rowData.addElement(objStruct.operResult);
					} else {
						rowData.addElement("");
					}
					if (objStruct.operReason != null) {
						rowData.addElement(objStruct.operReason);
					}else{
						rowData.addElement("");
					}
				} else {
					// A non-struct element fills only the first column of its row.
					rowData.add(obj);
				}
				vc.addElement(rowData);
			}
		}
		return vc;
	}
	
	/**
	 * Flattens each element into one string; a struct missing a field just leaves that part out,
	 * and other elements use toString.
	 */
	public static Vector operResultVectorToStringList(
			TKOperResultVector data){
		Vector vc = new Vector();
		if (data != null) {
			String rowData = "";
			for (int i = 0; i < data.size(); i++) {
				Object obj = data.elementAt(i);
				rowData = "";	
				if (obj instanceof TKOperResultStruct) {		
					TKOperResultStruct objStruct = (TKOperResultStruct) data.elementAt(i);
					if (objStruct.operObj != null) {
						rowData+= "("+objStruct.operObj+")";
					} 
					if (objStruct.operResult != null) {
						// Example: object u1, result OK, reason done gives "(u1)OK-done"; with no
						// reason it gives "(u1)OK-".
						rowData+= objStruct.operResult+"-";
					}
					if (objStruct.operReason != null) {
						rowData+= objStruct.operReason;
					}
				} else {
					rowData = obj.toString();
				}
				vc.addElement(rowData);
			}
		}
		return vc;
	}
	
	/**
	 * Releasing Escape on any JComponent it was attached to takes the cancel path, so the dialog
	 * closes and returns CANCEL_OPTION.
	 */
	KeyAdapter escKa = new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				noBtn_actionPerformed(null);
			}
		}
	};
}
