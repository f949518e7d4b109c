// Stand-in for the other host's RSA cipher (outside code that no registry serves).
package com.huawei.u2000.security;

public interface IRSACipherOper
{
    /**
     * @return the data encrypted with the public key, Base64-encoded
     */
    String encrypt(byte[] data);
}
