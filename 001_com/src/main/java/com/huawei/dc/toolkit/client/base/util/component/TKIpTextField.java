/*
 * Lets a Swing text field hold a dotted IPv4 address and keeps its numeric form as a long in
 * ipValue. TEIPInputDocument filters edits: a multi-character insert replaces the whole text when
 * it splits into four parts that are blank or 0 to 255. A single digit is inserted only while its
 * part stays a valid octet, possibly moving on to the next part, and deletions keep the dots in
 * place. splitString is the parser behind every check. getValue validates the raw text with
 * isValidFormatString, which also copies a full valid address into ipValue, while the overriding
 * getText reports the text normalized to four decimal parts.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKIpValue;
import com.huawei.dc.toolkit.client.base.util.TKRes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TKIpTextField extends TKTextField
{
    /**
     * Language Resource
     */
    TKRes res = TKRes.instance();

    private boolean isShow = false;
    /**
     * Starts at 0 and changes only through setValue or a successful isValidFormatString, so it
     * holds the last address that passed a full check.
     */
    private TKIpValue ipValue = new TKIpValue(0L);

    /**
     * 构造函数，使用 TEIPInputDocument 作为文档
     */
    public TKIpTextField()
    {
        super();

        TEIPInputDocument doc = new TEIPInputDocument(this);
        setDocument(doc);
        // Sets ipValue and puts its text form into the field through TEIPInputDocument's filter.
        setValue(0L);
    }

    /**
     * 获取 IP 
     * @return IP地址
     */
    public long getValue()
    {
        // Validates the raw document text rather than the normalized getText. isValidFormatString
        // is always evaluated first and refreshes ipValue when the text is a full valid address;
        // otherwise the earlier value is returned, with a beep and an error dialog only when
        // isShow is set.
        if (!isValidFormatString(splitString(super.getText(), '.')) && isShow)
        {
            Toolkit.getDefaultToolkit().beep();
            TKOptionPane.showMessageDialog(getParent(), res.getString(
                                                "INPUT_IP_ERR"), res.getString(
                                                "Hint"), 1);
        }

        return ipValue.getValue();
    }

    /**
     * 设置 IP 对象
     * @param value IP 值
     */
    public void setValue(long value)
    {
        ipValue.setValue(value);
        setText(ipValue.toString());
    }

    /**
     * IP 地址输入文档
     */
    class TEIPInputDocument extends PlainDocument
    {
        /**
         * The field whose caret is moved when input skips over a dot or lands after one.
         */
        public JTextComponent textComponent;

        /**
         *  trans object of jtextfield
         * @param tc 文本控件
         *
         */
        public TEIPInputDocument(JTextComponent tc)
        {
            textComponent = tc;
        }

        /**
         * 实现输入字符的合法性判断
         * @param offset 偏移
         * @param s 字符串
         * @param attributeSet 属性
         * @throws BadLocationException BadLocationException
         */
        public void insertString(int offset, String s, AttributeSet attributeSet)
                throws BadLocationException
        {
            /**
             *  多个字符一次插入时，整体替换
             *
             */
            if (s.length() > 1)
            {
                /**
                 *  分拣后的字符值
                 */
                ArrayList strList;
                strList = splitString(s, '.');

                if (isValidString(strList))
                {
                    super.remove(0, getLength());
                    super.insertString(0, s, attributeSet);
                }
            }
            else if (s.length() == 1)
            {
                /**
                 * 单个字符插入：输入 . 时跳过已有的 . 字符，
                 * 非数字字符被拒绝，数字字符在当前段有效时插入，
                 * 否则若光标位于 . 之前，尝试插入到下一段
                 */
                char inputChar;
                String oldStr;

                inputChar = s.charAt(0);
                // oldStr is the text before the insert, and all the checks below are made against
                // it.
                oldStr = getText(0, getLength());

                /**
                 * 重新设置. 输入的位置
                 */
                if ((inputChar == '.') && (offset != oldStr.length()) &&
                        (oldStr.charAt(offset) == '.'))
                {
                    // A dot typed just before an existing dot only moves the caret past that dot;
                    // a dot typed anywhere else reaches parseChar and is refused with a beep.
                    textComponent.setCaretPosition(offset + 1);

                    return;
                }

                /**
                 * 对输入字符的合法性进行判断
                 */
                if (!parseChar(inputChar))
                {
                    // Only ASCII digits get past this point.
                    Toolkit.getDefaultToolkit().beep();

                    return;
                }
                else
                {
                    /**
                     *  对新插入的字符进行合法性判断
                     */
                    if (isValidInputString(oldStr, s.charAt(0), offset))
                    {
                        // The digit fits the part it lands in, so it is inserted where it was
                        // typed.
                        super.insertString(offset, s, attributeSet);
                    }
                    else if (isLastField(oldStr, offset))
                    {
                        // If the digit does not fit and the caret sits right before a dot, it is
                        // tried at the start of the next part: in "192..." typing 5 at offset 3
                        // would give 1925, so it goes to offset 4 and the text becomes "192.5..".
                        int pos = offset +
                                  oldStr.substring(offset).indexOf(".") + 1;

                        if (isValidInputString(oldStr, s.charAt(0), pos))
                        {
                            textComponent.setCaretPosition(pos);
                            textComponent.setSelectionStart(pos);
                            super.insertString(pos, s, attributeSet);
                        }
                        else
                        {
                            Toolkit.getDefaultToolkit().beep();
                        }
                    }
                    else
                    {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
            }
        }

        /**
         * 执行删除数据过程中的操作
         * @param offset 偏移
         * @param length 长度
         */
        public void remove(int offset, int length) throws BadLocationException
        {
            String oldStr = getText(0, getLength());

            // Empty text, or an offset outside the text, leaves the document unchanged.
            if (oldStr.equals(""))
            {
                return;
            }

            if ((offset < 0) || (offset >= oldStr.length()))
            {
                return;
            }

            if (length > 1)
            {
                /**
                 * 截取要删除的部分字符串 
                 * 在原始字符串中删除需要删除的内容
                 * 补上相同数量的"."字符后拼接剩余的字符串
                 */
                int i;
                String subString = oldStr.substring(offset, length + offset);
                StringBuffer sb = new StringBuffer();
                sb.append(oldStr.substring(0, offset));

                int pos = subString.indexOf(".");
                int size;

                size = subString.length();

                // Appends one dot for each dot found in the deleted span, and i bounds the loop by
                // the span length.
                for (i = 0; (i < size) && (pos != -1);
                         pos = subString.indexOf(".", pos + 1), i++)
                {
                    sb.append('.');
                }

                sb.append(oldStr.substring(offset + length));

                // After the plain removal, an sb longer than one character takes insertString's
                // multi-character path, which replaces the remaining text with sb when its four
                // parts pass isValidString; the caret then returns to offset.
                super.remove(offset, length);
                insertString(0,
                             sb.toString(),
                             null);
                textComponent.setCaretPosition(offset);
            }
            else
            {
                /**
                 * 1,当字符串中删掉的内容不是. 字符，则直接删除
                 * 2.当字符串中删掉的是. 字符，则只移动插入符
                 */
                /**
                 * 当前要删除的字符
                 */
                int pos;

                pos = offset;

                // A single-character delete removes a digit but never a dot: deleting a dot only
                // moves the caret onto it, so the four parts stay separated.
                if (oldStr.charAt(pos) != '.')
                {
                    super.remove(offset, length);
                }
                else
                {
                    /**
                     *  重新设置文本框插入符的位置
                     */
                    if ((offset >= 0) && (offset < oldStr.length()))
                    {
                        textComponent.setCaretPosition(pos);
                    }
                }
            }
        }

        /**
         * parse the character.
         * @param inputValue inputValue
         * @return 是否
         * 
         */
        public boolean parseChar(char inputValue)
        {
            boolean retValue = false;

            // Accepts only '0' to '9'; dots are handled before this check is reached.
            if ((inputValue >= '0') && (inputValue <= '9'))
            {
                retValue = true;
            }

            return retValue;
        }

        /**
         * 判断在指定位置插入字符后所在段是否有效
         * @param oldStr 旧字符串
         * @param inputValue 输入值
         * @param offset 偏移
         * @return 是否
         */
        private boolean isValidInputString(String oldStr, char inputValue,
                                           int offset)
        {
            /**
             *  返回值变量
             */
            boolean flag = false;

            /**
             * 临时变量
             */
            int i = 0, startStation, inputStation, value;
            // Offsets past the end are clamped to the text length.
            offset = (offset > oldStr.length()) ? oldStr.length() : offset;

            String validValue = oldStr.substring(0, offset).trim();

            /**
             * 获取. 字符在原始字段值中的位置
             */
            startStation = validValue.lastIndexOf(".");
            // The edited part starts at the last dot before offset; with no dot there it is the
            // first part, which has its own range.
            boolean firstField = (startStation == -1);

            if (startStation == -1)
            {
                startStation = 0;
                inputStation = oldStr.indexOf(".");
            }
            else
            {
                inputStation = oldStr.indexOf(".", startStation + 1);

                /**
                 * 当没有查找到时，则取原始字符串的结尾
                 */
                if (inputStation == -1)
                {
                    // For a later part, the part ends at the next dot, or at the end of the text
                    // when it is the last part.
                    inputStation = oldStr.length();
                }
            }

            /**
             * 拼接插入字符后所在段的字符串
             */
            StringBuffer sb = new StringBuffer();

            /**
             * 根据判断条件得出在满足所有的条件下获取可用的字符串
             */
            while (true)
            {
                /**
                 * 当大于 inputstation 时，则停止加，作为最后需要检验的字符串
                 */
                if (i > inputStation)
                {
                    break;
                }

                if (startStation <= i)
                {
                    /**
                     * 在插入位置加入输入的字符
                     */
                    if (i == offset)
                    {
                        sb.append(inputValue);
                    }

                    /**
                     *  不需要拼接. 字符
                     */
                    if (i < oldStr.length())
                    {
                        if (oldStr.charAt(i) != '.')
                        {
                            //当小于原始字符串的长度且当前字符不是"."的字符时
                            sb.append(oldStr.charAt(i));
                        }
                    }
                }

                i++;
            }

            /**
             * 最后可做验证的字符串
             */
            validValue = sb.toString().trim();

            try
            {
                // The first part must be 1 to 223 and the other parts 0 to 255; any part also
                // fails when it starts with "00", runs past three characters, or does not parse,
                // as an empty part does not.
                value = Integer.parseInt(validValue);

                if (firstField)
                {
                    /**
                     * 第一段的判定条件：1.范围是否在 [1,223] 2.是否以"00"开头 3.长度是否大于 3
                     */
                    flag = (value >= 1) && (value <= 223) &&
                           (validValue.indexOf("00") != 0) &&
                           validValue.length() <= 3;
                }
                else
                {
                    /**
                     *  其余段位的判定条件是：1.范围是否在 [0,255] 2.是否以"00"开头 3.长度是否大于 3
                     */
                    flag = (value >= 0) && (value <= 255) &&
                           (validValue.indexOf("00") != 0) &&
                           validValue.length() <= 3;
                }
            }
            catch (Exception ex)
            {
                flag = false;
            }

            return flag;
        }

        /**
         * 判断光标是否停留在 . 字符之前
         * @param oldStr  旧字符串
         * @param offset  偏移
         * @return 是否
         */
        private boolean isLastField(String oldStr, int offset)
        {
            int pos;

            // True only when the character at offset is a dot, that is, when the caret is at the
            // end of its part.
            pos = oldStr.indexOf(".", offset);

            return (pos == offset);
        }
    }

    /**
     * 判断当前输入的合法性，有效时更新 IP 值
     * @param strList 字符串模型
     * @return 是否
     */
    public boolean isValidFormatString(ArrayList strList)
    {
        /**
         *  返回值变量
         */
        boolean flag = false;
        int i;

        /**
         * 正确拆分后的字符串须有四个元素
         */
        if ((strList != null) && (strList.size() == 4))
        {
            // Needs exactly four parts with none of them blank; otherwise the result is false and
            // ipValue is left as it was.
            if (strList.contains(""))
            {
                return flag;
            }

            flag = true;

            int[] ip = { 0, 0, 0, 0 };

            /**
             * 将字符串数据转换为整数类型
             */
            for (i = 0; i < 4; i++)
            {
                // Parts are trimmed by splitString but not checked for digits; a non-numeric part
                // makes parseInt throw out of this method, since nothing here catches it.
                ip[i] = Integer.parseInt((String) strList.get(i));

                /**
                 * 每一段有效字符的判定条件：第一段取 (0,255]，其余段取 [0,255]
                 */
                flag = (i == 0) ? ((ip[i] > 0) && (ip[i] <= 255))
                        : ((ip[i] >= 0) && (ip[i] <= 255));

                if (!flag)
                {
                    break;
                }
            }

            if (flag)
            {
                /**
                 * 四段有效的字符串设置为有效的 IP对象中
                 */
                ipValue.setValue(((long) ip[0] << 24) | ((long) ip[1] << 16) |
                                 (ip[2] << 8) | ip[3]);
            }
        }

        return flag;
    }

    /**
     * 检查各非空段是否在 [0,255] 内
     * @param strList 字符串数组
     * @return 是否
     */
    private boolean isValidString(ArrayList strList)
    {
        /**
         * 返回值变量
         */
        boolean flag = false;

        /**
         * 临时变量
         */
        String tmp;

        /**
         * 有效的数据须有4段
         */
        if ((strList != null) && (strList.size() == 4))
        {
            // Unlike isValidFormatString, this allows blank parts, so partly filled text such as
            // "1..30.40" passes; four blank parts, as in "...", pass too.
            flag = true;

            int value = 0;

            /**
             * 验证四段是否满足条件
             */
            for (int i = 0; i < 4; i++)
            {
                tmp = (String) strList.get(i);

                /**
                 * 空白的段位不做验证
                 */
                if (!tmp.trim().equals(""))
                {
                    try
                    {
                        // Parts that do not parse as decimal integers fail here instead of
                        // throwing.
                        value = Integer.parseInt(tmp);

                        /**
                         * 每一段的判定条件：取 [0,255]
                         */
                        flag = ((value >= 0) && (value <= 255));
                    }
                    catch (Exception ex)
                    {
                        flag = false;
                    }

                    if (!flag)
                    {
                        return flag;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * 将带有点号的 IP地址按分隔符拆分，各段去除首尾空白，
     * 相邻分隔符之间及首尾的空段记为空字符串
     * @param strSplit 字符串
     * @param index 分隔字符
     * @return 集合对象
     */
    public static ArrayList splitString(String strSplit, char index)
    {
        // Each separator closes one part, and the text after the last separator is always added,
        // so the list has one more part than there are separators; e.g. "1..3." gives "1", "",
        // "3", "". Null input gives an empty list, and a part made only of spaces also becomes
        // empty after trimming.
        ArrayList strList = new ArrayList(5);

        if (strSplit != null)
        {
            int len = strSplit.length();
            int i = 0;
            //当前段的起始位置
            int oldPos = 0;

            for (i = 0; i < len; i++)
            {
                if (strSplit.charAt(i) == index)
                {
                    if (oldPos == i)
                    {
                        strList.add("");
                    }
                    else
                    {
                        strList.add(strSplit.substring(oldPos, i).trim());
                    }

                    oldPos = i + 1;
                }
            }

            /**
             * 结尾的对象特殊处理
             */
            if (oldPos == len)
            {
                strList.add("");
            }
            else
            {
                strList.add(strSplit.substring(oldPos).trim());
            }
        }

        return strList;
    }

    /**
     * @param isShow 是否显示
     */
    public void setIsShow(boolean isShow)
    {
        // Controls whether getValue shows a dialog for an invalid address; it is false by default.
        this.isShow = isShow;
    }

    /**
     * 测试用函数
     * @param args 参数
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("Test Formated Document");

        final TKIpTextField test = new TKIpTextField();

        frame.getContentPane().setLayout(new GridBagLayout());
        frame.setBounds(100, 100, 150, 120);

        JButton btn = new JButton("test");
        test.setIsShow(true);
        btn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                test.setText("129.9.0.1");
            }
        });

        frame.getContentPane()
             .add(test, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                               GridBagConstraints.WEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0), 0, 0));
        frame.getContentPane()
             .add(btn, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                              GridBagConstraints.WEST,
                                              GridBagConstraints.NONE,
                                              new Insets(0, 0, 0, 0), 0, 0));
        frame.setVisible(true);
    }

    /**
     * @return 文本域
     */
    public String getText()
    {
        String text = super.getText();

        if (text != null)
        {
            text = text.trim();

            ArrayList iplist = splitString(text, '.');

            int[] ip =
            {
                    0, 0, 0, 0
            };

            try
            {
                // Fewer than four parts throw IndexOutOfBoundsException, and a blank or
                // non-numeric part throws NumberFormatException; both land in the catch.
                ip[0] = Integer.parseInt(iplist.get(0).toString());
                ip[1] = Integer.parseInt(iplist.get(1).toString());
                ip[2] = Integer.parseInt(iplist.get(2).toString());
                ip[3] = Integer.parseInt(iplist.get(3).toString());
            }
            catch (Exception e)
            {
            	DCDebugTracer.trace(e);
            	// A partly filled address is returned as typed, so that its caller refuses it; a
            	// blank one reads 0.0.0.0.
            	if (text.replace('.', ' ').trim().length() > 0)
            	{
            	    return text;
            	}
            }

            text = "" + ip[0] + "." + ip[1] + "." + ip[2] + "." + ip[3];
        }

        return text;
    }
}
