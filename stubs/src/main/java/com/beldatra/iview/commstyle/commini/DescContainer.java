// Stand-in for the host framework's style-file section (outside code that no registry serves):
// a <DESC descname="..."> of a style file, with its <PARAS> and the <DESC> sections inside it.
package com.beldatra.iview.commstyle.commini;

import com.beldatra.iview.commstyle.commini.xmlbind.PARA;
import com.beldatra.iview.commstyle.commini.xmlbind.PARAS;

import java.util.ArrayList;
import java.util.List;

public class DescContainer
{
    private final String m_strDescName;

    private final PARAS m_oParas;

    private final List<DescContainer> m_oDescs;

    public DescContainer(String strDescName, PARAS oParas, List<DescContainer> oDescs)
    {
        m_strDescName = strDescName;
        m_oParas = oParas;
        m_oDescs = new ArrayList<DescContainer>(oDescs);
    }

    public String getDescName()
    {
        return m_strDescName;
    }

    /**
     * @return the parameters; an empty list when the section has none
     */
    public PARAS getPARAS()
    {
        return m_oParas;
    }

    public DescContainer[] getDescContainer()
    {
        return m_oDescs.toArray(new DescContainer[0]);
    }

    /**
     * @return the first inner section of that name, or null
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

    /**
     * @return the value of the first parameter of that name, or null
     */
    public String getParasItemValue(String strName)
    {
        for (PARA oPara : m_oParas.getPARA())
        {
            if (oPara.getName().equals(strName))
            {
                return oPara.getValue();
            }
        }
        return null;
    }
}
