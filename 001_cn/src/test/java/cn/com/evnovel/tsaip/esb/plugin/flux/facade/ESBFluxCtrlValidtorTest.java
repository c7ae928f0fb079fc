/*
 * Checks isOverFlow against rows inserted by fluxCtl, whose arguments fill COUNT_UP,
 * ONE_BUSI_BAG_UP and BUSI_RATE_UP, with a statistics length of 1.
 */
package cn.com.evnovel.tsaip.esb.plugin.flux.facade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.tsaip.esb.plugin.TestDb;
import cn.com.evnovel.tsaip.esb.plugin.TestDb.Service;

/**
 * J5: a service's flux-control limits (package size, count in the current second, throughput).
 */
public class ESBFluxCtrlValidtorTest {

	@Test
	public void passesRequestsUntilTheServiceLimitsAreReached() {
		Service counted = new Service(0, 0);
		// COUNT_UP 2: the first two calls pass and the third overflows.
		fluxCtl(counted, 2, 0, 0);
		counted.load();
		assertFalse(ESBFluxCtrlValidtor.isOverFlow(counted.code, 10L));
		assertFalse(ESBFluxCtrlValidtor.isOverFlow(counted.code, 10L));
		assertTrue(ESBFluxCtrlValidtor.isOverFlow(counted.code, 10L));

		Service sized = new Service(0, 0);
		fluxCtl(sized, 0, 100, 150);
		sized.load();
		// Size 101 is over the package limit of 100, and the refused call is not counted, so one
		// 100 passes; a second 100 brings the total to 200, which is above 150.
		assertTrue(ESBFluxCtrlValidtor.isOverFlow(sized.code, 101L));
		assertFalse(ESBFluxCtrlValidtor.isOverFlow(sized.code, 100L));
		assertTrue(ESBFluxCtrlValidtor.isOverFlow(sized.code, 100L));

		// A code with no flux-control row is not limited, even at 1000000.
		assertFalse(ESBFluxCtrlValidtor.isOverFlow("svc-uncontrolled-" + TestDb.id(), 1000000L));
	}

	/**
	 * Package-private and static, so the statistics test calls it too.
	 */
	static void fluxCtl(Service s, int countUp, int bagUp, int rateUp) {
		TestDb.sql("INSERT INTO SERV_FLUX_CTL (SERV_CTRL_ID, SERV_ID, COUNT_UP, COUNT_UP_STATISTICS_LENGTH, ONE_BUSI_BAG_UP, BUSI_RATE_UP, CTRL_TYPE) VALUES (?, ?, ?, 1, ?, ?, 1)",
				TestDb.id(), s.servId, countUp, bagUp, rateUp);
	}
}
