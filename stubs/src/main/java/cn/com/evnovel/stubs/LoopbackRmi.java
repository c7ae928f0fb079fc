package cn.com.evnovel.stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * Exports the service of an RMI stand-in with a registry of its own, both listening on the loopback
 * address only.
 */
public final class LoopbackRmi {

	private LoopbackRmi() {
	}

	public static void export(String serviceName, Class<?> serviceInterface, Object service, int port) throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		RMISocketFactory.setSocketFactory(new RMISocketFactory() {
			public ServerSocket createServerSocket(int p) throws IOException {
				return new ServerSocket(p, 50, InetAddress.getLoopbackAddress());
			}

			public Socket createSocket(String host, int p) throws IOException {
				return new Socket(host, p);
			}
		});
		RmiServiceExporter exporter = new RmiServiceExporter();
		exporter.setServiceName(serviceName);
		exporter.setServiceInterface(serviceInterface);
		exporter.setService(service);
		exporter.setRegistryPort(port);
		exporter.setAlwaysCreateRegistry(true);
		exporter.afterPropertiesSet();
	}

}
