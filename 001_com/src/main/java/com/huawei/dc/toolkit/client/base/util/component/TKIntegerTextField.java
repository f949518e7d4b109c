/*
 * Restricts a Swing text field to integer text in a chosen radix and range, and checks it at three
 * points that all read the min, max, radix and nLimit fields set by the constructor.
 * IntegerDocument filters each insert: the resulting text must fit nLimit, parse in radix and not
 * start with "00", and a result above max is undone and replaced by max. When focus leaves,
 * doFocusOperation checks the finished text, beeps on empty, unparsable or out-of-range text, and
 * then calls doOperation. getText and getValue clamp values as they read them and write the
 * clamped text back into the field, and bAlarm and ct gate every beep.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.zip.DataFormatException;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * 
 * 整数类型的文本框
 * 提供数据有效性的验证功能
 * 
 */
public class TKIntegerTextField extends TKTextField
{
    /**
     * 警告标记，TRUE 时，显示警告
     */
    boolean bAlarm = true;

    /**
     * 文本长度限制
     */
    int nLimit = 11;

    /**
     * 有效数据的最小值，默认为 0
     */
    int min = 0;

    /**
     * 有效数据的最大值，默认为 Integer.MAX_VALUE
     */
    int max = Integer.MAX_VALUE;

    /**
     * 计数器，用于控制警告的提示
     */
    int ct = 0;

    /**
     * 解析值的进制基数
     * @see java.lang.Integer#parseInt(String, int)
     */
    int radix = -1;

    /**
     * 
     * 是否允许为空，默认值为 false
     * 
     */
    private boolean acceptNull = false;

    /**
     * 设置是否允许为空
     * 
     * @param acceptNull 是否允许为空
     */
    public void setAcceptNull(boolean acceptNull)
    {
        // When true, doFocusOperation returns before its try block on empty text, so neither the
        // beep nor doOperation runs.
        this.acceptNull = acceptNull;
    }

    /**
     * 用于区分是否是系统内部插入字符方式的标志
     */
    boolean isDirectInsert = false;

    /**
     * 
     * 默认最小值 0，最大值 Integer.MAX_VALUE，10 进制
     * @see TKIntegerTextField#TKIntegerTextField(int, int, int)
     * 
     */
    public TKIntegerTextField()
    {
        this(0, Integer.MAX_VALUE, 10);
    }

    /**
     * 
     * 最大值为 Integer.MAX_VALUE，10 进制
     * @param minN 最小值
     * @see TKIntegerTextField#TKIntegerTextField(int, int, int)
     * 
     */
    public TKIntegerTextField(int minN)
    {
        this(minN, Integer.MAX_VALUE, 10);
    }

    /**
     * 
     * 10 进制
     * @param minN 最小值
     * @param maxN 最大值
     * @see TKIntegerTextField#TKIntegerTextField(int, int, int)
     * 
     */
    public TKIntegerTextField(int minN, int maxN)
    {
        this(minN, maxN, 10);
    }

    /**
     * 仅在拥有焦点时处理按键绑定
     * @see javax.swing.JComponent#processKeyBinding(KeyStroke, KeyEvent, int, boolean)
     * 
     */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
    {
        // Bindings registered for ancestor or focused-window conditions are handled only while
        // this field itself has focus; returning false leaves the key stroke unconsumed so it can
        // reach other components.
        if (hasFocus())
        {
            return super.processKeyBinding(ks, e, condition, pressed);
        }
        else
        {
            return false;
        }
    }

    /**
     * 
     * 构造函数
     * 基本数据初始化
     * @param minN 最小值
     * @param maxN 最大值
     * @param radix 数据进制，值为[2-36]
     * @see Integer#parseInt(String, int)
     * 
     */
    public TKIntegerTextField(int minN, int maxN, int radix)
    {
        super();
        // The document reads min, max, radix, nLimit and isDirectInsert from this instance on
        // every insert, so the assignments below, and later setRange calls, take effect without
        // replacing it.
        setDocument(new IntegerDocument(this));
        min = minN;
        max = maxN;
        this.radix = radix;

        // nLimit bounds the trimmed length of old plus new text in IntegerDocument: 10 characters
        // hold Integer.MAX_VALUE (2147483647), and 11 leave room for a leading minus when min is
        // not positive.
        if (min > 0)
        {
            nLimit = 10;
        }
        else
        {
            nLimit = 11;
        }

        // listener is a field, so removeFocusListener() and IntegerDocument can detach exactly
        // this instance.
        addFocusListener(listener);
    }

    /**
     * 
     * 移除焦点监听器
     * 
     */
    public void removeFocusListener()
    {
        removeFocusListener(listener);
    }

