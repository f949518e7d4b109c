// Stand-in for the other host's fault service (outside code that no registry serves):
// an added condition of a fault query. A fault query only names it.
package com.beldatra.external.ifms.adapter.message;

public class FilterCondition
{
}
