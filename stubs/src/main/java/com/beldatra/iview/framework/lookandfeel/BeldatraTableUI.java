// Stand-in for the host framework's table look (outside code that no registry serves): the
// Swing basic table UI.
package com.beldatra.iview.framework.lookandfeel;

import javax.swing.plaf.basic.BasicTableUI;

public class BeldatraTableUI extends BasicTableUI
{
}
