/*
 * Sets up the communication handle that BaseCommManager uses for sending. In plugin mode it
 * creates a new service from the manager service passed in; otherwise it takes the global service
 * from Communication. It returns 0 on success or a fixed error code on failure.
 */
package com.huawei.dc.common.controller;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dfw.communicate.Communication;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.iview.communicate.CommService;

public class N2000DCCommMgr extends BaseCommManager
{
  /**
   * Read once when the class loads, so a later change in plugin mode is not seen.
   */
  private static final boolean isPluginMode = DCFrameWorkUtil.isPluginMode();
  private static final long serialVersionUID = 8212225472161337848L;

  public int initializeComm(CommManageService oCommMgrService)
  {
    DCDebugTracer.traceWarning("N2000DCCommMgr#initializeComm start");

    CommService commService = null;
    int iErrorcode;
    try
    {
      if (isPluginMode)
      {
        commService = oCommMgrService.newCommService('\u00ff', null);
      }
      else
      {
        commService = Communication.getGlobalCommService();
        // A missing global service is reported with the same code as an exception.
        if (null == commService) {
          iErrorcode = 996147206;
          DCDebugTracer.traceError("N2000DCCommMgr#initializeComm call method com.huawei.dfw.communicate.Communication.getGlobalCommService() failed! ");
          DCDebugTracer.traceStack();
          return iErrorcode;
        }
      }
         // A failed cast here is caught below and returns the error code, leaving the handle
         // unchanged.
         m_oCommHandle = ((CommHandle)(Object)commService);
    }
    catch (Exception ex)
    {
      DCDebugTracer.traceError("N2000DCCommMgr#initializeComm end..  comm initialization failure");

      DCDebugTracer.trace(ex);
      iErrorcode = 996147206;
      return iErrorcode;
    }
    DCDebugTracer.traceWarning("N2000DCCommMgr#initializeComm end..  status normal");

    return 0;
  }
}
