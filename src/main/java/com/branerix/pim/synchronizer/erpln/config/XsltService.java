package com.branerix.pim.synchronizer.erpln.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

	/**
	 * Turns the configuration that ERP LN holds into the synchronizer's configuration XML.
	 */
	public class XsltService {

		public static InputStream defaultErplnXslConfigurationStream() {
			return XsltService.class.getResourceAsStream("/erplnConfiguration.xsl");
		}

		/**
		 * Closes out when done, so that a reader of it sees its end.
		 */
		public static void transformErplnConfigXML(InputStream xml, InputStream xsl, OutputStream out)
				throws TransformerException, IOException {
			try {
				TransformerFactory.newInstance().newTransformer(new StreamSource(xsl))
						.transform(new StreamSource(xml), new StreamResult(out));
			} finally {
				out.close();
			}
		}

	}
