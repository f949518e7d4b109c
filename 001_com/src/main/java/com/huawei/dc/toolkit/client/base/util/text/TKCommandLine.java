/*
 * Reads one definition line of the form "COMMAND:rule;rule" into a list of TKPasswordRule objects,
 * then answers whether a cursor offset in a typed command line sits on a password value. The
 * constructor calls parse, which fills rules and command together; isPwdPosition then asks each
 * rule in turn. The static helpers (counting characters or substrings, finding a keyword bounded
 * by separators, splitting on one character) hold no state and are also called by TKPasswordRule.
 */
package com.huawei.dc.toolkit.client.base.util.text;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKDebug;

import java.util.ArrayList;
import java.util.Vector;

/**
 * CS命令密码规则
 */
public class TKCommandLine
{
    /**
     * Rules built by parse for this line, kept in definition order; isPwdPosition tries them in
     * that order.
     */
    Vector rules = new Vector();

    /**
     * Text before the first colon of the definition, an empty string for a '#' comment line, or
     * null when the line has no colon.
     */
    String command;

    public TKCommandLine(String defineLine)
    {
        // Trimming first lets an indented comment line still be seen as starting with '#'.
        command = parse(defineLine.trim(), rules);
    }

    /**
     *  解析命令行
     */
    private static String parse(String defileLine, Vector rules)
    {
        // Clearing first means only this line's rules remain; a comment line or a line without a
        // colon leaves the list empty, so isPwdPosition returns false.
        rules.clear();
        
        //注释行
        if(defileLine.startsWith("#"))
        {
            return "";
        }
        
        //解析
        int clnPos = defileLine.indexOf(":");
        if(clnPos < 0)
        {
            return null;
        }
        
        // Not trimmed: "add user:Cln=1,Cma=1" gives the command "add user" and one rule.
        String keyCmd = defileLine.substring(0, clnPos);
        String ruleText = defileLine.substring(clnPos + 1).trim();
        
        // Each semicolon-separated piece becomes one rule, so an empty piece between ";;" still
        // adds a position rule with default counts.
        String[] ruleStrings = split(ruleText, TKPasswordRule.SEMICOLON);
        for(int i = 0; i < ruleStrings.length; i++)
        {
            String ruleDefine = ruleStrings[i];
            if(ruleDefine.startsWith("#"))
            {
                continue;
            }
            // This test is case-sensitive, while getDefineValue matches the key in any case.
            int keyPos = ruleDefine.indexOf("Key");
            boolean isByKeyword = (keyPos >= 0);
            String keyWord = getDefineValue(ruleDefine, "Key");
            // Defaults: a missing Cln expects zero colons, and a missing Cma becomes -1, which
            // TKPasswordRule treats as "do not count commas"; a value that fails to parse is
            // reported through inmAssert and leaves 0.
            int colonNum = 0;
            int commaNum = 0;
            try
            {
                if(ruleDefine.indexOf("Cln") >= 0)
                {
                    colonNum = Integer.parseInt(getDefineValue(ruleDefine, "Cln"));
                }
            }
            catch (Exception ex)
            {
                TKDebug.inmAssert(false, "Error while read configuration file pwdCfg.ini:"
                        + ex.toString());
            }
            try
            {
                if(ruleDefine.indexOf("Cma") >= 0)
                {
                    commaNum = Integer.parseInt(getDefineValue(ruleDefine, "Cma"));
                }
                else
                {
                    commaNum = -1;
                }
            }
            catch (Exception ex)
            {
                TKDebug.inmAssert(false, "Error while read configuration file pwdCfg.ini:"
                        + ex.toString());
            }
            
            TKPasswordRule pwdRule = new TKPasswordRule(keyCmd, colonNum, commaNum, keyWord, isByKeyword);
            rules.add(pwdRule);
        }
        
        return keyCmd;
    }
    
    /**
     * 判断当前位置是否为密码位置
     * @param text  当前命令行（可能不完整）
     * @param offset    当前位置
     * @return  是否为密码位置
     */
    public boolean isPwdPosition(String text, int offset)
    {
        // Stops at the first rule that matches; with no rules the result stays false.
        boolean isPwdPosition = false;
            
        for(int i = 0; i < rules.size(); i++)
        {
            TKPasswordRule rule = (TKPasswordRule)rules.get(i);
            isPwdPosition = rule.isPwdPosition(text, offset);
            if(isPwdPosition)
            {
                break;
            }
        }
        
        return isPwdPosition;
    }

    /**
     *  获取字符串中包含字符的个数
     *  @param text 字符串
     *  @param included 计数字符
     */
    public static int getCharNumber(String text, char included)
    {
        char[] chars = text.toCharArray();
        
        int number = 0;
        for(int i = 0; i < chars.length ;i++)
        {
            if(chars[i] == included)
            {
                number ++;
            }
        }
        
        return number;
    }
    
    /**
     *  获取字符串中包含单词的个数
     *  @param text 字符串
     *  @param included 计数单词
     */
    public static int getWordNumber(String text, String included)
    {
        // Counts overlapping matches, so "aaa" with "aa" gives 2; text shorter than included gives
        // 0.
        char[] chars = text.toCharArray();
        
        int number = 0;
        int len = included.length();
        for(int i = 0; i <= (chars.length - len);i++)
        {
            String compString = text.substring(i, i +len);
            if (compString.equals(included))
            {
                number ++;
            }
        }
        
        return number;
    }
    
