package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * TKFileChooser.java <br>
 * It allow user browse files and directories in local disk or FTP site.
 * <p/>
 */
public class TKFileChooser {
    /**
     * Resource strings come from this shared instance; the dialog title defaults to its
     * "FileChooser" entry.
     */
    private TKRes res = TKRes.instance();
 
    public static final int TKFILECHOOSER_SELECTION_ONLY_FILE = 0;
    public static final int TKFILECHOOSER_SELECTION_DIRECTORY = 1;
    public static final int TKFILECHOOSER_SELECTION_DIR_AND_FILE = 2;
    private int fileSelectModel = TKFILECHOOSER_SELECTION_ONLY_FILE;
    /**
     * The result stays -1 when the dialog is closed without Approve or Cancel, because only
     * approveAction and cancleAction change it.
     */
    public static final int TKFILECHOOSER_DISPOSE_CLOSE = -1;
    public static final int TKFILECHOOSER_DISPOSE_CANCLE = 1;
    public static final int TKFILECHOOSER_DISPOSE_APPROVE = 0;
    private int disposeType = TKFILECHOOSER_DISPOSE_CLOSE;

    public static final int TKFILECHOOSER_BROWSE_FTP = 100;
    public static final int TKFILECHOOSER_BROWSE_TOOLKIT = 101;
    public static final int TKFILECHOOSER_BROWSE_NORMAL = 102;
    /**
     * The browse type must lie in 100..102; setBrowseType turns any other value into NORMAL.
     */
    private int browseType = TKFILECHOOSER_BROWSE_TOOLKIT;

    TKFileChooserUI fcui = new TKFileChooserUI();
    private boolean isMultiSelectionEnabled = false;
    private boolean isControlButtonShown = true;
    private Window frame;
    boolean model = false;
    String dialogTitle = res.getString("FileChooser"); 
    JDialog dialog;

    boolean hasUpdateUI = false;
    private boolean isSetupSucceeded = false;
    private Vector filters = new Vector(5);
    private boolean isShowAllFileFilter = true;

    private TKFile selectedFile;
    private TKFile[] selectedFiles;

    /**
     * Field initializers run in order, so the model is created with TOOLKIT, the value browseType
     * holds at this point.
     */
    private TKToolkitFileModel ToolkitFileModel = new TKToolkitFileModel(browseType);
    
    private boolean isShowFtp = true;
    private boolean isShowToolkit = true;

    String defualtFileName = "";

    private static final int WIDTH_C = 591;
    private static final int WIDTH_ZH = 540;
    private static final int HIGHT = 450;
    
    private static final int WIDTH_UNIX_C = 593;
    private static final int WIDTH_UNIX_ZH = 562;
    
    private static final int WIDTH_M = 760;
    private static final int HIGHT_M = 450;
    
    /**
     * SFTPPORT is what the constructors pass to initFtp; FTPPORT is used only when initFtp
     * receives port 0.
     */
    private int SFTPPORT = 22;
    private int FTPPORT = 21;

