// Stand-in for outside code that no registry serves: reads and writes the help set (.hs)
// files that the help manager merges, as DOM documents.
package com.beldatra.iview.util.helpmanagement;

import com.beldatra.iview.util.CommonUtil;
import com.beldatra.iview.util.DebugTracer;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class XMLDocumentUtil
{
    private static final XMLDocumentUtil INSTANCE = new XMLDocumentUtil();

    private XMLDocumentUtil()
    {
    }

    public static XMLDocumentUtil getInstance()
    {
        return INSTANCE;
    }

    /**
     * @param directory the directory, relative paths from the working directory
     * @return the paths of the directory's files whose names end with the suffix, sorted by
     *         name; null when there is no such directory
     */
    public String[] getFileLocations(String directory, String suffix)
    {
        File dir = CommonUtil.getAbsoluteFile(directory);
        File[] files = dir.listFiles();
        if (null == files)
        {
            return null;
        }
        Arrays.sort(files);
        List<String> locations = new ArrayList<String>();
        for (File file : files)
        {
            if (file.isFile() && (null == suffix || file.getName().endsWith(suffix)))
            {
                locations.add(file.getAbsolutePath());
            }
        }
        return locations.toArray(new String[locations.size()]);
    }

    /**
     * Parses the file without validating it. No DTD is fetched: neither the help set DTD that
     * the pattern describes nor any other external entity.
     *
     * @return the document, or null when the file is missing or not well formed
     */
    public Document createXMLDocument(File file, String dtdPattern)
    {
        if (null == file || !file.isFile())
        {
            return null;
        }
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver(new EntityResolver()
            {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });
            return builder.parse(file);
        }
        catch (Exception e)
        {
            DebugTracer.trace(e);
            return null;
        }
    }

    /**
     * Writes the document to the file in the encoding, keeping its document type.
     */
    public void writeToXMLDoc(Document document, String encoding, String path)
    {
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DocumentType type = document.getDoctype();
            if (null != type)
            {
                if (null != type.getPublicId())
                {
                    transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, type.getPublicId());
                }
                if (null != type.getSystemId())
                {
                    transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, type.getSystemId());
                }
            }
            transformer.transform(new DOMSource(document), new StreamResult(CommonUtil.getAbsoluteFile(path)));
        }
        catch (Exception e)
        {
            DebugTracer.trace(e);
        }
    }
}
