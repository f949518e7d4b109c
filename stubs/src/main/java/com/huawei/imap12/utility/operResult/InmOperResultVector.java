// Stand-in for the operation result utilities (outside code that no registry serves).
// The results of a set of operations, in order.
package com.huawei.imap12.utility.operResult;

import java.util.Vector;

public class InmOperResultVector extends Vector<InmOperResultStruct>
{
    private static final long serialVersionUID = 1L;
}
