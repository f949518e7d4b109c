package com.huawei.dc.toolkit.client.base.util.text;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * 密码相关的文本内容
 * 
 */
public class TKCodeContent implements AbstractDocument.Content, Serializable
{

    /** 密码屏蔽字符 */
    private static final char shieldChar = '*';


    private static final char[] empty = new char[0];
    
    /** 回车符 */
    private static final String LINE_SEP = "\r";
    

    private static final long serialVersionUID =  3002502144087974060L;
    
    /**
     * This field is not serialized. createPosition builds it again on first use, and every mark
     * update is skipped while it is null.
     */
    transient Vector marks;
    
    /**
     * data holds the displayed text with password characters replaced by the mask. dataself holds
     * the same text unmasked, with the same length, and count applies to both.
     */
    private char[] data;
    //带有密码信息的data拷贝
    private char[] dataself;
    private int count;
    public TKCodeContent() {
        this(10);
    }

    /**
     * The content always ends in one '\n', so an empty document has count 1. A length below 1 is
     * raised to 1 to leave room for it.
     */
    public TKCodeContent(int initialLength) {
        if (initialLength < 1) {
            initialLength = 1;
        }
        data = new char[initialLength];
        data[0] = '\n';
        count = 1;
        dataself = new char[initialLength];
        dataself[0] = '\n';
    }

    /**
     * This compares the live content of both buffers. trim drops surrounding whitespace, so true
     * means masking currently changes nothing.
     */
    public boolean checkChange(){
        String data_=new String(data, 0, count);
        String self_=new String(dataself, 0, count);
        return data_.trim().equals(self_.trim());
    }

    public Position createPosition(int offset) throws BadLocationException {
        if (marks == null) {
            marks = new Vector();
        }
        return new StickyPosition(offset);
    }


    /**
     * This hands out the masked buffer itself, not a copy, so views render the masked text. Only
     * the upper bound is checked.
     */
    public void getChars(int where, int len, Segment txt) throws BadLocationException {
        if (where + len > count) {
            throw new BadLocationException("Invalid location", count);
        }
        txt.array = data;
        txt.offset = where;
        txt.count = len;
    }
    
    /**
     * 获取start到包括start下一个换行处所在字串索引的位置
     * @param str
     * @param start
     * @param endPos
     * @return
     */
    private int getPositionOfNextLineMark(char[] str, int start, int endPos){
    	// Returns the index of the first '\n' in start..endPos, or endPos when there is none.
    	// start is returned when start > endPos.
    	int pos = start;
    	for (int i=start;i<=endPos;i++){
    		pos = i;
    		if (str[i]=='\n')
    			break;
    	}
    	return pos;
    }
    
    /**
     * 获取start不包括start到以前第一个换行处所在字串索引的位置
     * @param str
     * @param start
     * @return
     */
    private int getPositionOfPreLineMark(char[] str, int start){
    	// Returns the index of the nearest '\n' before start, or 0 when there is none. It returns
    	// start itself when start is 0.
    	int pos = start;
    	for (int i=start-1;i>=0;i--){
    		pos = i;
    		if (str[i]=='\n')
    			break;
    	}
    	return pos;
    }

    /**
     * Returns the positions that are in the range described, wrapped
     * so that their offsets can be restored on undo. Freed positions
     * are dropped from the marks.
     *
     * @param v the Vector to use for storing the Positions. If this is null,
     *   a Vector will be created. The Vector is returned.
     * @param offset the offset to start looking for Positions from; >= 0
     * @param length the number of locations to look for Positions in; >= 0
     * @return the Vector of Positions in the range specified
     */
    protected Vector getPositionsInRange(Vector v, int offset, int length) {
        // marks must be non-null here. Both ends are inclusive: offset 5 with length 3 collects
        // marks at 5 through 8.
        int n = marks.size();
        int end = offset + length;
        Vector placeIn = (v == null) ? new Vector() : v;
        for (int i = 0; i < n; i++) {
            PositionsData ref = (PositionsData) marks.elementAt(i);
            if(ref.isUsed()) {
                marks.removeElementAt(i);
                i--;
                n -= 1;
                continue;
            }
            if (ref.offset >= offset && ref.offset <= end) {
                UndoPositionData rec = new UndoPositionData(ref);
                placeIn.addElement(rec);
            }
        }
        return placeIn;
    }

    /**
     * Produces a String made from the unmasked characters held in
     * this content.
     * @return java.lang.String
     */
    public String getString() {
    	// This reads the unmasked buffer, so callers get the real password characters. getText
    	// returns the masked view.
    	return new String(dataself, 0, length());
    }

