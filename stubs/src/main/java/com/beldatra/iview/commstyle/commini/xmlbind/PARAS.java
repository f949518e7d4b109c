// Stand-in for the host framework's style-file parameter list (outside code that no registry
// serves): the <PARA> elements of a <PARAS>, in file order.
package com.beldatra.iview.commstyle.commini.xmlbind;

import java.util.ArrayList;
import java.util.List;

public class PARAS
{
    private final List<PARA> m_oParas;

    public PARAS(List<PARA> oParas)
    {
        m_oParas = new ArrayList<PARA>(oParas);
    }

    public PARA[] getPARA()
    {
        return m_oParas.toArray(new PARA[0]);
    }

    public ArrayList<PARA> getPARAArrayList()
    {
        return new ArrayList<PARA>(m_oParas);
    }
}
