package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JPanel;

/**
 * Action listener which invokes a named no-argument method on a target
 * object by reflection
 */

public class CommandManager implements ActionListener, IDCObjectDeallocator {

  Object obj;
  String commandName;
  String comment;

  /**
   * To get initialization of a class
   *
   * @param obj - class object
   * @param commandName - Command Name
   * @param comment - Comment of the name
   */
  public CommandManager(Object obj, String commandName, String comment) {
    super();
    this.commandName = commandName;
    this.obj = obj;
    this.comment = comment;
  }

  /**
   * Set this object to Null
   *
   */
  public void setToNULL() {
    // After this call, actionPerformed invokes no method, because obj is null.
    commandName = null;
    obj = null;
    comment = null;
  }

  /**
   * This method is for interface ActionListener
   */
  public void actionPerformed(ActionEvent e) {
    try {
      // If no status bar manager is registered yet, one is created with the server IP so that the
      // comment can be shown.
      if (null == DCFrameWorkUtil.getStatusBarManager()) {
        StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
        m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
        DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
      }

      StatusBarManager statusBarManager = DCFrameWorkUtil.getStatusBarManager();
      if (null != statusBarManager) {
        statusBarManager.setComment(comment);
      }

      if (null != obj) {
        // Only a public no-argument method, declared or inherited, is found. Exceptions thrown by
        // the method arrive wrapped in InvocationTargetException and are only traced.
        obj.getClass().getMethod(commandName, (Class[]) null).invoke(obj, (Object[]) null);
      }
    } catch (NoSuchMethodException ex) {
      DCDebugTracer.trace(ex);
    } catch (InvocationTargetException exc) {
      DCDebugTracer.trace(exc);
    } catch (IllegalAccessException excp) {
      DCDebugTracer.trace(excp);
    } catch (Exception exception) {
      // No failure reaches the caller of actionPerformed; every exception is traced here.
      DCDebugTracer.trace(exception);
    }
  }
}
