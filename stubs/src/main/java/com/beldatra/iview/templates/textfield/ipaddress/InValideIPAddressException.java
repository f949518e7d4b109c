// Stand-in for outside code that no registry serves: thrown when an IPAddressTextField does
// not hold a whole, valid IPv4 address.
package com.beldatra.iview.templates.textfield.ipaddress;

public class InValideIPAddressException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InValideIPAddressException(String message)
    {
        super(message);
    }
}
