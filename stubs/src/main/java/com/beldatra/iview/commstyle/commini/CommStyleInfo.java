// Stand-in for the host framework's style file (outside code that no registry serves): the
// <AREADESC> areas of one style file, in file order.
package com.beldatra.iview.commstyle.commini;

import java.util.ArrayList;
import java.util.List;

public class CommStyleInfo
{
    private final List<AreaDescContainer> m_oAreas;

    public CommStyleInfo(List<AreaDescContainer> oAreas)
    {
        m_oAreas = new ArrayList<AreaDescContainer>(oAreas);
    }

    public AreaDescContainer[] getAreaDescContainer()
    {
        return m_oAreas.toArray(new AreaDescContainer[0]);
    }
}
