// Stand-in for the host framework's style-file area (outside code that no registry serves):
// an <AREADESC areaname="..."> of a style file and its <DESC> sections.
package com.beldatra.iview.commstyle.commini;

import java.util.ArrayList;
import java.util.List;

public class AreaDescContainer
{
    private String m_strAreaName = "";

    private final List<DescContainer> m_oDescs = new ArrayList<DescContainer>();

    /**
     * An empty area.
     */
    public AreaDescContainer()
    {
    }

    public AreaDescContainer(String strAreaName, List<DescContainer> oDescs)
    {
        m_strAreaName = strAreaName;
        m_oDescs.addAll(oDescs);
    }

    public String getAreaName()
    {
        return m_strAreaName;
    }

    public void setAreaName(String strAreaName)
    {
        m_strAreaName = strAreaName;
    }

    public DescContainer[] getDescContainer()
    {
        return m_oDescs.toArray(new DescContainer[0]);
    }

    /**
     * @return the first section of that name, or null
     */
    public DescContainer getDescContainer(String strDescName)
    {
        for (DescContainer oDesc : m_oDescs)
        {
            if (oDesc.getDescName().equals(strDescName))
            {
                return oDesc;
            }
        }
        return null;
    }
}
