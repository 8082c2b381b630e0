/*
 * Reads the JCA settings from the properties file named by the first argument, fetches the
 * configuration from ERP LN for the data company named by the second, and prints each regular and
 * singleton module with its properties. It then hands the shared container a second retriever
 * built from the same arguments, starts and stops the container, and prints its status after each
 * step. A ResourceException only prints its message; other exceptions leave main.
 */
import com.branerix.pim.synchronizer.config.AbstractSynchronizationModule;
import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.configportal.ErpLnConfigurationRetriever;
import com.branerix.pim.synchronizer.configportal.SynchronizerContainer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import javax.resource.ResourceException;

import org.apache.log4j.BasicConfigurator;

	/**
	 * Does the configuration portal's part. Arguments: a JCA settings file and a data company.
	 */
	public class ConfigPortalExample {

		public static void main(String[] args) throws Exception {
			// Sends log4j output to the console, so the container's log lines show up next to the
			// printed status.
			BasicConfigurator.configure();
			Properties properties = new Properties();
			try (InputStream in = new FileInputStream(args[0])) {
				properties.load(in);
			}
			try {
				Configuration configuration = new ErpLnConfigurationRetriever(properties, args[1]).getConfiguration();
				print("Module ", configuration.getSynchronizationModules());
				print("Singleton module ", configuration.getSingletonSynchronizationModules());
				SynchronizerContainer container = SynchronizerContainer.getInstance();
				container.setConfigurationRetriever(new ErpLnConfigurationRetriever(properties, args[1]));
				container.start();
				System.out.println(container.getStatus());
				container.stop();
				System.out.println(container.getStatus());
			} catch (ResourceException e) {
				System.out.println(e.getMessage());
			}
		}

		/**
		 * Prints one line per module: the kind prefix, the module name, then its properties.
		 */
		private static void print(String kind, List<? extends AbstractSynchronizationModule> modules) {
			for (AbstractSynchronizationModule module : modules) {
				System.out.println(kind + module.getModule().getName() + " " + module.getProperties());
			}
		}

	}
