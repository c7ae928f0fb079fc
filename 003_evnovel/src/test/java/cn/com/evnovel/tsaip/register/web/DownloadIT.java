/*
 * Exercises the download actions through a logged-in RegisterConsole. One test stores a file
 * through the WSDL-configuration upload, then checks that it exists and fetches it; the other
 * shows that a missing file and a path reaching out of the folder are both refused.
 */
package cn.com.evnovel.tsaip.register.web;

import static cn.com.evnovel.tsaip.register.web.RegisterConsole.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * J30 downloads of the stored files (under FILE_SAVE_PATH) and the check that they exist.
 */
public class DownloadIT {

	@Test
	public void aStoredFileIsCheckedAndDownloaded() throws Exception {
		RegisterConsole console = new RegisterConsole();
		long man = console.saveProvider(unique("D"), "下载方");
		String name = unique("doc");
		// The file goes in as protocolFile with an empty wsdlName, and it is named by fileName, so
		// the checks below find it under protocolFile/ by that name.
		console.browser.upload("/wsdlConf_saveWsdlConf.action", "protocolFile", name + ".xml", "<doc>说明</doc>".getBytes("UTF-8"),
				"servManId", "" + man, "wsdlName", "", "fileName", name + ".xml");
		assertEquals("true", console.text("download_checkFilePath", "path", "protocolFile/" + name + ".xml"));
		// The download path starts with a slash but the existence check above has none; both forms
		// reach the same file.
		assertEquals("<doc>说明</doc>", console.browser.get("/download.action?path=/protocolFile/" + name + ".xml&name=" + name + ".xml"));
		assertEquals(200, console.browser.getLastStatus());
	}

	@Test
	public void aMissingFileAndAPathOutsideTheFolderAreNotServed() throws Exception {
		RegisterConsole console = new RegisterConsole();
		assertEquals("false", console.text("download_checkFilePath", "path", "protocolFile/" + unique("none") + ".xml"));
		console.browser.get("/download.action?path=protocolFile/" + unique("none") + ".xml&name=none.xml");
		// Only a status of 400 or above is asserted here, not which error code comes back.
		assertTrue(console.browser.getLastStatus() >= 400);
		assertEquals("false", console.text("download_checkFilePath", "path", "../../../pom.xml"));
		console.browser.get("/download.action?path=../../../pom.xml&name=pom.xml");
		assertTrue(console.browser.getLastStatus() >= 400);
	}

}
