/*
 * Builds a read-only panel for a StartupConfigParam: a label and a non-editable field show the
 * localized startup type, and for any type other than 1 a tree table lists each device with its
 * load files beneath it. The constructor calls jbinit, which sets the layout, adds the label and
 * field, and then the table. The table is built in a fixed order. The model and its root come
 * first, then the JSortTreeTable, its selection and display settings, and the device and file
 * rows. The panel then expands every node and defers a refresh to the Swing event thread.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * This panel displays the Startup Config Parameters
 *
 */
public class ViewStartupConfigPanel extends JPanel {

    private static final long serialVersionUID = 2887732600862869892L;

    /**
     * Must be non-null. jbinit reads its startup type during construction, and the table reads its
     * device-to-file map.
     */
    private StartupConfigParam          m_oStartupConfigParam   = null;
    private JLabel                      m_oStartupTypeLabel     = null;
    private JTextField                  m_oStartupTypeTextField = null;
    private JScrollPane                 m_oScrollPane           = null;
    /**
     * Stays null when the startup type is 1, because initScrollPane is not run then.
     */
    private JSortTreeTable              m_oFileTreeTable        = null;
    private DCTreeTableModel            m_oFileTreeTableModel   = null;
    /**
     * Root of the model, set in createTreeTableModel. populateTreeTable adds device nodes under
     * it, and expandAll starts from it.
     */
    private TreeTableNode               m_oRootNode             = null;

    public ViewStartupConfigPanel(StartupConfigParam oStartupConfigParam){
        m_oStartupConfigParam = oStartupConfigParam;
        jbinit();
    }


    /**
     * The layout is set first so the GridBagConstraints passed to later add calls take effect,
     * since JPanel's default FlowLayout would ignore them.
     */
    private void jbinit(){
        initPanel();
        initLabels();
        initTextFields();
        // Startup type 1 (load file) shows no file table
        if(1 != m_oStartupConfigParam.getStartupType()){
            initScrollPane();
        }
    }

    private void initPanel() {
        this.setLayout(new GridBagLayout());
    }

    private void initLabels() {
        m_oStartupTypeLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("STARTUP_CONFIG_TYPE_LABEL"));
        m_oStartupTypeLabel.setMinimumSize(new Dimension(160, 20));
        m_oStartupTypeLabel.setPreferredSize(new Dimension(160, 20));
        // Cell (0,0). The text field takes (1,0), and the table spans both columns at row 1.
        add(m_oStartupTypeLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void initTextFields() {
        m_oStartupTypeTextField = new JTextField();
        m_oStartupTypeTextField.setMinimumSize(new Dimension(200, 20));
        m_oStartupTypeTextField.setPreferredSize(new Dimension(200, 20));
        add(m_oStartupTypeTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 0));
        m_oStartupTypeTextField.setEditable(false);
        // Any startup type other than 1, 2 or 3 leaves the field empty.
        String strStartType = "";
        if(1 == m_oStartupConfigParam.getStartupType()) {
            strStartType = DCFrameWorkUtil.getLocalizedString("STARTUP_LOAD_FILE");
        }
        else if(2 == m_oStartupConfigParam.getStartupType()) {
            strStartType = DCFrameWorkUtil.getLocalizedString("STARTUP_DEVICE_FILE");
        }
        else if(3 == m_oStartupConfigParam.getStartupType()) {
            strStartType = DCFrameWorkUtil.getLocalizedString("STARTUP_ISSU_FILE");
        }
        m_oStartupTypeTextField.setText(strStartType);
    }