    TKFileChooserPanel fcPanel;
    
/**
 * Constructor with the TKFileChooser object whose toolkit browsing starts at the given path.
 */
    public TKFileChooser(String oTkPath) {
        // A null path keeps the last toolkit path, which is static and shared by every chooser.
        if (null != oTkPath) {
            TKFileUtilities.lastToolkitPath = new TKFile(oTkPath, 1);
        }
        dialogTitle = res.getString("FileChooser");
        model = true;
        frame = TKResourceManager.getMainFrame();
        fcui.setFileModel(ToolkitFileModel);
        fcui.setFileChooser(this);
        filters.add(TKFileFilter.getAllFileFilter());
        // Initialize the FTP.
        initFtp(TKFileUtilities.ftpServer, SFTPPORT, TKFileUtilities.ftpUser,
                ""); 
        fcui.setCurrentDirectory(TKFileUtilities.lastToolkitPath, TKFILECHOOSER_BROWSE_TOOLKIT);
        TKFtpStruct ftpPath = new TKFtpStruct(TKFileUtilities.lastFtpPath);
        ftpPath.ftpIP = TKFileUtilities.ftpServer;
        ftpPath.ftpPort = TKFileUtilities.ftpPort;
        ftpPath.ftpUser = TKFileUtilities.ftpUser;
        ftpPath.ftpPass = TKFileUtilities.ftpPass;
        fcui.setCurrentDirectory(ftpPath,
				TKFILECHOOSER_BROWSE_FTP);
    }
    
/**
 * Constructor with the TKFileChooser object whose parent is drive/FTS root folder.
 */
    public TKFileChooser() {
        // Without a root path, the FTS root from the system settings becomes the start folder.
        if (null != TKCommonUtil.getRootPath())  {
            TKFileUtilities.lastToolkitPath = new TKFile(TKCommonUtil
                    .getRootPath(), 1, true, "Drive");
        } else {
            SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg();
            if (null != oSystemSettingDlg) {
                TKFileUtilities.lastToolkitPath = new TKFile(oSystemSettingDlg
                        .getFTSRootPath(), 1, true,
                        "Drive");
            }
        }
        
        dialogTitle = res.getString("FileChooser");
        model = true;
        frame = TKResourceManager.getMainFrame();
        fcui.setFileModel(ToolkitFileModel);
        fcui.setFileChooser(this);
        filters.add(TKFileFilter.getAllFileFilter());
        // Initialize the FTP.
        initFtp(TKFileUtilities.ftpServer, SFTPPORT, TKFileUtilities.ftpUser,
                ""); 
        fcui.setCurrentDirectory(TKFileUtilities.lastToolkitPath, TKFILECHOOSER_BROWSE_TOOLKIT);
        TKFtpStruct ftpPath = new TKFtpStruct(TKFileUtilities.lastFtpPath);
        ftpPath.ftpIP = TKFileUtilities.ftpServer;
        ftpPath.ftpPort = TKFileUtilities.ftpPort;
        ftpPath.ftpUser = TKFileUtilities.ftpUser;
        ftpPath.ftpPass = TKFileUtilities.ftpPass;
        fcui.setCurrentDirectory(ftpPath,
				TKFILECHOOSER_BROWSE_FTP);
    }
/**
 * Sets the default displayed file name of TKFileChooser.
 *
 * @param defualtFileName The text of filename textfield.
 */
    public void setDefaultFileName(String defualtFileName) {
        this.defualtFileName = defualtFileName;
    }
    
/**
 * Returns the default displayed file name of TKFileChooser.
 *
 * @return The text of filename textfield.
 */
    public String getDefaultFileName() {
        return defualtFileName;
    }
   
    /**
     * Returns the reference to TKFileChooser's parent dialog.
     * @return  JDialog  The reference to TKFileChooser's parent dialog.
     */
    public JDialog getDialog() {
        return dialog;
    }
    
/**
 * Sets ftp panel of TKFileChooser is visible or not.
 *
 * @param b Visible of FTP panel.
 */
    public void setShowFtpEnable(boolean b) {
        isShowFtp = b;
    }
    
/**
 * Sets toolkit panel of TKFileChooser is visible or not.
 *
 * @param b Visible of toolkit panel.
 */
    public void setShowToolkitEnable(boolean b) {
        isShowToolkit = b;
    }
    
/**
 * Returns the boolean value to show or hide the ftp panel.
 */
    public boolean isShowFtp() {
        return isShowFtp;
    }

    public boolean isShowToolkit() {
        return isShowToolkit;
    }

/**
 * Returns the file model.
 *
 * @return The file model.
 */
    public TKFileModel getFileModel() {
        return ToolkitFileModel;
    }

/**
 * Sets the browse type of TKFileChooser.
 *
 * @param browseType The browse type.The type may be TKFILECHOOSER_BROWSE_FTP,
 *                  TKFILECHOOSER_BROWSE_TOOLKIT or TKFILECHOOSER_BROWSE_NORMAL.
 */
    public void setBrowseType(int browseType) {
        this.browseType = browseType;
        // Example: 99 or 103 is stored as NORMAL (102), and the model gets the same value.
        if (browseType > TKFILECHOOSER_BROWSE_NORMAL || browseType < TKFILECHOOSER_BROWSE_FTP) {
            this.browseType = TKFILECHOOSER_BROWSE_NORMAL;
        }
        ToolkitFileModel.setBrowseType(this.browseType);
    }

/**
 * Returns the current browse type.
 *
 * @return The current browse type. The current browse type may be TKFILECHOOSER_BROWSE_FTP,
 *         TKFILECHOOSER_BROWSE_TOOLKIT or TKFILECHOOSER_BROWSE_NORMAL.
 */
    public int getBrowseType() {
        return browseType;
    }

/**
 * Set selection mode for the TKFileChooser.
 *
 * @param fileSelectModle The new mode of selection.Only TKFILECHOOSER_SELECTION_ONLY_FILE,
 *             TKFILECHOOSER_SELECTION_DIRECTORY or TKFILECHOOSER_SELECTION_DIR_AND_FILE can be the value.
 */
    public void setFileSelectionMode(int fileSelectModle) {
        this.fileSelectModel = fileSelectModle;
        // Directory mode forces single selection, which also turns the control buttons back on.
        if (fileSelectModle == TKFILECHOOSER_SELECTION_DIRECTORY) {
            setMultiSelectionEnabled(false);
        }
    }

/**
 * Returns the selection mode of TKFileChooser.
 *
 * @return The selection mode.
 */
    public int getFileSelectionModel() {
        return fileSelectModel;
    }

