/*
 * Polls the server with handshake requests on its own thread and tells the user when the session
 * is lost or expired. The constructor reads the timeout, polling interval and failure limit from
 * the config resources. startShakeHand sets the running flag, and start() then runs the loop,
 * which needs that flag already set. Each pass sends one request with the client id, resets a
 * failure counter on a 0 answer and pauses before the next pass. Reaching the failure limit, an
 * exception, or certain error codes lead to handleTimeout, which queues an error dialog and
 * session teardown on the Swing event thread, and then run returns.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.ErrorCodeConstants;
import com.huawei.dc.common.asndatacenter.AsnDCHandShakeReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.consts.CMFDCErrCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.security.ISecurityManager;
import com.beldatra.iview.communicate.MSGHead;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;

import java.math.BigInteger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * This class is used to send shake hand request to Server side so that we can confirm that whether server is alive or not.
 *
 */
public class ShakeHandThread extends Thread
{

    /**
     * Volatile so that a change made by startShakeHand or stopShakeHand on another thread is seen
     * by the loop test in run.
     */
    private volatile boolean bRunShakeHandThread = false;

    private int nextPollingTimeInterval;

    /**
     * Counts the passes since the last 0 answer. It is raised before each request and reset only
     * by a 0 code, so error codes that are not fatal keep adding up.
     */
    private int iShakeHandBreakTime;

    private int iHandShakeTimeOut;

    /**
     * Example with a limit of 3 and no good answers: passes 1 to 3 send requests, and pass 4 sees
     * 3 >= 3 and ends through handleTimeout. A limit of 0 ends the thread on the first pass
     * without sending anything.
     */
    private int maxShakeHandBreakTime;

    private ISecurityManager securityManager;

    public ShakeHandThread()
    {

        String timoutstr = ResourceManager.getInstance().getResString("Hand_Shake_Time_Out", "config");
        String nextPollingIntervalStr = ResourceManager.getInstance().getResString("Hand_Shake_Next_Polling_Interval",
                "config");
        String handShakeBreakTimeStr = ResourceManager.getInstance().getResString("Hand_Shake_Break_Time",
                "config");

        // The values are parsed in order. If one fails, the ones before it keep their parsed
        // values and the later ones stay 0, except maxShakeHandBreakTime and a polling interval
        // left at 0, which get the defaults below.
        try
        {

            iHandShakeTimeOut = Integer.parseInt(timoutstr);
            nextPollingTimeInterval = Integer.parseInt(nextPollingIntervalStr);
            maxShakeHandBreakTime = Integer.parseInt(handShakeBreakTimeStr);

        } catch (NumberFormatException e)
        {
            DCDebugTracer.trace(e);
            // not read valid value from properties file, reset to default value
            maxShakeHandBreakTime = 25000;
            if (0 >= nextPollingTimeInterval)
            {
                nextPollingTimeInterval = 30000;
            }
        }
        securityManager = DCFrameWorkUtil.getSecurityManager();
        DCDebugTracer.trace("ShakeHandThread Thread Name : " + getName());
        DCDebugTracer.trace("ShakeHandThread Thread ID : " + getId());
        DCDebugTracer.trace("ShakeHandThread clientId: " + securityManager.getClientId());

    }