    private void initScrollPane() { 
        m_oScrollPane = new JScrollPane(); 
        m_oScrollPane.setName("TaskMgmt_StartupConfigPanel_oTableScrollPane"); 
        m_oScrollPane.setPreferredSize(new Dimension(356, 260)); 
        m_oScrollPane.setMinimumSize(new Dimension(356, 260)); 
        m_oScrollPane.setViewportView(getTreeTable()); 
        // gridwidth 2 places the table under both the label and the field.
        add(m_oScrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        // Expand TREE
        expandAll(m_oFileTreeTable .getTree(), new TreePath(m_oRootNode), true);
        updateTableView();
        
    }
    
    /**
     * Get the file tree table.
     * 
     * @return JSortTreeTable The TableTree.
     */
    private JSortTreeTable getTreeTable() {
        // The model has to exist before the table is constructed on it. Its root must also be set
        // before populateTreeTable adds nodes.
        createTreeTableModel();
        m_oFileTreeTable = new JSortTreeTable(m_oFileTreeTableModel);
        m_oFileTreeTable.setName("DeviceOperation_RecoverTablePanel_m_oTaskTreeTable");
        initializeSelectionSingleModel();
        initializeTreeTable();
        populateTreeTable();
        return m_oFileTreeTable;
    }
    
    private void populateTreeTable() {
        // Each key is a device id that is resolved through DeviceInfoManagerImpl. Devices appear
        // in the map's iteration order, which for a HashMap is not insertion or id order.
        HashMap<Integer, List<LoadFileInfo>> oHashMap = m_oStartupConfigParam.getDeviceLoadFileInfoMap();     
        Iterator<Map.Entry<Integer, List<LoadFileInfo>>> oFileInfoItr = oHashMap.entrySet().iterator();                
        Integer oDevId = null;
        List<LoadFileInfo> oFileList = null;                
        LoadFileInfo oLoadFileInfo = null;
        TreeTableNode oDevNode = null;
        TreeTableNode oFileNode = null;
        Vector<String> oDevRowData = null;
        Vector<String> oFileRowData = null;
        DeviceInfo oDevInfo = null;
        String strResourceInfo = null;
        String strFilePath = null;
        String  strContentType = null;
        
        Map.Entry<Integer, List<LoadFileInfo>> oFileInfoEntry = null;
        while(oFileInfoItr.hasNext()){
            oFileInfoEntry = oFileInfoItr.next();
            oDevId = oFileInfoEntry.getKey();
            oFileList = oFileInfoEntry.getValue();
            // A device whose list is null or empty gets no row at all, so only devices with at
            // least one file appear.
            if(null == oFileList || 0 == oFileList.size()){
               continue;
            }
            // Each row is a three-element vector whose order matches the columns: resource, file
            // path, content type. toString is overridden to return the first element, so the row
            // turns into its resource text.
            oDevRowData = new Vector<String>(3){
                public String toString(){
                    return elementAt(0);
                }
            };
            oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDevId);
            // The device row reads as the device name followed by its IP address in parentheses.
            // Its path and type cells are left blank.
            strResourceInfo = oDevInfo.getDevName() + '(' + oDevInfo.getDevIPAddress() + ')';
            strFilePath = "";
            strContentType = "";
            oDevRowData.add(strResourceInfo);
            oDevRowData.add(strFilePath);
            oDevRowData.add(strContentType);
            oDevNode = new TreeTableNode(oDevRowData);
            m_oRootNode.add(oDevNode);
            for(int i = 0, iSize = oFileList.size(); i < iSize; i++){
                oFileRowData = new Vector<String>(3){
                    public String toString(){
                        return elementAt(0);
                    }
                };
                oLoadFileInfo = oFileList.get(i);
                // A file row leaves the resource column empty, so the name appears only on the
                // device row. The file name goes in the path column and the content type in the
                // third.
                strResourceInfo = "";
                strFilePath = oLoadFileInfo.getFileName();
                strContentType = oLoadFileInfo.getContentType().getStrContentType();
                oFileRowData.add(strResourceInfo);
                oFileRowData.add(strFilePath);
                oFileRowData.add(strContentType);
                oFileNode = new TreeTableNode(oFileRowData);
                oDevNode.add(oFileNode);
            }//[for_i]
        }//[while]
    }
    
