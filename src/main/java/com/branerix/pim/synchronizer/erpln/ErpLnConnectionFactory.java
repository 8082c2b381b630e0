/*
 * Reads six JCA_* settings from the properties and passes them to the ERP LN connection
 * constructor; a missing key passes null for that argument. The connection is returned open, and
 * the caller closes it.
 */
package com.branerix.pim.synchronizer.erpln;

import com.branerix.erpln.jca.ConnectionImpl;

import java.util.Properties;

import javax.resource.ResourceException;

	/**
	 * Opens ERP LN connections with the JCA_* settings of the properties.
	 */
	public class ErpLnConnectionFactory {

		public ConnectionImpl createConfigConnection(Properties properties) throws ResourceException {
			return new ConnectionImpl(properties.getProperty("JCA_HOSTNAME"), properties.getProperty("JCA_PORT"),
					properties.getProperty("JCA_BSE"), properties.getProperty("JCA_BSHELL"),
					properties.getProperty("JCA_USERNAME"), properties.getProperty("JCA_PASSWORD"));
		}

	}
