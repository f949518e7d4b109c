/*
 * Shows one log backup operation as a two-column name and value table with five fixed rows:
 * network element name, file URL, a progress gauge, start and end time, and a result text that is
 * the only editable cell. Callers pass a TKSLUDataStruct to updateTableData, which records it as
 * the current item. Later calls to updateObjectBasicInfo and updateObjectResult refresh the table
 * only when given an item equal to that one, so updates for other operations are ignored. A popup
 * trigger on the result row or its text editor opens a menu whose Clear item empties the result
 * text.
 */
package com.huawei.dc.toolkit.client.te.toolkit.logbackup;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKBlankRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKGuageRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTable;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKTableRowResizer;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Description：Panel displaying the info table of a log backup operation
   ClassName TKSLUInfoTablePanel.java
 */
public class TKSLUInfoTablePanel extends JPanel
{
    TKSLUDataStruct data = null;
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();
    private TKSLURes res = TKSLURes.instance();
    private int neID = -1;
    
    JPopupMenu clearMenu = new JPopupMenu();
    boolean ifShowPopMenu = false;
    private TKPopMenuItem clearMenuItem = new TKPopMenuItem() ;
    
    TKSLUTablePane loadTablePanel;
    JScrollPane jScrollPane1 = new JScrollPane();
    String colNames[]={res.getString("Name"), res.getString("Value")};
    
    /**
     * Row indexes into the table model; they must match the order of tableData2 below and the
     * literals 2 and 4 used in the table's renderer and editor overrides.
     */
    private static final int NENAME_ROW = 0;
    private static final int FILEURL_ROW = 1;
    private static final int GUAGE_ROW = 2;
    private static final int STARTTIME_ROW = 3;
    private static final int ROW_RESULTINFO = 4;

    String[][] tableData2={{res.getString("NeName"), ""},
    		                           {res.getString("FileURL"), ""},
    		                           {res.getString("Guage"), ""},
    		                           {res.getString("Start-EndTime"), ""},
    		                           {res.getString("OperResult"), ""}};
        
    DefaultTableModel infoTableModel = new DefaultTableModel(tableData2, colNames);
    TKGuageRenderer guageRender = new TKGuageRenderer(0, 100);
    TKInfoRenderer textrender = new TKInfoRenderer();
    TKInfoEditor texteditor = new TKInfoEditor();
    /**
     * Only cell (4,1), the result text, is editable, and it uses the shared text editor. Cell
     * (2,1) always gets the one guageRender instance, which updateTableData and setBasicInfo rely
     * on when they cast the renderer and set its value. Every other cell gets a new blank
     * renderer.
     */
    TKTable infoTable = new TKTable(infoTableModel){
        public boolean isCellEditable(int row, int column) {
            if(row == 4 && column == 1)return true;
            else return false;
        }
        
        public TableCellEditor getCellEditor(int row, int column) {
            if(row == 4 && column == 1)
                return texteditor;
            else
                return super.getCellEditor(row, column);
       }
        
        public TableCellRenderer getCellRenderer(final int row, final int column)
        {
            if (column == 1 && row == 2)
            {
                return guageRender;
            }
            else if(column == 1 && row == 4)
            {
                return textrender;
            }
            else
            {            
                return new TKBlankRenderer();
            }
        }
    };
    