    /**
     * 获取被定义的字段值
     */
    public static String getDefineValue(String defineText, String key)
    {
        // The key may appear in any case; the value starts one character after the key, skipping a
        // separator such as '=', and runs to the next comma or the end, e.g. "Cln=2,Cma=1" with
        // "Cma" gives pos 6 and value "1".
        int pos = defineText.toLowerCase().indexOf(key.toLowerCase());
        if(pos < 0)
        {
            return null;
        }
        int nextCmaPos = defineText.indexOf(",", pos);
        if(nextCmaPos < 0)
        {
            return defineText.substring(pos + key.length() + 1);
        }
        return defineText.substring(pos + key.length() + 1, nextCmaPos);
    }
    
    /**
     * 根据命令查找完整单词，如ADD USER，不应匹配ADD USERALIAS
     */
    public static int getWholeWordIndex(String text, String keyWord)
    {
        // Starts from the last case-insensitive occurrence; a match at position 0 is accepted
        // without checking the following character.
        int keyWordPosition = text.toUpperCase().lastIndexOf(keyWord.toUpperCase());
        if(keyWordPosition < 0)
        {
            return -1;
        }
        else if(keyWordPosition > 0)
        {
            try
            {
                char preCh = text.charAt(keyWordPosition - 1);
                // When the match ends the text, this read throws and the catch below keeps the
                // last occurrence as the result.
                char nxtCh = text.charAt(keyWordPosition + keyWord.length());
                if(!isCommandChar(preCh) || !isCommandChar(nxtCh))
                {
                    //查找前一处出现
                    String textCut = text;
                    int _position = keyWordPosition;
                    // Walks back through earlier occurrences until one has separators on both
                    // sides, e.g. "add useralias " with "user": the match at 4 is followed by 'a',
                    // the prefix "add " has no match, and -1 is returned.
                    do
                    {
                        textCut = textCut.substring(0, _position);
                        _position = textCut.toUpperCase().lastIndexOf(keyWord.toUpperCase());
                        if(_position == -1)
                        {
                            break;
                        }
                        else if(_position == 0)
                        {
                            preCh = ' ';
                        }
                        else
                        {
                            preCh = textCut.charAt(_position - 1);
                        }
                        // textCut is a prefix of text, so a position found in it is also valid in
                        // the full text and the character after the match can be read there.
                        nxtCh = text.charAt(_position + keyWord.length());
                    }while(!(isCommandChar(preCh) && isCommandChar(nxtCh)));
                    
                    keyWordPosition = _position;
                }
            }
            catch(IndexOutOfBoundsException iobe)
            {
                DCDebugTracer.trace(iobe);
            }
            catch(Exception exc)
            {
                DCDebugTracer.trace(exc);
            }
        }
        
        return keyWordPosition;
    }
    
    /**
     * 根据命令查找完整单词左边，如ADD USER，不应匹配ADD USERALIAS
     */
    public static int getLeftWordIndex(String text, String keyWord)
    {
        // Only the left side must be a separator, so the keyword may begin a longer token: in
        // "mypwd=1,pwd=" the key "pwd" is found at 8, after the comma, while "mypwd=" alone gives
        // -1.
        int keyWordPosition = text.toUpperCase().lastIndexOf(keyWord.toUpperCase());
        if(keyWordPosition < 0)
        {
            return -1;
        }
        else if(keyWordPosition > 0)
        {
            try
            {
                char preCh = text.charAt(keyWordPosition - 1);
                if(!isCommandChar(preCh))
                {
                    //查找前一处出现
                    String textCut = text;
                    int _position = keyWordPosition;
                    do
                    {
                        textCut = textCut.substring(0, _position);
                        _position = textCut.toUpperCase().lastIndexOf(keyWord.toUpperCase());
                        if(_position == -1)
                        {
                            break;
                        }
                        else if(_position == 0)
                        {
                            preCh = ' ';
                        }
                        else
                        {
                            preCh = textCut.charAt(_position - 1);
                        }
                    }
                    while (!isCommandChar(preCh));

                    keyWordPosition = _position;
                }
            }
            catch(IndexOutOfBoundsException iobe)
            {
                DCDebugTracer.trace(iobe);
            }
            catch(Exception exc)
            {
                DCDebugTracer.trace(exc);
            }
        }
        
        return keyWordPosition;
    }
    
    /**
     * 指定字符是否为命令中的分隔字符
     */
    public static boolean isCommandChar(char c)
    {
        // Separators are comma, semicolon, colon, space, tab, CR and LF; the keyword searches
        // above use this set as word boundaries.
        return ((c == TKPasswordRule.COMMA) || (c == TKPasswordRule.SEMICOLON)
                || (c == ' ') || (c == TKPasswordRule.COLON) || (c == '\t')
                || (c == '\r') || (c == '\n'));
    }
    
    /**
     * 分割命令行
     */
    public static String[] split(String s, char c)
    {
        // Consecutive separators give empty strings and a trailing separator adds nothing, e.g.
        // "a;;b;" gives ["a", "", "b"], ";a" gives ["", "a"], and an empty string gives an empty
        // array.
        ArrayList strings = new ArrayList();
        char[] cs = s.toCharArray();
        
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < cs.length; i++)
        {
            if(cs[i] == c)
            {
                strings.add(sb.toString());
                sb.delete(0, sb.length());
            }
            else
            {
                sb.append(cs[i]);
                if(i == (cs.length - 1))
                {
                    strings.add(sb.toString());
                }
            }
        }
        
        String[] rets = new String[strings.size()];
        for(int i = 0; i < strings.size(); i++)
        {
            rets[i] = strings.get(i).toString();
        }
        
        return rets;
    }
}
