package cn.com.evnovel.tsaip.esb.plugin.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.ConsoleClient;

/**
 * J12: a combined service is run by the orchestration engine (its stand-in), whose address the
 * plug-in takes from the dictionary (RPC_ADDRESS/ORCH_WS) in the key/value store.
 */
public class CombinationServInvokeIT {

	@Test
	public void theEngineAnswersACombinedServiceWithItsParameters() throws Exception {
		ConsoleClient browser = new ConsoleClient();
		browser.login("admin", "admin");
		// The refresh must answer "true" before the plug-in is called, so a failed refresh stops
		// the test here and not at the invoke.
		assertEquals("true", ConsoleClient.dwrResult(browser.dwr("StConfigDwr", "refreshTCConfig")));

		String answer = CombinationServInvoke.invokeServ("esb-1", "flow.combine.SynReq",
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/>"
						+ "<soapenv:Body><order><qty>2</qty><item>pen</item></order></soapenv:Body></soapenv:Envelope>");
		// The answer echoes the ESB id and service code. The flow result lists item before qty,
		// unlike the request, so this check depends on the order in which the engine writes them.
		assertTrue(answer, answer.contains("<EsbId>esb-1</EsbId><ServCode>flow.combine.SynReq</ServCode>")
				&& answer.contains("<FlowResult><item>pen</item><qty>2</qty></FlowResult>"));
		// A body that is not well-formed XML comes back as the 99 parse-error description, not as
		// an exception.
		assertTrue(CombinationServInvoke.invokeServ("esb-2", "flow.combine.SynReq", "<order>").contains("<Desc>99:请求报文解析出错</Desc>"));
	}
}