    /**
     * 
     * 获取正确的数值，用于字符串的解析，
     * 当字符的长度为零时，返回当前可以接受的最小值，
     * 当超出可接受范围时，将最小值赋给当前文本框，作为有效值返回
     * @return 正确的数
     * @see Integer#parseInt(String, int)
     * 
     */
    public int getValue()
    {
        // This is the overriding getText, which blanks a zero and rewrites values above max to max
        // before returning; e.g. the text "0" comes back empty and the method returns min.
        String s = getText();
        int value;

        if (s.length() == 0)
        {
            // The beep sounds only when bAlarm is set and ct is 0; ct is raised now and lowered by
            // a task queued on the event thread, so calls made before that task runs do not beep
            // again.
            if (bAlarm && ct == 0)
            {
                ct++;
                Toolkit.getDefaultToolkit().beep();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        ct--;
                    }
                });
            }

            return min;
        }
        else if (s.equals("-"))
        {
            // A lone minus sign, which IntegerDocument admits as the start of a negative number,
            // is taken as 0 and then range-checked.
            value = 0;
        }
        else
        {
            // Text that does not parse in radix makes parseInt throw NumberFormatException out of
            // getValue; nothing here catches it.
            value = Integer.parseInt(s, radix);
        }

        // With min not above max, only values below min can still be out of range here, since
        // getText already rewrote values above max; e.g. with min 10 the text "5" becomes "10" in
        // the field and 10 is returned.
        if (value < min || value > max)
        {
            setText(Integer.valueOf(min).toString());
            value = min;

            if (bAlarm && ct == 0)
            {
                ct++;
                Toolkit.getDefaultToolkit().beep();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                    }
                });
                ct--;
            }
        }

        return value;
    }

    /**
     * 
     * 设置数据的可接受范围
     * @param min 最小值
     * @param max 最大值
     * 
     */
    public void setRange(int min, int max)
    {
        // Only the bounds change: nLimit keeps its constructor value, and the current text is not
        // rechecked until the next read, insert or focus loss.
        this.min = min;
        this.max = max;
    }

    /**
     * 
     * 返回当前可以接受的最小值
     * @return 最小值
     * 
     */
    public int getMin()
    {
        return min;
    }

    /**
     * 
     * 返回当前可以接受的最大值
     * @return 最大值
     * 
     */
    public int getMax()
    {
        return max;
    }

    /**
     * 设置控件的提示接口函数
     * @param alarm TRUE 提示状态
     */
    public void setAlarm(boolean alarm)
    {
        bAlarm = alarm;
    }

    /**
     * 超出最大值时将文本置为最大值，值为 0 时将文本置空
     * @return text for field
     * 
     */
    public String getText()
    {
        int value;

        try
        {
            // Empty text, a lone minus, or any text that is invalid in radix is returned
            // unchanged, with no clamping.
            value = Integer.parseInt(super.getText(), radix);
        }
        catch (Exception e)
        {
            return super.getText();
        }

        // Reading the text also edits the field: a value above max is written back as max in
        // radix, e.g. max 100 and the text "250" leave "100" in the field.
        if (max < value)
        {
            super.setText(Integer.toString(max, radix));
        }

        // A zero is blanked so it never shows; because value is the parsed number, a text
        // rewritten to max is blanked only when max is 0.
        if (value == 0)
        {
            super.setText("");
        }

        return super.getText();
    }

    /**
     * 不进行判断，取当前的文本值
     * @return 文本值
     */
    public String getTextEx()
    {
        // Returns the document text without getText's clamping and blanking, and without the edits
        // those make to the field.
        return super.getText();
    }

    /**
     * 
     * 响应焦点事件的监听器。
     * 
     */
    FocusListener listener = new FocusListener()
    {
        /**
         * 用于数据的相关判断，包括：
         * <ul>
         * <li>字符串是否符合可以解析的格式</li>
         * <li>解析的值是否符合可接受的范围</li>
         * </ul>
         * 若以上条件之一不成立，则发出提示音
         * 
         */
        public synchronized void focusLost(FocusEvent e)
        {
            // Each focus loss runs the same check that callers can also trigger directly through
            // doFocusOperation.
            doFocusOperation();
        }

        /** {@inheritDoc} */
        public void focusGained(FocusEvent evt)
        {
        }
    };

    /**
     * 焦点失去后的操作
     * 
     */
    public void doFocusOperation()
    {
        // Goes through the overriding getText, so a zero is already empty here and fails as empty
        // text unless acceptNull is set.
        String text = getText();

        if (acceptNull && (text == null || text.equals("")))
        {
            return;
        }

        try
        {
            //empty -> error
            if (text.length() == 0)
            {
                // Empty text takes the same catch path as unparsable or out-of-range text.
                throw new DataFormatException();
            }
            else
            {
            	// Text that is not a number, such as "-", is treated as an error like an out-of-range
            	// value; the finally block still runs doOperation.
            	int value;
            	try
            	{
            	    value = Integer.parseInt(text, radix);
            	}
            	catch (NumberFormatException nfe)
            	{
            	    throw new DataFormatException();
            	}
                // Both bounds are inclusive, so min and max themselves pass.
                if (value < min || value > max)
                {
                    throw new DataFormatException();
                }
            }
        }
        catch (DataFormatException ex)
        {
            isDirectInsert = true;
            isDirectInsert = false;
            // The beep is gated by bAlarm and by ct being 0.
            if (bAlarm && ct == 0)
            {
                ct++;
                Toolkit.getDefaultToolkit().beep();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                    }
                });
                ct--;
            }
            return;
        }finally{
        	// finally also runs after the return in the catch, so doOperation follows both a
        	// passing and a failing check; only the acceptNull exit above skips it.
        	doOperation();
        }
    }
    
    /**
     * 在焦点校验完成后执行该操作
     */
    public void doOperation(){
    	
    }

    /**
     * 整数输入文档，只接受插入后仍可解析为有效整数的字符
     * @see javax.swing.text.PlainDocument#insertString
     * 
     */
    class IntegerDocument extends PlainDocument
    {
        /**
         * Must be a TKIntegerTextField, because the range handling below casts it to reach its
         * listener field.
         */
        private JTextComponent textComponent;

        /**
         * 
         *  trans object of jtextfield
         * @param tc 文本控件
         *
         */
        public IntegerDocument(JTextComponent tc)
        {
            textComponent = tc;
        }

        /**
         * 在文本中插入字符，当且仅当，插入后的字符保持可解析出有效的数据
         * @exception throws BadLocationException
         */
        public void insertString(int offset, String s, AttributeSet attributeSet)
                throws BadLocationException
        {
            // Kept so the inserted span can be removed again if the result exceeds max.
            int insertCount = s.length();

            // While isDirectInsert is set, every filter below is bypassed.
            if (isDirectInsert)
            {
                super.insertString(offset, s, attributeSet);

                return;
            }

            String prevStr = textComponent.getText();
            String dbgStr = "";

            // A minus sign is refused outright when min is zero or more, since no negative value
            // could then be valid.
            if (s.equals("-"))
            {
                if (min >= 0)
                {
                    return;
                }
            }

            // Counts the trimmed lengths of the old text and the insert; e.g. with nLimit 10 and a
            // ten-digit text, any further digit is dropped.
            if (prevStr.trim().length() + s.trim().length() > nLimit)
            {
                return;
            }

            try
            {
                // Builds dbgStr, the text as it would read after the insert, and parses it only as
                // a test; any exception drops the insert silently. A middle offset splices s in,
                // offset 0 prefixes it, and any other offset appends it.
                if (offset > 0 && offset < prevStr.length())
                {
                    dbgStr = prevStr.substring(0, offset) + s +
                             prevStr.substring(offset, prevStr.length());
                    int value = Integer.parseInt(dbgStr, radix);
                }
                else if (offset == 0)
                {
                    if (s.equals("-"))
                    {
                        // A minus typed into an empty field skips the parse, since "-" alone
                        // cannot parse; dbgStr stays empty and the insert goes through.
                        if (textComponent.getText().length() != 0)
                        {
                            dbgStr = s + prevStr;
                            int value = Integer.parseInt(dbgStr, radix);
                        }
                    }
                    else
                    {
                        dbgStr = s + prevStr;
                        int value = Integer.parseInt(dbgStr, radix);
                    }
                }
                else
                {
                    dbgStr = prevStr + s;
                    int value = Integer.parseInt(dbgStr, radix);
                }
            }
            catch (Exception ex)
            {
                return;
            }

            // Rejects a leading double zero, e.g. typing 0 in front of "05", which would give
            // "005".
            if (dbgStr.startsWith("00"))
            {
                return;
            }

            // After inserting, the whole field is re-parsed to test the max bound, with a lone
            // minus or unparsable text counted as 0.
            super.insertString(offset, s, attributeSet);

            int value;

            if (s.equals("-") && textComponent.getText().length() == 1)
            {
                value = 0;
            }
            else
            {
                try
                {
                    value = Integer.parseInt(textComponent.getText(), radix);
                }
                catch (Exception ex)
                {
                    value = 0;
                }
            }

            if (value > max)
            {
                // Above max, the inserted characters are taken out again and the field is set to
                // max; the shared focus listener is detached while beeping and then added back.
                super.remove(offset, insertCount);

                if (bAlarm && ct == 0)
                {
                    ct++;
                    textComponent.removeFocusListener(((TKIntegerTextField) textComponent).listener);
                    Toolkit.getDefaultToolkit().beep();
                    ct--;
                    textComponent.addFocusListener(((TKIntegerTextField) textComponent).listener);
                }

                textComponent.setText(Integer.valueOf(max).toString());
            }
            else if (dbgStr.length() == 4)
            {
                if (Integer.parseInt(dbgStr, radix) < min)
                {
                    super.remove(offset, insertCount);

                    if (bAlarm && ct == 0)
                    {
                        ct++;
                        textComponent.removeFocusListener(((TKIntegerTextField) textComponent).listener);
                        Toolkit.getDefaultToolkit().beep();
                        ct--;
                        textComponent.addFocusListener(((TKIntegerTextField) textComponent).listener);
                    }

                    textComponent.setText(Integer.valueOf(min).toString());
                }
            }
        }
    }
}
