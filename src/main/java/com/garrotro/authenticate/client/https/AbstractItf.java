/*
 * Base for the client interface classes: it sends a signed request to the authentication service
 * and turns the reply into a response object or an exception. Subclasses pass an interface name.
 * That name, a "." and the format suffix are joined to the configured service address. Every call
 * shares the two static settings, which are read once when the class loads.
 */
package com.garrotro.authenticate.client.https;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.client.ConstConfigUtil;
import com.garrotro.authenticate.client.HttpUtils;
import com.garrotro.authenticate.exception.PositiveException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 基础功能类
 */
public abstract class AbstractItf {

	private final static Log LOGGER = LogFactory.getLog(AbstractItf.class);
	
	/**
	 * Base URL for every call; itf, "." and FMT_TYPE are concatenated straight onto it with no
	 * separator added.
	 */
	private final static String SERVICE_ADDRESS = ConstConfigUtil.getString("service.address", "auth");
	/**
	 * Used as the URL suffix and as the format for toStringValue and fromStringValue, so the
	 * request body and reply parsing share one format.
	 */
	private final static String FMT_TYPE = ConstConfigUtil.getString("httpClient.paramType", "auth");

	/**
	 * Signs req and posts it to SERVICE_ADDRESS + itf + "." + FMT_TYPE. The reply is returned only
	 * when its result code is "0000"; any other outcome throws.
	 */
	protected CommonItfResp httpService(CommonItfReq req ,String itf) throws PositiveException {
		// Runs before toStringValue, so any change generateSign makes to req is included in the
		// sent body.
		req.generateSign();
		// An address starting with "https" uses httpsPostXml, otherwise postXML; e.g. itf "Boss"
		// with format "json" posts to SERVICE_ADDRESS + "Boss.json".
		String value = SERVICE_ADDRESS.startsWith("https") ? HttpUtils.httpsPostXml(SERVICE_ADDRESS+itf+"."+FMT_TYPE, req.toStringValue(FMT_TYPE)) : HttpUtils.postXML(SERVICE_ADDRESS+itf+"."+FMT_TYPE, req.toStringValue(FMT_TYPE));
		// A null reply throws ERROR, an unparsable one ERROR_NO_RESULT, and a result code other
		// than "0000" throws whatever resp.pe() builds.
		if (null != value) {
			CommonItfResp resp = CommonItfResp.fromStringValue(value, FMT_TYPE);
			if (null == resp)
				throw PositiveException.ERROR_NO_RESULT;
			if ("0000".equals(resp.getResultCode())) {
				return resp;
			}
			throw resp.pe();
		}
		throw PositiveException.ERROR;
	}
}
