/*
 * Builds menu and work-area text for a browser client from the logged-in user held in the session
 * under "USER_INFO". getAllMenu starts at the tree node "menu_root", writes each top-level child
 * as a single-quoted object literal, and calls getChildNode, which recurses until it reaches
 * entries that carry a URL. getMyWorkShopDate loads the user's work-shop rows and passes them to
 * treeNode, which writes them as a JSON array of double-quoted objects. getOverflowdata is
 * independent of the session: it builds one message naming every device whose pending task count
 * is larger than its queue length.
 */
package cn.com.evnovel.inas.web.dwr;

import cn.com.evnovel.inas.biz.security.SecurityServiceProvider;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.node.impl.MenuCompositeNode;
import cn.com.evnovel.inas.persistence.dto.security.MyWorkShopDto;
import cn.com.evnovel.inas.persistence.po.security.UserInfo;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取菜单信息
 *
 */
public class MenuInfoManager {

	private Log log = LogFactory.getLog(MenuInfoManager.class);

	//解析父子关联关系
	public String getAllMenu(javax.servlet.http.HttpSession sess) {
		// A missing "USER_INFO" entry means the session has timed out, so the caller gets the
		// marker string "logout1" instead of menu text.
		UserInfo uInfo = (UserInfo) sess.getAttribute("USER_INFO");
		if(uInfo==null){
			return "logout1";//返回超时处理
		}

		//查询菜单项
		Node node = TreeServiceProvider.getTreeHiberarchyManager().getNode("menu_root");
		// Each top-level child becomes an object flagged isHead whose childs array holds
		// getChildNode's output; two children A and B give
		// [{...A...,'childs':[...]},{...B...,'childs':[...]}].
		List<Node> childList = node.getChildNodes();
		StringBuffer menuSB = new StringBuffer();
		menuSB.append("[");
		int i=0;
		for(Node childNode : childList){
			menuSB.append("{'id':'"+childNode.getNodeId()+"', 'text':'"+childNode.getNodeName()+"', 'isHead':'true','childs':[");
			menuSB.append(getChildNode(childNode.getNodeId()));
			menuSB.append("]}");
			// Counter i against the list size puts a comma after every element except the last.
			if(i!=childList.size()-1){
				menuSB.append(",");
			}
			i++;

		}
		menuSB.append("]");

		return menuSB.toString();
	}

	/**
	 * 获取子节点信息
	 * @param nodeId
	 * @return
	 */
	private String getChildNode(String nodeId){
		// Builds only the inner, comma-separated element list; the caller supplies the surrounding
		// brackets, both in getAllMenu and in the recursive call below.
		StringBuffer menuSB = new StringBuffer();
		Node pNode = TreeServiceProvider.getTreeHiberarchyManager().getNode(nodeId);
		List<Node> cList =  pNode.getChildNodes();
		int i =0;
		for (Node cNode : cList) {
			// Children that are not MenuCompositeNode are skipped entirely and do not advance i.
			if(cNode instanceof MenuCompositeNode){
				MenuCompositeNode tempNode = (MenuCompositeNode)cNode;

				// An entry with a URL is a leaf; one without is treated as a submenu, flagged
				// isParent, and filled by recursing with its own id.
				if(tempNode.getUrl()!=null){
					menuSB.append("{'id':'"+tempNode.getNodeId()+"', 'text':'"+tempNode.getNodeName()+"', 'url':'"+tempNode.getUrl()+"'}");
				}else{
					//存在下级节点的菜单项
					menuSB.append("{'id':'"+cNode.getNodeId()+"', 'text':'"+cNode.getNodeName()+"', 'isParent':'true','childs':[");
					menuSB.append(getChildNode(cNode.getNodeId()));
					menuSB.append("]}");
				}
				if(i!=cList.size()-1){
					menuSB.append(",");
				}
				i++;

			}
		}
		return menuSB.toString();
	}

