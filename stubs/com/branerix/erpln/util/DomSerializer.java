package com.branerix.erpln.util;

import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

	/**
	 * Stand-in (see README.md) for the ERP LN DOM serializer: writes a node to a stream as XML.
	 */
	public class DomSerializer {

		public DomSerializer(Node node, OutputStream out) throws TransformerException {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new StreamResult(out));
		}

	}