    /**
     * Produces a String representing the content bounded
     * by the positons described.
     *
     * @param where the starting offset >= 0
     * @param len the number of characters >= 0
     * @exception BadLocationException if offset, len is outside
     *   the possible range
     */
    public String getString(int where, int len) throws BadLocationException {
        if (where + len > count || len < 0) {
            throw new BadLocationException("Invalid range", count);
        }
        return new String(dataself, where, len);
    }

    public String getStringCur(int where, int len) throws BadLocationException {
        if (where + len > count) {
            throw new BadLocationException("Invalid range", count);
        }
        return new String(dataself, where, len);
    }
    /**
     * Returns null instead of throwing on a bad range.
     */
    public String getText(int where, int len) {
        String strTemp = null;
        if (where + len > count || len < 0) {
            strTemp = null;
        } else {
        	strTemp = new String(data, where, len);
        }
        return strTemp;
    }

    public UndoableEdit insertString(int where, String str) throws BadLocationException {
        // where must lie before the trailing '\n'. Inserting at count is rejected.
        if (where >= count || where < 0) {
            throw new BadLocationException("Invalid location", count);
        }
        boolean isUnixSys=false;
        ArrayList elements=new ArrayList();
        int index = str.indexOf(LINE_SEP);
        // The text is split on "\r", keeping each separator as its own element. If any "\r" is not
        // followed by "\n", every "\r" becomes "\n": "a\rb" is stored as "a\nb", while "a\r\nb" is
        // stored unchanged.
        if(index>=0){
            elements.add(str.substring(0, index));
            elements.add(LINE_SEP);
            while(true){
                int tempIndex=index;
                index = str.indexOf(LINE_SEP,index+1);
                if(index<0){
                    elements.add(str.substring(tempIndex+1));
                    break;
                }
                elements.add(str.substring(tempIndex+1,index));
                elements.add(LINE_SEP);
            }
            for(int i=1;i<elements.size()-1;i++){
                if(elements.get(i).toString().equals(LINE_SEP)){
                    if(!elements.get(i+1).toString().startsWith("\n")){
                        isUnixSys=true;
                        break;
                    }
                }
            }
        }
        if(!isUnixSys){
        	char[] charArray = str.toCharArray();
            replace(where, 0, charArray, 0, charArray.length);
            if (marks != null) {
                updateMarksForInsert(where, str.length());
            }
            
        }
        else
        {
        	// replaceAll swaps one character for one, so str.length() still equals the inserted
        	// length that Undo records.
        	String strTemp = str.replaceAll(LINE_SEP, "\n");
        	char[] charArray = strTemp.toCharArray();
            replace(where, 0, charArray, 0, charArray.length);
            if (marks != null) {
                updateMarksForInsert(where, strTemp.length());
            }
            
        }
        return new Undo(where,str.length());
    }

    /**
     * Returns the number of characters of content currently
     * held in the string.
     *
     * @return number of characters >= 0
     */
    public int length() {
        return count;
    }


    /**
     * Removes part of the content, and makes the appropriate
     * adjustments to the marks and adds to the undo
     * contained in the returned UndoableEdit.
     *
     * @param where the starting position >= 0
     * @param nitems the number of characters to remove >= 0
     * @exception BadLocationException if the area covered by
     *  <code>where</code> and <code>nitems</code> isn't a valid
     *   area in the content.
     * @returns an UndoableEdit for the removal.
     */
    public UndoableEdit remove(int where, int nitems) throws BadLocationException {
        // where + nitems must stay below count, so the trailing '\n' can never be removed.
        if (where + nitems >= count) {
        	DCDebugTracer.trace("TKCondeContent::remove::where + nitems >= count");
            throw new BadLocationException("Invalid range", count);
        }
        // The raw text is captured before the buffers change, so the undo data holds the real
        // characters.
        String strTemp = getString(where, nitems);	
        UndoableEdit oUndoableEdit = new Undo(where, strTemp);
        replace(where, nitems, empty, 0, 0);
        if (marks != null) {
            updateMarksForRemove(where, nitems);
        }
        return oUndoableEdit;
    }

