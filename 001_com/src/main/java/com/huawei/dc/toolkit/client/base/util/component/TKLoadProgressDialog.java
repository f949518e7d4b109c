/*
 * A modal progress dialog for long operations: the caller runs its work on another thread and
 * reports through the synchronized progress setters, the cancel flag and the detail text area, and
 * Swing's focus query on the dialog can start a task given by setRunnable. The step methods divide
 * the bar into equal segments, and each startStep schedules a JACE timer whose handler fills its
 * segment one unit per tick on the event thread. completeOpration fills the bar, swaps Cancel for
 * Close and hides the dialog after about 200 ms. initail resets the flags, the texts and the size
 * so the dialog can be shown again.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import JACE.ASX.TimeValue;
import JACE.Reactor.EventHandler;
import JACE.Reactor.TimerQueue;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TKLoadProgressDialog extends JDialog {
    private String textTitle = "";

    private String textTip = "";

    private String textStopping = "";

    TKRes res = TKRes.instance();

    /**
     * Written on the event thread by the Cancel button and the window-closing handler, and read by
     * worker threads through isCanceled(); volatile makes the new value visible to them.
     */
    private volatile boolean isCanceled = false;

    /**
     * Number of progress units in one step; step() replaces the default of 10, and the timer
     * handler stops one unit short of this value.
     */
    private int stepLength = 10;

    private int stepNum = 10;

    private TimerQueue timerQueue;

    StepProgress stepProgress;

    /**
     * Id of the timer scheduled by startStep, or -1 while none has been scheduled; startStep
     * cancels the old id before it schedules a new timer.
     */
    private int stepProgressTimerId = -1;

    private static final int WindowWidth = 300;

    private static final int WindowHeightCollapse = 180;

    private static final int WindowHeightExtend = 360;

    /**
     * Set by completeOpration and cleared by initail; the Escape key disposes the dialog only
     * while this is true.
     */
    private boolean isCompleteOpration = false;

    JPanel panelCenter = new JPanel();

    JPanel lowerPanel = new JPanel();

    JLabel labelWaitNotice = new JLabel();

    JPanel upperPanel = new JPanel();

    JPanel panelIcon = new JPanel();

    JLabel loadProgressLabel = new JLabel();

    BorderLayout upperBorderLayout = new BorderLayout();

    BorderLayout lowerBorderLayout = new BorderLayout();

    BorderLayout southPanelBorderLayout = new BorderLayout();

    BorderLayout loadProgressBorderLayout = new BorderLayout();

    JProgressBar progressBar = new JProgressBar();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel panelPrg = new JPanel();

    JPanel jPanel1 = new JPanel();

    JScrollPane detailInfoScroll = new JScrollPane();

    BorderLayout borderLayout2 = new BorderLayout();

    JPanel jPanel2 = new JPanel();

    TKButton btnDetail = new TKButton();

    TKButton btnNoDetail = new TKButton();

    JPanel btnPnl = new JPanel();

    BorderLayout borderLayout3 = new BorderLayout();

    TKButton btnCancel = new TKButton();

    TKButton btnClose = new TKButton();

    TKTextField tfTotal = new TKTextField();

    TKTextArea taDetailInfo = new TKTextArea();

    Border border1;

    /**
     * Field initializers run in declaration order, so res is already set when this label is read.
     */
    TKCheckBox cbAutoClose = new TKCheckBox(res.getString("IgnoreErrorAutoCLose"));

    private Runnable runnable = null;

    /**
     * Cleared by setRunnable and initail so the next focus query starts the task again.
     */
    private boolean runnableStarted = false;



    public TKLoadProgressDialog(String title) {

        // The dialog is modal, so setVisible(true) blocks its caller; the work therefore has to
        // run on another thread, such as the one getMostRecentFocusOwner starts.
        super(TKResourceManager.getMainFrame(), title, true);
        textTitle = title;

        try {

            jbInit();

            // Value 2 is DISPOSE_ON_CLOSE and replaces the 0 set in jbInit; if jbInit throws, this
            // line is skipped and the close operation stays at 0.
            this.setDefaultCloseOperation(2);

        } catch (Exception ex) {

            DCDebugTracer.trace(ex);

        }



        stepProgress = new StepProgress();

        // One timer queue for the dialog's whole life; each startStep schedules on it and cancels
        // the earlier timer.
        timerQueue = new TimerQueue(true);



    }



    private void jbInit() throws Exception {

        this.setSize(300, 200);

        border1 = BorderFactory.createEmptyBorder(10, 0, 10, 0);



        loadProgressLabel.setIcon(TKResourceManager.getIcon("loading.gif"));



        btnDetail.setText(res.getString("button_Detail"));

        btnCancel.setText(res.getString("button_CANCEL"));

        btnNoDetail.setText(res.getString("button_NoDetail"));

        btnClose.setText(res.getString("Close"));



        this.setResizable(false);

        // Value 0 is DO_NOTHING_ON_CLOSE; the constructor overrides it once jbInit returns.
        this.setDefaultCloseOperation(0);

        this.getContentPane().setLayout(loadProgressBorderLayout);

        panelCenter.setLayout(southPanelBorderLayout);

        lowerPanel.setLayout(lowerBorderLayout);



        labelWaitNotice.setText("labelWaitNotice        ");

        upperPanel.setLayout(upperBorderLayout);



        panelIcon.setLayout(new BorderLayout());



        panelPrg.setLayout(borderLayout1);

        jPanel1.setLayout(borderLayout2);

        jPanel2.setLayout(borderLayout3);

        upperPanel.setBorder(border1);



        this.getContentPane().add(panelCenter, "Center");

        panelCenter.add(upperPanel, "North");

        upperPanel.add(panelIcon, "Center");

        panelIcon.add(loadProgressLabel, "Center");

        panelCenter.add(lowerPanel, "Center");



        cbAutoClose.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));

        panelPrg.add(progressBar, "Center");

        panelPrg.add(labelWaitNotice, "North");



        lowerPanel.add(jPanel1, "South");

        jPanel1.add(jPanel2, "South");



        jPanel2.add(btnPnl, "East");



        btnPnl.add(btnNoDetail, null);

        btnPnl.add(btnDetail, null);

        btnPnl.add(btnCancel, null);

        btnPnl.add(btnClose, null);

        detailInfoScroll.getViewport().add(taDetailInfo);

        panelPrg.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        lowerPanel.add(panelPrg, "North");



        taDetailInfo.setLineWrap(true);

        taDetailInfo.setEditable(false);

        btnClose.setVisible(false);



        tfTotal.setBackground(jPanel1.getBackground());

        tfTotal.setEditable(false);

        tfTotal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));



        initAction();



        panelCenter.setBorder(BorderFactory.createEmptyBorder(2, 10, 5, 8));

        cbAutoClose.setVisible(false);

        btnDetail.setVisible(false);

        btnNoDetail.setVisible(false);

        taDetailInfo.setVisible(false);

        // Centring uses the 300x200 size set above, and pack() then changes the size without
        // centring the dialog again.
        TKScreenToolKit.centerLocateToScreen(this);

        pack();



    }



    public Component getMostRecentFocusOwner() {

        int width = loadProgressLabel.getWidth();

        int iconWidth = loadProgressLabel.getIcon().getIconWidth();

        // The left border centres the animated icon in the label, for example a label 280 wide and
        // an icon 32 wide give (280 - 32) / 2 - 1 = 123 pixels.
        loadProgressLabel.setBorder(BorderFactory.createEmptyBorder(0, (width - iconWidth) / 2 - 1, 0, 0));



        // The runnable is started once per run; later queries do not start it again.
        if (runnable != null && !runnableStarted) {

            runnableStarted = true;

            // The task runs outside the event thread, so it must post UI changes back itself or
            // use the synchronized setters.
            new Thread(runnable).start();

        }



        return loadProgressLabel;



    }



    /**

     * <p>

     * 说明: 设置对话框获得焦点时在新线程中执行的任务

     * </p>

     *

     * @param runnable

     */

    public void setRunnable(Runnable runnable) {

        this.runnable = runnable;

        this.runnableStarted = false;

    }



    private void initAction() {

        btnDetail.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                detailBtn_actionPerformed(e);



            }



        });

        btnNoDetail.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                noDetailBtn_actionPerformed(e);



            }



        });

        btnCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Cancel works once per run: the button stays disabled until initail enables it
                // again, and the worker sees the request only when it polls isCanceled().
                isCanceled = true;

                labelWaitNotice.setText(textStopping);

                btnCancel.setEnabled(false);

            }



        });

        btnClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                setVisible(false);

            }

        });

        // disposeKa is a field initializer, so it is already set when the constructor calls jbInit
        // and reaches this line.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", disposeKa);



        addDialogWindowListener();

        TKComponentToolkit.addAllButtonEnterKeyAdp(this);

    }



    private void detailBtn_actionPerformed(ActionEvent e) {

        // Grows to 300x360 to make room for the detail area; noDetailBtn_actionPerformed returns
        // to 300x180.
        this.setSize(WindowWidth, WindowHeightExtend);

        detailInfoScroll.setVisible(true);

        btnNoDetail.setVisible(true);

        btnDetail.setVisible(false);

        btnNoDetail.grabFocus();

        this.validate();

        repaint();

    }



    private void noDetailBtn_actionPerformed(ActionEvent e) {

        // Collapses to 300x180 and centres again, because the size has changed.
        this.setSize(WindowWidth, WindowHeightCollapse);

        TKScreenToolKit.centerLocateToScreen(this);

        this.validate();



    }



    /**

     * <p>

     * 说明: 是否显示进度条

     * </p>

     *

     * @param show

     */

    public void isShowProgress(boolean show) {

        progressBar.setVisible(show);

    }



    /**

     * 获得进度条当前值

     *

     * @return int 当前值

     */

    public int getProgressValue() {

        return progressBar.getValue();

    }



    /**

     * 获取进度条最大值

     *

     * @return int 最大值

     */

    public int getMaxProgressValue() {

        return progressBar.getMaximum();

    }



    /**

     * 返回是否被取消

     *

     * @return boolean true 被取消; false 未取消

     */

    public synchronized boolean isCanceled() {

        return isCanceled;

    }



    /**

     * 判断当前值是否等于最大值

     *

     * @return boolean true 当前值等于最大值; false 当前值不等于最大值

     */

    public synchronized boolean isFullProgressValue() {

        // Is true only when the value equals the maximum, so a bar with maximum 50 at value 49
        // gives false.
        return progressBar.getMaximum() == progressBar.getValue();

    }



    /**

     * 设置进度条数值

     *

     * @param value 需要设置的值

     */

    public synchronized void setProgressValue(int value) {

        progressBar.setValue(value);

    }



    /**

     * 一个过程完成

     */

    public synchronized void completeOpration() {

        // Marks the run as finished, which lets Escape dispose the dialog, and shows the
        // completion text as both title and notice.
        setTitle(res.getString("OprationComplete"));

        isCompleteOpration = true;

        labelWaitNotice.setText(res.getString("OprationComplete"));

        progressBar.setValue(progressBar.getMaximum());



        btnClose.setEnabled(true);

        btnClose.setVisible(true);



        // Hiding Cancel is posted to the event queue, so it runs after the current event instead
        // of during it.
        SwingUtilities.invokeLater(new Runnable() {



            public void run() {

                btnCancel.setVisible(false);



            }



        });

        btnClose.grabFocus();

        cbAutoClose.setEnabled(true);



        // A short-lived thread waits 200 ms and then hides the dialog on the event thread; an
        // interrupted sleep is only traced, and the dialog is still hidden.
        new Thread() {

            public void run() {

                try {

                    Thread.currentThread();

                    Thread.sleep(200);

                } catch (Exception ex) {

                    DCDebugTracer.trace(ex);

                }



                SwingUtilities.invokeLater(new Runnable() {



                    public void run() {

                        setVisible(false);

                    }



                });

            }

        }.start();

    }



    /**

     * 初始化

     */

    public void initail() {

        // Resets the state from the previous run so the same dialog can be reused; the tip and
        // stopping texts are kept from setTipText and setStoppingText.
        isCanceled = false;

        this.setTitle(textTitle);

        labelWaitNotice.setText(textTip);

        cbAutoClose.setEnabled(true);

        isCompleteOpration = false;

        runnableStarted = false;



        progressBar.setValue(0);



        btnClose.setVisible(false);



        btnCancel.setVisible(true);

        btnCancel.setEnabled(true);

        // Passing null works because the collapse handler never reads the event; it also centres
        // the dialog again.
        noDetailBtn_actionPerformed(null);



    }



    /**

     * <p>

     * 说明: 进步一格

     * </p>

     */

    public void stepProgressValue() {

        // Called on the event thread by the step timer, and each call adds one unit, for example
        // value 20 becomes 21.
        setProgressValue(progressBar.getValue() + 1);

    }



    /**

     * <p>

     * 说明: 设置步数和每步长度，进度条最大值为两者之积

     * </p>

     *

     * @param stepNum  步数

     * @param stepLen  每步的长度

     */

    public void step(int stepNum, int stepLen) {

        stepLength = stepLen;

        this.stepNum = stepNum;

        // For example, step(5, 10) sets the maximum to 5 * 10 = 50; a large product can overflow
        // int.
        setProgressMaxValue(stepNum * stepLength);

    }



    /**

     * <p>

     * 说明: 将进度设置到第stepIndex步的起点，并启动定时器在本步内逐格推进

     * </p>

     *

     * @param stepIndex int 当前步的序号

     */

    public void startStep(int stepIndex) {

        // Jumps to the start of the step, for example with stepLength 10 startStep(2) sets the
        // value to 20.
        setProgressValue(stepIndex * stepLength);



        if (stepProgressTimerId != -1){

            timerQueue.cancelTimer(stepProgressTimerId);

        }



        stepProgress = null;

        stepProgress = new StepProgress();



        // A new StepHandle starts the unit count at 0 for this step, and the handler gets it as
        // the obj argument on each timeout, with a delay and an interval of TimeValue(1).
        stepProgressTimerId = timerQueue.scheduleTimer(stepProgress, new StepHandle(), new TimeValue(1),

                new TimeValue(1));

    }



    /**

     * <p>

     * 说明: 添加一行内容信息到详细记录显示文本框中

     * </p>

     *

     * @param info String 需要显示的信息

     */

    public void appendOperationResult(String info) {

        taDetailInfo.append(info + "\n");

    }



    /**

     * 清空详细记录信息

     */

    public void clearOperationResult() {

        taDetailInfo.setText("");

    }



    /**

     * 进度条全满

     */

    public void fullProgressValue() {

        setProgressValue(progressBar.getMaximum());

        completeOpration();

    }



    /**

     * 设置进度最大值

     *

     * @param value 最大值

     */

    public void setProgressMaxValue(int value) {

        progressBar.setMaximum(value);

    }



    /**

     * 设置进度最小值

     *

     * @param value 最小值

     */

    public void setProgressMinValue(int value) {

        progressBar.setMinimum(value);

    }



    /**

     * 添加取消响应

     *

     * @param actionListener ActionListener 用户定义的监听器

     */

    public void addCancelActionListener(ActionListener actionListener) {

        // Removing the listener before adding it keeps a listener that is registered twice from
        // firing twice.
        btnCancel.removeActionListener(actionListener);

        btnCancel.addActionListener(actionListener);

    }



    protected void addDialogWindowListener() {

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent we) {

                // A second close request after a cancel leaves the stopping text and button state
                // as they are.
                if (isCanceled){

                    return;

                }

                isCanceled = true;

                labelWaitNotice.setText(textStopping);

                btnCancel.setEnabled(false);

            }

        });

    }



    /**

     * <p>

     * 说明: 移除用户定义的监听器

     * </p>

     *

     * @param actionListener ActionListener 用户定义的监听器

     */

    public void removeActionListener(ActionListener actionListener) {

        btnCancel.removeActionListener(actionListener);



    }



    /**
     * Stored in textTip as well, so initail shows it again on the next run.
     */
    public synchronized void setTipText(String tipText) {

        textTip = tipText;

        labelWaitNotice.setText(tipText);

    }



    public synchronized void setStoppingText(String stoppingText) {

        textStopping = stoppingText;

    }



    KeyAdapter disposeKa = new KeyAdapter() {

        public void keyPressed(KeyEvent e) {

            // Escape disposes the dialog only after completion; while work is running, the key
            // does nothing.
            if (isCompleteOpration && e.getKeyCode() == KeyEvent.VK_ESCAPE){

                TKLoadProgressDialog.this.dispose();

            }

        }

    };



    /**
     * Runs on the timer queue's thread and posts each progress step to the event thread, because
     * Swing components are updated there.
     */
    class StepProgress implements EventHandler {

        public StepProgress() {

            super();

        }



        public int handleTimeout(TimeValue tv, Object obj) {

            DCDebugTracer.trace("public int handleTimeout(TimeValue tv, Object obj)");



            // With stepLength 10 the count goes from 0 to 9, so after startStep(2) the value rises
            // from 20 to 29 and stops one unit before the next step starts at 30; every later
            // timeout returns -1.
            if (((StepHandle) obj).step >= (stepLength - 1)){

                return -1;

            }



            ((StepHandle) obj).step++;



            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    stepProgressValue();

                }

            });



            return 0;

        }



    }



    /**
     * A mutable counter for one step, created fresh by each startStep and changed only by
     * StepProgress.
     */
    class StepHandle {

        public int step = 0;

    }

}
