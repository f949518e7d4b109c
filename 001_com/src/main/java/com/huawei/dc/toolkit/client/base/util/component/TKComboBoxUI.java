package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box look of the toolkit. With popupFitsItems the list that drops down is at least as wide
 * as its widest item, so long paths, filters and group names show in full even when the box itself
 * is narrow; otherwise the list is as wide as the box.
 */
public class TKComboBoxUI extends BasicComboBoxUI
{
    private boolean popupFitsItems;

    public TKComboBoxUI()
    {
        this(false);
    }

    public TKComboBoxUI(boolean popupFitsItems)
    {
        this.popupFitsItems = popupFitsItems;
    }

    protected ComboPopup createPopup()
    {
        return new BasicComboPopup(comboBox)
        {
            protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
            {
                if (popupFitsItems)
                {
                    int itemsWidth = list.getPreferredSize().width;
                    // A scrolling list needs room for its scroll bar too.
                    if (comboBox.getItemCount() > comboBox.getMaximumRowCount())
                    {
                        itemsWidth += scroller.getVerticalScrollBar().getPreferredSize().width;
                    }
                    pw = Math.max(pw, itemsWidth);
                }
                return super.computePopupBounds(px, py, pw, ph);
            }
        };
    }
}
