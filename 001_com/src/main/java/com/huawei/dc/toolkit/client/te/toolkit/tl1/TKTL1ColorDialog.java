/*
 * Shows a modal dialog that lets the user edit a set of named colors and then apply them, discard
 * them or reset them to defaults. The constructor takes the color names from TKTL1StyleMgr and
 * builds one row per name. Each row has a label, whose text comes from the name's "desc" entry in
 * the "tl1colors" area of tkconfig.ini, and a button whose background holds the color waiting to
 * be applied. Picking a color only changes that button. OK copies every button background into the
 * style manager and saves its RGB to tkconfig.ini. Cancel resets the buttons from the manager.
 * Restore defaults loads the buttons from the "initcolors" area of tl1cfg.ini.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.resource.TKAreaDescObject;
import com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>
 * Title: TKTL1ColorDialog
 * </p>
 * 
 */
public class TKTL1ColorDialog extends JDialog implements ActionListener
{
    
    // string resources
    TKTL1Res res = TKTL1Res.instance();
    
    // color manager
    TKTL1StyleMgr colorMgr = TKTL1StyleMgr.instance();
    
    // OK button
    JButton okButton = new JButton(res.getString("button_OK"));
    
    // cancel button
    JButton cancButton = new JButton(res.getString("button_CANCEL"));
    
    // restore defaults button
    JButton initButton = new JButton(res.getString("button_INIT"));
    
    // colors currently chosen in the dialog
    HashMap tmpColors = new HashMap();
    
    // color buttons keyed by color name
    HashMap tmpButton = new HashMap();
    
    /**
     * Single shared dialog, built on the first call to instance(); the rows reflect the color set
     * the manager held at that moment.
     */
    private static TKTL1ColorDialog cologDlg = null;
    
    /**
     * Returns the shared dialog instance.
     * 
     * @return TKTL1ColorDialog
     */
    public synchronized static TKTL1ColorDialog instance()
    {
        // instance() is synchronized, so two threads calling it at once still build only one
        // dialog.
        if (null == cologDlg)
        {
            cologDlg = new TKTL1ColorDialog();
        }
        return cologDlg;
    }
    
