// Part of the stand-in for outside code (the help manager's JavaHelp files): an element of an
// index, table of contents or map file, with its attributes in file order and its child
// elements; reading and writing those files.
package com.beldatra.iview.util.helpmanagement.xml;

import com.beldatra.iview.util.CommonUtil;
import com.beldatra.iview.util.DebugTracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

abstract class HelpXmlNode
{
    final Map<String, String> attributes = new LinkedHashMap<String, String>();

    final List<HelpXmlNode> children = new ArrayList<HelpXmlNode>();

    /** The element's name in the file. */
    abstract String elementName();

    /** The element for a child of the given name, or null when such a child is not kept. */
    abstract HelpXmlNode newChild(String name);

    /** The attribute that names the element among its siblings. */
    abstract String keyAttribute();

    String key()
    {
        return attributes.get(keyAttribute());
    }

    /**
     * @return true when a child has the same attributes as the node (their children aside)
     */
    boolean containsChild(HelpXmlNode node)
    {
        if (null == node)
        {
            return false;
        }
        for (HelpXmlNode child : children)
        {
            if (child.attributes.equals(node.attributes))
            {
                return true;
            }
        }
        return false;
    }

    HelpXmlNode childByKey(String key)
    {
        for (HelpXmlNode child : children)
        {
            if (null == key ? null == child.key() : key.equals(child.key()))
            {
                return child;
            }
        }
        return null;
    }

    <T extends HelpXmlNode> List<T> childrenOf(Class<T> type)
    {
        List<T> typed = new ArrayList<T>();
        for (HelpXmlNode child : children)
        {
            if (type.isInstance(child))
            {
                typed.add(type.cast(child));
            }
        }
        return typed;
    }

    private void readFrom(Element element)
    {
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++)
        {
            attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        }
        for (Node node = element.getFirstChild(); null != node; node = node.getNextSibling())
        {
            if (Node.ELEMENT_NODE == node.getNodeType())
            {
                HelpXmlNode child = newChild(node.getNodeName());
                if (null != child)
                {
                    child.readFrom((Element) node);
                    children.add(child);
                }
            }
        }
    }

    // ------------------------------------------------------------------ files

    /** The document type that written files declare. */
    String publicId = null;

    String systemId = null;

    /**
     * Fills the root from the file; a missing or unreadable file leaves it empty.
     *
     * @return false when the file is missing or unreadable
     */
    boolean read(File file)
    {
        if (null == file || !file.isFile())
        {
            return false;
        }
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The files name JavaHelp's DTDs on the web; nothing is fetched from there.
            builder.setEntityResolver(new EntityResolver()
            {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });
            Document document = builder.parse(file);
            DocumentType type = document.getDoctype();
            if (null != type)
            {
                publicId = type.getPublicId();
                systemId = type.getSystemId();
            }
            readFrom(document.getDocumentElement());
            return true;
        }
        catch (Exception e)
        {
            DebugTracer.trace(e);
            return false;
        }
    }

    static File resolve(String path)
    {
        return CommonUtil.getAbsoluteFile(path);
    }

    /**
     * Writes the root and everything under it to the file, in UTF-8.
     */
    void write(String path, String defaultPublicId, String defaultSystemId) throws IOException
    {
        File file = resolve(path);
        Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
        try
        {
            String newline = System.getProperty("line.separator");
            out.write("<?xml version='1.0' encoding='UTF-8' ?>" + newline);
            String pid = (null != publicId) ? publicId : defaultPublicId;
            String sid = (null != systemId) ? systemId : defaultSystemId;
            if (null != sid)
            {
                out.write("<!DOCTYPE " + elementName() + (null != pid ? " PUBLIC \"" + pid + "\"" : " SYSTEM") + " \""
                    + sid + "\">" + newline);
            }
            writeElement(out, "", newline);
        }
        finally
        {
            out.close();
        }
    }

    private void writeElement(Writer out, String indent, String newline) throws IOException
    {
        out.write(indent + "<" + elementName());
        for (Map.Entry<String, String> attribute : attributes.entrySet())
        {
            out.write(" " + attribute.getKey() + "=\"" + escape(attribute.getValue()) + "\"");
        }
        if (children.isEmpty())
        {
            out.write("/>" + newline);
            return;
        }
        out.write(">" + newline);
        for (HelpXmlNode child : children)
        {
            child.writeElement(out, indent + "  ", newline);
        }
        out.write(indent + "</" + elementName() + ">" + newline);
    }

    private static String escape(String value)
    {
        if (null == value)
        {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
