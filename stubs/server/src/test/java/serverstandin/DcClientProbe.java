package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyReq;
import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyRsp;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.CommManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.security.SecurityManagerImpl;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the program's own controllers against a server stand-in, in a JVM of its own whose working
 * directory holds the program's style/ folder (its config), and prints what they got. Run by
 * DcServerStandInTest.
 * <p>
 * Arguments: host, port, and the job: "devices" adds two devices and lists them; "login" sets
 * the password as the first login does, then logs in with it and with a wrong one.
 */
public final class DcClientProbe
{
    private DcClientProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            connect(args[0], Integer.parseInt(args[1]));
            if ("devices".equals(args[2]))
            {
                devices();
            }
            else
            {
                login();
            }
            iStatus = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
        }
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    /** Connects as the stand-alone client does at its start. */
    private static void connect(String strHost, int iPort)
    {
        DCFrameWorkUtil.setInstallMode(0);
        DCFrameWorkUtil.setIsSingleClient(true);
        CommManagerImpl oCommManager = new CommManagerImpl();
        int iError = oCommManager.initializeComm(strHost, iPort, "Common");
        if (0 != iError)
        {
            throw new IllegalStateException("connect failed: " + iError);
        }
        DCFrameWorkUtil.setCommManager(oCommManager);
    }

    private static void devices() throws Exception
    {
        List<Resource> oResources = new ArrayList<Resource>();
        oResources.add(resource("ne-a", "192.0.2.1"));
        oResources.add(resource("ne-b", "192.0.2.2"));
        // Type 2 version 1 of the stand-in's device types (a router of domain 2).
        StandAloneSyncCtrller.getInstance().addDevice(1, 2, 1, oResources, null, 2);
        System.out.println("refresh " + DeviceInfoManagerImpl.getInstance().refreshDevices());
        for (DeviceInfo oDevice : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            System.out.println("device " + oDevice.getDevName() + " " + oDevice.getDevIPAddress());
        }
    }

    private static Resource resource(String strName, String strAddress)
    {
        Resource oResource = new Resource();
        oResource.setDeviceName(strName);
        oResource.setDeviceIP(strAddress);
        return oResource;
    }

    private static void login()
    {
        // What the password dialog of the first login sends.
        AsnDCPasswordModifyReq oSet = new AsnDCPasswordModifyReq();
        oSet.strOldPassword = "".getBytes();
        oSet.strNewPassword = "Secret_1".getBytes();
        AsnDCPasswordModifyRsp oSetRsp = new AsnDCPasswordModifyRsp();
        DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(44100), oSet, oSetRsp, 25000);
        System.out.println("set " + oSetRsp.oErrorInfo.iErrorNo);
        SecurityManagerImpl oSecurity = new SecurityManagerImpl();
        System.out.println("right " + oSecurity.doLogin("admin", -1, -1,
            DCEncryptServiceUtil.encrypt("Secret_1".toCharArray())));
        System.out.println("wrong " + oSecurity.doLogin("admin", -1, -1,
            DCEncryptServiceUtil.encrypt("Secret_2".toCharArray())));
    }
}
