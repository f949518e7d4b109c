/*
 * Reports progress toward dcMax in a non-modal dialog built on first need, holding the message, an
 * optional note and a bar labelled "done/total" in byte units. setProgress drives the whole cycle.
 * Before the dialog exists, it uses elapsed time and a linear completion estimate to decide
 * whether to pop it up. Once the dialog exists, it moves the bar; reaching dcMax closes it.
 * isCanceled reads the option pane's value, which the Cancel button sets. When the window closes,
 * dispose() is called for subclasses. The private group constructor shares start time and dialog
 * with a root monitor.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class TKProgressMonitor  
{  
	  
	/**
	 * Option pane whose only option is the Cancel text. Its createDialog returns a non-modal
	 * dialog so the caller of setProgress keeps running.
	 */
	private class ProgressOperationPane extends JOptionPane {
		private static final long serialVersionUID = -783138406346017084L;
		
		private static final int MAX_CHARACTERS_PER_LINE_COUNT = 60;
		/**
		 * cancelOption is the outer field, already filled by the monitor's constructor before
		 * setProgress creates this pane.
		 */
		ProgressOperationPane(Object oMessageList) {
	        	super(oMessageList, JOptionPane.PLAIN_MESSAGE,
	                    JOptionPane.DEFAULT_OPTION,
	                    null, cancelOption, null);
	        }
		 /**
		  * Shows the pane in a non-modal JDialog placed relative to prtObj.
		  */
		 public JDialog createDialog(Component prtObj, String name) {
				Frame f = JOptionPane.getFrameForComponent(prtObj);
				final JDialog dg   = new JDialog(f, name, false);
				Container cp = dg.getContentPane();
				cp.setLayout(new BorderLayout());
				cp.add(this, BorderLayout.CENTER);
				dg.pack();
				dg.setLocationRelativeTo(prtObj);
				dg.addWindowListener(new WindowAdapter() {
					// selectInitialValue runs only on the first activation, not each time the
					// window regains focus.
					boolean isFocus=false;
					public void windowClosed(WindowEvent e) {
						TKProgressMonitor.this.dispose();   
					}
					public void windowActivated(WindowEvent we) {
		                if(!isFocus){
		                	selectInitialValue();
		                	isFocus=true;
		                }
		            }
					public void windowClosing(WindowEvent we) {
		                // Setting null changes the value from its initial state, so the listener
		                // below hides and disposes the dialog. windowClosed then calls the
		                // monitor's dispose(). isCanceled still returns false for a null value.
		                setValue(null);
		            }
				});
				// Any new value, such as a Cancel click, hides and disposes the dialog.
				addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent pce) {
						    if (dg.isVisible()
		                        && (pce.getSource() == ProgressOperationPane.this)
		                        && (pce.getPropertyName().equals(VALUE_PROPERTY) ||
		                            pce.getPropertyName().equals(INPUT_VALUE_PROPERTY))){
		                        dg.setVisible(false);
		                        dg.dispose();
					        }
					}
				});
				return dg;
		}

		/**
		 * JOptionPane wraps long string messages at this many characters.
		 */
		public int getMaxCharactersPerLineCount() {
			return MAX_CHARACTERS_PER_LINE_COUNT;
		}
	}
      
    /**
     * One-element array holding the look-and-feel Cancel text; isCanceled compares the pane value
     * against it.
     */
    private Object[] cancelOption=null;      
      
    private JDialog dcDialog;
    /**
     * Last progress value shown. A new value is processed only when it reaches dcLastDisp +
     * reportDelta.
     */
    private int dcLastDisp; 
    private int dcMax;
    private Object strMsg;
    /**
     * Both thresholds default to 1 ms, so the dialog normally appears on the first qualifying
     * setProgress.
     */
    private int dcMillisToDecideToPopup = 1;
    private int dcMillisToPopup = 1;
    private int iMin; 
    private JProgressBar jBar; 
    private String strNote ;
    private JLabel noteLabel;
    private JOptionPane pane;
    private Component parentComponent;
    private int reportDelta; 
    private TKProgressMonitor oRoot;
    /**
     * Start time in milliseconds; the popup decision measures elapsed time from it.
     */
    private long dcTZero;  
    private String strTitle ; 
    private String totalSize;
  
    public TKProgressMonitor(Component parentComponent, Object msg, String note,
        int iMin, int iMax) {
        this(parentComponent,msg,note,iMin,iMax,null);
        // Preformatted total for the bar text, for example 2048 becomes "2.00K".
        totalSize=fileSize(iMax);
    }
    private TKProgressMonitor(Component parentComponent, Object message, String note,
    	        int min, int max, TKProgressMonitor group) {
            this.iMin=min;
            this.dcMax=max;
            this.parentComponent=parentComponent;
            this.cancelOption = new Object[1];
            this.cancelOption[0] = UIManager.getString("OptionPane.cancelButtonText");
            this.reportDelta = 1 ;  
            strMsg=message;
            strNote=note;
            if (group != null) {
               
                // Always points at the outermost monitor, so nested groups share one start time
                // and dialog.
                this.oRoot = group.oRoot !=null ? group.oRoot : group;
                this.dcTZero = oRoot.dcTZero;
                this.dcDialog = oRoot.dcDialog;
            }else{
                this.dcTZero=System.currentTimeMillis();
            }  
    }
    
    public TKProgressMonitor(String title,Component parentComponent, Object message, String note, int min, int max) {
    	this(parentComponent, message, note, min, max);
    	strTitle=title;
    	totalSize=fileSize(max);
	}

    /**
     * The null check makes repeated calls do nothing. Clearing pane and jBar makes isCanceled
     * return false afterwards.
     */
    public void close(){
    	if (dcDialog != null) {
            dcDialog.dispose();
            dcDialog = null;
            pane=null;
            jBar=null;
        }
    }  
    // hook for subclasses, called when the progress dialog is closed
    public void dispose(){  
    } 
    /**
     * Divides by 1024 while the value is at least 1000, at most four times, and appends B/K/M/G/T.
     * For example, 1536 gives "1.50K" and 1000 gives "0.98K".
     */
    private static String fileSize(long s) {
		double dblSize = s;
		int intCycle = 0;
		while (dblSize >= 1000 && intCycle < 4) {
			dblSize /= 1024;
			++intCycle;
		}
		String strSuffixUnit = "";
		switch (intCycle) {
		case 0:
			strSuffixUnit = "B";
			break;
		case 1:
			strSuffixUnit = "K";
			break;
		case 2:
			strSuffixUnit = "M";
			break;
		case 3:
			strSuffixUnit = "G";
			break;
		case 4:
			strSuffixUnit = "T";
			break;
		}
		return String.format("%.2f", dblSize) + strSuffixUnit;
	}
    /**
     * True only when the pane's value equals the Cancel text. Before the dialog exists, or after a
     * window close sets null, it is false.
     */
    public boolean isCanceled() {  
        if (pane == null) {  
            return false;  
        }  
        Object v = pane.getValue();  
        return ((v != null)  
            && ((this.cancelOption.length == 1) && (v.equals(this.cancelOption[0]))));  
    } 
    
    
      
    public void setProgress(int nv) {  
        // Reaching the maximum closes the dialog rather than drawing a full bar.
        if (nv >= dcMax) {  
            close();
        } else if (nv >= dcLastDisp + reportDelta) {  
            dcLastDisp = nv;  
            if (jBar != null) {  
            	jBar.setValue(nv);
            	jBar.setString(fileSize(nv)+"/"+totalSize);
            } else {  
                long T = System.currentTimeMillis();  
                // Elapsed milliseconds since dcTZero, truncated through an int cast.
                long dT = (int) (T - dcTZero);  
                if (dT >= dcMillisToDecideToPopup) {  
                    int predictedCompletionTime;
                    // Linear estimate of total time. With iMin 0, dcMax 1000, nv 100 after 50 ms,
                    // it is 50*1000/100 = 500 ms, which exceeds 1 ms, so the dialog pops up. nv
                    // equal to iMin would divide by zero, hence the fallback.
                    if(nv>iMin){
                    	predictedCompletionTime = (int) (dT * (dcMax -iMin) / (nv-iMin));
                    }else{
                    	predictedCompletionTime = dcMillisToPopup;  
                    }   
                    if (predictedCompletionTime >= dcMillisToPopup) {  
                    	initProgressOptionPane(nv);
                    	if(strTitle==null){
                    		strTitle = UIManager.getString("ProgressMonitor.progressText"); 
                    	}
                    	// Falls back to the look-and-feel progress text when no title was given.
                    	dcDialog = pane.createDialog(parentComponent, strTitle); 
                    	dcDialog.setVisible(true);
                    }
                }  
            }  
        }  
    }
	/**
	 * Builds the bar already at nv so the first display is not empty. The note label exists only
	 * when a note was given at that moment.
	 */
	private void initProgressOptionPane(int nv) {
		jBar = new JProgressBar(); 
		jBar.setStringPainted(true);
		jBar.setMaximum(dcMax);  
		jBar.setMinimum(iMin);
		jBar.setValue(nv); 
		if(strNote != null){
			noteLabel=new JLabel(strNote);
		}
		pane = new ProgressOperationPane(new Object[]{strMsg,noteLabel,jBar});  
	}  
      
    public int getiMax() {  
        return dcMax;  
    }  
      
    public void setiMax(int iMax) {  
        this.dcMax = iMax;  
    }  
      
    public int getMillisToDecideToPopup() {  
        return dcMillisToDecideToPopup;  
    }  
      
    public void setMillisToDecideToPopup(int millisToDecideToPopup) {  
        this.dcMillisToDecideToPopup = millisToDecideToPopup;  
    }  
      
    public int getMillisToPopup() {  
        return dcMillisToPopup;  
    }  
      
    public void setMillisToPopup(int millisToPopup) {  
        this.dcMillisToPopup = millisToPopup;  
    }  
      
    public int getiMin() {  
        return iMin;  
    }  
      
    public void setiMin(int iMin) {  
        this.iMin = iMin;  
    }  
  
	public String getStrNote() {
		return strNote;
	}

	public void setNote(String strNote) {
		this.strNote = strNote;
		// Without a label built at popup time, only the stored text changes.
		if(noteLabel!=null){
			noteLabel.setText(strNote);
		}
	}

	public String getTitle() {
		return strTitle;
	}

	public void setTitle(String title) {
		this.strTitle=title;
		// An open dialog is retitled at once; otherwise the title is used when the dialog is
		// created.
		if(dcDialog!=null){
			dcDialog.setTitle(title);
		}
	}
	
}
