/*
 * Provides the TL1 command input pane for one network element: a styled text editor with its own
 * popup menu, keyboard shortcuts, undo/redo, file open and save, and script execution controls.
 * Text goes to the TL1 module through sendScript as one request carrying the element's ID, a
 * send-mode flag and the script bytes, and transport failures or error codes are written in red to
 * the linked message pane. Pause, continue and stop are separate requests sent by
 * changeScriptState, queued on the Swing event thread, while the state handed in through
 * setScriptState decides which run items are enabled. Files are loaded in chunks by a background
 * FileLoader thread that shares the reading flag with the pane, and curSaveFile records the file
 * that Save writes to.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFontChooser;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKProgressMonitorInputStream;
import com.huawei.te.toolkit.AsnToolkitParameter;
import com.huawei.te.toolkit.AsnToolkitTL1CmdSendReq;
import com.huawei.te.toolkit.AsnToolkitTL1CmdSendRsp;
import com.huawei.te.toolkit.AsnToolkitTL1NoCmdReq;
import com.huawei.te.toolkit.AsnToolkitTL1NoCmdRsp;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.StyleContext;
import javax.swing.text.Utilities;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * 输入区
 */

public class TKTL1CmdText extends TKTL1TextPane implements PopupMenuListener {
    // 语言资源管理器
    TKTL1Res res = TKTL1Res.instance();

    /**
     * Error-code text lookup, used when a failed response carries a code but no reason text of its
     * own.
     */
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();
    //弹出菜单
    private JPopupMenu cmdPopMenu = new JPopupMenu();
    /**
     * Set to true by checkMouse whenever the popup menu is shown.
     */
    boolean ifShowPopMenu = false; //是否显示弹出菜单
    /**
     * Element this pane works for: its neID goes into every request and keys the saved-state
     * lookup in the constructor, and its neName labels the file-loading progress stream.
     */
    private TKNeStruct ne = null; //对应网元
    //消息区,供显示错误用
    private TKTL1MsgText msgTextPane = null;
    /**
     * Absolute path Save writes to; the empty string means none, and both Save paths then fall
     * back to saveAs. Set by saveAs and by getScriptFile for OPEN_FOR_OPEN, and cleared through
     * resetSaveFile when a file is too big or a load fails or stops early.
     */
    String curSaveFile = ""; //保存当前执行的文件
    /**
     * Byte size of the most recently chosen script file, checked against MAX_FILE_LENGTH and
     * OPEN_FILE_LENGTH.
     */
    long fileLength; //文件长度
    /**
     * Last state given to setScriptState or restored in the constructor; -99 matches neither 1 nor
     * 2, so enableWithScriptState disables Pause and Stop and labels the item Run.
     */
    private int scriptState = -99; //脚本的状态
    /**
     * Fed by the document listener registered in the constructor; the Ctrl+Z and Ctrl+Y actions,
     * the popup items and the popup's enabled states all use this one manager.
     */
    UndoManager undoMgr = new UndoManager(); //undo,redo的管理者
    private TKPopMenuItem openMenuItem;
    private TKPopMenuItem saveMenuItem;
    private TKPopMenuItem saveAsMenuItem;
    private TKPopMenuItem undoMenuItem;
    private TKPopMenuItem redoMenuItem;
    private TKPopMenuItem cutMenuItem;
    private TKPopMenuItem copyMenuItem;
    private TKPopMenuItem pasteMenuItem;
    private TKPopMenuItem findMenuItem;
    private TKPopMenuItem runSeMenuItem;
    private TKPopMenuItem pauseMenuItem;
    private TKPopMenuItem runMenuItem;
    private TKPopMenuItem stopMenuItem;
    private TKPopMenuItem fontMenuItem;

    /**
     * Each CMD_ value is given to its popup item as a string in createPopMenu and parsed back to
     * an int by actionPerformed, so the values must stay distinct.
     */
    static final int CMD_OPEN = 0;      //打开
    static final int CMD_SAVE = 1;      //保存
    static final int CMD_SAVEAS = 2;    //另存为
    static final int CMD_UNDO = 3;      //撤销
    static final int CMD_REDO = 4;      //恢复
    static final int CMD_CUT = 5;       //剪切
    static final int CMD_COPY = 6;      //拷贝
    static final int CMD_PASTE = 7;     //粘贴
    static final int CMD_FIND = 8;      //查找

    static final int CMD_FUN = 9;       //函数

    static final int CMD_PAUSE = 10;     //暂停
    static final int CMD_RUN = 11;       //执行
    static final int CMD_STOP = 12;      //停止
    static final int CMD_RSS = 13;       //执行选择行
    static final int CMD_FONT = 14;      //字体

    /**
     * Passed to getScriptFile; only OPEN_FOR_OPEN makes the chosen file the Save target, so
     * running a file through runfile leaves curSaveFile as it was.
     */
    private static final int OPEN_FOR_RUN = 0;
    private static final int OPEN_FOR_OPEN = 1;

    /**
     * Hard limit of 1048576 bytes; openFile and getScriptFromFile refuse larger files with an
     * error dialog.
     */
    private static final int MAX_FILE_LENGTH = 1024 * 1024;
    /**
     * 51200 bytes; openFile asks for confirmation above this, so a 60000-byte file prompts first
     * while a 2000000-byte file is refused by the hard limit.
     */
    private static final int OPEN_FILE_LENGTH = 50 * 1024;

