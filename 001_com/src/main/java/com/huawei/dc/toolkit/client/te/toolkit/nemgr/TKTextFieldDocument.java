/*
 * Limits a text field to maxLength bytes of the platform default charset and refuses any insert
 * that contains one of the listed characters. A refused insert beeps and inserts nothing, not even
 * part of the string.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TKTextFieldDocument extends PlainDocument
{

    private int maxLength;

    public TKTextFieldDocument(int maxLength)
    {
        this.maxLength = maxLength;
    }


    @Override
    public void insertString(int offset,
                             String str,
                             AttributeSet att)
            throws BadLocationException
    {

        int len = this.getLength();
        String test = this.getText(0, len);
        byte[] bytes = test.getBytes();

        // Here 0 does not mean unlimited: with maxLength 0, every non-empty insert is refused.
        if (bytes.length + str.getBytes().length > maxLength)
        {
            // 输入的字节总数不能超过maxLength
            Toolkit.getDefaultToolkit().beep();
        }
        else if (str.contains("/") ||
                str.contains(":") ||
                str.contains("*") ||
                str.contains("?") ||
                str.contains("\"") ||
                str.contains("\\") ||
                str.contains("<") ||
                str.contains(">") ||
                str.contains("|"))
        {
            // Any inserted string containing one of these characters is refused.
            Toolkit.getDefaultToolkit().beep();
        }
        else
        {
            super.insertString(offset, str, att);
        }
    }

}
