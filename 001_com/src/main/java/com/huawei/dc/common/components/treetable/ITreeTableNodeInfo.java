package com.huawei.dc.common.components.treetable;

import javax.swing.Icon;

/**
 * Supplies the icon and the sort method names for a tree table node.
 */
public interface ITreeTableNodeInfo {

    /**
     * @return get node icon .
     */
    Icon getNodeIcon();

    /*
     * @return get sort method
     */
    String[] getSortMethods();

}
