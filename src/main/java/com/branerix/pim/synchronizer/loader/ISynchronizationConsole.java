package com.branerix.pim.synchronizer.loader;

	/**
	 * Controls a started synchronizer.
	 */
	public interface ISynchronizationConsole {

		public void stop();

		public boolean isIsTerminated();

	}
