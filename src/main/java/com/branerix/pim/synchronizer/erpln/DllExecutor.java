package com.branerix.pim.synchronizer.erpln;

import com.branerix.erpln.jca.ConnectionImpl;
import com.branerix.erpln.jca.dllclient.Parameter;

import javax.resource.ResourceException;

	/**
	 * Calls ERP LN DLL functions; afterwards each out parameter holds its value.
	 */
	public class DllExecutor {

		public static void execute(ConnectionImpl connection, String dll, String function, String returnType,
				Parameter[] parameters) throws ResourceException {
			connection.callDll(dll, function, returnType, parameters);
		}

	}
