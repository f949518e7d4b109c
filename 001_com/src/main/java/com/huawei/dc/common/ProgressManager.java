/*
 * Receives progress updates and a final end call; LIMIT is fixed at 100.
 */
package com.huawei.dc.common;

public interface ProgressManager
{
	int LIMIT = 100;
	void updateProgress(int progress);
	void end();
}