    /**
     * Resets the content from position <i>offset, offset+length</i> 
     * 
     * @param deviation 开始移除字串的位置, where >= 0
     * @param longness 移除字串的长度, nitems >= 0
     * @param source the character array passed from insert()
     * @param srcDeviation 在source中插入字串的起始点
     * @param srclongness 在source中插入字串的长度
     */
    void replace(int deviation, int longness, char[] source, int srcDeviation, int srclongness) {
    	// new longness minuse old longness
        int delLoc = srclongness - longness;
        // Example: replace(5, 2, src, 0, 4) with count 20 gives delLoc 2, srcLoc 7, num 13 and
        // dstLoc 9.
        int srcLoc = deviation + longness;
        // 移除区域之后剩余字符的个数
        int num = count - srcLoc;
        // 剩余字符移动后的起始位置
        int dstLoc = srcLoc + delLoc;
        // 新长度超出当前存储空间
        if (count + delLoc >= data.length) {
        	// 重新分配原字串中字符的存储空间
            int freshLen = Math.max(2 * data.length, count + delLoc);
            char[] freshResult = new char[freshLen];
            System.arraycopy(data, 0, freshResult, 0, deviation);
            System.arraycopy(source, srcDeviation, freshResult, 
            		deviation, srclongness);
            System.arraycopy(data, srcLoc, freshResult, dstLoc, 
            		num);
            data = freshResult;
            
            // Both buffers start with equal lengths and are always resized together, so the two
            // grown arrays match.
            int freshLenSel = Math.max(2 * dataself.length, count + delLoc);
            char[] freshResultSel = new char[freshLenSel];
            System.arraycopy(dataself, 0, freshResultSel, 0, deviation);
            System.arraycopy(source, srcDeviation, freshResultSel, 
            		deviation, srclongness);
            System.arraycopy(dataself, srcLoc, freshResultSel, dstLoc, 
            		num);
            dataself = freshResultSel;
        }
        else {
        	// 存储空间足够，直接移动字符
            System.arraycopy(data, srcLoc, data, dstLoc, num);
            // The source goes into data unmasked here. The loop below masks it.
            System.arraycopy(source, srcDeviation, data, deviation, srclongness);
            
            System.arraycopy(dataself, srcLoc, dataself, dstLoc, num);
            System.arraycopy(source, srcDeviation, dataself, deviation, srclongness);
        }
        // 原字串的长度加上偏移量就是新字串的长度
        count += delLoc;
        // Only the lines touched by the edit are re-masked: from just after the '\n' before
        // deviation up to the first '\n' at or after the end of the new text. Example: after
        // inserting "x" at 4 into "ab\ncd\n", the range is 3..6, that is "cxd".
        int preLinePos = getPositionOfPreLineMark(data, deviation);
        int nexLinePos = getPositionOfNextLineMark(data, deviation+srclongness, count);
        // A result of 0 is not advanced, so the range then starts at index 0.
        if(preLinePos > 0){
        	preLinePos++;
        }
        char[] subLine1 = new char[nexLinePos-preLinePos];
        System.arraycopy(dataself, preLinePos, subLine1, 0, subLine1.length);
        String subLine2 = String.copyValueOf(subLine1);
        // 得到当前行及后面的行的内容
        String[] subLine3 = toLines(subLine2);
        int chaLen = preLinePos;
        for(int i=0;i<subLine3.length;i++){
        	// 按密码*的格式来格式化每一行
        	char[] fmtChars = formatLine(subLine3[i].toCharArray(), shieldChar);
        	System.arraycopy(fmtChars, 0, data, chaLen, fmtChars.length);
        	chaLen += fmtChars.length;
        }
    }

