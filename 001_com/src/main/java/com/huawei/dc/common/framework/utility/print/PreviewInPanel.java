/*
 * Builds a print preview around a Pageable: a scrollable PreviewPanel in the centre, a top bar
 * with the page label, a numeric page field and a Go To button, and a bottom bar with Previous,
 * Next, Print and Close. Each navigation listener moves the PreviewPanel's current page, then sets
 * the button enable states from hasPrevious and hasNext and rewrites the page label. A click
 * inside the drawn page switches between a fixed enlarged size and the initial size. Print
 * regroups the pages into runs that share one Printable and passes them to PrintSupportor.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.PreviewInDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCCursor;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Preview panel with page navigation, zoom and print.
 */
public class PreviewInPanel extends JPanel
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1867039788429419748L;
    /**
     * Size last pinned on the preview panel by a click inside the page; it starts as defaultSize.
     */
    private Dimension currentSize = null;

    /**
     * Size of the preview panel read once in the constructor; a second click inside the page
     * restores it.
     */
    private Dimension defaultSize = null;
    
    /**
     * True while the enlarged size is applied; flipped on each click inside the page, and it also
     * picks the zoom-out or zoom-in cursor.
     */
    private boolean isMagnify = false;
    
    private double inchesPerMillimeter = 0.0394;
    
    /**
     * Converts millimetres to points at 72 per inch, then multiplies by 1.4: 0.0394 * 210 * 72 *
     * 1.4 is about 834.02, so the width becomes 834 after the int casts below. The same steps give
     * about 1179.54, or 1179, for 297 mm.
     */
    private double widthInPoints = inchesPerMillimeter*210*72*1.4;
    
    private double heightInPoints =inchesPerMillimeter*297*72*1.4;
    
    /**
     * Width and height are swapped for landscape, giving 1179 by 834; portrait below is 834 by
     * 1179.
     */
    private Dimension landscapeSize = new Dimension((int)heightInPoints ,(int)widthInPoints);
    
    private Dimension portraitSize = new Dimension((int)widthInPoints ,(int)heightInPoints);
    
  /**
    * 资源文件
    */
    static ResourceBundle res = ResourceBundle.getBundle("com.huawei.dc.common.framework.utility.print.Res");

    /**
     * 预览窗口
     */
    private Window m_oParentWindow = null;

    /**
     * 预览面板
     */
    private PreviewPanel m_oPreviewPanel = null;
    
    /**
     * Shows the text from getPageText; every navigation path resets it after the page changes.
     */
    private JLabel m_textLabel;

    /**
     * Its NumericDocument only accepts text that trims to a whole number from 1 to the page count.
     * Go To therefore sees either such a number or a field that deletions have left empty.
     */
    private JTextField textPageNumber;

    private JButton goToButton;

    /**
     * 下一页按钮
     */
    private JButton m_nextButton;

    /**
     * 上一页按钮
     */
    private JButton m_previousButton;

    /**
     * 打印按钮
     */
    private JButton m_printButton;

    /**
     * 退出按钮
     */
    private JButton m_closeButton;

    /**
     * Pageable类对象
     */
    private Pageable m_oPageable = null;
    
    /**
     * Shared by the field's Enter action and the Go To button, so both perform the same jump.
     */
    private GoToAcitonListener m_oGoToActionListener;
    
    private transient ActionListener m_oNextActionListener;

    private transient ActionListener m_oPreviousActionListener;
    
    private transient ActionListener m_oPrintActionListener;
    
    private transient ActionListener m_oCloseActionListener;

    /**
     * Set to this before any listener is created. Each inner listener copies it into its final
     * m_previewPanel field when it is constructed, so a listener built earlier would hold null.
     */
    private PreviewInPanel myPreviewPanel = null;

    // for preview task's Go To button
    class GoToAcitonListener implements ActionListener
    {
        private final PreviewInPanel m_previewPanel = myPreviewPanel;

        /**
         * A blank or non-numeric field returns with nothing changed. setCurrentPage takes a
         * 0-based index and ignores values outside the range, so typing 3 shows index 2.
         */
        public void actionPerformed(ActionEvent e)
        {
            int pageNumber;
            try
            {
                pageNumber = Integer.parseInt(textPageNumber.getText().trim());
            }
            catch (NumberFormatException exception)
            {
                return;
            }
            m_previewPanel.m_oPreviewPanel.setCurrentPage(pageNumber - 1);

            // Both buttons are enabled first and then switched off as needed, because a jump can
            // cross from one end of the range to the other.
            m_previewPanel.m_previousButton.setEnabled(true);
            m_previewPanel.m_nextButton.setEnabled(true);

            if (!m_previewPanel.m_oPreviewPanel.hasPrevious())
            {
                m_previewPanel.m_previousButton.setEnabled(false);
            }
            if (!m_previewPanel.m_oPreviewPanel.hasNext())
            {
                m_previewPanel.m_nextButton.setEnabled(false);
            }

            String text = m_previewPanel.getPageText();
            m_previewPanel.m_textLabel.setText(text);
        }
    }

    /**
     * 退出按钮事件监听器
     */
    class CloseActionListener implements ActionListener
    {
        /**
         * @param e
         *        the ActionEvent
         */
        public void actionPerformed(ActionEvent e)
        {
            ((PreviewInDialog) m_ParentWindow).closeDialog();
        }

        /**
         * Stored as a Component but cast to PreviewInDialog when the button fires, so the window
         * given to the constructor must be a PreviewInDialog.
         */
        private Component m_ParentWindow = null;

        /**
         * 
         * 
         * @param oParent
         *        父窗口
         */
        CloseActionListener(Component oParent)
        {
            m_ParentWindow = oParent;
        }
    }

    /**
     * 打印按钮事件监听器
     */
    class PrintActionListener implements ActionListener
    {
        private final PreviewInPanel m_previewPanel = myPreviewPanel;

        public void actionPerformed(ActionEvent e)
        {
            // Walks the pages in order and merges neighbours that return the very same Printable
            // object (compared by reference) into one run. Each run is appended with its first
            // page's PageFormat. For example, pages 0-2 on A and 3-4 on B give append(A, format 0,
            // 3) and then append(B, format 3, 2); A, B, A gives three runs.
            PageableTool pagableTool = new PageableTool();

            int pageCount = 1;

            // Page 0 is read before the loop, so the Pageable must report at least one page.
            Printable currentPrintable = m_previewPanel.m_oPageable.getPrintable(0);

            PageFormat currentPageFormat = m_previewPanel.m_oPageable.getPageFormat(0);

            for (int i = 1; i < m_previewPanel.m_oPageable.getNumberOfPages(); i++)
            {
                Printable nextPrintable = m_previewPanel.m_oPageable.getPrintable(i);
                if (currentPrintable == nextPrintable)
                {
                    pageCount++;
                }
                else
                {
                    setPageableTool(pagableTool, currentPrintable, currentPageFormat, pageCount);
                    pageCount = 1;
                    currentPrintable = nextPrintable;
                    currentPageFormat = m_previewPanel.m_oPageable.getPageFormat(i);
                }
            }
            // The loop only flushes a run when the Printable changes, so the last run is appended
            // here.
            setPageableTool(pagableTool, currentPrintable, currentPageFormat, pageCount);

            // The regrouped PageableTool, not the original Pageable, is printed, with the
            // preview's parent window passed along.
            PrintSupportor.print(m_previewPanel.m_oParentWindow, pagableTool);

            Thread oThread = new Thread()
            {
                public void run()
                {
                    try
                    {
                        Thread.sleep(3000);
                    }
                    catch (Exception e)
                    {
                        DCDebugTracer.trace(e);
                    }
                }
            };
            oThread.start();
        }
        
        /**
         * Use PrintableTool's clone function instead of use the reference directly. <br>
         * 
         * @param pagableTool
         * @param currentPrintable
         * @param currentPageFormat
         * @param pageCount
         */
        private void setPageableTool(PageableTool pagableTool, Printable currentPrintable,
                                     PageFormat currentPageFormat, int pageCount)
        {
            // Only PrintableTool instances are cloned; any other Printable is appended as the same
            // object that the preview draws with.
            if (currentPrintable instanceof PrintableTool)
            {
                PrintableTool previousPhrase = (PrintableTool) currentPrintable;

                PrintableTool currentPhrase = (PrintableTool) previousPhrase.clone();
                pagableTool.append(currentPhrase, currentPageFormat, pageCount);
            }
            else
            {
                pagableTool.append(currentPrintable, currentPageFormat, pageCount);
            }
        }
    }

    /**
     * 上一页按钮事件监听器
     */
    class PreviousActionListener implements ActionListener
    {
        private final PreviewInPanel m_previewPanel = myPreviewPanel;

        public void actionPerformed(ActionEvent e)
        {
            // Also bound to Page Up, which reaches this listener even when the button is disabled;
            // flipPage ignores a step below page 0, so on the first page nothing moves.
            m_previewPanel.m_oPreviewPanel.flipPage(-1);

            if (!m_previewPanel.m_oPreviewPanel.hasPrevious())
            {
                m_previewPanel.m_previousButton.setEnabled(false);
            }

            // Next is enabled only when a later page exists.
            m_previewPanel.m_nextButton.setEnabled(m_previewPanel.m_oPreviewPanel.hasNext());

            String text = m_previewPanel.getPageText();
            m_previewPanel.m_textLabel.setText(text);
        }
    }

    /**
     * 下一页按钮事件监听器
     */
    class NextActionListener implements ActionListener
    {

        private final PreviewInPanel m_previewPanel = myPreviewPanel;

        public void actionPerformed(ActionEvent e)
        {
            // Also bound to Page Down; flipPage ignores a step past the last page, so the index
            // stays in range.
            m_previewPanel.m_oPreviewPanel.flipPage(1);

            if (!m_previewPanel.m_oPreviewPanel.hasNext())
            {
                m_previewPanel.m_nextButton.setEnabled(false);
            }

            // Previous is enabled only when an earlier page exists.
            m_previewPanel.m_previousButton.setEnabled(m_previewPanel.m_oPreviewPanel.hasPrevious());

            String text = m_previewPanel.getPageText();
            m_previewPanel.m_textLabel.setText(text);
        }
    }

    /**
     * 
     * 
     * @param parent
     *        父窗口
     * @param pageable
     *        Pageable类对象
     */
    PreviewInPanel(Window parent, Pageable pageable)
    {
        setLayout(new BorderLayout());

        m_oParentWindow = null;

        m_oPreviewPanel = null;
        
        myPreviewPanel = this;
        
        m_textLabel=new JLabel();
        
        textPageNumber = new JTextField(4);
        
        // Replacing the field's document makes every insertion, typed or pasted, pass the
        // NumericDocument page-range check.
        textPageNumber.setDocument(new NumericDocument());
        
        goToButton= new JButton();
        
        m_nextButton = new JButton();

        m_previousButton = new JButton();

        m_printButton = new JButton();

        m_closeButton = new JButton();

        m_oPageable = null;
        
        m_oGoToActionListener=new GoToAcitonListener();
        m_oNextActionListener = new NextActionListener();
        m_oPreviousActionListener = new PreviousActionListener();
        m_oPrintActionListener = new PrintActionListener();

        // 记录窗口
        m_oParentWindow = parent;

        // Captures the window reference at this point, so it must come after m_oParentWindow is
        // assigned.
        m_oCloseActionListener = new CloseActionListener(m_oParentWindow);
        // 保存Pageable对象
        m_oPageable = pageable;

        // 创建预览面板
        m_oPreviewPanel = new PreviewPanel(pageable);

        JScrollPane oScrollPane = new JScrollPane(m_oPreviewPanel);

        // 设置滚动
        oScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        oScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // The top and bottom panels are built only after m_oPageable and m_oPreviewPanel are set,
        // because getPageText and the initial enable checks read them.
        add(oScrollPane, BorderLayout.CENTER);

        // 创建顶层控制面板
        add(getControlPanel(), BorderLayout.NORTH);

        // 创建底层控制面板
        add(getButtonsPanel(), BorderLayout.SOUTH);
        
        // Read during construction, before this panel is shown; the click handler later restores
        // exactly this value.
        defaultSize = m_oPreviewPanel.getSize();

	    currentSize = defaultSize;

        // 鼠标点击事件
	    m_oPreviewPanel.addMouseListener(new MouseAdapter()
	    {
	    	public void mouseClicked(MouseEvent me)
	    	{

               // The boundaries come from PreviewPanel's last paint, so before the first paint
               // they are all 0 and no click can pass this test. Only clicks strictly inside the
               // drawn page rectangle change the zoom.
               if(me.getX() > m_oPreviewPanel.getLeftBoundary() 
            		   && me.getX() < m_oPreviewPanel.getRightBoundary() 
            		   && me.getY() > m_oPreviewPanel.getTopBoundary()
            		   && me.getY() < m_oPreviewPanel.getBottomBoundary())
               {
            	   
            	   // Orientation 0 selects the portrait size of 834 by 1179, and any other value
            	   // selects landscape at 1179 by 834. If the panel is already magnified, the
            	   // initial size replaces that choice.
            	   if (PrintSupportor.getOrientationOfPaper() == 0)
		           {
		           	currentSize = portraitSize;
		           }
		           else
		           {
		           	currentSize = landscapeSize;
		           }
		           
		           if(isMagnify)
	        	   {
	        		   	currentSize = defaultSize;
	        	   }
		    	   
		    	   // Setting the minimum, preferred and maximum sizes together pins the panel's
		    	   // size; the scroll pane sizes its view from the preferred size.
		    	   m_oPreviewPanel.setMaximumSize(currentSize);
		    	   m_oPreviewPanel.setMinimumSize(currentSize);
		    	   m_oPreviewPanel.setPreferredSize(currentSize);
	        	   
	        	   // Flipped after the size is chosen, so the cursor shown next offers the
	        	   // opposite action: zoom out once enlarged, zoom in otherwise.
	        	   isMagnify = !isMagnify;
	        	   
	        	   setCursor(isMagnify);
	        	   
	        	   oScrollPane.updateUI();
               }
	    	}
	    	public void mouseEntered(MouseEvent me)
	        {
	    		// Uses the same page-rectangle test as the click, so the zoom cursor appears only
	    		// over the page and the default cursor everywhere else.
	    		if(me.getX() > m_oPreviewPanel.getLeftBoundary() 
  	        		   && me.getX() < m_oPreviewPanel.getRightBoundary() 
  	        		   && me.getY() > m_oPreviewPanel.getTopBoundary()
  	        		   && me.getY() < m_oPreviewPanel.getBottomBoundary())
  	           {
  	        	  setCursor(isMagnify);
  	           }
  	           else
  	           {
  	        	  DCFrameWorkUtil.setCursor(m_oPreviewPanel,Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  	           }
	        }
	    	
	    	public void mouseExited(MouseEvent ee)
	        {
		    	DCFrameWorkUtil.setCursor(m_oPreviewPanel,Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        }
        });
	    
	    m_oPreviewPanel.addMouseMotionListener(new MouseMotionAdapter()
	    {
	    	 public void mouseMoved(MouseEvent me)
	         {
	           // Repeated on every move so the cursor switches as the pointer crosses the page
	           // edge inside the panel.
	           if(me.getX() > m_oPreviewPanel.getLeftBoundary() 
	        		   && me.getX() < m_oPreviewPanel.getRightBoundary() 
	        		   && me.getY() > m_oPreviewPanel.getTopBoundary()
	        		   && me.getY() < m_oPreviewPanel.getBottomBoundary())
	           {
	        	  setCursor(isMagnify);
	           }
	           else
	           {
	        	  DCFrameWorkUtil.setCursor(m_oPreviewPanel,Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	           }
	         }
	    });
        
        // 加入Page Up键盘动作事件
		KeyStroke keystrokePRIOR = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, true);
		// Registered on this panel with WHEN_IN_FOCUSED_WINDOW, so Page Up reaches the Previous
		// listener from anywhere in the window; the true flag binds the key release, not the
		// press.
		registerKeyboardAction(m_oPreviousActionListener, keystrokePRIOR, WHEN_IN_FOCUSED_WINDOW);

		// 加入Page Down键盘动作事件
		KeyStroke keystrokeNEXT = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, true);
		// Page Down drives the Next listener in the same way.
		registerKeyboardAction(m_oNextActionListener, keystrokeNEXT, WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * 获取预览面板菜单
     * 
     * @return 返回预览面板的菜单
     */
    JPanel getControlPanel()
    {
        JPanel panel = new JPanel();

        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        panel.setBorder(BorderFactory.createEtchedBorder());
        
        String text = getPageText();
        m_textLabel.setText(text);
        m_textLabel.setForeground(Color.black);
        panel.add(m_textLabel);
        
        textPageNumber.addActionListener(m_oGoToActionListener);
        panel.add(textPageNumber);
        
        // Labels come from the Res bundle; a missing key makes getString throw
        // MissingResourceException.
        String goToText=res.getString("GO_TO");
        
        goToButton.setText(goToText);
        goToButton.addActionListener(m_oGoToActionListener);
        goToButton.setMnemonic('G');
        panel.add(goToButton);

        return panel;
    }

    /**
     * 获取预览面板按钮
     * 
     * @return 返回预览面板的按面板
     */
    JPanel getButtonsPanel()
    {
        JPanel panel = new JPanel();

        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        panel.setBorder(BorderFactory.createEtchedBorder());

        panel.add(Box.createHorizontalStrut(20));

        panel.add(Box.createHorizontalStrut(20));

        String text=res.getString("previous");

        m_previousButton.setText(text);
        m_previousButton.addActionListener(m_oPreviousActionListener);
        m_previousButton.setMnemonic('P');
        panel.add(m_previousButton);

        text=res.getString("next");

        m_nextButton.setText(text);
        m_nextButton.addActionListener(m_oNextActionListener);
        m_nextButton.setMnemonic('N');
        panel.add(m_nextButton);

        panel.add(Box.createHorizontalStrut(20));

        text=res.getString("print");

        m_printButton.setText(text);
        m_printButton.addActionListener(m_oPrintActionListener);
        m_printButton.setMnemonic('R');
        panel.add(m_printButton);
        panel.add(Box.createHorizontalStrut(10));

        text=res.getString("close");

        m_closeButton.setText(text);
        m_closeButton.addActionListener(m_oCloseActionListener);
        m_closeButton.setMnemonic('C');

        // 加入Esc键盘动作事件
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
        // Escape is bound on the close button itself with WHEN_IN_FOCUSED_WINDOW, so it closes the
        // dialog while any component in the window has focus.
        m_closeButton.registerKeyboardAction(m_oCloseActionListener, keyStroke,
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);

        panel.add(m_closeButton);

        // Every button, including Go To in the top bar, gets the Previous button's preferred width
        // plus 2 and a height of 21. This must come after setText so that the width reflects the
        // label.
        Dimension dimension = new Dimension(m_previousButton.getPreferredSize().width + 2,21);
        goToButton.setPreferredSize(dimension);
        m_nextButton.setPreferredSize(dimension);
        m_previousButton.setPreferredSize(dimension);
        m_printButton.setPreferredSize(dimension);
        m_closeButton.setPreferredSize(dimension);

        // Sets the initial enable state. For a one-page document both checks fail, so Previous and
        // Next both start disabled; on the first of several pages only Previous is disabled.
        if (!m_oPreviewPanel.hasNext())
        {
            m_nextButton.setEnabled(false);
        }

        if (!m_oPreviewPanel.hasPrevious())
        {
            m_previousButton.setEnabled(false);
        }

        return panel;
    }

    /**
     * Builds the label as total pages, then the current page, then the POS_PAGE text. The current
     * page is shown 1-based: with 5 pages and index 2 displayed, it reads "<TotalPages>: 5 ,
     * <CurrentPage>: 3, <POS_PAGE>", with each key replaced by its bundle value.
     */
    private String getPageText()
    {

        StringBuffer buf = new StringBuffer(res.getString("TotalPages"));

        buf.append(": ");

        buf.append(m_oPageable.getNumberOfPages());
        
        buf.append(" , ");
        
        buf.append(res.getString("CurrentPage"));
        
        buf.append(": ");
        
        buf.append(m_oPreviewPanel.getCurrentPage() + 1);
        

        String str = ", " + res.getString("POS_PAGE");

        buf.append(str);

        return (buf.toString());
    }
    
    /**
     * Set the zoom cursor of the preview panel.
     * 
     * @param blMagnify
     */
    public void setCursor(boolean blMagnify)
    {
    	 // blMagnify true means the enlarged size is on, so the zoom-out cursor is shown; false
    	 // shows zoom-in. If the cursor cannot be loaded, the exception is traced and the set call
    	 // is skipped, so the cursor stays unchanged.
    	 try {
    		if(blMagnify)
                 DCFrameWorkUtil.setCursor(m_oPreviewPanel,DCCursor.getSystemCustomCursor("ZoomOut.24x24"));
             else
            	DCFrameWorkUtil.setCursor(m_oPreviewPanel,DCCursor.getSystemCustomCursor("ZoomIn.24x24"));
		} catch (AWTException e) {
			DCDebugTracer.trace(e);
		}
    }
    
    /**
     * Filters every insertion into the page field against the page count.
     */
    class NumericDocument extends PlainDocument
    {
    	/**
	     * serialVersionUID
	     */
	    private static final long serialVersionUID = -3926880529278656453L;

	    public NumericDocument()
	    {
	    }
		
    	public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException
        {
            try
        	{	
        		// Checks the text as it would read after the insert: the current field text with
        		// str placed at offs, then trimmed. With 12 pages, typing 1 and then 3 gives 13,
        		// which is above 12, so the 3 is dropped; a lone 0 or any letter is rejected too.
        		// Removals are not filtered, so the field can still become empty.
        		StringBuffer sbPageText = new StringBuffer(textPageNumber.getText());
        		sbPageText.insert(offs, str);
           		String pageText = sbPageText.toString().trim();
           		
                int temp = Integer.parseInt(pageText);
                
                // The limit is read on every insertion, so it follows the Pageable's page count at
                // that moment.
                int total = m_oPageable.getNumberOfPages();

                if (temp <= total && temp >= 1)
                {
                    super.insertString(offs, str, a);
                }

        	  }
     		  catch (NumberFormatException exception)
     		  {
     		  		// not a number: the input is ignored
                  }
        }

    }
}
