/*
 * Shows a TL1 session with one NE as a tab: a message window above a command window in a vertical
 * split. Other threads push messages through addMsg into a shared queue, and a low-priority thread
 * wakes every 10 ms to post a Swing task that drains the queue into the message window. Each
 * message is shown in its own color. Once the message document grows past 200000 characters, its
 * oldest 100000 are appended on a separate thread to a per-NE daily log file. dispose logs the
 * remaining text and ends the polling loop.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Tab page of a TL1 session with one NE
 */
public class TKTL1TabPage extends JPanel {

    /**
     * DC error message bundle
     */
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    /**
     * TL1 base bundle
     */
    private TKTL1Res res = TKTL1Res.instance();

    /**
     * message window
     */
    TKTL1MsgText msgTextPane = null;

    /**
     * command window
     */
    TKTL1CmdText cmdTextPane = null;

    /**
     * Split
     */
    JSplitPane spltPane = new JSplitPane();

    /**
     * Queue of messages waiting to be shown
     */
    private LinkedList messageQueue = new LinkedList();

    /**
     * NE information
     */
    TKNeStruct ne = null;

    /**
     * Whether the page is still open
     */
    volatile boolean openning = true;

    /**
     * Scroll Pane of message window
     */
    JScrollPane msgScrPane;

    /**
     * Thread: Read message information
     */
    Thread readMsg;

    /**
     * Message String
     */
    TKTL1MsgString messageString;

    /**
     * Document of message window
     */
    Document msgDoc;

    /**
     * StyleContext
     */
    StyleContext sc = StyleContext.getDefaultStyleContext();

    /**
     * Construction method
     */
    public TKTL1TabPage(TKNeStruct ne) {
        // ne must be set before init, because init reads ne.neName and hands ne to the command
        // window.
        this.ne = ne;
        init();
        // msgDoc can only be read after init, since init creates msgTextPane.
        msgDoc = msgTextPane.getDocument();
    }

    /**
     * get NE information
     *
     * @return ne information
     */
    public TKNeStruct getNE() {
        return ne;
    }

