package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * This is the abstract modal dialog class for creating any modal dialog. This
 * modal dialog has only OK and Cancel buttons. It does not have any add,
 * delete,modify buttons.
 * 
 */
public abstract class JDialogExt extends JDialog
{
    private static final long serialVersionUID = 8375633766026575911L;

    /**
     * Button for System OK event.
     */
    protected JButton m_oOKBtn;

    /**
     * Button for System Cancel event.
     */   
    protected JButton m_oCancelBtn ;

    /**
     * Button for System Save event.
     * @uml.property name="m_oSaveBtn" 
     * @uml.associationEnd readOnly="true"
     */
    protected JButton m_oSaveBtn;
        
    /**
     * Action Listener for handling key-board events.
     */
    private ActionListener m_oEscKeyHandler;
    
    /**
     * Key-Stroke event for system interrupt.
     */
    private KeyStroke m_oEscKeyStroke;
    
    /**
     * Action Listener for handling F1 key-board events.
     */
    private ActionListener m_oF1KeyHandler;
    
    /**
     * Key-Stroke event for pressing help(F1)button.
     */
    private KeyStroke m_oF1KeyStroke;
    
    /**
     * Constructor to create modal DC dialog object.
     */
    public JDialogExt()
    {
        // Every constructor creates a modal, fixed-size 410 x 310 dialog and calls jbInit last.
        // jbInit invokes the overridable addDialogWindowListener, so a subclass override runs
        // before the subclass's own fields are initialized.
        super(DCFrameWorkUtil.getMainFrame(), true);
        setModal(true);
        setResizable(false);
        setSize(410, 310);
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        jbInit();
    }

    /**
     * This is the constructor for modal dialog.
     * @param parentDlg JDialog
     */
    public JDialogExt(JDialog parentDlg)
    {
        super(parentDlg, true);
        setModal(true);
        setResizable(false);
        setSize(410, 310);
        // Centered over the main frame, not over parentDlg.
        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        jbInit();
    }
    
    /**
     * This is the constructor for listing needed components on the Frame.
     * @param parentFrame JFrame
     */
    public JDialogExt(JFrame parentFrame)
    {
        super(parentFrame, true);
        setModal(true);
        setResizable(false);
        setSize(410, 310);      
        setLocationRelativeTo(parentFrame);
        jbInit();
    }
    
    /**
     * Initialisations.
     */
    private void jbInit()
    {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        m_oCancelBtn = new JButton();
        m_oOKBtn = new JButton();
        m_oCancelBtn.setName("DCModalDialog_m_oCancelBtn");
        m_oOKBtn.setName("DCModalDialog_m_oOKBtn");
        // The buttons never take keyboard focus; Enter and Escape work through the root-pane
        // bindings registered below.
        m_oOKBtn.setFocusable(false);
        m_oCancelBtn.setFocusable(false);
        // The buttons must exist before these listeners and bindings, which refer to m_oOKBtn.
        initializeButtonActions();  
        initializeKeyStrokeActions();   
        addDialogWindowListener();
    }
    
