/*
 * Manages a hierarchy of business types and the business processes filed under them through one
 * DAO, and renders the hierarchy as JSON for a tree view. getBusitypeTree starts from the types
 * whose parent is 0 and recurses through encapTreeNode. That method runs one query per type, plus
 * one query for processes on each type that has no sub-types. Ids are prefixed TYPE_ or PROC_ so
 * that both kinds of node share one id space. The delete methods catch any exception and report
 * the outcome as the string "success" or "error".
 */
package cn.com.evnovel.tsaip.orchestration.biz.impl;

import cn.com.evnovel.tsaip.orchestration.biz.IBusiProcessService;
import cn.com.evnovel.tsaip.orchestration.dto.BusiTypeTree;
import cn.com.evnovel.tsaip.orchestration.persistence.dao.WfBusiProcessDao;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusiprocess;
import cn.com.evnovel.tsaip.orchestration.persistence.entity.StFlowBusitype;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class WfBusiProcessServiceImpl implements IBusiProcessService {

	private WfBusiProcessDao wfBusiDao;

	/**
	 * If serialization throws, the method returns an empty string; the result is also printed to
	 * standard output.
	 */
	public String getBusitypeTree() {
		List<StFlowBusitype> topList = wfBusiDao.getAllBusitype(0);
		List<BusiTypeTree> result = new ArrayList<BusiTypeTree>();
		encapTreeNode(topList,result);
		JSONArray jsonObject = JSONArray.fromObject(result);
		String menuString = "";
		try {
			menuString = jsonObject.toString();
		}catch(Exception e) {
			menuString = "";
		}
		System.out.println(menuString);
		return menuString;
	}
	
	/**
	 * Recursion goes as deep as the type hierarchy. Each type's isleaf value must be non-null,
	 * since equals is called on it; the value "1" means a file leaf.
	 */
	private void encapTreeNode(List<StFlowBusitype> topList, List<BusiTypeTree> result) {
		for(StFlowBusitype s:topList) {
			List<StFlowBusitype> t = wfBusiDao.getAllBusitype(s.getBusitypeid());
			BusiTypeTree tree = new BusiTypeTree();
			tree.setCls(s.getIsleaf().equals("1")?"file":"folder");
			tree.setId("TYPE_"+s.getBusitypeid());
			tree.setLeaf(s.getIsleaf().equals("1"));
			tree.setText(s.getName());
			// A type that has sub-types shows only those sub-types and never its own processes.
			if(t.size()>0){
				List<BusiTypeTree> r = new ArrayList<BusiTypeTree>();
				encapTreeNode(t,r);
				tree.setChildren(r);
			}else {
				// a type without sub-types lists its processes as children
				List<BusiTypeTree> r = encapBusiprocess(s.getBusitypeid());
				if(r.size()>0) {
					tree.setChildren(r);
					// A type whose flag marks it as a leaf still becomes expandable when processes
					// are attached to it.
					tree.setLeaf(false);
				}
			}
			result.add(tree);
		}
	}
	
	/**
	 * Returns one leaf per process, for example id "PROC_12", or an empty list when the type has
	 * no processes.
	 */
	private List<BusiTypeTree> encapBusiprocess(long busiTypeId){
		List<BusiTypeTree> result = new ArrayList<BusiTypeTree>();
		List<StFlowBusiprocess> list = wfBusiDao.getBusiProcesses(busiTypeId);
		for(StFlowBusiprocess s:list) {
			BusiTypeTree tree = new BusiTypeTree();
			tree.setCls("file");
			tree.setId("PROC_"+s.getBusiprocessid());
			tree.setLeaf(true);
			tree.setText(s.getFlowname());
			result.add(tree);
		}
		return result;
	}

	public String getBusitype(long id) {
		StFlowBusitype s = wfBusiDao.getBusitypeById(id);
		JSONArray array = JSONArray.fromObject(s);
		return array.toString();
	}

	public void saveBusitype(StFlowBusitype s) {
		wfBusiDao.save(s);
	}

	public void updateBusitype(StFlowBusitype s) {
		wfBusiDao.update(s);
	}

	/**
	 * Any exception raised by the lookup or by the delete is caught and turned into "error".
	 */
	public String delBusitypeById(long id) {
		try {
			StFlowBusitype s = wfBusiDao.getBusitypeById(id);
			wfBusiDao.delete(s);
			return "success";
		}catch(Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	public String delBusiprocessById(long id) {
		try {
			StFlowBusiprocess s = wfBusiDao.getBusiprocessById(id);
			wfBusiDao.delete(s);
			return "success";
		}catch(Exception e) {
			e.printStackTrace();
			return "error";
		}
	}

	/**
	 * Builds by hand a JSON array holding a single object, with every value quoted as a string;
	 * for example, id 7 gives "busiprocessid":"7". A process that is not found yields "[{}]".
	 */
	public String getBusiProcess(long id) {
		StFlowBusiprocess s = wfBusiDao.getBusiprocessById(id);
		String json = "[{";
		if(s!=null) {
			json += "\"busiprocessid\":\""+escapeJson(s.getBusiprocessid())+"\",";
			json += "\"flowname\":\""+escapeJson(s.getFlowname())+"\",";
			json += "\"descn\":\""+escapeJson(s.getDescn())+"\",";
			json += "\"busitypeid\":\""+escapeJson(s.getStFlowBusitype().getBusitypeid())+"\"";
		}
		json += "}]";
		return json;
	}

	private static String escapeJson(Object value) {
		String str = String.valueOf(value);
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Before saving, forces the type to "flow" and links the process to its parent type, loaded by
	 * id.
	 */
	public void saveBusiprocess(StFlowBusiprocess s,long busitypeId) {
		s.setType("flow");
		s.setStFlowBusitype(wfBusiDao.getBusitypeById(busitypeId));
		wfBusiDao.save(s);
	}

	/**
	 * Copies only flowname and descn onto the stored record. Its other fields, including its type
	 * link, stay as they were in storage.
	 */
	public void updateBusiprocess(StFlowBusiprocess s,long busitypeId) {
		StFlowBusiprocess temp = wfBusiDao.getBusiprocessById(s.getBusiprocessid());
		temp.setFlowname(s.getFlowname());
		temp.setDescn(s.getDescn());
		wfBusiDao.update(temp);
	}

	public WfBusiProcessDao getWfBusiDao() {
		return wfBusiDao;
	}

	public void setWfBusiDao(WfBusiProcessDao wfBusiDao) {
		this.wfBusiDao = wfBusiDao;
	}
}
