/*
 * Starts each statistics program in a separate JVM and polls for about 15 seconds until the
 * figures it publishes match calls made earlier in this JVM. One test sends calls of 300 and 200
 * through the flux-control check and expects count 2 and throughput 500 for the service. The other
 * sends one 300 call through the per-consumer check and then expects the next call to be refused.
 * The child process is destroyed in finally, even when polling fails.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;

/**
 * J7 with J6: the statistics programs, each run as its own program, roll the counts of each second
 * into the figures that the readouts give and that the per-consumer limits use.
 */
public class EsbImmediateStatisticsTest {

	@Test
	public void publishesEachServicesCountsOfThePreviousSecond() throws Exception {
		final Service s = new Service(0, 0);
		ESBFluxCtrlValidtorTest.fluxCtl(s, 100, 0, 0);
		s.load();
		assertFalse(ESBFluxCtrlValidtor.isOverFlow(s.code, 300L));
		assertFalse(ESBFluxCtrlValidtor.isOverFlow(s.code, 200L));
		Process p = start(EsbImmediateStatistics.class);
		try {
			assertTrue(within(new Callable<Boolean>() {
				public Boolean call() {
					return ESBFluxCtrlCaculator.getCurrentSecondServCount(s.servId) == 2
							&& ESBFluxCtrlCaculator.getCurrentSecondServThruput(s.servId) == 500;
				}
			}));
			assertTrue(ESBFluxCtrlCaculator.getCurrentSecondCsbThruput() >= 0);
		} finally {
			p.destroy();
		}
	}

	@Test
	public void olderProgramKeepsEachConsumersFrequencyWindow() throws Exception {
		final Service s = new Service(0, 0);
		// The limits are stored as text: one call and 1KB per 60 seconds.
		TestDb.sql("UPDATE SERV_VISIT_LIMIT SET FREQUENCY = '1次/60秒', FLUX = '1KB/60秒' WHERE SERV_LIMIT_ID = ?", s.limitId);
		s.load();
		assertFalse(ESBFluxManager.isOverFlow(s.code, s.consumer, 300L));
		Process p = start(ESBFluxManager.class);
		try {
			assertTrue(within(new Callable<Boolean>() {
				public Boolean call() {
					return ESBFluxManager.getPreSecondFreq(s.code, s.consumer) == 1
							&& ESBFluxManager.getPreSecondFlux(s.code, s.consumer) == 300;
				}
			}));
		} finally {
			p.destroy();
		}
		// The one call already made fills the 60-second frequency window, so even a 10-byte call
		// overflows.
		assertTrue(ESBFluxManager.isOverFlow(s.code, s.consumer, 10L));
		assertEquals(0L, (long) ESBFluxManager.getPreCsbCount());
	}

	/** the README's command: the program in a JVM of its own, on this classpath */
	private static Process start(Class<?> program) throws Exception {
		// Uses this JVM's java binary and classpath, and merges stderr into target/<simple class
		// name>.log.
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				program.getName()).redirectErrorStream(true)
				.redirectOutput(new File("target", program.getSimpleName() + ".log")).start();
	}

	private static boolean within(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			try {
				if (condition.call()) {
					return true;
				}
			} catch (NullPointerException notYet) {
				// no window recorded yet
			}
			Thread.sleep(50);
		}
		return false;
	}
}
