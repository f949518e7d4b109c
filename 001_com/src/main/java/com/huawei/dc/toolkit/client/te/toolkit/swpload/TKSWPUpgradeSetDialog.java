/*
 * Shows a modal dialog where the user turns automatic database backup on or off for a batch of
 * upgrade records, then writes that choice back into the records. The constructor builds the
 * layout and wires the listeners. It then seeds the checkbox from the records: it starts checked
 * only when every record has auto-backup set. Both the checkbox and OK are disabled when any
 * record's status passes the server-update check. OK copies the checkbox state into the records
 * and sets the result to 0, and Cancel sets it to -1. Callers read the result, the checkbox and
 * the path text after the modal display returns.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTextArea;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TKSWPUpgradeSetDialog extends JDialog {
    private TKSWPRes res = TKSWPRes.instance();
    /**
     * Used as the checkbox default when no records are given, and stored again on OK; a fresh
     * dialog therefore starts unchecked.
     */
    private boolean isAutoBackup = false;
    /**
     * Last directory picked in the chooser; it becomes the chooser's starting directory the next
     * time the button is used.
     */
    private TKFtpStruct dbBackupPath = null;
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    TKButton btnOK = new TKButton();
    TKButton btnCancel = new TKButton();
    Border border1;
    TKCheckBox ckbAutoBck = new TKCheckBox();
    TKTextArea jLabel1 = new TKTextArea();
    TKTextField tfBackPath = new TKTextField(); //选择的路径
    TKButton btnSelectPath = new TKButton(); //选择路径按钮
    TKTextArea jTextArea1 = new TKTextArea(); //提示文字
    JPanel jPanel6 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout7 = new BorderLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    /**
     * Records edited in place by setData; may be null or empty.
     */
    TKSWPNEDataStruct[] setDatas = null;
    /**
     * Stays 1 until the user acts: OK sets 0 and Cancel sets -1. Escape and the window close
     * button dispose without touching it, so callers then see 1.
     */
    private int operationResult = 1;

    public TKSWPUpgradeSetDialog(TKSWPNEDataStruct[] setDatas) {
        super(TKResourceManager.getMainFrame());
        setTitle(res.getString("ButtonBkBDSetting"));
        setModal(true);
        this.setDatas = setDatas;
        jbInit();
        KeyAdapter escKa = new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    dispose();
                }
            }

        };
        // Escape only disposes the dialog; unlike Cancel it leaves operationResult unchanged.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);
    }

    /**
     * When the checkbox is disabled, OK is disabled as well, so focus falls back to Cancel, the
     * only control still usable.
     */
    public Component getMostRecentFocusOwner() {
        if(ckbAutoBck.isEnabled()) {
            ckbAutoBck.requestFocus();
            return ckbAutoBck;
        } else {
            btnCancel.requestFocus();
            return btnCancel;
        }
    }

    /**
     * Help is bound through the toolkit interface when one is registered, otherwise through
     * TKHelpMgr on the root pane. initAction runs before initData so the checkbox listeners
     * already exist when initData sets the selection.
     */
    private void jbInit() {
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if(inf != null) {
            inf.helpComponent(getContentPane(), "SWPDatabaseSet");
        } else {
            TKHelpMgr.instance().helpRootPane(getRootPane());
            TKHelpMgr.instance().helpComponent(this, "SWPDatabaseSet");
        }

        border1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(
            165, 163, 151)), res.getString("InfoBackupDatabase"));
        jPanel1.setLayout(borderLayout2);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 12, 5, 12));
        jPanel4.setBorder(border1);
        jPanel4.setLayout(gridBagLayout2);
        jPanel3.setLayout(borderLayout3);
        btnOK.setText(res.getString("Ok"));
        btnCancel.setText(res.getString("Cancel"));
        ckbAutoBck.setText(res.getString("CheckAutoBackupDB"));
        jLabel1.setText(res.getString("DescBackupPathSet") + ":");
        btnSelectPath.setMargin(new Insets(0, 0, 0, 0));
        btnSelectPath.setIcon(TKResourceManager.getIcon("fileopen.gif"));
        tfBackPath.setText("");
        jTextArea1.setText(res.getString("InfoBackupPathSet"));
        jTextArea1.setBackground(jPanel1.getBackground());
        jTextArea1.setEditable(false);
        jLabel1.setBackground(jPanel1.getBackground());
        jLabel1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        tfBackPath.setEditable(false);
        JScrollPane infoScrllPn = new JScrollPane();
        infoScrllPn.getViewport().add(jTextArea1);
        infoScrllPn.setBorder(null);
        jPanel6.setLayout(gridBagLayout1);
        setModal(true);
        getContentPane().setLayout(borderLayout7);
        // The path field in column 0 takes all extra width, while the open-folder button keeps its
        // natural size with a 50-pixel right gap.
        jPanel6.add(tfBackPath, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 1, 0),
            100, 2));
        jPanel6.add(btnSelectPath, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 0, 0, 50), 0, 0));

        // jPanel4 rows 0 to 3 hold the checkbox, path label, path row and info text; rows 1 and 2
        // are hidden below.
        jPanel4.add(ckbAutoBck, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 1, 0, 3), 201, 0));
        jPanel4.add(infoScrllPn, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 1, 12, 2), 208, 26));
        jPanel4.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 2, 3, 5), 32,
            4));
        jPanel4.add(jPanel6, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 4, 5, 18),
            164, 0));

        jPanel1.add(jPanel3, BorderLayout.SOUTH);
        jPanel3.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(btnOK, null);
        jPanel5.add(btnCancel, null);
        jPanel1.add(jPanel4, BorderLayout.CENTER);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        // The path label and path row are hidden, so the folder button cannot be clicked.
        // getDBBackupPath therefore returns the empty text set in jbInit unless code elsewhere
        // sets the field.
        jLabel1.setVisible(false);
        jPanel6.setVisible(false);

        setSize(new Dimension(335, 205));
        TKScreenToolKit.centerLocateToScreen(this);

        // Fixed names give each control an identifier that does not depend on its localized text.
        btnOK.setName("_Button_OK");
        btnCancel.setName("_Button_Cancel");
        ckbAutoBck.setName("_CheckBox_AutoBackup");
        tfBackPath.setName("_TextField_BackupPath");
        btnSelectPath.setName("_Button_SelectPath");

        initAction();
        initData();
    }

    private void initAction() {
        // 确定按钮功能实现
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setData();
            }
        });
        // 取消按钮功能实现
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                operationResult = -1;
                dispose();
            }
        });
        // 选择备份数据库路径按钮功能实现
        btnSelectPath.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectDBBackPath();
            }
        });
        // 自动备份与否按钮回调事件
        ckbAutoBck.getModel().addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                tfBackPath.setEditable(ckbAutoBck.isSelected());
                btnSelectPath.setEnabled(ckbAutoBck.isSelected());
            }
        });

        // 自动备份与否按钮回调事件
        ckbAutoBck.getModel().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tfBackPath.setEditable(ckbAutoBck.isSelected());
                btnSelectPath.setEnabled(ckbAutoBck.isSelected());
            }
        });
    }

    // 选择备份路径
    private void selectDBBackPath() {
        // Restricted to a single directory in FTP browse mode. When the last pick was an FTP path,
        // the chooser reconnects with that path's host, port, user and password before opening.
        TKFileChooser fc = new TKFileChooser();
        fc.setMultiSelectionEnabled(false);
        fc.setShowToolkitEnable(false);
        fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if(dbBackupPath != null) {
            fc.setCurrentDirectory(dbBackupPath);
            if(dbBackupPath.isFtp) {
                fc.initFtp(dbBackupPath.ftpIP, dbBackupPath.ftpPort, dbBackupPath.ftpUser,
                    dbBackupPath.ftpPass);
                fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
            }
        }
        fc.showFileDialog();
        int result = fc.getResultOption();

        // Only result 0 replaces the stored path and text; any other result keeps the previous
        // choice.
        if(result == 0) {
            dbBackupPath = (TKFtpStruct)fc.getSelectedFile();
            tfBackPath.setText(dbBackupPath.toString());
        }
    }

    public int getResultOption() {
        return operationResult;
    }

    /**
     * Reads the live checkbox rather than isAutoBackup, so it reports the on-screen state even
     * after Cancel or Escape.
     */
    public boolean isAutoDBBackup() {
        return ckbAutoBck.isSelected();
    }

    public String getDBBackupPath() {
        return tfBackPath.getText();
    }

    /**
     * Combines the records with AND: for example, flags true, false, true leave the box unchecked.
     * A single record whose status passes isUpdateWithServer4PkgNE disables both the checkbox and
     * OK, leaving Cancel as the only exit.
     */
    private void initData() {
        if(setDatas == null || setDatas.length == 0) {
            ckbAutoBck.setSelected(isAutoBackup);
        } else {
            ckbAutoBck.setSelected(true);
            for(int i = 0; i < setDatas.length; i++) {
                if(!setDatas[i].isAutoBackDB) {
                    ckbAutoBck.setSelected(false);
                }
                if(TKSWPLoadTablePanel.isUpdateWithServer4PkgNE(setDatas[i].status)) {
                    ckbAutoBck.setEnabled(false);
                    btnOK.setEnabled(false);
                }
            }
        }

    }

    /**
     * Records are written only while the checkbox is enabled, and null entries are skipped. Every
     * non-null record receives the same value, so a batch with mixed flags becomes uniform after
     * OK.
     */
    private void setData() {
        isAutoBackup = ckbAutoBck.isSelected();

        if(setDatas != null && ckbAutoBck.isEnabled()) {
            for(int i = 0; i < setDatas.length; i++) {
                if(setDatas[i] != null) {
                    setDatas[i].isAutoBackDB = isAutoBackup;
                }
            }
        }

        operationResult = 0;
        this.dispose();
    }

    public static void main(String[] ars) {
        // With null records, initData seeds the checkbox from isAutoBackup, which is false here.
        TKSWPUpgradeSetDialog dlg = new TKSWPUpgradeSetDialog(null);
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dlg.setVisible(true);
    }
}
