/*
 * Parses a small package XML and calls the non-public getPackageName by reflection. It expects the
 * value of the PARA named DISPLAYNAME_ followed by the upper-cased language of the configured
 * locale.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class DCParsePackageXmlUtilTest
{
    /** Elements without the searched attribute are passed over, and the package's name is found. */
    @Test
    public void elementsWithoutTheAttributeArePassedOver() throws Exception
    {
        // The parameter name is built from the configured locale, so the test matches whatever
        // language the configuration gives.
        String strLanguage = ConfigurationInfo.getInstance().getLocale().getLanguage().toUpperCase();
        // The first AREADESC and the first PARA have no attributes, so the lookup must step past
        // them to reach the named elements.
        String strXml = "<PACKAGE><AREADESC/><AREADESC areaname=\"Package\">"
            + "<DESC descname=\"package_name\"><PARAS><PARA/>"
            + "<PARA name=\"DISPLAYNAME_" + strLanguage + "\" value=\"Data Center\"/></PARAS></DESC></AREADESC></PACKAGE>";
        Document oDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(strXml.getBytes("UTF-8")));
        Method oName = DCParsePackageXmlUtil.class.getDeclaredMethod("getPackageName", Document.class);
        oName.setAccessible(true);
        assertEquals("Data Center", oName.invoke(DCParsePackageXmlUtil.getInstance(), oDocument));
    }
}
