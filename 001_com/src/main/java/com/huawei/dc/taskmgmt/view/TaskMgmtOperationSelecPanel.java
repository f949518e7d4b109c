/*
 * Builds the task step where the user picks which device operations a task runs, opens each
 * operation's configuration dialog, and marks whether the task pauses before each operation. It
 * also keeps the target version combo box in step with SAM file changes. The table model's first
 * column holds each row's operation id, and that column is hidden from view. Every renderer,
 * editor and listener reads that id and fetches the ITaskDeviceOperation from m_oTaskPanelModel,
 * so selection and pause state live on the operation objects rather than in the cells.
 * resetOperationSelectionPanel must run before the table is used, because it sets the task, the
 * model and the device type. cleanUp unregisters the panel from its notifiers and drops its
 * references.
 */
package com.huawei.dc.taskmgmt.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ActivationOpPanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackageDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackagePanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevPan;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.SimPackageSelectionDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.ThirdPartyFTPNotifier;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.common.TargetVersionButton;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;
import com.huawei.dc.taskmgmt.view.model.OperationDetailsObj;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class provides UI for selecting the operations of a task.
 */
public class TaskMgmtOperationSelecPanel extends AbstractTaskMgmtOperationSelecPanel {

  /**
   * serial Version UID
   */
  private static final long serialVersionUID = 3571068030177368032L;

  /**
   * Set from System.nanoTime() in the constructor and the only input to equals and hashCode, so
   * two panels are equal only when they share this creation reading.
   */
  private long m_iFirstOpenClientTime = -1;

