package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;

import java.awt.BorderLayout;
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

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Description: This class is to show an Input Dialog to let user
 * set an integer 
 */
public class TKInputIntegerDialog extends JDialog {
    private TKRes res = TKRes.instance();
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    TKIntegerTextField jTextField1 = new TKIntegerTextField();
    JPanel jPanel1 = new JPanel();
    TKButton okBtn = new TKButton();
    TKButton cancelBtn = new TKButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * Result read by getValue. It holds the accepted number, min - 1 after Cancel, or 0 after the
     * window is closed.
     */
    int value;

    /**
     * Constructs a blank TKInputIntegerDialog.
     * 
     * @param frame
     *            The given root frame of TKInputIntegerDialog.
     * @param title The title of the dialog box.
     * @param modal
     *            The given modal mode of TKInputIntegerDialog.
     */
    public TKInputIntegerDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();

            pack();

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        } catch (Exception ex) {
        	DCDebugTracer.trace(ex);
        }
    }

    /**
     * Constructs a blank TKInputIntegerDialog without root frame,title and model mode.
     * Using default value as their initial value.
     */
    public TKInputIntegerDialog() {
        this(null, "", false);
    }

    /**
     * Constructs a TKInputIntegerDialog.
     * 
     * @param title The title of the dialog box.
     * @param message The message of the dialog box.
     * @param initialSelectionValue The initial selected value of the dialog box
     */
    public TKInputIntegerDialog(String title, Object message,
            int initialSelectionValue) {
        // Owned by the main frame and always modal. message must be a String or null, or the cast
        // throws ClassCastException.
        this(TKResourceManager.getMainFrame(), title, true);
        jLabel1.setText((String) message);
        setValue(initialSelectionValue);
    }

    /**
     * Set a range for the integer value
     * @param min The minimal integer that can be set by user
     * @param max The maximal integer that can be set by user
     */
    public void setRange(int min, int max) {
        jTextField1.setRange(min, max);
    }

    /**
     * Draws the graphic user interface of the TKInputIntegerDialog.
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
        okBtn.addActionListener(new OkBtn_actionAdapter(this));
        cancelBtn.setText(res.getString("button_CANCEL"));
        cancelBtn.addActionListener(new CancelBtn_actionAdapter(this));
        jPanel1.setLayout(gridBagLayout2);
        Dimension mension = new Dimension(240, 22);
        jTextField1.setMinimumSize(mension);
        jTextField1.setPreferredSize(mension);
        jTextField1.setMinimumSize(mension);
        jLabel1.setRequestFocusEnabled(true);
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
            public void windowClosing(WindowEvent we) {
                // Closing the window gives 0, not the min - 1 cancel marker. When 0 lies inside
                // the range, callers cannot tell a close from an entered 0.
                setValue(0);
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
        TKScreenToolKit.centerLocateToScreen(this);
    }
    
    /**
     * Sets a value in the TKInputIntegerDialog.
     * 
     * @param newValue The new value in the dialog.
     */
    public void setValue(int newValue) {
        this.value = newValue;
        // Written as decimal text, so 42 appears as "42".
        jTextField1.setText(value+"");
    }
    
    /**
     * OK button's implemential method.
     * 
     * @param e The ActionEvent object.
     */
    void okBtn_actionPerformed(ActionEvent e) {
        // value changes even when the hook refuses, so getValue reflects the field while the
        // dialog stays open.
        value = jTextField1.getValue();
                
        // The hook receives the number as decimal text. For example, 15 is passed as "15".
        if(checkApproveAction(value+"")) {
            dispose();
        }
    }

    /**
     * Cancel button's implemential method. Sets the value below the allowed
     * minimum to mark the dialog as cancelled.
     * 
     * @param e The ActionEvent object.
     */
    void cancelBtn_actionPerformed(ActionEvent e) {
        // With a range of 1 to 100 this stores 0. With a minimum of Integer.MIN_VALUE the
        // subtraction wraps to Integer.MAX_VALUE.
        value = jTextField1.getMin()-1;
        
        // value is already set to the marker, so a refused cancel still leaves it there.
        if(checkCancleAction()) {
            dispose();
        }
    }
    
    /**
     * Get a value in the TKInputIntegerDialog.
     * 
     * @return The TKInputIntegerDialog New Value.
     */
    public int getValue() {
        return value;
    }


    /**
     * Constructs a approve function above TKInputIntegerDialog.
     * 
     * @param newValue The new value.
     * @return The dialog's flag whether to be approved.
     */
    public boolean checkApproveAction(String newValue) {
        return true;
    }

    /**
     * Constructs a canel function above TKInputIntegerDialog.
     * 
     * @return The dialog's flag whether to be canceled.
     */
    public boolean checkCancleAction() {
        return true;
    }

	
}
