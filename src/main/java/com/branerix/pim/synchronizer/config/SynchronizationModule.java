package com.branerix.pim.synchronizer.config;

	/**
	 * A regular module of the configuration.
	 */
	public class SynchronizationModule extends AbstractSynchronizationModule {

		public SynchronizationModule(Module module) {
			super(module);
		}

	}
