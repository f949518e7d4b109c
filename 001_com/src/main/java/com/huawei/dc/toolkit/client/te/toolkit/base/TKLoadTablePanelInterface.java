package com.huawei.dc.toolkit.client.te.toolkit.base;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

/**
 * Implemented by upgrade table panels. Files are assigned either to many rows through the popup
 * menu or to one cell by double-click.
 */
public interface TKLoadTablePanelInterface {
	
	/**
	 * 
	 * setFile 批量设置升级文件，利用右击菜单
	 * 
	 * @param e
	 */
    void setFile(ActionEvent e);
    
    /**
     * 
     * setFile 根据行号列号设置升级文件，利用双击某个单元格
     * 
     * @param row
     * @param screenPos
     * @param column
     */
    void setFile(int row,Point screenPos,int column);
    
    /**
     * 
     * getPopupMenu 获得批量升级文件的右击菜单
     * 
     * @return
     */
    JPopupMenu getPopupMenu();
}