  /**
   * Set while a SAM file import is being handled, so that version selection waits for it.
   */
  private boolean bNeedToWaitUpdateVsn = true;

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Folds the 64-bit time into an int by XOR-ing its high and low halves, then applies the usual
    // 31-based mix. Example: for a time of 0x0000000100000002, the low 32 bits of t ^ (t >>> 32)
    // are 2 ^ 1 = 3, so the result is 31 * 1 + 3 = 34.
    final int prime = 31;
    int result = 1;
    result =
        prime * result + (int) (m_iFirstOpenClientTime ^ (m_iFirstOpenClientTime >>> 32));
    return result;
  }

  /**
   * Updates the version blank state.
   */
  public void updateTargetVsnBlank() {

    // Does nothing before the combo box has been built or after cleanUp has nulled it.
    if (this.m_oTargetVersionComboBox == null) {
      return;
    }
    /**
     * Short pause before blanking the selection.
     **/
    try {
      // Blocks the calling thread for 400 ms before touching the selection. An interrupt only ends
      // the pause early and is traced; the reset below still runs.
      Thread.sleep(400);
    } catch (InterruptedException e1) {
      DCDebugTracer.trace("just sleep!");
    }
    /**
     * Marks that the target version is being reset while the blank item is selected.
     * */
    bDifFilePath = true;
    this.m_oTargetVersionComboBox.setSelectedItem("");

    // Both operations remember their previous target version. They are cleared here so that they
    // agree with the blank selection, and each is checked for null because a task need not carry
    // both operations.
    if (null != this.m_oLoadSoftwareOperation) {
      this.m_oLoadSoftwareOperation.setPreviousTargetversion("");
    }
    if (null != this.m_oLoadPatchOperation) {
      this.m_oLoadPatchOperation.setPreviousTargetversion("");
    }
    // The task object is blanked as well, so the combo box, the two operations and the task all
    // hold the same empty target version.
    this.m_oTaskDataObj.setTargetVersion("");
    bDifFilePath = false;
    // The auto-change marker is cleared unconditionally once the reset is done.
    bAutoChange = false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Checks identity, then null, then the exact runtime class, then the creation time, in line
    // with hashCode, which also uses only m_iFirstOpenClientTime.
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // An exact class match is required, so an instance of a subclass never equals an instance of
    // this class.
    if (getClass() != obj.getClass()) {
      return false;
    }
    TaskMgmtOperationSelecPanel other = (TaskMgmtOperationSelecPanel) obj;
    if (m_iFirstOpenClientTime != other.m_iFirstOpenClientTime) {
      return false;
    }
    return true;
  }

  /**
   * Parameterized constructor.
   * 
   * @param isT2000Task The boolean value.
   */
  public TaskMgmtOperationSelecPanel(final boolean isT2000Task) {
    // Gives each panel instance a distinct identity value for equals and hashCode.
    this.m_iFirstOpenClientTime = System.nanoTime();
    this.m_isT2000Task = isT2000Task;
    // Initial capacity of one; addDeviceVersionChangelistener keeps the entries unique.
    this.m_oVersionChangeListenerLst = new ArrayList<IDeviceVersionChangeListener>(1);
    // Publishes this instance in the shared ObjectStore under the key
    // "TaskMgmtOperationSelectionPanel" so that other code can look up the panel by that key.
    ObjectStore.getInstance().putObjectInstance("TaskMgmtOperationSelectionPanel", this);
    this.m_oResMngr = ResourceManager.getInstance();
    // From here on the panel receives SAM file change callbacks, the handle*SAMFileNotification
    // methods below, until cleanUp unregisters it.
    SAMChangeEventReceiver.getInstance().resigterForConfigChangeEvent(this);
  }

  /**
   * Default Constructor to make sure that we are not creating an abstract class.
   */
  public TaskMgmtOperationSelecPanel() {
    // Delegates with false, so the operation-specific branches guarded by m_isT2000Task stay off.
    this(false);
  }

  /**
   * Resets the TaskOperationSelection data which includes refilling the choice list and
   * reselecting the tasks operations.
   * 
   * @param oTaskObj ITask
   * @throws DCException If any exception occurs
   */
  public void resetOperationSelectionPanel(final ITask oTaskObj) throws DCException {
    // Drops the previous components and rows before anything is rebuilt, so a second call does not
    // stack a new table and combo box on top of the old ones.
    this.removeAll();
    this.m_oTableModel.getDataVector().clear();
    // The helper is handed the incoming task before the panel adopts it, so any data it clears is
    // already gone when the fields below read the task.
    TaskMgmtOperationSelecPanelHelper.clearDataForT2000Task(oTaskObj);
    this.m_oTaskDataObj = oTaskObj;
    // The fields set from here down are read by initializeGUIComponents and by the table code, so
    // they must be assigned before the components are rebuilt.
    this.m_oDevType = oTaskObj.getSelectedDeviceType();
    this.m_oTaskPanelModel = new TaskMgmtOperationSelecModel();
    this.m_iTaskViewType = oTaskObj.getTaskViewType();
    this.m_oPrevResourceList = this.m_oTaskDataObj.getDeviceType().getResources();
    // A task without a content type leaves m_strContentType at whatever value it held before.
    if (null != oTaskObj.getTaskContentType()) {
      this.m_strContentType = oTaskObj.getTaskContentType().getId();
    }
    this.initializeGUIComponents();
    /*
     * This depends on the panel already being part of the component hierarchy, so it is run
     * later on the event queue.
     */
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        try {
          TaskMgmtOperationSelecPanel.this.fillTargetComboBox();
        } catch (DCException e) {
          final CreateTaskDialog oCreateTaskDialog =
              (CreateTaskDialog) TaskMgmtOperationSelecPanel.this.getParent().getParent()
                  .getParent().getParent().getParent().getParent();
          DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
              ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
          oCreateTaskDialog.dispose();
        }
      }
    });
    // Runs before the deferred fillTargetComboBox above, because invokeLater only queues that work
    // on the event thread.
    this.populateOperationTableData();
    // With a proxied dialog, the third-party FTP checkbox is disabled.
    if (CreateTaskDialog.isProxied()) {
      this.m_oThirdPartyFTPPanel.setEnabledThirdPartyFTPChkbox(false);
    }
  }

  /**
   * Getter method for the selected Device Type
   * 
   * @return String selected Device Type
   */
  public String getSelectedTragetDecType() {
    // Returns the text between the last "(" and the last ")" of the selected item; for "V2(X)" the
    // indices are 2 and 4, so the result is "X". With nothing selected, the value cached in
    // selectedDevType by an earlier call is returned.
    if (null != this.m_oTargetVersionComboBox.getSelectedItem()) {
      String itemStr = this.m_oTargetVersionComboBox.getSelectedItem().toString();
      selectedDevType =
          itemStr.substring(itemStr.lastIndexOf("(") + 1, itemStr.lastIndexOf(")"));
    }
    return selectedDevType;
  }
  /**
   * Getter method for the selected Version
   * 
   * @return String selected Version
   */
  public String getSelectedTragetVersion() {
    // For device domain 4, the trailing "(…)" part is cut off, so "V2(X)" becomes "V2"; other
    // domains get the item text unchanged, and an empty selection gives "".
    if (null != this.m_oTargetVersionComboBox.getSelectedItem()) {
      String itemStr = this.m_oTargetVersionComboBox.getSelectedItem().toString();
      DeviceType oDeviceType = this.m_oTaskDataObj.getSelectedDeviceType();
      if (oDeviceType.getDeviceDomain() == 4
          && -1 != itemStr.lastIndexOf("(")) {
        itemStr = itemStr.substring(0, itemStr.lastIndexOf("("));
      }
      return itemStr;
    }
    return "";
  }

  /**
   * Creates the table .
   * 
   * @return the operation table
   */
  @Override
  protected JTable getOperationTable() {
    // The model has four columns. The first, with a placeholder header, carries the operation id
    // of each row and is later removed from the view. The other three are the visible operation,
    // configure and pause headers, taken from resources.
    String[] arrcolHeader = {"TASK_OPERATION_OBJ",
        m_oResMngr.getResString("TASK_TABLE_HEADER_OPERATION"),
        m_oResMngr.getResString("TASK_TABLE_HEADER_CONFIGURE_OPERATION"),
        m_oResMngr.getResString("TASK_TABLE_HEADER_PAUSE_OPERATION")};
    // Starts with no rows; populateOperationTableData adds them after the components exist.
    this.m_oTableModel = new DefaultTableModel(arrcolHeader, 0);
    this.m_oOperationTable = new JTable(this.m_oTableModel);

    /**
     * Label name used to find GUI component on taskMgmtOperationSelecPanel.
     */
    this.m_oOperationTable.setName("TaskMgmt_TaskMgmtOperationSelecPanel_m_oOperationTable");

    // Must run before the header checkbox is added, because addCheckBoxToSaveBeforeBackupHeader
    // takes view column 2, which is the pause column only once the id column has left the view.
    this.customizeOperationTable();
    this.customizeParseChhBox();
    return this.m_oOperationTable;
  }

  /**
   * Customizes the operation table.
   */
  private void customizeOperationTable() {
    /** Removing task operation device data object column */
    this.m_oOperationTable.removeColumn(this.m_oOperationTable.getColumnModel().getColumn(0));
    // Reordering is off because the code checks fixed view indices: the pause renderer tests
    // column 2, and the mouse motion listener tests column 1 for links.
    this.m_oOperationTable.getTableHeader().setReorderingAllowed(false);
    // Rows are 21 pixels high and the header 28, which leaves room for the header checkbox.
    this.m_oOperationTable.setRowHeight(21);
    this.m_oOperationTable.getTableHeader().setPreferredSize(
        new Dimension(this.m_oOperationTable.getSize().width, 28));

    /**
     * Setting Renders of the columns.
     */
    this.m_oOperationTable.getColumnModel().getColumn(2)
        .setCellRenderer(new PauseBeforeOpCheckBoxRenderer());
    this.m_oOperationTable.getColumnModel().getColumn(0)
        .setCellRenderer(new OperationSelecCheckBoxRenderer());
    this.m_oOperationTable.getColumnModel().getColumn(1).setCellRenderer(
        new ConfigOpLinkRenderer());

    /**
     * Setting editors for the columns.
     */
    this.m_oOperationTable.getColumnModel().getColumn(2)
        .setCellEditor(new PauseBeforeOpCheckBoxEditor());
    this.m_oOperationTable.getColumnModel().getColumn(0)
        .setCellEditor(new OperationSelecCheckBoxEditor());
    this.m_oOperationTable.getColumnModel().getColumn(1)
        .setCellEditor(new ConfigOpLinkEditor());

    /** Setting the column widths. */
    final double[] dblPercentageLst = {0.2, 0.4, 0.4};
    DCCommonUtil.setPreferredColumnWidths(this.m_oOperationTable, dblPercentageLst);

    /** Setting the mouse listeners for the table. */
    this.m_oOperationTable.addMouseMotionListener(new OperationTableMouseMotionListener());
    this.m_oOperationTable.addMouseListener(new OperationTableMouseListener());

  }

  /**
   * Customizes the parse check box.
   */
  private void customizeParseChhBox() {
    // Installs the CheckBoxHeader built by the call below as the pause column's header renderer,
    // so the header shows a checkbox for all the pause flags.
    final TableColumn oSaveCoulmn = addCheckBoxToSaveBeforeBackupHeader(true);
    oSaveCoulmn.setHeaderRenderer(this.m_oCheckBoxHeader);
  }

  /**
   * Adds the check box to header.
   * 
   * @param bSetHeaderSave The boolean value.
   * @return the table column.
   */
  private TableColumn addCheckBoxToSaveBeforeBackupHeader(final boolean bSetHeaderSave) {
    // The listener applies the header's checked state to every row's pause flag when it changes.
    final ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
    final TableColumn oSaveCoulmn =
        this.m_oOperationTable.getColumnModel().getColumn(2);
    // The header is given this panel and the table header's background, so the checkbox is drawn
    // in the header's own colour.
    this.m_oCheckBoxHeader =
        new CheckBoxHeader(oChckItemListener, bSetHeaderSave, this, this.m_oOperationTable
            .getTableHeader().getBackground());
    return oSaveCoulmn;
  }

  /**
   * The Cell editor class for the configure operation cell.
   */
  private class ConfigOpLinkEditor extends AbstractCellEditor implements TableCellEditor,
    ActionListener {
    /**
     * serial Version UID
     */
    private static final long serialVersionUID = 3419649543011231605L;

    /**
     * The id and the operation of the row being edited, captured in getTableCellEditorComponent.
     * actionPerformed and getCellEditorValue rely on them, so they are only valid once an edit has
     * started on a row.
     */
    private Integer m_iTaskDevOpId = null;
    private JButton m_oLinkButton;
    private ITaskDeviceOperation m_iTaskDevOpData = null;

    /**
     * Constructor for the class.
     * 
     */
    public ConfigOpLinkEditor() {
      // A single button serves every row; its text and enabled state are reset each time editing
      // starts.
      this.m_oLinkButton = new JButton();
      this.m_oLinkButton.setBackground(m_oOperationTable.getBackground());
      this.m_oLinkButton.setRolloverEnabled(true);
      this.m_oLinkButton.addActionListener(this);
    }

    /**
     * Method to set the properties of the component under consideration for view.
     */
    private void updateButtonView() {
      // Uses the same 2/5/2/5 matte border as ConfigOpLinkRenderer, so the edited cell lines up
      // with the rendered ones after a refresh.
      final Border oMatteBorder =
          BorderFactory.createMatteBorder(2, 5, 2, 5, m_oOperationTable.getBackground());
      this.m_oLinkButton.setBorder(oMatteBorder);
      this.m_oLinkButton.setBackground(m_oOperationTable.getBackground());
      final String strOplink =
          TaskMgmtOperationSelecPanelHelper.generateOplinkDesc(this.m_iTaskDevOpData,
              m_oTaskDataObj, m_oTaskPanelModel, m_oTargetVersionComboBox);
      this.m_oLinkButton.setText(strOplink);
      this.m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang
     * .Object, boolean, int, int)
     */
    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value,
        final boolean isSelected, final int row, final int column) {
      // Returning null makes JTable refuse the edit, which happens for unselected operations and
      // for operations that need no configuration, so clicking such a cell opens nothing.
      this.m_iTaskDevOpId =
          (Integer) m_oTableModel.getValueAt(row, 0);
      this.m_iTaskDevOpData = m_oTaskPanelModel.getTaskOpObj(this.m_iTaskDevOpId);
      if (!this.m_iTaskDevOpData.isSelected()) {
        return null;
      }
      if (!this.m_iTaskDevOpData.isConfigReq()) {
        return null;
      }

      final String strOplink =
          TaskMgmtOperationSelecPanelHelper.generateOplinkDesc(this.m_iTaskDevOpData,
              m_oTaskDataObj, m_oTaskPanelModel, m_oTargetVersionComboBox);
      this.m_oLinkButton.setText(strOplink);
      this.m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
      // On task type 13, RECOVER and REBOOT links are always clickable; every other case follows
      // the operation's own enabled flag.
      if (((this.m_iTaskDevOpData.getOperationName().equals(ResourceManager.getInstance().getResString("RECOVER"))) || (this.m_iTaskDevOpData
          .getOperationName().equals(ResourceManager.getInstance().getResString("REBOOT"))))
          && (m_oTaskDataObj.getTaskTypeId() == 13)) {
        this.m_oLinkButton.setEnabled(true);
      } else {
        this.m_oLinkButton.setEnabled(this.m_iTaskDevOpData.isEnabled());
      }
      return this.m_oLinkButton;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
      // JTable stores this string into the cell's model value when editing stops; the renderer
      // ignores that value and rebuilds the text from the operation.
      return this.m_iTaskDevOpData.getOperationDesc();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {

      // A click on a row whose operation is not selected does nothing, not even ending the edit.
      if (!this.m_iTaskDevOpData.isSelected()) {
        return;
      }
      m_oLinkButton.setBackground(m_oOperationTable.getBackground());
      final String strOplink =
          TaskMgmtOperationSelecPanelHelper.generateOplinkDesc(this.m_iTaskDevOpData,
              m_oTaskDataObj, m_oTaskPanelModel, m_oTargetVersionComboBox);
      this.m_oLinkButton.setText(strOplink);
      final Component oOPerationDlg;
      // The row is taken from the table selection rather than the captured id, so this relies on
      // the click having already selected the row being edited.
      final int iSelectedRow = m_oOperationTable.getSelectedRow();
      final Integer oTaskDevOpId =
          (Integer) m_oTableModel.getValueAt(iSelectedRow, 0);
      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpId);

      // On task type 3, the simulation package and activation package dialogs are refreshed with
      // the current resources before a dialog is shown, so they reflect any device changes made
      // since they were built.
      if (m_oTaskDataObj.getTaskTypeId() == 3) {
        if (oTaskDevOP instanceof LoadSoftwareOperation
            && m_oTaskDataObj.getLoadSimPackageInfo() != null) {
          final LoadSoftwareOperation operation = (LoadSoftwareOperation) oTaskDevOP;
          final SimPackageSelectionDialog dialog =
              (SimPackageSelectionDialog) operation.getLoadSimulationPackageView();
          if (dialog != null) {
            final THashSet<Resource> oResourcesLst =
                operation.getOperationData().getSelectedDeviceType().getResources();
            dialog.getTabbedPan().updateLoadPackageConfiguration(oResourcesLst);
          }
        }
        if (oTaskDevOP instanceof ActivationOperation) {
          // The code casts operation id 6 to LoadSoftwareOperation here. This runs when the
          // clicked operation is the activation and simulation package info exists.
          final ITaskDeviceOperation oLoadSoftwareOP =
              m_oTaskPanelModel.getTaskOpObj(6);
          if (m_oTaskDataObj.getLoadSimPackageInfo() != null) {
            final LoadSoftwareOperation operation = (LoadSoftwareOperation) oLoadSoftwareOP;
            final SimPackageSelectionDialog dialog =
                (SimPackageSelectionDialog) operation.getLoadSimulationPackageView();
            if (dialog != null) {
              final THashSet<Resource> oResourcesLst =
                  operation.getOperationData().getSelectedDeviceType().getResources();
              dialog.getTabbedPan().updateLoadPackageConfiguration(oResourcesLst);
            }
          }
          if (m_oTaskDataObj.getActivationInfo() != null) {
            final ActivationOperation operation = (ActivationOperation) oTaskDevOP;
            final ActivationPackageDlg dlg =
                (ActivationPackageDlg) operation.getGroupingActivationPan();
            if (dlg != null) {
              ((ActivationPackagePanel) dlg.getMainPan()).updateGroupingConfiguration();
            }
          }
        }
      }

      // On task types 4 and 13, the device grouping dialog is refreshed only when the activation
      // already has grouping entries; an empty group list leaves it alone.
      if ((m_oTaskDataObj.getTaskTypeId() == 4 || m_oTaskDataObj
          .getTaskTypeId() == 13)
          && oTaskDevOP instanceof ActivationOperation) {
        final ActivationOperation operation = (ActivationOperation) oTaskDevOP;
        ActivationConfigPara m_oActivateConfigPara =
            (ActivationConfigPara) operation.getConfiguredPara();
        if (m_oActivateConfigPara.getActivateGroupInfoLst().size() != 0) {
          final GroupingActiveForDevDlg dlg =
              (GroupingActiveForDevDlg) operation.getGroupingActivationPan();
          if (dlg != null) {
            final THashSet<Resource> oResourcesLst =
                operation.getOperationData().getSelectedDeviceType().getResources();
            ((GroupingActiveForDevPan) dlg.getMainPan())
                .updateGroupingConfiguration(oResourcesLst);
            ((GroupingActiveForDevPan) dlg.getMainPan()).updateActivationConfigSelec();
          }
        }
      }

      // On task types 5 and 12, the refresh depends on the upgrade level. At device level, the
      // device grouping dialog gets new resources and selections. At board level, provided
      // activation info exists, the package panel gets its diffusion refresh.
      if ((m_oTaskDataObj.getTaskTypeId() == 5 || m_oTaskDataObj
          .getTaskTypeId() == 12)
          && oTaskDevOP instanceof ActivationOperation) {

        final ActivationOperation operation = (ActivationOperation) oTaskDevOP;
        if (m_oTaskDataObj.getUpgradeLevel() == Task.DEVICE_LEVEL) {
          final ActivationConfigPara m_oActivateConfigPara =
              (ActivationConfigPara) operation.getConfiguredPara();
          if (m_oActivateConfigPara.getActivateGroupInfoLst().size() != 0) {
            final Object objDlg = operation.getGroupingActivationPan();
            if (objDlg != null && objDlg instanceof GroupingActiveForDevDlg) {
              final GroupingActiveForDevDlg dlg = (GroupingActiveForDevDlg) objDlg;
              final THashSet<Resource> oResourcesLst =
                  operation.getOperationData().getSelectedDeviceType().getResources();
              ((GroupingActiveForDevPan) dlg.getMainPan())
                  .updateGroupingConfiguration(oResourcesLst);
              ((GroupingActiveForDevPan) dlg.getMainPan()).updateActivationConfigSelec();
            }
          }
        } else if (m_oTaskDataObj.getUpgradeLevel() == Task.BOARD_LEVEL
            && m_oTaskDataObj.getActivationInfo() != null) {
          final ActivationPackageDlg dlg =
              (ActivationPackageDlg) operation.getGroupingActivationPan();
          if (dlg != null) {
            ((ActivationPackagePanel) dlg.getMainPan())
                .updateGroupingConfigurationForDiffusion();
          }
        }
      }

      // View index 0 is the operation's configuration dialog. F1 help is bound only when the
      // operation reports a non-empty context, and modal dialogs bind it on their content pane.
      oOPerationDlg = oTaskDevOP.getView(0);
      final String sCurrentContext = oTaskDevOP.getCurrentContext();
      if (!("").equals(sCurrentContext)) {
        if (oOPerationDlg instanceof DCModalDialog) {
          DCHelpManager.getInstance().enableF1HelpKey(
              ((DCModalDialog) oOPerationDlg).getContentPane(), sCurrentContext);
        } else {
          DCHelpManager.getInstance().enableF1HelpKey(oOPerationDlg, sCurrentContext);
        }
      }
      // The activation dialogs copy the pause flag of operation id 8. The package dialog defaults
      // to paused while the first-time flag is still set.
      if (oOPerationDlg instanceof GroupingActiveForDevDlg) {
        final GroupingActiveForDevDlg temp = (GroupingActiveForDevDlg) oOPerationDlg;
        temp.setSelectPsBfr(isActivePauseBeforeCurOp());
      }
      if (oOPerationDlg instanceof ActivationPackageDlg) {
        final ActivationPackageDlg temp = (ActivationPackageDlg) oOPerationDlg;
        if (isTheFirstTime()) {
          temp.setSelectPsBfr(true);
        } else {
          temp.setSelectPsBfr(isActivePauseBeforeCurOp());
        }
      }

      if (null != oOPerationDlg) {
        // The dialog is made visible later on the event queue, so fireEditingStopped and the
        // refreshes below finish before it appears.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            oOPerationDlg.setVisible(true);

          }
        });
      }
      // Ends the edit, then refreshes the button text, the header checkbox and the table, so the
      // link shows any configuration chosen in the dialog once it closes.
      fireEditingStopped();
      this.updateButtonView();
      m_oCheckBoxHeader.handleHeaderChckBxChanges();
      refreshTable();
    }
  }

  /**
   * Reads the pause-before flag of operation id 8 straight from the model; the result is logged on
   * entry and exit.
   */
  private boolean isActivePauseBeforeCurOp() {
    DCDebugTracer.trace("method isActivePauseBeforeCurOp start");
    Boolean isActivePauseBeforeCurOp = Boolean.FALSE;
    ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(8);
    isActivePauseBeforeCurOp = oTaskDevOP.isPauseBeforeCurOp();
    DCDebugTracer.trace("method isActivePauseBeforeCurOp end.. isActivePauseBeforeCurOp : "
        + isActivePauseBeforeCurOp);
    return isActivePauseBeforeCurOp;
  }

  /**
   * Renders the configure link. A selected operation that needs configuration shows the helper's
   * link text. An operation that needs none shows nothing. A required but unselected operation
   * shows its plain description and is disabled. The mouse motion listener reads the enabled state
   * set here to choose the cursor.
   */
  private class ConfigOpLinkRenderer extends JButton implements TableCellRenderer {
    private static final long serialVersionUID = -7178385738634031912L;

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      final Integer oTaskDevOpId =
          (Integer) m_oTableModel.getValueAt(row, 0);
      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpId);

      this.setBackground(m_oOperationTable.getBackground());
      final String strOpDesc = oTaskDevOP.getOperationDesc();
      String strOplink = "";
      final boolean bIsConfigRequired = oTaskDevOP.isConfigReq();
      if (oTaskDevOP.isSelected() && bIsConfigRequired) {
        strOplink =
            TaskMgmtOperationSelecPanelHelper.generateOplinkDesc(oTaskDevOP, m_oTaskDataObj,
                m_oTaskPanelModel, m_oTargetVersionComboBox);
      } else if (!bIsConfigRequired) {
        strOplink = "";
      } else {
        strOplink = strOpDesc;
      }
      this.setText(strOplink);
      this.setToolTipText(strOpDesc);
      final Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
      this.setBorder(oMatteBorder);
      this.setHorizontalAlignment(SwingConstants.LEFT);
      this.setEnabled((oTaskDevOP.isSelected() && bIsConfigRequired));
      return this;
    }
  }

  /**
   * The Cell Editor for Operation selection.
   */
  private class OperationSelecCheckBoxEditor extends AbstractCellEditor implements
    TableCellEditor, ActionListener {

    /**
     * serial Version UID
     */
    private static final long serialVersionUID = -178474996061194325L;
    /**
     * Editing flow: getTableCellEditorComponent captures the current selection into m_bIsSelected,
     * the click runs actionPerformed to flip it and stop editing, and JTable then calls
     * getCellEditorValue, which writes the new state onto the operation.
     */
    private JCheckBox m_oOpSelecCheckBox = null;
    private Integer m_oTaskOpId = null;
    private OperationDetailsObj m_oOpDetailsObj = null;
    private boolean m_bIsSelected = false;

    /**
     * Constructor for the class.
     */
    OperationSelecCheckBoxEditor() {
      this.m_oOpSelecCheckBox = new JCheckBox();
      // One OperationDetailsObj is reused for every row. The renderer only checks its type and
      // reads the real state from the operation by id, so sharing it does not mix rows up.
      this.m_oOpDetailsObj = new OperationDetailsObj();
      this.m_oOpSelecCheckBox.addActionListener(this);
    }

    /*
     * To get the component of the current editor cell
     * 
     * @param oTable
     * 
     * @param oValue
     * 
     * @param bSelected
     * 
     * @param iRowNo
     * 
     * @param iCcolNo
     * 
     * @return the table cell editor component.
     */
    @Override
    public Component getTableCellEditorComponent(final JTable oTable, final Object oValue,
        final boolean bSelected, final int iRowNo, final int iCcolNo) {
      // Disabled operations get no editor component, so their checkbox cannot be toggled.
      this.m_oTaskOpId =
          (Integer) m_oTableModel.getValueAt(iRowNo, 0);
      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(this.m_oTaskOpId);
      if (!oTaskDevOP.isEnabled()) {
        return null;
      }
      this.m_bIsSelected = oTaskDevOP.isSelected();
      this.m_oOpDetailsObj.setOperationId(this.m_oTaskOpId);
      this.m_oOpDetailsObj.setOperationName(oTaskDevOP.getOperationName());
      // Names the checkbox "chk_" plus the operation id string, so it can be found by name, for
      // example "chk_X" for id string "X".
      this.m_oOpSelecCheckBox.setName(("chk_" + oTaskDevOP.getOperationIdString()));
      this.m_oOpSelecCheckBox.setBackground(m_oOperationTable.getBackground());
      this.m_oOpSelecCheckBox.setText(oTaskDevOP.getOperationName());
      this.m_oOpSelecCheckBox.setEnabled(oTaskDevOP.isEnabled());

      this.m_oOpSelecCheckBox.setSelected(this.m_bIsSelected);
      checkHeadStatus();
      return m_oOpSelecCheckBox;
    }

    /**
     * Returns the cell editor value. It returns an object which has attribute value as operation
     * name and icon as the corresponding image.
     * 
     * @return Object object
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
      // Pauses the calling thread for 300 ms before reading the selected row; an interrupt is
      // traced and the commit goes on.
      try {
        Thread.sleep(300);
      } catch (InterruptedException e) {
        DCDebugTracer.trace(e);
      }
      final int iSelectedRow = m_oOperationTable.getSelectedRow();
      this.m_oTaskOpId =
          (Integer) m_oTableModel.getValueAt(iSelectedRow, 0);
      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(this.m_oTaskOpId);
      if (!oTaskDevOP.isEnabled()) {
        return this.m_oOpDetailsObj;
      }
      // Order matters. The new state is stored first, then the ISSU companion is synced. After
      // that, a selection checks its prerequisite and a deselection offers to deselect its
      // dependents. Then the work mode is updated, and last come the deselection confirmations,
      // which can revert the change.
      oTaskDevOP.setSelected(this.m_bIsSelected);
      resetIssuCheckOpeStatus(oTaskDevOP);
      if (this.m_bIsSelected) {
        this.checkDependsOnOpSelected(oTaskDevOP);
      } else {
        handleDependentOpr(oTaskDevOP);
      }

      // Only operation ids 22 and 8 update the work mode through the helper.
      if ((this.m_oTaskOpId == 22)
          || (this.m_oTaskOpId == 8)) {
        TaskMgmtOperationSelecPanelHelper.updateWorkMode(oTaskDevOP, m_oOperationTable);

      }
      handleDeselectOperation(oTaskDevOP, this.m_oTaskOpId, this.m_bIsSelected);

      // Writes the possibly reverted operation back into the model list, so the renderer and other
      // editors see the final state.
      m_oTaskPanelModel.updateList(this.m_oTaskOpId, oTaskDevOP);
      this.m_oOpDetailsObj.setIsOperationSelected(this.m_bIsSelected);
      this.m_oOpDetailsObj.setOperationId(this.m_oTaskOpId);
      this.m_oOpDetailsObj.setOperationName(oTaskDevOP.getOperationName());
      this.m_oOpSelecCheckBox.setBackground(m_oOperationTable.getBackground());
      m_oOpSelecCheckBox.setText(oTaskDevOP.getOperationName());
      checkHeadStatus();
      return this.m_oOpDetailsObj;
    }

    /**
     * Asks whether dependent operations should be deselected as well.
     * 
     * @param oTaskDevOP the deselected operation
     */
    private void handleDependentOpr(ITaskDeviceOperation oTaskDevOP) {
      // Operation ids 6 and 8 on task type 5 at device level skip dependent handling entirely;
      // deselecting them never prompts.
      int iTaskTypeId = m_oTaskDataObj.getTaskTypeId();
      if ((oTaskDevOP.getOperationId() == 6 ||
          oTaskDevOP.getOperationId() == 8) && 5 == iTaskTypeId
          && Task.DEVICE_LEVEL == m_oTaskDataObj.getUpgradeLevel()) {

      } else {
        // The prompt appears only when the operation has dependents and at least one of them is
        // still selected. Otherwise deselecting goes through silently.
        final List oDependentDevList = oTaskDevOP.getDependentOperation();
        if (oDependentDevList.isEmpty()) {
          return;
        }
        if (!checkDependedOnOpSelected(oDependentDevList)) {
          return;
        }
        int iConfirm =
            DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                DCFrameWorkUtil.getLocalizedString("DESELECT_DEPEND_OPERATION_MSG"),
                DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
        m_oOperationTable.requestFocus();
        // Yes deselects the dependents recursively. No re-selects this operation, because
        // m_bIsSelected is still false here and its negation is true.
        if (JOptionPane.YES_OPTION == iConfirm) {
          // deselect dependent operations on yes option
          this.updateDependentOp(oTaskDevOP);

        } else {
          oTaskDevOP.setSelected((!this.m_bIsSelected));
        }
        // Runs after either answer, so the pre-upgrade operation matches the load-software
        // selection.
        TaskInfoUtil.updatePreUpgradeWithLoadSoftWare(oTaskDevOP, m_oTaskDataObj);
      }
    }

    /**
     * Returns true at the first selected dependent and skips null entries. A post-upgrade
     * dependent counts only when its "UpdatePackage" sub-operation is selected. Example: for
     * [post-upgrade with UpdatePackage unselected, B selected], the loop passes the first and
     * stops with true at B.
     */
    private boolean checkDependedOnOpSelected(final List<Integer> dependedOpIDList) {
      boolean result = false;
      Integer iDependedOpID = null;
      int dependedOpNum = dependedOpIDList.size();
      for (int i = 0; i < dependedOpNum; i++) {
        iDependedOpID = dependedOpIDList.get(i);
        ITaskDeviceOperation oDependsOnTaskDevOP = m_oTaskPanelModel.getTaskOpObj(iDependedOpID.intValue());
        if (oDependsOnTaskDevOP instanceof PostUpgradeOperation) {
          PostUpgradeOperation oPrepareUpgradeOperation =
              (PostUpgradeOperation) oDependsOnTaskDevOP;
          IUpgradeSubOperation oUpgradeSubOperation =
              oPrepareUpgradeOperation.getUpgradeSubOperation("UpdatePackage");
          if (null != oUpgradeSubOperation && oUpgradeSubOperation.isSelected()) {
            result = true;
            break;
          }
        } else if (null != oDependsOnTaskDevOP && oDependsOnTaskDevOP.isSelected()) {
          result = true;
          break;
        }
      }
      return result;
    }

    /**
     * Keeps the ISSU and related operations in line with the changed operation.
     * 
     * @param oTaskDevOP the changed operation
     */
    private void resetIssuCheckOpeStatus(ITaskDeviceOperation oTaskDevOP) {
      // Acts only for device domain 2 and returns quietly on a null operation or a null device
      // type.
      if (null == oTaskDevOP) {
        return;
      }
      DeviceType oDeviceType = m_oTaskDataObj.getDeviceType();
      if (null == oDeviceType) {
        return;
      }
      if (2 == oDeviceType.getDeviceDomain()) {
        // For an activation, operation id 29 follows the activation's ISSU choice; for any other
        // operation, the pre-upgrade and load-software links are resynced instead.
        if (oTaskDevOP instanceof ActivationOperation) {
          ActivationOperation actOpe = (ActivationOperation) oTaskDevOP;
          ITaskDeviceOperation issuOpe =
              m_oTaskPanelModel.getTaskOpObj(29);
          if (null != issuOpe) {
            ActivationConfigPara actConfigPara =
                (ActivationConfigPara) actOpe.getConfiguredPara();
            issuOpe.setSelected(actConfigPara.isSelISSU());
          }
        } else {
          TaskInfoUtil.updatePreUpgradeWithLoadSoftWare(oTaskDevOP, m_oTaskDataObj);
          TaskInfoUtil.updateLoadSoftware(oTaskDevOP, m_oTaskDataObj);
        }
      }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent oActionEvent) {
      // Flips the state captured when editing began; fireEditingStopped then commits it
      // synchronously through getCellEditorValue. The table UI refresh is deferred to the event
      // queue.
      this.m_bIsSelected = !this.m_bIsSelected;// reset
      fireEditingStopped();
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          m_oOperationTable.updateUI();
        }
      });

      // The extra panel updates run only when the constructor flag was true, and only for
      // operation ids 6 and 9.
      if (m_isT2000Task) {
        if (6 == this.m_oTaskOpId) {

          // For operation id 6 on task types 5, 4, 12 and 13, the load panel's enabled state
          // follows whether step 6 is selected. Any earlier load choice is cleared and the load
          // software type is reset to 0.
          if (m_oTaskDataObj.getTaskTypeId() == 5
              || m_oTaskDataObj.getTaskTypeId() == 4
              || m_oTaskDataObj.getTaskTypeId() == 12
              || m_oTaskDataObj.getTaskTypeId() == 13) {
            m_oISFTPLoadPanel.setEnabled(TaskMgmtOperationSelecPanelHelper.isSelectTargetStep(6,
                m_oTaskPanelModel));
            if (m_oISFTPLoadPanel.isSelected()) {
              m_oISFTPLoadPanel.setSelected(false);
              m_oTaskDataObj.setLoadSoftwareType(0);
            }
            if (null != m_oISFTPLoadCheckBox) {
              m_oISFTPLoadCheckBox.setEnabled(TaskMgmtOperationSelecPanelHelper.isSelectTargetStep(6,
                  m_oTaskPanelModel));
            }
          }

          // The high-efficiency checkbox is enabled only while operation id 6 is selected.
          if (null != m_oHighEfficiencyModePanel) {
            m_oHighEfficiencyModePanel.setCheckboxEnableStatus(this.m_bIsSelected);
          }
        } else if (9 == this.m_oTaskOpId) {
          // For operation id 9, the load panel is enabled and checked together from the step
          // state. The load software type becomes 0 when it is unchecked, 1 when the protocol
          // combo shows the TYPE_FTP resource text, and 2 for any other protocol.
          final boolean isSelectTargetStep =
              TaskMgmtOperationSelecPanelHelper.isSelectTargetStep(
                  9, m_oTaskPanelModel);
          m_oISFTPLoadPanel.setEnabled(isSelectTargetStep);
          m_oISFTPLoadPanel.setSelected(isSelectTargetStep);
          if (!m_oISFTPLoadPanel.isSelected()) {
            m_oISFTPLoadPanel.setSelected(false);
            m_oTaskDataObj.setLoadSoftwareType(0);
          } else {
            final Object oSelectedProtocol =
                m_oISFTPLoadPanel.getTransferProtocolComboBox().getSelectedItem();
            if (ResourceManager.getInstance().getResString("TYPE_FTP")
                .equals(oSelectedProtocol)) {
              m_oTaskDataObj.setLoadSoftwareType(1);
            } else {
              m_oTaskDataObj.setLoadSoftwareType(2);
            }
          }
        }

      }
      refreshTable();
    }

    /**
     * Deselects the operation again if the operation it depends on is not selected.
     * 
     * @param oTaskDevOP the selected operation
     */
    private void checkDependsOnOpSelected(final ITaskDeviceOperation oTaskDevOP) {
      // Looks up the prerequisite first; a missing prerequisite, returned as null, skips the
      // check.
      final int iDependsOntaskID = oTaskDevOP.getDependsOnOperation();
      final ITaskDeviceOperation oDependsOnTaskDevOP =
          m_oTaskPanelModel.getTaskOpObj(iDependsOntaskID);
      final int iTaskTypeId = m_oTaskDataObj.getTaskTypeId();
      // Activation and load-software operations are exempt whenever
      // TaskInfoUtil.isDiffTaskAndDevLevel holds for this task type and upgrade level.
      if (TaskInfoUtil.isDiffTaskAndDevLevel(iTaskTypeId, m_oTaskDataObj.getUpgradeLevel())
          && (oTaskDevOP instanceof ActivationOperation || oTaskDevOP instanceof LoadSoftwareOperation)) {
        return;
      }
      // Pre-upgrade and post-upgrade operations never enforce their prerequisite here.
      if (oTaskDevOP instanceof PrepareUpgradeOperation
          || oTaskDevOP instanceof PostUpgradeOperation) {
        DCDebugTracer.trace("PrepareUpgradeOperation PostUpgradeOperation ignore it.");
      } else if ((null != oDependsOnTaskDevOP) && (!oDependsOnTaskDevOP.isSelected())) {
        // Change of state can happen (this function is called before values are flushed into model)
        // so need to update this flag also (as this acts as source for any updates)
        this.m_bIsSelected = false; // Reset it
        // The rollback touches the details object, the operation and the editor's own flag, so
        // getCellEditorValue, which is still running, and later commits all see the deselection.
        this.m_oOpDetailsObj.setIsOperationSelected(false);
        oTaskDevOP.setSelected(false);
        fireEditingStopped();
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            m_oOperationTable.updateUI();
          }
        });
        // The resource message gets the prerequisite's name as argument {0}, then appears as a
        // warning.
        final String strMessage =
            MessageFormat.format(
                m_oResMngr.getResString("OPERATION_DEPENDS_ERROR_MESSAGE"),
                new Object[] {oDependsOnTaskDevOP.getOperationName()});
        showMessage(strMessage);
      }
    }

    /**
     * Updates the Dependent Operation Properties
     * 
     * @param oTaskDevOP ITaskDeviceOperation
     */
    private void updateDependentOp(final ITaskDeviceOperation oTaskDevOP) {
      // Walks the dependents of the operation. A pre-upgrade dependent loses its "StartupConfig"
      // sub-step unless a CC file was chosen by hand. A post-upgrade dependent loses
      // "UpdatePackage". Any other dependent is deselected, its cell updated and its own
      // dependents handled in turn.
      final List oDependentDevList = oTaskDevOP.getDependentOperation();
      final int iSizeOfLst = oDependentDevList.size();
      for (int i = 0; i < iSizeOfLst; i++) {
        final Integer iDependentId = (Integer) oDependentDevList.get(i);
        final ITaskDeviceOperation oTasDeviceOperation =
            m_oTaskPanelModel.getTaskOpObj(iDependentId);
        if (oTasDeviceOperation instanceof PrepareUpgradeOperation) {
          boolean isSelect =
              TaskInfoUtil
                  .isManualSelectCCFile((PrepareUpgradeOperation) oTasDeviceOperation);
          if (!isSelect) {
            final PrepareUpgradeOperation oPrepareUpgradeOperation =
                (PrepareUpgradeOperation) oTasDeviceOperation;
            IUpgradeSubOperation oUpgradeSubOperation =
                oPrepareUpgradeOperation
                    .getUpgradeSubOperation("StartupConfig");
            if (null != oUpgradeSubOperation) {
              oUpgradeSubOperation.setSelected(false);
            }
          }

        } else if (oTasDeviceOperation instanceof PostUpgradeOperation) {
          PostUpgradeOperation oPrepareUpgradeOperation =
              (PostUpgradeOperation) oTasDeviceOperation;
          IUpgradeSubOperation oUpgradeSubOperation =
              oPrepareUpgradeOperation
                  .getUpgradeSubOperation("UpdatePackage");
          if (null != oUpgradeSubOperation) {
            oUpgradeSubOperation.setSelected(false);
          }
        } else {
          oTasDeviceOperation.setSelected(false);
          TaskMgmtOperationSelecPanelHelper.updateCellEditorValue(
              oTasDeviceOperation.getOperationId(), false, m_oOperationTable);
          // Recursion follows the dependency chain. Pre-upgrade and post-upgrade dependents only
          // lose one sub-step, so the walk stops at them and does not recurse further.
          this.updateDependentOp(oTasDeviceOperation);
        }
      }
    }
  }

  /**
   * The render class for the operation selection.
   */
  private class OperationSelecCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(final JTable oOpTable, final Object value,
        final boolean bIsSelected, final boolean bhasFocus, final int iRow, final int iColumn) {
      // Only cells holding an OperationDetailsObj are configured; any other value gets the
      // component back as it was last set.
      if (value instanceof OperationDetailsObj) {
        final Integer oTaskDevOpId = (Integer) m_oTableModel.getValueAt(iRow, 0);
        final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpId);
        setBackground(oOpTable.getBackground());
        setSelected(oTaskDevOP.isSelected());
        setEnabled(oTaskDevOP.isEnabled());
        setText(oTaskDevOP.getOperationName());
        // For device type id 174, the tooltip comes from the per-device resource key "<id
        // string>_tip", for example "X_tip". The operation name is used when that resource is
        // empty or just echoes the key back.
        if (174 == m_oDevType.getDeviceTypeID()) {
          final String sTipKey = oTaskDevOP.getOperationIdString() + "_tip";
          String sOperTip =
              ResourceManager.getInstance().getResString(m_oDevType, sTipKey);
          if ("".equals(sOperTip) || sTipKey.equals(sOperTip)) {
            setToolTipText(oTaskDevOP.getOperationName());
          } else {
            setToolTipText(sOperTip);
          }
        } else {
          setToolTipText(oTaskDevOP.getOperationName());
        }
      }
      return this;
    }
  }

  /**
   * The cell editor for the check box in "Pause Before Operation" column.
   */
  private class PauseBeforeOpCheckBoxEditor extends AbstractCellEditor implements
    TableCellEditor, ActionListener {
    /**
     * serial Version UID
     */
    private static final long serialVersionUID = -6477445366270846272L;
    /**
     * One checkbox is shared by every row; getTableCellEditorComponent resets all of its state on
     * each use.
     */
    private JCheckBox m_oPauseBfrChkBox = null;

    /**
     * Constructor for the class. It registers the action on checkbox.
     */
    public PauseBeforeOpCheckBoxEditor() {
      this.m_oPauseBfrChkBox = new JCheckBox();
      this.m_oPauseBfrChkBox.addActionListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable,
     * java.lang.Object, boolean, int, int)
     */
    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value,
        final boolean isSelected, final int row, final int column) {
      // Row 0 never offers a pause checkbox; PauseBeforeOpCheckBoxRenderer and the header listener
      // also skip that row.
      if (0 == row) {
        return new JLabel();
      }
      final Integer oTaskDevOpID =
          (Integer) m_oTableModel.getValueAt(row, 0);

      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpID);
      this.m_oPauseBfrChkBox.setName(("chk_" + oTaskDevOP.getOperationIdString()));

      final ITaskDeviceOperation oTaskDevOp =
          m_oTaskPanelModel.getTaskOpObj(oTaskDevOpID);
      // The checkbox starts enabled and checked when pausing is allowed for the operation, and is
      // unchecked again if the operation itself is not selected.
      final boolean bPauseSelec = m_oTaskPanelModel.isPauseEnabled(oTaskDevOpID);
      this.m_oPauseBfrChkBox.setEnabled(bPauseSelec);
      this.m_oPauseBfrChkBox.setSelected(bPauseSelec);
      if (!oTaskDevOp.isSelected()) {
        this.m_oPauseBfrChkBox.setSelected(false);
      }
      this.m_oPauseBfrChkBox.setBackground(m_oOperationTable.getBackground());
      this.m_oPauseBfrChkBox.setHorizontalAlignment(SwingConstants.CENTER);
      // With the constructor flag set, or on task type 2 in device domain 4, operation ids 8, 19
      // and 11 start checked the first time. Clearing the flag afterwards means only the first
      // such row edited gets this default until getTaskDialogTitle sets the flag again.
      if ((m_isT2000Task || (m_oTaskDataObj.getTaskTypeId() == 2 && m_oTaskDataObj
          .getDeviceType().getDeviceDomain() == 4))
          && ((8 == oTaskDevOpID)
              || (19 == oTaskDevOpID) || (11 == oTaskDevOpID))
          && bPauseSelec) {
        if (isTheFirstTime()) {
          this.m_oPauseBfrChkBox.setSelected(true);
          setTheFirstTime(false);
        }
      }
      // The code casts operation id 8 to ActivationOperation. A "ManualReboot" activation type
      // locks the pause on: checked and disabled.
      if (8 == oTaskDevOpID) {
        final ActivationOperation oActivateOpr = (ActivationOperation) oTaskDevOp;
        final ActivationConfigPara oActivateConfiPara =
            oActivateOpr.getActivateConfigPara();
        if (null != oActivateConfiPara) {
          final ActivationType oActType = oActivateConfiPara.getSelectedActivateType();
          if ((null != oActType)
              && oActType.getParaValue().getId()
                  .equals("ManualReboot")) {
            this.m_oPauseBfrChkBox.setSelected(true);
            this.m_oPauseBfrChkBox.setEnabled(false);
          }
        }
      }
      return this.m_oPauseBfrChkBox;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
      // Returns the operation's stored pause flag for the selected row, so the cell value follows
      // the operation and not the checkbox.
      final int iSelectedRow = m_oOperationTable.getSelectedRow();
      final Integer oTaskOpId =
          (Integer) m_oTableModel.getValueAt(iSelectedRow, 0);
      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(oTaskOpId);
      return Boolean.valueOf(oTaskDevOP.isPauseBeforeCurOp());
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
      this.m_oPauseBfrChkBox.setBackground(m_oOperationTable.getBackground());
      this.m_oPauseBfrChkBox.setHorizontalAlignment(SwingConstants.CENTER);
      final int iSelectedRow = m_oOperationTable.getSelectedRow();
      final Integer oTaskOpId =
          (Integer) m_oTableModel.getValueAt(iSelectedRow, 0);
      final ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(oTaskOpId);
      // The requested state is the inverse of the operation's stored flag, not of the checkbox, so
      // a render or edit that changed the checkbox cannot drift the two apart.
      final boolean bSelected = oTaskDevOP.isPauseBeforeCurOp();
      boolean isSelected = !bSelected;
      // An activation's pause goes through whichever view it has: the device grouping dialog, then
      // the package dialog, then the activation panel. Only when none applies is the configuration
      // itself consulted.
      if (oTaskDevOP instanceof ActivationOperation) {
        final ActivationOperation operation = (ActivationOperation) oTaskDevOP;
        GroupingActiveForDevDlg groupingActiveForDevDlg = null;
        ActivationPackageDlg activationPackageDlg = null;
        ActivationOpPanel activationOpPanel = null;
        if (operation.getGroupingActivationPan() instanceof GroupingActiveForDevDlg) {
          groupingActiveForDevDlg =
              (GroupingActiveForDevDlg) operation.getGroupingActivationPan();
          changePauseBeforeOpStatusGAForDevDlg(oTaskDevOP, isSelected, groupingActiveForDevDlg);
        } else if (operation.getGroupingActivationPan() instanceof ActivationPackageDlg) {
          activationPackageDlg =
              (ActivationPackageDlg) operation.getGroupingActivationPan();
          chngPsBfrpStuPkgDlg(oTaskDevOP, isSelected, activationPackageDlg);
        } else if (operation.getActivationPanel() instanceof ActivationOpPanel) {
          activationOpPanel = (ActivationOpPanel) operation.getActivationPanel();
          changePauseBeforeOpStatusGAForDevDlgInIP(oTaskDevOP, isSelected, activationOpPanel);
        } else {

          final ActivationConfigPara activationConfigPara =
              (ActivationConfigPara) operation.getConfiguredPara();
          // When a delayed reboot is required and a delay time is chosen, the pause stays on:
          // isSelected is forced to true and the stored flag is left untouched.
          if (activationConfigPara != null && activationConfigPara.isDelayRebootRequired()) {
            final boolean bDelayReboot = activationConfigPara.isM_bIsDelayTimeSelected();
            if (bDelayReboot) {
              isSelected = true;
            } else {
              oTaskDevOP.setIsPauseBeforeCurOp(isSelected);
            }
          } else {
            oTaskDevOP.setIsPauseBeforeCurOp(isSelected);
          }
          checkHeadStatus();
        }
        // Shown whenever the activation result ended unchecked, including after a scheduled-time
        // conflict message from the dialog helpers, which leave the flag unchanged.
        if ((isSelected == false)) {
          fireEditingStopped();
          DCOptionPane
              .showMessageDialog(
                  TaskMgmtOperationSelecPanel.this,
                  ResourceManager.getInstance().getResString(
                      "DESELECT_ACTIVATION_SUGGESTION"),
                  ResourceManager.getInstance().getResString("SUGGESTION"),
                  JOptionPane.INFORMATION_MESSAGE);
        }
      } else if (oTaskDevOP instanceof PrepareUpgradeOperation && (isSelected == false)) {
        DCOptionPane.showMessageDialog(TaskMgmtOperationSelecPanel.this,
            ResourceManager.getInstance().getResString("DESELECT_PERPAREUPGRADEOPTION_SUGGESTION"),
            ResourceManager.getInstance().getResString("SUGGESTION"),
            JOptionPane.INFORMATION_MESSAGE);
        oTaskDevOP.setIsPauseBeforeCurOp(isSelected);
      } else {
        oTaskDevOP.setIsPauseBeforeCurOp(isSelected);
      }
      // The header checkbox is recomputed and the operation written back to the model before the
      // edit closes.
      checkHeadStatus();
      m_oTaskPanelModel.updateList(oTaskOpId, oTaskDevOP);
      fireEditingStopped();
    }

    /**
     * Change Pause Before Operation Status GroupingActiveForDevDlg
     * 
     * @param oTaskDevOP ITaskDeviceOperation
     * @param bSelected value
     * @param groupingActiveForDevDlg GroupingActiveForDevDlg
     */

    private void changePauseBeforeOpStatusGAForDevDlg(final ITaskDeviceOperation oTaskDevOP,
        final boolean bSelected, final GroupingActiveForDevDlg groupingActiveForDevDlg) {
      // With a dialog present, the pause is applied to both the operation and the dialog, but only
      // when no activation start time is set. A scheduled time gives a warning and changes
      // nothing. Without a dialog, the operation is updated directly.
      if (groupingActiveForDevDlg != null) {
        final Calendar startTime = groupingActiveForDevDlg.getMainPan().getActivateTime();
        if (startTime == null) {
          oTaskDevOP.setIsPauseBeforeCurOp(bSelected);
          groupingActiveForDevDlg.setSelectPsBfr(bSelected);
        } else {
          showMessage(ResourceManager.getInstance().getResString(
              "PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
        }
      } else {
        oTaskDevOP.setIsPauseBeforeCurOp(bSelected);
      }
    }

    /**
     * Same rule as the grouping-dialog helper, for the activation package dialog.
     */
    private void chngPsBfrpStuPkgDlg(final ITaskDeviceOperation oTaskDevOP,
        final boolean bSelected, final ActivationPackageDlg groupingActiveForDevDlg) {
      if (groupingActiveForDevDlg != null) {
        final Calendar startTime = groupingActiveForDevDlg.getMainPan().getActivateTime();
        if (startTime == null) {
          oTaskDevOP.setIsPauseBeforeCurOp(bSelected);
          groupingActiveForDevDlg.setSelectPsBfr(bSelected);
        } else {
          showMessage(ResourceManager.getInstance().getResString(
              "PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
        }
      } else {
        oTaskDevOP.setIsPauseBeforeCurOp(bSelected);
      }
    }

    /**
     * Same rule for the activation panel. Here only the operation is updated, because the panel
     * has no pause selection to mirror.
     */
    private void changePauseBeforeOpStatusGAForDevDlgInIP(final ITaskDeviceOperation oTaskDevOP,
        final boolean bSelected, ActivationOpPanel activationOpPanel) {
      if (activationOpPanel != null) {
        final Calendar startTime = activationOpPanel.getActivateTime();
        if (startTime == null) {
          oTaskDevOP.setIsPauseBeforeCurOp(bSelected);
        } else {
          showMessage(ResourceManager.getInstance().getResString(
              "PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
        }
      } else {
        oTaskDevOP.setIsPauseBeforeCurOp(bSelected);
      }
    }
  }

  /**
   * The Cell Renderer for the "Pause Before Operation" Column,
   */
  private class PauseBeforeOpCheckBoxRenderer extends JCheckBox implements TableCellRenderer {
    private static final long serialVersionUID = -8113109503525354406L;

    /**
     * Gets the table cell renderer component.
     * 
     * @param oOpTable The table object.
     * @param value The object.
     * @param bIsSelected The boolean value.
     * @param bhasFocus The boolean value.
     * @param iRow The index of the row.
     * @param iColumn The index of the column.
     * @return the table cell renderer component.
     */
    @Override
    public Component getTableCellRendererComponent(final JTable oOpTable, final Object value,
        final boolean bIsSelected, final boolean bhasFocus, final int iRow, final int iColumn) {
      // Row 0 shows an empty label in the pause column, matching the editor.
      if ((iRow == 0)
          && (iColumn == 2)) {
        return new JLabel();
      }
      final Integer oTaskDevOpID =
          (Integer) m_oTableModel.getValueAt(iRow, 0);
      final ITaskDeviceOperation oTaskDevOp = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpID);
      this.setHorizontalAlignment(SwingConstants.CENTER);
      this.setBackground(oOpTable.getBackground());

      if (TaskSrcDstVersionCheck.getInstance().isEnableLinkString(
          m_oTaskDataObj.getTaskTypeId(), oTaskDevOp)) {
        this.setEnabled(true);
      } else {
        this.setEnabled(oTaskDevOp.isEnabled());
      }

      // This renderer also writes state. When pausing is not allowed, each paint clears the
      // operation's pause flag and stores it in the model, so the table enforces the rule just by
      // being repainted.
      boolean bPauseEnable = m_oTaskPanelModel.isPauseEnabled(oTaskDevOpID);
      // A "ManualReboot" activation keeps the pause allowed but shows the checkbox disabled, so
      // the user cannot switch it off.
      boolean bManuReboot =
          TaskInfoUtil2.isTaskMatchActivationType(m_oTaskDataObj,
              "ManualReboot")
              && (oTaskDevOp instanceof ActivationOperation);
      if (bManuReboot) {
        bPauseEnable = true;
      }
      if (!bPauseEnable) {
        this.setEnabled(false);
        this.setSelected(false);
        oTaskDevOp.setIsPauseBeforeCurOp(false);
        m_oTaskPanelModel.updateList(oTaskDevOpID, oTaskDevOp);
      } else {
        this.setEnabled(true);
        if (bManuReboot) {
          this.setEnabled(false);
        }
      }
      // The checkbox always shows the operation's stored flag, after any clearing above.
      this.setSelected((oTaskDevOp.isPauseBeforeCurOp()));
      final int oTaskdomain = m_oTaskDataObj.getDeviceType().getDeviceDomain();
      // In device domain 2, the header is refreshed only from activation rows whose pause is
      // allowed; in every other domain it is refreshed on each rendered cell.
      if (2 == oTaskdomain) {
        if (oTaskDevOp instanceof ActivationOperation ) {
          if(bPauseEnable) {
            checkHeadStatus();
          }
        }
      } else {
        checkHeadStatus();
      }
      final int iOpeID = oTaskDevOpID;
      // For operation id 8, when it is selected with a "ManualReboot" or "DelayReboot" type, the
      // pause is forced on, stored on the operation and shown disabled.
      if (8 == iOpeID) {
        final ActivationOperation oActivateOpr = (ActivationOperation) oTaskDevOp;
        final ActivationConfigPara oActivateConfiPara =
            oActivateOpr.getActivateConfigPara();
        if (null != oActivateConfiPara) {
          final ActivationType oActType = oActivateConfiPara.getSelectedActivateType();
          if ((null != oActType)
              && oActType.getParaValue().getId()
                  .equals("ManualReboot")
              && oTaskDevOp.isSelected()) {
            this.setSelected(true);
            oTaskDevOp.setIsPauseBeforeCurOp(true);
            this.setEnabled(false);
          }
          if ((null != oActType)
              && oActType.getParaValue().getId()
                  .equals("DelayReboot")
              && oTaskDevOp.isSelected()) {
            this.setSelected(true);
            oTaskDevOp.setIsPauseBeforeCurOp(true);
            this.setEnabled(false);
          }
        }
      }
      return this;
    }
  }

  /**
   * Operation Table Mouse Listener.
   */
  private class OperationTableMouseListener extends MouseAdapter {

    @Override
    public void mouseExited(final MouseEvent e) {
      // Restores the default cursor on the parent when the pointer leaves the table, undoing any
      // hand cursor set by the motion listener.
      final Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
      DCFrameWorkUtil.setCursor(TaskMgmtOperationSelecPanel.this.getParent(), cur);
    }
  }

  /**
   * Class which will listen to Mouse Motion Events on Operation Table.
   */
  private class OperationTableMouseMotionListener extends MouseMotionAdapter {

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseMotionAdapter#mouseMoved(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseMoved(final MouseEvent oMouseEvent) {
      final Point oPoint = oMouseEvent.getPoint();
      // Over the link column, the cell is rendered off-screen to read its enabled state. Enabled
      // links get a hand cursor; disabled links, other columns and other renderers get the default
      // cursor.
      if (m_oOperationTable.columnAtPoint(oPoint) == 1) {
        final Object oRenderer =
            m_oOperationTable.getCellRenderer(m_oOperationTable.rowAtPoint(oPoint), 1);
        if (oRenderer instanceof TaskMgmtOperationSelecPanel.ConfigOpLinkRenderer) {
          final int curRow = m_oOperationTable.rowAtPoint(oPoint);
          final OperationDetailsObj curSelectOperDetailObj =
              (OperationDetailsObj) m_oTableModel.getValueAt(curRow, 1);
          final Component curSelectOperComponent =
              ((TaskMgmtOperationSelecPanel.ConfigOpLinkRenderer) oRenderer)
                  .getTableCellRendererComponent(m_oOperationTable, curSelectOperDetailObj,
                      false, false, curRow, 1);
          final boolean curSelectOperDetailObjIsEnable = curSelectOperComponent.isEnabled();
          if (curSelectOperDetailObjIsEnable) {
            final Cursor cur = new Cursor(Cursor.HAND_CURSOR);
            getParent().setCursor(cur);
          } else {
            final Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
            DCFrameWorkUtil.setCursor(getParent(), cur);
          }
        } else {
          final Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
          DCFrameWorkUtil.setCursor(getParent(), cur);
        }
      } else {
        final Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
        DCFrameWorkUtil.setCursor(getParent(), cur);
      }
    }
  }

  /**
   * Shows message in a dialog.
   * 
   * @param strMessage The strMessage.
   */
  void showMessage(final String strMessage) {
    // Warnings always appear over the application's main frame rather than over this panel.
    DCOptionPane
        .showWarningDialog(DCFrameWorkUtil.getMainFrame(), strMessage);

  }

  /**
   * Returns the Dialog title
   * 
   * @return String dialog title
   */
  @Override
  public String getTaskDialogTitle() {
    // Also resets the first-time flag, so the first-open pause defaults in the pause editor and
    // the package dialog apply again. The title has the form "<selection text> [<task type
    // name>]", and the buffer grows beyond its initial 10 characters as needed.
    setTheFirstTime(true);
    final StringBuffer strTitle = new StringBuffer(10);
    strTitle.append(m_oResMngr.getResString("TASK_DIALOG_TASK_OP_SELECTION"));
    strTitle.append(" [");
    strTitle.append(this.m_oTaskDataObj.getTaskTypeName());
    strTitle.append(']');
    return strTitle.toString();
  }

  /**
   * Returns the task data object edited by this panel.
   * 
   * @return the task
   */
  public ITask getUpdatedTaskObj() {
    // Returns the same task object the panel edits, so later changes on the panel show up in it.
    return this.m_oTaskDataObj;
  }

  /**
   * Refills the target version list for the changed device version.
   * 
   * @param strDevVersion the device version
   */
  @Override
  public void deviceVersionChangeNotification(final String strDevVersion) {
    // Replaces every item with the versions for the new device version; it does nothing before the
    // combo box exists or after cleanUp.
    if (null != this.m_oTargetVersionComboBox) {
      this.m_oTargetVersionComboBox.removeAllItems();
      this.addTargetVersionItem(strDevVersion);
    }
  }

  /**
   * Registers a device version change listener once.
   * 
   * @param oDeviceVersionChangeListener the listener
   */
  @Override
  public void addDeviceVersionChangelistener(
      final IDeviceVersionChangeListener oDeviceVersionChangeListener) {
    // Duplicates, as judged by the list's equals check, are ignored, so registering twice leaves
    // one entry.
    if (!this.m_oVersionChangeListenerLst.contains(oDeviceVersionChangeListener)) {
      this.m_oVersionChangeListenerLst.add(oDeviceVersionChangeListener);
    }
  }

  /**
   * Removes a device version change listener.
   * 
   * @param deviceVersionChangeListener the listener
   */
  @Override
  public void removeDeviceVersionChangelistener(
      final IDeviceVersionChangeListener deviceVersionChangeListener) {
    // Removes the first matching entry; a listener that was never registered leaves the list
    // unchanged.
    this.m_oVersionChangeListenerLst.remove(deviceVersionChangeListener);
  }

  /**
   * Getter method for first time opening client.
   * 
   * @return The global variable.
   */
  public boolean isTheFirstTime() {
    return this.isTheFirstTime;
  }

  /**
   * Setter method for first time opening client.
   * 
   * @param isTheFirstTime The boolean value.
   */
  public void setTheFirstTime(final boolean isTheFirstTime) {
    this.isTheFirstTime = isTheFirstTime;
  }

  /**
   * This action method is used to clean up the consumed memory
   */
  public void cleanUp() {
    // Unregisters from both notifiers first, so no callback arrives while fields are being nulled.
    // Most other methods dereference these fields, so the panel cannot be used after cleanUp.
    SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
    ThirdPartyFTPNotifier.getInstance().removeNotificationListener(this);
    this.removeAll();
    this.setLayout(null);
    if (null != this.m_oTargetVersionComboBox) {
      this.m_oTargetVersionComboBox = null;
    }
    // The button is cast to TargetVersionButton so that its own cleanUp runs before the reference
    // is dropped.
    if (null != this.m_oTargetVersionButton) {
      ((TargetVersionButton) this.m_oTargetVersionButton).cleanUp();
      this.m_oTargetVersionButton = null;
    }
    this.m_oStartTimeCheckbox = null;
    this.m_ostartTimeTxt = null;
    this.m_oTableBorderPanel = null;
    this.m_oResMngr = null;
    this.m_oTaskPanelModel = null;
    this.m_oDevType = null;
    this.m_oTaskDataObj = null;
    this.m_strDefaultTImeString = null;
    this.m_strContentType = null;
    this.m_oSAMVersionLst = null;
    this.m_oHighEfficiencyModePanel = null;
    if (null != this.m_oThirdPartyFTPPanel) {
      this.m_oThirdPartyFTPPanel.removeAll();
      this.m_oThirdPartyFTPPanel = null;
    }
    if (null != this.m_oVersionChangeListenerLst) {
      this.m_oVersionChangeListenerLst.clear();
      this.m_oVersionChangeListenerLst = null;
    }
    this.m_oLoadSoftwareOperation = null;
    this.m_oLoadPatchOperation = null;
    this.m_oUpdataOperation = null;
    selectedDevType = null;
    // Rows are cleared before the model is released, and the table's children are removed before
    // it is dropped.
    if (null != this.m_oTableModel) {
      this.m_oTableModel.getDataVector().clear();
      this.m_oTableModel = null;
    }
    if (null != this.m_oOperationTable) {
      this.m_oOperationTable.removeAll();
      this.m_oOperationTable = null;
    }
    this.removeAll();
  }

  /**
   * Internal Class for ItemListner for CheckBox
   */
  class ChckBoxHeaderItemLstner implements ItemListener {
    @Override
    public void itemStateChanged(final ItemEvent e) {
      // Events from anything other than a button are ignored. A button change is applied to every
      // row, and then the header and the table are refreshed.
      final Object source = e.getSource();
      if (!(source instanceof AbstractButton)) {
      } else {
        setCheckBoxStatusOnDevRow();
        m_oCheckBoxHeader.handleHeaderChckBxChanges();
        refreshTable();
      }
    }

    /**
     * Sets the checkbox status on dev row.
     */
    private void setCheckBoxStatusOnDevRow() {
      final int iRowCount = m_oTableModel.getRowCount();
      // Walks from the last row down to row 1, so row 0, which has no pause cell, is skipped. A
      // checked header turns pause on for every row where pausing is allowed. An unchecked header
      // turns it off, except for a "ManualReboot" activation.
      for (int i = iRowCount - 1; i > 0; i--) {
        final Integer oTaskDevOpID =
            (Integer) m_oTableModel.getValueAt(i, 0);
        final ITaskDeviceOperation oTaskDevOp = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpID);
        // added due to pause before operation
        final boolean bPauseEnabled = m_oTaskPanelModel.isPauseEnabled(oTaskDevOpID);
        if (bPauseEnabled) {
          if (m_oCheckBoxHeader.isSelected()) {
            oTaskDevOp.setIsPauseBeforeCurOp(true);
            m_oTaskPanelModel.updateList(oTaskDevOpID, oTaskDevOp);
          }
          if (!m_oCheckBoxHeader.isSelected() && oTaskDevOp.isPauseBeforeCurOp()) {
            boolean bManuReboot =
                TaskInfoUtil2.isTaskMatchActivationType(m_oTaskDataObj,
                    "ManualReboot")
                    && (oTaskDevOp instanceof ActivationOperation);
            if (!bManuReboot) {
              oTaskDevOp.setIsPauseBeforeCurOp(false);
              m_oTaskPanelModel.updateList(oTaskDevOpID, oTaskDevOp);
            }
          }
        }
      }

      // The second pass stops at the first activation it meets from the bottom, so with
      // activations in rows 2 and 4 only row 4 is checked. If that row needs a delayed reboot with
      // a delay time chosen, its pause is forced back on with a warning.
      for (int i = iRowCount - 1; i > 0; i--) {
        final Integer oTaskDevOpID =
            (Integer) m_oTableModel.getValueAt(i, 0);
        final ITaskDeviceOperation oTaskDevOp = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpID);
        if (!(oTaskDevOp instanceof ActivationOperation)) {
          continue;
        }
        final ActivationOperation operation = (ActivationOperation) oTaskDevOp;
        final ActivationConfigPara activationConfigPara =
            (ActivationConfigPara) operation.getConfiguredPara();
        if (activationConfigPara != null && activationConfigPara.isDelayRebootRequired()) {
          final boolean bDelayReboot = activationConfigPara.isM_bIsDelayTimeSelected();
          if (bDelayReboot && !oTaskDevOp.isPauseBeforeCurOp()) {
            showMessage(ResourceManager.getInstance()
                .getResString("DEVICE_PAUSE_DELAY_REBOOT"));
            oTaskDevOp.setIsPauseBeforeCurOp(bDelayReboot);
          }
        }
        break;
      }
    }
  }

  /**
   * To check the check box head status with else should use this method calling
   * 'handleHeaderChckBxChanges' methods.
   */
  private void checkHeadStatus() {
    // The header is not repainted with the table body, so it is repainted here after recomputing
    // its checkbox from the rows.
    m_oCheckBoxHeader.handleHeaderChckBxChanges();
    m_oOperationTable.getTableHeader().repaint();
  }

  @Override
  public void handleDeleteSAMFileNotification(
      final AsnSAMFileUpdateInfoLst asnSAMFileInfoLst) {
    // The three SAM handlers pass codes 1 (delete), 0 (import) and 2 (update) to handleSamChange.
    handleSamChange(asnSAMFileInfoLst, 1);
  }

  @Override
  public void handleImportSAMFileNotification(
      final AsnSAMFileUpdateInfoLst asnSAMFileInfoLst) {
    // setTargetVersionComboBox polls this flag, so version selection waits while the import is
    // handled. It starts out true, so a call made before any import waits the full polling time
    // unless cancelled.
    bNeedToWaitUpdateVsn = true;
    handleSamChange(asnSAMFileInfoLst, 0);
    DCDebugTracer.trace("TaskMgmtOperationSelecPanel#handleImportSAMFileNotification End");
    bNeedToWaitUpdateVsn = false;
  }

  @Override
  public void handleUpdateSAMFileNotification(
      final AsnSAMFileUpdateInfoLst asnSAMFileInfoLst) {
    handleSamChange(asnSAMFileInfoLst, 2);
  }

  /**
   * Handles the series of messages produced as a result of deselecting the operation selected
   * 
   * @param oTaskDevOP ITaskDeviceOperation
   * @param iTaskOpId Id of the operation selected
   * @param m_bIsSelected whether an operation is selected or not
   */
  private void handleDeselectOperation(final ITaskDeviceOperation oTaskDevOP,
      final int iTaskOpId, boolean m_bIsSelected) {
     // The m_bIsSelected parameter hides the editor's field of the same name; reassigning it below
     // changes only this method's local copy.
     int iTaskTypeId = m_oTaskDataObj.getTaskTypeId();
     int iDevTypeID = m_oTaskDataObj.getDeviceType().getDeviceTypeID();

     boolean isPTNDevice = DeviceInfoUtil.isPTNDevice(iDevTypeID);

    // On task type 13, deselecting "DeleteDatabase" asks for confirmation. No re-selects it and
    // flips the local flag, so the later deselection checks are skipped. Yes refreshes the
    // send-to-board setting in operation id 8's grouping panel when grouping entries exist.
    if (13==m_oTaskDataObj.getTaskTypeId()&&oTaskDevOP.getOperationIdString().equals("DeleteDatabase")&&!m_bIsSelected){
      int iConfirm =
          DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
              DCFrameWorkUtil.getLocalizedString("CONF_SEND_TO_BOARD_DEPEND_ON_DELDB"),
              DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
      if (JOptionPane.YES_OPTION != iConfirm) {
        // keep the operation selected when not confirmed
        m_bIsSelected = !m_bIsSelected;
        oTaskDevOP.setSelected(m_bIsSelected);
      }else{
        ITaskDeviceOperation m_oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(8);
        if(m_oTaskDevOP instanceof ActivationOperation){
           ActivationOperation operation = (ActivationOperation) m_oTaskDevOP;
           ActivationConfigPara m_oActivateConfigPara = (ActivationConfigPara) operation.getConfiguredPara();
           if (m_oActivateConfigPara.getActivateGroupInfoLst().size()!=0) {
            GroupingActiveForDevDlg dlg = ((GroupingActiveForDevDlg)operation.getGroupingActivationPan());
            if(dlg!=null){
              ((GroupingActiveForDevPan)dlg.getMainPan()).updateConfSendtoBoardChk(m_oTaskDataObj);
            }
           }
        }
      }
    }
    // On a non-PTN downgrade task, deselecting operation id 30 needs confirmation. Yes returns at
    // once and skips the remaining checks. No re-selects the operation but leaves the local flag
    // false, so the checks below still run.
    if (!isPTNDevice && TaskInfoUtil.isDownGradeTask(iTaskTypeId) && iTaskOpId == 30) {
      if (!m_bIsSelected) {
        int iConfirm =
            DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                DCFrameWorkUtil.getLocalizedString("DELETE_DB_ON_DOWNGRADE_MSG"),
                DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
        if (JOptionPane.YES_OPTION == iConfirm) {
          // keep the deselection on yes option
          return;
        }

        // revert the uncheck of the checkbox
        oTaskDevOP.setSelected((!m_bIsSelected));

      }
    }

    // On PTN devices, deselecting operation id 3 follows the same confirm-or-revert pattern.
    if (isPTNDevice && !m_bIsSelected && iTaskOpId == 3) {
      int iConfirm =
          DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
              DCFrameWorkUtil.getLocalizedString("MSG_DESELECT_RECOVER_OPERATION_CONFIRM"),
              DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);
      if (JOptionPane.YES_OPTION == iConfirm) {
        // keep the deselection on yes option
        return;
      }

      // revert the uncheck of the checkbox
      oTaskDevOP.setSelected((!m_bIsSelected));

    }

    // When the task includes device type id 1332, ValidateISSU may refuse the deselection. Load
    // software is checked for removing its selected file, and pre-upgrade for removing its
    // manually chosen startup image. A refusal re-selects the operation.
    if (!m_bIsSelected
        && DCCommonUtil.isContainsDevTypeID(m_oTaskDataObj,
            1332)) {
      ValidateISSU oValidateISSU = new ValidateISSU(m_oTaskDataObj);
      if (oTaskDevOP instanceof LoadSoftwareOperation) {
        if (!oValidateISSU.checkForRemoveSelectedFile()) {
          oTaskDevOP.setSelected((!m_bIsSelected));
        }
      } else if (oTaskDevOP instanceof PrepareUpgradeOperation) {
        if (!oValidateISSU.checkForRemoveManualAppointedStartupImage()) {
          oTaskDevOP.setSelected((!m_bIsSelected));
        }
      }
    }
  }

  /**
   * Setter method for parentDlg after TaskMgmtOperationSelecPanel is added into UI.
   * 
   * @param dlg the parent dialog
   */
  public void setParentDlg(DCModalDialog dlg) {
    // Holds the dialog that contains this panel once it has been added to the UI.
    this.parentDlg = dlg;
  }

  /**
   * Getter method of parentDlg
   * 
   * @return the parent dialog
   */
  public DCModalDialog getParentDlg() {
    return this.parentDlg;
  }

  /**
   * Selects the given target version in the target version combo box, after waiting for a
   * running SAM file import to finish.
   */
  public void setTargetVersionComboBox(String strVer, final String strPatchVer,
      final boolean isAutoChange, final boolean bCancelClick) {
    // Does nothing before the combo box is built or after cleanUp.
    if (this.m_oTargetVersionComboBox == null) {
      return;
    }

    /**
     * Execute outer loop 10 times, 400*10 ms.
     * */
    for (int i = 0; i < 10; i++) {
      // Waits in 400 ms steps, checking the flags after each sleep, so at least 400 ms always pass
      // and at most 10 × 400 = 4000 ms. The wait ends early once the import flag is false or the
      // user cancelled.
      try {
        Thread.sleep(400);
      } catch (InterruptedException e1) {
        DCDebugTracer.trace("just sleep!");
      }

      /**
       * Stop waiting once the import has finished or the user cancelled.
       */
      if (bNeedToWaitUpdateVsn == false || bCancelClick == true) {
        break;
      }
    }

    // Outside device domain 4, bAutoChange is set to the inverse of the isAutoChange argument.
    if (this.m_oDevType.getDeviceDomain() != 4) {
      bAutoChange = !isAutoChange;
    }
    // append the patch version to the target version
    if (m_oDevType.getDeviceDomain() != 1
        && m_oTaskDataObj.getTaskTypeId() == 2
        && (null != strPatchVer) && strPatchVer.length() > 0) {
      final String strPatchVersion = strPatchVer;
      final String strVersion = strVer + "_" + strPatchVersion;
      strVer = strVersion;
    }

    // to select the previous selected target version
    String strSelectVer = null;
    this.m_oTargetVersionComboBox.updateUI();
    DCDebugTracer.trace("TaskMgmtOperationSelecPanel#setTargetVersionComboBox"
        + this.m_oTargetVersionComboBox.getItemCount());
    // Searches from the last item down to index 1, so index 0 is never compared. A null item keeps
    // the text of the item checked before it. In device domain 4, the "(…)" suffix is stripped
    // before comparing, as in getSelectedTragetVersion.
    for (int index = this.m_oTargetVersionComboBox.getItemCount() - 1; index > 0; index--) {
      final Object objVsn = this.m_oTargetVersionComboBox.getItemAt(index);
      if (null != objVsn) {
        strSelectVer = objVsn.toString();
      }
      if (m_oDevType.getDeviceDomain() == 4
          && -1 != strSelectVer.lastIndexOf("(")) {
        strSelectVer = strSelectVer.substring(0, strSelectVer.lastIndexOf("("));
      }
      // On a match, the index selected before the change goes to setSelectVerForSAM and then the
      // matching item is selected. With no match, the selection stays as it was.
      if ((null != strSelectVer) && strSelectVer.equals(strVer)) {
        this.m_oTargetVersionComboBox.setSelectVerForSAM(this.m_oTargetVersionComboBox
            .getSelectedIndex());
        this.m_oTargetVersionComboBox.setSelectedItem(objVsn);
        return;
      }
    }

  }

}
