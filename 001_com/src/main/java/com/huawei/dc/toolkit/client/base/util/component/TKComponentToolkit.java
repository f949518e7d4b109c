/*
 * Static helpers for Swing forms. They provide a registry, keyed by an id, that gathers components
 * and then widens them all to the widest preferred width; recursive walks that attach listeners
 * across a whole container tree; wrapping of long tooltips into fixed-width HTML; and keyboard
 * adapters. Callers add components under an id and then call alignComponents, which resizes them
 * and removes the id. The shared Enter-key adapter turns Enter into a button click, and the
 * arrow-key adapters move focus within a given array of buttons or text components, wrapping
 * around at either end.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class TKComponentToolkit {
    /**
     * Maps each alignment id to an ArrayList of JComponents; an entry stays until alignComponents
     * or a clear call removes it.
     */
    final private static Hashtable components = new Hashtable();

    public static final int DIALOG_RESULT_OK = 0;
    public static final int DIALOG_RESULT_CANCEL = -1;
    public static final int DIALOG_RESULT_CLOSED = 1;

    /**
     * Read once when the class loads, so a later look-and-feel change does not update this font.
     */
    public static final Font ToolTipFont = UIManager.getFont("ToolTip.font");
    public static final int TOOLTIP_WIDTH = 300;

    private TKComponentToolkit() {
    }

    /**
     * Created eagerly. The focus adapters are inner classes that need an enclosing instance, so
     * the methods that create them are instance methods reached through instance().
     */
    private static final TKComponentToolkit instance = new TKComponentToolkit();

    public static TKComponentToolkit instance() {
        return instance;
    }

    /**
     * Measures the text in the tooltip font and wraps it in a 300-pixel HTML table only when it is
     * wider than that, so Swing breaks it into lines. For example, text measuring 420 pixels is
     * wrapped, while text measuring 250 is returned unchanged.
     */
    public static String formatToolTip(String toolTip) {
        int width = getRectangle(ToolTipFont, toolTip).getBounds().width;
        if (width > TOOLTIP_WIDTH) {
            toolTip = "<html><body><table  width=" + TOOLTIP_WIDTH + " > <tr width=" + TOOLTIP_WIDTH + " ><td width=" + TOOLTIP_WIDTH + " >"
                    + toolTip + "</td></tr></table></body></html>";
        }
        return toolTip;
    }

    public static Rectangle2D getRectangle(Font f, String ts) {
        // An identity transform with anti-aliasing and fractional metrics turned on, so the width
        // is measured without any scaling.
        FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, true);
        return f.getStringBounds(ts, frc);
    }

    //Align Components' width. Usually used in form.
    /**
     * clearAlignComponents
     */
    public static void clearAlignComponents() {
        components.clear();
    }

    /**
     * clearAlignComponents
     * @param alignId String
     */
    public static void clearAlignComponents(String alignId) {
        components.remove(alignId);
    }

    /**
     * Creates the list the first time an id is used and appends to it afterwards. A component
     * added twice appears twice, which only repeats its resizing.
     */
    public static void addAlignComponent(String alignId, JComponent comp) {
        Object obj = components.get(alignId);
        if (obj == null) {
            ArrayList comps = new ArrayList();
            comps.add(comp);
            components.put(alignId, comps);
        } else {
            ArrayList comps = (ArrayList) obj;
            comps.add(comp);
        }
    }

    /**
     * Works like the single-component form but appends the whole array in order; a null array
     * makes Arrays.asList throw.
     */
    public static void addAlignComponent(String alignId, JComponent comp[]) {
        Object obj = components.get(alignId);
        if (obj == null) {
            ArrayList comps = new ArrayList();
            comps.addAll(Arrays.asList(comp));
            components.put(alignId, comps);
        } else {
            ArrayList comps = (ArrayList) obj;
            comps.addAll(Arrays.asList(comp));
        }
    }

    /**
     * Uses two passes. The first finds the largest preferred width; the second gives every
     * component that width plus widthWarp while keeping its own preferred height. For example,
     * widths 80, 120 and 95 with a widthWarp of 10 all become 130. An unknown id does nothing.
     */
    public static void alignComponents(String alignId, int widthWarp) {
        Object obj = components.get(alignId);
        if (obj == null) {
            return;
        }
        ArrayList comps = (ArrayList) obj;
        int maxLength = 0;
        for (int i = 0; i < comps.size(); i++) {
            maxLength = Math.max(((JComponent) comps.get(i)).getPreferredSize().width, maxLength);
        }
        for (int i = 0; i < comps.size(); i++) {
            JComponent jcomp = (JComponent) comps.get(i);
            jcomp.setPreferredSize(new Dimension(maxLength + widthWarp, jcomp.getPreferredSize().height));
        }

        // The id is dropped afterwards, so aligning the same id again does nothing until
        // components are added again.
        clearAlignComponents(alignId);
    }

    /**
     * Depth-first over the whole tree: a matching component gets the listener, and its own
     * children are still searched.
     */
    public static void addAllKeyListener(Container cp, String clsName, KeyListener kAdapter) {
        int n = cp.getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = cp.getComponent(i);
            if (isSubClassOf(c.getClass(), clsName)) {
                JComponent comp = (JComponent) c;
                comp.addKeyListener(kAdapter);
            }
            if (c instanceof Container) {
                addAllKeyListener((Container) c, clsName, kAdapter);
            }
        }
    }

    /**
     * Adds the listener to every JButton at any depth. Calling this twice on the same tree
     * registers the listener twice, so each action then fires twice.
     */
    public static void addAllButtonAction(Container cp, ActionListener al) {
        int n = cp.getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = cp.getComponent(i);
            if (c instanceof JButton) {
                JButton comp = (JButton) c;
                comp.addActionListener(al);
            }
            if (c instanceof Container) {
                addAllButtonAction((Container) c, al);
            }
        }
    }

    /**
     * Covers every AbstractButton, including check boxes and toggle buttons. TKButton and most
     * TKCheckBox constructors already attach this adapter, so those components end up with it
     * twice.
     */
    public static void addAllButtonEnterKeyAdp(Container cp) {
        int n = cp.getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = cp.getComponent(i);
            if (c instanceof AbstractButton) {
                AbstractButton comp = (AbstractButton) c;
                comp.addKeyListener(TKComponentToolkit.enterKeyAdapterForButton);
            }
            if (c instanceof Container) {
                addAllButtonEnterKeyAdp((Container) c);
            }
        }
    }

    /**
     * Compares fully qualified names and returns true when cls itself, or any superclass below
     * Object, has that name. For example, a TKButton class with "javax.swing.JButton" walks up to
     * JButton and returns true.
     */
    public static boolean isSubClassOf(Class cls, String superClassname) {
        Class pc = cls.getSuperclass();
        String cName = cls.getName();

        if (cName.equals(superClassname))
            return true;

        if (pc.getClass().getName().equals(superClassname))
            return true;

        Class oCls = new Object().getClass();

        while (!pc.getName().equals(oCls.getName())) {
            if (pc.getName().equals(superClassname))
                return true;
            else
                pc = pc.getSuperclass();
        }
        return false;
    }

    /**
     * One adapter is shared by all the given buttons, so arrow keys move focus only within this
     * array and in array order; null entries are skipped.
     */
    public void addButtonsFocusAdapter(AbstractButton[] comps, int orientation) {
        ButtonsFocusKeyAdapter adapter = new ButtonsFocusKeyAdapter(comps, orientation);
        if (comps != null) {
            for (int i = 0; i < comps.length; i++) {
                if (comps[i] != null) {
                    comps[i].addKeyListener(adapter);
                }
            }
        }
    }

    /**
     * Uses the same scheme for text components. The adapter never consumes the event, so the arrow
     * key also reaches the component's own caret handling.
     */
    public void addTextComponentsFocusAdapter(JTextComponent[] comps, int orientation) {
        TextComponentFocusKeyAdapter adapter = new TextComponentFocusKeyAdapter(comps, orientation);
        if (comps != null) {
            for (int i = 0; i < comps.length; i++) {
                if (comps[i] != null) {
                    comps[i].addKeyListener(adapter);
                }
            }
        }
    }

    /**
     * A single instance is shared by every component it is added to, so the keyPressed flag is
     * global: a release resets a model only after some component has seen an Enter press.
     */
    final public static KeyAdapter enterKeyAdapterForButton = new KeyAdapter() {
        boolean keyPressed = false;

        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER && keyPressed) {
                keyPressed = false;
                AbstractButton jButton = (AbstractButton) e.getSource();
                // Unpressing while the button is still armed makes the default button model fire
                // the action, so this order turns an Enter release into a click; disarming first
                // would suppress it.
                jButton.getModel().setPressed(false);
                jButton.getModel().setArmed(false);
            }
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                keyPressed = true;
                AbstractButton jButton = (AbstractButton) e.getSource();
                // Pressed and armed together give the pushed look, and paintImmediately shows it
                // at once instead of waiting for a queued repaint.
                jButton.getModel().setPressed(true);
                Dimension size = jButton.getSize();
                jButton.getModel().setArmed(true);
                jButton.paintImmediately(new Rectangle(0, 0, size.width, size.height));
            }
        }
    };

    /**
     * Arrow keys that match the orientation move focus: left or up goes to the previous enabled,
     * visible entry, and right or down goes to the next one; any other key is ignored.
     */
    private class TextComponentFocusKeyAdapter extends KeyAdapter {
        JTextComponent[] textComponents;
        int orientation;

        public TextComponentFocusKeyAdapter(JTextComponent[] textComponents, int orientation) {
            this.textComponents = textComponents;
            this.orientation = orientation;
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_LEFT && orientation == SwingConstants.HORIZONTAL
                    || e.getKeyCode() == KeyEvent.VK_UP && orientation == SwingConstants.VERTICAL) {
                preComponentFocus(e);
            } else if (e.getKeyCode() == KeyEvent.VK_RIGHT && orientation == SwingConstants.HORIZONTAL || e.getKeyCode() == KeyEvent.VK_DOWN
                    && orientation == SwingConstants.VERTICAL) {
                nextComponentFocus(e);
            }
        }

        public void nextComponentFocus(KeyEvent e) {
            if (textComponents == null)
                return;

            // If the source is not in the array, startIndex stays -1 and the forward search starts
            // at index 0.
            int startIndex = -1;
            for (int i = 0; i < textComponents.length; i++) {
                if (textComponents[i] != null && textComponents[i].equals(e.getSource())) {
                    startIndex = i;
                    break;
                }
            }
            int findIndex = -1;
            for (int i = startIndex + 1; i < textComponents.length; i++) {
                if (textComponents[i] != null && textComponents[i].isEnabled() && textComponents[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }
            if (findIndex >= 0) {
                textComponents[findIndex].requestFocus();
                return;
            }

            // Wraps around by searching from the start up to, but not including, the source. For
            // example, with 4 fields and focus on index 3, the first loop finds nothing and this
            // picks index 0 if it is enabled and visible; if nothing qualifies, focus stays where
            // it is.
            for (int i = 0; i < startIndex; i++) {
                if (textComponents[i] != null && textComponents[i].isEnabled() && textComponents[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }

            if (findIndex >= 0) {
                textComponents[findIndex].requestFocus();
                return;
            }
        }

        public void preComponentFocus(KeyEvent e) {
            if (textComponents == null)
                return;

            int startIndex = -1;
            for (int i = 0; i < textComponents.length; i++) {
                if (textComponents[i] != null && textComponents[i].equals(e.getSource())) {
                    startIndex = i;
                    break;
                }
            }
            int findIndex = -1;
            for (int i = startIndex - 1; i >= 0; i--) {
                if (textComponents[i] != null && textComponents[i].isEnabled() && textComponents[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }
            if (findIndex >= 0) {
                textComponents[findIndex].requestFocus();
                return;
            }

            // Wraps backward from the last entry down to just after the source; with startIndex -1
            // this scans the whole array from the end.
            for (int i = textComponents.length - 1; i > startIndex; i--) {
                if (textComponents[i] != null && textComponents[i].isEnabled() && textComponents[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }

            if (findIndex >= 0) {
                textComponents[findIndex].requestFocus();
                return;
            }
        }
    }

    /**
     * Uses the same index search and wrap-around as the text-component adapter, applied to an
     * array of buttons.
     */
    private class ButtonsFocusKeyAdapter extends KeyAdapter {
        AbstractButton[] buttons;

        int orientation;

        public ButtonsFocusKeyAdapter(AbstractButton[] buttons, int orientation) {
            this.buttons = buttons;
            this.orientation = orientation;
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_LEFT && orientation == SwingConstants.HORIZONTAL
                    || e.getKeyCode() == KeyEvent.VK_UP && orientation == SwingConstants.VERTICAL) {
                preComponentFocus(e);
            } else if (e.getKeyCode() == KeyEvent.VK_RIGHT && orientation == SwingConstants.HORIZONTAL || e.getKeyCode() == KeyEvent.VK_DOWN
                    && orientation == SwingConstants.VERTICAL) {
                nextComponentFocus(e);
            }
        }

        public void nextComponentFocus(KeyEvent e) {
            if (buttons == null)
                return;

            int startIndex = -1;
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null && buttons[i].equals(e.getSource())) {
                    startIndex = i;
                    break;
                }
            }
            int findIndex = -1;
            for (int i = startIndex + 1; i < buttons.length; i++) {
                if (buttons[i] != null && buttons[i].isEnabled() && buttons[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }
            if (findIndex >= 0) {
                buttons[findIndex].requestFocus();
                return;
            }

            for (int i = 0; i < startIndex; i++) {
                if (buttons[i] != null && buttons[i].isEnabled() && buttons[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }

            if (findIndex >= 0) {
                buttons[findIndex].requestFocus();
                return;
            }
        }

        public void preComponentFocus(KeyEvent e) {
            if (buttons == null)
                return;

            int startIndex = -1;
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null && buttons[i].equals(e.getSource())) {
                    startIndex = i;
                    break;
                }
            }
            int findIndex = -1;
            for (int i = startIndex - 1; i >= 0; i--) {
                if (buttons[i] != null && buttons[i].isEnabled() && buttons[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }
            if (findIndex >= 0) {
                buttons[findIndex].requestFocus();
                return;
            }

            for (int i = buttons.length - 1; i > startIndex; i--) {
                if (buttons[i] != null && buttons[i].isEnabled() && buttons[i].isVisible()) {
                    findIndex = i;
                    break;
                }
            }

            if (findIndex >= 0) {
                buttons[findIndex].requestFocus();
                return;
            }
        }
    }

}
