package cn.com.evnovel.runtimemon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

import cn.com.evnovel.stubs.LoopbackRmi;

/**
 * Stand-in: the runtime monitor server, an outside program that runs check commands on the hosts
 * it watches and answers with their output. The console calls it over RMI through Spring's
 * RmiProxyFactoryBean (ServRunAuditDwr.checkServer, dictionary RPC_ADDRESS/RUNTIMEMON_RMI).
 * This one watches only the machine it runs on: it listens on 127.0.0.1 and runs the command with
 * sh for every loopback host named.
 * Start: java -cp ... cn.com.evnovel.runtimemon.RuntimeMonServer [port], default port 1199,
 * service rmi://127.0.0.1:1199/RuntimeMonServer.
 */
public class RuntimeMonServer implements IRuntimeMonServer {

	/**
	 * Runs the command once for each host of the comma, semicolon or space separated list and
	 * answers "host:" followed by the command's output (standard output and error) for each.
	 */
	public String excuteCommand(String monitor, String content) {
		StringBuilder answer = new StringBuilder();
		for (String host : content.trim().split("[,;\\s]+")) {
			answer.append(host).append(":\n");
			try {
				if (!InetAddress.getByName(host).isLoopbackAddress()) {
					answer.append("not watched by this server\n");
					continue;
				}
				Process p = new ProcessBuilder("sh", "-c", monitor).redirectErrorStream(true).start();
				InputStream in = p.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					out.write(b, 0, n);
				}
				p.waitFor();
				answer.append(new String(out.toByteArray(), Charset.defaultCharset()));
			} catch (IOException e) {
				answer.append(e).append('\n');
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				answer.append(e).append('\n');
			}
		}
		return answer.toString();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1199;
		LoopbackRmi.export("RuntimeMonServer", IRuntimeMonServer.class, new RuntimeMonServer(), port);
		System.out.println("runtime monitor stand-in at rmi://127.0.0.1:" + port + "/RuntimeMonServer");
		new CountDownLatch(1).await();
	}

}
