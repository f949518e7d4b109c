/*
 * Shows a warning message in an internal dialog on a desktop pane, built from a two-option pane
 * whose buttons are relabelled and laid out again beside a help label. Each button stores an
 * option code and disposes the dialog. Callers construct the dialog, show it, and then read
 * getConfirmValue.
 */
package com.huawei.dc.common.components.dialog.operresult;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.u2000.component.dialog.BaseInternalDialog;
import com.huawei.u2000.framework.help.HelpLabel;
import com.beldatra.iview.util.OptionPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class DCOperationErrorDlg extends BaseInternalDialog
{

    private static final long serialVersionUID = 1L;

	/**
	 * Starts at 2, which is JOptionPane.CANCEL_OPTION, so closing the window without pressing a
	 * button reports cancel.
	 */
	private int                      iConfirmDlgValue = 2;
	
	public DCOperationErrorDlg(JDesktopPane desktopPane, String title, Object message, HelpLabel helpLabel)
	{
		super(desktopPane);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    	setTitle(title);
    	
    	OptionPane optionpane = new OptionPane(
    		message, 
    		JOptionPane.WARNING_MESSAGE,
    		JOptionPane.YES_NO_OPTION, 
    		null,
		    new String[]{ DCFrameWorkUtil.getLocalizedString("TRUE"), DCFrameWorkUtil.getLocalizedString("FALSE") }, 
		    DCFrameWorkUtil.getLocalizedString("FALSE"));
    	
    	// Relies on the option pane's second child being its button panel, with the two option
    	// buttons as that panel's first two children in order; any other layout breaks these
    	// casts.
    	JPanel buttonPanel = (JPanel)optionpane.getComponent(1);
    	JButton yesBtn = (JButton)buttonPanel.getComponent(0);
    	JButton noBtn = (JButton)buttonPanel.getComponent(1);
    	yesBtn.setPreferredSize(new Dimension(80, 21));
    	noBtn.setPreferredSize(new Dimension(80, 21));
    	// The TRUE/FALSE texts given to the option pane are replaced here, so they only serve to
    	// create the two buttons.
    	yesBtn.setText(ResourceManager.getInstance().getResString("OPERATION_RESULT_CLOSE_BTN"));
    	noBtn.setText(ResourceManager.getInstance().getResString("DELETE_BUTTON"));
    	
    	//先从按钮面板移除两个按钮
    	buttonPanel.remove(yesBtn);
    	// Both buttons are removed so they can be added back below with new grid positions.
    	buttonPanel.remove(noBtn);
    	
    	noBtn.setFocusable(true);
    	//重新设置到按钮面板中
    	buttonPanel.add(helpLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
    	
    	// The first button goes to column 1 row 0, next to the help label in column 0.
    	buttonPanel.add(yesBtn, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    	
    	// The second button also uses column 1 but row 1, so it sits under the first button.
    	buttonPanel.add(noBtn, new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    	
    	// An empty label takes column 2 of row 0.
    	buttonPanel.add(new JLabel(), new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
    	
    	add(optionpane, BorderLayout.EAST);
    	yesBtn.addActionListener(new ActionListener()
    	{
			public void actionPerformed(ActionEvent e) 
			{
				// Pressing the first button records OK_OPTION (0).
				iConfirmDlgValue = JOptionPane.OK_OPTION;
				dispose();
			}			
    	});
    	
    	noBtn.addActionListener(new ActionListener()
    	{
			public void actionPerformed(ActionEvent e) 
			{
				// Pressing the second button records CANCEL_OPTION (2), the same value a plain
				// close leaves.
				iConfirmDlgValue = JOptionPane.CANCEL_OPTION;
				dispose();
			}
    	});
    	
    	// Sizes the dialog to the preferred sizes, including the 80x21 size set on both buttons.
    	this.pack();
	}

	/**
	 * 选择了哪个按钮
	 * @return 按钮对应的选项值
	 */
    public int getConfirmValue()
    {
        return iConfirmDlgValue;
    }   
}
