/*
 * Shows a modal dialog where the user picks an output directory and can limit the logs by a day
 * range, then packs three fixed log folders under the installation path into one zip archive. The
 * OK handler checks the input, closes the form and calls zipLogFile, which opens a progress dialog
 * and starts a worker thread. The worker walks the folders recursively, filters files by date when
 * the check box is ticked, and writes each file as a zip entry while it updates the progress bar.
 * The progress dialog's cancel button and the worker share the volatile oMBCancelled flag, and the
 * chosen directory is remembered in ObjectStore for the next time the dialog opens.
 */
package com.huawei.dc.log.logcollection;

import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.framework.ObjectStore;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Modal dialog that collects log files into a zip archive; the OK and Cancel buttons m_oOKBtn and
 * m_oCancelBtn come from DCModalDialog and are only sized, labelled and placed here.
 */
public class LogCollectionDialog extends DCModalDialog {
    
    private static final long serialVersionUID = -5891350697029124067L;
    
    private JPanel panel;
    
    /**
     * 保存路径label
     */
    private JLabel pathJLable;
    
    /**
     * 打开文件选择框的button
     */
    private JButton filechooseButton;
    
    /**
     * 保存路径text
     */
    private DCFilePathTextField textField;
    
    /**
     * 按时间筛选 复选框
     */
    private JCheckBox m_oByTimeChbox;
    
    /**
     * 起始时间Label
     */
    private JLabel m_oLabelFrom;
    
    /**
     * 终止时间Label
     */
    private JLabel m_oLabelTo;
    
    /**
     * 起始时间text
     */
    private DCDateChooser startTimeTxt;
    
    /**
     * 起始时间
     */
    private String mStartTime;
    
    /**
     * 终止时间text
     */
    private DCDateChooser endTimeTxt;
    
    /**
     * 终止时间
     */
    private String mEndTime;
    
    /**
     * 保存路径 label
     */
    public static final String SAVE_PATH = "SAVE_PATH_COLLECTION_LOG";
    
    
    /**
     * 日志收集窗口标题
     */
    public static final String TITLE_LOG_COLLECTION_DIALOG = "TITLE_LOG_COLLECTION_DIALOG";
    
    /**
     * ok button
     */
    public static final String OK_BUTTON_NAME = "OK_BUTTON";
    
    /**
     * cancel button
     */
    public static final String CANCEL_BUTTON_NAME = "CANCEL_BUTTON";
    
    /**
     * 提示选择文件路径
     */
    public static final String PROMPT_SELECT_DIRECTORY_LOG_ZIP_FILE = "PROMPT_SELECT_DIRECTORY_LOG_ZIP_FILE";
    
    
    /**
     * Created anew on each zipLogFile call; the worker thread updates, hides and disposes it, so
     * it must exist before the thread starts.
     */
    public SimpleProgressDlg zipProgressDlg; // 进度条窗口
    
    /**
     * Written by the progress dialog's cancel button and polled by the worker between folders and
     * between files, hence volatile; nothing in this class sets it back to false.
     */
    public volatile boolean oMBCancelled = false; // 是否点击取消按钮
    
    /**
     * 日志收集进度条窗口正文
     */
    private static final String PORMPT_ZIP_LOG_FILE = "PORMPT_ZIP_LOG_FILE";
    
    /**
     * 日志收集进度条窗口标题
     */
    private static final String LOG_COLLECTION_PROGROESS_TITLE = "TITLE_LOG_COLLECTION_DIALOG";
    
    /**
     * 选择日志压缩文件路径 标题
     */
    private static final String DIRECTORY_CHOOSE = "SELECT_DIR";
    
    /**
     * 日志文件压缩错误信息
     */
    private static final String ERROR_MESSAGE_ZIP_LOG_FILE = "ERROR_MESSAGE_ZIP_LOG_FILE";
    
    /**
     * 起始时间标签
     */
    private static final String TIME_FROM_JLABEL = "LOG_DETAIL_START_TIME_LBL";
    
    /**
     * 终止时间标签
     */
    private static final String TIME_TO_JLABEL = "LOG_DETAIL_END_TIME_LBL";
    
