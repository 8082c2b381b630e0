package com.branerix.pim.synchronizer;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

	/**
	 * Compiles the W3C XML schemas that lie at the classpath root.
	 */
	public class XmlValidationFactory {

		public Schema createSchema(String name) throws SAXException {
			return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
					.newSchema(XmlValidationFactory.class.getResource("/" + name));
		}

	}
