/*
 * Drives the register console end to end to check a provider's IP address list and the release
 * view of a service. Each test opens its own RegisterConsole and makes fresh providers. Rows are
 * saved through servManIpConf_saveOrupdate and read back through the list and release actions. The
 * saveIps and ips helpers wrap the save and list calls, so each test reads as a sequence of steps.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * J23 the providers' IP whitelist; J25 the release view of a service: callers, IPs, flux thresholds.
 */
public class ServReleaseIT {

	@Test
	public void aProvidersAddressesAreAddedChangedAndWithdrawn() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("I"), "地址方");
		// delFlag 1 keeps the address listed; the test later sends 0 to withdraw it.
		saveIps(console, new JSONObject().element("servManId", man).element("servManIp", "127.0.0.1").element("delFlag", 1));
		JSONArray ips = ips(console, man);
		assertEquals(1, ips.size());
		assertEquals("127.0.0.1", ips.getJSONObject(0).getString("servManIp"));

		// The row is sent back as listed, with only the address changed, so the save is expected
		// to update it rather than add a second address.
		JSONObject row = ips.getJSONObject(0).element("servManIp", "127.0.0.2");
		saveIps(console, row);
		assertEquals("127.0.0.2", ips(console, man).getJSONObject(0).getString("servManIp"));
		// a withdrawn address stays in the table, off the list
		saveIps(console, row.element("delFlag", 0));
		assertTrue(ips(console, man).isEmpty());
	}

	@Test
	public void theReleaseViewShowsCallersAddressesAndThresholds() throws Exception {
		RegisterConsole console = new RegisterConsole();
		// One unique tag goes into every code and name, so this run's providers and services can
		// be matched exactly.
		String tag = unique("");
		long man = console.saveProvider("R" + tag, "发布方" + tag);
		long serv = console.saveService(man, "发布方" + tag, "RS" + tag, "发布服务" + tag);
		long caller = console.saveProvider("C" + tag, "调用方" + tag);
		// Allows the caller to use version 0.1 of the service, which makes it the first entry of
		// the release view's servManDtos.
		assertEquals("true", console.dwr("ServManServRegDwr", "saveServVisitLimit", "number:" + caller, "number:" + serv, "number:0.1", "number:1"));
		saveIps(console, new JSONObject().element("servManId", man).element("servManIp", "127.0.0.3").element("delFlag", 1));

		JSONObject cfg = console.action("servRelease_getReleaseCfg", "servId", "" + serv);
		assertEquals("调用方" + tag, cfg.getJSONArray("servManDtos").getJSONObject(0).getString("servManName"));
		assertEquals("127.0.0.3", cfg.getJSONArray("servManIpConfDots").getJSONObject(0).getString("servManIp"));
		// With no flux control saved, the DTO may be absent or a JSON null, and both are accepted.
		assertTrue(cfg.get("servFluxCtrlDto") == null || cfg.get("servFluxCtrlDto").toString().equals("null"));

		// This action answers with plain text wrapped in root, so it is parsed here rather than
		// through console.action.
		JSONObject ips = JSONObject.fromObject(console.text("servRelease_getServManIps", "servId", "" + serv));
		assertEquals("127.0.0.3", ips.getJSONArray("root").getJSONObject(0).getString("servManIp"));
		// no flux control is set for the service
		assertEquals("{root:[]}", console.text("servRelease_getServFlux", "servId", "" + serv));
	}

	/**
	 * Sends a one-row JSON array, URL-encoded as UTF-8, in the parameter the save action reads.
	 * The answer is ignored, so callers confirm a save by listing.
	 */
	private static void saveIps(RegisterConsole console, JSONObject row) throws Exception {
		console.text("servManIpConf_saveOrupdate", "saveServManIPConfigtypeJson", URLEncoder.encode(new JSONArray().element(row).toString(), "UTF-8"));
	}

	/**
	 * Reads the provider's addresses from the paged list action's page.result, in the order the
	 * action returns them.
	 */
	private static JSONArray ips(RegisterConsole console, long man) throws Exception {
		return console.action("servManIpConf_list", "servManIpconfDto.servManId", "" + man).getJSONObject("page").getJSONArray("result");
	}

}
