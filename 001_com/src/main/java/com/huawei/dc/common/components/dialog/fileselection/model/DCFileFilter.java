/*
 * Swing file filter that matches file names against a suffix pattern such as "*.txt;*.log". The
 * pattern is turned into a lower-case regular expression once, in the constructor, and each accept
 * call matches the whole lower-cased name against it. Directories always pass, so the user can
 * still navigate. The description comes from a resource key or from the caller.
 */
package com.huawei.dc.common.components.dialog.fileselection.model;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *         文件名后缀过滤器
 */
public class DCFileFilter extends FileFilter
{
    /** 文件后缀 */
    private String m_strPostfix = "*.*";

    /** 描述 */
    private String m_strDescription = "";

    /** 解析后的正则表达式 */
    private String m_strRegexp = "*.*";

    /** 资源管理器 */
    private ResourceManager m_oResMgr = ResourceManager.getInstance();
    
    /** 任意类型文件后缀 */
    public static final String ALL_FILE_POSTFIX = "*.*";
    
    /** 任意类型文件正则表达式 */
    private static final String ALL_REG_EXP = ".+";

    /**
     * 默认构造函数
     */
    public DCFileFilter()
    {
        m_strPostfix = ALL_FILE_POSTFIX;
        // 全文件的正则表达式
        m_strRegexp = ALL_REG_EXP;        
        m_strDescription = m_oResMgr.getResString("ALL_FILE_FILTER_DESCRIPTION");
    }
    
    public String getM_strPostfix()
    {
        return m_strPostfix;
    }
    
    /**
     * 构造函数
     * @param strPostfix 文件后缀，支持通配符，多个后缀以分号分隔。
     */
    public DCFileFilter(String strPostfix)
    {
        m_strPostfix = strPostfix;
        m_strRegexp = constructRegexp(strPostfix);
        // The postfix itself is used as the resource key for the description.
        m_strDescription = m_oResMgr.getResString(strPostfix);
    }
    
    /**
     * 构造函数
     * @param strPostfix 文件后缀，支持通配符，多个后缀以分号分隔。
     * @param strDescription 用户可见的文件类型描述,若为空则默认为文件后缀。
     */
    public DCFileFilter(String strPostfix, String strDescription)
    {
        m_strPostfix = strPostfix;
        m_strRegexp = constructRegexp(strPostfix);
        m_strDescription = strDescription;
    }
    
    /**
     * 将文件后缀转换为正则表达式
     * @param strPostfix 文件后缀
     * @return 正则表达式
     */
    private String constructRegexp(String strPostfix)
    {
        // Reads the field rather than the parameter, so each constructor must assign m_strPostfix
        // before calling this.
        String strTmpPostfix = m_strPostfix.trim();
        
        // 全文件
        if (ALL_FILE_POSTFIX.equals(strTmpPostfix))
        {
            return ALL_REG_EXP;
        }
        
        // Worked example: "*.txt; *.log" loses its space, ";" becomes alternation, and each "*"
        // becomes ".+" followed by a backslash that escapes the next dot. The result is
        // ".+\.txt|.+\.log", so "A.TXT" matches once lower-cased.
        strTmpPostfix = strTmpPostfix.replaceAll(" ", "");
        strTmpPostfix = strTmpPostfix.replaceAll(";", "|");
        strTmpPostfix = strTmpPostfix.replaceAll("\\*", ".+\\\\");
        
        return strTmpPostfix.toLowerCase();
    }
    
    /**
     * 判断文件名是否匹配指定的过滤器
     * @param strFileName 文件名
     * @return 是否匹配
     */
    public boolean accept(String strFileName)
    {
        if (null != strFileName)
        {
           // String.matches needs the whole name to match one alternative, so "a.txt.bak" is
           // rejected by ".+\.txt".
           return strFileName.toLowerCase().matches(m_strRegexp);
        }
        return false;
    }

    /**
     * 判断该文件是否满足显示规则，也就是是否满足过滤规则。
     * @param f File对象
     * @return 是否满足显示规则
     */
    @Override
    public boolean accept(File f)
    {
        if (null != f)        
        {
            if(f.isDirectory())
            {
                return true;
            }
            return accept(f.getName());            
        }        
        return false;
    }

    /**
     * 过滤器描述
     * @return 过滤器描述
     */
    @Override
    public String getDescription()
    {
        return m_strDescription;
    }   
    
    @Override
    public String toString()
    {
        // With a description the text shows both parts, e.g. "Text(*.txt)"; without one, only the
        // postfix.
        if (!"".equals(m_strDescription)) {
            return m_strDescription + "(" + m_strPostfix + ")";
        } else {
            return m_strPostfix;
        }
    }
}