    /**
     * This is to add window listener to dialog.
     */
    protected void addDialogWindowListener()
    {
        this.addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent we) 
            {
                // Closing from the title bar goes through closeDialog, not
                // cancelButton_ActionPerformed, so a cancel override is not run.
                closeDialog();
            }
        });
    }

    /**
     * Initialise keyboard events.
     */
    private void initializeKeyStrokeActions()
    {
        //enter key
        ActionListener oEnterKeyHandler = createActionListenerForEnter();
        KeyStroke oEnterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Enter clicks the OK button, so it runs the same listeners as a mouse click and ends in
        // oKButton_ActionPerformed.
        registerKeyBoardActionFor(oEnterKeyStroke, oEnterKeyHandler);
        
        //Esc Key...(System interrupt)
        m_oEscKeyHandler = createActionListenerForEscape();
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
     * this is to create Action listener when OK button is pressed.
     * @return ActionListener
     */
    private ActionListener createActionListenerForEnter()
    {
        ActionListener oEnterKeyHandler = new ActionListener()
        {   
            public void actionPerformed(ActionEvent actionEvent)
            {
                m_oOKBtn.doClick();                                            
            }
        };
        return oEnterKeyHandler;
    }
    
    /**
     * Action listener when cancel button is pressed.
     * @return ActionListener
     */
    private ActionListener createActionListenerForEscape()
    {
        ActionListener oEscKeyHandler = new ActionListener()
        {   
            public void actionPerformed(ActionEvent actionEvent)
            {
                // Escape also bypasses cancelButton_ActionPerformed and closes directly.
                closeDialog();
            }
        };
        return oEscKeyHandler;
    }

    /**
     * This is to add key event.
     * @param oComp Component
     */
    protected void addKeyListenerToComponent(Component oComp)
    {
        oComp.addKeyListener(new KeyAdapter() 
            {
                 public void keyPressed(KeyEvent e) 
                 {                     
                     // Acts on key press only and consumes the event, so one keystroke on oComp
                     // reaches closeDialog or the OK click once and the root-pane binding does not.
                     if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
                     {
                         e.consume();
                         closeDialog();    
                     }
                     else if(e.getKeyCode() == KeyEvent.VK_ENTER)
                     {
                         e.consume();
                         m_oOKBtn.doClick();
                     }
                 }

                 public void keyReleased(KeyEvent e) 
                 {
                     if(e.getKeyCode() == KeyEvent.VK_ESCAPE
                         || e.getKeyCode() == KeyEvent.VK_ENTER)
                     {
                         e.consume();
                     }
                 }
            });        
    }

    /**
     * Method to register keyboard actions for key-strokes.
     * @param oKeyStroke KeyStroke
     * @param oKeyHandler ActionListener
     */
    private void registerKeyBoardActionFor(KeyStroke oKeyStroke, ActionListener oKeyHandler)
    {
        // WHEN_IN_FOCUSED_WINDOW makes the binding fire whichever child of the dialog has focus.
        rootPane.registerKeyboardAction(oKeyHandler, oKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);            
    }
    
    /**
     * To register help key.
     * @param component JComponent
     */
    protected void registerForHelp(JComponent component)
    {
        // Unlike the dialog-wide bindings, this one fires only while component itself has focus.
        component.registerKeyboardAction(m_oF1KeyHandler, m_oF1KeyStroke,JComponent.WHEN_FOCUSED);
    }
    
    /**
     * Actions to be performed when OK and cancel buttons are clicked.
     */
    private void initializeButtonActions()
    {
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
     * to close Dialog.
     */
  protected void closeDialog()
  {
      // Cleanup comes first; only then is the modal state dropped and the window hidden and
      // disposed.
      doCleanUp();
      DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
      setModal(false);
      setVisible(false);
      dispose();
  }

  /**
   * To clean the content loaded in the dialog.
   */
  public void doCleanUp()
  {
      // Afterwards the OK and Cancel fields are null and all panes are emptied, so the dialog
      // cannot be shown again and getCancelBtn returns null.
      DCCleanupUtil.cleanupComponent(this);
      DCCleanupUtil.cleanupComponent(m_oOKBtn);
      m_oOKBtn = null;
      DCCleanupUtil.cleanupComponent(m_oCancelBtn);
      m_oCancelBtn = null;
      
      m_oEscKeyHandler = null;
      m_oF1KeyHandler = null;
      
      if(null != m_oEscKeyStroke)
      {
          rootPane.unregisterKeyboardAction(m_oEscKeyStroke);
          m_oEscKeyStroke = null;
      }
      
      if(null != m_oF1KeyStroke)
      {
          rootPane.unregisterKeyboardAction(m_oF1KeyStroke);
          m_oF1KeyStroke = null;
      }
      rootPane.removeAll();
      getContentPane().removeAll();
      removeAll();  
  }
  
  /**
 * Cancel button action
 */
  protected void cancelButton_ActionPerformed() 
  {
      closeDialog();
  }
  /**
   * This method should be overridden by the subclasses to
   * implement appropriate OK operation.
   */
  protected void oKButton_ActionPerformed()
  {
      // The default does nothing, so Enter and the OK button have no effect until a subclass
      // overrides this.
      return ;     
  }
  
  /**
   * Displays the context sensitive help page for the current context.
   */
  protected void displayHelp()
  {
      String strContext = getCurrentContext();
      
      // A null or empty context means no help page is shown and the cursor is left unchanged.
      if(null == strContext || "".equals(strContext))
      {
          return;
      }
      
      try
      {
          DCFrameWorkUtil.waitCursor();
          
          DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), strContext);
      }
      catch (Exception e)
      {
          DCDebugTracer.trace(e);
      }
      
      // Also reached after a traced exception, so the default cursor is restored.
      DCFrameWorkUtil.defaultCursor();
      return;
  }
  
  /**
   * Get the current help context.
   * @return String
   */
  abstract protected String getCurrentContext();
 
  /**
   * to get CancelButton.
   * @return {@link JButton}.
   * @uml.property name="oCancelBtn"
   */
  public JButton getCancelBtn() 
  {
	return m_oCancelBtn;
  }
  
}
