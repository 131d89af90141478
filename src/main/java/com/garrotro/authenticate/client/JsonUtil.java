/*
 * Converts between Java objects and JSON with two Jackson mappers, configured once in the static
 * block. Both indent their output. itfMapper also omits null fields and skips unknown properties
 * when reading. parseJson chooses it only for the CommonItfResp and CommonItfReq request and
 * response types.
 */
package com.garrotro.authenticate.client;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonUtil {

    private static final ObjectMapper mapper = new ObjectMapper();
   
    //设置json格式化的转换器
    private static final ObjectMapper itfMapper = new ObjectMapper();
    
   
    static{
    	//转换成有格式的json格式
    	mapper.configure(org.codehaus.jackson.map.SerializationConfig.Feature.INDENT_OUTPUT, true);
    	itfMapper.configure(org.codehaus.jackson.map.SerializationConfig.Feature.INDENT_OUTPUT, true);
    	//不显示为null的字段
    	itfMapper.getSerializationConfig().setSerializationInclusion(org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.NON_NULL); 
    	
        //设置反序列化时遇到未知属性的方案，false，跳过，不报异常。
        itfMapper.getDeserializationConfig().set(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        //设置反序列化时可访问私有变量，true可以，不报异常。
        itfMapper.getDeserializationConfig().set(DeserializationConfig.Feature.CAN_OVERRIDE_ACCESS_MODIFIERS, true);
        //不使用getter代替setter
        itfMapper.getDeserializationConfig().set(DeserializationConfig.Feature.USE_GETTERS_AS_SETTERS, false);
        //设置自动发现常用的Setter方法
        itfMapper.getDeserializationConfig().set(DeserializationConfig.Feature.AUTO_DETECT_SETTERS, true);
    }

    /**
     * javaBean、array->json字符串
     */
    public static String parseObject(Object obj)throws IOException {
        // Always uses mapper, so null fields are written out.
        return mapper.writeValueAsString(obj);
    }
    
    /**
     * json字符串到类型clz的java对象
     */
    public static <T> T parseJson(String json,Class<T> clz)throws IOException {
    	// isAssignableFrom is true when clz is one of these classes or one of their supertypes, so
    	// Object.class also uses itfMapper, while a subclass of either falls through to mapper.
    	if (clz.isAssignableFrom(CommonItfResp.class) || clz.isAssignableFrom(CommonItfReq.class)) {
			return itfMapper.readValue(json, clz);
		}
    	return mapper.readValue(json, clz);
    }
	
}
