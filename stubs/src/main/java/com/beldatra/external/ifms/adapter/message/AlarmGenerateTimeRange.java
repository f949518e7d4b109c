// Stand-in for the other host's fault service (outside code that no registry serves):
// the span of time in which the faults were raised. A fault query only names it.
package com.beldatra.external.ifms.adapter.message;

public class AlarmGenerateTimeRange
{
}
