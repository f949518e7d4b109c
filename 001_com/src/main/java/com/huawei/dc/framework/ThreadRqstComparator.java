/*
 * Orders requests by descending priority, so sorting puts higher-priority requests first; nulls,
 * non-request objects and equal priorities all compare as 0.
 */
package com.huawei.dc.framework;

import java.util.Comparator;

public class ThreadRqstComparator implements Comparator
{
	public int compare(Object oLeft, Object oRight)
	{
		int iReturnValue = 0;
		if (null == oLeft || null == oRight)
		{
			iReturnValue = 0;
		}
		if (oLeft instanceof IRequest && oRight instanceof IRequest)
		{
			IRequest oRqstlhs = (IRequest)oLeft;
			IRequest oRqstrhs = (IRequest)oRight;
			// Example: left priority 0, right 10 gives 1, so the right request sorts first.
			if( oRqstlhs.getPriority() < oRqstrhs.getPriority() )
			{
				iReturnValue = 1;
			}
			else if( oRqstlhs.getPriority() > oRqstrhs.getPriority() )
			{
				iReturnValue = -1;
			}
		}
		return iReturnValue;
	}
}
