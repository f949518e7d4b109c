package com.huawei.dc.adapter.swimap.imap12.util;

import com.beldatra.imap12.util.InmLengthLimitPasswordField;

import java.awt.event.MouseEvent;

/**
 * The program's password field that takes at most the given number of characters, over the
 * platform's InmLengthLimitPasswordField.
 */
public class DCInmLengthLimitPasswordField extends InmLengthLimitPasswordField
{
    private static final long serialVersionUID = 1L;

    /** Whether the field shows its tooltip; off until the program turns it on. */
    private boolean m_bTooltipEnabled = false;

    public DCInmLengthLimitPasswordField(int iMaxLength)
    {
        super(iMaxLength);
    }

    /**
     * Shows the given characters; null empties the field.
     */
    public void setText(char[] text)
    {
        setText(null == text ? "" : String.valueOf(text));
    }

    /**
     * Shows the field's tooltip text, or hides it.
     */
    public void setTooltipEnabled(boolean bEnabled)
    {
        m_bTooltipEnabled = bEnabled;
    }

    @Override
    public String getToolTipText(MouseEvent event)
    {
        return m_bTooltipEnabled ? super.getToolTipText(event) : null;
    }
}
