package com.branerix.pim.synchronizer.config;

	/**
	 * A singleton module of the configuration.
	 */
	public class SingletonSynchronizationModule extends AbstractSynchronizationModule {

		public SingletonSynchronizationModule(Module module) {
			super(module);
		}

	}
