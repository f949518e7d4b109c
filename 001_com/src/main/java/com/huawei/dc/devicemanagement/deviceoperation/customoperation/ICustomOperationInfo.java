package com.huawei.dc.devicemanagement.deviceoperation.customoperation;

import com.huawei.dc.devicemanagement.deviceoperation.IOperation;

/**
 * 模块名    : DeviceManagement <br>
 * 功能 : 定制界面信息  <br>
 */
public interface ICustomOperationInfo extends IOperation
{
    /** 定制的操作在设备右键弹出菜单中增加菜单项 */
    public static final int POPUPMENU = 0;
    
    /** 定制的操作在URM监控界面上生成一个新的Tab页 */
    public static final int TAB = 1;
    /**
     * 功能 : 获取显示的快捷键  方便具有键盘事件的OM，可以通过快捷键触发。<br>
     *   如果为空，则表示没有快捷键。<br>  
     *  快捷键设定 规范如下：
     *  1、 必须是由“*”或者是a-z的单个字母。
     *  2、DC会对重复进行判断和处理，一旦冲突，该定制操作对应的快捷键一律无效。
     * @return 快捷键
     */
    String getShortCutKey();
    
    /**
     * 功能 :设定显示的快捷键
     * @param shortCutKey 快捷键
     */
    void setShortCutKey(String shortCutKey);
    
    /**
     * 功能 : 获取对应插件包的实现类类名,通过此类名进行加载<br>
     * @return 获取对应插件包的实现类类名，结构：包名 + 类名 <br>
     * 注意：实现该接口的类，不能写成内部类，否则导致加载失败。<br>
     */
    String getResourceClass();
    
    /**
     * 功能 : 设定对应插件包的实现类类名,通过此类名进行加载<br>
     * @param resourceClass 对应的插件包的实现类类名
     */
    void setResourceClass(String resourceClass);
    
    /**
     * 功能 : 获取显示的位置:弹出式菜单/页签形式<br>
     * @return 返回0时为弹出菜单；<br>
     * 返回非0时为页签形式；<br>
     */
    int getWhereToShow();
    
    /**
     * 功能 : 设定注册信息显示的位置:弹出式菜单/页签<br>
     * @param whereToShow 0：弹出式菜单/1：页签<br>
     * 注意事项：<br>  其他数字标示为页签形式，为二级等页签<br>  
     */
    void setWhereToShow(int whereToShow);
      
}
