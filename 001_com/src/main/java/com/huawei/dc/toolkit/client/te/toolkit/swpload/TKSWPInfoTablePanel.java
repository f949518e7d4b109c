/*
 * Shows the details of one software-load object, either an NE or a board, in a two-column
 * name/value table: its name, running version, a progress gauge, the files waiting to load, start
 * and end time, and the operation result text. updateTableData stores the object and fills every
 * value row, or blanks them all when given null. The updateObject* methods refresh only some rows,
 * and act only when the passed object equals the one held. The gauge value lives in its renderer,
 * not in the table model. A Clear popup on the result row and on its text editor empties the
 * result through updateObjectResult.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKBlankRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKFileListEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKFileListRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKGuageRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoEditor;
import com.huawei.dc.toolkit.client.base.util.component.TKInfoRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTooltipTable;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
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

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class TKSWPInfoTablePanel extends JPanel
{
    private int neID=-1, slotID=-1;
    /**
     * Object currently shown; null makes updateData blank every row, and makes the updateObject*
     * methods return at once.
     */
    TKSWPDataStruct data=null;
    private static TKSWPRes res=TKSWPRes.instance();
    /**
     * Replaced on every createPopMenu call, so it holds the menu created last, which checkMouse
     * shows.
     */
    JPopupMenu clearMenu= new JPopupMenu();
    boolean ifShowPopMenu=false;
    private TKPopMenuItem clearMenuItem=new TKPopMenuItem();

    TKSWPLoadTablePanel loadTablePanel;

    JScrollPane jScrollPane1 = new JScrollPane();
    String neObject=res.getString("NeName");
    String bdObject=res.getString("Board");
    String sccObject=res.getString("SccBoard");

    String[] colNames ={res.getString("Name"),res.getString("Value")};
    /**
     * Row indexes into tableData2; each constant must match the position of its row there.
     */
    private static final int ROW_NENAME=0;
    private static final int ROW_RUNVER=1;
    private static final int ROW_GUAGE=2;
    private static final int ROW_WAITLOADVER=3;
    private static final int ROW_STARTTIME=4;
    private static final int ROW_RESULTINFO=5;
    /**
     * The wait-load row starts with an empty TKLoadFileStruct rather than a String, because its
     * editor, renderer and tooltip all work with that type.
     */
    Object[][] tableData2={
    	{res.getString("NeName"),""}
    	,{res.getString("RunVerDetail"),""}
    	,{res.getString("Guage"),""}
    	,{res.getString("WaitLoadVer"),new TKLoadFileStruct()}
    	,{res.getString("Start-EndTime"),""}
    	,{res.getString("OperResult"),""}
    };

    DefaultTableModel infoTableModel=new DefaultTableModel(tableData2,colNames);
    /**
     * Range 0..100; updateData and setBasicInfo set the gauge value on this renderer, fetched
     * through getCellRenderer, instead of putting it in the model.
     */
    TKGuageRenderer guageRender=new TKGuageRenderer(0,100);
    TKInfoRenderer textrender=new TKInfoRenderer();

    TKInfoEditor texteditor = new TKInfoEditor();
    TKFileListEditor fileEditor = new TKFileListEditor();
    TKFileListRenderer fileRender = new TKFileListRenderer();

    TKTooltipTable infoTable = new TKTooltipTable(infoTableModel){
        // Only the result text cell and the wait-load file cell accept edits, so the text area and
        // the file list can be used in place.
        public boolean isCellEditable(int row, int column){
            if(row ==ROW_RESULTINFO && column==1)
                return true;
            if(row ==ROW_WAITLOADVER && column==1)
                return true;
            return false;
        }
        public javax.swing.table.TableCellEditor getCellEditor(int row, int column){
            if(row ==ROW_RESULTINFO && column==1)
                return texteditor;
            if(row ==ROW_WAITLOADVER && column==1)
                return fileEditor;

            return super.getCellEditor(row,column);
        }
        public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column){
        	// Every other cell gets a fresh blank renderer on each call.
        	if(column==1 && row==ROW_GUAGE){
                return guageRender;
            }else if(column==1 && row ==ROW_RESULTINFO){
            	return textrender;
            }else if(row ==ROW_WAITLOADVER && column==1){
            	return fileRender;
            }else
            	return new TKBlankRenderer();
        }
        // For the wait-load cell, any open edit is stopped first so the model holds the latest
        // file list. The cell then gets an HTML table with one row per file name and its
        // softVersion; files whose name is null or empty are skipped. A row that is already in the
        // text is not added again, so two files with the same name and version give one row. No
        // files gives null, which shows no tooltip. The running-version cell gets formatted text,
        // and every other cell gets an empty string.
        public String toTooltip(int row, int column){
        	if(row ==ROW_WAITLOADVER && column==1){
                if(null!=infoTable.getCellEditor())
            		infoTable.getCellEditor().stopCellEditing();
            	TKLoadFileStruct waitLoadFile=(TKLoadFileStruct)infoTableModel.getValueAt(ROW_WAITLOADVER,1);
                if(waitLoadFile==null || waitLoadFile.fileList().length==0)
                    return null;
            	TKFile[] files=waitLoadFile.fileList();
                if (files==null)
                    return null;
                StringBuffer tooltip=new StringBuffer("<html><body><table>");
                for(int j=0;j<files.length;j++)
                {
                    if(files[j]==null || files[j].toString().equals(""))
                        continue;
                    String softTip="<tr><td>"+files[j].toString()+"</td><td color=red>"
                    	+files[j].softVersion
                    	+"</td></tr>";
                    if(tooltip.indexOf(softTip)<0)
                        tooltip.append(softTip);
                }
                tooltip.append("</table></body><html>");
                return tooltip.toString();
            }
            else if(row==ROW_RUNVER && column==1)
            {
                return TKComponentToolkit.formatToolTip(getValueAt(row,column).toString());
            }
            else
                return "";
        }
    };
      /**
       * The resizer is told at setup that only the result row may be resized.
       */
      TKTableRowResizer rowResize=new TKTableRowResizer(infoTable);
      GridBagLayout gridBagLayout1 = new GridBagLayout();

  	  private JComboBox softTypeComBox = new JComboBox();
  	  private JComboBox loadAreaComBox = new JComboBox();
  	  private JComboBox statusComBox   = new JComboBox();

    public TKSWPInfoTablePanel()
    {
        jbInit();
    }

    private void jbInit()
    {
    	// Load-area entries use fixed labels; the status and software-type entries below use
    	// resource strings, coded 1..7 and 1..5.
    	loadAreaComBox.addItem(new TKNameValuePair(1,"NeSoft1"));
    	loadAreaComBox.addItem(new TKNameValuePair(2,"NeSoft2"));
    	loadAreaComBox.setSelectedIndex(0);

    	statusComBox.addItem(new TKNameValuePair(1,res.getString("NormState")));
    	statusComBox.addItem(new TKNameValuePair(2,res.getString("ExcepState")));
    	statusComBox.addItem(new TKNameValuePair(3,res.getString("CopyState")));
    	statusComBox.addItem(new TKNameValuePair(4,res.getString("ActiveState")));
    	statusComBox.addItem(new TKNameValuePair(5,res.getString("WaitActiveState")));
    	statusComBox.addItem(new TKNameValuePair(6,res.getString("SwitchState")));
    	statusComBox.addItem(new TKNameValuePair(7,res.getString("SynState")));

    	statusComBox.setSelectedIndex(0);
    	softTypeComBox.addItem(new TKNameValuePair(1,res.getString("NESoftType1")));
    	softTypeComBox.addItem(new TKNameValuePair(2,res.getString("NESoftType2")));
    	softTypeComBox.addItem(new TKNameValuePair(3,res.getString("NESoftType3")));
    	softTypeComBox.addItem(new TKNameValuePair(4,res.getString("NESoftType4")));
    	softTypeComBox.addItem(new TKNameValuePair(5,res.getString("Auto")));

    	softTypeComBox.setSelectedIndex(0);
        guageRender.setValue(0);
        rowResize.addResizableRow(ROW_RESULTINFO);
        infoTable.registerTooltipRowAndColumn(ROW_WAITLOADVER,1);
        infoTable.registerTooltipRowAndColumn(ROW_RUNVER,1);
        infoTable.setName("_Table_Detail");
        this.setLayout(gridBagLayout1);
        this.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(infoTable, null);
        // With column reordering off, view and model column indexes stay equal, so the code can
        // mix infoTable.setValueAt and infoTableModel.setValueAt.
        infoTable.getTableHeader().setReorderingAllowed(false);
        infoTable.setRowHeight(22);
        // The result row is made 209 px high so it can show several lines of text; every other row
        // is 22 px.
        infoTable.setRowHeight(ROW_RESULTINFO,209);
        infoTable.getColumnModel().getColumn(0).setMaxWidth(170);
        infoTable.getColumnModel().getColumn(0).setPreferredWidth(120);
        // Each createPopMenu call builds a new menu and reassigns clearMenu.
        texteditor.getTextArea().add(this.createPopMenu());
        infoTable.add(this.createPopMenu());
        // Only events on the result row reach checkMouse. Press, release and click are all
        // forwarded because the platform decides which of them reports isPopupTrigger.
        infoTable.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                TKDebug.trace("1mousePressed");
                Point p = e.getPoint();
                int row = infoTable.rowAtPoint(p);
                if(row==ROW_RESULTINFO){
                	checkMouse(e, infoTable);
                }
             }
             public void mouseReleased(MouseEvent e){
                 TKDebug.trace("1mouseReleased");
                 Point p = e.getPoint();
                 int row = infoTable.rowAtPoint(p);
                 if(row==ROW_RESULTINFO){
                	checkMouse(e, infoTable);
                 }
             }
             public void mouseClicked(MouseEvent e){
                 TKLogManager.writeToDebug("1mouseClicked");
                 Point p = e.getPoint();
                 int row = infoTable.rowAtPoint(p);
                 if(row==ROW_RESULTINFO){
                	checkMouse(e, infoTable);
                 }
             }
        });
        // No row check is needed here, because this text area only edits the result cell.
        texteditor.getTextArea().addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                TKDebug.trace("mousePressed");
                checkMouse(e, texteditor.getTextArea());
             }
             public void mouseReleased(MouseEvent e){
                 TKDebug.trace("mouseReleased");
                 checkMouse(e, texteditor.getTextArea());
             }
             public void mouseClicked(MouseEvent e){
                 TKDebug.trace("mouseClicked");
                 checkMouse(e, texteditor.getTextArea());
             }
        });
    }

    /**
     * Replaces the shown object and refills the whole table; null clears it.
     */
    public synchronized void updateTableData(TKSWPDataStruct data)
    {
        this.data=data;
        repaintTable();
    }
    public synchronized void repaintTable()
    {
        updateData();
    }

    private void updateData() {
    	// Commits any open editor before values are replaced, so that it cannot later write stale
    	// text over the new values.
    	if (infoTable.getCellEditor() != null) {
			infoTable.getCellEditor().stopCellEditing();
		}
    	if(data==null){
            infoTable.setValueAt("",ROW_NENAME,1);
            infoTable.setValueAt("",ROW_RUNVER,1);
            infoTable.setValueAt(new TKLoadFileStruct(),ROW_WAITLOADVER,1);
            TKGuageRenderer guageRen=(TKGuageRenderer)infoTable.getCellRenderer(ROW_GUAGE,1);
            guageRen.setValue(0);
            infoTable.setValueAt("",ROW_STARTTIME,1);
            infoTable.setValueAt("",ROW_RESULTINFO,1);
    	}else{
    		setBasicInfo();
    		TKLoadFileStruct loadFile=new TKLoadFileStruct();
    		// With simulated package loading the already-loaded files are shown; otherwise the
    		// files still to load are shown.
    		if(data.isSimulatePackageLoad())
    			loadFile.update(data.loadedFileList);
    		else
    			loadFile.update(data.loadFileList);

    		// Boards also mark which file is loading now. This block repeats updateObjectFileList,
    		// so both must change together.
    		if(data.getObjectType()==TKSWPDataStruct.BOARD_TYPE)
    		{
    			TKSWPBoardDataStruct bdData=(TKSWPBoardDataStruct)data;
    			loadFile.setCurrentFile(bdData.currentLoadFile);
    		}

    		infoTableModel.setValueAt(loadFile,ROW_WAITLOADVER,1);
    		infoTableModel.setValueAt(data.resultInfo,ROW_RESULTINFO,1);
    	}
    }

    /**
     * Builds a new menu around the shared clearMenuItem, whose action empties the result text.
     */
    private JPopupMenu createPopMenu()
    {
    	clearMenu   =new JPopupMenu();
    	clearMenuItem.setText(res.getString("Clear"));
    	clearMenu.add(clearMenuItem);
    	clearMenuItem.addActionListener
    	(
    		new ActionListener()
    		{
    			public void actionPerformed(ActionEvent e)
    			{
    				clearResultInfo();
    			}
    		}
    	);
    	return clearMenu;
    }
    /**
     * Clears both the editor's visible text and data.resultInfo, then pushes the empty text into
     * the model. checkMouse disables Clear when data is null, so data is expected to be set here.
     */
    protected void clearResultInfo()
    {
    	texteditor.getTextArea().setText("");
    	data.resultInfo="";
 	    updateObjectResult(data);
    }
    /**
     * Refreshes only the name, running-version, gauge and time rows. The file list and the result
     * row are untouched.
     */
    protected synchronized void updateObjectBasicInfo(TKSWPDataStruct data)
    {
        if(this.data==null || data ==null)
            return ;
        if(this.data.equals(data))
        {
            setBasicInfo();
            infoTable.repaintRow(ROW_NENAME,ROW_GUAGE);
            infoTable.repaintRow(ROW_STARTTIME);
        }
    }
    /**
     * Column 0 of the name row gets a label: SCC board, board or NE. A board's name is the NE
     * name, the board name for its slot and the board type. An SCC board drops the slot part when
     * its slot is 0 or less, and appends its run area unless that is "NSF3". For example, NE "A",
     * type "X", slot 0 and run area "NSF1" give "A-X  NSF1".
     */
    private void setBasicInfo(){
    	if(this.data.getObjectType()==TKSWPDataStruct.BOARD_TYPE){
            if(((TKSWPBoardDataStruct)this.data).isSCCBoard())
                infoTable.setValueAt(sccObject,ROW_NENAME,0);
            else
                infoTable.setValueAt(bdObject,ROW_NENAME,0);
            TKSWPBoardDataStruct bdData=(TKSWPBoardDataStruct)this.data;
            String bdName=bdData.nedata.getNeName()+"-"
            		      +TKCommonUtil.getBoardName(bdData.board.slotID)+"-"
	                      +bdData.board.boardType;
            if(bdData.isSCCBoard()){
                if(bdData.board.slotID<=0)
                	bdName=bdData.nedata.getNeName()+"-"+bdData.board.boardType;

                if(!bdData.runArea.equals("NSF3"))
                	bdName+="  " + bdData.runArea;
            }
            infoTableModel.setValueAt(bdName,ROW_NENAME,1);
    	}else{
    		infoTable.setValueAt(neObject,ROW_NENAME,0);

    		String neName=this.data.nedata.getNeName();
            infoTableModel.setValueAt(neName,ROW_NENAME,1);

    	}
    	infoTable.setValueAt(data.runVerDetail,ROW_RUNVER,1);

        TKGuageRenderer guageRen=(TKGuageRenderer)infoTable.getCellRenderer(ROW_GUAGE,1);
        // Values outside 0..100 show as 0; for example, 150 and -1 both show 0.
        if(data.guage<=100 && data.guage>=0)
            guageRen.setValue(data.guage);
        else
            guageRen.setValue(0);

        // An empty start time leaves the cell empty. Start alone gives "StartTime:" plus the time;
        // start and end give both labels. startTime and endTime must be non-null.
        if(data.startTime.equals(""))
            infoTableModel.setValueAt(data.startTime,ROW_STARTTIME,1);
        if(!data.startTime.equals("")){
            infoTableModel.setValueAt(res.getString("StartTime:")+data.startTime+" ",ROW_STARTTIME,1);
            if(!data.endTime.equals(""))
                infoTableModel.setValueAt(res.getString("StartTime:")
                		+data.startTime+" " + "   "+res.getString("EndTime:")+data.endTime+" ",ROW_STARTTIME,1);
        }
    }

    /**
     * Replaces only the result text. Editing is stopped only when the result row is the one being
     * edited, so edits in other rows are left alone. Repainting runs directly on the event thread,
     * and is queued there from any other thread.
     */
    protected synchronized void updateObjectResult(final TKSWPDataStruct data)
    {
    	if(this.data==null || data ==null)
            return ;

        if(this.data.equals(data))
        {
        	if(infoTable.getEditingRow()==ROW_RESULTINFO && infoTable.getCellEditor()!=null)
        		infoTable.getCellEditor().stopCellEditing();
            infoTableModel.setValueAt(data.resultInfo,ROW_RESULTINFO,1);
        	if(SwingUtilities.isEventDispatchThread()){
        		infoTable.repaint();
        	}else{
        		SwingUtilities.invokeLater(new Runnable(){
  					public void run(){
  						infoTable.repaint();
  					}
  				});
        	}
        }
    }
    protected synchronized void updateObjectResultAndPopupDlg(final TKSWPDataStruct data
    			,final Container oTkInternalFrame,final String titleConcent
    			,final TKOperResultVector resultV,final String sDialogFlag
                                        ,final boolean bUpdateFileList)
    {
    	if(this.data==null || data ==null)
            return ;
        if(this.data.equals(data))
        {
        	if(infoTable.getEditingRow()==ROW_RESULTINFO && infoTable.getCellEditor()!=null)
        		infoTable.getCellEditor().stopCellEditing();
        	infoTableModel.setValueAt(data.resultInfo,ROW_RESULTINFO,1);
        	if(SwingUtilities.isEventDispatchThread()){
        		infoTable.repaint();
        	}else{
        		// Off the event thread, the queued task also reloads the file list when
        		// bUpdateFileList is set, and shows the operation dialog when resultV is not
        		// empty.
        		SwingUtilities.invokeLater(new Runnable(){
  					public void run(){
  						infoTable.repaint();
                                                if(bUpdateFileList)
                                                    updateObjectFileList(data);
  						if(resultV.size()>0)
  							TKOperationShowMgr.showMutexOperationDlg(oTkInternalFrame,titleConcent,resultV,sDialogFlag);
  					}
  				});
        	}
        }
    }

    /**
     * Rebuilds the wait-load file list the same way updateData does, stopping an edit only when it
     * is in that row, and then repaints just that row.
     */
    protected synchronized void updateObjectFileList(final TKSWPDataStruct data){
    	if(this.data==null || data ==null)
            return ;
		if(this.data.equals(data))
		{
			TKLoadFileStruct loadFile=new TKLoadFileStruct();
			if(data.isSimulatePackageLoad())
				loadFile.update(data.loadedFileList);
			else
				loadFile.update(data.loadFileList);
			if(data.getObjectType()==TKSWPDataStruct.BOARD_TYPE)
			{
				TKSWPBoardDataStruct bdData=(TKSWPBoardDataStruct)data;
				loadFile.setCurrentFile(bdData.currentLoadFile);
			}
			if(infoTable.getEditingRow()==ROW_WAITLOADVER && infoTable.getCellEditor()!=null)
	        	infoTable.getCellEditor().stopCellEditing();
			infoTableModel.setValueAt(loadFile,ROW_WAITLOADVER,1);
			infoTable.repaintRow(ROW_WAITLOADVER);
		}
    }

    public void setLoadTablePanel(TKSWPLoadTablePanel loadTablePanel)
    {
        this.loadTablePanel=loadTablePanel;
    }

    /**
     * Acts only on a popup trigger. The menu is placed at a position worked out for the component.
     * Clear is enabled only when an object is shown and its result text is not blank after
     * trimming, so whitespace-only text counts as empty.
     */
    private void checkMouse(MouseEvent e,Container con)
    {
        if(e.isPopupTrigger())
        {
            int x = e.getX();
            int y = e.getY();
            Point point=TKScreenToolKit.getPopupMenuShowupPosition(con,clearMenu,x,y);
            ifShowPopMenu=true;
            clearMenu.show(con,(int)point.getX(),(int)point.getY());
            if(data==null)
            {
        		clearMenuItem.setEnabled(false);
        		return;
            }
            texteditor.getTextArea().updateUI();
            if(data.resultInfo.trim().equals(""))
        		clearMenuItem.setEnabled(false);
            else
        		clearMenuItem.setEnabled(true);
         }
    }
}
