/*
 * Runs a non-modal find dialog that searches the text of a JTextComponent for the keyword typed in
 * its field, with match-case and whole-word options. instance(textComponent) points the shared
 * dialog at a component, and that must happen before any search because textPane starts null. The
 * Find button, or Enter in the field, calls find(). find() first checks the whole text for the
 * keyword, then scans forward from just past the current selection with findStr. If that fails it
 * wraps once to the start, and on a hit it selects and highlights the match. Cancel or Escape
 * disposes the dialog.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;

/**
 * <p>
 * Title: TKTL1FindDialog
 * </p>
 */
public class TKTL1FindDialog extends JDialog implements ActionListener
{
    
    // string resources
    TKTL1Res res = TKTL1Res.instance();
    
    // text component being searched
    JTextComponent textPane = null;
    
    // text to find
    String strFind = "";
    
    /**
     * Single shared dialog, created lazily by either instance method.
     */
    private static TKTL1FindDialog findDlg = null;
    
    // dialog components
    JPanel mainPanel = new JPanel();
    
    JPanel jPanel1 = new JPanel();
    
    JPanel jPanel2 = new JPanel();
    
    JPanel jPanel3 = new JPanel();
    
    BorderLayout borderLayout1 = new BorderLayout();
    
    BorderLayout borderLayout2 = new BorderLayout();
    
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    
    BorderLayout borderLayout3 = new BorderLayout();
    
    TKTextField fndText = new TKTextField();
    
    JLabel kwLab = new JLabel();
    
    JCheckBox caseCkBox = new JCheckBox();
    
    JCheckBox wordCkBox = new JCheckBox();
    
    JButton fndButton = new JButton();
    
    JButton cancButton = new JButton();
    
    JLabel spaceLab = new JLabel();
    
    private TKTL1FindDialog()
    {
        // JDialog(Frame) builds a non-modal dialog, so the user can keep working in the searched
        // text while it is open.
        super(TKResourceManager.getMainFrame());
        try
        {
            // An exception during setup is only traced, which can leave the dialog partly built.
            jbInit();
        } catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }
    
