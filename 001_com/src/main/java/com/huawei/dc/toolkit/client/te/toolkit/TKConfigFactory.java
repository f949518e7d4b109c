/*
 * Holds the client's shared menu actions and a few menu helpers. Each static TKAction is built
 * once when the class loads and forwards its event to the singleton TKMainFrame.instance, its
 * desktop, or a static helper here. That means TKMainFrame.instance must be assigned before any of
 * these actions fires. The getters hand out the same action objects every time, so every menu or
 * toolbar that uses one shares it.
 */
package com.huawei.dc.toolkit.client.te.toolkit;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.xml.MenuItem;
import com.huawei.dc.toolkit.client.te.toolkit.action.TKAction;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKDynamicAddNEDlg;

import java.awt.event.ActionEvent;

import javax.swing.WindowConstants;

/**
 * This Configuration of Client.<br>
 */
public class TKConfigFactory {
    //    ---------------------------Menu Type
    /**
     * type:Menu
     */
    public static final String TYPE_MENU = "MENU";

    /**
     * type:MenuItem
     */
    public static final String TYPE_MENUITEM = "MENUITEM";

    /**
     * type:Separator
     */
    public static final String TYPE_SEPARATOR = "SEPARATOR";

   
    //    ---------------------------Menu id
    /**
     * Window菜单ID
     */
    public static final String Window_Menu_ID = "window";

    /**
     * dev类型：mml
     */
    public static final String DEV_MML = "mml";
    /**
     * dev类型：tl1
     */
    public static final String DEV_TL1 = "tl1";
    /**
     * dev类型：all（默认）
     */
    public static final String DEV_ALL = "all";

    /**
     * Menu descriptions returned by getMenuList; nothing in this class assigns it, so it stays
     * null unless set from outside.
     */
    private MenuItem[] allMenuInfos = null;

  //    ---------------------------菜单项Action

    /**
     * 退出Action
     */
    public static final TKAction exitAction = new TKAction() {
        public void actionPerformed(ActionEvent e) {
            // Holds no state of its own; if TKMainFrame.instance is still null when the item
            // fires, this throws NullPointerException.
            TKMainFrame.instance.exitMenuItem_actionPerformed(e);
        }
    };

    /**
     * 服务器参数设置Action
     */
    public static final TKAction SettingServerAction = new TKAction() {
        public void actionPerformed(ActionEvent e) {
            TKConfigFactory.creatSettingServerObj();
        }
    };

    /**
     * 创建网元Action
     */
    public static final TKAction createNEAction = new TKAction() {
        public void actionPerformed(ActionEvent e) {
            TKConfigFactory.createNEObj();
        }
    };

    /**
     * 关闭窗口Action
     */
    public static final TKAction closeWinAction = new TKAction() {

        public void actionPerformed(ActionEvent e) {
            // Closes the main frame's current internal frame through its default close action, and
            // does nothing when no frame is current.
            TKMainFrame.instance.desk.closeActiveFrame(e);
        }
    };

    /**
     * 关闭全部窗口Action
     */
    public static final TKAction closeAllWinAction = new TKAction() {
        public void actionPerformed(ActionEvent e) {
            TKMainFrame.instance.closeAllWindow();
        }
    };

    /**
     * 帮助Action
     */
    public static final TKAction helpAction = new TKAction() {
        public void actionPerformed(ActionEvent e) {
            TKMainFrame.instance.invokeHelp(e);
        }
    };

    /**
     * @return ExitAction退出Action
     */
    public static TKAction getExitAction() {
        return exitAction;
    }

    /**
     * @return SettingServerAction服务器参数设置Action
     */
    public static TKAction getSettingServerAction() {
        return SettingServerAction;
    }

    /**
     * @return createNEAction创建网元Action
     */
    public static TKAction getCreateNEAction() {
        return createNEAction;
    }

    /**
     * @return closeWinAction关闭窗口Action
     */
    public static TKAction getCloseWinAction() {
        return closeWinAction;
    }

    /**
     * @return closeAllWinAction关闭全部窗口Action
     */
    public static TKAction getCloseAllWinAction() {
        return closeAllWinAction;
    }

    /**
     * @return helpAction帮助Action
     */
    public static TKAction getHelpAction() {
        return helpAction;
    }

    /**
     * @return MenuInfoList Information of Menu
     */
    public MenuItem[] getMenuList() {
        // Returns the stored array itself, not a copy, so changes a caller makes to its elements
        // are seen by this factory.
        return allMenuInfos;
    }

    /**
     * @return dev type from the configuration, or DEV_ALL if not set
     */
    public static String getDevType() {
        String tp = TKProfileFactory.getCfgString("dev", "type");
        // Needs more than one non-blank character: null, "" or " a " fall back to DEV_ALL.
        if (tp != null && tp.trim().length() > 1) {
            // The raw value is returned untrimmed, so " tl1 " keeps its spaces and will not equal
            // DEV_TL1.
            return tp;
        }
        return DEV_ALL;
    }

    /**
     * 创建网元
     */
    public static void createNEObj() {
    	// A new dialog is built on every call.
    	TKDynamicAddNEDlg createNeDlg = new TKDynamicAddNEDlg(0, 0);
    	// DISPOSE_ON_CLOSE frees the dialog when the user closes it, instead of leaving a hidden
    	// window behind for each earlier call.
    	createNeDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    	createNeDlg.setVisible(true);
    }

    /**
     * create Setting Server Obj.
     */
    public static void creatSettingServerObj() {
       DCDebugTracer.trace("empty creatSettingServerObj method");
    }
}
