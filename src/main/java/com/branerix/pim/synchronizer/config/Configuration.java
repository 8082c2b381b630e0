/*
 * Keeps regular and singleton modules in two lists, in the order they were added. The getters
 * return the live lists, so the XML handler fills a configuration by adding to them, and the
 * loader reads both lists.
 */
package com.branerix.pim.synchronizer.config;

import java.util.ArrayList;
import java.util.List;

	/**
	 * The synchronizer configuration: its regular and its singleton modules.
	 */
	public class Configuration {

		private final List<SynchronizationModule> synchronizationModules = new ArrayList<>();
		private final List<SingletonSynchronizationModule> singletonSynchronizationModules = new ArrayList<>();

		public List<SynchronizationModule> getSynchronizationModules() {
			return synchronizationModules;
		}

		public List<SingletonSynchronizationModule> getSingletonSynchronizationModules() {
			return singletonSynchronizationModules;
		}

	}
