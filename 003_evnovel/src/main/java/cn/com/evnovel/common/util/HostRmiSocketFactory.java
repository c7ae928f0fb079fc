/*
 * Pins RMI traffic to one configured host: server sockets bind only to that address and client
 * sockets always dial it, while equality by host lets RMI treat two instances as the same factory.
 */
package cn.com.evnovel.common.util;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;

/**
 * RMI套接字工厂: 服务端只在指定地址上监听, 客户端(随存根传给调用方)连接该地址。
 * 注册表与服务用同一工厂时可共用一个端口。
 */
public class HostRmiSocketFactory implements RMIClientSocketFactory, RMIServerSocketFactory, Serializable {

	private static final long serialVersionUID = 1L;

	private final String host;

	public HostRmiSocketFactory(String host) {
		this.host = host;
	}

	public Socket createSocket(String stubHost, int port) throws IOException {
		// stubHost is ignored, so a stub connects to the configured host whatever address it
		// carries.
		return new Socket(host, port);
	}

	public ServerSocket createServerSocket(int port) throws IOException {
		return new ServerSocket(port, 0, InetAddress.getByName(host));
	}

	public boolean equals(Object o) {
		return o instanceof HostRmiSocketFactory && host.equals(((HostRmiSocketFactory) o).host);
	}

	public int hashCode() {
		return host.hashCode();
	}
}
