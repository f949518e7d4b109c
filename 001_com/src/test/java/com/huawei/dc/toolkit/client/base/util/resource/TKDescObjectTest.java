package com.huawei.dc.toolkit.client.base.util.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TKDescObjectTest
{
    /** A property added with a backslash, a parenthesis and an equals sign reads back as given. */
    @Test
    public void addedPropertyKeepsSpecialCharacters()
    {
        TKDescObject oObject = new TKDescObject();
        oObject.addProperty("Name", "C:\\a(b)=c");
        assertEquals("C:\\a(b)=c", oObject.getStringPropertyValue("Name"));
    }
}
