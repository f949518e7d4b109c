/*
 * Implements the JavaHelp HelpBroker contract by tagging components with help IDs through CSH and
 * opening help in a separate launcher process instead of an in-process window. F1 and Help key
 * releases, and button or menu actions, go through cached CSH DisplayHelpFromFocus and
 * DisplayHelpFromSource listeners that point back at this broker. showHelp opens a server socket
 * on a free port and starts HelpLauncherThread, which runs a platform script with the helpset URL
 * and that port. It then accepts the script's connection and writes the help id as one line. The
 * socket and its PrintStream are kept for later ids and rebuilt when a write fails. The JHelp
 * instance is created only by initJHelp, reached through setCurrentID, and several methods use it
 * without a null check.
 */
package com.huawei.dc.common.util;

import com.beldatra.iview.util.DebugTracer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Locale;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.DefaultHelpModel;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.Map;
import javax.help.TextHelpModel;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class DCHelpBroker implements HelpBroker, KeyListener {

    /**
     * Set by the constructor or setHelpSet; used to build the JHelp model, and its URL string is
     * the launcher's first argument.
     */
    protected HelpSet helpset = null;
    /**
     * Created lazily by initJHelp. getCurrentView, setCurrentView, isViewDisplayed, setCurrentURL
     * and setViewDisplayed dereference it directly, so they need setCurrentID to have run first.
     */
    protected JHelp jhelp = null;
    protected Locale locale = null;
    protected Font font = null;
    protected boolean modallyActivated = false;
    static boolean on1dot1;
    /**
     * Stream over helpSocket's output, kept across showHelp calls; a failed write is detected
     * through checkError because PrintStream does not throw.
     */
    private PrintStream helpStream = null;
    WindowListener dl;
    boolean modalDeactivated = true;
    /**
     * Connection accepted from the launcher; it stays open after showHelp returns so later ids
     * reuse it.
     */
    private Socket helpSocket = null;

    /* Detects whether JDialog offers a (Dialog, boolean) constructor */
    static {
        on1dot1 = true;
        try {
            Class[] types = {Dialog.class, boolean.class};
            Constructor k = JDialog.class.getConstructor(types);
            // getConstructor either returns a constructor or throws, so the flag ends false when a
            // (Dialog, boolean) constructor exists and true otherwise.
            on1dot1 = (k == null);
        } catch (NoSuchMethodException e) {
            on1dot1 = true;
        }
    }

    /**
     *  Constructs a HelpBroker, with no helpset or display associated yet.
     */
    public DCHelpBroker() {
    }

  
    public DCHelpBroker(HelpSet hs) {
        setHelpSet(hs);
    }

    public HelpSet getHelpSet() {
        return helpset;
    }

    
    public void setHelpSet(HelpSet hs) {
        // A null or unchanged help set is ignored. If JHelp already exists, its model is swapped
        // to one built from the new set so the viewer follows it.
        if (hs != null && helpset != hs)
        {
            if (jhelp != null)
            {
                TextHelpModel model = new DefaultHelpModel(hs);
                jhelp.setModel(model);
            }
            helpset = hs;
        }
    }

    public void setHelpSetPresentation(HelpSet.Presentation presentation) {
    }
    
    public void showID(Map.ID id, String viewName, String windowName) throws InvalidHelpSetContextException {
    }

    public void showID(String id, String viewName, String windowName) throws BadIDException {
    }
    public void enableHelpKey(Component comp, String id, HelpSet hs, String viewName, String windowName) {
    }
    public void enableHelpOnButton(Object obj, String id, HelpSet hs, String viewName, String windowName)
            throws IllegalArgumentException {
    }

    public Locale getLocale() {
        // With no locale set, the JVM default is returned, not the JHelp locale.
        if (locale == null) {
            return Locale.getDefault();
        }
        return locale;
    }

    public void setLocale(Locale l) {
        locale = l;
        if (jhelp != null) {
            jhelp.setLocale(locale);
        }
    }

    public Font getFont() {
        // With no font set, the font comes from jhelp, so this needs jhelp to exist.
        if (font == null)
            return jhelp.getFont();
        return font;
    }

    public void setFont(Font f) {
        font = f;
        if (jhelp != null) {
            jhelp.setFont(font);
        }
    }

    public void setCurrentView(String name) {
        JHelpNavigator nav = null;
        // Names are compared with the default locale's Collator rather than String.equals. If the
        // loop finds no match, nav is left null and the method throws.
        Collator oEquals = Collator.getInstance();
        Enumeration e = jhelp.getHelpNavigators();

        while (e.hasMoreElements()) {
            nav = (JHelpNavigator) e.nextElement();

            if (oEquals.equals(nav.getNavigatorName(), name))
                break;
            else
                nav = null;
        }

        if (nav == null)
            throw new IllegalArgumentException("Invalid view name");
        jhelp.setCurrentNavigator(nav);
    }
    
    public String getCurrentView() {
        return jhelp.getCurrentNavigator().getNavigatorName();
    }
    public void initPresentation() {
    }

    public void setDisplayed(boolean b) {
    }
    public boolean isDisplayed() {
        return false;
    }

    public void setLocation(Point p) {
    }
    
    public void keyTyped(KeyEvent keyEvent) {
    }

    public void keyPressed(KeyEvent keyEvent) {
   }

    public void keyReleased(KeyEvent e) {
        int code = e.getKeyCode();
        // Only F1 or the Help key, on release, opens help. The shared focus listener receives an
        // event whose source is the component that had the key listener.
        if ((code == KeyEvent.VK_F1) || (code == KeyEvent.VK_HELP)) {
            ActionListener al = getDisplayHelpFromFocus();
            al.actionPerformed(new ActionEvent(e.getComponent(), ActionEvent.ACTION_PERFORMED, null));
        }
    }
    public void enableHelp(Component comp, String id, HelpSet hs) {
        // The id is required; the help set is optional and is attached to the component only when
        // given.
        if (id == null)
            throw new IllegalArgumentException("id");
        CSH.setHelpIDString(comp, id);
        if (hs != null)
            CSH.setHelpSet(comp, hs);
    }

    public void enableHelp(MenuItem comp, String id, HelpSet hs) {
        if (id == null)
            throw new IllegalArgumentException("id");
        CSH.setHelpIDString(comp, id);
        if (hs != null)
            CSH.setHelpSet(comp, hs);
    }

    
    public void enableHelpOnButton(Component btnObj, String id, HelpSet helpSet) {
        // Only Swing AbstractButton or AWT Button pass. The type and id checks run before any CSH
        // state is set, so a rejected call leaves the component untouched.
        if (!(btnObj instanceof AbstractButton) && !(btnObj instanceof Button)) {
            throw new IllegalArgumentException("Invalid Component");
        }
        if (id == null)
            throw new IllegalArgumentException("id");
        CSH.setHelpIDString(btnObj, id);
        if (helpSet != null) {
            CSH.setHelpSet(btnObj, helpSet);
        }
        if (btnObj instanceof AbstractButton) {
            AbstractButton btnIns = (AbstractButton) btnObj;
            btnIns.addActionListener(getDisplayHelpFromSource());
        } else if (btnObj instanceof Button) {
            Button btnIns = (Button) btnObj;
            btnIns.addActionListener(getDisplayHelpFromSource());
        }
    }

    public void enableHelpOnButton(MenuItem menuObj, String id, HelpSet helpSet) {
        // The menu item is checked for null before the id, so a null item is reported as an
        // invalid component.
        if (menuObj == null) {
            throw new IllegalArgumentException("Invalid Component");
        }
        if (id == null)
            throw new IllegalArgumentException("id");
        CSH.setHelpIDString(menuObj, id);
        if (helpSet != null) {
            CSH.setHelpSet(menuObj, helpSet);
        }
        menuObj.addActionListener(getDisplayHelpFromSource());
    }

    /**
     * Created once and then reused, so each button or key binding shares one listener instance per
     * kind.
     */
    protected ActionListener optObjSource, optSource;

    protected ActionListener getDisplayHelpFromFocus() {
        if (optObjSource != null)
            return optObjSource;
        optObjSource = new CSH.DisplayHelpFromFocus(this);
        return optObjSource;
    }

    protected ActionListener getDisplayHelpFromSource() {
        if (optSource != null)
            return optSource;
        optSource = new CSH.DisplayHelpFromSource(this);
        return optSource;
    }

    public void setActivationWindow(String id) {
        showHelp(id);
    }

    /**
     * Synchronized so that concurrent callers create at most one JHelp. It picks up a font or
     * locale that was set earlier. Later calls leave the existing instance as it is, even if the
     * help set has changed since.
     */
    private synchronized void initJHelp() {
        setObject("createJHelp");

        if (jhelp == null) {
            jhelp = new JHelp(helpset);

            if (font != null)
                jhelp.setFont(font);
            if (locale != null)
                jhelp.setLocale(locale);
        }
    }

    private static void setObject(Object obj) {
    }

    /* Sends the help id to the external help launcher, starting it when no connection is usable */
    private void showHelp(String id) {
        // An existing connection is tried first. Since println never throws, a broken socket shows
        // up only through the checkError test below.
        if (helpSocket != null) {
            helpStream.println(id);
            helpStream.flush();
        }
        // With no stream, or after a failed write, both stream and socket are closed and dropped
        // and a new launcher is started. The id is then written on the new stream, so a failed
        // write gets one retry.
        if (helpStream == null || helpStream.checkError()) {
            if (helpStream != null) {
                helpStream.close();
                helpStream = null;
            }
            if (helpSocket != null) {
                try {
                    helpSocket.close();
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
                helpSocket = null;
            }
            ServerSocket helpServer = null;
            try {
                // Port 0 lets the system pick any free port. The launcher receives that port
                // number on its command line.
                helpServer = new ServerSocket(0);
                // accept waits up to 30 s for the launcher to start and connect. On a timeout the
                // exception is traced, and the id is written only if some stream is already held.
                helpServer.setSoTimeout(30000);
                (new HelpLauncherThread(helpServer.getLocalPort(), helpset)).start();
                // Blocks the calling thread until the launcher connects. The timeout is set on the
                // server socket before the launcher thread starts.
                helpSocket = helpServer.accept();
                helpStream = new PrintStream(helpSocket.getOutputStream());
            }
            catch (Exception error) {
                DCDebugTracer.trace(error);
            }
            finally {
                // The listening socket serves a single accept and is closed whether it succeeded
                // or not; only the accepted connection is kept.
                if (helpServer != null) {
                    try {
                        helpServer.close();
                    } catch (IOException e) {
                        DCDebugTracer.trace(e);
                    }
                }
            }
            if (helpStream != null) {
                helpStream.println(id);
                helpStream.flush();
            }
        }
    }

    /**
     * Runs the launcher script and keeps the thread alive until the script's standard output
     * closes.
     */
    private static class HelpLauncherThread extends Thread {
        private int port = -1;
        HelpSet m_oHelpset = null;

        public HelpLauncherThread(int port, HelpSet helpset) {
            this.port = port;
            this.m_oHelpset = helpset;
        }

        public void run() {
            InputStreamReader oInputStreamReader = null;
            BufferedReader oBufferedReader = null;
            try {
                StringBuffer command = new StringBuffer();
                // os.name values starting with "Win" run the batch file; any other value runs the
                // shell script from the working directory. A null os.name adds no script name at
                // all.
                String strOSName = System.getProperty("os.name");
                if (null != strOSName)
                {
                    if (strOSName.startsWith("Win"))
                    {
                        command.append("dchelplauncher.bat");
                    }
                    else
                    {
                        command.append("./dchelplauncher.sh");
                    }
                }
                // Builds "<script> <helpset URL> <port>" as one string for Runtime.exec, for
                // example "./dchelplauncher.sh <url> 51234".
                command.append(' ');
                command.append(getHelpSet());
                command.append(' ');
                command.append(port);
                Process pro = Runtime.getRuntime().exec(command.toString());
                oInputStreamReader = new InputStreamReader(pro.getInputStream());
                oBufferedReader = new BufferedReader(oInputStreamReader);
                // Reads the launcher's output to the end and traces each line, so the child's
                // output pipe keeps draining.
                String str = oBufferedReader.readLine();
                while (str != null) {
                    DCDebugTracer.trace(str);
                    str = oBufferedReader.readLine();
                }
            }
            catch (IOException error) {
                DCDebugTracer.trace(error);
            }
            catch (Exception ex){
                DCDebugTracer.trace(ex);
            }
            finally{
                // Both readers are closed in finally, whether the launch or the read failed.
                IOStreamClose.closeReader(oInputStreamReader);
                IOStreamClose.closeReader(oBufferedReader);
            }
        }

        private String getHelpSet() {
            // Requires a non-null help set, because the URL comes from it.
            return m_oHelpset.getHelpSetURL().toString();
        }
    }

    public void enableHelpKey(Component comp, String id, HelpSet hs) {
        if (id == null)
            throw new IllegalArgumentException("id");
        CSH.setHelpIDString(comp, id);
        if (hs != null)
            CSH.setHelpSet(comp, hs);
        // A JComponent gets F1 and Help actions that fire while any of its descendants has focus.
        // Other components get this broker as a key listener, handled in keyReleased.
        if (comp instanceof JComponent) {
            JComponent root = (JComponent) comp;
            root.registerKeyboardAction(getDisplayHelpFromFocus(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            root.registerKeyboardAction(getDisplayHelpFromFocus(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        } else {
            comp.addKeyListener(this);
        }
    }
    public Map.ID getCurrentID() {
        return null;
    }
    public URL getCurrentURL() {
        return null;
    }
    public Point getLocation() throws javax.help.UnsupportedOperationException {
        return null;
    }
    public Dimension getSize() throws javax.help.UnsupportedOperationException {
        return null;
    }
    public boolean isViewDisplayed() {
        return jhelp.isNavigatorDisplayed();
    }
    public void setCurrentID(Map.ID id) throws InvalidHelpSetContextException {
        setObject("setCurrentID");
        // Creates JHelp first, because the model is reached through it.
        initJHelp();
        jhelp.getModel().setCurrentID(id);
    }

    public void setCurrentID(String id) throws BadIDException {
        try {
            // Turns the string into an ID for this broker's help set. An invalid-context exception
            // is only traced, while BadIDException propagates to the caller.
            setCurrentID(Map.ID.create(id, this.helpset));
        } catch (InvalidHelpSetContextException e) {
            DebugTracer.trace(e.getMessage());
        }
    }

    public void setCurrentURL(URL url) {
        // Needs jhelp to exist, so setCurrentID must have run first.
        jhelp.getModel().setCurrentURL(url);
    }

    public void setSize(Dimension size) throws javax.help.UnsupportedOperationException {
    }

    public void setScreen(int screen) throws javax.help.UnsupportedOperationException {
    }

    public int getScreen() throws javax.help.UnsupportedOperationException {
        return 0;
    }

    public void setViewDisplayed(boolean displayed) {
        jhelp.setNavigatorDisplayed(displayed);
    }

}
