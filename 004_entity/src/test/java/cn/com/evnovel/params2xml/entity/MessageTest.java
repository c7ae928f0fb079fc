/*
 * Checks the params2xml header classes through their text output. Message is filled through typed
 * setters and rendered with toString, while EsbElement is filled with strings into its template.
 */
package cn.com.evnovel.params2xml.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import cn.com.evnovel.params2xml.exception.TurnException;

/**
 * The ESB header library: a header built from parameters, and one filled into the esb.xml
 * template.
 */
public class MessageTest {

	@Test
	public void buildsTheHeaderAroundAnInterfaceMessage() throws Exception {
		Message m = new Message();
		m.setSenderText("con1");
		m.setServCodeText("svc1.test.SynReq");
		// A fixed date keeps the Time text predictable, and only its date part is checked.
		m.setTimeDate(new Date(0));
		m.setFlagInteger(1);
		m.setIntegfaceMsgFromText("<a>1</a><b>2</b>");
		String xml = m.toString();
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		assertTrue(xml, xml.contains("<Route><Sender>con1</Sender><Time>1970-01-01")
				&& xml.contains("<ServCode>svc1.test.SynReq</ServCode>") && xml.contains("<Flag>1</Flag></Route>"));
		assertEquals("<InterfaceMsg><a>1</a><b>2</b></InterfaceMsg>", m.getInterfaceMsgText());
		// Text that is not well-formed XML throws TurnException and leaves the earlier interface
		// message unchanged.
		try {
			m.setIntegfaceMsgFromText("<a>");
			throw new AssertionError("not XML, yet taken");
		} catch (TurnException expected) {
			assertEquals("<InterfaceMsg><a>1</a><b>2</b></InterfaceMsg>", m.getInterfaceMsgText());
		}
	}

	@Test
	public void fillsTheTemplate() {
		EsbElement e = new EsbElement();
		e.setSender("con1");
		e.setServCode("svc1.test.SynReq");
		e.setVersion("0.1");
		e.setFlag("1");
		// The checks look for each element with its value, not for their order within the
		// template.
		String xml = e.toString();
		assertTrue(xml, xml.contains("<Sender>con1</Sender>") && xml.contains("<ServCode>svc1.test.SynReq</ServCode>")
				&& xml.contains("<Version>0.1</Version>") && xml.contains("<Flag>1</Flag>"));
	}
}
