/*
 * Runs the retriever on the example properties and checks which modules it returns and the
 * properties of each. The second test points the ERP LN folder at a configuration with a nameless
 * module and expects SAXException.
 */
package com.branerix.pim.synchronizer.configportal;

import static org.junit.Assert.assertEquals;

import com.branerix.pim.synchronizer.config.AbstractSynchronizationModule;
import com.branerix.pim.synchronizer.config.Configuration;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;
import org.xml.sax.SAXException;

	public class ErpLnConfigurationRetrieverTest {

		/**
		 * A relative path, so the tests must run from the project root; the container test reuses
		 * this helper.
		 */
		static Properties exampleProperties() throws Exception {
			Properties properties = new Properties();
			properties.load(new FileInputStream("example/configportal.properties"));
			return properties;
		}

		@Test(timeout = 10000)
		public void getsModulesFromErpLnAndGivesErpLnModulesTheJcaSettings() throws Exception {
			Properties properties = exampleProperties();
			// Set to 999 so the check at the expected properties can show that the company
			// argument "100" replaces it.
			properties.setProperty("JCA_COMPANY", "999");
			Configuration configuration = new ErpLnConfigurationRetriever(properties, "100").getConfiguration();

			assertEquals(2, configuration.getSynchronizationModules().size());
			assertEquals(1, configuration.getSingletonSynchronizationModules().size());
			AbstractSynchronizationModule singleton = configuration.getSingletonSynchronizationModules().get(0);
			AbstractSynchronizationModule erpLn = configuration.getSynchronizationModules().get(0);
			AbstractSynchronizationModule pim = configuration.getSynchronizationModules().get(1);
			assertEquals("ERP_LN", singleton.getModule().getName());
			assertEquals("ERP_LN", erpLn.getModule().getName());
			assertEquals("PIM", pim.getModule().getName());
			Properties expected = exampleProperties();
			expected.setProperty("JCA_COMPANY", "100");
			assertEquals(expected, singleton.getProperties());
			// The regular ERP_LN module carries the JCA settings plus POLL_INTERVAL 60.
			expected.setProperty("POLL_INTERVAL", "60");
			assertEquals(expected, erpLn.getProperties());
			// The PIM module gets none of the JCA settings, only CATALOG.
			expected.clear();
			expected.setProperty("CATALOG", "main");
			assertEquals(expected, pim.getProperties());
		}

		@Test(expected = SAXException.class, timeout = 10000)
		public void refusesModuleWithoutName() throws Exception {
			Properties properties = exampleProperties();
			// In the stub connection, JCA_BSE names the folder that answers the DLL calls, so this
			// switches to the nameless configuration.
			properties.setProperty("JCA_BSE", "src/test/resources/nameless");
			new ErpLnConfigurationRetriever(properties, "100").getConfiguration();
		}

	}