    /**
     * Resizes the content buffer to be of length ncount,
     * preserving content up to length.
     *
     * @param ncount the requestd new size >= 0
     */
    void resize(int ncount) {
        // Only the first min(ncount, count) characters survive, and count is not changed.
        char[] dataTemp = new char[ncount];
        System.arraycopy(data, 0, dataTemp, 0, Math.min(ncount, count));
        data = dataTemp;
        
        char[] ndataSelTemp = new char[ncount];
        System.arraycopy(dataself, 0, ndataSelTemp, 0, Math.min(ncount, count));
        dataself = ndataSelTemp;
    }
    
//***********格式化函数*************************************
    /**
     * 格式化显示字符串
     * @param chars: 待格式化的char数组
     * @param shieldChar: 格式化为什么字符，默认为*
     * @return char[]: 格式化后的char数组
     */
    public static char[] formatLine(char[] chars, char shieldChar){
        char[] retTexts= new char[chars.length];
        for(int i=0;i<chars.length;i++){
            // Each decision sees the prefix formatted so far, because the detectors only read text
            // before i. A character masked earlier therefore counts as the mask character.
            String tempText=new String(retTexts);
            if(TKCodeArea.isPwdInPosition(i,tempText, chars[i])){
                // '\n' and '\r' are never replaced, so line breaks survive masking.
                if(chars[i]=='\n'||chars[i]=='\r'){
                    retTexts[i]=chars[i];
                }
                else{
                    retTexts[i]=shieldChar;
                }
            }
            else{
                retTexts[i]=chars[i];
            }
            
        }
        
        return retTexts;
    }
   /**
    * 格式化FTP地址
    * @param ftpPath: FTP地址字符串
    * @return String: 格式化后的FTP地址
    */
    public static String formatFtpPath(String ftpPath){
        char[] chars=ftpPath.toCharArray();
        char[] retTexts= new char[chars.length];
        for(int i=0;i<chars.length;i++){
            String tempText=new String(retTexts);
            if(TKCodeArea.isPwdInPosition(i,tempText, chars[i])){
                if(chars[i]=='\n'||chars[i]=='\r'){
                    retTexts[i]=chars[i];
                }
                else{
                    retTexts[i]=shieldChar;
                }
            }else{
                retTexts[i]=chars[i];
            }
        }
        String temRetTexts=new String(retTexts);
        int begin=temRetTexts.indexOf(shieldChar);
        int last=temRetTexts.lastIndexOf(shieldChar);
        if(begin>0 && last>0){
            String tem=temRetTexts.substring(begin,last+1);
            temRetTexts=temRetTexts.replace(tem, "******");
        }
        return temRetTexts;
    }
    
    /**
     * 根据特定字符格式化FTP地址
     * @param ftpPath: FTP地址字符串
     * @param shieldChar: 屏蔽字符
     * @return String: 格式化后的FTP地址
     */
    public static String formatFtpPath(String ftpPath, char shieldChar){
        // Same masking with the caller's character, without collapsing.
        char[] chars=ftpPath.toCharArray();
        char[] retTexts= new char[chars.length];
        for(int i=0;i<chars.length;i++){
            String tempText=new String(retTexts);
            if(TKCodeArea.isPwdInPosition(i,tempText, chars[i])){
                if(chars[i]=='\n'||chars[i]=='\r'){
                    retTexts[i]=chars[i];
                }
                else{
                    retTexts[i]=shieldChar;
                }
            }else{
                retTexts[i]=chars[i];
            }
        }
        return new String(retTexts);
    }
//*******************************字符串处理函数***************
    
    public static String[] toLines(String text){
        ArrayList lines=new ArrayList();
        // A text with no '\n', or one starting with '\n', comes back as a single element.
        // Otherwise "a\nb\n" gives "a", "\n", "b", "\n", "".
        int index = text.indexOf("\n");
        if(index<=0 || index == text.length()){
             return new String[]{text};
        }
        lines.add(text.substring(0, index));
        lines.add("\n");
        while(true){
            int tempIndex=index;
            index = text.indexOf("\n",index+1);
            if(index<0){
                lines.add(text.substring(tempIndex+1));
                break;
            }
            lines.add(text.substring(tempIndex+1,index));
            lines.add("\n");
        }
        String[] ret=new String[lines.size()];
        for(int i=0;i<lines.size();i++){
            ret[i]=lines.get(i).toString();
        }
        return ret;
    }
    
    boolean shield=true;
    
    
    public void setEnabled(boolean e) {
        this.shield=e;
    }
    
    synchronized void updateMarksForInsert(int offset, int length) {
        // An insert at 0 is treated as one at 1, so a mark at 0 stays at the document start. Marks
        // at or after the insert point move by length.
        if (offset == 0) {
            offset = 1;
        }
        int n = marks.size();
        for (int i = 0; i < n; i++) {
        	PositionsData ref = (PositionsData) marks.elementAt(i);
            if(ref.isUsed()) {
                marks.removeElementAt(i);
                i--;
                n -= 1;
                continue;
            }
            if (ref.offset >= offset) {
                ref.offset += length;
            }
        }
    }

    synchronized void updateMarksForRemove(int station, int length) {
        int size = marks.size();
        for(int i=0; i<size; i++) {
            PositionsData oPositionsData = (PositionsData) marks.elementAt(i);
            if( oPositionsData.unused ) {
                marks.removeElementAt(i);
                size--;
                i--;
                continue;
            }         
            // Marks after the removed range move left by length, and marks inside it collapse to
            // station. Example: remove(4, 3) moves a mark at 9 to 6 and a mark at 5 to 4, and
            // leaves a mark at 3.
            if( oPositionsData.offset  >= station + length ) {
                oPositionsData.offset -= length;
            }else{
                if( oPositionsData.offset  >= station ){
                    oPositionsData.offset = station;
                }
            }
        }
    }

