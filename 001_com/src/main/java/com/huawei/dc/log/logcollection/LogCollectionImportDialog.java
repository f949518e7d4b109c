/*
 * Lets the user pick an exported log collection zip, checks it, and unpacks chosen top-level
 * folders of it into the installation tree. The OK handler checks the path and reads the archive's
 * package version from about/DC_package.xml with getVersionFromZip, then compares it with the
 * installed version read from the product style directory. After that it closes this dialog and
 * asks for confirmation. unZipSystemFile builds a progress dialog and starts unZipFileThread,
 * which calls zipFile to copy entries and report progress; the progress dialog's Cancel button
 * sets oMBCancelled, which both zipFile and the worker read. The last chosen path is kept in
 * ObjectStore under one key, so later dialogs start from it.
 */
package com.huawei.dc.log.logcollection;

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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a dialog with which you can import system files from
 * specified path.
 * 
 */

public class LogCollectionImportDialog extends DCModalDialog {
    private static final long serialVersionUID = -5981455719968809483L;
    private JPanel panel;
    private JLabel importFilePathJLable;
    private DCFilePathTextField importFileTextField;
    private JButton importFilechooseButton;
    /**
     * Built anew by each unZipSystemFile call; the worker thread and zipFile update and dispose it
     * from that thread.
     */
    public SimpleProgressDlg zipProgressDlg;
    /**
     * Set to true only by the progress dialog's Cancel button. zipFile checks it before each
     * entry, so cancelling stops the import at the next entry and closes the progress dialog.
     */
    public volatile boolean oMBCancelled = false;
    /**
     * ObjectStore key for the last chosen archive path; both the text field and the chooser read
     * it, so a later dialog starts from the previous choice.
     */
    private static final String IMPORT_COLLECTION_SAVE_PATH_KEY = "IMPORT_COLLECTION_SAVE_PATH_KEY";

