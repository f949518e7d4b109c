/*
 * Table whose constructors all install TKTableUI, bind Tab to move focus out of the table, lock
 * column order and add a mouse-release handler that reduces a single selection to the clicked row.
 * Repaints of a row, a row range or a cell may be requested from any thread: the public methods
 * run the private X variants directly on the event dispatch thread and otherwise queue them with
 * invokeLater. Each X variant checks its indices, repaints, then fires a row update on the model.
 * Row height is fixed at 21 pixels.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * 专门用来做ui的表格。
 */
public class TKTable extends JTable {
    public static final int AUTO_RESIZE_HUAWEI_MODE = 5;

    /**
     * The setup below is repeated in every constructor; a change to one must be copied to all six.
     */
    public TKTable() {

        super();
	    this.setUI(new TKTableUI());
		this.enableFocusTraversalPolicy(true);
		getTableHeader().setReorderingAllowed(false);
		this.addMouseListener(new MouseAdapter(){
			/**
			 * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
			 */
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row= rowAtPoint(p);
				// rowAtPoint returns -1 when the release is outside any row, e.g. below the last
				// row, and the selection is then left as is.
				if (row < 0){
					return;
				}
				// With zero or one selected row the selection moves to the clicked row; with two
				// or more, e.g. rows 2 to 4 selected and release on row 3, the multi-row selection
				// is kept.
				if (getSelectedRows().length < 2){
					setRowSelectionInterval(row, row);
				}
			}

		});
    }

    /**
     * @param rowData
     * @param columnNames
     */
    public TKTable(Object[][] rowData, String[] columnNames) {

        super(rowData, columnNames);
	    this.setUI(new TKTableUI());
		this.enableFocusTraversalPolicy(true);
		getTableHeader().setReorderingAllowed(false);
		this.addMouseListener(new MouseAdapter(){
			/**
			 * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
			 */
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row= rowAtPoint(p);
				if (row < 0) {
					return;
				}
				if (getSelectedRows().length < 2){
					setRowSelectionInterval(row, row);
				}
			}

		});
    }

    /**
     * @param rowData
     * @param columnNames
     */
    public TKTable(Vector rowData, Vector columnNames) {

        super(rowData, columnNames);
	    this.setUI(new TKTableUI());
		this.enableFocusTraversalPolicy(true);
		getTableHeader().setReorderingAllowed(false);
		this.addMouseListener(new MouseAdapter(){
			/**
			 * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
			 */
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row= rowAtPoint(p);
				if (row < 0) {
					return;
				}
				if (getSelectedRows().length < 2){
					setRowSelectionInterval(row, row);
				}
			}

		});
    }

    /**
     * @param dm
     */
    public TKTable(TableModel dm) {

        super(dm);
	    this.setUI(new TKTableUI());
		this.enableFocusTraversalPolicy(true);
		getTableHeader().setReorderingAllowed(false);
		this.addMouseListener(new MouseAdapter(){
			/**
			 * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
			 */
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row= rowAtPoint(p);
				if (row < 0) {
					return;
				}
				if (getSelectedRows().length < 2){
					setRowSelectionInterval(row, row);
				}
			}

		});
    }

    /**
     * @param dm
     * @param cm
     */
    public TKTable(TableModel dm, TableColumnModel cm) {

        super(dm, cm);
		this.setUI(new TKTableUI());
		this.enableFocusTraversalPolicy(true);
		getTableHeader().setReorderingAllowed(false);
		this.addMouseListener(new MouseAdapter(){
			/**
			 * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
			 */
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row= rowAtPoint(p);
				if (row < 0) {
					return;
				}
				if (getSelectedRows().length < 2){
					setRowSelectionInterval(row, row);
				}
			}

		});
    }

    /**
     * @param dm
     * @param cm
     * @param sm
     */
    public TKTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {

        super(dm, cm, sm);
		this.setUI(new TKTableUI());
		this.enableFocusTraversalPolicy(true);
		getTableHeader().setReorderingAllowed(false);
		this.addMouseListener(new MouseAdapter(){
			/**
			 * @see java.awt.event.MouseAdapter#mouseReleased(MouseEvent)
			 */
			public void mouseReleased(MouseEvent e) {
				Point p = e.getPoint();
				int row= rowAtPoint(p);
				if (row < 0) {
					return;
				}
				if (getSelectedRows().length < 2){
					setRowSelectionInterval(row, row);
				}
			}

		});
    }
	/**
	 * 设置TKTable是否能够使用TAB键焦点转换。如果设置为true,
	 * TAB键将焦点移到下一个组件。
	 * @param enable 是否使用
	 * @return void
	 */
	 protected void enableFocusTraversalPolicy(boolean enable) {
		 if (enable){
			 // Bound in the WHEN_FOCUSED map, which is checked first, so while the table has focus
			 // Tab moves to the next component instead of to the next cell.
			 Action changeFocues = new AbstractAction("TABFocues ") {
				 public void actionPerformed(ActionEvent e) {
					 if (findNextFocus() != null){
						 findNextFocus().requestFocus();
					 }
				 }
			 };
			 getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
			 		KeyEvent.VK_TAB, 0), "TABFocues");
			 getActionMap().put("TABFocues", changeFocues);
		 }
	 }
	/**
	 * @return java.awt.Component
	 */
	 public Component findNextFocus() {
		 // Works from the current keyboard focus owner, not from this table; returns null when
		 // nothing owns focus or the owner has no focus cycle root ancestor.
		 Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager()
		 .getFocusOwner();
		 Container root = c == null ? null : c.getFocusCycleRootAncestor();
		 if (root != null) {
			 FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
			 Component nextFocus = policy.getComponentAfter(root, c);
			 // Past the last component of the cycle the policy may give null; focus then wraps to
			 // the root's default component.
			 if (nextFocus == null){
				 nextFocus = policy.getDefaultComponent(root);
			 }
			 return nextFocus;
		 } else{
		 	return null;
		 }
	 }
	 
	 /**
	  * Off the event dispatch thread the repaint is queued, so the row index is checked only when
	  * it runs, against the row count at that time.
	  */
	 public void repaintRow(final int row){
	     if (SwingUtilities.isEventDispatchThread()){
	         repaintRowX(row);
	     }else{
             SwingUtilities.invokeLater(new Runnable(){
                 public void run() {
                     repaintRowX(row);
                 }
             });	         
	     }
	 }
	 public void repaintCell(final int row, final int column){
	     if (SwingUtilities.isEventDispatchThread()){
	         repaintCellX(row,column);
	     }else{
             SwingUtilities.invokeLater(new Runnable(){
                 public void run() {
                     repaintCellX(row,column);
                 }
             });	         
	     }
	 }	
	 public void repaintRow(final int rowStart, final int rowEnd){
  	     if (SwingUtilities.isEventDispatchThread()){
             repaintRowX(rowStart, rowEnd);
	     }else{
             SwingUtilities.invokeLater(new Runnable(){
                 public void run() {
                     repaintRowX(rowStart, rowEnd);
                 }
             });	         
	     }
	 }	
	 private void repaintRowX(int row) {
	     if ((row < 0) || (row >= getRowCount())){
	         return;
	     }
	     // Row top is the fixed height times the index, e.g. row 3 starts at y = 21 * 3 = 63.
	     int heigth = getRowHeight() * row;
	     // The model update that follows casts the model to AbstractTableModel, so any other model
	     // type throws ClassCastException.
	     this.repaint(0, heigth, getWidth(),getRowHeight(row));
	     ((AbstractTableModel)this.getModel()).fireTableRowsUpdated(row,row);
	 }
	 private void repaintCellX(int row, int column) {	     
	     if ((row < 0) || (row >= getRowCount()) || (column < 0) || (column >= getColumnCount())){
	         return;
	     }
         // Stop editing if the cell being repainted is being edited
	     if ((this.getEditingRow() == row) &&(this.getEditingColumn() == column)){
	         // Stopping the edit commits the editor value before the cell is redrawn; if the
	         // editor refuses, stopCellEditing returns false and editing goes on.
	         if (this.getCellEditor() != null){
             this.getCellEditor().stopCellEditing();
	         }
         }
	     TableCellRenderer render = null;
	     render = getCellRenderer(row,column);
	     getDefaultRenderer( getClass() );
	     if ( render != null ) {
             // prepareRenderer configures the renderer component with this cell's value and state
             // before it is repainted.
             Component c = prepareRenderer(render ,row, column);
             c.repaint();  
	     }else{
	         // Without a renderer the cell area is repainted directly: x is the sum of the widths
	         // of the columns before it, e.g. widths 50 and 80 give x = 130 for column 2.
	         int width = 0;
	         TableColumnModel tcm = this.getColumnModel();
	         for (int i = 0; i < column; i++){
		         width += tcm.getColumn(i).getWidth();
	         }
	         int heigth = getRowHeight() * row;
	         this.repaint(width, heigth, tcm.getColumn(column).getWidth(), getRowHeight(row));
	     }
	     ((AbstractTableModel)this.getModel()).fireTableRowsUpdated(row,row);
     }
     private void repaintRowX(int rowStart, int rowEnd) {
         // Both ends must be valid rows and rowEnd must not precede rowStart; otherwise nothing is
         // repainted.
         if ((rowStart < 0) || (rowStart >= getRowCount())){
             return;
         }
         if ((rowEnd < 0) || (rowEnd >= getRowCount())){
             return;
         }
         if (rowEnd < rowStart){
             return;
         }
         // The loop starts at 0 but repaints only rows from rowStart on, e.g. 2 to 4 repaints rows
         // 2, 3 and 4, each firing its own row update.
         for (int i = 0; i <= rowEnd; i++){
             if (rowStart <= i){
                 repaintRowX(i);
             }
         }
     }
     /**
      * 固定行高
      * 
      * @see javax.swing.JTable#getRowHeight()
      */
     public final int getRowHeight() {
         // Final, so every instance and subclass uses 21; the y offsets computed in repaintRowX
         // and repaintCellX depend on this value.
         return 21;
     }
}
