/*
 * A modal dialog lets the user choose which content types to back up, showing a BackupPanel built
 * from CloneUtil's clone of the given ContentConfigParam. The constructor builds the panel and a
 * button row. initButtonPanel wires the inherited OK and Cancel buttons to this listener through
 * action commands, and actionPerformed routes those commands to okActionPerformed or
 * closeActionPerformed. Both handlers dispose the dialog, but m_configPara is written only in
 * okActionPerformed, so Cancel leaves the caller's object as this class received it.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

public class BackUpDlg extends DCModalDialog implements ActionListener
{
   private static final String CLOSE_ACTION_CMD = "CloseAction";
   private static final String SAVE_ACTION_CMD = "SaveAction";
   private static final long serialVersionUID = -8198010309483262393L;
   private BackupPanel m_backPanel = null;
   private JPanel m_buttonPnl = null;
   private final ContentConfigParam m_configPara;
   private final  ResourceManager m_resMgr = ResourceManager.getInstance();
   
   public BackUpDlg(ContentConfigParam oConfigParam,boolean isSelThridFtp)
   {
    super();
    m_configPara=oConfigParam;
    m_backPanel = new BackupPanel((ContentConfigParam) CloneUtil.getClone(m_configPara),true,isSelThridFtp);
    m_backPanel.setPreferredSize(new Dimension(300, 250));
    m_backPanel.setMinimumSize(new Dimension(300, 250));
    initButtonPanel();
    setLayout(new GridBagLayout());
    add(m_backPanel, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(12,12,12,12),0,0));
    add(m_buttonPnl, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.SOUTH,GridBagConstraints.NONE,new Insets(0,12,12,5),0,0));
    this.setSize(330,340);
    DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(), getCurrentContext());
   }
   
   private void initButtonPanel()
   {
      DCDebugTracer.trace("Entering initButtonPanel");
      m_buttonPnl = new JPanel();
      m_oOKBtn.setMaximumSize(new Dimension(85,21));
      m_oOKBtn.setMinimumSize(new Dimension(85,21));
      m_oOKBtn.setPreferredSize(new Dimension(85,21));
      m_oOKBtn.setText(m_resMgr.getResString("OK_BTN"));
      m_oOKBtn.setEnabled(true);
      m_oCancelBtn.setMaximumSize(new Dimension(85,21));
      m_oCancelBtn.setMinimumSize(new Dimension(85,21));
      m_oCancelBtn.setPreferredSize(new Dimension(85,21));
      m_oCancelBtn.setText(m_resMgr.getResString("CANCEL_BTN"));
      m_oCancelBtn.setEnabled(true);
      
      // actionPerformed picks the handler by these command strings, not by which button fired, and
      // it compares them ignoring case.
      m_oOKBtn.setActionCommand(SAVE_ACTION_CMD);
      m_oOKBtn.addActionListener(this);
      m_oCancelBtn.setActionCommand(CLOSE_ACTION_CMD);
      m_oCancelBtn.addActionListener(this);
      
      m_buttonPnl.setPreferredSize(new Dimension(300,21));
      m_buttonPnl.setMinimumSize(new Dimension(300,21));
        
      FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
      m_buttonPnl.setLayout(flowLayout);
      flowLayout.setVgap(0);
      m_buttonPnl.add(m_oOKBtn);
      m_buttonPnl.add(m_oCancelBtn);
      DCDebugTracer.trace("Exiting initButtonPanel");
   }
   public void okActionPerformed()
   { 
       List<ContentType> l_selectedList = m_backPanel.getSelectedContentTypeList();
       int selectionType = m_backPanel.getSelectionType();
       // 选择类型 2 表示未选中任何内容
       boolean isNoneSelected = (2 == selectionType); 
       // On a null or empty list, or selection type 2, an error is shown and the method returns
       // without dispose, so the dialog stays open for another try.
       if ( null == l_selectedList || l_selectedList.isEmpty() || isNoneSelected)
       {
           DCOptionPane.showErrorDialog(this, ResourceManager.getInstance().getResString("SELECTED_ONE_FILE"));
           return;
       }
       // The loop walks backwards so that removing index i never shifts an element not yet
       // visited. For example, with three items where items 0 and 1 are unselected: i=2 keeps its
       // item, i=1 removes, i=0 removes, and only the original item 2 is left. A forward loop
       // would skip the element after each removal.
       for(int i = (l_selectedList.size() - 1); i >= 0; --i) 
   	   {
   		   if(!l_selectedList.get(i).isSelected())
   		   {
   			   l_selectedList.remove(i);
   		   }
   	   }
       // The pruned list, which now holds only entries whose isSelected() is true, replaces the
       // selection in the caller's object.
       m_configPara.setSelectedContentType(l_selectedList);
       // The first-backup flag is cleared only after a confirmed selection; Cancel leaves it
       // unchanged.
       m_configPara.setFirstBackup(false);
       dispose();
   }
   public void closeActionPerformed()
   {
       dispose();
   }
   @Override
   protected String getCurrentContext()
   {
       return "HELP_TOPIC_UPGRADE_DOWNGRADE_BACKUP_OPERATION";
   }
   @Override
   public void actionPerformed(ActionEvent actionEvent)
   {
       // Two separate checks are used, but the two constants differ, so one event runs at most one
       // handler.
       if(SAVE_ACTION_CMD.equalsIgnoreCase(actionEvent.getActionCommand()))
       {
           okActionPerformed();
       }
       if(CLOSE_ACTION_CMD.equalsIgnoreCase(actionEvent.getActionCommand()))
       {
           closeActionPerformed();
       }
   }
}
