package com.branerix.erpln.jca.dllclient;

import org.w3c.dom.Node;

	/**
	 * Stand-in (see README.md) for a parameter of an ERP LN DLL call.
	 */
	public class Parameter {

		private final String name;
		private final String direction;
		private String type;
		private Node xmlValue;

		public Parameter(String name, String direction) {
			this.name = name;
			this.direction = direction;
		}

		public String getName() {
			return name;
		}

		public String getDirection() {
			return direction;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public Node getXMLValue() {
			return xmlValue;
		}

		public void setXMLValue(Node xmlValue) {
			this.xmlValue = xmlValue;
		}

	}
