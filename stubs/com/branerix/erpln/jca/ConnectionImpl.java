package com.branerix.erpln.jca;

import com.branerix.erpln.jca.dllclient.Parameter;

import java.io.File;

import javax.resource.ResourceException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

	/**
	 * Stand-in (see README.md) for the ERP LN JCA connection: the folder that the BSE setting names
	 * stands for the ERP LN server, and DLL function F answers with the XML file F.xml of that folder.
	 */
	public class ConnectionImpl {

		private final File server;
		private boolean closed;

		public ConnectionImpl(String hostname, String port, String bse, String bshell, String username,
				String password) throws ResourceException {
			server = new File(bse);
			if (!server.isDirectory()) {
				throw new ResourceException("ERP LN server not reachable: no folder " + bse);
			}
		}

		/**
		 * Puts an element named after each out parameter of type node, holding the answer's root, into it.
		 */
		public void callDll(String dll, String function, String returnType, Parameter[] parameters)
				throws ResourceException {
			if (closed)
				throw new ResourceException("Connection closed");
			try {
				Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new File(server, function + ".xml"));
				for (Parameter parameter : parameters) {
					if (parameter.getDirection().equals("out") && parameter.getType().equals("node")) {
						Element value = answer.createElement(parameter.getName());
						value.appendChild(answer.getDocumentElement().cloneNode(true));
						parameter.setXMLValue(value);
					}
				}
			} catch (Exception e) {
				throw new ResourceException(e);
			}
		}

		public void close() throws ResourceException {
			closed = true;
		}

	}
