/*
 * Builds a Swing panel for typing a value of the form a.b.c.d/n as five NumberTextField boxes laid
 * out in a row with ".", "." , "." and "/" labels between them. One key listener sends each key
 * press to the handler of the field it came from, and those handlers move focus between fields:
 * HOME and END jump to the ends, RIGHT at the end and LEFT or BACKSPACE at the start step across,
 * and a full field or a typed separator jumps ahead. A focus listener clamps a field's number when
 * it loses focus and briefly makes a neighbour unfocusable. A document listener rebuilds the
 * cached sValue on every text change, and getIPAddress returns that cache. The constructor must
 * run jbInit, because jbInit wires every listener and builds the layout.
 */
package com.huawei.dc.configuration.system;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.NumberTextField;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Input field for a network segment in the form a.b.c.d/n. */
public class NetworkSegmentField extends JPanel {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * First octet field.
     */
    protected NumberTextField ipFieldA = new NumberTextField(0, 999, 3);

    /**
     * Second octet field.
     */
    protected NumberTextField ipFieldB = new NumberTextField(0, 999, 3);

    /**
     * Third octet field.
     */
    protected NumberTextField ipFieldC = new NumberTextField(0, 999, 3);

    /**
     * Fourth octet field.
     */
    protected NumberTextField ipFieldD = new NumberTextField(0, 999, 3);

    /**
     * Prefix length field.
     */
    protected NumberTextField ipFieldE = new NumberTextField(0, 99, 2);

    /**
     * 标签.
     */
    protected JLabel dotLabel1 = new JLabel(".", JLabel.CENTER);

    /**
     * .
     */
    protected JLabel dotLabel2 = new JLabel(".", JLabel.CENTER);

    /**
     * .
     */
    protected JLabel dotLabel3 = new JLabel(".", JLabel.CENTER);

    /**
     * /.
     */
    protected JLabel dotLabel4 = new JLabel("/", JLabel.CENTER);

    /**
     * 字段默认背景色.
     */
    public final static Color DEFAULT_BACKGROUND_COLOR = SystemColor.activeCaptionText;

    /**
     * 字段默认前景色.
     */
    public final static Color DEFAULT_FOREGROUND_COLOR = SystemColor.textText;

    // The network segment text field value:
    private String sValue = "";

    /**
     * Column count given to the four dotted fields in jbInit; the field after the slash is set to
     * 2 columns directly.
     */
    private int iColumns = 3;

    /**
     * Set once by the constructor and read only in focusLost for ipFieldA, where it changes the
     * allowed range from at most 255 to 1 through 223.
     */
    private boolean isInternetIP = false;