    /**
     * This is the default constructor.
     */
    public LogCollectionImportDialog() {
        // The components must exist before addListener attaches to the chooser button, so jbinit
        // runs first.
        jbinit();
        addListener();
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(), getCurrentContext());
    }

    /**
     * jbinit : initializing the status of control
     */
    public void jbinit() {
        setResizable(false);
        setSize(new Dimension(460, 130));
        setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_SYSTEM_FILES"));
        createComponent();
        addComponent();
    }

    /**
     * create the components of this dialog
     */
    public void createComponent() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        importFilePathJLable = new JLabel(DCFrameWorkUtil.getLocalizedString("IMPORT_FILE_PATH_JLABEL"));
        importFilePathJLable.setBackground(Color.black);
        importFilePathJLable.setPreferredSize(new Dimension(190, 20));
        importFileTextField = new DCFilePathTextField();
        importFileTextField.setPreferredSize(new Dimension(200, 22));
        String log_save_path = (String) ObjectStore.getInstance().getObjectInstance(IMPORT_COLLECTION_SAVE_PATH_KEY);
        // Falls back to an empty field when no path has been stored yet.
        if (null == log_save_path) {
            log_save_path = "";
        }
        importFileTextField.setText(log_save_path);
        importFilechooseButton = new JButton("...");
        importFilechooseButton.setPreferredSize(new Dimension(22, 22));
        // m_oOKBtn and m_oCancelBtn come from DCModalDialog; only their size, label and focus are
        // set here.
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BUTTON"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BUTTON"));
        m_oOKBtn.setFocusable(true);
        m_oCancelBtn.setFocusable(true);
    }

    /**
     * add the components to the dialog
     */
    public void addComponent() {
        // Row 0 of the content pane holds the path panel across two columns; row 1 holds OK,
        // anchored to the right edge of its cell, with Cancel beside it.
        setLayout(new GridBagLayout());
        panel.add(importFilePathJLable, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        panel.add(importFileTextField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
        panel.add(importFilechooseButton, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                GridBagConstraints.NONE, new Insets(4, 0, 0, 10), 0, 0));
        getContentPane().add(panel,
                new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 0, 0), 0, 0));
        getContentPane().add(
                m_oOKBtn,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                        new Insets(5, 0, 10, 10), 0, 0));
        getContentPane().add(
                m_oCancelBtn,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(5, 0, 10, 10), 0, 0));
    }

    /**
     * Wires only the '...' button. It opens a file chooser preset to the stored path and, on
     * approval, writes the absolute path into the text field, its tooltip and ObjectStore; OK and
     * Cancel are handled through DCModalDialog overrides.
     */
    public void addListener() {
        importFilechooseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                DCFileChooser oImportFileChooser = new DCFileChooser();
                oImportFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("SELECT_DIR"));
                oImportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                oImportFileChooser.setControlButtonsAreShown(true);
                oImportFileChooser.setFileFilter(32);
                oImportFileChooser.setAcceptAllFileFilterUsed(false);
                String strDefPath = (String) ObjectStore.getInstance().getObjectInstance(IMPORT_COLLECTION_SAVE_PATH_KEY);
                // The preset is applied only when the stored path still exists on disk.
                if (null != strDefPath) {
                    File dirSave = new File(strDefPath);
                    if (dirSave.exists()) {
                        oImportFileChooser.setSelectedFile(dirSave);
                    }
                }
                int returnValue = oImportFileChooser.showDialog(LogCollectionImportDialog.this,
                        ResourceManager.getInstance().getResString("OK"));
                // Cancelling or closing the chooser leaves the field and the stored path
                // unchanged.
                if (JFileChooser.APPROVE_OPTION != returnValue) {
                    return;
                }
                importFileTextField.setText(oImportFileChooser.getSelectedFile().getAbsolutePath());
                importFileTextField.setToolTipText(oImportFileChooser.getSelectedFile().getAbsolutePath());
                ObjectStore.getInstance().putObjectInstance(IMPORT_COLLECTION_SAVE_PATH_KEY,
                        importFileTextField.getText());
            }
        });
    }

    /**
     * Order matters here. Checking runs while this dialog is still open, so a failed check leaves
     * it showing for another choice. Only after the check passes is the dialog closed and the
     * import confirmation shown over the main frame.
     */
    @Override
    public void oKButton_ActionPerformed() {
        String importPath = importFileTextField.getText().trim();
        boolean bFileValid = isFileAndVersionValid(importPath);
        if (!bFileValid) {
            return;
        }
        closeDialog();
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("CONFIRM_IMPORT_COLLECTION_INFO"), ResourceManager.getInstance().getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);
        // Answering anything but Yes ends the import without unpacking; this dialog is already
        // closed at this point.
        if (JOptionPane.YES_OPTION != iConfirm) {
            return;
        }
        unZipSystemFile();
    }

    /**
     * Cancel on the progress dialog only raises oMBCancelled; the entry being copied finishes and
     * zipFile stops before the next one. The worker starts before setVisible, so the copy is under
     * way while the progress dialog shows.
     */
    public void unZipSystemFile() {
        zipProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance().getResString("IMPORT_SYSTEM_ZIP_FILE"),
                ResourceManager.getInstance().getResString("IMPORTING_SYSTEM_ZIP_FILE"), false) {
            private static final long serialVersionUID = 5567051255579569834L;

            @Override
            protected void initializeBtns() {
                initializeCancelBtn();
                initializeCloseBtn();
            }

            @Override
            protected void cancelButtonActionPerformed() {
                oMBCancelled = true;
            }
        };

        Thread oThread = new unZipFileThread();
        oThread.start();
        zipProgressDlg.setVisible(true);
    }

    /**
     * Runs the unpacking off the event thread and owns the ZipFile: it opens the archive named in
     * the text field, calls zipFile, and closes the archive in finally. On success it shows 100,
     * waits half a second so the full bar is seen, then disposes the progress dialog and reports
     * success. On cancel it only disposes the dialog. FileNotFoundException and other IOExceptions
     * each dispose the dialog and show their own error message.
     */
    class unZipFileThread extends Thread {
        @Override
        public void run() {

            DCDebugTracer.trace("[logCollect] unZipFileThread start");

            ZipFile zip = null;

            // Read again from the field rather than passed in; it is the same trimmed text the OK
            // handler checked.
            String filePath = importFileTextField.getText().trim();
            try {
                zip = new ZipFile(filePath);
                LogCollectionImportDialog.this.zipFile(zip);

                if (!oMBCancelled) {
                    zipProgressDlg.updateProgress(100);
                    java.lang.Thread.sleep(500);

                    zipProgressDlg.setVisible(false);
                    zipProgressDlg.dispose();

                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                            .getResString(
                                    ResourceManager.getInstance().getResString(
                                            "IMPORT_SYSTEM_FILES_SUCCESS")), ResourceManager.getInstance()
                            .getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                } else {
                    zipProgressDlg.setVisible(false);
                    zipProgressDlg.dispose();
                }
            } catch (FileNotFoundException e) {
                zipProgressDlg.setVisible(false);
                zipProgressDlg.dispose();
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString(
                                ResourceManager.getInstance().getResString("ERROR_MESSAGE_SYSTEM_ZIP_FILE")),
                        ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
                DCDebugTracer.trace(e);

                // Each failure path below leaves the archive at filePath, which is the file the
                // user selected, in place.
            } catch (IOException e) {
                zipProgressDlg.setVisible(false);
                zipProgressDlg.dispose();
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString(
                                ResourceManager.getInstance()
                                        .getResString("ERROR_MESSAGE_SYSTEM_ZIP_FILE_MEMERY_LACK")),
                        ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
                DCDebugTracer.trace(e);
            } catch (InterruptedException e) {
                // Only the half-second sleep raises this; the interrupt is traced.
                DCDebugTracer.trace(e);
            } finally {
                try {

                    // zip stays null when the ZipFile constructor itself failed, so there is
                    // nothing to close.
                    if (zip != null) {
                        zip.close();
                    }
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }

            DCDebugTracer.trace("[logCollect] unZipFileThread end..");
        }

    }

    /**
     * Unpacks the package where LogCollectionDialog took its folders from, under the installation
     * path: tracefile/ into client/var/log, logs/ into server/var/logs and about/ into
     * client/style/productstyle/conf/about. Entries of other folders are skipped.
     */
    public void zipFile(ZipFile zip) throws IOException {
        // Each target folder is resolved under this root, which getiMapInstallationPath takes as
        // the parent of the working directory.
        String installationPath = LogCollectionUtil.getiMapInstallationPath();
        // fileNumber counts every entry, including directories and skipped ones, while counter
        // advances only for copied files.
        int fileNumber = zip.size();
        int counter = 0;
        Enumeration<? extends ZipEntry> entries = zip.entries();
        // The flag is checked before each entry, so a cancel takes effect between entries; files
        // already written stay on disk.
        while (entries.hasMoreElements() && !oMBCancelled) {
            ZipEntry entry = entries.nextElement();
            // The export names its entries with File.separator, so either separator may come.
            String name = entry.getName().replace('\\', '/');
            // index marks the end of the top folder name. Directory entries and top-level files
            // with no '/' are skipped, because mkdirs below creates the folders. For
            // 'about/x/a.xml' the folder is 'about' and the rest, 'x/a.xml', keeps its subfolder.
            int index = name.indexOf('/');
            if (entry.isDirectory() || -1 == index) {
                continue;
            }
            String folder = name.substring(0, index);
            String target = null;
            // The trace folder is matched through getArchivedFolderString(TRACE_FILE_INT); the
            // other two are matched against the LogFOLDER and AboutFOLDER constants.
            if (LogCollectionUtil.getArchivedFolderString(LogCollectionUtil.TRACE_FILE_INT).equals(folder)) {
                target = LogCollectionUtil.Tracefile;
            } else if (LogCollectionUtil.LogFOLDER.equals(folder)) {
                target = LogCollectionUtil.Log;
            } else if (LogCollectionUtil.AboutFOLDER.equals(folder)) {
                target = LogCollectionUtil.About;
            } else {
                continue;
            }
            File targetDir = new File(installationPath + File.separator + target);
            File file = new File(targetDir, name.substring(index + 1));
            // Skips any entry whose canonical path falls outside its target folder; for example,
            // 'logs/../../x' resolves above server/var/logs and is not written. Appending the
            // separator also stops a sibling such as logs2 from passing a plain prefix test.
            if (!file.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                continue;
            }
            // Creates the folders the entry path needs; FileOutputStream overwrites a file that
            // already exists.
            file.getParentFile().mkdirs();
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = zip.getInputStream(entry);
                out = new FileOutputStream(file);
                // One 1 MB buffer per entry; the loop copies until read returns -1.
                byte[] readBuffer = new byte[1024 * 1024];
                int bytesin = in.read(readBuffer);
                while (bytesin != -1) {
                    out.write(readBuffer, 0, bytesin);
                    bytesin = in.read(readBuffer);
                }
            } finally {
                // Both streams are closed even when the copy throws; the IOException then leaves
                // zipFile and reaches the worker's catch.
                IOStreamClose.close(in);
                IOStreamClose.close(out);
            }
            // With 200 entries, the 50th copied file gives 50*100/200 = 25. With a single entry,
            // 1*100/1 = 100 is cut to 99. An empty archive never enters the loop, so fileNumber is
            // never zero at this line.
            counter++;
            // Held at 99 like the export's bar, so that 100 is shown only by the worker at the end.
            zipProgressDlg.updateProgress(Math.min(99, (counter * 100) / fileNumber));
        }
    }

    /**
     * Returns false, after its own message, for an empty path or for an archive with no readable
     * version. It also returns false when the user declines a version mismatch, and true in every
     * other case. The two versions are compared with the default locale's Collator, not
     * String.equals.
     */
    private boolean isFileAndVersionValid(final String sFilePath) {
        boolean bValid = true;
        if (sFilePath.equals("")) {
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil.getLocalizedString(DCFrameWorkUtil
                            .getLocalizedString("PROMPT_SELECT_SYSTEM_ZIP_FILE")),
                    DCFrameWorkUtil.getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);
            return false;
        }

        String sVersion = getVersionFromZip(sFilePath);
        // An empty version covers a missing or unreadable file, an archive without
        // about/DC_package.xml, or one with no value line after package_version.
        if ("".equals(sVersion)) {
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil.getLocalizedString(DCFrameWorkUtil
                            .getLocalizedString("MSG_LOG_COLLECTION_IMPORT_FILE_INVALID")),
                    DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"), JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            String sCurrrentDCVersion = getCurretnDCVersion();
            if (!Collator.getInstance().equals(sVersion, sCurrrentDCVersion)) {
                int iConfirm = DCOptionPane.showConfirmDialog(this, ResourceManager.getInstance().getResString(
                        "MSG_LOG_COLLECTION_IMPORT_DIFF_VERSION"), ResourceManager.getInstance()
                        .getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);
                if (iConfirm != JOptionPane.YES_OPTION) {
                    return false;
                }
            }
        }
        return bValid;
    }

    /**
     * Streams the archive entry by entry until it meets about/DC_package.xml under either
     * separator, then scans its text line by line. A line containing package_version after column
     * 0 arms the flag, and the next later line with value= after column 0 gives the version. For '
     * <PARA value="V1R2"/>', iFlag+7 skips 'value="' and the last quote ends the text, giving
     * V1R2. An IOException is traced and leaves the result empty.
     */
    public static String getVersionFromZip(final String zipname) {
        String sDestValidFileName1 = "about\\DC_package.xml";
        String sDestValidFileName2 = "about/DC_package.xml";
        FileInputStream oFileStream = null;
        ZipInputStream zin = null;
        BufferedReader in = null;
        String sVersion = "";

        try {
            oFileStream = new FileInputStream(zipname);
            zin = new ZipInputStream(oFileStream);
            boolean bVersionFlagFound = false;
            ZipEntry entry = zin.getNextEntry();
            while (null != entry) {
                if (entry.getName().equals(sDestValidFileName1) || entry.getName().equals(sDestValidFileName2)) {
                    in = new BufferedReader(new InputStreamReader(zin));
                    String s = in.readLine();
                    while (s != null) {
                        if (s.indexOf("package_version") > 0) {
                            bVersionFlagFound = true;
                        } else {
                            int iFlag = s.indexOf("value=");
                            if (bVersionFlagFound && iFlag > 0) {
                                int iFlag2 = s.lastIndexOf("\"");
                                sVersion = s.substring(iFlag + 7, iFlag2);

                                break;
                            }
                        }
                        s = in.readLine();
                    }
                    in.close();
                    // Stops at the first matching entry; later entries are not read.
                    break;
                } else {
                    // closeEntry skips the rest of a non-matching entry before the next header is
                    // read.
                    zin.closeEntry();
                    entry = zin.getNextEntry();
                    continue;
                }
            }

            zin.close();
        } catch (IOException e) {
            DCDebugTracer.trace(e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
            if (null != zin) {
                try {
                    zin.close();
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
            if (null != oFileStream) {
                try {
                    oFileStream.close();
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }
        return sVersion.trim();

    }

    /**
     * Reads the installed version from DC_package.xml in the product style conf/about folder, and
     * uses DC_package_patch.xml only when the first file does not load.
     */
    private String getCurretnDCVersion() {
        String sCurrentVersion = "";
        String strStyledir = ConfigurationInfo.getInstance().getProductStyleDir();
        String strAboutDirectoryName = strStyledir + "conf" + "/" + "about/DC_package.xml";
        String strAboutDirectoryNameBak = strStyledir + "conf" + "/" + "about/DC_package_patch.xml";
        Document oDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(strAboutDirectoryName);
        if (null == oDocument) {
            oDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(strAboutDirectoryNameBak);
        }
        sCurrentVersion = getPackageVersion(oDocument);
        return sCurrentVersion;
    }

    /**
     * Walks the document down a fixed path: the AREADESC with areaname Package, its DESC with
     * descname package_version, the first PARAS under that, and the PARA named DISPLAYNAME_ plus
     * the upper-cased locale language. The result is that PARA's value attribute; for an 'en'
     * locale the PARA sought is DISPLAYNAME_EN. Each step expects the step before it to have found
     * its node.
     */
    private String getPackageVersion(final Document oDocument) {
        String strPckVersion = " ";
        NodeList oNodeList = null;
        Node oNode = null;

        String strLanguage = ConfigurationInfo.getInstance().getLocale().getLanguage()
                .toUpperCase(ResourceMng.getInstance().getLocale());
        Element oRootNode = oDocument.getDocumentElement();
        oNodeList = getNodeList(oRootNode, "AREADESC");
        oNode = getNodebyAttributeValue(oNodeList, "areaname", "Package");
        oNodeList = getNodeList((Element) oNode, "DESC");
        oNode = getNodebyAttributeValue(oNodeList, "descname", "package_version");
        oNodeList = getNodeList((Element) oNode, "PARAS");
        oNode = oNodeList.item(0);
        oNodeList = getNodeList((Element) oNode, "PARA");
        oNode = getNodebyAttributeValue(oNodeList, "name", "DISPLAYNAME_" + strLanguage);
        strPckVersion = getNodeValue(oNode, "value");

        return strPckVersion;
    }

    /**
     * Reads one attribute by name from the node's attribute map; the node is expected to carry
     * that attribute.
     */
    private String getNodeValue(final Node oNode, final String strAttributeName) {
        String strNodeValue = " ";

        NamedNodeMap NodeValueMap = oNode.getAttributes();
        Node oNodevalue = NodeValueMap.getNamedItem(strAttributeName);
        strNodeValue = oNodevalue.getNodeValue();

        return strNodeValue;
    }

    /**
     * Returns the first node, in list order, whose attribute equals the value, or null when none
     * does.
     */
    private Node getNodebyAttributeValue(final NodeList oNodeList, final String strAttributeName,
            final String strAttributValue) {
        Node oNode = null;

        for (int index = 0; index < oNodeList.getLength(); index++) {
            oNode = oNodeList.item(index);

            String strNodeValue = getNodeValue(oNode, strAttributeName);

            if (strNodeValue.equals(strAttributValue)) {
                return oNode;
            }
        }
        return null;
    }

    /**
     * getElementsByTagName searches all descendants, not only direct children.
     */
    private NodeList getNodeList(final Element oElement, final String strTagName) {
        NodeList oNodeList = oElement.getElementsByTagName(strTagName);

        return oNodeList;
    }

    /**
     * Help topic for this dialog, used by the F1 binding made in the constructor.
     */
    @Override
    protected String getCurrentContext() {
        return ResourceManager.getInstance().getResString("HELP_TOPIC_COLLECT_LOG", "helpmapfile");
    }
}
