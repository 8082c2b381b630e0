/*
 * Lifecycle states that a synchronizer container records and reports.
 */
package com.branerix.pim.synchronizer.configportal;

	public enum SynchronizerStatus {
		INITIALIZED, STARTED, START_FAILING, STOPPED, SHUTDOWN_FAILED
	}
