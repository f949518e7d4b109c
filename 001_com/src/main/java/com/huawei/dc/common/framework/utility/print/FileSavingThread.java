/*
 * Saves one or more table printables to a file as HTML, TXT, CSV or XML on a background thread,
 * and reports the outcome in dialogs. The constructor picks a writer for each printable for the
 * first three types and stores it on the printable with setImplRef. run later reads it back with
 * getImplRef. run opens the file in the chosen encoding, then writes the tables either in one XML
 * call or one by one through those writers. It then shows a success or failure message and deletes
 * the file when saving failed. The buffered writer, stream writer and file stream are closed in a
 * finally block on every path.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.tools.CSVSaveImpl;
import com.huawei.dc.common.framework.utility.print.tools.HTMLSaveImpl;
import com.huawei.dc.common.framework.utility.print.tools.TXTSaveImpl;
import com.huawei.dc.common.framework.utility.print.tools.TablePrintable;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;
import com.beldatra.iview.commstyle.commini.CommStyleManager;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This thread is just used to implements the print to file thing
 * 
 *
 */
class FileSavingThread extends Thread
{
    /**
     * Loaded once when the class initializes. Only its "ErrorHalt" entry is used, as a prefix for
     * traced failure messages.
     */
    static ResourceBundle res = ResourceBundle
            .getBundle("com.huawei.dc.common.framework.utility.print.Res");
    public Window m_oWindowReference;

    /**
     * The target path that run opens; m_strFileName holds the same path and is the one used for
     * deletion.
     */
    public String m_strfileName;

    public TablePrintable[] m_tablePrintables;

    public String m_strfileType;
    /**
     * The file of this instance. It is deleted on failure.
     */
    private String m_strFileName = null;

    /**
     * Set only by the encoding constructor. Instances built without an encoding keep it null.
     */
    private String str_encoding = null;

    /**
     * Wraps the single printable in a one-element array and delegates. The encoding stays null, so
     * run writes in the system encoding.
     */
    protected FileSavingThread(Window mainWindow, String fileName, TablePrintable tablePrintable, String fileType)
    {
        this(mainWindow, fileName, new TablePrintable[]
        { tablePrintable }, fileType);
        m_strFileName = fileName;
    }

    protected FileSavingThread(Window mainWindow, String fileName, TablePrintable tablePrintable, String fileType,
            String encoding)
    {
        this(mainWindow, fileName, new TablePrintable[]
        { tablePrintable }, fileType);
        m_strFileName = fileName;
        str_encoding = encoding;
    }

    /**
     * This constructor takes in the required parameters to do the saving
     * 
     * @param mainWindow
     *            This is the reference to the owner Window
     * @param fileName
     *            The file to create
     * @param tablePrintables
     *            The table printables to save
     * @param fileType
     *            The file format to create
     */
    protected FileSavingThread(Window mainWindow, String fileName,
            TablePrintable[] tablePrintables, String fileType)
    {
        // setUponFileType reads m_tablePrintables and m_strfileType, so it must run after both are
        // assigned.
        m_strFileName = fileName;
        m_oWindowReference = mainWindow;
        m_strfileName = fileName;
        m_tablePrintables = tablePrintables;
        m_strfileType = fileType;
        setUponFileType();
    }

    /**
     * set the upon file type
     */
    private void setUponFileType()
    {
        // Declared outside the loop, so for a type that no branch matches (XML included) it stays
        // null. Each printable then gets a null reference, which the write loop in run skips. For
        // a matching type, each printable gets its own writer built on its own format calculator.
        FileSavingable fileSavingable = null;

        for (int i = 0; i < m_tablePrintables.length; i++)
        {
            if (m_strfileType.equals(FileSavingable.HTML_TYPE))
            {
                fileSavingable = new HTMLSaveImpl(
                        m_tablePrintables[i].getFormatCalculator());
            } else if (m_strfileType.equals(FileSavingable.TXT_TYPE))
            {
                fileSavingable = new TXTSaveImpl(
                        m_tablePrintables[i].getFormatCalculator());
            } else if (m_strfileType.equals(FileSavingable.CSV_TYPE))
            {
                fileSavingable = new CSVSaveImpl(
                        m_tablePrintables[i].getFormatCalculator());
            }

            // The cast requires each of the three writer classes to also implement SavePrintable;
            // a null passes the cast unchanged.
            m_tablePrintables[i].setImplRef((SavePrintable) fileSavingable);
        }
    }

