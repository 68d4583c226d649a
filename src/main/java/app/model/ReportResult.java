/*
 * Extends the base result with reply fields and maps them to an error category and a code.
 */
package app.model;

import cbc.ali.util.StringUtil;

public class ReportResult extends BaseResult{
	public String errorMessage;
	
	public String timestamp;
	public String signature;
	public String code;
	public String status;
	public String traceId;
	public String requestId;
	public String successFlag ;// 1 表示成功
	public String extra = "";
	
	/**
	 * Success with an empty message gives 2 and with a message 1; failure gives 3 only for
	 * APPKEY_ERROR, otherwise 2.
	 */
	public int getErrorType(){
        if (this.success) {
            if (StringUtil.isEmpty(this.errorMessage)) {
                    return 2;
            } else {
                    return 1;
            }
        } else {
            String resultCode = this.resultCode;
            if ("APPKEY_ERROR".equals(resultCode)) {
                        return 3;
            }
            return 2;
        }
    }
	
	/**
	 * Reads successFlag, not the inherited success field.
	 */
	public boolean isSuccess(){
        return "1".equals(this.successFlag);
    }
	
	public String getCode(){
        return null == this.code ? "0" : this.code;
    }
}
