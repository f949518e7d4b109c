/*
 * Loads a properties file from the configured style directory and exposes its keys and lookups by
 * trimmed key. If the file cannot be loaded, property stays null and getSet returns null.
 */
package com.huawei.dc.configuration.licence.authorization.net;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.configuration.licence.util.FileOperation;

import java.io.File;
import java.util.Properties;
import java.util.Set;

public class DownloadFileListReader
{
    private Properties property;

    private static String cfg_name = "DowloadFileList.properties";

    public DownloadFileListReader()
    {
        String path = "";
        // The file always sits directly inside the style directory, joined with the platform
        // separator character.
        path = ConfigurationInfo.getInstance().getStyleDirectory()
                + File.separatorChar + cfg_name;
        property = FileOperation.getInformationFile(path);
    }

    public String getProperty(String key)
    {
        if (null == key)
        {
            return "";
        }
        // Surrounding whitespace is trimmed, so " 1 " finds the key "1"; a null key gives an empty
        // string rather than null.
        String tempKey = key.trim();
        return property.getProperty(tempKey);

    }
    
    public Set<Object> getSet()
    {
        // 配置文件不存在或读取失败时返回null
        if (null == property)
        {
            return null;
        }
        return property.keySet();
    }

}
