/*
 * Reads two text files and extracts the routes from each line: subnets written with a mask length,
 * followed by the IP addresses that come after them. It then reduces both lists to the entries
 * found in only one of them. execute reads each file with readFile, which calls getMatchStr on
 * every line, and compare then removes the shared entries in place from the caller's vectors.
 */
package com.huawei.dc.common.comparefiles;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/*
 * 类名: CompareRouting.java 类作用描述: 从文本中解析网络路由,并进行比较
 */
public class CompareRouting {
    // 显示时网段一列的对齐宽度
    private static final int lenght = 21;

    // 带掩码长度的网段, 形如 a.b.c.d/n
    private static final String regx = "(\\d{1,3}(\\.)\\d{1,3}(\\.)\\d{1,3}(\\.)\\d{1,3})/\\d{1,2}";

    // 单独的IP地址, 形如 a.b.c.d
    private static final String ipRegx = "\\d{1,3}(\\.)\\d{1,3}(\\.)\\d{1,3}(\\.)\\d{1,3}";

    /*
     * execute(比较文件) <p> 参数的解释: <p> leftFile rightFile leftVec rightVec 比较路由
     */
    public static void execute(String leftFile, String rightFile, Vector<String> leftVec, Vector<String> rightVec) {
        if ((null == leftFile) || (null == rightFile) || (null == leftVec) || (null == rightVec)) {
            return;
        }

        readFile(leftFile, leftVec);
        readFile(rightFile, rightVec);

        // If either file gave no routes, both vectors are returned as read, with nothing removed.
        if ((leftVec.size() == 0) || (rightVec.size() == 0)) {
            return;
        }
        compare(leftVec, rightVec);
    }

    /*
     * compare(比较两个向量，去除相同的元素,然后保存到相应的向量中) <p> 参数的解释: <p> leftVec rightVec 比较路由
     */
    private static void compare(Vector<String> leftVec, Vector<String> rightVec) {
        // Copies left and keeps what also appears in right; removeAll drops every occurrence,
        // duplicates included, so left [A, B, B] and right [B, C] end as [A] and [C].
        Vector<String> retainSet = (Vector<String>) leftVec.clone();
        // 取交
        retainSet.retainAll(rightVec);
        // 左边移除交部分
        leftVec.removeAll(retainSet);
        // 右边移除交部分
        rightVec.removeAll(retainSet);
    }

    /*
     * readFile(读取文件，按相应的规则进行过滤，然后保存到相应的向量中) <p> 参数的解释: <p> strFile contentVec 比较路由
     */
    private static void readFile(String strFile, Vector<String> contentVec) {
        // 读取文件
        BufferedReader oReader = null;
        String line = null;

        try {
            // 从文件中读
            oReader = new BufferedReader(new FileReader(strFile));

            // 读取文本第一行
            line = oReader.readLine();

            // 按行读取文本
            while (line != null) {
                String data = getMatchStr(line);

                // 如果内容为空，则不添加到向量中。
                if (!data.equals("")) {
                    contentVec.add(data);
                }
                line = oReader.readLine();
            }
        } catch (IOException e) {
            DCDebugTracer.trace(e);
        } finally {
            try {
                if (null != oReader) {
                    oReader.close();
                }
            } catch (IOException e) {
                DCDebugTracer.trace(e);
            }
        }
    }

    /*
     * getMatchStr(匹配行中的字符串) <p> 参数的解释: <p> data 匹配行中的字符串
     */
    private static String getMatchStr(String data) {
        StringBuffer result = new StringBuffer();

        if (null == data) {
            return result.toString();
        }

        int index = 0;

        try {
            Pattern p = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(data);

            // 查找行中带掩码长度的网段
            while (m.find()) {
                if (null != m.group()) {
                    // Several subnets on one line are appended back to back, and index records
                    // where the last one ends.
                    index = m.end();
                    result.append(m.group());
                }
            }
            // 获取网段之后出现的IP地址
            Pattern ipPattern = Pattern.compile(ipRegx, Pattern.CASE_INSENSITIVE);
            Matcher ipMatcher = ipPattern.matcher(data);
            while (ipMatcher.find(index)) {
                if (null != ipMatcher.group()) {
                    index = ipMatcher.end();
                    result.append(getSpace(result.toString()));
                    result.append(ipMatcher.group());
                }
            }

        } catch (PatternSyntaxException e) {
            DCDebugTracer.trace(e);
        }

        // trim removes the leading padding added when a line has addresses but no subnet.
        return result.toString().trim();
    }

    /*
     * getSpace(返回空串，用于显示时的对齐) <p> 参数的解释: <p> data 匹配行中的字符串
     */
    private static String getSpace(String data) {
        // Always at least one space, so once the text reaches 21 characters each later address is
        // separated by a single space.
        int tempLenght = Math.max(lenght - data.length(), 1);
        StringBuffer sb = new StringBuffer(20);
        while (tempLenght > 0) {
            sb.append(" ");
            tempLenght--;
        }
        return sb.toString();
    }
}