    TKTableRowResizer rowResize = new TKTableRowResizer(infoTable);
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public TKSLUInfoTablePanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    private void jbInit() throws Exception
    {
        guageRender.setValue(0);
        rowResize.addResizableRow(4);
        this.setLayout(gridBagLayout1);
        
        this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(infoTable, null);

        // Rows are 22 pixels high except the result row, which gets 195 so that several lines of
        // result text fit.
        infoTable.setRowHeight(22);
        infoTable.setRowHeight(ROW_RESULTINFO, 195);
        infoTable.getTableHeader().setReorderingAllowed(false);
        infoTable.getColumnModel().getColumn(0).setMaxWidth(150);
        infoTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        texteditor.getTextArea().add(createPopMenu());
        
        infoTable.add(createPopMenu());
        
        // This listener reacts only on the result row; the text area listener below needs no row
        // check because that editor is used only in the result row. Pressed, released and clicked
        // events are all forwarded because which of them is the popup trigger depends on the
        // platform.
        infoTable.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                Point p = e.getPoint();
                int row =infoTable.rowAtPoint(p);
                if(row == ROW_RESULTINFO)
                {
                    checkMouse(e,infoTable);
                }
            }
            public void mouseReleased(MouseEvent e)
            {
                Point p = e.getPoint();
                int row =infoTable.rowAtPoint(p);
                if(row == ROW_RESULTINFO)
                {
                    checkMouse(e,infoTable);
                }
            }
            public void mouseClicked(MouseEvent e)
            {
                Point p = e.getPoint();
                int row =infoTable.rowAtPoint(p);
                if(row == ROW_RESULTINFO)
                {
                    checkMouse(e,infoTable);
                }  
            }
        });    
        
        texteditor.getTextArea().addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {

                    checkMouse(e,texteditor.getTextArea());

            }
            public void mouseReleased(MouseEvent e)
            {
                    checkMouse(e,texteditor.getTextArea());
            }
            public void mouseClicked(MouseEvent e)
            {
                    checkMouse(e,texteditor.getTextArea());

            }
        });  
    }
    
    /**
     * Makes data the current item and rewrites all five value cells; a null argument blanks them
     * and resets the gauge to 0.
     */
    public void updateTableData(TKSLUDataStruct data)
    {
        this.data = data;
        // An open edit is stopped first so the editor cannot later write its old text back over
        // the new values.
        if(infoTable.getCellEditor() != null)
            infoTable.getCellEditor().stopCellEditing();
        if(data == null)
        {
            infoTable.setValueAt("",NENAME_ROW, 1);
            infoTable.setValueAt("",FILEURL_ROW, 1);
            TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(GUAGE_ROW, 1);
            guageRen.setValue(0);
            infoTable.setValueAt("",STARTTIME_ROW, 1);
            infoTable.setValueAt("",ROW_RESULTINFO, 1);
        }
        else
        {
            this.neID = data.nedata.neID;        
            setBasicInfo();
            infoTable.setValueAt(data.resultInfo, ROW_RESULTINFO, 1);
        }
        // The gauge value lives in the renderer, not the model, so setting it alone does not
        // redraw the cell; the queued repaint shows it.
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {            
                 infoTable.repaint();
            }
        });
    }
    
    /**
     * Refreshes rows 0 to 3 only when data equals the current item; calls for other items, or
     * while nothing is shown, are dropped. It shares the panel's lock with updateObjectResult.
     */
    protected synchronized void updateObjectBasicInfo(TKSLUDataStruct data)
    {
        if(this.data == null || data == null) return;
        if(!this.data.equals(data)) return;
        setBasicInfo();
        infoTable.repaintRow(0, 3);
    }
    
    private void setBasicInfo()
    {
        infoTable.setValueAt(data.nedata.neName,NENAME_ROW, 1);
        infoTable.setValueAt(data.loadFile,FILEURL_ROW, 1);
        TKGuageRenderer guageRen = (TKGuageRenderer) infoTable.getCellRenderer(GUAGE_ROW, 1);
        // Values above 100 are shown as 0 because the renderer was built with the range 0 to 100;
        // for example 100 is passed through, while 150 shows as 0.
        if(data.guage <= 100 )
        {
            guageRen.setValue(data.guage);
        }else
        {
            guageRen.setValue(0);
        }
        // The time cell takes one of three forms: empty when startTime is empty; the StartTime:
        // label and the start time when only endTime is empty; and both labels with both times
        // when both are set. For example, a start of 10:00 and an end of 10:05 give the StartTime:
        // label, 10:00, some spaces, the EndTime: label and 10:05.
        if (data.startTime.equals("")) 
        {
            infoTableModel.setValueAt(data.startTime, STARTTIME_ROW, 1);
        }
        if (!data.startTime.equals("")) 
        {
            infoTableModel.setValueAt(res.getString("StartTime:")
                    + data.startTime+" ", STARTTIME_ROW, 1);
          if(!data.endTime.equals(""))
          {
          infoTableModel.setValueAt(res.getString("StartTime:")
                   +data.startTime+" "+ "   " +res.getString("EndTime:")
                   +data.endTime+" ", STARTTIME_ROW, 1);
          }
        }
    }
    
    /**
     * Replaces the result text only when data is the current item. An edit in progress on the
     * result row is stopped first, because stopping it afterwards would copy the old editor text
     * back into the model.
     */
    protected synchronized void updateObjectResult(TKSLUDataStruct data)
    {
        if(this.data == null || data == null) return;
        if(!this.data.equals(data)) return;
        if(infoTable.getEditingRow()==ROW_RESULTINFO&&infoTable.getCellEditor()!=null)
            infoTable.getCellEditor().stopCellEditing();
        
        infoTableModel.setValueAt(data.resultInfo, ROW_RESULTINFO, 1);
        // This check lets callers on any thread use the method: on the event dispatch thread the
        // repaint runs at once, and on any other thread it is queued there.
        if(SwingUtilities.isEventDispatchThread())
            infoTable.repaint(); 
        else
        {
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {            
                     infoTable.repaint();
                }
            });
        }
    }
    
    /**
     * Each call builds a new menu and stores it in clearMenu, the menu that checkMouse shows. Each
     * call also attaches another listener to the shared clearMenuItem.
     */
    private JPopupMenu createPopMenu() 
	  { 
	 	clearMenu = new JPopupMenu(); 
	 	clearMenuItem.setText(res.getString("Clear") );
	 	
	    clearMenu.add(clearMenuItem); 
	    
	    clearMenuItem.addActionListener(new ActionListener() 
	    { 
	    	public void actionPerformed(ActionEvent e) 
	    	{ 
	            clearMenuItem_ActionPerformed(); 
	    	} 
	    }); 
	 	
	 	return clearMenu; 
	  } 	  
    
	/**
	 * Clears the result in three places: the editor's text area, the current item's resultInfo,
	 * and the table model through updateObjectResult. It works on the current item, so
	 * updateTableData must have been given a non-null item first.
	 */
	public void clearMenuItem_ActionPerformed() 
	{ 
	    texteditor.getTextArea().setText("");
	    data.resultInfo="";
	    updateObjectResult(data);
	} 

    public void setLoadTablePanel(TKSLUTablePane loadTablePanel)
    {
        this.loadTablePanel = loadTablePanel;
    }
    
    private void checkMouse(MouseEvent e,Container con) 
    { 
        // Only the platform's popup trigger opens the menu, so an ordinary click on the result row
        // does nothing here.
        if (e.isPopupTrigger()) 
        { 
            int x = e.getX(); 
            int y = e.getY(); 
        
            // The menu position comes from TKScreenToolKit, given the component, the menu and the
            // event point inside that component.
            java.awt.Point point =
                TKScreenToolKit.getPopupMenuShowupPosition(con, clearMenu,x,
                    y);
            
            ifShowPopMenu = true;
            clearMenu.show(con, (int)point.getX(), (int)point.getY()); 
            // the clear item is only enabled while there is a result to clear
            if (infoTable.getValueAt(ROW_RESULTINFO, 1).equals("")) 
            {
                clearMenuItem.setEnabled(false);		
            } 
            else 
            {
                clearMenuItem.setEnabled(true);	
            }     
        } 
    } 

    
}
