// Stand-in for the host framework's communication service (outside code that no registry
// serves): a connection to a server; CommHandle is the one implementation.
package com.beldatra.iview.communicate;

public interface CommService
{
    boolean isClosed();

    void close();
}
