/*
 * Builds a configuration as SAX reports start tags. Each synchronizationModule or
 * singletonSynchronizationModule element adds a module to the matching list and becomes the
 * current module. Each property element that follows sets a name/value pair on that current
 * module. Recoverable parse errors are rethrown, which ends the parse.
 */
package com.branerix.pim.synchronizer.config.parser;

import com.branerix.pim.synchronizer.config.AbstractSynchronizationModule;
import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.config.Module;
import com.branerix.pim.synchronizer.config.SingletonSynchronizationModule;
import com.branerix.pim.synchronizer.config.SynchronizationModule;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

	/**
	 * Fills a configuration from configuration XML; validation errors are thrown.
	 */
	public class ConfigXmlHandler extends DefaultHandler {

		private final Configuration configuration;
		/**
		 * Current module; it is null until the first module element, so property elements need a
		 * module element before them.
		 */
		private AbstractSynchronizationModule module;

		public ConfigXmlHandler(Configuration configuration) {
			this.configuration = configuration;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			// A Module is built from the module attribute of every element, but only module
			// elements keep it; an absent attribute gives a null name.
			Module named = new Module(attributes.getValue("module"));
			if (qName.equals("synchronizationModule")) {
				SynchronizationModule regular = new SynchronizationModule(named);
				configuration.getSynchronizationModules().add(regular);
				module = regular;
			} else if (qName.equals("singletonSynchronizationModule")) {
				SingletonSynchronizationModule singleton = new SingletonSynchronizationModule(named);
				configuration.getSingletonSynchronizationModules().add(singleton);
				module = singleton;
			} else if (qName.equals("property")) {
				module.getProperties().setProperty(attributes.getValue("name"), attributes.getValue("value"));
			}
		}

		/**
		 * DefaultHandler ignores recoverable errors such as schema violations; rethrowing makes
		 * them fail the parse, which the retriever test expects as SAXException for a nameless
		 * module.
		 */
		@Override
		public void error(SAXParseException e) throws SAXParseException {
			throw e;
		}

	}
