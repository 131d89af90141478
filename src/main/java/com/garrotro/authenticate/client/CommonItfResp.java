/*
 * Extends the base reply with a lazily created key-value result map and a list of maps, and
 * serializes the whole reply to JSON or XML the same way the base type does. Objects are flattened
 * into these maps by copying each non-null field declared on their own class that is not both
 * static and final, keyed by field name. Conversion failures are logged and give null.
 */
package com.garrotro.authenticate.client;

import com.garrotro.authenticate.exception.PositiveException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonItfResp extends BaseItfResp {
	private static final long serialVersionUID = 6964113598386105621L;

	private static final Log LOGGER = LogFactory.getLog(CommonItfResp.class);

	public CommonItfResp() {
	}

	public CommonItfResp(String resultCode, String msg) {
		super(resultCode, msg);
	}

	public CommonItfResp(PositiveException pe) {
		super(pe);
	}

	/**
	 * <p>
	 * Discription: 存放返回参数<／p>
	 */
	protected Map<String, Object> result;

	/**
	 * Filled by putEntryList with one map per entry, appended after any existing elements.
	 */
	protected List<Map<String, Object>> listResult;

	public static CommonItfResp fromJson(String json) throws IOException {
		return JsonUtil.parseJson(json, CommonItfResp.class);
	}

	public String toJson() throws IOException {
		return JsonUtil.parseObject(this);
	}

	public String toXML() {
		String resultXml = null;
		try {
			resultXml = JAXBUtil.transXml(this);
		} catch (JAXBException e) {
			LOGGER.error("CommonItfResp 对象转换xml异常:[" + e + "]");
		}
		return resultXml;
	}

	public static CommonItfResp fromStringValue(String value, String formatter) {
		try {
			if ("jfmt".equals(formatter)) {
				return JsonUtil.parseJson(value, CommonItfResp.class);
			} else if ("xfmt".equals(formatter)) {
				return JAXBUtil.xmlToObj(value, CommonItfResp.class);
			} else
				return null;
		} catch (IOException e) {
			LOGGER.error("json转换对象CommonItfResp异常:[" + e + "]");
		} catch (JAXBException e) {
			LOGGER.error("xml转换对象CommonItfResp异常:[" + e + "]");
		}
		return null;
	}

	public String toStringValue(String formatter) {
		try {
			if ("jfmt".equals(formatter)) {
				return JsonUtil.parseObject(this);
			} else if ("xfmt".equals(formatter)) {
				return JAXBUtil.transXml(this);
			} else
				return null;
		} catch (IOException e) {
			LOGGER.error("json转换对象CommonItfResp异常:[" + e + "]");
		} catch (JAXBException e) {
			LOGGER.error("xml转换对象CommonItfResp异常:[" + e + "]");
		}
		return null;
	}

	public static CommonItfResp fromXML(String xml) {
		try {
			return JAXBUtil.xmlToObj(xml, CommonItfResp.class);
		} catch (JAXBException e) {
			LOGGER.error("xml转换对象CommonItfResp异常:[" + e + "]");
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		// Returns null both when no result map exists yet and when the key is absent.
		return null == result ? null : (T) result.get(key);
	}

	public void put(String key, Object value) {
		if (null == result)
			result = new HashMap<String, Object>();
		result.put(key, value);
	}

	private <T> Map<String, Object> putEntity(T entity, Map<String, Object> map) {
		Field[] fields = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			try {
				if (null != field.get(entity)
						&& ((Modifier.FINAL | Modifier.STATIC) & field.getModifiers()) != (Modifier.FINAL + Modifier.STATIC)) {
					if (null == map)
						map = new HashMap<String, Object>();
					map.put(field.getName(), field.get(entity));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public <T> void putEntity(T entity) {
		// Assigning the return value creates result when it was null and at least one field
		// qualifies.
		this.result = putEntity(entity, result);
	}

	public <T> void putEntryList(List<T> list) {
		if (null == listResult) {
			listResult = new ArrayList<Map<String, Object>>();
		}
		// Each entry gets its own fresh map by passing null, so an entry with every field null
		// adds a null element; a null list throws NullPointerException.
		for (T entry : list) {
			listResult.add(putEntity(entry, null));
		}
	}

	public Map<String, Object> getResult() {
		return result;
	}

	public List<Map<String, Object>> getListResult() {
		return listResult;
	}

	public void setResult(Map<String, Object> result) {
		this.result = result;
	}

	public void setListResult(List<Map<String, Object>> listResult) {
		this.listResult = listResult;
	}

	@Override
	public PositiveException pe() {
		return new PositiveException(resultCode, msg);
	}

}