    /**
     * Content model behind the pane's document; copy reads the selection straight from it, and
     * FileLoader switches its enabled flag off while loading.
     */
    TKCodeContent codeContent = new TKCodeContent();

    /**
     * 构造函数
     *
     * @param ne TKNeStruct
     * @param msgTextPane com.huawei.te.toolkit.TKTL1MsgText
     */
    public TKTL1CmdText(TKNeStruct ne, TKTL1MsgText msgTextPane) {
        // code content.
        setDocument(new DefaultStyledDocument(codeContent, new StyleContext()));
        // The document is installed before anything else, so the undo listener registered next
        // attaches to the codeContent-backed document; a document swapped in later would give
        // undoMgr no new edits.
        this.ne = ne;
        this.msgTextPane = msgTextPane;
        this.setDoubleBuffered(true);
        createPopMenu(); //创建弹出菜单
        cmdPopMenu.addNotify();

        //加undo的监听器
        getDocument().addUndoableEditListener(new UndoableEditListener() {
            // Every insert or removal on the document, including each chunk FileLoader appends,
            // arrives here as one edit, so a loaded file can be undone chunk by chunk.
            public void undoableEditHappened(UndoableEditEvent evt) {
                undoMgr.addEdit(evt.getEdit());
            }
        });

        //undo
        getActionMap().put("Undo", new AbstractAction("Undo") {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // canUndo is checked first and CannotUndoException is still caught and
                    // dropped, so the shortcut does nothing when there is nothing to undo.
                    if (undoMgr.canUndo()) {
                        undoMgr.undo();
                    }
                }
                catch (CannotUndoException e) {
                    e.toString();
                }
            }
        });

        // Ctrl+Z, Ctrl+Y, Ctrl+S and Ctrl+O are tied by name to the action-map entries; the popup
        // items show the same accelerators and reach the same logic through actionPerformed.
        getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");

        //redo
        getActionMap().put("Redo", new AbstractAction("Redo") {
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (undoMgr.canRedo()) {
                        undoMgr.redo();
                    }
                }
                catch (CannotRedoException e) {
                    e.toString();
                }
            }
        });

        getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");

        //save
        getActionMap().put("Save", new AbstractAction("Save") {
            public void actionPerformed(ActionEvent evt) {
                // Same choice as CMD_SAVE in actionPerformed: with no current file the user picks
                // one through saveAs, otherwise the text overwrites curSaveFile.
                if ("".equals(curSaveFile))
                    saveAs();
                else
                    saveFile(curSaveFile);
            }
        });

        getInputMap().put(KeyStroke.getKeyStroke("control S"), "Save");

        //open
        getActionMap().put("Open", new AbstractAction("Open") {
            public void actionPerformed(ActionEvent evt) {
                openFile();
            }
        });

        getInputMap().put(KeyStroke.getKeyStroke("control O"), "Open");

        // Restores a script state kept for this element in the shared neState map, keyed by neID
        // as a string and holding a BigInteger; without an entry scriptState stays -99.
        if (TKTL1InternalFrame.neState.get(String.valueOf(ne.neID)) != null) {
            scriptState = ((BigInteger) TKTL1InternalFrame.neState.get(String
                .valueOf(ne.neID))).intValue();
            setScriptState(scriptState);
        }
        // Takes the command font from the style manager, the same store that the CMD_FONT action
        // writes and saves.
        this.setFont(TKTL1StyleMgr.instance().getCmdFont());
    }

    private boolean reading = false;

    /**
     * open file
     */
    private void openFile() {
        // Clearing reading makes a FileLoader still running from an earlier open leave its read
        // loop at its next chunk, before this open starts another.
        reading = false;
        // getScriptFile has already made the chosen file curSaveFile, so the oversize branch below
        // has to reset it.
        File scriptFile = getScriptFile(OPEN_FOR_OPEN);
        if (scriptFile == null) {
            return;
        }
        fileLength = scriptFile.length();
        if (fileLength > MAX_FILE_LENGTH) {
            TKOperationShowMgr.showMessageDialog(TKResourceManager
                .getMainFrame(), res.getString("FileTooBig_E"), res
                .getString("Hint"), JOptionPane.ERROR_MESSAGE);
            resetSaveFile();
            return;
        }
        // Between 51200 and 1048576 bytes the user confirms first; a dialog answer of 1 abandons
        // the open and leaves the current text in place.
        if (fileLength > OPEN_FILE_LENGTH) {
            String dlgDesc = res.getString("FileTooBig");
            TKConfirmOperationDlg cfDlg = new TKConfirmOperationDlg(
                TKResourceManager.getMainFrame(), res.getString("Hint"),
                dlgDesc, null, true);
            int go = cfDlg.showDialog();
            if (go == 1) {
                return;
            }
        }


        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(scriptFile);
            // The chain is file stream, then TKProgressMonitorInputStream with the file's absolute
            // path set as its monitor note, then a reader in the platform default charset, then a
            // buffered reader.
            TKProgressMonitorInputStream proIn = new TKProgressMonitorInputStream(
                TKResourceManager.getMainFrame(), res
                    .getString("LoadingFromFile"), fileIn, ne.neName
                    + ":" + res.getString("ReadingFile"));
            InputStreamReader inReader = new InputStreamReader(proIn);
            BufferedReader in = new BufferedReader(inReader);
            proIn.getProgressMonitor()
                .setNote(scriptFile.getAbsolutePath());

            Thread loader = new FileLoader(in, getDocument());
            // The old text is cleared before the loader starts, because FileLoader appends each
            // chunk at the current end of the document.
            setText("");
            loader.start();
            // The stream now belongs to the loader thread, which closes the reader chain when it
            // ends; nulling fileIn keeps the finally block from closing it under the loader.
            fileIn = null;
        }
        catch (IOException e) {
            // An IOException here means nothing was loaded, so the path set by getScriptFile is
            // dropped.
            curSaveFile = "";
        }
        finally {
            if (null != fileIn) {
                try {
                    fileIn.close();
                }
                catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * 创建弹出菜单
     */

    private void createPopMenu() {
        // Each item is given its CMD_ constant as a string, matching the codes actionPerformed
        // parses from the event's action command.
        cmdPopMenu = new JPopupMenu();

        openMenuItem = getMenuItem(res.getString("Open"), String
            .valueOf(CMD_OPEN));
        openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
            InputEvent.CTRL_MASK));
        saveMenuItem = getMenuItem(res.getString("Save"), String
            .valueOf(CMD_SAVE));
        saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
            InputEvent.CTRL_MASK));
        saveAsMenuItem = getMenuItem(res.getString("Saveas"), String
            .valueOf(CMD_SAVEAS));

        undoMenuItem = getMenuItem(res.getString("Undo"), String
            .valueOf(CMD_UNDO));
        undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
            InputEvent.CTRL_MASK));
        redoMenuItem = getMenuItem(res.getString("Redo"), String
            .valueOf(CMD_REDO));
        redoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
            InputEvent.CTRL_MASK));
        cutMenuItem = getMenuItem(res.getString("Cut"), String
            .valueOf(CMD_CUT));
        cutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
            InputEvent.CTRL_MASK));
        copyMenuItem = getMenuItem(res.getString("Copy"), String
            .valueOf(CMD_COPY));
        copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
            InputEvent.CTRL_MASK));
        pasteMenuItem = getMenuItem(res.getString("Paste"), String
            .valueOf(CMD_PASTE));
        pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
            InputEvent.CTRL_MASK));
        findMenuItem = getMenuItem(res.getString("Find"), String
            .valueOf(CMD_FIND));
        findMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
            InputEvent.CTRL_MASK));

        runSeMenuItem = getMenuItem(res.getString("RunSelectScript"),
            String.valueOf(CMD_RSS));
        runMenuItem = getMenuItem(res.getString("Run"), String
            .valueOf(CMD_RUN));
        pauseMenuItem = getMenuItem(res.getString("Pause"), String
            .valueOf(CMD_PAUSE));
        stopMenuItem = getMenuItem(res.getString("Stop"), String
            .valueOf(CMD_STOP));

        fontMenuItem = getMenuItem(res.getString("SetFont"), String
            .valueOf(CMD_FONT));

        // Separators group the items as file, edit history, clipboard, find, font and script
        // execution.
        cmdPopMenu.add(openMenuItem);
        cmdPopMenu.add(saveMenuItem);
        cmdPopMenu.add(saveAsMenuItem);

        cmdPopMenu.addSeparator();
        cmdPopMenu.add(undoMenuItem);
        cmdPopMenu.add(redoMenuItem);
        cmdPopMenu.addSeparator();
        cmdPopMenu.add(cutMenuItem);
        cmdPopMenu.add(copyMenuItem);
        cmdPopMenu.add(pasteMenuItem);
        cmdPopMenu.addSeparator();
        cmdPopMenu.add(findMenuItem);
        cmdPopMenu.addSeparator();
        cmdPopMenu.add(fontMenuItem);

        cmdPopMenu.addSeparator();
        cmdPopMenu.add(runSeMenuItem);
        cmdPopMenu.add(runMenuItem);
        cmdPopMenu.add(pauseMenuItem);
        cmdPopMenu.add(stopMenuItem);

        // With this pane as listener, popupMenuWillBecomeVisible refreshes every item's enabled
        // state just before each showing.
        cmdPopMenu.addPopupMenuListener(this);
    }

    /**
     * 鼠标操作的定点回应函数
     *
     * @param e MouseEvent
     */

    private void checkMouse(MouseEvent e) {
        // Focus is taken on any press, release or click, before the filters below.
        grabFocus();
        // An event with no modifiers, a plain middle-button event, or middle button with Ctrl
        // returns without a menu; getModifiers must equal one of these values exactly.
        if (e.getModifiers() == 0
            || e.getModifiers() == InputEvent.BUTTON2_MASK
            || e.getModifiers() == InputEvent.BUTTON2_MASK
            + InputEvent.CTRL_MASK)

            return;

        // isPopupTrigger is true on press on some platforms and on release on others, which is why
        // mousePressed, mouseReleased and mouseClicked all route here.
        if (e.isPopupTrigger()) {
            int x = e.getX();
            int y = e.getY();

            // TKScreenToolKit computes the position from the click point and the menu, and the
            // menu is shown relative to this pane.
            Point point = TKScreenToolKit.getPopupMenuShowupPosition(this,
                cmdPopMenu, x, y);
            ifShowPopMenu = true;
            cmdPopMenu.show(this, (int) point.getX(), (int) point.getY());
        }

    }

    /**
     * 取得增强消息区中当前光标所在行的语句
     *
     * @return String
     */

    public String getSelectLine() {
        // Utilities.getRowStart and getRowEnd work on visual rows, so when wrapping splits a
        // logical line the row found here is only a piece of it; the two checks below extend it
        // with getTailInLine and getHeadInLine.
        int caretOpt = getCaretPosition();
        String row = "";
        try {
            Document doc = getDocument();
            int rowEnd = Utilities.getRowEnd(this, caretOpt);
            int rowSta = Utilities.getRowStart(this, caretOpt);
            // The length rowEnd - rowSta + 1 takes in the character at rowEnd, which for a row
            // ending in a line break is that break.
            row = doc.getText(rowSta, rowEnd - rowSta + 1);

            // If the character at rowEnd is not a line break, the row was wrapped and the rest of
            // the logical line from rowEnd + 1 is appended.
            if (rowEnd < doc.getLength()) {
                String charEnd = doc.getText(rowEnd, 1);
                if (!charEnd.equals("\n")
                    && !charEnd.equals("\r")) {
                    row = row + getTailInLine(rowEnd + 1);
                }
            }
            // Likewise, if the character before rowSta is not a line break, the row starts inside
            // a wrapped line and its beginning is prepended.
            if (rowSta > 0) {
                String charSta = doc.getText(rowSta - 1, 1);
                if (!charSta.equals("\n")
                    && !charSta.equals("\r")) {
                    row = getHeadInLine(rowSta) + row;
                }
            }
        }
        catch (BadLocationException ble) {
            // On a bad offset the error is traced and whatever row was built so far is returned,
            // possibly "".
            DCDebugTracer.trace(
                "TKTL1CmdText:getSelectLine Exception:" + ble.toString());
            ble.toString();
        }

        return row;
    }

    /**
     * Returns the text after the nearest preceding line break up to, but not including,
     * curCaretPsn. With "abc\ndef" and 6, the scan sees 'e', 'd', then '\n' at 3, and returns
     * getText(4, 2), which is "de".
     */
    private String getHeadInLine(int curCaretPsn) {
        String headContent = "";
        Document doc = getDocument();
        // At offset 0 nothing lies before it, so "" comes back without scanning.
        if (curCaretPsn == 0) {
            return headContent;
        }
        for (int i = curCaretPsn - 1; i >= 0; i--) {
            try {
                String ch = doc.getText(i, 1);
                if (ch.toCharArray()[0] == '\n'
                    || ch.toCharArray()[0] == '\r') {
                    // A '\r' directly followed by '\n' is not taken as the boundary, so the scan
                    // keeps moving left past it.
                    if (ch.toCharArray()[0] == '\r'
                        && i + 1 < doc.getLength()) {
                        String temp = doc.getText(i + 1, 1);
                        if (temp.equals("\n")) {
                            continue;
                        }
                    }
                    headContent = doc.getText(i + 1, curCaretPsn - i - 1);
                    return headContent;
                }
                // Reaching offset 0 with no break means the line starts the document; everything
                // before curCaretPsn is taken and the loop then ends by itself.
                if (i == 0) {
                    headContent = doc.getText(0, curCaretPsn - i);
                }
            }
            catch (BadLocationException ble) {
                ble.toString();
            }
        }

        return headContent;
    }

    /**
     * Returns the text from curCaretPsn through the next line break inclusive, or to the end of
     * the document if there is none. With "abc\ndef" and 1, the scan passes 'b' and 'c', finds
     * '\n' at 3, and returns getText(1, 3), which is "bc\n".
     */
    private String getTailInLine(int curCaretPsn) {
        String tailContent = "";
        Document doc = getDocument();
        // At the very end there is nothing left to take, so "" is returned.
        if (curCaretPsn == doc.getLength()) {
            return tailContent;
        }
        for (int i = curCaretPsn; i < doc.getLength(); i++) {
            try {
                String ch = doc.getText(i, 1);
                if (ch.toCharArray()[0] == '\n'
                    || ch.toCharArray()[0] == '\r') {
                    tailContent = doc.getText(curCaretPsn,
                        i - curCaretPsn + 1);
                    return tailContent;
                }
                if (i == doc.getLength() - 1) {
                    tailContent = doc.getText(curCaretPsn, doc.getLength()
                        - curCaretPsn);
                }

            }
            catch (BadLocationException ble) {
                ble.toString();
            }
        }

        return tailContent;
    }

    /**
     * Respond all the actions from cmdText
     *
     * @param e ActionEvent
     */

    public void actionPerformed(ActionEvent e) {
        // The action command is the string form of a CMD_ constant; a value matching no case
        // reaches default and does nothing.
        int actCmd = 0;
        try {
            actCmd = Integer.parseInt(e.getActionCommand());
        }
        catch (Exception ex) {
            ex.toString();
        }

        switch (actCmd) {
        //打开
        case CMD_OPEN: {
            openFile();
        }
            break;
        //保存
        case CMD_SAVE: {
            if ("".equals(curSaveFile))
                saveAs();
            else
                saveFile(curSaveFile);
        }
            break;
        //另存为
        case CMD_SAVEAS: {
            saveAs();
        }
            break;
        //撤销
        case CMD_UNDO: {
            try {
                if (undoMgr.canUndo()) {
                    undoMgr.undo();
                }
            }
            catch (CannotUndoException ex) {
                ex.toString();
            }
        }
            break;
        //恢复
        case CMD_REDO: {
            try {
                if (undoMgr.canRedo()) {
                    undoMgr.redo();
                }
            }
            catch (CannotRedoException ex) {
                ex.toString();
            }
        }
            break;
        //剪切
        case CMD_CUT: {
            cut();
        }
            break;
        //拷贝
        case CMD_COPY: {
            copy();
        }
            break;
        //粘贴
        case CMD_PASTE: {
            try {
                paste();
            }
            catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        }
            break;

        case CMD_PAUSE: {
            pause();
        }
            break;

        // Run sends the whole document with send mode 2; when the script state is 2, sendScript
        // resumes the script instead and sends no text.
        case CMD_RUN: {
            try {
                Document doc = getDocument();
                String cmd = doc.getText(0, doc.getLength());

                // Start to send the scripts
                sendScript(cmd, 2);

            }
            catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        }
            break;

        case CMD_FIND: {
            find();
        }
            break;

        case CMD_STOP: {
            stop();
        }
            break;

        // Run Selection sends only the selected text with send mode 3; a null or blank selection
        // makes sendScript return without sending.
        case CMD_RSS: {
            String selCmd = getSelectedText();
            sendScript(selCmd, 3);
        }
            break;

        case CMD_FONT: {
            // The chooser starts from the current font and is also given the style manager's
            // default font.
            TKFontChooser fontCh = new TKFontChooser(TKResourceManager
                .getMainFrame(), this.getFont(), TKTL1StyleMgr.instance()
                .getDefaultCmdFont());
            Font font = fontCh.show();
            Font oldFont = this.getFont();
            // Only a changed font is stored and saved; the pane then reads it back from the style
            // manager in a task queued on the Swing event thread instead of applying the chooser's
            // object directly.
            if (!font.equals(oldFont)) {
                //set the defalult font if diff
                TKTL1StyleMgr.instance().setCmdFont(font);
                TKTL1StyleMgr.instance().saveCmdFont();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        TKTL1CmdText.this.setFont(TKTL1StyleMgr.instance()
                            .getCmdFont());
                    }

                });

            }

            break;
        }
        default:
            break;
        }
    }

    /**
     * 另存
     */

    private void saveAs() {
        // Single-file save dialog offering the txt and tcl filters.
        TKFileChooser fileChooser = new TKFileChooser();
        fileChooser.setMultiSelectionEnabled(false);

        fileChooser.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL);

        fileChooser.setDialogTitle(res.getString("SaveFile"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addFileFilter(TKFileFilterMananger.txtFilter);
        fileChooser.addFileFilter(TKFileFilterMananger.tclFilter);

        String lp = TKMainFrame.lastpath;
        // The last used path is applied only when it has more than one non-blank character;
        // getScriptFile makes the same check.
        if (lp != null && lp.trim().length() > 1) {
            TKFile ff = new TKFile(lp);
            if (ff != null) {
                fileChooser.setCurrentDirectory(ff);
            }
        }

        int result = fileChooser.showSaveFileDialog();
        // Cancelling, closing, or ending with no selected file leaves curSaveFile and lastpath
        // untouched.
        if (result != JFileChooser.APPROVE_OPTION)
            return;
        if (fileChooser.getSelectedFile() == null)
            return;
        File saveFile = new File(fileChooser.getSelectedFile()
            .getAbsolutePath());

        // curSaveFile and the shared TKMainFrame.lastpath are updated before the write, so they
        // keep the new path even if saveFile then fails.
        curSaveFile = saveFile.getAbsolutePath();

        TKMainFrame.lastpath = curSaveFile;

        saveFile(curSaveFile);

    }

    /**
     * 鼠标操作的定点回应函数
     *
     * @param e MouseEvent
     */
    public void mousePressed(MouseEvent e) {
        // Set active cursor.
        this.getCaret()
            .setVisible(true);
        checkMouse(e);
    }

    /**
     * 鼠标操作的定点回应函数
     *
     * @param e MouseEvent
     */
    public void mouseReleased(MouseEvent e) {
        checkMouse(e);
    }

    /**
     * 鼠标操作的定点回应函数
     *
     * @param e MouseEvent
     */
    public void mouseClicked(MouseEvent e) {
        checkMouse(e);
    }

    /**
     * 弹出菜单被取消时调用。
     *
     * @param e PopupMenuEvent
     */
    public void popupMenuCanceled(PopupMenuEvent e) {}

    /**
     * 弹出菜单即将消失时调用。
     *
     * @param e PopupMenuEvent
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

    /**
     * 弹出菜单即将显示时调用，刷新各菜单项的可用状态。
     *
     * @param e PopupMenuEvent
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Cut and Copy need a selection; Copy simply follows Cut's state.
        cutMenuItem.setEnabled(getSelectedText() != null);
        copyMenuItem.setEnabled(cutMenuItem.isEnabled());
        redoMenuItem.setEnabled(undoMgr.canRedo());
        undoMenuItem.setEnabled(undoMgr.canUndo());
        try {
            // judge the "Run" button state.when the text is
            // "" or length is zero.
            int txtlen = getDocument().getLength();
            // Run is enabled only when the document holds non-blank text and no FileLoader is
            // filling it.
            String cmdtxt = getDocument().getText(0, txtlen)
                .trim();
            if (cmdtxt.length() > 0 && !reading)
                runMenuItem.setEnabled(true);
            else
                runMenuItem.setEnabled(false);
        }
        catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
        // check runSelectedScriptMenuItem enable state
        String textSelect = getSelectedText();
        // Run Selection needs a selection with at least one non-blank character; a selection of
        // only spaces leaves it disabled.
        runSeMenuItem.setEnabled(textSelect != null);
        if (textSelect != null) {
            int len = textSelect.trim()
                .length();
            runSeMenuItem.setEnabled(len > 0);
        }

        // Called last so the script state overrides the choices above: in state 2 Run becomes
        // Continue and is enabled, and Run Selection is disabled.
        enableWithScriptState();

    }

    /**
     * Sends cmd to the TL1 module for this element and reports failures in msgTextPane; howSend
     * goes into tclFlg, with 2 from Run, 3 from Run Selection and 0 used for runfile. The call
     * waits for the response, with a limit of 120 passed to sendCommand, and the main frame's
     * cursor is busy meanwhile.
     */
    public void sendScript(String cmd, int howSend) {
        // 脚本处于暂停状态时,执行即为继续
        if (howSend == 2 && getScriptState() == 2) {
            // Resuming goes through changeScriptState on the Swing event thread with its own
            // command code, and no document text is sent.
            SwingUtilities.invokeLater(new ChangeSSRunnable('\u0f05'));
            return;
        }
        // A line holds its line break (getSelectLine), so an empty line is blank, not "".
        if (null == cmd || cmd.trim().length() == 0)
            return;

        String sndCmd = cmd;
        int howSnd = howSend;

        // The word runfile alone, in any case and with surrounding spaces, opens a file chooser;
        // the file's text replaces cmd and is sent with flag 0 only if the user answers Yes (0) to
        // the confirmation.
        if (cmd.trim()
            .equalsIgnoreCase("runfile")) {
            howSnd = 0;
            sndCmd = getScriptFromFile();
            if (null == sndCmd || sndCmd.length() == 0)
                return;
            if (TKOptionPane.showConfirmDialog(TKResourceManager
                .getMainFrame(), res.getString("ConfRunFileScript"), res
                .getString("Run"), JOptionPane.YES_NO_OPTION) != 0)
            {
                return;
            }
        }
        if (null == sndCmd || sndCmd.length() == 0)
            return;

        AsnToolkitTL1CmdSendReq cmdSndReq = new AsnToolkitTL1CmdSendReq();
        // getBytes with no charset encodes in the platform default charset.
        cmdSndReq.cmdContentString = sndCmd.getBytes();
        cmdSndReq.tclFlg = BigInteger.valueOf(howSnd);
        cmdSndReq.neID = BigInteger.valueOf(ne.neID);

        char cmdCode = '\u0f01';
        byte recvModule = TKCommandCode.MODULEID_TL1;
        AsnToolkitTL1CmdSendRsp cmdSndRsp = new AsnToolkitTL1CmdSendRsp();

        //setcursor BUSY
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
            .getMainFrame(), true);
        // send the cmd to toolkit main and get the response.
        TKCommandResult result = TKCommUtility.sendCommand(cmdSndReq,
            cmdSndRsp, cmdCode, recvModule, 120);

        //setcursor FREE
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
            .getMainFrame(), false);

        // A failed transport shows a red warning with the result info and logs the script text;
        // the response is not examined.
        if (!result.isSuccess) {
            msgTextPane.insert(res.getString("Warning") + ' '
                + res.getString("FailSendTL1") + ":"
                + result.resultInfo + '\n', Color.red);
            TKLogManager.writeToFile("Failed to send TCL:"+sndCmd);
            return;
        }

        //integrated error code .
        if (null != cmdSndRsp.ret && !cmdSndRsp.ret.isSuccess) {
            // The message is the warning word, the parsed code and a colon, followed by the
            // response's reason bytes when non-empty, otherwise the text looked up for the code.
            int errcode = cmdSndRsp.ret.retCode.intValue();
            String errorReason = res.getString("Warning") + ' '
                + TKErrorCodeRes.parseCode(errcode) + ":";
            if (cmdSndRsp.ret.reason != null
                && cmdSndRsp.ret.reason.length > 0) {
                errorReason += new String(cmdSndRsp.ret.reason);
            }
            else {
                errorReason += errorRes.getErrString(String
                    .valueOf(errcode));
            }
            if (cmdSndRsp.ret.parameters != null) {
                // Parameters are applied in list order, so a value that contains a later
                // parameter's name is itself replaced by that later value.
                for (int i = 0; i < cmdSndRsp.ret.parameters.size(); i++) {
                    AsnToolkitParameter atp = (AsnToolkitParameter) cmdSndRsp.ret.parameters
                        .get(i);
                    // Each occurrence of the parameter name is replaced literally by its value.
                    errorReason = errorReason.replace(
                        new String(atp.name), new String(atp.value));
                }
            }
            // The error is shown in red and logged; a response with no ret, or a successful one,
            // adds nothing to the message pane.
            msgTextPane.insert(errorReason + '\n', Color.red);
            TKLogManager.writeToFile("Failed to send TCL:"+errorReason);
        }
        return;
    }

    public void pause() {
        // The request goes out later on the Swing event thread through changeScriptState;
        // scriptState itself is not changed here, only through setScriptState.
        SwingUtilities.invokeLater(new ChangeSSRunnable('\u0f04'));
    }

    public void stop() {
        // Queued the same way as pause, with its own command code.
        SwingUtilities.invokeLater(new ChangeSSRunnable('\u0f06'));
    }

    public void enableWithScriptState() {
        // Pause needs state 1 and Stop needs 1 or 2; any other value, such as the initial -99,
        // disables both. Run is forced on only in state 2, otherwise its enabled state is left as
        // set before.
        int scrptState = getScriptState();

        pauseMenuItem.setEnabled(scrptState == 1);
        stopMenuItem.setEnabled(scrptState == 2
            || scrptState == 1);

        if (scrptState == 2) {
            runMenuItem.setText(res.getString("Continue"));
            runMenuItem.setEnabled(true);
            runSeMenuItem.setEnabled(false);
        }
        else {
            runMenuItem.setText(res.getString("Run"));
        }
    }

    public void setScriptState(int state) {
        // Besides the constructor this is the only place scriptState changes; the menu items are
        // refreshed at once, even while the popup is hidden.
        scriptState = state;
        enableWithScriptState();
    }

    public int getScriptState() {
        return scriptState;
    }

    private void changeScriptState(char cmdCode) {
        // Sends a request carrying only the element ID, the command code choosing the operation,
        // and blocks with a busy cursor as sendScript does. A transport failure goes to the
        // message pane in red without a trailing line break; an error code in the response goes to
        // the debug log and an operation dialog instead.
        AsnToolkitTL1NoCmdReq req = new AsnToolkitTL1NoCmdReq();
        req.neID = BigInteger.valueOf(ne.neID);
        AsnToolkitTL1NoCmdRsp rsp = new AsnToolkitTL1NoCmdRsp();
        byte recvModule = TKCommandCode.MODULEID_TL1;

        //setcursor BUSY
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
            .getMainFrame(), true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
            cmdCode, recvModule, 120);

        //setcursor FREE
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager
            .getMainFrame(), false);

        if (!ret.isSuccess) {
            msgTextPane.insert(res.getString("Warning") + ":"
                + ret.resultInfo, Color.red);
            return;
        }

        // integrated error code .
        if (null != rsp.ret && !rsp.ret.isSuccess) {
            String eString = res.getString("Warning") + ' '
                + TKErrorCodeRes.parseCode(rsp.ret.retCode.intValue())
                + ":"
                + errorRes.getErrString(String
                    .valueOf(rsp.ret.retCode.intValue()));
            TKLogManager.writeToDebug(eString);
            TKOperationShowMgr.showOperationDlg(this, eString, false);
        }

    }

    /**
     * 文件读写操作处理
     *
     * @param opeType OPEN_FOR_RUN 或 OPEN_FOR_OPEN
     * @return java.io.File
     */
    private File getScriptFile(int opeType) {
        // Open dialog with the tl1 filter, starting from the last used path when one is set.
        TKFileChooser fileChooser = new TKFileChooser();

        fileChooser.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL);

        fileChooser.addFileFilter(TKFileFilterMananger.tl1Filter);

        String lp = TKMainFrame.lastpath;
        if (lp != null && lp.trim().length() > 1) {
            TKFile ff = new TKFile(lp);
            if (ff != null) {
                fileChooser.setCurrentDirectory(ff);
            }
        }

        int result = fileChooser.showFileDialog();
        // The selection is checked before the result, so a dialog closed with no file returns null
        // here either way.
        if (fileChooser.getSelectedFile() == null)
            return null;
        File scrptFile = new File(fileChooser.getSelectedFile()
            .getPath());

        // A cancelled or failed dialog returns null even when a file was highlighted.
        if (scrptFile == null ||
            result == JFileChooser.CANCEL_OPTION ||
            result == JFileChooser.ERROR_OPTION) {
            return null;
        }
        // A missing file gets an error dialog and null; an existing one becomes lastpath, and for
        // OPEN_FOR_OPEN also curSaveFile.
        if (!scrptFile.exists()) {
            TKOperationShowMgr.showMessageDialog(TKResourceManager
                .getMainFrame(), res.getString("FileNotExist"), res
                .getString("OperResult"), JOptionPane.ERROR_MESSAGE);
            return null;
        }
        else {
            TKMainFrame.lastpath = scrptFile.getAbsolutePath();
            if (opeType == OPEN_FOR_OPEN) {
                curSaveFile = scrptFile.getAbsolutePath();
            }
        }
        return scrptFile;
    }

    /**
     * 读取所选文件中的脚本
     *
     * @return String
     */
    private String getScriptFromFile() {
        // Returns the chosen file's text, or null when no file is chosen, the file exceeds 1048576
        // bytes, or reading fails.
        File scriptFile = getScriptFile(OPEN_FOR_RUN);
        if (scriptFile == null) {
            return null;
        }
        fileLength = scriptFile.length();
        if (fileLength > MAX_FILE_LENGTH) {
            TKOperationShowMgr.showMessageDialog(TKResourceManager
                .getMainFrame(), res.getString("FileTooBig_E"), res
                .getString("Hint"), JOptionPane.ERROR_MESSAGE);
            // As in openFile, an oversize file also clears curSaveFile.
            resetSaveFile();
            return null;
        }
        StringBuffer scripts = new StringBuffer();
        BufferedReader reader = null;
        try {
            // FileReader decodes in the platform default charset.
            reader = new BufferedReader(new FileReader(scriptFile));
            String str = reader.readLine();
            // Each line is appended with '\n', so "\r\n" endings become "\n", and the final trim
            // drops leading and trailing blanks including the last '\n'; a file holding
            // "a\r\nb\r\n" yields "a\nb".
            while (str != null) {
                scripts.append(str + '\n');
                str = reader.readLine();
            }
        }
        catch (IOException ioe) {
            DCDebugTracer.trace(ioe);
            return null;
        }
        finally {
            if (null != reader) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }

        return scripts.toString()
            .trim();
    }

    /**
     * 将文档缓存保存成文件
     *
     * @param fileName 文件名
     */
    public boolean saveFile(String fileName) {
        // Returns true once the text is written and flushed to the file; the writer is closed in
        // finally. On an IOException where the file does not exist, the user may pick Save As.
        // That path returns false even when Save As then succeeds. An answer of 1 is No.
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(fileName));
            // Writes the whole getText() result through FileWriter in the platform default
            // charset, replacing any earlier content.
            out.write(getText());
            out.flush();
            return true;
        }
        catch (IOException e) {
            DCDebugTracer.trace(e);
            if (!(new File(fileName)).exists()) {
                int willContinue = TKOptionPane
                    .showConfirmDialog(TKResourceManager
                        .getMainFrame(), TKRes.instance().getString(
                            "File_Inexistence"), TKRes.instance()
                        .getString("Hint"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE);
                if (willContinue == 1
                    || willContinue
                    == JOptionPane.CLOSED_OPTION) {
                    return false;
                }
                saveAs();
            }
            return false;
        }
        finally {
            if (null != out) {
                try {
                    out.close();
                }
                catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * With curSaveFile empty, the next Save goes through saveAs.
     */
    private void resetSaveFile() {
        curSaveFile = "";
    }

    /**
     * 拷贝
     */
    public void copy() {
        // Copies the selection as plain text to the system clipboard, read from codeContent by
        // offset and length; with no selection start equals end and an empty string is copied. Any
        // exception is dropped, so nothing is reported if the clipboard cannot be reached.
        try {
            Clipboard clipboard = getToolkit()
                .getSystemClipboard();
            int start = getSelectionStart();
            int end = getSelectionEnd();
            int len = end - start;
            String strData = codeContent.getText(start, len);
            StringSelection contents = new StringSelection(strData);
            clipboard.setContents(contents, null);
        }
        catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Background thread that appends a reader's text to the document in chunks and closes the
     * reader when done. It shares the reading flag with the pane: run sets it, openFile clears it
     * to stop an earlier load, and the popup disables Run while it is set.
     */
    class FileLoader extends Thread {
        Document doc;
        BufferedReader bfIn;

        FileLoader(BufferedReader bfIn, Document doc) {
            // Priority 3 places the loader below the default thread priority of 5.
            setPriority(3);
            this.doc = doc;
            this.bfIn = bfIn;
        }

        public void run() {
            reading = true;
            // Editing and codeContent's enabled flag are turned off while chunks arrive and both
            // are restored in finally.
            setEditable(false);
            codeContent.setEnabled(false);

            try {
                // Reads up to 8172 characters per pass and inserts each chunk at the current end
                // of the document.
                char[] buff = new char[8172];
                int nch = -2;
                nch = bfIn.read(buff, 0, buff.length);
                while (isReading() && nch != -1) {
                    String str = new String(buff, 0, nch);
                    doc.insertString(doc.getLength(), str, null);
                    nch = bfIn.read(buff, 0, buff.length);
                }
                // A positive nch after the loop means it was left because reading was cleared, not
                // at end of file; the text is then partial, so curSaveFile is cleared to keep Save
                // from writing it over the file.
                if (nch > 0) {
                    resetSaveFile();
                }

            }
            catch (IOException e) {
                // A read error also leaves partial text, so the save target is cleared as well.
                resetSaveFile();
            }
            catch (BadLocationException e) {
                e.toString();
            }
            finally {
                codeContent.setEnabled(true);
                setEditable(true);
                reading = false;

                // close the reader to release memory
                if (null != bfIn) {
                    try {
                        bfIn.close();
                    }
                    catch (IOException e) {
                        DCDebugTracer.trace(e);
                    }
                }
            }
        }
    }

    /**
     * test the file is reading or not.
     *
     * @return boolean
     */
    private boolean isReading() {
        return reading;
    }

    /**
     * Carries a command code so that, posted through invokeLater, changeScriptState runs later on
     * the Swing event thread; pause, stop and the resume path of sendScript use it.
     */
    class ChangeSSRunnable implements Runnable {
        char cmd_;

        public ChangeSSRunnable(char cmd) {
            cmd_ = cmd;
        }

        public void run() {
            changeScriptState(cmd_);
        }
    }
}
