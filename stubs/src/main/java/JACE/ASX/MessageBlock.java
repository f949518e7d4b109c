// Stand-in for the JACE message block (outside code that no registry serves).
// Carries one object through a task's message queue.
package JACE.ASX;

public class MessageBlock
{
    private final Object obj;

    public MessageBlock(Object obj)
    {
        this.obj = obj;
    }

    public Object obj()
    {
        return obj;
    }

    public String toString()
    {
        return "MessageBlock(" + obj + ")";
    }
}