    /**
     * Gets the selected file as an ftpStruct, set up with the parameters of TKFileModel.
     *
     * @return Ftpstruct of the selected file, or null if no file is selected.
     */
    public TKFile getSelectedFile() {
        // The result is a TKFtpStruct built fresh on each call, or null when nothing is selected.
        return toFtpStruct(selectedFile);
    }
     
/**
 * Gets the file filter of TKFileChooser.
 *
 * @return file filter of TKFileChooser.
 */
    public TKFileFilter getSelectedFilter() {
        return fcui.getSelectedFilter();
    }

    /**
     * Gets the selected files of TKFileChooser. Use the ftp parameters of
     * TKFileModel to setup and attach the ftpStruct.
     * 
     * @return selected files of TKFileChooser.files' data are ftpStruct.
     */
    public TKFile[] getSelectedFiles() {
        if (selectedFiles == null) {
            return null;
        }
        // A new array is built on each call. Null entries stay null.
        TKFile retFiles[] = new TKFile[selectedFiles.length];
        for ( int i = 0; i < selectedFiles.length; i++) {
            retFiles[i] = toFtpStruct(selectedFiles[i]);
        }
        return retFiles;
    }

/**
 * Sets private variable selectedFile of TKFileChooser.
 *
 * @param selectedFile The new select file.
 */
    public void setSelectedFile(TKFile selectedFile) {
        this.selectedFile = selectedFile;
    }

/**
 * Sets private variable selectedFiles of TKFileChooser.
 *
 * @param selectedFiles The new selected files array.
 */
    public void setSelectedFiles(TKFile[] selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    /**
     * Sets the current directory.
     * 
     * @param CurrentDirectory
     *            The file of current directory.
     */
    public void setCurrentDirectory(TKFile CurrentDirectory) {
        fcui.setCurrentDirectory(CurrentDirectory);
    }

/**
 * Returns the private variable disposeType of TKFileChooser.
 *
 * @return The value of disposeType.
 */
    public int getResultOption() {
        return disposeType;
    }

/**
 * Returns if multi files can be selected in TKFileChooser.
 *
 * @return If multi files can be selected in TKFileChooser.
 */
    public boolean isMultiSelectionEnabled() {
        return isMultiSelectionEnabled;
    }

/**
 * Sets if multi files can be selected in TKFileChooser.
 *
 * @param isMultiSelectionEnabled If multi files can be selected in TKFileChooser.
 */
    public void setMultiSelectionEnabled(boolean isMultiSelectionEnabled) {
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        // Open and Cancel buttons show only in single selection; a later setControlButtonsAreShown
        // call can override this.
        setControlButtonsAreShown(!isMultiSelectionEnabled);
    }
    
/**
 * Approves the current selection and hides the dialog.
 */
    public void approveAction() {
        // With nothing selected the dialog stays open and the result is not changed.
        if (selectedFile == null && 
                (selectedFiles == null || selectedFiles.length == 0)) {
            return;
        }
        // In multi-selection, while the panel is not ready to approve, this adds the files and
        // keeps the dialog open. fcPanel exists only once showFileDialog has run.
        if (isMultiSelectionEnabled() && !fcPanel.isOkToApprove()) {
            fcPanel.addFiles();
            return;
        }
        // Put the current path to save it in local or FTP.
        
        if (selectedFile != null) {
        	// The folder is remembered in static fields for the next chooser: a file's parent, or
        	// the directory itself.
        	if (getBrowseType() != TKFILECHOOSER_BROWSE_FTP) {
	            if (selectedFile.isFile()) {
	                TKFileUtilities.lastToolkitPath = TKFileUtilities
	                        .getParent(selectedFile);
	            } else {
	                TKFileUtilities.lastToolkitPath = selectedFile;
	            }
        	} else {
        		if(selectedFile.isFile()) {
        			TKFileUtilities.lastFtpPath = TKFileUtilities.getParent(
        					selectedFile).getPath();
        		} else {
        			TKFileUtilities.lastFtpPath = selectedFile.getPath();
        		}
        	}
        }
        disposeType = TKFILECHOOSER_DISPOSE_APPROVE;
        // Hiding the modal dialog makes dialog.show() in showFileDialog return.
        dialog.setVisible(false);
    }

/**
 * Cancel all selection.
 */
    public void cancleAction() {
        disposeType = TKFILECHOOSER_DISPOSE_CANCLE;
        // After cancel, getSelectedFile and getSelectedFiles return null.
        setSelectedFile(null);
        setSelectedFiles(null);
        dialog.setVisible(false);
    }
    
/**
 * Sets the dialog's title of TKFileChooser.
 *
 * @param title The dialog's title.
 */
    public void setDialogTitle(String title) {
        dialogTitle = title;
    }

/**
 * Sets if all type can be selected in TKFileChooser.
 *
 * @param isShowAllFilesFilter Whether to show All Files option in the list of file filters.
 */
    public void setShowAllFileFilter(boolean isShowAllFilesFilter) {
        isShowAllFileFilter = isShowAllFilesFilter;
    }
   

    /**
     * Displays a "Save File" file chooser dialog.
     * 
     * @return TKFILECHOOSER_DISPOSE_APPROVE if the save file is successful;
     *         TKFILECHOOSER_DISPOSE_CANCLE if the save file is failed.
     */
    public int showSaveFileDialog() {
        // The title change stays for this instance.
        setDialogTitle(res.getString("SaveFile"));
        setMultiSelectionEnabled(false);
        // The save-as flag is on only during saveFile.
        fcui.setSaveAsOpr(true);
        fcui.saveFile();
        fcui.setSaveAsOpr(false);
        return showFileDialog();
    }

    /**
     * Displays an "Open File" file chooser dialog.
     * 
     * @return TKFILECHOOSER_DISPOSE_APPROVE if the open file is successful.
     *          TKFILECHOOSER_DISPOSE_CANCLE if the open file is failed.
     */
    public int showFileDialog() {
        // Every type but NORMAL needs a live connection; without one the dialog never opens.
        if (getBrowseType() != TKFILECHOOSER_BROWSE_NORMAL && !TKCommUtility.isConnected()) {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res.getString("TKComm_Fail"), false);
            return TKFILECHOOSER_DISPOSE_CANCLE;
        }
        // Setup runs only once; later calls reuse its result, and a failed setup returns CANCLE.
        boolean isSuccees = hasUpdateUI();
        if (!isSuccees) {
            return TKFILECHOOSER_DISPOSE_CANCLE;
        }
        // frame must be a Frame or a Dialog; any other Window fails the cast.
        if (frame instanceof Frame) {
            dialog = new JDialog((Frame) frame, dialogTitle, model);
        } else {
            dialog = new JDialog((Dialog) frame, dialogTitle, model);
        }
        fcui.setParentWin(dialog);
        // A new panel is built on each show, after the UI has its parent window.
        fcPanel = new TKFileChooserPanel(this);

        dialog.getContentPane().add(fcPanel.getPanel());
      
        // Register the help.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        // Help comes from the host interface when there is one, else from the local help manager.
        if (inf != null) {
            try {
                inf.helpComponent(dialog.getContentPane(), "HELP_TOPIC_CHOOSE_FILE");
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        } else {
            TKHelpMgr.instance().helpRootPane(dialog.getRootPane());
            TKHelpMgr.instance()
                    .helpComponent(dialog, "FileChooser");
        }
        
        int width = WIDTH_C;
        int hight = HIGHT;
        // Multi-selection needs the wider 760x450 size for its extra panel.
        if (isMultiSelectionEnabled()) {
            width = WIDTH_M;
            hight = HIGHT_M;
        }
        
        // Relocate of the position of the TKFileChooser.
        dialog.setSize(width, hight);
        TKScreenToolKit.centerLocateToScreen(dialog);
        // Focus goes to the file name field once the window is actually open.
        dialog.addWindowListener(new WindowAdapter() {
		  public void windowOpened(WindowEvent e) {
		    	fcui.fileNameTextField.requestFocus();
		  }
		});
        
        // Both constructors make the dialog modal, so this blocks until approve, cancel or close
        // hides it.
        dialog.show();
        fcui.fileNameTextField.requestFocus();
        // Release the dialog once it has been closed.
        dialog.dispose();
        return getResultOption();
    }

/**
 * Gets the state showing Open and Cancel buttons of TKFileChooser.
 *
 * @return The state showing Open and Cancel buttons of TKFileChooser.
 */
    public boolean getControlButtonsAreShown() {
        return isControlButtonShown;
    }

/**
 * Sets the state showing Open and Cancel buttons of TKFileChooser.
 *
 * @param b Whether to show Open and Cancel buttons option in TKFileChooser.
 */
    public void setControlButtonsAreShown(boolean b) {
        isControlButtonShown = b;
    }
/**
 * Set up the UI of TKFileChooser.
 *
 * @return Successful or not
 */
    private boolean hasUpdateUI() {
        // Setup runs on the first call only; every call returns what that setup returned.
        if (!hasUpdateUI) {
            isSetupSucceeded = fcui.setup(this);
            hasUpdateUI = true;
        }
        return isSetupSucceeded;
    }
/**
 * Gets UI of TKFileChooser.
 *
 * @return UI.
 */
    public TKFileChooserUI getUI() {
        hasUpdateUI();
        return fcui;
    }
/**
 * Adds an file filter.
 *
 * @param fileFilter Specific filter.
 */
    public void addFileFilter(TKFileFilter fileFilter) {
        // New filters go to the front, so the all-files filter from the constructor stays last. A
        // filter already in the list is ignored.
        if (!filters.contains(fileFilter)) {
            filters.add(0, fileFilter);
        }
    }

/**
 * Removes a file filter.
 *
 * @param fileFilter Specific filter.
 */
    public void removeFileFilter(TKFileFilter fileFilter) {
        filters.remove(fileFilter);
    }

/**
 * Gets all file filters.
 *
 * @return All file filters.
 */
    public TKFileFilter[] getFilters() {
        // Returns a copy, so changing the array does not change the filters.
        TKFileFilter[] filterArray = new TKFileFilter[filters.size()];
        filters.copyInto(filterArray);
        return filterArray;
    }
    
/**
 * Initializes the FTP property.
 *
 * @param sv   the server
 * @param pt   the port
 * @param usr  the user
 * @param pw   the password
 */
    public void initFtp(String sv, int pt, String usr,
            String pw) {
        // Use the PropertyChange to input the parameter of the proxy.
        ToolkitFileModel.firePropertyChange(
        		"1", sv);
        ToolkitFileModel.firePropertyChange(
        		"2", String.valueOf(pt));
        ToolkitFileModel.firePropertyChange(
        		"3", usr);
        ToolkitFileModel.firePropertyChange(
        		"4", pw);
        // Set the value of all for TKFileChooser.
        TKFileUtilities.ftpPass = pw;
        TKFileUtilities.ftpServer = sv;
        // If the port is 0, use the default FTP port.
        String spt = String.valueOf(pt);
        // Example: port 0 puts "0" in the model but 21 in TKFileUtilities.ftpPort; any other port
        // is stored as given.
        int ipt = Integer.valueOf((spt.equals("0")) 
                                        ? FTPPORT : pt);
        TKFileUtilities.ftpPort = ipt;
        TKFileUtilities.ftpUser = usr;
    }
    
    /**
     * Gets the ftpStruct of the file, use the parameters of TKFileModel to
     * setup and attach it.
     * 
     * @param tkFile
     *            the specific file need getting Ftpstruct.
     * @return TKFtpStruct 
     *            the ftpStruct of tkFile.
     */

    public TKFtpStruct toFtpStruct(TKFile tkFile) {
        // A null file gives null.
        if (tkFile == null) {
            return null;
        }
        TKFtpStruct ftpStruct;
        ftpStruct = new TKFtpStruct(tkFile.getPath(), tkFile.fileType());
        ftpStruct.ftpIP = ToolkitFileModel.getProperty("1");
        ftpStruct.ftpPass = ToolkitFileModel.getProperty("4");
        // If the stored port does not parse, the error is traced and ftpPort keeps what the
        // constructor set.
        try {
            ftpStruct.ftpPort = Integer.parseInt(ToolkitFileModel
                    .getProperty("2"));
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
        ftpStruct.ftpUser = ToolkitFileModel.getProperty("3");
        // isFtp follows the chooser's current browse type, not the file.
        ftpStruct.isFtp = (getBrowseType() == TKFILECHOOSER_BROWSE_FTP) ? true : false;
        return ftpStruct;
    }
    
	public Window getFrame() {
		return frame;
	}


	public void setFrame(Window frame) {
		this.frame = frame;
	}

}