    /**
     * This is the run() which is supposed to do the save.
     */
    public void run()
    {
        boolean bSaveSuccess = true;
        FileOutputStream oFileStream = null;
        BufferedWriter m_obufferedWriter = null;
        OutputStreamWriter oFileWriter = null;

        try
        {
            // A null or empty encoding falls back to the system encoding in the else branch.
            if (null != str_encoding && str_encoding.length() != 0)
            {
                File file = new File(m_strfileName);

                // UTF-8需要添加BOM头
                if (str_encoding.equals(FileUtil.getUTF8Encoding()))
                {
                    // The helper writes the byte-order mark first. The stream below is opened in
                    // append mode only for UTF-8, so the text follows the mark. Any other encoding
                    // gives append=false and truncates the file.
                    FileUtil.addUTFBOMHeader(file);
                }
                oFileStream = new FileOutputStream(file,
                        str_encoding.equals(FileUtil.getUTF8Encoding()));
                // An unknown charset name makes this throw UnsupportedEncodingException, which
                // reaches the dedicated catch with the file stream already open; the outer finally
                // closes it.
                oFileWriter = new OutputStreamWriter(oFileStream, str_encoding);

                m_obufferedWriter = new BufferedWriter(oFileWriter);
            } else
            {
                oFileStream = new FileOutputStream(m_strfileName);
                oFileWriter = new OutputStreamWriter(oFileStream,
                        FileUtil.getSystemEncoding());
                m_obufferedWriter = new BufferedWriter(oFileWriter);
            }

            // For XML, all tables go to one call. Each format calculator is initialised first so
            // its source data, headers and title can be collected in index order.
            if (m_strfileType.equals(FileSavingable.XML_TYPE))
            {

                int length = m_tablePrintables.length;
                Collection[] sourceData = new Collection[length];
                ArrayList columnNames = new ArrayList(length);
                String[] titles = new String[length];

                for (int i = 0; i < length; i++)
                {
                    m_tablePrintables[i].getFormatCalculator().init();

                    sourceData[i] = m_tablePrintables[i].getFormatCalculator()
                            .getSourceDataArrayList();
                    columnNames.add(m_tablePrintables[i].getFormatCalculator()
                            .getTableHeaders());
                    titles[i] = m_tablePrintables[i].getFormatCalculator()
                            .getTitle();
                }

                try
                {
                    CommStyleManager.getInstance().saveDataToXML(sourceData,
                            columnNames, titles, m_obufferedWriter);
                    // On success the writer is closed and run returns without the success dialog
                    // shown further down; the finally blocks still close every stream.
                    m_obufferedWriter.close();
                    return;

                } catch (Exception ex)
                {
                    // on failure, fall through and report it below
                    DCDebugTracer.trace(ex);
                    // By the time control leaves here, the inner finally has closed the writer,
                    // and execution continues into the loop below. XML printables carry null
                    // writers, so the loop writes nothing, and the failure dialog and file
                    // deletion follow.
                    bSaveSuccess = false;
                } finally
                {
                    IOStreamClose.closeWriter(m_obufferedWriter);
                }

            }

            FileSavingable fileSavingable = null;

            // Each table writes its title and then its rows, and the extra info appears only once,
            // after the first title. With two tables the file holds title 1, extra info, rows 1,
            // title 2, rows 2.
            for (int i = 0; i < m_tablePrintables.length; i++)
            {
                try
                {

                    fileSavingable = (FileSavingable) m_tablePrintables[i]
                            .getImplRef();

                    if (null != fileSavingable)
                    {
                        fileSavingable.writeTitle(m_obufferedWriter);

                        if (i == 0)
                        {
                            fileSavingable.writeExtraInfo(m_obufferedWriter);
                        }
                        fileSavingable.write(m_obufferedWriter);
                    }

                } catch (Exception e)
                {
                    // The first failing table stops the loop through break, so later tables are
                    // not written and the partial file is deleted further down.
                    DCDebugTracer.trace(e);
                    DCDebugTracer
                            .trace(res.getString("ErrorHalt") + e.getMessage());

                    bSaveSuccess = false;
                    final String strMessage = e.getMessage();

                    // 停止计算数据的线程
                    if (fileSavingable != null)
                    {
                        ((SavePrintable) fileSavingable).setDataOver(true);
                    }

                    // The detail message is queued to the event thread, while the summary dialog
                    // below is shown from this thread, so the user sees both on failure.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            DCOptionPane
                                    .showMessageDialog(
                                            DCFrameWorkUtil.getMainFrame(),
                                            strMessage,
                                            ResourceManager.getInstance()
                                                    .getResString(
                                                            "ERROR"),
                                            JOptionPane.ERROR_MESSAGE);
                        }
                    });

                    break;
                }
            }// end of for

            // Reflects the whole run. A type that matched no writer writes nothing and still
            // reports success.
            if (bSaveSuccess)
            {
                DCOptionPane
                        .showMessageDialog(
                                DCFrameWorkUtil.getMainFrame(),
                                ResourceManager
                                        .getInstance()
                                        .getResString("SAVE_SUCCESS"),
                                ResourceManager.getInstance().getResString(
                                        "INFO"),
                                JOptionPane.INFORMATION_MESSAGE);
            } else
            {
                DCOptionPane
                        .showMessageDialog(
                                DCFrameWorkUtil.getMainFrame(),
                                ResourceManager
                                        .getInstance()
                                        .getResString(
                                                "SAVE_FAILURE"),
                                ResourceManager.getInstance().getResString(
                                        "ERROR_MESSAGE"),
                                JOptionPane.ERROR_MESSAGE);
            }

            try
            {
                // The file is closed before it is deleted so this stream no longer holds it open.
                // Closing a BufferedWriter that is already closed has no effect, as on the XML
                // failure path.
                m_obufferedWriter.close();

                if (!bSaveSuccess)
                {
                    // Failure deletes this instance's file.
                    File oFile = new File(m_strFileName);
                    // A failed delete is only traced; the user is not told.
                    if (!oFile.delete())
                    {
                        DCDebugTracer
                                .trace("DC::FileSavingThread.run(fail to delete "
                                        + oFile + ")");
                    }
                }
                return;
            } catch (Exception e)
            {
                DCDebugTracer.trace(e);
                final String strMessage = e.getMessage();

                if (!bSaveSuccess)
                {
                    File oFile = new File(m_strFileName);
                    if (!oFile.delete())
                    {
                        DCDebugTracer
                                .trace("DC::FileSavingThread.run(fail to delete "
                                        + oFile + ")");
                    }
                }

                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        DCOptionPane
                                .showMessageDialog(
                                        DCFrameWorkUtil.getMainFrame(),
                                        strMessage,
                                        ResourceManager.getInstance()
                                                .getResString(
                                                        "ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                    }
                });

                DCDebugTracer.trace(res.getString("ErrorHalt") + e.getMessage());
                return;
            }
        } catch (UnsupportedEncodingException ex)
        {
            // Reached when OutputStreamWriter rejects the encoding name. The localized pattern is
            // filled with FileUtil.getSystemEncoding().
            DCDebugTracer.trace(ex);
            bSaveSuccess = false;

            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    String strMessage = MessageFormat.format(
                            DCFrameWorkUtil
                                    .getLocalizedString("SAVE_FILE_FAILED_UNSUPPORTED_ENCODING"),
                            FileUtil.getSystemEncoding());

                    DCOptionPane
                            .showMessageDialog(
                                    DCFrameWorkUtil.getMainFrame(),
                                    strMessage,
                                    ResourceManager.getInstance().getResString(
                                            "ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
                }
            });

            DCDebugTracer.trace(ex);
            return;
        } catch (Exception e)
        {

            // Catches other failures before the write loop, such as FileOutputStream failing to
            // open the path or a runtime error while preparing the XML data. The file is not
            // deleted on this path.
            DCDebugTracer.trace(e);
            bSaveSuccess = false;
            final String strMessage = e.getMessage();

            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                            strMessage, ResourceManager.getInstance()
                                    .getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            });

            DCDebugTracer.trace(res.getString("ErrorHalt") + e.getMessage());
            return;
        } finally
        {
            // Each layer is closed separately so a partly built chain is still released. For
            // example, when the OutputStreamWriter could not be built, the file stream opened
            // before it is still closed by the last step.
            IOStreamClose.closeWriter(m_obufferedWriter);
            IOStreamClose.closeWriter(oFileWriter);

            if (null != oFileStream)
            {
                try
                {
                    oFileStream.close();
                } catch (IOException e)
                {
                    DCStandaloneDebugTracer.trace(e);
                }
            }
        }

    }
}
