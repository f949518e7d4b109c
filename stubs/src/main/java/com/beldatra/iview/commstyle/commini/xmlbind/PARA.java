// Stand-in for the host framework's style-file parameter (outside code that no registry serves):
// a <PARA name="..." value="..."/> of a style file.
package com.beldatra.iview.commstyle.commini.xmlbind;

public class PARA
{
    private final String m_strName;

    private final String m_strValue;

    public PARA(String strName, String strValue)
    {
        m_strName = strName;
        m_strValue = strValue;
    }

    public String getName()
    {
        return m_strName;
    }

    public String getValue()
    {
        return m_strValue;
    }
}
