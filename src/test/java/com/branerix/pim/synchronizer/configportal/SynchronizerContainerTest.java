/*
 * Checks the status path of the singleton container. It reads INITIALIZED at first, START_FAILING
 * with a logged failure after a bad start, and STARTED after a retry with a good configuration. It
 * reads STOPPED after stop, and SHUTDOWN_FAILED when the loader's console never reports
 * termination.
 */
package com.branerix.pim.synchronizer.configportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.loader.ISynchronizationConsole;

import java.io.StringWriter;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

	// One container for the whole run: the default loader's test goes first.
	@FixMethodOrder(MethodSorters.NAME_ASCENDING)
	public class SynchronizerContainerTest {

		@Test
		public void startsAfterFailedStartAndStops() throws Exception {
			StringWriter log = new StringWriter();
			// Collects all log output in a string so that messages can be checked; the appender
			// stays attached for the rest of the run.
			Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
			SynchronizerContainer container = SynchronizerContainer.getInstance();
			assertEquals(SynchronizerStatus.INITIALIZED, container.getStatus());
			Properties properties = ErpLnConfigurationRetrieverTest.exampleProperties();
			properties.setProperty("JCA_BSE", "src/test/resources/nameless");
			container.setConfigurationRetriever(new ErpLnConfigurationRetriever(properties, "100"));
			container.start();
			assertEquals(SynchronizerStatus.START_FAILING, container.getStatus());
			assertTrue(log.toString().contains("Startup synchronizer failed"));

			// The retry changes the same Properties object the retriever was given; no new
			// retriever is set.
			properties.setProperty("JCA_BSE", "example/erpln");
			container.start();
			assertEquals(SynchronizerStatus.STARTED, container.getStatus());
			assertTrue(container.isRunning());
			// These names are logged by SynchronizationLoader, which shows the default loader did
			// the start.
			assertTrue(log.toString().contains("Loading module ERP_LN"));
			assertTrue(log.toString().contains("Loading module PIM"));
			container.stop();
			assertEquals(SynchronizerStatus.STOPPED, container.getStatus());
		}

		@Test
		public void stopWithUnterminatedSynchronizerFails() throws Exception {
			SynchronizerContainer container = SynchronizerContainer.getInstance();
			// Configuration::new acts as the retriever and gives an empty configuration.
			container.setConfigurationRetriever(Configuration::new);
			// The console's stop does nothing and isIsTerminated always answers false, so stop
			// cannot see the synchronizer end.
			container.setSynchronizationLoader(configuration -> new ISynchronizationConsole() {
				public void stop() {
				}

				public boolean isIsTerminated() {
					return false;
				}
			});
			container.start();
			container.stop();
			assertEquals(SynchronizerStatus.SHUTDOWN_FAILED, container.getStatus());
		}

	}
