/*
 * Collects the regular modules and then the singleton modules, logs each module's name, and
 * returns a console backed by a new cached thread pool. The console's stop shuts the pool down and
 * waits for it, and isIsTerminated reports whether the pool has finished.
 */
package com.branerix.pim.synchronizer.loader;

import com.branerix.pim.synchronizer.config.AbstractSynchronizationModule;
import com.branerix.pim.synchronizer.config.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

	/**
	 * Loads each module of the configuration and starts the synchronizer on an executor of its own.
	 */
	public class SynchronizationLoader implements ISynchronizationLoader {

		private static final Logger LOGGER = Logger.getLogger(SynchronizationLoader.class);

		public ISynchronizationConsole loadAndStart(Configuration configuration) throws Exception {
			// Copies into a new list so that adding the singletons leaves the configuration's own
			// regular list unchanged.
			List<AbstractSynchronizationModule> modules = new ArrayList<>(configuration.getSynchronizationModules());
			modules.addAll(configuration.getSingletonSynchronizationModules());
			for (AbstractSynchronizationModule module : modules) {
				LOGGER.info("Loading module " + module.getModule().getName());
			}
			final ExecutorService executor = Executors.newCachedThreadPool();
			return new ISynchronizationConsole() {
				public void stop() {
					executor.shutdown();
					try {
						// After 30 seconds stop returns even if the pool is still running, and
						// isIsTerminated then answers false.
						executor.awaitTermination(30, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						// Restores the interrupt flag so that the caller of stop can still see the
						// interruption.
						Thread.currentThread().interrupt();
					}
				}

				public boolean isIsTerminated() {
					return executor.isTerminated();
				}
			};
		}

	}
