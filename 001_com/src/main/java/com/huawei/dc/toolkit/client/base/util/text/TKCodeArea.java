/*
 * Loads password-masking rules from a classpath config file into a shared static list, then
 * decides whether a character position in a line of text lies inside a password field. The
 * constructor clears and refills commandLines with one TKCommandLine per config line. Until a
 * TKCodeArea has been constructed the list is empty and the TL1 check finds no rule.
 * isPwdInPosition combines three detectors (TL1 rules, ftp/sftp URLs and consonet commands), and
 * each one is paired with its own terminating character through isPasswordEnder.
 */
package com.huawei.dc.toolkit.client.base.util.text;

import com.huawei.dc.common.util.DCDebugTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * [将需要加密的TL1命令的配置文件读入]
 */
public class TKCodeArea
{

    /***TL1命令判定 */
    public static final int TYPE_OF_TL1_CMD= 0;

    
    /**
     * Format codes passed to isPasswordEnder to pick which terminator applies.
     */
    public static final int TYPE_OF_FTP_PATH = 1;
    
    public static final int TYPE_OF_CON_SONET = 2;
    
    /**
     * Static and shared by every instance and by the static checks, so constructing another
     * TKCodeArea replaces the rules for all callers.
     */
    public static final Vector commandLines = new Vector();
    /**
     * 读取配置文件内容构造TL1命令查询类
     */
    public TKCodeArea()
    {
        // Clearing first means a second construction reloads the rules instead of appending
        // duplicates.
        commandLines.clear();
        //默认的密码字段配置文件
        String filePath= "client"+ "/" + "tkconfig"
                + "/" + "common" + "/" + "pwdCfg.ini";
        ClassLoader loader= this.getClass().getClassLoader();
        if(null != loader)
        {
            InputStream oInputStream = loader.getResourceAsStream(filePath);
            InputStreamReader oInputStreamReader = null;
            BufferedReader reader = null;
            try
            {
                oInputStreamReader = new InputStreamReader(oInputStream);
                reader = new BufferedReader(oInputStreamReader);
                String str=reader.readLine();
                while (null != str)
                {
                    // Each line read, blank lines included, becomes one rule.
                    TKCommandLine cmdL=new TKCommandLine(str);
                    //将命令配置信息写入数组                    
                    commandLines.add(cmdL);
                    str = reader.readLine();
                }
            }
            catch (IOException ioe)
            {
                DCDebugTracer.trace(ioe);
            }
            finally
            {
                try
                {
                    if (null != reader)
                    {
                        reader.close();
                    }
                    if (null != oInputStreamReader)
                    {
                        oInputStreamReader.close();
                    }
                    if (null != oInputStream)
                    {
                        oInputStream.close();
                    }
                }
                catch (IOException e)
                {
                    DCDebugTracer
                            .trace("DC::TKCodeArea#TKCodeArea ::throw exception::");
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * 根据该命令是否在配置文件的记录中，判断该命令的位置和参数信息时候需要将该行命令中指定位置的信息进行加密处理。
     * @param offset
     * @param lineText
     * @return boolean 如果命令加密则返回true，否则返回false
     */
    public static boolean isPwdPostionForTL1Cmd(int offset, String lineText){
        boolean isPwdPostionForTL1Cmd = false;
        // With an empty rule list the loop never runs and the result is false.
        for (int i=0; i < commandLines.size(); i++)
        {
            //提取一条TL1命令的相关配置
            TKCommandLine cmdL = (TKCommandLine) commandLines.get(i);
            //判定本行的密码字段的位置是否需要标识成*
            isPwdPostionForTL1Cmd = cmdL.isPwdPosition(lineText, offset);
            // Stops at the first matching rule; without the break a later non-matching rule would
            // overwrite a true result.
            if (isPwdPostionForTL1Cmd)
            {
            	break;
            }
        }
        return isPwdPostionForTL1Cmd;
    }
    
    /**
     * 根据ftp://后面的密码需要加*号
     * @param offset
     * @param lineText
     * @param strKeyWord
     * @return boolean
     */
    public static boolean isPwdPostionForFtpOrSftp(int offset, String lineText, String strKeyWord){
        
        // Only text before offset is inspected; offset must not exceed lineText.length() or
        // substring throws.
        String forwText=lineText.substring(0,offset);
        String keyWord=strKeyWord+"://";
        // Case-insensitive and takes the last occurrence, so the URL nearest before the position
        // decides.
        int keyWordPosition= forwText.toLowerCase().lastIndexOf(keyWord.toLowerCase());
        if(keyWordPosition<0){
        	// Falls back to the backslash form such as "ftp:\".
        	keyWord=strKeyWord+":\\";
            keyWordPosition= forwText.toLowerCase().lastIndexOf(keyWord.toLowerCase());
            if(keyWordPosition<0){
                return false;
            }
        }
        else
        {
            if(keyWordPosition>0)
            {
                char preCh=forwText.charAt(keyWordPosition-1);
                if(Character.isLetter(preCh)||Character.isDigit(preCh))
                {
                	return false;
                }
            }
        }
        
        String cmdText=forwText.substring(keyWordPosition,offset);
        
        //已出现@符号表示不是密码
        if (TKCommandLine.getCharNumber(cmdText, '@') > 0)
        {
            return false;
        }
        else
        {
        	if(TKCommandLine.getCharNumber(cmdText, ':') >= 2){
        		return true;
        	}
        	else{
        		return false;
        	}
        }
        
    }
    
    public static boolean isPwdPostionForConSonet(int offset, String lineText){
        
        String forwText=lineText.substring(0,offset);
        String keyWord="consonet";
        // Case-insensitive match on the last "consonet" before the position.
        int keyWordPosition= forwText.toUpperCase().lastIndexOf(keyWord.toUpperCase());
        if(keyWordPosition<0){
            return false;
        }
        else{
         if(keyWordPosition>0){
            char preCh=forwText.charAt(keyWordPosition-1);
        	if(Character.isLetter(preCh)||Character.isDigit(preCh)){
            	return false;
            }
        	}     
        }
        String cmdText=forwText.substring(keyWordPosition,offset);
        
        //统计被非空格字符隔开的相邻空格对，恰为2个时表示是密码
        int blacks=0;
        char[] chars=cmdText.toCharArray();
        // Unused trailing slots stay 0. Since cmdText starts with the keyword, no real space is at
        // index 0, so a 0 entry marks the end of the recorded spaces.
        int[] blackIndexs=new int[chars.length];
        int j=0;
        for(int i=0;i<chars.length;i++){
        	if(chars[i]==' '){
        		blackIndexs[j]=i;
        		j++;
        	}
        }
        for(int i=0;i<blackIndexs.length-1;i++){
        	if(blackIndexs[i]==0) break;
        	// Counts consecutive spaces that have at least one character between them. For
        	// "consonet a b " the spaces are at 8, 10 and 12, which gives 2, so the third argument
        	// is masked. "consonet a b" gives only 1.
        	if(blackIndexs[i+1]-blackIndexs[i]>=2){
        		blacks++;
        	}
        }
        if(blacks==2){
        	return true;
        }
        else{
        	return false;
        }
        
    }
    
    /**
     * 当格式化命令的密码处时将密码用*表示
     * @param offset 字符串索引
     * @param lineText 字符串
     * @param c 需要加*密的密码
     * @return boolean
     */
    public static boolean isPwdInPosition(int offset, String lineText,char c){
    	// c is the character at offset. A terminator character is never masked, so the delimiter
    	// stays visible.
    	boolean isCode=
    		(isPwdPostionForTL1Cmd(offset,lineText) && ! isPasswordEnder(c, TYPE_OF_TL1_CMD))
    		||
    		((isPwdPostionForFtpOrSftp(offset,lineText,"FTP")||
    		isPwdPostionForFtpOrSftp(offset,lineText,"SFTP")||
			isPwdPostionForFtpOrSftp(offset,lineText,"SFTP_KEY")) && ! isPasswordEnder(c, TYPE_OF_FTP_PATH))
    		||
    		(isPwdPostionForConSonet(offset,lineText) && ! isPasswordEnder(c, TYPE_OF_CON_SONET));
    	
		return isCode;
    }

    /**
     * An unrecognised format leaves end false.
     */
    private static boolean isPasswordEnder(char ch, int format){
    	boolean end=false;
    	switch(format){
    	case TYPE_OF_TL1_CMD:
    		end=ch==':'||ch==';'||ch==','||ch=='&'||ch=='\t';
    		break;
    	case TYPE_OF_FTP_PATH:
    		end=(ch=='@');
    		break;
    	case TYPE_OF_CON_SONET:
    		end=(ch==' ');
    		break;
    	}
    	return end;
    }
}
