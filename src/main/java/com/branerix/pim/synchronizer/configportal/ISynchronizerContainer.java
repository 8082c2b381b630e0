/*
 * Lifecycle contract: start, stop, report status and running state.
 */
package com.branerix.pim.synchronizer.configportal;

	public interface ISynchronizerContainer {
		
		public void start();

		public void stop();

		public SynchronizerStatus getStatus();
		
		public boolean isRunning();

	}
