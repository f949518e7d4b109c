/*
 * Parses one description line of the form name=prop(value) prop(value) into an object name and an
 * ordered list of property items, tied to the area object it was read under, and lets callers
 * read, change, add and write back those properties. initialize must run first: it sets the name
 * and area and appends parsed items to the list the constructor creates. After that, the index and
 * name getters, the first/next cursor and the setters all work on that same list. toString
 * rebuilds a line from the name and each item's own text.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.toolkit.client.base.util.TKDebug;

import java.util.Vector;

public class TKDescObject
{

    /**
     * Unescaped object name read by initialize; it stays null until then, and surrounding spaces
     * before the '=' are kept.
     */
    StringBuffer sObjectName;
    /**
     * Holds TKPropertyItem entries in the order they were parsed or added; duplicate names are
     * possible.
     */
    private Vector vctPropertyItem;
    private TKAreaDescObject areaObject;
    /**
     * One-based cursor shared by firstPropertyItem and nextPropertyItem; 0 means iteration has not
     * started.
     */
    private int currentPointer;

    public String getObjectName()
    {
        return sObjectName.toString();
    }

    public int getPropertyCount()
    {
        TKDebug.inmAssert(null != vctPropertyItem);
        return vctPropertyItem.size();
    }

    /**
     * Returns the area name with its enclosing brackets removed, so an area named [Display] gives
     * Display; a name without a leading '[' and trailing ']', or no area at all, trips the debug
     * assertion and yields an empty string.
     */
    public String getAreaObjectName()
    {
        if(null != areaObject)
        {
            String areaObjectName = areaObject.getAreaName();
            if('[' == areaObjectName.charAt(0) && ']' == areaObjectName.charAt(areaObjectName.length() - 1))
                return areaObjectName.substring(1, areaObjectName.length() - 1);
            TKDebug.inmAssert(false, "");
            return "";
        } else
        {
            TKDebug.inmAssert(false, "");
            return "";
        }
    }

    /**
     * Index lookups return null rather than throwing for any index outside 0..size-1, including
     * negative ones.
     */
    public TKPropertyItem getPropertyItem(int index)
    {
        if(index < 0 || index >= vctPropertyItem.size())
            return null;
        else
            return (TKPropertyItem)vctPropertyItem.elementAt(index);
    }

    /**
     * Name lookups trim both the given name and each stored name before a case-sensitive compare
     * and return the first match, so with duplicate names the later items are unreachable by name;
     * no match gives null.
     */
    public TKPropertyItem getPropertyItem(String propertyName)
    {
        propertyName = propertyName.trim();
        for(int i = 0; i < vctPropertyItem.size(); i++)
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(i);
            if(propertyItem.getPropertyName().trim().equals(propertyName))
                return propertyItem;
        }

        return null;
    }

    /**
     * Unlike getPropertyItem(int), the name returned here is trimmed.
     */
    public String getPropertyName(int index)
    {
        if(index < 0 || index >= vctPropertyItem.size())
            return null;
        else
            return ((TKPropertyItem)vctPropertyItem.elementAt(index)).getPropertyName().trim();
    }

    public TKValueItem getPropertyValue(int index)
    {
        if(index < 0 || index >= vctPropertyItem.size())
            return null;
        else
            return ((TKPropertyItem)vctPropertyItem.elementAt(index)).getPropertyValue();
    }

    public String getStringPropertyValue(int index)
    {
        if(index < 0 || index >= vctPropertyItem.size())
        {
            return null;
        } else
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(index);
            return propertyItem.getStringPropertyValue();
        }
    }

    public String getStringPropertyValue(String propertyName)
    {
        propertyName = propertyName.trim();
        for(int i = 0; i < vctPropertyItem.size(); i++)
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(i);
            if(propertyItem.getPropertyName().trim().equals(propertyName))
                return propertyItem.getStringPropertyValue();
        }

        return null;
    }

    /**
     * A missing value gives null, and so does a value whose type code is 1, after an assertion
     * whose message carries this object's text from toString. Any other value is cast to
     * TKStringValueItem and its string array is returned.
     */
    public String[] getStringPropertyValueArray(int index)
    {
        if(index < 0 || index >= vctPropertyItem.size())
            return null;
        TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(index);
        TKValueItem valueItem = propertyItem.getPropertyValue();
        if(null == valueItem)
            return null;
        if(1 == valueItem.getType())
        {
            TKDebug.inmAssert(false, "" + toString());
            return null;
        } else
        {
            return ((TKStringValueItem)valueItem).getValue();
        }
    }

    /**
     * Applies the same value checks as the index form to the first item whose trimmed name
     * matches.
     */
    public String[] getStringPropertyValueArray(String propertyName)
    {
        propertyName = propertyName.trim();
        for(int i = 0; i < vctPropertyItem.size(); i++)
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(i);
            if(propertyItem.getPropertyName().trim().equals(propertyName))
            {
                TKValueItem valueItem = propertyItem.getPropertyValue();
                if(null == valueItem)
                    return null;
                if(1 == valueItem.getType())
                {
                    TKDebug.inmAssert(false, "" + toString());
                    return null;
                } else
                {
                    return ((TKStringValueItem)valueItem).getValue();
                }
            }
        }

        return null;
    }

    public TKValueItem getPropertyValue(String propertyName)
    {
        propertyName = propertyName.trim();
        for(int i = 0; i < vctPropertyItem.size(); i++)
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(i);
            if(propertyItem.getPropertyName().trim().equals(propertyName))
                return propertyItem.getPropertyValue();
        }

        return null;
    }

    /**
     * The item returned is at currentPointer - 1, so after this call the cursor reads 1 and an
     * empty list yields null.
     */
    public TKPropertyItem firstPropertyItem()
    {
        currentPointer = 1;
        if(currentPointer > vctPropertyItem.size())
            return null;
        else
            return (TKPropertyItem)vctPropertyItem.elementAt(currentPointer - 1);
    }

    /**
     * With two items, first gives item 0 (pointer 1), next gives item 1 (pointer 2), and the
     * following call sees 2 >= 2 and returns null without moving. Called before firstPropertyItem,
     * the pointer starts at 0 and this returns item 0.
     */
    public TKPropertyItem nextPropertyItem()
    {
        if(currentPointer >= vctPropertyItem.size())
        {
            return null;
        } else
        {
            currentPointer++;
            return (TKPropertyItem)vctPropertyItem.elementAt(currentPointer - 1);
        }
    }

    /**
     * Parses sObjectLine in two passes and returns false on any syntax error, after a debug
     * assertion carrying the original line; an empty line or a null area fails at once. Parsed
     * items are appended to the existing list, which is not cleared first, and items added before
     * a later error stay in it.
     */
    public boolean initialize(TKAreaDescObject areaObject, String sObjectLine)
    {
        if(0 == sObjectLine.length())
            return false;
        // Kept for assertion messages because sObjectLine is reassigned to the text after '='.
        String sOriginalObjectLine = sObjectLine;
        if(null == areaObject)
        {
            TKDebug.inmAssert(false, "" + sOriginalObjectLine);
            return false;
        }
        this.areaObject = areaObject;
        sObjectName = new StringBuffer();
        int iPos = 0;
        // True right after an unpaired backslash, so the next character is taken literally; a
        // doubled backslash puts one backslash into the name.
        boolean bConverted = false;
        boolean getObjectName = false;
        // Read the object name up to the first unescaped '='
        for(; iPos < sObjectLine.length(); iPos++)
        {
            char ch = sObjectLine.charAt(iPos);
            if('\\' == ch)
            {
                if(bConverted)
                {
                    bConverted = false;
                    sObjectName.append(ch);
                } else
                {
                    bConverted = true;
                }
            } else if('(' == ch || ')' == ch || '|' == ch)
            {
                if(bConverted)
                {
                    sObjectName.append(ch);
                    bConverted = false;
                } else
                {
                    TKDebug.inmAssert(false, sOriginalObjectLine);
                    return false;
                }
            } else if('=' == ch)
            {
                if(bConverted)
                {
                    sObjectName.append(ch);
                    bConverted = false;
                } else
                {
                    getObjectName = true;
                    // The text after '=' is trimmed and becomes the property text. For example,
                    // 'Btn\=1 = Text(OK)' gives the name 'Btn=1 ' with its trailing space kept,
                    // and the property text 'Text(OK)'.
                    sObjectLine = sObjectLine.substring(iPos + 1);
                    sObjectLine = sObjectLine.trim();
                    TKDebug.inmAssert(sObjectLine.length() > 0, sOriginalObjectLine);
                    break;
                }
            } else
            {
                if(bConverted)
                {
                    // In the name, a backslash may only escape a backslash or one of ( ) | =;
                    // before any other character the line is rejected.
                    TKDebug.inmAssert(false, sOriginalObjectLine);
                    return false;
                }
                sObjectName.append(ch);
            }
        }

        // A line without an unescaped '=' fails, and so does one with nothing after it.
        if(getObjectName)
        {
            if(0 == sObjectLine.length())
            {
                TKDebug.inmAssert(false, sOriginalObjectLine);
                return false;
            }
        } else
        {
            TKDebug.inmAssert(false, sOriginalObjectLine);
            return false;
        }
        iPos = 0;
        bConverted = false;
        // A value of 1 reads a property name up to '('; 2 reads its value up to the closing ')',
        // and each ')' switches back to 1.
        int iValueType = 1;
        StringBuffer sTempValue = new StringBuffer();
        String propertyName = "";
        String propertyValue = "";
        // Read the "name(value)" property pairs
        for(; iPos < sObjectLine.length(); iPos++)
        {
            char ch = sObjectLine.charAt(iPos);
            if(1 == iValueType)
            {
                if('\\' == ch)
                {
                    if(bConverted)
                    {
                        bConverted = false;
                        sTempValue.append(ch);
                    } else
                    {
                        bConverted = true;
                    }
                    continue;
                }
                if('(' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    } else
                    {
                        // Text gathered since the last ')' becomes the name after trimming, which
                        // drops the spaces between properties. A blank name only trips the
                        // assertion here, but it is rejected when its ')' arrives.
                        propertyName = sTempValue.toString();
                        propertyName = propertyName.trim();
                        TKDebug.inmAssert(0 < propertyName.length(), sOriginalObjectLine);
                        sTempValue.setLength(0);
                        iValueType = 2;
                    }
                    continue;
                }
                if(')' == ch || '=' == ch || '|' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    } else
                    {
                        TKDebug.inmAssert(false, sOriginalObjectLine);
                        return false;
                    }
                    continue;
                }
                if(bConverted)
                {
                    TKDebug.inmAssert(false, sOriginalObjectLine);
                    return false;
                }
                sTempValue.append(ch);
                continue;
            }
            if(2 == iValueType)
            {
                // Inside a value, backslashes stay in the stored text: '\\' stays as two
                // characters and '\)' is stored as a backslash plus ')', so TKStringValueItem
                // receives the escaped form.
                if('\\' == ch)
                {
                    if(bConverted)
                    {
                        bConverted = false;
                        sTempValue.append(ch);
                    } else
                    {
                        bConverted = true;
                        sTempValue.append(ch);
                    }
                    continue;
                }
                if(')' == ch)
                {
                    if(!bConverted)
                    {
                        // An unescaped ')' closes the value and appends the item; for example,
                        // 'Text(a\)b) Tip(x)' yields Text with value 'a\)b' and Tip with value
                        // 'x'.
                        propertyValue = sTempValue.toString();
                        sTempValue.setLength(0);
                        iValueType = 1;
                        if(0 < propertyName.length())
                        {
                            vctPropertyItem.add(new TKPropertyItem(propertyName, new TKStringValueItem(propertyValue)));
                        } else
                        {
                            TKDebug.inmAssert(false, sOriginalObjectLine);
                            return false;
                        }
                        propertyName = "";
                        propertyValue = "";
                        iValueType = 1;
                    } else
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    }
                    continue;
                }
                if('(' == ch || '=' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    } else
                    {
                        TKDebug.inmAssert(false, sOriginalObjectLine);
                        return false;
                    }
                    continue;
                }
                // An unescaped '|' is kept inside a value as a plain character, so it needs no
                // escape here.
                if('|' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    } else
                    {
                        sTempValue.append(ch);
                    }
                    continue;
                }
                // After an escaping backslash, 'n' appends a newline character; a bare 'n' is kept
                // as a letter.
                if('n' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append('\n');
                        bConverted = false;
                    } else
                    {
                        sTempValue.append(ch);
                    }
                    continue;
                }
                // Any other character after an escaping backslash rejects the line.
                if(bConverted)
                {
                    TKDebug.inmAssert(false, sOriginalObjectLine);
                    return false;
                }
                sTempValue.append(ch);
                continue;
            }
            if(3 == iValueType)
            {
                if('\\' == ch)
                {
                    if(bConverted)
                    {
                        bConverted = false;
                        sTempValue.append(ch);
                    } else
                    {
                        bConverted = true;
                        sTempValue.append(ch);
                    }
                    continue;
                }
                if('(' == ch || ')' == ch || '=' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    } else
                    {
                        TKDebug.inmAssert(false, sOriginalObjectLine);
                        return false;
                    }
                    continue;
                }
                if('|' == ch)
                {
                    if(bConverted)
                    {
                        sTempValue.append(ch);
                        bConverted = false;
                    } else
                    {
                        sTempValue.append(ch);
                    }
                    continue;
                }
                if(bConverted)
                {
                    TKDebug.inmAssert(false, sOriginalObjectLine);
                    return false;
                }
                sTempValue.append(ch);
            }
        }

        // Leftover text means the line ended inside a name or an unclosed value, as with 'Text(OK'
        // or a trailing 'Tip', so the parse fails.
        if(0 < sTempValue.length())
        {
            TKDebug.inmAssert(false, sOriginalObjectLine);
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Writes the name without re-escaping, then '=', then a space before each item's own text; it
     * needs initialize to have set the name.
     */
    public String toString()
    {
        StringBuffer sDescObject = new StringBuffer(sObjectName.toString());
        sDescObject.append('=');
        for(int i = 0; i < vctPropertyItem.size(); i++)
            sDescObject.append(' ').append(((TKPropertyItem)vctPropertyItem.elementAt(i)).toString());

        return sDescObject.toString();
    }

    /**
     * The new value goes through TKPropertyItemEx.preProcessPropertyString before it is stored; an
     * index out of range only trips the assertion and changes nothing.
     */
    public void setPropertyValue(int index, String newValue)
    {
        String sOriginalValue = TKPropertyItemEx.preProcessPropertyString(newValue);
        if(0 <= index && index < vctPropertyItem.size())
            ((TKPropertyItem)vctPropertyItem.elementAt(index)).setPropertyValue(sOriginalValue);
        else
            TKDebug.inmAssert(false, "");
    }

    public void setPropertyValue(String sPropertyName, String newValue)
    {
        String sOriginalValue = TKPropertyItemEx.preProcessPropertyString(newValue);
        for(int i = 0; i < vctPropertyItem.size(); i++)
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(i);
            // Here only the argument is trimmed, unlike in the getters, so a stored name with
            // surrounding spaces is not matched; the first match is updated, and a missing name
            // only asserts.
            if(sPropertyName.trim().equals(propertyItem.getPropertyName()))
            {
                propertyItem.setPropertyValue(sOriginalValue);
                return;
            }
        }

        TKDebug.inmAssert(false, "");
    }

    /**
     * Each element is preprocessed and the results are joined with '|', so three elements give two
     * separators and an empty array stores an empty string.
     */
    public void setPropertyValue(int index, String newValue[])
    {
        StringBuffer sOriginalValue = new StringBuffer();
        for(int i = 0; i < newValue.length; i++)
        {
            String sTempValue = TKPropertyItemEx.preProcessPropertyString(newValue[i]);
            sOriginalValue.append(sTempValue);
            if(i < newValue.length - 1)
                sOriginalValue.append('|');
        }

        if(0 <= index && index < vctPropertyItem.size())
            ((TKPropertyItem)vctPropertyItem.elementAt(index)).setPropertyValue(sOriginalValue.toString());
        else
            TKDebug.inmAssert(false, "");
    }

    /**
     * Joins the values as the index form does, then updates the first item whose name equals the
     * trimmed argument.
     */
    public void setPropertyValue(String sPropertyName, String newValue[])
    {
        StringBuffer sOriginalValue = new StringBuffer();
        for(int i = 0; i < newValue.length; i++)
        {
            String sTempValue = TKPropertyItemEx.preProcessPropertyString(newValue[i]);
            sOriginalValue.append(sTempValue);
            if(i < newValue.length - 1)
                sOriginalValue.append('|');
        }

        for(int i = 0; i < vctPropertyItem.size(); i++)
        {
            TKPropertyItem propertyItem = (TKPropertyItem)vctPropertyItem.elementAt(i);
            if(sPropertyName.trim().equals(propertyItem.getPropertyName()))
            {
                propertyItem.setPropertyValue(sOriginalValue.toString());
                return;
            }
        }

        TKDebug.inmAssert(false, "");
    }

    /**
     * Prefixes each of ( ) | = and backslash in the value with a backslash, so 'a(b)' becomes
     * 'a\(b\)'; the name is stored as given, and duplicate names are not checked.
     */
    public void addProperty(String name, String value)
    {
        int objectLineLength = value.length();
        StringBuffer valueTp = new StringBuffer();
        for(int iPos = 0; iPos < objectLineLength; iPos++)
        {
            char ch = value.charAt(iPos);
            if('(' == ch || ')' == ch || '|' == ch || '=' == ch || '\\' == ch)
                valueTp.append("\\").append(ch);
            else
                valueTp.append(ch);
        }

        TKPropertyItem item = new TKPropertyItem(name, new TKStringValueItem(valueTp.toString()));
        vctPropertyItem.add(item);
    }

    /**
     * Empties the list but keeps the name and area, so addProperty can refill the object.
     */
    public void clearProperty()
    {
        vctPropertyItem.clear();
    }

    /**
     * The name and area stay null until initialize is called, and the property list starts empty.
     */
    public TKDescObject()
    {
        sObjectName = null;
        vctPropertyItem = new Vector();
        areaObject = null;
        currentPointer = 0;
    }
}
