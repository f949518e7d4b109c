/*
 * Paints a tree-shaped Swing table in which the first column of each row shows an indented
 * composite icon (an expand/collapse box or text, then a node icon) to the left of the normal cell
 * renderer, and a row may merge several columns into one cell. paint clears iconLocations, works
 * out the visible row and column range from the clip, then draws the grid and the cells in
 * left-to-right or right-to-left order. Each expand box records where it was drawn in
 * iconLocations, and the mouse handler hit-tests single clicks against those points before asking
 * the table to expand or collapse the row. installDefaults must run before painting or clicks,
 * since it sets tabletree.
 */
package com.huawei.dc.toolkit.client.base.util.treetable;

import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.component.TKTableUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TKTreeTableUI extends TKTableUI {
	/**
	 * Draws a 10x10 box with a minus sign, or with a plus for ADD_TYPE, or for NULL_TYPE only
	 * right-aligned text in a double-width area. Any type other than NULL_TYPE and ADD_TYPE draws
	 * the minus; getIconForRow passes the row state straight in as the type.
	 */
	public class ControlIcon implements Icon {
		static final int NULL_TYPE = 0;
		static final int ADD_TYPE = 2;
		static final int MINU_TYPE = 1;
		private int type = NULL_TYPE;
		/**
		 * When false, the sign lines keep the shadow colour used for the border instead of black.
		 */
		public boolean isEnable = true;
		public String text = "";

		public void setType(int type) {
			this.type = type;
		}

		public ControlIcon(String text, int type) {
			this.type = type;
			this.text = text;
		}

		public int getIconHeight() {
			return NodeIconHeight;
		}

		public int getIconWidth() {
			// NULL_TYPE reserves 20 pixels so the text has room where a box would otherwise be.
			if (type == NULL_TYPE) {
				return NodeIconWidth * 2;
			} else {
				return NodeIconWidth;
			}
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// With warp at zero and a 10x10 icon the cross points are 2, 5 and 8 on each axis, so
			// the sign sits 2 pixels inside the border.
			int warp = 0;

			int _width = getIconWidth() - warp;
			int _height = getIconHeight() - warp;

			int crossX1 = warp + 2;
			int crossX2 = _width / 2;
			int crossX3 = _width - 2;

			int crossY1 = 2;
			int crossY2 = _height / 2;
			int crossY3 = _height - 2;

			// Drawing below uses icon-relative coordinates; the translation is undone at the end
			// so the caller's Graphics is left unchanged.
			g.translate(x, y);
			if (type != NULL_TYPE) {
				// Only boxes are recorded, not text-only icons, so rowAtExpandControlWithPonit can
				// match clicks only against boxes drawn in the latest paint pass.
				iconLocations.add(new Point(x, y));
				g.setColor(Color.white);
				g.fillRect(warp, warp, _width, _height);
				g.setColor(UIManager.getColor("controlShadow"));
				g.drawLine(warp, warp, warp, _height);
				g.drawLine(warp, warp, _width, warp);
				g.drawLine(warp, _height, _width, _height);
				g.drawLine(_width, warp, _width, _height);
				if (isEnable) {
					g.setColor(Color.BLACK);
				}
				if (type == ADD_TYPE) {
					g.drawLine(crossX2, crossY1, crossX2, crossY3);
				}
				g.drawLine(crossX1, crossY2, crossX3, crossY2);

			} else if (text != null && !text.trim().equals("")) {
				int fontWidth = getTextWidth((Graphics2D) g, text, g.getFont());

				g.setColor(Color.BLACK);
				// The baseline is the icon's bottom edge and the text is right-aligned with a
				// 4-pixel overhang: width 20 and text width 12 start it at x 12.
				g.drawChars(text.toCharArray(), 0, text.length(), _width - fontWidth + 4, _height);

			}
			g.translate(-x, -y);
		}

	}

	/**
	 * Lays out two icons side by side, indented by depth. With control icons shown, depth 2 and a
	 * 10-wide first icon, the first icon starts at x+34 and the second at x+52, and with a 16-wide
	 * second icon the total width is 10+30+4+8+16 = 68.
	 */
	public class NodeIcon implements Icon {
		Icon nodeIcon = null;
		Icon expandIcon = null;
		int depth = 0;
		/**
		 * -1 means no blanking; only the four-argument constructor and setIconColumnWidth set a
		 * real width, and the shorter constructors also leave depth at 0.
		 */
		int actualWidth = -1;

		public NodeIcon(Icon nodeIcon, Icon expandIcon, int depth, int actualWidth) {
			super();
			this.nodeIcon = nodeIcon;
			this.expandIcon = expandIcon;
			this.depth = depth;
			this.actualWidth = actualWidth;
		}

		public NodeIcon(Icon nodeIcon, Icon expandIcon, int depth) {
			super();
			this.nodeIcon = nodeIcon;
			this.expandIcon = expandIcon;
			this.depth = depth;
		}

		public NodeIcon(Icon nodeIcon, Icon expandIcon) {
			super();
			this.nodeIcon = nodeIcon;
			this.expandIcon = expandIcon;
		}

		public void setDepth(int depth) {
			this.depth = depth;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			int x1 = x + depth * nodeCellSpace + cellSpace / 2;
			int x2 = x1 + nodeIcon.getIconWidth() + cellSpace;
			// When control icons are hidden, getIconForRow supplies the zero-width blank_icon, so
			// both icons start at the indent and no gaps are added.
			if (!tabletree.isShowControlIcon()) {
				x1 = x + depth * nodeCellSpace;
				x2 = x1;
			}
			// Centres the first icon vertically against the second: a 16-high second icon and a
			// 10-high first icon give an offset of 3.
			int y1 = (expandIcon.getIconHeight() - nodeIcon.getIconHeight()) / 2;
			nodeIcon.paintIcon(c, g, x1, y + y1);
			expandIcon.paintIcon(c, g, x2, y);
			// for mix style: blank out the part beyond the column width
			if (actualWidth >= 0 && actualWidth < getIconWidth()) {
				g.setColor(tabletree.getBackground());
				// Covers the overflow with the table background, e.g. column width 40 and icon
				// width 68 blank 28 pixels starting at x+40, one pixel short of the row height.
				g.fillRect(x + actualWidth, y, getIconWidth() - actualWidth, tabletree.getRowHeight() - 1);
			}
		}

		// For mix columns.
		public void setIconColumnWidth(int width) {
			actualWidth = width;
		}

		public int getIconWidth() {
			int w = nodeIcon.getIconWidth() + depth * nodeCellSpace + cellSpace / 2 + cellSpace
					+ expandIcon.getIconWidth();
			if (!tabletree.isShowControlIcon()) {
				w = depth * nodeCellSpace + expandIcon.getIconWidth();
			}
			return w;
		}

		public int getIconHeight() {
			return nodeIcon.getIconHeight();
		}
	}

	/**
	 * Zero-sized placeholder used as the first icon when no expand control is wanted, so NodeIcon
	 * adds no width for it.
	 */
	public static final Icon blank_icon = new Icon() {
		public int getIconWidth() {
			return 0;
		}

		public int getIconHeight() {
			return 0;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
		}
	};
	static final int headCellSpace = 4;
	static final int tailCellSpace = 1;
	static final int cellSpace = 8;
	static final transient int NodeIconHeight = 10;
	static final transient int NodeIconWidth = 10;
	/**
	 * Pixels of indentation added per level of depth.
	 */
	static final int nodeCellSpace = 15;
	private TKTreeTable tabletree;
	/**
	 * Top-left points of the expand boxes drawn during the current paint; paint clears it first,
	 * so it holds only what is on screen now.
	 */
	private ArrayList iconLocations = new ArrayList();
	private MouseListener treeMouseListener;

	/**
	 * Toggles rows only for clicks in column 0 of a real row, and only when control icons are
	 * shown.
	 */
	public class TKMouseHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if (!tabletree.isShowControlIcon()) {
				return;
			}
			int row = tabletree.rowAtPoint(e.getPoint());
			int column = tabletree.columnAtPoint(e.getPoint());
			if (row < 0 || column < 0 || column > 0) {
				return;
			}
			// a single click only toggles when it hits the expand control
			if (e.getClickCount() % 2 != 0) {
				if (rowAtExpandControlWithPonit(e.getX(), e.getY()) < 0) {
					return;
				}
			}
			TKTreeRowEntry rowEntry = tabletree.getRow(row);
			if (rowEntry == null) {
				return;
			}
			// Rows of type 16 never toggle, matching getIconForRow, which gives them a text-only
			// icon without a box.
			if (rowEntry.getRowType() == 16) {
				return;
			}
			int state = rowEntry.getRowState();
			// Bit 2 expands and takes priority; otherwise bit 1 collapses; with neither bit set
			// the click does nothing.
			if ((state & 2) > 0) {
                tabletree.expandRow(row);
            } else if ((state & 1) > 0) {
                tabletree.collapseRow(row);
            }
		}

		public void mousePressed(MouseEvent e) {
			// Repaints on press so iconLocations is rebuilt from the current layout before the
			// click is handled.
			tabletree.repaint();
		}
	}

	/**
	 * Each component gets its own instance because tabletree and iconLocations are per-instance
	 * state.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new TKTreeTableUI();
	}

	protected void installDefaults() {
		// The cast requires the installed table to be a TKTreeTable; the listener is attached here
		// and removed in uninstallDefaults.
		tabletree = (TKTreeTable) table;
		treeMouseListener = createMouseListener();
		tabletree.addMouseListener(treeMouseListener);
		super.installDefaults();
	}

	protected void uninstallDefaults() {
		tabletree.removeMouseListener(treeMouseListener);
		treeMouseListener = null;
		super.uninstallDefaults();
	}

	public void paint(Graphics graph, JComponent container) {
		// Cleared before the empty-table return, so an empty table leaves no stale click targets.
		iconLocations.clear();

		if (tabletree.getRowCount() <= 0 || tabletree.getColumnCount() <= 0) {
			return;
		}

		Rectangle rect = graph.getClipBounds();
		Point topLeft = rect.getLocation();
		Point bottomRgt = new Point(rect.x + rect.width - 1, rect.y + rect.height - 1);

		int indextopLeft = tabletree.rowAtPoint(topLeft);
		int indexBottomRgt = tabletree.rowAtPoint(bottomRgt);
		// take care of boundaries
		indextopLeft = indextopLeft == -1 ? 0 : indextopLeft;
		indexBottomRgt = indexBottomRgt == -1 ? tabletree.getRowCount() - 1 : indexBottomRgt;

		boolean isLeftToRight = tabletree.getComponentOrientation().isLeftToRight();
		// In right-to-left order column 0 is on the right, so the bottom-right corner gives the
		// lowest column index.
		int indexMin = tabletree.columnAtPoint(isLeftToRight ? topLeft : bottomRgt);
		int indexMax = tabletree.columnAtPoint(isLeftToRight ? bottomRgt : topLeft);
		// take care for boundaries again
		indexMin = indexMin == -1 ? 0 : indexMin;
		indexMax = indexMax == -1 ? tabletree.getColumnCount() - 1 : indexMax;

		// The grid is drawn first; cells are painted inside the margins (getCellRect with false),
		// so the lines stay visible between them.
		paintGrid(graph, indextopLeft, indexBottomRgt, indexMin, indexMax);
		paintCells(graph, indextopLeft, indexBottomRgt, indexMin, indexMax);

	}

	private void paintCells(Graphics graph, int intRowLow, int intRowHigh, int intColLow, int intColHigh) {

		if (tabletree.getComponentOrientation().isLeftToRight()) {
			paintCellsLR(graph, intRowLow, intRowHigh, intColLow, intColHigh);
		} else {
			paintCellsRL(graph, intRowLow, intRowHigh, intColLow, intColHigh);
		}

	}

	private void paintCellsLR(Graphics graph, int intRowLow, int intRowHigh, int intColLow, int intColHigh) {
		TableColumn aColumn;
		Rectangle cellRect;
		TableCellRenderer renderer;
		Component component;
		TableColumnModel cm = tabletree.getColumnModel();

		JTableHeader header = tabletree.getTableHeader();
		int columnMargin = cm.getColumnMargin();
		TableColumn draggedColumn = (header == null) ? null : header.getDraggedColumn();

		for (int row = intRowLow; row <= intRowHigh; row++) {
			cellRect = tabletree.getCellRect(row, intColLow, false);
			// A missing row entry logs a debug message and stops painting of this row and every
			// later row.
			if (null == ((TKTreeTable) table).getRow(row)) {
				TKLogManager.writeToDebug("paintCells() of TKTreeTableUI get ((TKTreeTable)table).getRow(row) is null");
				return;
			}
			TKTreeRowEntry rowEntry = ((TKTreeTable) table).getRow(row);
			// For a merged row the cells from minMixColumn onward are painted as one wide cell.
			if (rowEntry.mixColumns()) {
				int columnWidth = 0;
				// The merged width sums columns from the first mixed column through intColHigh.
				for (int column = Math.max(0, rowEntry.minMixColumn()); column <= intColHigh; column++) {
					aColumn = cm.getColumn(column);
					columnWidth += aColumn.getWidth();
				}
				int minMixClomun = rowEntry.minMixColumn();
				// Columns before the merge are painted with the default renderer for their class
				// rather than getCellRenderer, and without the tree icon.
				if (minMixClomun > 0) {
					for (int column = intColLow; column < minMixClomun; column++) {
						renderer = tabletree.getDefaultRenderer(tabletree.getColumnClass(column));
						component = tabletree.prepareRenderer(renderer, row, column);
						Rectangle cellRectTemp = tabletree.getCellRect(row, column, false);
						rendererPane.paintComponent(graph, component, tabletree, cellRectTemp.x, cellRectTemp.y,
								cellRectTemp.width, cellRectTemp.height, true);

					}
					cellRect = tabletree.getCellRect(row, minMixClomun, false);
				} else {
					// A merge starting at or before column 0 is drawn as column 0 from x 0, so
					// paintCell adds the tree icon and getIconForRow skips the blanking.
					minMixClomun = 0;
					cellRect.x = 0;
				}
				cellRect.width = columnWidth - columnMargin;
				// the mixed columns are painted as one cell
				paintCell(graph, cellRect, row, minMixClomun);
			} else {
				for (int column = intColLow; column <= intColHigh; column++) {
					aColumn = cm.getColumn(column);
					int columnWidth = aColumn.getWidth();
					cellRect.width = columnWidth - columnMargin;
					// A column being dragged in the header is skipped, but x still advances by its
					// full width so later cells keep their places.
					if (aColumn != draggedColumn) {
						paintCell(graph, cellRect, row, column);
					}
					cellRect.x += columnWidth;
				}
			}
		}
		rendererPane.removeAll();
	}

	private void paintCellsRL(Graphics graph, int intRowLow, int intRowHigh, int intColLow, int intColHigh) {
		Rectangle oCellRect;
		TableColumn aColumn;
		int nRow = 0;
		int nCol = 0;
		int nColCount = 0;
		int colWidth = 0;

		JTableHeader header = tabletree.getTableHeader();
		TableColumn draggedColumn = (header == null) ? null : header.getDraggedColumn();
		TableColumnModel cm = tabletree.getColumnModel();
		int columnMargin = cm.getColumnMargin();
		// Rows below intRowLow are skipped, so this visits intRowLow through intRowHigh.
		for (nRow = 0; nRow <= intRowHigh; nRow++) {
			if (intRowLow > nRow) {
				continue;
			}

			oCellRect = tabletree.getCellRect(nRow, intColLow, false);
			aColumn = cm.getColumn(intColLow);
			if (aColumn != draggedColumn) {
				colWidth = aColumn.getWidth();
				oCellRect.width = colWidth - columnMargin;
				paintCell(graph, oCellRect, nRow, intColLow);
			}

			for (nColCount = intColLow + 1, nCol = nColCount; nCol <= intColHigh; nCol++) {
				aColumn = cm.getColumn(nCol);
				colWidth = aColumn.getWidth();
				oCellRect.width = colWidth - columnMargin;
				// In right-to-left order each higher column index lies to the left, so x moves
				// left by that column's width.
				oCellRect.x -= colWidth;
				if (aColumn != draggedColumn) {
					paintCell(graph, oCellRect, nRow, nCol);
				}

			}

		}
		rendererPane.removeAll();
	}

	// paint grid.
	private void paintGrid(Graphics g, int rMin, int rMax, int cMin, int cMax) {
		g.setColor(tabletree.getGridColor());

		// The union of the two corner cells, margins included, is the area whose grid lines are
		// redrawn.
		Rectangle minCell = tabletree.getCellRect(rMin, cMin, true);
		Rectangle maxCell = tabletree.getCellRect(rMax, cMax, true);
		Rectangle damagedArea = minCell.union(maxCell);

		if (tabletree.getShowHorizontalLines()) {
			int tableWidth = damagedArea.x + damagedArea.width;
			int y = damagedArea.y;
			// Each line is drawn at the bottom pixel of a row, adding up row heights: rows 3 to 5
			// of height 20 starting at y 60 get lines at 79, 99 and 119.
			for (int row = 0; row <= rMax; row++) {
				if (rMin > row) {
					continue;
				}
				y += tabletree.getRowHeight(row);
				g.drawLine(damagedArea.x, y - 1, tableWidth - 1, y - 1);
			}
		}
		if (tabletree.getShowVerticalLines()) {
			paintVerticalLine(g, rMin, rMax, cMin, cMax);

		}
	}

	private void paintVerticalLine(Graphics g, int rMin, int rMax, int cMin, int cMax) {
		g.setColor(tabletree.getGridColor());
		TableColumnModel cm = tabletree.getColumnModel();

		for (int row = 0; row <= rMax; row++) {
			// Vertical lines are drawn only while visiting odd rows and the last row. Each one runs
			// from the top of the table to the bottom of that row.
			if (rMin > row || (row % 2 == 0 && row != rMax))// only odd rows and the last row
			{
				continue;
			}
			// Each vertical line runs from y 0 down to the bottom of the row being visited.
			Rectangle damagedArea = tabletree.getCellRect(row, cMin, true);
			int tableHeight = damagedArea.y + damagedArea.height;

			if (tabletree.getComponentOrientation().isLeftToRight()) {
				// Left to right, a line is drawn on the last pixel of each column, found by adding
				// the widths.
				int xLocation = damagedArea.x;
				for (int column = cMin; column <= cMax; column++) {
					int width = cm.getColumn(column).getWidth();

					xLocation += width;
					g.drawLine(xLocation - 1, 0, xLocation - 1, tableHeight - 1);
				}
			} else {
				// Right to left, x starts at the right edge of the cMin cell and moves left; the
				// final line is drawn on the left edge of cMax itself.
				int xLocation = damagedArea.x + damagedArea.width;
				for (int column = cMin; column < cMax; column++) {
					int width = cm.getColumn(column).getWidth();

					xLocation -= width;
					g.drawLine(xLocation - 1, 0, xLocation - 1, tableHeight - 1);
				}

				xLocation -= cm.getColumn(cMax).getWidth();// last Column
				g.drawLine(xLocation, 0, xLocation, tableHeight - 1);

			}
		}
	}

	private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
		// For the cell being edited, the editor component is sized to the cell rectangle instead
		// of painting a renderer.
		if (tabletree.isEditing() && tabletree.getEditingRow() == row && tabletree.getEditingColumn() == column) {
			Component component = tabletree.getEditorComponent();
			component.setBounds(cellRect);
			component.validate();
		} else {
			TableCellRenderer renderer = tabletree.getCellRenderer(row, column);
			Component component = tabletree.prepareRenderer(renderer, row, column);

			TKTreeRowEntry rowEntry = ((TKTreeTable) table).getRow(row);
			// E.g. cell x 0, width 150 and icon width 68 paint the renderer at x 69 with width 82;
			// the icon is painted afterwards, on top, at the cell's left edge.
			if (column == 0 && rowEntry.paintIcon()) {
				Icon icon = getIconForRow(row);

				rendererPane.paintComponent(g, component, tabletree, cellRect.x + icon.getIconWidth() + 1, cellRect.y,
						cellRect.width - icon.getIconWidth(), cellRect.height, true);
				icon.paintIcon(tabletree, g, cellRect.x, cellRect.y);
			} else {
				rendererPane.paintComponent(g, component, tabletree, cellRect.x, cellRect.y, cellRect.width,
						cellRect.height, true);
			}
		}
	}

	// returns the row if the point is within an expand control, otherwise -1
	private int rowAtExpandControlWithPonit(int x, int y) {
		// Matches when a recorded box is in the same row and the click lies within 0 to 10 pixels
		// of its top-left point on both axes, e.g. box at (34, 40) and click (39, 45).
		int row = tabletree.rowAtPoint(new Point(x, y));
		Point point;
		for (int i = 0; i < iconLocations.size(); i++) {
			point = (Point) iconLocations.get(i);
			int pointRow = tabletree.rowAtPoint(point);
			int xWrap = x - point.x;
			int yWrap = y - point.y;
			if (pointRow == row && 0 <= xWrap && xWrap <= NodeIconWidth && 0 <= yWrap && yWrap <= NodeIconHeight) {
				return row;
			}
		}
		return -1;
	}

	private Shape getTextShape(Graphics2D g2d, String text, Font font) {
		FontRenderContext frc = g2d.getFontRenderContext();
		// TextLayout rejects empty text; the only caller passes text that is not blank after
		// trimming.
		TextLayout tl = new TextLayout(text, font, frc);
		return tl.getOutline(null);
	}

	private int getTextWidth(Graphics2D g2d, String text, Font font) {
		// Uses the bounds of the glyph outline of the laid-out text as the width.
		return getTextShape(g2d, text, font).getBounds().width;
	}

	/**
	 * Builds a new NodeIcon for every call: the first icon is the expand control or blank_icon,
	 * and the second is the row's own icon or a look-and-feel tree icon.
	 */
	private Icon getIconForRow(int row) {
		Icon ctrlIcon = blank_icon;
		Icon styleIcon = tabletree.getIcon(row);
		TKTreeRowEntry rowEntry = tabletree.getRow(row);
		if (rowEntry != null && tabletree.isShowControlIcon())
		{
			String text = tabletree.getTextForIcon(row);
		 	if (rowEntry.getRowType() == 16) {
				ctrlIcon = new ControlIcon(text, ControlIcon.NULL_TYPE);
			} else {

				int rowState = rowEntry.getRowState();
				ctrlIcon = new ControlIcon(text, rowState);
				// Rows without children get text only whatever their state, so they show no box to
				// click.
				if (rowEntry.getChildCount() == 0) {
					ctrlIcon = new ControlIcon(text, ControlIcon.NULL_TYPE);
				}
			}
		}
		// A missing or zero-sized row icon falls back to the leaf icon, or for rows with children
		// to the closed icon, or to the open icon when the state is exactly 1.
		if (styleIcon == null || styleIcon.getIconWidth() <= 0 || styleIcon.getIconHeight() <= 0) {
			styleIcon = UIManager.getIcon("Tree.leafIcon");
			if (rowEntry != null && rowEntry.getChildCount() > 0) {
				styleIcon = UIManager.getIcon("Tree.closedIcon");
				if (rowEntry.getRowState() == 1) {
					styleIcon = UIManager.getIcon("Tree.openIcon");
				}
			}
		}
		// Column 0 width drives the blanking in NodeIcon; merged rows pass -1 because their cell
		// is wider than column 0.
		int columnWidth = tabletree.getColumnModel().getColumn(0).getWidth();
		if (null != rowEntry && rowEntry.mixColumns()) {
			columnWidth = -1;
		}
		return new NodeIcon(ctrlIcon, styleIcon, TKTreeTable.getDepth(rowEntry), columnWidth);
	}

	/**
	 * Overridable hook that installDefaults uses to create the click handler.
	 */
	protected MouseListener createMouseListener() {
		return new TKMouseHandler();
	}
}
