/*
 * Pairs the module that a configuration entry names with a set of properties that starts empty.
 * getProperties returns that live object, so the XML handler fills it in place.
 */
package com.branerix.pim.synchronizer.config;

import java.util.Properties;

	/**
	 * A module of the configuration with its own properties.
	 */
	public abstract class AbstractSynchronizationModule {

		private final Module module;
		private final Properties properties = new Properties();

		protected AbstractSynchronizationModule(Module module) {
			this.module = module;
		}

		public Module getModule() {
			return module;
		}

		public Properties getProperties() {
			return properties;
		}

	}
