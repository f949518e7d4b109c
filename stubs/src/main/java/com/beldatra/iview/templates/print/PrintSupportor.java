// Stand-in for outside code that no registry serves: prints a TablePrintable through
// java.awt.print (with the system's print dialog), shows it page by page in a preview
// window, keeps the page setup, and saves the table to a text, CSV or HTML file on a
// background thread.
package com.beldatra.iview.templates.print;

import com.beldatra.iview.templates.print.tools.TablePrintable;
import com.beldatra.iview.util.DebugTracer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class PrintSupportor
{
    /** How large the preview shows a page. */
    private static final double PREVIEW_SCALE = 1.0;

    private static PageFormat pageFormat = null;

    private PrintSupportor()
    {
    }

    /**
     * @return the page format that printing and page counting use (the printer's default
     *         page until the user sets up another)
     */
    public static synchronized PageFormat getPageFormat()
    {
        if (null == pageFormat)
        {
            pageFormat = PrinterJob.getPrinterJob().defaultPage();
        }
        return pageFormat;
    }

    /**
     * Lets the user choose paper, orientation and margins for later printing.
     */
    public static void setupPage()
    {
        PageFormat chosen = PrinterJob.getPrinterJob().pageDialog(getPageFormat());
        synchronized (PrintSupportor.class)
        {
            pageFormat = chosen;
        }
    }

    /**
     * Asks the user for a printer, then prints the table's pages on a background thread.
     */
    public static void print(Component owner, final TablePrintable printable, int pageCount)
    {
        if (null == printable)
        {
            return;
        }
        final PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(printable, getPageFormat());
        if (!job.printDialog())
        {
            return;
        }
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    job.print();
                }
                catch (PrinterException e)
                {
                    DebugTracer.trace(e);
                }
            }
        }, "PrintSupportor print");
        thread.start();
    }

    /**
     * Shows the table's pages in a window, one page at a time, with buttons to turn pages
     * and to print.
     */
    public static void preview(Component owner, final TablePrintable printable, int pageCount)
    {
        if (null == printable)
        {
            return;
        }
        Window window = (owner instanceof Window) ? (Window) owner
            : (null == owner ? null : SwingUtilities.getWindowAncestor(owner));
        final JDialog dialog = new JDialog(window);
        dialog.setModal(true);

        final PageFormat format = getPageFormat();
        final int pages = Math.max(1, printable.getPageCount());
        final int[] current = { 0 };
        final JLabel pageLabel = new JLabel();
        final JComponent page = new JComponent()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public Dimension getPreferredSize()
            {
                return new Dimension((int) (format.getWidth() * PREVIEW_SCALE),
                    (int) (format.getHeight() * PREVIEW_SCALE));
            }

            @Override
            protected void paintComponent(Graphics graphics)
            {
                Graphics2D g = (Graphics2D) graphics.create();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.scale(PREVIEW_SCALE, PREVIEW_SCALE);
                printable.print(g, format, current[0]);
                g.dispose();
            }
        };
        final JButton previous = new JButton("<");
        final JButton next = new JButton(">");
        final Runnable turn = new Runnable()
        {
            public void run()
            {
                pageLabel.setText((current[0] + 1) + " / " + pages);
                previous.setEnabled(current[0] > 0);
                next.setEnabled(current[0] < pages - 1);
                page.repaint();
            }
        };
        previous.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                current[0]--;
                turn.run();
            }
        });
        next.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                current[0]++;
                turn.run();
            }
        });
        JButton printButton = new JButton("Print");
        printButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                print(dialog, printable, pages);
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(previous);
        buttons.add(pageLabel);
        buttons.add(next);
        buttons.add(printButton);
        buttons.add(close);

        JPanel sheet = new JPanel(new FlowLayout(FlowLayout.CENTER));
        sheet.setBackground(Color.GRAY);
        sheet.add(page);
        dialog.getContentPane().add(new JScrollPane(sheet), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        turn.run();
        dialog.setSize(new Dimension(Math.min(900, (int) format.getWidth() + 80),
            Math.min(800, (int) format.getHeight() + 120)));
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /**
     * Checks the file name (a name whose extension fits the type, in an existing directory,
     * not a read-only file) and then saves as saveToFileNoCheck does.
     *
     * @return false when the check fails
     */
    public static boolean saveToFile(Component owner, String fileName, TablePrintable printable, String type,
        String encoding)
    {
        if (!isValidFileNameAndType(fileName, type))
        {
            return false;
        }
        return saveToFileNoCheck(owner, fileName, printable, type, encoding);
    }

    /**
     * Starts writing the table to the file on a background thread, in the encoding (or the
     * platform's when null or unknown); the table's save state follows the writing.
     *
     * @param type "txt", "csv" or "html"
     * @return false when there is nothing to save
     */
    public static boolean saveToFileNoCheck(Component owner, final String fileName, final TablePrintable printable,
        final String type, final String encoding)
    {
        if (null == printable || null == fileName)
        {
            return false;
        }
        printable.saveStarted();
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                boolean success = false;
                Writer out = null;
                try
                {
                    Charset charset = (null != encoding && Charset.isSupported(encoding)) ? Charset.forName(encoding)
                        : Charset.defaultCharset();
                    out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), charset));
                    printable.write(out, type);
                    success = true;
                }
                catch (IOException e)
                {
                    DebugTracer.trace(e);
                }
                finally
                {
                    if (null != out)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (IOException e)
                        {
                            DebugTracer.trace(e);
                            success = false;
                        }
                    }
                    File file = new File(fileName);
                    if (!success && file.exists() && !file.delete())
                    {
                        DebugTracer.trace("PrintSupportor: could not remove " + fileName);
                    }
                    printable.saveFinished(success);
                }
            }
        }, "PrintSupportor save");
        thread.start();
        return true;
    }

    private static boolean isValidFileNameAndType(String fileName, String type)
    {
        if (null == fileName || fileName.trim().length() == 0 || null == type)
        {
            return false;
        }
        String name = fileName.toLowerCase();
        boolean typeFits = "html".equalsIgnoreCase(type) ? (name.endsWith(".html") || name.endsWith(".htm"))
            : name.endsWith("." + type.toLowerCase());
        if (!typeFits)
        {
            return false;
        }
        File file = new File(fileName).getAbsoluteFile();
        File directory = file.getParentFile();
        if (null == directory || !directory.isDirectory())
        {
            return false;
        }
        return !file.exists() || (file.isFile() && file.canWrite());
    }
}
