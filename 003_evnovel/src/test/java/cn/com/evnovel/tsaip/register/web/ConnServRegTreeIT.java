package cn.com.evnovel.tsaip.register.web;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.evnovel.oip.InterconnectConsole;

/**
 * J31 the route-platform pickers: the SRP platforms (SRP side) and the SRPs registered at the SCP, as the
 * tree text the actions write themselves.
 */
public class ConnServRegTreeIT {

	/**
	 * Names and ids may not contain a single quote. A list with no leaves also matches, and a
	 * comma after the last leaf is tolerated.
	 */
	private static final String TREE = "\\{key:\\[(\\{text:'[^']*',id:'[^']*',leaf:true\\},?)*\\]\\}";

	@Test
	public void thePickersListThePlatformsAsLeaves() throws Exception {
		RegisterConsole console = new RegisterConsole();
		String srp = console.text("connServRegTree_queryConnServTree");
		assertTrue(srp, srp.matches(TREE));
		String scp = console.text("connServRegTree_queryConnServSCTree");
		assertTrue(scp, scp.matches(TREE));
	}

	@Test
	public void aQuoteInAPlatformNameKeepsTheTreeWellFormed() throws Exception {
		InterconnectConsole console = new InterconnectConsole();
		String code = InterconnectConsole.code("Q");
		assertTrue(console.scpPlatform(code, "O'Neil平台" + code) != 0);
		String scp = console.text("connServRegTree_queryConnServSCTree");
		assertTrue(scp, scp.matches(TREE));
		assertTrue(scp, scp.contains(",id:'" + code + "',leaf:true}"));
	}

}
