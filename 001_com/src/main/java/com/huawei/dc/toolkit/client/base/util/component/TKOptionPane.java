/*
 * Shows modal Swing message, confirm, option and input dialogs built on JOptionPane, with button
 * labels looked up from resource keys such as "button_OK". Most public show methods map an option
 * type to a fixed key array, make the last key the initial choice, and go through
 * showOptionDialog, which runs the dialog on the event dispatch thread and returns the chosen
 * key's index in that array. Each pane swaps a Basic look-and-feel UI for the nested
 * InmBasicOptionPaneUI, which builds, names and focuses the buttons and lets Enter select the
 * button that has focus. The static fields defaultParentComponent and mutexDialog are shared by
 * all callers: the first is the parent for the parentless overloads, and the second is the single
 * dialog that showMutexOptionDialog replaces and hideMutexOptionDialog disposes. Confirm overloads
 * that take two messages show the second dialog only when the first answer is index 0.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.OptionPaneUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * 扩展了javax.swing.JOptionPane类，最大的区别就是可以当用户按下回车键时自动应用默认按钮选择的功能。
 * 
 */
public class TKOptionPane extends javax.swing.JOptionPane 
{
    /**
     * Declared before WARNING_TXT_TITLE and HINT_TXT_TITLE because static fields are initialized
     * in textual order, and those constants call it while the class loads. It also turns each
     * button key into its label.
     */
    private static TKRes res = TKRes.instance();

    /**
     * The static show methods build their own anonymous JOptionPane subclasses, so this name is
     * set only on panes made with this constructor.
     */
    public TKOptionPane()
    {
        this.setName("_Window_OptionPane");
    }

    /**
     * Option arrays hold resource keys, not display text. InmBasicOptionPaneUI turns each key into
     * a label and a component name, and the position of the chosen key is what the show methods
     * return. The arrays are shared by every call and passed straight to the panes, so they must
     * not be modified.
     */
    private final static Object[] button_YESNO = { "button_YES", "button_NO" };

    private final static Object[] button_OK = { "button_OK" };

    private final static Object[] button_YESNOCANCEL = { "button_YES",
            "button_NO", "button_CANCEL" };

    private final static Object[] button_OKCANCEL = { "button_OK",
            "button_CANCEL" };

    /**
     * Returned, without showing anything, when getObjectsFromOptionType has no array for the given
     * option type. It is kept apart from -1 (closed) and 0 to 2 (button results).
     */
    private final static int FAILD = 100;

    /**
     * Parent used by every parentless overload. It is null until setDefaultParentComponent is
     * called.
     */
    private static Component defaultParentComponent = null;

    /**
     * Resolved once, when the class is initialized.
     */
    public static final String WARNING_TXT_TITLE = res
            .getString("warning_title");

    public static final String HINT_TXT_TITLE = res.getString("hint_title");

    /**
     * The dialog most recently created by showMutexOptionDialog. The reference stays set after
     * that dialog closes.
     */
    private static JDialog mutexDialog = null;

    /**
     * The value is static, so it changes the parent for every later parentless call made anywhere
     * in the program.
     */
    public static void setDefaultParentComponent(Component parentComponent)
    {
        defaultParentComponent = parentComponent;
    }

