// Stand-in for the host framework's style-file manager (outside code that no registry serves).
// Reads style files, style/productstyle/<name>.xml (see ResourceMng.findStyleFile), of the form
//   <COMMSTYLE>
//     <AREADESC areaname="...">
//       <DESC descname="...">
//         <PARAS><PARA name="..." value="..."/>...</PARAS>
//         <DESC descname="...">...</DESC>
//       </DESC>
//     </AREADESC>
//   </COMMSTYLE>
// (the root element's name is free), and writes tables as XML.
package com.beldatra.iview.commstyle.commini;

import com.beldatra.iview.commstyle.commini.xmlbind.PARA;
import com.beldatra.iview.commstyle.commini.xmlbind.PARAS;
import com.beldatra.iview.commstyle.commini.xmlimpl.write.XmlUtil;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.util.DebugTracer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class CommStyleManager
{
    private static CommStyleManager c_oInstance = null;

    public static synchronized CommStyleManager getInstance()
    {
        if (null == c_oInstance)
        {
            c_oInstance = new CommStyleManager();
        }
        return c_oInstance;
    }

    /**
     * @param strName the file's path under style/productstyle/ without ".xml",
     *            e.g. "conf/mainfrm/regionconfig"
     * @return the file's content, or null when there is no such file or it can't be read
     */
    public CommStyleInfo getCommonStyleFile(String strName)
    {
        URL oURL = ResourceMng.getInstance().findStyleFile(strName + ".xml");
        if (null == oURL)
        {
            return null;
        }
        try (InputStream oIn = oURL.openStream())
        {
            InputSource oSource = new InputSource(oIn);
            String strEncoding = XmlUtil.getEncoding();
            if (null != strEncoding)
            {
                oSource.setEncoding(strEncoding);
            }
            Element oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(oSource).getDocumentElement();
            List<AreaDescContainer> oAreas = new ArrayList<AreaDescContainer>();
            for (Element oArea : children(oRoot, "AREADESC"))
            {
                oAreas.add(new AreaDescContainer(oArea.getAttribute("areaname"), readDescs(oArea)));
            }
            return new CommStyleInfo(oAreas);
        }
        catch (Exception e)
        {
            DebugTracer.trace("CommStyleManager: can't read " + oURL);
            DebugTracer.trace(e);
            return null;
        }
    }

    private static List<DescContainer> readDescs(Element oParent)
    {
        List<DescContainer> oDescs = new ArrayList<DescContainer>();
        for (Element oDesc : children(oParent, "DESC"))
        {
            List<PARA> oParas = new ArrayList<PARA>();
            for (Element oParasElem : children(oDesc, "PARAS"))
            {
                for (Element oPara : children(oParasElem, "PARA"))
                {
                    oParas.add(new PARA(oPara.getAttribute("name"), oPara.getAttribute("value")));
                }
            }
            oDescs.add(new DescContainer(oDesc.getAttribute("descname"), new PARAS(oParas),
                readDescs(oDesc)));
        }
        return oDescs;
    }

    private static List<Element> children(Element oParent, String strTag)
    {
        List<Element> oList = new ArrayList<Element>();
        for (Node oNode = oParent.getFirstChild(); null != oNode; oNode = oNode.getNextSibling())
        {
            if (oNode instanceof Element && strTag.equals(oNode.getNodeName()))
            {
                oList.add((Element) oNode);
            }
        }
        return oList;
    }

    /**
     * Writes tables as
     * <TABLES><TABLE title="..."><HEADER><COLUMN>...</COLUMN></HEADER>
     * <ROW><CELL>...</CELL></ROW></TABLE></TABLES>.
     *
     * @param arrSourceData the rows of each table; a row is an array, a collection or one value
     * @param oColumnNames the column names of each table, as an array or a collection
     * @param arrTitles the title of each table
     */
    public void saveDataToXML(Collection[] arrSourceData, List oColumnNames, String[] arrTitles,
        Writer oOut) throws IOException
    {
        oOut.write("<TABLES>\n");
        for (int i = 0; i < arrSourceData.length; i++)
        {
            String strTitle = (null == arrTitles || i >= arrTitles.length || null == arrTitles[i])
                ? "" : arrTitles[i];
            oOut.write("  <TABLE title=\"" + XmlUtil.escape(strTitle) + "\">\n");
            if (null != oColumnNames && i < oColumnNames.size())
            {
                writeLine(oOut, "HEADER", "COLUMN", oColumnNames.get(i));
            }
            if (null != arrSourceData[i])
            {
                for (Object oRow : arrSourceData[i])
                {
                    writeLine(oOut, "ROW", "CELL", oRow);
                }
            }
            oOut.write("  </TABLE>\n");
        }
        oOut.write("</TABLES>\n");
        oOut.flush();
    }

    private static void writeLine(Writer oOut, String strLine, String strCell, Object oValues)
        throws IOException
    {
        oOut.write("    <" + strLine + ">");
        for (Object oValue : values(oValues))
        {
            oOut.write("<" + strCell + ">" + XmlUtil.escape(String.valueOf(oValue)) + "</" + strCell
                + ">");
        }
        oOut.write("</" + strLine + ">\n");
    }

    private static Collection<?> values(Object oValues)
    {
        if (oValues instanceof Object[])
        {
            return java.util.Arrays.asList((Object[]) oValues);
        }
        if (oValues instanceof Collection)
        {
            return (Collection<?>) oValues;
        }
        List<Object> oOne = new ArrayList<Object>();
        oOne.add(oValues);
        return oOne;
    }
}