    /**
     * Builds the dialog with one label and color button per configured color.
     * 
     */
    private TKTL1ColorDialog()
    {
        // Modal and owned by the main frame, so showing the dialog blocks its caller until it is
        // disposed.
        super(TKResourceManager.getMainFrame(), true);
        JPanel mPane = new JPanel();
        mPane.setSize(170, 80);
        
        HashMap colors = colorMgr.getColorSet();
        // One grid row per color name, with two columns; the loop must add the label panel before
        // the button so each pair lands in the same row.
        mPane.setLayout(new GridLayout(colors.size(), 2));
        Iterator iter = colors.keySet().iterator();
        while (iter.hasNext())
        {
            String colorInfo = iter.next().toString();
            // The "desc" property is a resource key, not display text; res.getString turns it into
            // the label.
            String colorDesc = TKProfileFactory.getCommonFileDescObject(
                    "tkconfig.ini").getAreaDescObject(
                    "tl1colors").getDescObject(colorInfo)
                    .getStringPropertyValue("desc");
            
            // Records the color each name had when the dialog was built.
            tmpColors.put(colorInfo, (Color) colors.get(colorInfo));
            
            JLabel jLabel2 = new JLabel(res.getString(colorDesc) + ":");
            jLabel2.setFont(TKTL1Res.DEFAULT_FONT);
            
            JPanel jPanel = new JPanel();
            jPanel.add(jLabel2, BorderLayout.EAST);
            
            mPane.add(jPanel);
            mPane.add(createButton(colorInfo));
            
            if (colorInfo == null)
            {
                break;
            }
        }
        
        getContentPane().add(new JPanel(),BorderLayout.NORTH);
        getContentPane().add(mPane, BorderLayout.CENTER);
        
        // button panel
        JPanel sPanel = new JPanel();
        sPanel.add(initButton);
        sPanel.add(okButton);
        sPanel.add(cancButton);
        initButton.setFont(TKTL1Res.DEFAULT_FONT);
        okButton.setFont(TKTL1Res.DEFAULT_FONT);
        cancButton.setFont(TKTL1Res.DEFAULT_FONT);
        
        initButton.addActionListener(this);
        okButton.addActionListener(this);
        cancButton.addActionListener(this);
        getContentPane().add(sPanel, BorderLayout.SOUTH);
        
        // height grows with the number of colors
        setSize(250, 80 + colors.size() * 20);
        // The vertical offset assumes a height of 160, which matches the dialog only when there
        // are four colors.
        setLocation((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 250.0) / 2,
                (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 160.0) / 2);
        setResizable(false);
        setTitle(res.getString("SetColor"));
        
        // keyboard bindings
        TKComponentToolkit.addAllKeyListener(this,"javax.swing.JComponent", escKa);
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        // The dialog is disposed on close but the shared instance is kept, so a later instance()
        // call returns it ready to show again.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    
    /**
     * Creates the button showing the given color.
     * 
     * @param colorInfo String color name
     * @return JButton color button
     */
    private JButton createButton(String colorInfo)
    {
        // The action command carries the color name; actionPerformed uses it to find the
        // description and the tmpColors key.
        JButton button = new JButton();
        button.setActionCommand(colorInfo);
        button.setBackground(colorMgr.getColor(colorInfo));
        button.addActionListener(this);
        
        button.setSize(90, button.getHeight());
        // Registering the button by name lets OK, Cancel and restore defaults reach every color
        // button.
        tmpButton.put(colorInfo, button);
        return button;
    }
    
    /**
     * Handles the dialog buttons and the color buttons.
     * 
     * @param e ActionEvent event
     */
    public void actionPerformed(ActionEvent e)
    {
        // Every listener registered here is on a JButton, so the cast holds; OK, Cancel and
        // restore defaults are matched by identity and any other source is a color button.
        if (((JButton) e.getSource()) == okButton)
        {// apply and save the chosen colors
            Iterator iter = tmpButton.keySet().iterator();
            while (iter.hasNext())
            {
                String curColorInfo = iter.next().toString();
                JButton jbtn = (JButton) tmpButton.get(curColorInfo);
                if (curColorInfo == null)
                {
                    break;
                }
                
                // The button background is the color waiting to be applied. getRGB returns a
                // signed int with alpha in the top byte, so opaque red is saved as -65536.
                colorMgr.setColor(curColorInfo, jbtn.getBackground());
                
                TKProfileFactory.saveCommonStringProperty(
                        "tkconfig.ini", "tl1colors", curColorInfo,
                        "colorRGB", String.valueOf(
                                      jbtn.getBackground().getRGB()));
            }
            
            dispose();
        } else if (((JButton) e.getSource()) == cancButton)
        {// revert the buttons to the current colors
            // Cancel throws away picks made since the last OK by copying the manager's colors back
            // onto the buttons.
            Iterator iter = tmpButton.keySet().iterator();
            while (iter.hasNext())
            {
                String colorInfo = iter.next().toString();
                JButton button = (JButton) tmpButton.get(colorInfo);
                button.setBackground(colorMgr.getColor(colorInfo));
            }
            
            dispose();
        } else if (((JButton) e.getSource()) == initButton)
        {// restore defaults
            initBtn_actionPerformed();
        } else
        {// a color button: let the user pick a new color
            String colorInfo = e.getActionCommand();
            String colorDesc = TKProfileFactory.getCommonFileDescObject(
                    "tkconfig.ini").getAreaDescObject(
                    "tl1colors").getDescObject(colorInfo)
                    .getStringPropertyValue("desc");
            JButton colorBt = (JButton) e.getSource();
            // showDialog returns null when the user cancels the chooser, and the button then keeps
            // its color.
            Color color = JColorChooser.showDialog(this, res.getString(colorDesc),
                    colorBt.getBackground());
            if (color != null)
            {
                tmpColors.put(colorInfo, color);
                ((JButton) e.getSource()).setBackground(color);
            }
        }
    }
    
    /**
     * Releasing Escape on any component closes the dialog without applying anything.
     */
    KeyAdapter escKa = new KeyAdapter() {
        public void keyReleased(KeyEvent e)
        {
            if ((e.getKeyCode() == KeyEvent.VK_ESCAPE))
            {
                TKTL1ColorDialog.this.dispose();
            }
        }
    };
    
    /**
     * Sets the color buttons to the default colors from tl1cfg.ini.
     * 
     */
    public void initBtn_actionPerformed()
    {
        // Only the buttons change here; the manager and tkconfig.ini are updated only if the user
        // then presses OK.
        TKTL1StyleMgr initcolorMgr = TKTL1StyleMgr.instance();
        
        TKFileDescObject cfile = TKProfileFactory.getCommonFileDescObject(
                "tl1cfg.ini");
        TKAreaDescObject areaObject = cfile.getAreaDescObject("initcolors");
        String colorInfo = "";
        // colorRgb lives outside the loop, so an entry whose colorRGB fails to parse reuses the
        // previous entry's value, or 0 for the first entry.
        int colorRgb = 0;
        
        HashMap tmpInitColors = new HashMap();
        for (int i = 0; i < areaObject.getDescObjectCount(); i++)
        {
            colorInfo = areaObject.getDescObject(i).getObjectName();
            try
            {
                colorRgb = Integer.parseInt(areaObject.getDescObject(
                        i).getStringPropertyValue("colorRGB"));
            } catch (Exception ex)
            {
                ex.toString();
            }
            tmpInitColors.put(colorInfo, TKTL1StyleMgr.getColor(colorRgb));
        }
        
        // Walks the manager's color names, not the defaults; a name with no entry in "initcolors"
        // gets null from tmpInitColors as its background.
        HashMap initcolors = initcolorMgr.getColorSet();
        Iterator iter = initcolors.keySet().iterator();
        while (iter.hasNext())
        {
            colorInfo = iter.next().toString();
            JButton button = (JButton) tmpButton.get(colorInfo);
            button.setBackground((Color) tmpInitColors.get(colorInfo));
        }
    }
}