    /**
     * Escape is handled here because the option pane's own "close" action is removed in
     * showOptionDialoghelp. Setting the value Integer -1 closes the dialog; -1 matches no option
     * key, so the helper returns -1, the same result as closing the window.
     */
    private static KeyListener getEscKeyListener(final JOptionPane pane)
    {
        return new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    pane.setValue(new Integer(-1));
                }
            }
        };
    }

    /**
     * With JOptionPane's constants, DEFAULT_OPTION (-1) maps to OK alone, YES_NO_OPTION (0) to
     * Yes/No, YES_NO_CANCEL_OPTION (1) to Yes/No/Cancel and OK_CANCEL_OPTION (2) to OK/Cancel. Any
     * other value, for example 5, gives null, which callers turn into FAILD.
     */
    private static Object[] getObjectsFromOptionType(int nOptionType)
    {
        switch (nOptionType)
        {
            case DEFAULT_OPTION:
            {
                return button_OK;
            }
            case YES_NO_OPTION:
            {
                return button_YESNO;
            }
            case YES_NO_CANCEL_OPTION:
            {
                return button_YESNOCANCEL;
            }
            case OK_CANCEL_OPTION:
            {
                return button_OKCANCEL;
            }
        }
        return null;
    }

    /**
     * Maps button indexes onto JOptionPane result constants. For OK_CANCEL_OPTION (2), the Cancel
     * button's index 1 becomes 2, which is CANCEL_OPTION; OK stays 0 (OK_OPTION) and a closed
     * dialog stays -1. Yes/No/Cancel indexes 0, 1 and 2 already equal YES_OPTION, NO_OPTION and
     * CANCEL_OPTION, so they pass through unchanged.
     */
    private static int parseResult(int nOptionType, int nResult)
    {
        if ((2 == nOptionType) && (1 == nResult))
        {
            return 2;
        }
        return nResult;
    }

    /**
     * YES_NO_OPTION is passed, but the explicit button_OK array decides the buttons, so the dialog
     * shows a single OK that is also the initial value. The result is discarded.
     */
    public static void showMessageDialog(Component parentComponent,
            Object message)
    {
        int nOptionType = YES_NO_OPTION;
        Object[] objects = button_OK;
        showOptionDialog(parentComponent, message, res.getString("Message"),
                nOptionType, INFORMATION_MESSAGE, null, objects, objects[0]);
    }

    /**
     * Same single-OK dialog with the caller's title and message type. The overload below also
     * passes an icon, which replaces the message type's default icon when it is not null.
     */
    public static void showMessageDialog(Component parentComponent,
            Object message, String title, int messageType)
    {
        int nOptionType = YES_NO_OPTION;
        int nMessageType = messageType;
        Object[] objects = button_OK;
        showOptionDialog(parentComponent, message, title, nOptionType,
                nMessageType, null, objects, objects[0]);
    }

    public static void showMessageDialog(Component parentComponent,
            Object message, String title, int messageType, Icon icon)
    {
        int nOptionType = YES_NO_OPTION;
        int nMessageType = messageType;
        Object[] objects = button_OK;
        showOptionDialog(parentComponent, message, title, nOptionType,
                nMessageType, icon, objects, objects[0]);
    }

    /**
     * Shows OK/Cancel and returns 0 for OK, 2 for Cancel and -1 for Escape or closing the window.
     * FAILD is reachable only for option types that have no button array.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message)
    {
        int nOptionType = OK_CANCEL_OPTION;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            // The last button becomes the initial value, so focus starts on the negative choice:
            // index 1 (Cancel) for OK/Cancel, 1 (No) for Yes/No and 2 (Cancel) for Yes/No/Cancel.
            // The clamp to 0 would only matter for an empty array.
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            int nResult = showOptionDialog(parentComponent, message, res
                    .getString("Pleaseconfirm"), nOptionType,
                    QUESTION_MESSAGE, null, objects, objects[nDefault]);
            return parseResult(nOptionType, nResult);
        }
        return FAILD;
    }

    /**
     * Like the overload above, but the dialog's top-left corner is placed at screen position x, y
     * instead of being centered.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, int x, int y)
    {
        int nOptionType = OK_CANCEL_OPTION;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            int nResult = showOptionDialog(parentComponent, message, res
                    .getString("Pleaseconfirm"), nOptionType,
                    QUESTION_MESSAGE, null, objects, objects[nDefault], x, y);
            return parseResult(nOptionType, nResult);
        }
        return FAILD;
    }

    /**
     * Two-step confirm: the second message is shown only when the first answer is OK (0), and the
     * second answer is then the result. For example, OK then Cancel gives index 1, which becomes
     * 2. Cancel (2) or Escape (-1) on the first dialog returns at once without a second dialog.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, Object message2)
    {
        int nOptionType = OK_CANCEL_OPTION;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            // Each step of the two-step confirm beeps before its dialog is shown.
            Toolkit.getDefaultToolkit().beep();
            int nReturn = showOptionDialog(parentComponent, message, res
                    .getString("Pleaseconfirm"), nOptionType,
                    QUESTION_MESSAGE, null, objects, objects[nDefault]);
            if (0 == nReturn)
            {
                Toolkit.getDefaultToolkit().beep();
                int nResult = showOptionDialog(parentComponent, message2, res
                        .getString("Pleaseconfirm"), nOptionType,
                        QUESTION_MESSAGE, null, objects, objects[nDefault]);
                return parseResult(nOptionType, nResult);
            }
            else
            {
                return parseResult(nOptionType, nReturn);
            }
        }
        return FAILD;
    }

    /**
     * Uses the caller's option type. A type outside the four known constants returns FAILD without
     * showing a dialog.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, String title, int optionTye)
    {
        int nOptionType = optionTye;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            int nResult = showOptionDialog(parentComponent, message, title,
                    nOptionType, QUESTION_MESSAGE, null, objects,
                    objects[nDefault]);
            return parseResult(nOptionType, nResult);
        }
        return FAILD;
    }

    /**
     * Two-step form with a separate title for each step. A 0 on the first dialog means OK or Yes,
     * depending on the option type.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, Object message2, String title, String title2,
            int optionTye)
    {
        int nOptionType = optionTye;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            Toolkit.getDefaultToolkit().beep();
            int nReturn = showOptionDialog(parentComponent, message, title,
                    nOptionType, QUESTION_MESSAGE, null, objects,
                    objects[nDefault]);
            if (0 == nReturn)
            {
                Toolkit.getDefaultToolkit().beep();
                int nResult = showOptionDialog(parentComponent, message2,
                        title2, nOptionType, QUESTION_MESSAGE, null, objects,
                        objects[nDefault]);
                return parseResult(nOptionType, nResult);
            }
            else
            {
                return parseResult(nOptionType, nReturn);
            }

        }
        return FAILD;
    }

    /**
     * Single-step confirm with the caller's option and message types.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, String title, int optionType, int messageType)
    {
        int nOptionType = optionType;
        int nMessageType = messageType;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            int nResult = showOptionDialog(parentComponent, message, title,
                    nOptionType, nMessageType, null, objects, objects[nDefault]);
            return parseResult(nOptionType, nResult);
        }
        return FAILD;
    }

    /**
     * Two-step confirm with the caller's option and message types, and a title for each step.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, Object message2, String title, String title2,
            int optionType, int messageType)
    {
        int nOptionType = optionType;
        int nMessageType = messageType;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            Toolkit.getDefaultToolkit().beep();
            int nReturn = showOptionDialog(parentComponent, message, title,
                    nOptionType, nMessageType, null, objects, objects[nDefault]);
            if (0 == nReturn)
            {
                Toolkit.getDefaultToolkit().beep();
                int nResult = showOptionDialog(parentComponent, message2,
                        title2, nOptionType, nMessageType, null, objects,
                        objects[nDefault]);
                return parseResult(nOptionType, nResult);
            }
            else
            {
                return parseResult(nOptionType, nReturn);
            }

        }
        return FAILD;

    }

    /**
     * Single-step confirm whose icon, when not null, replaces the message type's icon.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, String title, int optionType, int messageType,
            Icon icon)
    {
        int nOptionType = optionType;
        int nMessageType = messageType;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            int nResult = showOptionDialog(parentComponent, message, title,
                    nOptionType, nMessageType, icon, objects, objects[nDefault]);
            return parseResult(nOptionType, nResult);
        }
        return FAILD;
    }

    /**
     * Two-step confirm with the same icon on both dialogs.
     */
    public static int showConfirmDialog(Component parentComponent,
            Object message, Object message2, String title, String title2,
            int optionType, int messageType, Icon icon)
    {
        int nOptionType = optionType;
        int nMessageType = messageType;
        Object[] objects = getObjectsFromOptionType(nOptionType);
        if (null != objects)
        {
            int nDefault = objects.length - 1;
            nDefault = (nDefault >= 0) ? nDefault : 0;
            Toolkit.getDefaultToolkit().beep();
            int nReturn = showOptionDialog(parentComponent, message, title,
                    nOptionType, nMessageType, icon, objects, objects[nDefault]);
            if (0 == nReturn)
            {
                Toolkit.getDefaultToolkit().beep();
                int nResult = showOptionDialog(parentComponent, message2, title2,
                        nOptionType, nMessageType, icon, objects, objects[nDefault]);
                return parseResult(nOptionType, nResult);
            }
            else
            {
                return parseResult(nOptionType, nReturn);
            }
        }

        return FAILD;
    }

    /**
     * Delegates with no icon, choices or initial value, and casts the result to String.
     */
    public static String showInputDialog(Component parentComponent,
            Object message, String title, int messageType)
    {
        return (String) showInputDialog(parentComponent, message, title,
                messageType, null, null, null);
    }

    public static Object showInputDialog(Component parentComponent,
            Object message, String title, int messageType, Icon icon,
            Object[] selectionValues, Object initialSelectionValue)
    {
        // Only the title, message and initial value reach the dialog, and its value is read after
        // setVisible returns.
        TKInputDialog dialog = new TKInputDialog(title, message,
                initialSelectionValue);
        // Disposing on close frees the window as soon as the user closes it.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        TKScreenToolKit.centerLocateToScreen(dialog);
        dialog.setVisible(true);
        return dialog.getValue();
    }

    /**
     * Blocks until the user answers and returns the index of the chosen option in options. It
     * returns -1 when the dialog is closed, Escape is pressed or the value matches no option.
     */
    public static int showOptionDialog(final Component parentComponent,
            final Object message, final String title, final int optionType,
            final int messageType, final Icon icon, final Object[] options,
            final Object initialValue)
    {
        // On the event dispatch thread the dialog is shown directly, because invokeAndWait throws
        // an Error when called from that thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            return showOptionDialoghelp(parentComponent, message, title,
                    optionType, messageType, icon, options, initialValue);
        }
        else
        {
            final Component parentComponentTemp = parentComponent;
            final Object messageTemp = message;
            final String titleTemp = title;
            final int optionTypeTemp = optionType;
            final int messageTypeTemp = messageType;
            final Icon iconTemp = icon;
            final Object[] optionsTemp = options;
            final Object initialValueTemp = initialValue;

            class ReturnInt
            {
                public int nReturn = -1;
            }
            final ReturnInt nResult = new ReturnInt();
            try
            {
                // invokeAndWait blocks the calling thread until the dialog is answered on the
                // event thread. The local holder class carries the result out because the Runnable
                // may only capture final variables. If invokeAndWait throws, the exception is
                // traced and nReturn keeps its initial -1, the close result.
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        int nReturn = showOptionDialoghelp(
                                parentComponentTemp, messageTemp, titleTemp,
                                optionTypeTemp, messageTypeTemp, iconTemp,
                                optionsTemp, initialValueTemp);
                        nResult.nReturn = nReturn;
                    }
                });
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
            }
            return nResult.nReturn;
        }
    }

    /**
     * Shows one modal option dialog and converts its value to an index. The anonymous subclass
     * puts InmBasicOptionPaneUI in place of any Basic UI, and the dialog is widened, centered and
     * focused before show blocks until a value is set or the window closes.
     */
    private static int showOptionDialoghelp(Component parentComponent,
            Object message, String title, int optionType, int messageType,
            Icon icon, Object[] options, Object initialValue)
    {
        final JOptionPane pane = new JOptionPane(message, messageType,
                optionType, icon, options, initialValue)
        {
            public void setUI(OptionPaneUI ui)
            {
                // JComponent constructors call updateUI, which calls setUI, so the swap already
                // happens inside the constructor. A UI that is not a BasicOptionPaneUI is kept as
                // given.
                if (ui instanceof BasicOptionPaneUI) ui = new InmBasicOptionPaneUI();
                super.setUI(ui);
            }

        };

        // 闭掉几个Action
        ActionMap map = (ActionMap) UIManager.get("OptionPane.actionMap");
        // The map comes from the shared UI defaults, so removing "close" affects option panes
        // built later as well as this one. That action is the pane's own Escape binding; Escape is
        // handled instead by the listener from getEscKeyListener.
        map.remove("close");

        pane.setInitialValue(initialValue);

        // createDialog sizes the dialog to fit the pane and closes it when the pane's value
        // changes. Closing the window sets the value to null.
        JDialog dialog = pane.createDialog(parentComponent, title);
        TKComponentToolkit.addAllKeyListener(dialog, "javax.swing.JComponent",
                getEscKeyListener(pane));
        // This runs on the event thread, so the focus request posted by MyThread can only run once
        // show has made the dialog visible and started handling events.
        MyThread thread = new MyThread(pane);
        thread.start();

        Dimension dimension = dialog.getSize();
        // Only the width grows. For example, a packed 300 x 120 dialog becomes 310 x 120 before it
        // is centered.
        dialog.setSize(dimension.width + 10, dimension.height);
        TKScreenToolKit.centerLocateToScreen(dialog);
        dialog.show();
        // The value is the chosen option key, the Integer -1 set by the Escape listener, or null
        // after the window was closed.
        Object selectedValue = pane.getValue();

        dialog.dispose();

        // null gives -1. With no options the Integer value is returned as is; otherwise the index
        // of the equal key is returned, so choosing "button_NO" in Yes/No gives 1. Any other
        // value, such as Integer -1, gives -1.
        if (selectedValue == null)
            return -1;
        if (options == null)
        {
            if (selectedValue instanceof Integer)
                return ((Integer) selectedValue).intValue();
            return -1;
        }

        int maxCounter = options.length;
        for (int counter = 0; counter < maxCounter; counter++)
        {
            if (options[counter].equals(selectedValue))
                return counter;
        }
        return -1;

    }

    // 在指定位置显示option
    public static int showOptionDialog(Component parentComponent,
            Object message, String title, int optionType, int messageType,
            Icon icon, Object[] options, Object initialValue, int x, int y)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            return showOptionDialoghelp(parentComponent, message, title,
                    optionType, messageType, icon, options, initialValue, x, y);
        }
        else
        {
            final Component parentComponentTemp = parentComponent;
            final Object messageTemp = message;
            final String titleTemp = title;
            final int optionTypeTemp = optionType;
            final int messageTypeTemp = messageType;
            final Icon iconTemp = icon;
            final Object[] optionsTemp = options;
            final int xTemp = x;
            final int yTemp = y;
            final Object initialValueTemp = initialValue;

            class ReturnInt
            {
                public int nReturn = -1;
            }
            final ReturnInt nResult = new ReturnInt();
            try
            {
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        int nReturn = showOptionDialoghelp(
                                parentComponentTemp, messageTemp, titleTemp,
                                optionTypeTemp, messageTypeTemp, iconTemp,
                                optionsTemp, initialValueTemp, xTemp, yTemp);
                        nResult.nReturn = nReturn;
                    }
                });
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
            }
            return nResult.nReturn;
        }
    }


    /**
     * Same steps as the centered helper, but the dialog's top-left corner goes to screen position
     * x, y.
     */
    private static int showOptionDialoghelp(Component parentComponent,
            Object message, String title, int optionType, int messageType,
            Icon icon, Object[] options, Object initialValue, int x, int y)
    {
        final JOptionPane pane = new JOptionPane(message, messageType,
                optionType, icon, options, initialValue)
        {
            public void setUI(OptionPaneUI ui)
            {
                if (ui instanceof BasicOptionPaneUI) ui = new InmBasicOptionPaneUI();
                super.setUI(ui);
            }

        };

        pane.setInitialValue(initialValue);
        // 闭掉几个Action
        ActionMap map = (ActionMap) UIManager.get("OptionPane.actionMap");
        map.remove("close");

        JDialog dialog = pane.createDialog(parentComponent, title);
        TKComponentToolkit.addAllKeyListener(dialog, "javax.swing.JComponent",
                getEscKeyListener(pane));

        // Asks for initial focus once before showing, and again through MyThread after the dialog
        // is up.
        pane.selectInitialValue();
        MyThread thread = new MyThread(pane);
        thread.start();

        Dimension dimension = dialog.getSize();
        dialog.setSize(dimension.width + 10, dimension.height);

        Rectangle temp = dialog.getBounds();
        int width = (int) temp.getWidth();

        int height = (int) temp.getHeight();
        // Keeps the widened size and moves only the position.
        dialog.setBounds(x, y, width, height);
        // Only horizontal overflow is handled: the dialog flips to the left of x. For example, x =
        // 900 and width = 200 exceed a 1024-pixel screen width (1100 > 1024), so the dialog is
        // placed at 700. Vertical overflow is not checked.
        if (x + width > TKScreenToolKit.getScreenWidth())
        {
            dialog.setLocation(x - width, y);
        }
        dialog.show();
        Object selectedValue = pane.getValue();
        dialog.dispose();

        if (selectedValue == null)
            return -1;
        if (options == null)
        {
            if (selectedValue instanceof Integer)
                return ((Integer) selectedValue).intValue();
            return -1;
        }
        int maxCounter = options.length;
        for (int counter = 0; counter < maxCounter; counter++)
        {
            if (options[counter].equals(selectedValue))
                return counter;
        }
        return -1;
    }

    /**
     * @param message
     */
    public static void showMessageDialog(Object message)
    {
        // This overload and every parentless overload below pass defaultParentComponent, so they
        // behave like the explicit-parent versions with whatever parent was last set.
        showMessageDialog(defaultParentComponent, message);
    }

    public static void showMessageDialog(Object message, String title,
            int messageType)
    {
        showMessageDialog(defaultParentComponent, message, title, messageType);
    }

    public static void showMessageDialog(Object message, String title,
            int messageType, Icon icon)
    {
        showMessageDialog(defaultParentComponent, message, title, messageType,
                icon);
    }

    /**
     * Returns the same results as the parent-taking version: 0 for OK, 2 for Cancel, -1 for
     * closed, and FAILD for unknown option types.
     */
    public static int showConfirmDialog(Object message)
    {
        return showConfirmDialog(defaultParentComponent, message);
    }

    public static int showConfirmDialog(Object message, int x, int y)
    {
        return showConfirmDialog(defaultParentComponent, message, x, y);
    }

    public static int showConfirmDialog(Object message, Object message2)
    {
        return showConfirmDialog(defaultParentComponent, message, message2);
    }

    public static int showConfirmDialog(Object message, String title,
            int optionTye)
    {
        return showConfirmDialog(defaultParentComponent, message, title,
                optionTye);
    }

    public static int showConfirmDialog(Object message, Object message2,
            String title, String title2, int optionTye)
    {
        return showConfirmDialog(defaultParentComponent, message, message2,
                title, title2, optionTye);
    }

    public static int showConfirmDialog(Object message, Object message2,
            String title, String title2, int optionType, int messageType)
    {
        return showConfirmDialog(defaultParentComponent, message, message2,
                title, title2, optionType, messageType);
    }

    public static int showConfirmDialog(Object message, String title,
            int optionType, int messageType, Icon icon)
    {
        return showConfirmDialog(defaultParentComponent, message, title,
                optionType, messageType, icon);
    }

    public static int showConfirmDialog(Object message, Object message2,
            String title, String title2, int optionType, int messageType,
            Icon icon)
    {
        return showConfirmDialog(defaultParentComponent, message, message2,
                title, title2, optionType, messageType, icon);
    }

    public static String showInputDialog(Object message, String title,
            int messageType)
    {
        return showInputDialog(defaultParentComponent, message, title,
                messageType);
    }

    public static Object showInputDialog(Object message, String title,
            int messageType, Icon icon, Object[] selectionValues,
            Object initialSelectionValue)
    {
        return showInputDialog(defaultParentComponent, message, title,
                messageType, icon, selectionValues, initialSelectionValue);
    }

    public static int showOptionDialog(Object message, String title,
            int optionType, int messageType, Icon icon, Object[] options,
            Object initialValue)
    {
        return showOptionDialog(defaultParentComponent, message, title,
                optionType, messageType, icon, options, initialValue);
    }

    public static int showOptionDialog(Object message, String title,
            int optionType, int messageType, Icon icon, Object[] options,
            Object initialValue, int x, int y)
    {
        return showOptionDialog(defaultParentComponent, message, title,
                optionType, messageType, icon, options, initialValue, x, y);
    }

    /**
     * 对 JOptionPane 类的 UI 重定义
     */

    static class InmBasicOptionPaneUI extends BasicOptionPaneUI
    {

        /**
         * Builds one component per option: Component options are added as they are, Icon options
         * become icon buttons, and any other option becomes a button labelled with
         * res.getString(option.toString()). Each created button gets the Basic click listener and
         * an Enter key listener for its index. When widths are synced and every option is a plain
         * button, the buttons are collected into newButtons and given equal widths and side
         * margins.
         */
        protected void addButtonComponents(Container container,
                Object[] buttons, int initialIndex)
        {
            int countButton = buttons.length;
            JButton[] newButtons = null;
            int maxWidth = 0;
            if (buttons != null && countButton > 0)
            {
                // isAll becomes false as soon as any option is itself a Component, which turns off
                // width syncing and margins for the whole row.
                boolean isSame = getSizeButtonsToSameWidth();
                boolean isAll = true; // 是否都是基本button元素

                // newButtons stays null unless widths are synced, which is why later uses check it
                // for null.
                newButtons = createButtonOperation(countButton, isSame, newButtons);

                for (int index = 0; index < countButton; index++)
                {
                    Object button = buttons[index];
                    Component component = null;
                    if (button instanceof Component)
                    {
                        isAll = false;
                        component = (Component) button;
                        // Marks that the button area holds caller-supplied components.
                        container.add(component);
                        // Track the Component so we know not
                        // to set a default
                        // ButtonAreaLayout.
                        hasCustomComponents = true;
                    }
                    else
                    {
                        JButton aButton = null;
                        if (button instanceof Icon)
                        {
                            aButton = new TKButton((Icon) button);
                        }
                        else
                        {
                            aButton = new TKButton(res.getString(button.toString()));
                        }
                        container.add(aButton);
                        // The Basic click listener sets the pane's value when the button is
                        // pressed, and that closes the dialog.
                        ActionListener buttonListener = createButtonActionListener(index);
                        if (buttonListener != null)
                        {
                            aButton.addActionListener(buttonListener);
                        }

                        // Adds the Enter handling from ButtonKeyListener, so Enter selects the
                        // focused button even when it is not the dialog's default button.
                        KeyListener keyListener = this.createKeyListener(index);
                        if (keyListener != null)
                        {
                            aButton.addKeyListener(keyListener);
                        }
                        component = aButton;
                    }
                    // Non-component options must contain an underscore, because the name takes the
                    // text from the last "_". For example, "button_OK" gives "_Button_OK". With no
                    // underscore, the whole text is appended to "_Button".
                    component.setName("_Button"
                            + button.toString().substring(
                                    Math.max(0, button.toString().lastIndexOf("_"))));

                    // Only buttons that take part in width syncing are stored, each at the index
                    // of its option.
                    if (null != newButtons && isSame && isAll
                            && component instanceof JButton)
                    {
                        newButtons[index] = (JButton) component;
                        maxWidth = Math.max(maxWidth,
                                component.getMinimumSize().width);
                    }

                    // When the button is added to a shown hierarchy, it takes focus, so the
                    // initial button is focused as the dialog opens. The cast holds because the
                    // listener is only added to JButtons.
                    AncestorListener ancestoreListener = new AncestorListener()
                    {
                        public void ancestorAdded(AncestorEvent event)
                        {
                            JButton bButton = (JButton) event.getComponent();
                            bButton.requestFocus();
                        }

                        public void ancestorMoved(AncestorEvent event)
                        {
                        }

                        public void ancestorRemoved(AncestorEvent event)
                        {
                        }
                    };

                    if (index == initialIndex)
                    {
                        initialFocusComponent = component;
                    }
                    // Checks initialFocusComponent rather than the current component, so the
                    // listener goes onto the initial button. With three options and initial index
                    // 1, that button receives a listener in iterations 1 and 2.
                    if (initialFocusComponent instanceof JButton)
                    {
                        JButton aButton = (JButton) initialFocusComponent;
                        aButton.addAncestorListener(ancestoreListener);
                    }
                }

                // newButtons is null here when widths are not synced. The cast on the next line
                // assumes the container still uses the ButtonAreaLayout that BasicOptionPaneUI
                // installs for its button area.
                TKComponentToolkit.instance().addButtonsFocusAdapter(newButtons, 0);
                ((ButtonAreaLayout) container.getLayout())
                        .setSyncAllWidths(isSame && isAll);
                // Sets side margins of 8 pixels for one or two buttons and 4 for more; for
                // example, Yes/No/Cancel gets 4. Top and bottom margins are always 2.
                if (isSame && isAll)
                {
                    int size = (countButton <= 2) ? 8 : 4;
                    for (int counter = 0; counter < countButton; counter++)
                    {
                        if (null != newButtons)
                        {
                            JButton aButton = newButtons[counter];
                            aButton.setMargin(new Insets(2, size, 2, size));
                        }
                    }
                }
            }
        }

        /**
         * 
         * @param countButton
         * @param isButtonSame
         * @param createdButtons
         */
        private JButton[] createButtonOperation(int countButton,
                boolean isButtonSame, JButton[] createdButtons)
        {
            // Allocates an array only when widths are synced. Otherwise it returns the passed-in
            // reference, which the only caller gives as null.
            if (isButtonSame)
            {
                createdButtons = new JButton[countButton];
            }
            return createdButtons;
        }

        /**
         * Enter on a button selects that button's option and so closes the dialog. Other keys are
         * ignored.
         */
        class ButtonKeyListener extends KeyAdapter
        {

            public ButtonKeyListener(int buttonIndex)
            {
                this.buttonIndex = buttonIndex;
            }

            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() != KeyEvent.VK_ENTER) return;

                if (optionPane != null)
                {
                    // messageType holds the pane's option type, not its message type.
                    int messageType = InmBasicOptionPaneUI.this.optionPane.getOptionType();

                    Object[] options = InmBasicOptionPaneUI.this.optionPane.getOptions();
                    // 选择确定按钮之前，先校验输入框
                    if (InmBasicOptionPaneUI.this.inputComponent != null
                            && (JOptionPane.DEFAULT_OPTION == messageType
                            		|| JOptionPane.YES_NO_OPTION == messageType || JOptionPane.OK_CANCEL_OPTION == messageType)
                    		&& 0 == buttonIndex)
                    {
                        resetInputValue();
                    }

                    // With no options array the Integer index becomes the value, except for Cancel
                    // (index 1) under OK_CANCEL_OPTION, which becomes 2 to match CANCEL_OPTION.
                    // With options, the option object itself is the value, and the show methods
                    // map it back to its index.
                    if (options == null)
                    {
                    	if (JOptionPane.OK_CANCEL_OPTION == messageType && 1 == buttonIndex)
                        {
                    		InmBasicOptionPaneUI.this.optionPane.setValue(new Integer(2));
                        }
                        else
                        {
                        	InmBasicOptionPaneUI.this.optionPane.setValue(new Integer(buttonIndex));
                        }
                    }
                    else 
                    {
                        InmBasicOptionPaneUI.this.optionPane.setValue(options[buttonIndex]);
                    }
                }
            }

            /**
             * Position of this listener's button in the options array, fixed when the listener is
             * created.
             */
            protected int buttonIndex;

        }

        /**
         * Called once for each button that addButtonComponents creates; options that are already
         * Components get no key listener.
         */
        protected KeyListener createKeyListener(int buttonIndex)
        {
            return new ButtonKeyListener(buttonIndex);
        }

        /**
         * Gives focus to the input field when there is one, otherwise to the button at the initial
         * index. JOptionPane.selectInitialValue delegates here, which is how MyThread's request
         * ends up in this method.
         */
        public void selectInitialValue(JOptionPane op)
        {
            if (this.inputComponent != null)
            {
                this.inputComponent.requestFocus();
            }
            else if (this.initialFocusComponent != null)
            {
                this.initialFocusComponent.requestFocus();
            }
        }

    }

    /**
     * Called from the main thread, so the dialog goes through the invokeAndWait path of
     * showOptionDialog.
     */
    public static void main(String[] args)
    {
        showConfirmDialog(null, "hehe");

    }

    /**
     * Waits briefly on its own thread, then posts pane.selectInitialValue to the event thread, so
     * focus is requested after the caller has moved on toward show.
     */
    public static class MyThread extends Thread
    {
        JOptionPane pane = null;

        public MyThread(JOptionPane pane)
        {
            this.pane = pane;
        }

        public void run()
        {
            try
            {
                // A 5 ms pause before the focus request is posted.
                Thread.currentThread().sleep(5);
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        pane.selectInitialValue();
                    }
                });
            }
            catch (Exception ex)
            {
                // If the sleep is interrupted, the exception is traced and the focus request is
                // not posted.
                DCDebugTracer.trace(ex);
            }
        }
    }

    /**
     * 显示互斥的提示信息，当调用该方法时，会先隐藏上一次互斥的提示框，隐式该提示框
     * 
     * @param parentComponent
     * @param message
     * @param title
     * @param optionType
     */
    public static int showMutexOptionDialog(final Component parentComponent,
            final Object message, final String title, int optionType)
    {
        // Keeps at most one dialog from this method open: the previous one is disposed before the
        // new one is created. Unlike showOptionDialog, it does not switch to the event thread, add
        // the Escape listener, remove "close" or call parseResult, so Cancel under
        // OK_CANCEL_OPTION returns 1, not 2.
        final int nOptionType = optionType;
        Object[] options = getObjectsFromOptionType(nOptionType);
        if (null == options)
        {
            return FAILD;
        }
        // Like the confirm methods, the last key is the initial, focused choice.
        int nDefault = options.length - 1;
        nDefault = (nDefault >= 0) ? nDefault : 0;
        Object initialValue = options[nDefault];

        final JOptionPane pane = new JOptionPane(message,
                JOptionPane.QUESTION_MESSAGE, optionType, null, options,
                initialValue)
        {
            public void setUI(OptionPaneUI ui)
            {
                if (ui instanceof BasicOptionPaneUI)
                    ui = new InmBasicOptionPaneUI();
                super.setUI(ui);
            }
        };
        pane.setInitialValue(initialValue);
        // Disposing a dialog that is still showing ends its show call. Its pane then still holds
        // JOptionPane.UNINITIALIZED_VALUE, which matches no key, so that earlier call returns -1.
        if (mutexDialog != null)
        {
            mutexDialog.dispose();
        }
        JDialog dialog = pane.createDialog(parentComponent, title);
        // The dialog is stored before it is shown, so hideMutexOptionDialog or a later call can
        // close it while it is open.
        mutexDialog = dialog;
        MyThread thread = new MyThread(pane);
        thread.start();

        Dimension dimension = mutexDialog.getSize();
        mutexDialog.setSize(dimension.width + 10, dimension.height);
        TKScreenToolKit.centerLocateToScreen(mutexDialog);

        dialog.show();
        Object selectedValue = pane.getValue();

        dialog.dispose();

        // Same mapping as showOptionDialoghelp: null gives -1, and a chosen key gives its index in
        // options.
        if (selectedValue == null)
            return -1;
        if (options == null)
        {
            if (selectedValue instanceof Integer)
                return ((Integer) selectedValue).intValue();
            return -1;
        }

        int maxCounter = options.length;
        for (int counter = 0; counter < maxCounter; counter++)
        {
            if (options[counter].equals(selectedValue))
                return counter;
        }
        return -1;
    }

    /**
     * Closes the current mutex dialog, if one was created, and its pending showMutexOptionDialog
     * call returns -1. The reference is kept, so calling this again disposes the same dialog
     * again.
     */
    public static void hideMutexOptionDialog()
    {
        if (null != mutexDialog)
        {
            mutexDialog.dispose();
        }
    }

    /**
     * 获得最近的父级窗体，关于父子Dialog，对话框中输入错误提示框
     * 
     * @param prt
     * @throws HeadlessException
     */
    public static Window getWindowForComponent(Component prt)
            throws HeadlessException
    {
        // Walks up the parent chain until it finds a Frame or Dialog; for example, a button inside
        // a panel inside a JDialog returns that JDialog. A null argument, or a chain with no Frame
        // or Dialog, ends in getRootFrame(), which throws HeadlessException when no display is
        // available.
        if (prt == null)
        {
            return getRootFrame();
        }
        else
        {
            // A Window that is neither a Frame nor a Dialog is not returned; its parent is checked
            // next.
            if (prt instanceof Frame || prt instanceof Dialog) { return (Window) prt; }
        }
        return getWindowForComponent(prt.getParent());
    }
}
