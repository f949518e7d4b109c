/*
 * Gets a plaintext password from an encrypted one, either locally or through a server round trip.
 * In single-client mode the input goes to DCEncryptServiceUtil.decrypt. Otherwise
 * getDecryptPassword builds a one-off key string with generatorSecretKey. It sends that key and
 * the password to the server in getPasswordFromServer, then decrypts the returned string with
 * decryptPassword using the same key. The steps must run in this order, and any failing step makes
 * getDecryptPassword return the input array unchanged.
 */
package com.beldatra.encryptv3;

import com.huawei.dc.adapter.swimap.external.cbb.baseutil.DCAESCipher;
import com.huawei.dc.common.asndatacenter.AsnDCGetAesPasswordReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetAesPasswordRsp;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.u2000.security.IRSACipherOper;
import com.huawei.u2000.security.RSACipherMgr;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DCDynamicEncryptServiceUtil
{
    private DCDynamicEncryptServiceUtil()
    {
        
    }
    
    /**
     * Created lazily by getInstance; because the getter is synchronized, two threads cannot create
     * separate instances.
     */
    private static DCDynamicEncryptServiceUtil instance = null;
    
    private static final int KEY_SEED_BYTES = 16;

    private static final SecureRandom RANDOM = new SecureRandom();
    
    public static synchronized DCDynamicEncryptServiceUtil getInstance()
    {
        if (null == instance)
        {
            instance = new DCDynamicEncryptServiceUtil();
        }
        return instance;
    }
    
    /**
     * Synchronized on the single instance, so calls run one at a time. A null or empty input
     * yields a new empty array only on the server path; in single-client mode it goes to
     * DCEncryptServiceUtil.decrypt unchanged.
     */
    public synchronized char[] getDecryptPassword(char[] pwd)
    {
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            //单客户端
            return DCEncryptServiceUtil.decrypt(pwd);
        }
        //服务化调用
        if (StringUtils.isNullOrEmptyChar(pwd))
        {
            return "".toCharArray();
        }

        DCDebugTracer.trace("DynamicAESUtil#getDecryptPwd  start..");
        //1.  生成AES密钥
        String deskey = generatorSecretKey();
        if (null == deskey)
        {
            //密钥如果生成失败，则返回原密码
            DCDebugTracer.trace("DynamicAESUtil#generatorSecretKey failed.");
            return pwd;
        }
        DCDebugTracer.trace("DynamicAESUtil#getDecryptPwd  generator AES128 secret key successful");

        //2. 调用服务化接口
        AsnDCGetAesPasswordRsp oRsp = getPasswordFromServer(pwd, deskey);
        if (null == oRsp)
        {
            //如果调用服务化接口返回null，返回原密码
            DCDebugTracer.trace("DynamicAESUtil#getPasswordFromServer failed.");
            return pwd;
        }

        //3. 根据返回的AES加密串与密钥，解密出明文密码
        char[] password = decryptPassword(deskey, oRsp);
        if (null == password)
        {
            //如果解密失败，返回原密码
            DCDebugTracer.trace("DynamicAESUtil#decryptPassword failed.");
            return pwd;
        }

        DCDebugTracer.trace("DynamicAESUtil#getDecryptPwd  end.. successful");
        return password;
    }

    /**
     * Returns null when decryption throws. The exception is only traced.
     */
    private char[] decryptPassword(String deskey, AsnDCGetAesPasswordRsp oRsp)
    {
        char[] password = null;
        try
        {
            password = DCAESCipher.decrypt(DCCommonUtil.convertByteArrayToStr(oRsp.strPassword).toCharArray(),
                    DCAESCipher.generateDynamicKey(deskey.toCharArray()));
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("DynamicAESUtil#decryptPassword  decrypt AES128  failed :");
            return null;
        }
        // A decrypt call that returns null without throwing still counts as success. It gives an
        // empty array instead of null, so the caller keeps it rather than falling back to the
        // input.
        if (null == password)
        {
            password = "".toCharArray();
        }
        return password;
    }

    private AsnDCGetAesPasswordRsp getPasswordFromServer(char[] pwd, String deskey)
    {
        AsnDCGetAesPasswordReq req = new AsnDCGetAesPasswordReq();
        IRSACipherOper rsaOper = RSACipherMgr.getInstance().getCipherOper();
        // The key string is already RSA output from generatorSecretKey and is RSA-encrypted again
        // here; iLength carries the length of that string, not of the encrypted bytes.
        req.strPwdKey = rsaOper.encrypt(deskey.getBytes()).getBytes();
        req.strPassword = StringUtils.convertCharsToBytes(pwd);
        req.iLength = BigInteger.valueOf(deskey.length());

        AsnDCGetAesPasswordRsp oRsp = new AsnDCGetAesPasswordRsp();
        int iErrorCode = DCFrameWorkUtil.getCommManager().sendSyncMsgWithSyncCommand(
                44098, req, oRsp);

        // A nonzero code means the exchange itself failed. The next check covers an error reported
        // by the server, where a null error number counts as success.
        if (0 != iErrorCode)
        {
            DCDebugTracer.trace("DynamicAESUtil#getPasswordFromServer  send message error :  " + iErrorCode);
            // 发送失败，返回null
            return null;
        }

        if (null != oRsp.oErrorInfo.iErrorNo && 0 != oRsp.oErrorInfo.iErrorNo.intValue())
        {
            DCDebugTracer.trace("DynamicAESUtil#getPasswordFromServer  dcserver Decrypt password failed.");
            // 解密失败，则返回null
            return null;
        }
        return oRsp;
    }

    private String generatorSecretKey()
    {
        byte[] seed = new byte[KEY_SEED_BYTES];
        RANDOM.nextBytes(seed);
        // Sixteen random bytes give 32 hex characters, two per byte. The mask makes a byte of -1
        // print as ff (255), and 0x0a is padded to 0a. The user ID is prefixed before RSA
        // encryption, and a null result from encrypt is what makes getDecryptPassword fall back.
        StringBuilder oSeedHex = new StringBuilder(KEY_SEED_BYTES * 2);
        for (byte b : seed)
        {
            oSeedHex.append(String.format("%02x", b & 0xff));
        }
        String strKey = DCFrameWorkUtil.getUserId() + oSeedHex.toString();
        IRSACipherOper rsaOper = RSACipherMgr.getInstance().getCipherOper();

        return rsaOper.encrypt(strKey.getBytes());
    }
}
