package com.branerix.pim.synchronizer.loader;

import com.branerix.pim.synchronizer.config.Configuration;

	/**
	 * Loads a synchronizer from a configuration and starts it.
	 */
	public interface ISynchronizationLoader {

		public ISynchronizationConsole loadAndStart(Configuration configuration) throws Exception;

	}
