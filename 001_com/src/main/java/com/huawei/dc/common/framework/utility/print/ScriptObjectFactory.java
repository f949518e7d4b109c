package com.huawei.dc.common.framework.utility.print;

import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The factory is responsible for constructing a ScriptObject according to the file's name.
 */
class ScriptObjectFactory
{
    /**
     * Builds a ScriptObject from the file name's extension.
     */
    static ScriptObject getScriptObject(String fileName) throws FileNotFoundException
    {
    	File file = new File(fileName);

        // The path must exist and be a regular file. A directory also throws
        // FileNotFoundException.
        if (!file.exists() || !file.isFile())
        {
            throw new FileNotFoundException(fileName);
        }

        // Extensions are matched case-insensitively under the application's locale. Only .html and
        // .htm are accepted.
        if (fileName.toLowerCase(ResourceMng.getInstance().getLocale()).endsWith(".html") || fileName.toLowerCase(ResourceMng.getInstance().getLocale()).endsWith(".htm"))
        {
            return new HtmlScriptObject(file);
        }
        else
        {
            throw new IllegalArgumentException("Unknown what type of file of " + fileName);
        }
    }

    /**
     * Static factory only, so it is never instantiated.
     */
    private ScriptObjectFactory()
    {
        // Intercepts it's construction from other at outside.
    }

}
