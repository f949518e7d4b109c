/*
 * Turns toolkit error and report records into display text using string resources. getString and
 * getComInfoString fetch one key from stringres.ini or comres.ini through TKResourceManager and
 * fall back to the key itself. The static getErrorInfo overloads use the lazily created shared
 * instance to do three things: label the error code, look up its description in two error tables,
 * and substitute the record's named parameters into the text. getResultInfo picks a report heading
 * from the message type, and fillData copies an array into a Vector.
 */
package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorNECodeRes;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitParameter;

import java.util.MissingResourceException;
import java.util.Vector;

public class TKRes {

	private String fileName = "stringres.ini";

    /**
     * Created on the first call to instance() and returned by every later call, including those
     * made inside the static helpers.
     */
    private static TKRes instance = null;

    private String comInfoFileName = "comres.ini";

//  错误信息的类型：0: 操作执行错误  1：告警或提示，这时用"警告"代替"错误"
    public static final int MSGTYPE_ERROR = 0;
    public static final int MSGTYPE_ALARM = 1;

	public static TKRes instance() {
		if (null == instance) {
            instance = new TKRes();
        }
        return instance;
	}

	/**
	 * Reads key from the default string_resource area of stringres.ini; when no value comes back
	 * the key itself is returned, so a missing entry shows up as its own key text rather than
	 * null.
	 */
	public final String getString(String key) throws MissingResourceException {
		String s = TKResourceManager.getString(this.fileName,key);

		if (null == s) {
            s = key;
        }
        return s;
	}

	 /**
	  * Same key fallback as getString, but reads comres.ini through the common-info loader.
	  */
	 public final String getComInfoString(String key) throws MissingResourceException {
		 String s = TKResourceManager.getComInfoString(comInfoFileName, key);
	        if (null == s) {
	            s = key;
	        }
	        return s;
	}
	 public static String getErrorInfo(AsnSingleReturn asr){
         return getErrorInfo(asr, MSGTYPE_ERROR);
     }

     /**
      * Builds the text in three stages. First comes a label, the ErrCode or MsgCode string plus
      * the parsed code. Next comes a description, looked up under the full decimal code in
      * TKErrorCodeRes and, if that gives an empty string, under the low 16 bits in
      * TKErrorNECodeRes. Last, the parameters are substituted. For retCode 0x00010005 the first
      * lookup uses "65541" and the fallback uses "5".
      */
     public static String getErrorInfo(AsnSingleReturn asr, int msgType){
         String errCode = "";
         int errcode  = asr.retCode.intValue();
         String operResult = instance().getString("ErrCode");
         if( msgType == MSGTYPE_ALARM )
             operResult = instance().getString("MsgCode");
         errCode = operResult + ":" + TKErrorCodeRes.instance().parseCode(errcode);
         operResult = TKErrorCodeRes.instance().getErrString(String.valueOf(errcode));
         if( ! operResult.equals("")){
             operResult = operResult + " (" + errCode + ")";
         } else {
             // 在x100错误码表中没有找到对应的描述，则取低16位继续在SE错误码表中找
             errcode = errcode & 0xFFFF;
             operResult = TKErrorNECodeRes.instance().getErrString(String.valueOf(errcode));
             if( operResult.equals("") ) {
                 // With neither table matching, the record's raw reason bytes become the text;
                 // without them the result is only the bracketed label.
                 if( asr.reason != null && asr.reason.length > 0){  // 网元错误
                     operResult = new String(asr.reason) + " (" + errCode + ")";
                 } else {
                         operResult = operResult + " (" + errCode + ")";
                 }
             } else operResult = operResult + " (" + errCode + ")";
         }
         // Each parameter's trimmed name is replaced everywhere it occurs by its value, in list
         // order, so text inserted by an earlier value can be matched by a later name.
         if(asr.parameters != null){
             for(int i = 0; i < asr.parameters.size(); i ++){
                 AsnToolkitParameter atp = (AsnToolkitParameter)asr.parameters.get(i);
                 String repName = new String(atp.name).trim();
                 String repValue = new String(atp.value);
                 operResult = operResult.replace(repName, repValue);
             }
         }
         return operResult;

	 }

     public static String getErrorInfo(AsnToolkitError asr){
         return getErrorInfo(asr, MSGTYPE_ERROR);
     }
     /**
      * Only a msgType equal to MSGTYPE_ALARM gives the notice heading; every other value gives the
      * error heading.
      */
     public static String getResultInfo(AsnTkMessageRpt rptEvt) {
         String operResult = instance().getString("Error_Report");
         if( rptEvt.msgType.intValue() == MSGTYPE_ALARM )
             operResult = instance().getString("Notice_Report");
         return operResult;
     }

     /**
      * Follows the same steps as the AsnSingleReturn overload, reading errCode instead of retCode.
      */
     public static String getErrorInfo(AsnToolkitError error, int msgType){
         String errCode = "";
         int errcode  = error.errCode.intValue();
         String operResult = instance().getString("ErrCode");
         if( msgType == MSGTYPE_ALARM )
             operResult = instance().getString("MsgCode");
         errCode = operResult + ":" + TKErrorCodeRes.instance().parseCode(errcode);
         operResult = TKErrorCodeRes.instance().getErrString(String.valueOf(errcode));
         if( ! operResult.equals("")){
             operResult = operResult + " (" + errCode + ")";
         } else {
             // 在x100错误码表中没有找到对应的描述，则取低16位继续在SE错误码表中找
             errcode = errcode & 0xFFFF;
             operResult = TKErrorNECodeRes.instance().getErrString(String.valueOf(errcode));
             if( operResult.equals("") ) {
                 if( error.reason != null && error.reason.length > 0){  // 网元错误
                     operResult = new String(error.reason) + " (" + errCode + ")";
                 } else {
                         operResult = operResult + " (" + errCode + ")";
                 }
             } else operResult = operResult + " (" + errCode + ")";
         }
         if(error.parameters != null){
             for(int i = 0; i < error.parameters.size(); i ++){
                 AsnToolkitParameter atp = (AsnToolkitParameter)error.parameters.get(i);
                 String repName = new String(atp.name).trim();
                 String repValue = new String(atp.value);
                 operResult = operResult.replace(repName, repValue);
             }
         }
         return operResult;

     }
    /**
     * Appends the array elements in order; a null array leaves the Vector unchanged.
     */
    public static void fillData(Vector v, Object[] objs) {
        if (objs == null)
            return;
        for (int i = 0; i < objs.length; i++) {
            v.add(objs[i]);
        }
    }

}
