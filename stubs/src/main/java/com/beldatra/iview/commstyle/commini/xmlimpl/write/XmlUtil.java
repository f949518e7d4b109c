// Stand-in for the host framework's XML settings (outside code that no registry serves):
// the character encoding with which CommStyleManager reads the next style files.
package com.beldatra.iview.commstyle.commini.xmlimpl.write;

public final class XmlUtil
{
    private static String c_strEncoding = null;

    private XmlUtil()
    {
    }

    /**
     * @param strEncoding e.g. "UTF-8"; null to take the encoding that each file declares
     */
    public static synchronized void setEncoding(String strEncoding)
    {
        c_strEncoding = strEncoding;
    }

    public static synchronized String getEncoding()
    {
        return c_strEncoding;
    }

    /**
     * @return the text with the characters that XML reserves written as entities
     */
    public static String escape(String strText)
    {
        StringBuilder oOut = new StringBuilder(strText.length());
        for (char c : strText.toCharArray())
        {
            switch (c)
            {
                case '<':
                    oOut.append("&lt;");
                    break;
                case '>':
                    oOut.append("&gt;");
                    break;
                case '&':
                    oOut.append("&amp;");
                    break;
                case '"':
                    oOut.append("&quot;");
                    break;
                default:
                    oOut.append(c);
                    break;
            }
        }
        return oOut.toString();
    }
}
