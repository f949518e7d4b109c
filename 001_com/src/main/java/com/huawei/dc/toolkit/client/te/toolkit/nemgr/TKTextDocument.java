/*
 * Filters text typed or pasted into a Swing text component before it reaches the underlying
 * PlainDocument, using a document type fixed at construction. Every insert first passes a
 * byte-length check and then a character check for its type. A refused insert beeps and leaves the
 * text unchanged. The positive-integer type also checks the resulting number against an optional
 * range: it clears the field below the minimum and replaces the text with the maximum above it.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Custom PlainDocument. <br>
 */
public class TKTextDocument extends PlainDocument
{
    //  Constants
    /**
     * 通用文档(不作过滤和限制)
     */
    public static final int Common_Doc = 1;

    /**
     * 名字文档(去掉非法的字符 / : * ? " \ < > |)
     */
    public static final int Name_Doc = 2;

    /**
     * 16进制文档(只能输入0-9,a-f,A-F)
     */
    public static final int Hex_Doc = 3;

    /**
     * 正整数文档(只能输入0-9)
     */
    public static final int PositiveInteger_Doc = 4;

    //  Attributes
    private int maxLength = 0;
    /**
     * Any value other than the four constants falls to the default branch, which inserts without
     * filtering.
     */
    private int docType;              //  这必须在初始化时设定
    /**
     * The range applies only to PositiveInteger_Doc. The defaults span the whole int range, so
     * without the three-argument constructor no parsed value can fall outside it.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;

    /**
     * 输入的字节总数不能超过maxLength(为0时不加限制)
     */
    public TKTextDocument(int maxLength, int docType)
    {
        this.maxLength = maxLength;
        this.docType = docType;
    }

    /**
     * 使用TKTextDocument(docType)初始化时,默认对输入框的字符长度不加以限制
     */
    public TKTextDocument(int docType)
    {
        this.docType = docType;
    }


    /**
     * 相应输入框只能在minValue和maxValue之间取值
     */
    public TKTextDocument(int docType, int minValue, int maxValue)
    {
        this.docType = docType;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }


    @Override
    public void insertString(int offset,
                             String str,
                             AttributeSet att)
            throws BadLocationException
    {

        // Length is measured in bytes of the platform default charset, not in characters, so a
        // multi-byte character uses more of maxLength than a single-byte one.
        int len = this.getLength();
        String text = this.getText(0, len);
        byte[] bytes = text.getBytes();
        byte[] insertBytes = str.getBytes();

        // This check runs before the type filter, so it applies to every type. Example: with
        // maxLength 8 and 6 bytes of text, inserting 3 bytes gives 9 > 8, and the insert is
        // refused whole, not truncated. The one- and three-argument constructors leave maxLength
        // at 0, which means no limit.
        if (maxLength != 0 && bytes.length + insertBytes.length > maxLength)
        {
            // 有最大长度限制
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        // 根据文档类型作相应的过滤
        switch (docType)
        {
            case Common_Doc:
                super.insertString(offset, str, att);
                break;
            case Name_Doc:
                // One forbidden byte anywhere in the inserted string refuses the whole insert, so
                // a paste with a single bad character is dropped entirely.
                for (int i = 0; i < insertBytes.length; i++)
                {
                    byte aByte = insertBytes[i];
                    if (aByte == 47 ||
                            aByte == 58 ||
                            aByte == 42 ||
                            aByte == 63 ||
                            aByte == 34 ||
                            aByte == 92 ||
                            aByte == 60 ||
                            aByte == 62 ||
                            aByte == 124)
                    {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
                super.insertString(offset, str, att);
                break;
            case Hex_Doc:
                for (int i = 0; i < insertBytes.length; i++)
                {
                    byte aByte = insertBytes[i];
                    if (!((aByte >= 48 && aByte <= 57)
                          || (aByte >= 97 && aByte <= 102)
                          || (aByte >= 65 && aByte <= 70)))
                    {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
                super.insertString(offset, str, att);
                break;
            case PositiveInteger_Doc:
                for (int i = 0; i < insertBytes.length; i++)
                {
                    byte aByte = insertBytes[i];
                    if ((aByte >= 48 && aByte <= 57))
                    {
                        //可以输入
                    }
                    else
                    {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
                //如果字符范围设置了,先判断合法再决定是否输入
                String prevStr = this.getText(0, this.getLength());
                String dbgStr = "";
                int val = 0;
                dbgStr = prevStr.substring(0, offset) + str + prevStr.substring(offset, prevStr.length());

                try
                {
                    // This throws for an empty result, such as an empty string inserted into an
                    // empty field, and for digit strings beyond int range, such as eleven digits.
                    // Both are refused with a beep.
                    val = Integer.parseInt(dbgStr);
                }
                catch (NumberFormatException e)
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
                // Any result starting with two zeros is refused without a beep; a single leading
                // zero such as 05 still passes.
                if (dbgStr.startsWith("00"))
                {
                    //不让输入
                    return;
                }
                else if (val < minValue)
                {
                    // Below minValue the whole field is cleared rather than keeping the old text.
                    // For example, with minValue 10, typing 5 into an empty field leaves it empty.
                    remove(0, getLength());
                    return;
                }
                else if (val > maxValue)
                {
                    // Above maxValue the text is clamped: with maxValue 100, inserting 5 after 12
                    // gives 125, so the text becomes 100. super.insertString is called directly,
                    // so the clamped value does not pass through this filter again.
                    str = String.valueOf(maxValue);
                    remove(0, getLength());
                    super.insertString(0, str, att);
                    return;
                }
                else
                {
                    super.insertString(offset, str, att);
                    break;
                }
            default:
                super.insertString(offset, str, att);
        }

    }

}
