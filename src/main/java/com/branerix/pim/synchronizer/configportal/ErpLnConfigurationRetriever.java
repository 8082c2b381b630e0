/*
 * Fetches synchronizer configuration from an ERP LN backend by calling a DLL function that returns
 * an XML node, serializing that node, transforming it with the default XSLT and parsing the result
 * against a schema into a Configuration. The transform writes into a pipe that a separate thread
 * parses, and the caller waits on a latch before closing the connection and rethrowing any parse
 * or I/O error. getConfiguration then copies JCA connection settings into each module named
 * "ERP_LN", in both module collections, and sets its company to the data company given at
 * construction.
 */
package com.branerix.pim.synchronizer.configportal;

import com.branerix.erpln.jca.ConnectionImpl;
import com.branerix.erpln.jca.dllclient.Parameter;
import com.branerix.erpln.util.DomSerializer;
import com.branerix.pim.synchronizer.DataIntegritySynchronizationException;
import com.branerix.pim.synchronizer.XmlValidationFactory;
import com.branerix.pim.synchronizer.config.AbstractSynchronizationModule;
import com.branerix.pim.synchronizer.config.Configuration;
import com.branerix.pim.synchronizer.config.IConfigurationRetriever;
import com.branerix.pim.synchronizer.config.parser.ConfigXmlHandler;
import com.branerix.pim.synchronizer.erpln.DllExecutor;
import com.branerix.pim.synchronizer.erpln.ErpLnConnectionFactory;
import com.branerix.pim.synchronizer.erpln.config.XsltService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collection;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javax.resource.ResourceException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.validation.Schema;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class ErpLnConfigurationRetriever implements IConfigurationRetriever {
	
		private static final String CONFIG_DLL = "ottdllcc";
		private static final String GETCONFIG_FUNCTION = "ttdllcc.get.exchange.sync.data";
		private static final String SCHEMA = "configuration.xsd";

		private ConnectionImpl connection;
		/**
		 * Source of the backend connection settings and of the JCA_* values copied into ERP_LN
		 * modules.
		 */
		private final Properties properties;
		/**
		 * Written into JCA_COMPANY of each ERP_LN module, replacing any value already there.
		 */
		private final String dataCompany;

	    public ErpLnConfigurationRetriever(Properties properties, String dataCompany) throws ResourceException {
	        this.properties = properties;
			// The connection is opened here and closed at the end of each backend retrieval; the next one opens it again.
			this.connection = new ErpLnConnectionFactory().createConfigConnection(this.properties);
			this.dataCompany = dataCompany;
		}
		
		@Override
	    public Configuration getConfiguration() throws Exception {
			// Regular and singleton modules both receive the same connection settings, so an
			// ERP_LN module in either collection reaches the same backend.
			Configuration configuration = getConfigurationFromBackend();
			copyPropertiesToModule(configuration.getSynchronizationModules(), properties);
			copyPropertiesToModule(configuration.getSingletonSynchronizationModules(), properties);		
			return configuration;
	    }

		private void copyPropertiesToModule(Collection<? extends AbstractSynchronizationModule> modules, Properties properties) {
			for (AbstractSynchronizationModule module : modules) {
				// The module name is compared exactly and case-sensitively, so only modules named
				// "ERP_LN" are changed.
				if (module.getModule().getName().equals("ERP_LN")) {
					final Properties moduleProperties = module.getProperties();
					// A key missing from the source properties leaves the module's own value for
					// that key untouched.
					copyProperty("JCA_HOSTNAME", properties, moduleProperties);
					copyProperty("JCA_BSE", properties, moduleProperties);
					copyProperty("JCA_BSHELL", properties, moduleProperties);
					copyProperty("JCA_COMMAND", properties, moduleProperties);
					copyProperty("JCA_PASSWORD", properties, moduleProperties);
					copyProperty("JCA_PORT", properties, moduleProperties);
					copyProperty("JCA_PROTOCOL", properties, moduleProperties);
					copyProperty("JCA_USERNAME", properties, moduleProperties);
					// Unlike the JCA_* keys, this is set unconditionally, and a null dataCompany
					// makes Properties.setProperty throw NullPointerException.
					moduleProperties.setProperty("JCA_COMPANY", dataCompany);
				}
			}
		}

		private Configuration getConfigurationFromBackend()
				throws DataIntegritySynchronizationException, IOException,
				SAXException, ParserConfigurationException,
				TransformerConfigurationException, TransformerException,
				TransformerFactoryConfigurationError, InterruptedException,
				ResourceException {
			// Declared as an out parameter of type node so that the DLL call returns its result as
			// a DOM node, which is read back below.
			Parameter resultNode = new Parameter("callResultNode", "out");
			resultNode.setType("node");
			// The previous retrieval closed and nulled the connection, so a second call opens a
			// new one from the same properties.
			if (connection == null)
				connection = new ErpLnConnectionFactory().createConfigConnection(properties);
			DllExecutor.execute(connection, CONFIG_DLL, GETCONFIG_FUNCTION,
					"void", new Parameter[] { resultNode });
			Node callResultNode = resultNode.getXMLValue();
			// normalize merges adjacent text nodes; only the first child is serialized, so that
			// child must hold the whole configuration document.
			callResultNode.normalize();
			Node firstChild = callResultNode.getFirstChild();
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			new DomSerializer(firstChild, byteArrayOutputStream);
			final ByteArrayInputStream erplnConfigStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			SAXParserFactory saxFactory = SAXParserFactory.newInstance();
			Schema schema = new XmlValidationFactory().createSchema(SCHEMA);
			saxFactory.setNamespaceAware(true);
			// With both entity features off, the parser does not resolve external entities
			// referenced by the transformed XML.
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// With the schema set on the factory, validation against configuration.xsd runs while
			// the document is parsed.
			saxFactory.setSchema(schema);
			final SAXParser parser = saxFactory.newSAXParser();
			final Configuration configuration = new Configuration();
			final ConfigXmlHandler configXmlHandler = new ConfigXmlHandler(configuration);
			final PipedInputStream pipedInputStream = new PipedInputStream();
			final PipedOutputStream pipedOutputStream = new PipedOutputStream(pipedInputStream);
			// An exception thrown on the parser thread cannot reach this thread directly, so it is
			// stored here and rethrown once the latch opens.
			final AtomicReference<SAXException> saxException = new AtomicReference<SAXException>();
			final AtomicReference<IOException> ioException = new AtomicReference<IOException>();
			// Counted down in finally, so the latch opens whether parsing succeeds or fails.
			final CountDownLatch latch = new CountDownLatch(1);
			// The parser reads the pipe on its own thread while the transformation below writes into it
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						parser.parse(pipedInputStream, configXmlHandler);
					} catch (SAXException e) {
						saxException.set(e);
					} catch (IOException e) {
						ioException.set(e);
					} finally {
						latch.countDown();
					}
				}
			}).start();
			// The parser thread must already be running here, because the pipe has a fixed buffer
			// and this write blocks once the buffer is full until the other end reads.
			XsltService.transformErplnConfigXML(erplnConfigStream, XsltService.defaultErplnXslConfigurationStream(), pipedOutputStream);
			// Waits until parsing has finished, so the configuration is fully populated before it
			// is returned.
			latch.await();
			connection.close();
			// Nulling the field makes the next retrieval open a fresh connection at the null check
			// above.
			connection = null;
			// The parser thread catches a single exception, so at most one of these two references
			// is set.
			if ( saxException.get() != null ){
				throw saxException.get();
			}
			if ( ioException.get() != null ){
				throw ioException.get();
			}
			return configuration;
		}

		/**
		 * Null values are skipped because Properties.setProperty rejects null.
		 */
		private void copyProperty(String name, Properties original, Properties destination) {
			String property = original.getProperty(name);
			if (property != null)
				destination.setProperty(name, property);
		}
	}
