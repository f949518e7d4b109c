/*
 * Pairs a content type's numeric code with a display name; equality and hashing use only the code,
 * so names never affect lookup in hash collections.
 */
package com.huawei.dc.deviceoperation;

public class ContentType
{
    private int contentTypeCode;
    private String strContentType;

    public int getContentTypeCode()
    {
        return contentTypeCode;
    }

    public void setContentTypeCode(int aContentTypeCode)
    {
        this.contentTypeCode = aContentTypeCode;
    }

    public String getStrContentType()
    {
        return strContentType;
    }

    public void setStrContentType(String aStrContentType)
    {
        this.strContentType = aStrContentType;
    }

    @Override
    public String toString()
    {
        // A null name is replaced for good by the code's text, so code 7 prints "7(7)" and
        // getStrContentType then returns "7" rather than null.
        if (null == strContentType)
        {
            strContentType = "" + contentTypeCode;
        }
        return strContentType + "(" + contentTypeCode + ")";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof ContentType)
        {
            ContentType devObj = (ContentType) obj;
            // The name is ignored here, matching hashCode.
            if (devObj.contentTypeCode == this.contentTypeCode)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return contentTypeCode;
    }
}
