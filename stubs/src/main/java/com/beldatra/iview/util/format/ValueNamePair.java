// Stand-in for outside code that no registry serves: a setting value paired with the name
// that is shown for it (the region settings' date, time and AM/PM choices).
package com.beldatra.iview.util.format;

public class ValueNamePair
{
    private final int value;

    private final String name;

    public ValueNamePair(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

    public int getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }

    /**
     * The shown text is the name.
     */
    @Override
    public String toString()
    {
        return (null == name) ? "" : name;
    }
}