    private void jbInit() throws Exception
    {
        // The field's width comes from the BorderLayout center and the grid ipadx of 155, not from
        // its column count.
        fndText.setColumns(1);
        fndText.setText("");
        kwLab.setText(res.getString("FindWhat") + ": ");
        caseCkBox.setText(res.getString("MatchCase"));
        wordCkBox.setText(res.getString("MatchWord"));
        fndButton.setText(res.getString("FindButton"));
        cancButton.setText(res.getString("button_CANCEL"));
        spaceLab.setText("  ");
        kwLab.setForeground(fndButton.getForeground());
        // Both buttons are pinned to 125 x 27 so they line up in their column.
        int width = 125;
        int higth = 27;
        fndButton.setMaximumSize(new Dimension(width, higth));
        fndButton.setMinimumSize(new Dimension(width, higth));
        fndButton.setPreferredSize(new Dimension(width, higth));
        
        cancButton.setMaximumSize(new Dimension(width, higth));
        cancButton.setMinimumSize(new Dimension(width, higth));
        cancButton.setPreferredSize(new Dimension(width, higth));
        jPanel1.setLayout(borderLayout1);
        jPanel2.setLayout(borderLayout2);
        jPanel3.setLayout(borderLayout3);
        jPanel1.add(kwLab, BorderLayout.WEST);
        jPanel1.add(fndText, BorderLayout.CENTER);
        jPanel2.add(wordCkBox, BorderLayout.WEST);
        jPanel2.add(caseCkBox, BorderLayout.NORTH);
        jPanel3.add(fndButton, BorderLayout.NORTH);
        jPanel3.add(cancButton, BorderLayout.SOUTH);
        jPanel3.add(spaceLab, BorderLayout.CENTER);
        mainPanel.setLayout(gridBagLayout1);
        // Keyword row at (0,0), check boxes at (0,1), and the button column at (1,0) spanning both
        // rows.
        mainPanel.add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(10, 7, 2, 7), 155, 4));
        mainPanel.add(jPanel3, new GridBagConstraints(1, 0, 1, 2, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 9, 7), 2, 0));
        mainPanel.add(jPanel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 9, 7, 7), 94, -2));
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        setTitle(res.getString("Find"));
        setSize(395, 128);
        setResizable(false);
        // Centers the 395 x 128 dialog; on a 1920 x 1080 screen this gives (960 - 197, 540 - 64) =
        // (763, 476).
        setLocation((((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2) - getWidth()
                / 2), (((int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2) - getHeight()
                / 2));
        KeyAdapter escKa = new KeyAdapter() {
            public void keyReleased(KeyEvent evt)
            {
                int keyCode = evt.getKeyCode();
                if (keyCode == KeyEvent.VK_ESCAPE)
                {
                    dispose();
                }
            }
        };
        TKComponentToolkit.addAllKeyListener(this,"javax.swing.JComponent", escKa);
        
        // Enter in the field calls find() directly, skipping actionPerformed's highlight clearing;
        // find() clears highlights itself only once the keyword is known to occur.
        KeyAdapter okKa = new KeyAdapter() {
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    find();
                }
            }
        };
        
        fndText.addKeyListener(okKa);
        
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        
        TKTL1TextPane.formatTextField(fndText);
        fndButton.addActionListener(this);
        cancButton.addActionListener(this);
        fndText.requestFocus();
    }
    
    /**
     * Returns the shared dialog instance, searching in the given component.
     * 
     * @param textComponent JTextComponent
     * @return TKTL1FindDialog
     */
    public static synchronized TKTL1FindDialog instance(JTextComponent textComponent)
    {
        if (findDlg == null)
        {
            findDlg = new TKTL1FindDialog();
        }
        // Each call with a component retargets the shared dialog and clears the previous keyword.
        findDlg.setTextComponent(textComponent);
        return findDlg;
    }
    
    /**
     * @return TKTL1FindDialog
     */
    public static synchronized TKTL1FindDialog instance()
    {
        if (findDlg == null)
        {
            findDlg = new TKTL1FindDialog();
        }
        return findDlg;
    }
    
    /**
     * Sets the text component to search in.
     * 
     * @param textComponent JTextComponent text component
     */
    public void setTextComponent(JTextComponent textComponent)
    {
        textPane = textComponent;
        strFind = "";
    }
    
    public void show()
    {
        // Asks for focus on the keyword field before the dialog becomes visible.
        fndText.requestFocus();
        fndText.requestFocus();
        super.show();
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Cancel closes the dialog without touching the highlights in the searched text.
        if ((e != null) && ((JButton) e.getSource() == cancButton))// cancel button
        {
            dispose();
            return;
        }
        
        // Clears the previous hit's highlight before searching again; textPane must already be
        // set.
        textPane.getHighlighter().removeAllHighlights();
        
        find();
    }
    
    /**
     * Finds the next occurrence of the search text and highlights it.
     * 
     */
    private void find()
    {
        int lenTal = textPane.getText().length();
        if (lenTal == 0)
        {
            TKOperationShowMgr.showMessageDialog(this,res.getString("NoFindText"), res
                    .getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
            fndText.grabFocus();
            return;
        }
        strFind = fndText.getText();
        int lenFndStr = strFind.length();
        if (lenFndStr == 0)
        {
            TKOperationShowMgr.showMessageDialog(this,res.getString("NoFoundText"), res
                    .getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
            fndText.requestFocus();
            return;
        }
        
        // A quick check over the whole text: lowercased on both sides unless match case is set.
        // For "abc" and "B", this gives 1 normally and -1 with match case. The word option is not
        // applied here, so passing this check can still end in the FindOver message below.
        int realIndex = textPane.getText().toLowerCase().indexOf(strFind.toLowerCase());
        if (caseCkBox.isSelected())
        {
            realIndex = textPane.getText().indexOf(strFind);
        }
        if (realIndex < 0)
        {
            TKOperationShowMgr.showMessageDialog(this,res.getString("FindOver"), res
                    .getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
            fndText.grabFocus();
            return;
        }
        
        textPane.getHighlighter().removeAllHighlights();
        
        // The current selection acts as the search cursor.
        int origSelectStart = textPane.getSelectionStart();
        int origSelectEnd = textPane.getSelectionEnd();
        
        // search after the current selection
        boolean findOut = false;
        // With nothing selected at position 0 the scan starts at 0, so a match at 0 is found.
        // Otherwise it starts one past the selection start, so pressing Find again moves on. For
        // "abab" and "ab", successive finds select 0-2, then 2-4, then wrap back to 0-2.
        if (origSelectStart == origSelectEnd && origSelectStart == 0)
        {
            findOut = findStr(0, strFind);
        } else
        {
            findOut = findStr(origSelectStart + 1, strFind);
        }
        
        // wrap around to the beginning
        if (!findOut)
        {
            // The end is set before the start because setSelectionStart pulls the end up to the
            // start; the reverse order could leave a range selected.
            textPane.setSelectionEnd(0);
            textPane.setSelectionStart(0);
            findOut = findStr(0, strFind);
        }
        
        if (findOut == false)
        {
            // Nothing matched, even after wrapping, so the user's selection is restored (end
            // first, for the same reason as above).
            textPane.setSelectionEnd(origSelectEnd);
            textPane.setSelectionStart(origSelectStart);
            TKOperationShowMgr.showMessageDialog(this,res.getString("FindOver"), res
                    .getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
        } else
        {
            try
            {
                // Adds a highlight over the selected match as well as the selection itself.
                textPane.getHighlighter().addHighlight(textPane.getSelectionStart(),
                        textPane.getSelectionEnd(), DefaultHighlighter.DefaultPainter);
            } catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
            }
        }
    }
    
    /**
     * Slides a window of the keyword's length one character at a time from findStart, comparing
     * each slice. For a 10-character text and a 3-character keyword, the last start tried is 7. On
     * a match it selects the range and returns true; if no match is found, or a
     * BadLocationException occurs, it returns false and leaves the selection unchanged.
     */
    private boolean findStr(int findStart, String fdStr)
    {
        int fndLen = fdStr.length();
        // findCont is used only for its length, which bounds the window.
        String findCont = textPane.getText();
        boolean findout = false;
        String findText;
        
        while ((!findout) && ((findStart + fndLen) <= findCont.length()))
        {
            try
            {
                findText = textPane.getText(findStart, fndLen);
                if (compare(fdStr, findText))
                {
                    if (!wordCkBox.isSelected())
                    {
                        textPane.setSelectionStart(findStart);
                        textPane.setSelectionEnd(findStart + fndLen);
                        findout = true;
                        break;
                    }
                    
                    // Whole-word mode rejects a match that has a word character on either side.
                    // Position -1 and positions past the end count as non-word, so matches at the
                    // text edges pass. For "foo_bar", "foo" is rejected because '_' follows it.
                    if ((isNumberOrLetter(findStart - 1) != true)
                            && (isNumberOrLetter(findStart + fndLen) != true))
                    {
                        textPane.setSelectionStart(findStart);
                        textPane.setSelectionEnd(findStart + fndLen);
                        findout = true;
                        break;
                    }
                }
                findStart++;
            } catch (BadLocationException ex)
            {
                break;
            }
        }
        return findout;
    }
    
    /**
     * Checks whether the character at the given position is a digit, a letter or an underscore.
     * 
     * @param start position to check
     * @return true if the character is a digit, letter or underscore
     */
    private boolean isNumberOrLetter(int start)
    {
        // Returns false for a negative position or one getText cannot read.
        boolean isNumberOrLetter = false;
        if (start < 0)
        {
            return isNumberOrLetter;
        }
        try
        {
            String s = textPane.getText(start, 1);
            char c = s.toCharArray()[0];
            if (c == '_')
            {
                return true;
            }
            int cType = Character.getType(c);
            
            // Only decimal digits and upper- or lowercase letters count, along with the underscore
            // checked above; other character types, such as letters with no case, count as word
            // boundaries.
            if ((cType == Character.DECIMAL_DIGIT_NUMBER)
                    || (cType == Character.UPPERCASE_LETTER)
                    || (cType == Character.LOWERCASE_LETTER))
            {
                return true;
            }
        } catch (BadLocationException ble)
        {
            ble.toString();
        }
        
        return isNumberOrLetter;
    }
    
    /**
     * Compares two strings, honoring the match case option.
     * 
     * @param a String string
     * @param b String string
     * @return true if the strings match
     */
    private boolean compare(String a,String b)
    {
        // A null on either side never matches.
        if ((a == null) || b == null)
        {
            return false;
        }
        
        if (!caseCkBox.isSelected())
        {
            return a.equalsIgnoreCase(b);
        } else
        {
            return a.equals(b);
        }
    }
    
    public void dispose()
    {
        // Logs the dispose before releasing the window; the shared instance stays and can be shown
        // again.
        DCDebugTracer.trace("TKTL1FindDialog dispose");
        super.dispose();
    }
}