    /**
     * Thread's run method, this thread will send shake hand request until you stop this thread by stopShakeHand method.
     */
    @Override
    public void run()
    {

        DCDebugTracer.trace("ShakeHandThread start");

        while (bRunShakeHandThread)
        {

            if (iShakeHandBreakTime >= maxShakeHandBreakTime)
            {
                handleTimeout(ResourceManager.getInstance().getResString("HAND_SHAKE_CONNECT_FAIL"));
                DCDebugTracer.trace("handleTimeout ShakeHandThread end.. ");
                return;
            }

            iShakeHandBreakTime++;
            AsnDCHandShakeReq asnHandShakeReq = new AsnDCHandShakeReq();

            MSGHead msgHead = null;
            // Any failure while building the client id or the message head ends polling with a
            // fixed text that is not localized.
            try
            {
                asnHandShakeReq.iClientId = BigInteger.valueOf(securityManager.getClientId());

                DCFrameWorkUtil.getCommManager();
                msgHead = BaseCommManager.getMSGHead(CMFDCCmdCode.DC_HAND_SHAKE, 2, 5, GUIConstants.DC_SERVER_ID);

            } catch (Exception e)
            {
                handleTimeout("get MSGHead fail!");
                DCDebugTracer.trace(e);
                DCDebugTracer.trace("handleTimeout ShakeHandThread end.. ");
                return;
            }

            int errorcode = 0;
            String errorInfo = null;
            // Swing renders text that starts with <html> as HTML, so the line breaks in the
            // description are turned into <br> tags after this prefix.
            String htmlErrorInfo = "<html>";
            // The two-character backslash-n form is tried first, then a real newline, and only one
            // of the two forms is replaced. The text A\nB with a literal backslash gives
            // <html>A<br>B.
            String replacedStr = "\\n";
            AsnDCOpertionRsp opResponse = new AsnDCOpertionRsp();
            try
            {

                // Any exception from the send is shown as the session-expired text and ends
                // polling at once, without counting toward the failure limit.
                errorcode = DCFrameWorkUtil.getCommManager().sendHandShakeMsg(msgHead, asnHandShakeReq, opResponse,
                        iHandShakeTimeOut);

            } catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
                errorInfo = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(CMFDCErrCode.DC_CLT_SESSION_EXPIRED));
                if (errorInfo.contains(replacedStr))
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo.replace(replacedStr, "<br>");
                } else if (errorInfo.contains("\n"))
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo.replace("\n", "<br>");
                } else
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo;
                }
                handleTimeout(htmlErrorInfo);
                DCDebugTracer.trace(ex);
                DCDebugTracer.trace("handleTimeout ShakeHandThread end.. ");
                return;
            }

            // A non-zero code from the send takes precedence, and the server's error number is
            // read only when the send returns 0. Example: a send result of 0 and a server answer
            // of 0 give 0, which resets the counter.
            int iErrorCode = (errorcode != 0 ? errorcode : opResponse.oErrorInfo.iErrorNo.intValue());
            DCDebugTracer.trace("shakeHand iErrorCode : " + iErrorCode);

            if (iErrorCode == 0)
            {
                iShakeHandBreakTime = 0;

            } else if ((DCFrameWorkUtil.getIsSingleClient())
                    && ((iErrorCode == ErrorCodeConstants.SERVER_NOT_REACHABLE) || (iErrorCode == ErrorCodeConstants.COMMUNICATION_ERROR)))
            {
                errorInfo = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(CMFDCErrCode.DC_CLT_SESSION_EXPIRED));
                if (errorInfo.contains(replacedStr))
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo.replace(replacedStr, "<br>");
                } else if (errorInfo.contains("\n"))
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo.replace("\n", "<br>");
                } else
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo;
                }
                handleTimeout(htmlErrorInfo);
                return;
            } else if (iErrorCode == CMFDCErrCode.DC_CLT_SESSION_EXPIRED)
            {
                errorInfo = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(CMFDCErrCode.DC_CLT_SESSION_EXPIRED));
                if (errorInfo.contains(replacedStr))
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo.replace(replacedStr, "<br>");
                } else if (errorInfo.contains("\n"))
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo.replace("\n", "<br>");
                } else
                {
                    htmlErrorInfo = htmlErrorInfo + errorInfo;
                }
                handleTimeout(htmlErrorInfo);
                return;
            }

            // A fresh local object that nothing else can notify, so wait acts as a timed sleep.
            // The interval must be positive, since wait(0) has no time limit. An interrupt ends
            // the pause early, and once it is traced the loop test runs again.
            Object sync = new Object();
            try
            {
                synchronized (sync)
                {
                    sync.wait(nextPollingTimeInterval);
                }
            } catch (Exception ex)
            {
                DCDebugTracer.trace(ex);
            }
        }

        DCDebugTracer.trace("ShakeHandThread end..");
    }

    /**
     * Show error message when server does not respond the shake hand request severly.
     *
     * @param strMsg - Error message
     */
    private void handleTimeout(final String strMsg)
    {

        // Runs on the polling thread and pauses it for 500 ms before handing off. Every caller
        // returns right after this, so the thread ends while the queued dialog is still pending.
        try
        {
            Thread.sleep(500);
        } catch (InterruptedException ex)
        {
            DCDebugTracer.trace(ex);
        }

        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {

                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strMsg,
                        ResourceManager.getInstance().getResString("HAND_SHAKE_ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                // Modal dialogs are closed in both branches. The module manager is told of the
                // expired session only when one exists, and plugin mode also logs out.
                if (null == DCFrameWorkUtil.getDCModuleManager())
                {
                    DCFrameWorkUtil.closeModalDialogs();

                } else
                {

                    DCFrameWorkUtil.closeModalDialogs();

                    DCFrameWorkUtil.getDCModuleManager().dcServerSessionExpired();
                }

                if (DCFrameWorkUtil.isPluginMode())
                {
                    FrameworkCommandProcessor.getInstance().logoutDirectly();
                }
            }
        });
    }

    /**
     * Call this method to send shake hand request.
     */
    public void startShakeHand()
    {

        DCDebugTracer.trace("bRunShakeHandThread : " + bRunShakeHandThread);

        // Only sets the flag; it neither starts the thread nor resumes one whose run has returned,
        // so call it before start().
        bRunShakeHandThread = true;
    }

    /**
     * Call this method to stop shake hand request.
     */
    public void stopShakeHand()
    {

        DCDebugTracer.trace("bRunShakeHandThread : " + bRunShakeHandThread);

        // The loop ends after the current request and pause finish, without calling handleTimeout
        // or showing any dialog.
        bRunShakeHandThread = false;
    }
}
