/*
 * Carries a result code and message for a service reply, defaulting to code 0000 and message 成功.
 * It converts itself to and from JSON or XML through JsonUtil and JAXBUtil, with the format picked
 * by the strings jfmt and xfmt. Most conversion methods log a failure and return null rather than
 * throwing; toJson and fromJson let IOException through. pe() turns the current code and message
 * back into a PositiveException, the reverse of the PositiveException constructor.
 */
package com.garrotro.authenticate.client;

import com.garrotro.authenticate.exception.PositiveException;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseItfResp implements Serializable {
	private static final long serialVersionUID = 396705805063840265L;
	private static final Log LOGGER = LogFactory.getLog(BaseItfResp.class);

	public BaseItfResp(){
	}

	/**
	 * Field initializers run before this body, so the given values replace the 0000 and 成功
	 * defaults; passing null stores null.
	 */
	public BaseItfResp(String resultCode,String msg){
		this.resultCode=resultCode;
		this.msg=msg;
	}

	public BaseItfResp(PositiveException pe){
		this(pe.getResultCode(),pe.getMessage());
	}
	
	protected String resultCode="0000";
	
	protected String msg="成功";

	/**
	* <p>Discription: resultCode<／p>
	*/
	public String getResultCode()
	{
		return resultCode;
	}

	public void setResultCode(String resultCode)
	{
		this.resultCode = resultCode;
	}

	/**
	* <p>Discription: msg<／p>
	*/
	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String toJson() throws IOException {
		return JsonUtil.parseObject(this);
	}

	public static BaseItfResp fromJson(String json) throws IOException{
		return JsonUtil.parseJson(json,BaseItfResp.class);
	}

	public String toXML() {
		String resultXml = null;
		try {
			resultXml = JAXBUtil.transXml(this);
		} catch (JAXBException e) {
			LOGGER.error("CommonItfResp 对象转换xml异常:["+e+"]");
		}
		return resultXml;
	}

	public static BaseItfResp fromXML(String xml) {
		try {
			return JAXBUtil.xmlToObj(xml, BaseItfResp.class);
		} catch (JAXBException e) {
			LOGGER.error("xml转换对象BaseItfResp异常:["+e+"]");
		}
		return null;
	}

	/**
	 * Only jfmt or xfmt is recognized, compared case-sensitively; any other formatter, including
	 * null, returns null without parsing.
	 */
	public static BaseItfResp fromStringValue(String value,String formatter) {
		try {
			if("jfmt".equals(formatter)){
				return JsonUtil.parseJson(value, BaseItfResp.class);
			}else if("xfmt".equals(formatter)){
				return JAXBUtil.xmlToObj(value, BaseItfResp.class);
			}else
				return null;
		} catch (IOException e) {
			LOGGER.error("json转换对象BaseItfResp异常:["+e+"]");
		} catch (JAXBException e) {
			LOGGER.error("xml转换对象BaseItfResp异常:["+e+"]");
		}
		return null;
	}

	/**
	 * Although IOException and JAXBException are declared, both are caught and logged below, so a
	 * failed conversion returns null instead of throwing.
	 */
	public String toStringValue(String formatter) throws IOException, JAXBException {
		try {
			if("jfmt".equals(formatter)){
				return JsonUtil.parseObject(this);
			}else if("xfmt".equals(formatter)){
				return JAXBUtil.transXml(this);
			}else
				return null;
		} catch (IOException e) {
			LOGGER.error("json转换对象BaseItfResp异常:["+e+"]");
		} catch (JAXBException e) {
			LOGGER.error("xml转换对象BaseItfResp异常:["+e+"]");
		}
		return null;
	}

	public PositiveException pe(){
		return new PositiveException(resultCode,msg);
	}

}