	public String getMyWorkShopDate(HttpSession session){
		UserInfo userinfo = (UserInfo) session.getAttribute("USER_INFO");

		// A missing USER_INFO attribute is treated like a missing userId and yields null.
		String userId = userinfo == null ? null : userinfo.getUserId();

		// Unlike getAllMenu, a missing user yields null rather than a marker string.
		if(userId==null){
			return null;
		}
		List<MyWorkShopDto> myWorkShopList = SecurityServiceProvider.getUserInfoDao().findMyWorkShop(userId);
		String myWorkShopStr = treeNode(myWorkShopList);
		return myWorkShopStr;
	}

	/**
	 * Returns "" for a null or empty list; otherwise the first element opens the array and the
	 * last closes it. Every id is "menu_" plus the menu id, so three rows give "[{A} ,{B},{C}]".
	 * An exception is printed and the text built so far is returned.
	 */
	public String treeNode(List<MyWorkShopDto> list) {

		StringBuffer menuSB = new StringBuffer();	
		try {
            if (list == null || list.isEmpty()) return "";
            boolean isFirst = true;
            int i = 0;
            int last = list.size();
            for (MyWorkShopDto o : list) {
                if(i==0) {
                	menuSB.append("[{\"text\" :\"").append(o.getName()).append("\" ,\"isHome\" :\"").append(o.getIsHome())
                    .append("\" ,\"id\" :\"").append("menu_").append(o.getMenuId()).append("\" ,\"cls\" :\"folder\",\"url\" : \"")
                    .append(o.getPageUrl()).append("\"} ");
                } else if(i==last-1) {
                	menuSB.append(",{\"text\" :\"").append(o.getName()).append("\" ,\"isHome\" :\"").append(o.getIsHome())
                    .append("\" ,\"id\" :\"").append("menu_").append(o.getMenuId()).append("\" ,\"cls\" :\"folder\",\"url\" : \"")
                    .append(o.getPageUrl()).append("\"}]");
                } else {
                	menuSB.append(",{\"text\" :\"").append(o.getName()).append("\" ,\"isHome\" :\"").append(o.getIsHome())
                    .append("\" ,\"id\" :\"").append("menu_").append(o.getMenuId()).append("\" ,\"cls\" :\"folder\",\"url\" : \"")
                    .append(o.getPageUrl()).append("\"}");
                }
                i++;
            }
            // With one row only the i==0 branch runs, so the closing bracket comes from here; with
            // two rows, i==1 equals last-1 and that branch closes it instead.
            if(last==1) {
            	menuSB.append("]");
            }

			} catch (Exception e) {
			e.printStackTrace();
		}
    	return menuSB.toString();
    }

	/**
	 * Task rows carry a device id at [0] and a pending count at [1]; device rows carry a name at
	 * [0] and a queue length at [1]. A row whose [0] is null keeps "" and 0, so a task row is
	 * skipped and a device row is compared with queue length 0. A count of 120 against a queue
	 * length of 100 appends "name  120 条;".
	 */
	public String getOverflowdata(){
		String message="当前大批量未处理网元子单数：";
		List ewsTasks = SecurityServiceProvider.getUserInfoDao().queryEwsTask();
		if(ewsTasks == null || ewsTasks.size()==0)
			return "";
		for(int i=0;i<ewsTasks.size();i++){
			 Object[] taskRow = (Object[])ewsTasks.get(i);
			 String devId= "";
			 int count =0;
			 if(taskRow[0]!=null){
				 devId= taskRow[0].toString();
				 count = Integer.parseInt(taskRow[1].toString());
			}
			if(!"".equals(devId)){
				List devList = SecurityServiceProvider.getUserInfoDao().queryDevInfo(devId);
				if(devList == null || devList.size()==0)
					continue;
				for(int j=0;j<devList.size();j++){
					 Object[] devRow = (Object[])devList.get(j);
					 String devName= "";
					 int queueLength=0;
					 if(devRow[0]!=null){
						 devName= devRow[0].toString();
						 queueLength= Integer.parseInt(devRow[1].toString());
					}

					if(count > queueLength){
						message=message+devName+"  "+count+" 条;";
					}
				}
			}
		}
		// If the message still equals the untouched prefix, no device exceeded its queue length,
		// so the empty string is returned.
		if("当前大批量未处理网元子单数：".equals(message))
			return "";
		else
			return message;

	}
}
