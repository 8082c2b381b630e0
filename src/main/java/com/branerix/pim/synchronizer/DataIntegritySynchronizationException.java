package com.branerix.pim.synchronizer;

	/**
	 * Synchronization data that breaks its integrity rules.
	 */
	public class DataIntegritySynchronizationException extends Exception {
	}
