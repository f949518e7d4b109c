package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.configuration.policy.mxupolicy.MXUDeviceTablePanel;
import com.huawei.dc.configuration.policy.mxupolicy.MxuTargetVersionAndFileSelectionDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.view.ActivationDataBaseDlg;
import com.huawei.dc.devicemanagement.deviceoperation.backup.BackupPanel;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ManualDeviceBackupDlg;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.SimPackageTablePan;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverTablePanel;
import com.huawei.dc.taskmgmt.report.tasklevel.view.TaskReportPanel;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.common.GroupTablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Header renderer for a check box column that shows all, part or none selected through icons. Each
 * constructor sets exactly one owner field. That owner decides which model column reacts to clicks
 * and which object reports the selection state.
 */
public class CheckBoxHeader extends JCheckBox implements TableCellRenderer,
    MouseListener {
  
  private static final long serialVersionUID = 1906658371445961764L;

  
  /**
   * Always this instance. It is both the rendered check box and the header mouse listener.
   */
  private CheckBoxHeader m_oRendererComponent;

  
  private ManualDeviceBackupDlg m_oBackupDlg;

  
  private ActivationDataBaseDlg m_oActivationDataBaseDlg;

  
  private GroupTablePanel m_oGroupTablePanel;

  
  private boolean mousePressed = false;

  private boolean m_bIsProgressDisp = false;

  // m_oColor field for setting background such as the instance of
  // ManualDeviceBackupDlg pass in constuctor,ectivationDataBase
  private Color m_oColor = null;

  private MXUDeviceTablePanel m_oMXUPanel;

  private MxuTargetVersionAndFileSelectionDlg m_oFileSelectionDlg;

  private TaskMgmtOperationSelecPanel m_oTaskMgmtOperationSelecPanel;

  private TaskReportPanel m_oTaskReportPanel;

  private BackupPanel m_oBackupPanel;

  private RecoverTablePanel m_oRecoverTablePanel;

  private SimPackageTablePan m_oSimPackageTablePan;

  /**
   * These are the values the owners return from their selection queries. Any other value leaves
   * the current icon unchanged.
   */
  public static final int ALL_SELECTED = 0;

  public static final int PART_SELECTED = 1;

  public static final int NONE_SELECTED = 2;

  /**
   * @param oItemLstner
   * @param bSetEnable
   * @param multiDeviceBackUpDlg
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      ManualDeviceBackupDlg multiDeviceBackUpDlg, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    m_oBackupDlg = multiDeviceBackUpDlg;
    this.m_oColor = oColor;
    m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  // Constructor to access the ActivationDatabase Dialog

  /**
   * @param oItemLstner
   * @param bSetEnable
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      ActivationDataBaseDlg activationDataBaseDlg, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    m_oActivationDataBaseDlg = activationDataBaseDlg;
    this.m_oColor = oColor;
    m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  // Constructor for Group Table Panel

  /**
   * @param oItemLstner
   * @param bSetEnable
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      GroupTablePanel groupTablePanel, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    m_oGroupTablePanel = groupTablePanel;
    this.m_oColor = oColor;
    // The group table and recover table constructors take their icon from the current selection
    // rather than starting with noneselect.gif.
    handleHeaderChckBxChanges();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * <DESCRIPTION> This is a Cunstructor Method that initializes objects'
   * attributes such as chuck box listener etc. </DESCRIPTION>
   * 
   * @param oItemLstner It is object of the ItemListener.
   * @param bSetEnable It is boolean Value.
   * @param oMXUDevTabPanel It is MXUDeviceTablePanel Object.
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      MXUDeviceTablePanel oMXUDevTabPanel, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    m_oMXUPanel = oMXUDevTabPanel;
    this.m_oColor = oColor;
    m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
    setBorder(null);
  }

  /**
   * @param oItemLstner
   * @param bSetEnable
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      MxuTargetVersionAndFileSelectionDlg oMXUFileSelectionDlg, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    m_oFileSelectionDlg = oMXUFileSelectionDlg;
    this.m_oColor = oColor;
    m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  /**
   * @param oItemLstner
   * @param bSetEnable
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    this.m_oTaskMgmtOperationSelecPanel = oTaskMgmtOperationSelecPanel;
    this.m_oColor = oColor;
    m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  /**
   * <DESCRIPTION> This is a Cunstructor Method that initializes objects'
   * attributes such as chuck box listener etc. </DESCRIPTION>
   * 
   * @param oItemLstner It is object of the ItemListener.
   * @param bSetEnable It is boolean Value.
   * @param oSimPackageTablePan It is SimPackageTablePan Object.
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      SimPackageTablePan oSimPackageTablePan, Color oColor) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oItemLstner);
    m_oRendererComponent.setEnabled(bSetEnable);
    m_oSimPackageTablePan = oSimPackageTablePan;
    this.m_oColor = oColor;
    m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  /**
   * @param oItemLstner
   * @param bSetEnable
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      TaskReportPanel oTaskReportPanel, Color oColor) {
    this.m_oRendererComponent = this;
    this.m_oRendererComponent.addItemListener(oItemLstner);
    this.m_oRendererComponent.setEnabled(bSetEnable);
    this.m_oTaskReportPanel = oTaskReportPanel;
    this.m_oColor = oColor;
    this.m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  /**
   * @param oItemLstner
   * @param bSetEnable
   */
  public CheckBoxHeader(ItemListener oItemLstner, boolean bSetEnable,
      BackupPanel oBackupPanel, Color oColor) {
    this.m_oRendererComponent = this;
    this.m_oRendererComponent.addItemListener(oItemLstner);
    this.m_oRendererComponent.setEnabled(bSetEnable);
    this.m_oBackupPanel = oBackupPanel;
    this.m_oColor = oColor;
    this.m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
        "noneselect.gif"));
  }

  /**
   * <DESCRIPTION> This is a Cunstructor Method that initializes objects'
   * attributes such as chuck box listener etc. </DESCRIPTION>
   * 
   * @param oChckItemListener It is object of the ItemListener.
   * @param bSetHeaderSave It is boolean Value.
   * @param recoverTablePanel It is RecoverTablePanel Object.
   */
  public CheckBoxHeader(ItemListener oChckItemListener, boolean bSetHeaderSave,
      RecoverTablePanel recoverTablePanel, Color background) {
    m_oRendererComponent = this;
    m_oRendererComponent.addItemListener(oChckItemListener);
    m_oRendererComponent.setEnabled(bSetHeaderSave);
    m_oRecoverTablePanel = recoverTablePanel;
    this.m_oColor = background;
    handleHeaderChckBxChanges();
  }

  /**
   * <DESCRIPTION> This is a Method that handles table cell renderer strategy.
   * </DESCRIPTION>
   * 
   * @param oTable It is instance of the JTable.
   * @param oValue It is instance of the Object.
   * @param bIsSelected It is instance of the boolean value.
   * @param bHasFocus It is instance of the boolean value.
   * @param iRow It is instance indicating row.
   * @param iCol It is instance indicating column.
   * @return Component It is instance of the Component.
   */
  public Component getTableCellRendererComponent(JTable oTable, Object oValue,
      boolean bIsSelected, boolean bHasFocus, int iRow, int iCol) {

    // The colors and font are copied from the header so the check box matches the other header
    // cells.
    if (oTable != null) {
      JTableHeader header = oTable.getTableHeader();
      if (header != null) {
        m_oRendererComponent.setForeground(header.getForeground());
        m_oRendererComponent.setBackground(header.getBackground());
        m_oRendererComponent.setFont(header.getFont());
        header.removeMouseListener(m_oRendererComponent);
        header.addMouseListener(m_oRendererComponent);
      }
    }
    m_oRendererComponent.setText((oValue == null) ? "" : oValue.toString());

    // A new button is built on every call to wrap the check box, so the cell looks like a header
    // button. m_oColor must not be null here.
    JButton oHeaderBtn = new JButton();
    if (200 < m_oColor.getRed()) {
      oHeaderBtn.setBackground(new Color(Math.min(255, m_oColor.getRed() + 1), m_oColor
          .getGreen(), m_oColor.getBlue()));
    } else {
      oHeaderBtn.setBackground(new Color(m_oColor.getRed(), m_oColor
          .getGreen(), m_oColor.getBlue()));

    }

    Box baseBox = Box.createHorizontalBox();
    baseBox.add(m_oRendererComponent);
    baseBox.setBackground(m_oRendererComponent.getForeground());
    baseBox.setBackground(m_oRendererComponent.getBackground());
    oHeaderBtn.setBackground(m_oRendererComponent.getForeground());
    oHeaderBtn.setBackground(m_oRendererComponent.getBackground());

    oHeaderBtn.add(baseBox);

    // The button is disabled while progress is displayed.
    if (m_bIsProgressDisp) {
      oHeaderBtn.setEnabled(false);
    } else {
      oHeaderBtn.setEnabled(true);
    }

    oHeaderBtn.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    oHeaderBtn.setHorizontalAlignment(SwingConstants.CENTER);
    return oHeaderBtn;
  }

  /**
   * @param bProgressDisplayed The set to true.
   */
  public void setIsProgressDisplayed(boolean bProgressDisplayed) {
    m_bIsProgressDisp = bProgressDisplayed;
  }

  /**
   * <DESCRIPTION> This is a Method that handles a click on the table header.
   * </DESCRIPTION>
   * 
   * @param e It is instance of MouseEvent.
   * @return none
   */
  protected void handleClickEvent(MouseEvent e) {
    // A click is acted on only once per press, because the flag is cleared here. Repeated
    // deliveries of the same click therefore toggle the box only once.
    if (mousePressed) {
      mousePressed = false;
      JTableHeader header = (JTableHeader) e.getSource();
      JTable tableView = header.getTable();
      TableColumnModel columnModel = tableView.getColumnModel();
      // Outside all columns this yields -1, and no owner matches. The model index is used, so
      // reordering columns in the view does not change which column reacts.
      int viewColumn = columnModel.getColumnIndexAtX(e.getX());
      int column = tableView.convertColumnIndexToModel(viewColumn);

      // Each owner reacts to one fixed model column and to single clicks only. doClick toggles the
      // box and fires the item listener given to the constructor.
      if (m_oBackupDlg != null && e.getClickCount() == 1 && column == 4) {
        doClick();
      }
      if (m_oActivationDataBaseDlg != null && e.getClickCount() == 1
          && column == 4) {
        doClick();
      }

      if (m_oGroupTablePanel != null && e.getClickCount() == 1 && column == 3) {
        doClick();
      }
      if (m_oMXUPanel != null && e.getClickCount() == 1 && column == 1) {
        doClick();
      }
      if (m_oFileSelectionDlg != null && e.getClickCount() == 1 && column == 1) {
        doClick();
      }
      if (null != m_oTaskMgmtOperationSelecPanel && e.getClickCount() == 1
          && column == 3) {
        doClick();
      }
      if (null != m_oTaskReportPanel && e.getClickCount() == 1 && column == 0) {
        doClick();
      }
      // For the backup panel, the content selection update runs on every handled click, whatever
      // the column or click count.
      if (null != m_oBackupPanel) {
        if (e.getClickCount() == 1 && column == 0) {
          doClick();
        }
        ContentConfigParam contentConfigParam = m_oBackupPanel
            .getSelectedContentType();
        if (ALL_SELECTED == m_oBackupPanel.getSelectionType()) {
          contentConfigParam.getSelectAll();
        }
        if (NONE_SELECTED == m_oBackupPanel.getSelectionType()) {
          contentConfigParam.getUnselectAll();
        }

      }
      if (null != m_oSimPackageTablePan && e.getClickCount() == 1
          && column == 5) {
        doClick();
      }
      if (null != m_oRecoverTablePanel && e.getClickCount() == 1
          && column == 5) {
        doClick();
      }
    }
  }

  /**
   * <DESCRIPTION> This is a Method that handles header checkbox strategy.
   * </DESCRIPTION>
   * 
   * @return none
   */
  public void handleHeaderChckBxChanges() {
    // Only the first non-null owner in this order is consulted.
    int iSelectionType = -1;
    if (m_oActivationDataBaseDlg != null) {
      boolean isAllDisable = m_oActivationDataBaseDlg
          .rowsDisableForDeliverToBoardReboot();
      // When every activation row is disabled, the header shows none selected, is disabled, and
      // skips the selection query.
      if (isAllDisable) {
        m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
            "noneselect.gif"));
        m_oRendererComponent.setEnabled(false);
        return;
      } else {
        m_oRendererComponent.setEnabled(true);
      }
      iSelectionType = m_oActivationDataBaseDlg
          .rowsSelectedForDeliverToBoardReboot();
    } else if (m_oGroupTablePanel != null) {
      iSelectionType = m_oGroupTablePanel.getSelectedType();
    } else if (m_oMXUPanel != null) {
      iSelectionType = m_oMXUPanel.rowsSelectedForDevType();
    } else if (m_oFileSelectionDlg != null) {
      iSelectionType = m_oFileSelectionDlg.countNumberOfFileSelected();
    } else if (m_oTaskMgmtOperationSelecPanel != null) {
      iSelectionType = m_oTaskMgmtOperationSelecPanel.getParseSelectedType();
    } else if (null != this.m_oSimPackageTablePan) {
      iSelectionType = m_oSimPackageTablePan.getSelectedType();
    } else if (null != this.m_oTaskReportPanel) {
      iSelectionType = this.m_oTaskReportPanel.parseIsSelect();
    } else if (null != this.m_oBackupPanel) {
      iSelectionType = this.m_oBackupPanel.parseIsSelect();
    } else if (null != this.m_oRecoverTablePanel) {
      iSelectionType = m_oRecoverTablePanel.getSelectedType();
    } else {
      // This is the fallback when no other owner is set, so m_oBackupDlg must not be null in that
      // case.
      iSelectionType = m_oBackupDlg.rowsSelectedForSave();
    }
    if (PART_SELECTED == iSelectionType) {
      m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
          "part.gif"));
    } else if (NONE_SELECTED == iSelectionType) {
      m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
          "noneselect.gif"));
    } else if (ALL_SELECTED == iSelectionType) {
      m_oRendererComponent.setIcon(ResourceManager.getInstance().getImage(
          "all.gif"));
    }
  }

  /**
   * <DESCRIPTION> This is method handles mouse click event. </DESCRIPTION>
   * 
   * @param event It is instance of MouseEvent.
   * @return none .
   */
  public void mouseClicked(final MouseEvent event) {

    // The repaint is queued behind the current event, so it runs after the item listeners fired by
    // doClick have finished.
    handleClickEvent(event);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ((JTableHeader) event.getSource()).updateUI();
        ((JTableHeader) event.getSource()).repaint();
      }
    });
  }

  public void mousePressed(MouseEvent event) {
    // handleClickEvent acts only when this flag is set, so the click must follow a press.
    mousePressed = true;
  }

  public void mouseReleased(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void refreshTable() {
    // The repaint is deferred to the event dispatch thread, so this can be called from any thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (null != m_oRendererComponent) {
          m_oRendererComponent.repaint();
          m_oRendererComponent.updateUI();
        }
      }
    });

  }

}
