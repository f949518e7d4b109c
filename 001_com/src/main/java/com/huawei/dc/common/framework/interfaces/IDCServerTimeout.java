/*
 * Callback for an object told that its server session has expired.
 */
package com.huawei.dc.common.framework.interfaces;

public interface IDCServerTimeout
{
	public void dcServerSessionExpired();
}
