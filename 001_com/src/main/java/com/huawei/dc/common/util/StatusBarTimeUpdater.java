/*
 * Background thread that keeps a time item in the status bar current. The constructor gives the
 * item a default style of an icon, black text and a font looked up from resources. run then
 * refreshes the item with the locale-formatted current time, waits about one second and repeats
 * without end.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.templates.statusbar.MessageStyleInfo;
import com.beldatra.iview.templates.statusbar.StatusBarItem;
import com.beldatra.iview.util.format.TimeFormatService;

import java.awt.Color;
import java.awt.Font;
import java.util.GregorianCalendar;

import javax.swing.Icon;

/**
 *  状态栏时间更新工具类
 * 	为默认状态栏样式设置字体及颜色等属性
 *
 */
public class StatusBarTimeUpdater
        extends Thread
{

    /**
     * 定义状态栏中的一时间状态栏项
     */
    private StatusBarItem m_oTimeStatusBar;

    /**
     * 
     * @param oTimeStatusBar 时间状态栏
     */
    public StatusBarTimeUpdater(StatusBarItem oTimeStatusBar)
    {
        // The style must be in place before run starts, so construction has to finish before the
        // thread is started.
        m_oTimeStatusBar = oTimeStatusBar;
        Icon icon = ResourceManager.getInstance().getImage("logintime.gif");
        Font font = ResourceMng.getInstance().getFont("Dialog-PLAIN-12");
        MessageStyleInfo oDefaultMesgStyleInfo = new MessageStyleInfo(icon, Color.black, font, false,
                1);
        oTimeStatusBar.setDefaultMessageStyleInfo(oDefaultMesgStyleInfo);
    }

    /**
     * 为时间状态栏设置运行时序,1000毫秒刷新一次
     */
    public void run()
    {
        while (true)
            synchronized (this)
            {
                // The wait below releases this object's monitor, so a notify on this thread object
                // wakes it early and refreshes the time sooner.
                m_oTimeStatusBar.refreshItem(TimeFormatService.getLocaleString(GregorianCalendar.getInstance()));

                try
                {
                    wait(1000);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is only traced and the loop continues, so interrupting does not
                    // stop the thread.
                    DCDebugTracer.trace(e.getMessage());
                }
            }
    }
}
