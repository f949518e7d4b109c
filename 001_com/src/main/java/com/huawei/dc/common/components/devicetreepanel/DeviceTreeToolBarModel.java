/*
 * Holds an ordered list of toolbar entries (button descriptors, vertical separators and other
 * components) together with one button listener, and hands both out to whoever builds the toolbar.
 * After dispose both references are null, so the model must not be used again.
 */
package com.huawei.dc.common.components.devicetreepanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class DeviceTreeToolBarModel
{

    /**
     * This raw list mixes DeviceTreeButtonInfo objects and JComponents, so readers must check each
     * entry's type.
     */
    private ArrayList m_oComponents = new ArrayList(2);// model's component list

    private DeviceTreeButtonListener m_oButtonListener = new DeviceTreeButtonListener();

    public static final int BUTTON_LIST_DEFAULT_COUNT = 2;

    /**
     * addButton, add DeviceTreeButtonInfo to this model's component list
     * 
     */
    public void addButton(DeviceTreeButtonInfo oButton)
    {
        m_oComponents.add(oButton);
    }

    /** add separator to model's component list */
    public void addVerticalSeperator()
    {
        JSeparator oSeparator = new JSeparator(SwingConstants.VERTICAL);

        m_oComponents.add(oSeparator);
    }

    public void addComponent(JComponent oComponent)
    {
        m_oComponents.add(oComponent);

    }

    public boolean isEmpty()
    {
        if (0 == m_oComponents.size())
        {
            return true;
        }
        return false;
    }

    public List getComponentList()
    {
        // Returns the live list, not a copy, so changes made by the caller show up in the model.
        return m_oComponents;
    }

    public DeviceTreeButtonListener getButtonListener()
    {
        return m_oButtonListener;
    }

    /**
     * @param buttonListener the buttonListener to set
     */
    public void setButtonListener(DeviceTreeButtonListener buttonListener)
    {
        m_oButtonListener = buttonListener;
    }

    public void dispose()
    {
        m_oButtonListener = null;
        // After this, the add methods and isEmpty throw NullPointerException, and getComponentList
        // returns null.
        m_oComponents = null;
    }
}
