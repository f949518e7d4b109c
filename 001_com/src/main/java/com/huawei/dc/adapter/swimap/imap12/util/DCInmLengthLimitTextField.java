package com.huawei.dc.adapter.swimap.imap12.util;

import com.beldatra.imap12.util.InmLengthLimitTextField;

/**
 * The program's text field that takes at most the given number of characters, over the
 * platform's InmLengthLimitTextField.
 */
public class DCInmLengthLimitTextField extends InmLengthLimitTextField
{
    private static final long serialVersionUID = 1L;

    public DCInmLengthLimitTextField(int iMaxLength)
    {
        super(iMaxLength);
    }
}
