/*
 * Writes the connected route platforms, taken from either the SRP or the SCP service, straight
 * into the HTTP response as a script literal of the form
 * {key:[{text:'name',id:'code',leaf:true},...]}. The keys are unquoted, so the output is a
 * JavaScript object literal rather than strict JSON. Names are HTML-escaped and then JS-escaped,
 * codes only JS-escaped, so no value can close its single-quoted string. Both actions return
 * SUCCESS after writing.
 */
package cn.com.evnovel.tsaip.register.web.action;

import cn.com.evnovel.oip.Scp.biz.IScpService;
import cn.com.evnovel.oip.Scp.persistence.entity.ConnSrpRegSc;
import cn.com.evnovel.oip.Srp.biz.ISrpService;
import cn.com.evnovel.oip.Srp.pesistence.entity.ConnSrpReg;

import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class ConnServRegTreeAction extends ActionSupport {

	private ISrpService srpService;

	private IScpService scpService;

	private String json = null;

	public String queryConnServTree() {

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		// The json field is rebuilt from scratch on every call rather than appended to.
		json = "{key:[";

		List<ConnSrpReg> connSrpRegList = srpService.getAllConnSrpReg();
		for(int i = 0;i<connSrpRegList.size();i++){
			// HTML escaping runs first, so its entities such as &lt; are then copied unchanged by
			// escapeJs.
			json += "{text:'"+escapeJs(escapeHtml(connSrpRegList.get(i).getConnRoutePlatName()))+"',";
			json += "id:'"+escapeJs(connSrpRegList.get(i).getConnRoutePlatCode())+"',leaf:true";
			json += "}";
			// A comma goes between items but not after the last; an empty list yields {key:[]}.
			if(i!=connSrpRegList.size() - 1){
				json += ",";
			}
		}
		json += "]}";
		try {
			response.getWriter().write(json);
			// The writer is closed after the body is written; an IOException is only printed.
			response.getWriter().close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public String queryConnServSCTree() {

		HttpServletResponse response = ServletActionContext.getResponse();
		response.setCharacterEncoding("UTF-8");
		json = "{key:[";

		List<ConnSrpRegSc> connSrpRegSCList = scpService.getAllConnSrpRegSC();
		for(int i = 0;i<connSrpRegSCList.size();i++){
			// Same shape as the SRP tree, built from the SCP registrations.
			json += "{text:'"+escapeJs(escapeHtml(connSrpRegSCList.get(i).getConnRoutePlatName()))+"',";
			json += "id:'"+escapeJs(connSrpRegSCList.get(i).getConnRoutePlatCode())+"',leaf:true";
			json += "}";
			if(i!=connSrpRegSCList.size() - 1){
				json += ",";
			}
		}
		json += "]}";
		try {
			response.getWriter().write(json);
			response.getWriter().close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return SUCCESS;
	}

	private static String escapeHtml(String s) {
		// Null passes through, and string concatenation then writes the word null into the
		// literal.
		if (s == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added afterward are not escaped again:
		// "<" becomes "&lt;", not "&amp;lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '\\' || c == '\'' || c == '"') {
				// Backslashes and both quote characters get a backslash in front, so 'it's' is
				// written as it\'s.
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public ISrpService getSrpService() {
		return srpService;
	}

	public void setSrpService(ISrpService srpService) {
		this.srpService = srpService;
	}

	public IScpService getScpService() {
		return scpService;
	}

	public void setScpService(IScpService scpService) {
		this.scpService = scpService;
	}
}
