package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal text-input dialog. getValue returns the trimmed text after an approved OK, and null after
 * Cancel, Escape or closing the window.
 */
public class TKInputDialog extends JDialog {
    private TKRes res = TKRes.instance();
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    TKTextField jTextField1 = new TKTextField();
    JPanel jPanel1 = new JPanel();
    TKButton okBtn = new TKButton();
    TKButton cancelBtn = new TKButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * Holds the last text passed to setValue. Closing the window sets it to null.
     */
    public String oldValue = "";
    private String retValue = null;

    /**
     * Constructs a blank TKInputDialog.
     * 
     * @param frame
     *            The given root frame of TKInputDialog.
     * @param title The title of the dialog box.
     * @param modal
     *            The given modal mode of TKInputDialog.
     */
    public TKInputDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // Layout errors are only traced, so the dialog is still created, possibly incomplete.
        try {
            jbInit();

            pack();
            TKScreenToolKit.centerLocateToScreen(this);

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        } catch (Exception ex) {
        	DCDebugTracer.trace(ex);
        }
    }

    
    /**
     * Same as the Frame constructor but owned by a dialog. isSelected has no effect here.
     */
    public TKInputDialog(Dialog frame, String title, boolean modal, boolean isSelected) {
    	 super(frame, title, modal);
         try {
             jbInit();

             pack();
             TKScreenToolKit.centerLocateToScreen(this);

             setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         } catch (Exception ex) {
         	DCDebugTracer.trace(ex);
         }
	}


	/**
     * Constructs a blank TKInputDialog without root frame,title and model mode.
     * Using default value as their initial value.
     */
    public TKInputDialog() {
        this(null, "", false);
    }

    /**
     * Constructs a TKInputDialog.
     * 
     * @param title The title of the dialog box.
     * @param message The message of the dialog box.
     * @param initialSelectionValue The initial selected value of the dialog box
     */
    public TKInputDialog(String title, Object message,
            Object initialSelectionValue) {
        // Owned by the main frame and always modal. message and initialSelectionValue must be
        // Strings or null, or the casts throw ClassCastException.
        this(TKResourceManager.getMainFrame(), title, true);
        jLabel1.setText((String) message);
        setValue((String) initialSelectionValue);
    }

    public TKInputDialog(Dialog parent, String title, Object message, Object initialSelectionValue) {
		// Always modal. The String casts apply as in the main-frame constructor.
		this(parent, title, true, true);
        jLabel1.setText((String) message);
        setValue((String) initialSelectionValue);
	}


	/**
     * Draws the graphic user interface of the TKInputDialog.
     * 
     * @throws Exception Exception occurs when creating the dialog.
     */
    private void jbInit() throws Exception {
    	okBtn.setName("_Button_OK");
    	cancelBtn.setName("_Button_Cancel");
    	jTextField1.setName("_TextField_Input");   	
       
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);      

        panel1.setLayout(gridBagLayout1);    

        okBtn.setText(res.getString("button_OK"));
        okBtn.addActionListener(new TKInputDialog_okBtn_actionAdapter(this));
        cancelBtn.setText(res.getString("button_CANCEL"));
        cancelBtn.addActionListener(new TKInputDialog_cancelBtn_actionAdapter(this));
        jPanel1.setLayout(gridBagLayout2);
        Dimension mension = new Dimension(240, 22 );
        jTextField1.setMinimumSize(mension);
        jTextField1.setPreferredSize(mension);
        jTextField1.setMinimumSize(mension);
        jLabel1.setRequestFocusEnabled(true);
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        getContentPane().add(panel1, BorderLayout.CENTER);
        panel1
                .add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 1, 10), 0, 0));
        panel1
                .add(jTextField1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(4, 10, 5, 10), 0, 0));
        panel1
                .add(jPanel1, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 10, 5, 10), 0, 0));
        jPanel1.add(okBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 10, 5), 0, 0));
        jPanel1.add(cancelBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(5, 5, 10, 5), 0, 0));
        addWindowListener(new WindowAdapter(){
            // The window-close path only clears the text. retValue stays null unless OK was
            // approved earlier.
            public void windowClosing(WindowEvent we) {
                setValue(null);
            }            
        });
        // Escape is heard on every JComponent in the dialog and acts like Cancel.
        KeyAdapter escKa = new KeyAdapter(){
            public void keyReleased(KeyEvent e) {
                if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    cancelBtn_actionPerformed(null);
                }
            }
        };
        // Enter is heard only on text components and acts like OK.
        KeyAdapter okKa = new KeyAdapter(){
            public void keyReleased(KeyEvent e) {
                if(e.getKeyCode()==KeyEvent.VK_ENTER) {
                	
                    okBtn_actionPerformed(null);
                }
            }
        };
        
        TKComponentToolkit.addAllKeyListener(this,"javax.swing.JComponent",escKa);
        TKComponentToolkit.addAllKeyListener(this,"javax.swing.text.JTextComponent",okKa);
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
    }
    
    /**
     * Sets a value in the TKInputDialog.
     * 
     * @param newValue The new value in the dialog.
     */
    public void setValue(String newValue) {
        oldValue = newValue;
        jTextField1.setText(oldValue);
    }
    
    /**
     * OK button's implemential method.
     * 
     * @param e The ActionEvent object.
     */
    void okBtn_actionPerformed(ActionEvent e) {
        // Surrounding spaces are removed, so "  abc " is returned as "abc".
        String retValueTemp = jTextField1.getText().trim();
                
        // If the hook refuses, the dialog stays open and retValue keeps its previous value.
        if(checkApproveAction(retValueTemp)) {
            retValue = retValueTemp;
            dispose();
        }
    }

    /**
     * Cancel button's implemential method.
     * 
     * @param e The ActionEvent object.
     */
    void cancelBtn_actionPerformed(ActionEvent e) {
        // Cleared before the hook runs, so a refused cancel still leaves getValue returning null.
        retValue = null;
        
        if(checkCancleAction()) {
            dispose();
        }
    }
    
    /**
     * Get a value in the TKInputDialog.
     * 
     * @return The TKInputDialog New Value.
     */
    public String getValue() {
        return retValue;
    }


    /**
     * Constructs a approve function above TKInputDialog.
     * 
     * @param newValue The new value.
     * @return The dialog's flag whether to be approved.
     */
    public boolean checkApproveAction(String newValue) {
        return true;
    }

    /**
     * Constructs a canel function above TKInputDialog.
     * 
     * @return The dialog's flag whether to be canceled.
     */
    public boolean checkCancleAction() {
        return true;
    }

	
}