    final class PositionsData {
		private int offset;
		private boolean unused;
        

        
        /**
         * 构造函数
         * @param offset
         */
        PositionsData(int offset) {

            this.offset = offset;
        }
        
        /**
         * @return Returns the unused.
         */
        private boolean isUsed() {
            return unused;
        }
	}

    final class StickyPosition implements Position {

        /**
         * marks must exist before this runs, which createPosition ensures.
         */
        StickyPosition(int offset) {
            rec = new PositionsData(offset);
            marks.addElement(rec);
        }

        /**
         * The record is flagged so the next sweep of marks drops it.
         */
        protected void finalize() throws Throwable {
            rec.unused = true;
            super.finalize();
        }

        public int getOffset() {
            return rec.offset;
        }

        public String toString() {
            return Integer.toString(getOffset());
        }

        PositionsData rec;

    }

    /**
     * Internal representation of the position reference 
     * needed by the marks in the Undo operations and 
     * to locate the actual updating location of the mark
     * held in the marks Vector.
     */
    final class UndoPositionData {
        protected void resetLocation() {
            rec.offset = undoLocation;
        }
        /**
         * The offset at capture time is kept so redo can put the mark back.
         */
        UndoPositionData(PositionsData rec) {
            this.rec = rec;
            undoLocation = rec.offset;
        }
        private PositionsData rec;
        private int undoLocation;
    }

    /**
     * An edit that can change the content that holds the
     * values.
     */
    class Undo extends AbstractUndoableEdit {
        
		private static final long serialVersionUID = -5367077317342495280L;
        
		/**
		 * 命令行长度
		 */
		private int length;
		private Vector posRefs;
		/**
		 * 插入字符的起始点
		 */
		private int offset;
		/**
		 * 命令行内容
		 */
		private String string;

        protected Undo(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        protected Undo(int offset, String string) {
            this.offset = offset;
            this.string = string;
            this.length = string.length();
            if (marks != null) {
                posRefs = getPositionsInRange(null, offset, length);
            }
        }

        /**
         * Invoked to undo the change. For an insertion the text is saved, the
         * affected positions are recorded and the range is removed. For a
         * removal the saved text is inserted again.
         */
        public void undo() throws CannotUndoException {
            super.undo();
            try {
                // This locks the content, the same monitor the mark update methods use.
                synchronized(TKCodeContent.this) {
                    if (string != null) {
                        TKCodeContent.this.insertString(offset, string);
                        string = null;
                        if (posRefs != null) {
                            updateUndoPositions(posRefs);
                            posRefs = null;
                        }
                        return;
                    }
                    // The raw text is taken, not the masked view, so redo reinserts the real
                    // characters.
                    string = TKCodeContent.this.getString(offset, length);
                    if (marks != null) {
                        posRefs = getPositionsInRange(null, offset, length);
                    }
                    TKCodeContent.this.remove(offset, length);
                }
            } catch (BadLocationException bl) {
                throw new CannotUndoException();
            }
	    }
	
        /**
         * Invoked to redo the change. For an insertion the saved text is inserted
         * again and the recorded positions are restored. For a removal the
         * range is removed again.
         */
        public void redo() throws CannotRedoException {
            super.redo();
            try {
                synchronized(TKCodeContent.this) {
                    if (string == null) {
                        string = TKCodeContent.this.getString(offset, length);
                        if (marks != null) {
                            posRefs = getPositionsInRange(null, offset, length);
                        }
                        TKCodeContent.this.remove(offset, length);
                        return;
                    }
                    TKCodeContent.this.insertString(offset, string);                    
                    string = null;
                    // insertString has just shifted the marks. Resetting the recorded offsets
                    // afterwards restores the captured ones.
                    if (posRefs != null) {
                        updateUndoPositions(posRefs);
                        posRefs = null;
                    }
                }
            } catch (BadLocationException bl) {
                throw new CannotRedoException();
            }
        }


    }
    
    /**
     * Reset the location that is referenced by the Positions for the Undo.
     * Removes any Position references that have been freed.
     */
    protected void updateUndoPositions(Vector positions) {
        // Walking backwards means removing an entry does not skip the next one.
        for (int counter = positions.size() - 1; counter >= 0; counter--) {
        	UndoPositionData ref = (UndoPositionData) positions.elementAt(counter);
            if(ref.rec.isUsed()) {
                positions.removeElementAt(counter);
                continue;
            }
            ref.resetLocation();
        }
    }
}