    /**
     * 日志收集成功提示
     */
    private static final String MESSAGE_LOG_COLLECT_SUCCESS = "MESSAGE_LOG_COLLECT_SUCCESS";
    
    /**
     * Resource key for the check-box text that turns on date filtering.
     */
    private static final String LOG_FILTER_DIALOG_BY_TIME = "LOG_FILTER_DIALOG_BY_TIME";
    
    /**
     * ObjectStore key shared by the path field's initial value and the file-chooser listener, so
     * the last chosen directory comes back the next time the dialog opens.
     */
    private static final String LOG_COLLECTION_SAVE_PATH_KEY = "LOG_COLLECTION_SAVE_PATH_KEY";
    
    /**
     * 日志压缩内存不足的错误提示信息
     */
    private static final String ERROR_MESSAGE_ZIP_LOG_FILE_MEMERY_LACK = "ERROR_MESSAGE_ZIP_LOG_FILE_MEMERY_LACK";
    
    /**
     * Constructor
     */
    public LogCollectionDialog() {
        // Builds and lays out the components before the listeners are attached, because
        // addListener registers on fields that jbinit creates.
        jbinit();
        addListener();
        
        // Applies the check box's initial state (unticked) to the date widgets, the same way its
        // listener does later, so the From/To controls start out disabled.
        boolean bByTimeSelected = m_oByTimeChbox.isSelected();
        m_oLabelFrom.setEnabled(bByTimeSelected);
        startTimeTxt.setTimeTextFieldEditable(bByTimeSelected);
        startTimeTxt.setEnabled(bByTimeSelected);
        m_oLabelTo.setEnabled(bByTimeSelected);
        endTimeTxt.setTimeTextFieldEditable(bByTimeSelected);
        endTimeTxt.setEnabled(bByTimeSelected);
        
        // enable F1
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(),
                getCurrentContext());
    }
    
    /**
     * Fixed 380x240 size with resizing off; createComponent must run before addComponent because
     * the layout step adds the fields that the first step assigns.
     */
    public void jbinit() {
        setResizable(false);
        setSize(new Dimension(380, 240));
        setTitle(DCFrameWorkUtil.getLocalizedString(TITLE_LOG_COLLECTION_DIALOG));
        createComponent();
        addComponent();
    }
    
    /**
     * Creates every widget and applies sizes and localized texts; it does not place anything in
     * the window.
     */
    public void createComponent() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        pathJLable = new JLabel(DCFrameWorkUtil.getLocalizedString(SAVE_PATH));
        pathJLable.setBackground(Color.black);
        pathJLable.setPreferredSize(new Dimension(80, 20));
        textField = new DCFilePathTextField();
        textField.setPreferredSize(new Dimension(210, 22));
        textField.setMinimumSize(new Dimension(210, 22));

        // An empty field is used when nothing has been stored under the key yet.
        String log_save_path = (String) ObjectStore.getInstance().getObjectInstance(LOG_COLLECTION_SAVE_PATH_KEY);
        if(null == log_save_path){
            log_save_path = "";
        }

        textField.setText(log_save_path);
        filechooseButton = new JButton("...");
        filechooseButton.setPreferredSize(new Dimension(22, 22));
        filechooseButton.setMinimumSize(new Dimension(22, 22));
        
        m_oByTimeChbox = new JCheckBox(DCFrameWorkUtil.getLocalizedString(LOG_FILTER_DIALOG_BY_TIME));
        m_oByTimeChbox.setSelected(false);
        
        m_oLabelFrom = new JLabel(DCFrameWorkUtil.getLocalizedString(TIME_FROM_JLABEL));
        m_oLabelFrom.setPreferredSize(new Dimension(80, 20));
        
        m_oLabelTo = new JLabel(DCFrameWorkUtil.getLocalizedString(TIME_TO_JLABEL));
        m_oLabelTo.setPreferredSize(new Dimension(80, 20));
        
        
        // Both date choosers are built with the same mode byte and get distinct names so the start
        // and end pickers can be told apart.
        startTimeTxt = new DCDateChooser((byte) 2);
        startTimeTxt.setName("From");
        startTimeTxt.setPreferredSize(new Dimension(180, 24));
        
        endTimeTxt = new DCDateChooser((byte) 2);
        endTimeTxt.setName("To");
        endTimeTxt.setPreferredSize(new Dimension(180, 24));
        
        // Only the inherited buttons' size, focus and text are set here; their placement happens
        // in addComponent.
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));
        
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString(OK_BUTTON_NAME));
        m_oOKBtn.setFocusable(true);
        
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setText(DCFrameWorkUtil
                .getLocalizedString(CANCEL_BUTTON_NAME));
    }
    
    /**
     * Lays out two bordered panels (path row, time filter) stacked in column 0 and spanning two
     * columns, with OK and Cancel side by side in row 2.
     */
    public void addComponent() {
        setLayout(new GridBagLayout());
        
        // One etched border instance is shared by both the path panel and the time panel.
        Border border1 = BorderFactory.createEtchedBorder(Color.white,
                new Color(134, 134, 134));
        
        JPanel oFilePathPanel = new JPanel();
        oFilePathPanel.setLayout(new GridBagLayout());
        oFilePathPanel.setBorder(border1);
        oFilePathPanel.add(pathJLable, new GridBagConstraints(0, 0, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 12, 0), 0, 0));
        oFilePathPanel.add(textField, new GridBagConstraints(1, 0, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, 0, 12, 0), 0, 0));
        oFilePathPanel.add(filechooseButton, new GridBagConstraints(2, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 0, 12, 12), 0, 0));
        
        JPanel oTimePanel = new JPanel();
        
        oTimePanel.setLayout(new GridBagLayout());
        oTimePanel.setBorder(border1);
        
        oTimePanel.add(m_oByTimeChbox, new GridBagConstraints(0, 0, 3, 1, 0.0,
                0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(12, 0, 0, 0), 0, 0));
        
        oTimePanel.add(m_oLabelFrom, new GridBagConstraints(0, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 20, 0, 0), 0, 0));
        oTimePanel.add(startTimeTxt, new GridBagConstraints(1, 1, 2, 1, 1.0,
                0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                new Insets(5, 12, 0, 12), 0, 0));
        oTimePanel.add(m_oLabelTo, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
                        20, 12, 0), 0, 0));
        oTimePanel.add(endTimeTxt, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(
                        5, 12, 12, 12), 0, 0));
        
        // Both panels get weighty 1.0 and fill horizontally, so they share any extra vertical
        // space and stretch across the width.
        getContentPane().add(
                oFilePathPanel,
                new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
                        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                        new Insets(12, 12, 0, 12), 0, 0));
        getContentPane().add(
                oTimePanel,
                new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0,
                        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                        new Insets(12, 12, 0, 12), 0, 0));
        
        // OK gets weightx 1.0 and NORTHEAST anchor while Cancel gets none, which pushes the pair
        // to the right edge of the row.
        getContentPane().add(
                m_oOKBtn,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                        new Insets(12, 0, 12, 0), 0, 0));
        getContentPane().add(
                m_oCancelBtn,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(12, 4, 12, 12), 0, 0));
    }
    
    /**
     * Wires the "..." directory chooser and the check box that enables or disables the date
     * widgets.
     */
    public void addListener() {
        filechooseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                
                // The default start folder for the chooser is the report directory under the
                // application base directory; it is created if missing.
                String strPath = ConfigurationInfo.getInstance().getAbsoluteBaseDirectory()
                        + File.separator + "report/";
                
                File defaultDir = new File(strPath);
                // If creating the report folder throws, the chooser is not shown at all.
                if (!defaultDir.exists()) {
                    try {
                        defaultDir.mkdir();
                    } catch (Exception ex) {
                        DCDebugTracer.trace(ex);
                        return;
                    }
                }
                
                DCFileChooser oSaveasFileChooser = new DCFileChooser(strPath,
                        false);
                oSaveasFileChooser.setTitle(DCFrameWorkUtil
                        .getLocalizedString(DIRECTORY_CHOOSE));
                oSaveasFileChooser
                        .setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                oSaveasFileChooser.setControlButtonsAreShown(true);
                oSaveasFileChooser.displayPathName();

                // 从ObjectStore中读取上次选择过的路径
                String strDefPath = (String) ObjectStore.getInstance().getObjectInstance(LOG_COLLECTION_SAVE_PATH_KEY);
                // A previously saved directory overrides the report folder as the starting point,
                // but only if it still exists on disk.
                if (null != strDefPath) {
                    File dirSave = new File(strDefPath);
                    if (dirSave.exists()) {
                        oSaveasFileChooser.setCurrentDirectory(dirSave);
                    }
                }

                int returnValue = oSaveasFileChooser
                        .showDialog(
                                LogCollectionDialog.this,
                                ResourceManager.getInstance().getResString(
                                        "OK"));
                // Any result other than approve, such as cancel or closing the chooser, leaves the
                // path field and the stored path unchanged.
                if (JFileChooser.APPROVE_OPTION != returnValue) {
                    return;
                }
                
                // Shows the selected directory in the field and as its tooltip, then stores it
                // under LOG_COLLECTION_SAVE_PATH_KEY; a path typed by hand is not stored this way.
                textField
                        .setText(oSaveasFileChooser.getSelectedFile().getAbsolutePath());
                textField.setToolTipText(oSaveasFileChooser.getSelectedFile().getAbsolutePath());

                // 保存选择过的路径
                ObjectStore.getInstance().putObjectInstance(LOG_COLLECTION_SAVE_PATH_KEY,textField.getText());
            }
        });
        
        // Keeps the labels and both date choosers enabled and editable only while the filter box
        // is ticked.
        m_oByTimeChbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean bByTimeEnable = m_oByTimeChbox.isSelected();
                m_oLabelFrom.setEnabled(bByTimeEnable);
                startTimeTxt.setTimeTextFieldEditable(bByTimeEnable);
                startTimeTxt.setEnabled(bByTimeEnable);
                m_oLabelTo.setEnabled(bByTimeEnable);
                endTimeTxt.setTimeTextFieldEditable(bByTimeEnable);
                endTimeTxt.setEnabled(bByTimeEnable);
                
            }
            
        });
    }
    
    /**
     * 
     * @see com.huawei.dc.common.components.dialog.DCModalDialog#oKButton_ActionPerformed()
     * 
     */
    @Override
    public void oKButton_ActionPerformed() {
        // Rejects a blank or whitespace-only path with a warning and keeps the dialog open.
        String savePath = textField.getText().trim();
        if (savePath.equals("")) {
            DCOptionPane.showMessageDialog(getContentPane(),
                    DCFrameWorkUtil.getLocalizedString(DCFrameWorkUtil
                            .getLocalizedString("FILE_PATH_BLANK")),
                    DCFrameWorkUtil.getLocalizedString("WARNING"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        } else {
            // 如果按钮选中，则根据设置的时间筛选，反之，收集全部日志文件
            if (m_oByTimeChbox.isSelected()) {
                // Only the day part of each chosen instant is kept, so a range whose start and end
                // fall on the same day is valid.
                Date oStartDate = startTimeTxt.getCalendar().getTime();
                
                Date oEndDate = endTimeTxt.getCalendar().getTime();
                
                // yyyy-MM-dd strings have fixed-width fields from largest to smallest, so
                // comparing them as strings gives the same order as comparing the days;
                // validateFile relies on this too.
                String pattern = "yyyy-MM-dd";
                
                SimpleDateFormat formatter = new SimpleDateFormat(pattern,
                        ResourceMng.getInstance().getLocale());
                
                // mStartTime and mEndTime are set only on this branch; the worker reads them only
                // while the check box is ticked, so when the box is unticked their stale or null
                // values are never used.
                mStartTime = formatter.format(oStartDate);
                
                mEndTime = formatter.format(oEndDate);
                
                // Only a start day later than the end day is rejected; equal days pass.
                if (mStartTime.compareTo(mEndTime) > 0) {
                    DCOptionPane.showMessageDialog(
                            LogCollectionDialog.this,
                            ResourceManager
                                    .getInstance()
                                    .getResString(
                                            "LOG_FILTER_DIALOG_END_TIME_LESS_START_TIME"),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            // The form is closed before archiving starts, so the progress dialog is the only
            // visible window during the work.
            closeDialog();
            zipLogFile();
        }
    }
    
    /**
     * 日志文件打包
     */
    public void zipLogFile() {
        // The anonymous subclass shows cancel and close buttons, and cancel only raises the shared
        // flag; the worker does the hiding and any deletion of the archive.
        zipProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance()
                .getResString(LOG_COLLECTION_PROGROESS_TITLE), ResourceManager
                .getInstance().getResString(PORMPT_ZIP_LOG_FILE), false) {
            private static final long serialVersionUID = 5095504277014679848L;
            
            @Override
            protected void initializeBtns() {
                initializeCancelBtn();
                initializeCloseBtn();
            }
            
            // Setting the flag does not stop the copy in progress: the worker notices it before
            // the next folder or file.
            @Override
            protected void cancelButtonActionPerformed() {
                oMBCancelled = true;
            }
        };
        
        // The worker is started before the progress dialog is shown; on success, on the two IO
        // failures and after a cancel the worker hides and disposes it.
        new zipFileThread().start();
        
        zipProgressDlg.setVisible(true);
    }
    
    /**
     * 执行日志打包的线程类
     */
    class zipFileThread extends Thread {
        /**
         * Number of files written so far across all three folders; files skipped by the date
         * filter are not counted, and it drives the progress percentage.
         */
        private int counter = 0;
        
        @Override
        public void run() {
            DCDebugTracer.trace("[logCollect] zipFileThread start");
            ZipOutputStream zos = null;
            
            FileOutputStream oFileOutputStream = null;
            
            // The archive goes directly into the chosen directory under a name produced by
            // LogCollectionUtil.generateZipFileName.
            String filePath = textField.getText().trim() + File.separator + LogCollectionUtil.generateZipFileName();
            
            try {

                oFileOutputStream = new FileOutputStream(filePath);
                
                zos = new ZipOutputStream(oFileOutputStream);

                // Three folders under the installation path are archived; their position in the
                // array (0, 1, 2) is passed down as the type that picks both the entry-name marker
                // and the date-filter rule.
                String installationPath = LogCollectionUtil.getiMapInstallationPath();

                String tracefile = installationPath + File.separator + "client/var/log";
                String log = installationPath + File.separator +"server/var/logs";
                String about = installationPath + File.separator +"client/style/productstyle/conf/about";

                String[] foldersArchivedArray = { tracefile, log, about };
                
                // The total is counted once, before any writing, and is the denominator for every
                // progress update.
                int fileNumber = LogCollectionUtil.getFileNumber(foldersArchivedArray);
                
                zipFile(foldersArchivedArray, zos, fileNumber);
                
                // After a full run the bar is set to 100, held for half a second so the user sees
                // it, and only then is the dialog removed and the success message shown on the
                // main frame.
                if (!oMBCancelled) {
                    zipProgressDlg.updateProgress(100);
                    Thread.sleep(500);
                    zipProgressDlg.setVisible(false);
                    zipProgressDlg.dispose();
                    
                    DCOptionPane
                            .showMessageDialog(
                                    DCFrameWorkUtil.getMainFrame(),
                                    ResourceManager
                                            .getInstance()
                                            .getResString(
                                                    ResourceManager.getInstance()
                                                            .getResString(
                                                                    MESSAGE_LOG_COLLECT_SUCCESS)),
                                    ResourceManager.getInstance().getResString(
                                            "INFO"),
                                    JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (FileNotFoundException e) {
                // A file that cannot be created or opened gets the general zip error; the streams
                // are closed and the partial archive is deleted.
                zipProgressDlg.setVisible(false);
                zipProgressDlg.dispose();
                DCOptionPane.showMessageDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        ResourceManager
                                .getInstance()
                                .getResString(
                                        ResourceManager.getInstance()
                                                .getResString(
                                                        ERROR_MESSAGE_ZIP_LOG_FILE)),
                        ResourceManager.getInstance().getResString(
                                "SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
                DCDebugTracer.trace(e);
                IOStreamClose.close(zos);
                IOStreamClose.close(oFileOutputStream);
                LogCollectionUtil.deleteFile(filePath);
            } catch (IOException e) {
                // Any other IO failure while writing shows the message stored under the
                // memory-lack key; the streams are closed and the partial archive is removed as in
                // the branch above.
                zipProgressDlg.setVisible(false);
                zipProgressDlg.dispose();
                DCOptionPane.showMessageDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        ResourceManager
                                .getInstance()
                                .getResString(
                                        ResourceManager
                                                .getInstance()
                                                .getResString(
                                                        ERROR_MESSAGE_ZIP_LOG_FILE_MEMERY_LACK)),
                        ResourceManager.getInstance().getResString(
                                "SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
                DCDebugTracer.trace(e);
                IOStreamClose.close(zos);
                IOStreamClose.close(oFileOutputStream);
                LogCollectionUtil.deleteFile(filePath);
            } catch (InterruptedException e) {
                // An interrupted final pause only traces and removes the archive; the progress
                // dialog is not hidden on this path unless the cancel flag is also set.
                DCDebugTracer.trace(e);
                IOStreamClose.close(zos);
                IOStreamClose.close(oFileOutputStream);
                LogCollectionUtil.deleteFile(filePath);
            } finally {
                // Runs on every path, so the streams are closed again even after the catch blocks
                // have already closed them.
                IOStreamClose.close(zos);
                IOStreamClose.close(oFileOutputStream);
            }
            
            // Checked after the streams are closed, so the partly written archive can be deleted;
            // a failed delete is only traced.
            if (oMBCancelled) {
                zipProgressDlg.setVisible(false);
                zipProgressDlg.dispose();
                File oFile = new File(filePath);
                if (oFile.exists()) {
                    boolean bIsSuccess = oFile.delete();
                    if (!bIsSuccess) {
                        DCDebugTracer.trace("[logCollect] oFile.delete() = false");
                    }
                }
            }
            
            DCDebugTracer.trace("[logCollect] zipFileThread end..");
        }
        
        /**
         * 
         * @param fileDirectroyArray
         * @param zos
         * @param fileNumber
         * @throws IOException
         */
        public void zipFile(String[] fileDirectroyArray, ZipOutputStream zos,
                                                                            int fileNumber) throws IOException {
            DCDebugTracer.trace("[logCollect] zipFile start");
            
            
            
            DCDebugTracer.trace("[logCollect] fileNumber : " + fileNumber);

            // A null array ends the method without writing anything.
            if (fileDirectroyArray == null) {
                DCDebugTracer.trace("[logCollect] zipFile end.. fileDirectroyArray is null");
                return;
            }

            // Cancellation is checked before each folder, and the loop index becomes the type for
            // that folder.
            for (int i = 0; i < fileDirectroyArray.length; i++) {

                if (oMBCancelled) {
                    break;
                }

                zipFile(fileDirectroyArray[i], zos, i, fileNumber);
            }
            DCDebugTracer.trace("[logCollect] zipFile end..");
        }
        
        /**
         * 
         * @param fileDirectroy
         * @param zos
         * @param type
         * @param fileNumber
         * @throws IOException
         */
        public void zipFile(String fileDirectroy, ZipOutputStream zos,
                                                                      int type, int fileNumber)
                throws IOException {
            // Recursively writes one folder's files into the archive, applying the date filter and
            // advancing the shared counter and progress bar.
            DCDebugTracer.trace("[logCollect] zipFile start");
            
            DCDebugTracer.trace("[logCollect] fileDirectroy : "
                    + fileDirectroy);
            DCDebugTracer.trace("[logCollect] type : " + type);
            DCDebugTracer.trace("[logCollect] fileNumber : " + fileNumber);
            
            // Null or empty paths are ignored.
            if (null == fileDirectroy || "".equals(fileDirectroy)) {// 判断路径是否为空
                return;
            }
            
            File fd = new File(fileDirectroy);
            // File.list returns null when the path is not a directory or cannot be read, so a
            // missing log folder is skipped instead of failing the whole archive.
            String[] fileList = fd.list();
            if (null == fileList) {
                return;
            }
            
            DCDebugTracer.trace("[logCollect] file length : " + fileList.length);
            
            String filePath = null;
            byte[] readBuffer = null;
            FileInputStream fin = null;
            int index = -1;

            int bytesin = 0;
            
            for (int i = 0; i < fileList.length; i++) {
                
                // On cancel the bar jumps to 100 and this level stops; outer recursion levels and
                // the folder loop stop on the same flag.
                if (oMBCancelled) {
                    zipProgressDlg.updateProgress(100);
                    break;
                }
                
                File file = new File(fd, fileList[i]);
                
                // Subfolders are walked with the same type, so their files use the same entry-name
                // marker and filter rule as the top folder.
                if (file.isDirectory()) {
                    zipFile(file.getPath(), zos, type, fileNumber);
                } else {
                    // The filter is applied only while the box is ticked; rejected files are
                    // skipped without advancing the counter.
                    if (m_oByTimeChbox.isSelected()) {
                        
                        boolean isValid = validateFile(
                                file, type, mStartTime, mEndTime);
                        if (!isValid) {
                            continue;
                        }
                    }

                    // 每个文件压缩前短暂休眠
                    try {
                        // A 10 ms pause before each file; an interrupt here is only traced and the
                        // file is still written.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        DCDebugTracer.trace(e);
                    }
                    
                    filePath = file.getPath();
                    
                    // The entry name is the file path from the folder's marker onward, which keeps
                    // the subfolder structure inside the archive without the installation prefix.
                    index = filePath.indexOf(LogCollectionUtil
                            .getArchivedFolderString(type));
                    
                    if (-1 != index) {
                        filePath = filePath.substring(index);
                        DCDebugTracer.trace("[logCollect] filePath : "
                                + filePath);
                    } else {
                        // If the marker is not in the path, the entry is flattened to marker +
                        // separator + file name, dropping any subfolders.
                        filePath = LogCollectionUtil
                                .getArchivedFolderString(type)
                                + File.separator + file.getName();
                        DCDebugTracer.trace("[logCollect] filePath is not correct: "
                                + filePath);
                    }
                    
                    // putNextEntry closes the previous entry if it is still open, so there is no
                    // explicit closeEntry between files.
                    ZipEntry anEntry = new ZipEntry(filePath);
                    
                    zos.putNextEntry(anEntry);

                    // 申请自定义1M的Buffer进行读取，如果读完，最后返回-1时候，说明文件读取完毕。
                    readBuffer = new byte[1024*1024];
                    // A new 1 MB buffer is allocated for each file; read fills up to that much per
                    // call, and -1 marks the end of the file.
                    bytesin = 0;

                    // The input stream is closed in finally, so a read or write failure does not
                    // leave the file open while the IOException moves up to run.
                    try{
                        // 读取文件内容并写入压缩包
                        fin = new FileInputStream(file);
                        bytesin = fin.read(readBuffer);

                        while(bytesin != -1){
                            zos.write(readBuffer, 0 ,bytesin);
                            bytesin = fin.read(readBuffer);
                        }
                    }finally {
                        if (null != fin){
                            fin.close();
                        }
                    }
                    // The counter is advanced only once the whole file has been copied.
                    counter++;
                    
                    // Integer percentage of files done: for 3 of 8 files, 300 / 8 = 37.
                    int percent = (counter * 100) / fileNumber;
                    
                    // Capped at 99 so the bar reaches 100 only in run after all folders finish, or
                    // on cancel.
                    if (percent >= 100) {
                        percent = 99;
                    }
                    
                    zipProgressDlg.updateProgress(percent);
                }
            }
            
            DCDebugTracer.trace("[logCollect] zipFile end..");
        }
        
    }
    
    
    /**
     * 按起始时间过滤
     * 按照创建时间和修改时间 对比起始时间进行过滤
     * @param file
     * @param fileType
     * @param timeFrom
     * @param timeTo
     * @return
     * @throws IOException
     */
    public boolean validateFile(File file, int fileType,
                                       String timeFrom, String timeTo
    )
            throws IOException
    {
        // Both timestamps are read before the type is checked, so the external dir command runs
        // for every file that reaches the filter, even those that are always kept.
        String oCreateTime = getFileCreateTime(file);
        
        String oLastModifyTime = getFileModifyTime(file);
        
        // Type 2 (the third folder) is never filtered; types 3 and 4 are accepted the same way.
        if (2 == fileType || 3 == fileType || 4 == fileType) {
            return true;
        } else if (1 == fileType) {
            // For type 1 the date is taken from the file name: with parts such as a_b_DDDDDDDD_c
            // split on underscores, the second-to-last part must be 8 characters and is read as
            // yyyyMMdd.
            String sNames[] = file.getName().split("_");
            int iLength = sNames.length;
            
            // Names with fewer than three underscore-separated parts cannot hold the date, so such
            // files are kept.
            if (iLength < 3) {
                return true;
            }
            // A second-to-last part of any length other than 8 also keeps the file, so names that
            // don't match are never dropped.
            String sDate = sNames[iLength - 2];
            if (sDate.length() != 8) {
                return true;
            }
            
            StringBuffer createTimeByFileName = new StringBuffer();

            // Turns the 8 characters into yyyy-MM-dd so the result compares as a string with the
            // filter bounds.
            createTimeByFileName.append(sDate.substring(0, 4)).append("-").append(sDate.substring(4, 6))
                    .append("-").append(sDate.subSequence(6, 8));

            String createTimeByFileNameStr = createTimeByFileName.toString();

            // Keeps a file unless both the created day and the day in the name fall after the end
            // day, and in any case requires the last-modified day to be on or after the start day.
            return !(oCreateTime.compareTo(timeTo) > 0 && createTimeByFileNameStr.compareTo(timeTo) > 0)
                    && oLastModifyTime.compareTo(timeFrom) >= 0;
        } else {
            // Other folders (type 0): kept when created on or before the end day and modified on
            // or after the start day, meaning the file's lifetime overlaps the range.
            return !(oCreateTime.compareTo(timeTo) > 0)
                    && oLastModifyTime.compareTo(timeFrom) >= 0;
        }
    }
    
    
    /**
     * get file create Time
     * 通过WindowsNT命令解析，获取文件的创建时间
     * @param file
     * @return
     * @throws IOException
     */
    public String getFileCreateTime(File file) throws IOException {
        // Stays empty if the listing has no sixth line.
        String date = "";
        String filePath = file.getAbsolutePath();
        // Runs the Windows dir command with /tc so the listing shows creation time; the path is
        // quoted to allow spaces.
        Process ls_proc = Runtime.getRuntime().exec(
                "cmd.exe /c dir \"" + filePath + "\" /tc"); // 执行dir命令列出文件创建时间
        BufferedReader in = new BufferedReader(new InputStreamReader(
                ls_proc.getInputStream()));
        try {
            // The first five lines of dir output are skipped; the date is taken as the first
            // whitespace-separated token of the sixth line.
            for (int i = 0; i < 5; i++) {
                in.readLine();
            }
            String stuff = in.readLine();
            if (null != stuff) {
                StringTokenizer st = new StringTokenizer(stuff);
                date = st.nextToken();
            }
        } finally {
            // The process and all three of its streams are released even if reading fails.
            ls_proc.destroy();
            ls_proc.getErrorStream().close();
            ls_proc.getOutputStream().close();
            in.close();
        }

        // Slashes become dashes so the result can be compared with the yyyy-MM-dd bounds.
        date = date.replace('/', '-');
        return date;
    }
    
    /**
     *get file modifyTime
     * @param file
     * @return
     */
    public String getFileModifyTime(File file) {
        // lastModified returns milliseconds since the epoch, which are formatted with the same day
        // pattern and locale as the filter bounds.
        Long time = file.lastModified();
        Date date = new Date();
        date.setTime(time);
        
        String pattern = "yyyy-MM-dd";
        
        SimpleDateFormat formatter = new SimpleDateFormat(pattern,
                ResourceMng.getInstance().getLocale());
        
        String modifyDate = formatter.format(date);
        
        return modifyDate;
    }
    
    /**
     * Help topic key that the constructor registers for the F1 key.
     */
    @Override
    protected String getCurrentContext() {
        return "HELP_TOPIC_COLLECT_LOG";
    }
    
}
