/*
 * Holds one process-wide container that, on start, fetches a Configuration from the injected
 * retriever, hands it to the loader to start synchronization and records the outcome as a status.
 * A retriever must be set before start; the loader defaults to SynchronizationLoader but can be
 * replaced. start and stop act only when the status allows, so repeated calls do nothing.
 */
package com.branerix.pim.synchronizer.configportal;

import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.config.IConfigurationRetriever;
import com.branerix.pim.synchronizer.loader.ISynchronizationConsole;
import com.branerix.pim.synchronizer.loader.ISynchronizationLoader;
import com.branerix.pim.synchronizer.loader.SynchronizationLoader;

import org.apache.log4j.Logger;

	public class SynchronizerContainer implements ISynchronizerContainer {

		private static final Logger LOGGER = Logger.getLogger(SynchronizerContainer.class);
		/**
		 * Created lazily on the first getInstance call and returned unchanged afterwards.
		 */
		private static SynchronizerContainer container;

		private SynchronizerStatus status = SynchronizerStatus.INITIALIZED;
		private ISynchronizationConsole synchronizer;
		private IConfigurationRetriever configurationRetriever;
		private ISynchronizationLoader syncLoader = new SynchronizationLoader();

		private SynchronizerContainer() throws Exception {
		}

		public static SynchronizerContainer getInstance() throws Exception {
			if (container == null) {
				try {
					container = new SynchronizerContainer();
				} catch (Exception e) {
					LOGGER.error("Unable to create synchronizer container", e);
					throw e;
				}
			}
			return container;
		}

		private void setStatus(SynchronizerStatus status) {
			this.status = status;
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("Container status set to " + status);
			}
		}

		public SynchronizerStatus getStatus() {
			return status;
		}

		public boolean isRunning() {
			return status.equals(SynchronizerStatus.STARTED);
		}

		public void start() {
			// Any status other than STARTED, including START_FAILING and STOPPED, allows a new
			// start attempt.
			if (!isRunning()) {
				try {
					Configuration configuration = configurationRetriever.getConfiguration();
					synchronizer = syncLoader.loadAndStart(configuration);
					setStatus(SynchronizerStatus.STARTED);
				} catch (Exception e) {
					// The exception is logged and not rethrown, so callers learn of the failure
					// only through getStatus.
					setStatus(SynchronizerStatus.START_FAILING);
					LOGGER.error("Startup synchronizer failed", e);
				}
			}
		}

		public void stop() {
			if (isRunning()) {
				synchronizer.stop();
				// The status depends on whether the synchronizer reports itself terminated once
				// stop returns.
				setStatus(synchronizer.isIsTerminated() ? SynchronizerStatus.STOPPED
						: SynchronizerStatus.SHUTDOWN_FAILED);
			}
		}

		public void setSynchronizationLoader(ISynchronizationLoader syncLoader) {
			this.syncLoader = syncLoader;
		}

		public void setConfigurationRetriever(IConfigurationRetriever configRetriever) {
			configurationRetriever = configRetriever;
		}

	}
