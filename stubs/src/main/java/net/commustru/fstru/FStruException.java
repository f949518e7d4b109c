// Stand-in for the outside message codec (net.commustru, which no registry serves):
// thrown when a message can't be encoded or decoded.
package net.commustru.fstru;

public class FStruException extends Exception
{
    public FStruException(String message)
    {
        super(message);
    }
}
