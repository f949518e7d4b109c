/*
 * Decides whether a cursor offset in a command line is on a password value, using counts of colons
 * and commas that lie outside double quotes. A position rule checks how many colons, and
 * optionally commas after the last colon, come between the command and the cursor. A keyword rule
 * also needs the keyword after the command, with no comma after it and no colon between it and the
 * cursor. Both kinds cut the text at the offset, need the command as a separate word, and reject
 * text with unbalanced unescaped quotes or a semicolon after the command.
 */
package com.huawei.dc.toolkit.client.base.util.text;

import com.huawei.dc.common.util.DCDebugTracer;

/**
 * CS命令密码规则
 */
public class TKPasswordRule {
    public static final char SEMICOLON = ';';

    public static final char COMMA = ',';

    public static final char COLON = ':';

    /**
     * Chosen by the constructor: true sends isPwdPosition to the keyword check, false to the
     * position check.
     */
    boolean isByKeyWord = false;

    /**
     * False when commaNum is negative, e.g. the -1 that TKCommandLine stores for a rule without
     * Cma; commas are then not counted.
     */
    boolean cmaValid = true;

    int colonNum = 0;

    int commaNum = 0;

    String cmdKey = "";

    String keyWord = "";

    public TKPasswordRule(String cmd, int cln, int cma, String key, boolean byKeyWord) {
        colonNum = cln;
        commaNum = cma;
        cmdKey = cmd;
        keyWord = key;
        isByKeyWord = byKeyWord;
        cmaValid = (commaNum >= 0);
    }

    public TKPasswordRule(String cmd, int cln, int cma, String key) {
        this(cmd, cln, cma, key, true);
    }

    public TKPasswordRule(String cmd, int cln, int cma) {
        this(cmd, cln, cma, null, false);
    }

    /**
     * 判断当前位置是否为密码位置
     * @param cmdLine	当前命令行
     * @param offset	当前位置
     * @return	是否为密码位置
     */
    public boolean isPwdPosition(String cmdLine, int offset) {
        if (isByKeyWord) {//按查找密码关键字规则触发
            return isPwdPositionByKeyword(cmdLine, offset);
        } else {//按位置规则触发
            return isPwdPositionByPosition(cmdLine, offset);
        }
    }

    /**
     * 根据指定规则判断当前位置是否为密码位置
     * @param cmdLine	命令行
     * @param offset	当前位置
     * @return	是否为密码位置
     */
    private boolean isPwdPositionByPosition(String cmdLine, int offset) {
        //查找命令
        if (cmdLine.toLowerCase().indexOf(cmdKey.toLowerCase()) < 0) {
            return false;
        }

        // An offset past the end cannot be a position in this line.
        if (offset > cmdLine.length()) {
            return false;
        }
        //不查找之后的内容
        String headText = cmdLine.toLowerCase().substring(0, offset);

        //单双引号合法性检查
        if (!checkQuotationmarks(headText)) {
            return false;
        }

        //查找命令（格式严格）
        int cmdPosition = TKCommandLine.getWholeWordIndex(headText.toLowerCase(), cmdKey.toLowerCase());
        // The command must be a separate word, so "add user" is not found inside "add useralias".
        if (cmdPosition < 0) {
            return false;
        }

        //截掉命令之前的内容，避免干扰
        String validText = headText.substring(cmdPosition);

        //分号后不应再有命令，存在错误行
        if (validText.indexOf(String.valueOf(TKPasswordRule.SEMICOLON)) >= 0) {
            // A semicolon after the command means another statement has begun.
            return false;
        }

        //冒号数判断
        int colons = TKCommandLine.getCharNumber(validText, TKPasswordRule.COLON);
        int colonsNIQuot = getCharNumberInQuotationmark(validText, TKPasswordRule.COLON);
        // Only unquoted colons count: with colonNum 1, "add user:name=a,pwd=" passes, and "add
        // user:x=\"a:b\"" still has one counted colon.
        if ((colons - colonsNIQuot) != colonNum) {
            return false;
        }

        if (!cmaValid) {
            // Without a comma count the colon count alone decides.
            return true;
        }

        //取最后一个冒号之后关于逗号的部分
        int lastClnPs = validText.lastIndexOf(String.valueOf(TKPasswordRule.COLON));
        // Commas are counted from the last colon, or over the whole text when there is none (-1
        // becomes 0): in "add user:name=a,pwd=" that gives ":name=a,pwd=", one comma.
        String forCmaText = validText.substring(Math.max(lastClnPs, 0));

        //逗号数判断
        int commas = TKCommandLine.getCharNumber(forCmaText, TKPasswordRule.COMMA);
        int commasNIQuot = getCharNumberInQuotationmark(forCmaText, TKPasswordRule.COMMA);
        if ((commas - commasNIQuot) != commaNum) {
            return false;
        }

        return true;
    }

