package com.huawei.dc.common.framework.utility.print.tools;

import com.huawei.dc.common.framework.utility.print.FileSavingable;
import com.huawei.dc.common.framework.utility.print.FormatCalculator;
import com.huawei.dc.common.framework.utility.print.SavePrintable;
import com.huawei.dc.common.util.DCDebugTracer;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * 
 * Abstract Save Implement includes the common properties and method when write
 * performance data to file
 * 
 * 
 */
public abstract class AbstractSaveImpl implements FileSavingable,SavePrintable {


    protected FormatCalculator formatCalculator;
    
    /**
     * Set to true when the data ends; the subclasses' row loops poll it and return at once, so
     * rows not yet analyzed are never written.
     */
    protected volatile boolean bOver = false;
    
    /**
     * Write the file body
     */
    public abstract void write(BufferedWriter out) throws IOException;

  

    /**
     * Write the file title
     */
    public abstract void writeTitle(BufferedWriter out) throws IOException;

    /**
     * Write the extra info before the file body 
     */
    public abstract void writeExtraInfo(BufferedWriter out) throws IOException;

    public AbstractSaveImpl(FormatCalculator _formatCalculator) {
        formatCalculator = _formatCalculator;
        DCDebugTracer.trace("iView - Print - Save - init AbstractSaveImpl");
    }
    
    public boolean isOver(){
    	return bOver;
    }
    
    /**
     * Ends the subclasses' waiting loops, which check this flag between one-second sleeps.
     */
    public void setDataOver(boolean bOver){
    	this.bOver = bOver;
    }
    

    public FormatCalculator getFormatCalculator() {
        return formatCalculator;
    }

}
