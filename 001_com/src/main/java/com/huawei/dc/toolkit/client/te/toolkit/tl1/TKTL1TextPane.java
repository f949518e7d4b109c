package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;

import java.awt.Event;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Class TKTL1TextPane
 */

public class TKTL1TextPane
        extends JTextPane
        implements ActionListener, MouseListener {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 5545262148466739627L;

    /**
     * Construction
     */
    public TKTL1TextPane() {
        super();
        addMouseListener(this);
        final TKTL1TextPane self = this;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Only the left button is handled: earlier highlights are cleared and the current
                // selection range is painted with the default painter.
                if (SwingUtilities.isLeftMouseButton(e)) {
                    self.getHighlighter().removeAllHighlights();
                    int selectionStart = self.getSelectionStart();
                    int selectionEnd = self.getSelectionEnd();
                    
                    Highlighter highLighter =
                        self.getHighlighter();
                    Object obj;
                    
                    try {
                        obj = self.getHighlighter().addHighlight(
                                self.getSelectionStart(),
                                self.getSelectionEnd(),
                                DefaultHighlighter.DefaultPainter);
                        highLighter.changeHighlight(obj, selectionStart, selectionEnd);
                    } catch (Exception ex) {
                        DCDebugTracer.trace(ex);
                    }
                }
            }
        });

        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent focusEvent) {
                // Each time focus arrives, this pane is passed to TKTL1FindDialog.instance, as
                // find() also does.
                TKTL1FindDialog.instance(self);
                // The caret is shown only while this pane has focus, so an unfocused pane shows
                // none.
                self.getCaret().setVisible(true);
            }

            @Override
            public void focusLost(FocusEvent e) {
                self.getCaret().setVisible(false);
            }
        });

        getActionMap().put("find", new AbstractAction("find") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                find();
            }
        });

        // Bound in the default WHEN_FOCUSED map, so Ctrl+F works only while this pane has focus.
        getInputMap().put(KeyStroke.getKeyStroke("control F"), "find");

        // Keeps the current family and style and fixes the size at 13 points.
        Font font = new Font(getFont().getFamily(), getFont().getStyle(), 13);
        setFont(font);
    }

    /**
     * Event response
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Create a menu item
     *
     * @param itemInfo  String of menu item
     * @param cmdText   action command text of a menu item
     * @return TKPopMenuItem pop-up menu item
     */
    protected TKPopMenuItem getMenuItem(String itemInfo, String cmdText) 
    {
        TKPopMenuItem menuItem = new TKPopMenuItem();
        menuItem.setText(itemInfo);
        menuItem.setActionCommand(cmdText);
        // Menu items report to this pane's actionPerformed, which does nothing in this class.
        menuItem.addActionListener(this);

        return menuItem;
    }

    /**
     * Mouse click response
     *
     * @param e MouseEvent
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Response to mouse press
     *
     * @param e MouseEvent
     */
    @Override
    public void mousePressed(MouseEvent e) {

    }

    /**
     * Response to mouse release
     *
     * @param e MouseEvent
     */
    @Override
    public void mouseReleased(MouseEvent e) {

    }

    /**
     * Response to When mouse leaves the component
     *
     * @param e MouseEvent
     */
    @Override
    public void mouseExited(MouseEvent e) {

    }

    /**
     * Response to When mouse enters the component
     *
     * @param e MouseEvent
     */
    @Override
    public void mouseEntered(MouseEvent e) {

    }

    /**
     * Find String event implement
     */
    public void find() {
        try 
        {
            TKTL1FindDialog findDlg =
                TKTL1FindDialog.instance(this);
            findDlg.show();
        } catch (Exception ex) {
        	DCDebugTracer.trace(ex);
        }
    }

    /**
     * Save text as a file
     *
     * @param fileName the absolute path of saved file
     * @return true if handle success; otherwise,  return false
     */
    public boolean saveFile(String fileName) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(fileName));
            out.write(getText());
            return true;
        } catch (IOException e) {
        	DCDebugTracer.trace(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                	DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * Install a Ctrl+V action on the specified text field that
     * keeps only a single line of the pasted text
     * @param textField specified text field
     */
    public static void formatTextField(TKTextField textField) {
        // The new action that paste text into textfield
        Action pasteAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) 
            {
                TKTextField jTextField =
                    (TKTextField) e.getSource();
                // The default paste runs first, then the whole field text is filtered, not just
                // the pasted part.
                jTextField.paste();
                String oldCopiedText = jTextField.getText();
                if (null == oldCopiedText) 
                {
                    return;
                }
                int rIndexOld = oldCopiedText.indexOf("\r");
                int nIndexOld = oldCopiedText.indexOf("\n");
                // A field with no CR or LF is left unchanged.
                if (rIndexOld < 0 && nIndexOld < 0) 
                {
                	return;
                }
                
                // trim removes leading and trailing whitespace, including CR and LF.
                String newCopiedText = oldCopiedText.trim();
                
                // the start of the trimmed text in the field text
                int indexOfNew = oldCopiedText.indexOf(newCopiedText);
                
                // the suffix string
                String rigthText = newCopiedText;
                
                // the prefix srting
                String leftText = "";
                
                // the locations of special characters
                int rIndex = newCopiedText.indexOf("\r");
                int nIndex = newCopiedText.indexOf("\n");
                // The trimmed text cannot start with CR or LF, so a break found here is always at
                // index 1 or later.
                if (rIndex > 0 || nIndex > 0) 
                {
                	// If the text contains special characters, 
                	// only sets the former part of the special characters
                	int startIndex = Math.min(rIndex, nIndex);
                	if (startIndex <= 0)
                    {
                		startIndex =  Math.max(rIndex, nIndex);
                    }
                	// re-get the rightText
                	rigthText = newCopiedText.substring(0, startIndex);
                } 
                else 
                {
                    // The trimmed text has no break, so any break lies after it in the original
                    // text. Spaces before that break are kept: "abc  \n" becomes "abc  ".
                    rIndex = oldCopiedText.indexOf("\r", indexOfNew);
                    nIndex = oldCopiedText.indexOf("\n", indexOfNew);
                    if (rIndex > 0 || nIndex > 0) 
                    {
                    	int startIndex =  Math.min(rIndex, nIndex);
                    	if (startIndex <= 0)
                        {
                        	startIndex =  Math.max(rIndex, nIndex);
                        }
                    	// re-get the rightText
                    	rigthText = oldCopiedText.substring(indexOfNew, startIndex);
                        
                    }
                }

                // the text of the field before the trimmed text
                String leftTextOld = oldCopiedText.substring(0, indexOfNew);

                // re-get the leftText,delete the redundante text
                rIndex = leftTextOld.lastIndexOf("\r");
                nIndex = leftTextOld.lastIndexOf("\n");
                if (rIndex >= 0 || nIndex >= 0) 
                {
                	int startIndex =  Math.max(rIndex, nIndex) + 1;

                	leftText = leftTextOld.substring(startIndex);
                }

                String pastedText = leftText + rigthText;
                // The text is set only when filtering changed it, which avoids extra document
                // events.
                if (!oldCopiedText.equals(pastedText)) 
                {
                    jTextField.setText(pastedText);
                }
            }
        };

        // This binding on the focused map replaces the field's default Ctrl+V handling.
        textField.getInputMap(WHEN_FOCUSED)
            .put(
                KeyStroke.getKeyStroke(
                    KeyEvent.VK_V,
                    Event.CTRL_MASK),
                "Ctl+V");
        textField.getActionMap().put("Ctl+V", pasteAction);
    }
}
