package com.branerix.pim.synchronizer.config;

	/**
	 * The module that a synchronization module of the configuration names.
	 */
	public class Module {

		private final String name;

		public Module(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

	}
