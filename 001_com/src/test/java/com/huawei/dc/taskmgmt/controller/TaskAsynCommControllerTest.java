/*
 * Drives the task controller's message handler with an activation-group response whose only error
 * is for device 99, which the test never registers. Reflection sets the controller's private
 * fields for the activation in progress, so it holds request 7, a panel, a progress dialog and a
 * response. The reply is serialized with FStruEncoder and wrapped in a packet carrying the diffuse
 * activation command code. The test expects the panel's thread-stop flag to be set afterwards,
 * meaning the progress ended despite the unknown device.
 */
package com.huawei.dc.taskmgmt.controller;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigInteger;

import net.commustru.fstru.FStruEncoder;

import org.junit.Test;

import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.MSGHead;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnStResErrorInfo;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;

public class TaskAsynCommControllerTest
{
    /** An activation error of a device that is no longer known still ends the activation's progress. */
    @Test
    public void activationErrorOfUnknownDeviceEndsProgress() throws Exception
    {
        DCFrameWorkUtil.setCommManager(new BaseCommManager()
        {
            {
                m_oCommHandle = new CommHandle();
            }
        });
        // The security service that describes error codes.
        ObjectStore.getInstance().putObjectInstance("securityinterface", Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {EmfSecurityInterface.class}, (p, m, a) -> "Failed"));
        // The panel and dialog are tied together: the dialog is given the panel, and a ProgressBar
        // on that dialog goes into the panel's private m_oProgressbar.
        GroupingAtivePanel oPanel = new GroupingAtivePanel(2);
        AutoProgressDlgForOptix oDlg = new AutoProgressDlgForOptix(oPanel, "");
        set(GroupingAtivePanel.class, oPanel, "m_oProgressbar", new ProgressBar(oDlg, 1));
        // The controller singleton, cast so the reflective set below can name its concrete class.
        TaskAsynCommController oController = (TaskAsynCommController) TaskAsynCommController.getInstance();
        // Each pair is a private field name and its value; request id 7 is also the oReqID of the
        // response built below.
        Object[][] fields = {{"activationPackagePanel", oPanel}, {"m_oprogressDlg", oDlg},
            {"activeGroupRsp", new AsnDCDefaultActiveGroupRsp()}, {"requestIdForActivation", 7}};
        for (Object[] f : fields)
        {
            set(TaskAsynCommController.class, oController, (String) f[0], f[1]);
        }
        AsnDCDefaultActiveGroupRsp oRsp = new AsnDCDefaultActiveGroupRsp();
        // Marks the response as the last part of the activation's replies.
        oRsp.bIsLastInfo = true;
        oRsp.oReqID = BigInteger.valueOf(7);
        // The overall error number is zero; the failure is carried only in the per-device error
        // list.
        oRsp.oErrorNo.iErrorNo = BigInteger.ZERO;
        AsnStResErrorInfo oError = new AsnStResErrorInfo();
        // Device 99, in frame 0 and slot 0, which is not a known device in this test.
        oError.iDeviceID = BigInteger.valueOf(99);
        oError.iFrameID = BigInteger.ZERO;
        oError.iSlotID = BigInteger.ZERO;
        oError.oErrorInfo.iErrorNo = BigInteger.ONE;
        // An empty message byte array rather than null.
        oError.strErrorMessage = new byte[0];
        oRsp.oStResErrorInfoLst.add(oError);
        // The response is serialized and the encoder finished before its bytes are taken for the
        // packet.
        FStruEncoder oEnc = new FStruEncoder();
        oRsp.serialize(oEnc);
        oEnc.finish();
        MSGHead oHead = new MSGHead();
        // cmdCode is a char, hence the cast of the command constant.
        oHead.cmdCode = (char) CMFDCCmdCode.DC_GET_ACTIVATION_GROUP_FOR_DIFFUSE;
        oController.processMessage(new MSGPacketExt(oHead, oEnc.toByteArray()));
        // Removed before the assertion, so the store no longer holds the proxy even when the
        // assertion fails.
        ObjectStore.getInstance().removeObjectInstance("securityinterface");
        assertTrue(oPanel.getThreadStop());
    }

    /**
     * Sets a private field declared on the given class, which may be a superclass of the target's
     * runtime class.
     */
    private static void set(Class<?> oClass, Object oTarget, String strName, Object oValue) throws Exception
    {
        Field oField = oClass.getDeclaredField(strName);
        oField.setAccessible(true);
        oField.set(oTarget, oValue);
    }
}
