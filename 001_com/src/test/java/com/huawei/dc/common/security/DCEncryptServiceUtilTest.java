package com.huawei.dc.common.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import org.junit.Test;

/**
 * Passwords the program stores are kept encrypted and come back whole.
 */
public class DCEncryptServiceUtilTest
{
    @Test
    public void storedPasswordIsEncryptedAndDecryptsToThePassword()
    {
        char[] password = "Adm1n@route!".toCharArray();
        Resource resource = new Resource();
        resource.setPassword(password.clone());

        char[] stored = resource.getPassword();
        assertFalse(String.valueOf(password).equals(String.valueOf(stored)));
        assertFalse(String.valueOf(stored).contains(String.valueOf(password)));
        assertArrayEquals(password, DCEncryptServiceUtil.decrypt(stored));
    }

    @Test
    public void storedSuperPasswordIsEncryptedOnceAndDecryptsToThePassword()
    {
        // The file import hands the super password in plain text, the router table encrypted.
        char[] password = "Sup3r@route!".toCharArray();
        Resource resource = new Resource();
        resource.setSuperPassword(password.clone());
        char[] stored = resource.getSuperPassword();
        assertFalse(String.valueOf(stored).contains(String.valueOf(password)));
        assertArrayEquals(password, DCEncryptServiceUtil.decrypt(stored));

        resource.setSuperPassword(stored);
        assertArrayEquals(password, DCEncryptServiceUtil.decrypt(resource.getSuperPassword()));
    }

    @Test
    public void communityEncryptedSeveralTimesIsStoredEncryptedOnce()
    {
        // The community name setter strips every layer of encryption until decrypt leaves the
        // value unchanged, then encrypts once: decrypt must tell plain text from cipher text.
        char[] community = "public".toCharArray();
        char[] twice = DCEncryptServiceUtil.encrypt(DCEncryptServiceUtil.encrypt(community));

        SnmpParaInfo info = new SnmpParaInfo();
        info.setGetCommunity(twice, false);

        assertFalse("public".equals(String.valueOf(info.getGetCommunity())));
        assertEquals("public", info.getGetCommunityAfterDecode());
    }
}
