// Stand-in for outside code that no registry serves: the framework's message and confirm
// dialogs, built on Swing's JOptionPane. Long messages can be wrapped into lines; the button
// row of a constructed pane lays its buttons out with GridBag constraints.
package com.beldatra.iview.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class OptionPane extends JOptionPane
{
    private static final long serialVersionUID = 1L;

    /** Width in pixels at which wrapped messages break. */
    private static final int WRAP_WIDTH = 400;

    public OptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options,
        Object initialValue)
    {
        super(message, messageType, optionType, icon, options, initialValue);
        useGridBagButtonRow();
    }

    /**
     * The button row (the pane's last child) takes GridBag constraints, so that callers can
     * place buttons and labels in it by row and column.
     */
    private void useGridBagButtonRow()
    {
        if (getComponentCount() > 0 && getComponent(getComponentCount() - 1) instanceof Container)
        {
            ((Container) getComponent(getComponentCount() - 1)).setLayout(new GridBagLayout());
        }
    }

    public static void showWarningDialog(Component parentComponent, String message)
    {
        showMessageDialog(parentComponent, message, UIManager.getString("OptionPane.messageDialogTitle"),
            WARNING_MESSAGE);
    }

    /**
     * @param lineWrap true to wrap a long message into lines
     */
    public static void showWarningDialog(Component parentComponent, String message, boolean lineWrap)
    {
        showMessageDialog(parentComponent, lineWrap ? wrap(message) : message,
            UIManager.getString("OptionPane.messageDialogTitle"), WARNING_MESSAGE);
    }

    public static void showErrorDialog(Component parentComponent, String message)
    {
        showMessageDialog(parentComponent, message, UIManager.getString("OptionPane.messageDialogTitle"),
            ERROR_MESSAGE);
    }

    /**
     * A confirm dialog whose message is wrapped into lines.
     *
     * @return the option chosen, as JOptionPane.showConfirmDialog returns it
     */
    public static int showExtConfirmDialog(Component parentComponent, String message, String title,
        int optionType, int messageType)
    {
        return showConfirmDialog(parentComponent, wrap(message), title, optionType, messageType);
    }

    /**
     * A message dialog whose message is wrapped into lines.
     *
     * @return the option chosen (OK_OPTION, or CLOSED_OPTION when the dialog was closed)
     */
    public static int showLineWrapOptionDialog(Component parentComponent, String message, int messageType)
    {
        return showOptionDialog(parentComponent, wrap(message), UIManager.getString("OptionPane.messageDialogTitle"),
            DEFAULT_OPTION, messageType, null, null, null);
    }

    private static Component wrap(String message)
    {
        JTextArea area = new JTextArea(null == message ? "" : message);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(false);
        area.setOpaque(false);
        // As in JOptionPane: the message font where the look and feel has one, else the pane's.
        Font font = UIManager.getFont("OptionPane.messageFont");
        area.setFont(null != font ? font : UIManager.getFont("OptionPane.font"));
        area.setBorder(null);
        // Laying the text out at the wrap width gives the height that the lines need.
        area.setSize(new Dimension(WRAP_WIDTH, Short.MAX_VALUE));
        Dimension size = area.getPreferredSize();
        int width = Math.min(WRAP_WIDTH, size.width);
        area.setPreferredSize(new Dimension(width, size.height));
        return area;
    }
}
