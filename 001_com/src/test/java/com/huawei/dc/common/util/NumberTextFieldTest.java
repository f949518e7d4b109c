package com.huawei.dc.common.util;

import static org.junit.Assert.assertEquals;

import javax.swing.text.Document;

import org.junit.Test;

public class NumberTextFieldTest
{
    /** A value within a range that starts at 10 can be typed digit by digit. */
    @Test
    public void valueAboveMinimumCanBeTyped() throws Exception
    {
        NumberTextField oField = new NumberTextField(10, 20, 2);
        Document oDocument = oField.getDocument();
        oDocument.insertString(oDocument.getLength(), "1", null);
        oDocument.insertString(oDocument.getLength(), "5", null);
        assertEquals("15", oField.getText());
    }
}