    /**
     * GUI
     */
    private void init() {
        msgTextPane = new TKTL1MsgText();
        msgTextPane.setNEName(ne.neName);
        cmdTextPane = new TKTL1CmdText(ne, msgTextPane);
        // Ctrl+Enter only inserts a newline at the caret and sends nothing.
        Action ctlEnterAction = new AbstractAction("CtlEnter") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                JTextComponent c = (JTextComponent)evt.getSource();
                try {
                    c.getDocument().insertString(c.getCaretPosition(), "\n", null);
                } catch (BadLocationException e) {
                	DCDebugTracer.trace(e);
                }
            }
        };

        // Enter first sends the selected line, then decides whether to add a newline.
        Action enterAction = new AbstractAction("Enter") {

            @Override
            public void actionPerformed(ActionEvent e) 
            {
            	String selCmdText = cmdTextPane.getSelectLine();
            	
            	cmdTextPane.sendScript(selCmdText,1);
            	
            	try 
                {
                    JTextComponent c = (JTextComponent) e.getSource();
                    int len = c.getDocument().getLength();
                	String docStr = c.getDocument().getText(0, len);
                    int carPosition = c.getCaretPosition();
                    
                    // With no selection and the caret at the end, a newline is appended. Because
                    // an empty selection is not null, it can also reach the else branch when the
                    // caret is elsewhere.
                    if((selCmdText == null || selCmdText.equals("")) && carPosition == len)
                	{
                    	c.getDocument().insertString(len, "\n", null);
                	}
                    else if (selCmdText != null)
                    {
                    	// find the position of last "\n"
                    	int lastSegBegin = docStr.lastIndexOf("\n");
                    	// With no newline in the text, any caret position above 0 counts as inside
                    	// the last segment.
                    	if (lastSegBegin == -1)
                    	{
                    		lastSegBegin = 0;
                    	}
                    	// if Enter is pressed in the last segment of text
                    	if (carPosition > lastSegBegin)
                    	{
                        	c.setCaretPosition(len);
                        	c.getDocument().insertString(len, "\n", null);
                    	}
                    }
                } catch (Exception ex) 
                {
                    DCDebugTracer.trace(ex);
                }
            	}
         };

         // These WHEN_FOCUSED bindings replace the command pane's default Enter handling with the
         // two actions above.
         cmdTextPane.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, Event.CTRL_MASK), "CtlEnter");
         cmdTextPane.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
         cmdTextPane.getActionMap().put("CtlEnter", ctlEnterAction);
         cmdTextPane.getActionMap().put("Enter", enterAction);
        
        cmdTextPane.setAutoscrolls(true);

        msgScrPane = new JScrollPane(msgTextPane);
        // The message window sits in the top pane and the command window in the bottom pane, with
        // the divider 300 pixels down.
        spltPane = new TKSplitPane(JSplitPane.VERTICAL_SPLIT,
                msgScrPane,
                new JScrollPane(cmdTextPane));
        spltPane.setDividerSize(5);
        spltPane.setDividerLocation(300);
        setLayout(new BorderLayout());
        add(spltPane);
        // Start message monitor thread
        readMsg = new Thread("read-message") {
            @Override
            public void run() {
                // openning is volatile, so the false written by dispose on another thread ends
                // this loop after its current sleep. Each pass posts a task even when nothing is
                // queued.
                while (openning) {
                    try {
                        Thread.sleep(10);
                        readMsg();
                    } catch (InterruptedException ex) {
                    	DCDebugTracer.trace(ex);
                    }
                }
            }
        };
        // Low priority
        readMsg.setPriority(3);
        readMsg.start();
    }

    /**
     * Add message information
     */
    public void addMsg(TKTL1MsgString msgString) {
        // Callable from any thread. It shares the messageQueue lock with the drain task in
        // readMsg.
        synchronized (messageQueue) {
            messageQueue.addLast(msgString);
        }
    }

    /**
     * Read message information
     */
    private void readMsg() {
        // Add message in message queue to message window
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The lock is held while the whole batch is inserted, so addMsg callers block
                // until every queued message has been shown.
                synchronized (messageQueue) {
                    // The message queue is empty
                    if (messageQueue.isEmpty()) {
                        return;
                    }
                    // All the message readed from buffer
                    while (!messageQueue.isEmpty()) {

                        TKTL1MsgString msgString = null;

                        try {
                            // The loop condition already excludes an empty queue; the catch only
                            // guards the cast-free removal path.
                            msgString = (TKTL1MsgString) messageQueue.removeFirst();
                        } catch (NoSuchElementException nse) {
                            break;
                        }
                        if (msgString == null) {
                            continue;
                        }
                        try {
                            // Collapses any selection in the message window before inserting. If
                            // that throws, caret and selection are reset to offset 0.
                            msgTextPane.setSelectionEnd(msgTextPane.getSelectionStart());
                        } catch (Exception ex) {
                            msgTextPane.setSelectionEnd(0);
                            msgTextPane.setSelectionStart(0);
                        }
                        try {
                            // Insert message into message window
                            AttributeSet aset = sc.addAttribute(
                                    SimpleAttributeSet.EMPTY,
                                    StyleConstants.Foreground,
                                    msgString.getColor());
                            // The message is appended at the document end with a foreground color
                            // taken from the message, built through the shared default
                            // StyleContext.
                            msgDoc.insertString(msgDoc.getLength(), msgString.toString(), aset);
                            aset = null;
                            // Too much text: write the older half to the log and drop it
                            if (msgDoc.getLength() > 200000) {
                                // Example: at length 200050, the first 100000 characters are
                                // copied to the log thread and then removed, leaving 100050. The
                                // length therefore stays roughly between 100000 and 200000.
                                String save = msgDoc.getText(0, 100000);
                                new Thread(new LogWritor(save), "Log-Writor").start();
                                msgDoc.remove(0, 100000);
                            }
                        } catch (Exception ex) {
                            DCDebugTracer.trace(ex);
                        }
                        // Auto scroll
                        int maxValue = msgScrPane.getVerticalScrollBar().getMaximum();
                        // After each message, the scroll bar and visible rectangle are moved to
                        // the bottom so the newest text stays in view.
                        msgScrPane.getVerticalScrollBar().setValue(maxValue);
                        Rectangle rect = msgScrPane.getVisibleRect();
                        rect.setLocation(0, maxValue);
                        msgTextPane.scrollRectToVisible(rect);
                        rect = null;
                        msgString = null;
                    }
                }
            }
        });
    }

    /**
     * Carries one block of text and writes it to this page's NE log off the Swing thread.
     */
    class LogWritor implements Runnable {

        String logText = "";

        public LogWritor(String log) {
            this.logText = log;
        }

        @Override
        public void run() {
            writeToFile(getNE().neName, logText);
        }
    }

    /**
     * A static lock, so writes from every page and thread, including dispose, are serialized
     * across all tabs.
     */
    static Object lockWriteLog = new Object();

    public static void writeToFile(String neName, String record) {
        // sychronized the file modifying
        synchronized (lockWriteLog) {
            String logPath = TKResourceManager.getPath() + File.separator
                    + "client" + File.separator
                    + "tklog";
            // The path is <resource path>/client/tklog/tktl1_<neName>_<year>_<month>_<day>.log.
            // One is added to Calendar.MONTH because it counts from 0, so January becomes 1.
            String filename = logPath + File.separator + "tktl1_" + neName + "_" +
                    Calendar.getInstance().get(Calendar.YEAR) + "_" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "_" + Calendar.getInstance().get(Calendar.DATE) + ".log";
            File path = new File(logPath);
            if (!path.exists() || !path.isDirectory()) {
                // mkdir creates only the last directory level. If it fails, the trace is logged
                // and the record is dropped.
                boolean makePath = path.mkdir();
                if (!makePath) {
                	DCDebugTracer.trace("DC::TKTL1TabPage#writeToFile#makePath is " + makePath);
                    return;
                }
            }
            File f = new File(filename);
            // A new file first gets a header line with the current time, ended by CRLF.
            if (!f.exists()) {
                FileOutputStream fOut = null;
                DataOutputStream stream = null;
                try {
                    fOut = new FileOutputStream(filename);
                    stream = new DataOutputStream(fOut);
                    stream.write((Calendar.getInstance().getTime() + "\r\n").getBytes());
                }  catch (IOException e) {
                    DCDebugTracer.trace(e);
                } finally {
                    if (null != stream) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        	DCDebugTracer.trace(e);
                        }
                    }
                    if(null != fOut)
                    {
                    	try {
							fOut.close();
						} catch (IOException e) {
							DCDebugTracer.trace(e);
						}
                    }
                }
                
            }

            RandomAccessFile file = null;
            try {
                file = new RandomAccessFile(filename, "rw");
                long len = file.length();
                // Seeking to the current length makes the write an append, keeping earlier
                // records.
                file.seek(len);
                new GregorianCalendar(TimeZone.getDefault(),
                        Locale.getDefault());
                // getBytes encodes with the platform default charset. Failures are traced, and the
                // record is lost.
                file.write(record.getBytes());
            } catch (Exception e) {
               DCDebugTracer.trace(e);
            }finally
            {
            	if(null != file)
            	{
	            	try {
						file.close();
					} catch (IOException e) {
						DCDebugTracer.trace(e);
					}
            	}
            }
        }
    }

    /**
     * Dispose page
     */
    public void dispose() {
        // Runs on the calling thread and writes all text still in the window to the log, then
        // clears the window. Clearing the flag afterwards stops the polling thread after its
        // current sleep.
        writeToFile(getNE().neName, msgTextPane.getText());
        msgTextPane.setText("");
        openning = false;
    }

    /**
     * Get the NE text of this page
     */
    @Override
    public String toString() {
        return ne.toString();
    }
}
