package com.huawei.dc.common.components.dialog;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.u2000.component.dialog.BaseInternalDialog;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Title:        Dialog Wizard<br>
 * Description:  This will be super class to all the modal dialog in the DC.
 * This class extends BaseInternalDialog.
 */
public abstract class DCModalDialog extends BaseInternalDialog
{

    /**
     * Declared for serialization support.
     */
    private static final long serialVersionUID = -8107093551368678122L;

    /**
     * OK button of type JButton.
     */
    protected JButton m_oOKBtn;

    /**
     * Cancel button of type JButton.
     */
    protected JButton m_oCancelBtn;

    /**
     * Save button of type JButton.
     */
    protected JButton m_oSaveBtn;

    /**
     * Handler for Esc key of type ActionListener.
     */
    private ActionListener m_oEscKeyHandler;

    /**
     * Esc key stroke of type KeyStroke.
     */
    private KeyStroke m_oEscKeyStroke;

    /**
     * F1 key handler of type ActionListener.
     */
    private ActionListener m_oF1KeyHandler;

    /**
     * F1 menu key stroke of type KeyStroke.
     */
    private KeyStroke m_oF1KeyStroke;

    /**
     * Whether the dialog has been closed.
     */
    private boolean m_isClosed = false;

    /**
     * Default constructor.
     */
    public DCModalDialog()
    {
        super(true, true);
        setResizable(false);
        setSize(410, 310);
        jbInit();
    }

