/*
 * Menu built from a configured MenuItem: its text is looked up by key in the main resources, its
 * mnemonic is the first character of the trimmed mnemonic, which must not be empty, and it is
 * hidden only when visible reads false in any letter case.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

import com.huawei.dc.toolkit.client.base.util.xml.MenuItem;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainRes;

import javax.swing.JMenu;

public class TKMenu extends JMenu
{
    private String id;

    private MenuItem info;

    public TKMenu(String _id, MenuItem _info)
    {
        super(TKMainRes.instance().getString(_info.getText()));

        id = _id;
        info = _info;

        // mnemonic
        setMnemonic(_info.getMnemonic().trim().charAt(0));

        // visible

        if (_info.getVisible().trim().toLowerCase().equals("false"))
        {
            this.setVisible(false);
        }
        else
        {
            this.setVisible(true);
        }
    }

    public String getMenuID()
    {
        return id;
    }

    public MenuItem getMenuInfo()
    {
        return info;
    }
}
