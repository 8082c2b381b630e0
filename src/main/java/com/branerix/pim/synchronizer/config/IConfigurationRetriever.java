package com.branerix.pim.synchronizer.config;

	/**
	 * Source of the synchronizer configuration.
	 */
	public interface IConfigurationRetriever {

		public Configuration getConfiguration() throws Exception;

	}
