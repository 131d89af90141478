/*
 * Converts objects to XML and back with JAXB, building a new JAXBContext on each call. transXml
 * wraps the object in a JAXBElement named after the class's simple name, so the class needs no
 * @XmlRootElement. xmlToObj binds the root element to the given class whatever the element is
 * called.
 */
package com.garrotro.authenticate.client;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

/**
 * @类名:JAXBUtil
 * @功能描述:对象与xml互转，根元素以类名命名
 */
public class JAXBUtil {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String transXml(Object obj) throws JAXBException {
		Class clz = obj.getClass();
		StringWriter writer = new StringWriter();
		JAXBContext.newInstance(clz).createMarshaller().marshal(new JAXBElement(new QName(clz.getSimpleName()), clz, obj), writer);
		return writer.toString();
	}

	public static <T> T xmlToObj(String xml, Class<T> clz) throws JAXBException {
		return JAXBContext.newInstance(clz).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), clz).getValue();
	}
}
