// Stand-in for the other host's fault service (outside code that no registry serves):
// a kind of device that a fault query covers. A fault query only names it.
package com.beldatra.external.ifms.adapter.message;

public class ResourceType
{
}