    /**
     * 根据指定规则判断当前位置是否为密码位置
     * @param cmdLine	命令行
     * @param offset	当前位置
     * @return	是否为密码位置
     */
    private boolean isPwdPositionByKeyword(String cmdLine, int offset) {
        if (cmdLine.toLowerCase().indexOf(cmdKey.toLowerCase()) < 0) {
            return false;
        }

        if (offset > cmdLine.length()) {
            return false;
        }
        //不查找之后的内容
        String headText = cmdLine.substring(0, offset);

        //单双引号合法性检查
        if (!checkQuotationmarks(headText)) {
            // Checked on the original-case text; quote balance does not depend on case.
            return false;
        }

        //查找命令（格式严格）
        int cmdPosition = TKCommandLine.getWholeWordIndex(headText.toLowerCase(), cmdKey.toLowerCase());
        if (cmdPosition < 0) {
            return false;
        }

        //截掉命令之前的内容，避免干扰
        String validText = headText.substring(cmdPosition);

        //分号后不应再有命令，存在错误行
        if (validText.indexOf(String.valueOf(TKPasswordRule.SEMICOLON)) >= 0) {
            return false;
        }

        //取关键字位置（格式宽松）
        int keyPosition = TKCommandLine.getLeftWordIndex(validText.toLowerCase(), keyWord.toLowerCase());
        if (keyPosition < 0) {
            return false;
        }

        //关键字之后不应再出现逗号
        String textAfterKey = validText.substring(keyPosition + 1);
        // The cut starts one character into the keyword; any later comma means the cursor has
        // moved on to another parameter.
        if (textAfterKey.indexOf(TKPasswordRule.COMMA) >= 0) {
            return false;
        }

        //关键字前冒号数判断
        String keyText = validText.substring(0, keyPosition);
        // Requiring both this count and the count over the whole text to equal colonNum means no
        // unquoted colon lies between the keyword and the cursor.
        int colons1 = TKCommandLine.getCharNumber(keyText, TKPasswordRule.COLON);
        int colonsNIQuot1 = getCharNumberInQuotationmark(keyText, TKPasswordRule.COLON);
        if ((colons1 - colonsNIQuot1) != colonNum) {
            return false;
        }

        //命令之后全部内容的冒号数判断
        int colons2 = TKCommandLine.getCharNumber(validText, TKPasswordRule.COLON);
        int colonsNIQuot2 = getCharNumberInQuotationmark(validText, TKPasswordRule.COLON);
        if ((colons2 - colonsNIQuot2) != colonNum) {
            return false;
        }

        //逗号数判断
        if (!cmaValid) {
            //对于逗号不需要考虑的情况，符合上述即可
            return true;
        }

        // Same comma count as the position check, taken from the last colon onward.
        int lastClnPs = validText.lastIndexOf(String.valueOf(TKPasswordRule.COLON));
        String forCmaText = validText.substring(Math.max(lastClnPs, 0));

        int commas1 = TKCommandLine.getCharNumber(forCmaText, TKPasswordRule.COMMA);
        int commasNIQuot1 = getCharNumberInQuotationmark(forCmaText, TKPasswordRule.COMMA);
        if ((commas1 - commasNIQuot1) != commaNum) {
            return false;
        }

        return true;
    }

    //未转义的双引号须成对出现
    public static boolean checkQuotationmarks(String commandText) {
        // The literal is a backslash followed by a quote; subtracting those leaves the unescaped
        // quotes, e.g. `a "x\"y"` has 3 quotes, 1 escaped, 2 left, so it passes.
        int questionMarks = TKCommandLine.getWordNumber(commandText, "\\\"");
        int quotationMarks = TKCommandLine.getCharNumber(commandText, '"');

        int quotationNum = ((quotationMarks - questionMarks) % 2);
        return (quotationNum == 0);
    }

    public static int getCharNumberInQuotationmark(String commandText, char c)
    {
        // With no quote, nothing lies inside quotes.
        if(commandText.indexOf('"') < 0)
            return 0;
        // Split drops a trailing empty piece, so even-indexed pieces lie outside quotes and
        // odd-indexed ones inside.
        String[] quots = TKCommandLine.split(commandText, '"');
        String[] quots2 = new String[quots.length];
        int number = 0;
        int k = 0;
        for(int i = 0 ; i < quots.length ; i++)
            {
            quots2[i] = "";
            String quot = quots[i];
            // A piece ending in a backslash ended at an escaped quote, so it is joined with the
            // following pieces up to one that does not end in a backslash; e.g. "", "a\", "b"
            // become "", "a\b", "".
            if(quot.endsWith("\\"))
                {
                StringBuffer subQuot = new StringBuffer();
                for(int tempI = i + 1 ; tempI < quots.length ; tempI++)
                    {
                    subQuot.append(quots[tempI]);
                    quots2[++i] = "";
                    if(!quots[tempI].endsWith("\\"))
                        break;
                    }
                quot = quot + subQuot.toString();
                }
            // Joined pieces are packed toward the front at k; the slots they left behind stay
            // empty strings and add nothing to the count.
            quots2[k] = quot;
            k ++;
            }
        for(int i = 0 ; i < quots2.length ; i++)
            {
            DCDebugTracer.trace(i + "\t" + quots2[i]);
            // Odd slots lie inside quotes: `x:"p,q",r` splits into "x:", "p,q", ",r", so one comma
            // is counted inside quotes.
            if(i % 2 != 0)
                number += TKCommandLine.getCharNumber(quots2[i], c);
            }
        return number;
    }

}