    /**
     * Create the TreeTable model for the tree table.
     */
    private void createTreeTableModel() {
        // The column order must match the element order of the row vectors built in
        // populateTreeTable.
        String[] strColumnNames = { 
                ResourceManager.getInstance().getResString("UPGRADE_FEASIBILITY_RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("TASK_FILE_PATH"),
                ResourceManager.getInstance().getResString("PROGRAM_SELECTION_CONTENT_TYPE"), };

        // Class types.
        Class[] arrColumnTypes = { TreeTableModel.class, String.class,
                 String.class, };

        // Sortable Columns.
        boolean[] arrSortableColumns = { false, false, false};

        // Editable Columns.
        boolean[] arrEditableColumns = { true, false, false};

        m_oFileTreeTableModel = new DCTreeTableModel(strColumnNames, arrColumnTypes, arrSortableColumns,
                        arrEditableColumns);

        // Kept so populateTreeTable and expandAll can reach the root without going through the
        // model again.
        m_oRootNode = m_oFileTreeTableModel.getRoot();


    }
    
    /**
     * Initializing the selection model as SINGLE.
     */
    private void initializeSelectionSingleModel() {
        // At most one row can be selected at a time.
        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        oTaskSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_oFileTreeTable.setSelectionModel(oTaskSelection);
    }
    

   
    /**
     * Initializing the tree table settings.
     */
    private void initializeTreeTable() {
       
        // disable reordering
        m_oFileTreeTable.getTableHeader().setReorderingAllowed(false);
        
        m_oFileTreeTable.getTree().setCellRenderer(new MyCellRenderer());
        // A double-click on a node expands or collapses it.
        m_oFileTreeTable.getTree().setToggleClickCount(2);

        // How tall the row should be
        m_oFileTreeTable.setRowHeight(20);

        // Turn on horizontal lines visible
        m_oFileTreeTable.setShowHorizontalLines(true);

        // Turn off vertical lines visible
        m_oFileTreeTable.setShowVerticalLines(false);

        // Disallow multiple columns to be selected.
        m_oFileTreeTable.setColumnSelectionAllowed(false);

        // Allow a row only to be selected.
        m_oFileTreeTable.setRowSelectionAllowed(true);

    }
    
    /**
     * Draws each tree node as a plain label whose text comes from setCellRenderer. It ignores
     * selection, expansion and leaf state, so nodes show no state-dependent look.
     */
    class MyCellRenderer extends JLabel implements TreeCellRenderer {

        private static final long serialVersionUID = -3905322891212088102L;

        public Component getTreeCellRendererComponent(JTree tree, Object value,boolean selected,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            setCellRenderer(this, value);
            return this;
        }
    }
    
    /** 
     * Sets the cell value on the label.
     * @param oLabelObj the JLabel object.
     * @param oValue object to set in the JLabel object.
     */
    public void setCellRenderer(JLabel oLabelObj, Object oValue){
        // oValue must be non-null. The text is simply the value's toString.
        oLabelObj.setText(oValue.toString());
    }
    
    /**
     * updateTableView
     */
    public void updateTableView(){
        // invokeLater queues the refresh on the event dispatch thread after the current work. It
        // then refreshes the header, the table and this panel once the new rows are in place.
        SwingUtilities.invokeLater( new Runnable(){
            /*
             *  (non-Javadoc)
             *  @see java.lang.Runnable#run()
             */
            public void run(){
               m_oFileTreeTable.getTableHeader().updateUI();
               m_oFileTreeTable.updateUI();
               updateUI();
            }
        });
    }
    
    /**
     * Expands all 
     * @param tree
     * @param parent
     * @param expand
     */
    public void expandAll(JTree tree, TreePath parent, boolean expand) {
    	// Any exception, such as a failed cast to TreeTableNode, is traced and swallowed in that
    	// call only. The caller's loop then goes on with the remaining siblings.
    	try{
	    	TreeTableNode node = (TreeTableNode)parent.getLastPathComponent();
	    	// Traverse children
	    	if (node.getChildCount() >= 0) {
	    		// A leaf has no children, so the loop does nothing and the recursion ends there.
	    		for (Enumeration e = node.children(); e.hasMoreElements();) {
	    			TreeTableNode n = (TreeTableNode)e.nextElement();
	    			TreePath path = parent.pathByAddingChild(n);
	    			// Children are handled before their parent, so the whole subtree is processed
	    			// depth first.
	    			expandAll(tree, path, expand);
	    		}
	    	}
	    	// Expansion or collapse must be done bottom-up
	    	if (expand) {
	    		tree.expandPath(parent);
	    	} else {
	    		tree.collapsePath(parent);
	    	}
    	}catch(Exception e){
    		DCDebugTracer.trace(e);
    	}
    }
}
