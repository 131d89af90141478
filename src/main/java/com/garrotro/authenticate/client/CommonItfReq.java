/*
 * Builds a named request made of a system code, a method name, a free-form parameter map and a
 * signature over them. Callers fill the map with put or by copying an object's non-null fields,
 * then read values back by key or into an object by field name, and serialize to JSON.
 * generateSign must run after every parameter is set, since it signs the current map and stores
 * the result in signData. The receiving side calls checkSignData on the same content, which clears
 * signData once it matches.
 */
package com.garrotro.authenticate.client;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: 请求对象<／p>
 */
public class CommonItfReq implements Serializable {

	private static final long serialVersionUID = -2372710165993213413L;

	/**
	 * Read once when the class loads; the second argument is the bundle name auth, not a fallback,
	 * so a missing bundle or key leaves the default system code null.
	 */
	private final static String SYSTEM_CODE = ConstConfigUtil
			.getString("system.code", "auth");// 读取配置中的system.code

	public CommonItfReq() {
	}

	public CommonItfReq(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * <p>
	 * Discription: systemCode<／p>
	 */
	private String systemCode = SYSTEM_CODE;

	/**
	 * <p>
	 * Discription: methodName<／p>
	 */
	private String methodName;
	/**
	 * <p>
	 * Discription: signData<／p>
	 */
	private String signData;

	protected Map<String, Object> paramMap = new HashMap<String, Object>();

	private static final Log LOGGER = LogFactory.getLog(CommonItfReq.class);

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T) paramMap.get(key);
	}

	public CommonItfReq put(String key, Object value) {
		paramMap.put(key, value);
		return this;
	}

	/**
	 * The utility class must declare a static decrypt(String) method, since it is invoked with a
	 * null receiver on the stored value; a missing method, a non-String value or an exception
	 * inside decrypt is logged and yields null.
	 */
	public <T> T get(String key, Class<?> utilClz) {
		Method decryptMethod;
		try {
			decryptMethod = utilClz.getDeclaredMethod("decrypt", String.class);
			return (T) decryptMethod.invoke(null, new Object[] { get(key) });
		} catch (InvocationTargetException e) {
			LOGGER.error(e.getTargetException());
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return null;
	}

	/**
	 * Only fields declared on the entity's own class are filled, from map entries of the same
	 * name; a value of the wrong type makes field.set throw IllegalArgumentException, which is not
	 * caught here.
	 */
	public <T> T getEntry(T entity) {
		Field[] fields = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			try {
				if (paramMap.containsKey(field.getName())) {
					field.set(entity, paramMap.get(field.getName()));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return entity;
	}

	/**
	 * Needs an accessible no-argument constructor; if instantiation fails the result is null, and
	 * an access failure part-way returns the partly filled object.
	 */
	public <T> T getEntry(Class<T> clz) {
		Field[] fields = clz.getDeclaredFields();
		T t = null;
		try {
			t = clz.newInstance();
			for (Field field : fields) {
				field.setAccessible(true);
				if (paramMap.containsKey(field.getName())) {
					field.set(t, paramMap.get(field.getName()));
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return t;
	}

	private <T> CommonItfReq putEntity(T entity, Map<String, Object> map) {
		Field[] fields = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			try {
				// Copies a field only when its value is non-null and it is not both final and
				// static: a static final serialVersionUID is skipped, while a plain static field
				// is copied.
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
		return this;
	}

	public <T> CommonItfReq putEntity(T entity) {

		this.putEntity(entity, paramMap);
		return this;
	}

	public static CommonItfReq fromJson(String json) throws IOException {
		return JsonUtil.parseJson(json, CommonItfReq.class);
	}

	public String toJson() throws IOException {
		return JsonUtil.parseObject(this);
	}

	public String toXml() {
		return null;
	}

	public static CommonItfReq fromXML(String xml) {
		return null;
	}

	public static CommonItfReq fromStringValue(String value, String formatter) {
		try {
			if ("jfmt".equals(formatter)) {
				return JsonUtil.parseJson(value, CommonItfReq.class);
			} else if ("xfmt".equals(formatter)) {
				return null;
			} else
				return null;
		} catch (IOException e) {
			LOGGER.error("json转换对象CommonItfReq异常:[" + e + "]");
		}
		return null;
	}

	public String toStringValue(String formatter) {
		try {
			if ("jfmt".equals(formatter)) {
				return JsonUtil.parseObject(this);
			} else if ("xfmt".equals(formatter)) {
				return null;
			} else
				return null;
		} catch (IOException e) {
			LOGGER.error("json转换对象CommonItfReq异常:[" + e + "]");
		}
		return null;
	}

	/**
	 * 生成签名数据
	 */
	public String generateSign() {
		Map<String, Object> map = this.getParamMap();
		Map<String, Object> signMap = new HashMap<String, Object>();
		// A null system code or method name is signed as an empty string; a parameter named
		// systemCode or methodName overwrites these entries in the loop below.
		signMap.put("systemCode",
				this.getSystemCode() != null ? this.getSystemCode() : "");
		signMap.put("methodName",
				this.getMethodName() != null ? this.getMethodName() : "");
		if (map != null && map.size() > 0) {
			for (String key : map.keySet()) {
				signMap.put(key, map.get(key));
			}
		}
		// The result is stored in signData as well as returned, so a later toJson carries it with
		// the request.
		String signStr = GenerateSignUtil.generateSign(signMap, ",", true,
				"signData");
		signData = signStr;
		return signStr;
	}

	/**
	 * 验证签名，验证完成后，清除signData，防止signData数据非法泄露
	 */
	public boolean checkSignData() {
		Map<String, Object> map = this.getParamMap();
		Map<String, Object> signMap = new HashMap<String, Object>();
		// Must rebuild the map exactly as generateSign does, or a correctly signed request would
		// fail the comparison.
		signMap.put("systemCode",
				this.getSystemCode() != null ? this.getSystemCode() : "");
		signMap.put("methodName",
				this.getMethodName() != null ? this.getMethodName() : "");
		if (map != null && map.size() > 0) {
			for (String key : map.keySet()) {
				signMap.put(key, map.get(key));
			}
		}
		boolean signSuccess = GenerateSignUtil.checkSignData(signData,
				GenerateSignUtil.generateDataSign(signMap, ",", true,
						"signData"));
		// Only a match sets signData to null, so a second call on the same object checks a null
		// signature; a mismatch leaves signData in place.
		if (signSuccess) {
			return clearSignData();// signData校验通过后，清除signData
		} else {
			return signSuccess;
		}
	}

	public String getSystemCode() {
		return systemCode;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getSignData() {
		return signData;
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}

	public CommonItfReq setMethodName(String methodName) {
		this.methodName = methodName;
		return this;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}

	public void setParamMap(Map<String, Object> paramMap) {
		this.paramMap = paramMap;
	}

	/**
	 * 清除signData，防止signData数据非法泄露
	 */
	private boolean clearSignData() {
		this.signData = null;
		return true;
	}

}
