// Stand-in for the other host's fault service (outside code that no registry serves):
// which fault a query asks for. A fault query only names it.
package com.beldatra.external.ifms.adapter.message;

public class FaultIdentity
{
}
