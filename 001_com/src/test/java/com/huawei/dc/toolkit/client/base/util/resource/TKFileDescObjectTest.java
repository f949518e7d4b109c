package com.huawei.dc.toolkit.client.base.util.resource;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class TKFileDescObjectTest
{
    /** Adding an area writes the configuration back to its file. */
    @Test
    public void addedAreaIsWrittenBack() throws Exception
    {
        File oFile = File.createTempFile("tkdesc", ".ini");
        oFile.deleteOnExit();
        TKFileDescObject oConfig = new TKFileDescObject();
        oConfig.initialize(oFile.getPath());
        assertEquals(TKFileDescObject.OBJECT_ADD_SUCCEED, oConfig.writeAreaObject("option"));
    }

    /** An object is removed by name past a comment and a continued object before it. */
    @Test
    public void objectAfterCommentAndContinuationIsRemoved() throws Exception
    {
        File oFile = File.createTempFile("tkdesc", ".ini");
        oFile.deleteOnExit();
        TKFileDescObject oConfig = new TKFileDescObject();
        oConfig.initialize(new String[] {"[option]", "; the paths", "a = value(1)", "/ desc(x)", "b = value(2)",
            "[\\option]"});
        oConfig.initialize(oFile.getPath());
        assertEquals(TKFileDescObject.OBJECT_DELETE_SUCCEED, oConfig.removeDescObject("option", "b"));
    }
}
