/*
 * Builds the atomic-service registry tree: a new root, provider nodes under it, and a service node
 * under its provider for each row that carries a service id. Provider nodes are looked up in the
 * shared node storage by a name built from "sys_" plus the provider id, so a provider already held
 * there gets more services instead of being created again. An exception while walking the rows is
 * logged, and the partly built root is still returned.
 */
package cn.com.evnovel.tsaip.register.biz.tree.builder;

import cn.com.evnovel.inas.biz.tree.ITreeBuilder;
import cn.com.evnovel.inas.biz.tree.TreeServiceProvider;
import cn.com.evnovel.inas.biz.tree.node.Node;
import cn.com.evnovel.inas.biz.tree.util.TreeNodeName;
import cn.com.evnovel.tsaip.register.biz.IServAffordManService;
import cn.com.evnovel.tsaip.register.dto.ServManServDto;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class AtomServTreeBuilder implements ITreeBuilder {

	private IServAffordManService servAffordManService;

	private static Logger log = Logger.getLogger(AtomServTreeBuilder.class);
	// 原子服务根节点
	private Node atomServRootNode = null;

	@Override
	public Node buildTree() {

		log.info("原子服务注册树--初始化--开始");

		// 生成原子服务根节点
		this.atomServRootNode = this.createAtomRootNode();

		// The rows are consumed: processAtomServ removes each row it turns into nodes, so only
		// rows of an already known provider without a service id stay in the list.
		List<ServManServDto> list = servAffordManService.QueryServManAtomServ();

		try {
			this.processAtomServ(list.iterator());
		} catch (Exception e) {
			e.printStackTrace();
			log.error("服务商服务注册树--初始化--出错");
			log.error(e.getMessage());
		}

		log.info("服务商服务注册树--初始化--结束");

		return atomServRootNode;
	}

	/**
	 * @Description: 处理原子服务
	 * @param iter
	 */
	public void processAtomServ(Iterator<ServManServDto> iter) {
		// 处理原服务
		while (iter.hasNext()) {
			// Three cases, decided by whether the provider node exists and whether the row's
			// service id is non-zero. A known provider with a service gets the service added. A
			// new provider with a service is created with it and hung under the root. A new
			// provider without a service is created alone. A known provider with id 0 is neither
			// changed nor removed.
			ServManServDto dto = iter.next();

			Node node = null; // 原子服务构造对象
			Node pNode = null; // 服务商构造对象

			/**********分析服务商父节点存在情况生成服务商节点*************/

			// 首先查询内存树中存不存在服务商节点
			pNode = TreeServiceProvider.getNodeStorage().getNode(TreeNodeName.nameAtomServId("sys_" + dto.getServManId()));

			// 如果内存存在该服务商节点，并且在该服务商下的服务存在 那么不写入服务商节点直接将服务写入服务商节点下
			if (pNode != null && dto.getServId() != 0L) {
				// 生成服务节点对象

				node = this.createAtomServNode(Long.toString(dto.getServId()), dto.getServName(), null);

				// Service nodes get a null provider code; only provider nodes carry servManCode.
				pNode.addChildNode(node);

				// 移除当前dto
				iter.remove();
			} else if (pNode == null && dto.getServId() != 0L) {
				// 如果内存中不存在该服务商节点，并且dto中不为空服务信息，那么在服务商节点下写入一个服务信息

				//生成服务商节点构造对象
				pNode = this.createAtomServNode("sys_" + dto.getServManId(), dto.getServManName(), dto.getServManCode());

				// 生成服务节点传递构造对象
				node = this.createAtomServNode(Long.toString(dto.getServId()), dto.getServName(), null);

				// 能找到这里说明 在根节点的下面未找到dto中servMan为pNode的记录 所以在这里写入一条
				// 服务商写入根节点下
				this.atomServRootNode.addChildNode(pNode);

				// 服务写入该服务商节点下
				pNode.addChildNode(node);

				// 移除当前dto
				iter.remove();
			} else if (pNode == null && dto.getServId() == 0L) {
				//如果服务商节点传递构造对象为空，服务节点传递构造对象为空
				pNode = this.createAtomServNode("sys_" + dto.getServManId(), dto.getServManName(), dto.getServManCode());

				// 服务商写入根节点下
				this.atomServRootNode.addChildNode(pNode);

				// 移除当前dto
				iter.remove();
			}
		}
	}

	/**
	 * @Description: 生成根节点
	 * @return
	 */
	private Node createAtomRootNode() {
		return TreeServiceProvider.getNodeFactory().createGeneralNode("atom_serv_root", "原子服务注册表", false);
	}

	public void setServAffordManService(IServAffordManService servAffordManService) {
		this.servAffordManService = servAffordManService;
	}

	/**
	 * Serves both kinds of node: providers pass the "sys_"-prefixed id and their code, while
	 * services pass the plain service id and null.
	 */
	private Node createAtomServNode(String atomServId, String atomServName, String servManCode) {

		return TreeServiceProvider.getNodeFactory().createAtomServNode(atomServId, atomServName, servManCode);
	}

}