    /**
     * Within this class the name KeyListener means this inner adapter, not the AWT interface,
     * which is not imported. jbInit registers one shared instance on all five fields, and it
     * passes each keyPressed to the matching ipFieldX_Action method.
     */
    private class KeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            Object obj = e.getSource();
            if (obj == ipFieldA) {
                ipFieldA_Action(e);
            }
            if (obj == ipFieldB) {
                ipFieldB_Action(e);
            }
            if (obj == ipFieldC) {
                ipFieldC_Action(e);
            }
            if (obj == ipFieldD) {
                ipFieldD_Action(e);
            }
            if (obj == ipFieldE) {
                ipFieldE_Action(e);
            }
        }
    }

    /**
     * Works with focusLost below. When clamping a value, focusLost makes one other field
     * unfocusable. Whichever field then gains focus sets the other four focusable again, which
     * undoes that block.
     */
    private class FocusHandle implements FocusListener {
        @Override
        public void focusGained(FocusEvent e) {
            Object obj = e.getSource();
            if (obj == ipFieldA) {
                ipFieldB.setFocusable(true);
                ipFieldC.setFocusable(true);
                ipFieldD.setFocusable(true);
                ipFieldE.setFocusable(true);
                return;
            }

            if (obj == ipFieldB) {
                ipFieldA.setFocusable(true);
                ipFieldC.setFocusable(true);
                ipFieldD.setFocusable(true);
                ipFieldE.setFocusable(true);
                return;
            }

            if (obj == ipFieldC) {
                ipFieldA.setFocusable(true);
                ipFieldB.setFocusable(true);
                ipFieldD.setFocusable(true);
                ipFieldE.setFocusable(true);
                return;
            }

            if (obj == ipFieldD) {
                ipFieldA.setFocusable(true);
                ipFieldB.setFocusable(true);
                ipFieldC.setFocusable(true);
                ipFieldE.setFocusable(true);
                return;
            }

            if (obj == ipFieldE) {
                ipFieldA.setFocusable(true);
                ipFieldB.setFocusable(true);
                ipFieldC.setFocusable(true);
                ipFieldD.setFocusable(true);
                return;
            }
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Runs only for a non-empty field. An out-of-range number is replaced by its limit,
            // focus is pulled back to the field, and the caret is put at 0. For example, typing
            // 300 in ipFieldB and tabbing away leaves "255" in ipFieldB with focus still there.
            Object obj = e.getSource();
            if (obj == ipFieldA) {
                int iLengthA = ipFieldA.getText().length();
                String valueTxtA = ipFieldA.getValueText();
                if (0 != iLengthA) {
                    int value = Integer.parseInt(valueTxtA);
                    // Without isInternetIP, the first field allows anything up to 255. With it,
                    // the first field must be 1 to 223.
                    if (!isInternetIP) {
                        if (value > 255) {
                            // ipFieldB is made unfocusable so it cannot keep focus while
                            // requestFocus pulls focus back to ipFieldA. The focusGained of
                            // ipFieldA turns it focusable again.
                            ipFieldB.setCaretPosition(0);
                            ipFieldB.setFocusable(false);
                            ipFieldA.requestFocus();
                            ipFieldA.setText("255");
                            ipFieldA.setCaretPosition(0);
                        }
                    } else {
                        if (value == 0 || value > 223) {
                            ipFieldB.setCaretPosition(0);
                            ipFieldB.setFocusable(false);
                            ipFieldA.requestFocus();
                            // With isInternetIP, 0 becomes "1" and, for example, 240 becomes
                            // "223".
                            if (value == 0) {
                                ipFieldA.setText("1");
                            }
                            if (value > 223) {
                                ipFieldA.setText("223");
                            }

                            ipFieldA.setCaretPosition(0);
                        }
                    }
                }
                return;
            }

            if (obj == ipFieldB) {
                int iLengthB = ipFieldB.getText().length();
                String valueTxtB = ipFieldB.getValueText();
                if (0 != iLengthB) {
                    int value = Integer.parseInt(valueTxtB);
                    if (value > 255) {
                        ipFieldC.setCaretPosition(0);
                        ipFieldC.setFocusable(false);
                        ipFieldB.requestFocus();
                        ipFieldB.setText("255");
                        ipFieldB.setCaretPosition(0);
                    }
                }
                return;
            }

            if (obj == ipFieldC) {
                int iLengthC = ipFieldC.getText().length();
                String valueTxtC = ipFieldC.getValueText();
                if (0 != iLengthC) {
                    int value = Integer.parseInt(valueTxtC);
                    if (value > 255) {
                        // For the third, fourth and fifth fields, the field blocked during the
                        // clamp is ipFieldA, not the next field.
                        ipFieldA.setCaretPosition(0);
                        ipFieldA.setFocusable(false);
                        ipFieldC.requestFocus();
                        ipFieldC.setText("255");
                        ipFieldC.setCaretPosition(0);
                    }
                }
                return;
            }

            if (obj == ipFieldD) {
                int iLengthD = ipFieldD.getText().length();
                String valueTxtD = ipFieldD.getValueText();
                if (0 != iLengthD) {
                    int value = Integer.parseInt(valueTxtD);
                    if (value > 255) {
                        ipFieldA.setCaretPosition(0);
                        ipFieldA.setFocusable(false);
                        ipFieldD.requestFocus();
                        ipFieldD.setText("255");
                        ipFieldD.setCaretPosition(0);
                    }
                }
                return;
            }

            if (obj == ipFieldE) {
                int iLengthD = ipFieldE.getText().length();
                String valueTxtD = ipFieldE.getValueText();
                if (0 != iLengthD) {
                    int value = Integer.parseInt(valueTxtD);
                    // The number after the slash is capped at 31, so 40 becomes "31".
                    if (value > 31) {
                        ipFieldA.setCaretPosition(0);
                        ipFieldA.setFocusable(false);
                        ipFieldE.requestFocus();
                        ipFieldE.setText("31");
                        ipFieldE.setCaretPosition(0);
                    }
                }
                return;
            }
        }
    }

    /**
     * jbInit shares one instance across all five documents. Any insert, remove or change in any
     * field rebuilds the whole string. The result is "" whenever some field is empty, so
     * getIPAddress sees either a complete value or "".
     */
    private class DocListener implements DocumentListener {
        @Override
        public void changedUpdate(DocumentEvent e) {
            String strNewVal = buildUPIpAddress();
            if (!strNewVal.equals(sValue)) {
                sValue = strNewVal;
            }
        }

        @Override
        public synchronized void insertUpdate(DocumentEvent e) {
            String strNewVal = buildUPIpAddress();
            if (!strNewVal.equals(sValue)) {
                sValue = strNewVal;
            }
        }

        @Override
        public synchronized void removeUpdate(DocumentEvent e) {
            String strNewVal = buildUPIpAddress();
            if (!strNewVal.equals(sValue)) {
                sValue = strNewVal;
            }
        }
    }

    /**
     * JTextField fires this on Enter. Turning the focused source field unfocusable makes AWT move
     * focus onward. Turning it focusable right away lets it be reached again later.
     */
    private class IPTextActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if (obj == ipFieldA) {
                ipFieldA.setFocusable(false);
                ipFieldA.setFocusable(true);
                return;
            }
            if (obj == ipFieldB) {
                ipFieldB.setFocusable(false);
                ipFieldB.setFocusable(true);
                return;
            }
            if (obj == ipFieldC) {
                ipFieldC.setFocusable(false);
                ipFieldC.setFocusable(true);
                return;
            }
            if (obj == ipFieldD) {
                ipFieldD.setFocusable(false);
                ipFieldD.setFocusable(true);
                return;
            }
            if (obj == ipFieldE) {
                ipFieldE.setFocusable(false);
                ipFieldE.setFocusable(true);
                return;
            }
        }
    }

    /**@return whether the first field is editable */
    public boolean isEditable() {
        // Reports only ipFieldA; the other fields are assumed to match.
        return ipFieldA.isEditable();
    }

    /**@return sValue */
    public String getIPAddress() {
        // Returns the cache kept by DocListener. It is "" until every field has text, and "" again
        // as soon as any field is cleared.
        return sValue;
    }

    /**
     * @param b
     * */
    @Override
    public void setEnabled(boolean b) {
        // Only the nine child components change. super.setEnabled is not called, so the panel's
        // own enabled flag stays as it was.
        ipFieldA.setEnabled(b);
        dotLabel1.setEnabled(b);
        ipFieldB.setEnabled(b);
        dotLabel2.setEnabled(b);
        ipFieldC.setEnabled(b);
        dotLabel3.setEnabled(b);
        ipFieldD.setEnabled(b);
        dotLabel4.setEnabled(b);
        ipFieldE.setEnabled(b);
    }

    /**@return whether the first field is enabled */
    @Override
    public boolean isEnabled() {
        // Reads ipFieldA only, matching setEnabled, which sets every child to the same value.
        return ipFieldA.isEnabled();
    }

    /**
     * @param bg
     */
    @Override
    public void setBackground(Color bg) {
        // Overridden methods can run from the JPanel constructor before the field initializers,
        // while ipFieldA is still null. In that case the colour goes to the panel itself.
        if (ipFieldA != null) {
            ipFieldA.setBackground(bg);
            dotLabel1.setBackground(bg);
            ipFieldB.setBackground(bg);
            dotLabel2.setBackground(bg);
            ipFieldC.setBackground(bg);
            dotLabel3.setBackground(bg);
            ipFieldD.setBackground(bg);
            dotLabel4.setBackground(bg);
            ipFieldE.setBackground(bg);
            repaint();
        } else {
            super.setBackground(bg);
        }
    }

    /** @return getBackground()*/
    @Override
    public Color getBackground() {
        // Follows the same null rule as setBackground. After construction it reports ipFieldA's
        // colour, not the panel's.
        return ipFieldA != null ? ipFieldA.getBackground() : super.getBackground();
    }

    /** 
     * @param fc*/
    @Override
    public void setForeground(Color fc) {
        // Uses the same null guard and fan-out to every child as setBackground.
        if (ipFieldA != null) {
            ipFieldA.setForeground(fc);
            dotLabel1.setForeground(fc);
            ipFieldB.setForeground(fc);
            dotLabel2.setForeground(fc);
            ipFieldC.setForeground(fc);
            dotLabel3.setForeground(fc);
            ipFieldD.setForeground(fc);
            dotLabel4.setForeground(fc);
            ipFieldE.setForeground(fc);
            repaint();
        } else {
            super.setForeground(fc);
        }
    }

    /**@return getForeground()*/
    @Override
    public Color getForeground() {
        // After construction it reports ipFieldA's colour, which setForeground keeps equal to the
        // other children's.
        return ipFieldA != null ? ipFieldA.getForeground() : super.getForeground();
    }

    public NetworkSegmentField(boolean isInternetIPTextField) {
        // Must be assigned before jbInit, although only focusLost reads it, at focus time.
        this.isInternetIP = isInternetIPTextField;
        try {
            jbInit();
        } catch (Exception ex) {
            // Any exception from jbInit is traced and swallowed. The panel is still returned,
            // possibly with only part of its listeners or layout set up.
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * @param strIPAddress
     * */
    public void setIPAddress(String strIPAddress) {
        int iIndex = 0;
        String strSubString = null;

        iIndex = strIPAddress.indexOf(".");
        strSubString = strIPAddress.substring(0, iIndex);
        ipFieldA.setText(strSubString);

        strIPAddress = strIPAddress.substring(iIndex + 1);
        iIndex = strIPAddress.indexOf(".");
        strSubString = strIPAddress.substring(0, iIndex);
        ipFieldB.setText(strSubString);

        strIPAddress = strIPAddress.substring(iIndex + 1);
        iIndex = strIPAddress.indexOf(".");
        strSubString = strIPAddress.substring(0, iIndex);
        ipFieldC.setText(strSubString);

        strIPAddress = strIPAddress.substring(iIndex + 1);
        // The fourth number ends at "/", not ".", so the input must contain the slash.
        iIndex = strIPAddress.indexOf("/");
        strSubString = strIPAddress.substring(0, iIndex);
        ipFieldD.setText(strSubString);

        strIPAddress = strIPAddress.substring(iIndex + 1);
        ipFieldE.setText(strIPAddress);
    }

    /**
     * @return the segment as a.b.c.d/n, or "" if any field is empty
     */
    private String buildUPIpAddress() {
        StringBuffer sb = new StringBuffer(0);

        if (0 == ipFieldA.getText().length()) {
            return "";
        }

        sb.append(ipFieldA.getValueText());

        if (0 == ipFieldB.getText().length()) {
            return "";
        }

        sb.append(".").append(ipFieldB.getValueText());

        if (0 == ipFieldC.getText().length()) {
            return "";
        }
        sb.append(".").append(ipFieldC.getValueText());

        if (0 == ipFieldD.getText().length()) {
            return "";
        }
        sb.append(".").append(ipFieldD.getValueText());

        if (0 == ipFieldE.getText().length()) {
            return "";
        }
        sb.append("/").append(ipFieldE.getValueText());

        return sb.toString();
    }

    private void jbInit() throws Exception {
        // Only setup order matters here. The colours and borders applied at the start are
        // overridden later in this method.
        ipFieldA.setColumns(iColumns);
        ipFieldA.setName("SystemSetting_NetworkSegmentField_ipFieldA");
        ipFieldB.setColumns(iColumns);
        ipFieldB.setName("SystemSetting_NetworkSegmentField_ipFieldB");
        ipFieldC.setColumns(iColumns);
        ipFieldC.setName("SystemSetting_NetworkSegmentField_ipFieldC");
        ipFieldD.setColumns(iColumns);
        ipFieldD.setName("SystemSetting_NetworkSegmentField_ipFieldD");
        ipFieldE.setColumns(2);
        ipFieldE.setName("SystemSetting_NetworkSegmentField_ipFieldE");
        // The labels get a font of style 1, which is Font.BOLD. The dots are size 8 and the slash
        // is size 12. Being unfocusable, the labels are skipped by focus traversal.
        dotLabel1.setBackground(UIManager.getColor("TextField.background"));
        dotLabel1.setFont(new java.awt.Font("Dialog", 1, 8));
        dotLabel1.setBorder(null);
        dotLabel1.setRequestFocusEnabled(false);
        dotLabel1.setFocusable(false);
        dotLabel2.setBackground(UIManager.getColor("TextField.background"));
        dotLabel2.setFont(new java.awt.Font("Dialog", 1, 8));
        dotLabel2.setBorder(null);
        dotLabel2.setRequestFocusEnabled(false);
        dotLabel2.setFocusable(false);
        dotLabel3.setBackground(UIManager.getColor("TextField.background"));
        dotLabel3.setFont(new java.awt.Font("Dialog", 1, 8));
        dotLabel3.setBorder(null);
        dotLabel3.setRequestFocusEnabled(false);
        dotLabel3.setFocusable(false);
        dotLabel4.setBackground(UIManager.getColor("TextField.background"));
        dotLabel4.setFont(new java.awt.Font("Dialog", 1, 12));
        dotLabel4.setBorder(null);
        dotLabel4.setRequestFocusEnabled(false);
        dotLabel4.setFocusable(false);
        // This goes through the overridden setForeground, so every child gets the text-field
        // foreground.
        setForeground(UIManager.getColor("TextField.foreground"));
        // This colour and the one at 515 are both replaced when setBackground(SystemColor.text)
        // runs further down and is applied to every child again.
        setBackground(new Color(227, 232, 233));
        // Replaced at 557 by the compound border, so the final look is an empty 1-pixel inset on
        // the bottom and right outside a grey line.
        setBorder(UIManager.getBorder("TextField.border"));
        ipFieldA.setBackground(new Color(227, 232, 233));
        ipFieldA.setBorder(null);
        ipFieldA.setHorizontalAlignment(SwingConstants.CENTER);
        ipFieldB.setBorder(null);
        ipFieldB.setHorizontalAlignment(SwingConstants.CENTER);
        ipFieldC.setBorder(null);
        ipFieldC.setHorizontalAlignment(SwingConstants.CENTER);
        ipFieldD.setBorder(null);
        ipFieldD.setHorizontalAlignment(SwingConstants.CENTER);
        ipFieldE.setBorder(null);
        ipFieldE.setHorizontalAlignment(SwingConstants.CENTER);


        // All four listener types are shared instances that tell fields apart by event source, so
        // adding a field means extending every if-chain.
        KeyListener keyListener = new KeyListener();
        ipFieldA.addKeyListener(keyListener);
        ipFieldB.addKeyListener(keyListener);
        ipFieldC.addKeyListener(keyListener);
        ipFieldD.addKeyListener(keyListener);
        ipFieldE.addKeyListener(keyListener);

        FocusHandle focusHandle = new FocusHandle();
        ipFieldA.addFocusListener(focusHandle);
        ipFieldB.addFocusListener(focusHandle);
        ipFieldC.addFocusListener(focusHandle);
        ipFieldD.addFocusListener(focusHandle);
        ipFieldE.addFocusListener(focusHandle);

        ActionListener actionListener = new IPTextActionListener();
        ipFieldA.addActionListener(actionListener);
        ipFieldB.addActionListener(actionListener);
        ipFieldC.addActionListener(actionListener);
        ipFieldD.addActionListener(actionListener);
        ipFieldE.addActionListener(actionListener);

        DocumentListener docListener = new DocListener();
        ipFieldA.getDocument().addDocumentListener(docListener);
        ipFieldB.getDocument().addDocumentListener(docListener);
        ipFieldC.getDocument().addDocumentListener(docListener);
        ipFieldD.getDocument().addDocumentListener(docListener);
        ipFieldE.getDocument().addDocumentListener(docListener);

        setBackground(SystemColor.text);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1),
                BorderFactory.createLineBorder(new Color(120, 120, 120))));
        // The explicit indexes 0 to 8 fix the left-to-right order: A . B . C . D / E.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // Add all the components.
        add(ipFieldA, 0);
        add(dotLabel1, 1);
        add(ipFieldB, 2);
        add(dotLabel2, 3);
        add(ipFieldC, 4);
        add(dotLabel3, 5);
        add(ipFieldD, 6);
        add(dotLabel4, 7);
        add(ipFieldE, 8);
    }

    /** 
     * @param e*/
    protected void ipFieldA_Action(KeyEvent e) {

        // The caret and length are read at key press, before a typed character is inserted into
        // the field. The checks run in order: HOME/END, then RIGHT at end, then auto-jump, then
        // LEFT/BACKSPACE at start. The first match wins.
        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();
        int iPosA = ipFieldA.getCaretPosition();
        int iLengthA = ipFieldA.getText().length();
        String selectedTextA = ipFieldA.getSelectedText();

        // If press the HOME or END key
        if (specialHomeAndEndKeyAction(keyCode)) {
            return;
        }
        // RIGHT at the end of the field moves to the next field
        if (KeyEvent.VK_RIGHT == keyCode && iPosA == iLengthA) {
            ipFieldB.requestFocus();
            ipFieldB.setCaretPosition(0);
            return;
        }
        // Automatic jump condition
        if (automaticJumpCondition(iPosA, keyCode, keyChar, iLengthA, false) || dotActionCondition(iPosA, keyCode, keyChar)) {

            // The jump happens only when nothing is selected, so typing over a selection stays in
            // this field. Selecting all of ipFieldB first means the next digits replace its old
            // text.
            if (null == selectedTextA) {
                ipFieldB.selectAll();
                ipFieldB.requestFocus();
            }

        }// If press the LEFT or BACKSPACE key.
        else { // Jump to ipFieldE
            // LEFT or BACKSPACE at caret 0 moves focus to the end of ipFieldE.
            if ((KeyEvent.VK_LEFT == keyCode || KeyEvent.VK_BACK_SPACE == keyCode) && 0 == iPosA) {
                int leftLength = ipFieldE.getText().length();
                ipFieldE.requestFocus();
                ipFieldE.setCaretPosition(leftLength);
                return;
            }
        }
    }

    /** 
     * @param e*/
    protected void ipFieldB_Action(KeyEvent e) {

        // Follows the same check order as ipFieldA_Action. RIGHT at the end moves to ipFieldC, and
        // LEFT or BACKSPACE at caret 0 moves to the end of ipFieldA.
        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();
        int iPosB = ipFieldB.getCaretPosition();
        int iLengthB = ipFieldB.getText().length();
        String selectedTextB = ipFieldB.getSelectedText();

        // If press the HOME or END key
        if (specialHomeAndEndKeyAction(keyCode)) {
            return;
        }
        // RIGHT at the end of the field moves to the next field
        if (KeyEvent.VK_RIGHT == keyCode && iLengthB == iPosB) {
            ipFieldC.requestFocus();
            ipFieldC.setCaretPosition(0);
            return;
        }
        // Automatic jump condition
        if (automaticJumpCondition(iPosB, keyCode, keyChar, iLengthB, false) || dotActionCondition(iPosB, keyCode, keyChar)) {

            if (null == selectedTextB) {
                ipFieldC.selectAll();
                ipFieldC.requestFocus();
            }

        }// If press the LEFT or BACKSPACE key. Jump to ipFieldA
        else {
            if ((KeyEvent.VK_LEFT == keyCode || KeyEvent.VK_BACK_SPACE == keyCode) && 0 == iPosB) {
                int leftLength = ipFieldA.getText().length();
                ipFieldA.requestFocus();
                ipFieldA.setCaretPosition(leftLength);
                return;
            }
        }
    }

    /** 
     * @param e*/
    protected void ipFieldC_Action(KeyEvent e) {

        // Follows the same check order as ipFieldA_Action, with ipFieldD as the next field and
        // ipFieldB as the previous one.
        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();
        int iPosC = ipFieldC.getCaretPosition();
        int iLengthC = ipFieldC.getText().length();
        String selectedTextC = ipFieldC.getSelectedText();

        // If press the HOME or END key
        if (specialHomeAndEndKeyAction(keyCode)) {
            return;
        }
        // RIGHT at the end of the field moves to the next field
        if (KeyEvent.VK_RIGHT == e.getKeyCode() && iLengthC == iPosC) {
            ipFieldD.requestFocus();
            ipFieldD.setCaretPosition(0);
            return;
        }
        // Automatic jump condition
        if (automaticJumpCondition(iPosC, keyCode, keyChar, iLengthC, false) || dotActionCondition(iPosC, keyCode, keyChar)) {

            if (null == selectedTextC) {
                ipFieldD.selectAll();
                ipFieldD.requestFocus();
            }

        }// If press the LEFT or BACKSPACE key. Jump to ipFieldB
        else {
            if ((KeyEvent.VK_LEFT == keyCode || KeyEvent.VK_BACK_SPACE == keyCode) && 0 == iPosC) {
                int leftLength = ipFieldB.getText().length();
                ipFieldB.requestFocus();
                ipFieldB.setCaretPosition(leftLength);
                return;
            }
        }
    }

    /** 
     * @param e*/
    protected void ipFieldD_Action(KeyEvent e) {

        // Follows the same check order as ipFieldA_Action. The next field is ipFieldE, reached
        // across the slash label, and the previous one is ipFieldC.
        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();
        int iPosD = ipFieldD.getCaretPosition();
        int iLengthD = ipFieldD.getText().length();
        String selectedTextD = ipFieldD.getSelectedText();

        // If press the HOME or END key
        if (specialHomeAndEndKeyAction(keyCode)) {
            return;
        }
        // RIGHT at the end of the field moves to the next field
        if (KeyEvent.VK_RIGHT == keyCode && iLengthD == iPosD) {
            ipFieldE.requestFocus();
            ipFieldE.setCaretPosition(0);
            return;
        }
        // Automatic jump condition
        if (automaticJumpCondition(iPosD, keyCode, keyChar, iLengthD, false) || dotActionCondition(iPosD, keyCode, keyChar)) {

            if (null == selectedTextD) {
                ipFieldE.selectAll();
                ipFieldE.requestFocus();
            }

        } else { // If press the LEFT or BACKSPACE key. Jump to ipFieldC
            if ((KeyEvent.VK_LEFT == keyCode || KeyEvent.VK_BACK_SPACE == keyCode) && 0 == iPosD) {
                int leftLength = ipFieldC.getText().length();
                ipFieldC.requestFocus();
                ipFieldC.setCaretPosition(leftLength);
                return;
            }
        }
    }

    /** 
     * @param e*/
    protected void ipFieldE_Action(KeyEvent e) {

        // Passes true to automaticJumpCondition because this field jumps at two digits, not three.
        // Both its forward moves wrap round to ipFieldA.
        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();
        int iPosD = ipFieldE.getCaretPosition();
        int iLengthD = ipFieldE.getText().length();
        String selectedTextE = ipFieldE.getSelectedText();

        // If press the HOME or END key
        if (specialHomeAndEndKeyAction(keyCode)) {
            return;
        }
        // RIGHT at the end of the field wraps to the first field
        if (KeyEvent.VK_RIGHT == keyCode && iLengthD == iPosD) {
            // RIGHT at the end of the last field wraps to the start of ipFieldA.
            ipFieldA.requestFocus();
            ipFieldA.setCaretPosition(0);
            return;
        }
        // Automatic jump condition
        if (automaticJumpCondition(iPosD, keyCode, keyChar, iLengthD, true) || dotActionCondition(iPosD, keyCode, keyChar)) {

            if (null == selectedTextE) {
                ipFieldA.selectAll();
                ipFieldA.requestFocus();
            }

        } else { // If press the LEFT or BACKSPACE key. Jump to ipFieldD
            if ((KeyEvent.VK_LEFT == keyCode || KeyEvent.VK_BACK_SPACE == keyCode) && 0 == iPosD) {
                int leftLength = ipFieldD.getText().length();
                ipFieldD.requestFocus();
                ipFieldD.setCaretPosition(leftLength);
                return;
            }
        }
    }

    /**
     * @param keyCode
     * @return true if HOME or END was handled
     */
    private boolean specialHomeAndEndKeyAction(int keyCode) {
        // The length is read before any focus change. HOME and END act from any field, so neither
        // key ever moves the caret within the current field.
        int iLength = ipFieldE.getText().length();
        if (KeyEvent.VK_HOME == keyCode) {
            ipFieldA.requestFocus();
            ipFieldA.setCaretPosition(0);
            return true;
        }
        if (KeyEvent.VK_END == keyCode) {
            ipFieldE.requestFocus();
            ipFieldE.setCaretPosition(iLength);
            return true;
        }
        return false;
    }

    /**
     * @param caretPosition
     * @param keyCode
     * @param keyChar
     * @param curLength
     * @param isFieldE
     * @return true if focus should jump to the next field
     */
    private boolean automaticJumpCondition(int caretPosition, int keyCode, int keyChar, int curLength, boolean isFieldE) {
        // For a dotted field, the jump fires when two digits are present with the caret after
        // them, or when the caret is at 3. The key must be '.', VK_PERIOD or a digit on the top
        // row or keypad. For example, "19" with the caret at 2 and a 2 pressed gives a jump.
        if (!isFieldE) {
            return (caretPosition == 2 && curLength == 2 || caretPosition == 3)
                    && (keyChar == '.' || keyCode == KeyEvent.VK_PERIOD
                            || keyCode == KeyEvent.VK_NUMPAD0
                            || keyCode == KeyEvent.VK_NUMPAD1
                            || keyCode == KeyEvent.VK_NUMPAD2
                            || keyCode == KeyEvent.VK_NUMPAD3
                            || keyCode == KeyEvent.VK_NUMPAD4
                            || keyCode == KeyEvent.VK_NUMPAD5
                            || keyCode == KeyEvent.VK_NUMPAD6
                            || keyCode == KeyEvent.VK_NUMPAD7
                            || keyCode == KeyEvent.VK_NUMPAD8
                            || keyCode == KeyEvent.VK_NUMPAD9
                            || keyCode == KeyEvent.VK_0
                            || keyCode == KeyEvent.VK_1
                            || keyCode == KeyEvent.VK_2
                            || keyCode == KeyEvent.VK_3
                            || keyCode == KeyEvent.VK_4
                            || keyCode == KeyEvent.VK_5
                            || keyCode == KeyEvent.VK_6
                            || keyCode == KeyEvent.VK_7
                            || keyCode == KeyEvent.VK_8
                            || keyCode == KeyEvent.VK_9);
        } else {
            // For the field after the slash, the thresholds are one digit with the caret at 1, or
            // the caret at 2. The keys are '/', VK_PERIOD or a digit. For example, "2" with the
            // caret at 1 and 4 pressed gives a jump.
            return (caretPosition == 1 && curLength == 1 || caretPosition == 2) && (keyChar == '/'
                    || keyCode == KeyEvent.VK_PERIOD
                    || keyCode == KeyEvent.VK_NUMPAD0
                    || keyCode == KeyEvent.VK_NUMPAD1
                    || keyCode == KeyEvent.VK_NUMPAD2 || keyCode == KeyEvent.VK_NUMPAD3
                    || keyCode == KeyEvent.VK_NUMPAD4
                    || keyCode == KeyEvent.VK_NUMPAD5
                    || keyCode == KeyEvent.VK_NUMPAD6
                    || keyCode == KeyEvent.VK_NUMPAD7
                    || keyCode == KeyEvent.VK_NUMPAD8
                    || keyCode == KeyEvent.VK_NUMPAD9
                    || keyCode == KeyEvent.VK_0 || keyCode == KeyEvent.VK_1
                    || keyCode == KeyEvent.VK_2 || keyCode == KeyEvent.VK_3
                    || keyCode == KeyEvent.VK_4 || keyCode == KeyEvent.VK_5
                    || keyCode == KeyEvent.VK_6 || keyCode == KeyEvent.VK_7
                    || keyCode == KeyEvent.VK_8 || keyCode == KeyEvent.VK_9);
        }
    }

    /**
     * @param caretPosition
     * @param keyCode
     * @param keyChar
     * @return true if a separator was typed after some input
     */
    private boolean dotActionCondition(int caretPosition, int keyCode, int keyChar) {
        // A '.' or '/' typed after at least one character moves on. For example, "1" with the
        // caret at 1 and '.' pressed jumps, while a separator at caret 0 does not. Key-typed
        // events carry VK_UNDEFINED, so only key presses count.
        return (keyChar == '.' || keyChar == '/') && KeyEvent.VK_UNDEFINED != keyCode && 0 != caretPosition;
    }

    /**@return ipFieldA*/
    public NumberTextField getTextFieldA() {
        // These getters return the live fields. Text set through them still fires DocListener, so
        // getIPAddress stays current, but the range clamping only runs when a field loses focus.
        return ipFieldA;
    }

    /**@return ipFieldB*/
    public NumberTextField getTextFieldB() {
        return ipFieldB;
    }

    /**@return ipFieldC*/
    public NumberTextField getTextFieldC() {
        return ipFieldC;
    }

    /**@return ipFieldD*/
    public NumberTextField getTextFieldD() {
        return ipFieldD;
    }

    /**@return ipFieldE*/
    public NumberTextField getTextFieldE() {
        return ipFieldE;
    }
}
