/*
 * Builds the service-provider registration tree. buildTree copies each Object[] row from the
 * injected IServAffordManService into a ServManServDto, then processServ hangs provider nodes
 * under a fresh root and service nodes under their provider. A provider is found again through the
 * shared node storage by a "man_"-prefixed key, and it is created under the root only when that
 * lookup returns nothing. The service must be set before buildTree is called.
 */
package cn.com.evnovel.tsaip.register.biz.tree.builder;

import cn.com.evnovel.inas.biz.tree.ITreeBuilder;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.dto.ServManServDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 服务商服务注册树-树构建器。
 */
public class ServerTreeBuilder implements ITreeBuilder {
	private static Logger log = Logger.getLogger(ServerTreeBuilder.class);
	
	/**
	 * Replaced by a new root on every buildTree call, and processServ attaches provider nodes to
	 * whichever root is current.
	 */
	private Node servRootNode = null;
	private IServAffordManService servAffordManService;

	/**
	 * 建立完整的服务商服务注册树
	 */
	@Override
	public Node buildTree() {
		log.info("服务商服务注册树--初始化--开始");
		
		// 树根节点
		servRootNode = createRootNode();
		// 服务商服务
		List list = servAffordManService.getAllServManServ();
		List servList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			ServManServDto dto = new ServManServDto();
			// Each row is read by position: 0 provider ID, 1 provider name, 2 provider code, 3
			// service ID, 4 service name. Only positions 3 and 4 are null-checked; a null there
			// just skips that setter.
			Object[] obj = (Object[]) list.get(i);
			dto.setServManId(Long.parseLong(obj[0].toString()));
			dto.setServManName(obj[1].toString());
			dto.setServManCode(obj[2].toString());
			if (obj[3] != null) {
				dto.setServId(Long.parseLong(obj[3].toString()));
			}
			if (obj[4] != null) {
				dto.setServName(obj[4].toString());
			}
			servList.add(dto);
		}
		// Only node building is guarded. A parse or cast failure in the loop above escapes
		// buildTree, while a failure here is logged and the partly filled root is still returned.
		try {
			processServ(servList.iterator());
		} catch (Exception e) {
			e.printStackTrace();
			log.error("服务商服务注册树--初始化--出错");
			log.error(e.getMessage());
		}
		log.info("服务商服务注册树--初始化--结束");
		return servRootNode;
	}
	
	private void processServ(Iterator<ServManServDto> iter) {
		while (iter.hasNext()) {
			ServManServDto dto = iter.next();
			Node node = null;
			Node pNode = null;
			// 先找节点是否存在
			pNode = TreeServiceProvider.getNodeStorage().getNode(
					TreeNodeName.nameServId(("man_" + dto.getServManId())));
			// Example: row (12, A, C01, 7, S) looks up key man_12. If that node exists, service
			// node 7 goes under it. A service ID of 0 is treated as a provider with no service.
			if (pNode != null && dto.getServId() != 0) {// 已存在服务商 且 服务商有服务ID
				node = createServNode(Long.toString(dto.getServId()), dto
						.getServName(), null);
				pNode.addChildNode(node);
				iter.remove();
				continue;
			}
			if (pNode == null && dto.getServId() != 0) {// 服务商不存在 且 服务商有服务ID
				pNode = createServNode(("man_" + dto.getServManId()), dto
						.getServManName(), dto.getServManCode());
				node = createServNode(Long.toString(dto.getServId()), dto
						.getServName(), null);
				servRootNode.addChildNode(pNode);
				pNode.addChildNode(node);
				iter.remove();
				continue;
			}
			if (pNode == null && dto.getServId() == 0) {
				pNode = createServNode(("man_" + dto.getServManId()), dto
						.getServManName(), dto.getServManCode());
				servRootNode.addChildNode(pNode);
				iter.remove();
			}
		}
	}
	
	

	/**
	 * Provider nodes pass their code as the third argument, and service nodes pass null.
	 */
	private Node createServNode(String servId, String servName,
			String servManCode) {
		return TreeServiceProvider.getNodeFactory().createServNode(servId,
				servName, servManCode);
	}

	private Node createRootNode() {
		return TreeServiceProvider.getNodeFactory().createGeneralNode(
				"serv_root", "服务商服务注册表", false);
	}

	

	public void setServAffordManService(
			IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}
}
