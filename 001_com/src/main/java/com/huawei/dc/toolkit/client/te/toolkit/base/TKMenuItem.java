/*
 * Menu item configured from a MenuItem: localized text, an optional mnemonic, an Alt accelerator
 * and visibility. It then gets an action, either created from a configured class name or returned
 * by a named static factory method. Any failure while setting up the action is traced, and the
 * item is left without an action.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.xml.MenuItem;
import com.huawei.dc.toolkit.client.te.toolkit.TKConfigFactory;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainRes;
import com.huawei.dc.toolkit.client.te.toolkit.action.TKAction;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class TKMenuItem extends JMenuItem
{
    private String id;

    private MenuItem info;

    public TKMenuItem(String _id, MenuItem _info)
    {
        super(TKMainRes.instance().getString(_info.getText()));
        id = _id;
        info = _info;
        // mnemonic
        if (_info.getMnemonic().trim().length() > 0)
        {
            this.setMnemonic(_info.getMnemonic().trim().charAt(0));
        }
        // accelerator
        if (_info.getAccelerator().trim().length() > 0)
        {
            // The uppercased first character serves as the key code, so accelerator s becomes
            // Alt+S, fired on key release.
            this.setAccelerator(KeyStroke.getKeyStroke(Character.toUpperCase(_info.getAccelerator().trim().charAt(0)), ActionEvent.ALT_MASK, true));
        }
        // visible
        if (_info.getVisible().trim().toLowerCase().equals("false"))
        {
            this.setVisible(false);
        }
        else
        {
            this.setVisible(true);
        }

        try
        {
            // A blank action type or action leaves the item with no action and no icon.
            if (_info.getActiontype().trim().length() < 1)
            {
                return;
            }
            if (_info.getAction().trim().length() < 1)
            {
                return;
            }
            if (_info.getActiontype().trim().toLowerCase().equals("class"))
            {
                // The class must extend TKAction and have a public no-argument constructor, or the
                // exception is traced.
                Class load = Class.forName(_info.getAction());
                TKAction ac = (TKAction) load.newInstance();
                this.setAction(ac);
            }
            else
            {

                // Any type other than class calls the static no-argument TKConfigFactory method
                // named by the action; a result that is not a TKAction is ignored.
                Method method = TKConfigFactory.class.getMethod(_info.getAction(), null);
                Object retValue = method.invoke(null, null);
                if (retValue instanceof TKAction)
                {
                    TKAction action = (TKAction) retValue;
                    this.setAction(action);
                }
            }

            // setAction replaces the text with the action's name, so the localized text is set
            // again afterwards.
            this.setText(TKMainRes.instance().getString(_info.getText()));
            this.setIcon(TKResourceManager.getIcon(_info.getIcon()));
           

        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);

        }
    }

    public String getMenuItemID()
    {
        return id;
    }

    public MenuItem getMenuItemInfo()
    {
        return info;

    }

}