    /**
     * Parameterized constructor for setting the parent dialog.
     * @param parentDlg  DCModalDialog
     */
    public DCModalDialog(DCModalDialog parentDlg)
    {
        super(true, true);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentDlg);
        jbInit();
    }

    /**
     * Parameterized constructor for setting the parent dialog.
     * @param parentDlg  JDialog
     */
    public DCModalDialog(JDialog parentDlg)
    {
        super(true, true);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentDlg);
        jbInit();
    }

    /**
     * Parameterized Constructor for creating a modal or non modal dialog.
     * @param parentDlg    DCModalDialog    The parent dialog.
     * @param isModel   boolean    whether this is a modal dialog.
     */
    public DCModalDialog(DCModalDialog parentDlg, boolean isModel)
    {
        super(true, isModel);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentDlg);
        jbInit();
    }

    /**
     * Parameterized Constructor for creating the modal dialog with title.
     * @param parentDlg    DCModalDialog    The parent dialog.
     * @param strTitle  String  The title of the dialog.
     * @param isModel   boolean    Whether this is a modal dialog.
     */
    public DCModalDialog(DCModalDialog parentDlg, String strTitle,
                         boolean isModel)
    {
        super(true, isModel);
        setTitle(strTitle);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentDlg);
        jbInit();
    }

    /**
     * Parameterized Constructor for creating a modal dialog.
     * @param   parentFrame JFrame     The parent frame.
     */
    public DCModalDialog(JFrame parentFrame)
    {
        super(true, true);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentFrame);
        jbInit();
    }

    /**
     * Parameterized Constructor for creating a modal or non modal dialog.
     * @param   parentFrame JFrame     The parent frame.
     * @param isModel     boolean    Whether this is a modal dialog.
     */
    public DCModalDialog(JFrame parentFrame, boolean isModel)
    {
        super(true, isModel);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentFrame);
        jbInit();
    }

    /**
     * Parameterized Constructor for creating a modal or non modal dialog.
     * @param   parentFrame    Frame    The parent frame.
     * @param isModel     boolean    Whether this is a modal dialog.
     */
    public DCModalDialog(Frame parentFrame, boolean isModel)
    {
        super(true, isModel);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentFrame);
        jbInit();
    }

    /**
     * Parameterized Constructor for creating a modal or non modal dialog with
     * the parent, title and modal setting.
     * @param   parentFrame    Frame    The parent frame.
     * @param strTitle    String     The title of the dialog.
     * @param isModel     boolean    Whether this is a modal dialog.
     */
    public DCModalDialog(Frame parentFrame, String strTitle, boolean isModel)
    {
        super(true, isModel);
        setTitle(strTitle);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(parentFrame);
        jbInit();
    }

    /**
     * Initializes the controls of the dialog.
     */
    private void jbInit()
    {
        // jbInit runs at the end of every constructor, so its listeners and key bindings exist
        // before any caller can show the dialog.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE); // set the default value
        // The buttons are created before initializeButtonActions and initializeKeyStrokeActions,
        // which attach listeners to them, and the Enter handler clicks m_oOKBtn.
        m_oCancelBtn = new JButton();
        m_oOKBtn = new JButton();
        m_oCancelBtn.setName("DCModalDialog_m_oCancelBtn");
        m_oOKBtn.setName("DCModalDialog_m_oOKBtn");
        m_oOKBtn.setFocusable(false);
        m_oCancelBtn.setFocusable(false);
        initializeButtonActions();
        // These steps call overridable methods (createActionListenerForEscape,
        // addDialogWindowListener) from the constructor, so an override runs before the subclass's
        // own fields are initialized.
        initializeKeyStrokeActions(); // Key Stroke actions
        addDialogWindowListener(); // register window listener
    }

    /**
     * Register the window listener to catch the window event.
     */
    protected void addDialogWindowListener()
    {
        // The frame's close control goes through closeDialog, so cleanup and the closed flag
        // behave the same as for Esc and Cancel.
        addInternalFrameListener(new InternalFrameAdapter()
        {

            public void internalFrameClosing(InternalFrameEvent e)
            {
                closeDialog();
            }
        });
    }

    /**
     * Initializes the Key Events i.e. Esc and Enter.
     */
    private void initializeKeyStrokeActions()
    {
        // Enter and Esc are bound on the root pane, so they work whichever child component has
        // focus.
        ActionListener oEnterKeyHandler = createActionListenerForEnter();
        // Create a keystroke on the 'Enter' key
        KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Register the keystrokes with the rootpane
        registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);
        // The Esc stroke is kept in a field so doCleanUp can unregister it later.
        m_oEscKeyHandler = createActionListenerForEscape(); // Keyboard Handle for
        // Escape Key
        m_oEscKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        registerKeyBoardActionFor(m_oEscKeyStroke, m_oEscKeyHandler);
        // F1 handler and stroke used by registerForHelp
        m_oF1KeyHandler = new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                displayHelp();
            }
        };
        m_oF1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
    }

    /**
     * Declared for Enter key action.
     * @return oEnterKeyHandler of type ActionListener.
     */
    private ActionListener createActionListenerForEnter()
    {
        ActionListener oEnterKeyHandler = new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                // doClick fires the OK button's listeners, so Enter runs oKButton_ActionPerformed
                // just as pressing OK would.
                m_oOKBtn.doClick();
            }
        };
        return oEnterKeyHandler;
    }

    /**
     * Declared for Esc key action.
     * @return oEscKeyHandler of type ActionListener.
     */
    protected ActionListener createActionListenerForEscape()
    {
        ActionListener oEscKeyHandler = new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                // Esc goes through closeDialog rather than dispose, so cleanup runs and
                // isCloseDialog reports true.
                closeDialog();
            }
        };
        return oEscKeyHandler;
    }

    /**
     * Add keyListener to component.
     * @param oComp - the current component.
     */
    protected void addKeyListenerToComponent(Component oComp)
    {
        // Lets a single component close the dialog on Esc and click OK on Enter through its own
        // key listener. It acts on key press only and consumes the event, so the root pane
        // bindings do not act on the same keystroke again.
        oComp.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    e.consume();
                    closeDialog();
                }
                else if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    e.consume();
                    m_oOKBtn.doClick();
                }
            }

        });
    }

    /**
     * Used to register the given key action with the rootpane.
     * @param oKeyStroke  Reference to the keystroke.
     * @param oKeyHandler Reference to the keyhandler.
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke,
                                           ActionListener oKeyHandler)
    {
        // WHEN_IN_FOCUSED_WINDOW keeps the binding active while any component of this dialog holds
        // focus.
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Registers F1 key to the given component.
     * @param component JComponent    The current component.
     */
    protected void registerForHelp(JComponent component)
    {
        // Register the help menu handler with the F1 key
        component.registerKeyboardAction(m_oF1KeyHandler, m_oF1KeyStroke,
                        JComponent.WHEN_FOCUSED);
    }

    /**
     * Initializes the action for the Dialog.
     */
    private void initializeButtonActions()
    {
        // Cancel is wired to cancelButton_ActionPerformed, which subclasses may override. By
        // default it closes the dialog.
        m_oCancelBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                cancelButton_ActionPerformed();
            }
        });
        m_oOKBtn.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                oKButton_ActionPerformed();
            }

        });
    }

    /**
     * Actual method closes the dialog.
     */
    protected void closeDialog()
    {
        // Cleanup runs before dispose, while the root pane and buttons still exist.
        doCleanUp(); // do the clean up
        // Restores the default cursor so a wait cursor set during work in this dialog does not
        // outlive it.
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
        // Set before dispose, so anything triggered by disposal already sees the dialog as closed.
        m_isClosed = true; // mark as closed
        dispose();
    }
    
    // get the property of is closed
    public boolean isCloseDialog(){
        // True only after closeDialog has run. A dispose through any other path leaves it false.
        return m_isClosed;
    }

    /**
     * This method handles all Clean Up for the Dialog.
     */
    public void doCleanUp()
    {
        // Afterwards the button fields are null and the panes are empty, so getCancelBtn returns
        // null and the dialog has no content left.
        DCCleanupUtil.cleanupComponent(this); // cleanup this component
        DCCleanupUtil.cleanupComponent(m_oOKBtn); // cleanup OK button
        m_oOKBtn = null;
        DCCleanupUtil.cleanupComponent(m_oCancelBtn); // cleanup cancel
        // button
        m_oCancelBtn = null;
        // release the key handlers and key strokes
        m_oEscKeyHandler = null;
        m_oF1KeyHandler = null;
        // The null checks and the nulling below make a second call skip the unregistering.
        if (null != m_oEscKeyStroke)
        {
            rootPane.unregisterKeyboardAction(m_oEscKeyStroke);
            m_oEscKeyStroke = null;
        }
        if (null != m_oF1KeyStroke)
        {
            rootPane.unregisterKeyboardAction(m_oF1KeyStroke);
            m_oF1KeyStroke = null;
        }
        rootPane.removeAll();
        getContentPane().removeAll();
        removeAll();
    }

    /**
     * Performs the cancel button event.
     */
    protected void cancelButton_ActionPerformed()
    {
        closeDialog();
    }

    /**
     * Performs the OK button event.
     */
    protected void oKButton_ActionPerformed()
    {
        //Do Nothing
    }

    /**
     * To show the help for the current context.
     */
    protected void displayHelp()
    {
        String strContext = getCurrentContext();
        // A null or empty context means there is no help topic, so no wait cursor is shown.
        if (null == strContext || "".equals(strContext))
        {
            return;
        }
        // Exceptions from the help manager are only traced. The default cursor is restored after
        // the catch either way.
        try
        {
            DCFrameWorkUtil.waitCursor();
            DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), strContext);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
        DCFrameWorkUtil.defaultCursor();
    }

    // Waits up to 500 ms before the dialog is shown.
    public void setVisible(boolean visible){
        if(visible){
            try
            {
                wait(500);
            }
            catch (Exception e)
            {
                DCDebugTracer.trace("DCModalDialog#Wait 500ms");
            }        
        }
        super.setVisible(visible);
    }

    /**
     * To get the Current context for the F1 help filter.
     * @return strContext   The concerned given context.
     */
    protected abstract String getCurrentContext();

    /**
     * Get the cancelBtn.
     * @return Returns the cancelBtn.
     */
    public JButton getCancelBtn()
    {
        // Returns null once doCleanUp has run.
        return m_oCancelBtn;
    }
}
