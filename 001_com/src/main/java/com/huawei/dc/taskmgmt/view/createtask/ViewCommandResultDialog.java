/*
 * Shows a block of command output in a resizable modal dialog: the text sits read-only in a scroll
 * pane, with an OK button and an optional Save button below it. Each constructor stores the
 * content and, optionally, a check item, then calls initialize, which builds the layout and wires
 * the listeners. The Save button appears only when a check item was given. It opens a save-file
 * chooser that suggests the check item as the file name, accepts only .txt or .csv names, and
 * hands off to saveData. The content field is shared: initialize normalizes its line endings and
 * saveData writes that same normalized text.
 */
package com.huawei.dc.taskmgmt.view.createtask;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class ViewCommandResultDialog extends DCModalDialog
{

    private static final long serialVersionUID = 1L;

    /**
     * Read-only view of the content, created in initialize.
     */
    private JTextArea m_oTextArea;

    private JScrollPane m_oScrollPane;

    private JPanel m_oCloseBtnPanel = null;

    private ResourceManager m_ResourceMgnr = null;

    /**
     * Text that is shown and saved. It stays null when the no-argument constructor is used, and
     * after initialize it holds line-feed-only text.
     */
    private String m_strContent = null;

    /**
     * Suggested default file name for saving. Whether it is null decides if Save is visible and
     * which insets the button panel gets.
     */
    private String m_strCheckItem = null;

    /**
     * Used as both the preferred and the minimum dialog size (633 x 490), so the dialog can grow
     * but not shrink below it.
     */
    protected static final int MIN_PANEL_WIDTH = 633;
    protected static final int MAX_PANEL_HEIGHT = 490;

    /**
     * One size shared by both buttons, applied as preferred, minimum and maximum.
     */
    private static final Dimension BUTTON_DIMENSION = new Dimension(100, 21);

    /**
     * Leaves the check item null, so this dialog has no Save button.
     */
    public ViewCommandResultDialog(String content)
    {
        // take the resource manager instance
        m_ResourceMgnr = ResourceManager.getInstance();
        m_strContent = content;
        initialize();
    }

    /**
     * The check item makes the Save button visible and becomes its default file name.
     */
    public ViewCommandResultDialog(String strContent, String strCheckItem)
    {
        m_ResourceMgnr = ResourceManager.getInstance();
        m_strContent = strContent;
        m_strCheckItem = strCheckItem;
        initialize();
    }

    /**
     * Builds the dialog with no content and no Save button.
     */
    public ViewCommandResultDialog()
    {
        m_ResourceMgnr = ResourceManager.getInstance();
        initialize();
    }

    /**
     * Both fields must be assigned before this runs, because it reads the content for the text
     * area and the check item for Save visibility and button placement.
     */
    private void initialize()
    {
        setLayout(new GridBagLayout());
        // fixed preferred and minimum dialog size
        setPreferredSize(new Dimension(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT));
        setMinimumSize(new Dimension(MIN_PANEL_WIDTH, MAX_PANEL_HEIGHT));
        m_oTextArea = new JTextArea();
        m_oTextArea.setName("TaskMgmt_ViewCommandResultDialog_m_oTextArea");
        m_oTextArea.setEditable(false);
        // Tab stops every 80 columns.
        m_oTextArea.setTabSize(80);
        // turn carriage returns into line feeds for display
        if (null != m_strContent)
        {
            // The converted text replaces m_strContent, so saveData writes it too. A "\r\n" pair
            // becomes one line feed; for example, "a\r\nb" turns into "a\nb".
            m_strContent = m_strContent.replace("\r\n", "\n").replace('\r', '\n');
        }
        m_oTextArea.setText(m_strContent);
        m_oTextArea.setWrapStyleWord(true);
        m_oScrollPane = new JScrollPane(m_oTextArea);

        // Pinning preferred, minimum and maximum fixes the scroll pane's requested size at 576 x
        // 397; the GridBag fill below decides how it stretches.
        m_oScrollPane.setPreferredSize(new Dimension(576, 397));
        m_oScrollPane.setMinimumSize(new Dimension(576, 397));
        m_oScrollPane.setMaximumSize(new Dimension(576, 397));

        // Spans 6 columns and rows 0 to 4, with weights of 1.0, so the text area takes any extra
        // space when the dialog is resized.
        GridBagConstraints areaGrdBagConsts = new GridBagConstraints(0, 0, 6, 5, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(2, 12, 12, 12), 0, 0);
        add(m_oScrollPane, areaGrdBagConsts);

        m_oCloseBtnPanel = new JPanel();
        m_oCloseBtnPanel.setPreferredSize(new Dimension(250, 40));
        m_oCloseBtnPanel.setMinimumSize(new Dimension(250, 40));
        m_oCloseBtnPanel.setName("devicemanagement_ReportDlg_m_oCloseBtnPanel");
        GridBagLayout layout = new GridBagLayout();
        m_oCloseBtnPanel.setLayout(layout);

        m_oOKBtn = new JButton();
        m_oOKBtn.setName("TaskMgmt_ViewCommandResultDialog_m_OkButton");
        m_oOKBtn.setText(m_ResourceMgnr.getResString("OK"));
        m_oOKBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        m_oOKBtn.setPreferredSize(BUTTON_DIMENSION);
        m_oOKBtn.setMinimumSize(BUTTON_DIMENSION);
        m_oOKBtn.setMaximumSize(BUTTON_DIMENSION);

        m_oSaveBtn = new JButton();
        m_oSaveBtn.setName("TaskMgmt_ViewCommandResultDialog_m_oSaveBtn");
        m_oSaveBtn.setText(m_ResourceMgnr.getResString("SAVE"));
        m_oSaveBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        m_oSaveBtn.setMnemonic(KeyEvent.VK_S);
        m_oSaveBtn.setPreferredSize(BUTTON_DIMENSION);
        m_oSaveBtn.setMinimumSize(BUTTON_DIMENSION);
        m_oSaveBtn.setMaximumSize(BUTTON_DIMENSION);
        if (null == m_strCheckItem)
        {
            m_oSaveBtn.setVisible(false);
        }

        // OK sits in column 1 and Save in column 0, both anchored east, so Save appears to the
        // left of OK.
        m_oCloseBtnPanel.add(m_oOKBtn,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 12, 12, 12), 0, 0));
        m_oCloseBtnPanel.add(m_oSaveBtn,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 12, 12, 12), 0, 0));
        GridBagConstraints oBtnOKGrdBagConsts = null;

        // With Save visible, a left inset of 360 pushes the button panel toward the right edge.
        // Without Save, no insets are used.
        if (null != m_strCheckItem)
        {
            oBtnOKGrdBagConsts = new GridBagConstraints(0, 6, 6, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 360, 0, 12), 0, 0);
        }
        else
        {
            oBtnOKGrdBagConsts = new GridBagConstraints(0, 6, 6, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        }
        // Row 6 places the buttons below the text area's rows 0 to 4.
        add(m_oCloseBtnPanel, oBtnOKGrdBagConsts);

        // help
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), getCurrentContext());

        m_oOKBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                performOkAction();
            }
        });

        m_oSaveBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                saveButtonActionPerformed();
            }
        });

        // set the resizable property
        setResizable(true);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        // Escape disposes the dialog on either key press or key release.
        addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    dispose();
                }
            }

            @Override
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    dispose();
                }
            }
        });
    }

    /**
     * Public entry point for the OK button; it closes through closeDialog.
     */
    public void performOkAction()
    {
        // close the dialog
        closeDialog();
    }

    /**
     * function to save a report file.
     */
    private void saveButtonActionPerformed()
    {
        // Create a SaveFileChooser dailog box for saving the
        // report file
        DCSaveFileChooser oFileChooserDlg = null;
        oFileChooserDlg = new DCSaveFileChooser();
        oFileChooserDlg.setFileFilter(3);
        // Will not allow .* type of files to be specified to save on user defined directory
        oFileChooserDlg.setAcceptAllFileFilterUsed(false);
        // Enables the encoding for the browse dialog
        oFileChooserDlg.setEncodingEnabled(true);
        // The check item is the suggested file name; the constructors guarantee it is non-null
        // whenever this button is visible.
        oFileChooserDlg.setDefaultFileName(m_strCheckItem);
        int iReturnVal = -1;

        iReturnVal = oFileChooserDlg.showSaveDialog(this);
        // Cancel or an error return does nothing.
        if (iReturnVal == JFileChooser.APPROVE_OPTION)
        {
            // filter out the wrong selection of files in file chooser.
            String strFileName = oFileChooserDlg.getFullFileName();
            // The check uses the application locale and ignores case. For example, "out.CSV"
            // passes, while "out.log" shows an error, writes nothing and leaves the user to press
            // Save again.
            if (!strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".txt")
                    && !strFileName.toLowerCase(DCResourceMng.getInstance().getLocale()).endsWith(".csv"))
            {
                DCOptionPane.showMessageDialog(this,
                        ResourceManager.getInstance().getResString("TASK_STATISTICS_TABLE_FILE_TYPE_NOT_SUPP"),
                        ResourceManager.getInstance().getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // Writes with the encoding the user picked in the chooser.
                saveData(strFileName, oFileChooserDlg.getUserEncoding());
            }
        }
    }

    @Override
    protected String getCurrentContext()
    {
        // Help topic key used by the F1 handler.
        return "HELP_TOPIC_TASK_VIEW_COMMAND_BACK_INFO";
    }

    @Override
    public void doCleanUp()
    {
        // Drops the references held here before the superclass cleanup runs.
        m_ResourceMgnr = null;
        m_oOKBtn = null;
        m_oScrollPane = null;
        m_oTextArea = null;
        super.doCleanUp();
    }

    @Override
    protected void closeDialog()
    {
        // Disposes the dialog first, then runs the superclass close.
        dispose();
        super.closeDialog();
    }

    /**
     * Writes the content to the file and reports success or failure in a message dialog; no
     * exception escapes this method.
     */
    private void saveData(String strFileName, String encoding)
    {
        // Open the file
        FileOutputStream oFileOutputStream = null;
        OutputStreamWriter ouputStreamWriter = null;
        BufferedWriter oBufferedWriter = null;
        try
        {
            File file = new File(strFileName);
            // The encoding name is compared to FileUtil's UTF-8 name without regard to case.
            if (FileUtil.getUTF8Encoding().equalsIgnoreCase(encoding))
            {
                // FileUtil writes the byte-order mark first. The stream is then opened in append
                // mode so the mark stays ahead of the text.
                FileUtil.addUTFBOMHeader(file);
                oFileOutputStream = new FileOutputStream(file, true);
                ouputStreamWriter = new OutputStreamWriter(oFileOutputStream, encoding);
            }
            else
            {
                // Any other encoding truncates the file and writes no byte-order mark.
                oFileOutputStream = new FileOutputStream(file);
                ouputStreamWriter = new OutputStreamWriter(oFileOutputStream, encoding);
            }
            oBufferedWriter = new BufferedWriter(ouputStreamWriter);

            // A null content, as left by the no-argument constructor, makes this write throw; the
            // catch below then shows the error dialog.
            oBufferedWriter.write(m_strContent);
            oBufferedWriter.flush();
            // Success is reported only after flush returns, so any buffered write error is
            // reported as a failure instead.
            DCOptionPane.showMessageDialog(this,
                    ResourceManager.getInstance().getResString("OPERATION_SUCCESSFUL"),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e)
        {
            // Any failure, including an unsupported encoding name, ends here with an error dialog
            // and is not rethrown.
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("PRINT_ERROR_HALT"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            // Each layer is closed separately. If a wrapper was never built, for example because
            // the OutputStreamWriter constructor rejected the encoding, the file stream still gets
            // closed.
            if (null != oBufferedWriter)
            {
                try
                {
                    oBufferedWriter.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            if (null != ouputStreamWriter)
            {
                try
                {
                    ouputStreamWriter.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            if (null != oFileOutputStream)
            {
                try
                {
                    oFileOutputStream.close();
                }
                catch (IOException e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * Returns the live text area. Text changed through it is not copied back into the content
     * field, so Save still writes the content set at construction.
     */
    public JTextArea getContentTextArea()
    {
        return m_oTextArea;
    }
}
